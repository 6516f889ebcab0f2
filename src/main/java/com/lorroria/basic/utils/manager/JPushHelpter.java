/*
 * Wraps JPush: init turns on debug mode and starts the SDK, and ExampleApplicatio calls it at
 * startup; setting registers the stored user id and tag as push tags and the id as the alias.
 */
package com.lorroria.basic.utils.manager;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class JPushHelpter {
    public static void init(final Context context){
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);

    }
    public static void setting(final Context context){
        String userid=SharedPreferencesUtils.init().getStringVlue( "id");
        String usertag=SharedPreferencesUtils.init().getStringVlue( "tag");

        Set<String> set = new HashSet<>();
        // Empty values are left out, so the set holds zero, one or two tags; if id and tag are
        // equal, it keeps one.
        if (!userid.isEmpty()){
            set.add(userid);
        }
        if (!usertag.isEmpty()){
            set.add(usertag);
        }
        JPushInterface.setTags(context, set, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // The callback's set parameter shadows the outer one; each tag it reports is
                // written to the log.
                Iterator<String> iterator = set.iterator();
                while(iterator.hasNext()){

                  ShowUtils.showLog(iterator.next()+"");
                }

            }
        });
        // The alias is set even when the id is empty; 0 is the sequence number passed with this
        // call.
        JPushInterface.setAlias(context,0,userid);
    }
}

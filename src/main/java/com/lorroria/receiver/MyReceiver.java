/*
 * Handles JPush broadcasts by branching on the intent action, and logs every extra first through
 * printBundle. A registration, notification-received, rich-push or connection broadcast is only
 * logged. A custom message goes to processCustomMessage, which posts a MsgEvent or resets stored
 * login values depending on keywords in the text. An opened notification reads a "menu" value from
 * the extra JSON and hands it to MessageIntentUtils with the current AppManager activity. Any
 * exception in a branch is printed and swallowed, so one bad broadcast ends that call without
 * crashing the app.
 */
package com.lorroria.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lorroria.basic.utils.manager.JPushHelpter;
import com.lorroria.view.utils.MessageIntentUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Holds the text of the most recent custom message; processCustomMessage overwrites it on
     * every call.
     */
    private String msg;
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                // Stays empty when the broadcast has no extras, so setIntent still runs with an
                // empty menu.
                String menu="";
                if (bundle != null){
                    String extra = bundle.getString("cn.jpush.android.EXTRA");
                    // If the extra is missing, not valid JSON, or has no "menu" key, this throws
                    // into the outer catch and setIntent is skipped.
                    JSONObject jsonObject=new JSONObject(extra);
                    menu = jsonObject.getString("menu");
                }
                MessageIntentUtils.setIntent(AppManager.activity, menu);

            } else if("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())){
                if (bundle == null) {
                    return;
                }
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())){
                // Defaults to false when the broadcast carries no connection flag.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one log line per extra, reading known keys with their typed getters so ints and
        // booleans print as values.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey1:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey2:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent extra string is logged and skipped instead of being parsed.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Expands the extra JSON so each inner key prints separately; for example
                    // {"menu":"a"} appends "key3:cn.jpush.android.EXTRA, value: [menu - a]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey3:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra only logs an error; the loop continues with the remaining
                    // keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key is printed through the untyped getter.
                sb.append("\nkey4:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Reacts to keywords in the custom message text and ignores a message with no text.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        msg = bundle.getString("cn.jpush.android.MESSAGE");
        if (msg==null){
            return;
        }
        // The two checks are independent, so a message containing both keywords triggers both
        // actions.
        if (msg.contains("轮播图")) {
            EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_BANNER, "轮播图"));
        }
        if (msg.contains("密码")) {
            // Resets the stored id and tag to "0" and the username to empty before calling
            // JPushHelpter.setting with the new values.
            SharedPreferencesUtils.init().setStringVlue("id","0");
            SharedPreferencesUtils.init().setStringVlue("username","");
            SharedPreferencesUtils.init().setStringVlue("tag","0");
            JPushHelpter.setting(context);
        }

    }
}

// Stand-in for the push service's client JPushInterface: there is no push server here; it keeps the device's tags and alias.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static Set<String> tags = new HashSet<>();
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Does nothing in this stub, unlike the real client, which starts the push service and
     * registers the device.
     */
    public static void init(Context appContext) {
    }

    public static void setTags(Context appContext, Set<String> newTags, final TagAliasCallback callback) {
        tags = new HashSet<>(newTags);
        final Set<String> result = new HashSet<>(newTags);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, result);
            }
        });
    }

    public static void setAlias(Context appContext, int sequence, String newAlias) {
        alias = newAlias;
    }
}

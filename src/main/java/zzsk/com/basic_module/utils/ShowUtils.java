/*
 * Shows short toasts and writes debug and error logs under the fixed ShowUtils tag.
 */
package zzsk.com.basic_module.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import zzsk.com.basic_module.manager.AppManager;

/**
 * 提示与日志
 */
public class ShowUtils {
    private static final String TAG = "ShowUtils";

    public static void showToast(String msg) {
        // Prefers the current activity as toast context; with no context or a null message nothing
        // is shown.
        Context context = AppManager.activity != null ? AppManager.activity : AppManager.context;
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLog(String msg) {
        // String.valueOf logs a null message as "null" instead of throwing.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void showErrorLog(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}

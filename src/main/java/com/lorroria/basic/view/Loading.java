/*
 * Keeps one app-wide loading dialog in a static field, owned by the activity that AppManager
 * reports as current.
 */
package com.lorroria.basic.view;

import android.app.Activity;
import android.app.Dialog;

import com.lorroria.R;

import zzsk.com.basic_module.manager.AppManager;

/**
 * 全局加载框：显示在当前界面上，同一时间只有一个
 */
public class Loading {
    private static Dialog dialog;

    public static void show() {
        Activity activity = AppManager.activity;
        // A missing or finishing activity cannot host a dialog, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // If the dialog is already showing on this activity, repeated calls do not stack a second
        // one.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            return;
        }
        // A dialog left on another activity is closed before a new one is built for the current
        // activity.
        close();
        dialog = new Dialog(activity, R.style.CommonDialog);
        dialog.setOwnerActivity(activity);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void close() {
        if (dialog != null) {
            // dismiss can throw once the owner's window is gone; catching it lets the field still
            // be cleared.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}

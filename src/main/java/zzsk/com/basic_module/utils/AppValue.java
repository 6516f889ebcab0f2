/*
 * Reads the app label, version code and version name from the package manager. It uses
 * AppManager's activity when set, otherwise its context. A failed package lookup is logged and
 * turns into 0 or an empty version name.
 */
package zzsk.com.basic_module.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import zzsk.com.basic_module.manager.AppManager;

/**
 * 应用名称与版本
 */
public class AppValue {

    private static Context context() {
        // One of the two must be set; otherwise the callers below would dereference null.
        return AppManager.activity != null ? AppManager.activity : AppManager.context;
    }

    public static String getAppName() {
        Context context = context();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getVerSionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerSionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = context();
        try {
            // Flags 0 requests only basic package info about this app itself.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ShowUtils.showErrorLog(e);
            return null;
        }
    }
}

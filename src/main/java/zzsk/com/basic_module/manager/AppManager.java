/*
 * Holds app-wide static state: the current activity, a context, and three boolean flags. It also
 * sets a transparent status bar with dark or light icons, or reads the status bar height. Other
 * utilities read activity and context from here, so one of the two must be set before they run.
 */
package zzsk.com.basic_module.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 当前前台 Activity 与应用全局状态
 */
public class AppManager {
    public static Activity activity;
    public static Context context;
    public static boolean isInstall = false;//安装包是否正在安装
    public static boolean isPost = false;//是否正在提交
    public static boolean isTest = false;//是否测试版本

    /**
     * 状态栏高度（px）
     */
    public static Integer getAndroidBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name and returns 0 when the
        // resource id is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 透明状态栏，深色图标（白色背景页面）
     */
    public static void setBarWhite(Activity activity) {
        // LIGHT_STATUS_BAR, which gives dark icons, exists only from API 23, so older versions get
        // 0 and keep light icons.
        setBar(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
    }

    /**
     * 透明状态栏，浅色图标
     */
    public static void setBarNoWhite(Activity activity) {
        setBar(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void setBar(Activity activity, int flags) {
        // setStatusBarColor is available only from API 21, so on older versions and with no
        // activity the call does nothing.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status must be cleared and bar-background drawing enabled, or the
        // transparent colour set below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw beneath the now transparent
        // status bar.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}

/*
 * Lifecycle callbacks that point AppManager.activity at whichever activity was most recently
 * created, started or resumed. They also keep ActivityManager's list in step with creation and
 * destruction. Pausing and stopping change nothing, so the field keeps the last activity even
 * after it leaves the screen.
 */
package zzsk.com.basic_module;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import zzsk.com.basic_module.manager.AppManager;

/**
 * 记录前台 Activity（AppManager.activity）并维护 ActivityManager 的列表
 */
public class RegisterActivityListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.activity = activity;
        // The application context outlives any single activity, so it stays valid after this one
        // is destroyed.
        AppManager.context = activity.getApplicationContext();
        ActivityManager.getInstance().pushActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // a screen coming back is in front before onActivityResult, which runs ahead of onResume
        AppManager.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppManager.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityManager.getInstance().popActivity(activity);
    }
}

/*
 * Application subclass that installs multidex first, then in onCreate starts push, enables
 * fragment-aware screen adaptation across processes, registers an activity lifecycle listener and
 * finally sets up crash reporting.
 */
package com.lorroria.basic.utils.manager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import zzsk.com.basic_module.RegisterActivityListener;

public class ExampleApplicatio extends Application {
    private RefWatcher refWatcher;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the time the initialisers in onCreate use them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JPushHelpter.init(this);

        AutoSizeConfig.getInstance().setCustomFragment(true);//支持Fragment
        AutoSize.initCompatMultiProcess(this);
        registerActivityLifecycleCallbacks(new RegisterActivityListener());
        initCrash();
    }

    private void initCrash() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = null;
        // getProcessName exists only from API 28, so on older devices processName stays null.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = getProcessName();
        }
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // A null name counts as the main process, so below API 28 every process uploads; otherwise
        // only the process named after the package does.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }
}

package com.lorroria;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Keeps the crash-report SDK offline in tests and in the start command: its servers are not reachable here. */
@Implements(CrashReport.class)
public class ShadowCrashReport {

    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean isDebug, CrashReport.UserStrategy strategy) {
    }
}

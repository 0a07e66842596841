// Stand-in for Bugly's CrashReport (com.tencent.bugly.crashreport.CrashReport); the served SDK reports crashes to its
// maker's servers (crash service: plain stand-in). Init only records the app id; nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static volatile String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }
}

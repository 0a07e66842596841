// Stand-in for the Umeng SDK's UMConfigure (com.umeng.commonsdk.UMConfigure), which the registry does not serve
// (analytics service: plain stand-in): remembers that init was called; contacts no server.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    public static boolean isInit = false;
    private static boolean policyGranted;
    private static boolean processEvent;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
    }

    public static void setProcessEvent(boolean enable) {
        processEvent = enable;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }
}

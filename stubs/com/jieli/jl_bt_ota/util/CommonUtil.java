// Part of the stand-in for the JieLi Bluetooth OTA SDK (com.jieli.jl_bt_ota), a vendor AAR not on Maven Central
// (device OTA: plain stand-in): the callback types and utilities the app uses.
package com.jieli.jl_bt_ota.util;

import android.content.Context;

public class CommonUtil {
    private static Context mainContext;

    public static void setMainContext(Context context) {
        mainContext = context;
    }
}

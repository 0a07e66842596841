// Part of the stand-in for the JieLi Bluetooth OTA SDK (com.jieli.jl_bt_ota), a vendor AAR not on Maven Central
// (device OTA: plain stand-in): the callback types and utilities the app uses.
// Log switches; the stand-in writes no log file of its own.
package com.jieli.jl_bt_ota.util;

import android.content.Context;

public class JL_Log {
    private static volatile boolean log;
    private static volatile boolean saveLogFile;

    public static void setLog(boolean enable) {
        log = enable;
    }

    public static void setIsSaveLogFile(Context context, boolean save) {
        saveLogFile = save;
    }
}

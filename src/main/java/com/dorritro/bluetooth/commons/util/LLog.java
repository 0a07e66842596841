package com.dorritro.bluetooth.commons.util;

/**
 * The Bluetooth code's log calls. They go to the app's logger, com.dorritro.commons.util.LLog,
 * which has the same methods.
 */
public class LLog {

    public static void d(String tag, String msg) {
        com.dorritro.commons.util.LLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        com.dorritro.commons.util.LLog.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        com.dorritro.commons.util.LLog.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        com.dorritro.commons.util.LLog.e(tag, msg);
    }
}

/*
 * Package-private debug logger for the zip code. Messages go to logcat under one tag, and only
 * while the shared static switch (on by default) is set.
 */
package com.garrodex.zip;

import android.util.Log;

final class ZipLog {
    private final static String TAG = "ZipLog";
    private static boolean DEBUG = true;

    /**
     * 信息打印
     *
     * @param message
     */
    static void debug(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }

    /**
     * 配置日志开关
     *
     * @param debug true表示打印输出日志
     */
    static void config(boolean debug) {
        DEBUG = debug;
    }


}

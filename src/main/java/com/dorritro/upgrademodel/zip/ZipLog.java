/*
 * Debug logging for the zip package stays silent until config(true) turns on the static flag;
 * messages then go to Logcat under one tag.
 */
package com.dorritro.upgrademodel.zip;

import android.util.Log;

final class ZipLog {
    private static final String TAG = "ZipLog";

    @SuppressWarnings("WeakerAccess")
    private static boolean DEBUG = false;

    static void debug(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }

    static void config(boolean debug) {
        DEBUG = debug;
    }
}

/*
 * Static logging front for the SDK that gates Android logcat output on one public debug flag. The
 * network-log method also forwards each message to one optional listener, whether or not debugging
 * is on, so the listener can collect network logs in any build.
 */
package com.dorritro.lms.sdk.utils;

import android.util.Log;

/**
 * Log helper of the SDK. i/w/e/d write only when isDebug; n (network log) always goes to the
 * listener, if one is set, and to logcat when isDebug.
 */
public class TLog {
    /**
     * Level codes passed to the listener; this class itself only sends LEVEL_N.
     */
    public static final int LEVEL_D = 0;
    public static final int LEVEL_I = 1;
    public static final int LEVEL_W = 2;
    public static final int LEVEL_E = 3;
    public static final int LEVEL_N = 4;

    /**
     * Public and mutable, and on by default, so every method writes to logcat until it is set
     * false.
     */
    public static boolean isDebug = true;

    public interface TLogListener {
        void onLog(int level, String tag, String str);
    }

    private static TLogListener sListener;

    public static void setTLogListener(TLogListener listener) {
        sListener = listener;
    }

    private static void notifyListener(int level, String tag, String msg) {
        // Read into a local once, so a concurrent setTLogListener(null) between the check and the
        // call cannot null it.
        TLogListener l = sListener;
        if (l != null) {
            l.onLog(level, tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void n(String tag, String msg) {
        // The listener is told first and regardless of isDebug.
        notifyListener(LEVEL_N, tag, msg);
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}

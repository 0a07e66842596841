package com.dorritro.framework;

import android.util.Log;

/**
 * Logs text longer than logcat's per-entry limit in pieces.
 */
public class LongLogUtil {
    /**
     * Turns on the extra debug logging of callers that check it; off by default.
     */
    public static boolean isDebug = false;

    private static final int MAX_LENGTH = 3000;

    /**
     * Prints msg at debug level in pieces of at most 3000 characters, all under tag.
     */
    public static void d(String tag, String msg) {
        if (msg == null) {
            msg = "null";
        }
        for (int i = 0; i < msg.length(); i += MAX_LENGTH) {
            Log.d(tag, msg.substring(i, Math.min(msg.length(), i + MAX_LENGTH)));
        }
        if (msg.isEmpty()) {
            Log.d(tag, msg);
        }
    }
}

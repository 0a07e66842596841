package com.dorritro.logger;

import android.util.Log;

/**
 * Error logging under the app's log tag (LoggerConfig.TAG).
 */
public class Logger {

    public static void e(String msg) {
        Log.e(LoggerConfig.TAG, msg == null ? "null" : msg);
    }
}

package com.dorritro.commons.util;

import android.util.Log;

/**
 * 只输出到 logcat、不写日志文件的日志工具
 */
public class LLogNoWrite {

    /**
     * logcat 单条日志的最大长度，超过时分段打印
     */
    static final int MAX_LENGTH = 3000;

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 打印长日志（如 json），按 MAX_LENGTH 分段输出
     */
    public static void LogMaxPrint(String tag, String msg) {
        printMax(Log.WARN, tag, msg);
    }

    static void printMax(int level, String tag, String msg) {
        String text = String.valueOf(msg);
        if (text.length() <= MAX_LENGTH) {
            Log.println(level, tag, text);
            return;
        }
        int part = 1;
        for (int i = 0; i < text.length(); i += MAX_LENGTH, part++) {
            int end = Math.min(text.length(), i + MAX_LENGTH);
            Log.println(level, tag, "[" + part + "] " + text.substring(i, end));
        }
    }
}

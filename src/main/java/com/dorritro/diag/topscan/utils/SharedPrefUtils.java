package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small preference store the download service keeps its timing in. init must run first.
 */
public class SharedPrefUtils {

    private static final String FILE_NAME = "shared_pref_utils";

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * The stored value, or 0 when none is stored.
     */
    public static long getLong(String key) {
        return sp.getLong(key, 0L);
    }
}

package com.dorritro.commons.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具，所有取值方法在 key 不存在时返回默认值（get(key) 返回 ""）
 */
public class PreUtil {

    private static final String SP_NAME = "dorritro_pre";
    private static volatile PreUtil instance;
    private final Context appContext;
    private final SharedPreferences sp;

    private PreUtil(Context appContext) {
        this.appContext = appContext;
        sp = appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 每个 Application 一个实例
     */
    public static PreUtil getInstance(Context context) {
        Context appContext = (context != null ? context : Dorritro.getApp()).getApplicationContext();
        PreUtil current = instance;
        if (current == null || current.appContext != appContext) {
            current = new PreUtil(appContext);
            instance = current;
        }
        return current;
    }

    public String get(String key) {
        return get(key, "");
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void removeKey(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * 清除本地所有标记
     */
    public static void clearAll() {
        getInstance(Dorritro.getApp()).sp.edit().clear().apply();
    }
}

package com.dorritro.lms.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorritro.lms.sdk.LMS;

import java.util.Map;

/**
 * The SDK's key-value store (one SharedPreferences file). put stores String, Integer, Boolean,
 * Float and Long values by their type (anything else as its text); get returns the stored value
 * of the default's type, or the default when the key is absent.
 */
public class SPUtils {
    public static final String FILE_NAME = "lms_share_data";
    private static volatile SPUtils sInstance;
    private final Context appContext;
    private final SharedPreferences sp;

    private SPUtils(Context appContext) {
        this.appContext = appContext;
        sp = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** One instance per Application, as PreUtil keeps it. */
    public static SPUtils getInstance(Context context) {
        Context appContext = (context != null ? context : LMS.mContext).getApplicationContext();
        SPUtils current = sInstance;
        if (current == null || current.appContext != appContext) {
            current = new SPUtils(appContext);
            sInstance = current;
        }
        return current;
    }

    public static SPUtils getInstance() {
        return getInstance(LMS.mContext);
    }

    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * The value under key as text; "null" when nothing is stored (callers test for that text, e.g.
     * LMS.getLanguage and LMS.init).
     */
    public Object get(String key) {
        return String.valueOf(sp.getAll().get(key));
    }

    public Object get(String key, Object defaultObject) {
        if (!sp.contains(key)) {
            return defaultObject;
        }
        try {
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
        } catch (ClassCastException e) {
            return defaultObject;
        }
        return sp.getAll().get(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clear() {
        sp.edit().clear().apply();
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }
}

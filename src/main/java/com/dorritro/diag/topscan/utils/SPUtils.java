/*
 * Wraps the app's "share_data" preferences file. put picks the typed setter from the value's
 * class, get picks the typed getter from the default's class, and putBean/getBean keep a
 * Java-serialised object as Base64 text. The methods without a context use ArtiApp.getContext().
 * Reading a key with a default of a different type than was written makes the SharedPreferences
 * getter throw ClassCastException.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dorritro.diag.topscan.ArtiApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * App-wide SharedPreferences store. The value's type decides how it is written, and the default's
 * type decides how it is read back.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSp() {
        return getSp(ArtiApp.getContext());
    }

    /**
     * Any other type, e.g. a Double 1.5, is stored as its text "1.5". A null value goes to
     * putString as null, which removes the key.
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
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
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after already sees the value.
        editor.apply();
    }

    /**
     * A null or other-typed default reads the key as a String with null as fallback, so a Double
     * stored by put comes back as its text.
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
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
        return sp.getString(key, null);
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    public static Map<String, ?> getAll() {
        return getSp().getAll();
    }

    /**
     * Stores a Serializable object as Base64 text.
     */
    public static void putBean(Context context, String key, Object obj) {
        // Failures are only printed: a non-Serializable object, for instance, throws
        // NotSerializableException and nothing is stored.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Closing the object stream first flushes its buffered bytes into bos before they are
            // copied out.
            oos.close();
            getSp(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an object stored by putBean, or null when there is none or it can't be read.
     */
    public static Object getBean(Context context, String key) {
        String text = getSp(context).getString(key, null);
        // A missing key and empty text both mean there is no stored bean.
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

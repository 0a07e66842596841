/*
 * A lazily created singleton keeps Intents under string keys plus a list of registered activities,
 * so separate screens can store and fetch Intents and later finish together. A repeated key
 * replaces its Intent, and an unknown key yields null.
 */
package com.dorritro.diag.topscan.module.diagnose;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiagnoseActivityUtil {

    private static DiagnoseActivityUtil instance;

    private Map<String, Intent> mIntentMap = new HashMap<>();
    private List<AppCompatActivity> mActivityMap = new ArrayList<>();

    public static DiagnoseActivityUtil getInstance() {
        if (instance == null) {
            instance = new DiagnoseActivityUtil();
        }
        return instance;
    }

    public void putIntent(String key, Intent intent) {
        mIntentMap.put(key, intent);
    }

    public Intent getIntent(String key) {
        return mIntentMap.get(key);
    }

    public void putActivity(AppCompatActivity activity) {
        mActivityMap.add(activity);
    }

    /**
     * Finishes activities in registration order, then empties both collections.
     */
    public void clear() {
        for (AppCompatActivity activity : mActivityMap) {
            activity.finish();
        }
        mActivityMap.clear();
        mIntentMap.clear();
    }

    /**
     * Returns the live map, so changes through it affect getIntent.
     */
    public Map<String, Intent> getIntentMap() {
        return mIntentMap;
    }
}

package com.dorritro.bluetooth.commons.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a list of runtime permissions and asks for the missing ones. The owner must forward its
 * onRequestPermissionsResult here. The callback gets the permissions that stay refused; an empty
 * list means all are granted.
 */
public class PermissionsRequester {
    private static final int REQUEST_CODE = 10086;
    private final Activity activity;
    private final Fragment fragment;
    private Callback callback;

    public PermissionsRequester(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionsRequester(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Calls back at once when every permission is already granted; otherwise asks for the missing
     * ones, and onRequestPermissionsResult calls back.
     */
    public void checkAndRequest(List<String> permissions) {
        List<String> missing = new ArrayList<>();
        Activity host = activity != null ? activity : fragment.getActivity();
        if (host == null) {
            return;
        }
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onRequestResult(missing);
            }
            return;
        }
        String[] array = missing.toArray(new String[0]);
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, array, REQUEST_CODE);
        } else {
            fragment.requestPermissions(array, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        if (callback != null) {
            callback.onRequestResult(refused);
        }
    }

    public interface Callback {
        /**
         * @param refusedPermissions the permissions not granted; empty when all are granted
         */
        void onRequestResult(List<String> refusedPermissions);
    }
}

/*
 * Checks a set of permissions against an activity and requests only those not yet granted. One
 * caller callback is kept in the shared instance until the activity forwards its permission
 * result. The result is then reported exactly once: passPermissions if every requested permission
 * was granted, otherwise forbidPermission after an optional tip toast.
 */
package com.dorritro.lms.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions the app lacks and reports the outcome: passPermissions when all are held,
 * forbidPermission (with the tip shown) when one is refused.
 */
public class PermissionsUtils {
    /**
     * Results arriving with any other request code are ignored.
     */
    private static final int REQUEST_CODE = 100;
    private static final PermissionsUtils INSTANCE = new PermissionsUtils();
    /**
     * Only one pending callback is held; calling chekPermissions again before the result arrives
     * replaces it and the earlier caller is never told.
     */
    private IPermissionsResult mResult;
    private String mTips;

    public interface IPermissionsResult {
        void passPermissions();

        void forbidPermission();
    }

    public static PermissionsUtils getInstance() {
        return INSTANCE;
    }

    /**
     * When all permissions are already granted, the callback runs synchronously; otherwise the
     * activity must pass its onRequestPermissionsResult here, or no outcome is reported.
     */
    public void chekPermissions(Activity context, String[] permissions, @NonNull IPermissionsResult result, String tips) {
        mResult = result;
        mTips = tips;
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            result.passPermissions();
        } else {
            ActivityCompat.requestPermissions(context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || mResult == null) {
            return;
        }
        // Cleared before dispatch, so a repeated result for the same request does nothing.
        IPermissionsResult result = mResult;
        mResult = null;
        // An empty result array, as when the request is interrupted, counts as a refusal and shows
        // no tip.
        if (grantResults.length == 0) {
            result.forbidPermission();
            return;
        }
        // One denied permission is enough for the refusal.
        for (int g : grantResults) {
            if (g != PackageManager.PERMISSION_GRANTED) {
                if (mTips != null && !mTips.isEmpty()) {
                    TToast.shortToast(context, mTips);
                }
                result.forbidPermission();
                return;
            }
        }
        result.passPermissions();
    }
}

/*
 * Tells whether the running API level is at least Android N or Android Q.
 */
package com.dorritro.lms.sdk.utils;

import android.os.Build;

public class VersionUtils {
    public static boolean isAndroidN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}

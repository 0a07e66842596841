/*
 * Reads the activity's window theme through reflection and, when asked, clears the screen
 * orientation the activity requests. Both methods catch any reflection failure, log it as a
 * warning and return false.
 */
package com.dorritro.pdfcreator.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 系统版本适配：Android 8.0 上透明或悬浮窗口的 Activity 指定屏幕方向会崩溃
 * （"Only fullscreen opaque activities can request orientation"），在 super.onCreate 之前
 * 判断窗口是否透明/悬浮，是则把方向改为未指定
 */
public class SDKVersionUtils {
    private static final String TAG = "SDKVersionUtils";

    /**
     * 当前 Activity 的窗口主题是否为透明或悬浮（windowIsTranslucent / windowIsFloating 等）
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        boolean isTranslucentOrFloating = false;
        TypedArray ta = null;
        try {
            // Looks up the platform's hidden Window styleable array by name so that the activity's
            // theme attributes can be read with it.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            ta = activity.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The method is static, hence the null receiver; its result is unboxed from the
            // returned Object.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
        } catch (Exception e) {
            Log.w(TAG, "isTranslucentOrFloating: " + e.getMessage());
        } finally {
            if (ta != null) {
                // Recycled in finally so that the TypedArray is released even when the lookup or
                // the call throws.
                ta.recycle();
            }
        }
        return isTranslucentOrFloating;
    }

    /**
     * 把 Activity 的请求方向改为未指定
     *
     * @return 是否修改成功
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            // This is the same ActivityInfo object the activity holds, so setting its field below
            // changes the activity's own orientation request.
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info == null) {
                return false;
            }
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            Log.w(TAG, "fixOrientation: " + e.getMessage());
        }
        return false;
    }
}

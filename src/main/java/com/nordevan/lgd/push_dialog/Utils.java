/*
 * Helpers for a view that floats over activities: screen width, density-based pixel conversion,
 * the activity content root, and a process-wide position store keyed by view id.
 */
package com.nordevan.lgd.push_dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 浮窗工具：屏幕尺寸、Activity 根布局、浮窗位置的保存与恢复
 */
public class Utils {

    /**
     * 浮窗拖动后的位置，按 view id 保存，浮窗换到另一个 Activity 时恢复
     */
    private static final SparseArray<float[]> LOCATIONS = new SparseArray<>();

    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Activity 的内容根布局（android.R.id.content）
     */
    static ViewGroup getActivityRootLayout(Activity activity) {
        if (activity == null) {
            return null;
        }
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    static void saveLocationXY(View view) {
        // Keyed only by id, so views sharing an id, including views without one, overwrite each
        // other's saved position.
        LOCATIONS.put(view.getId(), new float[]{view.getX(), view.getY()});
    }

    static void restoreLocationXY(View view) {
        float[] xy = LOCATIONS.get(view.getId());
        // With nothing saved, the view keeps its current position.
        if (xy != null) {
            view.setX(xy[0]);
            view.setY(xy[1]);
        }
    }

    public static int dp2px(float dp) {
        // Uses the system density, not a context's; adding 0.5 rounds to nearest, so 10 dp at
        // density 2.625 gives 26.25 + 0.5, truncated to 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

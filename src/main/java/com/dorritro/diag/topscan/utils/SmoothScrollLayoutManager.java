/*
 * Provides a LinearLayoutManager whose smooth scrolls end with the target item aligned to the
 * start edge (top or left) and move at a slower, density-scaled pace.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        // SNAP_TO_START aligns the target with the start edge even when the item
                        // is already partly visible, instead of the nearest-edge default.
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                    @Override
                    protected int getHorizontalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // 150 ms per inch, against the library's default of 25. At 480 dpi this
                        // gives 0.3125 ms per pixel, so a 1000-pixel scroll takes about 312 ms.
                        return 150f / displayMetrics.densityDpi;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}

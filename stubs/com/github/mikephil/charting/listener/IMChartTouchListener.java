// Part of the stand-in for MPAndroidChart (com.github.mikephil.charting; the app uses a modified copy), which the
// registry does not serve: a plain chart view that keeps the data and settings the app gives it and draws nothing.
// The modified copy's hook: every touch the chart receives is passed on, so other charts can follow it.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface IMChartTouchListener {
    void onTouchListener(MotionEvent event);
}

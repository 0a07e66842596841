// Part of the stand-in for MPAndroidChart (com.github.mikephil.charting; the app uses a modified copy), which the
// registry does not serve: a plain chart view that keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer {
    private final ViewPortHandler mViewPortHandler;

    public YAxisRenderer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }
}

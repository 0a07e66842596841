// Part of the stand-in for MPAndroidChart (com.github.mikephil.charting; the app uses a modified copy), which the
// registry does not serve: a plain chart view that keeps the data and settings the app gives it and draws nothing.
// Maps between values and pixels of the content area, linearly over the chart's x range and the axis' y range.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    private final ViewPortHandler mViewPortHandler;
    private float mXMin, mXRange = 1, mYMin, mYRange = 1;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xMin, float xRange, float yRange, float yMin) {
        mXMin = xMin;
        mXRange = xRange == 0 ? 1 : xRange;
        mYMin = yMin;
        mYRange = yRange == 0 ? 1 : yRange;
    }

    /** Turns pixel points (x0, y0, x1, y1, ...) into values, in place. */
    public void pixelsToValue(float[] pixels) {
        RectF c = mViewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = c.width() == 0 ? mXMin : mXMin + (pixels[i] - c.left) / c.width() * mXRange;
            pixels[i + 1] = c.height() == 0 ? mYMin : mYMin + (c.bottom - pixels[i + 1]) / c.height() * mYRange;
        }
    }
}

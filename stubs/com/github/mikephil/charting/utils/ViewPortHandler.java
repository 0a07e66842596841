// Part of the stand-in for MPAndroidChart (com.github.mikephil.charting; the app uses a modified copy), which the
// registry does not serve: a plain chart view that keeps the data and settings the app gives it and draws nothing.
// The content area is the view's area less the offsets; the touch matrix holds the zoom and scroll.
// lineLeft/lineRight are the modified copy's: the x-range of the plot area, set by the app.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();
    private final RectF mContentRect = new RectF();
    private float mChartWidth, mChartHeight;
    private float mMinScaleY = 1f, mMaxScaleY = Float.MAX_VALUE;

    public void setChartDimens(float width, float height, float offLeft, float offTop, float offRight, float offBottom) {
        mChartWidth = width;
        mChartHeight = height;
        mContentRect.set(offLeft, offTop, width - offRight, height - offBottom);
    }

    public RectF getContentRect() { return mContentRect; }
    public Matrix getMatrixTouch() { return mMatrixTouch; }

    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        if (invalidate) chart.invalidate();
        return mMatrixTouch;
    }

    public void setMinMaxScaleY(float minScaleY, float maxScaleY) {
        mMinScaleY = Math.max(minScaleY, 1f);
        mMaxScaleY = maxScaleY;
    }

    public float getLineLeft() { return mContentRect.left; }
    public void setLineLeft(float left) { mContentRect.left = left; }
    public void setLineRight(float right) { mContentRect.right = right; }
}

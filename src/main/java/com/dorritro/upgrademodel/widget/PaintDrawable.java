/*
 * Abstract base for drawables that draw with one shared Paint, which starts as an anti-aliased
 * fill in opaque grey. Subclasses supply draw and use mPaint. Colour, alpha and colour-filter
 * changes go straight into that paint, and opacity is always reported as translucent.
 */
package com.dorritro.upgrademodel.widget;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public abstract class PaintDrawable extends Drawable {

    protected Paint mPaint;

    protected PaintDrawable() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xffaaaaaa);
    }

    /**
     * Paint.setColor also takes alpha from the colour's top byte, so calling it after setAlpha
     * replaces that alpha.
     */
    public void setColor(@ColorInt int color) {
        mPaint.setColor(color);
    }

    @Override
    public void setAlpha(int i) {
        mPaint.setAlpha(i);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}

/*
 * A span of zero width that draws nothing. Its only effect is to stretch the font metrics of the
 * line holding it, which adds vertical space to the text.
 */
package com.dorritro.diag.topscan.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.Nullable;

public class VerticalSpaceSpan extends ReplacementSpan {
    /**
     * The extra vertical space added to the line, in pixels.
     */
    private final int height;

    public VerticalSpaceSpan(int height) {
        super();
        this.height = height;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        // The height is split between above and below by integer division. An odd height of 7
        // therefore adds 3 on each side. With null metrics nothing is widened. Returning 0 keeps
        // the span from taking any horizontal room.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent -= height / 2;
            fontMetricsInt.descent += height / 2;
            fontMetricsInt.top -= height / 2;
            fontMetricsInt.bottom += height / 2;
        }
        return 0;
    }

}

/*
 * Draws a row of horizontal bar segments, one per item: the selected one is long and in the accent
 * color, the rest short and white. Sizes are converted from dp once at construction. onMeasure
 * sizes the view to fit the row exactly, and onDraw lays the segments out from left to right.
 * setAllNumber and setIndex change the count and the selection and trigger a new layout or a
 * redraw.
 */
package com.nordevan.lgd.push_dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class IndicatorView extends View {


    private Paint paint;
    private Paint smallpaint;


    private int allNumber = 3;

    private int index = 0;

    /**
     * Stroke thickness, also used as the view height. Lines are drawn at half of it so the stroke
     * fills the height.
     */
    private float skroke = dpToPx(10);


    private int smallPointWidth = dpToPx(8);
    private int bigPointWidth = dpToPx(15);
    private int padding = dpToPx(3);
    {
        paint = new Paint();
        smallpaint = new Paint();

    }


    public IndicatorView(Context context) {
        super(context);
        initPaint();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Runs from field initializers, which Java executes after the View super constructor, so
     * getResources is already usable. The cast drops fractional pixels.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // There are count minus one short segments and gaps plus one long segment. With the
        // defaults at density 1, that is 2 × 8 + 2 × 3 + 15 = 37 px wide and 10 px tall.
        int width = (allNumber - 1) * smallPointWidth + (allNumber - 1) * padding + bigPointWidth;
        int height = (int) skroke;

        int widthSpace = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpace = MeasureSpec.getMode(heightMeasureSpec);

        int heightSpaceMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthSpace == MeasureSpec.AT_MOST && heightSpace == MeasureSpec.AT_MOST) {
            setMeasuredDimension(height, width);
        } else if (widthSpace == MeasureSpec.AT_MOST) {
            setMeasuredDimension(height, heightSpaceMode);
        } else if (heightSpace == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, width);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaint();
        // x is the left edge of the next segment, and each step adds the segment width plus
        // padding. With index 1 at density 1, the segments span 0–8, 11–26 and 29–37.
        int x = 0;
        for (int i = 0; i < allNumber; i++) {
            int widthPx;
            int interval;
            if (index == i) {
                canvas.drawLine(x, skroke / 2, (x + bigPointWidth), skroke / 2, paint);
                widthPx = bigPointWidth;
                interval = padding;
            } else {
                canvas.drawLine(x, skroke / 2, (x + smallPointWidth), skroke / 2, smallpaint);
                widthPx = smallPointWidth;
                interval = padding;
            }
            x = x + widthPx + interval;
        }
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
        // Width depends on the count, so a new measure pass is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setIndex(int index) {
        // Out-of-range values are clamped to 0..allNumber - 1.
        if (index >= allNumber) {
            this.index = allNumber - 1;
        } else if (index < 0) {
            this.index = 0;
        } else {
            this.index = index;
        }


        invalidate();
    }

    private void initPaint() {
        paint.setColor(Color.parseColor("#C59F6D"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(skroke);
        smallpaint.setColor(Color.parseColor("#FFFFFF"));
        smallpaint.setStyle(Paint.Style.FILL);
        smallpaint.setStrokeWidth(skroke);
    }

    public int getAllNumber() {
        return allNumber;
    }

    public int getIndex() {
        return index;
    }
}

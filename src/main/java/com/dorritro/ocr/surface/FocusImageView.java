package com.dorritro.ocr.surface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

/**
 * Focus mark: a square drawn around the point being focused, white while focusing, green once
 * focused, red when focusing failed; it goes away a moment after.
 */
public class FocusImageView extends View {
    private static final int HALF = 60;
    private static final long HIDE_DELAY_MS = 800;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Point point;
    private final Runnable hide = () -> {
        point = null;
        invalidate();
    };

    public FocusImageView(Context context) {
        this(context, null);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    public void startFocus(Point point) {
        removeCallbacks(hide);
        this.point = point;
        paint.setColor(Color.WHITE);
        invalidate();
    }

    public void onFocusSuccess() {
        endFocus(Color.GREEN);
    }

    public void onFocusFailed() {
        endFocus(Color.RED);
    }

    private void endFocus(int color) {
        paint.setColor(color);
        invalidate();
        removeCallbacks(hide);
        postDelayed(hide, HIDE_DELAY_MS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (point != null) {
            canvas.drawRect(point.x - HALF, point.y - HALF, point.x + HALF, point.y + HALF, paint);
        }
    }
}

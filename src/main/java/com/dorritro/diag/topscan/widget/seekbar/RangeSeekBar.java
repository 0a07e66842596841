/*
 * Draws a horizontal track with two circular thumbs and lets the user drag either one to pick a
 * sub-range of [minProgress, maxProgress]. The defaults are 0 to 100, with the thumbs at both
 * ends. Values live in each thumb's progress field; toX maps a value to pixels and toProgress maps
 * pixels back, over a track inset by the thumb radius on each side. setRange and setProgress clamp
 * values set in code and report them with fromUser false. Touch handling picks the nearer thumb on
 * ACTION_DOWN, moves it on each event with fromUser true, and releases it on up or cancel.
 */
package com.dorritro.diag.topscan.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Seek bar with two thumbs choosing a range [left, right] inside [minProgress, maxProgress];
 * the thumbs stay at least minInterval apart. While a thumb is dragged its value is shown above
 * it, formatted with the indicator decimal format.
 */
public class RangeSeekBar extends View {

    /**
     * One thumb of the bar.
     */
    public static class SeekBar {
        /**
         * Written only by the enclosing view; other code can only read it.
         */
        private float progress;

        public float getProgress() {
            return progress;
        }
    }

    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private float minProgress = 0;
    private float maxProgress = 100;
    private float minInterval = 0;
    /**
     * The pattern "0" shows whole numbers, so 42.6 is drawn as 43.
     */
    private DecimalFormat indicatorFormat = new DecimalFormat("0");
    private OnRangeChangedListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;
    private final float textSize;
    /**
     * The thumb being dragged, or null when no drag is in progress; onDraw draws the value label
     * only while this is set.
     */
    private SeekBar touching;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = dp(10);
        trackHeight = dp(3);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(dp(2), 0, dp(1), 0x33000000);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
        // The right thumb starts at the default maximum, so the initial range covers the whole
        // bar.
        rightSeekBar.progress = maxProgress;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public float getMinInterval() {
        return minInterval;
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        indicatorFormat = new DecimalFormat(pattern);
        invalidate();
    }

    /**
     * Sets the bar's bounds and the least distance between the thumbs; the thumbs are kept
     * inside the new bounds.
     */
    public void setRange(float min, float max, float minInterval) {
        // An empty or reversed range is ignored and leaves everything unchanged, which keeps max >
        // min for the division in toX.
        if (max <= min) {
            return;
        }
        this.minProgress = min;
        this.maxProgress = max;
        // Clamped into [0, max - min]; for example, min 0, max 10 and interval 15 give 10, which
        // forces the thumbs to sit at both ends.
        this.minInterval = Math.max(0, Math.min(minInterval, max - min));
        // Re-applies the current thumb values so they fit the new bounds and interval; this also
        // notifies the listener.
        setProgress(leftSeekBar.progress, rightSeekBar.progress);
    }

    /**
     * Moves both thumbs (values outside the bounds are clamped) and reports the change as not
     * made by the user.
     */
    public void setProgress(float left, float right) {
        float l = Math.max(minProgress, Math.min(left, maxProgress));
        float r = Math.max(minProgress, Math.min(right, maxProgress));
        // When the thumbs are too close, the right thumb is pushed up; if that would pass the
        // maximum, it is pinned there and the left thumb is pulled down. For example, with bounds
        // 0 to 100, interval 10, left 95 and right 96: 95 + 10 > 100, so r = 100 and l = 90.
        if (r - l < minInterval) {
            if (l + minInterval <= maxProgress) {
                r = l + minInterval;
            } else {
                r = maxProgress;
                l = r - minInterval;
            }
        }
        leftSeekBar.progress = l;
        rightSeekBar.progress = r;
        invalidate();
        if (listener != null) {
            // Reported with fromUser false, even when the values did not change.
            listener.onRangeChanged(this, l, r, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the thumb diameter, two text heights for the label above it, and the vertical
        // padding; resolveSize lets an exact or at-most spec limit this.
        int wanted = (int) (thumbRadius * 2 + textSize * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    private float trackLeft() {
        // Inset by the thumb radius, so a thumb at either end stays inside the padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float centerY() {
        // Thumb centres sit one thumb radius plus 2dp above the bottom padding, which leaves the
        // space above them for the label.
        return getHeight() - getPaddingBottom() - thumbRadius - dp(2);
    }

    private float toX(float progress) {
        // Linear map: with bounds 0 to 100 and a track from 20px to 220px, progress 25 gives 20 +
        // 0.25 * 200 = 70px.
        return trackLeft() + (progress - minProgress) / (maxProgress - minProgress) * (trackRight() - trackLeft());
    }

    private float toProgress(float x) {
        // The track width is floored at 1px so there is no division by zero before layout. The
        // ratio is then clamped to 0..1, so a finger beyond either end yields that bound.
        float ratio = (x - trackLeft()) / Math.max(1f, trackRight() - trackLeft());
        return minProgress + Math.max(0, Math.min(1, ratio)) * (maxProgress - minProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = centerY();
        float lx = toX(leftSeekBar.progress);
        float rx = toX(rightSeekBar.progress);
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(0xFFD8D8D8);
        // Grey full-width track first, then the blue part between the thumbs on top of it, then
        // the thumbs over both.
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, trackPaint);
        trackPaint.setColor(0xFF2B7BF6);
        canvas.drawLine(lx, cy, rx, cy, trackPaint);
        canvas.drawCircle(lx, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(rx, cy, thumbRadius, thumbPaint);
        if (touching != null) {
            float x = touching == leftSeekBar ? lx : rx;
            // The text is drawn centred on the held thumb's x, 4dp above the thumb's top edge.
            canvas.drawText(indicatorFormat.format(touching.progress), x, cy - thumbRadius - dp(4), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches, so they pass on to other views.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float lx = toX(leftSeekBar.progress);
                float rx = toX(rightSeekBar.progress);
                // The nearer thumb moves; when both sit together, the side of the finger decides.
                if (Math.abs(x - lx) < Math.abs(x - rx) || (lx == rx && x < lx)) {
                    touching = leftSeekBar;
                } else {
                    touching = rightSeekBar;
                }
                // Stops a scrolling parent from taking over the gesture during the drag; this is
                // undone on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touching == leftSeekBar);
                }
                // The chosen thumb jumps to the finger at once, rather than waiting for the first
                // move.
                moveTouching(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching != null) {
                    moveTouching(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching != null) {
                    boolean isLeft = touching == leftSeekBar;
                    // Cleared before invalidate, so the redraw no longer draws the value label.
                    touching = null;
                    invalidate();
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTouching(float x) {
        float value = toProgress(x);
        if (touching == leftSeekBar) {
            // Capped at right minus minInterval, then floored at minProgress; with right 50,
            // interval 10 and the finger at 70 this gives 40.
            leftSeekBar.progress = Math.min(value, rightSeekBar.progress - minInterval);
            leftSeekBar.progress = Math.max(minProgress, leftSeekBar.progress);
        } else {
            // The mirror of the left case: at least left plus minInterval, then capped at
            // maxProgress.
            rightSeekBar.progress = Math.max(value, leftSeekBar.progress + minInterval);
            rightSeekBar.progress = Math.min(maxProgress, rightSeekBar.progress);
        }
        invalidate();
        if (listener != null) {
            // Reported on every move event, even when the clamped values did not change.
            listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
        }
    }
}

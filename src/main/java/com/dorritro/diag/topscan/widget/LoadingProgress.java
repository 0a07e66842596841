/*
 * Draws the current progress as a whole percentage centred over a standard ProgressBar.
 * setProgress recomputes the label before passing the value on, and onDraw measures that label
 * with a fixed paint and centres it.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.dorritro.diag.topscan.R;

public class LoadingProgress extends ProgressBar {

    Paint mPaint;
    String text;

    public LoadingProgress(Context context) {
        super(context);
        System.out.println("1");
        initText();
    }

    public LoadingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        System.out.println("2");
        initText();
    }

    public LoadingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        System.out.println("3");
        initText();
    }

    @Override
    public synchronized void setProgress(int progress) {
        setText(progress);
        super.setProgress(progress);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        // Bounds are relative to the baseline, so subtracting their centre centres the glyphs:
        // width 300 and bounds centreX 40 give x = 110.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(text, x, y, mPaint);

    }

    private void initText() {
        this.mPaint = new Paint();
        this.mPaint.setColor(ContextCompat.getColor(getContext(), R.color.txt_333));
        // Paint text size is in pixels, so the label does not scale with screen density.
        this.mPaint.setTextSize(45);
    }

    private void setText() {
        setText(getProgress());
    }

    private void setText(int progress) {
        // Integer division truncates: progress 37 with max 200 gives 3700 / 200 = 18, shown as
        // "18%".
        int i = (progress * 100) / getMax();
        this.text = String.valueOf(i) + "%";
    }

}

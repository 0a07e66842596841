/*
 * Image view that composes two matrices when zoom is on: baseMatrix fits the drawable into the
 * padded content area by the chosen scale type, and suppMatrix holds the user's zoom and pan on
 * top of that fit. The detectors change only suppMatrix, then applyMatrix pulls the picture back
 * into bounds and draws base followed by supp. resetMatrix rebuilds the fit and drops any zoom
 * when zoom is enabled and when the drawable, size or scale type changes.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that, once enable() is called, zooms with two fingers or a double tap and pans while
 * zoomed. A single tap still reaches the click listener.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private boolean isEnable = false;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Scale 1 here means the fitted size; getScale reads it.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private ScaleType pendingScaleType = ScaleType.FIT_CENTER;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // The zoom is clamped to 1..MAX_SCALE relative to the fit, and the factor is
                // recomputed from it. For example, at 3x a pinch factor of 2 gives target 4 and
                // factor 4/3.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap zooms a fitted picture to 2x around the tap and returns any zoomed
                // picture to 1x; for example, at 3x the factor is 1/3.
                float factor = getScale() > 1f ? 1f / getScale() : 2f;
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At the fitted size there is nothing to pan, so the scroll is left unhandled.
                if (getScale() <= 1f) {
                    return false;
                }
                // GestureDetector gives the distance from the current point back to the previous
                // one, so it is negated to move the picture with the finger.
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Turns zooming and panning on.
     */
    public void enable() {
        isEnable = true;
        // The super call skips the override, so MATRIX is not stored as pendingScaleType.
        super.setScaleType(ScaleType.MATRIX);
        resetMatrix();
    }

    public void disable() {
        isEnable = false;
        // Returns to the last type a caller set, which enable never overwrote.
        super.setScaleType(pendingScaleType);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // While zoom is on, the given type decides only how the picture first fits.
        pendingScaleType = scaleType;
        if (!isEnable) {
            super.setScaleType(scaleType);
        } else {
            resetMatrix();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (isEnable) {
            resetMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (isEnable && changed) {
            // A new size makes the old fit wrong, so the zoom is dropped and the fit rebuilt.
            resetMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the picture keeps the finger, so a ViewPager around it doesn't page.
        if (getParent() != null) {
            // Two fingers also hold the touch, so the parent does not take a pinch that starts at
            // 1x.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only uniform scales are posted, and translations leave MSCALE_X alone, so the x scale is
        // the zoom.
        return values[Matrix.MSCALE_X];
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        suppMatrix.reset();
        baseMatrix.reset();
        // With no drawable or no measured size there is nothing to fit, and both matrices stay
        // identity.
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            applyMatrix();
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, vw, vh);
        if (pendingScaleType == ScaleType.CENTER_CROP) {
            // Center crop fills the area and centres the overflow. For example, a 500x500 picture
            // in 1000x500 scales by 2 to 1000x1000 and shifts up 250.
            float s = Math.max(vw / src.width(), vh / src.height());
            baseMatrix.postScale(s, s);
            baseMatrix.postTranslate((vw - src.width() * s) / 2, (vh - src.height() * s) / 2);
        } else if (pendingScaleType == ScaleType.FIT_XY) {
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
        } else if (pendingScaleType == ScaleType.FIT_START) {
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
        } else if (pendingScaleType == ScaleType.FIT_END) {
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
        } else {
            // CENTER, CENTER_INSIDE, MATRIX and FIT_CENTER all fall back to a centred fit.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        keepInBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Keeps the zoomed picture covering the view (or centred when smaller than it).
     */
    private void keepInBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        Matrix m = new Matrix(baseMatrix);
        m.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        m.mapRect(rect);
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // A picture narrower than the area is centred; for a wider one, only the gaps at its edges
        // are closed. For example, width 1000 with the picture from 100 to 2100 gives dx -100.
        if (rect.width() <= vw) {
            dx = (vw - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
    }
}

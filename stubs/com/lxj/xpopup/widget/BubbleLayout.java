// Stand-in for XPopup's BubbleLayout (com.lxj.xpopup.widget.BubbleLayout): a frame painted as a rounded bubble with
// an arrow on its top or bottom edge; arrowOffset moves the arrow along that edge from its centre.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    /**
     * Only top and bottom arrows exist in this stub, while XPopup's BubbleLayout can also point
     * its arrow left or right.
     */
    public enum Look { TOP, BOTTOM }

    public int arrowOffset;
    private Look look = Look.TOP;
    private int bubbleColor = Color.WHITE;
    private int bubbleRadius = 16;
    private int shadowRadius;
    private int shadowColor = Color.TRANSPARENT;
    private int lookWidth = 30;
    private int lookLength = 20;
    private int arrowRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public BubbleLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        applyPadding();
    }

    public void setLook(Look look) { this.look = look; applyPadding(); }
    public void setBubbleColor(int color) { bubbleColor = color; invalidate(); }
    public void setBubbleRadius(int radius) { bubbleRadius = radius; invalidate(); }
    public void setShadowRadius(int radius) { shadowRadius = radius; applyPadding(); }
    public void setShadowColor(int color) { shadowColor = color; invalidate(); }
    public void setLookWidth(int width) { lookWidth = width; invalidate(); }
    public void setLookLength(int length) { lookLength = length; applyPadding(); }
    /**
     * The radius is only stored, and the arrow is always drawn with straight lines to a sharp tip,
     * unlike XPopup, which rounds the tip with it.
     */
    public void setArrowRadius(int radius) { arrowRadius = radius; invalidate(); }

    private void applyPadding() {
        int top = shadowRadius + (look == Look.TOP ? lookLength : 0);
        int bottom = shadowRadius + (look == Look.BOTTOM ? lookLength : 0);
        setPadding(shadowRadius, top, shadowRadius, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float top = shadowRadius + (look == Look.TOP ? lookLength : 0);
        float bottom = h - shadowRadius - (look == Look.BOTTOM ? lookLength : 0);
        rect.set(shadowRadius, top, w - shadowRadius, bottom);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bubbleColor);
        if (shadowRadius > 0 && shadowColor != Color.TRANSPARENT) {
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        path.reset();
        path.addRoundRect(rect, bubbleRadius, bubbleRadius, Path.Direction.CW);
        float center = Math.max(rect.left + lookWidth / 2f, Math.min(rect.right - lookWidth / 2f, w / 2f + arrowOffset));
        if (look == Look.TOP) {
            path.moveTo(center - lookWidth / 2f, top);
            path.lineTo(center, top - lookLength);
            path.lineTo(center + lookWidth / 2f, top);
        } else {
            path.moveTo(center - lookWidth / 2f, bottom);
            path.lineTo(center, bottom + lookLength);
            path.lineTo(center + lookWidth / 2f, bottom);
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}

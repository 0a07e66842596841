package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating image button the user can drag anywhere inside its parent; on release it settles at the
 * nearer side edge. A touch that does not move past the touch slop stays a click.
 */
public class DragFloatActionImg extends AppCompatImageView {
    private final SideDragHelper drag;

    public DragFloatActionImg(Context context) {
        this(context, null);
    }

    public DragFloatActionImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        drag = new SideDragHelper(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drag.onTouch(event) || super.onTouchEvent(event);
    }
}

package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Floating text button the user can drag anywhere inside its parent; on release it settles at the
 * nearer side edge. A touch that does not move past the touch slop stays a click.
 */
public class DragFloatActionTxt extends AppCompatTextView {
    private final SideDragHelper drag;

    public DragFloatActionTxt(Context context) {
        this(context, null);
    }

    public DragFloatActionTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
        drag = new SideDragHelper(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drag.onTouch(event) || super.onTouchEvent(event);
    }
}

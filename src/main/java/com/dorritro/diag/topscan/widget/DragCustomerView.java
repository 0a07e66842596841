package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Floating entry (customer service, test-light program) the user can drag anywhere inside its
 * parent; on release it settles at the nearer side edge. A touch that does not move is a click.
 */
public class DragCustomerView extends FrameLayout {
    private final SideDragHelper drag;

    public DragCustomerView(Context context) {
        this(context, null);
    }

    public DragCustomerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragCustomerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drag = new SideDragHelper(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep their clicks until the finger starts dragging.
        return drag.onTouch(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drag.onTouch(event) || super.onTouchEvent(event);
    }
}

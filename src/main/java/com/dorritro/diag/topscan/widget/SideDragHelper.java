package com.dorritro.diag.topscan.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drag of a floating view: past the touch slop it follows the finger inside its parent, and on
 * release it settles at the nearer side edge. A touch that does not move stays a click.
 */
final class SideDragHelper {
    private final View view;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean isDragging;

    SideDragHelper(View view) {
        this.view = view;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setClickable(true);
    }

    /** Returns true while the touch is a drag, and for the release that ends one. */
    boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = view.getX();
                startY = view.getY();
                isDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!isDragging && Math.hypot(dx, dy) > touchSlop) {
                    isDragging = true;
                    view.setPressed(false);
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isDragging) {
                    moveTo(startX + dx, startY + dy);
                }
                return isDragging;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    isDragging = false;
                    stickToSide();
                    return true;
                }
                return false;
            default:
                return isDragging;
        }
    }

    private void moveTo(float x, float y) {
        View parent = (View) view.getParent();
        if (parent != null) {
            x = Math.max(0, Math.min(x, parent.getWidth() - view.getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - view.getHeight()));
        }
        view.setX(x);
        view.setY(y);
    }

    private void stickToSide() {
        View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        float center = view.getX() + view.getWidth() / 2f;
        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - view.getWidth();
        view.animate().x(targetX).setDuration(200).start();
    }
}

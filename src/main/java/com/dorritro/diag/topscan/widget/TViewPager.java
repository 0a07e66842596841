/*
 * ViewPager that takes over a touch gesture once it moves more sideways than vertically, and
 * stores a scroll flag that is set from outside through setCanScroll.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class TViewPager extends ViewPager {
    private boolean isCanScroll = true;//是否可以滑动
    /**
     * Start point of the current gesture, set on ACTION_DOWN.
     */
    float x;
    float y;

    public TViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float taux = x - event.getX();
                float tauy = y - event.getY();
                return Math.abs(taux) > Math.abs(tauy);//判断沿x轴滑动的距离是否大于沿y轴滑动的距离。来决定一下父控件是否拦截
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptHoverEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The comparison is strict: a touch-down at (100,50) followed by a move to (60,55)
                // gives 40 against 5, so the pager intercepts. A vertical move or an exact
                // diagonal tie is left to the children.
                return Math.abs(x - event.getX()) > Math.abs(y - event.getY());
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 设置是否可以滑动
     */
    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }
}

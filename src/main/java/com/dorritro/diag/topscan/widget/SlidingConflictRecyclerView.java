/*
 * Splits each drag between this list and the nearest enclosing TViewPager by comparing how far the
 * finger has moved in x and in y since touch-down. dispatchTouchEvent records the start point and
 * judges each move. It then tells the pager through setParentCanScroll whether it may scroll, and
 * that method walks up the parent chain to find the pager.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class SlidingConflictRecyclerView extends RecyclerView {

    /**
     * Touch-down position, compared against each move and reset to 0 on release.
     */
    private float downX;
    private float downY;
    private ViewParent mViewParent;

    public SlidingConflictRecyclerView(Context context) {
        super(context);
    }

    public SlidingConflictRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingConflictRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Ties count as horizontal: a touch-down at (0,0) followed by a move to (20,20)
                // lands here, and returning false keeps that move from reaching the list.
                if (Math.abs(moveX - downX) >= Math.abs(moveY - downY)) {//横向滑动
                    setParentCanScroll(false);
                    return false;
                } else {//纵向滑动
                    setParentCanScroll(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                downX = 0;
                downY = 0;
                setParentCanScroll(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 爷爷控件处理
     */
    private void setParentCanScroll(boolean canScroll) {
        // mViewParent persists between calls, so each call, recursive or not, moves one level
        // further up from where the previous call stopped.
        if (mViewParent == null) {
            mViewParent = getParent();
        } else {
            mViewParent = mViewParent.getParent();//爸爸
        }
        if (mViewParent instanceof TViewPager) {
            ((TViewPager) mViewParent).setCanScroll(canScroll);
        } else {
            setParentCanScroll(canScroll);//传递给爷爷控件处理
        }
    }
}

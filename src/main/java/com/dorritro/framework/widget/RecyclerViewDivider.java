package com.dorritro.framework.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 1 px line of one color between the items of a list. Unlike RecyclerDivider it needs no
 * Context and takes the color value itself, not a resource id.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int mDividerHeight = 1;
    private final int mOrientation;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param orientation LinearLayoutManager.HORIZONTAL for a line right of each item; any other
     *                    value draws a line below each item
     * @param color       the line's color value (ARGB)
     */
    public RecyclerViewDivider(int orientation, int color) {
        mOrientation = orientation;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, mDividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight,
                        parent.getMeasuredHeight() - parent.getPaddingBottom(), mPaint);
            } else {
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top,
                        parent.getMeasuredWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
            }
        }
    }
}

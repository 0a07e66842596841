/*
 * Sizes a vertical list to wrap its rows until there are more than maxLines items, then fixes the
 * height at exactly maxLines rows so the rest scroll. Row height is read from the first laid-out
 * child inside the RecyclerView measure callback.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list that grows with its items up to maxLines rows, then scrolls.
 */
public class MaxLineLinearLayoutManager extends LinearLayoutManager {

    private final int maxLines;

    public MaxLineLinearLayoutManager(Context context, int maxLines) {
        super(context, VERTICAL, false);
        this.maxLines = maxLines;
    }

    @Override
    public void setMeasuredDimension(android.graphics.Rect childrenBounds, int wSpec, int hSpec) {
        // With maxLines or fewer items, or with no child yet to measure, the default wrap-content
        // size is kept.
        if (getItemCount() <= maxLines || getChildCount() == 0) {
            super.setMeasuredDimension(childrenBounds, wSpec, hSpec);
            return;
        }
        View first = getChildAt(0);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
        // Every row is taken to be as tall as the first. For example, a 40px decorated child with
        // 4px top and bottom margins gives 48px, so maxLines 3 with 8px padding on each side gives
        // 48*3+16 = 160px, whatever hSpec allows.
        int rowHeight = getDecoratedMeasuredHeight(first) + lp.topMargin + lp.bottomMargin;
        int height = rowHeight * maxLines + getPaddingTop() + getPaddingBottom();
        // Only the width follows wSpec, using the children's bounds plus horizontal padding.
        int width = chooseSize(wSpec, childrenBounds.width() + getPaddingLeft() + getPaddingRight(), getMinimumWidth());
        setMeasuredDimension(width, height);
    }
}

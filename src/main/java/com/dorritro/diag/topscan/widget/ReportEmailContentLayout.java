/*
 * Sizes itself from its first child only, then measures every other visible child to fill exactly
 * that size, so the first child is the content and the rest are laid over it.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 以第一个子控件决定自身尺寸，其余子控件填满自身的FrameLayout
 */
public class ReportEmailContentLayout extends FrameLayout {
    public ReportEmailContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // With no children the plain FrameLayout measure applies.
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // First pass. Only the first child determines the size of this layout.
        View child = getChildAt(0);
        // The first child is measured even when GONE, since its visibility is not checked.
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        LayoutParams childParams = (LayoutParams) child.getLayoutParams();
        // Example: a 200x100 child with 8 px padding on each side and no margins gives 216x116.
        int childWidth = child.getMeasuredWidth() + getPaddingLeft() + getPaddingRight()
                + childParams.leftMargin + childParams.rightMargin;
        int childHeight = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()
                + childParams.topMargin + childParams.bottomMargin;
        int childState = child.getMeasuredState();
        int measuredWidth = resolveSizeAndState(Math.max(childWidth, getSuggestedMinimumWidth()), widthMeasureSpec, childState);
        // The child's height state is shifted into the height bits, so a too-small flag reaches
        // the right half of the result.
        int measuredHeight = resolveSizeAndState(Math.max(childHeight, getSuggestedMinimumHeight()), heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT);
        setMeasuredDimension(measuredWidth, measuredHeight);

        // Second pass. Measure the remaining children against the size
        // computed in the first pass.
        int parentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        int parentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);

        for (int index = 1; index < count; index++) {
            child = getChildAt(index);
            if (child.getVisibility() != GONE) {
                //全部测量后直接填满自身
                measureChildWithMargins(child, parentWidthMeasureSpec, 0, parentHeightMeasureSpec, 0);
            }
        }
    }
}

/*
 * A RecyclerView whose measured height is capped by a maximum read from a layout attribute or set
 * in code. A value of zero or less disables the cap, and the one-argument constructor reads no
 * attributes, so there the cap stays off until setMaxHeight.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;

        // Forces a new measure pass so the new cap applies right away.
        requestLayout();
    }

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 of the styleable; match_parent and wrap_content come back negative, which the >
        // 0 check treats as no cap.
        mMaxHeight = a.getLayoutDimension(
                0, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int newHeightSpec = heightSpec;
        if (mMaxHeight > 0) {
            // This replaces the parent's height spec with a cap no larger than the parent's limit.
            // Short lists can stay smaller, and an exact height from the parent is not kept.
            int cap = mMaxHeight;
            // With a cap of 400, a parent AT_MOST 300 gives AT_MOST 300, while an UNSPECIFIED
            // parent gives AT_MOST 400.
            if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
                cap = Math.min(cap, MeasureSpec.getSize(heightSpec));
            }
            newHeightSpec = MeasureSpec.makeMeasureSpec(cap, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, newHeightSpec);
    }

}

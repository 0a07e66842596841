package com.dorritro.diag.topscan.module.diagnose.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the rows of a list (VERTICAL: a line under each row; HORIZONTAL: a line after
 * each column), none after the last one. The line is drawn in the gap the decoration reserves, so
 * a PDF export can add getDividerHeight() per row and draw getDrawable() itself. A subclass may
 * leave out the line under the first row (the report head).
 */
public class CenterItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mOrientation;
    private Drawable mDivider;

    public CenterItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // Same default as DividerItemDecoration: the theme's list divider.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(@NonNull Drawable drawable) {
        mDivider = drawable;
    }

    public Drawable getDrawable() {
        return mDivider;
    }

    public int getDividerHeight() {
        if (mDivider == null) {
            return 0;
        }
        return mOrientation == VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
    }

    /**
     * Whether the line under the first row is left out (vertical lists only).
     */
    protected boolean skipVerticalFirstDiver() {
        return false;
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (mDivider == null || position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        if (position >= adapter.getItemCount() - 1) {
            return false;
        }
        return !(mOrientation == VERTICAL && position == 0 && skipVerticalFirstDiver());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, getDividerHeight());
        } else {
            outRect.set(0, 0, getDividerHeight(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL) {
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + getDividerHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(), left + getDividerHeight(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}

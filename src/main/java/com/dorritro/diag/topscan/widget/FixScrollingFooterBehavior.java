/*
 * Keeps a view that scrolls under an AppBarLayout padded at the bottom by the part of the app
 * bar's scroll range that is still showing. CoordinatorLayout calls onDependentViewChanged each
 * time the dependency moves. The base behavior positions the child first, then this class
 * recomputes the bottom padding from the app bar and relayouts the child only when that value
 * changed.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * Cached from the first dependency passed in; later calls use this cached bar, not their own
     * dependency argument, for the padding math.
     */
    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The cast throws if the first dependency is not an AppBarLayout.
        if (appBarLayout == null) appBarLayout = (AppBarLayout) dependency;
        boolean ret = super.onDependentViewChanged(parent, child, dependency);
        int bottomPadding = calculateBottomPadding(appBarLayout);
        // Padding is only reset, and layout only requested, when the computed value differs from
        // the current padding, so unchanged callbacks cost no relayout.
        boolean scrollUp = bottomPadding != child.getPaddingBottom();
        if (scrollUp) {
            child.setPadding(child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    bottomPadding);
            child.requestLayout();
        }
        // Reports a change if either the padding moved or the base behavior moved the child.
        return scrollUp || ret;
    }

    /**
     * Sum of total scroll range and the bar's top, e.g. range 200 and top -50 give 150, while top
     * 0 gives the full 200.
     */
    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}

/*
 * Snaps a RecyclerView so that the item nearest its start lines up with the start padding, instead
 * of being centred as LinearSnapHelper does. findSnapView chooses the target item for
 * LinearLayoutManager lists. calculateDistanceToFinalSnap then returns how far to scroll on each
 * axis to bring that item's start edge to the padded start.
 */
package com.dorritro.diag.topscan.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView滑动后对齐起始位置
 */
public class StartSnapHelper extends LinearSnapHelper {
    /**
     * Built lazily from the first layout manager passed in and reused on later calls.
     */
    private OrientationHelper mHorizontalHelper;
    private OrientationHelper mVerticalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        //如果RecyclerView可以滚动
        if (layoutManager.canScrollHorizontally()) {
            // Example: an item starting at 120 px with 16 px start padding gives 104, a forward
            // scroll of 104 px; an axis that cannot scroll gets 0.
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        //如果RecyclerView可以滚动
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            }else {
                // Any LinearLayoutManager that does not scroll horizontally is treated as
                // vertical.
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstChildPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastChildPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

            // When the last item is fully visible the list is at its end, so no snap view is
            // returned and the final items stay where they are.
            boolean isLastItem = lastChildPosition == layoutManager.getItemCount() - 1;

            if (firstChildPosition == -1 || isLastItem) {
                return null;
            }

            View firstChildView = layoutManager.findViewByPosition(firstChildPosition);

            // The first visible item wins if at least half of it still shows: with 200 px items,
            // an end edge at 120 px keeps that item, while an end edge at 80 px gives way to the
            // next item.
            if (helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2 && helper.getDecoratedEnd(firstChildView) > 0) {
                return firstChildView;
            }else {
                int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                boolean isLast = lastCompletelyVisibleItemPosition == layoutManager.getItemCount() - 1;
                if (isLast) {
                    return null;
                }else {
                    return layoutManager.findViewByPosition(firstChildPosition + 1);
                }
            }
        }
        return super.findSnapView(layoutManager);
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

}

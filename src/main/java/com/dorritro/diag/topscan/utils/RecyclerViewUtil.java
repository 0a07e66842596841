/*
 * Attaches an anonymous scroll listener that slides an indicator bar across its container in
 * proportion to horizontal scroll progress. Only onScrolled updates the position, and it reads the
 * scroll metrics from the captured mRecyclerView rather than from the callback argument. Each call
 * to updateIndicator adds one more listener.
 */
package com.dorritro.diag.topscan.utils;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.bluetooth.commons.util.LLog;

/**
 *  RecycleView 滑动监听
 */

public class RecyclerViewUtil {

    public static void updateIndicator(RecyclerView mRecyclerView, RelativeLayout mRlIndicator, View mViewLine) {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged( @NonNull RecyclerView recyclerView, int newState) {
                // Scroll-state changes only reach super, so the bar moves only in onScrolled.
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LLog.w("bcf", "RecyclerViewUtil--onScrolled");

                int hRange = mRecyclerView.computeHorizontalScrollRange();
                if (hRange <= 0) hRange = 0;
                int hOffset = mRecyclerView.computeHorizontalScrollOffset();
                int hExtent = mRecyclerView.computeHorizontalScrollExtent();

                // 内容不足一屏时没有可滚动距离
                int scrollable = hRange - hExtent;
                // Division is done in double, so an offset of 150 over 600 gives 0.25 rather than
                // 0.
                float percent = scrollable > 0 ? (float) (hOffset * 1.0 / scrollable) : 0f;

                // If the bar is wider than its container this value is negative and the bar moves
                // left as the list scrolls.
                float itemIndicatorDistance =  mRlIndicator.getWidth() - mViewLine.getWidth();

                mViewLine.setTranslationX(itemIndicatorDistance * percent);
            }
        });
    }
}

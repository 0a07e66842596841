/*
 * Slides a custom scroll-bar view across its container so that its position mirrors the horizontal
 * scroll progress of a RecyclerView. onScrolled passes each scroll event on to
 * onScrollStateChanged with the current scroll state, so both callbacks run the same position
 * update. The container and bar views come from the constructor and are read on every update.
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

public class RecycleViewOnScrollListener extends RecyclerView.OnScrollListener {
    //自定义滚动条的容器
    RelativeLayout mRlIndicator;
    //自定义滚动条
    View mViewLine;

    public RecycleViewOnScrollListener(RelativeLayout mRlIndicator, View mViewLine) {
        this.mRlIndicator = mRlIndicator;
        this.mViewLine = mViewLine;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Besides moving the bar, this call also runs super.onScrollStateChanged with the current
        // state.
        onScrollStateChanged(recyclerView, recyclerView.getScrollState());
    }

    /**
     * The indicator moves when the scroll state changes and on every onScrolled frame.
     */
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LLog.w("bcf", "RecyclerViewUtil--onScrolled");
        int hRange = recyclerView.computeHorizontalScrollRange();//水平滚动总长度
        if (hRange <= 0) hRange = 0;
        int hOffset = recyclerView.computeHorizontalScrollOffset();//水平滚动已经滚动的总长度
        int hExtent = recyclerView.computeHorizontalScrollExtent();//水平滚动屏幕展示长度

        // 内容不足一屏时没有可滚动距离
        int scrollable = hRange - hExtent;
        // Example: range 1000, extent 400, offset 300 gives scrollable 600 and percent 0.5. With a
        // 200 px container and a 40 px bar the distance is 160, so the translation is 80. When the
        // content fits on screen, scrollable is 0 or less and the bar stays at the left.
        float percent = scrollable > 0 ? (float) (hOffset * 1.0 / scrollable) : 0f;
        float itemIndicatorDistance =  mRlIndicator.getWidth() - mViewLine.getWidth();
        mViewLine.setTranslationX(itemIndicatorDistance * percent);
    }
}

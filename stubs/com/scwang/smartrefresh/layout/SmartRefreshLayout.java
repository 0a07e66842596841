// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which the registry does not serve: a thin
// 1.x layout over the served kernel (com.scwang.smart.refresh.layout.SmartRefreshLayout, 3.0.0-alpha: androidx). The 2.x layout is its
// only child and does the pulling; the children given in XML move into it, 1.x headers and footers through an
// adapter, and the 1.x listeners hear the 2.x kernel's events with this layout and 1.x states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ComponentAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Keeps a 2.x kernel as its only child, so getChildCount and getChildAt see that one view and not
 * the header, content and footer, unlike the real 1.x layout, a ViewGroup whose own children those
 * are.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final com.scwang.smart.refresh.layout.SmartRefreshLayout kernel;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private boolean loadMoreSetByHand;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // attrs reach only the FrameLayout, and the kernel is built from the context alone, so srl
        // attributes written in XML are not applied, unlike the real 1.x layout, which reads its
        // styled attributes when built.
        super(context, attrs);
        kernel = new com.scwang.smart.refresh.layout.SmartRefreshLayout(context);
        super.addView(kernel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        kernel.setOnRefreshListener(layout -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
            if (multiPurposeListener != null) multiPurposeListener.onRefresh(this);
        });
        kernel.setOnLoadMoreListener(layout -> {
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
            if (multiPurposeListener != null) multiPurposeListener.onLoadMore(this);
        });
        kernel.setOnMultiListener(new MultiListener());
    }

    /** Children from XML go into the 2.x layout: headers and footers as such, anything else as the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == kernel) {
            super.addView(child, index, params);
        } else if (child instanceof RefreshHeader) {
            kernel.setRefreshHeader(new ComponentAdapter((RefreshInternal) child, this));
        } else if (child instanceof RefreshFooter) {
            kernel.setRefreshFooter(new ComponentAdapter((RefreshInternal) child, this));
        } else if (child instanceof com.scwang.smart.refresh.layout.api.RefreshHeader) {
            kernel.setRefreshHeader((com.scwang.smart.refresh.layout.api.RefreshHeader) child);
        } else if (child instanceof com.scwang.smart.refresh.layout.api.RefreshFooter) {
            kernel.setRefreshFooter((com.scwang.smart.refresh.layout.api.RefreshFooter) child);
        } else {
            kernel.setRefreshContent(child);
        }
    }

    @Override public RefreshLayout setHeaderHeight(float dp) { kernel.setHeaderHeight(dp); return this; }
    @Override public RefreshLayout setHeaderTriggerRate(float rate) { kernel.setHeaderTriggerRate(rate); return this; }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        kernel.setRefreshHeader(new ComponentAdapter(header, this));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        kernel.setRefreshFooter(new ComponentAdapter(footer, this));
        return this;
    }

    @Override public RefreshLayout setEnableRefresh(boolean enabled) { kernel.setEnableRefresh(enabled); return this; }
    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByHand = true;
        kernel.setEnableLoadMore(enabled);
        return this;
    }

    @Override public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; return this; }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // A load-more listener turns load-more on unless the app has set it itself.
        if (listener != null && !loadMoreSetByHand) kernel.setEnableLoadMore(true);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        kernel.setScrollBoundaryDecider(new com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider() {
            @Override public boolean canRefresh(View content) { return boundary.canRefresh(content); }
            @Override public boolean canLoadMore(View content) { return boundary.canLoadMore(content); }
        });
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) { kernel.setEnableAutoLoadMore(enabled); return this; }
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) { kernel.setEnableScrollContentWhenLoaded(enabled); return this; }
    public RefreshLayout setDragRate(float rate) { kernel.setDragRate(rate); return this; }
    public RefreshLayout setEnableNestedScroll(boolean enabled) { kernel.setEnableNestedScroll(enabled); return this; }
    @Override public RefreshLayout finishRefresh() { kernel.finishRefresh(); return this; }
    @Override public RefreshLayout finishRefresh(boolean success) { kernel.finishRefresh(success); return this; }
    @Override public RefreshLayout finishLoadMore() { kernel.finishLoadMore(); return this; }
    @Override public RefreshLayout finishLoadMore(boolean success) { kernel.finishLoadMore(success); return this; }
    @Override public RefreshLayout finishLoadMoreWithNoMoreData() { kernel.finishLoadMoreWithNoMoreData(); return this; }
    @Override public RefreshLayout setNoMoreData(boolean noMoreData) { kernel.setNoMoreData(noMoreData); return this; }

    @NonNull @Override public ViewGroup getLayout() { return this; }

    @NonNull @Override public RefreshState getState() { return RefreshState.of(kernel.getState()); }

    @Override public boolean autoRefresh() { return kernel.autoRefresh(); }
    @Override public boolean isRefreshing() { return kernel.isRefreshing(); }
    @Override public boolean isLoading() { return kernel.isLoading(); }

    /**
     * A 2.x header set straight on the kernel is no ComponentAdapter, so the 1.x multi-purpose
     * listener gets null for it, where the real 1.x layout hands that listener its header.
     */
    private RefreshHeader header1x(RefreshComponent component) {
        return component instanceof ComponentAdapter && ((ComponentAdapter) component).component instanceof RefreshHeader
                ? (RefreshHeader) ((ComponentAdapter) component).component : null;
    }

    private RefreshFooter footer1x(RefreshComponent component) {
        return component instanceof ComponentAdapter && ((ComponentAdapter) component).component instanceof RefreshFooter
                ? (RefreshFooter) ((ComponentAdapter) component).component : null;
    }

    /** Passes the 2.x kernel's pull events on to the 1.x multi-purpose listener (refresh/load-more go above). */
    private class MultiListener extends com.scwang.smart.refresh.layout.simple.SimpleMultiListener {
        @Override
        public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            if (multiPurposeListener != null) multiPurposeListener.onHeaderMoving(header1x(header), isDragging, percent, offset, headerHeight, maxDragHeight);
        }

        @Override
        public void onHeaderReleased(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {
            if (multiPurposeListener != null) multiPurposeListener.onHeaderReleased(header1x(header), headerHeight, maxDragHeight);
        }

        @Override
        public void onHeaderStartAnimator(com.scwang.smart.refresh.layout.api.RefreshHeader header, int headerHeight, int maxDragHeight) {
            if (multiPurposeListener != null) multiPurposeListener.onHeaderStartAnimator(header1x(header), headerHeight, maxDragHeight);
        }

        @Override
        public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean success) {
            if (multiPurposeListener != null) multiPurposeListener.onHeaderFinish(header1x(header), success);
        }

        @Override
        public void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
            if (multiPurposeListener != null) multiPurposeListener.onFooterMoving(footer1x(footer), isDragging, percent, offset, footerHeight, maxDragHeight);
        }

        @Override
        public void onFooterReleased(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int maxDragHeight) {
            if (multiPurposeListener != null) multiPurposeListener.onFooterReleased(footer1x(footer), footerHeight, maxDragHeight);
        }

        @Override
        public void onFooterStartAnimator(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int footerHeight, int maxDragHeight) {
            if (multiPurposeListener != null) multiPurposeListener.onFooterStartAnimator(footer1x(footer), footerHeight, maxDragHeight);
        }

        @Override
        public void onFooterFinish(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean success) {
            if (multiPurposeListener != null) multiPurposeListener.onFooterFinish(footer1x(footer), success);
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                                   @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                   @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
            if (multiPurposeListener != null) {
                multiPurposeListener.onStateChanged(SmartRefreshLayout.this, RefreshState.of(oldState), RefreshState.of(newState));
            }
        }
    }
}

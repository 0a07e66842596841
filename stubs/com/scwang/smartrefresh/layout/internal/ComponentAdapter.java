// Stand-in for SmartRefreshLayout 1.x: shows a 1.x header or footer (com.scwang.smartrefresh.layout.api.RefreshInternal) to the
// served 2.x kernel, passing each call on with the 1.x layout and state in place of the 2.x ones.
package com.scwang.smartrefresh.layout.internal;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.api.RefreshInternal;

public class ComponentAdapter implements RefreshHeader, RefreshFooter {
    public final RefreshInternal component;
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout layout;

    public ComponentAdapter(RefreshInternal component, com.scwang.smartrefresh.layout.SmartRefreshLayout layout) {
        this.component = component;
        this.layout = layout;
    }

    @NonNull @Override public View getView() { return component.getView(); }

    @NonNull @Override public SpinnerStyle getSpinnerStyle() { return component.getSpinnerStyle().toKernelStyle(); }

    @Override public void setPrimaryColors(int... colors) { component.setPrimaryColors(colors); }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // The 1.x component gets a kernel that answers only getRefreshLayout, and the 2.x kernel
        // passed in is dropped. So it cannot ask the kernel to move the spinner or draw a
        // background, as the real 1.x kernel lets it.
        component.onInitialized(new com.scwang.smartrefresh.layout.api.RefreshKernel() {
            @NonNull
            @Override
            public com.scwang.smartrefresh.layout.api.RefreshLayout getRefreshLayout() {
                return layout;
            }
        }, height, maxDragHeight);
    }

    @Override public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        component.onMoving(isDragging, percent, offset, height, maxDragHeight);
    }

    @Override public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        component.onReleased(layout, height, maxDragHeight);
    }

    @Override public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        component.onStartAnimator(layout, height, maxDragHeight);
    }

    @Override public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return component.onFinish(layout, success);
    }

    @Override public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        component.onHorizontalDrag(percentX, offsetX, offsetMax);
    }

    @Override public boolean isSupportHorizontalDrag() { return component.isSupportHorizontalDrag(); }

    @Override public boolean autoOpen(int duration, float dragRate, boolean animationOnly) { return false; }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        component.onStateChanged(layout, com.scwang.smartrefresh.layout.constant.RefreshState.of(oldState),
                com.scwang.smartrefresh.layout.constant.RefreshState.of(newState));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return component instanceof com.scwang.smartrefresh.layout.api.RefreshFooter
                && ((com.scwang.smartrefresh.layout.api.RefreshFooter) component).setNoMoreData(noMoreData);
    }
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider): says when the content may be
// pulled for refresh or load-more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.RefreshState), which the registry does not serve: the
// states of a refresh layout, named as in the served 2.x kernel so that each maps to the 2.x state of the same name.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing, Loading, TwoLevel,
    RefreshFinish, LoadFinish, TwoLevelFinish;

    /** The 1.x state of the same name as the served 2.x kernel's state. */
    public static RefreshState of(com.scwang.smart.refresh.layout.constant.RefreshState state) {
        return state == null ? None : valueOf(state.name());
    }
}

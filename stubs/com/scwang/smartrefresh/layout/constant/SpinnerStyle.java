// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle): how a header or footer moves while
// pulled; each maps to the served 2.x kernel's style of the same name.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout;

    public com.scwang.smart.refresh.layout.constant.SpinnerStyle toKernelStyle() {
        switch (this) {
            case Scale: return com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale;
            case FixedBehind: return com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedBehind;
            case FixedFront: return com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedFront;
            case MatchLayout: return com.scwang.smart.refresh.layout.constant.SpinnerStyle.MatchLayout;
            default: return com.scwang.smart.refresh.layout.constant.SpinnerStyle.Translate;
        }
    }
}

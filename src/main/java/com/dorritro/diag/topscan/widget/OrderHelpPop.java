/*
 * Bubble popup that XPopup attaches to an anchor view; it is styled when created and filled from a
 * layout.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dorritro.diag.topscan.R;

/**
 * Bubble shown above the order screen's help icon, explaining the price shown (excluding tax).
 */
public class OrderHelpPop extends BubbleAttachPopupView {

    public OrderHelpPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        // Bubble, shadow and arrow sizes are given in dp and converted to pixels for the current
        // screen density.
        super.onCreate();
        setBubbleBgColor(Color.WHITE);
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 8));
        setBubbleShadowColor(Color.parseColor("#75B9B9B9"));
        setArrowWidth(XPopupUtils.dp2px(getContext(), 10));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 9));
        setArrowRadius(XPopupUtils.dp2px(getContext(), 4));
    }

    @Override
    protected int getImplLayoutId() {
        // XPopup inflates this layout as the bubble's content.
        return R.layout.popup_order_help;
    }
}

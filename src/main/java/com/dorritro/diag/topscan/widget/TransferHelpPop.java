/*
 * Bubble popup attached to an anchor that shows the popup_transfer_help layout. onCreate styles it
 * after the base setup: a white bubble, a translucent grey shadow and a rounded arrow.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dorritro.diag.topscan.R;

public class TransferHelpPop extends BubbleAttachPopupView {

    public TransferHelpPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        setBubbleBgColor(Color.WHITE);
        // Shadow and arrow sizes are given in dp and converted to px so they scale with screen
        // density.
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 8));
        // 添加阴影
        setBubbleShadowColor(Color.parseColor("#75B9B9B9"));
        // 添加箭头
        //底部三角的宽
        setArrowWidth(XPopupUtils.dp2px(getContext(), 10));
        //底部三角的高
        setArrowHeight(XPopupUtils.dp2px(getContext(), 9));
        // 箭头圆角
        setArrowRadius(XPopupUtils.dp2px(getContext(), 4));
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_transfer_help;
    }

}

/*
 * Bubble popup attached to a view that shows the help layout for automatic VIN entry. It is styled
 * as a white, square-cornered bubble with a 6dp shadow and a 16 by 8dp arrow.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.dorritro.diag.topscan.R;

/**
 * 功能描述：自动识别VIN名称输入的帮助界面
 */
public class AutoVinHelpPop extends BubbleAttachPopupView {
 private Context mContext;
 /**
  * Arrow offset in pixels, applied to the bubble container when the popup is created.
  */
 int xOffset;

    public AutoVinHelpPop(@NonNull Context context,int xOffset) {
        super(context);
        this.mContext=context;
        this.xOffset=xOffset;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setBubbleBgColor(ContextCompat.getColor(getContext(), R.color.white));
        setBubbleRadius(0);
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 6));
        setBubbleShadowColor(Color.parseColor("#75B9B9B9"));
        setArrowWidth(XPopupUtils.dp2px(getContext(), 16));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 8));
        setArrowRadius(XPopupUtils.dp2px(getContext(), 2));
        // Applied after the super call; if the container is not available yet, the arrow keeps its
        // default offset.
        if (bubbleContainer!=null)bubbleContainer.arrowOffset = xOffset;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_autonvin_help;
    }
}

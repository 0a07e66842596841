// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup.core.CenterPopupView): content centred on the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;
    protected View contentView;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    protected void addInnerContent() {
        contentView = inflateImpl(centerPopupContainer);
    }

    @Override
    protected void initPopupContent() {
        if (centerPopupContainer.getChildCount() == 0) addInnerContent();
        centerPopupContainer.setTranslationX(popupInfo.offsetX);
        centerPopupContainer.setTranslationY(popupInfo.offsetY);
        XPopupUtils.applyPopupSize(centerPopupContainer, getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(), null);
    }

    @Override
    public android.view.View getPopupContentView() {
        return centerPopupContainer;
    }
}

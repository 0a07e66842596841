// Stand-in for XPopup's PositionPopupView (com.lxj.xpopup.core.PositionPopupView): content placed at the offsets
// given (offsetX/offsetY from the top left, or centred across with isCenterHorizontal).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.util.XPopupUtils;

public class PositionPopupView extends BasePopupView {
    protected FrameLayout positionPopupContainer;

    public PositionPopupView(Context context) {
        super(context);
        positionPopupContainer = new FrameLayout(context);
        addView(positionPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void initPopupContent() {
        if (positionPopupContainer.getChildCount() == 0) inflateImpl(positionPopupContainer);
        if (popupInfo.isCenterHorizontal) {
            ((LayoutParams) positionPopupContainer.getLayoutParams()).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            positionPopupContainer.setTranslationX(popupInfo.offsetX);
        }
        positionPopupContainer.setTranslationY(popupInfo.offsetY);
        XPopupUtils.applyPopupSize(positionPopupContainer, getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(), null);
    }

    @Override
    public android.view.View getPopupContentView() {
        return positionPopupContainer;
    }
}

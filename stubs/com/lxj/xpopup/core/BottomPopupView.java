// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core.BottomPopupView): content along the bottom edge in a
// SmartDragLayout; closing the layout ends the popup.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.SmartDragLayout;

public class BottomPopupView extends BasePopupView {
    protected SmartDragLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = new SmartDragLayout(context);
        addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    protected void addInnerContent() {
        inflateImpl(bottomPopupContainer);
    }

    @Override
    protected void initPopupContent() {
        if (bottomPopupContainer.getChildCount() == 0) addInnerContent();
        bottomPopupContainer.setDuration(getAnimationDuration());
        bottomPopupContainer.enableDrag(popupInfo.enableDrag);
        bottomPopupContainer.dismissOnTouchOutside(!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside));
        bottomPopupContainer.isThreeDrag(popupInfo.isThreeDrag);
        getPopupImplView().setTranslationX(popupInfo.offsetX);
        getPopupImplView().setTranslationY(popupInfo.offsetY);
        XPopupUtils.applyPopupSize(bottomPopupContainer, getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(), null);
        bottomPopupContainer.setOnCloseListener(new SmartDragLayout.OnCloseListener() {
            @Override
            public void onClose() {
                beforeDismiss();
                if (popupInfo != null && popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.beforeDismiss(BottomPopupView.this);
                }
                doAfterDismiss();
            }

            @Override
            public void onOpen() {
            }

            @Override
            public void onDrag(int value, float percent, boolean upOrLeft) {
                if (popupInfo != null && popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onDrag(BottomPopupView.this, value, percent, upOrLeft);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        if (!isShow()) return;
        // Once initPopupContent has set the close listener, closing always goes through the drag
        // layout, whatever enableDrag says; XPopup closes through the drag layout only when drag
        // is enabled and otherwise uses the plain dismiss.
        if (bottomPopupContainer.hasCloseListener()) {
            bottomPopupContainer.close();
        } else {
            super.dismiss();
        }
    }

    @Override
    public View getPopupContentView() {
        return bottomPopupContainer;
    }
}

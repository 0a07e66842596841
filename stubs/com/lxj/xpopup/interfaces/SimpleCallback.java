// Stand-in for XPopup's SimpleCallback (com.lxj.xpopup.interfaces.SimpleCallback): an XPopupCallback doing nothing.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override public void onCreated(BasePopupView popupView) { }
    @Override public void beforeShow(BasePopupView popupView) { }
    @Override public void onShow(BasePopupView popupView) { }
    @Override public void beforeDismiss(BasePopupView popupView) { }
    @Override public void onDismiss(BasePopupView popupView) { }
    @Override public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) { }
    @Override public void onClickOutside(BasePopupView popupView) { }
}

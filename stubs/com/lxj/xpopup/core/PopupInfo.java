// Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core.PopupInfo): the settings a popup is shown with.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean hasBlurBg = false;
    public Boolean isMoveUpToKeyboard = true;
    public int shadowBgColor = 0;
    public int navigationBarColor = 0;
    public boolean hasNavigationBar = true;
    public boolean hasStatusBar = true;
    public boolean isLightStatusBar;
    public boolean isLightNavigationBar;
    public boolean isDestroyOnDismiss;
    public boolean autoFocusEditText = true;
    public boolean isCoverSoftInput;
    public boolean isTouchThrough;
    public boolean isCenterHorizontal;
    public boolean enableDrag = true;
    public boolean isThreeDrag;
    public int popupWidth;
    public int popupHeight;
    public int maxWidth;
    public int maxHeight;
    public int offsetX;
    public int offsetY;
    public int animationDuration = -1;
    public XPopupCallback xPopupCallback;
}

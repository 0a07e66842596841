// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup.enums.PopupAnimation); the stand-in shows popups without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, TranslateFromBottom, NoAnimation
}

// Stand-in for XPopup (com.lxj.xpopup.XPopup), which the registry does not serve: the builder the app calls,
// keeping its settings in a PopupInfo that the popup view reads when it is shown.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) { popupInfo.atView = view; return this; }
        public Builder popupPosition(PopupPosition position) { popupInfo.popupPosition = position; return this; }
        public Builder dismissOnTouchOutside(Boolean value) { popupInfo.isDismissOnTouchOutside = value; return this; }
        public Builder dismissOnBackPressed(Boolean value) { popupInfo.isDismissOnBackPressed = value; return this; }
        public Builder hasShadowBg(Boolean value) { popupInfo.hasShadowBg = value; return this; }
        public Builder shadowBgColor(int color) { popupInfo.shadowBgColor = color; return this; }
        public Builder navigationBarColor(int color) { popupInfo.navigationBarColor = color; return this; }
        public Builder hasNavigationBar(boolean value) { popupInfo.hasNavigationBar = value; return this; }
        public Builder hasStatusBar(boolean value) { popupInfo.hasStatusBar = value; return this; }
        public Builder isLightStatusBar(boolean value) { popupInfo.isLightStatusBar = value; return this; }
        public Builder isLightNavigationBar(boolean value) { popupInfo.isLightNavigationBar = value; return this; }
        public Builder isDestroyOnDismiss(boolean value) { popupInfo.isDestroyOnDismiss = value; return this; }
        public Builder autoFocusEditText(boolean value) { popupInfo.autoFocusEditText = value; return this; }
        public Builder isCoverSoftInput(boolean value) { popupInfo.isCoverSoftInput = value; return this; }
        public Builder moveUpToKeyboard(Boolean value) { popupInfo.isMoveUpToKeyboard = value; return this; }
        public Builder isTouchThrough(boolean value) { popupInfo.isTouchThrough = value; return this; }
        public Builder isCenterHorizontal(boolean value) { popupInfo.isCenterHorizontal = value; return this; }
        public Builder popupWidth(int width) { popupInfo.popupWidth = width; return this; }
        public Builder popupHeight(int height) { popupInfo.popupHeight = height; return this; }
        public Builder maxWidth(int width) { popupInfo.maxWidth = width; return this; }
        public Builder offsetX(int offset) { popupInfo.offsetX = offset; return this; }
        public Builder offsetY(int offset) { popupInfo.offsetY = offset; return this; }
        public Builder animationDuration(int duration) { popupInfo.animationDuration = duration; return this; }
        public Builder enableDrag(boolean value) { popupInfo.enableDrag = value; return this; }
        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            AttachListPopupView view = new AttachListPopupView(context, data, iconIds, listener);
            view.popupInfo = popupInfo;
            return view;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            ImageViewerPopupView view = new ImageViewerPopupView(context, srcView, url, imageLoader);
            view.popupInfo = popupInfo;
            return view;
        }
    }
}

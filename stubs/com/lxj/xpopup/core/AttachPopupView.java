// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core.AttachPopupView): content placed next to the view
// given with atView, below it, or above it when asked (PopupPosition.Top) or when there is no room below.
package com.lxj.xpopup.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;
    protected int defaultOffsetX = 0;
    protected int defaultOffsetY = 0;
    protected boolean isShowUp;
    protected boolean isShowLeft;

    public AttachPopupView(Context context) {
        super(context);
        setContainer(new FrameLayout(context));
    }

    final void setContainer(FrameLayout container) {
        if (attachPopupContainer != null) removeView(attachPopupContainer);
        attachPopupContainer = container;
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    protected void addInnerContent() {
        inflateImpl(attachPopupContainer);
    }

    @Override
    protected void initPopupContent() {
        if (attachPopupContainer.getChildCount() == 0) addInnerContent();
        XPopupUtils.applyPopupSize(attachPopupContainer, getMaxWidth(), getMaxHeight(), getPopupWidth(), getPopupHeight(), null);
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        placeNextToAnchor();
    }

    private void placeNextToAnchor() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthSpec = getPopupWidth() > 0 ? MeasureSpec.makeMeasureSpec(getPopupWidth(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(metrics.widthPixels, MeasureSpec.AT_MOST);
        int heightSpec = getPopupHeight() > 0 ? MeasureSpec.makeMeasureSpec(getPopupHeight(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(metrics.heightPixels, MeasureSpec.AT_MOST);
        attachPopupContainer.measure(widthSpec, heightSpec);
        int popupW = attachPopupContainer.getMeasuredWidth();
        int popupH = attachPopupContainer.getMeasuredHeight();

        // With no atView, the anchor is a zero-size point at the left edge, halfway down the
        // screen; XPopup instead throws when neither atView nor watchView was set before show.
        int anchorX = 0, anchorY = metrics.heightPixels / 2, anchorW = 0, anchorH = 0;
        View atView = popupInfo.atView;
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationOnScreen(location);
            anchorX = location[0];
            anchorY = location[1];
            anchorW = atView.getMeasuredWidth();
            anchorH = atView.getMeasuredHeight();
        }
        int below = metrics.heightPixels - (anchorY + anchorH);
        isShowUp = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition != PopupPosition.Bottom && below < popupH && anchorY > below);
        int x;
        if (popupInfo.isCenterHorizontal) {
            x = anchorX + (anchorW - popupW) / 2;
        } else {
            isShowLeft = anchorX + popupW > metrics.widthPixels;
            x = isShowLeft ? anchorX + anchorW - popupW : anchorX;
        }
        x += defaultOffsetX + popupInfo.offsetX;
        int y = isShowUp ? anchorY - popupH - defaultOffsetY - popupInfo.offsetY
                : anchorY + anchorH + defaultOffsetY + popupInfo.offsetY;
        attachPopupContainer.setTranslationX(Math.max(0, Math.min(x, metrics.widthPixels - popupW)));
        attachPopupContainer.setTranslationY(Math.max(0, y));
    }

    @Override
    public View getPopupContentView() {
        return attachPopupContainer;
    }
}

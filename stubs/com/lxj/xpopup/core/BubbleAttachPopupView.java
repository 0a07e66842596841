// Stand-in for XPopup's BubbleAttachPopupView (com.lxj.xpopup.core.BubbleAttachPopupView): an attached popup drawn
// as a bubble (BubbleLayout) whose arrow points at the anchor view.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.widget.BubbleLayout;

public class BubbleAttachPopupView extends AttachPopupView {
    protected BubbleLayout bubbleContainer;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubbleContainer = new BubbleLayout(context);
        setContainer(bubbleContainer);
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        bubbleContainer.setLook(isShowUp ? BubbleLayout.Look.BOTTOM : BubbleLayout.Look.TOP);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) { bubbleContainer.setBubbleColor(color); return this; }
    public BubbleAttachPopupView setBubbleRadius(int radius) { bubbleContainer.setBubbleRadius(radius); return this; }
    public BubbleAttachPopupView setBubbleShadowSize(int size) { bubbleContainer.setShadowRadius(size); return this; }
    public BubbleAttachPopupView setBubbleShadowColor(int color) { bubbleContainer.setShadowColor(color); return this; }
    public BubbleAttachPopupView setArrowWidth(int width) { bubbleContainer.setLookWidth(width); return this; }
    public BubbleAttachPopupView setArrowHeight(int height) { bubbleContainer.setLookLength(height); return this; }
    public BubbleAttachPopupView setArrowRadius(int radius) { bubbleContainer.setArrowRadius(radius); return this; }
}

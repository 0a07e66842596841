// Stand-in for XPopup's SmartDragLayout (com.lxj.xpopup.widget.SmartDragLayout): the container of a bottom popup;
// close() reports to its OnCloseListener (the stand-in has no drag gesture).
package com.lxj.xpopup.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class SmartDragLayout extends FrameLayout {
    private OnCloseListener listener;
    private int duration = 300;
    private boolean enableDrag = true;
    private boolean dismissOnTouchOutside = true;
    private boolean threeDrag;

    public SmartDragLayout(Context context) {
        super(context);
    }

    public void setDuration(int duration) { this.duration = duration; }
    public void enableDrag(boolean enable) { this.enableDrag = enable; }
    public void dismissOnTouchOutside(boolean dismiss) { this.dismissOnTouchOutside = dismiss; }
    public void isThreeDrag(boolean threeDrag) { this.threeDrag = threeDrag; }

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public boolean hasCloseListener() {
        return listener != null;
    }

    public void open() {
        if (listener != null) listener.onOpen();
    }

    /**
     * This reports the close at once, with no slide-down, unlike XPopup's layout, which scrolls
     * the content away over the duration before calling onClose.
     */
    public void close() {
        if (listener != null) {
            listener.onDrag(0, 0f, false);
            listener.onClose();
        }
    }

    public interface OnCloseListener {
        void onClose();

        void onOpen();

        void onDrag(int y, float percent, boolean isScrollUp);
    }
}

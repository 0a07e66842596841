// Stand-in for XPopup's XPopupUtils (com.lxj.xpopup.util.XPopupUtils): the helpers the app calls.
package com.lxj.xpopup.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class XPopupUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Gives the popup's content view its fixed width/height where set (>0), else wraps it, and limits it to
     * maxWidth/maxHeight where those are set; afterApply runs once the sizes are laid.
     */
    public static void applyPopupSize(final ViewGroup content, final int maxWidth, final int maxHeight,
                                      final int popupWidth, final int popupHeight, final Runnable afterApply) {
        content.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = content.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                View implView = content.getChildCount() > 0 ? content.getChildAt(0) : null;
                int width = content.getMeasuredWidth();
                int height = content.getMeasuredHeight();
                if (popupWidth > 0) {
                    params.width = maxWidth > 0 ? Math.min(popupWidth, maxWidth) : popupWidth;
                    if (implView != null) implView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (maxWidth > 0 && width > maxWidth) {
                    params.width = maxWidth;
                }
                if (popupHeight > 0) {
                    params.height = maxHeight > 0 ? Math.min(popupHeight, maxHeight) : popupHeight;
                    if (implView != null) implView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (maxHeight > 0 && height > maxHeight) {
                    params.height = maxHeight;
                }
                content.setLayoutParams(params);
                if (afterApply != null) afterApply.run();
            }
        });
    }
}

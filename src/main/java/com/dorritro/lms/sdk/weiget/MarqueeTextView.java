/*
 * Text view that always reports itself focused, so a marquee ellipsize setting keeps scrolling
 * even when the view has no real focus.
 */
package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义跑马灯
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 强制使TextView跑马灯生效
     */
    @Override
    public boolean isFocused() {
        // Returning true makes marquee scrolling behave as if focused.
        return true;
    }
}

/*
 * Edit text that, after normal touch handling, asks its parent to stop intercepting touch events,
 * so an enclosing scrolling container does not take the gesture while the user scrolls or selects
 * inside the field.
 */
package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * <pre>
 *     desc   : MyEditText
 * </pre>
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        // Called on every event, after super, so the field's own result is unchanged.
        getParent().requestDisallowInterceptTouchEvent(true);
        return result;
    }

    /**
     * Runs only from the two attribute constructors; the single-argument one skips it.
     */
    private void init() {

    }
}

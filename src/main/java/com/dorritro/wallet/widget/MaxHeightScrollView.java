/*
 * Scroll view whose height is capped while measuring, using a layout attribute read once at
 * construction or, when that is 0, a share of the screen height.
 */
package com.dorritro.wallet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

import com.dorritro.ttwallet.R;

public class MaxHeightScrollView extends ScrollView {
    private int maxHeight = 0;
    private Context mContext;

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Skips init, so mContext stays null and maxHeight stays 0, and measuring keeps the parent's
     * height spec.
     */
    public MaxHeightScrollView(Context context) {
        super(context);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // Reads the attribute in pixels, keeping the 0 default when it is absent.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeightWidth, maxHeight);
        // Returns the TypedArray for reuse, so the value must be read before this call.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any failure, such as a null mContext, is caught, and the parent's spec then passes
        // through unchanged.
        try {
            // Without a configured max height, limit to two fifths of the screen height
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // Replaces the parent's height spec rather than combining with it; AT_MOST still lets
            // short content be smaller. Division comes first: a 1001-pixel screen gives 1001/5 =
            // 200, times 2 = 400.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight == 0 ? (dm.heightPixels / 5) * 2 : maxHeight,
                    MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * ViewPager whose height follows the child at the current item index. After the normal measure
 * pass, it measures that child again with the pager's own specs and takes its height, bounded by
 * the parent's limit.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随当前页自适应的ViewPager
 **/
public class AutoHeightViewPager extends ViewPager {
    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getChildAt(getCurrentItem());
        if (null != child) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, child));
    }

    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int hSize = MeasureSpec.getSize(measureSpec);
        int hMode = MeasureSpec.getMode(measureSpec);
        // EXACTLY keeps the given height. AT_MOST caps the child height: with a 500px limit, a
        // 320px child gives 320 and a 600px child gives 500. UNSPECIFIED uses the child height as
        // is.
        if (hMode == MeasureSpec.EXACTLY) {
            result = hSize;
        } else {
            int h = 0;
            // When there is no child at that index, the height is 0 unless the spec is EXACTLY.
            if (view != null) {
                h = view.getMeasuredHeight();
            }
            if (hMode == MeasureSpec.AT_MOST) {
                result = Math.min(h, hSize);
            } else {
                result = h;
            }
        }
        return result;
    }

    /**
     * 测量View的宽高
     */
    public void measeureView(View view) {
       view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
       int width = view.getMeasuredWidth();
       int height = view.getMeasuredHeight();
    }

}

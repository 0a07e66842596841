/*
 * Caps a ScrollView's height: each measure replaces the parent's height spec with an AT_MOST limit
 * from the styled attribute or setMaxHeight, or two fifths of the screen height when that value is
 * 0.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

import com.dorritro.diag.topscan.R;

public class MaxHeightScrollView extends ScrollView {

    private Context mContext;

    private int maxHeight = 0;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);

    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);

        // Reads index 0 of the MaxHeightScrollView styleable as a dimension, keeping 0 when it is
        // absent.
        maxHeight = a.getLayoutDimension(0, maxHeight);

        a.recycle();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the new cap apply on the next measure pass.
        requestLayout();
    }

    @SuppressWarnings("deprecation")
    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // A null context throws here, and the parent's own height spec is used unchanged.
        try {
            // 未设置最大高度时默认取屏幕高度的 2/5
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // Division comes first: 1920 px gives 384 * 2 = 768, and 1921 px also gives 768.
            int realMaxHeight = maxHeight == 0?dm.heightPixels/5*2:maxHeight;
            int maxHeightMeasureSpec =  MeasureSpec.makeMeasureSpec(realMaxHeight, MeasureSpec.AT_MOST);
            // The parent's own height limit is replaced, not combined with the cap.
            heightMeasureSpec = maxHeightMeasureSpec;

        }catch (Exception e){
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}

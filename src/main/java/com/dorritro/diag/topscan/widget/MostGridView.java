/*
 * Grid view that measures its height against a huge AT_MOST limit so that every row is laid out at
 * full height, and it reports two columns.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MostGridView extends GridView {

    public MostGridView(Context context) {
        super(context);
    }

    public MostGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MostGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度使用最大值AT_MOST测量，使所有条目都展开显示
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // expandSpec's size, Integer.MAX_VALUE >> 2 (536870911), fits in the bits MeasureSpec
        // keeps beside its two mode bits.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public int getNumColumns() {
        return 2;
    }
}

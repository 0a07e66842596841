/*
 * A HorizontalScrollView subclass that adds no behaviour of its own; it only passes its
 * constructor arguments on to the platform class.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of the model query result table (activity_model_query_result).
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {
    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the view is inflated from XML.
     */
    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

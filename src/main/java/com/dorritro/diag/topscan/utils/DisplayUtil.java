package com.dorritro.diag.topscan.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Column widths for views inside horizontal LinearLayouts: the engine sends each column's share
 * as a weight.
 */
public class DisplayUtil {

    /**
     * Gives the view a width share of weight, keeping its height (wrap_content when it has none).
     */
    public static void setWeight(View view, int weight) {
        ViewGroup.LayoutParams old = view.getLayoutParams();
        int height = old == null ? ViewGroup.LayoutParams.WRAP_CONTENT : old.height;
        LinearLayout.LayoutParams params;
        if (old instanceof LinearLayout.LayoutParams) {
            params = (LinearLayout.LayoutParams) old;
            params.width = 0;
            params.weight = weight;
        } else {
            params = new LinearLayout.LayoutParams(0, height, weight);
        }
        view.setLayoutParams(params);
    }

    /**
     * Gives a list cell a width share of weight; the cell fills the row's height.
     */
    public static void setListWeight(View view, int weight) {
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight));
    }
}

/*
 * Custom view that shows up to three text labels, revealing as many as the length of the array
 * passed to setData. The constructor inflates the row layout into this view and starts with every
 * label hidden, and setData then switches each label to visible or invisible.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorritro.diag.topscan.R;

public class HomeViewPageItem extends ConstraintLayout {

    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;

    public HomeViewPageItem(Context context) {
        super(context);
        // attachToRoot is true, so the layout's children become children of this ConstraintLayout
        // and findViewById can locate them right away.
        LayoutInflater.from(context).inflate(R.layout.item_home_viewpage, this, true);
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);

        // INVISIBLE keeps each label's space in the layout, so the row's size does not change when
        // labels appear later.
        tv_one.setVisibility(INVISIBLE);
        tv_two.setVisibility(INVISIBLE);
        tv_three.setVisibility(INVISIBLE);
    }

    /**
     * Only the array length is read, never the element values; a length of 0 or more than 3 falls
     * to the last branch and shows all three labels.
     */
    public void setData(@NonNull Integer[] ecuType) {

        if (ecuType.length == 1) {
            tv_one.setVisibility(VISIBLE);
            tv_two.setVisibility(INVISIBLE);
            tv_three.setVisibility(INVISIBLE);
        } else if (ecuType.length == 2) {
            tv_one.setVisibility(VISIBLE);
            tv_two.setVisibility(VISIBLE);
            tv_three.setVisibility(INVISIBLE);
        } else {
            tv_one.setVisibility(VISIBLE);
            tv_two.setVisibility(VISIBLE);
            tv_three.setVisibility(VISIBLE);
        }
    }

}

/*
 * Table cell that shows a title and one or two measured values with a unit, each value in 14sp
 * bold and the unit in 11sp after a space. Every constructor needs the value arguments, so it is
 * built from code. With hasAfter false, the after column and its divider are hidden and only
 * value2 is shown, written into tv_before_title. With hasAfter true, value1 and value2 fill the
 * before and after value views.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.dorritro.diag.topscan.R;

public class ReportAdasTableView extends ConstraintLayout {

    private View line_after;
    private TextView tv_before_title;
    private TextView tv_after_title;
    private TextView mTvValueBefore;
    private TextView mTvValueAfter;
    private TextView tv_title;

    public ReportAdasTableView(Context context, boolean hasAfter, String title, String unit, String value1, String value2) {
        // Each shorter constructor fills in null attributes, style attribute 0 and style resource
        // 0, so all setup lives in the last one.
        this(context, null, hasAfter, title, unit, value1, value2);
    }

    public ReportAdasTableView(Context context, AttributeSet attrs,boolean hasAfter, String title, String unit, String value1, String value2) {
        this(context, attrs, 0, hasAfter, title, unit, value1, value2);
    }

    public ReportAdasTableView(Context context, AttributeSet attrs,  int defStyleAttr, boolean hasAfter, String title, String unit, String value1, String value2) {
        this(context, attrs, defStyleAttr, 0, hasAfter, title, unit, value1, value2);
    }

    public ReportAdasTableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean hasAfter, String title, String unit, String value1, String value2) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with attachToRoot true makes this view the parent, so the findViewById calls
        // below search the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_report_adas_result_table, this, true);

        line_after = findViewById(R.id.line_after);
        tv_before_title = findViewById(R.id.tv_before_title);
        tv_after_title = findViewById(R.id.tv_after_title);
        mTvValueBefore = findViewById(R.id.tv_value_before);
        mTvValueAfter = findViewById(R.id.tv_value_after);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        if (!hasAfter){
            tv_after_title.setVisibility(GONE);
            mTvValueAfter.setVisibility(GONE);
            line_after.setVisibility(GONE);
            // value1 is ignored on this path. Example: value2 "" with unit "mm" gives "- mm", and
            // value2 "3.2" with a null unit gives "3.2 " with a trailing space.
            SpanUtils.with(tv_before_title)
                    .append(TextUtils.isEmpty(value2) ? "-" : value2)
                    .setFontSize(SizeUtils.sp2px(14))
                    .setTypeface(Typeface.DEFAULT_BOLD)
                    .append(" " + (TextUtils.isEmpty(unit)?"":unit))
                    .setFontSize(SizeUtils.sp2px(11))
                    .create();
        } else {
            // Each setFontSize or setTypeface styles the text appended just before it, so the
            // value is bold at 14sp and the unit is 11sp.
            SpanUtils.with(mTvValueBefore)
                    .append(TextUtils.isEmpty(value1) ? "-" : value1)
                    .setTypeface(Typeface.DEFAULT_BOLD)
                    .setFontSize(SizeUtils.sp2px(14))
                    .append(" " + (TextUtils.isEmpty(unit)?"":unit))
                    .setFontSize(SizeUtils.sp2px(11))
                    .create();

            SpanUtils.with(mTvValueAfter)
                    .append(TextUtils.isEmpty(value2) ? "-" : value2)
                    .setTypeface(Typeface.DEFAULT_BOLD)
                    .setFontSize(SizeUtils.sp2px(14))
                    .append(" " + (TextUtils.isEmpty(unit)?"":unit))
                    .setFontSize(SizeUtils.sp2px(11))
                    .create();
        }


    }
}

/*
 * Feeds a list or grid with the rows of a calibration parameter table. getView builds or reuses a
 * horizontal row of three equal-width TextViews and fills them from one DSBean. Null and empty
 * strings are treated alike throughout by text().
 */
package com.dorritro.diag.topscan.module.diagnose.report;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameter table of an ADAS calibration result in a report: one grid row per parameter with
 * three columns, name, value with unit, and the reference (the reference text, else min~max).
 */
public class CalibrationParmTableRowAdapter extends BaseAdapter {
    private final Context context;
    private final List<AdasResult.DSBean> list;

    public CalibrationParmTableRowAdapter(Context context, List<AdasResult.DSBean> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AdasResult.DSBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // Only a recycled row with exactly three cells is reused; anything else gets a fresh row,
        // so getChildAt(0..2) below always finds TextViews.
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 3) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < 3; i++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER_VERTICAL);
                cell.setTextColor(context.getColor(R.color.txt_333));
                // Width 0 with weight 1 splits the row into three equal columns whatever the text
                // lengths.
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        AdasResult.DSBean bean = getItem(position);
        ((TextView) row.getChildAt(0)).setText(text(bean.getDSName()));
        String unit = text(bean.getDSUnit());
        ((TextView) row.getChildAt(1)).setText(unit.isEmpty() ? text(bean.getDSValue()) : text(bean.getDSValue()) + " " + unit);
        String reference = text(bean.getDSReference());
        // The min~max fallback is used when the reference text is empty and at least one bound is
        // present. For example, min "0" and max "5" give "0~5", and min "0" alone gives "0~". When
        // both bounds are empty, the cell stays blank.
        if (reference.isEmpty() && !(text(bean.getDSReferenceMin()).isEmpty() && text(bean.getDSReferenceMax()).isEmpty())) {
            reference = text(bean.getDSReferenceMin()) + "~" + text(bean.getDSReferenceMax());
        }
        ((TextView) row.getChildAt(2)).setText(reference);
        return row;
    }

    private static String text(String s) {
        // Maps both null and "" to "", so callers can concatenate and test isEmpty() without null
        // checks.
        return TextUtils.isEmpty(s) ? "" : s;
    }
}

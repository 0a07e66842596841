package com.dorritro.diag.topscan.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container a month page reports its selected row to (position within the month, or week row
 * when a neighbouring month's day was picked).
 */
public class CalendarLayout extends LinearLayout {

    private int selectedPosition = -1;
    private int selectedWeek = -1;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    final void updateSelectPosition(int position) {
        selectedPosition = position;
        selectedWeek = position / 7;
    }

    final void updateSelectWeek(int week) {
        selectedWeek = week;
    }
}

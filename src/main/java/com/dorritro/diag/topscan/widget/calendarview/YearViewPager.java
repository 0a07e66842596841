package com.dorritro.diag.topscan.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Part of the calendar's layout (cv_layout_calendar_view). This calendar shows months only, so
 * CalendarView keeps this pager hidden.
 */
public final class YearViewPager extends ViewPager {

    public YearViewPager(Context context) {
        super(context);
    }

    public YearViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Holds the settings and state that a CalendarView shares with its month pager and month pages:
 * layout sizes, colours, the allowed year span, today's date, the selected day, the marked-day map
 * and the listeners. The constructor fills in today's date from the system clock. It starts the
 * selection as a separate object with the same date. Fields without the private modifier are read
 * directly by the other calendar classes; for example, MonthViewPager reads mSelectedCalendar and
 * mMonthChangeListener.
 */
package com.dorritro.diag.topscan.widget.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import java.util.Date;
import java.util.Map;

/**
 * Settings and state shared by a CalendarView and its month pages.
 */
final class CalendarViewDelegate {

    /**
     * Month page show modes: 0 all six rows with neighbouring days, 1 only this month's days,
     * 2 as many rows as the month needs.
     */
    private int monthViewShowMode = 0;
    /**
     * First day of the week: 1 Sunday, 2 Monday, 7 Saturday.
     */
    private int weekStart = 1;
    private int calendarPaddingLeft = 0;
    private int calendarPaddingRight = 0;
    private int schemeThemeColor = Color.parseColor("#3E83F5");
    /**
     * In pixels, set from 46dp in the constructor; MonthViewPager makes its height six of these.
     */
    private int calendarItemHeight;
    /**
     * In pixels, set from 15sp in the constructor.
     */
    private int dayTextSize;
    private boolean preventLongPressedSelected = true;
    /**
     * Null until setMonthViewClass is called, and while null MonthViewPager reports zero pages.
     * Pages are built by reflection, so the class must be a BaseMonthView with a public (Context)
     * constructor.
     */
    private Class<?> monthViewClass;

    /**
     * Inclusive year span; with 1971 to 2055 MonthViewPager has 12 * 85 = 1020 pages.
     */
    private final int minYear = 1971;
    private final int maxYear = 2055;

    private final Calendar mCurrentDate = new Calendar();
    Calendar mSelectedCalendar;
    /**
     * Keyed by Calendar.toString(); may be null, which getSchemeCalendar treats as no marks.
     */
    Map<String, Calendar> mSchemeDatesMap;

    CalendarView.OnCalendarInterceptListener mCalendarInterceptListener;
    CalendarView.OnCalendarSelectListener mCalendarSelectListener;
    CalendarView.OnInnerDateSelectedListener mInnerListener;
    CalendarView.OnCalendarLongClickListener mCalendarLongClickListener;
    CalendarView.OnMonthChangeListener mMonthChangeListener;

    CalendarViewDelegate(Context context) {
        // Converts 46dp to pixels for this screen; the int cast drops any fraction.
        calendarItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, context.getResources().getDisplayMetrics());
        dayTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        Date date = new Date();
        // Year, month and day all come from the same Date object, so the three parts agree.
        mCurrentDate.setYear(CalendarUtil.getDate("yyyy", date));
        mCurrentDate.setMonth(CalendarUtil.getDate("MM", date));
        mCurrentDate.setDay(CalendarUtil.getDate("dd", date));
        mCurrentDate.setCurrentDay(true);
        mCurrentDate.setCurrentMonth(true);
        // A separate object rather than a reference to mCurrentDate, so changing the selection
        // never alters today's date.
        mSelectedCalendar = new Calendar();
        mSelectedCalendar.setYear(mCurrentDate.getYear());
        mSelectedCalendar.setMonth(mCurrentDate.getMonth());
        mSelectedCalendar.setDay(mCurrentDate.getDay());
        mSelectedCalendar.setCurrentDay(true);
        mSelectedCalendar.setCurrentMonth(true);
    }

    int getMonthViewShowMode() {
        return monthViewShowMode;
    }

    int getWeekStart() {
        return weekStart;
    }

    int getCalendarPaddingLeft() {
        return calendarPaddingLeft;
    }

    int getCalendarPaddingRight() {
        return calendarPaddingRight;
    }

    int getSchemeThemeColor() {
        return schemeThemeColor;
    }

    int getCalendarItemHeight() {
        return calendarItemHeight;
    }

    int getDayTextSize() {
        return dayTextSize;
    }

    boolean isPreventLongPressedSelected() {
        return preventLongPressedSelected;
    }

    Class<?> getMonthViewClass() {
        return monthViewClass;
    }

    void setMonthViewClass(Class<?> monthViewClass) {
        this.monthViewClass = monthViewClass;
    }

    int getMinYear() {
        return minYear;
    }

    int getMaxYear() {
        return maxYear;
    }

    /**
     * Returns the shared object itself, so any change a caller makes is seen by every other
     * reader.
     */
    Calendar getCurrentDay() {
        return mCurrentDate;
    }

    /**
     * The marked calendar for the same day, or null.
     */
    Calendar getSchemeCalendar(Calendar day) {
        // Matches by the toString() key, so two different objects for the same day find the same
        // entry; a null map returns null without calling toString.
        return mSchemeDatesMap == null ? null : mSchemeDatesMap.get(day.toString());
    }
}

/*
 * View that wraps a month pager inflated from its layout and drives it through one
 * CalendarViewDelegate, which holds today, the selected day, the marks map and the listeners.
 * Public calls write to the delegate and then ask the pager to refresh its pages. The inner
 * listener installed in the constructor records a selection and refreshes the pages the same way.
 */
package com.dorritro.diag.topscan.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorritro.diag.topscan.databinding.CvLayoutCalendarViewBinding;

import java.util.List;
import java.util.Map;

/**
 * Month calendar: swipe or scroll between months, tap a day to select it, mark days with
 * schemes. Pages are drawn by the month view class set with setMonthView; until it is set the
 * calendar shows no pages.
 */
public class CalendarView extends FrameLayout {

    private final CalendarViewDelegate mDelegate;
    private final MonthViewPager mMonthPager;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new CalendarViewDelegate(context);
        CvLayoutCalendarViewBinding binding = CvLayoutCalendarViewBinding.inflate(LayoutInflater.from(context), this);
        // Only the month pager is used; the week pager and selection layout are hidden.
        binding.vpWeek.setVisibility(View.GONE);
        binding.selectLayout.setVisibility(View.GONE);
        mMonthPager = binding.vpMonth;
        mDelegate.mInnerListener = (calendar, isClick) -> {
            mDelegate.mSelectedCalendar = calendar;
            mMonthPager.updateSelected();
        };
        mMonthPager.setup(mDelegate);
    }

    /**
     * The class that draws a month page; it needs a (Context) constructor.
     */
    public void setMonthView(Class<?> cls) {
        // Setting the class already in use, or null, does nothing, so the pages are not rebuilt.
        if (cls == null || cls.equals(mDelegate.getMonthViewClass())) {
            return;
        }
        mDelegate.setMonthViewClass(cls);
        mMonthPager.updateMonthViewClass();
    }

    public void scrollToPre() {
        // Moves one page with animation; ViewPager clamps an index past either end, so at the
        // first or last page nothing moves.
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() - 1, true);
    }

    public void scrollToNext() {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() + 1, true);
    }

    /**
     * Selects the day and shows its month.
     */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // The day is built by hand with its flags and marks, so getSelectedCalendar returns the
        // same data a page's own day carries.
        calendar.setCurrentMonth(true);
        calendar.setCurrentDay(calendar.isSameDay(mDelegate.getCurrentDay()));
        calendar.mergeScheme(mDelegate.getSchemeCalendar(calendar));
        mDelegate.mSelectedCalendar = calendar;
        // The jump is not animated, and updateSelected runs after it so the pages mark the new
        // day.
        mMonthPager.setCurrentItem(mMonthPager.getPosition(year, month), false);
        mMonthPager.updateSelected();
    }

    public int getCurYear() {
        // Today's year from the delegate, not the shown or selected month.
        return mDelegate.getCurrentDay().getYear();
    }

    public int getCurMonth() {
        return mDelegate.getCurrentDay().getMonth();
    }

    public Calendar getSelectedCalendar() {
        return mDelegate.mSelectedCalendar;
    }

    /**
     * Marks days; the map's keys are Calendar.toString() of its values.
     */
    public void setSchemeDate(Map<String, Calendar> map) {
        // The map itself is stored, not copied.
        mDelegate.mSchemeDatesMap = map;
        mMonthPager.updateScheme();
    }

    /**
     * The marks on the given day, or null when it has none.
     */
    public List<Calendar.Scheme> getSchemes(Calendar calendar) {
        Calendar marked = mDelegate.getSchemeCalendar(calendar);
        // Null both when the day has no entry in the map and when its entry carries no list.
        return marked == null ? null : marked.getSchemes();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mDelegate.mCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mDelegate.mMonthChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        /**
         * A true result here makes BaseView.onCalendarIntercept report the day as intercepted.
         */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    interface OnInnerDateSelectedListener {
        void onMonthDateSelected(Calendar calendar, boolean isClick);
    }
}

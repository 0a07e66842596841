package com.dorritro.diag.topscan.widget.calendarview;

import android.content.Context;

/**
 * A month page: six rows of seven days.
 */
public abstract class BaseMonthView extends BaseView {

    MonthViewPager mMonthViewPager;

    protected int mYear;
    protected int mMonth;
    protected int mLineCount;
    /**
     * How many days of the next month the grid shows at its end.
     */
    protected int mNextDiff;

    public BaseMonthView(Context context) {
        super(context);
    }

    final void initMonthWithDate(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems = CalendarUtil.initCalendarForMonthView(year, month, mDelegate.getCurrentDay(), mDelegate.getWeekStart());
        int daysBefore = CalendarUtil.getMonthViewStartDiff(year, month, mDelegate.getWeekStart());
        int monthDays = CalendarUtil.getMonthDaysCount(year, month);
        mNextDiff = mItems.size() - daysBefore - monthDays;
        mLineCount = mDelegate.getMonthViewShowMode() == 2 ? (daysBefore + monthDays + 6) / 7 : 6;
        updateScheme();
        updateSelected();
        requestLayout();
        invalidate();
    }

    /**
     * Copies the delegate's marks onto this page's days.
     */
    final void updateScheme() {
        if (mItems == null) {
            return;
        }
        for (Calendar calendar : mItems) {
            calendar.mergeScheme(mDelegate.getSchemeCalendar(calendar));
        }
        invalidate();
    }

    /**
     * Points mCurrentItem at the delegate's selected day when it is in this month.
     */
    final void updateSelected() {
        mCurrentItem = -1;
        if (mItems == null || mDelegate.mSelectedCalendar == null) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            if (calendar.isCurrentMonth() && calendar.isSameDay(mDelegate.mSelectedCalendar)) {
                mCurrentItem = i;
                break;
            }
        }
        invalidate();
    }

    /**
     * The day under the last touch point, or null outside the grid.
     */
    protected Calendar getIndex() {
        if (mItemWidth == 0 || mItemHeight == 0 || mItems == null) {
            return null;
        }
        if (mX <= mDelegate.getCalendarPaddingLeft() || mX >= getWidth() - mDelegate.getCalendarPaddingRight()) {
            return null;
        }
        int column = (int) (mX - mDelegate.getCalendarPaddingLeft()) / mItemWidth;
        if (column >= 7) {
            column = 6;
        }
        int row = (int) mY / mItemHeight;
        int index = row * 7 + column;
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lines = mLineCount == 0 ? 6 : mLineCount;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(lines * mItemHeight, MeasureSpec.EXACTLY));
    }
}

/*
 * Pages through every month from the delegate's minimum year to its maximum year, one page per
 * month, with page index = (year - minYear) * 12 + month - 1. setup must run before the pager is
 * measured or populated, because onMeasure and the adapter read the delegate. setup installs a
 * listener that reports each page change as a year and month, then sets the adapter and jumps to
 * the selected month without animation. The adapter builds each page by reflection from the
 * delegate's month view class and drops all pages on every data change. updateScheme and
 * updateSelected forward only to pages that are currently attached.
 */
package com.dorritro.diag.topscan.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages of months from the delegate's first to last year; each page is an instance of the
 * month view class the CalendarView was given.
 */
public final class MonthViewPager extends ViewPager {

    private CalendarViewDelegate mDelegate;
    private int mMonthCount;

    public MonthViewPager(Context context) {
        this(context, null);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        // With 1971 to 2055 this is 12 * 85 = 1020 pages.
        mMonthCount = 12 * (delegate.getMaxYear() - delegate.getMinYear() + 1);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mDelegate.mMonthChangeListener != null) {
                    mDelegate.mMonthChangeListener.onMonthChange(getYear(position), getMonth(position));
                }
            }
        });
        setAdapter(new MonthAdapter());
        setCurrentItem(getPosition(delegate.mSelectedCalendar.getYear(), delegate.mSelectedCalendar.getMonth()), false);
    }

    /**
     * Rebuilds the pages, e.g. after the month view class changed.
     */
    void updateMonthViewClass() {
        // A new adapter replaces every existing page, so pages built from the old class are
        // removed; the pager then returns to the selected month.
        setAdapter(new MonthAdapter());
        setCurrentItem(getPosition(mDelegate.mSelectedCalendar.getYear(), mDelegate.mSelectedCalendar.getMonth()), false);
    }

    int getYear(int position) {
        // Integer division gives the year: position 13 gives 1971 + 13 / 12 = 1972.
        return mDelegate.getMinYear() + position / 12;
    }

    int getMonth(int position) {
        // Position 13 gives 13 % 12 + 1 = 2, so page 13 is February 1972.
        return position % 12 + 1;
    }

    int getPosition(int year, int month) {
        // Inverse of getYear and getMonth: (1972 - 1971) * 12 + 2 - 1 = 13.
        return (year - mDelegate.getMinYear()) * 12 + month - 1;
    }

    void updateScheme() {
        // Visits only attached children, meaning the pages ViewPager keeps alive around the
        // current one. Each child must be a BaseMonthView for the cast to succeed.
        for (int i = 0; i < getChildCount(); i++) {
            ((BaseMonthView) getChildAt(i)).updateScheme();
        }
    }

    void updateSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            ((BaseMonthView) getChildAt(i)).updateSelected();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always six rows of item height, whatever the month; the parent's height spec is replaced
        // by an exact one.
        int height = 6 * mDelegate.getCalendarItemHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private final class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports zero pages until a month view class is set, so no reflection runs without a
            // class.
            return mDelegate.getMonthViewClass() == null ? 0 : mMonthCount;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged
            // or a new adapter.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseMonthView view;
            try {
                // getConstructor finds only public constructors. Any failure here, including a
                // ClassCastException for a class that is not a BaseMonthView, is wrapped in the
                // IllegalStateException below.
                view = (BaseMonthView) mDelegate.getMonthViewClass().getConstructor(Context.class).newInstance(getContext());
            } catch (Exception e) {
                throw new IllegalStateException("month view class needs a (Context) constructor", e);
            }
            // The pager and the delegate are attached before initMonthWithDate, so the page
            // already has them when it receives its month.
            view.mMonthViewPager = MonthViewPager.this;
            view.setup(mDelegate);
            // The tag holds the page index.
            view.setTag(position);
            view.initMonthWithDate(getYear(position), getMonth(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

/*
 * Draws one month as a grid of mLineCount rows of seven day cells, taken from mItems in row-major
 * order, and turns taps on those cells into a selection. Painting of each cell is left to
 * subclasses through onDrawSelected, onDrawScheme and onDrawText, which draw calls with the cell's
 * top-left corner. onClick and onLongClick run the same selection steps: store mCurrentItem, page
 * mMonthViewPager when the day belongs to a neighbouring month, then notify the delegate's
 * listeners and mParentLayout. A nested ExploreByTouchHelper exposes each cell as a virtual
 * accessibility node whose id is its index in mItems, and it maps that node's click action back
 * onto onClick.
 */
package com.dorritro.diag.topscan.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.dorritro.diag.topscan.R;

import java.util.List;

/**
 * 月视图
 */
public abstract class MonthView extends BaseMonthView {
    /**
     * Created at field initialisation, so it already exists when the constructor registers it as
     * the accessibility delegate.
     */
    private final MonthExploreByTouchHelper mMonthExploreHelper = new MonthExploreByTouchHelper(this);

    public MonthView(Context context) {
        super(context);
        // With this helper as delegate and hover events forwarded to it, screen readers can
        // address single days instead of the whole view.
        ViewCompat.setAccessibilityDelegate(this, mMonthExploreHelper);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Accessibility queries can arrive before onDraw has set mItemWidth, so the width is derived
     * here the same way. For example, 1080 px wide with 30 px padding on each side gives (1080 -
     * 60) / 7 = 145, and the 5 px remainder is left unassigned. Without a delegate or before
     * layout, the earlier value stays.
     */
    private void ensureItemWidthForA11y() {
        if (mDelegate == null) return;
        if (getWidth() <= 0) return;
        mItemWidth = (getWidth() - mDelegate.getCalendarPaddingLeft() - mDelegate.getCalendarPaddingRight()) / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no rows there is nothing to lay out or draw.
        if (mLineCount == 0) {
            return;
        }

        mItemWidth = (getWidth() - mDelegate.getCalendarPaddingLeft() - mDelegate.getCalendarPaddingRight()) / 7;

        onPreviewHook();

        // i walks mItems row by row. get(i) runs before any mode check, so mItems must hold at
        // least mLineCount * 7 entries.
        int count = mLineCount * 7;
        int i = 0;
        for (int j = 0; j < mLineCount; j++) {
            for (int k = 0; k < 7; k++) {
                Calendar calendar = mItems.get(i);
                //如果显示模式为仅显示当前月
                if (mDelegate.getMonthViewShowMode() == 1) {
                    if (i > mItems.size() - mNextDiff) {
                        return;
                    }
                    if (!calendar.isCurrentMonth()) {
                        ++i;
                        continue;
                    }
                }
                //如果显示模式为自适应月份行数
                else if (mDelegate.getMonthViewShowMode() == 2) {
                    if (i >= count) {
                        return;
                    }
                }

                draw(canvas, calendar, j, k, i);

                ++i;
            }
        }
    }

    /**
     * 绘制一项的内容
     * @param canvas
     * @param calendar
     * @param j 行
     * @param k 列
     * @param i 项的下标
     */
    private void draw(Canvas canvas, Calendar calendar, int j, int k, int i) {
        // Top-left corner of the cell. For example, column 3, row 2 with width 145, height 120 and
        // left padding 30 gives x = 465, y = 240.
        int x = k * mItemWidth + mDelegate.getCalendarPaddingLeft();
        int y = j * mItemHeight;//背景的矩形顶部坐标
        onLoopStart(x, y);

        //是否是选中项
        boolean isSelected = i == mCurrentItem;
        boolean isDrawSign = calendar.hasScheme();
        if (isDrawSign) {
            // onDrawSelected runs only for the selected cell. A scheme day gets its marker when it
            // is not selected, or when it is selected and onDrawSelected returns true to let the
            // marker draw over the selection.
            if ((isSelected && onDrawSelected(canvas, calendar, x, y, true)) || !isSelected) {
                // A scheme color of 0 falls back to the delegate's theme color.
                mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : mDelegate.getSchemeThemeColor());
                onDrawScheme(canvas, calendar, x, y);
            }
        } else {
            if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
        }
        // Text is drawn last so it stays above the selection and scheme backgrounds.
        onDrawText(canvas, calendar, x, y, isDrawSign, isSelected);
    }


    @Override
    public void onClick(View view) {
        // isClick gates this handler; the accessibility helper sets it before calling
        // performClick.
        if (!isClick) {
            return;
        }
        Calendar calendar = getIndex();
        if (calendar == null) {
            return;
        }

        // In mode 1, days from adjacent months are blank, so taps on them are ignored.
        if (mDelegate.getMonthViewShowMode() == 1
                && !calendar.isCurrentMonth()) {
            return;
        }

        if (onCalendarIntercept(calendar)) {
            mDelegate.mCalendarInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }

        // Out-of-range days are reported and leave the selection unchanged.
        if (!isInRange(calendar)) {
            //超出日期范围
            if (mDelegate.mCalendarSelectListener != null) {
                mDelegate.mCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        mCurrentItem = mItems.indexOf(calendar);
        // mCurrentItem is stored first so this check uses the tapped position. A
        // neighbouring-month day in the first row (index below 7) moves the pager back one page,
        // and any later index moves it forward. For example, index 3 pages back and index 36 pages
        // ahead.
        if (!calendar.isCurrentMonth() && mMonthViewPager != null) {
            int currentPosition = mMonthViewPager.getCurrentItem();
            if (mCurrentItem < 7) {
                mMonthViewPager.setCurrentItem(currentPosition - 1);
            } else {
                mMonthViewPager.setCurrentItem(currentPosition + 1);
            }
        }

        if (mDelegate.mInnerListener != null) {
            mDelegate.mInnerListener.onMonthDateSelected(calendar, true);
        }

        // A current-month day updates the parent by its position. A neighbouring-month day updates
        // it by week number, computed with the delegate's week start.
        if (mParentLayout != null) {
            if (calendar.isCurrentMonth()) {
                mParentLayout.updateSelectPosition(mItems.indexOf(calendar));
            } else {
                mParentLayout.updateSelectWeek(CalendarUtil.getWeekFromDayInMonth(calendar, mDelegate.getWeekStart()));
            }
        }

        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    /**
     * Returns false, so the long press is not consumed, when no long-click listener is set, clicks
     * are gated off, no day is under the touch, an adjacent-month day is pressed in mode 1, or the
     * day is intercepted.
     */
    @Override
    public boolean onLongClick(View view) {
        Calendar index;
        if (mDelegate.mCalendarLongClickListener == null // 不用处理
                || !isClick //避免事件传递
                || (index = getIndex()) == null) {
            return false;
        }

        if (mDelegate.getMonthViewShowMode() == 1
                && !index.isCurrentMonth()) {
            return false;
        }

        if (onCalendarIntercept(index)) {
            mDelegate.mCalendarInterceptListener.onCalendarInterceptClick(index, true);
            return false;
        }

        // Out-of-range presses and presses while selection is prevented are consumed, but they
        // only fire long-click callbacks and leave the selection untouched.
        if (!isInRange(index)) {
            if (mDelegate.mCalendarLongClickListener != null) {
                mDelegate.mCalendarLongClickListener.onCalendarLongClickOutOfRange(index);
            }
            return true;
        }

        if (mDelegate.isPreventLongPressedSelected()) {
            if (mDelegate.mCalendarLongClickListener != null) {
                mDelegate.mCalendarLongClickListener.onCalendarLongClick(index);
            }
            return true;
        }

        // Runs the same selection steps as onClick, then fires the long-click callback and redraws
        // with the new mCurrentItem.
        mCurrentItem = mItems.indexOf(index);
        if (!index.isCurrentMonth() && mMonthViewPager != null) {
            int currentPosition = mMonthViewPager.getCurrentItem();
            if (mCurrentItem < 7) {
                mMonthViewPager.setCurrentItem(currentPosition - 1);
            } else {
                mMonthViewPager.setCurrentItem(currentPosition + 1);
            }
        }

        if (mDelegate.mInnerListener != null) {
            mDelegate.mInnerListener.onMonthDateSelected(index, true);
        }

        if (mParentLayout != null) {
            if (index.isCurrentMonth()) {
                mParentLayout.updateSelectPosition(mItems.indexOf(index));
            } else {
                mParentLayout.updateSelectWeek(CalendarUtil.getWeekFromDayInMonth(index, mDelegate.getWeekStart()));
            }
        }

        if (mDelegate.mCalendarSelectListener != null) {
            mDelegate.mCalendarSelectListener.onCalendarSelect(index, true);
        }

        if (mDelegate.mCalendarLongClickListener != null) {
            mDelegate.mCalendarLongClickListener.onCalendarLongClick(index);
        }

        invalidate();
        return true;
    }

    /**
     * 绘制选中的日期
     * @param canvas
     * @param calendar
     * @param x 日历Card x起点坐标
     * @param y 日历Card y起点坐标
     * @param hasScheme hasScheme 是否是标记的日期
     * @return 是否继续绘制onDrawScheme
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /**
     * 绘制标记的事件日期
     *
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /**
     * 绘制日历文本
     *
     * @param canvas          canvas
     * @param calendar        日历calendar
     * @param x               日历Card x起点坐标
     * @param y               日历Card y起点坐标
     * @param hasScheme       是否是标记的日期
     * @param isSelected      是否选中
     */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                                       boolean hasScheme, boolean isSelected);

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        // Hover events go to the helper first so touch exploration can focus single days.
        // Unhandled ones fall through to normal view handling.
        if (mMonthExploreHelper.dispatchHoverEvent(event)) {
            return true;
        }
        return super.dispatchHoverEvent(event);
    }

    /**
     * 月视图无障碍访问辅助类
     */
    private final class MonthExploreByTouchHelper extends ExploreByTouchHelper {
        /**
         * Bound to this month view as its host.
         */
        MonthExploreByTouchHelper(View host) {
            super(host);
        }

        @Override
        protected int getVirtualViewAt(float x, float y) {
            if (mDelegate == null || mItems == null || mItems.isEmpty()) {
                return ExploreByTouchHelper.INVALID_ID;
            }

            ensureItemWidthForA11y();
            if (mItemWidth == 0 || mItemHeight == 0) {
                return ExploreByTouchHelper.INVALID_ID;
            }

            // Points on the left or right padding map to no day.
            if (x <= mDelegate.getCalendarPaddingLeft() || x >= getWidth() - mDelegate.getCalendarPaddingRight()) {
                return ExploreByTouchHelper.INVALID_ID;
            }

            // Integer division picks the column and row. For example, with padding 30, width 145
            // and height 120, the point x = 500, y = 250 gives column 470 / 145 = 3, row 2 and
            // index 17. Points in the leftover pixels at the right edge are clamped to the last
            // column, and an index past the end of mItems returns INVALID_ID.
            int column = (int) (x - mDelegate.getCalendarPaddingLeft()) / mItemWidth;
            if (column >= 7) {
                column = 6;
            }
            int row = (int) y / mItemHeight;
            int index = row * 7 + column;
            if (index < 0 || index >= mItems.size()) {
                return ExploreByTouchHelper.INVALID_ID;
            }
            return index;
        }

        @Override
        protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            if (mItems == null) {
                return;
            }
            // Every item gets a virtual id equal to its index, including adjacent-month days that
            // mode 1 leaves blank.
            for (int i = 0; i < mItems.size(); i++) {
                virtualViewIds.add(i);
            }
        }

        @Override
        protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
            if (mDelegate == null || mItems == null) {
                return;
            }

            if (virtualViewId < 0 || virtualViewId >= mItems.size()) {
                return;
            }

            ensureItemWidthForA11y();
            // The bounds repeat the grid geometry used by draw, so the focus outline matches the
            // painted cell.
            int column = virtualViewId % 7;
            int row = virtualViewId / 7;
            int left = column * mItemWidth + mDelegate.getCalendarPaddingLeft();
            int top = row * mItemHeight;
            Rect bounds = new Rect(left, top, left + mItemWidth, top + mItemHeight);
            node.setBoundsInParent(bounds);

            Calendar calendar = mItems.get(virtualViewId);
            StringBuilder contentDescription = new StringBuilder();
            // The read-out order is the date, then today, then whether a report is marked
            // (scheme), then the selection state.
            contentDescription.append(getContext().getString(R.string.accessibility_calendar_day_label,
                    calendar.getYear(), calendar.getMonth(), calendar.getDay()));

            if (calendar.isCurrentDay()) {
                contentDescription.append(", ").append(getContext().getString(R.string.accessibility_calendar_today));
            }

            if (calendar.hasScheme()) {
                contentDescription.append(", ").append(getContext().getString(R.string.accessibility_calendar_has_report));
            } else {
                contentDescription.append(", ").append(getContext().getString(R.string.accessibility_calendar_no_report));
            }

            if (virtualViewId == mCurrentItem) {
                contentDescription.append(", ").append(getContext().getString(R.string.accessibility_selected));
            }
            node.setContentDescription(contentDescription.toString());
            // Reported as a clickable Button so screen readers announce it as actionable.
            node.setClassName(Button.class.getName());
            node.setClickable(true);
            node.setFocusable(true);
            node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
        }

        @Override
        protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
            // Only clicks are handled; other actions and invalid ids return false.
            if (action != AccessibilityNodeInfoCompat.ACTION_CLICK) {
                return false;
            }
            if (mDelegate == null || mItems == null) {
                return false;
            }
            if (virtualViewId < 0 || virtualViewId >= mItems.size()) {
                return false;
            }

            ensureItemWidthForA11y();
            if (mItemWidth == 0 || mItemHeight == 0) {
                return false;
            }

            // 以日期项中心作为点击坐标，模拟一次点击
            int column = virtualViewId % 7;
            int row = virtualViewId / 7;
            // The virtual click is replayed at the cell's centre. For example, column 3, row 2
            // with width 145, height 120 and padding 30 gives mX = 30 + 435 + 72.5 = 537.5 and mY
            // = 300. isClick is set because onClick returns early without it, and true is returned
            // once performClick has run, whether or not a day was then selected.
            mX = mDelegate.getCalendarPaddingLeft() + column * mItemWidth + mItemWidth / 2f;
            mY = row * mItemHeight + mItemHeight / 2f;
            isClick = true;
            performClick();
            return true;
        }
    }

}

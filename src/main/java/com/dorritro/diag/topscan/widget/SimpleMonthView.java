/*
 * Draws each day cell of a month grid as a centred day number, with a filled theme-coloured circle
 * behind today's date. onPreviewHook sets the radius and the text paints inherited from MonthView,
 * and onDrawText reads them along with the inherited cell size and baseline. The loop-start,
 * selection and scheme hooks draw nothing, so a day's look depends only on whether it is today, in
 * the shown month, or carries a scheme.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.calendarview.Calendar;
import com.dorritro.diag.topscan.widget.calendarview.MonthView;

public class SimpleMonthView extends MonthView {
    /**
     * Fill paint for today's circle; its colour is set in onPreviewHook.
     */
    private Paint mCurrentDayPaint = new Paint();
    private int mRadius;

    public SimpleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division truncates before doubling: a 103 by 120 cell gives 103 / 5 = 20, so the
        // radius is 40, a bit under half the shorter side so the circle stays inside the cell.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mCurDayTextPaint.setAntiAlias(true);
        mCurDayTextPaint.setColor(0xfffdfdfd);
        mCurDayTextPaint.setStyle(Paint.Style.FILL);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_theme));// 当前日期

        mSchemeTextPaint.setAntiAlias(true);
        mSchemeTextPaint.setColor(0xff333333);// 日期颜色
        mSchemeTextPaint.setStyle(Paint.Style.FILL);

        mOtherMonthTextPaint.setAntiAlias(true);
        mOtherMonthTextPaint.setColor(0xffdce3ea);// 非本月日期颜色
        mOtherMonthTextPaint.setStyle(Paint.Style.FILL);

        mCurMonthTextPaint.setAntiAlias(true);
        mCurMonthTextPaint.setColor(0xffa4b7cb);// 本月日期颜色
        mCurMonthTextPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onLoopStart(int x, int y) {
        return;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Returns false and draws no selection background.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        return;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is measured from the cell top, so adding y places the text in this cell;
        // cx is the horizontal centre shared by the text and the circle.
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        //绘制当前日期背景
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy, mRadius, mCurrentDayPaint);
        }
        // Today's text paint takes priority over every other case, so the number stays readable on
        // the circle; schemed days in the shown month use the scheme paint instead of the plain
        // month paint.
        if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}

package com.dorritro.diag.topscan.widget.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Base of a calendar page: the days it shows, the paints subclasses draw with, and click
 * tracking (the touch point picks the day).
 */
public abstract class BaseView extends View implements View.OnClickListener, View.OnLongClickListener {

    CalendarViewDelegate mDelegate;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();

    CalendarLayout mParentLayout;

    List<Calendar> mItems;

    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    float mX;
    float mY;
    boolean isClick = true;

    /**
     * Index in mItems of the selected day, -1 when the selected day is not on this page.
     */
    int mCurrentItem = -1;

    private static final int TOUCH_SLOP = 50;

    public BaseView(Context context) {
        super(context);
        Paint[] textPaints = {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint};
        for (Paint paint : textPaints) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(0xFF111111);
        }
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.LTGRAY);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        mItemHeight = delegate.getCalendarItemHeight();
        Paint[] textPaints = {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint};
        for (Paint paint : textPaints) {
            paint.setTextSize(delegate.getDayTextSize());
        }
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isClick && Math.abs(event.getY() - mY) > TOUCH_SLOP) {
                    isClick = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mX = event.getX();
                mY = event.getY();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called before each draw, when cell sizes are known; subclasses set up their paints here.
     */
    protected void onPreviewHook() {
    }

    /**
     * Called before each cell is drawn, with the cell's top-left corner.
     */
    protected void onLoopStart(int x, int y) {
    }

    /**
     * Whether an intercept listener blocks selecting this day.
     */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return mDelegate.mCalendarInterceptListener != null
                && mDelegate.mCalendarInterceptListener.onCalendarIntercept(calendar);
    }

    protected final boolean isInRange(Calendar calendar) {
        return calendar.getYear() >= mDelegate.getMinYear() && calendar.getYear() <= mDelegate.getMaxYear();
    }
}

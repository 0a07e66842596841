/*
 * Wraps an Android Dialog around a month calendar, with previous and next arrow buttons and a
 * label showing the displayed year and month. The constructor inflates the layout and binds the
 * views through initView, which also wires the calendar, and then sizes the window. The
 * month-change callback keeps the label in step with the calendar. The context must be an Activity
 * because the constructor casts it to read the display size.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.calendarview.CalendarView;

public class CalendarDialog {
    Context mContext;
    private Dialog mDialog = null;
    private ImageView btnLeft;
    private ImageView btnRight;
    private TextView tvDate;
    private CalendarView mCalendarView;

    public CalendarDialog(Context context) {
        this(context, "");
    }

    public CalendarDialog(Context context,
                          String message) {
        this(context, message, 0);
    }

    public CalendarDialog(Context context,
                          float heightPercent) {
        this(context,
                "",
                heightPercent);
    }

    public CalendarDialog(Context context,
                          String message,
                          float heightPercent) {
        this.mContext = context;

        mDialog = new Dialog(mContext, R.style.edit_speed_dialog);
        View mDialogView = View.inflate(mContext, R.layout.dialog_calendar, null);
        initView(mDialogView);
        mDialog.setContentView(mDialogView);
        // The cast throws ClassCastException when the context is not an Activity, for example an
        // application context.
        Display display = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
        // A fraction of 0 or less keeps the height given by the style and layout; 0.5 on a
        // 1920-pixel-high display gives 960.
        if (heightPercent > 0) {
            p.height = (int) (display.getHeight() * heightPercent);
        }
        mDialog.getWindow().setAttributes(p);
    }

    private void initView(View v){
        btnLeft = v.findViewById(R.id.btn_testing_date_left);
        btnRight = v.findViewById(R.id.btn_testing_date_right);
        tvDate = v.findViewById(R.id.tv_testing_date);
        mCalendarView = v.findViewById(R.id.cv_per_testing);
        initCalendar();
    }

    /**
     * 初始化日历:主要是获得当前系统年月
     */
    private void initCalendar(){
        // Called from initView, so every view is already bound when the listeners below are
        // attached.
        mCalendarView.setMonthView(SimpleMonthView.class);
        //上一个月
        btnLeft.setOnClickListener(v -> mCalendarView.scrollToPre());
        //下一个月
        btnRight.setOnClickListener(v -> mCalendarView.scrollToNext());

        // Fires after each month change, so the arrow handlers never have to update the label
        // themselves.
        mCalendarView.setOnMonthChangeListener((year,month)-> tvDate.setText(getCurYearAndCurMonth(year, month)));

        // Sets the first label from the calendar's current month, because the change listener only
        // reports later moves.
        tvDate.setText(getCurYearAndCurMonth(mCalendarView.getCurYear(), mCalendarView.getCurMonth()));

    }
    /**
     * Joins year and month with a slash and no zero padding, so month 3 appears as "/3" after the
     * year.
     */
    public String getCurYearAndCurMonth(int year,int month ) {

        String curYearStr = String.format("%s/%s", year, month);

        return curYearStr;
    }
    /*
     * 左边按钮点击事件
     */
    public CalendarDialog setOnLeftListener(View.OnClickListener listener) {
        // A non-null listener replaces the scroll-to-previous handler set in initCalendar; null
        // keeps that handler.
        if (listener != null) {
            btnLeft.setOnClickListener(listener);
        }
        return this;
    }

    /*
     * 右边按钮点击事件
     */
    public CalendarDialog setOnRightListener(View.OnClickListener listener) {
        // A non-null listener replaces the scroll-to-next handler; null keeps it.
        if (listener != null) {
            btnRight.setOnClickListener(listener);
        }
        return this;
    }
    public void show() {
        if (mDialog != null) {
            // Cancelable is set on every show, so the back key and outside taps close the dialog.
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (mDialog == null) {
            return false;
        } else {
            return mDialog.isShowing();
        }
    }


    public CalendarView getCalendarView() {
        return mCalendarView;
    }
}

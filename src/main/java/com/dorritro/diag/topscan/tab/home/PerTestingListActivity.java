/*
 * Shows saved performance-test reports one day at a time, with a calendar dialog that marks the
 * days holding reports. init reads the display unit, then loads the reports and attaches each one
 * as a scheme to its day's Calendar in the calendar view. initView reads calendarView, so initBean
 * must already have run. Every change of day goes through updateView: the arrow buttons step one
 * day, and a tap in the dialog jumps to a marked day. updateView asks the calendar view for that
 * day's schemes and parses each report's JSON for the adapter. mCurrentDate holds the displayed
 * day and carries the current-day flag.
 */
package com.dorritro.diag.topscan.tab.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.LoginNameUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.PerTestingReportDBBeanDao;
import com.dorritro.diag.topscan.tab.adapter.PerTestingReportAdapter;
import com.dorritro.diag.topscan.tab.bean.PerTestingReportBean;
import com.dorritro.diag.topscan.tab.bean.PerTestingReportDBBean;
import com.dorritro.diag.topscan.widget.CalendarDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diag.topscan.widget.calendarview.Calendar;
import com.dorritro.diag.topscan.widget.calendarview.CalendarUtil;
import com.dorritro.diag.topscan.widget.calendarview.CalendarView;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.SPUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 性能测试报告列表
 * */
public class PerTestingListActivity extends BaseActivity {
    /**
     * PerTestingListActivity_ViewBinding assigns these view fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.btn_testing_left)
    ImageView btnLeft;
    @BindView(R.id.btn_testing_right)
    ImageView btnRight;
    @BindView(R.id.tv_testing_date)
    TextView tvDate;
    @BindView(R.id.constraint_no_data)
    ConstraintLayout constraint_no_data;
    @BindView(R.id.rv_per_testing_report)
    RecyclerView rvReport;
    private String loginName;
    private CalendarDialog calendarDialog;
    private CalendarView calendarView; // 日期列表
    private Calendar today; // 当前日期
    /**
     * The displayed day. Arrow clicks and calendar taps replace it, and the old one has its
     * current-day flag cleared first.
     */
    private Calendar mCurrentDate;
    private PerTestingReportAdapter perTestingReportAdapter;
    /**
     * Reports loaded once by initBean, newest Dbid first.
     */
    private List<PerTestingReportDBBean> perTestingReportDBBeans;
    public static final String CALENDAR_IS_SELECTED = "isSelected";
    /**
     * Unit code from the "unit" preference, 0 by default; initRV passes it to the adapter.
     */
    private int unitType = 0;

    @Override
    protected void init() {
        setContentView(R.layout.activity_per_testing_list);
        // unitType must be read before initRV hands it to the adapter.
        getUnit();
        initBean();
    }

    /**
     * Loads this account's reports and attaches each to the calendar day it was made, so the
     * calendar marks those days and updateView can list them. loginName is read before
     * queryCurrReport because that query uses it to claim reports that have no DorritroId.
     */
    private void initBean() {
        // Keyed by the day Calendar's toString, so reports made on the same date share one
        // Calendar; for example, three reports on one day give one entry with three schemes.
        Map<String, Calendar> map = new HashMap<>();
        calendarDialog = new CalendarDialog(mContext);
        calendarView = calendarDialog.getCalendarView();
        loginName = LoginNameUtils.getLoginName();
        LLogNoWrite.w("bcf", TAG + "--loginName=" + loginName);
        perTestingReportDBBeans = queryCurrReport();
        for (int i = 0; i < perTestingReportDBBeans.size(); i++) {
            PerTestingReportDBBean bean = perTestingReportDBBeans.get(i);
            // Each scheme carries the database bean itself, which updateView later casts back from
            // getObj.
            Calendar calendar = getCalendar(bean.getCurrTime(), bean);
            Calendar.Scheme scheme = new Calendar.Scheme();
            scheme.setObj(bean);

            // For a day already in the map, the existing Calendar gets the extra scheme and the
            // freshly built one is dropped.
            if (map.containsKey(calendar.toString())) {
                map.get(calendar.toString()).addScheme(scheme);
            } else {
                calendar.addScheme(scheme);
                map.put(calendar.toString(), calendar);
            }
        }
        // From here the calendar view owns the report-to-day mapping that getSchemes reads back in
        // updateView.
        calendarView.setSchemeDate(map);
    }

    private void getUnit() {
        // The preference is stored as a string; an empty value leaves unitType at 0.
        String unit = (String) SPUtils.getInstance(mContext).get("unit", "0");
        if (!TextUtils.isEmpty(unit)) {
            unitType = Integer.parseInt(unit);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initRV();
        initCalendar();
        titleBar.setRightOnViewClickListener(new TitleBar.OnViewClickListener() {
            @Override
            public void onClick() {
                // Scrolling to mCurrentDate before show makes the dialog open on the day being
                // listed.
                if (calendarDialog != null) {
                    calendarView.scrollToCalendar(mCurrentDate.getYear(), mCurrentDate.getMonth(), mCurrentDate.getDay());
                    calendarDialog.show();
                }
            }
        });
        titleBar.setLeftOnViewClickListener(PerTestingListActivity.this::finish);
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Log.d("onCalendarSelect", "calendar = " + calendar.toString() +
                        "   isClick = " + isClick);
                Log.d("onCalendarSelect", "mCurrentDate = " + mCurrentDate);
                // Only user clicks on days that have reports react; programmatic selections and
                // empty days change nothing.
                if (isClick && calendar.hasScheme()) {
                    // CalendarUtil.compareTo returns 0 for the same year, month and day, so
                    // re-tapping the shown day skips the reload.
                    if (CalendarUtil.compareTo(mCurrentDate.getYear(),
                            mCurrentDate.getMonth(),
                            mCurrentDate.getDay(),
                            calendar.getYear(),
                            calendar.getMonth(),
                            calendar.getDay()) != 0) {
                        mCurrentDate.setCurrentDay(false);
                        mCurrentDate = calendar;
                        calendarView.scrollToCalendar(mCurrentDate.getYear(), mCurrentDate.getMonth(), mCurrentDate.getDay());
                        updateView(mCurrentDate);
                    }

                    // The dialog closes after any click on a marked day, including the one already
                    // shown.
                    if (calendarDialog != null && calendarDialog.isShowing()) {
                        calendarDialog.dismiss();
                    }
                }
            }
        });
    }


    /**
     * Returns the reports whose DorritroId matches the current one, newest Dbid first. When
     * DbHelper has no instance or nothing matches, it returns a new empty list, so initBean never
     * gets null.
     */
    private List<PerTestingReportDBBean>  queryCurrReport() {
        DbHelper helper = DbHelper.getInstance();

        if (helper != null) {
            if (!TextUtils.isEmpty(loginName)) {
                // greenDAO ANDs these conditions, selecting rows of loginName whose DorritroId is
                // null or empty. They are stamped with the current DorritroId so the query below
                // includes them.
                List<PerTestingReportDBBean> list0 = helper.getDaoSession().queryBuilder(PerTestingReportDBBean.class)
                            .whereOr(PerTestingReportDBBeanDao.Properties.DorritroId.isNull(),
                                    PerTestingReportDBBeanDao.Properties.DorritroId.eq(""))
                                    .where(PerTestingReportDBBeanDao.Properties.UserName.eq(loginName))
                                    .orderDesc(PerTestingReportDBBeanDao.Properties.Dbid)
                                    .list();
                    LLog.w("bcf", TAG + "--queryCurrReport--1--list="+list0.size());

                    // Each claimed row is written back one update at a time before the second
                    // query reads the table.
                    for (PerTestingReportDBBean data : list0) {
                        data.setDorritroId(LMS.getInstance().getDorritroId());//更新
                        helper.getDaoSession().getPerTestingReportDBBeanDao().update(data);
                    }

            }

                // Runs even without a login name, so reports already holding the current DorritroId
                // still load.
                List<PerTestingReportDBBean> list = helper.getDaoSession().queryBuilder(PerTestingReportDBBean.class)
                        .where(PerTestingReportDBBeanDao.Properties.DorritroId.eq(LMS.getInstance().getDorritroId())) // 获取用户登录ID
                        .orderDesc(PerTestingReportDBBeanDao.Properties.Dbid)
                        .list();
                LLog.w("bcf", TAG + "--queryCurrReport--2--list="+list.size());

                if (list.size() > 0)
                return list;
            }
            return new ArrayList<>();
        }


    private void initRV() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvReport.setLayoutManager(layoutManager);
        // The adapter starts empty; updateView fills it for the chosen day.
        perTestingReportAdapter = new PerTestingReportAdapter(mContext);
        perTestingReportAdapter.setUnitType(unitType);
        rvReport.setAdapter(perTestingReportAdapter);
    }

    /**
     * Builds a date-only Calendar from a millisecond timestamp by formatting it with the year,
     * month and day patterns. Its toString is the day key in initBean.
     */
    private Calendar getCalendar(long currTime, PerTestingReportDBBean bean) {
        Calendar calendar = new Calendar();
        Date date = new Date(currTime);
        calendar.setYear(CalendarUtil.getDate("yyyy", date));
        calendar.setMonth(CalendarUtil.getDate("MM", date));
        calendar.setDay(CalendarUtil.getDate("dd", date));
        return calendar;
    }

    private void initCalendar() {
        // today is built the same way from the current time. updateView compares against it to
        // disable the forward arrow.
        today = new Calendar();
        Date date = new Date();
        today.setYear(CalendarUtil.getDate("yyyy", date));
        today.setMonth(CalendarUtil.getDate("MM", date));
        today.setDay(CalendarUtil.getDate("dd", date));
        today.setCurrentDay(true);
        Log.d("onCalendarSelect", "getSelectedCalendar = " + calendarView.getSelectedCalendar());
        // mCurrentDate starts as the calendar view's selected day, while the first call below
        // lists today.
        mCurrentDate = calendarView.getSelectedCalendar();
        updateView(today);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    /**
     * Both arrows move one day through CalendarUtil and redraw. The right arrow is disabled while
     * today is shown.
     */
    @OnClick({R.id.btn_testing_left, R.id.btn_testing_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_testing_left:
                // Clear the flag on the outgoing day; updateView sets it again only if the new day
                // has reports.
                mCurrentDate.setCurrentDay(false);
                mCurrentDate = CalendarUtil.getPreCalendar(mCurrentDate);
                updateView(mCurrentDate);
                break;
            case R.id.btn_testing_right:
                mCurrentDate.setCurrentDay(false);
                mCurrentDate = CalendarUtil.getNextCalendar(mCurrentDate);
                updateView(mCurrentDate);
                break;
        }
    }

    private void updateView(Calendar calendar) {
        // compareTo gives 0 only when today is displayed, which is the one case where the forward
        // arrow is turned off.
        int delta = today.compareTo(calendar);
        if (delta == 0) {
            btnRight.setEnabled(false);
        } else {
            btnRight.setEnabled(true);
        }

        String date = String.format("%s/%s/%s",
                calendar.getYear(),
                calendar.getMonth(),
                calendar.getDay());
        tvDate.setText(date);
        // getSchemes returns the reports initBean attached to this day. Null or empty swaps the
        // list for the no-data layout.
        List<Calendar.Scheme> schemes = calendarView.getSchemes(calendar);
        if (schemes == null || schemes.size() <= 0) {
            rvReport.setVisibility(View.GONE);
            constraint_no_data.setVisibility(View.VISIBLE);
        } else {
            rvReport.setVisibility(View.VISIBLE);
            constraint_no_data.setVisibility(View.GONE);
            // Only a day with reports is flagged as the current day.
            mCurrentDate.setCurrentDay(true);
            List<PerTestingReportBean> list = new ArrayList<>();
            for (int i = 0; i < schemes.size(); i++) {
                PerTestingReportDBBean bean = (PerTestingReportDBBean) schemes.get(i).getObj();
                // Each stored reportJson is parsed with fastjson into the bean the adapter
                // displays.
                PerTestingReportBean reportBean = JSONObject.parseObject(bean.getReportJson(), PerTestingReportBean.class);
                list.add(reportBean);
            }
            // The whole list is replaced, and a full refresh redraws every row.
            perTestingReportAdapter.setPerTestingReportBeans(list);
            perTestingReportAdapter.notifyDataSetChanged();
        }
    }

}

package com.dorritro.diag.topscan.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.commons.util.LoginNameUtils;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.PerTestingReportDBBeanDao;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseSessionTest;
import com.dorritro.diag.topscan.tab.bean.PerTestingReportDBBean;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diag.topscan.widget.calendarview.MonthView;
import com.dorritro.diagnose.ServiceHost;
import com.dorritro.lms.sdk.LMS;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vci.VciStandIn;

/**
 * The home tab's performance tile runs the public performance software (ACCSPEED) on the engine
 * stand-in with the car's live speed from the VCI: a run from standstill to the range's top speed
 * is timed, saved and listed among the reports; a car that never answers fails the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class,
        shadows = com.dorritro.diagnose.VciSocketShadow.class)
public class PerformanceTestJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> screens = new ArrayList<>();
    private final VciStandIn vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();

    @After
    public void tearDown() {
        for (Activity screen : screens) {
            if (screen instanceof PerformanceTestingActivity && !screen.isFinishing()) {
                ((PerformanceTestingActivity) screen).getOnBackPressedDispatcher().onBackPressed();
                ServiceHost.idleUntil(() -> false, 800);
            }
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        LMS.getInstance().accountLogout();
    }

    @Test
    public void aRunFromStandstillIsTimedSavedAndListed() throws Exception {
        PerformanceTestingActivity test = openFromHome("perf@example.com");
        ServiceHost.idleUntil(() -> SoftTestSupport.dialogButton(R.id.tv_sure) != null, 30000);
        start.Screens.press(SoftTestSupport.dialogButton(R.id.tv_sure)); // the safety warning
        TextView tip = test.findViewById(R.id.tv_testing_tip_begin);
        String accelerate = app.getString(R.string.Vehicle_accelertate_tobegin);
        assertTrue("not armed: " + tip.getText(), ServiceHost.idleUntil(() -> accelerate.contentEquals(tip.getText()), 30000));
        vci.kmhPerSecond = 20;
        vci.accelerate(); // the driver pulls away
        String done = app.getString(R.string.Tap_start_next_run);
        assertTrue("no result: " + tip.getText(), ServiceHost.idleUntil(() -> done.contentEquals(tip.getText()), 30000));
        // the time shown is the drive's: 0 to 97 km/h at 20 km/h each second takes 4.85 s (a sample's delay either side)
        String shown = DiagnoseSessionTest.texts(test.findViewById(R.id.rv_testing_main_speed)).stream()
                .filter(t -> t.matches("\\d+\\.\\d\\ds")).findFirst().orElse("none");
        assertTrue("time shown: " + shown, shown.matches("4\\.[6-9]\\ds|5\\.0\\ds"));
        start.Screens.press(DiagnoseSessionTest.find(test.findViewById(R.id.rv_testing_main_speed), shown)); // in sight on the start's screen
        PerTestingReportDBBeanDao reports = DbHelper.getInstance().getDaoSession().getPerTestingReportDBBeanDao();
        assertTrue(ServiceHost.idleUntil(() -> reports.queryBuilder().where(PerTestingReportDBBeanDao.Properties.DorritroId
                .eq(LMS.getInstance().getDorritroId())).count() == 1, 30000));

        // the results button opens the reports, today's listed; a tap opens the run's splits
        SoftTestSupport.tap(test.findViewById(R.id.btn_testing_result));
        PerTestingListActivity list = Ui.follow(app, PerTestingListActivity.class);
        screens.add(list);
        RecyclerView rows = list.findViewById(R.id.rv_per_testing_report);
        Ui.until(() -> rows.getVisibility() == View.VISIBLE && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        start.Screens.press(list.findViewById(R.id.rl_per_testing_item_title));
        ServiceHost.idleUntil(() -> DiagnoseSessionTest.find(rows, "0-20km/h") != null, 30000);
        assertNotNull(DiagnoseSessionTest.texts(rows).toString(), DiagnoseSessionTest.find(rows, "0-20km/h"));
    }

    @Test
    public void aCarThatNeverAnswersFailsTheTest() throws Exception {
        vci.carAnswers = false; // the ignition is off
        PerformanceTestingActivity test = openFromHome("perf-off@example.com");
        // the safety warning stays under the protocol's reading message, which no tap passes;
        // reading the car's protocol fails: the session ends, the test screen closes and the failure screen opens
        screens.add(Ui.follow(app, PerTestingFailActivity.class));
        assertTrue(test.isFinishing());
    }

    @Test
    public void aReportOnAGreyedDayOfTheMonthBeforeIsPickedInTheCalendar() throws Exception {
        screens.add(SoftTestSupport.startWithVci(app, vci, "perf-cal@example.com", "Public", "ACCSPEED"));
        // the latest month, this one or before, whose grid begins with greyed days of the month before
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int back = 0;
        while (month.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            month.add(Calendar.MONTH, -1);
            back++;
        }
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, -1); // the last day of the month before, greyed in that grid
        day.set(Calendar.HOUR_OF_DAY, 12);
        DbHelper.getInstance().getDaoSession().getPerTestingReportDBBeanDao().insert(new PerTestingReportDBBean(null,
                LoginNameUtils.getLoginName(), LMS.getInstance().getDorritroId(), day.getTimeInMillis(), "12:00:00", 0,
                "{\"timeStr\":\"12:00:00\"}"));

        PerTestingListActivity list = Robolectric.buildActivity(PerTestingListActivity.class).setup().get();
        screens.add(list);
        start.Screens.press(list.findViewById(R.id.tb_linear_right)); // the calendar
        View calendar = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < back; i++) {
            start.Screens.press(calendar.findViewById(R.id.btn_testing_date_left));
        }
        String label = app.getString(R.string.accessibility_calendar_day_label,
                day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        String mid = app.getString(R.string.accessibility_calendar_day_label,
                month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, 15);
        List<MonthView> pages = new ArrayList<>();
        collect(calendar, pages);
        MonthView shown = null;
        int cell = -1;
        for (MonthView page : pages) {
            if (page.getWidth() > 0 && cellOf(page, mid) >= 0 && cellOf(page, label) >= 0) {
                shown = page;
                cell = cellOf(page, label);
            }
        }
        assertNotNull("no month page shows " + label, shown);
        Rect box = new Rect();
        shown.getAccessibilityNodeProvider().createAccessibilityNodeInfo(cell).getBoundsInParent(box);
        long t = SystemClock.uptimeMillis();
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();

        // the greyed day's report is listed and the calendar closes
        String date = day.get(Calendar.YEAR) + "/" + (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH);
        assertEquals(date, ((TextView) list.findViewById(R.id.tv_testing_date)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rv_per_testing_report);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    private static void collect(View v, List<MonthView> out) {
        if (v instanceof MonthView) {
            out.add((MonthView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The grid cell TalkBack reads with this day's label, or -1. */
    private static int cellOf(MonthView page, String label) {
        AccessibilityNodeProvider cells = page.getAccessibilityNodeProvider();
        for (int i = 0; i < 42; i++) {
            AccessibilityNodeInfo node = cells.createAccessibilityNodeInfo(i);
            if (node != null && node.getContentDescription() != null && node.getContentDescription().toString().startsWith(label + ",")) {
                return i;
            }
        }
        return -1;
    }

    /** Signs in with the VCI bound, the public software installed, and taps the home tile: the safety warning shows. */
    private PerformanceTestingActivity openFromHome(String email) throws Exception {
        MainActivity main = SoftTestSupport.startWithVci(app, vci, email, "Public", "ACCSPEED");
        screens.add(main);

        // the user swipes the tiles' pages to the one with the performance tile
        Ui.tapHomeTile(main, app.getString(R.string.vehicle_performance_test));
        List<Intent> started = new ArrayList<>();
        assertTrue("the performance screen was not opened", SoftTestSupport.until(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(PerformanceTestingActivity.class.getName())) {
                started.add(i);
            }
            return !started.isEmpty();
        }, 30000));
        PerformanceTestingActivity test = Robolectric.buildActivity(PerformanceTestingActivity.class, started.get(0)).setup().get();
        screens.add(test);
        ServiceHost.idleUntil(() -> false, 300);
        return test;
    }
}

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

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.PerTestingReportDBBeanDao;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseSessionTest;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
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

import java.util.ArrayList;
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

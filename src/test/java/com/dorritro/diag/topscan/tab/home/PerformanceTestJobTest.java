package com.dorritro.diag.topscan.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.PerTestingReportDBBeanDao;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseSessionTest;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diagnose.ConnectDiagService;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.SoftEndpoints;
import vci.VciStandIn;

/**
 * The home tab's performance tile runs the public performance software (ACCSPEED) on the engine
 * stand-in with the car's live speed from the VCI: a run from standstill to the range's top speed
 * is timed, saved and listed among the reports; a car that never answers fails the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp",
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
        TextView tip = test.findViewById(R.id.tv_testing_tip_begin);
        String accelerate = app.getString(R.string.Vehicle_accelertate_tobegin);
        assertTrue("not armed: " + tip.getText(), ServiceHost.idleUntil(() -> accelerate.contentEquals(tip.getText()), 15000));
        vci.accelerate(); // the driver pulls away
        String done = app.getString(R.string.Tap_start_next_run);
        assertTrue("no result: " + tip.getText(), ServiceHost.idleUntil(() -> done.contentEquals(tip.getText()), 20000));
        PerTestingReportDBBeanDao reports = DbHelper.getInstance().getDaoSession().getPerTestingReportDBBeanDao();
        assertTrue(ServiceHost.idleUntil(() -> reports.queryBuilder().where(PerTestingReportDBBeanDao.Properties.DorritroId
                .eq(LMS.getInstance().getDorritroId())).count() == 1, 5000));

        // the results button opens the reports, today's listed; a tap opens the run's splits
        SoftTestSupport.tap(test.findViewById(R.id.btn_testing_result));
        PerTestingListActivity list = Ui.follow(app, PerTestingListActivity.class);
        screens.add(list);
        RecyclerView rows = list.findViewById(R.id.rv_per_testing_report);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        list.findViewById(R.id.rl_per_testing_item_title).performClick();
        ServiceHost.idleUntil(() -> false, 300);
        assertNotNull(DiagnoseSessionTest.texts(rows).toString(), DiagnoseSessionTest.find(rows, "0-20km/h"));
    }

    @Test
    public void aCarThatNeverAnswersFailsTheTest() throws Exception {
        vci.carAnswers = false; // the ignition is off
        PerformanceTestingActivity test = openFromHome("perf-off@example.com");
        // reading the car's protocol fails: the session ends, the test screen closes and the failure screen opens
        screens.add(Ui.follow(app, PerTestingFailActivity.class));
        assertTrue(test.isFinishing());
    }

    /** Signs in with the VCI bound, the public software installed, and taps the home tile; the warning is confirmed. */
    private PerformanceTestingActivity openFromHome(String email) throws Exception {
        SoftTestSupport.signInWithVci(app, email);
        SoftEndpoints.bindDevice(email, vci.sn);
        DBUtils.setSn(vci.sn);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC, GsonUtils.toJson(new SaveBean("BT", vci.address, vci.name)));
        // the public performance software the app carries, as ScanVehicleService's unzip leaves it
        File acc = new File(FolderUtil.getDataBasePath() + "Diagnosis/Public/ACCSPEED/");
        assertTrue(acc.mkdirs() || acc.isDirectory());
        Files.write(new File(acc, "Diag.ini").toPath(), "[ACCSPEED]\r\nVersion=V1.00\r\nName_en=ACCSPEED\r\n"
                .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(acc, "libDiag.so").toPath(), new byte[]{0x7F, 'E', 'L', 'F'});
        Files.write(new File(acc, "TEXT_EN.DAT").toPath(), "ACCSPEED".getBytes(StandardCharsets.UTF_8));
        LocalVehicleInfoUtils.savePublicVehicle(-1, VehicleUtils.getPublicTestVehicle("ACCSPEED"));

        ArtiApp.isForeground = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        screens.add(main);
        SoftTestSupport.until(() -> false, 1500);
        ServiceHost.runStarted(app);
        assertTrue("VCI not connected", ServiceHost.idleUntil(() -> Constants.isVCIConnectDevice
                && !TextUtils.isEmpty(Constants.vciSn) && Constants.isLoad, 15000));

        // the user swipes the tiles' pages to the one with the performance tile
        Ui.tapHomeTile(main, app.getString(R.string.vehicle_performance_test));
        List<Intent> started = new ArrayList<>();
        assertTrue("the performance screen was not opened", SoftTestSupport.until(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(PerformanceTestingActivity.class.getName())) {
                started.add(i);
            }
            return !started.isEmpty();
        }, 20000));
        PerformanceTestingActivity test = Robolectric.buildActivity(PerformanceTestingActivity.class, started.get(0)).setup().get();
        screens.add(test);
        ServiceHost.idleUntil(() -> false, 300);
        SoftTestSupport.dialogButton(R.id.tv_sure).performClick(); // the safety warning
        return test;
    }
}

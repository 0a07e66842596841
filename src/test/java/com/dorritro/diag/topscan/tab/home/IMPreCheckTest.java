package com.dorritro.diag.topscan.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseSessionTest;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diagnose.ServiceHost;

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
 * The home tab's I/M readiness tile runs the public I/M software on the engine stand-in: the
 * emission monitors the VCI reports are listed, and one not ready fails the pre-check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class,
        shadows = com.dorritro.diagnose.VciSocketShadow.class)
public class IMPreCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // the user leaves the check with back, which ends the engine's session
        for (Activity screen : screens) {
            if (screen instanceof IMPreCheckActivity && !screen.isFinishing()) {
                ((IMPreCheckActivity) screen).getOnBackPressedDispatcher().onBackPressed();
                ServiceHost.idleUntil(() -> false, 500);
            }
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    @Test
    public void readinessPreCheckListsTheMonitorsAndANotReadyOneFailsIt() throws Exception {
        VciStandIn vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        vci.readiness = new byte[]{1, 1, 1, 1, 3, 1, 1, 1, 2};
        MainActivity main = SoftTestSupport.startWithVci(app, vci, "im@example.com");
        screens.add(main);

        // the user swipes the tiles' pages to the one with the I/M readiness tile; its first tap
        // finds the I/M software missing and has the app unzip the package it carries, the next runs it
        String tile = app.getString(R.string.emission_pre_check_function);
        Ui.tapHomeTile(main, tile);
        ServiceHost.idleUntil(() -> shadowOf(app).peekNextStartedService() != null, 30000); // the unzip asked of ScanVehicleService
        ServiceHost.runStarted(app);
        assertTrue("the I/M software was not unzipped", SoftTestSupport.until(() -> SoftTestSupport.publicInstalled("IM_PRECHECK"), 30000));
        Ui.tapHomeTile(main, tile);
        List<Intent> started = new ArrayList<>();
        assertTrue("the pre-check screen was not opened", SoftTestSupport.until(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(IMPreCheckActivity.class.getName())) {
                started.add(i);
            }
            return !started.isEmpty();
        }, 30000));
        IMPreCheckActivity check = Robolectric.buildActivity(IMPreCheckActivity.class, started.get(0)).setup().get();
        screens.add(check);
        String failed = app.getString(R.string.emission_pre_check_not_pass_tips);
        assertTrue("no result: " + DiagnoseSessionTest.texts(check.getWindow().getDecorView()), SoftTestSupport.until(() ->
                DiagnoseSessionTest.texts(check.getWindow().getDecorView()).contains(failed), 30000));
        RecyclerView monitors = check.findViewById(R.id.recyclerView);
        assertEquals(9, monitors.getAdapter().getItemCount());
        monitors.scrollToPosition(8); // on the start's screen the user scrolls to the last monitor, the one not ready
        ServiceHost.idleUntil(() -> false, 300);
        start.Screens.press(DiagnoseSessionTest.find(monitors, "EGR system"));
        assertEquals(View.VISIBLE, check.findViewById(R.id.linear_qus).getVisibility());
        // the title stays over the list: its VCI icon opens the connect screen, its back ends the check
        com.dorritro.diag.topscan.widget.TitleBar title = check.findViewById(R.id.title_bar);
        start.Screens.press(title.tb_vci_right);
        assertTrue("no connect screen", SoftTestSupport.until(() ->
                SoftTestSupport.started(app, com.dorritro.diag.topscan.module.bluetooth.Bluetooth2Activity.class) != null, 30000));
        start.Screens.press(title.getLeftLinear());
        assertTrue(SoftTestSupport.until(check::isFinishing, 30000));
    }
}

package com.dorritro.diag.topscan.module.inspect;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseSessionTest;
import com.dorritro.diag.topscan.tab.HomeFragment;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diag.topscan.tab.bean.HomeVPBean;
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
 * The home tab's annual inspection (tag 9) runs the public EOBD software's pre-check on the engine
 * stand-in with the VCI connected, and its report shows what the VCI reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp",
        shadows = com.dorritro.diagnose.VciSocketShadow.class)
public class InspectJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (Activity screen : screens) {
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    @Test
    public void preCheckRunsAndItsReportShowsTheCodesAndMonitors() throws Exception {
        VciStandIn vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        vci.readiness = new byte[]{1, 1, 1, 1, 3, 1, 1, 2, 2};
        MainActivity main = SoftTestSupport.startWithVci(app, vci, "inspect@example.com");
        screens.add(main);

        // the home tab's dispatcher, as the annual-inspection tile calls it (the tile is hidden for car users)
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        assertNotNull(home);
        HomeVPBean tile = new HomeVPBean(R.mipmap.home_moto, app.getString(R.string.func_year_check), 9, "");
        // the first tap finds the EOBD software missing and has the app unzip the package it carries
        home.onDiagnosisItemClickListener(tile);
        ServiceHost.idleUntil(() -> shadowOf(app).peekNextStartedService() != null, 30000); // the unzip asked of ScanVehicleService
        ServiceHost.runStarted(app);
        assertTrue("EOBD was not unzipped", SoftTestSupport.until(() -> SoftTestSupport.publicInstalled("EOBD"), 30000));
        home.onDiagnosisItemClickListener(tile);
        Intent check = next(InspectActivity.class, 30000);
        assertNotNull("the inspection screen was not opened", check);
        InspectActivity inspect = Robolectric.buildActivity(InspectActivity.class, check).setup().get();
        screens.add(inspect);

        // the pre-check's OBD review opens the report screen
        Intent report = next(InspectReportActivity.class, 30000);
        assertNotNull("the report was not opened", report);
        InspectReportActivity shown = Robolectric.buildActivity(InspectReportActivity.class, report).setup().get();
        screens.add(shown);
        // its verdict (the MIL is on, two monitors not ready), the codes and the km driven with the MIL on
        String milOn = app.getString(R.string.annual_optional_titile1);
        List<String> texts = new ArrayList<>();
        SoftTestSupport.until(() -> {
            texts.clear();
            texts.addAll(DiagnoseSessionTest.texts(shown.getWindow().getDecorView()));
            return texts.contains(milOn);
        }, 30000);
        assertTrue("report: " + texts, texts.containsAll(List.of(milOn, "P0301", "P0171", "120Km", "Misfire")));
        // the review's back ended the engine's session, which closes the inspection screen
        assertTrue("the inspection screen stayed", SoftTestSupport.until(inspect::isFinishing, 30000));
    }

    private Intent next(Class<?> cls, long ms) {
        Intent[] found = new Intent[1];
        SoftTestSupport.until(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        }, ms);
        return found[0];
    }
}

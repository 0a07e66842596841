package com.dorritro.diag.topscan.module.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.dorritro.ai.assistant.AiAssistantActivity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diagnose.ServiceHost;
import com.dorritro.diagnose.VciDiscoveryShadow;
import com.dorritro.diagnose.VciSocketShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ShellEndpoints;
import server.StoreEndpoints;
import start.Screens;
import start.StartApp;
import vci.VciStandIn;

/**
 * What the app itself takes at its start, from the README's steps on: the DEMO package it ships,
 * listed on the vehicle list's demo tab (signed out) and run, on a phone that never had a VCI, with
 * the function-key table it ships; and the bound VCI's record, whose configured functions give a
 * trouble code its AI assistant without a visit to VCI management.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, qualifiers = "w360dp-h1600dp",
        shadows = {VciSocketShadow.class, VciDiscoveryShadow.class})
public class PublicPackagesJobsTest {
    /** The README's first steps: a new user signs in by code, connects the VCI and binds it, then reads the home's guide. */
    public static final String BIND = "tap:tv_agree;wait:1000;tap:Login;type:et_email=%s;tap:btn_next;"
            + "tap:Agree and continue;wait:1000;type:input_code={code};tap:btn_next;wait:1000;tap:iv_car;tap:btn_next;"
            + "tap:btn_next;tap:btn_next;wait:2000;tap:JV0015-0123;wait:3000;tap:connecting_ok_btn;tap:btn_next;"
            + "wait:2000;tap:tv_activate;wait:3000;tap:btn_sure";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The VCI beside the phone, known to the server from the factory; the phone's Bluetooth and network on. */
    public static VciStandIn vciNearby(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        VciStandIn vci = VciDiscoveryShadow.inRange(new VciStandIn("JV0015-0123", "88:1B:99:00:01:23"));
        StoreEndpoints.addFactoryDevice(vci.sn, "RC7Q2M");
        return vci;
    }

    @After
    public void tearDown() {
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    @Test
    public void theDemoTabRunsTheDemoOnAPhoneThatNeverHadAVci() {
        Screens screens = new Screens(app).launch();
        // the README's start, the sign-in skipped: the vehicle list shows its demo tab, and the
        // function-key table is the one the app ships (the public library comes only with a VCI)
        screens.run("tap:tv_agree;wait:1000;tap:linear_skip;wait:1000;tap:cons_left;wait:2000;tap:App next;tap:App next;tap:Got it");
        screens.tap("V1.00");
        assertTrue("no DEMO session: " + screens.texts(), screens.until(() ->
                screens.current() instanceof DiagnoseFragmentActivity && screens.texts().contains("Engine")));
        assertEquals("DEMO", ((VehicleInfoBean) screens.current().getIntent().getSerializableExtra("VEHICLES")).getName());
        // the user reads the session's guides and leaves it: its engine thread, which outlives the test here, would take a later session's choices
        screens.run("tap:Kown;tap:Kown;tap:Kown;tap:Kown;tap:Kown;back");
        assertTrue("the DEMO stayed: " + screens.texts(), screens.until(() -> !(screens.current() instanceof DiagnoseFragmentActivity)));
        // a second DEMO in the same run opens on its menu, not its search, and the first back leaves it
        screens.tap("V1.00");
        assertTrue("no second DEMO session: " + screens.texts(), screens.until(() ->
                screens.current() instanceof DiagnoseFragmentActivity && screens.texts().contains("Engine")));
        screens.back();
        assertTrue("the second DEMO stayed: " + screens.texts(), screens.until(() -> !(screens.current() instanceof DiagnoseFragmentActivity)));
    }

    @Test
    public void aTroubleCodesAiAssistantOpensWithTheVcisConfiguredFunctions() {
        String email = "ai-code@example.com";
        ShellEndpoints.configureFunctions(email, vciNearby(app).sn, 1); // the AI assistant is on for this device
        Screens screens = new Screens(app).launch();
        screens.run(String.format(BIND, email) + ";tap:cons_right;wait:3000;tap:cons_right;wait:5000;"
                + "tap:Kown;tap:Kown;tap:Kown;tap:Kown;tap:Kown;tap:Engine;wait:2000;tap:Trouble codes;wait:2000;tap:I know");
        screens.tap("iv_report_info");
        assertTrue("no AI assistant: " + screens.texts(), screens.until(() ->
                screens.current() instanceof AiAssistantActivity
                        && screens.texts().contains("What are the common causes of P0301?")));
    }
}

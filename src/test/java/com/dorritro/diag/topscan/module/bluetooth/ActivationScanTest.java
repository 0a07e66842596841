package com.dorritro.diag.topscan.module.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.PublicPackagesJobsTest;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diag.topscan.tab.me.ConnectorActivity;
import com.dorritro.diag.topscan.tab.scan.ScanHwActivity;
import com.dorritro.diagnose.ServiceHost;
import com.dorritro.diagnose.VciDiscoveryShadow;
import com.dorritro.diagnose.VciSocketShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.AccountEndpoints;
import server.StoreEndpoints;
import start.Screens;
import start.StartApp;
import vci.VciStandIn;

/**
 * The activation screen's scan icon, from the app's start (code login, the guide, the VCI connected):
 * the scanner opens, its camera sees the VCI's label (a Data Matrix with serial and activation code,
 * stubs/androidx/camera/frames/vci_label.png) and closes with it; the activation screen shows the
 * label's serial and code and Activate binds the VCI to the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, qualifiers = "w360dp-h1600dp",
        shadows = {VciSocketShadow.class, VciDiscoveryShadow.class})
public class ActivationScanTest {
    private static final String EMAIL = "label@example.com";
    private static final String LABEL = "JV0015-0123;SN:988690000123;RN:RC7Q2M";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ProcessCameraProvider.setScene(null);
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    @Test
    public void scanIconReadsTheVciLabelAndActivateBindsIt() throws Exception {
        VciStandIn vci = PublicPackagesJobsTest.vciNearby(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        Screens screens = new Screens(app).launch();
        screens.tap("tv_agree").tap("tv_login").type("et_email", EMAIL).tap("btn_next")
                .tap(app.getString(R.string.agree_and_continue));
        screens.type("input_code", AccountEndpoints.lastCode(EMAIL)).tap("btn_next");
        screens.tap("iv_car").tap("btn_next").tap("btn_next").tap("btn_next");
        assertTrue("the VCI was not found", SoftTestSupport.until(() -> screens.find(vci.name) != null, 30000));
        screens.tap(vci.name);
        String done = app.getString(R.string.mine_device_connect_done);
        assertTrue("not shown connected", ServiceHost.idleUntil(() -> screens.find(done) != null, 30000));
        screens.tap("connecting_ok_btn").tap("btn_next");
        ConnectorActivity activation = (ConnectorActivity) screens.current();

        screens.tap("iv_scan");
        ShadowActivity.IntentForResult scan = shadowOf(activation).getNextStartedActivityForResult();
        Activity scanner = screens.current();
        assertTrue(scanner instanceof ScanHwActivity);
        // the user holds the VCI's label before the camera; the scanner reads it and closes, and what it
        // leaves for its caller reaches the activation screen, as Android hands it back
        byte[] label = Files.readAllBytes(Paths.get("stubs/androidx/camera/frames/vci_label.png"));
        ProcessCameraProvider.setScene(BitmapFactory.decodeByteArray(label, 0, label.length));
        screens.until(scanner::isFinishing); // the camera's frames are read on its own thread
        assertTrue("the scanner read nothing", scanner.isFinishing());
        assertEquals(LABEL, shadowOf(scanner).getResultIntent().getStringExtra("result"));
        shadowOf(activation).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        screens.until(() -> vci.sn.contentEquals(((TextView) activation.findViewById(R.id.tv_serial_number)).getText()));
        assertEquals(vci.sn, ((TextView) activation.findViewById(R.id.tv_serial_number)).getText().toString());
        assertEquals("RC7Q2M", ((TextView) activation.findViewById(R.id.tv_activation_code)).getText().toString());

        screens.tap("tv_activate");
        assertTrue("not bound", SoftTestSupport.until(() -> StoreEndpoints.deviceRecord(EMAIL, vci.sn) != null, 30000));
    }
}

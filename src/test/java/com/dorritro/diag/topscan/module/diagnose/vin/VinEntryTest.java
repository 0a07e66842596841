package com.dorritro.diag.topscan.module.diagnose.vin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.PublicPackagesJobsTest;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diagnose.ServiceHost;
import com.dorritro.diagnose.VciDiscoveryShadow;
import com.dorritro.diagnose.VciSocketShadow;
import com.dorritro.ocr.BackCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.nio.file.Files;
import java.nio.file.Paths;

import start.Screens;
import start.StartApp;
import vci.VciStandIn;

/**
 * A VIN, from the README's steps on (sign-in, the VCI connected and bound): the vehicle list's VIN
 * button offers Auto, Input and Scan with the AUTOVIN software the app unpacked at its start. Typed
 * (the app's own length check refuses a short one) or read by the camera from the car's VIN plate,
 * the VIN opens the AUTOVIN session that identifies the vehicle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.class, qualifiers = "w320dp-h470dp-hdpi",
        shadows = {VciSocketShadow.class, VciDiscoveryShadow.class, BackCamera.Surface.class, BackCamera.Device.class,
                BackCamera.Copy.class})
public class VinEntryTest {
    private static final String VIN = "1HGCM82633A004352";
    private final Application app = RuntimeEnvironment.getApplication();
    private Screens screens;

    @After
    public void tearDown() {
        ProcessCameraProvider.setScene(null);
        ShadowCamera.clearCameraInfo();
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    /** Signed in with the VCI bound and connected, the VIN button's choices shown. */
    private void vinChoices(String email) {
        PublicPackagesJobsTest.vciNearby(app);
        screens = new Screens(app).launch();
        screens.run(String.format(PublicPackagesJobsTest.BIND, email) + ";tap:cons_left;wait:2000;tap:App next;tap:App next;tap:Got it");
        screens.tap("linear_car");
    }

    /** The session the VIN screen's OK opens: AUTOVIN with that VIN, its first screen from the engine. */
    private void autoVinSessionOpens() {
        assertTrue("no session: " + screens.texts(), screens.until(() ->
                screens.current() instanceof DiagnoseFragmentActivity && screens.texts().contains("Engine")));
        assertEquals("AUTOVIN", ((VehicleInfoBean) screens.current().getIntent().getSerializableExtra("VEHICLES")).getName());
        assertEquals(VIN, Constants.mVin);
    }

    @Test
    public void aTypedVinOpensItsVehicleAndAShortOneIsRefused() {
        vinChoices("vin@example.com");
        screens.tap("tv_input");
        screens.until(() -> screens.current() instanceof VinActivity);
        assertTrue(screens.current() instanceof VinActivity);
        screens.type("et_vin", "1HGCM8263").tap("btn_back");
        assertTrue(screens.texts().contains(app.getString(R.string.vin_input_length_less_error)));
        screens.tap(app.getString(R.string.app_confirm));
        screens.type("et_vin", VIN).tap("btn_back");
        autoVinSessionOpens();
    }

    @Test
    public void aVinReadByTheCameraOpensItsVehicle() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, back);
        byte[] plate = Files.readAllBytes(Paths.get("stubs/androidx/camera/frames/vin_ok.png"));
        ProcessCameraProvider.setScene(BitmapFactory.decodeByteArray(plate, 0, plate.length));
        vinChoices("scan@example.com");
        screens.tap("tv_scan").run("wait:2000");
        screens.until(() -> screens.current() instanceof com.dorritro.ocr.OCRVinActivity);
        assertTrue(screens.current() instanceof com.dorritro.ocr.OCRVinActivity);
        screens.tap("take_img");
        assertTrue("the VIN screen did not get the VIN: " + screens.texts(), screens.until(() ->
                screens.current() instanceof VinActivity && screens.texts().contains(VIN)));
        screens.tap("btn_back");
        autoVinSessionOpens();
    }
}

/*
 * These tests open OCRVinActivity the way the VIN screen does, with one back camera registered in
 * ShadowCamera and a PNG set as the camera scene. Once the preview is showing, the online test
 * signs a user in, presses the shutter and expects RESULT_OK with the VIN in the "vin" extra. The
 * offline test clears the active network, shows a picture with a wrong check digit, checks that
 * nothing is taken, then swaps in a valid picture on the same running activity. Teardown clears
 * the scene, the camera info and the sign-in, all of which outlive a single test.
 */
package com.dorritro.ocr;

import static com.dorritro.ai.assistant.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.dorritro.ai.assistant.SignedIn;
import com.dorritro.diag.topscan.R;
import com.dorritro.ocr.bean.OCRConfigBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.nio.file.Files;
import java.nio.file.Paths;

import start.StartApp;

/**
 * The VIN scanner as the VIN screen opens it (VinActivity.cameraScan: OCRApp.init, then
 * OCRVinActivity for a result); the back camera (BackCamera) sees a picture from
 * stubs/androidx/camera/frames; online, the shutter sends the scan frame's part of the preview to
 * the server stand-in's identifyByAI, which reads it with tesseract, and the VIN is the result;
 * offline, the scanner reads each frame itself (the ML Kit stand-in: tesseract) and checks the VIN.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.class, qualifiers = "w320dp-h470dp-hdpi",
        shadows = {BackCamera.Surface.class, BackCamera.Device.class, BackCamera.Copy.class})
public class OCRVinJobTest {

    // Each of these is static state, so it is reset here for the next test.
    @After
    public void noCamera() {
        ProcessCameraProvider.setScene(null);
        ShadowCamera.clearCameraInfo();
        SignedIn.reset(RuntimeEnvironment.getApplication());
    }

    /** The VIN scanner as VinActivity.cameraScan opens it, its back camera seeing the picture. */
    private static ActivityController<OCRVinActivity> scanner(String picture) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Registers one back-facing camera with a sensor orientation of 90 degrees, under the id
        // CAMERA_FACING_BACK.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, back);
        see(picture);
        OCRConfigBean config = new OCRConfigBean();
        config.setThemeColorRes(R.color.keyboard_color);
        config.setLightOpenTip(app.getString(R.string.torch_open));
        config.setLightCloseTip(app.getString(R.string.torch_close));
        config.setScanTitleStr(app.getString(R.string.diagnostic_button_scan));
        config.setScanTextStr(app.getString(R.string.scan_text));
        config.setAnalysisStr(app.getString(R.string.analyzing));
        config.setTitleStr(app.getString(R.string.scan_vin_title));
        config.setScanBarcodeStr(app.getString(R.string.scan_qr));
        config.setSecondThemeColorRes(R.color.keyboard_color);
        OCRApp.init(config);
        ActivityController<OCRVinActivity> scanner = Robolectric.buildActivity(OCRVinActivity.class,
                new Intent(app, OCRVinActivity.class)).setup();
        // setup() can return before BackCamera.Device has a preview, so the test waits and fails
        // here if none appears.
        assertTrue("the camera shows no preview", waitFor(() -> BackCamera.Device.showing != null));
        return scanner;
    }

    // Also called partway through a test to change what the running camera sees.
    private static void see(String picture) throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("stubs/androidx/camera/frames", picture));
        ProcessCameraProvider.setScene(BitmapFactory.decodeByteArray(png, 0, png.length));
    }

    @Test
    public void vinIsScannedForTheVinScreen() throws Exception {
        // The nanoTime suffix gives each run a new user address.
        SignedIn.user(RuntimeEnvironment.getApplication(), "vin" + System.nanoTime() + "@example.com");
        ActivityController<OCRVinActivity> scanner = scanner("vin_ok.png");
        OCRVinActivity a = scanner.get();
        start.Screens.press(a.findViewById(R.id.take_img));
        assertTrue("the scanner gave no VIN", waitFor(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1HGCM82633A004352", shadowOf(a).getResultIntent().getStringExtra("vin"));
        // Takes the activity through the rest of its lifecycle so it lets go of the camera.
        scanner.pause().stop().destroy();
    }

    /** Offline the scanner reads every frame itself and takes only a VIN whose check digit is right. */
    @Test
    public void offlineOnlyAVinWithItsCheckDigitRightIsTaken() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is kept here and put back in the finally block; with a null active
        // network the app is offline.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            ActivityController<OCRVinActivity> scanner = scanner("vin_bad.png");
            OCRVinActivity a = scanner.get();
            // Waits at most about 4 s on the clock; waitFor's own result is ignored, since the
            // check that follows is that the activity did not finish.
            long end = System.currentTimeMillis() + 4000;
            waitFor(() -> a.isFinishing() || System.currentTimeMillis() > end);
            assertFalse("a VIN failing its check digit was taken", a.isFinishing());
            // The same activity, still scanning, now sees a valid VIN and must finish with it.
            see("vin_ok.png");
            assertTrue("the scanner gave no VIN", waitFor(a::isFinishing));
            assertEquals("1HGCM82633A004352", shadowOf(a).getResultIntent().getStringExtra("vin"));
            scanner.pause().stop().destroy();
        } finally {
            // Put back even when an assertion fails, so later tests are online again.
            shadowOf(cm).setActiveNetworkInfo(network);
        }
    }
}

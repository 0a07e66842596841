package com.dorritro.ocr;

import static com.dorritro.ai.assistant.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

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
 * the server stand-in's identifyByAI, which reads it with tesseract, and the VIN is the result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.class, qualifiers = "w360dp-h640dp-xhdpi",
        shadows = {BackCamera.Surface.class, BackCamera.Device.class, BackCamera.Copy.class})
public class OCRVinJobTest {

    @After
    public void noCamera() {
        ProcessCameraProvider.setScene(null);
        ShadowCamera.clearCameraInfo();
        SignedIn.reset(RuntimeEnvironment.getApplication());
    }

    @Test
    public void vinIsScannedForTheVinScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(app, "vin" + System.nanoTime() + "@example.com");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, back);
        byte[] png = Files.readAllBytes(Paths.get("stubs/androidx/camera/frames/vin_ok.png"));
        ProcessCameraProvider.setScene(BitmapFactory.decodeByteArray(png, 0, png.length));

        // as VinActivity.cameraScan sets it up before it opens the scanner for its VIN field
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
        OCRVinActivity a = scanner.get();
        assertTrue("the camera shows no preview", waitFor(() -> BackCamera.Device.showing != null));
        a.findViewById(R.id.take_img).performClick();
        assertTrue("the scanner gave no VIN", waitFor(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1HGCM82633A004352", shadowOf(a).getResultIntent().getStringExtra("vin"));
        scanner.pause().stop().destroy();
    }
}

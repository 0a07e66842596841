/*
 * These tests open OCRScanActivity the way a diagnosis input does and feed its camera a PNG
 * decoded into the ProcessCameraProvider scene. Each test chooses a mode by pressing the button
 * that shows that mode's label, waits for the activity to finish, and reads the "content" string
 * array from its result intent. The scene is static state, so it is set before the activity is
 * built and cleared after every test.
 */
package com.dorritro.ocr;

import static com.dorritro.ai.assistant.SignedIn.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.dorritro.diag.topscan.R;
import com.dorritro.ocr.bean.OCRConfigBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import start.StartApp;

/**
 * The scanner a diagnosis input opens (InputFragment: OCRApp.init, then OCRScanActivity), with the
 * camera stand-in pointed at a picture from stubs/androidx/camera/frames: a QR code is read by the
 * ML Kit stand-in (ZXing) and returned as the input's content; switched to text, a tap on the
 * shutter reads the text of the picture (Debian's tesseract, which .ci/run installs).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.class, qualifiers = "land")
public class OCRScanJobTest {

    /**
     * The permission, the scene and the OCRApp config are all set before setup(), which takes the
     * activity through create, start and resume.
     */
    private Activity scanner(String picture) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The path is relative to the working directory the tests run in.
        byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/androidx/camera/frames", picture));
        ProcessCameraProvider.setScene(BitmapFactory.decodeByteArray(png, 0, png.length));
        OCRConfigBean config = new OCRConfigBean(); // as InputFragment sets it before opening the scanner
        config.setThemeColorRes(R.color.keyboard_color);
        config.setScanTextStr(app.getString(R.string.scan_text));
        config.setScanBarcodeStr(app.getString(R.string.scan_qr));
        config.setAnalysisStr(app.getString(R.string.analyzing));
        config.setTitleStr(app.getString(R.string.scan_vin_title));
        OCRApp.init(config);
        return Robolectric.buildActivity(OCRScanActivity.class, new Intent(app, OCRScanActivity.class)).setup().get();
    }

    /**
     * Depth-first search over the view tree, returning the first TextView whose text matches and
     * that is shown; views hidden themselves or by a parent are skipped. Returns null if nothing
     * matches.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String[] content(Activity a) throws Exception {
        // waitFor returns false if the activity never finishes, and the assertion then fails with
        // this message before the result intent is read.
        assertTrue("the scanner read nothing", waitFor(a::isFinishing));
        // Null if the result intent has no "content" extra.
        return shadowOf(a).getResultIntent().getStringArrayExtra("content");
    }

    @After
    public void noCamera() {
        // Cleared so that a later test never sees this test's picture.
        ProcessCameraProvider.setScene(null);
    }

    @Test
    public void qrCodeIsReadIntoTheInput() throws Exception {
        Activity a = scanner("qr.png");
        start.Screens.press(byText(a.getWindow().getDecorView(), a.getString(R.string.scan_qr)));
        // The whole result must be exactly one string, the QR code's payload.
        assertArrayEquals(new String[]{"TPMS-SENSOR-ID:4F3A21C9"}, content(a));
    }

    @Test
    public void textIsReadAfterTheShutter() throws Exception {
        Activity a = scanner("vin_ok.png");
        start.Screens.press(byText(a.getWindow().getDecorView(), a.getString(R.string.scan_text)));
        start.Screens.press(a.findViewById(R.id.take_img));
        String[] read = content(a);
        // Text recognition can return several strings, so the test only requires the VIN to be
        // among them; the message lists everything that was read.
        assertTrue(Arrays.toString(read), Arrays.asList(read).contains("1HGCM82633A004352"));
    }
}

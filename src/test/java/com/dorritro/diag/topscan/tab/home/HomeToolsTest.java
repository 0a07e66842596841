/*
 * Walks the home tab's repair-information tools from MainActivity against the test server started
 * by start.StartApp, checking what each page shows, starts or saves. setUp signs in one fixed user
 * and builds the main screen before every test. Each test then presses an entry, takes the next
 * screen as the typed activity that follow returns, and checks its texts, views, intents or files.
 * The garage tests read and change that user's car list in ToolEndpoints through cars(), so a test
 * that adds a car removes it again. centre and fetch are local helpers for the picture check and
 * the H5 page check.
 */
package com.dorritro.diag.topscan.tab.home;

import static com.dorritro.diag.topscan.tab.home.Ui.follow;
import static com.dorritro.diag.topscan.tab.home.Ui.idle;
import static com.dorritro.diag.topscan.tab.home.Ui.tap;
import static com.dorritro.diag.topscan.tab.home.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.SignedInUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab's repair-information tools, from the main screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "w400dp-h1600dp")
public class HomeToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // blankj's app holder (read by DealSPUtils for the VCI) outlives a test: this test's app, no VCI
        com.blankj.utilcode.util.Utils.init(app);
        // Signing in before MainActivity is built lets the home screen come up for this account;
        // cars() reads the list stored under the same address.
        SignedInUser.signIn(app, "tools@example.com");
        // setup() takes the activity through create, start and resume, so its home entries exist
        // before the first press.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
    }

    @Test
    public void troubleCodeLookupFromTheHomeTile() {
        start.Screens.press(main.findViewById(R.id.ll_one));
        DTCGuideFirstActivity first = follow(app, DTCGuideFirstActivity.class);
        boolean ok = Ui.shows(first, "Ford");
        // If this fails, the message lists the screen's texts and the requests the server
        // received, which tells a missing list apart from a missing request.
        assertTrue(texts(first) + " " + start.StartApp.server.requests(), ok);
        EditText search = first.findViewById(R.id.et_search);
        // P9999 has no entry, so after a pause for the search to run, the no-data text must
        // appear.
        search.setText("P9999");
        idle(1500);
        assertTrue(Ui.shows(first, first.getString(R.string.all_search_no_data)));

        search.setText("P0420");
        idle(1500);
        // Tapping the P0420 result opens its detail page, whose description text is checked below.
        tap(first, "P0420");
        DTCGuideDetailActivity detail = follow(app, DTCGuideDetailActivity.class);
        assertTrue(texts(detail).toString(), Ui.shows(detail, "Catalyst system efficiency below threshold (bank 1)"));

        // the title's link explains how a code is built
        tap(first, first.getString(R.string.report_fault_code) + "？");
        follow(app, DTCExplainActivity.class);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the picture is decoded and drawn
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp") // the picture under the title bar, on the narrowest window
    public void obdPortLocationByBrandModelAndYear() {
        start.Screens.press(main.findViewById(R.id.tv_maintenance_data_more));
        MaintenanceInformationActivity hub = follow(app, MaintenanceInformationActivity.class);
        // Index 2 of maintenance_information_content_array must be the entry that opens
        // DlcDiagnosticSeatActivity, as follow expects, so reordering that array breaks this test.
        tap(hub, hub.getResources().getStringArray(R.array.maintenance_information_content_array)[2]);
        DlcDiagnosticSeatActivity dlc = follow(app, DlcDiagnosticSeatActivity.class);
        // Each picker gets a pause to fill its choices before one is tapped, and brand, model and
        // year are chosen in the screen's order.
        start.Screens.press(dlc.findViewById(R.id.tv_brand));
        idle(1000);
        tap(dlc, "Ford");
        start.Screens.press(dlc.findViewById(R.id.tv_model));
        idle(1000);
        tap(dlc, "Focus");
        start.Screens.press(dlc.findViewById(R.id.tv_year));
        idle(1000);
        tap(dlc, "2019");
        start.Screens.press(dlc.findViewById(R.id.tv_next));
        DlcDiagnosticSeatDetailActivity detail = follow(app, DlcDiagnosticSeatDetailActivity.class);
        // The banner must be visible before the picture's pixel is read.
        assertTrue(Ui.until(() -> detail.findViewById(R.id.banner).getVisibility() == View.VISIBLE));
        // the location's picture from the stand-in (a grey shape, 128 128 128), not the placeholder or the error image
        assertTrue(start.StartApp.server.requests().toString(),
                Ui.until(() -> centre(detail.findViewById(R.id.iv_img)) == android.graphics.Color.rgb(128, 128, 128)));
        // its back arrow, in sight above the picture, closes the page
        start.Screens.press(detail.findViewById(R.id.tb_iv_left));
        // isFinishing is checked right after the press, so the back arrow has to call finish
        // before the press returns.
        assertTrue(detail.isFinishing());
    }

    /** The colour at the middle of the picture an image view shows, 0 when it shows none. */
    private static int centre(android.widget.ImageView view) {
        // A drawable that is not a BitmapDrawable counts as no picture, so the caller's comparison
        // with grey fails for it.
        if (view == null || !(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
            return 0;
        }
        android.graphics.Bitmap b = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples the one pixel at the integer middle, for example (64, 32) in a 128 x 64 bitmap.
        // getPixel returns an ARGB int that can be compared with Color.rgb.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** A user without a VCI (no purchased functions): the basic functions, each opening the car list for it. */
    @Test
    public void maintenanceListOpensTheCarListForAFunction() {
        start.Screens.press(main.findViewById(R.id.tv_maintain_more));
        MaintenanceActivity list = follow(app, MaintenanceActivity.class);
        // For this user without a VCI, the oil function is listed and the ADAS function is not.
        assertTrue(Ui.shows(list, app.getString(R.string.maintance_function_oil)));
        assertTrue(Ui.find(list, app.getString(R.string.maintance_function_adas)) == null);
        tap(list, app.getString(R.string.maintance_function_epb));
        // The started intent is read from the application's shadow instead of being followed, so
        // only its target class and its main_tain extra "epb" are checked, and
        // VehicleFragmentActivity is never created.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("epb", next.getStringExtra("main_tain"));
    }

    @Test
    public void engineSpeedCalculatorFillsEmptyFieldsWithDefaults() {
        Ui.tapHomeTile(main, app.getString(R.string.engine_rate_calculate));
        EngineSpeedCalcActivity calc = follow(app, EngineSpeedCalcActivity.class);
        EditText size = calc.findViewById(R.id.et_engine_size);
        // Emptying the engine size field and pressing Calc must put 2.5 back into it, and the
        // field's text becomes the failure message to show what it held instead.
        size.setText("");
        start.Screens.press(calc.findViewById(R.id.tv_calc));
        assertTrue(size.getText().toString(), Ui.until(() -> "2.5".equals(size.getText().toString())));
        // A non-empty cylinder air result shows the calculation ran with the default.
        assertTrue(((TextView) calc.findViewById(R.id.tv_cyl_air)).getText().length() > 0);
    }

    /** A below-zero intake temperature only begun ("-") when Calc is tapped: the field takes its default, the results show. */
    @Test
    public void engineSpeedCalculatorTakesAnUnfinishedNumberAsTheDefault() {
        Ui.tapHomeTile(main, app.getString(R.string.engine_rate_calculate));
        EngineSpeedCalcActivity calc = follow(app, EngineSpeedCalcActivity.class);
        EditText iat = calc.findViewById(R.id.et_intake_air_temp);
        iat.setText("-");
        start.Screens.press(calc.findViewById(R.id.tv_calc));
        // The default 100 is checked as the field's own text, not as a result.
        assertTrue(iat.getText().toString(), Ui.until(() -> "100".equals(iat.getText().toString())));
        assertTrue(((TextView) calc.findViewById(R.id.tv_cyl_air)).getText().length() > 0);
    }

    @Test
    public void garageAddsACarWithAPhotoAndSelectsIt() throws Exception {
        // Both garage tests store ts_guide_frist as true before the garage is built, so neither
        // depends on the other having run.
        PreUtil.getInstance(app).put("ts_guide_frist", true);
        VehicleSelectedActivity garage = Robolectric.buildActivity(VehicleSelectedActivity.class).setup().get();
        idle(1500);
        com.dorritro.diag.topscan.tab.download.SoftTestSupport.loaded(); // the garage's loading closes as its list comes
        start.Screens.press(garage.findViewById(R.id.linear_add));
        VehicleListActivity brands = follow(app, VehicleListActivity.class);
        // Toyota, Camry and 2018 are picked on three pages in turn before VehicleAddActivity
        // opens; the carSerialNo asserted later is the one the server records for this pick.
        tap(brands, "Toyota");
        VehicleModelListActivity models = follow(app, VehicleModelListActivity.class);
        tap(models, "Camry");
        VehicleYearListActivity years = follow(app, VehicleYearListActivity.class);
        tap(years, "2018");
        VehicleAddActivity add = follow(app, VehicleAddActivity.class);
        com.dorritro.diag.topscan.tab.download.SoftTestSupport.loaded(); // the car's loading closes as its record comes
        // a photo picked from the gallery
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The camera and storage permissions are granted first so the press goes straight to the
        // picker rather than to a permission request.
        start.Screens.press(add.findViewById(R.id.tv_add_car));
        org.robolectric.shadows.ShadowActivity.IntentForResult[] picked = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // The intent started for a result is stored from the lambda, and the wait ends once one
        // exists.
        assertTrue(Ui.until(() -> (picked[0] = org.robolectric.Shadows.shadowOf(add).getNextStartedActivityForResult()) != null));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = picked[0];
        assertEquals(android.content.Intent.ACTION_PICK, pick.intent.getAction());
        java.io.File photo = new java.io.File(app.getCacheDir(), "camry.png");
        // The Base64 literal is decoded into camry.png in the cache folder, and receiveResult then
        // hands the activity RESULT_OK with that file's Uri, as a gallery pick would.
        java.nio.file.Files.write(photo.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg=="));
        org.robolectric.Shadows.shadowOf(add).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        // A short pause lets the picked photo be handled before Next is pressed.
        idle(300);
        start.Screens.press(add.findViewById(R.id.tv_next));
        VehicleSelectedActivity list = follow(app, VehicleSelectedActivity.class);
        // The saved car's first picture address must start with the server's oss/file/ path rather
        // than the local file's path.
        assertTrue(cars().getJSONObject(0).getJSONArray("carPicUrls").getString(0).startsWith(start.StartApp.server.baseUrl() + "oss/file/"));
        tap(list, "Camry");
        // The result of until is ignored here; the isChecked assertions below give the failure.
        Ui.until(() -> cars().getJSONObject(0).getIntValue("isChecked") == 1);
        com.alibaba.fastjson.JSONArray cars = cars();
        // Exactly one car must exist, so this test relies on the user's garage starting empty.
        assertEquals(1, cars.size());
        assertEquals("CAR-21-2018", cars.getJSONObject(0).getString("carSerialNo"));
        assertEquals(1, cars.getJSONObject(0).getIntValue("isChecked"));
        // the selected car's row offers no delete
        assertTrue(Ui.until(() -> !list.findViewById(R.id.iv_del).isShown()));
    }

    /** A car the server lists with detail ids of 18 and 19 digits, as its records carry them. */
    @Test
    public void garageListsACarWithLongDetailIds() {
        PreUtil.getInstance(app).put("ts_guide_frist", true);
        // The two detail ids are unquoted JSON numbers above 2^53, beyond what a double holds
        // exactly, and the garage must still list the car by its model name T60.
        com.alibaba.fastjson.JSONObject car = com.alibaba.fastjson.JSON.parseObject("{\"carSerialNo\":\"1107229258118070279\",\"carBrandDetailId\":481312572162011141,"
                + "\"carBrandName\":\"BUICK\",\"carModelDetailId\":1107229208263663690,\"carModelName\":\"T60\",\"carYear\":\"2014\",\"isChecked\":0}");
        // The car is added directly to the server's list for the account before the garage loads.
        cars().add(car);
        VehicleSelectedActivity garage = Robolectric.buildActivity(VehicleSelectedActivity.class).setup().get();
        // Whether T60 is shown is read before the car is removed and asserted afterwards, so the
        // list is restored even when this check fails.
        boolean shown = Ui.shows(garage, "T60");
        cars().remove(car); // the garage as the other cases find it
        assertTrue(texts(garage).toString(), shown);
    }

    /**
     * Returns the server's car array for the test account; the tests change it in place through
     * add and remove.
     */
    private static com.alibaba.fastjson.JSONArray cars() {
        return server.ToolEndpoints.userCars("tools@example.com");
    }

    @Test
    public void bulletinsByBrandModelYearAndSystemOpenAsPdf() throws Exception {
        start.Screens.press(main.findViewById(R.id.ll_two));
        TsbTechnicalActivity tsb = follow(app, TsbTechnicalActivity.class);
        // Each pair holds a view id by resource name and the choice to tap. getIdentifier resolves
        // the name at run time and returns 0 for an unknown name, so a renamed id leaves the press
        // with no view.
        String[][] picks = {{"tv_brand", "Ford"}, {"tv_model", "Focus"}, {"tv_year", "2019"}, {"tv_system", "Engine"}};
        for (String[] pick : picks) {
            start.Screens.press(tsb.findViewById(tsb.getResources().getIdentifier(pick[0], "id", tsb.getPackageName())));
            idle(1000);
            tap(tsb, pick[1]);
        }
        start.Screens.press(tsb.findViewById(R.id.tv_next));
        TsbTechnicalListActivity list = follow(app, TsbTechnicalListActivity.class);
        // The bulletin for this Ford Focus 2019 Engine pick is listed, and "Harsh 1-2 upshift"
        // must not be.
        assertTrue(Ui.shows(list, "Rough idle after cold start"));
        assertTrue(Ui.find(list, "Harsh 1-2 upshift") == null);
        tap(list, "Rough idle after cold start");
        com.dorritro.diag.topscan.activity.PDFViewActivity pdf = follow(app, com.dorritro.diag.topscan.activity.PDFViewActivity.class);
        // The viewer receives the server URL of the bulletin's PDF in pdf_path.
        assertEquals(start.StartApp.server.baseUrl() + "tsb/TSB-19-2211.pdf", pdf.getIntent().getStringExtra("pdf_path"));
        // the bulletin's PDF, downloaded and handed to the viewer (its copy beside the app's PDFs), no error shown
        java.io.File shown = new java.io.File(com.dorritro.commons.util.FolderUtil.getPdfPath(), "pdf_temp.pdf");
        assertTrue(start.StartApp.server.requests().toString(), Ui.until(() -> shown.length() > 0));
        // ISO-8859-1 maps each byte to one char, so the binary file reads without loss, startsWith
        // checks the %PDF header, and the title is expected as a literal PDF string in
        // parentheses.
        String text = new String(java.nio.file.Files.readAllBytes(shown.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(text, text.startsWith("%PDF") && text.contains("(Rough idle after cold start)"));
        // otherView staying GONE is the check that no error was shown.
        assertEquals(View.GONE, pdf.findViewById(R.id.otherView).getVisibility());
    }

    @Test
    public void warningLightsListAndOpenOne() throws Exception {
        start.Screens.press(main.findViewById(R.id.tv_maintenance_data_more));
        MaintenanceInformationActivity hub = follow(app, MaintenanceInformationActivity.class);
        // Index 3 of the same array must be the entry that opens WarningLightActivity.
        tap(hub, hub.getResources().getStringArray(R.array.maintenance_information_content_array)[3]);
        WarningLightActivity lights = follow(app, WarningLightActivity.class);
        assertTrue(Ui.shows(lights, "Check engine"));
        assertTrue(Ui.find(lights, "ABS") == null);
        tap(lights, "Oil pressure");
        com.dorritro.diag.topscan.activity.WebViewTitleActivity page = follow(app, com.dorritro.diag.topscan.activity.WebViewTitleActivity.class);
        // Tapping "Oil pressure" passes serial number WL-02 to the web page activity.
        assertEquals("WL-02", page.getIntent().getStringExtra("serialNumber"));
        // the light's H5 page (Robolectric runs no page): the address loaded, and what the stand-in serves there
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the prefix up to the "&" after WL-02 is checked, so further query parameters may
        // follow with any values.
        assertTrue(url, url.startsWith(start.StartApp.server.baseUrl() + "h5/share/#/absAlarm?serialNumber=WL-02&"));
        // the stand-in answers it with its H5 shell (a 404 would throw), which opens the page after "#/" beside it
        fetch(url);
        String light = fetch(url.replace("#/", ""));
        assertTrue(light, light.contains("Oil pressure") && light.contains("Stop the engine and check the oil level."));
    }

    private static String fetch(String url) throws java.io.IOException {
        // try-with-resources closes the stream even when reading fails, and the whole body is read
        // and decoded as UTF-8.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}

package com.dorritro.diag.topscan.module.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.ServiceHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.SoftEndpoints;
import vci.VciStandIn;

/**
 * The whole way into a session: home tile, vehicle list with the installed car, the tap that
 * prepares it, the diagnosis services with the engine stand-in, the engine's menu on the session
 * screen, and a row tapped there answered by the engine's next menu.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // a report's PDF is drawn
@Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp",
        shadows = {com.dorritro.diagnose.VciSocketShadow.class, com.dorritro.diag.topscan.history.ShadowPdfDocument.class})
public class VehicleToSessionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private final List<Object> screens = new ArrayList<>();

    /** The screens built here leave the bus and the user signs out: later tests start clean. */
    @After
    public void tearDown() {
        // the screens and their fragments (each screen kind of a session a new one) leave the bus, as
        // their destruction does on a phone: else a later test's back reaches this test's menus too
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        try {
            java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) {
                if (subscriber instanceof androidx.fragment.app.Fragment || screens.contains(subscriber)) {
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the user leaves the session as the app lets him: back from the system menu, then from the
        // vehicle's, which ends the engine's session (a later test's session starts on its own)
        for (int id : new int[]{2, 1}) {
            try {
                com.alibaba.fastjson.JSONObject back = new com.alibaba.fastjson.JSONObject();
                back.put("clazz", "CArtiMenu");
                back.put("id", id);
                back.put("action", "Back");
                back.put("Cmd", com.dorritro.diagnose.module.Constant.back());
                ConnectDiagService.mIDiagnoseAidlInterface.sendUiCmd(back.toJSONString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ServiceHost.idleUntil(() -> false, 500);
        }
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    private VciStandIn vci;

    private DiagnoseFragmentActivity openSession() throws Exception {
        return openSession("DEMOCAR");
    }

    /** The user's VCI and installed car, the home tile, the car tapped in the list: the session screen with the engine's menu. */
    private DiagnoseFragmentActivity openSession(String name) throws Exception {
        // the user's VCI, bound to the account, switched on and saved for the link
        vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        String sn = vci.sn;
        SoftTestSupport.signInWithVci(app, "join@example.com");
        SoftEndpoints.bindDevice("join@example.com", sn);
        DBUtils.setSn(sn);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC, GsonUtils.toJson(new SaveBean("BT", vci.address, vci.name)));
        SoftEndpoints.reset();
        SoftEndpoints.publishVehicle("TopScan_CarSW_" + name, name, 0, "V1.00");
        // the public library the app fetches with the account's VCI: its table names the bits of the
        // functions and systems the car's Diag.ini declares
        SoftEndpoints.publish("AD900_PublicSW_Std_Adr", "PublicSW", 5, 0, "V1.00", SoftEndpoints.publicLibrary("V1.00"));
        // the car installed, as its download left it
        SoftTestSupport.unzip(SoftEndpoints.vehiclePackage(name, "V1.00"), new File(FolderUtil.getDataBasePath() + sn));

        ArtiApp.isForeground = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        screens.add(main);
        // the main screen starts the diagnosis service a second after it opens
        assertTrue("diagnosis service not started", SoftTestSupport.until(() -> shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> ConnectDiagService.class.getName().equals(i.getComponent().getClassName())), 10000));
        List<String> services = ServiceHost.runStarted(app);
        assertTrue("public library not fetched", SoftTestSupport.until(() -> new File(app.getDir("platform",
                Context.MODE_PRIVATE), "libs/FunctionKey.json").exists(), 20000));
        assertTrue("engine libraries not loaded; services: " + services, ServiceHost.idleUntil(() -> Constants.isLoad, 10000));
        assertTrue("VCI not connected", ServiceHost.idleUntil(() -> Constants.isVCIConnectDevice, 10000));
        assertTrue("installed car not recorded " + services, SoftTestSupport.until(() -> LocalVehicleInfoUtils
                .getVehicleInfoBeanHashMap(sn, 0, "All").containsKey(name), 10000));

        SoftTestSupport.tap(main.findViewById(R.id.cons_left));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VehicleFragmentActivity.class.getName(), next.getComponent().getClassName());
        VehicleFragmentActivity list = Robolectric.buildActivity(VehicleFragmentActivity.class, next).setup().get();
        screens.add(list);
        com.dorritro.diag.topscan.tab.home.Ui.readHomeGuide();
        assertTrue("the list shows no " + name, SoftTestSupport.until(() ->
                DiagnoseSessionTest.find(list.getWindow().getDecorView(), name) != null, 20000));
        View row = DiagnoseSessionTest.find(list.getWindow().getDecorView(), name);
        // the list's refresh header slides away once the list is loaded
        SoftTestSupport.until(() -> {
            android.graphics.Rect seen = new android.graphics.Rect();
            return row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight();
        }, 5000);
        start.Screens.press(row);

        List<Intent> started = new ArrayList<>();
        assertTrue("the session screen was not opened", SoftTestSupport.until(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(DiagnoseFragmentActivity.class.getName())) {
                started.add(i);
            }
            return !started.isEmpty();
        }, 20000));
        DiagnoseFragmentActivity session = Robolectric.buildActivity(DiagnoseFragmentActivity.class, started.get(0)).setup().get();
        screens.add(session);
        assertTrue("no menu from the engine", SoftTestSupport.until(() ->
                DiagnoseSessionTest.texts(session.getWindow().getDecorView()).contains("ABS"), 15000));
        SoftTestSupport.until(() -> false, 300);
        com.dorritro.diag.topscan.tab.home.Ui.readHomeGuide();
        return session;
    }

    @Test
    public void installedVehicleIsChosenAndItsSessionAnswersATap() throws Exception {
        DiagnoseFragmentActivity session = openSession();
        start.Screens.press(((RecyclerView) session.findViewById(R.id.rv_list)).getChildAt(0));
        assertTrue("the engine's system menu not shown: " + DiagnoseSessionTest.texts(session.getWindow().getDecorView()),
                SoftTestSupport.until(() -> DiagnoseSessionTest.texts(session.getWindow().getDecorView()).contains("Trouble codes"), 15000));
    }

    /**
     * A system's version information comes from the VCI; back returns to the system's menu, then to
     * the vehicle's, and back there ends the engine's session, which closes the session screen.
     */
    @Test
    public void versionInformationThenBackToTheMenusAndOutOfTheSession() throws Exception {
        DiagnoseFragmentActivity session = openSession();
        start.Screens.press(((RecyclerView) session.findViewById(R.id.rv_list)).getChildAt(0));
        assertTrue(SoftTestSupport.until(() -> screen(session).contains("ECU information"), 15000));
        View ecuInfo = DiagnoseSessionTest.find(session.getWindow().getDecorView(), "ECU information");
        while (!(ecuInfo.getParent() instanceof RecyclerView)) {
            ecuInfo = (View) ecuInfo.getParent();
        }
        SoftTestSupport.until(() -> false, 700); // a second tap within 500 ms counts as the same tap
        start.Screens.press(ecuInfo);
        assertTrue("no version information: " + screen(session), SoftTestSupport.until(() ->
                screen(session).containsAll(java.util.Arrays.asList("System", "Engine")), 15000));
        // each row of the list fills its height: the second row (the version the VCI reports) is scrolled to
        RecyclerView rows = (RecyclerView) session.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.dorritro.diag.topscan.module.diagnose.ecuinfo.EcuInfoFragment)
                .findFirst().get().getView().findViewById(R.id.rv_list);
        rows.scrollToPosition(1);
        assertTrue("no software version: " + screen(session), SoftTestSupport.until(() ->
                screen(session).containsAll(java.util.Arrays.asList("Software version", "ECM 03.21.7")), 5000));
        session.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("not back on the system's menu: " + screen(session), SoftTestSupport.until(() ->
                screen(session).contains("Trouble codes") && !screen(session).contains("Software version"), 15000));
        session.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("not back on the vehicle's menu: " + screen(session), SoftTestSupport.until(() ->
                screen(session).contains("ABS") && !screen(session).contains("Trouble codes"), 15000));
        session.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("the session screen stayed open", SoftTestSupport.until(session::isFinishing, 15000));
    }

    /**
     * The codes' screen: a code's freeze frame (the values the VCI stored with it), its report key
     * answered with the car the VCI names (the repair page opens), the codes' report named, saved
     * and listed among the diagnostic records, then clearing, asked first in a message box.
     */
    @Test
    public void troubleCodesFreezeFrameRepairPageReportAndClearing() throws Exception {
        DiagnoseFragmentActivity session = openSession("TOYOTA");
        tap(session, "Engine");
        tap(session, "Trouble codes");
        SoftTestSupport.tap(row(session, "P0171").findViewById(R.id.iv_freeze));
        assertTrue("no freeze frame: " + screen(session), SoftTestSupport.until(() ->
                screen(session).containsAll(java.util.Arrays.asList("Engine speed", "780")), 15000));
        session.getOnBackPressedDispatcher().onBackPressed();
        SoftTestSupport.tap(row(session, "P0171").findViewById(R.id.iv_report_info));
        com.dorritro.diag.topscan.activity.FaultCodeViewActivity page =
                com.dorritro.diag.topscan.tab.home.Ui.follow(app, com.dorritro.diag.topscan.activity.FaultCodeViewActivity.class);
        screens.add(page);
        assertEquals("P0171", ((android.widget.TextView) page.findViewById(R.id.tb_tv_title)).getText().toString());
        page.finish();

        SoftTestSupport.tap(session.findViewById(R.id.btn_report_lock));
        assertTrue("no report: " + screen(session), SoftTestSupport.until(() -> session.findViewById(R.id.et_brand) != null
                && "TOYOTA".equals(((android.widget.EditText) session.findViewById(R.id.et_brand)).getText().toString()), 15000));
        ((android.widget.EditText) session.findViewById(R.id.et_input_report_name)).setText("CamryCheck");
        SoftTestSupport.tap(session.findViewById(R.id.btn_0));
        com.dorritro.diag.topscan.activity.ReportRVActivity report =
                com.dorritro.diag.topscan.tab.home.Ui.follow(app, com.dorritro.diag.topscan.activity.ReportRVActivity.class);
        screens.add(report);
        start.Screens.press(report.findViewById(R.id.btn_create_pdf));
        assertTrue(SoftTestSupport.until(() -> report.getString(R.string.battery_share).equals(
                ((android.widget.Button) report.findViewById(R.id.btn_create_pdf)).getText().toString()), 15000));
        MainActivity main = (MainActivity) screens.get(0);
        start.Screens.press(main.findViewById(R.id.cons_me));
        SoftTestSupport.until(() -> false, 500);
        start.Screens.press(main.findViewById(R.id.linear_diagnostic_record));
        android.app.Activity records = com.dorritro.diag.topscan.tab.home.Ui.follow(app,
                com.dorritro.diag.topscan.tab.me.DiagnosticRecordActivity.class);
        screens.add(records);
        assertTrue("not listed: " + com.dorritro.diag.topscan.tab.home.Ui.texts(records), SoftTestSupport.until(() ->
                com.dorritro.diag.topscan.tab.home.Ui.shows(records, "CamryCheck"), 10000));

        session.getOnBackPressedDispatcher().onBackPressed(); // out of the report, to the codes
        assertNotNull(row(session, "P0171"));
        SoftTestSupport.tap(session.findViewById(R.id.btn_clear_code_lock));
        assertTrue("no question: " + screen(session), SoftTestSupport.until(() -> screen(session).contains("Clear trouble codes"), 15000));
        tap(session, app.getString(R.string.app_yes));
        assertTrue("codes not cleared: " + screen(session), SoftTestSupport.until(() ->
                vci.troubleCodes(0).isEmpty() && DiagnoseSessionTest.find(session.getWindow().getDecorView(), "P0171") == null && screen(session).contains("Trouble codes"), 15000));
    }

    /**
     * Actuator test: the system's actuators listed, one picked, its state as the VCI reads it,
     * switched on by its button; sensor coding: an ID typed, then one read by the input's scan
     * button from the sensor's label, each written to the VCI, whose answer a message box shows.
     */
    @Test
    public void actuatorTestFromItsListAndSensorCodingTypedAndScanned() throws Exception {
        DiagnoseFragmentActivity session = openSession();
        tap(session, "Engine");
        tap(session, "Actuator test");
        assertTrue(shows(session, "Cooling fan"));
        tap(session, "Fuel pump");
        assertTrue("no actuator test: " + screen(session), SoftTestSupport.until(() -> screen(session).contains("On"), 15000));
        assertTrue(screen(session).toString(), String.join("|", screen(session)).contains("Off"));
        tap(session, "On");
        assertTrue("not switched: " + screen(session), SoftTestSupport.until(() -> vci.actuators[0][0]
                && !String.join("|", screen(session)).replace("|Off|", "").contains("Off"), 15000));
        session.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shows(session, "Cooling fan"));
        session.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shows(session, "Sensor coding"));

        tap(session, "Sensor coding");
        assertTrue("no input: " + screen(session), SoftTestSupport.until(() -> input(session) != null, 15000));
        input(session).setText("12ab34cd");
        SoftTestSupport.tap(session.findViewById(R.id.btn_2));
        assertTrue("no answer: " + screen(session), SoftTestSupport.until(() -> screen(session).contains("Sensor ID 12AB34CD written"), 15000));
        assertEquals("12AB34CD", vci.sensorIds[0]);
        tap(session, app.getString(R.string.app_confirm));

        tap(session, "Sensor coding");
        assertTrue(SoftTestSupport.until(() -> input(session) != null, 15000));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SoftTestSupport.tap(session.findViewById(R.id.btn_3));
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(session).getNextStartedActivityForResult();
        assertEquals(com.dorritro.ocr.OCRScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // the scanner, its camera on the sensor's label (the QR code of stubs/androidx/camera/frames/qr.png), reads it
        // in its QR mode; what it leaves for its caller reaches the session screen, as Android hands it back
        byte[] label = Files.readAllBytes(java.nio.file.Paths.get("stubs/androidx/camera/frames/qr.png"));
        androidx.camera.lifecycle.ProcessCameraProvider.setScene(android.graphics.BitmapFactory.decodeByteArray(label, 0, label.length));
        // the phone held sideways, as wide as the camera's 4:3 picture, so that the whole label shows in the preview
        // (the tall test screen would crop the picture to a strip)
        String upright = org.robolectric.RuntimeEnvironment.getQualifiers();
        org.robolectric.RuntimeEnvironment.setQualifiers("w640dp-h480dp-land");
        android.app.Activity scanner = Robolectric.buildActivity(com.dorritro.ocr.OCRScanActivity.class, scan.intent).setup().get();
        screens.add(scanner);
        start.Screens.press(DiagnoseSessionTest.find(scanner.getWindow().getDecorView(), app.getString(R.string.scan_qr)));
        assertTrue("the scanner read nothing", SoftTestSupport.until(scanner::isFinishing, 15000));
        org.robolectric.RuntimeEnvironment.setQualifiers(upright);
        androidx.camera.lifecycle.ProcessCameraProvider.setScene(null);
        shadowOf(session).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(SoftTestSupport.until(() -> input(session) != null && input(session).getText().toString().endsWith("4F3A21C9"), 15000));
        SoftTestSupport.tap(session.findViewById(R.id.btn_2));
        assertTrue("no answer: " + screen(session), SoftTestSupport.until(() -> screen(session).contains("Sensor ID 4F3A21C9 written"), 15000));
        tap(session, app.getString(R.string.app_confirm));
        assertTrue(shows(session, "Sensor coding"));
    }

    /**
     * System scan: both systems read for their stored codes; a system tapped opens its menu, back returns to the
     * scan; its report lists the systems scanned with their codes; clearing clears them in the VCI and the scan then
     * shows none.
     */
    @Test
    public void systemScanOverBothSystemsOpensOneReportsAndClearsTheCodes() throws Exception {
        DiagnoseFragmentActivity session = openSession();
        tap(session, "System scan");
        assertTrue(SoftTestSupport.until(() -> session.findViewById(R.id.btn_3) != null && session.findViewById(R.id.btn_3).isShown(), 15000));
        SoftTestSupport.tap(session.findViewById(R.id.btn_3));
        String fault = app.getString(R.string.fault);
        assertTrue("no scan results: " + screen(session), shows(session, fault + " | 2") && shows(session, fault + " | 1"));
        String scan = app.getString(R.string.diagnostic_button_scan); // the scan is over (a row tapped during it is ignored)
        assertTrue(SoftTestSupport.until(() -> ((android.widget.TextView) session.findViewById(R.id.btn_3)).getText().toString().equals(scan), 15000));
        SoftTestSupport.tap(row(session, "ABS")); // the row (its name is an expandable text of its own)
        assertTrue("no system menu: " + com.dorritro.diag.topscan.tab.home.Ui.texts(session), SoftTestSupport.until(() -> screen(session).contains("ECU information"), 15000));
        session.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("not back on the scan: " + screen(session), SoftTestSupport.until(() -> !screen(session).contains("ECU information"), 15000) && shows(session, fault + " | 1"));

        SoftTestSupport.until(() -> false, 700); // a second tap within 500 ms counts as the same tap
        SoftTestSupport.tap(session.findViewById(R.id.btn_report_lock));
        assertTrue("no report: " + screen(session), SoftTestSupport.until(() -> session.findViewById(R.id.et_input_report_name) != null
                && session.findViewById(R.id.et_input_report_name).isShown(), 15000));
        ((android.widget.EditText) session.findViewById(R.id.et_input_report_name)).setText("ScanCheck");
        SoftTestSupport.tap(session.findViewById(R.id.btn_0));
        com.dorritro.diag.topscan.activity.ReportRVActivity report =
                com.dorritro.diag.topscan.tab.home.Ui.follow(app, com.dorritro.diag.topscan.activity.ReportRVActivity.class);
        screens.add(report);
        for (String text : new String[]{"Engine", "ABS", "P0301", "P0171", "C0035"}) {
            assertTrue("not in the report: " + text + " " + com.dorritro.diag.topscan.tab.home.Ui.texts(report),
                    com.dorritro.diag.topscan.tab.home.Ui.shows(report, text));
        }
        report.finish();
        session.getOnBackPressedDispatcher().onBackPressed(); // out of the report, to the scan
        assertTrue("not back on the scan: " + screen(session), shows(session, fault + " | 2"));

        SoftTestSupport.until(() -> false, 700);
        SoftTestSupport.tap(session.findViewById(R.id.btn_clear_code_lock));
        String none = app.getString(R.string.diagnosis_no_dtc);
        assertTrue("codes not cleared: " + screen(session), SoftTestSupport.until(() -> vci.troubleCodes(0).isEmpty()
                && vci.troubleCodes(1).isEmpty() && !String.join("|", screen(session)).contains(fault), 15000) && shows(session, none));
    }

    /** Taps the row showing the text, as a user does (the app takes a second tap within 500 ms for the first). */
    static void tap(DiagnoseFragmentActivity session, String text) {
        SoftTestSupport.until(() -> false, 700);
        com.dorritro.diag.topscan.tab.home.Ui.tap(session, text);
    }

    /** Whether the screen shows the text, its lists scrolled row by row (each placeholder row is a screen high). */
    private static boolean shows(DiagnoseFragmentActivity session, String text) {
        int[] step = {0};
        return SoftTestSupport.until(() -> {
            if (screen(session).contains(text)) {
                return true;
            }
            scroll(session.getWindow().getDecorView(), step[0]++);
            return false;
        }, 15000);
    }

    static void scroll(View v, int step) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            ((RecyclerView) v).scrollToPosition(step % ((RecyclerView) v).getAdapter().getItemCount());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                scroll(((android.view.ViewGroup) v).getChildAt(i), step);
            }
        }
    }

    /** The row of the code list showing the code (the list scrolled to it), or null. */
    private static View row(DiagnoseFragmentActivity session, String code) {
        View[] found = {null};
        int[] step = {0};
        SoftTestSupport.until(() -> {
            View v = DiagnoseSessionTest.find(session.getWindow().getDecorView(), code);
            while (v != null && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            found[0] = v != null && v.getParent() instanceof RecyclerView ? v : null;
            if (found[0] == null) {
                scroll(session.getWindow().getDecorView(), step[0]++);
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    /** The input screen's first box (in its list), or null. */
    private static android.widget.EditText input(DiagnoseFragmentActivity session) {
        View box = DiagnoseSessionTest.find(session.getWindow().getDecorView(), "Sensor ID");
        return box == null ? null : findEdit(session.getWindow().getDecorView(), false);
    }

    private static android.widget.EditText findEdit(View v, boolean inList) {
        if (v instanceof android.widget.EditText && v.isShown() && inList) {
            return (android.widget.EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i), inList || v instanceof RecyclerView);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static List<String> screen(DiagnoseFragmentActivity session) {
        return DiagnoseSessionTest.texts(session.getWindow().getDecorView());
    }
}

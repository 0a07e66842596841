package com.dorritro.diag.topscan.module.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diag.topscan.tab.home.Ui;
import com.dorritro.diag.topscan.tab.mall.MallActivity;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.SoftEndpoints;
import vci.VciStandIn;

/**
 * The engine's other screen kinds, each opened by its entry in the vehicle's menu on the session
 * screen: a web page, a picture, a file dialog, a popup, a mini message box, a mini input, a
 * floating window and the software's mall; each screen's button answers the engine.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the connector's picture is decoded
@Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp", shadows = {com.dorritro.diagnose.VciSocketShadow.class})
public class EngineScreenKindsTest {
    // The Robolectric application that permissions are granted on, preferences are stored in, and
    // started services and activities are read from.
    private final Application app = RuntimeEnvironment.getApplication();

    // Activities built during a test; tearDown unregisters exactly these, along with fragments,
    // from EventBus, so they are not left subscribed for the next test.
    private final List<Object> screens = new ArrayList<>();

    // Set by openSession; tests change its millivolts before a reading and read its sensorIds to
    // see what the engine wrote.
    private VciStandIn vci;

    /** The screens built here leave the bus, the session ends and the user signs out: later tests start clean. */
    @After
    public void tearDown() {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        try {
            // EventBus offers no public list of subscribers, so its private typesBySubscriber map
            // is read by reflection; if the field is absent, tearDown throws
            // IllegalStateException.
            java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            // The keys are copied first because unregister removes entries from this same map
            // while the loop runs.
            for (Object subscriber : new ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) {
                if (subscriber instanceof androidx.fragment.app.Fragment || screens.contains(subscriber)) {
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // back on the vehicle's menu ends the engine's session
        try {
            // The Back command is built as the vehicle menu would send it: class CArtiMenu, id 1,
            // action Back, and the Cmd value from Constant.back().
            com.alibaba.fastjson.JSONObject back = new com.alibaba.fastjson.JSONObject();
            back.put("clazz", "CArtiMenu");
            back.put("id", 1);
            back.put("action", "Back");
            back.put("Cmd", com.dorritro.diagnose.module.Constant.back());
            // This goes through the static AIDL interface that the service bound during
            // openSession.
            ConnectDiagService.mIDiagnoseAidlInterface.sendUiCmd(back.toJSONString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The condition never holds, so this runs the hosted services for the full 500 ms, giving
        // the engine time to act on Back before stop.
        ServiceHost.idleUntil(() -> false, 500);
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    /** The user's VCI and installed car, the home tile, the car tapped in the list: the session screen with the engine's menu. */
    private DiagnoseFragmentActivity openSession() throws Exception {
        // The car's name links the published package, the unpacked folder, the local vehicle
        // record and the list row that is tapped later.
        String name = "DEMOCAR";
        vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        String sn = vci.sn;
        // The user signs in, and the fake server binds the VCI's serial to the same account;
        // DBUtils then records it as the current serial.
        SoftTestSupport.signInWithVci(app, "join@example.com");
        SoftEndpoints.bindDevice("join@example.com", sn);
        DBUtils.setSn(sn);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The VCI is saved as the auto-connect device, so the service connects to its address
        // without a scan.
        PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC, GsonUtils.toJson(new SaveBean("BT", vci.address, vci.name)));
        // The server is reset first, so only this car and the public library below are offered.
        SoftEndpoints.reset();
        SoftEndpoints.publishVehicle("TopScan_CarSW_" + name, name, 0, "V1.00");
        // the public library (with the function-key table) the app fetches, and the car installed
        SoftEndpoints.publish("AD900_PublicSW_Std_Adr", "PublicSW", 5, 0, "V1.00", SoftEndpoints.publicLibrary("V1.00"));
        // The package is unpacked under the database folder named by the serial, where the
        // installed-car check below looks for it.
        SoftTestSupport.unzip(SoftEndpoints.vehiclePackage(name, "V1.00"), new File(FolderUtil.getDataBasePath() + sn));

        ArtiApp.isForeground = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        screens.add(main);
        // the main screen starts the diagnosis service a second after it opens
        assertTrue("diagnosis service not started", SoftTestSupport.until(() -> shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> ConnectDiagService.class.getName().equals(i.getComponent().getClassName())), 10000));
        // Runs the services the app started; their names go into the failure message if the engine
        // libraries never load.
        List<String> services = ServiceHost.runStarted(app);
        // The public library is fetched once FunctionKey.json exists in the app's private platform
        // directory; up to 20 s are allowed.
        assertTrue("public library not fetched", SoftTestSupport.until(() -> new File(app.getDir("platform",
                Context.MODE_PRIVATE), "libs/FunctionKey.json").exists(), 20000));
        // idleUntil is used here, not until, so the hosted service threads keep running while the
        // flags are polled.
        assertTrue("engine libraries not loaded; services: " + services, ServiceHost.idleUntil(() -> Constants.isLoad, 10000));
        assertTrue("VCI not connected", ServiceHost.idleUntil(() -> Constants.isVCIConnectDevice, 10000));
        assertTrue("installed car not recorded", SoftTestSupport.until(() -> LocalVehicleInfoUtils
                .getVehicleInfoBeanHashMap(sn, 0, "All").containsKey(name), 10000));

        // The home tile only records an intent, so the vehicle list is built from that intent
        // after its class is checked.
        SoftTestSupport.tap(main.findViewById(R.id.cons_left));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VehicleFragmentActivity.class.getName(), next.getComponent().getClassName());
        VehicleFragmentActivity list = Robolectric.buildActivity(VehicleFragmentActivity.class, next).setup().get();
        screens.add(list);
        Ui.readHomeGuide();
        assertTrue("the list shows no " + name, SoftTestSupport.until(() ->
                DiagnoseSessionTest.find(list.getWindow().getDecorView(), name) != null, 20000));
        // The row is looked up again because the wait above keeps only a true/false result.
        View row = DiagnoseSessionTest.find(list.getWindow().getDecorView(), name);
        // the list's refresh header slides away once the list is loaded
        SoftTestSupport.until(() -> {
            // The row counts as settled when its visible rect covers its full height; the result
            // is ignored, so after 5 s the press happens anyway.
            android.graphics.Rect seen = new android.graphics.Rect();
            return row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight();
        }, 5000);
        // After the press, Ui.follow builds the session activity that the press started.
        start.Screens.press(row);
        DiagnoseFragmentActivity session = Ui.follow(app, DiagnoseFragmentActivity.class);
        screens.add(session);
        // "ABS" in the texts marks the engine's menu as delivered.
        assertTrue("no menu from the engine", SoftTestSupport.until(() -> screen(session).contains("ABS"), 15000));
        // A fixed 300 ms pause, since the condition never holds.
        SoftTestSupport.until(() -> false, 300);
        Ui.readHomeGuide();
        return session;
    }

    @Test
    public void webPageShowsTheCarAndDoneReturnsToTheMenu() throws Exception {
        DiagnoseFragmentActivity session = openSession();
        VehicleToSessionTest.tap(session, "Vehicle information");
        // A one-element array lets the polling lambda keep the WebView it found.
        WebView[] page = {null};
        assertTrue("no page", SoftTestSupport.until(() -> (page[0] = (WebView) SoftTestSupport.find(session.getWindow().getDecorView(), R.id.wv_view)) != null
                && shadowOf(page[0]).getLastLoadDataWithBaseURL() != null, 15000));
        // The failure message is the loaded HTML itself, so a miss shows what the page held.
        assertTrue(shadowOf(page[0]).getLastLoadDataWithBaseURL().data, shadowOf(page[0]).getLastLoadDataWithBaseURL().data
                .contains("TOYOTA Camry 2018") && shadowOf(page[0]).getLastLoadDataWithBaseURL().data.contains("4T1B11HK5JU000123"));
        VehicleToSessionTest.tap(session, "Done");
        // The page is gone once "Done" disappears, and the entry shows again.
        assertTrue("not back on the menu: " + screen(session), backOnTheMenu(session, "Done", "Vehicle information"));
    }

    @Test
    public void pictureShowsTheConnectorAndDoneReturnsToTheMenu() throws Exception {
        DiagnoseFragmentActivity session = openSession();
        VehicleToSessionTest.tap(session, "Diagnostic connector");
        assertTrue("no picture: " + screen(session), SoftTestSupport.until(() -> screen(session).contains("16-pin diagnostic connector"), 15000));
        // screen returns a list, so contains needs one view's whole text to equal this sentence
        // exactly.
        assertTrue(screen(session).toString(), screen(session).contains("Pin 16: battery, 12.60 V. Pins 4 and 5: ground. Pins 6 and 14: CAN."));
        // The image view is polled until a drawable is set, which needs the native graphics mode
        // declared on the class.
        assertTrue("the picture not drawn", SoftTestSupport.until(() -> ((ImageView) SoftTestSupport.find(
                session.getWindow().getDecorView(), R.id.img_pic)).getDrawable() != null, 15000));
        VehicleToSessionTest.tap(session, "Done");
        assertTrue("not back on the menu: " + screen(session), backOnTheMenu(session, "16-pin diagnostic connector", "Diagnostic connector"));
    }

    @Test
    public void fileDialogPicksASensorIdFileWrittenToTheVci() throws Exception {
        // The file is written before openSession, in the car's user-data folder, so the file
        // dialog lists it when opened.
        File label = new File(FolderUtil.getUserDataDiag() + "DEMOCAR", "sensor.txt"); // the car's user-data folder
        // mkdirs returns false for a folder that already exists, so isDirectory accepts that case.
        assertTrue(label.getParentFile().mkdirs() || label.getParentFile().isDirectory());
        Files.write(label.toPath(), "TPMS-SENSOR-ID:0A1B2C3D\n".getBytes(StandardCharsets.UTF_8));
        DiagnoseFragmentActivity session = openSession();
        VehicleToSessionTest.tap(session, "Sensor ID from a file");
        VehicleToSessionTest.tap(session, "sensor.txt");
        VehicleToSessionTest.tap(session, app.getString(R.string.app_confirm));
        assertTrue("no answer: " + screen(session), SoftTestSupport.until(() -> screen(session).contains("Sensor ID 0A1B2C3D written"), 15000));
        assertEquals("0A1B2C3D", vci.sensorIds[0]);
        VehicleToSessionTest.tap(session, app.getString(R.string.app_confirm));
        assertTrue("not back on the menu: " + screen(session), backOnTheMenu(session, "Sensor ID 0A1B2C3D written", "Sensor ID from a file"));
    }

    @Test
    public void popupListsBothSystemsCodesAndBackReturnsToTheMenu() throws Exception {
        DiagnoseFragmentActivity session = openSession();
        VehicleToSessionTest.tap(session, "Stored codes");
        // The codes come from two systems and some rows may start off screen, so shows scrolls
        // until each one appears.
        for (String code : new String[]{"P0301", "P0171", "C0035"}) {
            assertTrue("no " + code + ": " + screen(session), shows(session, code));
        }
        // The popup is left through the back dispatcher rather than through a button.
        session.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("not back on the menu: " + screen(session), backOnTheMenu(session, "P0301", "Stored codes"));
    }

    @Test
    public void miniMessageBoxReadsTheBatteryAgainOnYesAndLeavesOnNo() throws Exception {
        DiagnoseFragmentActivity session = openSession();
        VehicleToSessionTest.tap(session, "Battery check");
        assertTrue("no box: " + screen(session), SoftTestSupport.until(() -> screen(session).contains("Battery voltage: 12.60 V. Read it again?"), 15000));
        // The voltage drops before Yes, so the second reading differs: 11800 mV shows as 11.80 V.
        vci.millivolts = 11800;
        SoftTestSupport.until(() -> false, 1000); // the box takes no tap within a second of the last (or of its making)
        VehicleToSessionTest.tap(session, app.getString(R.string.app_yes));
        assertTrue("not read again: " + screen(session), SoftTestSupport.until(() -> screen(session).contains("Battery voltage: 11.80 V. Read it again?"), 15000));
        SoftTestSupport.until(() -> false, 1000);
        VehicleToSessionTest.tap(session, app.getString(R.string.app_no));
        assertTrue("not back on the menu: " + screen(session), backOnTheMenu(session, "Battery voltage: 11.80 V. Read it again?", "Battery check"));
    }

    @Test
    public void miniInputWritesTheTypedSensorId() throws Exception {
        DiagnoseFragmentActivity session = openSession();
        VehicleToSessionTest.tap(session, "Quick sensor ID");
        // The input field is found with dialogButton by its id, the same lookup used for the
        // confirm button.
        assertTrue("no input: " + screen(session), SoftTestSupport.until(() -> SoftTestSupport.dialogButton(R.id.dialog_tip_edit) != null, 15000));
        ((EditText) SoftTestSupport.dialogButton(R.id.dialog_tip_edit)).setText("55667788");
        SoftTestSupport.tap(SoftTestSupport.dialogButton(R.id.dialog_tip_success_btn));
        assertTrue("no answer: " + screen(session), SoftTestSupport.until(() -> screen(session).contains("Sensor ID 55667788 written"), 15000));
        // The typed ID lands in slot 1, leaving slot 0 for the file dialog.
        assertEquals("55667788", vci.sensorIds[1]);
        VehicleToSessionTest.tap(session, app.getString(R.string.app_confirm));
        assertTrue("not back on the menu: " + screen(session), backOnTheMenu(session, "Sensor ID 55667788 written", "Quick sensor ID"));
    }

    @Test
    public void floatingWindowShowsTheBatteryAndIsShownAgainOnTheNextChoice() throws Exception {
        DiagnoseFragmentActivity session = openSession();
        VehicleToSessionTest.tap(session, "Battery monitor");
        assertTrue("no floating window: " + screen(session), SoftTestSupport.until(() -> screen(session).contains("Battery 12.60 V"), 15000));
        // The drop to 11800 mV must be visible when the floating window is drawn again.
        vci.millivolts = 11800;
        VehicleToSessionTest.tap(session, "Battery monitor"); // the engine took the app's answer: its menu answers again
        // Both conditions are required, so the window must be replaced by the new reading, not
        // joined by it.
        assertTrue("not shown again: " + screen(session), SoftTestSupport.until(() -> screen(session).contains("Battery 11.80 V")
                && !screen(session).contains("Battery 12.60 V"), 15000));
    }

    @Test
    public void mallOpensAndItsAnswerIsToldByTheEngine() throws Exception {
        DiagnoseFragmentActivity session = openSession();
        VehicleToSessionTest.tap(session, "Software subscription");
        // A one-element array keeps the mall's request once it is seen, across polls.
        ShadowActivity.IntentForResult[] opened = {null};
        assertTrue("no mall", SoftTestSupport.until(() -> {
            // Each call takes the next recorded request, so requests for other screens are dropped
            // as polling goes on.
            ShadowActivity.IntentForResult next = shadowOf(session).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null && MallActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        }, 15000));
        // The mall is built from the captured intent, since the session's request only records it.
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, opened[0].intent).setup().get();
        screens.add(mall);
        mall.getOnBackPressedDispatcher().onBackPressed();
        // Back alone finishes the mall; its result code and data are whatever it set on the way
        // out.
        assertTrue(mall.isFinishing());
        // what the mall leaves for its caller reaches the session screen, as Android hands it back
        shadowOf(session).receiveResult(opened[0].intent, shadowOf(mall).getResultCode(), shadowOf(mall).getResultIntent());
        assertTrue("no answer: " + screen(session), SoftTestSupport.until(() -> screen(session).contains("Subscription changed"), 15000));
        VehicleToSessionTest.tap(session, app.getString(R.string.app_confirm));
        // The confirmation box is gone once "Subscription changed" leaves the screen.
        assertTrue("not back on the menu: " + screen(session), backOnTheMenu(session, "Subscription changed", "Software subscription"));
    }

    /** Whether the screen of the kind (showing `gone`) has left and the vehicle's menu (its entry `entry`) shows again. */
    private static boolean backOnTheMenu(DiagnoseFragmentActivity session, String gone, String entry) {
        // First the kind's own text must leave, within 15 s; only then is the menu entry searched
        // for.
        if (!SoftTestSupport.until(() -> !screen(session).contains(gone), 15000)) {
            return false;
        }
        // The counter rises on each poll, so every miss scrolls one row further than the last.
        int[] step = {0};
        return SoftTestSupport.until(() -> {
            if (Ui.find(session, entry) != null) {
                return true;
            }
            // Scrolling is needed because the entry may sit below the visible part of the menu.
            VehicleToSessionTest.scroll(session.getWindow().getDecorView(), step[0]++);
            return false;
        }, 15000);
    }

    /** Whether the screen shows the text, its lists scrolled row by row (each placeholder row is a screen high). */
    private static boolean shows(DiagnoseFragmentActivity session, String text) {
        // The same stepped scrolling as backOnTheMenu, for text that may start off screen.
        int[] step = {0};
        return SoftTestSupport.until(() -> {
            if (screen(session).contains(text)) {
                return true;
            }
            VehicleToSessionTest.scroll(session.getWindow().getDecorView(), step[0]++);
            return false;
        }, 15000);
    }

    // Each element is a whole text on screen, so callers' contains checks match whole strings, not
    // substrings.
    private static List<String> screen(DiagnoseFragmentActivity session) {
        return Ui.texts(session);
    }
}

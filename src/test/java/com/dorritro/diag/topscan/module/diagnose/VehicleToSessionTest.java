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
import java.nio.charset.StandardCharsets;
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
@Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp",
        shadows = com.dorritro.diagnose.VciSocketShadow.class)
public class VehicleToSessionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private final List<Object> screens = new ArrayList<>();

    /** The screens built here leave the bus and the user signs out: later tests start clean. */
    @After
    public void tearDown() {
        for (Object screen : screens) {
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(screen)) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(screen);
            }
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

    /** The user's VCI and installed car, the home tile, the car tapped in the list: the session screen with the engine's menu. */
    private DiagnoseFragmentActivity openSession() throws Exception {
        // the user's VCI, bound to the account, switched on and saved for the link
        VciStandIn vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        String sn = vci.sn;
        SoftTestSupport.signInWithVci(app, "join@example.com");
        SoftEndpoints.bindDevice("join@example.com", sn);
        DBUtils.setSn(sn);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC, GsonUtils.toJson(new SaveBean("BT", vci.address, vci.name)));
        SoftEndpoints.reset();
        SoftEndpoints.publish("TopScan_CarSW_DEMOCAR", "DEMOCAR", 0, 2, "V1.00",
                SoftEndpoints.vehiclePackage("DEMOCAR", "V1.00"));
        File car = new File(FolderUtil.getVehiclesPath(sn) + "Europe/DEMOCAR/");
        assertTrue(car.mkdirs() || car.isDirectory());
        Files.write(new File(car, "Diag.ini").toPath(), ("[DEMOCAR]\r\nVersion=V1.00\r\nName_en=DEMOCAR\r\n"
                + "[base]\r\nREADDTC=1\r\nCLEARDTC=1\r\n[system]\r\nENGINE=1\r\nABS=1\r\n").getBytes(StandardCharsets.UTF_8));
        // the public component's table of function and system bits
        File keys = new File(app.getDir("platform", Context.MODE_PRIVATE), "libs/FunctionKey.json");
        assertTrue(keys.getParentFile().mkdirs() || keys.getParentFile().isDirectory());
        Files.write(keys.toPath(), "{\"BASE\":{\"READDTC\":\"1\",\"CLEARDTC\":\"2\"},\"MAINTENANCE\":{\"OILRESET\":\"6\"},\"SYSTEM\":{\"ENGINE\":\"1\",\"ABS\":\"2\"}}"
                .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(car, "libDiag.so").toPath(), new byte[]{0x7F, 'E', 'L', 'F'});
        Files.write(new File(car, "TEXT_EN.DAT").toPath(), "DEMOCAR".getBytes(StandardCharsets.UTF_8));

        ArtiApp.isForeground = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        screens.add(main);
        SoftTestSupport.until(() -> false, 1500);
        List<String> services = ServiceHost.runStarted(app);
        assertTrue("engine libraries not loaded; services: " + services, ServiceHost.idleUntil(() -> Constants.isLoad, 10000));
        assertTrue("VCI not connected", ServiceHost.idleUntil(() -> Constants.isVCIConnectDevice, 10000));
        assertTrue("installed car not recorded " + services, SoftTestSupport.until(() -> LocalVehicleInfoUtils
                .getVehicleInfoBeanHashMap(sn, 0, "All").containsKey("DEMOCAR"), 10000));

        main.findViewById(R.id.cons_left).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VehicleFragmentActivity.class.getName(), next.getComponent().getClassName());
        VehicleFragmentActivity list = Robolectric.buildActivity(VehicleFragmentActivity.class, next).setup().get();
        screens.add(list);
        assertTrue("the list shows no DEMOCAR", SoftTestSupport.until(() ->
                DiagnoseSessionTest.find(list.getWindow().getDecorView(), "DEMOCAR") != null, 20000));
        View row = DiagnoseSessionTest.find(list.getWindow().getDecorView(), "DEMOCAR");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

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
        return session;
    }

    @Test
    public void installedVehicleIsChosenAndItsSessionAnswersATap() throws Exception {
        DiagnoseFragmentActivity session = openSession();
        ((RecyclerView) session.findViewById(R.id.rv_list)).getChildAt(0).performClick();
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
        ((RecyclerView) session.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        assertTrue(SoftTestSupport.until(() -> screen(session).contains("ECU information"), 15000));
        View ecuInfo = DiagnoseSessionTest.find(session.getWindow().getDecorView(), "ECU information");
        while (!(ecuInfo.getParent() instanceof RecyclerView)) {
            ecuInfo = (View) ecuInfo.getParent();
        }
        SoftTestSupport.until(() -> false, 700); // a second tap within 500 ms counts as the same tap
        ecuInfo.performClick();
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

    private static List<String> screen(DiagnoseFragmentActivity session) {
        return DiagnoseSessionTest.texts(session.getWindow().getDecorView());
    }
}

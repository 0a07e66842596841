package com.dorritro.upgrademodel.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.ServiceHost;
import com.dorritro.diagnose.VciSocketShadow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.FirmwareEndpoints;
import server.SoftEndpoints;
import vci.VciFirmware;
import vci.VciStandIn;

/**
 * VCI firmware from the Me tab: the upgrade screen reads the VCI's version through the diagnosis
 * service and the engine (stubs/engine/firmware.c), offers the server's newer package, downloads
 * it, and flashes it into the VCI stand-in (boot loader, packets, checksum); the VCI then runs and
 * reports the new version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, shadows = VciSocketShadow.class)
public class FirmwareUpgradeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private VciStandIn vci;

    @Before
    public void setUp() throws Exception {
        SoftTestSupport.signInWithVci(app, "fw1@example.com");
        SoftEndpoints.reset();
        VciFirmware.forgetAll();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // on the phone Gson reads a Bundle's fields where the screen logs one (GsonUtils.toJson);
        // the JVM's modules refuse that, so a logged Bundle is written as its keys and values
        GsonUtils.setGsonDelegate(new com.google.gson.GsonBuilder().registerTypeHierarchyAdapter(android.os.BaseBundle.class,
                (com.google.gson.JsonSerializer<android.os.BaseBundle>) (b, type, context) -> {
                    com.google.gson.JsonObject o = new com.google.gson.JsonObject();
                    for (String key : b.keySet()) {
                        o.addProperty(key, String.valueOf(b.get(key)));
                    }
                    return o;
                }).create());
        // the phone's battery is 80% full
        shadowOf((android.os.BatteryManager) app.getSystemService(android.content.Context.BATTERY_SERVICE))
                .setIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        PreUtil.getInstance(app).put("bluetooth_upgrade_step", 0);
        // the VCI's type, as the app saved it from an earlier firmware check
        PreUtil.getInstance(app).put("last_mFwType", String.valueOf(FirmwareEndpoints.AD900_TYPE));
        // the user's VCI, connected before: the app reconnects to it when its services start
        vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        // ... which is the device activated on the account
        SoftEndpoints.bindDevice("fw1@example.com", vci.sn);
        com.dorritro.diag.topscan.tab.download.DBUtils.setSn(vci.sn);
        PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC, GsonUtils.toJson(new SaveBean("BT", vci.address, vci.name)));
        File firmware = new File(com.dorritro.commons.util.FolderUtil.getFirmwarePath());
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(firmware);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        java.util.Map<?, ?> gsons = org.robolectric.util.ReflectionHelpers.getStaticField(GsonUtils.class, "GSONS");
        gsons.remove("delegateGson");
        ServiceHost.stop();
        VciStandIn.powerOffAll();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The app's start: the main screen, which starts the diagnosis services; the VCI comes up. */
    private MainActivity startApp() {
        ArtiApp.isForeground = true;
        shadowOf(app).clearStartedServices();
        MainActivity main = open(MainActivity.class, null);
        Intent[] service = new Intent[1];
        assertTrue("diagnosis services not started", until(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedService()) != null) {
                if (i.getComponent().getClassName().equals(ConnectDiagService.class.getName())) {
                    service[0] = i;
                }
            }
            return service[0] != null;
        }, 10000));
        ServiceHost.start(app, service[0]);
        assertTrue("VCI not connected", until(() -> Constants.isVCIConnectDevice && vci.sn.equals(Constants.vciSn), 15000));
        return main;
    }

    /** Me → firmware: the upgrade screen the app opens. */
    private FirmwareUpgradeActivity openFirmware(MainActivity main) {
        main.findViewById(R.id.cons_me).performClick();
        until(() -> false, 300);
        main.findViewById(R.id.item_firmware_upgrade).performClick();
        Intent[] next = new Intent[1];
        assertTrue("no upgrade screen opened", until(() -> next[0] != null || (next[0] = started(FirmwareUpgradeActivity.class)) != null, 60000));
        return open(FirmwareUpgradeActivity.class, next[0]);
    }

    private Intent started(Class<?> cls) {
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Runs the main looper about as fast as the clock (the engine and the VCI answer in real time)
     * until done; an interrupt of the test's thread by the app's code does not end the wait.
     */
    private static boolean until(java.util.function.BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // the app's own interrupt of its main thread
            }
        }
        return done.getAsBoolean();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void newerFirmwareIsDownloadedAndFlashedIntoTheVci() throws Exception {
        byte[] body = FirmwareEndpoints.image("V3.06.000", 4200);
        FirmwareEndpoints.publish("V3.06.000", body);
        MainActivity main = startApp();
        FirmwareUpgradeActivity screen = openFirmware(main);

        int versionNo = com.dorritro.upgrademodel.R.id.tv_version_no;
        int newest = com.dorritro.upgrademodel.R.id.tv_firmware_version;
        assertTrue("versions not shown", until(() -> text(screen, newest).contains("3.06.000"), 20000));
        assertTrue(text(screen, versionNo), text(screen, versionNo).endsWith("V3.05.012"));

        screen.findViewById(com.dorritro.upgrademodel.R.id.btn_upgrade).performClick();
        assertTrue(ServiceHost.runStarted(app).contains(
                com.dorritro.upgrademodel.service.FirmwareDownloadService.class.getName()));
        Intent[] success = new Intent[1];
        assertTrue("flash did not end", until(() -> success[0] != null || (success[0] = started(FirmwareUpgradeSuccessActivity.class)) != null, 120000));
        assertEquals("V3.06.000", VciFirmware.of(vci).version);
        assertArrayEquals(body, VciFirmware.of(vci).installed());
        assertEquals("3.06.000", PreUtil.getInstance(app).get("last_mFwVersion", ""));

        // opened again: the VCI reports the new version and nothing newer is offered
        FirmwareUpgradeActivity again = openFirmware(main);
        int tips = com.dorritro.upgrademodel.R.id.tv_version_tips;
        String upToDate = again.getString(com.dorritro.upgrademodel.R.string.firmware_lastest_version_tip);
        assertTrue("not up to date", until(() -> text(again, tips).equals(upToDate), 20000));
        assertTrue(text(again, versionNo), text(again, versionNo).endsWith("V3.06.000"));
    }

    /** A package that arrives damaged fails the app's MD5 check: nothing reaches the VCI, retry is offered. */
    @Test
    public void damagedDownloadIsRefused() throws Exception {
        FirmwareEndpoints.publishDamaged("V3.06.000", FirmwareEndpoints.image("V3.06.000", 4200));
        FirmwareUpgradeActivity screen = openFirmware(startApp());
        int newest = com.dorritro.upgrademodel.R.id.tv_firmware_version;
        assertTrue("versions not shown", until(() -> text(screen, newest).contains("3.06.000"), 20000));

        screen.findViewById(com.dorritro.upgrademodel.R.id.btn_upgrade).performClick();
        ServiceHost.runStarted(app);
        int button = com.dorritro.upgrademodel.R.id.btn_upgrade;
        String retry = screen.getString(com.dorritro.upgrademodel.R.string.firmware_update_retry);
        assertTrue("no retry offered", until(() -> text(screen, button).equals(retry), 30000));
        assertEquals("V3.05.012", VciFirmware.of(vci).version);
        assertEquals(null, VciFirmware.of(vci).installed());
        assertTrue(!VciFirmware.of(vci).boot);
    }
}

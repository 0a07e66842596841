package com.dorritro.upgrademodel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.AboutActivity;
import com.dorritro.diag.topscan.activity.SettingActivity;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diag.topscan.tab.vm.MeViewModel;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.ServiceHost;
import com.dorritro.diagnose.VciSocketShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.FirmwareEndpoints;
import server.SoftEndpoints;
import vci.VciBleModule;
import vci.VciStandIn;

/**
 * About, with the VCI's firmware as new as the one the app carries: the check finds no firmware
 * upgrade and moves on to the Bluetooth module's upgrade screen (MeViewModel.goUpgrade), which
 * shows the module's version, downloads the newer one the server has and writes it over BLE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, shadows = {VciSocketShadow.class, VciGattShadow.class})
public class BluetoothUpgradeEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        java.util.Map<?, ?> gsons = org.robolectric.util.ReflectionHelpers.getStaticField(GsonUtils.class, "GSONS");
        gsons.remove("delegateGson");
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        VciBleModule.forgetAll();
    }

    @Test
    public void upToDateFirmwareGoesOnToTheBluetoothModuleWhoseNewerFirmwareIsWrittenOverBle() throws Exception {
        VciStandIn vci = new VciStandIn("JV90000123", "88:1B:99:00:01:24").powerOn();
        BluetoothUpgradeActivity screen = bluetoothUpgradeOffering(vci, FirmwareEndpoints.image("V2.20", 1000));
        // Upgrade: the module goes into its update mode, takes the image over BLE, restarts with it
        screen.findViewById(com.dorritro.upgrademodel.R.id.btn_upgrade).performClick();
        // ... and reports it: the screen shows the upgrade done
        assertTrue("upgrade did not end", until(() -> "V2.20".equals(com.dorritro.lms.sdk.utils.SPUtils.getInstance(app).get("last_mBleFwVersion", ""))
                && screen.findViewById(com.dorritro.upgrademodel.R.id.cl_upgrade).getVisibility() == android.view.View.GONE, 120000));
        assertEquals(android.view.View.VISIBLE, screen.findViewById(com.dorritro.upgrademodel.R.id.cl_success).getVisibility());
        assertEquals("V2.20", VciBleModule.of(vci).version);
    }

    /** An image the module refuses (too short to name its version): three retries, then retry is offered. */
    @Test
    public void refusedImageEndsInRetryAfterThreeAutomaticRetries() throws Exception {
        VciStandIn vci = new VciStandIn("JV90000123", "88:1B:99:00:01:24").powerOn();
        BluetoothUpgradeActivity screen = bluetoothUpgradeOffering(vci, FirmwareEndpoints.image("V2.20", 12));
        screen.findViewById(com.dorritro.upgrademodel.R.id.btn_upgrade).performClick();
        String retry = screen.getString(com.dorritro.upgrademodel.R.string.firmware_update_retry);
        assertTrue("no retry offered", until(() -> text(screen, com.dorritro.upgrademodel.R.id.btn_upgrade).equals(retry), 90000));
        assertEquals(4, VciBleModule.of(vci).images);
        assertEquals("V2.10", VciBleModule.of(vci).version);
    }

    /**
     * From the app's start to About's firmware check, on to the Bluetooth module's screen, which
     * shows the module's V2.10 and the newer V2.20 the server has (image), downloaded.
     */
    private BluetoothUpgradeActivity bluetoothUpgradeOffering(VciStandIn vci, byte[] image) throws Exception {
        SoftTestSupport.signInWithVci(app, "bt4@example.com");
        SoftEndpoints.reset();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the VCI's Bluetooth name is its serial's end (the screen checks that): its module runs V2.10
        PreUtil.getInstance(app).put("bluetooth_upgrade_step", 0);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.lanmenex.iton_ble_dfu.BLEDFUManager.class, "instance", null);
        shadowOf((android.os.BatteryManager) app.getSystemService(android.content.Context.BATTERY_SERVICE))
                .setIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // the server has the module's V2.20 (the app carries V2.05)
        FirmwareEndpoints.publishBle("V2.20", image);
        // in its update mode the module can be found over BLE under the VCI's name
        BluetoothDevice module = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(vci.address);
        shadowOf(module).setName(vci.name);
        shadowOf(module).setGattConnectionInterceptor(gatt -> {
            if (VciBleModule.of(vci).updating) {
                shadowOf(gatt).notifyConnection(vci.address);
            }
        });
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(module, null, -50, 0));
        SoftEndpoints.bindDevice("bt4@example.com", vci.sn);
        com.dorritro.diag.topscan.tab.download.DBUtils.setSn(vci.sn);
        PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC, GsonUtils.toJson(new SaveBean("BT", vci.address, vci.name)));
        // FwType and FwVersion, which the Bluetooth check reads, are written by no code of the app
        // (the version check saves last_mFwType and last_mFwVersion): the stand-in's V3.05.012
        PreUtil.getInstance(app).put("FwType", String.valueOf(FirmwareEndpoints.AD900_TYPE));
        PreUtil.getInstance(app).put("FwVersion", "V3.05.012");
        // on the phone Gson reads a logged Bundle's fields; the JVM's modules refuse that
        GsonUtils.setGsonDelegate(new com.google.gson.GsonBuilder().registerTypeHierarchyAdapter(android.os.BaseBundle.class,
                (com.google.gson.JsonSerializer<android.os.BaseBundle>) (b, type, context) -> new com.google.gson.JsonObject()).create());
        // the firmware the app carries is that same version
        File dir = new File(com.dorritro.commons.util.FolderUtil.getFirmwarePath());
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(dir);
        dir.mkdirs();
        byte[] bin = new byte[64 + 256];
        System.arraycopy("AD900Relay207".getBytes(StandardCharsets.US_ASCII), 0, bin, 0, 13);
        System.arraycopy("V3.05.012".getBytes(StandardCharsets.US_ASCII), 0, bin, 16, 9);
        java.nio.file.Files.write(new File(dir, "vci_ad900relay207_V3.05.012.bin").toPath(), bin);

        // the app's start: the main screen starts the diagnosis services and the VCI comes up
        ArtiApp.isForeground = true;
        shadowOf(app).clearStartedServices();
        MainActivity main = open(MainActivity.class, null);
        Intent[] service = new Intent[1];
        assertTrue(until(() -> {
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

        // the VCI's version as the app's version check (CheckVersionService, which nothing starts)
        // or the firmware screen records it
        com.dorritro.upgrademodel.UpgradeManager.vciInfoBean.fwVersion = "V3.05.012";
        PreUtil.getInstance(app).put("last_mFwVersion", "3.05.012");
        main.findViewById(R.id.cons_me).performClick();
        until(() -> false, 300);
        // Me → settings → About
        main.findViewById(R.id.item_setting).performClick();
        SettingActivity settings = open(SettingActivity.class, started(SettingActivity.class));
        settings.findViewById(R.id.rl_about).performClick();
        AboutActivity about = open(AboutActivity.class, started(AboutActivity.class));
        // no view of the app calls the Bluetooth-firmware check; About's view model runs it
        new ViewModelProvider(about).get(MeViewModel.class).startBleFirmwareUpgradeActivity(about);

        Intent[] next = new Intent[1];
        assertTrue("no Bluetooth upgrade screen", until(() -> next[0] != null || (next[0] = started(BluetoothUpgradeActivity.class)) != null, 30000));
        assertEquals(0, next[0].getIntExtra(BluetoothUpgradeActivity.MAIN_ENTER, -1));
        BluetoothUpgradeActivity screen = open(BluetoothUpgradeActivity.class, next[0]);
        until(() -> false, 500);
        String step = ((TextView) screen.findViewById(com.dorritro.upgrademodel.R.id.tv_firmware_step1)).getText().toString();
        assertEquals(screen.getString(com.dorritro.upgrademodel.R.string.firmware_update_steps1_new, "VCI"), step);
        assertTrue(!screen.isFinishing());

        // the module's version (asked through the engine); the newer one is downloaded
        assertTrue("module version not shown", until(() -> text(screen, com.dorritro.upgrademodel.R.id.tv_version_no).endsWith("V2.10"), 20000));
        assertTrue(ServiceHost.runStarted(app).contains(
                com.dorritro.upgrademodel.service.BluetoothFirmwareDownloadService.class.getName()));
        int newest = com.dorritro.upgrademodel.R.id.tv_firmware_version;
        assertTrue("newer firmware not shown", until(() -> text(screen, newest).endsWith("V2.20"), 20000));
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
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
}

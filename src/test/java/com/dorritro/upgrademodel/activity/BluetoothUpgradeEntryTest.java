package com.dorritro.upgrademodel.activity;

import static com.dorritro.upgrademodel.activity.FirmwareTestSupport.follow;
import static com.dorritro.upgrademodel.activity.FirmwareTestSupport.text;
import static com.dorritro.upgrademodel.activity.FirmwareTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.AboutActivity;
import com.dorritro.diag.topscan.activity.SettingActivity;
import com.dorritro.diag.topscan.tab.vm.MeViewModel;
import com.dorritro.diagnose.ServiceHost;
import com.dorritro.diagnose.VciSocketShadow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import server.FirmwareEndpoints;
import server.SoftEndpoints;
import vci.VciBleModule;
import vci.VciFirmware;
import vci.VciStandIn;

/**
 * The Bluetooth module's upgrade from the app's start: with the VCI's firmware as new as the one
 * the app carries, About's firmware check moves on to the Bluetooth module's upgrade screen
 * (MeViewModel.goUpgrade), which shows the module's version and the newer one the server has,
 * downloads it and writes it over BLE; the module then runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, shadows = {VciSocketShadow.class, VciGattShadow.class})
public class BluetoothUpgradeEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VciStandIn vci;

    @Before
    public void setUp() {
        SoftEndpoints.reset();
        VciFirmware.forgetAll();
        VciBleModule.forgetAll();
        ReflectionHelpers.setStaticField(com.lanmenex.iton_ble_dfu.BLEDFUManager.class, "instance", null);
        // the user's VCI: its Bluetooth name is its serial's end (the upgrade screen checks that);
        // its module runs V2.10
        vci = new VciStandIn("JV90000123", "88:1B:99:00:01:24").powerOn();
        // in its update mode the module can be found over BLE under the VCI's name
        BluetoothDevice module = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(vci.address);
        shadowOf(module).setName(vci.name);
        shadowOf(module).setGattConnectionInterceptor(gatt -> {
            if (VciBleModule.of(vci).updating) {
                shadowOf(gatt).notifyConnection(vci.address);
            }
        });
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(module, null, -50, 0));
    }

    @After
    public void tearDown() {
        FirmwareTestSupport.end();
        VciBleModule.forgetAll();
    }

    @Test
    public void newerModuleFirmwareIsShownAndWrittenOverBle() throws Exception {
        // the server has the module's V2.31 (the app carries V2.05)
        FirmwareEndpoints.publishBle("V2.31", FirmwareEndpoints.image("V2.31", 1000));
        BluetoothUpgradeActivity screen = openBluetoothUpgrade("bt1@example.com");
        int newest = com.dorritro.upgrademodel.R.id.tv_firmware_version;
        assertTrue("newer firmware not shown", until(() -> text(screen, newest).endsWith("V2.31"), 30000));

        // Upgrade: the module goes into its update mode, takes the image over BLE, restarts with
        // it, the VCI comes back and the module reports it: the screen shows the upgrade done
        start.Screens.press(screen.findViewById(com.dorritro.upgrademodel.R.id.btn_upgrade));
        assertTrue("upgrade did not end: " + text(screen, com.dorritro.upgrademodel.R.id.btn_upgrade), until(() ->
                "V2.31".equals(com.dorritro.lms.sdk.utils.SPUtils.getInstance(app).get("last_mBleFwVersion", ""))
                && screen.findViewById(com.dorritro.upgrademodel.R.id.cl_upgrade).getVisibility() == View.GONE, 120000));
        assertEquals(View.VISIBLE, screen.findViewById(com.dorritro.upgrademodel.R.id.cl_success).getVisibility());
        assertEquals("V2.31", VciBleModule.of(vci).version);
    }

    /** An image the module refuses (too short to name its version): three retries, then retry is offered. */
    @Test
    public void refusedImageEndsInRetryAfterThreeAutomaticRetries() throws Exception {
        FirmwareEndpoints.publishBle("V2.31", FirmwareEndpoints.image("V2.31", 12));
        BluetoothUpgradeActivity screen = openBluetoothUpgrade("bt2@example.com");
        int newest = com.dorritro.upgrademodel.R.id.tv_firmware_version;
        assertTrue("newer firmware not shown", until(() -> text(screen, newest).endsWith("V2.31"), 30000));
        start.Screens.press(screen.findViewById(com.dorritro.upgrademodel.R.id.btn_upgrade));
        String retry = screen.getString(com.dorritro.upgrademodel.R.string.firmware_update_retry);
        assertTrue("no retry offered", until(() -> text(screen, com.dorritro.upgrademodel.R.id.btn_upgrade).equals(retry), 90000));
        assertEquals(4, VciBleModule.of(vci).images);
        assertEquals("V2.10", VciBleModule.of(vci).version);
    }

    /**
     * From the app's start (signed in, the VCI connected, its firmware as new as the one the app
     * carries) through Me → settings → About, whose firmware check opens the Bluetooth module's
     * screen; it shows the module's V2.10.
     */
    private BluetoothUpgradeActivity openBluetoothUpgrade(String email) throws Exception {
        MainActivity main = FirmwareTestSupport.start(app, vci, email);
        // the app's version check has heard the VCI
        assertTrue("VCI's type not saved", until(() -> !PreUtil.getInstance(app).get("last_mFwType", "").isEmpty()
                && FirmwareTestSupport.BUILT_IN.equals(com.dorritro.upgrademodel.UpgradeManager.vciInfoBean.fwVersion), 30000));
        // the home's first-visit guide, once shown, is read before Me is tapped (as FirmwareUpgradeTest does)
        com.dorritro.diag.topscan.tab.home.Ui.readHomeGuide(main.findViewById(R.id.cons_me));
        start.Screens.press(main.findViewById(R.id.cons_me));
        until(() -> false, 300);
        start.Screens.press(main.findViewById(R.id.item_setting));
        SettingActivity settings = follow(app, SettingActivity.class, 30000);
        // the settings' loading (its OBFCM request on resume) covers the screen until the answer
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() == null
                || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 30000);
        start.Screens.press(settings.findViewById(R.id.rl_about));
        AboutActivity about = follow(app, AboutActivity.class, 30000);
        // no view of the app calls the Bluetooth-firmware check; About's view model runs it
        new ViewModelProvider(about).get(MeViewModel.class).startBleFirmwareUpgradeActivity(about);

        BluetoothUpgradeActivity screen = follow(app, BluetoothUpgradeActivity.class, 30000);
        assertEquals(0, screen.getIntent().getIntExtra(BluetoothUpgradeActivity.MAIN_ENTER, -1));
        assertEquals(screen.getString(com.dorritro.upgrademodel.R.string.firmware_update_steps1_new, "VCI"),
                text(screen, com.dorritro.upgrademodel.R.id.tv_firmware_step1));
        // the module's version (asked through the engine); the newer one is downloaded
        assertTrue("module version not shown", until(() -> text(screen, com.dorritro.upgrademodel.R.id.tv_version_no).endsWith("V2.10"), 30000));
        FirmwareTestSupport.runWhenStarted(app, com.dorritro.upgrademodel.service.BluetoothFirmwareDownloadService.class, 30000);
        return screen;
    }
}

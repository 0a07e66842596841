package com.dorritro.upgrademodel.activity;

import static com.dorritro.upgrademodel.activity.FirmwareTestSupport.follow;
import static com.dorritro.upgrademodel.activity.FirmwareTestSupport.text;
import static com.dorritro.upgrademodel.activity.FirmwareTestSupport.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.press;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diagnose.ServiceHost;
import com.dorritro.diagnose.VciSocketShadow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.FirmwareEndpoints;
import server.SoftEndpoints;
import vci.VciFirmware;
import vci.VciStandIn;

/**
 * VCI firmware from the app's start: the version check (CheckVersionService, started with the
 * app) hears the VCI's information, saves its type and offers the server's newer firmware on
 * the Me tab, or the app's built-in firmware newer than the VCI's in the update dialog; the
 * upgrade screen reads the VCI's version through the diagnosis service and the engine
 * (stubs/engine/firmware.c), downloads the package and flashes it into the VCI stand-in (boot
 * loader, packets, checksum); the VCI then runs and reports the new version. A VCI that comes up
 * in its boot loader opens the upgrade screen by itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, shadows = VciSocketShadow.class)
public class FirmwareUpgradeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VciStandIn vci;

    @Before
    public void setUp() {
        SoftEndpoints.reset();
        VciFirmware.forgetAll();
        // the user's VCI, connected before: the app reconnects to it when its services start
        vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
    }

    @After
    public void tearDown() {
        FirmwareTestSupport.end();
    }

    /** Me → firmware, once the app's version check has heard the VCI: the upgrade screen the app opens. */
    private FirmwareUpgradeActivity openFirmware(MainActivity main) {
        assertTrue("VCI's type not saved", until(() -> !PreUtil.getInstance(app).get("last_mFwType", "").isEmpty(), 30000));
        com.dorritro.diag.topscan.tab.home.Ui.readHomeGuide();
        press(main.findViewById(R.id.cons_me));
        until(() -> false, 300);
        press(main.findViewById(R.id.item_firmware_upgrade));
        return follow(app, FirmwareUpgradeActivity.class, 60000);
    }

    @Test
    public void newerFirmwareIsOfferedAtTheStartDownloadedAndFlashedIntoTheVci() throws Exception {
        byte[] body = FirmwareEndpoints.image("V3.06.000", 4200);
        FirmwareEndpoints.publish("V3.06.000", body);
        MainActivity main = FirmwareTestSupport.start(app, vci, "fw1@example.com");
        // the version check saved the VCI's type and offers the newer firmware: the Me tab's dot
        assertTrue("no firmware offered", until(() -> main.findViewById(R.id.view_me_count).getVisibility() == View.VISIBLE, 30000));
        assertEquals(String.valueOf(FirmwareEndpoints.AD900_TYPE), PreUtil.getInstance(app).get("last_mFwType", ""));
        FirmwareUpgradeActivity screen = openFirmware(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_firmware_upgrade).findViewById(R.id.view_remind).getVisibility());

        int versionNo = com.dorritro.upgrademodel.R.id.tv_version_no;
        int newest = com.dorritro.upgrademodel.R.id.tv_firmware_version;
        assertTrue("versions not shown", until(() -> text(screen, newest).contains("3.06.000"), 30000));
        until(() -> text(screen, versionNo).endsWith(FirmwareTestSupport.BUILT_IN), 30000); // read from the VCI, beside the server's answer
        assertTrue(text(screen, versionNo), text(screen, versionNo).endsWith(FirmwareTestSupport.BUILT_IN));

        press(screen.findViewById(com.dorritro.upgrademodel.R.id.btn_upgrade));
        assertTrue(ServiceHost.runStarted(app).contains(
                com.dorritro.upgrademodel.service.FirmwareDownloadService.class.getName()));
        follow(app, FirmwareUpgradeSuccessActivity.class, 120000);
        assertEquals("V3.06.000", VciFirmware.of(vci).version);
        assertArrayEquals(body, VciFirmware.of(vci).installed());
        assertEquals("3.06.000", PreUtil.getInstance(app).get("last_mFwVersion", ""));

        // opened again: the VCI reports the new version and nothing newer is offered
        FirmwareUpgradeActivity again = openFirmware(main);
        int tips = com.dorritro.upgrademodel.R.id.tv_version_tips;
        String upToDate = again.getString(com.dorritro.upgrademodel.R.string.firmware_lastest_version_tip);
        assertTrue("not up to date", until(() -> text(again, tips).equals(upToDate), 30000));
        until(() -> text(again, versionNo).endsWith("V3.06.000"), 30000);
        assertTrue(text(again, versionNo), text(again, versionNo).endsWith("V3.06.000"));
    }

    /**
     * A VCI older than the firmware the app carries: at the start the version check shows the
     * update dialog; its upgrade button opens the upgrade screen (forced, main_enter 2), which
     * flashes the built-in firmware.
     */
    @Test
    public void builtInFirmwareNewerThanTheVciIsOfferedInADialogThatUpgradesIt() throws Exception {
        VciFirmware.of(vci).version = "V3.04.000";
        FirmwareTestSupport.start(app, vci, "fw4@example.com");
        assertTrue("no update dialog", until(() -> SoftTestSupport.dialogButton(R.id.tv_sure) != null, 30000));
        assertEquals(app.getString(R.string.setting_firmware_update),
                ((TextView) SoftTestSupport.dialogButton(R.id.tv_title)).getText().toString());
        press(SoftTestSupport.dialogButton(R.id.tv_sure));
        FirmwareUpgradeActivity screen = follow(app, FirmwareUpgradeActivity.class, 30000);
        assertEquals(2, screen.getIntent().getIntExtra(FirmwareUpgradeActivity.MAIN_ENTER, -1));

        int newest = com.dorritro.upgrademodel.R.id.tv_firmware_version;
        assertTrue("versions not shown", until(() -> text(screen, newest).contains("3.05.012"), 30000));
        press(screen.findViewById(com.dorritro.upgrademodel.R.id.btn_upgrade));
        follow(app, FirmwareUpgradeSuccessActivity.class, 120000);
        assertEquals(FirmwareTestSupport.BUILT_IN, VciFirmware.of(vci).version);
    }

    /** On mobile data the download asks first: declined, back leaves the screen. */
    @Test
    public void downloadDeclinedOnMobileDataLeavesTheScreenFree() throws Exception {
        FirmwareEndpoints.publish("V3.06.000", FirmwareEndpoints.image("V3.06.000", 4200));
        FirmwareUpgradeActivity screen = openFirmware(FirmwareTestSupport.start(app, vci, "fw5@example.com"));
        int newest = com.dorritro.upgrademodel.R.id.tv_firmware_version;
        assertTrue("versions not shown", until(() -> text(screen, newest).contains("3.06.000"), 30000));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        press(screen.findViewById(com.dorritro.upgrademodel.R.id.btn_upgrade));
        assertTrue("not asked", until(() -> SoftTestSupport.dialogButton(com.dorritro.lms.sdk.R.id.tv_left_btn) != null, 30000));
        press(SoftTestSupport.dialogButton(com.dorritro.lms.sdk.R.id.tv_left_btn));
        press(screen.findViewById(com.dorritro.upgrademodel.R.id.iv_back));
        assertTrue("screen kept", screen.isFinishing());
    }

    /** A package that arrives damaged fails the app's MD5 check: nothing reaches the VCI, retry is offered. */
    @Test
    public void damagedDownloadIsRefused() throws Exception {
        FirmwareEndpoints.publishDamaged("V3.06.000", FirmwareEndpoints.image("V3.06.000", 4200));
        FirmwareUpgradeActivity screen = openFirmware(FirmwareTestSupport.start(app, vci, "fw2@example.com"));
        int newest = com.dorritro.upgrademodel.R.id.tv_firmware_version;
        assertTrue("versions not shown", until(() -> text(screen, newest).contains("3.06.000"), 30000));

        press(screen.findViewById(com.dorritro.upgrademodel.R.id.btn_upgrade));
        ServiceHost.runStarted(app);
        int button = com.dorritro.upgrademodel.R.id.btn_upgrade;
        String retry = screen.getString(com.dorritro.upgrademodel.R.string.firmware_update_retry);
        assertTrue("no retry offered", until(() -> text(screen, button).equals(retry), 30000));
        assertEquals(FirmwareTestSupport.BUILT_IN, VciFirmware.of(vci).version);
        assertEquals(null, VciFirmware.of(vci).installed());
        assertTrue(!VciFirmware.of(vci).boot);
    }

    /**
     * A VCI left in its boot loader (an upgrade cut off): at the start the version check opens the
     * upgrade screen in its boot mode, which, once the user confirms, flashes the newest firmware.
     */
    @Test
    public void aVciInBootModeOpensTheUpgradeScreenWhichFlashesIt() throws Exception {
        byte[] body = FirmwareEndpoints.image("V3.06.000", 4200);
        FirmwareEndpoints.publish("V3.06.000", body);
        VciFirmware.of(vci).boot = true;
        FirmwareTestSupport.start(app, vci, "fw3@example.com");
        FirmwareUpgradeActivity screen = follow(app, FirmwareUpgradeActivity.class, 60000);
        assertEquals(1, screen.getIntent().getIntExtra(FirmwareUpgradeActivity.MAIN_ENTER, -1));
        assertEquals(String.valueOf(FirmwareEndpoints.AD900_TYPE), PreUtil.getInstance(app).get("last_mFwType", ""));

        // "the VCI is in boot mode": confirmed
        assertTrue(until(() -> SoftTestSupport.dialogButton(com.dorritro.lms.sdk.R.id.tv_right_btn) != null, 30000));
        press(SoftTestSupport.dialogButton(com.dorritro.lms.sdk.R.id.tv_right_btn));
        FirmwareTestSupport.runWhenStarted(app, com.dorritro.upgrademodel.service.FirmwareDownloadService.class, 30000);
        follow(app, FirmwareUpgradeSuccessActivity.class, 120000);
        assertEquals("V3.06.000", VciFirmware.of(vci).version);
        assertArrayEquals(body, VciFirmware.of(vci).installed());
        assertTrue(!VciFirmware.of(vci).boot);
    }
}

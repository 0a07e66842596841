/*
 * Robolectric tests for the Me tab's device screens: listing a user's VCIs, activating a connected
 * VCI, binding a dealer, and transferring a VCI to another account. setUp signs in, builds
 * MainActivity and switches to the Me tab. Each test then seeds the fake store server through
 * StoreEndpoints, drives the screens by clicks, and checks both the screens and the server's
 * device records. The static Constants fields describe the VCI connected over Bluetooth, and
 * tearDown clears them. Each open is called right after the click that starts that screen.
 */
package com.dorritro.diag.topscan.tab.me;

import static com.dorritro.diag.topscan.tab.me.Ui.click;
import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static com.dorritro.diag.topscan.tab.me.Ui.open;
import static com.dorritro.diag.topscan.tab.me.Ui.texts;
import static com.dorritro.diag.topscan.tab.me.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StoreEndpoints;

/** Device jobs from the me tab: list the user's VCIs, activate one (the server checks the code). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "h1600dp")
public class DeviceJobsTest {
    private static final String EMAIL = "owner@example.com";
    /**
     * The host activity for the Me tab; the tests reach every device screen by clicking its rows.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StoreEndpoints.reset();
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), EMAIL, "Secret123");
        // setup runs the activity through create and resume, and the idle lets the tabs lay out
        // before cons_me is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.cons_me));
        idle(500);
    }

    @After
    public void tearDown() {
        // These fields are static, so a connected VCI set by one test would otherwise carry over
        // into the next.
        Constants.isVCIConnectDevice = false;
        Constants.vciSn = "";
        Constants.vciCode = "";
    }

    @Test
    public void deviceListShowsTheUsersVcis() {
        // The device is seeded after setUp but before the list opens, so the list's first request
        // already returns it.
        StoreEndpoints.giveDevice(EMAIL, "98761234500011", "AAAA1111");
        click(main.findViewById(R.id.linear_vci_management));
        DeviceManagementActivity devices = open(DeviceManagementActivity.class);
        // The on-screen texts go into the failure message so that a miss shows what the list held.
        assertTrue("devices: " + texts(devices), until(() -> texts(devices).contains("SN: 98761234500011")));
    }

    @Test
    public void activateConnectedVciWrongCodeRefusedRightCodeBinds() {
        // A device that the server knows with its activation code but that no account owns yet.
        StoreEndpoints.addFactoryDevice("98761234500022", "BBBB2222");
        click(main.findViewById(R.id.linear_vci_management));
        DeviceManagementActivity devices = open(DeviceManagementActivity.class);
        // the VCI plugged in reports its serial and activation code over Bluetooth
        Constants.isVCIConnectDevice = true;
        Constants.vciSn = "98761234500022";
        Constants.vciCode = "WRONG999";
        // The right-hand toolbar button on the list starts the connector screen for the connected
        // VCI.
        click(devices.findViewById(R.id.tb_linear_right));
        ConnectorActivity refused = open(ConnectorActivity.class);
        click(refused.findViewById(R.id.tv_activate));
        // Nothing on screen signals a refusal, so a fixed wait is used before checking that no
        // record was made and that the screen stayed open.
        idle(1500);
        assertNull(StoreEndpoints.deviceRecord(EMAIL, "98761234500022"));
        assertTrue(!refused.isFinishing());

        // Same serial, now with the right code; a fresh ConnectorActivity is opened from the list.
        Constants.vciCode = "BBBB2222";
        click(devices.findViewById(R.id.tb_linear_right));
        ConnectorActivity connector = open(ConnectorActivity.class);
        click(connector.findViewById(R.id.tv_activate));
        assertTrue(until(connector::isFinishing));
        assertNotNull(StoreEndpoints.deviceRecord(EMAIL, "98761234500022"));
        // A successful activation also stores the serial locally as the VCI serial.
        assertEquals("98761234500022", DBUtils.getVciSn());
    }

    @Test
    public void bindDealerToVciWrongCodeRefused() {
        StoreEndpoints.giveDevice(EMAIL, "98761234500033", "CCCC3333");
        // the dealer's shop is one of the functions configured for this device (bit 2)
        server.ShellEndpoints.configureFunctions(EMAIL, "98761234500033", 2);
        StoreEndpoints.addDealer("DL0001", "Good Garage");
        click(main.findViewById(R.id.linear_vci_management));
        DeviceManagementActivity devices = open(DeviceManagementActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = devices.findViewById(R.id.recyclerView);
        assertTrue(until(() -> rows.getChildCount() > 0));
        // The first row is the only device given to this user.
        click(rows.getChildAt(0).findViewById(R.id.cons_shop));
        DealerBindActivity bind = open(DealerBindActivity.class);
        ((android.widget.EditText) bind.findViewById(R.id.et_code)).setText("NOPE99");
        click(bind.findViewById(R.id.btn_bind));
        // After the unknown dealer code the bind screen must still be open.
        idle(1000);
        assertTrue(!bind.isFinishing());

        ((android.widget.EditText) bind.findViewById(R.id.et_code)).setText("DL0001");
        click(bind.findViewById(R.id.btn_bind));
        idle(1000);
        // The right dealer code brings up a confirmation dialog, whose right button completes the
        // bind.
        click(Ui.dialogView(R.id.tv_right_btn));
        assertTrue(until(bind::isFinishing));
        // The server's device record now carries isBindDealer set to 1.
        assertEquals(1, StoreEndpoints.deviceRecord(EMAIL, "98761234500033").getIntValue("isBindDealer"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp") // the start's screen
    public void transferVciToAnotherAccountWhoAcceptsIt() throws Exception {
        String sn = "98761234500044";
        // The friend signs in first only so that the friend's id can be read; getDorritroId
        // answers for whoever is signed in, so the owner must sign in again afterwards.
        SignedIn.user(Ui.app(), "friend@example.com", "Secret123");
        String friendId = com.dorritro.lms.sdk.LMS.getInstance().getDorritroId();
        SignedIn.user(Ui.app(), EMAIL, "Secret123");
        StoreEndpoints.giveDevice(EMAIL, sn, "DDDD4444");
        click(main.findViewById(R.id.linear_vci_management));
        DeviceManagementActivity devices = open(DeviceManagementActivity.class);
        androidx.recyclerview.widget.RecyclerView vcis = devices.findViewById(R.id.recyclerView);
        assertTrue(until(() -> vcis.getChildCount() > 0));
        // The bottom strip of the device row starts TransferDeviceActivity.
        click(vcis.getChildAt(0).findViewById(R.id.linear_bottom));
        click(open(com.dorritro.diag.topscan.tab.me.trans.TransferDeviceActivity.class).findViewById(R.id.tv_transfer));
        com.dorritro.diag.topscan.tab.me.trans.TransferChooseDeviceActivity choose =
                open(com.dorritro.diag.topscan.tab.me.trans.TransferChooseDeviceActivity.class);
        assertTrue(until(() -> Ui.shows(choose, "SN: " + sn)));
        // The device is picked by tapping its visible serial label.
        Ui.tapText(choose.getWindow().getDecorView(), "SN: " + sn);
        click(choose.findViewById(R.id.tv_next));
        com.dorritro.diag.topscan.tab.me.trans.TransferDeviceVerifyActivity verify =
                open(com.dorritro.diag.topscan.tab.me.trans.TransferDeviceVerifyActivity.class);
        ((android.widget.EditText) verify.findViewById(R.id.et_topdonid)).setText(friendId);
        ((android.widget.EditText) verify.findViewById(R.id.et_topdonid_again)).setText(friendId);
        click(verify.findViewById(R.id.tv_get_code));
        // The server keeps the last transfer code it sent, which the test reads instead of the
        // e-mail.
        assertTrue(until(() -> StoreEndpoints.lastTransferCode() != null));
        idle(500);
        // "the code was sent to your e-mail"
        click(Ui.dialogView(R.id.tv_sure));
        ((android.widget.EditText) verify.findViewById(R.id.et_ver_code)).setText(StoreEndpoints.lastTransferCode());
        click(verify.findViewById(R.id.tv_transfer));
        // This second confirmation submits the transfer.
        click(Ui.dialogView(R.id.tv_sure));
        // the device waits for the friend's answer
        assertTrue(until(() -> "1".equals(StoreEndpoints.deviceRecord(EMAIL, sn).getString("transferType"))));
        android.app.Activity result = open(com.dorritro.diag.topscan.tab.me.trans.TransferDeviceResultActivity.class);
        assertTrue(texts(result).toString(), until(() -> Ui.shows(result, "SN: " + sn)));

        // the friend accepts it
        SignedIn.user(Ui.app(), "friend@example.com", "Secret123");
        // A new MainActivity built after switching users, so its Me tab loads the friend's data.
        MainActivity friendMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(friendMain.findViewById(R.id.cons_me));
        click(friendMain.findViewById(R.id.linear_vci_management));
        DeviceManagementActivity friendDevices = open(DeviceManagementActivity.class);
        // The result of until is not asserted; the click that follows fails if the reminder never
        // appears.
        until(() -> friendDevices.findViewById(R.id.cons_accept_device_remind).isShown()); // the transfers waiting, asked
        click(friendDevices.findViewById(R.id.cons_accept_device_remind));
        com.dorritro.diag.topscan.tab.me.trans.TransferAcceptDeviceActivity accept =
                open(com.dorritro.diag.topscan.tab.me.trans.TransferAcceptDeviceActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = accept.findViewById(R.id.recyclerView);
        assertTrue(until(() -> rows.getChildCount() > 0));
        click(rows.getChildAt(0).findViewById(R.id.tv_accept));
        // Accepting moves the device: the friend gains a record and the owner's record is gone.
        assertTrue(until(() -> StoreEndpoints.deviceRecord("friend@example.com", sn) != null));
        assertNull(StoreEndpoints.deviceRecord(EMAIL, sn));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp") // the start's screen
    public void transferCodePastedWithATrailingSpaceStillTransfers() throws Exception {
        String sn = "98761234500055";
        SignedIn.user(Ui.app(), "friend@example.com", "Secret123");
        String friendId = com.dorritro.lms.sdk.LMS.getInstance().getDorritroId();
        SignedIn.user(Ui.app(), EMAIL, "Secret123");
        StoreEndpoints.giveDevice(EMAIL, sn, "EEEE5555");
        click(main.findViewById(R.id.linear_vci_management));
        DeviceManagementActivity devices = open(DeviceManagementActivity.class);
        androidx.recyclerview.widget.RecyclerView vcis = devices.findViewById(R.id.recyclerView);
        assertTrue(until(() -> vcis.getChildCount() > 0));
        click(vcis.getChildAt(0).findViewById(R.id.linear_bottom));
        click(open(com.dorritro.diag.topscan.tab.me.trans.TransferDeviceActivity.class).findViewById(R.id.tv_transfer));
        com.dorritro.diag.topscan.tab.me.trans.TransferChooseDeviceActivity choose =
                open(com.dorritro.diag.topscan.tab.me.trans.TransferChooseDeviceActivity.class);
        assertTrue(until(() -> Ui.shows(choose, "SN: " + sn)));
        Ui.tapText(choose.getWindow().getDecorView(), "SN: " + sn);
        click(choose.findViewById(R.id.tv_next));
        com.dorritro.diag.topscan.tab.me.trans.TransferDeviceVerifyActivity verify =
                open(com.dorritro.diag.topscan.tab.me.trans.TransferDeviceVerifyActivity.class);
        ((android.widget.EditText) verify.findViewById(R.id.et_topdonid)).setText(friendId);
        ((android.widget.EditText) verify.findViewById(R.id.et_topdonid_again)).setText(friendId);
        click(verify.findViewById(R.id.tv_get_code));
        assertTrue(until(() -> StoreEndpoints.lastTransferCode() != null));
        idle(500);
        click(Ui.dialogView(R.id.tv_sure));
        // the code as copied from the e-mail, with the space after it
        ((android.widget.EditText) verify.findViewById(R.id.et_ver_code)).setText(StoreEndpoints.lastTransferCode() + " ");
        click(verify.findViewById(R.id.tv_transfer));
        click(Ui.dialogView(R.id.tv_sure));
        // transferType "1" is reached only once the server took the padded code; the test stops
        // there.
        assertTrue(until(() -> "1".equals(StoreEndpoints.deviceRecord(EMAIL, sn).getString("transferType"))));
    }
}

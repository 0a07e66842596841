package com.dorritro.diag.topscan.module.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diagnose.ServiceHost;
import com.dorritro.diagnose.VciDiscoveryShadow;
import com.dorritro.diagnose.VciSocketShadow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.Screens;
import start.StartApp;
import vci.VciStandIn;

/**
 * The connect screen, from the app's start: a signed-in user's first start guides them (car, three
 * steps) to it; the search lists the VCI in range, a tap on its row connects it and the screen
 * shows it connected, the VCI's serial is read and its firmware type kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class, qualifiers = "w360dp-h1600dp",
        shadows = {VciSocketShadow.class, VciDiscoveryShadow.class})
public class ConnectScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    @Test
    public void searchListsTheVciAndATapOnItsRowConnectsIt() throws Exception {
        VciStandIn vci = VciDiscoveryShadow.inRange(new VciStandIn("JV0015-0123", "88:1B:99:00:01:23"));
        SoftTestSupport.signInWithVci(app, "connect@example.com");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        // a new user's first start: car, then the guide's three steps to the connect screen
        Screens screens = new Screens(app).launch();
        screens.tap("iv_car").tap("btn_next").tap("btn_next").tap("btn_next");
        Bluetooth2Activity connect = (Bluetooth2Activity) screens.current();
        assertTrue("the VCI was not found", SoftTestSupport.until(() -> screens.find(vci.name) != null, 30000));
        assertFalse(Constants.isVCIConnectDevice);

        screens.tap(vci.name);
        String done = app.getString(R.string.mine_device_connect_done);
        assertTrue("not shown connected", ServiceHost.idleUntil(() -> screens.find(done) != null, 30000));
        assertEquals(vci.name, ((android.widget.TextView) connect.findViewById(R.id.tv_device_connect_status)).getText().toString());
        // the diagnosis side reads the VCI over the link
        assertTrue(ServiceHost.idleUntil(() -> Constants.isVCIConnectDevice && vci.sn.equals(Constants.vciSn), 30000));
        // the firmware check, started with the app, keeps the VCI's type (Me → firmware upgrade reads it)
        assertTrue("no firmware type kept", ServiceHost.idleUntil(() -> !com.dorritro.commons.util.PreUtil.getInstance(app)
                .get("last_mFwType", "").isEmpty(), 30000));
    }

    @Test
    public void aPairingRequestGetsTheVciPinOnlyForTheVci() throws Exception {
        SoftTestSupport.signInWithVci(app, "pair@example.com");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice headset = pairingRequest("00:11:22:33:44:55", "Headset");
        BluetoothDevice vci = pairingRequest("88:1B:99:00:01:23", "JV0015-0123");
        assertNull("a headset's pairing got the VCI's PIN", shadowOf(headset).getPin());
        assertEquals("1234", new String(shadowOf(vci).getPin()));
    }

    private BluetoothDevice pairingRequest(String mac, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }
}

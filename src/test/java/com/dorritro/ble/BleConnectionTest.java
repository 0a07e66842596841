/*
 * Drives one BLE link through Robolectric's Bluetooth shadows. connect opens a GATT client on the
 * shadow device, the test plants a primary service holding the write characteristic as
 * discoverable, and then it simulates a successful connection. After that the device must report
 * SERVICE_DISCOVERED, the state name must have been posted on EventBus, and a write must reach the
 * shadow GATT. Releasing all connections ends in RELEASED. The subscriber collects the posted
 * names for the whole test and is always unregistered.
 */
package com.dorritro.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.dorritro.commons.UUIDManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The BLE link reaches SERVICE_DISCOVERED (posted on EventBus) once GATT connects, and then writes
 * data to the adapter's write characteristic.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BleConnectionTest {

    /**
     * States arrive as plain Strings (the enum's name()), so the check at 221 compares against
     * name(); the copy-on-write list can be added to from the posting thread while the test reads
     * it.
     */
    public static class StateSubscriber {
        final List<String> states = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onState(String state) {
            states.add(state);
        }
    }

    @Test
    public void connectDiscoverAndWrite() {
        // Turns the shadow adapter on so the library's connect sees Bluetooth enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StateSubscriber subscriber = new StateSubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            Connection connection = BluetoothManager.getInstance().connect("00:11:22:33:44:66", "JV0015");
            ShadowBluetoothDevice shadowDevice = shadowOf(connection.getDevice().getOriginDevice());
            // The first GATT client that connect opened on the shadow device; the simulated
            // callbacks and written bytes go through it.
            BluetoothGatt gatt = shadowDevice.getBluetoothGatts().get(0);

            BluetoothGattService service = new BluetoothGattService(
                    UUID.fromString(UUIDManager.SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(UUIDManager.WRITE_UUID),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            service.addCharacteristic(write);
            // The service is made discoverable before the connection change, so the discovery the
            // library starts on connect finds the write characteristic.
            shadowOf(gatt).addDiscoverableService(service);

            // No looper is run after this; the assertions below expect connection, discovery and
            // the EventBus post to be done when this call returns.
            shadowDevice.simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

            assertEquals(ConnectionState.SERVICE_DISCOVERED, BluetoothManager.getInstance().getDevice().getConnectionState());
            assertTrue(subscriber.states.contains(ConnectionState.SERVICE_DISCOVERED.name()));

            byte[] data = {0x01, 0x02, 0x03};
            assertTrue(BluetoothManager.getInstance().writeBuletoothData(data));
            assertArrayEquals(data, shadowOf(gatt).getLatestWrittenBytes());

            EasyBLE.getInstance().releaseAllConnections();
            assertEquals(ConnectionState.RELEASED, connection.getDevice().getConnectionState());
        } finally {
            // Unregistered in finally, so a failed assertion does not leave the subscriber on the
            // process-wide default bus.
            EventBus.getDefault().unregister(subscriber);
        }
    }
}

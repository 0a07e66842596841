package com.dorritro.ble;

import android.bluetooth.BluetoothAdapter;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.UUIDManager;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * The app's BLE link to the adapter over UUIDManager's service: writes go to WRITE_UUID and
 * NOTIFY_UUID's values come back. Each state change is posted on the default EventBus as the
 * ConnectionState name (String), and each received value as byte[].
 */
public class BluetoothManager implements EventObserver {
    private static final String TAG = "BleManager";
    private static final UUID SERVICE_UUID = UUID.fromString(UUIDManager.SERVICE_UUID);
    private static final UUID WRITE_UUID = UUID.fromString(UUIDManager.WRITE_UUID);
    private static final UUID NOTIFY_UUID = UUID.fromString(UUIDManager.NOTIFY_UUID);
    private static volatile BluetoothManager instance;
    private volatile Connection connection;
    private volatile Device currentDevice;

    public static BluetoothManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothManager.class) {
                if (instance == null) {
                    instance = new BluetoothManager();
                }
            }
        }
        return instance;
    }

    /**
     * Connects to the device with this address; null if the address is not valid or there is no
     * adapter.
     */
    public Connection connect(String mac, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            LLog.w(TAG, "connect: invalid address " + mac + " (" + name + ")");
            return null;
        }
        return connect(new Device(adapter.getRemoteDevice(mac)));
    }

    public Connection connect(Device device) {
        // Set first: the connection reports its first states while it is being made.
        currentDevice = device;
        connection = EasyBLE.getInstance().connect(device, this);
        return connection;
    }

    /**
     * The device of the latest connect, or null before the first.
     */
    public Device getDevice() {
        return currentDevice;
    }

    /**
     * Writes data to the adapter.
     *
     * @return false if it could not be written now
     */
    public boolean writeBuletoothData(byte[] data) {
        Connection c = connection;
        return c != null && c.write(SERVICE_UUID, WRITE_UUID, data);
    }

    @Override
    public void onConnectionStateChanged(Device device) {
        if (device != currentDevice) {
            return;
        }
        Connection c = connection;
        if (c != null && device.getConnectionState() == ConnectionState.SERVICE_DISCOVERED) {
            c.enableNotification(SERVICE_UUID, NOTIFY_UUID);
        }
        EventBus.getDefault().post(device.getConnectionState().name());
    }

    @Override
    public void onCharacteristicChanged(Device device, UUID service, UUID characteristic, byte[] value) {
        if (device == currentDevice && NOTIFY_UUID.equals(characteristic) && value != null) {
            EventBus.getDefault().post(value);
        }
    }
}

/*
 * Wraps one BluetoothGatt client for one Device and turns its callbacks into ConnectionState
 * changes. EasyBLE builds a Connection and calls connect(), which sets CONNECTING and opens the
 * GATT link. gattCallback then moves the state to CONNECTED, starts service discovery and sets
 * SERVICE_DISCOVERED, and sends every failure through disconnect(). Each change is stored on the
 * shared Device and then reported to the observer by setState, which drops repeats. The gatt field
 * is the shared handle: write and enableNotification read it, and disconnect and release clear it
 * so that later callbacks from the old client are ignored.
 */
package com.dorritro.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.dorritro.bluetooth.commons.util.LLog;

import java.util.UUID;

/**
 * A GATT connection to one Device, made by EasyBLE.connect. State changes go to the device and to
 * the observer; after disconnect or release no more events come.
 */
public class Connection {
    private static final String TAG = "EasyBLE";
    /**
     * Client Characteristic Configuration descriptor, written to turn notifications on.
     */
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final Context context;
    private final Device device;
    private final EventObserver observer;
    /**
     * Set by connect and cleared by closeGatt on the caller's thread, but read by the GATT
     * callbacks on another thread. It is null before connect, after a failed connectGatt, and
     * after disconnect or release.
     */
    private volatile BluetoothGatt gatt;
    /**
     * Once true it stays true; it stops disconnect, a second release and every callback.
     */
    private volatile boolean released = false;

    Connection(Context context, Device device, EventObserver observer) {
        this.context = context;
        this.device = device;
        this.observer = observer;
    }

    public Device getDevice() {
        return device;
    }

    void connect() {
        setState(ConnectionState.CONNECTING);
        try {
            // autoConnect false asks for a direct connection now, over LE transport. A
            // SecurityException, as thrown without the Bluetooth connect permission, is handled
            // like a null result.
            gatt = device.getOriginDevice().connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } catch (SecurityException e) {
            LLog.e(TAG, "connectGatt: " + e.getMessage());
            gatt = null;
        }
        // With no client there is nothing left to report further states, so the state goes
        // straight from CONNECTING to DISCONNECTED and the caller receives a Connection that is
        // already down.
        if (gatt == null) {
            setState(ConnectionState.DISCONNECTED);
        }
    }

    /**
     * Drops the link and closes the GATT client; observers get DISCONNECTED if the device was
     * not disconnected yet.
     */
    public void disconnect() {
        if (released) {
            return;
        }
        // The client is closed before observers hear DISCONNECTED, so anything an observer then
        // calls on this Connection finds gatt null (write returns false). Any late callback from
        // the old client also fails the g != gatt check.
        closeGatt();
        setState(ConnectionState.DISCONNECTED);
    }

    /**
     * Drops the link for good.
     */
    void release() {
        if (released) {
            return;
        }
        released = true;
        closeGatt();
        setState(ConnectionState.RELEASED);
    }

    boolean isReleased() {
        return released;
    }

    private void closeGatt() {
        // Taking and clearing the field before closing means a later caller finds null and does
        // not close the same client again.
        BluetoothGatt g = gatt;
        gatt = null;
        if (g != null) {
            try {
                g.disconnect();
                g.close();
            } catch (SecurityException e) {
                LLog.e(TAG, "close gatt: " + e.getMessage());
            }
        }
    }

    /**
     * Turns on notifications of the characteristic; its values then come to
     * onCharacteristicChanged.
     */
    boolean enableNotification(UUID service, UUID characteristic) {
        BluetoothGattCharacteristic c = findCharacteristic(service, characteristic);
        BluetoothGatt g = gatt;
        if (c == null || g == null) {
            return false;
        }
        try {
            if (!g.setCharacteristicNotification(c, true)) {
                return false;
            }
            BluetoothGattDescriptor descriptor = c.getDescriptor(CCCD_UUID);
            // With no configuration descriptor, the local enable is all that can be done, and it
            // counts as success.
            if (descriptor == null) {
                return true;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return g.writeDescriptor(descriptor);
        } catch (SecurityException e) {
            LLog.e(TAG, "enableNotification: " + e.getMessage());
            return false;
        }
    }

    /**
     * Writes value to the characteristic.
     *
     * @return false when not ready (services not discovered, characteristic missing) or the
     * write could not be started
     */
    boolean write(UUID service, UUID characteristic, byte[] value) {
        // Writes are refused until service discovery has finished, even when gatt is already open;
        // in CONNECTED this returns false without looking up the characteristic.
        if (device.getConnectionState() != ConnectionState.SERVICE_DISCOVERED) {
            return false;
        }
        BluetoothGattCharacteristic c = findCharacteristic(service, characteristic);
        BluetoothGatt g = gatt;
        if (c == null || g == null) {
            return false;
        }
        try {
            c.setValue(value);
            return g.writeCharacteristic(c);
        } catch (SecurityException e) {
            LLog.e(TAG, "write: " + e.getMessage());
            return false;
        }
    }

    private BluetoothGattCharacteristic findCharacteristic(UUID service, UUID characteristic) {
        BluetoothGatt g = gatt;
        BluetoothGattService s = g == null ? null : g.getService(service);
        return s == null ? null : s.getCharacteristic(characteristic);
    }

    private void setState(ConnectionState state) {
        // A state equal to the Device's current one is not reported again. For example,
        // disconnect() after a failed connect finds DISCONNECTED already set and notifies nobody.
        if (device.getConnectionState() == state) {
            return;
        }
        device.setConnectionState(state);
        if (observer != null) {
            observer.onConnectionStateChanged(device);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Callbacks for a client that is no longer the current one are ignored, including any
            // after disconnect has set gatt to null.
            if (released || g != gatt) {
                return;
            }
            // Only a successful STATE_CONNECTED starts service discovery; if discovery cannot be
            // started, the link is dropped.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                setState(ConnectionState.CONNECTED);
                try {
                    if (!g.discoverServices()) {
                        disconnect();
                    }
                } catch (SecurityException e) {
                    disconnect();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                disconnect();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (released || g != gatt) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                setState(ConnectionState.SERVICE_DISCOVERED);
            } else {
                disconnect();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (released || g != gatt || observer == null) {
                return;
            }
            observer.onCharacteristicChanged(device, characteristic.getService().getUuid(),
                    characteristic.getUuid(), characteristic.getValue());
        }
    };
}

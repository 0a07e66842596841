package com.dorritro.ble;

import android.bluetooth.BluetoothDevice;

/**
 * A BLE device and the state of its connection.
 */
public class Device {
    private final BluetoothDevice originDevice;
    private volatile ConnectionState connectionState = ConnectionState.DISCONNECTED;

    public Device(BluetoothDevice originDevice) {
        this.originDevice = originDevice;
    }

    public BluetoothDevice getOriginDevice() {
        return originDevice;
    }

    public String getAddress() {
        return originDevice.getAddress();
    }

    /**
     * The device's name, or null if it is unknown or may not be read (no BLUETOOTH_CONNECT).
     */
    public String getName() {
        try {
            return originDevice.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    void setConnectionState(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    /**
     * True when connected, with or without the services discovered.
     */
    public boolean isConnected() {
        return connectionState == ConnectionState.CONNECTED || connectionState == ConnectionState.SERVICE_DISCOVERED;
    }
}

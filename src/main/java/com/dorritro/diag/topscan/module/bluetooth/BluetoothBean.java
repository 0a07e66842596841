package com.dorritro.diag.topscan.module.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * One Bluetooth device found by the search (BluetoothService reports it as TYPE 1001). rssi 999
 * marks the device currently connected.
 */
public class BluetoothBean {
    /**
     * Not written to JSON: the list is logged with GsonUtils.
     */
    public transient BluetoothDevice device;
    public String name;
    public String mac;
    public int rssi;

    public BluetoothBean(BluetoothDevice device, String name, String mac, int rssi) {
        this.device = device;
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}

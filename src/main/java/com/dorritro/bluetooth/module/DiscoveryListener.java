package com.dorritro.bluetooth.module;

import android.bluetooth.BluetoothDevice;

/**
 * Bluetooth device discovery listener
 */
public interface DiscoveryListener {
    /**
     * Discovery started
     */
    void onDiscoveryStart();

    /**
     * Device found
     * @param device    The device that found, nonnull
     */
    void onDeviceFound(BluetoothDevice device, int rssi);

    /**
     * Discovery stopped
     */
    void onDiscoveryStop();

    /**
     * When device unpair automatically
     */
    void onDeviceUnpair();

    /**
     * When error occurred
     * @param code  one of ERROR_*
     */
    void onDiscoveryError(int code, String message);

    /**
     * Codes passed as onDiscoveryError's code. Use message for the detail.
     */
    int ERROR_LACK_LOCATION_PERMISSION = 0;
    int ERROR_LOCATION_SERVICE_CLOSED = 1;
    int ERROR_SCAN_FAILED = 2;
}

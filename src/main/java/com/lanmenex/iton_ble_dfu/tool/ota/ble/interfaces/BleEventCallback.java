package com.lanmenex.iton_ble_dfu.tool.ota.ble.interfaces;

import android.bluetooth.BluetoothDevice;

import com.lanmenex.iton_ble_dfu.tool.ota.ble.model.BleScanInfo;

/**
 * BLE events of BleManager; override the ones you need.
 */
public abstract class BleEventCallback {

  /** @param isOpen Bluetooth switched on (true) or off */
  public void onAdapterChange(boolean isOpen) {
  }

  /** @param discovering scan started (true) or ended */
  public void onDiscoveryBleChange(boolean discovering) {
  }

  public void onDiscoveryBle(BluetoothDevice device, BleScanInfo bleScanInfo) {
  }

  /** @param status a BluetoothProfile.STATE_* value */
  public void onBleConnection(BluetoothDevice device, int status) {
  }

  public void onConnectionUpdated(BluetoothDevice device, int interval, int latency, int timeout, int status) {
  }
}

package com.lanmenex.iton_ble_dfu.tool.ota.ble.model;

/**
 * What a BLE scan reported about one device.
 */
public class BleScanInfo {
  private final int rssi;
  private final byte[] rawData;

  public BleScanInfo(int rssi, byte[] rawData) {
    this.rssi = rssi;
    this.rawData = rawData;
  }

  public int getRssi() {
    return rssi;
  }

  public byte[] getRawData() {
    return rawData;
  }
}

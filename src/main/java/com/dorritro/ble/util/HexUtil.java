package com.dorritro.ble.util;

/**
 * The hex helpers of com.dorritro.bluetooth.module.HexUtil, under the BLE package's name.
 */
public class HexUtil extends com.dorritro.bluetooth.module.HexUtil {
}

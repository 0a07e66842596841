/*
 * Holds only fixed string key names, with no methods or state. Code that stores or reads a value
 * must pass the same constant so both sides agree on the exact key, whose case varies between
 * entries.
 */
package com.dorritro.upgrademodel.utils;

public class UpgradeSPUtils {
    public final static String BUILT_IN_VERSION = "built_in_version";//内置版本
    public final static String BLUETOOTH_UPGRADE_TYPE = "BLUETOOTH_UPGRADE_TYPE";//设备升级
    public static final String BLUETOOTH_UPGRADE_VERSION_COMPARE = "bluetooth_upgrade_version_compare";
    public final static String BLUETOOTH_UPGRADE_INFO = "BLUETOOTH_UPGRADE_INFO";//设备升级
    public final static  String BLUETOOTH_UPGRADE_STEP="bluetooth_upgrade_step";
    public final static String GOTO_BLE_RECOVERY = "goto_ble_recovery";
    public final static String NOT_VERIFIED_FIRMWARE = "not_verified_firmware";
    public final static String LAST_BLE_MFWVERSION = "last_mBleFwVersion";
}

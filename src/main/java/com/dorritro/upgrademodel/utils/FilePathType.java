package com.dorritro.upgrademodel.utils;

/**
 * Which firmware folder UpgradePoxy.getFirmwarePath returns.
 */
public enum FilePathType {
    FIRMWARE_PATH,
    FIRMWARE_PATH_BACK,
    BLUETOOTH_FIRMWARE_PATH,
    BLUETOOTH_FIRMWARE_PATH_BACK,
    DOWNLOAD_PATH
}

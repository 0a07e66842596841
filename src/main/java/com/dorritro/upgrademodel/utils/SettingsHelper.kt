package com.dorritro.upgrademodel.utils

import com.blankj.utilcode.util.Utils
import com.dorritro.lms.sdk.utils.SPUtils

/**
 * Settings of the Realtek (GattDfuAdapter) Bluetooth-module upgrade.
 */

/** Realtek's OTA GATT service, unless another one is stored under "DFU_OTA_SERVICE_UUID". */
fun uuid(): String {
    val stored = SPUtils.getInstance(Utils.getApp()).get("DFU_OTA_SERVICE_UUID", "") as? String
    return if (stored.isNullOrEmpty()) "0000d0ff-3c17-d293-8e48-14fe2e4da212" else stored
}

/**
 * Key the image is encrypted with, stored as hex under "DFU_AES_KEY". None is built into the app:
 * with none stored this is null and the DFU library uses its own default.
 */
fun dfuAesKey(): ByteArray? {
    val stored = SPUtils.getInstance(Utils.getApp()).get("DFU_AES_KEY", "") as? String
    return if (stored.isNullOrEmpty()) null else ByteUtils.hexStringToByteArray(stored)
}

package com.dorritro.upgrademodel.utils

import com.blankj.utilcode.util.Utils
import com.dorritro.lms.sdk.utils.SPUtils
import com.dorritro.upgrademodel.bean.MFIInfo

/**
 * Identity the VCI's Bluetooth module is given after an upgrade or a recovery: its advertised
 * name and the accessory (MFi) fields BluetoothDiagnosisActivity writes back into it.
 *
 * The module advertises the VCI's serial number, which is what the upgrade screens match scanned
 * names against. The accessory fields are the ones stored for that serial under "MFI_INFO_<sn>"
 * (a JSON MFIInfo); none are built into the app, so without a stored record they are empty.
 */
object MFIInfoUtils {

    @JvmStatic
    fun getDeviceName(sn: String?): String = sn?.trim() ?: ""

    @JvmStatic
    fun getMFIInfo(sn: String?): MFIInfo {
        val name = getDeviceName(sn)
        val stored = SPUtils.getInstance(Utils.getApp()).get("MFI_INFO_$name", "") as? String
        if (!stored.isNullOrEmpty()) {
            try {
                return com.blankj.utilcode.util.GsonUtils.fromJson(stored, MFIInfo::class.java)
            } catch (e: Exception) {
                ULog.e("MFIInfoUtils", "stored MFi info of $name unreadable: ${e.message}")
            }
        }
        return MFIInfo(name, "", "", "", name, "", "", "", name, "")
    }
}

/*
 * Declares the callbacks the upgrade module needs from its host. They supply serials and software
 * codes, show firmware and BLE firmware prompts, and control log capture. They also store firmware
 * type, version and BLE upgrade step, handle Bluetooth discovery and the connected device, and
 * answer configuration checks. Nullable returns let the host report a missing value.
 */
package com.dorritro.upgrademodel

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.dorritro.upgrademodel.bean.ConnectDevice
import com.dorritro.upgrademodel.utils.FilePathType

interface UpgradePoxy {
    fun  bleFirmwareOperate(operate: Int)

    fun getSn(type: Int): String

    fun getSoftCode(): String

    fun showNewFirmware(result: Boolean)

    fun showUpdateDialog(ownVersion: String)

    fun showNewBleFirmware(result: Boolean)

    fun showBleUpdateDialog(ownVersion: String)

    fun getFirmwareSoftCode(): String

    fun getBleSoftCode(): String

    fun startLog(type: Int)

    fun endLog()

    fun isDarkStyle(): Boolean

    fun sendDiagLog()

    fun setSystemProperties(result: Boolean)

    fun getApplicationContext(): Context

    fun saveLastSn(lastSn: String)

    fun getFirmwarePath(type: FilePathType): String?

    fun connectVci()

    fun saveFwType(fwType: String)

    fun saveFwVersion(fwVersion: String)

    fun saveBleUpgradeStep(step: Int)

    fun discoveryBlue(type: Int)

    fun getBluetoothMac(): String?

    fun getFwType(): String?

    fun getFwVersion(): String?

    fun getConnectDevice(): ConnectDevice?

    fun setConnectDevice(connectDevice: ConnectDevice?)

    fun supportBleFirmware(): Boolean

    fun getSpaceLength(): Int

    /**
     * The nullable Boolean lets the host answer with neither true nor false.
     */
    fun isVCIConnectDevice(): Boolean?

    fun getScreenOrientation(): Int

    fun sendMsg(jsonObject: JSONObject)

    /** 获取功能模块配置开关 */
    fun getFunctionConfigMask(type: Int): Boolean

    fun isBackDoor(): Boolean
}

package com.dorritro.upgrademodel

import android.content.Context
import android.os.Bundle
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.dorritro.upgrademodel.bean.ConnectDevice
import com.dorritro.upgrademodel.bean.VciInfoBean
import com.dorritro.upgrademodel.utils.DeviceType
import com.dorritro.upgrademodel.utils.FilePathType
import com.dorritro.upgrademodel.utils.ULog
import org.greenrobot.eventbus.EventBus

/**
 * Entry of the upgrade module: holds the connected VCI's info and hands every host question to
 * the proxies the host sets (mPoxy for VCI/Bluetooth upgrades, mTcPoxy for TC devices).
 */
object UpgradeManager {
    private const val TAG = "UpgradeManager"

    /** Versions and abilities of the connected VCI, filled from its "GetInfo" reply. */
    @JvmField
    var vciInfoBean: VciInfoBean = VciInfoBean()

    @JvmField
    var mPoxy: UpgradePoxy? = null

    @JvmField
    var mTcPoxy: UpgradeTCPoxy? = null

    @JvmField
    var mDeviceType: DeviceType = DeviceType.DIAGNOSIS

    private var tcDeviceState = false

    fun getMDeviceType(): DeviceType = mDeviceType

    fun getApplicationContext(): Context? =
        mPoxy?.getApplicationContext() ?: mTcPoxy?.getApplicationContext()

    /** SN for the main (firmware) upgrade. */
    fun getVciSn(): String = mPoxy?.getSn(0) ?: ""

    /** SN of the VCI on the Bluetooth link. */
    fun getConnectionSn(): String = mPoxy?.getSn(1) ?: ""

    /** SN saved by saveLastSn. */
    fun getLastSn(): String = mPoxy?.getSn(2) ?: ""

    fun saveLastSn(lastSn: String) {
        mPoxy?.saveLastSn(lastSn)
    }

    fun getFirmwarePath(type: FilePathType): String = mPoxy?.getFirmwarePath(type) ?: ""

    /** Folder the firmware package is unpacked in. */
    fun getPackagePath(): String = getFirmwarePath(FilePathType.FIRMWARE_PATH)

    fun getFirmwareSoftCode(): String = mPoxy?.getFirmwareSoftCode() ?: ""

    fun getBleSoftCode(): String = mPoxy?.getBleSoftCode() ?: ""

    fun getFwType(): String = mPoxy?.getFwType() ?: ""

    /** The saved firmware type (a decimal number) as hex text, the form UpgradePack.ini's hwtype uses. */
    fun getFwTypeStr(): String {
        val fwType = getFwType()
        return try {
            java.lang.Long.toHexString(fwType.trim().toLong())
        } catch (e: NumberFormatException) {
            ""
        }
    }

    fun saveFwType(fwType: String) {
        mPoxy?.saveFwType(fwType)
    }

    fun getFwVersion(): String = mPoxy?.getFwVersion() ?: ""

    fun saveFwVersion(fwVersion: String) {
        mPoxy?.saveFwVersion(fwVersion)
    }

    fun getConnectDevice(): ConnectDevice = mPoxy?.getConnectDevice() ?: ConnectDevice(false, false, 0)

    fun setConnectDevice(connectDevice: ConnectDevice?) {
        mPoxy?.setConnectDevice(connectDevice)
    }

    fun getBluetoothMac(): String? = mPoxy?.getBluetoothMac()

    fun getFunctionConfigMask(type: Int): Boolean = mPoxy?.getFunctionConfigMask(type) ?: false

    fun isBackDoor(): Boolean = mPoxy?.isBackDoor() ?: false

    fun isDarkStyle(): Boolean = mPoxy?.isDarkStyle() ?: false

    fun getScreenOrientation(): Int = mPoxy?.getScreenOrientation() ?: 1

    fun showNewFirmware(result: Boolean) {
        mPoxy?.showNewFirmware(result)
    }

    fun showUpdateDialog(ownVersion: String) {
        mPoxy?.showUpdateDialog(ownVersion)
    }

    fun showNewBleFirmware(result: Boolean) {
        mPoxy?.showNewBleFirmware(result)
    }

    fun showBleUpdateDialog(ownVersion: String) {
        mPoxy?.showBleUpdateDialog(ownVersion)
    }

    fun bleFirmwareOperate(operate: Int) {
        mPoxy?.bleFirmwareOperate(operate)
    }

    fun saveBleUpgradeStep(step: Int) {
        mPoxy?.saveBleUpgradeStep(step)
    }

    fun setSystemProperties(result: Boolean) {
        mPoxy?.setSystemProperties(result)
    }

    fun connectVci() {
        mPoxy?.connectVci()
    }

    fun discoveryBlue(type: Int) {
        mPoxy?.discoveryBlue(type)
    }

    fun startLog(type: Int) {
        mPoxy?.startLog(type)
    }

    fun endLog() {
        mPoxy?.endLog()
    }

    fun sendDiagLog() {
        mPoxy?.sendDiagLog()
    }

    /** Whether a firmware upgrade screen is open. */
    fun isStartFirmware(): Boolean =
        ActivityUtils.getActivityList().any { it.javaClass.simpleName.startsWith("FirmwareUpgrade") && !it.isFinishing }

    fun setStartServiceSuccess() {
        ULog.w("bcf", "$TAG--upgrade check service started")
    }

    fun getTcDeviceState(): Boolean = tcDeviceState

    fun setTcDeviceState(state: Boolean) {
        tcDeviceState = state
    }

    fun unZipFirmwareResult(result: Boolean) {
        mTcPoxy?.unZipFirmwareResult(result)
    }

    /** Data-collection event, posted the way the lms module posts its own. */
    fun setDCEvent(id: String, data: String) {
        val bundle = Bundle()
        bundle.putString("eventbus_type", "eventbus_type_dc_map")
        bundle.putString("event_id", id)
        bundle.putString("event_data", data)
        EventBus.getDefault().post(bundle)
    }

    /** Hands a {"Firmware": cmd, ...} command to the diagnose service through the host. */
    fun sendMsg(jsonObject: JSONObject) {
        mPoxy?.sendMsg(jsonObject)
    }

    private fun sendFirmwareCmd(cmd: String) {
        val jsonObject = JSONObject()
        jsonObject["Firmware"] = cmd
        sendMsg(jsonObject)
    }

    fun btVersion() = sendFirmwareCmd("BtVersion")

    fun btType() = sendFirmwareCmd("BtType")

    fun btEnterUpdate() = sendFirmwareCmd("BtEnterUpdate")

    fun btExitUpdate() = sendFirmwareCmd("BtExitUpdate")

    fun btReset() = sendFirmwareCmd("BtReset")

    fun isReadyMT7628() = sendFirmwareCmd("MT7628IsReady")

    fun isSupportedMT7628() = sendFirmwareCmd("MT7628IsSupported")

    fun mT7628Reset() = sendFirmwareCmd("MT7628Reset")

    fun mT7628AppVersion() = sendFirmwareCmd("MT7628AppVersion")

    fun mT7628OsVersion() = sendFirmwareCmd("MT7628OsVersion")

    fun startLogBle() = sendFirmwareCmd("StartLogBLE")

    fun stopLogBle() = sendFirmwareCmd("StopLogBLE")
}

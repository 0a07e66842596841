/*
 * Implements UpgradePoxy as the bridge through which the upgrade SDK reaches this app. It returns
 * fixed soft codes, keeps firmware version, type, step and serial in PreUtil preferences, and
 * mirrors the connection state in the shared Constants fields. It maps folder paths through
 * FolderUtil. It reports back to the app over EventBus, posting a Message for BLE firmware start
 * and end and EBConstants codes for firmware status and the update prompt. Commands go to
 * ConnectDiagService, and startLog and endLog open and close a log session in LogUploadManager.
 */
package com.dorritro.diag.carpal.impl

import android.content.Context
import android.os.Message
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.dorritro.bluetooth.module.Constants
import com.dorritro.commons.util.FolderUtil
import com.dorritro.commons.util.LLog
import com.dorritro.commons.util.PreUtil
import com.dorritro.diag.topscan.ArtiApp
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean
import com.dorritro.diag.topscan.tab.download.DBUtils
import com.dorritro.diag.topscan.utils.DiagUtils
import com.dorritro.diag.topscan.utils.EBConstants
import com.dorritro.diag.topscan.utils.LogFileUtils
import com.dorritro.diag.topscan.utils.MainUtils
import com.dorritro.diag.topscan.utils.Utils
import com.dorritro.diag.topscan.utils.log.LogUploadManager
import com.dorritro.diagnose.ConnectDiagService
import com.dorritro.diagnose.module.Diagnose
import com.dorritro.upgrademodel.UpgradePoxy
import com.dorritro.upgrademodel.bean.ConnectDevice
import com.dorritro.upgrademodel.utils.FilePathType
import org.greenrobot.eventbus.EventBus

/**
 * @ClassName UpgradePoxyImpl
 * @Description 升级SDK代理接口实现类
 */
class UpgradePoxyImpl : UpgradePoxy {
    override fun getSoftCode() = "TopScan_DisplaySW_Adr"

    override fun getFirmwareSoftCode() = "TopScan_FirmwareSW"

    override fun getBleSoftCode() = "TOPVCI_FirmwareSW_JB6321"

    override fun supportBleFirmware() = false

    override fun bleFirmwareOperate(operate: Int) {
        val message = Message()
        // Only operate 0 posts the start message; any other value, not just 1, posts the end
        // message.
        if (operate == 0) {
            message.what = Diagnose.MSG_BLE_FIRMWARE_START
            LLog.w("bcf", "sdk开始升级，发送主动断开spp命令")
        } else {
            message.what = Diagnose.MSG_BLE_FIRMWARE_END
            LLog.w("bcf", "sdk升级完成，发送重连spp命令")
        }
        EventBus.getDefault().post(message)
    }

    override fun getSpaceLength(): Int = 0

    override fun getApplicationContext(): Context = ArtiApp.getContext()

    override fun getScreenOrientation(): Int = 1

    override fun isDarkStyle(): Boolean = true

    override fun getFwVersion() = PreUtil.getInstance(ArtiApp.getContext()).get("last_mFwVersion", "")

    override fun getFwType() = PreUtil.getInstance(ArtiApp.getContext()).get("last_mFwType", "")

    override fun saveFwVersion(fwVersion: String) {
        PreUtil.getInstance(ArtiApp.getContext()).put("last_mFwVersion", fwVersion)
    }

    override fun saveFwType(fwType: String) {
        PreUtil.getInstance(ArtiApp.getContext()).put("last_mFwType", fwType)
    }

    override fun saveBleUpgradeStep(step: Int) {
        PreUtil.getInstance(ArtiApp.getContext()).put("bluetooth_upgrade_step", step)
    }

    override fun saveLastSn(lastSn: String) {
        PreUtil.getInstance(ArtiApp.getContext()).put("last_sn", lastSn)
    }

    /**
     * 获取VCI设备的SN号
     */
    override fun getSn(type: Int): String {
        return when (type) {
            //设备类型（0：主机升级时获取SN号方法；1：蓝牙升级时获取SN号方法）
            0 -> DBUtils.getVciSn()
            1 -> Constants.vciSn
            // Type 2 and any unknown type both return the serial that saveLastSn stored under
            // "last_sn", or an empty string if none was saved.
            2 -> PreUtil.getInstance(ArtiApp.getContext()).get("last_sn", "")
            else -> PreUtil.getInstance(ArtiApp.getContext()).get("last_sn", "")
        }
    }

    /**
     * 判断是否支持固件升级
     */
    override fun getFunctionConfigMask(type: Int): Boolean {
        //设备类型（0：主机是否支持固件升级；1：蓝牙是否支持固件升级）
        val isSwitch = PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_FIRMWARE_IGNORE_MASK", false)
        LLog.w("bcf", "--getFunctionConfigMask--isSwitch=$isSwitch")
        val functionConfigMask = DiagUtils.getFunctionConfigMask()
        // Each type tests one bit of the mask; for example, a mask of 0x0104 gives true for type 0
        // and type 1, while 0x0004 gives true for type 0 and false for type 1, and unknown types
        // test the same bit as type 1.
        return when (type) {
            0 -> (functionConfigMask and 0x0004) >= 1
            1 -> (functionConfigMask and 0x0100) >= 1
            else -> (functionConfigMask and 0x0100) >= 1
        }
    }

    override fun getBluetoothMac(): String {
        return PreUtil.getInstance(ArtiApp.getContext()).get("AUTO_CONN_BLUETOOTH_MAC")
    }

    override fun isVCIConnectDevice(): Boolean {
        return Constants.isVCIConnectDevice
    }

    override fun setConnectDevice(connectDevice: ConnectDevice?) {
        connectDevice ?: return
        // These three shared Constants fields are the only state behind getConnectDevice, so a
        // device passed here is what the next getConnectDevice call rebuilds; a null argument
        // leaves them untouched.
        Constants.isVCIConnectDevice = connectDevice.isVCIConnectDevice
        Constants.isBTBlueConnectDevice = connectDevice.isBTBlueConnectDevice
        Constants.mCurrentBTConnType = connectDevice.getmCurrentBTConnType()
    }

    override fun getConnectDevice(): ConnectDevice {
        return ConnectDevice(Constants.isVCIConnectDevice, Constants.isBTBlueConnectDevice, Constants.mCurrentBTConnType)
    }

    override fun showNewFirmware(result: Boolean) {
        LLog.w("bcf", "----固件信息--当前连接VCI是否需要升级=$result")
        // True posts event code 1072 and false posts 1073, so subscribers hear about both
        // outcomes.
        if (result) {
            EventBus.getDefault().post(EBConstants(1072))
        } else {
            EventBus.getDefault().post(EBConstants(1073))
        }
    }

    override fun showUpdateDialog(ownVersion: String) {
        val isSwitch = PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_NO_UPDATE_FIRMWARE", false)
        LLog.w("bcf", "--固件升级不弹框isSwitch=$isSwitch")

        // While ArtiApp.WITHIN_DIAGNOSE is set, no 1106 event is posted and the SDK's request is
        // dropped.
        if (ArtiApp.WITHIN_DIAGNOSE) return
        val ebConstants = EBConstants(1106, ownVersion)
        EventBus.getDefault().post(ebConstants)
    }

    override fun setSystemProperties(result: Boolean) {
    }

    override fun showNewBleFirmware(result: Boolean) {
    }

    override fun showBleUpdateDialog(ownVersion: String) {
    }

    override fun getFirmwarePath(type: FilePathType): String {
        // The when has no else branch, so it must cover every FilePathType value, and adding one
        // means adding a branch here before this compiles.
        return when(type) {
            FilePathType.FIRMWARE_PATH -> FolderUtil.getFirmwarePath()
            FilePathType.FIRMWARE_PATH_BACK -> FolderUtil.getFirmwareBackPath()
            FilePathType.BLUETOOTH_FIRMWARE_PATH -> FolderUtil.getBlueFirmwarePath()
            FilePathType.BLUETOOTH_FIRMWARE_PATH_BACK -> FolderUtil.getBlueFirmwareBackPath()
            FilePathType.DOWNLOAD_PATH -> FolderUtil.getDownloadPath()
        }
    }

    override fun isBackDoor(): Boolean {
        val isSwitch = PreUtil.getInstance(ArtiApp.getContext()).get("BACKDOOR_FIRMWARE_NOT_COMPARING_VERSIONS", false)
        LLog.w("bcf", "--isBackDoor--isSwitch=$isSwitch")
        // The result is false whatever the preference holds; the value read above only reaches the
        // log.
        return false
    }

    override fun discoveryBlue(type: Int) {
    }

    override fun connectVci() {
        // Starts the Bluetooth screen from whichever activity is on top when the SDK calls.
        Utils.skipBluetooth2Activity(ActivityUtils.getTopActivity(), 0)
    }

    override fun sendMsg(jsonObject: JSONObject) {
        LLog.w("bcf", "--json=${GsonUtils.toJson(jsonObject)}")
        ConnectDiagService.sendMsg(jsonObject)
    }

    override fun sendDiagLog() {
        MainUtils.sendDiagLog(0)
    }

    override fun startLog(type: Int) {
        //开始存储日志
        val tempBean = VehicleInfoBean()
        // The 1000 here matches the type given to getFeedBackBean and startDiagnosis, so the three
        // values agree for this log session.
        tempBean.downType = 1000
        val feedBackBean = LogFileUtils.getFeedBackBean(1000, "", "1")
        // Type 0 labels the log as host firmware, and every other type labels it as the BLE module
        // upgrade.
        if (type == 0) {
            tempBean.name = "FIRMWARE"
            feedBackBean.carSoftCode = "AndroidFramework"
            feedBackBean.carBrandName = "AndroidFramework"
        } else {
            tempBean.name = "App 蓝牙模块升级日志"
            feedBackBean.carSoftCode = "BLEFIRMWARE"
            feedBackBean.carBrandName = "BLEFIRMWARE"
        }
        // Opens the log session that endLog closes through LogUploadManager.diagnosisEnd.
        LogUploadManager.startDiagnosis(1000, tempBean, feedBackBean!!)
    }

    override fun endLog() {
        //结束存储
        LogUploadManager.diagnosisEnd()
    }
}

/*
 * Builds a flat string-to-string map of shared properties and serializes it to JSON for event
 * reporting; publicKeyJson is the only public entry and calls publicKey. publicKey pulls values
 * from DCConfig, DCApp, DCSPUtils, the LMS SDK and Android system services, and the isAppEvent
 * flag chooses between device/account fields and vehicle-session fields. Most helpers catch their
 * own exceptions and return a fixed fallback label. Built-in fields and extra DCConfig entries are
 * filled in separate try blocks, so a failure in one still returns a partial map. The app version
 * string is cached in the object after its first read.
 */
package com.dorritro.dc.lib.tool

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dorritro.dc.lib.DCApp
import com.dorritro.dc.lib.DCConfig
import com.dorritro.dc.lib.utils.DCSPUtils
import com.dorritro.dc.lib.utils.DCTimeUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.bean.MobileInfoBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

object DCPublic {

    /**
     * dc公共数据
     */
    private fun publicKey(context: Context, isAppEvent: Boolean): HashMap<String, String> {
        val map = HashMap<String, String>()
        // An exception anywhere in this block stops filling at that point: keys already put stay
        // in the map, and the extra keys below are still appended.
        try {
            map["Key_Pub_AppSoftVersion"] = versionStr(context)                                          // app软件版本
            map["Key_Pub_DorritroID"] = DCConfig.dorritroId()                                                // 用户TopdonId
            map["Key_Pub_SN"] = DCConfig.connectSN                                                       // 当前SN号
            map["Key_Pub_LatestSN"] = DCSPUtils.read("last_sn", "无")                                   // 上次连接的SN号
            map["Key_Pub_LatestSNFirmwareVersion"] = DCSPUtils.read("last_mFwVersion", "无")            // 设备最新版本
            map["Key_Pub_NetworkType"] = networkType()                                                   // 网络类型
            map["Key_Pub_SignalStrength"] = obtainWifiInfo(context)                                      // WiFi信号强度
            map["Key_Pub_PhoneTime"] = getTime()                                                         // 手机时间 yyyy-MM-dd HH:mm:ss.SSS
            map["Key_Pub_BlePermission"] = bluetoothPermission(context)                                  // 蓝牙权限
            map["Key_Pub_LocationPermission"] = locationPermission(context)                              // 位置权限
            if (isAppEvent) {
                map["Key_Pub_AccountLocation"] = DCApp.channelLocation                                   // 账户地方
                map["Key_Pub_CPU"] = Build.CPU_ABI                                                       // 手机cpu
                map["Key_Pub_DownloadChannel"] = DCApp.channel                                           // 下载渠道
                map["Key_Pub_LocalCalendar"] = "gregorian"                                               // 地区日历 Gregorian calendar - 公历
                map["Key_Pub_MobileBrand"] = Build.BRAND                                                 // 手机品牌
                map["Key_Pub_PhoneModel"] = Build.MODEL                                                  // 手机型号
                map["Key_Pub_PhoneTimeZone"] = DCTimeUtils.getGMT()                                         // 手机时区
                // Drops the final character of BASE_URL, so a value ending in "/" loses that
                // slash; an empty BASE_URL throws here and ends this block.
                map["Key_Pub_Server"] = UrlConstant.BASE_URL.substring(0, UrlConstant.BASE_URL.length - 1)  // 服务器
                map["Key_Pub_NetworkFrequency"] = networkFrequency(context)                          // 网络频段
            } else {
                map["Key_Pub_MainMakeVersion"] = DCApp.carMainVer ?: ""                                  // 车型主版本
                map["Key_Pub_AssistantMakeVersion"] = DCApp.carLinkVer ?: ""                             // 车型辅助版本
                map["Key_Pub_MakeLanguage"] = DCApp.carLanguage ?: ""                                    // 车型语言包
                map["Key_Pub_VCIVoltage"] = DCApp.dcVCIVoltage ?: ""                                     // VCI电压值
                map["Key_Pub_DataLogName"] = DCApp.dcDataLogName ?: ""                                   // 保存文件名
                map["Key_Pub_OBDVoltage"] = DCApp.dcOBDVoltage ?: ""                                     // 载具供电电压
            }
            // Parses the JSON returned by LMS mobileInfo; if this yields null, the next property
            // access throws and the remaining built-in keys are skipped through the catch.
            val lmsBean = GsonUtils.fromJson(LMS.getInstance().mobileInfo, MobileInfoBean::class.java)
            map["Key_Pub_APPLanguage"] = appLanguage()
            // String concatenation means a null sdkVersion becomes "Vnull" rather than failing.
            map["Key_Pub_LMSVersion"] = "V" + lmsBean.sdkVersion
            map["Key_Pub_PhoneLanguage"] = systemLanguage(lmsBean)
            map["Key_Pub_RAM"] = lmsBean.availMemory ?: ""
            map["Key_Pub_FreeStorage"] = lmsBean.availExternalStorage ?: ""
            if (isAppEvent) {
                map["Key_Pub_KernelVersion"] = lmsBean.display ?: ""
                map["Key_Pub_OSVersion"] = "V" + lmsBean.phoneVersion
                map["Key_Pub_PhoneSize"] = lmsBean.screenInch.toString()
                map["Key_Pub_Resolution"] = lmsBean.resolution ?: ""
                map["Key_Pub_LogType"] = loginType() // 登录类型
            }
        } catch (e: Exception) {
            DCLog.w("dc_log", "公共key赋值异常: ${e.message}")
        }
        try {
            // 额外追加的公共key
            DCConfig.publicKey.forEach {
                map[it.key] = it.value
            }
        } catch (e: Exception) {
            DCLog.w("dc_log", "额外公共key赋值异常: ${e.message}")
        }
        return map
    }
    fun publicKeyJson(context: Context, isAppEvent: Boolean): String {
        // Gson writes the HashMap as a JSON object; key order follows HashMap iteration, not
        // insertion order.
        return Gson().toJson(publicKey(context, isAppEvent))
    }

    /**
     * 登录类型
     */
    private fun loginType(): String {
        // Any Throwable from the SDK falls back to -1, which lands in the "其他" branch below.
        val loginType = try {
            LMS.getInstance().loginAccountType
        } catch (e: Throwable) {
            DCLog.w("dc_log", "获取登录类型异常: ${e.message}")
            -1
        }
        val str = when (loginType) {
            0 -> "手机号码+短信验证码"
            1 -> "手机号码+密码"
            2 -> "邮箱+密码"
            3 -> "邮箱+验证码"
            4 -> "微信"
            5 -> "Facebook"
            6 -> "google"
            7 -> "手机号一键登录"
            else -> "其他"
        }
        return str
    }

    /**
     * Cache for versionStr. Once it holds a version or "-", it is no longer blank, so the package
     * manager is not queried again, even after a failure.
     */
    private var appVersion = ""
    /**
     * app版本号，读取失败时为 -
     */
    private fun versionStr(context: Context): String {
        try {
            if (appVersion.isBlank()) {
                appVersion = context.packageManager.getPackageInfo(
                    context.packageName, 0).versionName
                DCLog.w("dc_log", "dc读取 versionName: $appVersion")
            }
        } catch (e: Exception) {
            appVersion = "-"
        }
        // For example, versionName "2.1.0" gives "V2.1.0", and a failed lookup gives "V-".
        return "V${appVersion}"
    }

    /**
     * 获取语言包
     */
    private fun appLanguage(): String {
        // Keeps only the part before the first "-" and lowercases it, e.g. "en-US" becomes "en"
        // and "ZH" becomes "zh". Exceptions are not caught here and propagate to publicKey.
        return if (LMS.getInstance().language.contains("-")) {
            LMS.getInstance().language.split("-")[0].lowercase()
        } else {
            LMS.getInstance().language.lowercase()
        }
    }

    /**
     * 手机系统语言
     */
    private fun systemLanguage(lmsBean: MobileInfoBean): String {
        // Same splitting as appLanguage; a null systemLanguage gives "".
        return if (lmsBean.systemLanguage?.contains("-") == true) {
            lmsBean.systemLanguage.split("-")[0].lowercase()
        } else {
            lmsBean.systemLanguage?.lowercase()
        } ?: ""
    }

    /**
     * 位置权限
     */
    private fun locationPermission(context: Context): String {
        return try {
            // Only fine location is checked. When it is granted, the result reflects whether the
            // GPS provider is enabled; if not granted it is "未授权", and any exception gives "未确定".
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isOpenSystemLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                if (isOpenSystemLocation) "开启" else "关闭"
            } else {
                "未授权"
            }
        } catch (e: Exception) {
            "未确定"
        }
    }

    /**
     * 蓝牙权限状态
     */
    private const val BLUETOOTH_PERMISSION_UNAUTHORIZED   = "1"   // 未授权
    /**
     * The three status codes are returned as strings and go into the map unchanged.
     */
    private const val BLUETOOTH_PERMISSION_CLOSE          = "2"   // 授权，未开启
    private const val BLUETOOTH_PERMISSION_OPEN           = "3"   // 授权，开启（蓝牙使用前置条件）
    private fun bluetoothPermission(context: Context): String {
        try {
            // A non-blank value stored in DCApp is returned as-is, skipping the system check
            // entirely.
            if (DCApp.dcBluetoothPermission.isNotBlank()) {
                return DCApp.dcBluetoothPermission
            }
            // API 31 and above checks BLUETOOTH_SCAN; earlier versions check the legacy BLUETOOTH
            // permission.
            val checkPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
            } else {
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH)
            }
            return if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                @Suppress("DEPRECATION")
                if (BluetoothAdapter.getDefaultAdapter().isEnabled)
                    BLUETOOTH_PERMISSION_OPEN
                else
                    BLUETOOTH_PERMISSION_CLOSE
            } else {
                BLUETOOTH_PERMISSION_UNAUTHORIZED
            }
        } catch (e: Exception) {
            return BLUETOOTH_PERMISSION_UNAUTHORIZED
        }
    }

    /**
     * 获取WiFi信号强度
     */
    private fun obtainWifiInfo(context: Context): String {
        // Stays 0 when there is no BSSID or the lookup fails, and 0 maps to "弱".
        var level = 0
        try {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            @Suppress("DEPRECATION") val wifiInfo = wifiManager.connectionInfo
            if (wifiInfo.bssid != null) {
                // With 5 levels, calculateSignalLevel returns 0 to 4, which matches the when
                // branches below.
                @Suppress("DEPRECATION") level = WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return when (level) {
            4 -> "极佳"
            3 -> "良好"
            2 -> "一般"
            1 -> "微弱"
            else -> "弱"
        }
    }

    /**
     * 网络类型
     */
    private fun networkType(): String {
        return try {
            // Any other network type, for example ethernet or unknown, falls into the "数据流量"
            // branch.
            when (NetworkUtils.getNetworkType()) {
                NetworkUtils.NetworkType.NETWORK_2G -> "2G"
                NetworkUtils.NetworkType.NETWORK_3G -> "3G"
                NetworkUtils.NetworkType.NETWORK_4G -> "4G"
                NetworkUtils.NetworkType.NETWORK_5G -> "5G"
                NetworkUtils.NetworkType.NETWORK_NO -> "无网络"
                NetworkUtils.NetworkType.NETWORK_WIFI -> "WiFi"
                else -> "数据流量"
            }
        } catch (e: Exception) {
            // Unlike the other labels, this exception fallback is an English constant.
            e.printStackTrace()
            "NETWORK_UNKNOWN"
        }
    }

    /**
     * 网络频段
     */
    private fun networkFrequency(mContext: Context): String {
        try {
            val wifiInfo = (mContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
            // Frequency is in MHz: 5180 matches the 5 GHz range, 2437 matches 2.4 GHz, and any
            // value outside both ranges falls through to "未识别频段".
            val is5Ghz = wifiInfo.frequency in 4900..5900
            val is2_4Ghz = wifiInfo.frequency in 2400..2500
            if (is5Ghz) {
                return "5G频段"
            } else if (is2_4Ghz) {
                return "2.4G频段"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "未识别频段"
    }

    /**
     * 获取当前日期的指定格式的时间
     */
    private fun getTime(): String {
        return try {
            // A new formatter is created on each call using the default locale and time zone; if
            // formatting throws, the raw epoch milliseconds are returned instead.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date(System.currentTimeMillis()))
        } catch (e: Exception) {
            System.currentTimeMillis().toString()
        }
    }

}

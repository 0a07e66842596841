/*
 * Holds process-wide mutable state as public static fields, read and written directly by other
 * classes: connection flags and device identities, VCI and vehicle data, battery and pin-voltage
 * readings, and report fields. No field is final or synchronized, so a reader sees whatever value
 * the last writer stored, and values persist until something overwrites them. Fields with no
 * initializer start as null, while the rest start at false, 0, 0.0f, "" or an empty list, so code
 * reading the first group must handle null. SocketConnection.close resets isVCIConnectDevice and
 * isBTBlueConnectDevice to false and mCurrentBTConnType to -1.
 */
package com.dorritro.bluetooth.module;

import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;

import com.dorritro.bean.VciInitBean;
import com.dorritro.bean.WIFIInitBean;
import com.dorritro.commons.base.entity.UnitDBBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only static members are declared, so the class is used without creating instances.
 */
public class Constants {
    public static boolean ENTER_DIAGNOSE = false;
    public static boolean isLY = false;
    public static String softCodes;
    public static boolean SN_CONNECTION = false;
    public static String SN_PATH = "";
    public static String bindCarBrandName;
    public static String bindCarSn;
    public static String bindCarSoftCode;
    public static String bindUserCarID;
    /**
     * A plain ArrayList shared by every caller; it is not synchronized, so concurrent writers need
     * their own locking.
     */
    public static ArrayList<UsbDevice> usbDeviceArrayList = new ArrayList<>();
    public static int isNjUpgradeModel = 0;
    public static String DIANOSE_LANGUAGE = "";
    public static boolean isNjBoot = false;
    public static boolean isVciBoot = false;
    public static boolean isBootTdarts = false;
    public static boolean isBootVci = false;

    /**
     * BT当前连接的设备名
     */
    public static String mCurrentBtName = "";
    /**
     * BT当前连接的设备的mac地址
     */
    public static String mCurrentBtMac = "";
    /**
     * 低功耗蓝牙当前连接的设备名
     */
    public static String mCurrentBleName = "";
    /**
     * 低功耗蓝牙当前连接的设备的mac地址
     */
    public static String mCurrentBleMac = "";

    public static boolean isCloseDeviceBefore = false;


    /**
     * 是否已连接VCI设备
     */
    public static boolean isVCIConnectDevice = false;

    /**
     * 是否已连接TD4设备
     */
    public static boolean isTDARTSConnectDevice = false;

    /**
     * 是否已连接BT蓝牙设备
     */
    public static boolean isBTBlueConnectDevice = false;

    /**
     * 是否已连接低功耗蓝牙设备
     */
    public static boolean isBLEConnectDevice = false;

    /**
     * 当前连接的低功耗蓝牙设备类型
     * -1:当前已断开所有蓝牙设备
     */
    public static int mCurrentBleConnType = -1;

    /**
     * 当前连接的普通BT设备类型
     * -1:当前已断开所有BT设备
     */
    public static int mCurrentBTConnType = -1;

    /**
     * App版本号
     */
    public static int mAppVersion = 16777216;

    /**
     * App版本号的文本形式
     */
    public static String mAppVersionString= "";


    /**
     * 当前连接的蓝牙
     */
    public static BluetoothDevice mCurrentBt = null;

    /**
     * 当前连接的低功耗蓝牙
     */
    public static BluetoothDevice mCurrentBle = null;

    /**
     * 连接VCI时获取到的MCU的ID
     */
    public static String vciMcuId = "";

    /**
     * 连接VCI时获取到的BT固件版本
     */
    public static String vciBtVer = "";

    /**
     * 连接VCI时获取到的SN
     */
    public static String vciSn = "";

    /**
     * 连接VCI时获取到的Code
     */
    public static String vciCode = "";


    /**
     * TDarts连接VCI时获取到的MCU的ID
     */
    public static String vciTDMcuId = "";

    /**
     * TDarts连接VCI时获取到的SN
     */
    public static String vciTDSn = "";

    /**
     * TDarts连接VCI时获取到的Code
     */
    public static String vciTDCode = "";



    public static int unitType = 0;

    /**
     * Stays null until assigned; unlike the lists in this class, it is not created eagerly.
     */
    public static HashMap<String , UnitDBBean> mUnitDBBeanHashMap;
    /**
     * Both init beans are null until some code stores them.
     */
    public static VciInitBean vciInitBean;
    public static WIFIInitBean wifiInitBean;

    public static String mDiagVersion;
    public static String mDiagMainVersion;
    public static String mVehInfo;
    public static String mVin;
    /**
     * Reads 0.0f until a voltage is stored; no unit is fixed here.
     */
    public static float mVciVolt = 0.0f;
    public static String mSerialNumber;

    /**
     * 诊断界面系统提示内容
     */
    public static String mSystem;
    /**
     * Until updated, the state reads as not charging with batteryPct 0.
     */
    public static boolean isBatteryCharging = false;
    public static int batteryPct = 0;


    public static boolean isLoad = false;
    public static long isVersion = 0;
    /**
     * Shared, unsynchronized list that starts empty and is never replaced here, so callers mutate
     * it in place.
     */
    public static List<String> reportFilterData = new ArrayList<>();

    /**
     * FCA功能使用的用户名密码和session_id
     * */
    public static String fcaSendName = "";
    /**
     * The remaining FCA values start as "" or 0 and hold their last value in memory until
     * overwritten.
     */
    public static String fcaSendPsd = "";
    public static int fcaSendRegion = 0;
    public static String fcaSn = "";
    public static String fca_sessionID = "";
    public static String fca_token = "";

    public static String veh_softcode = ""; // 车辆软件包标识
    public static String cache_vehicle_account=""; // 车辆信息缓存
    /**
     * The four wheel values and fuel_level all start at 0.0f, and no unit or range is enforced.
     */
    public static float wheel_top_left = 0.0f;
    public static float wheel_top_right = 0.0f;
    public static float wheel_bottom_left = 0.0f;
    public static float wheel_bottom_right = 0.0f;
    public static float fuel_level = 0.0f;  // 油量

    /**
     * 自动获取的VIN及SN缓存
     * */
    public static String autoVinCache = "";
    public static String autoSNCache = "";
    /**
     * Starts as an empty list that callers fill and clear in place.
     */
    public static ArrayList<String> autoVinCodeCache = new ArrayList<>();

    /**
     * VIN查询得到的基本信息
     * */
    public static String vinInfoServer = "";

    /**
     * 当前车版本是否支持
     * */
    public static int isCurVehSupport = 0;

    /**
     * 连接成功的时间
     * */
    public static long connectSuccessTime = 0;


    /**
     * 是否已获取过两路引脚电压及其数值
     * */
    public static boolean hasGetPinVolt6 = false;
    /**
     * Each pinVolt value starts at 0.0f, so its hasGetPinVolt flag is what tells a stored reading
     * apart from an unset one.
     */
    public static boolean hasGetPinVolt14 = false;
    public static boolean checkPinVolt = false; // 是否继续进行电压检测
    public static float pinVolt6 = 0.0f;
    public static float pinVolt14 = 0.0f;

    /**
     * 当前车软是否有蓝牙权限：true，有权限，false；无权限
     * */
    public static boolean key_pub_blePerm_isHave_1 = false;
    /**
     * Both flags default to false, which reads as no permission until one is set.
     */
    public static boolean key_pub_blePerm_isHave_0 = false;

    /**
     * native使用的根路径
     * */
    public static String native_path = "";

    /**
     * 报告中使用到的车型数据
     */
    public static String vehicle_brand = "";
    /**
     * Every vehicle field starts as "", so a report built before assignment shows empty text
     * rather than null.
     */
    public static String vehicle_year = "";
    public static String vehicle_model = "";
    public static String vehicle_vin = "";
    public static String vehicle_engine = "";
    public static String vehicle_mileage = "";
}

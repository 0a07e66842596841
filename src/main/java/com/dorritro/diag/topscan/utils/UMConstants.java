/*
 * Holds the event ids and attribute keys used for analytics reporting, grouped into nested classes
 * by app area, along with thin static wrappers that pass events on to DCApp. A caller picks an id
 * from a nested class or from the top-level constants and sends it with a Context through onEvent
 * or one of the onCustomEvent overloads. setCollectMapEvent takes its Context from ArtiApp
 * instead, so it needs none from the caller. getDorritroId and getEmail read the current values
 * from the LMS singleton for callers that attach them to events. The methods keep no state between
 * calls; each one is a direct pass-through.
 */
package com.dorritro.diag.topscan.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.PersonInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Description：umeng埋点eventID
 * <p/>
 */

public class UMConstants {
    private static String TAG = "UM友盟埋点-----";
    private static final Map<String, Object> mCustomEventMap = new HashMap<>();

    /**
     * Calls LMS.getInstance() on every call with no caching, so the value is read fresh each time.
     * There is no try/catch here, unlike getEmail, so any exception the SDK throws reaches the
     * caller.
     */
    public static String getDorritroId() {
        return LMS.getInstance().getDorritroId();
    }

    /**
     * Returns "" when LMS has no local user info or the lookup throws. When a bean exists, its
     * getEmail result is passed through unchanged, so callers should still allow for null as well
     * as "".
     */
    public static String getEmail() {
        try {
            PersonInfoBean localUserInfo = LMS.getInstance().getLocalUserInfo();
            if (localUserInfo != null) {
                return localUserInfo.getEmail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends an event with no data.
     */
    public static void onEvent(Context context, String eventId) {
        // eventId and context reach DCApp.collectEvent unchanged; no check for null or empty
        // values is made here.
        DCApp.collectEvent(context, eventId);
    }

    /**
     * Sends an event with one key and value.
     */
    public static void onCustomEvent(Context context, String eventId, String key, String value) {
        // Carries exactly one attribute pair. To send more than one attribute, build a map and
        // call DCApp.collectMapEvent, as setCollectMapEvent does.
        DCApp.collectEvent(context, eventId, key, value);
    }

    /**
     * Sends an event with one key and value and the time spent, in milliseconds.
     */
    public static void onCustomEvent(Context context, String eventId, String key, String value, long useTime) {
        // This wrapper does no timing of its own; the caller measures the duration, for instance
        // as the difference of two System.currentTimeMillis() readings. Example: a screen that
        // stays open from 10000 to 12500 ms is reported with useTime 2500.
        DCApp.collectEvent(context, eventId, key, value, useTime);
    }

    /**
     * Event ids for taps on the home screen and on its maintenance and floating-window menus. The
     * Chinese comments name the tapped entry: 点击 means click, 保养 means maintenance and 浮窗 means
     * floating window.
     */
    public static class Home {
        public static final String EVENT_CLICKDIAGNOSTICS = "Event_Clickdiagnostics";//点击诊断
        public static final String EVENT_CLICKTECHNICALSERVICE = "Event_Clicktechnicalservice";//点击技术服务
        public static final String EVENT_CLICKMAINTENANCE = "Event_Clickmaintenance";//点击保养
        /**
         * The string value is what gets sent, not the constant name. For example, SEATCALI sends
         * "Event_ClickmaintenanceSeats" and TIREPRESSURE sends "Event_ClickmaintenanceTPMS", so
         * search by the string when matching reported events back to code.
         */
        public static final String EVENT_CLICKMAINTENANCE_OIL = "Event_ClickmaintenanceOil";//点击保养Oil
        public static final String EVENT_CLICKMAINTENANCE_SEATCALI = "Event_ClickmaintenanceSeats";//点击保养Seats
        public static final String EVENT_CLICKMAINTENANCE_SUNROOFINIT = "Event_ClickmaintenanceSunroof";//点击保养sunroof
        public static final String EVENT_CLICKMAINTENANCE_WINDOWCALI = "Event_ClickmaintenanceWindows";//点击保养windows
        public static final String EVENT_CLICKMAINTENANCE_INJECTORCODE = "Event_ClickmaintenanceInjector";//点击保养injector
        public static final String EVENT_CLICKMAINTENANCE_AIRBAG = "Event_ClickmaintenanceAirbag";//点击保养Airbag
        public static final String EVENT_CLICKMAINTENANCE_TIREPRESSURE = "Event_ClickmaintenanceTPMS";//点击保养TPMS
        public static final String EVENT_CLICKMAINTENANCE_ABS = "Event_ClickmaintenanceABS";//点击保养ABS
        public static final String EVENT_CLICKMAINTENANCETHROTTLE = "Event_Clickmaintenancethrottle";//点击保养Throttle
        public static final String EVENT_CLICKMAINTENANCESTEERING = "Event_Clickmaintenancesteering";//点击保养Steering
        public static final String EVENT_CLICKMAINTENANCE_DPF = "Event_ClickmaintenanceDPF";//点击保养DPF
        public static final String EVENT_CLICKMAINTENANCE_BMS = "Event_ClickmaintenanceBMS";//点击保养BMS
        /**
         * This constant has no description comment of its own; its value follows the same
         * "Event_Clickmaintenance" prefix as the entries above it.
         */
        public static final String EVENT_CLICKMAINTENANCE_EPB = "Event_ClickmaintenanceEPB";

        public static final String EVENT_CLICK_DLC = "Event_ClickDLC";//点击DCL Port
        public static final String EVENT_CLICK_IM = "Event_ClickIM";//点击IMMO Match
        public static final String EVENT_CLICK_IMMO = "Event_ClickIMMO";//点击IMMO Match->IMMO
        public static final String EVENT_CLICK_VECALCULATOR = "Event_ClickVEcalculator";//点击Injector Coding->VE Calculator
        public static final String EVENT_CLICK_VEHICLE_PERFORMANCE = "Event_ClickVehiclePerformance";
        //Vehicle Testing->Vehicle Performance
        public static final String EVENT_CLICK_DTC = "Event_ClickDTC";//点击Vehicle Testing->DTC
        public static final String EVENT_LOADING_FAIL = "Event_LoadingFail";//点击Vehicle Testing->DTC->loading_fail
        /**
         * Every Event_Cus_ constant in this class holds a string equal to its own constant name,
         * so a reported id can be found in the code by searching for that name.
         */
        public static final String Event_Cus_ClickCoding = "Event_Cus_ClickCoding";//点击首页浮窗Coding

        public static final String Event_Cus_ClickEngineInspestion = "Event_Cus_ClickEngineInspestion";//点击首页浮窗Engine inspestion
        public static final String Event_Cus_ClickCustomNotification = "Event_Cus_ClickCustomNotification";//点击首页浮窗Custom notification
        public static final String Event_Cus_ClickmaintenanceODO = "Event_Cus_ClickmaintenanceODO";//点击点击保养浮窗中 ODO
        public static final String Event_Cus_ClickmaintenanceADAS = "Event_Cus_ClickmaintenanceADAS";//点击点击保养浮窗中 ADAS
        public static final String Event_Cus_ClickmaintenanceAdBlue = "Event_Cus_ClickmaintenanceAdBlue";//点击点击保养浮窗中 AdBlue
        public static final String Event_Cus_ClickmaintenanceAFS = "Event_Cus_ClickmaintenanceAFS";//点击点击保养浮窗中 AFS
        public static final String Event_Cus_ClickmaintenanceAC = "Event_Cus_ClickmaintenanceAC";//点击点击保养浮窗中 A/C
        public static final String Event_Cus_ClickmaintenanceNOx = "Event_Cus_ClickmaintenanceNOx";//点击点击保养浮窗中 NOx
        public static final String Event_Cus_ClickmaintenanceIMMOPassword = "Event_Cus_ClickmaintenanceIMMOPassword";//点击点击保养浮窗中 IMMO Password
        public static final String Event_Cus_ClickmaintenancePowerBalance = "Event_Cus_ClickmaintenancePowerBalance";//点击点击保养浮窗中 Power Balance
        public static final String Event_Cus_ClickmaintenanceSpeedPTO = "Event_Cus_ClickmaintenanceSpeedPTO";//点击点击保养浮窗中 Speed PTO
        public static final String Event_Cus_ClickmaintenanceRelativeCompression = "Event_Cus_ClickmaintenanceRelativeCompression";//点击点击保养浮窗中 Relative Compression
        public static final String Event_Cus_ClickmaintenanceStopStart = "Event_Cus_ClickmaintenanceStopStart";//点击点击保养浮窗中 Stop Start
        public static final String Event_Cus_ClickmaintenanceCamshaft = "Event_Cus_ClickmaintenanceCamshaft";//点击点击保养浮窗中 Camshaft
        public static final String Event_Cus_ClickmaintenanceFRM = "Event_Cus_ClickmaintenanceFRM";//点击点击保养浮窗中 FRM
        public static final String Event_Cus_ClickmaintenanceResolverSensor = "Event_Cus_ClickmaintenanceResolverSensor";//点击点击保养浮窗中 Resolver Sensor
        public static final String Event_Cus_ClickmaintenanceRainLight = "Event_Cus_ClickmaintenanceRainLight";//点击点击保养浮窗中 Rain Light
        public static final String Event_Cus_ClickmaintenanceHVBattery = "Event_Cus_ClickmaintenanceHVBattery";//点击点击保养浮窗中 HV Battery
        public static final String Event_Cus_ClickmaintenanceECUReset = "Event_Cus_ClickmaintenanceECUReset";//点击点击保养浮窗中 ECU Reset
        public static final String Event_Cus_ClickmaintenanceEEPROM = "Event_Cus_ClickmaintenanceEEPROM";//点击点击保养浮窗中 EEPROM
        public static final String Event_Cus_ClickmaintenanceDYADAS = "Event_Cus_ClickmaintenanceDYADAS";//点击点击保养浮窗中 DYADAS
        public static final String Event_Cus_ClickmaintenanceMotorAngle = "Event_Cus_ClickmaintenanceMotorAngle";//点击点击保养浮窗中 Motor Angle
        public static final String Event_Cus_ClickmaintenanceSmartKey = "Event_Cus_ClickmaintenanceSmartKey";//点击点击保养浮窗中 Smart Key
        public static final String Event_Cus_ClickmaintenanceEGR = "Event_Cus_ClickmaintenanceEGR";//点击点击保养浮窗中 EGR
        public static final String Event_Cus_ClickmaintenanceVGT = "Event_Cus_ClickmaintenanceVGT";//点击点击保养浮窗中 VGT
        public static final String Event_Cus_ClickmaintenanceHVPO = "Event_Cus_ClickmaintenanceHVPO";//点击点击保养浮窗中 HV PO
        public static final String Event_Cus_ClickmaintenanceACC = "Event_Cus_ClickmaintenanceACC";//点击点击保养浮窗中 ACC
        public static final String Event_Cus_ClickmaintenanceTransport = "Event_Cus_ClickmaintenanceTransport";//点击点击保养浮窗中 Transport
        public static final String Event_Cus_ClickmaintenanceCustomize = "Event_Cus_ClickmaintenanceCustomize";//点击点击保养浮窗中 Customize
        public static final String Event_Cus_ClickmaintenanceAftertreatment = "Event_Cus_ClickmaintenanceAftertreatment";//点击点击保养浮窗中 Aftertreatment
        public static final String Event_Cus_ClickmaintenanceCompressorTest = "Event_Cus_ClickmaintenanceCompressorTest";//点击点击保养浮窗中 Compressor Test
        public static final String Event_Cus_Clickmaintenance48VMHEVTest = "Event_Cus_Clickmaintenance48VMHEVTest";//点击点击保养浮窗中 48V MHEV Test
        public static final String Event_Cus_ClickmaintenanceDCDCTest = "Event_Cus_ClickmaintenanceDCDCTest";//点击点击保养浮窗中 DCDC Test
        public static final String Event_Cus_ClickmaintenanceOBCTest = "Event_Cus_ClickmaintenanceOBCTest";//点击点击保养浮窗中 OBC Test
        public static final String Event_Cus_ClickmaintenanceLanguage = "Event_Cus_ClickmaintenanceLanguage";//点击点击保养浮窗中 Language
        public static final String Event_Cus_ClickmaintenanceCoolant = "Event_Cus_ClickmaintenanceCoolant";//点击点击保养浮窗中 Coolant
        public static final String Event_Cus_ClickmaintenanceGear = "Event_Cus_ClickmaintenanceGear";//点击点击保养浮窗中 Gear
        public static final String Event_Cus_ClickmaintenanceIMMO = "Event_Cus_ClickmaintenanceIMMO";//点击点击保养浮窗中 IMMO
        public static final String Event_Cus_ClickmaintenanceVIN = "Event_Cus_ClickmaintenanceVIN";//点击点击保养浮窗中 VIN
        public static final String Event_Cus_ClickmaintenanceTire = "Event_Cus_ClickmaintenanceTire";//点击点击保养浮窗中 Tire
        public static final String Event_Cus_ClickmaintenanceClutch = "Event_Cus_ClickmaintenanceClutch";//点击点击保养浮窗中 Clutch
        public static final String Event_Cus_ClickmaintenanceCoolantReplacement = "Event_Cus_ClickmaintenanceCoolantReplacement";//点击点击保养浮窗中 Coolant Replacement
        public static final String Event_Cus_ClickmaintenanceGearbox = "Event_Cus_ClickmaintenanceGearbox";//点击点击保养浮窗中 Gearbox
        public static final String Event_Cus_ClickmaintenanceSuspension = "Event_Cus_ClickmaintenanceSuspension";//点击点击保养浮窗中 Suspension
        public static final String Event_Cus_ClickmaintenanceAF  = "Event_Cus_ClickmaintenanceAF";//点击点击保养浮窗中 AF

    }


    /**
     * Event ids for the diagnostic flow: entering the diagnostic home, identifying the vehicle by
     * VIN or make, system and trouble-code screens, auto scan, live data and feedback.
     */
    public static class Diagnostics {
        /**
         * The comments on this id and on EVENT_ENTERAUTOSCANTIME describe a duration rather than a
         * tap. Any id here can be sent through the onCustomEvent overload that takes useTime, as
         * well as through onEvent.
         */
        public static final String EVENT_ENTERDIAGNOSTICHOME = "Event_Enterdiagnostichome";//进入主界面时间
        public static final String EVENT_CLICKENTERVIN = "Event_Clickentervin";//点击输入VIN
        public static final String EVENT_VEHICLELOCATINGSUCC = "Event_Vehiclelocatingsucc";//车辆定位成功
        public static final String EVENT_VEHICLELOCATINGFAIL = "Event_Vehiclelocatingfail";//车辆定位失败
        public static final String EVENT_CLICKSYSTEMHELP = "Event_Clicksystemhelp";//系统界面点击任意按钮，点击帮助详情index
        public static final String EVENT_CLICKSYSTEM_PAUSE = "Event_ClicksystemPause";//系统界面点击暂停
        public static final String EVENT_CLICKSYSTEMCLEAR_DTCS = "Event_ClicksystemclearDTCs";//系统界面点击生产清除故障码按钮
        public static final String EVENT_CLICKAUTOVIN = "Event_Clickautovin";//点击autoVIN
        public static final String EVENT_CLICKSCANVIN = "Event_Clickscanvin";//点击Scan VIN
        public static final String EVENT_CLICKMAKE = "Event_Clickmake";//点击品牌list中item,点击make界面item全部汇总到此
        public static final String EVENT_CLICKREPORT = "Event_ClickReport";//读取VIN以后，点击report
        public static final String EVENT_VINREADSUCC = "Event_Vinreadsucc";//VIN 读取成功
        public static final String EVENT_VINREADFAIL = "Event_Vinreadfail";//VIN 读取失败
        public static final String EVENT_CLICK_AUTOSCAN = "Event_ClickAutoscan";//点击Autoscan
        public static final String EVENT_ENTERAUTOSCANTIME = "Event_Enterautoscantime";//自动扫描时间
        public static final String EVENT_TROUBLECODEDATAINFO = "Event_TroublecodeDataInfo";//诊断界面点击Data stream
        public static final String EVENT_TROUBLECODEFREEZEFRAME = "Event_Troublecodefreezeframe";//诊断界面点击Freeze Frame
        public static final String EVENT_TROUBLECODESEARCH = "Event_Troublecodesearch";//诊断界面点击Search
        public static final String EVENT_TROUBLECODEHELP = "Event_Troublecodehelp";//诊断界面点击问号
        public static final String EVENT_CLICK_RECORD = "Event_ClickRecord";//录屏按钮
        public static final String EVENT_CLICK_LIVE_DATA_REPORT = "Event_ClickLiveDataReport";//ClickLiveDataReport
        public static final String EVENT_CLICK_LIVE_DATA_HELP = "Event_ClickLiveDataHelp";//ClickLiveDataHelp
        public static final String EVENT_CLICK_LIVE_DATA_EDIT = "Event_ClickLiveDataEdit";//ClickLiveDataEdit
        public static final String EVENT_CLICK_LIVE_DATA_NEXT = "Event_ClickLiveDataNext";//下一步按钮
        public static final String EVENT_CLICKFEEDBACK = "Event_Clickfeedback";//反馈按钮
        public static final String EVENT_ENTERDIAGNOSTICFAIL = "Event_Enterdiagnosticfail";//进入主界面失败
        /**
         * Holds the same string as the top-level Event_Cus_ClickTranslate, so events sent through
         * either constant arrive under one id.
         */
        public static final String EVENT_CUS_CLICKTRANSLATE = "Event_Cus_ClickTranslate";
        /**
         * The uncommented Event_Cus_ entries here carry only their strings, each equal to its
         * constant name. TP001 and TP002 are separate ids and are reported separately.
         */
        public static final String Event_Cus_ClickTroubleCodeTP001 = "Event_Cus_ClickTroubleCodeTP001";
        public static final String Event_Cus_ClickTroubleCodeTP002 = "Event_Cus_ClickTroubleCodeTP002";
        public static final String Event_Cus_ClickTopFix = "Event_Cus_ClickTopFix";
        public static final String Event_Cus_ClickTopFixDialogue = "Event_Cus_ClickTopFixDialogue";
        public static final String EVENT_TROUBLECODETECHNICALSERVICE = "Event_Troublecodetechnicalservice";//诊断界面Technical Service可了点击 故障码
        public static final String EVENT_TROUBLECODE_REPORT = "Event_troublecodeReport";//点击故障码后车辆的检测报告界面点击Report保存按钮
        public static final String Event_Cus_LocalDatabaseError = "Event_Cus_LocalDatabaseError";

    }


    /**
     * Ids for the device-connection screen. The three BLE ids mark the start of a connection
     * attempt and its two outcomes, per their comments. Nothing in this class makes callers send
     * them in that order.
     */
    public static class RegisterGui {
        public static final String EVENT_CLICK_SKIP = "Event_ClickSkip";//跳过按钮
        public static final String EVENT_BLECONNECTSUCC = "Event_BLEconnectsucc";//BLE连接成功
        public static final String EVENT_BLECONNECT = "Event_BLEConnect";//BLE开始连接
        public static final String EVENT_BLECONNECT_FAIL = "Event_BLEconnectFail";//BLE连接失败
        public static final String EVENT_CLICK_CONNECT = "Event_ClickConnect";//点击connect按钮
    }


    /**
     * Ids for the login, registration and password-reset flow. Per their comments, the _PAGE ids
     * mark entering a page, the EVENT_CLICK_ ids mark button taps, and the _SUC ids mark success.
     */
    public static class RegisterLogin {
        public static final String EVENT_CLICKLOGIN = "Event_Clicklogin";//点击login按钮
        public static final String EVENT_FORGET_PAGE = "Event_ForgetPage";//进入忘记密码界面
        public static final String EVENT_CLICK_FORGET = "Event_ClickForget";//点击忘记密码按钮
        public static final String EVENT_REGISTER_PAGE = "Event_RegisterPage";//进入register界面
        public static final String EVENT_CLICK_REGISTER = "Event_ClickRegister";//点击register按钮
        public static final String EVENT_LOGIN_SUC = "Event_LoginSuc";//login成功
        public static final String EVENT_REGISTER_SUC = "Event_RegisterSuc";//register成功
    }


    /**
     * Ids for the user area: adding a VCI and activating it, orders, and the vehicle coverage,
     * diagnostic report and data stream pages. The comment on EVENT_VEHICLE_COVERAGELOADING
     * describes a load duration rather than a tap.
     */
    public static class User {
        public static final String EVENT_CLICK_ADD_VCITIME = "Event_ClickAddVCITime";//点击加vci
        public static final String EVENT_CLICK_ADD_VCIACTIVATE = "Event_ClickAddVCIActivate";//点击加vci的Activate按钮
        public static final String EVENT_CLICK_ADD_VCISUCC = "Event_ClickAddVCISucc";//车辆注册码验证成功
        public static final String EVENT_CLICKONTHEORDER = "Event_Clickontheorder";//点击订单跳转到商城处
        public static final String EVENT_CLICK_VEHICLE_COVERAGE = "Event_ClickVehicleCoverage";//Vehicle Coverage 我车辆——>Vehicle Coverage
        public static final String EVENT_VEHICLE_COVERAGELOADING = "Event_VehicleCoverageloading";//Vehicle Coverage 车列表加载时长
        public static final String EVENT_CLICK_DIAGNOSTIC_REPORT = "Event_ClickDiagnosticReport";//Diagnostic Report 我车辆——>Diagnostic Report
        public static final String Event_Cus_ClickReadBeforeUse = "Event_Cus_ClickReadBeforeUse";
        public static final String EVENT_CLICK_DATA_STREAM = "Event_ClickDataStream";//Data Stream 我车辆——>Data Stream

    }


    /**
     * Ids for the shop. Three of the four, EVENT_BUYLOADING, EVENT_PRODUCT_HOME and
     * EVENT_PRODUCT_HOMEDETAILPAGE, describe page load durations per their comments;
     * EVENT_CLICKPRODUCT is a tap.
     */
    public static class Mall {
        public static final String EVENT_CLICKPRODUCT = "Event_Clickproduct";//点击产品
        public static final String EVENT_BUYLOADING = "Event_Buyloading";//产品详情界面加载时长
        public static final String EVENT_PRODUCT_HOME = "Event_productHome";//商城首页加载时长
        public static final String EVENT_PRODUCT_HOMEDETAILPAGE = "Event_productHomedetailpage";//商品详情页加载时长
    }


    public static class VehicleTesting {
    }


    /**
     * Ids not tied to one screen: problems the customer reports and BLE disconnection.
     */
    public static class Other {
        public static final String EVENT_ERROR = "Event_Error";//客户报告的问题
        public static final String EVENT_BLEDISCONNECTION = "Event_BLEDisconnection";//BLE断开
    }


    /**
     * Top-level ids outside any nested class, referenced as UMConstants.Event_Cus_... rather than
     * through a group. Each one from here to Event_Cus_VehicleDownloadTime holds a string equal to
     * its constant name.
     */
    public static final String Event_Cus_FeedbackSlectLog = "Event_Cus_FeedbackSlectLog";
    public static final String Event_Cus_EnableGooglePayFail = "Event_Cus_EnableGooglePayFail";
    public static final String Event_Cus_UnavailableStorage = "Event_Cus_UnavailableStorage";
    public static final String Event_Cus_MD5None = "Event_Cus_MD5None";
    public static final String Event_Cus_BLECommunication = "Event_Cus_BLECommunication";
    public static final String Event_Cus_BLECommunicationSuc = "Event_Cus_BLECommunicationSuc";
    public static final String Event_Cus_BLECommunicationFail = "Event_Cus_BLECommunicationFail";

    public static final String Event_Cus_ClickMessageCenter = "Event_Cus_ClickMessageCenter";
    public static final String Event_Cus_ClickSystemMessage = "Event_Cus_ClickSystemMessage";
    public static final String Event_Cus_ClickNotification = "Event_Cus_ClickNotification";
    public static final String Event_Cus_ClickBuyNow = "Event_Cus_ClickBuyNow";
    public static final String Event_Cus_ClickKeepBuying = "Event_Cus_ClickKeepBuying";
    public static final String Event_Cus_ClickPayOrder = "Event_Cus_ClickPayOrder";
    public static final String Event_Cus_ClickCarTSB = "Event_Cus_ClickCarTSB";
    public static final String Event_Cus_Shopmotortime = "Event_Cus_Shopmotortime";
    public static final String Event_Cus_ClickMotoTSB = "Event_Cus_ClickMotoTSB";
    public static final String Event_Cus_ClickCommunity = "Event_Cus_ClickCommunity";
    public static final String Event_Cus_ClickDorritroSupport = "Event_Cus_ClickDorritroSupport";
    public static final String Event_Cus_ClickOBDIIPort = "Event_Cus_ClickOBDIIPort";
    public static final String Event_Cus_ClickExit = "Event_Cus_ClickExit";
    public static final String Event_Cus_ClickHelpandFeedback = "Event_Cus_ClickHelpandFeedback";
    public static final String Event_Cus_ClickDownload = "Event_Cus_ClickDownload";
    public static final String Event_Cus_ClickDownloadBatch = "Event_Cus_ClickDownloadBatch";
    public static final String Event_Cus_ClickVehicleTypeCar = "Event_Cus_ClickVehicleTypeCar";
    public static final String Event_Cus_ClickVehicleTypeMoto = "Event_Cus_ClickVehicleTypeMoto";
    public static final String Event_Cus_ClickMotoDLC = "Event_Cus_ClickMotoDLC";
    public static final String Event_Cus_ClickMotoHomeSelectMake = "Event_Cus_ClickMotoHomeSelectMake";
    public static final String Event_Cus_ClickMotoFreeMakeConfirm = "Event_Cus_ClickMotoFreeMakeConfirm";
    public static final String Event_Cus_MotoFreeMakePage = "Event_Cus_MotoFreeMakePage";
    public static final String Event_Cus_ClickMotoHomeLater = "Event_Cus_ClickMotoHomeLater";
    public static final String Event_Cus_ClickMotoWarningLightLibrary = "Event_Cus_ClickMotoWarningLightLibrary";
    public static final String Event_Cus_ClickCarWarningLightLibrary = "Event_Cus_ClickCarWarningLightLibrary";
    /**
     * Same value as Diagnostics.EVENT_CUS_CLICKTRANSLATE, so the two constants report as one
     * event.
     */
    public static final String Event_Cus_ClickTranslate = "Event_Cus_ClickTranslate";
    public static final String Event_Cus_Shopvihicletime = "Event_Cus_Shopvihicletime";
    public static final String Event_Cus_ClickMenuSearch = "Event_Cus_ClickMenuSearch";
    public static final String Event_Cus_DeleteMake = "Event_Cus_DeleteMake";
    public static final String Event_Cus_MakeEntryAbnormal = "Event_Cus_MakeEntryAbnormal";
    public static final String Event_Cus_ClickMyFeedback = "Event_Cus_ClickMyFeedback";
    public static final String Event_Cus_ClickMeFeedbackSubmit = "Event_Cus_ClickMeFeedbackSubmit";
    public static final String Event_Cus_LiveChat = "Event_Cus_LiveChat";
    public static final String Event_Cus_ClickLiveDataSerch = "Event_Cus_ClickLiveDataSerch";
    public static final String Event_Cus_ClickLiveDataEditSerch = "Event_Cus_ClickLiveDataEditSerch";
    public static final String Event_Cus_PushClick = "Event_Cus_PushClick";
    public static final String Event_Cus_ClickNoPowertoActivate = "Event_Cus_ClickNoPowertoActivate";
    public static final String Event_Cus_libdiagError = "Event_Cus_libdiagError";
    public static final String Event_Cus_ClickMe = "Event_Cus_ClickMe";
    public static final String Event_Cus_PostSetLanguage = "Event_Cus_PostSetLanguage";
    public static final String Event_Cus_VehicleDownloadTime = "Event_Cus_VehicleDownloadTime";

    /**
     * Attribute keys for event maps, with case as written ("DorritroID", "time"). setCollectMapEvent
     * does not use them and writes its single value under "Reason" instead.
     */
    public static final String KEY_DORRITRO_ID = "DorritroID";
    public static final String KEY_EMAIL = "Email";
    public static final String KEY_VIN = "VIN";
    public static final String KEY_TIME = "time";


    /**
     * Builds a one-entry map and sends it with ArtiApp's context, so a caller outside any Activity
     * can still report. Any text can be passed despite the parameter name; for example,
     * setCollectMapEvent(id, "timeout") sends a map whose one value is "timeout".
     */
    public static void setCollectMapEvent(String eventId, String time) {
        // TextUtils.isEmpty is true for both null and "", so either value makes the call send
        // nothing at all and no event is recorded.
        if (!TextUtils.isEmpty(time)) {
            // A new map is built on every call, so the map handed to DCApp is never shared between
            // two events.
            HashMap<String, String> diagnostics = new HashMap<>();
            diagnostics.put("Reason", time);
            DCApp.collectMapEvent(ArtiApp.getContext(), eventId, diagnostics);
        }
    }
}

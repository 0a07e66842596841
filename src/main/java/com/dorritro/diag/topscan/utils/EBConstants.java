/*
 * Defines int event codes and a small mutable message object that carries one of them. A sender
 * builds an instance with a code in what and, when needed, a payload object and progress, downStep
 * and downType numbers. It can also fill url, isTry and isForceUpdate through setters. A receiver
 * reads getWhat() to decide how to treat the rest. No two constants in the class share a value, so
 * a switch on getWhat() never mixes two events. Nothing ties a code to a payload type, so the
 * receiver must know which object type each code carries.
 */
package com.dorritro.diag.topscan.utils;

/*汽车诊断使用*/
public class EBConstants {
    /**
     * Codes are plain ints compared by value. A new constant must take a number not used anywhere
     * in the class, including the out-of-order block near the end. Free values here include 1010,
     * 1052, 1059 and 1066.
     */
    public final static int UN_READ = 1001;//消息未读取
    public final static int UN_READ_COUNT = 1002;//消息未读取个数
    public final static int LOGIN_IN = 1003;//登录成功
    public final static int LOGIN_OUT = 1004;//退出登录
    public final static int DOWN_MAIN = 1005;//汽车诊断UI下载
    public final static int DOWN_VEHICLE = 1006;//汽车诊断软件列表下载
    public final static int SEARCH_VEHICEL = 1007;//搜索列表
    public final static int BIND_VCI = 1008;//绑定设备
    public final static int CHANGE_VCI = 1009;//切换设备
    public final static int REFRESH_RECENTLYDATA = 1011;//换软件时刷新列表
    public final static int UN_READ_CHANGE = 1012;//未读消息发生变化
    public final static int CHECKEDCAR = 1013;//选车成功
    public final static int READ_VCI_INFO = 1014;//读取设备信息
    public final static int MONTHLY_GROWTH_STAR = 1015;
    public final static int DOWN_VEHICLE_SUCCESS = 1016;//车型下载成功
    public final static int GET_USERINFO = 1017;//获取个人信息
    /**
     * The values jump from 1017 to 1028, so 1018 to 1027 are not taken by any constant in this
     * class.
     */
    public final static int DB_SUCCESS = 1028;
    public final static int DEL_VEHICLE_LIST = 1029;
    public final static int EXIT_DIAGNOSE = 1030;
    public final static int CHANGE_TDARTS_VCI = 1031;
    public final static int SEND_DOWN_SERVICE = 1032;//启动后台服务
    public final static int FRIST_BIND_TDARTS_VCI = 1033;
    public final static int RESTART_DIAG_SERVER = 1034;//重新启动诊断服务
    public final static int RESTART_ALL_SERVER = 1035;//重新启动所有服务
    public final static int PAY_PAGE = 1036;//跳到支付页面
    public final static int PAY_IS_SUCCESS = 1037;//支付成功
    public final static int DELETE_ORDER = 1038;//删除订单
    public final static int GO_STORE = 1039;//跳到商城
    public final static int STORE_REFRESH = 1040;//商城刷新
    public final static int REFRESH_AREA = 1041;
    public final static int GET_VEHICLE_SOFT_LIST = 1042;//获取软件列表
    public final static int DOWN_SERVICE_SUCCESS = 1043;//软件下载成功
    public final static int GET_VEHICLE_SOFT_LIST_ERROR = 1044;//获取软件列表错误
    public final static int CHANGE_LANGUAGE = 1045;//切换语言
    public final static int GET_VEHICLE_SOFT_URL = 1046;//获取下载地址
    public final static int GET_VEHICLE_SOFT_URL_ERROR = 1047;//获取下载地址错误
    public final static int CANCLE_HTTP = 1048;//取消下载任务
    public final static int HOME_REFRESH_PRO = 1049;
    public final static int SHOW_DIALOG_SO = 1050;
    public final static int STOP_QUEUE = 1051;
    public final static int SELECT_STORE_FRAGMENT = 1053;
    public final static int VCI_BLUE_OFF = 1054;//设备蓝牙断开
    public final static int VCI_BLUE_ON = 1055;//设备蓝牙链接成功
    public final static int VCI_SN_DIFFERENT = 1056;//sn不同
    public final static int DELETE_ORDER_LIST_REFRESH_DATA = 1058;
    public final static int MOTO_SELECT_FREE_BRAND_DIALOG = 1070;
    public final static int MOTO_SELECT_FREE_BRAND_REFRESH_DATA = 1071;
    public final static int HAS_NEW_FIRMWARE_VERSION = 1072;//发现新固件版本
    public final static int NOT_HAS_NEW_FIRMWARE_VERSION = 1073;//未发现新固件版本
    public final static int HAS_UNREAD_REPLY = 1074;//有未读回复
    public final static int NOT_HAS_UNREAD_REPLY = 1075;//没有未读回复
    public final static int HAS_NEW_VERSION = 1076;//有新版本
    public final static int FIRMWARE_UPLOAD_LOG = 1077;
    public final static int FIRMWAREUPGRADEACTIVITY_NEW_VERSION = 1078;
    public final static int PREFERENTIAL_ACTIVITY_EXPIRED = 1079;//优惠活动过期
    public final static int FIRMWARE_VERSION_LOW = 1080;//固件版本太低
    public final static int DISCOUNTBEAN_SHOW_DIALOG = 1081;// 显示等待dialog
    public final static int DISCOUNTBEAN_DISMISS_DIALOG = 1082;// 隐藏等待dialog
    public final static int DIAG_BACKGROUND_FOREGROUND = 1083;// 诊断 app 进入前后台
    public final static int DIAGNOSE_SERVICE_EXCEPTIONS = 1084;// 诊断服务异常

    public final static int HAS_NEW_BLUETOOTH_FIRMWARE_VERSION = 1086;//发现蓝牙新固件版本
    public final static int NOT_HAS_NEW_BLUETOOTH_FIRMWARE_VERSION = 1087;//未发现蓝牙新固件版本
    public final static int EVERY_DAY_UPDATE_ANDROID_LOG = 1088;
    public final static int BLE_FIRMWARE_UPLOAD_LOG = 1089;
    public final static int BLE_FIRMWARE_UPGEADE_COMPLETES = 1090;
    public final static int WALLETMANAGER_PAY = 1091;

    public final static int PAYMENT_AGREEMENT = 1092;


    public final static int ACTIVATE_VCI = 1093;
    public final static int HISTORY_DIAGNOSE_FORCEUPDATE = 1094;
    public final static int EB_STOP_ALL_DOWN_TASK = 1095;//停止所有下载任务


    public final static int SKIP_PAGE = 1096;
    public final static int SERVER_TIME_EXCEPTION = 1097;//服务器时间异常
    public final static int EB_INPUT_VIN_TRYCOUNBEAN = 1098;
    public final static int EB_INPUT_VIN_SUBMITTRIALORDER = 1099;
    public final static int EB_INPUT_VIN_REQUEST_DATA_FAILED = 1100;
    public final static int EB_INPUT_VIN_REQUEST_DATA_COMPLETE = 1101;
    public final static int EB_EXIT_DIAGNOSE_REFRESH_CAR_LIST = 1102;//退出诊断后刷新车辆选择列表
    public final static int INPUT_AUTOVIN_DOWNSOFT_AUTO = 1103;
    public final static int EB_REQUEST_CAR_MOTO_SOFTLIST_DIALOG = 1104;// 请求车辆和摩托车列表弹窗
    public final static int EB_FUNCTION_SYSTEM_ERROR = 1105;
    public final static int FIRMWARE_BUILT_IN_VERSION_UPGRADE = 1106;
    public final static int BLE_FIRMWARE_BUILT_IN_VERSION_UPGRADE = 1107;
    public final static int BLE_FIRMWARE_VERSION_LOW = 1108;
    public final static int EB_TRANSFER_LIST_DEL = 1109;
    public final static int EB_ACCEPTORREFUSE_DEVICE_DEAL = 1110;
    public final static int EB_ACCEPT_DEVICE_DEAL = 1111;
    public final static int EB_TRANS_DEVICE_SUCCESS = 1112;
    public final static int EB_APPTRANSFERCOUNT = 1113;
    public final static int BIND_TDARTS_VCI = 1114;
    public final static int VEHICLEMANAGEMENTACTIVITY_SEARCH_VEHICEL = 1115;//车型管理界面搜索
    public final static int PUSH_MSG_EXIT_DIAGNOSE = 1116;
    public final static int MSG_PAY_SUCCESS_DIAG = 1117;
    public final static int EB_DEEPSCAN_BANNER = 1118;//首页轮播图
    public final static int EB_DELETE_VEHICLE = 1119;//删除车辆
    public final static int CONFIRM_RECEIVE_ORDER = 1120;//点击确认收到货
    /**
     * From here to the 1069 entry the values drop back below 1070 to fill gaps left above (1057,
     * 1060 to 1065, 1067 to 1069), so numeric order does not follow declaration order.
     */
    public final static int HISTORY_DIAGNOSE_NO_VEHICLE = 1067;
    public final static int HISTORY_DIAGNOSE_REFRESH = 1068;//历史诊断界面刷新

    public final static int NETWORK_CHANGE_HAVE_NET = 1061;//网络变化，恢复网络

    //Vci盒boot 模式弹框
    public final static int VCI_BOOT_MODE_SHOE_DIALOG = 1060;
    public final static int TDARTS_SN_DIFFERENT = 1057;
    public final static int LOW_VOL_CLEAR = 1085;


    public final static int NOT_ENOUGH_MEMORY = 1065;//内存不够
    public final static int TAB_MSG_REFRESH = 1063;
    public final static int SOFT_PURCHASE_SUCCESSFUL = 1064;//购买软件成功

    public final static int FIRMVARE_UPDATE_SUCCESS = 1062;//更新版本成功
    public final static int DIAGNOSE_GUIDE_SHOE = 1069;
    /**
     * 5000 lies far outside the 1001 to 1120 band used by every other code, so a check over that
     * band would not match it.
     */
    public final static int EB_DOWN_SHOW_DIALOG_ERROR = 5000;


    /**
     * url is only filled through setUrl; no constructor takes it, so it stays null unless a sender
     * sets it.
     */
    private String url;
    /**
     * Holds one of the codes above. The no-argument constructor leaves it at 0, which matches no
     * constant.
     */
    private int what;
    /**
     * Payload of any type. The receiver must cast it according to what, and it is null when a
     * constructor without obj is used.
     */
    private Object object;
    /**
     * progress, downStep and downType are only filled by the five-argument constructor or their
     * setters; every other constructor leaves them at 0.
     */
    private int progress;
    private int downStep;
    private int downType;
    /**
     * isTry and isForceUpdate have package access and default to false. Code outside this package
     * reaches them only through isTry/setTry and isForceUpdate/setForceUpdate.
     */
    boolean isTry;
    boolean isForceUpdate;

    /**
     * Creates an empty message with what 0. The caller must set a code through setWhat before it
     * means anything.
     */
    public EBConstants() {
    }

    /**
     * Message that carries only a code, for events that need no payload.
     */
    public EBConstants(int what) {
        this.what = what;
    }

    /**
     * Code plus one payload object. The numeric fields and flags keep their defaults of 0 and
     * false.
     */
    public EBConstants(int what, Object obj) {
        this.what = what;
        this.object = obj;
    }

    /**
     * Fills the code, payload and the three numeric fields in one step; url and the two flags
     * still need setters.
     */
    public EBConstants(int what, Object obj, int progress, int downStep, int downType) {
        this.what = what;
        this.object = obj;
        this.progress = progress;
        this.downStep = downStep;
        this.downType = downType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDownStep() {
        return downStep;
    }

    public void setDownStep(int downStep) {
        this.downStep = downStep;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public boolean isTry() {
        return isTry;
    }

    public void setTry(boolean aTry) {
        isTry = aTry;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }
}

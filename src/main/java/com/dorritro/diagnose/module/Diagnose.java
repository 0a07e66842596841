/*
 * Relays data between the native diagnostic code and a remote UI/connection process through a
 * single Messenger. Every outbound call builds a Message whose Bundle always carries an int under
 * "TYPE" plus a payload. Small values go straight into the Bundle, and the UI beans go through a
 * shared-memory region named by a random UUID, with only the UUID sent. Inbound Bluetooth and BLE
 * reply frames are buffered in static FIFO queues for callers to poll. All state is static
 * (messenger, service, queues, singleton), so getInstance(Messenger) must run before any send, and
 * setService must run before a send can hit its failure path, which stops the service.
 */
package com.dorritro.diagnose.module;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.MemoryFile;
import android.os.Message;
import android.os.Messenger;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diagnose.ashmem.MemoryManagerNative;
import com.dorritro.diagnose.ashmem.ParcelUtils;
import com.dorritro.diagnose.module.utils.VciInitUtils;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AlgorithmBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ArtiPictureBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.CArtiCoilReaderBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagNetworkRequestBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.EcuInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaInitSendBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaRequestSendBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaTrackSendBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FileDialogBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FloatMiniBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreqWaveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FuelLevelBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.PopupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxDsBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxGroupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.VehAutoAuthBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WebBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WheelBrowBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseSoftMall;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseIotHiddenBackupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseIotStartDownloadBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HidMenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniInputBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseToastBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.NastfVspBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxPbBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDtcNodeEx;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stDtcReportItemEx;
import com.dorritro.diagnose.service.jni.diagnostic.jni.stTrackingItem;
import com.dorritro.diagnose.service.jni.diagnostic.so.StdComm;

import java.io.FileDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

/**
 * 携带 Messenger 对象，该对象用于消息传递。
 */
public class Diagnose {

    /**
     * Used only by the error log in setHistoryDtcItem.
     */
    private static final String TAG = "Diagnose";

    /**   发送给诊断层的消息 */
    public static final int MSG_SEND2UI = 0;

    /**   发送给蓝牙的消息 */
    public static final int MSG_SEND2BT = 1;

    /**   发送vci盒子状态 */
    public static final int MSG_SENDVCI_STATUS = 2;

    /**
     * 向UI界面发送VICInfo信息
     */
    public static final int MSG_VCI_INFO = 3;

    /**
     * 关闭BT
     */
    public static final int MSG_CLOSE_DEVICE = 4;

    /**
     * 发送算法文件内容到UI
     */
    public static final int MSG_ALGORITHM = 5;

    /**
     * Code 6 sits in the low block (0..48) used for non-bean traffic such as commands, status and
     * vehicle data.
     */
    public static final int MSG_SENDTPROG_STATUS = 6;

    /**
     * 发送消息给蓝牙的ble发送
     */
    public static final int MSG_SEND2BLE = 7;

    /**
     * 关闭BLE
     */
    public static final int MSG_CLOSE_BLE_DEVICE = 8;

    /**
     * 加载so库
     */
    public static final int MSG_LOAD_SO = 14;

    /**
     * MSG_AUTONVIN_LIST:设置车型列表
     */
    public static final int MSG_AUTONVIN_LIST = 15;

    /**
     * 拷贝so库失败
     */
    public static final int MSG_COPY_LIBS_ERROR = 16;

    /**
     * Codes 17 to 19 continue the low block; this class sends none of them itself.
     */
    public static final int MSG_SEND_TDARTS_INFO = 17;

    public static final int MSG_LET_BT_CURRENT_EMPTY = 18;

    public static final int MSG_LET_BLE_CURRENT_EMPTY = 19;

    /**
     * 拷贝so库成功
     */
    public static final int MSG_COPY_LIBS_SUCCESS = 20;

    /**
     * 可以进入到artidiag主界面
     */
    public static final int MSG_TO_OPEN_ARTIDIAG = 21;

    /***
     * 发送连接车型或者是车型保养中的某个车型
     */
    public static final int MSG_SEND_IS_HISTORY_RECORD = 22;

    /***
     * 历史车型数据
     */
    public static final int MSG_SEND_GLOBAL_SETHISTORYRECORD = 23;

    /***
     * 历史车型数据:DTCNode类型的
     */
    public static final int MSG_SEND_GLOBAL_SETHISTORYDTCITEM = 24;

    /***
     * 发送车辆行驶里程
     */
    public static final int MSG_SEND_GLOBAL_SET_HISTORY_MILEAGE = 25;

    /**
     * 设置车型列表
     */
    public static final int MSG_AUTOVIN_LIST_APP = 26;

    /***
     * 设置车型信息
     **/
    public static final int MSG_SEND_GLOBAL_SET_HISTORY_MMY = 27;

    /***
     * 设置发动机信息
     */
    public static final int MSG_SEND_GLOBAL_SET_HISTORY_ENGINE = 28;
    /**
     * Codes 29 to 31 go with sendFcaSend, sendFcaRequestSend and sendFcaTrack, which put their
     * bean into the Bundle under "UI-PARCELABLE".
     */
    public static final int MSG_FCA_SEND = 29;
    public static final int MSG_FCA_REQUEST_SEND = 30;
    public static final int MSG_FCA_TRACK_SEND = 31;
    /**
     * Codes 32, 33 and 36 are the TYPE values of setEventTracking, setCurVehSupport and
     * setAdasMMYS.
     */
    public static final int MSG_SEND_GLOBAL_SET_EVENT_TRACKING = 32;
    public static final int MSG_SEND_GLOBAL_SET_CUR_VEH_SUPPORT = 33;
    public static final int MSG_GET_OBD_VOLTAGE = 34;
    public static final int MSG_SEND_OBD_VOLTAGE = 35;
    public static final int MSG_SEND_GLOBAL_SET_ADAS_MMYS = 36;
    /**
     * Codes 37, 39 and 46 go with sendVehAutoAuth, sendNetworkRequest and sendSoftMail, which also
     * set msg.what to the same value.
     */
    public static final int MSG_SEND_VEH_AUTO_AUTH = 37;
    public static final int MSG_VEHICLE_INFO = 38;
    public static final int MSG_SEND_DIAG_NETWORK_REQUEST = 39;
    /**
     * Codes 41 to 45 are the five IoT requests routed through sendIotParcelable; each differs from
     * the others only in this value.
     */
    public static final int MSG_SEND_IOT_START_DOWNLOAD = 41;
    public static final int MSG_SEND_IOT_DOWNLOAD_STATUS = 42;
    public static final int MSG_SEND_IOT_DOWNLOAD_PATH = 43;
    public static final int MSG_SEND_IOT_HIDDEN_BACKUP = 44;
    public static final int MSG_SEND_IOT_HIDDEN_BACKUP_STATUS = 45;
    public static final int MSG_SEND_SOFT_MALL = 46;
    /**
     * Used by sendNastfFunctionsType, which sends an int under "functionsType" instead of a bean.
     */
    public static final int MSG_SEND_ARTI_NASTF_FUNCTIONS_TYPE = 48;

    /**
     * MIN and MAX bound the range of UI bean codes, 101..192 inclusive, so MIN equals MENU and MAX
     * equals MSGBOXPB; a range check against them accepts 134 to 136 as well, although no constant
     * here takes those values.
     */
    public static final int MSG_SEND2UI_MIN = 101;
    public static final int MSG_SEND2UI_MENU = 101;
    public static final int MSG_SEND2UI_REPORT = 102;
    public static final int MSG_SEND2UI_ECUINFO = 103;
    public static final int MSG_SEND2UI_FILEDIALOG = 104;
    public static final int MSG_SEND2UI_FREEZE = 105;
    public static final int MSG_SEND2UI_LIST = 106;
    public static final int MSG_SEND2UI_ACTIVE = 107;
    public static final int MSG_SEND2UI_INPUT = 108;
    public static final int MSG_SEND2UI_WEB = 109;
    public static final int MSG_SEND2UI_TROUBLE = 110;
    public static final int MSG_SEND2UI_MSGBOX = 111;
    public static final int MSG_SEND2UI_SYSTEM = 112;
    public static final int MSG_SEND2UI_LIVEDATA = 113;
    public static final int MSG_SEND2UI_STDMSGBOX = 114;
    /**
     * Code 115 sits inside the UI range, but no send method in this class uses it.
     */
    public static final int MSG_SEND2UI_LIVEDATA_ITEM = 115;
    public static final int MSG_SEND2UI_REPORT_DATA = 116;
    public static final int MSG_SEND2UI_ARTIFREQWAVE_DATA = 117;
    public static final int MSG_SEND2UI_MINIMSGBOX = 118;
    public static final int MSG_SEND2UI_POPUP = 119;
    public static final int MSG_SEND2UI_STDMINIMSGBOX = 120;
    public static final int MSG_SEND2UI_COILREADER = 121;
    public static final int MSG_SEND2UI_CARTIPICTURE = 122;
    public static final int MSG_SEND2UI_FCA = 123;
    public static final int MSG_SEND2UI_OBDREVIEW = 124;
    public static final int MSG_SEND2UI_MSGBOXGROUP = 125;
    public static final int MSG_SEND2UI_MSGBOXDS = 126;
    public static final int MSG_SEND2UI_WHEEL_BROW = 127;
    public static final int MSG_SEND2UI_FUEL_LEVEL = 128;
    public static final int MSG_SEND2UI_FLOATMINI = 129;
    /**
     * Although named like the history codes, 130 falls inside the 101..192 UI range.
     */
    public static final int MSG_SEND_GLOBAL_SETHISTORYDTCITEM_EX = 130;
    public static final int MSG_SEND2UI_HIDMENU = 131;
    public static final int MSG_SEND2UI_HIDDEN = 132;
    public static final int MSG_SEND2UI_MINIINPUT = 133;
    public static final int MSG_SEND2UI_TOAST = 137;
    public static final int MSG_SEND2UI_NASTF_VSP = 138;
    /**
     * MSGBOXPB takes 192, the top of the range, rather than the next free number after 138.
     */
    public static final int MSG_SEND2UI_MSGBOXPB = 192;
    public static final int MSG_SEND2UI_MAX = 192;

    /**
     * Codes from 2009 upward sit outside both the low block and the UI range, so a range check on
     * MIN/MAX never mistakes them for UI bean messages.
     */
    public static final int MSG_WEBSOCKET_CONNECT = 2009;
    public static final int MSG_WEBSOCKET_OFF = 2010;
    public static final int MSG_RECONNECT_FAIL = 2011;
    public static final int MSG_BLUETOOTH_BT_REMOVE_ALL = 2012;
    public static final int MSG_BLE_FIRMWARE_START = 2013;
    public static final int MSG_BLE_FIRMWARE_END = 2014;
    /**
     * Value 13 belongs to the low block even though it is declared here among the four-digit
     * codes.
     */
    public static final int MSG_SEND_VCI_INFO = 13;
    /**
     * 是否可以升级固件
     */
    public static final int MSG_FIRMWARE_CAN_BE_UPDATED = 300;
    /**
     * Codes 300 to 306 form a separate block for firmware and OTA update results; none is sent
     * from this class.
     */
    public static final int MSG_FIRMWARE_CANNOT_BE_UPDATED = 301;
    public static final int MSG_OTA_FIRMWARE_CAN_BE_UPDATED = 302;
    public static final int MSG_OTA_FIRMWARE_CANNOT_BE_UPDATED = 303;
    public static final int MSG_OTA_ELECTRIC_QUANTUTY_UPDATED = 304;
    /**
     *
     * 设备OTA升级判断 没有升级包
     */
    public static final int MSG_NO_OTA__UPDATED = 305;
    public static final int MSG_APP_VERSION = 306;


    /**
     * Codes 11200 to 11203 are a separate block for VCI lock and unlock results.
     */
    public static final int MSG_SET_LOCK_RESULT = 11200;
    public static final int MSG_SET_UNLOCK_RESULT = 11201;
    public static final int MSG_GET_VCI_LOCK_RESULT = 11202;
    public static final int MSG_GET_VCI_LOCK_RUNMAGIC = 11203;


    /**
     * Codes 200001 to 200003 form yet another block; none of the ranges above overlaps it.
     */
    public static final int MSG_VCI_INIT_STATUE = 200001;
    public static final int MSG_WIFI_INIT_STATUE = 200002;
    public static final int MSG_DC_EVENT_DATA = 200003;
    /**
     * 发送VCI电量
     */
    public static final int MSG_SENDVCI_BATTERY = 123456;


    /**
     * 与UI层通信的Messenger
     */
    private static Messenger mMessenger = null;

    /**
     * 车型列表 <BR/>
     */
    private static ArrayList<String> vehicle = new ArrayList<String>();

    /**
     * 存储收到的BT命令 <BR/>
     * 先进先出 <BR/>
     */
    private static Queue<byte[]> mBtRecCmdQueue = new LinkedList<byte[]>();
    /**
     * BLE counterpart of mBtRecCmdQueue; it holds received BLE frames oldest first, and the queue
     * object itself is the lock used by putRecBleCmd, getRecBleCmd and cleanRecBleCmd.
     */
    private static Queue<byte[]> mBleRecCmdQueue = new LinkedList<byte[]>();

    /**
     * 存储要发给蓝牙的命令 <BR/>
     * 先进先出 <BR/>
     */
    private static LinkedList<byte[]> mBtCmdQueue = new LinkedList<byte[]>();

    /**
     * The messenger lands in a static field, so creating a second instance replaces the target of
     * every static send method as well.
     */
    public Diagnose(Messenger mMessenger) {
        // Any later send, from static or instance methods, goes to this messenger.
        Diagnose.mMessenger = mMessenger;
    }

    public static void readPinVolt(int index) {
        // The native layer reads the voltage on the given pin index as an int.
        int value = StdComm.ReadPinVolt(index);
        // The value is stored as a decimal string under the same index; for example 12 becomes
        // "12".
        VciInitUtils.getInstance().setPinVolt(index, String.valueOf(value));
    }

    public void putSendBtCmd(byte[] cmd, long pgn) {
        // The command is not queued; it is forwarded at once as MSG_SEND2BT, with pgn stored under
        // the Bundle key "TIME".
        sendBTCmd(cmd, MSG_SEND2BT, pgn);
    }

    public void putSendBleCmd(byte[] cmd, long pgn) {
        // Same path as putSendBtCmd, with code MSG_SEND2BLE so the receiver routes it to BLE.
        sendBTCmd(cmd, MSG_SEND2BLE, pgn);
    }

    public byte[] getFirstCmd() {
        // Returns the oldest entry of mBtCmdQueue, or a zero-length array when the queue is empty,
        // so callers never receive null here.
        return mBtCmdQueue.size() > 0 ? mBtCmdQueue.pollFirst() : new byte[0];
    }

    /**
     * 把收到的BT命令加入队列 <BR/>
     */
    public void putRecBtCmd(byte[] recCmd) {
        // Locking on the queue object serializes this offer with the poll in getRecBtCmd and the
        // clear in cleanRecBtCmd.
        synchronized (mBtRecCmdQueue) {
            try {
                if (mBtRecCmdQueue == null) {
                    mBtRecCmdQueue = new LinkedList<byte[]>();
                    LLog.e("bcf", "putRecBtCmd------>mBtRecCmdQueue是空的了。。。。。。。");
                }
                // offer appends at the tail, so frames come back out in arrival order; LinkedList
                // accepts null, so a null frame is queued as is.
                mBtRecCmdQueue.offer(recCmd);
            } catch (Exception e) {
                LLog.e("bcf", "putRecBtCmd------>出现异常了。。。。。。。" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void putRecBleCmd(byte[] recCmd) {
        // Same lock-on-queue scheme as the BT variant, applied to the BLE queue.
        synchronized (mBleRecCmdQueue) {
            try {
                if (mBleRecCmdQueue == null) {
                    mBleRecCmdQueue = new LinkedList<byte[]>();
                    LLog.e("bcf", "putRecBleCmd------>mBleRecCmdQueue。。。。。。。");
                }
                // Appends at the tail; getRecBleCmd reads from the head.
                mBleRecCmdQueue.offer(recCmd);
            } catch (Exception e) {
                LLog.e("bcf", "putRecBleCmd------>出现异常了。。。。。。。" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public byte[] getRecBtCmd() {
        // Shares the queue lock with putRecBtCmd, so a poll never interleaves with an offer.
        synchronized (mBtRecCmdQueue) {
            // Constants.isBTBlueConnectDevice decides between the two return styles below.
            if (Constants.isBTBlueConnectDevice) {
                // When connected, an empty queue yields a zero-length array rather than null, so
                // "no data yet" differs from "link lost".
                return mBtRecCmdQueue != null && mBtRecCmdQueue.size() > 0 ? mBtRecCmdQueue.poll() : new byte[0];
            } else {
                LLog.i("bcf", "getRecBtCmd 蓝牙连接出现异常 返回空数组");
                // Null means the link is reported as not connected; callers must test for null
                // before reading the length.
                return null;
            }

        }

    }

    public void cleanRecBtCmd() {
        try {
            // The size is read for logging before the lock is taken, so the logged count can
            // differ from what is cleared.
            LLog.i("bcf", "连上了 cleanRecBtCmd: size--" + (mBtRecCmdQueue == null ? 0 : mBtRecCmdQueue.size()));
            // Holding the same lock as putRecBtCmd keeps a frame that arrives concurrently from
            // slipping in halfway through the clear.
            synchronized (mBtRecCmdQueue) {
                if (mBtRecCmdQueue != null && mBtRecCmdQueue.size() > 0) {
                    mBtRecCmdQueue.clear();
                }
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller continues whether or not the queue was
            // emptied.
            e.printStackTrace();
        }
    }

    public byte[] getRecBleCmd() {
        synchronized (mBleRecCmdQueue) {
            // Unlike getRecBtCmd there is no connection check: it returns the oldest frame, or a
            // zero-length array and never null.
            return mBleRecCmdQueue != null && mBleRecCmdQueue.size() > 0 ? mBleRecCmdQueue.poll() : new byte[0];
        }
    }

    public void cleanRecBleCmd() {
        try {
            // As in cleanRecBtCmd, the size is logged outside the lock.
            LLog.i("bcf", "连上了 cleanRecBleCmd: size--" + (mBleRecCmdQueue == null ? 0 : mBleRecCmdQueue.size()));
            synchronized (mBleRecCmdQueue) {
                // Clears under the BLE queue lock, so anything received before this point is
                // discarded.
                if (mBleRecCmdQueue != null && mBleRecCmdQueue.size() > 0) {
                    mBleRecCmdQueue.clear();
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and not rethrown.
            e.printStackTrace();
        }
    }

    public static void sendVehicleInfo() {
        // Builds a JSON object whose "clazz" value tells the receiver how to read the rest.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("clazz", "VEHICLE_INFO");
        // Null or empty fields are replaced by "": with Constants.mVin null the output contains
        // "VIN":"", so the three keys are always present.
        jsonObject.put("VIN", TextUtils.isEmpty(Constants.mVin) ? "" : Constants.mVin);
        jsonObject.put("SYSTEM", TextUtils.isEmpty(Constants.mSystem) ? "" : Constants.mSystem);
        jsonObject.put("VEH_INFO", TextUtils.isEmpty(Constants.mVehInfo) ? "" : Constants.mVehInfo);
        // Sent through sendUI, so the JSON text travels under "UI" with TYPE MSG_VCI_INFO.
        sendUI(jsonObject.toJSONString(), MSG_VCI_INFO);
    }

    public static void sendVehicleData(String VEHICLE_BRAND, String YEAR, String MODEL, String VIN,
                                       String ENGINE, String MILEAGE) {
        // Values are put as given without any empty-string substitution, unlike sendVehicleInfo.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("VEHICLE_BRAND", VEHICLE_BRAND);
        jsonObject.put("VEHICLE_YEAR", YEAR);
        jsonObject.put("VEHICLE_MODEL", MODEL);
        jsonObject.put("VEHICLE_VIN", VIN);
        jsonObject.put("VEHICLE_ENGINE", ENGINE);
        jsonObject.put("VEHICLE_MILEAGE", MILEAGE);
        // Sent through sendData, so the JSON text travels under "DATA" instead of "UI".
        sendData(jsonObject.toJSONString(), MSG_VEHICLE_INFO);
    }


    /*发送算法文件,收集bt的命令应答*/
    public static void sendRpcSend(AlgorithmBean algorithmBean) {
        // Unlike sendParcelable, the bean is placed in the Bundle itself, so it travels inside the
        // binder transaction instead of through shared memory.
        final Message msg = new Message();
        // msg.what and the "TYPE" int carry the same code, so the receiver can dispatch on either.
        msg.what = MSG_ALGORITHM;
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_ALGORITHM);
        bundle.putParcelable("UI-PARCELABLE", algorithmBean);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    /*发送Fca算法文件*/
    public static void sendFcaSend(FcaInitSendBean fcaInitSendBean) {
        // Same inline-Parcelable layout as sendRpcSend, with code MSG_FCA_SEND.
        final Message msg = new Message();
        msg.what = MSG_FCA_SEND;
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_FCA_SEND);
        bundle.putParcelable("UI-PARCELABLE", fcaInitSendBean);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    /*发送Fca命令算法文件*/
    public static void sendFcaRequestSend(FcaRequestSendBean fcaRequestSendBean) {
        // Same layout, with code MSG_FCA_REQUEST_SEND.
        final Message msg = new Message();
        msg.what = MSG_FCA_REQUEST_SEND;
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_FCA_REQUEST_SEND);
        bundle.putParcelable("UI-PARCELABLE", fcaRequestSendBean);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    /*发送Fca跟踪数据*/
    public void sendFcaTrack(FcaTrackSendBean fcaTrackSendBean) {
        // Instance method with the same inline layout, code MSG_FCA_TRACK_SEND; it takes the class
        // lock only inside sendRemoteMsg.
        final Message msg = new Message();
        msg.what = MSG_FCA_TRACK_SEND;
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_FCA_TRACK_SEND);
        bundle.putParcelable("UI-PARCELABLE", fcaTrackSendBean);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    /*发送车辆自动授权请求*/
    public void sendVehAutoAuth(VehAutoAuthBean bean) {
        // Bean goes inline under "UI-PARCELABLE", with msg.what and "TYPE" both set to
        // MSG_SEND_VEH_AUTO_AUTH.
        final Message msg = new Message();
        msg.what = MSG_SEND_VEH_AUTO_AUTH;
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_SEND_VEH_AUTO_AUTH);
        bundle.putParcelable("UI-PARCELABLE", bean);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }


    /*发送软件商城信息*/
    public void sendSoftMail(DiagnoseSoftMall bean) {
        // Same inline layout, code MSG_SEND_SOFT_MALL.
        final Message msg = new Message();
        msg.what = MSG_SEND_SOFT_MALL;
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_SEND_SOFT_MALL);
        bundle.putParcelable("UI-PARCELABLE", bean);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    /*发送IoT下载请求*/
    public void sendIotStartDownload(DiagnoseIotStartDownloadBean bean) {
        // All five IoT requests share one helper and differ only in the code; status and path
        // queries reuse the start-download bean type.
        sendIotParcelable(bean, MSG_SEND_IOT_START_DOWNLOAD);
    }

    /*查询IoT下载状态*/
    public void sendIotDownloadStatus(DiagnoseIotStartDownloadBean bean) {
        sendIotParcelable(bean, MSG_SEND_IOT_DOWNLOAD_STATUS);
    }

    /*查询IoT下载路径*/
    public void sendIotDownloadPath(DiagnoseIotStartDownloadBean bean) {
        sendIotParcelable(bean, MSG_SEND_IOT_DOWNLOAD_PATH);
    }

    /*发送刷隐藏备份请求*/
    public void sendIotHiddenBackup(DiagnoseIotHiddenBackupBean bean) {
        // The hidden-backup request and its status query share the DiagnoseIotHiddenBackupBean
        // type and differ only in the code.
        sendIotParcelable(bean, MSG_SEND_IOT_HIDDEN_BACKUP);
    }

    /*查询刷隐藏备份状态*/
    public void sendIotHiddenBackupStatus(DiagnoseIotHiddenBackupBean bean) {
        sendIotParcelable(bean, MSG_SEND_IOT_HIDDEN_BACKUP_STATUS);
    }

    /**
     * The connection service reads these by msg.what, with the bean under "UI-PARCELABLE".
     */
    private void sendIotParcelable(Parcelable bean, int type) {
        // Builds the same inline layout as sendVehAutoAuth, so the bean's parceled size counts
        // against the binder transaction.
        final Message msg = new Message();
        msg.what = type;
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putParcelable("UI-PARCELABLE", bean);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    /*发送诊断网络请求*/
    public void sendNetworkRequest(DiagNetworkRequestBean bean) {
        // Same inline layout, code MSG_SEND_DIAG_NETWORK_REQUEST.
        final Message msg = new Message();
        msg.what = MSG_SEND_DIAG_NETWORK_REQUEST;
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_SEND_DIAG_NETWORK_REQUEST);
        bundle.putParcelable("UI-PARCELABLE", bean);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }


    /**
     * 诊断服务
     */
    private static Service mService;


    /**
     * Each UI bean sender below is static synchronized on the class lock and forwards to
     * sendParcelable, so the bean goes through shared memory and only a UUID reaches the Bundle.
     */
    public static synchronized void sendListBeanUI(ListBean listBean) {
        sendParcelable(listBean, MSG_SEND2UI_LIST);
    }

    public static synchronized void sendMenuBeanUI(MenuBean menuBean) {
        sendParcelable(menuBean, MSG_SEND2UI_MENU);
    }

    public static synchronized void sendObdReviewBeanUI(ObdReviewBean obdReviewBean) {
        // Logs the bean's toString through android.util.Log with tag "123" before sending; this is
        // the only UI sender that logs.
        Log.w("123", "sendObdReviewBeanUI: " + obdReviewBean);
        sendParcelable(obdReviewBean, MSG_SEND2UI_OBDREVIEW);
    }

    public static synchronized void sendReportBeanUI(ReportBean reportBean) {
        sendParcelable(reportBean, MSG_SEND2UI_REPORT);
    }

    public static synchronized void sendEcuinfoBeanUI(EcuInfoBean ecuInfoBean) {
        sendParcelable(ecuInfoBean, MSG_SEND2UI_ECUINFO);
    }

    public static synchronized void sendFileDialogBeanUI(FileDialogBean fileDialogBean) {
        sendParcelable(fileDialogBean, MSG_SEND2UI_FILEDIALOG);
    }

    public static synchronized void sendFreezeBeanUI(FreezeBean freezeBean) {
        sendParcelable(freezeBean, MSG_SEND2UI_FREEZE);
    }

    public static synchronized void sendArtiPictureBeanUI(ArtiPictureBean artiPictureBean) {
        sendParcelable(artiPictureBean, MSG_SEND2UI_CARTIPICTURE);
    }

    public static synchronized void sendCoilReaderBeanUI(CArtiCoilReaderBean coilReaderBean) {
        sendParcelable(coilReaderBean, MSG_SEND2UI_COILREADER);
    }

    public static synchronized void sendActiveBeanUI(ActiveBean activeBean) {
        sendParcelable(activeBean, MSG_SEND2UI_ACTIVE);
    }


    public static synchronized void sendInputBeanUI(InputBean inputBean) {
        sendParcelable(inputBean, MSG_SEND2UI_INPUT);
    }


    public static synchronized void sendWebBeanUI(WebBean webBean) {
        sendParcelable(webBean, MSG_SEND2UI_WEB);
    }

    public static synchronized void sendTroubleBeanUI(TroubleBean troubleBean) {
        sendParcelable(troubleBean, MSG_SEND2UI_TROUBLE);
    }

    public static synchronized void sendMsgBoxBeanUI(MsgBoxBean msgBoxBean) {
        sendParcelable(msgBoxBean, MSG_SEND2UI_MSGBOX);
    }

    public static synchronized void sendMiniMsgBoxBeanUI(MiniMsgBoxBean miniMsgBoxBean) {
        sendParcelable(miniMsgBoxBean, MSG_SEND2UI_MINIMSGBOX);
    }

    public static synchronized void sendPopupBeanUI(PopupBean popupBean) {
        sendParcelable(popupBean, MSG_SEND2UI_POPUP);
    }

    public static synchronized void sendSystemBeanUI(SystemBean systemBean) {
        sendParcelable(systemBean, MSG_SEND2UI_SYSTEM);
    }

    public static synchronized void sendStdMsgBoxUI(StdMsgBoxBean stdMsgBoxBean) {
        sendParcelable(stdMsgBoxBean, MSG_SEND2UI_STDMSGBOX);
    }

    /**
     * Reuses MiniMsgBoxBean but sends code 120 instead of 118, so the receiver tells the two apart
     * only by TYPE.
     */
    public static synchronized void sendStdMiniMsgBoxUI(MiniMsgBoxBean miniMsgBoxBean) {
        sendParcelable(miniMsgBoxBean, MSG_SEND2UI_STDMINIMSGBOX);
    }

    public static synchronized void sendLiveDataBeanUI(LiveDataBean liveDataBean) {
        sendParcelable(liveDataBean, MSG_SEND2UI_LIVEDATA);
    }

    public static synchronized void sendReportDataBeanUI(ReportJsonBean reportJsonBean) {
        sendParcelable(reportJsonBean, MSG_SEND2UI_REPORT_DATA);
    }

    public static synchronized void sendFreqWaveDataBeanUI(FreqWaveBean freqWaveBean) {
        sendParcelable(freqWaveBean, MSG_SEND2UI_ARTIFREQWAVE_DATA);
    }

    public static synchronized void sendFcaUI(FcaBean fcaBean) {
        sendParcelable(fcaBean, MSG_SEND2UI_FCA);
    }

    public static synchronized void sendStdMsgBoxGroupUI(StdMsgBoxGroupBean stdMsgBoxGroupBean) {
        sendParcelable(stdMsgBoxGroupBean, MSG_SEND2UI_MSGBOXGROUP);
    }

    public static synchronized void sendStdMsgBoxDsUI(StdMsgBoxDsBean stdMsgBoxDsBean) {
        sendParcelable(stdMsgBoxDsBean, MSG_SEND2UI_MSGBOXDS);
    }

    public static synchronized void sendWheelBrowUI(WheelBrowBean wheelBrowBean) {
        sendParcelable(wheelBrowBean, MSG_SEND2UI_WHEEL_BROW);
    }


    public static synchronized void sendFuelLevelUI(FuelLevelBean fuelLevelBean) {
        sendParcelable(fuelLevelBean, MSG_SEND2UI_FUEL_LEVEL);
    }


    public static synchronized void sendHidMenuUI(HidMenuBean hidMenuBean) {
        sendParcelable(hidMenuBean, MSG_SEND2UI_HIDMENU);
    }

    public static synchronized void sendHiddenUI(HiddenBean hiddenBean) {
        sendParcelable(hiddenBean, MSG_SEND2UI_HIDDEN);
    }

    public static synchronized void sendMinInputUI(MiniInputBean miniInputBean) {
        sendParcelable(miniInputBean, MSG_SEND2UI_MINIINPUT);
    }

    public static synchronized void sendStdMsgBoxPbUI(StdMsgBoxPbBean stdMsgBoxPbBean) {
        // Code 192 is both MSG_SEND2UI_MSGBOXPB and MSG_SEND2UI_MAX.
        sendParcelable(stdMsgBoxPbBean, MSG_SEND2UI_MSGBOXPB);
    }

    public static synchronized void sendToastUI(DiagnoseToastBean toastBean) {
        sendParcelable(toastBean, MSG_SEND2UI_TOAST);
    }

    public static synchronized void sendNastfVspUI(NastfVspBean nastfVspBean) {
        sendParcelable(nastfVspBean, MSG_SEND2UI_NASTF_VSP);
    }

    /**
     * Asks the UI which NASTF show type the function needs; the UI answers with action
     * "returnFunctionType" of CArtiNastfVsp.
     */
    public static synchronized void sendNastfFunctionsType(int functionsType) {
        // msg.what is never set and stays at its default 0, so the receiver has to read "TYPE"
        // from the Bundle.
        final Message msg = new Message();
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_SEND_ARTI_NASTF_FUNCTIONS_TYPE);
        // The plain int travels inline; no shared memory is used for this message.
        bundle.putInt("functionsType", functionsType);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    public static synchronized void sendFloatMini(FloatMiniBean obdFloatMini) {
        // Code 129 for the floating mini view, sent through shared memory like the other UI beans.
        sendParcelable(obdFloatMini, MSG_SEND2UI_FLOATMINI);
    }

    /*通过共享内存传递Parcelable，消息中只带UUID*/
    private static synchronized void sendParcelable(Parcelable parcelable, final int type) {
        // A fresh random UUID names both the memory region and the lookup key the receiver will
        // use.
        final String uuid = UUID.randomUUID().toString();
        // The region is registered before the message goes out, so it already exists when the
        // receiver looks up the UUID.
        writeMemory(uuid, parcelable);
        final Message msg = new Message();
        msg.what = type;
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        // Only the UUID string is placed in the Bundle; writeMemory swallows its own errors, so
        // this message is sent even when nothing was registered under the UUID.
        bundle.putString("UUID", uuid);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    /**
     * Parcels the bean to bytes, copies them into an ashmem-backed MemoryFile of exactly that
     * length, and hands a duplicated descriptor to MemoryManagerNative together with the UUID and
     * byte count.
     */
    private static synchronized String writeMemory(String uuid, Parcelable parcelable) {
        try {
            byte[] data = ParcelUtils.parcelableToBytes(parcelable);
            // The region is sized to the parceled bytes; a 4096-byte parcel gives a 4096-byte
            // region.
            MemoryFile memoryFile = new MemoryFile(uuid, data.length);
            try {
                // Writes the whole buffer from source offset 0 to region offset 0.
                memoryFile.writeBytes(data, 0, 0, data.length);
                // MemoryFile exposes no public getter for its descriptor, so the method is looked
                // up by name through reflection.
                Method method = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
                FileDescriptor fileDescriptor = (FileDescriptor) method.invoke(memoryFile);
                // dup creates an independent descriptor, so the region stays reachable after the
                // MemoryFile below is closed.
                ParcelFileDescriptor pfd = ParcelFileDescriptor.dup(fileDescriptor);
                // The manager receives the descriptor, the UUID key and the length the receiver
                // needs for its read.
                MemoryManagerNative.getMemoryFileManager().setFile(pfd, uuid, data.length);
            } finally {
                // Closing in finally releases this side's handle even when registration throws;
                // the dup'd descriptor keeps the data alive.
                memoryFile.close();
            }
        } catch (Exception e) {
            // Failures from parceling, reflection or registration are logged with the bean's class
            // name and not rethrown.
            LLog.w("bcf", String.format("写入内存空间失败: uuid=%s, parcelable=%s, exception=%s, message=%s",
                    uuid,
                    parcelable != null ? parcelable.getClass().getSimpleName() : "null",
                    e.getClass().getSimpleName(),
                    e.getMessage()));
            e.printStackTrace();
        }
        // Always returns "", and no caller in this class uses the result.
        return "";
    }

    public static synchronized void sendUI(final String uicam, final int type) {
        // msg.what is not set; the receiver reads TYPE from the Bundle.
        final Message msg = new Message();
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        // The string payload travels under "UI"; sendData below differs only in using the key
        // "DATA".
        bundle.putString("UI", uicam);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    public static synchronized void sendData(final String data, final int type) {
        final Message msg = new Message();
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        // Same layout as sendUI except for the payload key.
        bundle.putString("DATA", data);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    /**
     * Shared by putSendBtCmd and putSendBleCmd; type decides BT versus BLE on the receiving side.
     */
    public static synchronized void sendBTCmd(final byte[] cmd, final int type, final long pgn) {
        final Message msg = new Message();
        final Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putByteArray("CMD", cmd);
        // The pgn argument travels under the key "TIME".
        bundle.putLong("TIME", pgn);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    /**
     * Every message in this class ends here; being static synchronized, all sends share the class
     * lock and go out one at a time.
     */
    private static synchronized void sendRemoteMsg(final Message msg) {
        try {
            // A null messenger means getInstance(Messenger) never ran or was given null.
            if (mMessenger != null) {
                mMessenger.send(msg);
            } else {
                LLog.e("bcf", "bcf，无法发送消息");
                Intent stop_diagnose_intent = new Intent("STOP_DIAGNOSE_SERVICE");
                DiagnoseService.mContext.sendBroadcast(stop_diagnose_intent);
                mService.stopSelf();
            }
        } catch (final RemoteException e) {
            LLog.e("bcf", String.format("向UI层发送数据失败: RemoteException类型=%s, message=%s, messenger=%s",
                    e.getClass().getSimpleName(),
                    e.getMessage() != null ? e.getMessage() : "null",
                    mMessenger != null ? "有效" : "null"));
            e.printStackTrace();
            //Service destruction
            Intent stop_diagnose_intent = new Intent("STOP_DIAGNOSE_SERVICE");
            DiagnoseService.mContext.sendBroadcast(stop_diagnose_intent);
            mService.stopSelf();
            // After stopping the service the whole process is killed; System.exit is the fallback
            // in case the kill returns.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /*车型列表*/
    public void setVehicle(String[] vehicles) {
        LLogNoWrite.w("bcf", "Diagnose---setVehicle--MSG_AUTONVIN_LIST111--");
        // The shared static list is cleared before refilling, so entries from an earlier call
        // never leak into this one.
        vehicle.clear();
        // A null or empty array still sends a message, carrying an empty list.
        if (vehicles != null && vehicles.length > 0) {
            for (int i = 0; i < vehicles.length; ++i) {
                vehicle.add(vehicles[i]);
            }
        }
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_AUTONVIN_LIST);
        // The same static list object is passed on every call, since it is refilled in place each
        // time.
        bundle.putStringArrayList("AUTOVIN_LIST", vehicle);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }


    public void setVehicleEx(String[] vin, String[] pinName, String[] pinIndex) {
        // Arrays.asList needs a non-null array, so all three arguments must be non-null or this
        // throws before anything is sent.
        ArrayList<String> vinList = new ArrayList<String>(Arrays.asList(vin));
        ArrayList<String> pinNameList = new ArrayList<String>(Arrays.asList(pinName));
        ArrayList<String> pinCodeList = new ArrayList<String>(Arrays.asList(pinIndex));
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_AUTONVIN_LIST);
        // The flag tells the receiver that the name and soft-code lists accompany the VIN list,
        // while both forms share MSG_AUTONVIN_LIST.
        bundle.putBoolean("AUTOVIN_NEW_METHOD", true);
        bundle.putStringArrayList("AUTOVIN_LIST", vinList);
        bundle.putStringArrayList("AUTOVIN_NAME", pinNameList);
        // The three lists are sent as given, with no check that their lengths match.
        bundle.putStringArrayList("AUTOVIN_SOFTCODE", pinCodeList);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    /**
     * 历史车型信息
     */
    public void setHistoryRecord(String info) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_SEND_GLOBAL_SETHISTORYRECORD);
        // The record string is passed through unchanged under "STR_RECORD".
        bundle.putString("STR_RECORD", info);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }


    public void setHistoryDtcItem(stDtcReportItemEx item) {
        try {
            // The whole conversion runs inside the try, so a null item or null vctNode is logged
            // and nothing is sent.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", MSG_SEND_GLOBAL_SETHISTORYDTCITEM);
            DTCInfoBean dtcInfoBean = new DTCInfoBean();
            // An empty or null ID becomes "", while the name is copied as given.
            dtcInfoBean.setSystemId(TextUtils.isEmpty(item.strID) ? "" : item.strID);
            dtcInfoBean.setSystemName(item.strName);
            List<DTCInfoBean.DTCBean> dtcBeanList = new ArrayList<>();
            // Each native node maps to one DTCBean in order; an item with 2 nodes yields a list of
            // 2.
            for (int i = 0; i < item.vctNode.length; i++) {
                DTCInfoBean.DTCBean dtcBean = new DTCInfoBean.DTCBean();
                stDtcNodeEx node = item.vctNode[i];
                dtcBean.setDTCCode(node.strCode);
                dtcBean.setDTCDescribe(node.strDescription);
                dtcBean.setDTCStateStr(node.strStatus);
                dtcBean.setDTCStateType(node.uStatus);
                dtcBeanList.add(dtcBean);
            }
            dtcInfoBean.setDtcBeanList(dtcBeanList);
            // The bean travels as JSON text produced by the Gson helper, not as a Parcelable.
            bundle.putString("DTC_REPORT_ITEM", GsonUtils.toJson(dtcInfoBean));
            msg.setData(bundle);
            sendRemoteMsg(msg);
        } catch (Exception e) {
            LLog.e(TAG, "历史故障码异常：" + e.getMessage());
        }
    }

    public void setHistoryMileage(String mileage, String milOnMileage) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_SEND_GLOBAL_SET_HISTORY_MILEAGE);
        // Both mileage strings are passed through unchanged, under separate keys.
        bundle.putString("STR_MILEAGE", mileage);
        bundle.putString("STR_MIL_ON_MILEAGE", milOnMileage);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    public void setCurVehSupport(int type) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_SEND_GLOBAL_SET_CUR_VEH_SUPPORT);
        // The support type travels as a plain int under "CUR_VEH_SUPPORT".
        bundle.putInt("CUR_VEH_SUPPORT", type);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    public void setHistoryMMY(String mark, String model, String year) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_SEND_GLOBAL_SET_HISTORY_MMY);
        // The mark argument is stored under "STR_MAKE", while setAdasMMYS stores the same kind of
        // argument under "STR_MARK".
        bundle.putString("STR_MAKE", mark);
        bundle.putString("STR_MODEL", model);
        bundle.putString("STR_YEAR", year);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    public void setHistoryEngine(String info, String subtype) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_SEND_GLOBAL_SET_HISTORY_ENGINE);
        // The engine info and subtype strings travel under "STR_INFO" and "STR_SUBTYPE".
        bundle.putString("STR_INFO", info);
        bundle.putString("STR_SUBTYPE", subtype);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    public void setEventTracking(int eventId, stTrackingItem[] trackingItems) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_SEND_GLOBAL_SET_EVENT_TRACKING);
        bundle.putInt("EVENT_ID", eventId);
        // trackingItems must be non-null; an empty array sends "" for TRACKING_ITEM instead of
        // "{}".
        if (trackingItems.length > 0) {
            Map<String, String> itemMap = new HashMap<>();
            for (int i = 0; i < trackingItems.length; ++i) {
                stTrackingItem item = trackingItems[i];
                // Keys are the eType as a decimal string, so a repeated eType keeps only the last
                // value, e.g. two items of type 3 leave one "3" entry.
                itemMap.put(String.valueOf(item.eType), item.strValue);
            }
            String jsonStr = GsonUtils.toJson(itemMap);
            bundle.putString("TRACKING_ITEM", jsonStr);
        } else {
            bundle.putString("TRACKING_ITEM", "");
        }
        // 只取日志文件名，以逗号分隔
        StringBuilder logFileNameBuffer = new StringBuilder();
        // Log paths come from the native layer at send time, not from the caller.
        String[] logFileName = StdComm.GetLogPath();
        for (int i = 0; i < logFileName.length; ++i) {
            String logFile = logFileName[i];
            // Keeps the text after the last '/'; with no '/' lastIndexOf gives -1, so +1 = 0 and
            // the whole string is kept.
            logFile = logFile.substring(logFile.lastIndexOf("/") + 1);
            // Commas go between names only: ["/a/x.log","/b/y.log"] yields "x.log,y.log", and an
            // empty array yields "".
            if (i == logFileName.length - 1) {
                logFileNameBuffer.append(logFile);
            } else {
                logFileNameBuffer.append(logFile).append(",");
            }
        }
        bundle.putString("LOG_PATH", logFileNameBuffer.toString());
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    public void setAdasMMYS(String mark, String model, String year, String sys) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MSG_SEND_GLOBAL_SET_ADAS_MMYS);
        // Four strings travel under their own keys, with the mark under "STR_MARK".
        bundle.putString("STR_MARK", mark);
        bundle.putString("STR_MODEL", model);
        bundle.putString("STR_YEAR", year);
        bundle.putString("STR_SYS", sys);
        msg.setData(bundle);
        sendRemoteMsg(msg);
    }

    public static Diagnose getInstance() {
        // Returns null until getInstance(Messenger) has run once.
        return instance;
    }

    /**
     * Created lazily by getInstance(Messenger) and never reset by this class.
     */
    private static Diagnose instance;

    public static Diagnose getInstance(Messenger msg) {
        // Not synchronized; later calls return the existing instance and ignore their messenger,
        // so the messenger from the first call stays in use.
        if (instance == null) {
            instance = new Diagnose(msg);
        }
        return instance;
    }

    /**
     * The service is read only by sendRemoteMsg's failure branches, which call stopSelf on it.
     */
    public void setService(Service service) {
        mService = service;
    }
}

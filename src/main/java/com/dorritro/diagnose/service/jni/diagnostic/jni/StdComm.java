/*
 * Static callbacks native diagnostic code uses to reach the vehicle interface and the app. Classic
 * Bluetooth frames go out and in through Diagnose's send and receive calls, and the TProg BLE link
 * uses its own pair. Status and device-information reports become JSON strings passed to
 * Diagnose.sendUI with a numeric channel. Version, VIN, vehicle and path getters read Constants or
 * the app context. Received classic frames also pass through a cache of the last five, which
 * CloseDevice dumps to the log. No method here opens a link; the open calls only report connection
 * flags held in Constants.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.StringUtils;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.module.DiagnoseService;
import com.dorritro.diagnose.module.utils.BytesAnalyzeUtils;
import com.dorritro.diagnose.module.utils.VciInitUtils;

import java.util.LinkedList;

public class StdComm {

    // 定义一个固定容量大小的队列
    private static final LinkedList<byte[]> cacheList = new LinkedList<>();

    /**
     * Limit checked by addCmd; with 5, the cache keeps the five most recent received frames.
     */
    private static int MAX_CACHE_SIZE = 5;

    /**
     * 向队列中添加一个元素
     *
     * @param cmd 单个命令数据
     */
    public synchronized static void addCmd(byte[] cmd) {
        // Null and empty frames are dropped, so the cache only holds frames with data.
        if (null == cmd) {
            return;
        }
        if (0 == cmd.length) {
            return;
        }
        // With five frames cached, a sixth removes the oldest and is appended at the end, keeping
        // arrival order.
        if (cacheList.size() >= MAX_CACHE_SIZE) {
            // 如果达到最大容量，则移除队列头部元素
            cacheList.removeFirst();
        }
        cacheList.addLast(cmd); // 将新元素添加到尾部
    }

    public static void Init() {
        LLog.e("bcf", "STD COMM Init");
    }

    /**
     * The status reaches the UI on channel 2 and is also recorded in VciInitUtils.
     */
    public static void VciStatus(int status, int volt) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("clazz", "VciStatus");
        jsonObject.put("VciStatus", status);
        jsonObject.put("BatteryVolt", volt);
        Diagnose.getInstance().sendUI(jsonObject.toJSONString(), 2);
        VciInitUtils.getInstance().setVciConnectStatus(status);
    }

    public static void TProgStatus(int status, int volt) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("clazz", "TProgStatus");
        jsonObject.put("ProgStatus", status);
        jsonObject.put("Reserved", volt);
        Diagnose.getInstance().sendUI(jsonObject.toJSONString(), 6);

        // The TDARTS flag becomes true only when status is exactly 1; any other value clears it.
        Constants.isTDARTSConnectDevice = (status == 1);
    }

    public static String GetApkName() {
        return DiagnoseService.mContext.getPackageName();
    }

    /**
     * Nothing is opened here; the result is the classic Bluetooth connection flag as it stands.
     */
    public static boolean OpenDevice() {
        LLog.w("TDBT", "OpenDevice时获取当前蓝牙连接状态: " + Constants.isBTBlueConnectDevice);
        return Constants.isBTBlueConnectDevice;
    }


    public static boolean CloseDevice() {
        LLog.e("TDBT", "=======================SO通知关闭蓝牙连接=========================");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("clazz", "CloseDevice");
        Diagnose diagnose = Diagnose.getInstance();
        // The close request goes to the UI on channel 4. This method always returns true.
        diagnose.sendUI(jsonObject.toJSONString(), 4);
        // 调用该命令表示蓝牙断开,打印蓝牙缓存里面的数据
        try {
            // The loop does not hold the lock addCmd uses, so a frame added meanwhile can raise
            // ConcurrentModificationException. The catch turns that into a log line.
            for (byte[] cmd : cacheList) {
                LLog.d("ble_bcf_data", "发送的缓存蓝牙数据内容：" + StringUtils.toHex(cmd));
            }
        } catch (Exception ex) {
            LLog.e("TDBT", "缓存打印异常：" + ex.getMessage());
        }
        return true;
    }

    public static int SendToDevice(byte[] data) {
        Diagnose diagnose = Diagnose.getInstance();
        // Queued with the current time; the method returns 0 whatever happens to the frame.
        diagnose.putSendBtCmd(data, System.currentTimeMillis());
        return 0;
    }

    public static byte[] ReceiveFromDevice() {
        Diagnose diagnose = Diagnose.getInstance();
        byte[] recBtCmd = diagnose.getRecBtCmd();
        try {
            // The frame is cached before being returned. A null or empty frame is skipped by
            // addCmd but still returned to the caller.
            addCmd(recBtCmd);
        } catch (Exception ex) {
            LLog.e("lenkor_app", "添加蓝牙缓存失败: " + ex.getMessage());
        }
        return recBtCmd;
    }

    public static String GetDiagVer() {
        LLog.e("lenkor_app", "StdComm GetDiagVer: " + Constants.mDiagVersion);
        return Constants.mDiagVersion;
    }

    public static String GetVIN() {
        LLog.e("lenkor_app", "StdComm GetVIN: " + Constants.mVin);
        return Constants.mVin;
    }

    public static String GetVehInfo() {
        LLog.e("lenkor_app", "StdComm getVehInfo: " + Constants.mVehInfo);

        return Constants.mVehInfo;
    }

    public static int GetApkVersion() {
        int version = Constants.mAppVersion;
        // Without a context, the value in Constants.mAppVersion is used. Otherwise the version
        // name is turned into an integer by BytesAnalyzeUtils.
        if (DiagnoseService.mContext != null) {
          String name=  com.dorritro.framework.AppUtil.getVersionName(DiagnoseService.mContext);
          version = BytesAnalyzeUtils.INSTANCE.getVersionInt(name);
        }
        LLog.e("lenkor_app", "GetApkVersion: " + version);
        return version;
    }

    public static String GetApkVersionString() {
        String appVersionString = Constants.mAppVersionString;
        // The app's version name replaces the Constants value whenever a context exists.
        if (DiagnoseService.mContext != null) {
            appVersionString =   com.dorritro.framework.AppUtil.getVersionName(DiagnoseService.mContext);
        }
        LLog.e("lenkor_app", "GetApkVersionString:" + appVersionString);
        return appVersionString;
    }

    public static boolean TProgBtOpen() {
        // Only reports the BLE connection flag; it opens nothing.
        return Constants.isBLEConnectDevice;
    }


    public static boolean TProgBtClose() {
        LLog.w("TDBT", "TProgBtClose时获取当前TProg蓝牙连接状态: " + Constants.isBLEConnectDevice);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("clazz", "CloseBLEDevice");
        // The close request goes to the UI on channel 8, and true is returned regardless.
        Diagnose.getInstance().sendUI(jsonObject.toJSONString(), 8);
        return true;
    }

    public static int TProgBtSend(byte[] data) {
        Diagnose.getInstance().putSendBleCmd(data, System.currentTimeMillis());
        return 0;
    }

    public static byte[] TProgBtReceive() {
        return Diagnose.getInstance().getRecBleCmd();
    }

    public static void VciInformation(String sglSn, String sglReg, String sglMcu, String sglBt) {
        LLog.e("lenkor_app", "VCI的序列号: " + sglSn
                + ", VCI的注册码:" + sglReg
                + ", VCI的MCU的ID:" + sglMcu
                + ", 蓝牙版本号:" + sglBt);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("strSn", sglSn);
        jsonObject.put("strCode", sglReg);
        jsonObject.put("strMcuId", sglMcu);
        jsonObject.put("strBtVer", sglBt);

        // The serial is stored in Constants before the JSON goes out on channel 13.
        Constants.vciSn = sglSn;
        Diagnose.getInstance().sendUI(jsonObject.toJSONString(), 13);

    }

    public static String GetApkDataPath() {
        LLog.e("lenkor_app", "GetApkDataPath FolderUtil文件名称--" + FolderUtil.getFileName());
        // The SN path is joined directly onto the database path with no separator added here.
        String path = FolderUtil.getDataBasePath() + Constants.SN_PATH;
        LLog.e("lenkor_app", "GetApkDataPath--FolderUtil:" + path);

        return path;
    }

    /**
     * Only logs the values; nothing is stored or sent to the UI.
     */
    public static void TDartsSysInfo(String sglSn, String sglReg, String sglMcu) {
        LLog.e("lenkor_app", "TDarts的序列号:" + sglSn
                + ",TDarts的注册码:" + sglReg
                + ",TDarts的唯一ID:" + sglMcu);

    }

    public static void TProgInformation(String sglSn, String sglReg, String sglMcu) {
        LLog.e("lenkor_app", "TDarts的序列号:" + sglSn
                + ",TDarts的注册码:" + sglReg
                + ",TDarts的唯一ID:" + sglMcu);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("strSn", sglSn);
        jsonObject.put("strCode", sglReg);
        jsonObject.put("strMcuId", sglMcu);
        // Carries the same three fields as TDartsSysInfo but sends them on channel 17.
        Diagnose.getInstance().sendUI(jsonObject.toJSONString(), 17);

    }

    public static String GetStdShowVersion() {
        String version = com.dorritro.commons.util.IniUtil.getStdShowVersion(DiagnoseService.mContext);
        LLog.e("lenkor_app", "GetStdShowversion :" + version);
        return version;
    }

    /**
     * @return 仅仅包含了版本号信息的Diag版本信息
     */
    public static String GetDiagMainVer() {
        LLog.e("lenkor_app", "mDiagMainVersion :" + Constants.mDiagMainVersion);

        return Constants.mDiagMainVersion;
    }

    public static String GetApkNativeLibPath() {
        LLog.d("lenkor_app", "GetApkNativeLibPath:" + Constants.native_path);

        return Constants.native_path;
    }


}

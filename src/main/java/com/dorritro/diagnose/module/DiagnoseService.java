/*
 * Runs vehicle diagnostics in its own service process. It loads native communication libraries and
 * serves a binder through which the host app pushes UI replies, Bluetooth and BLE bytes, firmware
 * commands and settings; answers go back through a Messenger. JSON from sendUiCmd goes either to
 * processFirmwareCmd, which calls StdComm, battery or loader and replies with a Message whose
 * "TYPE" int names the reply, or to processBackCmd, which stores the user's answer in static
 * fields of a CArti* or StdShow class and then calls its unLock. State is shared through static
 * fields of Constants, CArtiGlobal and this class, so initDiagnoseWithLanguage or
 * initFirmwareUpdate must install the Messenger before anything replies.
 */
package com.dorritro.diagnose.module;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.bluetooth.module.HexUtil;
import com.dorritro.commons.util.DiagnoseEventBusBean;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.IniUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.ashmem.MemoryManagerNative;
import com.dorritro.diagnose.ashmem.RemoteService;
import com.dorritro.diagnose.module.bean.CarPathBean;
import com.dorritro.diagnose.module.bean.DiagnoseCarInfoBean;
import com.dorritro.diagnose.module.bean.DiagnoseCarVinBean;
import com.dorritro.diagnose.module.utils.DiagnoseMaskTool;
import com.dorritro.diagnose.module.utils.SoCopyUtil;
import com.dorritro.diagnose.module.utils.VciInitUtils;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaSendSaveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.VehAutoAuthBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.ActiveControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.FileDialogControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.HiddenController;
import com.dorritro.diagnose.service.jni.diagnostic.controler.InputControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.ListControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.LiveDataControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.MenuControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.MiniInputController;
import com.dorritro.diagnose.service.jni.diagnostic.controler.MiniMsgBoxController;
import com.dorritro.diagnose.service.jni.diagnostic.controler.MsgBoxControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.SystemNewController;
import com.dorritro.diagnose.service.jni.diagnostic.controler.TroubleControler;
import com.dorritro.diagnose.service.jni.diagnostic.controler.VehAutoAuthController;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CAppProduct;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiActive;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiCoilReader;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiEcuInfo;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiFileDialog;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiFloatMini;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiFreeze;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiFreqWave;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiFuelLevel;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiGlobal;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiHidMenu;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiHidden;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiInput;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiList;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiLiveData;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiMenu;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiMiniInput;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiMiniMsgBox;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiMsgBox;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiNastfVsp;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiObdReview;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiPicture;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiPopup;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiReport;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiSystem;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiTrouble;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiWeb;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiWheelBrow;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CIotRequest;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CSoftMall;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CVehAutoAuth;
import com.dorritro.diagnose.service.jni.diagnostic.so.StdComm;
import com.dorritro.diagnose.service.jni.diagnostic.so.StdShow;
import com.dorritro.diagnose.service.jni.diagnostic.so.battery;
import com.dorritro.diagnose.service.jni.diagnostic.so.loader;
import com.dorritro.diagnose.tool.DiagnoseHiddenBackupTool;
import com.dorritro.diagnose.tool.DiagnoseHiddenTool;
import com.dorritro.framework.ZipUtils;
import com.dorritro.logger.LoggerConfig;

import java.io.File;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import xcrash.XCrash;

/**
 * 车型诊断 Service
 */
public class DiagnoseService extends Service {

    /**
     * Tag for this service's log lines; onBind also embeds it in the message it prints before the
     * per-process log file tag is set.
     */
    private static final String TAG = "diagnose_service_log";


    //服务进程上下文
    public static Context mContext = null;                //服务进程上下文

    /**
     * Reply channel to the bound client. It is static and assigned only while still null, so the
     * first initDiagnoseWithLanguage or initFirmwareUpdate call fixes it for the life of the
     * process and later Messenger arguments are ignored. sendMsg dereferences it without a check,
     * so every reply path depends on that first init having run.
     */
    private static Messenger mMessenger;                  //服务进程和本地进程的消息队列

    /**
     * Directory holding the loaded libraries, ending in "/libs/". It stays null until
     * initDiagnoseWithLanguage finishes, so setSoLogWriteInfo computes the same getDir("platform")
     * path itself when a crash is reported earlier than that.
     */
    private String mSoPath;                               //so库目录


    /**
     * Vehicle path from the DiagActionBean of the latest initDiagnoseWithLanguage call; public and
     * static so other classes in this process can read it, and it is also passed to
     * SoCopyUtil.loadDiagnoseSo.
     */
    public static String mDiagVehiclePath;

    /**
     * Vehicle name and user data path, both copied from the same DiagActionBean as
     * mDiagVehiclePath and overwritten on every initDiagnoseWithLanguage call.
     */
    public static String mDiagVehicleName;
    public static String mUserDataPath;
    /**
     * The three values from the latest COPY_LIBS_FINISH broadcast, read only by artiDiag. They
     * stay null until that broadcast arrives, and a later broadcast replaces all three together.
     */
    private String  mOriginal_path;
    private String mCar_name;
    private String mDir_so;
    /**
     * Holds the USB connection whose file descriptor was handed to StdComm.SetVciUsbFd. Keeping
     * the reference keeps that connection open; the SetVciUsbFd command closes the previous one
     * only after the new descriptor has been passed on.
     */
    private UsbDeviceConnection mUsbDeviceConnection;


    static {
        //加载libc++_shared.so动态库
        System.loadLibrary("c++_shared");
        //加载loader.so动态库
        System.loadLibrary("loader");
    }

    /**
     * Called for each bind. It reads the DIAGS_LOG_FILE_TAG extra and applies it through
     * LoggerConfig before returning, so log files written by this process carry the caller's tag.
     * A missing extra passes null to setFileTag.
     */
    @Override
    public IBinder onBind(Intent intent) {
        //日志文件标签，用于区分各进程的日志文件
        String fileTag = intent.getStringExtra("DIAGS_LOG_FILE_TAG");
        LLogNoWrite.w("bcf", TAG + "--onBind--setFileTag--fileTag=" + fileTag);
        //设置文件标签名
        LoggerConfig.setFileTag(fileTag);
        // Every bind receives the same stub instance, so all clients share one set of handlers and
        // one Messenger.
        return mIDiagnoseInterface;
    }

    /**
     * Startup order: mContext is published first because getNativePath and, later, the binder
     * handlers use it. The receiver is registered before any COPY_LIBS broadcast can matter, the
     * RemoteService bind is started, and the native library directory is stored in Constants.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Static reference to this service. Binder handlers such as initDiagnoseWithLanguage,
        // unloadLibs and loadSo call getDir through it, so it must be set before any binder call
        // arrives.
        mContext = DiagnoseService.this;

        //注册接收器
        registerBroadcastReceiver();

        // The bind completes asynchronously. MemoryManagerNative only receives the RemoteService
        // binder later, in onServiceConnected, not when onCreate returns.
        bindService(new Intent(this, RemoteService.class), connection, Context.BIND_AUTO_CREATE);

        // Constants.native_path becomes the app's nativeLibraryDir, or an empty string when the
        // package lookup fails inside getNativePath.
        Constants.native_path = getNativePath(mContext, mContext.getPackageName());
    }

    /**
     * Crash capture is installed here, the earliest point with a usable Context in a service's
     * lifecycle, so Java, ANR and native crashes raised during onCreate are also recorded. Logs go
     * to FolderUtil.getSoLogPath(), capped at 100 files per kind.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        //设置libs so崩溃日志存放目录
        String soLogPath = FolderUtil.getSoLogPath();
        XCrash.InitParameters initParameters = new XCrash.InitParameters()
                .setLogDir(soLogPath)
                .setAnrLogCountMax(100)
                .setNativeLogCountMax(100)
                .setJavaLogCountMax(100);

        // The Java, ANR and native callbacks are identical: each passes its first argument to
        // setSoLogWriteInfo, which appends the device serial number and library versions to that
        // crash log file.
        initParameters.setJavaCallback((s, s1) ->
                setSoLogWriteInfo(s));
        initParameters.setAnrCallback((s, s1) ->
                setSoLogWriteInfo(s));
        initParameters.setNativeCallback((s, s1) ->
                setSoLogWriteInfo(s));

        // XCrash.init must run after super.attachBaseContext, since it is given this service as
        // its Context.
        XCrash.init(this, initParameters);
    }

    /**
     * Appends three lines to the crash log at the given path: SN, vehicle version and the public
     * library version. The last is read by IniUtil from the library directory under the "PublicSW"
     * key. The final true argument means append, so the crash report already in the file is kept.
     */
    private void setSoLogWriteInfo(String path) {
        // Fallback path for crashes that happen before initDiagnoseWithLanguage has set mSoPath;
        // it is built exactly as that method builds it later.
        String soPath = mSoPath != null ? mSoPath : getDir("platform", Context.MODE_PRIVATE).getAbsolutePath() + "/libs/";
        // replace removes every "V", not only a leading one; for example "V1.2.3" becomes "1.2.3"
        // and "V2V" becomes "2".
        String publicVersion = IniUtil.getVersion(new File(soPath).getPath(), "PublicSW").replace("V", "");
        FileIOUtils.writeFileFromString(path, "SN:" + Constants.vciSn
                + "\n" + "车型版本:" + Constants.mDiagVersion
                + "\n" + "公共库版本:" + publicVersion, true);
    }

    /**
     * Teardown stops the foreground state and unregisters the copy-result receiver, then ends the
     * whole process. The static fields and native libraries therefore do not outlive the service.
     */
    @Override
    public void onDestroy() {
        stopForeground(true);
        unregisterReceiver(mReceiver);
        //自杀进程
        Process.killProcess(Process.myPid());
        System.exit(0);
        super.onDestroy();
    }


    /**
     * 远程binder
     */
    ServiceConnection connection = new ServiceConnection() {
        // Passes the RemoteService binder to MemoryManagerNative as soon as the bind completes. A
        // disconnect is not handled here, so MemoryManagerNative keeps whatever binder it was last
        // given.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MemoryManagerNative.connectBinder(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

    };

    /**
     * 注册广播接收器
     */
    private void registerBroadcastReceiver() {

        // Filters only the two results of the library copy step; mReceiver turns each into a
        // Messenger reply.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("COPY_LIBS_FINISH_ERROR");
        myIntentFilter.addAction("COPY_LIBS_FINISH");
        // From API 26 on, the overload that takes flags is used with RECEIVER_NOT_EXPORTED; older
        // versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(mReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, myIntentFilter);
        }
    }

    /**
     * 广播接收器
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        // Forwards library copy results to the client. A failure becomes a Message with TYPE 16. A
        // success first saves original_path, car_name and dir_so for a later artiDiag call and
        // then sends TYPE 20. Both replies go through sendMsg, so they require the Messenger
        // already installed by an init call.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("COPY_LIBS_FINISH_ERROR".equals(action)) {
                LLog.e(TAG, "通知拷贝失败 MSG_COPY_LIBS_ERROR");
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 16);
                message.setData(bundle);
                sendMsg(message);
            } else if ("COPY_LIBS_FINISH".equals(action)) {
                LLog.e(TAG, "original_path :" + intent.getStringExtra("original_path"));
                LLog.e(TAG, "car_name :" + intent.getStringExtra("car_name"));
                LLog.e(TAG, "dir_so :" + intent.getStringExtra("dir_so"));

                // The copy paths are saved before the TYPE 20 reply goes out, so a client that
                // reacts to that reply by calling artiDiag reads the new values.
                mOriginal_path = intent.getStringExtra("original_path");
                mCar_name =  intent.getStringExtra("car_name");
                mDir_so =  intent.getStringExtra("dir_so");

                LLog.e("wwq", "original_path :" + mOriginal_path);
                LLog.e("wwq", "car_name :" + mCar_name);
                LLog.e("wwq", "dir_so :" + mDir_so);

                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 20);
                message.setData(bundle);
                sendMsg(message);
            }
        }
    };


    /**
     * IDiagnoseAidlInterface
     */
    IDiagnoseAidlInterface.Stub mIDiagnoseInterface = new IDiagnoseAidlInterface.Stub() {
        //描述AIDL支持的数据类型和方法
        @Override
        public void sendUiCmd(String jsonData) throws RemoteException {
            // Entry point for JSON from the UI. Null or unparsable-to-null input is dropped
            // silently. Routing checks keys in a fixed order: "Firmware" first, then
            // "BTConnectState", then "BLEConnectState", and only then processBackCmd, which parses
            // the raw string again. A payload carrying both Firmware and a connect-state key is
            // handled as a firmware command only.
            JSONObject jsonObject = JSONObject.parseObject(jsonData);
            if (jsonObject == null) {
                return;
            }

             //固件升级指令单独处理
            if (jsonObject.containsKey("Firmware")) {
                processFirmwareCmd(jsonObject);
            } else {
                 // A Bluetooth state change updates the shared flag. Only a transition to
                 // connected (true) calls cleanRecBtCmd on the Diagnose singleton; false only
                 // records the state. The BLE branch below follows the same rule with
                 // cleanRecBleCmd.
                 if(jsonObject.containsKey("BTConnectState")){
                     Constants.isBTBlueConnectDevice = jsonObject.getBoolean("BTConnectState");
                     if (Constants.isBTBlueConnectDevice){
                         Diagnose.getInstance().cleanRecBtCmd();
                     }
                     LLog.w(TAG, "接收经典蓝牙状态通知: " +Constants.isBTBlueConnectDevice);
                 }else if (jsonObject.containsKey("BLEConnectState")){
                     Constants.isBLEConnectDevice = jsonObject.getBoolean("BLEConnectState");
                     if(Constants.isBLEConnectDevice){
                         Diagnose.getInstance().cleanRecBleCmd();
                     }
                     LLog.w(TAG, "接收BLE蓝牙状态通知: " +Constants.isBLEConnectDevice);
                 } else {
                     processBackCmd(jsonData);
                 }
            }
        }

        // Raw bytes from the tablet's classic Bluetooth link are queued on the Diagnose singleton
        // through putRecBtCmd. If getInstance yields null the bytes are dropped and only an error
        // is logged.
        @Override
        public void sendBtCmd(byte[] data) throws RemoteException {
            //处理平板发送的数据，更新到缓存队列中
            Diagnose diagnose = Diagnose.getInstance(mMessenger);
            if (diagnose != null) {
                diagnose.putRecBtCmd(data);
            } else {
                LLog.e(TAG, "DiagnoseService  diagnose对象空了无法发送指令了");
            }
        }


        // Same as sendBtCmd, for the BLE link through putRecBleCmd.
        @Override
        public void sendBleCmd(byte[] data) throws RemoteException {
            //处理平板发送的数据，更新到缓存队列中
            Diagnose diagnose = Diagnose.getInstance(mMessenger);
            if (diagnose != null) {
                diagnose.putRecBleCmd(data);
            } else {
                LLog.e(TAG, "DiagnoseService  diagnose对象空了无法发送指令了");
            }
        }

        // Records host type and entry type; productName is only logged. diagEntryType is a decimal
        // string parsed twice: once truncated to a long and once kept as a full BigInteger mask.
        // For example "5" gives 5L and mask 5. "18446744073709551617" (2^64 + 1) gives 1L, because
        // longValue keeps the low 64 bits, while the mask keeps the full value. Null or
        // non-numeric text sets both to zero.
        @Override
        public void init(int hostType, int productName, String diagEntryType) throws RemoteException {
            //诊断基础信息初始化
            LLog.w(TAG, "诊断基础信息初始化" +
                    "  hostType:" + hostType +
                    "  productName: " + productName +
                    "  entryType: " + diagEntryType);
            //当前产品类型
            CArtiGlobal.mHostType = hostType;
            try {
                CArtiGlobal.mDiagEntryType = new BigInteger(diagEntryType).longValue();
                CArtiGlobal.mDiagEntryTypeMask = new BigInteger(diagEntryType);
            } catch (Exception e) {
                CArtiGlobal.mDiagEntryType = 0X0000L;
                CArtiGlobal.mDiagEntryTypeMask = BigInteger.ZERO;
            }
        }

        // Starts a vehicle session. On the first call it installs the Messenger, creates the
        // Diagnose singleton and loads the core libraries; loadSo replies TYPE 14 with setInfo
        // when all three load. On later calls it sends that TYPE 14 reply directly. It then copies
        // the DiagActionBean fields into static settings, resets the not-supported state, loads
        // the vehicle library and records mSoPath. The bean fields are dereferenced without a
        // check, so jsonData must deserialize to a bean.
        @Override
        public void initDiagnoseWithLanguage(Messenger messenger, String sn, String jsonData, int unit) throws RemoteException {
            LLog.w(TAG, "车型诊断初始化   initDiagnose...");
            FolderUtil.setSnStr(sn);
            ConnectDiagService.DiagActionBean diagActionBean = GsonUtils.fromJson(jsonData, ConnectDiagService.DiagActionBean.class);

            // Only the first Messenger is kept; a later caller's messenger argument is ignored,
            // and that caller's TYPE 14 reply is sent through the Messenger already stored.
            if (mMessenger == null) {
                //受控端消息处理队列管理
                mMessenger = messenger;
                //诊断状态协议的处理
                Diagnose.getInstance(mMessenger);
                loadSo();
            } else {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putBoolean("setInfo", true);
                bundle.putInt("TYPE", 14);
                message.setData(bundle);
                sendMsg(message);
            }

            mDiagVehicleName = diagActionBean.name;
            mDiagVehiclePath = diagActionBean.path;
            mUserDataPath = diagActionBean.userDataPath;
            Constants.mDiagMainVersion = diagActionBean.mainCarVersion;
            Constants.mDiagVersion = diagActionBean.version;
            Constants.mSerialNumber = sn;
            Constants.DIANOSE_LANGUAGE = diagActionBean.language;
            // The unit code drives both the per-unit lookup map built by UnitUtils and the raw
            // unitType, so the two always describe the same unit system.
            Constants.mUnitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap(unit);
            Constants.unitType = unit;

            // Each new session starts with the vehicle-not-supported state reset to the
            // normal-support code.
            CArtiGlobal.curVehNotSupport = CArtiGlobal.eVehNotSupportType.VBST_SUPPORT_NORMAL.getCode();

              LLog.e(TAG, "SerialNumber: " + sn);
            LLog.e(TAG, "DiagVehiclePath: " + mDiagVehiclePath);
            LLog.e(TAG, "DiagVehiclesName: " + mDiagVehicleName);
            LLog.e(TAG, "mDiagMainVersion: " + diagActionBean.mainCarVersion);
            LLog.e(TAG, "DiagVersion: " + diagActionBean.version);
            LLog.e(TAG, "DiagLanguage: " + diagActionBean.language);
            LLog.e(TAG, "userDataPath: " + diagActionBean.userDataPath);
            LLog.e(TAG, "mUnitDBBeanHashMap=" + GsonUtils.toJson(Constants.mUnitDBBeanHashMap));

            // Runs after mDiagVehiclePath and mDiagVehicleName are assigned above, because it
            // receives their new values; swapping these steps would load the previous session's
            // vehicle library.
            SoCopyUtil.getInstance(mContext).loadDiagnoseSo(mDiagVehiclePath, mDiagVehicleName);

            // mSoPath is set last. Crash callbacks that run before this point use
            // setSoLogWriteInfo's fallback, which points to the same directory.
            String path = mContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
            mSoPath = path + "/libs/";
        }

        // Same first-time setup as initDiagnoseWithLanguage, without any vehicle fields. When a
        // Messenger already exists this call does nothing and sends no TYPE 14 reply.
        @Override
        public void initFirmwareUpdate(Messenger messenger) throws RemoteException {
            LLog.w(TAG, "固件升级初始化   initFirmwareUpdate...");

            if (mMessenger == null) {
                //受控端消息处理队列管理
                mMessenger = messenger;
                //诊断状态协议的处理
                Diagnose.getInstance(mMessenger);
                loadSo();
            }
        }

        // Replaces the native libraries from a zip archive. The path must name an existing regular
        // file ending in ".zip"; anything else is only logged. The order is fixed: unLoadSo first
        // unloads every file in libs and then deletes them, only then is the archive unpacked into
        // the emptied directory, and loadSo runs last. Any exception is printed and swallowed, so
        // a failed unzip leaves the libraries unloaded.
        @Override
        public void unloadLibs(String zipPath) throws RemoteException {
            File file = new File(zipPath);
            if (file.exists() && file.isFile() && file.getName().endsWith(".zip")) {
                try {
                    //1. 卸载当前运行的LIBS通讯库
                    LLog.w(TAG, "开始卸载当前运行的LIBS通讯库");
                    unLoadSo();
                    //2. 解压新的libs压缩包到libs目录
                    //解压文件的保存目录
                    String path = mContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
                    LLog.w(TAG, "开始解压新的LIBS通讯库到目标目录");
                    ZipUtils.unZip2Folder(zipPath, path + "/libs/", null);
                    //3. 从libs目录加载新的libs通讯库到内存
                    LLog.w(TAG, "开始加载新的LIBS通讯库到内存");
                    loadSo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LLog.w(TAG, "libs压缩包不合法，不进行动态库替换");
            }
        }

        // Stores the VIN for later diagnostic steps; the value is kept as given, including null.
        @Override
        public void setAutoVin(String vin) throws RemoteException {
            LLog.w(TAG, "诊断进程赋值vin: " + vin);
            Constants.mVin = vin;
        }

        // Applies one setting from the host, chosen by getWhat(). Codes 1 to 7 each set a single
        // value, 8 sets many at once, 9 sets the log file tag, and 1000 to 1003 carry vehicle
        // data. Unknown codes change nothing. Any exception, including a null bean from bad JSON,
        // is printed and ignored, so a failed update leaves earlier values in place.
        @Override
        public void setDiagnoseEventBusBeanJson(String diagnoseEventBusBeanJson) throws RemoteException {
            LLog.w(TAG, "setDiagnoseEventBusBeanJson--beanJson=" + diagnoseEventBusBeanJson);
            try {
                DiagnoseEventBusBean diagnoseEvent = GsonUtils.fromJson(diagnoseEventBusBeanJson, DiagnoseEventBusBean.class);
                switch (diagnoseEvent.getWhat()) {
                    case 1: {
                        Constants.DIANOSE_LANGUAGE = diagnoseEvent.getLanguage();
                        break;
                    }
                    case 2: {
                        Constants.SN_CONNECTION = diagnoseEvent.isSnConnection();
                        break;
                    }
                    case 3: {
                        Constants.ENTER_DIAGNOSE = diagnoseEvent.isDiagnose();
                        break;
                    }
                    // The mask arrives as a decimal string and is parsed separately from the plain
                    // entry type; an unparsable mask becomes zero while mDiagEntryType keeps its
                    // new value.
                    case 4: {
                        CArtiGlobal.mDiagEntryType = diagnoseEvent.getmDiagEntryType();
                        try {
                            CArtiGlobal.mDiagEntryTypeMask = new BigInteger(diagnoseEvent.getmDiagEntryTypeMask());
                        } catch (Exception e) {
                            CArtiGlobal.mDiagEntryTypeMask = BigInteger.ZERO;
                        }
                        break;
                    }
                    case 5: {
                        Constants.SN_PATH = diagnoseEvent.getSnPath();
                        break;
                    }
                    case 6: {
                        CArtiGlobal.mDiagMenuMask = diagnoseEvent.getDiagMenuMask();
                        break;
                    }
                    // The JSON is parsed as a list of CarPathBean only as a check; the parsed
                    // result is discarded. If parsing throws, the outer catch skips the assignment
                    // and mAllCarPath keeps its old value.
                    case 7: {
                        JSONArray.parseArray(diagnoseEvent.getJson(), CarPathBean.class);
                        CArtiGlobal.mAllCarPath = diagnoseEvent.getJson();
                        break;
                    }
                    // Bulk update that combines the diagnose flag, entry type and mask,
                    // hidden-menu mask, SN path, menu mask, OBD entry type, auto-VIN type, car
                    // path JSON, download type, network support and product masks. Each BigInteger
                    // mask falls back to zero on its own, so a bad hidden-menu mask does not undo
                    // the entry-type mask. Unlike code 7, the car path JSON is stored without a
                    // parse check.
                    case 8: {
                        LLog.w(TAG, "DiagnoseService setDiagnoseEventBusBeanJson--跨进程值 sn=" + diagnoseEvent.getSnPath()
                                + ", DiagEntryType=" + diagnoseEvent.getmDiagEntryType()
                                + ", DiagMenuMask=" + diagnoseEvent.getDiagMenuMask()
                                + ", DiagEntryTypeMask=" + diagnoseEvent.getmDiagEntryTypeMask()
                                + ", network_function_support=" + diagnoseEvent.getNetWorkFunctionSupport()
                                + ", currentProductFunctionMask=" + diagnoseEvent.getCurrentProductFunctionMask());

                        Constants.ENTER_DIAGNOSE = diagnoseEvent.isDiagnose();
                        CArtiGlobal.mDiagEntryType = diagnoseEvent.getmDiagEntryType();

                        try {
                            CArtiGlobal.mDiagEntryTypeMask = new BigInteger(diagnoseEvent.getmDiagEntryTypeMask());
                            LLog.w(TAG, "DiagnoseService 读取符合功能掩码的偏移位集合: " + DiagnoseMaskTool.getBitPositions(CArtiGlobal.mDiagEntryTypeMask));
                        } catch (Exception e) {
                            CArtiGlobal.mDiagEntryTypeMask = BigInteger.ZERO;
                        }

                        try {
                            CArtiGlobal.mDiagHiddenMenuMask = new BigInteger(diagnoseEvent.getDiagHiddenMenuMask());
                            LLog.w(TAG, "DiagnoseService 读取符合刷隐藏掩码的偏移位集合: " + DiagnoseMaskTool.getBitPositions(CArtiGlobal.mDiagHiddenMenuMask));
                        } catch (Exception e) {
                            CArtiGlobal.mDiagHiddenMenuMask = BigInteger.ZERO;
                        }

                        Constants.SN_PATH = diagnoseEvent.getSnPath();

                        CArtiGlobal.mDiagMenuMask = diagnoseEvent.getDiagMenuMask();
                        LLog.w(TAG, "跨进程值----读取OBD加载类型: " + diagnoseEvent.getObdEntryType());
                        CArtiGlobal.obdEntryType = diagnoseEvent.getObdEntryType();
                        CArtiGlobal.autoVinType = diagnoseEvent.getAutoVinType();
                        LLog.w(TAG, "收到autoVinType: " + CArtiGlobal.autoVinType);

                        CArtiGlobal.mAllCarPath = diagnoseEvent.getJson();

                        CArtiGlobal.downType = diagnoseEvent.getDownType();
                        CVehAutoAuth.network_function_support = diagnoseEvent.getNetWorkFunctionSupport();
                        // currentProductFunctionMask is overwritten only when the new value is
                        // non-null, whereas supportedMask just below is always replaced, even by
                        // null.
                        if (diagnoseEvent.getCurrentProductFunctionMask() != null) {
                            CAppProduct.currentProductFunctionMask = diagnoseEvent.getCurrentProductFunctionMask();
                        }
                        LLog.d(TAG, "DiagnoseService 读取supportedMask=" + diagnoseEvent.getSupportedMask());
                        CAppProduct.supportedMask = diagnoseEvent.getSupportedMask();
                        break;
                    }
                    // Sets the log file tag, the same step onBind performs from the bind intent.
                    case 9: {
                        //设置日志文件标签
                        String logFileTag = diagnoseEvent.getLogFileTag();
                        LoggerConfig.setFileTag(logFileTag);
                        break;
                    }
                    // Only vinInfoServer is taken from the deserialized DiagnoseCarVinBean. The
                    // bean must deserialize to non-null or the field access throws and the outer
                    // catch ends the update.
                    case 1000:{
                        DiagnoseCarVinBean diagnoseCarVinBean = GsonUtils.fromJson(diagnoseEvent.getJson(), DiagnoseCarVinBean.class);
                        LLogNoWrite.w(TAG, "跨进程值----读取车辆信息: " + diagnoseCarVinBean);
                        Constants.vinInfoServer = diagnoseCarVinBean.vinInfoServer;
                        break;
                    }
                    // Keeps the whole DiagnoseCarInfoBean in CArtiGlobal; unlike code 1000 it
                    // stores the bean itself, so a null result is stored as null.
                    case 1001:{
                        DiagnoseCarInfoBean diagnoseCarInfoBean = GsonUtils.fromJson(diagnoseEvent.getJson(), DiagnoseCarInfoBean.class);
                        LLogNoWrite.w(TAG, "跨进程值----读取车辆信息: " + diagnoseCarInfoBean);
                        CArtiGlobal.diagnoseCarInfoBean = diagnoseCarInfoBean;
                        break;
                    }
                    case 1002:{
                        CArtiGlobal.autoVinType = diagnoseEvent.getAutoVinType();
                        LLog.w(TAG, "收到autoVinType: " + CArtiGlobal.autoVinType);
                        break;
                    }
                    case 1003:{
                        CArtiGlobal.scanVin = diagnoseEvent.getScanVin();
                        LLog.w(TAG, "收到scanVin: " + CArtiGlobal.scanVin);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Loads the vehicle library from the values of the last COPY_LIBS_FINISH broadcast; all
        // three are still null if that broadcast has not arrived.
        @Override
        public void artiDiag() throws RemoteException {
            SoCopyUtil.getInstance(mContext).loadArtiDiag(mOriginal_path, mCar_name, mDir_so);
        }

        // An empty or null string turns history mode off and stores "", so isHistoryRecord is true
        // exactly when history_record_data is non-empty.
        @Override
        public void setIsHistoryRecord(String history_record_data) throws RemoteException {
            if (TextUtils.isEmpty(history_record_data)) {
                CArtiGlobal.isHistoryRecord = false;
                CArtiGlobal.history_record_data = "";
            } else {
                CArtiGlobal.isHistoryRecord = true;
                CArtiGlobal.history_record_data = history_record_data;
            }
        }
    };


    /**
     * 发送消息到UI
     *
     * @param msg
     */
    private void sendMsg(Message msg) {
        // Every reply to the client goes through here. A RemoteException, for example when the
        // client's process has gone, is printed and the message is dropped. mMessenger must
        // already be set by an init call.
        try {
            mMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理UI层推送的信息
     *
     * @param json
     */
    private void processBackCmd(String json) {
        // Handles UI replies. Two control keys end the process before any dispatch. Every other
        // payload is dispatched on "clazz". The usual pattern stores the reply, often the "Cmd"
        // integer, in static fields of the named class and passes a command value, often that cmd,
        // to its unLock. Some actions only update state and return without unLock. A missing
        // "clazz" makes the switch throw.
        JSONObject jsonObject = JSON.parseObject(json);
        // "onDestroy" tears down like onDestroy() itself. "ExitDiagnose" also calls stopSelf; both
        // end in System.exit and killProcess, so nothing after them in this method runs.
        if (jsonObject.containsKey("onDestroy")) {
            stopForeground(true);
            unregisterReceiver(mReceiver);
            //自杀进程
            Process.killProcess(Process.myPid());
            System.exit(0);
            return;
        } else if (jsonObject.containsKey("ExitDiagnose")) {
            LLog.e(TAG, "停止诊断服务。。。");
            unregisterReceiver(mReceiver);
            stopForeground(true);
            stopSelf();
            System.exit(0);
            Process.killProcess(Process.myPid());
            return;
        }

        String clazz = jsonObject.getString("clazz");
        String action = jsonObject.getString("action");
        // Replies of class CArtiSystem with Cmd 0x4000000 are left out of the verbose log; every
        // other reply is logged in full.
        if (clazz.equals("CArtiSystem") && (jsonObject.getInteger("Cmd") != null) && jsonObject.getInteger("Cmd") == 0x4000000) {
            // 此命令不打印日志
        } else {
            LLog.e(TAG, "诊断端接收到返回操作命令: " + json);
        }
        LLog.w("bcf", "-- DiagnoseService -- processBackCmd -- [clazz]: " + clazz);

        // Branches that call action.equals need the "action" key, and a missing key there throws.
        // Branches written as "x".equals(action) accept payloads without one.
        switch (clazz) {
            // Input box replies. The Get* actions store content or combo indices on the
            // InputControler bean with that id and mark InitInputBox, InitComboBox or
            // InitMixedInputComboBox as done. They leave CArtiInput.cmd unchanged, so the unLock
            // below passes the previous command. Only unmatched actions take a new cmd from "Cmd".
            case "CArtiInput": {
                // The "Result" array is copied into an int[] element by element.
                // SendManyComboBoxNum stores the vector without marking any action, unlike
                // GetManyComboBoxNum below.
                if (action.equals("SendManyComboBoxNum")) {
                    LLog.e(TAG, "SendManyComboBoxNum: " + jsonObject.getJSONArray("Result"));
                    List<Integer> integers = jsonObject.getJSONArray("Result").toJavaList(Integer.class);
                    int[] arr = new int[integers.size()];
                    for (int i = 0; i < integers.size(); i++) {
                        arr[i] = integers.get(i);
                    }
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).mManyComboNumVector = arr;
                    LLog.e(TAG, "查询: " + Arrays.toString(InputControler.getInstance().getById(jsonObject.getInteger("id")).mManyComboNumVector));

                } else if (action.equals("GetOneInputBox")) {
                    LLog.e(TAG, "GetOneInputBox: " + jsonObject.getString("Result"));
                    // A null Result skips both the content update and the action marking, but the
                    // unLock below still runs.
                    if (jsonObject.getString("Result") != null) {
                        CArtiInput.setOneInputBoxContent(jsonObject.getString("Result"), jsonObject.getInteger("id"));
                        InputControler.getInstance().getById(jsonObject.getInteger("id")).action = "InitInputBox";
                        InputControler.getInstance().getById(jsonObject.getInteger("id")).actions.put("InitInputBox", true);
                    }
                } else if (action.equals("GetManyInputBox")) {
                    LLog.e(TAG, "InitManyInputBox: " + jsonObject.getJSONArray("Result"));
                    CArtiInput.setManyInputboxContent(jsonObject.getJSONArray("Result"), jsonObject.getInteger("id"));
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).action = "InitInputBox";
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).actions.put("InitInputBox", true);
                } else if (action.equals("GetOneComboBox")) {
                    LLog.e(TAG, "GetOneComboBox" + jsonObject.getString("Result"));
                    CArtiInput.setOneComboBoxContent(jsonObject.getString("Result"), jsonObject.getInteger("id"));
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).action = "InitComboBox";
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).actions.put("InitComboBox", true);
                } else if (action.equals("GetManyComboBox")) {
                    LLog.e(TAG, "InitComboBox: " + jsonObject.getJSONArray("Result"));
                    CArtiInput.setManyComboBoxContent(jsonObject.getJSONArray("Result"), jsonObject.getInteger("id"));
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).action = "InitComboBox";
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).actions.put("InitComboBox", true);
                } else if (action.equals("GetManyComboBoxNum")) {
                    LLog.e(TAG, "GetManyComboBoxNum: " + jsonObject.getJSONArray("Result"));
                    List<Integer> integers = jsonObject.getJSONArray("Result").toJavaList(Integer.class);
                    int[] arr = new int[integers.size()];
                    for (int i = 0; i < integers.size(); i++) {
                        arr[i] = integers.get(i);
                    }
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).mManyComboNumVector = arr;
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).action = "InitComboBox";
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).actions.put("InitComboBox", true);
                    LLog.e(TAG, "查询: " + Arrays.toString(InputControler.getInstance().getById(jsonObject.getInteger("id")).mManyComboNumVector));
                } else if (action.equals("GetMixedInputComboBox")) {
                    LLog.e(TAG, "InitMixedInputComboBox: " + jsonObject.getJSONArray("Result"));
                    CArtiInput.setMixedInputComboContent(jsonObject.getJSONArray("Result"), jsonObject.getInteger("id"));
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).action = "InitMixedInputComboBox";
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).actions.put("InitMixedInputComboBox", true);
                } else if (action.equals("GetMixedComboBoxNum")) {
                    LLog.e(TAG, "GetMixedComboBoxNum: " + jsonObject.getJSONArray("Result"));
                    List<Integer> integers = jsonObject.getJSONArray("Result").toJavaList(Integer.class);
                    int[] arr = new int[integers.size()];
                    for (int i = 0; i < integers.size(); i++) {
                        arr[i] = integers.get(i);
                    }
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).mMixedInputComboNumVector = arr;
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).action = "InitMixedInputComboBox";
                    InputControler.getInstance().getById(jsonObject.getInteger("id")).actions.put("InitMixedInputComboBox", true);
                    LLog.e(TAG, "查询: " + Arrays.toString(InputControler.getInstance().getById(jsonObject.getInteger("id")).mMixedInputComboNumVector));
                } else {
                    CArtiInput.cmd = jsonObject.getInteger("Cmd");
                }
                // Runs after every CArtiInput branch, including those that only stored data, so
                // the waiting call is always released.
                CArtiInput.unLock(CArtiInput.cmd);
                break;
            }

            // Only artiShowMsgToast releases StdShow, using whatever command is already stored;
            // other actions under StdShow are ignored. The jni StdShow is written out in full
            // because the StdShow imported at the top is a different class.
            case "StdShow": {
                if ("artiShowMsgToast".equals(action)) {
                    //界面上显示提示信息成功,唤醒诊断线程
                    com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.unLock(com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd);
                }

                break;
            }

            // The message-box variants StdMiniMsgBox, CStdShowMsgBox, CStdShowMsgBoxPb,
            // CStdShowMsgBoxDs and CStdShowMsgBoxGroup are handled identically: the reply's Cmd is
            // stored on the jni StdShow and passed to its unLock.
            case "StdMiniMsgBox": {
                com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd = jsonObject.getInteger("Cmd");
                com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.unLock(com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd);
                break;
            }

            case "CStdShowMsgBox": {
                com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd = jsonObject.getInteger("Cmd");
                com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.unLock(com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd);
                break;
            }
            case "CStdShowMsgBoxPb": {
                com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd = jsonObject.getInteger("Cmd");
                com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.unLock(com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd);
                break;
            }
            case "CStdShowMsgBoxDs": {
                com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd = jsonObject.getInteger("Cmd");
                com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.unLock(com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd);
                break;
            }
            case "CStdShowMsgBoxGroup": {
                com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd = jsonObject.getInteger("Cmd");
                com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.unLock(com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd);
                break;
            }
            // On clickOK the region from the FcaSendSaveBean in "Result" is stored in Constants
            // and the command is forced to Constant.ok(); any other action passes the reply's Cmd
            // through unchanged.
            case "CStdShowFca": {
                if ("clickOK".equals(action)) {
                    Constants.fcaSendRegion = GsonUtils.fromJson(jsonObject.getString("Result"), FcaSendSaveBean.class).region;
                    com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd = Constant.ok();
                    com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.unLock(com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd);
                } else {
                    com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd = jsonObject.getInteger("Cmd");
                    com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.unLock(com.dorritro.diagnose.service.jni.diagnostic.jni.StdShow.cmd);
                }
                break;
            }
            // Any reply for the floating mini view becomes Constant.noKey(); the payload's Cmd is
            // ignored.
            case "CArtiFloatMini": {
                CArtiFloatMini.cmd = Constant.noKey();
                CArtiFloatMini.unLock(CArtiFloatMini.cmd);
                break;
            }
            // Mini message box buttons map Cmd 256 to item 0 and 257 to item 1. The Cmd passes
            // through only when that button's btnStatus is 0; otherwise it becomes noKey, as if
            // nothing were pressed. For example Cmd 257 with item 1 at btnStatus 1 becomes noKey.
            // A missing bean, a null button or any other Cmd passes through unchanged. The 257
            // case reads item 1, so the list must hold at least two entries.
            case "CArtiMiniMsgBox": {
                Integer cmd = jsonObject.getInteger("Cmd");
                MiniMsgBoxBean bean = MiniMsgBoxController.getInstance().getById(jsonObject.getInteger("id"));
                if (bean != null) {
                    if (cmd == 256) {
                        MiniMsgBoxBean.MsgBoxBtn btn = bean.item.get(0);
                        if (btn != null) {
                            if (btn.btnStatus == 0) {
                                CArtiMiniMsgBox.cmd = jsonObject.getInteger("Cmd");
                            } else {
                                CArtiMiniMsgBox.cmd = Constant.noKey();
                            }
                        } else {
                            CArtiMiniMsgBox.cmd = jsonObject.getInteger("Cmd");
                        }

                    } else if (cmd == 257) {
                        MiniMsgBoxBean.MsgBoxBtn btn = bean.item.get(1);
                        if (btn != null) {
                            if (btn.btnStatus == 0) {
                                CArtiMiniMsgBox.cmd = jsonObject.getInteger("Cmd");
                            } else {
                                CArtiMiniMsgBox.cmd = Constant.noKey();
                            }
                        } else {
                            CArtiMiniMsgBox.cmd = jsonObject.getInteger("Cmd");
                        }

                    } else {
                        CArtiMiniMsgBox.cmd = jsonObject.getInteger("Cmd");
                    }
                } else {
                    CArtiMiniMsgBox.cmd = jsonObject.getInteger("Cmd");
                }
                CArtiMiniMsgBox.unLock(CArtiMiniMsgBox.cmd);
                break;
            }
            case "CArtiHidMenu": {
                CArtiHidMenu.cmd = jsonObject.getInteger("Cmd");
                CArtiHidMenu.unLock(CArtiHidMenu.cmd);
                break;
            }
            // Vehicle authorization replies always release with Constant.noKey(); the outcome
            // travels in CVehAutoAuth.cmd instead. sendRecvError copies "result",
            // sendRecvErrorCode records the server code and message on the bean whose id equals
            // "result" and sets -9, and sendRecvSuccess sets 0. An unknown action releases
            // nothing.
            case "CVehAutoAuth": {
                if ("sendRecvError".equals(action)) {
                    CVehAutoAuth.cmd = jsonObject.getInteger("result");
                    CVehAutoAuth.unLock(Constant.noKey());
                } else if ("sendRecvErrorCode".equals(action)) {
                    int result = jsonObject.getInteger("result");
                    String strMsg = jsonObject.getJSONObject("data").getString("msg");
                    int code = jsonObject.getJSONObject("data").getInteger("code");
                    VehAutoAuthBean bean = VehAutoAuthController.getInstance().getById(result);
                    if (bean != null) {
                        bean.responseCode = String.valueOf(code);
                        bean.responseMsg = strMsg;
                    }
                    CVehAutoAuth.cmd = -9;
                    CVehAutoAuth.unLock(Constant.noKey());
                } else if ("sendRecvSuccess".equals(action)) {
                    // Missing fields are handled by catching the exception. If data, its nested
                    // data or any of the four values is absent, nothing is written to the bean and
                    // the command becomes -9, the same value sendRecvErrorCode uses.
                    String strChallenge = "";
                    String strMsg = "";
                    int result = -1, code = -1;
                    boolean isExc = false;
                    try {
                        result = jsonObject.getInteger("result");
                        strChallenge = jsonObject.getJSONObject("data").getJSONObject("data").getString("sgwChallengeResponse");
                        strMsg = jsonObject.getJSONObject("data").getString("msg");
                        code = jsonObject.getJSONObject("data").getInteger("code");
                    } catch (Exception e) {
                        e.printStackTrace();
                        isExc = true;
                    }
                    if (!isExc) {
                        VehAutoAuthBean bean = VehAutoAuthController.getInstance().getById(result);
                        if (bean != null) {
                            bean.responseChallenge = strChallenge;
                            bean.responseCode = String.valueOf(code);
                            bean.responseMsg = strMsg;
                        }
                        CVehAutoAuth.cmd = 0;
                        CVehAutoAuth.unLock(Constant.noKey());
                    } else {
                        LLog.d("lenkor_app", "CVehAutoAuth exception");
                        CVehAutoAuth.cmd = -9;
                        CVehAutoAuth.unLock(Constant.noKey());
                    }
                }
                break;
            }
            // Only Navigate releases the shop view; other CSoftMall actions are ignored.
            case "CSoftMall": {
                if ("Navigate".equals(action)) {
                    CSoftMall.cmd = jsonObject.getInteger("Cmd");
                    CSoftMall.unLock(CSoftMall.cmd);
                }
                break;
            }
            // Network request replies, all answered with the request's "result" passed to unLock.
            // sendRecv caches the JSON answer under its API path, but only when result is 0. The
            // download and hidden-backup actions record progress and status in CIotRequest's maps
            // before releasing.
            case "IotRequest": {
                if ("sendRecv".equals(action)) {
                    CIotRequest.cmd = jsonObject.getInteger("result");
                    if (CIotRequest.cmd == 0) {
                        String result = jsonObject.getJSONObject("data").getString("strJsonAns");
                        String strApiPath = jsonObject.getJSONObject("data").getString("strApiPath");
                        CIotRequest.strJsonAns.put(strApiPath, result);
                    }
                    CIotRequest.unLock(CIotRequest.cmd);
                } else if ("StartDownload".equals(action)) {
                    int result = jsonObject.getInteger("result");
                    CIotRequest.cmd = result;
                    CIotRequest.unLock(CIotRequest.cmd);
                } else if ("GetDownloadStat".equals(action)) {
                    // Download progress is keyed by URL: the first report creates a DownloadFile
                    // with an empty zip path, and later reports update its progress and status in
                    // place.
                    int result = jsonObject.getInteger("result");
                    String url = jsonObject.getJSONObject("data").getString("strUrl");
                    int nProgress = jsonObject.getJSONObject("data").getInteger("progress");
                    int nStatus = jsonObject.getJSONObject("data").getInteger("status");
                    if (CIotRequest.downloadStatus.get(url) == null) {
                        DiagnoseHiddenTool.DownloadFile downloadFile = new DiagnoseHiddenTool.DownloadFile(nProgress, "", nStatus);
                        CIotRequest.downloadStatus.put(url, downloadFile);
                    } else {
                        CIotRequest.downloadStatus.get(url).setProgress(nProgress);
                        CIotRequest.downloadStatus.get(url).setStatus(nStatus);
                    }
                    CIotRequest.cmd = result;
                    CIotRequest.unLock(CIotRequest.cmd);
                } else if ("GetDownloadPath".equals(action)) {
                    int result = jsonObject.getInteger("result");
                    String strDestUrl = jsonObject.getJSONObject("data").getString("strUrl");
                    String path = jsonObject.getJSONObject("data").getString("path");
                    // A download path is stored only when a progress entry already exists for that
                    // URL; a path for an unknown URL is dropped, but the result is still released.
                    if (CIotRequest.downloadStatus.get(strDestUrl) != null) {
                        CIotRequest.downloadStatus.get(strDestUrl).setZipPath(path);
                    }
                    CIotRequest.cmd = result;
                    CIotRequest.unLock(CIotRequest.cmd);
                } else if ("StartHiddenBk".equals(action)) {
                    int result = jsonObject.getInteger("result");
                    CIotRequest.cmd = result;
                    CIotRequest.unLock(CIotRequest.cmd);
                } else if ("GetHiddenBkStat".equals(action)) {
                    int result = jsonObject.getInteger("result");
                    int nUIndex = jsonObject.getJSONObject("data").getInteger("uIndex");
                    int nProgress = jsonObject.getJSONObject("data").getInteger("progress");
                    int nStatus = jsonObject.getJSONObject("data").getInteger("status");
                    // Backup progress is keyed by uIndex, following the same create-then-update
                    // rule as downloads.
                    if (CIotRequest.uploadStatus.get(nUIndex) == null) {
                        DiagnoseHiddenBackupTool.UploadBackupFile uploadFile = new DiagnoseHiddenBackupTool.UploadBackupFile(nUIndex, nProgress, nStatus);
                        CIotRequest.uploadStatus.put(nUIndex, uploadFile);
                    } else {
                        CIotRequest.uploadStatus.get(nUIndex).setIndex(nUIndex);
                        CIotRequest.uploadStatus.get(nUIndex).setProgress(nProgress);
                        CIotRequest.uploadStatus.get(nUIndex).setStatus(nStatus);
                    }
                    CIotRequest.cmd = result;
                    CIotRequest.unLock(CIotRequest.cmd);
                }
                break;
            }
            case "CArtiPopup": {
                CArtiPopup.cmd = jsonObject.getInteger("Cmd");
                CArtiPopup.unLock(CArtiPopup.cmd);
                break;
            }
            // click_ok carries four corner values joined by "-", stored in the order top-left,
            // top-right, bottom-left, bottom-right. For example "2.3-2.3-2.4-2.4" sets all four
            // corners. Any other part count, such as "1--2-3-4" which splits into five, leaves the
            // old values, but the command is still Constant.next().
            case "CArtiWheelBrow": {
                if ("click_ok".equals(action)) {
                    String[] split = jsonObject.getString("Result").split("-");
                    if (split.length == 4) {
                        Constants.wheel_top_left = Float.parseFloat(split[0]);
                        Constants.wheel_top_right = Float.parseFloat(split[1]);
                        Constants.wheel_bottom_left = Float.parseFloat(split[2]);
                        Constants.wheel_bottom_right = Float.parseFloat(split[3]);
                    }
                    CArtiWheelBrow.cmd = Constant.next();
                    CArtiWheelBrow.unLock(CArtiWheelBrow.cmd);
                } else {
                    CArtiWheelBrow.cmd = jsonObject.getInteger("Cmd");
                    CArtiWheelBrow.unLock(CArtiWheelBrow.cmd);
                }
                break;
            }
            // While CArtiFreqWave.cmd is -1, replies are discarded without storing or releasing
            // anything; CArtiCoilReader below follows the same rule.
            case "CArtiFreqWave":
                if (CArtiFreqWave.cmd == -1) {
                    return;
                }
                CArtiFreqWave.cmd = jsonObject.getInteger("Cmd");
                CArtiFreqWave.unLock(CArtiFreqWave.cmd);
                break;
            case "CArtiCoilReader":
                if (CArtiCoilReader.cmd == -1) {
                    return;
                }
                CArtiCoilReader.cmd = jsonObject.getInteger("Cmd");
                CArtiCoilReader.unLock(CArtiCoilReader.cmd);
                break;
            case "CArtiEcuInfo": {
                CArtiEcuInfo.cmd = jsonObject.getInteger("Cmd");
                CArtiEcuInfo.unLock(CArtiEcuInfo.cmd);
                break;
            }
            case "CArtiFreeze": {
                CArtiFreeze.cmd = jsonObject.getInteger("Cmd");
                CArtiFreeze.unLock(CArtiFreeze.cmd);
                break;
            }
            // Action test replies. GetUpdateItems copies "Result" into a short[] and releases with
            // noKey; a missing or unconvertible array becomes an empty vector. ResetVector empties
            // the vector without releasing. Resume marks the bean and releases. Other actions do
            // nothing.
            case "CArtiActive": {
                if (action.equals("GetUpdateItems")) {
                    try {
                        JSONArray jsonArray = jsonObject.getJSONArray("Result");
                        if (jsonArray == null) {
                            CArtiActive.mVector = new short[0];
                        } else {
                            List<Short> shorts = jsonArray.toJavaList(Short.class);
                            short[] arr = new short[shorts.size()];
                            for (int i = 0; i < shorts.size(); i++) {
                                arr[i] = shorts.get(i);
                            }
                            CArtiActive.mVector = arr;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CArtiActive.mVector = new short[0];
                    }
                    CArtiActive.unLock(Constant.noKey());
                } else if (action.equals("ResetVector")) {
                    CArtiActive.mVector = new short[0];
                } else if ("Resume".equals(action)) {
                    if (ActiveControler.getInstance().getById(jsonObject.getInteger("id")) != null) {
                        ActiveControler.getInstance().getById(jsonObject.getInteger("id")).actions.put(action, true);
                    }
                    // Button commands start at 256, so Cmd 258 checks buttons.get(2). Cmd values
                    // from 256 to 299 whose button exists with a non-zero enable become noKey;
                    // every other Cmd passes through.
                    Integer cmd = jsonObject.getInteger("Cmd");
                    // 按钮命令从 256 开始，被禁用的按钮不响应
                    if (cmd > 255 && cmd < 300
                            && ActiveControler.getInstance().getById(jsonObject.getInteger("id")) != null
                            && ActiveControler.getInstance().getById(jsonObject.getInteger("id")).buttons.get(cmd - 256) != null
                            && ActiveControler.getInstance().getById(jsonObject.getInteger("id")).buttons.get(cmd - 256).enable != 0) {
                        CArtiActive.cmd = Constant.noKey();
                    } else {
                        CArtiActive.cmd = jsonObject.getInteger("Cmd");
                    }
                    CArtiActive.unLock(CArtiActive.cmd);
                }
                break;
            }
            // Hidden-setting edits. Each App* action writes the parsed HiddenType into the
            // controller and records the matching Resp* action, for example "AppSetSlideValue"
            // becomes "RespSetSlideValue", with the command defaulting to noKey. A "Cmd" key, when
            // present, overrides that command for every action. The unLock always runs, so an
            // action with neither gets the previous command.
            case "CArtiHidden": {
                if ("AppSetSwitchValue".equals(action)
                        || "AppSetSelectValue".equals(action)
                        || "AppSetSlideValue".equals(action)
                        || "AppSetInputValue".equals(action)
                ) {
                    int id = jsonObject.getInteger("id");
                    String jsonStr = jsonObject.getString("Result");
                    LLogNoWrite.w(TAG, "读取app传递值 json: " + jsonStr);
                    if (jsonStr != null) {
                        HiddenBean.HiddenType hiddenType = new Gson().fromJson(jsonStr, HiddenBean.HiddenType.class);
                        HiddenController.getInstance().updateValue(id, hiddenType);
                    }
                    // The HiddenController bean for this id must exist; this line dereferences it
                    // even when Result was null.
                    HiddenController.getInstance().getById(id).action = action.replace("App", "Resp");
                    HiddenController.getInstance().getById(id).actions.put(action.replace("App", "Resp"), true);
                    CArtiHidden.cmd = Constant.noKey();
                }
                if (jsonObject.containsKey("Cmd")) {
                    CArtiHidden.cmd = jsonObject.getInteger("Cmd");
                }
                CArtiHidden.unLock(CArtiHidden.cmd);
                break;
            }
            // Live data replies. The Get* list actions each copy "Result" into their own short[]
            // field, which GetUpdateItems, GetSearchItems, GetSelectedItems, GetReportItems and
            // GetLimitsModifyItems keep apart, and then release with noKey. ResetVector and
            // setLiveDataReportFilter change state without releasing.
            case "CArtiLiveData": {
                if ("GetUpdateItems".equals(action)) {
                    List<Short> shorts = jsonObject.getJSONArray("Result").toJavaList(Short.class);
                    short[] arr = new short[shorts.size()];
                    for (int i = 0; i < shorts.size(); i++) {
                        arr[i] = shorts.get(i);
                    }
                    CArtiLiveData.mVector = arr;
                    CArtiLiveData.unLock(Constant.noKey());
                } else if (action.equals("ResetVector")) {
                    // Unlike CArtiActive, which resets to an empty array, the live data vector
                    // resets to a single element 0.
                    CArtiLiveData.mVector = new short[]{0};
                    if (LiveDataControler.getInstance().getById(jsonObject.getInteger("id")) != null) {
                        LiveDataControler.getInstance().getById(jsonObject.getInteger("id")).actions.put("ResetVector", true);
                    }
                } else if (action.equals("GetItemIsUpdate")) {
                    CArtiLiveData.isItemIsUpdate = jsonObject.getBooleanValue("Result");
                    CArtiLiveData.unLock(Constant.noKey());
                } else if ("GetSearchItems".equals(action)) {
                    List<Short> shorts = jsonObject.getJSONArray("Result").toJavaList(Short.class);
                    short[] arr = new short[shorts.size()];
                    for (int i = 0; i < shorts.size(); i++) {
                        arr[i] = shorts.get(i);
                    }
                    CArtiLiveData.searchArray = arr;
                    CArtiLiveData.unLock(Constant.noKey());
                } else if ("GetSelectedItems".equals(action)) {
                    List<Short> shorts = jsonObject.getJSONArray("Result").toJavaList(Short.class);
                    short[] arr = new short[shorts.size()];
                    for (int i = 0; i < shorts.size(); i++) {
                        arr[i] = shorts.get(i);
                    }
                    CArtiLiveData.selectArray = arr;
                    CArtiLiveData.unLock(Constant.noKey());
                } else if ("GetReportItems".equals(action)) {
                    List<Short> shorts = jsonObject.getJSONArray("Result").toJavaList(Short.class);
                    short[] arr = new short[shorts.size()];
                    for (int i = 0; i < shorts.size(); i++) {
                        arr[i] = shorts.get(i);
                    }
                    CArtiLiveData.reportArray = arr;
                    CArtiLiveData.unLock(Constant.noKey());
                } else if ("GetLimitsModifyItems".equals(action)) {
                    List<Short> shorts = jsonObject.getJSONArray("Result").toJavaList(Short.class);
                    short[] arr = new short[shorts.size()];
                    for (int i = 0; i < shorts.size(); i++) {
                        arr[i] = shorts.get(i);
                    }
                    CArtiLiveData.limitModifyArray = arr;
                    CArtiLiveData.unLock(Constant.noKey());
                } else if ("GetLimitsMin".equals(action)) {
                    CArtiLiveData.limitMinStr = jsonObject.getString("Result");
                    CArtiLiveData.unLock(Constant.noKey());
                } else if ("GetLimitsMax".equals(action)) {
                    CArtiLiveData.limitMaxStr = jsonObject.getString("Result");
                    CArtiLiveData.unLock(Constant.noKey());
                } else if ("Resume".equals(action)) {
                    CArtiLiveData.cmd = jsonObject.getInteger("Cmd");
                    CArtiLiveData.unLock(CArtiLiveData.cmd);
                } else if ("BackReport".equals(action)) {
                    if (LiveDataControler.getInstance().getById(jsonObject.getInteger("id")) != null) {
                        LiveDataControler.getInstance().getById(jsonObject.getInteger("id")).actions.put("BackReport", true);
                    }
                    CArtiLiveData.cmd = Constant.noKey();
                    CArtiLiveData.unLock(Constant.noKey());
                } else if ("setLiveDataReportFilter".equals(action)) {
                    // The previous filter list is emptied in place before the new one replaces it,
                    // so any holder of the old list object sees it empty.
                    Constants.reportFilterData.clear();
                    Constants.reportFilterData = GsonUtils.fromJson(jsonObject.getString("Result"), new TypeToken<List<String>>() {
                    }.getType());
                }
                break;
            }
            // System scan replies. SetClearStatus and setItem store Cmd and release.
            // ClearSystemItems, setStep, setStep_ClearSystemItems, setClearList,
            // setClearListChange, setClearBeforeBtn0Status and ClearAutoScan only update the
            // SystemBean and return without release. Clearing sets each item's status to "" and
            // result to -1, the value setClearList treats as no result.
            case "CArtiSystem": {
                if (action.equals("SetClearStatus")) {
                    int id = jsonObject.getInteger("id");
                    SystemNewController.getInstance().getById(id).action = "SetItemStatus";
                    CArtiSystem.cmd = jsonObject.getInteger("Cmd");
                } else if (action.equals("ClearSystemItems")) {
                    int id = jsonObject.getInteger("id");
                    SystemBean systemBean = SystemNewController.getInstance().getById(id);
                    for (int i = 0; i < systemBean.item.size(); i++) {
                        systemBean.item.get(i).status = "";
                        systemBean.item.get(i).result = -1;
                    }
                    LLog.e(TAG, "诊断端接收到返回操作命令: ClearSystemItems上面一条数据不发送");
                    return;
                } else if (action.equals("setStep")) {
                    int id = jsonObject.getInteger("id");
                    SystemNewController.getInstance().getById(id).step = jsonObject.getInteger("Cmd");
                    LLog.e(TAG, "诊断端接收到返回操作命令: setStep数据不发送");
                    return;
                } else if (action.equals("setStep_ClearSystemItems")) {
                    int id = jsonObject.getInteger("id");
                    SystemBean systemBean = SystemNewController.getInstance().getById(id);
                    systemBean.step = jsonObject.getInteger("Cmd");
                    for (int i = 0; i < systemBean.item.size(); i++) {
                        systemBean.item.get(i).status = "";
                        systemBean.item.get(i).result = -1;
                    }
                    LLog.e(TAG, "诊断端接收到返回操作命令: setStep_ClearSystemItems数据不发送");
                    return;
                } else if (action.equals("setClearList")) {
                    int id = jsonObject.getInteger("id");
                    SystemBean systemBean = SystemNewController.getInstance().getById(id);
                    systemBean.cleanList.clear();
                    for (int i = 0; i < systemBean.item.size(); i++) {
                        if (systemBean.item.get(i).result != -1) {
                            // The signed result is read as unsigned through its hex string. For
                            // example -2147483648 gives "80000000", which is 2147483648 and at
                            // least 0x80000000, so the item is listed; every negative result other
                            // than -1 qualifies the same way. 0x10000000 is also listed, while 5
                            // is not. Listed items start as false.
                            String s = Integer.toHexString(systemBean.item.get(i).result);
                            BigInteger val = new BigInteger(s, 16);
                            if (val.longValue() >= 0x80000000L || val.longValue() == 0x10000000) {
                                systemBean.cleanList.put(systemBean.item.get(i).index, false);
                            }
                        }
                    }
                    LLog.e(TAG, "诊断端接收到返回操作命令: setClearList上面一条数据不发送");
                    LLog.e(TAG, "诊断端接收到返回操作命令: setClearList :" + systemBean.cleanList.toString()+",zise:"+systemBean.cleanList.size());
                    return;
                } else if (action.equals("setClearListChange")) {
                    int id = jsonObject.getInteger("id");
                    SystemBean systemBean = SystemNewController.getInstance().getById(id);
                    Integer cmd = jsonObject.getInteger("Cmd");
                    // Only items already placed in cleanList by setClearList can be marked true;
                    // other indices are ignored.
                    if (systemBean.cleanList.containsKey(cmd)) {
                        systemBean.cleanList.put(cmd, true);
                    }
                    LLog.e(TAG, "诊断端接收到返回操作命令: setClearListChange上面一条数据不发送");
                    return;
                } else if (action.equals("setItem")) {
                    int id = jsonObject.getInteger("id");
                    SystemBean systemBean = SystemNewController.getInstance().getById(id);
                    // The clicked index is appended and then de-duplicated in place, so an index
                    // clicked earlier keeps its first position.
                    systemBean.isItemClick.add(String.valueOf(jsonObject.getInteger("Cmd")));
                    List<String> list = removeDuplicate(systemBean.isItemClick);
                    systemBean.isItemClick.retainAll(list);
                    CArtiSystem.cmd = jsonObject.getInteger("Cmd");
                } else if (action.equals("setClearBeforeBtn0Status")) {
                    int id = jsonObject.getInteger("id");
                    SystemNewController.getInstance().getById(id).setClearBeforeBtn0Status = jsonObject.getInteger("Cmd");
                    return;
                } else if (action.equals("ClearAutoScan")) {
                    int id = jsonObject.getInteger("id");
                    SystemNewController.getInstance().getById(id).isAutoScanEnable = false;
                    LLog.e(TAG, "诊断端接收到返回操作命令: ClearAutoScan数据不发送");
                    return;
                } else {
                    CArtiSystem.cmd = jsonObject.getInteger("Cmd");
                }
                CArtiSystem.unLock(CArtiSystem.cmd);
                break;
            }
            // returnFunctionType stores the chosen show type and releases with noKey; every other
            // action stores Cmd and releases with it.
            case "CArtiNastfVsp": {
                LLog.w("bcf", "-- DiagnoseService -- [action]: " + action);
                if ("returnFunctionType".equals(action)) {
                    CArtiNastfVsp.return_showType = jsonObject.getInteger("Cmd");
                    CArtiNastfVsp.unLock(Constant.noKey());
                } else {
                    CArtiNastfVsp.cmd = jsonObject.getInteger("Cmd");
                    CArtiNastfVsp.unLock(CArtiNastfVsp.cmd);
                }
                break;
            }
            case "CArtiFuelLevel": {
                CArtiFuelLevel.cmd = jsonObject.getInteger("Cmd");
                CArtiFuelLevel.unLock(CArtiFuelLevel.cmd);
                break;
            }
            case "CArtiWeb": {
                CArtiWeb.cmd = jsonObject.getInteger("Cmd");
                CArtiWeb.unLock(CArtiWeb.cmd);
                break;
            }
            case "CArtiObdReview": {
                CArtiPopup.cmd = jsonObject.getInteger("Cmd");
                CArtiObdReview.unLock(CArtiPopup.cmd);
                break;
            }
            // Only an OK press stores the typed text, taken from the lowercase "result" key, on
            // the MiniInputController bean; cancel and other keys just pass Cmd through.
            case "CArtiMiniInput": {
                int cmd = jsonObject.getInteger("Cmd");
                if (cmd == Constant.ok()) {
                    String result = jsonObject.getString("result");
                    int id = jsonObject.getInteger("id");
                    if (MiniInputController.getInstance().getById(id) != null) {
                        MiniInputController.getInstance().getById(id).inputStr = result;
                    }
                }
                CArtiMiniInput.cmd = cmd;
                CArtiMiniInput.unLock(CArtiMiniInput.cmd);
                break;
            }

            // ClearRepairManualInfo empties the repair info map of the trouble bean with that id
            // and does not release; every other action stores Cmd and releases.
            case "CArtiTrouble": {
                if ("ClearRepairManualInfo".equals(action)) {
                    int tid = jsonObject.getInteger("id");
                    TroubleControler.getInstance().getById(tid).mRepairInfoItemHashMap.clear();
                } else {
                    CArtiTrouble.cmd = jsonObject.getInteger("Cmd");
                    CArtiTrouble.unLock(CArtiTrouble.cmd);
                }
                break;
            }
            case "CArtiPicture": {
                CArtiPicture.cmd = jsonObject.getInteger("Cmd");
                CArtiPicture.unLock(CArtiPicture.cmd);
                break;
            }
            // GetPathName and GetFileName store the chosen path or name on the dialog bean and
            // release with the previously stored command. An empty or unknown action stores the
            // new Cmd instead.
            case "CArtiFileDialog": {
                int id = jsonObject.getInteger("id");
                if (TextUtils.isEmpty(action)) {
                    CArtiFileDialog.cmd = jsonObject.getInteger("Cmd");
                } else if (action.equals("GetPathName")) {
                    FileDialogControler.getInstance().getById(id).pathName = jsonObject.getString("Result");
                } else if (action.equals("GetFileName")) {
                    FileDialogControler.getInstance().getById(id).fileName = jsonObject.getString("Result");
                } else {
                    CArtiFileDialog.cmd = jsonObject.getInteger("Cmd");
                }
                CArtiFileDialog.unLock(CArtiFileDialog.cmd);
                break;
            }
            // List replies. ItemClick and GetSelectedRow only update selection state and return
            // without release. Every other action reaches the unLock at the end of this case, in
            // several of them with the previously stored command.
            case "CArtiList": {
                if (action.equals("ItemClick")) {
                    // Cmd is the clicked row. The bound check needs item.size() > row, so row 3
                    // needs at least four items. The row replaces the first default selection, or
                    // becomes it if none exists, and it becomes the only row marked selected.
                    int id = jsonObject.getInteger("Cmd");
                    if (ListControler.getInstance().getById(jsonObject.getInteger("id")) != null
                            && ListControler.getInstance().getById(jsonObject.getInteger("id")).item.size() > id) {
                        List<ListBean.ListItem> item = ListControler.getInstance().getById(jsonObject.getInteger("id")).item;
                        if (!ListControler.getInstance().getById(jsonObject.getInteger("id")).defaultSelectedRows.isEmpty()) {
                            ListControler.getInstance().getById(jsonObject.getInteger("id")).defaultSelectedRows.set(0, String.valueOf(id));
                        } else {
                            ListControler.getInstance().getById(jsonObject.getInteger("id")).defaultSelectedRows.add(String.valueOf(id));
                        }

                        for (int i = 0; i < item.size(); i++) {
                            item.get(i).isSelectedRow = false;
                        }
                        ListControler.getInstance().getById(jsonObject.getInteger("id")).item.get(id).isSelectedRow = true;
                    }
                    return;

                } else if (action.equals("GetSelectedRow")) {

                    if (ListControler.getInstance().getById(jsonObject.getInteger("id")) != null) {
                        // The selected row is pushed through CArtiList.setSelectedRow and AddItem
                        // is marked done; no release follows.
                        CArtiList.setSelectedRow(jsonObject.getShort("Cmd"), jsonObject.getInteger("id"));
                        ListControler.getInstance().getById(jsonObject.getInteger("id")).action = "AddItem";
                        ListControler.getInstance().getById(jsonObject.getInteger("id")).actions.put("AddItem", true);
                    } else {
                        LLog.d(TAG, "CArtiList GetSelectedRow" + " is null");
                    }
                    return;

                } else if (action.equals("GetSelectedRowEx")) {

                    if (ListControler.getInstance().getById(jsonObject.getInteger("id")) != null) {
                        ListControler.getInstance().getById(jsonObject.getInteger("id")).action = "AddItem";
                        ListControler.getInstance().getById(jsonObject.getInteger("id")).actions.put("AddItem", true);

                        // For list types 0, 1 and 2, "Result" becomes CArtiList.mVector; other
                        // types leave the vector as it was. The release then uses the previous
                        // command.
                        if (ListControler.getInstance().getById(jsonObject.getInteger("id")).type == 2) {

                            List<Short> shorts = jsonObject.getJSONArray("Result").toJavaList(Short.class);
                            short[] arr2 = new short[shorts.size()];
                            for (int i = 0; i < shorts.size(); i++) {
                                arr2[i] = shorts.get(i);
                            }
                            CArtiList.mVector = arr2;

                        } else if (ListControler.getInstance().getById(jsonObject.getInteger("id")).type == 1) {
                            List<Short> shorts = jsonObject.getJSONArray("Result").toJavaList(Short.class);
                            short[] arr2 = new short[shorts.size()];
                            for (int i = 0; i < shorts.size(); i++) {
                                arr2[i] = shorts.get(i);
                            }
                            CArtiList.mVector = arr2;
                        } else if (ListControler.getInstance().getById(jsonObject.getInteger("id")).type == 0) {
                            List<Short> shorts = jsonObject.getJSONArray("Result").toJavaList(Short.class);
                            short[] arr2 = new short[shorts.size()];
                            for (int i = 0; i < shorts.size(); i++) {
                                arr2[i] = shorts.get(i);
                            }
                            CArtiList.mVector = arr2;
                        } else if (ListControler.getInstance().getById(jsonObject.getInteger("id")).type == 0) {
                            List<Short> shorts = jsonObject.getJSONArray("Result").toJavaList(Short.class);
                            short[] arr2 = new short[shorts.size()];
                            for (int i = 0; i < shorts.size(); i++) {
                                arr2[i] = shorts.get(i);
                            }
                            CArtiList.mVector = arr2;
                        }


                    } else {
                        LLog.d(TAG, "CArtiList GetSelectedRowEx" + " is null");
                    }

                } else if (action.equals("SetCheckBoxStatus")) {

                    if (ListControler.getInstance().getById(jsonObject.getInteger("id")) != null) {
                        ListControler.getInstance().getById(jsonObject.getInteger("id")).action = "AddButton";
                        ListControler.getInstance().getById(jsonObject.getInteger("id")).actions.put("AddButton", true);
                        // Marks AddButton, empties the check map and stores Cmd. If the bean is
                        // missing only a log line is written, and the release below reuses the old
                        // command.
                        ListControler.getInstance().getById(jsonObject.getInteger("id")).checkMap.clear();
                        CArtiList.cmd = jsonObject.getInteger("Cmd");
                    } else {
                        LLog.d(TAG, "CArtiList SetCheckBoxStatus" + " is null");
                    }

                } else if (action.equals("GetUpdateItems")) {
                    // Updated rows are copied into mUpdateVector, and the command becomes noKey so
                    // the release carries no key.
                    List<Short> shorts = jsonObject.getJSONArray("Result").toJavaList(Short.class);
                    short[] arr = new short[shorts.size()];
                    for (int i = 0; i < shorts.size(); i++) {
                        arr[i] = shorts.get(i);
                    }
                    CArtiList.mUpdateVector = arr;
                    CArtiList.cmd = Constant.noKey();
                } else if (action.equals("GetItemIsUpdate")) {
                    CArtiList.isItemIsUpdate = jsonObject.getBooleanValue("Result");
                    CArtiList.cmd = Constant.noKey();
                } else if (action.equals("ButtonClick")) {
                    // The button whose index equals Cmd decides: enable 0 passes Cmd through,
                    // anything else gives noKey. If no button matches, cmd is left unchanged and
                    // the previous value is released.
                    Integer cmd = jsonObject.getInteger("Cmd");

                    if (ListControler.getInstance().getById(jsonObject.getInteger("id")) != null
                            && !ListControler.getInstance().getById(jsonObject.getInteger("id")).buttons.isEmpty()) {
                        for (int i = 0; i < ListControler.getInstance().getById(jsonObject.getInteger("id")).buttons.size(); i++) {
                            if (ListControler.getInstance().getById(jsonObject.getInteger("id")).buttons.get(i).index == cmd) {
                                if (ListControler.getInstance().getById(jsonObject.getInteger("id")).buttons.get(i).enable == 0) {
                                    CArtiList.cmd = jsonObject.getInteger("Cmd");
                                } else {
                                    CArtiList.cmd = Constant.noKey();
                                }
                            }
                        }
                    } else {
                        CArtiList.cmd = jsonObject.getInteger("Cmd");
                    }
                } else {
                    CArtiList.cmd = jsonObject.getInteger("Cmd");
                }
                CArtiList.unLock(CArtiList.cmd);
                break;
            }
            // Menu replies. SelectIndex and SelectLockIndex record the chosen index and click
            // history, but only SelectIndex releases with it. selectSearch stores the search text
            // and returns. Other actions release with Cmd. A missing MenuBean ends handling
            // without release.
            case "CArtiMenu": {
                if (action.equals("SelectIndex") || action.equals("SelectLockIndex")) {
                    int cmd = jsonObject.getInteger("Cmd");
                    int id = jsonObject.getInteger("id");
                    MenuBean menuBean = MenuControler.getInstance().getById(id);
                    if (menuBean == null) {
                        return;
                    }
                    menuBean.index = cmd;
                    // Removing and re-adding the index moves it to the end, so isItemClick ends
                    // ordered by most recent click; for example ["1","3"] after a click on 1
                    // becomes ["3","1"].
                    try {
                        menuBean.isItemClick.remove(String.valueOf(jsonObject.getInteger("Cmd")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    menuBean.isItemClick.add(String.valueOf(jsonObject.getInteger("Cmd")));
                    List<String> list = removeDuplicate(menuBean.isItemClick);
                    menuBean.isItemClick.retainAll(list);
                    // SelectLockIndex 只记录选中项，不唤醒诊断线程
                    if (!action.equals("SelectIndex")) {
                        return;
                    }
                    CArtiMenu.cmd = cmd;
                } else if (action.equals("selectSearch")) {
                    int id = jsonObject.getInteger("id");
                    MenuBean menuBean = MenuControler.getInstance().getById(id);
                    if (menuBean == null) {
                        return;
                    }
                    menuBean.strSearch = jsonObject.getString("Result");
                    return;
                } else {
                    CArtiMenu.cmd = jsonObject.getInteger("Cmd");
                }
                CArtiMenu.unLock(CArtiMenu.cmd);
                break;
            }
            // Message box replies. GetButtonText stores the text and releases with noKey.
            // FreeButtonClick maps Cmd 0x100 + i to item i: btnStatus 0 passes Cmd, anything else
            // gives noKey. For example 0x101 checks item 1. A Cmd matching no item releases
            // nothing, while a missing or empty item list passes Cmd straight through.
            case "CArtiMsgBox": {
                if ("GetButtonText".equals(action)) {
                    CArtiMsgBox.buttonText = jsonObject.getString("Result");
                    CArtiMsgBox.unLock(Constant.noKey());
                } else if ("FreeButtonClick".equals(action)) {
                    Integer cmd = jsonObject.getInteger("Cmd");
                    MsgBoxBean bean = MsgBoxControler.getInstance().getById(jsonObject.getInteger("id"));
                    if (bean != null && bean.item != null && !bean.item.isEmpty()) {
                        for (int i = 0; i < bean.item.size(); i++) {
                            if (cmd == i + 0x100) { //自由按钮命令从 0x100 开始
                                if (MsgBoxControler.getInstance().getById(jsonObject.getInteger("id")).item.get(i).btnStatus == 0) {
                                    CArtiMsgBox.cmd = jsonObject.getInteger("Cmd");
                                } else {
                                    CArtiMsgBox.cmd = Constant.noKey();
                                }
                                CArtiMsgBox.unLock(CArtiMsgBox.cmd);
                            }
                        }
                    } else {
                        CArtiMsgBox.cmd = jsonObject.getInteger("Cmd");
                        CArtiMsgBox.unLock(CArtiMsgBox.cmd);
                    }
                } else {
                    CArtiMsgBox.cmd = jsonObject.getInteger("Cmd");
                    CArtiMsgBox.unLock(CArtiMsgBox.cmd);
                }

                break;
            }

            case "CArtiReport": {
                CArtiReport.cmd = jsonObject.getInteger("Cmd");
                CArtiReport.unLock(CArtiReport.cmd);
                break;
            }
            // Algorithm replies. GetAlgorithm hands the returned bytes and result to the imported
            // so StdShow through SetRpcRecv; SendAlgorithm only logs. In both cases CArtiGlobal is
            // released with unLock(0) only when rpc_finish is already set, after storing the
            // result there.
            case "Algorithm": {
                if ("SendAlgorithm".equals(action)) {
                    LLog.e("lenkor_app", "rpc_finish: " + CArtiGlobal.rpc_finish);
                } else if ("GetAlgorithm".equals(action)) {
                    byte[] bytes = jsonObject.getBytes("bytes");
                    StdShow.SetRpcRecv(jsonObject.getInteger("result"), "", bytes);
                }
                if (CArtiGlobal.rpc_finish) {
                    CArtiGlobal.result = jsonObject.getInteger("result");
                    CArtiGlobal.unLock(0);
                }
                break;
            }
            // Tracking replies. setRecv reads code, msg and snApi from "data"; any missing value
            // makes the result -9. Otherwise the result is stored, CArtiGlobal is released, and
            // SetFcaAdTrackRecv gets "true" only for code 2000. The release happens before that
            // native call.
            case "FcaTrack": {
                if ("setRecv".equals(action)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    int snApi = 0;
                    int code = -1;
                    String strMessage = "";
                    boolean isExc = false;
                    try {
                        code = data.getInteger("code");
                        strMessage = data.getString("msg");
                        snApi = data.getInteger("snApi");
                    } catch (Exception e) {
                        e.printStackTrace();
                        isExc = true;
                    }
                    if (!isExc) {
                        CArtiGlobal.fca_trackSend_result = jsonObject.getInteger("result");
                        CArtiGlobal.unLock(Constant.noKey());
                        String jsonStr = "false";
                        if (code == 2000) {
                            LLog.e("lenkor_app", "FcaTrack setRecv data == " + code + " ------------" + "code:" + code + ",msg: " + strMessage + ",snApi: " + snApi);
                            jsonStr = "true";
                            StdShow.SetFcaAdTrackRecv(String.valueOf(code), strMessage, jsonStr, snApi);
                        } else {
                            LLog.e("lenkor_app", "FcaTrack setRecv data != 2000" + " ------------" + "code:" + code + ",msg: " + strMessage + ",snApi: " + snApi);
                            jsonStr = "false";
                            StdShow.SetFcaAdTrackRecv(String.valueOf(code), strMessage, jsonStr, snApi);
                        }
                    } else {
                        LLog.e("lenkor_app", "FcaTrack setRecv data ==null" + " ------------");
                        CArtiGlobal.fca_trackSend_result = -9;
                        CArtiGlobal.unLock(Constant.noKey());
                    }
                } else if ("trackSendRecv".equals(action)) {
                    CArtiGlobal.fca_trackSend_result = jsonObject.getInteger("result");
                    CArtiGlobal.unLock(Constant.noKey());
                }
                break;
            }

            // Authorization replies, following the FcaTrack pattern. On code 2000 the sessionID
            // and oemBuffer from the nested data go to SetFcaAdInitRecvEx; for any other code
            // empty strings are passed in their place. A missing field gives -9.
            case "FcaAuth": {
                if ("setRecv".equals(action)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    int code = -1;
                    int snApi = 0;
                    String strMessage = "";
                    String strSessionId = "";
                    String strOembuffer = "";
                    boolean isExc = false;
                    try {
                        code = data.getInteger("code");
                        strMessage = data.getString("msg");
                        strSessionId = data.getJSONObject("data").getString("sessionID");
                        strOembuffer = data.getJSONObject("data").getString("oemBuffer");
                        snApi = data.getJSONObject("data").getInteger("snApi");
                    } catch (Exception e) {
                        e.printStackTrace();
                        isExc = true;
                    }
                    if (!isExc) {
                        CArtiGlobal.fca_initSend_result = jsonObject.getInteger("result");
                        CArtiGlobal.unLock(Constant.noKey());
                        if (code == 2000) {
                            LLog.e("lenkor_app", "FcaAuth setRecv data ==" + 2000 + "  SetFcaAdInitRecvEx" + "---------" + "code:" + code + ",msg:" + strMessage + ",snApi:" + snApi);
                            StdShow.SetFcaAdInitRecvEx(String.valueOf(code), strMessage, strOembuffer, strSessionId, snApi);
                        } else {
                            LLog.e("lenkor_app", "FcaAuth setRecv data !=" + 2000 + "   SetFcaAdInitRecvEx" + "------------" + "code:" + code + ",msg:" + strMessage + ",snApi:" + snApi);
                            StdShow.SetFcaAdInitRecvEx(String.valueOf(code), strMessage, "", "", snApi);
                        }
                    } else {
                        LLog.e("lenkor_app", "FcaAuth setRecv data ==null" + "   SetFcaAdInitRecvEx" + "------------");
                        CArtiGlobal.fca_initSend_result = -9;
                        CArtiGlobal.unLock(Constant.noKey());
                    }
                } else if ("initSendRecv".equals(action)) {
                    CArtiGlobal.fca_initSend_result = jsonObject.getInteger("result");
                    CArtiGlobal.unLock(Constant.noKey());
                }

                break;
            }

            // Request replies, following the same pattern. The sgwChallengeResponse is forwarded
            // only on code 2000, empty otherwise, and a missing field gives -9.
            case "FcaLuth": {
                if ("setRecv".equals(action)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    int code = -1;
                    int snApi = 0;
                    String strMessage = "";
                    String strSgwChallengeResponse = "";
                    boolean isExc = false;
                    try {
                        code = data.getInteger("code");
                        strMessage = data.getString("msg");
                        strSgwChallengeResponse = data.getJSONObject("data").getString("sgwChallengeResponse");
                        snApi = data.getJSONObject("data").getInteger("snApi");
                    } catch (Exception e) {
                        e.printStackTrace();
                        isExc = true;
                    }
                    if (!isExc) {
                        CArtiGlobal.fca_requestSend_result = jsonObject.getInteger("result");
                        CArtiGlobal.unLock(Constant.noKey());
                        if (code == 2000) {
                            LLog.e("lenkor_app", "FcaLuth setRecv data ==" + 2000 + " SetFcaAdRequestRecvEx" + "----------" + "code:" + code + ",msg:" + strMessage + ",snApi: " + snApi);
                            StdShow.SetFcaAdRequestRecvEx(String.valueOf(code), strMessage, strSgwChallengeResponse, snApi);
                        } else {
                            LLog.e("lenkor_app", "FcaLuth setRecv data !=" + 2000 + " SetFcaAdRequestRecvEx" + "------------" + "code:" + code + ",msg:" + strMessage + ",snApi: " + snApi);
                            StdShow.SetFcaAdRequestRecvEx(String.valueOf(code), strMessage, "", snApi);
                        }
                    } else {
                        LLog.e("lenkor_app", "FcaLuth setRecv data ==null" + " SetFcaAdRequestRecvEx" + "------------");
                        CArtiGlobal.fca_requestSend_result = -9;
                        CArtiGlobal.unLock(Constant.noKey());
                    }
                } else if ("requestSendRecv".equals(action)) {
                    CArtiGlobal.fca_requestSend_result = jsonObject.getInteger("result");
                    CArtiGlobal.unLock(Constant.noKey());
                }
                break;
            }
        }
    }

    /**
     * 去除重复元素
     *
     * @param list 集合
     * @return 去除重复元素后的集合
     */
    private List<String> removeDuplicate(List<String> list) {
        // Removes duplicates in place while keeping first-occurrence order, for example
        // ["2","5","2"] becomes ["2","5"]. The returned list is the same object that was passed
        // in.
        LinkedHashSet<String> set = new LinkedHashSet<String>(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Firmware and device commands. The "Firmware" string selects a StdComm, battery or loader
     * call, and most cases send the result back as a Message whose TYPE tells the client which
     * call answered. Some cases, such as FwHwVersion, the log commands and StartCranking, only
     * log. Unknown commands are ignored.
     */
    private void processFirmwareCmd(JSONObject jsonObject) {


         LLog.d("xhhh", "发送到so == " + jsonObject.toJSONString());

        switch (jsonObject.getString("Firmware")) {
            case "UpdateFirmware":
                // The firmware chunk arrives as a hex string and is upper-cased before conversion
                // to bytes. The reply echoes PackNo so the client can match the result to the
                // packet it sent.
                String str = jsonObject.getString("Bytes").toUpperCase(Locale.ENGLISH);
                int totalSize = jsonObject.getInteger("TotalSize");
                int PackNo = jsonObject.getInteger("PackNo");
                int ret = StdComm.FwDownload(totalSize, PackNo, HexUtil.hexToByte(str));
                Message messageUpdateFirmware = new Message();
                Bundle bundleUpdateFirmware = new Bundle();
                bundleUpdateFirmware.putInt("Data", ret);
                bundleUpdateFirmware.putInt("PackNo", PackNo);
                bundleUpdateFirmware.putInt("TYPE", 10);
                messageUpdateFirmware.setData(bundleUpdateFirmware);
                sendMsg(messageUpdateFirmware);
                break;

            // Three log categories are started under "DIAG": FIRMWARE, BLEFIRMWARE and BATTERY.
            // Both stop commands share one StopLog call, whose result is only logged.
            case "StartFirmwareLog"://开始固件日志
                StdComm.StartLog("DIAG", "FIRMWARE");
                LLog.d("xhhh", "StartLog--固件日志--result==");
                break;
            case "StartLogBLE":
                StdComm.StartLog("DIAG", "BLEFIRMWARE");
                LLog.d("xhhh", "StartLog----result==");
                break;
            case "StartLog"://开始电池日志
                StdComm.StartLog("DIAG", "BATTERY");
                LLog.d("xhhh", "StartLog--电池日志--result==");
                break;
            case "StopLogBLE"://停止日志
            case "StopLog":
                String[] result = StdComm.StopLog();
                LLog.d("xhhh", "StopLog----result==" + java.util.Arrays.toString(result));
                break;
            case "OpenBootMode":
                LLog.e(TAG, "ad900 Vci 发送进入boot模式指令");
                StdComm.FwEnterBoot();
                break;
            // Boot state is queried and sent back as TYPE 11. OpenBootMode above requests boot
            // mode but sends no reply.
            case "CheckBootMode":
                int bootState = StdComm.FwIsBoot();
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("BootState", bootState);
                bundle.putInt("TYPE", 11);
                message.setData(bundle);
                sendMsg(message);
                break;
            // The hardware version is only logged; no Message is sent for this command.
            case "FwHwVersion":
                LLog.d("xhhh", "FwHwVersion----result==" + StdComm.FwHwVersion());
                break;
            // Each Bt* command sends back its result under its own TYPE: exit update 11118, enter
            // update 11114, reset 11117, type 11119, version 11113.
            case "BtExitUpdate":
                boolean isExitUpdate = StdComm.BtExitUpdate();
                LLog.d("xhhh", "BtExitUpdate----result==" + isExitUpdate);
                Message messageExitUpdate = new Message();
                Bundle bundleExitUpdate = new Bundle();
                bundleExitUpdate.putBoolean("result", isExitUpdate);
                bundleExitUpdate.putInt("TYPE", 11118);
                messageExitUpdate.setData(bundleExitUpdate);
                sendMsg(messageExitUpdate);
                break;
            case "BtEnterUpdate":
                boolean isEnterUpdate = StdComm.BtEnterUpdate();
                LLog.d("xhhh", "BtEnterUpdate----result==" + isEnterUpdate);
                Message messageEnterUpdate = new Message();
                Bundle bundleEnterUpdate = new Bundle();
                bundleEnterUpdate.putBoolean("result", isEnterUpdate);
                bundleEnterUpdate.putInt("TYPE", 11114);
                messageEnterUpdate.setData(bundleEnterUpdate);
                sendMsg(messageEnterUpdate);
                break;
            case "BtReset":
                boolean isBTReset = StdComm.BtReset();
                LLog.d("xhhh", "BtReset----result==" + isBTReset);
                Message messageBTReset = new Message();
                Bundle bundleBTReset = new Bundle();
                bundleBTReset.putBoolean("result", isBTReset);
                bundleBTReset.putInt("TYPE", 11117);
                messageBTReset.setData(bundleBTReset);
                sendMsg(messageBTReset);
                break;
            case "BtType":
                int btType = StdComm.BtType();
                LLog.d("xhhh", "BtType----result==" + btType);
                Message messageBtType = new Message();
                Bundle bundleBtType = new Bundle();
                bundleBtType.putInt("result", btType);
                bundleBtType.putInt("TYPE", 11119);
                messageBtType.setData(bundleBtType);
                sendMsg(messageBtType);
                break;
            case "BtVersion":
                String btVersion = StdComm.BtVersion();
                LLog.d("xhhh", "BtVersion----result==" + btVersion);
                Message messageBtVersion = new Message();
                Bundle bundleBtVersion = new Bundle();
                bundleBtVersion.putString("result", btVersion);
                bundleBtVersion.putInt("TYPE", 11113);
                messageBtVersion.setData(bundleBtVersion);
                sendMsg(messageBtVersion);
                break;
            // Lock, unlock and lock-state queries reply with TYPE 11200, 11201 and 11202.
            case "SetLock":
                int setLock = StdComm.SetLock();
                LLog.d("xhhh", "SetLock----result==" + setLock);
                Message messageLock = new Message();
                Bundle bundleLock = new Bundle();
                bundleLock.putInt("result", setLock);
                bundleLock.putInt("TYPE", 11200);
                messageLock.setData(bundleLock);
                sendMsg(messageLock);
                break;
            case "SetUnLock":
                int setUnLock = StdComm.SetUnLock();
                LLog.d("xhhh", "SetUnLock----result==" + setUnLock);
                Message messageUnLock = new Message();
                Bundle bundleUnLock = new Bundle();
                bundleUnLock.putInt("result", setUnLock);
                bundleUnLock.putInt("TYPE", 11201);
                messageUnLock.setData(bundleUnLock);
                sendMsg(messageUnLock);
                break;
            case "GetVciLock":
                int VciLock = StdComm.GetVciLock();
                LLog.d("xhhh", "GetVciLock----result==" + VciLock);
                Message messageVciLock = new Message();
                Bundle bundleVciLock = new Bundle();
                bundleVciLock.putInt("result", VciLock);
                bundleVciLock.putInt("TYPE", 11202);
                messageVciLock.setData(bundleVciLock);
                sendMsg(messageVciLock);
                break;
            // The MT7628 queries reply with their own TYPEs: 11120 supported, 11127 device type,
            // 11121 ready, 11126 reset, 11122 app version, 11123 OS version.
            case "MT7628IsSupported":
                boolean IsSupported = StdComm.MT7628IsSupported();
                LLog.d("xhhh", "MT7628IsSupported----result==" + IsSupported);
                Message messageIsSupported = new Message();
                Bundle bundleIsSupported = new Bundle();
                bundleIsSupported.putBoolean("result", IsSupported);
                bundleIsSupported.putInt("TYPE", 11120);
                messageIsSupported.setData(bundleIsSupported);
                sendMsg(messageIsSupported);
                break;
            case "MT7628DeviceType":
                int DeviceType = StdComm.MT7628DeviceType();
                LLog.d("xhhh", "MT7628DeviceType----result==" + DeviceType);
                Message messageDeviceType = new Message();
                Bundle bundleDeviceType = new Bundle();
                bundleDeviceType.putInt("result", DeviceType);
                bundleDeviceType.putInt("TYPE", 11127);
                messageDeviceType.setData(bundleDeviceType);
                sendMsg(messageDeviceType);
                break;
            // Passes strDorriTroID and strMagic to StdComm.RunMagic in that order and replies with
            // the result as TYPE 11203.
            case "RunMagic":
                String strMagic = jsonObject.getString("strMagic");
                String strDorriTroID = jsonObject.getString("strDorriTroID");
                int RunMagic = StdComm.RunMagic(strDorriTroID, strMagic);
                LLog.d("xhhh", "RunMagic----result==" + RunMagic);
                Message messageRunMagic = new Message();
                Bundle bundleRunMagic = new Bundle();
                bundleRunMagic.putInt("result", RunMagic);
                bundleRunMagic.putInt("TYPE", 11203);
                messageRunMagic.setData(bundleRunMagic);
                sendMsg(messageRunMagic);
                break;
            case "MT7628IsReady":
                int IsReady = StdComm.MT7628IsReady();
                LLog.d("xhhh", "MT7628IsReady----result==" + IsReady);
                Message messageIsReady = new Message();
                Bundle bundleIsReady = new Bundle();
                bundleIsReady.putInt("result", IsReady);
                bundleIsReady.putInt("TYPE", 11121);
                messageIsReady.setData(bundleIsReady);
                sendMsg(messageIsReady);
                break;
            case "MT7628Reset":
                boolean isMT7628Reset = StdComm.MT7628Reset();
                LLog.d("xhhh", "MT7628Reset----result==" + isMT7628Reset);
                Message messageMT7628Reset = new Message();
                Bundle bundleMT7628Reset = new Bundle();
                bundleMT7628Reset.putBoolean("result", isMT7628Reset);
                bundleMT7628Reset.putInt("TYPE", 11126);
                messageMT7628Reset.setData(bundleMT7628Reset);
                sendMsg(messageMT7628Reset);
                break;
            // Same chunked download as UpdateFirmware, with an extra Type argument and reply TYPE
            // 11124 carrying the result and PackNo.
            case "MT7628UpdateFirmware":
                String strData = jsonObject.getString("Bytes").toUpperCase(Locale.ENGLISH);
                int nTotalSize = jsonObject.getInteger("TotalSize");
                int nPackNo = jsonObject.getInteger("PackNo");
                int nType = jsonObject.getInteger("Type");
                int nRet = StdComm.MT7628Download(nType, nTotalSize, nPackNo, HexUtil.hexToByte(strData));
                Message BTDownload = new Message();
                Bundle BtUpdate = new Bundle();
                BtUpdate.putInt("Data", nRet);
                BtUpdate.putInt("PackNo", nPackNo);
                BtUpdate.putInt("TYPE", 11124);
                BTDownload.setData(BtUpdate);
                sendMsg(BTDownload);
                break;
            case "MT7628AppVersion":
                String strAppVersion = StdComm.MT7628AppVersion();
                LLog.d("xhhh", "MT7628AppVersion----result==" + strAppVersion);
                Message messageAppVersion = new Message();
                Bundle bundleAppVersion = new Bundle();
                bundleAppVersion.putString("result", strAppVersion);
                bundleAppVersion.putInt("TYPE", 11122);
                messageAppVersion.setData(bundleAppVersion);
                sendMsg(messageAppVersion);
                break;
            case "MT7628OsVersion":
                String strOsVersion = StdComm.MT7628OsVersion();
                LLog.d("xhhh", "MT7628OsVersion----result==" + strOsVersion);
                Message messageOsVersion = new Message();
                Bundle bundleOsVersion = new Bundle();
                bundleOsVersion.putString("result", strOsVersion);
                bundleOsVersion.putInt("TYPE", 11123);
                messageOsVersion.setData(bundleOsVersion);
                sendMsg(messageOsVersion);
                break;
            // Checksum checks: MT7628CheckSum takes Type, TotalSize and CheckSum and replies TYPE
            // 11125; CheckSum below takes TotalSize and CheckSum only and replies TYPE 12.
            case "MT7628CheckSum":
                int ntotal = jsonObject.getInteger("TotalSize");
                int checkSum = jsonObject.getInteger("CheckSum");
                int nCheckSumType = jsonObject.getInteger("Type");
                int Checksumret = StdComm.MT7628CheckSum(nCheckSumType, ntotal, checkSum);
                LLog.d("xhhh", "MT7628CheckSum----result==" + Checksumret);
                Message messageCheckSum = new Message();
                Bundle bundleCheckSum = new Bundle();
                bundleCheckSum.putInt("CheckSum", Checksumret);
                bundleCheckSum.putInt("TYPE", 11125);
                messageCheckSum.setData(bundleCheckSum);
                sendMsg(messageCheckSum);
                break;
            case "CheckSum":
                int nChecksumTotalSize = jsonObject.getInteger("TotalSize");
                int nChecksumValue = jsonObject.getInteger("CheckSum");
                int nChecksumRet = StdComm.FwCheckSum(nChecksumTotalSize, nChecksumValue);
                Message messageChecksum = new Message();
                Bundle bundleChecksum = new Bundle();
                bundleChecksum.putInt("CheckSum", nChecksumRet);
                bundleChecksum.putInt("TYPE", 12);
                messageChecksum.setData(bundleChecksum);
                sendMsg(messageChecksum);
                break;
            // Collects the app and firmware versions, device type and boot state into one JSON
            // reply of TYPE 9. Empty or null version strings are replaced by "V1.0".
            case "GetInfo": //获取蓝牙,固件信息
                String fwVersion = StdComm.FwVersion();
                int deviceType = StdComm.FwDeviceType();
                int fwBoot = StdComm.FwIsBoot();
                String appVersion = StdComm.Version();
                JSONObject jsonArray = new JSONObject();
                jsonArray.put("ACTION", "GetInfo");
                jsonArray.put("Version", TextUtils.isEmpty(appVersion) ? "V1.0" : appVersion);
                jsonArray.put("FwVersion", TextUtils.isEmpty(fwVersion) ? "V1.0" : fwVersion);
                jsonArray.put("FwType", deviceType);
                jsonArray.put("FwBoot", fwBoot);
                LLog.e(TAG, "Firmware GetInfo: " + jsonArray.toJSONString());
                Message messageGetInfo = new Message();
                Bundle bundleGetInfo = new Bundle();
                bundleGetInfo.putString("Data", jsonArray.toJSONString());
                bundleGetInfo.putInt("TYPE", 9);
                messageGetInfo.setData(bundleGetInfo);
                sendMsg(messageGetInfo);
                break;
            // Parses the device's system info string. Text containing "not connected" ends the
            // command with no reply. Any "boot", in any case, sets boot true and leaves the acm
            // and BLE versions empty. The reply goes out as TYPE 99999.
            case "GetTdartsInfo": //获取tdarts版本信息
                String sys_info = StdComm.TDartsSysInfo();
                if (sys_info.contains("not connected")) return;
                LLog.e(TAG, "T_Darts固件版本" + sys_info);
                String appVersion_tdarts = "";
                String ble_version = "";
                String acm_version = "";
                boolean isOTA = false;
                if (sys_info.toLowerCase(Locale.ENGLISH).contains("boot")) {
                    isOTA = true;
                } else {
                    // The acm version runs from 4 characters after "ACM" to 6 before the end; for
                    // example with "ACM" at index 20 in a 34-character string it is characters 24
                    // to 27. The BLE version is the 6 characters starting at the first "V" after
                    // "BLE". If a marker is missing these substring calls throw.
                    acm_version = sys_info.substring(sys_info.indexOf("ACM") + 4, sys_info.length() - 6);
                    int bleSta = sys_info.indexOf("BLE");
                    int bleEnd = sys_info.indexOf("V", bleSta);
                    ble_version = sys_info.substring(bleEnd, bleEnd + 6);
                }
                // The app version is the 5 characters starting at the first "V" anywhere in the
                // string; there must be at least five characters from there.
                int appSta = sys_info.indexOf("V");
                appVersion_tdarts = sys_info.substring(appSta, appSta + 5);
                LLog.e(TAG, "T_Darts固件版本" + appVersion_tdarts);
                JSONObject jsonObject_tdarts = new JSONObject();
                jsonObject_tdarts.put("ACTION", "GetTdartsInfo");
                jsonObject_tdarts.put("Version", TextUtils.isEmpty(appVersion_tdarts) ? "V1.00" : appVersion_tdarts);
                jsonObject_tdarts.put("acm", acm_version);
                jsonObject_tdarts.put("bleVer", ble_version);
                jsonObject_tdarts.put("boot", isOTA);

                LLog.e("xxxxxxx", "app版本：" + appVersion_tdarts + ",ble版本:" + ble_version + ",acm:" + acm_version + ",boot == " + isOTA);
                Message message_tdarts = new Message();
                Bundle bundle_tdarts = new Bundle();
                bundle_tdarts.putString("Data", jsonObject_tdarts.toJSONString());
                bundle_tdarts.putInt("TYPE", 99999);
                message_tdarts.setData(bundle_tdarts);
                sendMsg(message_tdarts);
                break;
            case "TDartsUpdateInit": //T-Darts 升级初始化
                int crc = jsonObject.getInteger("crc");
                int FmType = jsonObject.getInteger("FmType");
                int FmSize = jsonObject.getInteger("FmSize");

                Log.e("diagnose_service_log","init----" + crc + "----" + FmType + "---" + FmSize);

                // crc and FmType are narrowed to short, so values above 32767 wrap; for example
                // crc 70000 becomes 70000 - 65536 = 4464. The init state is sent back as TYPE
                // 99992.
                int init = StdComm.TDartsUpdateInit((short) crc, (short) FmType, FmSize);

                LLog.e(TAG, "TDartsUpdateInit = " + init);
                LLog.e("tttttt", "TDartsUpdateInit = " + init);

                JSONObject object = new JSONObject();
                object.put("ACTION", "TDartsUpdateInit");
                object.put("state", init);
                Message init_outer = new Message();
                Bundle bundle_init = new Bundle();
                bundle_init.putString("Data", object.toJSONString());
                bundle_init.putInt("TYPE", 99992);
                init_outer.setData(bundle_init);
                sendMsg(init_outer);
                break;
            case "TDartsUpdateData": //T-Darts 升级数据
                int addressIdx = jsonObject.getInteger("AddressIdx");
                byte[] dataArray = jsonObject.getBytes("dataArray");
                // The hex string of the chunk is built only for the log lines; the raw bytes go to
                // TDartsUpdateData, and the reply is TYPE 99993.
                String msg = com.dorritro.ble.util.HexUtil.bytesToHexString(dataArray);

                int data = StdComm.TDartsUpdateData(addressIdx, dataArray);

                LLog.e(TAG, "TDartsUpdateData = " + data + "-----发送数据为：" + msg);
                LLog.e("tttttt", "TDartsUpdateData = " + data + "-----发送数据为：" + msg);
                LLog.e("wcwcwc", msg);

                JSONObject objectData = new JSONObject();
                objectData.put("ACTION", "TDartsUpdateData");
                objectData.put("state", data);
                Message message_data = new Message();
                Bundle bundle_data = new Bundle();
                bundle_data.putString("Data", objectData.toJSONString());
                bundle_data.putInt("TYPE", 99993);
                message_data.setData(bundle_data);
                sendMsg(message_data);
                break;
            case "TDartsUpdateEnd": //T-Darts 升级结束
                int end = StdComm.TDartsUpdateEnd();

                LLog.e(TAG, "TDartsUpdateEnd = " + end);
                LLog.e("tttttt", "TDartsUpdateEnd = " + end);

                JSONObject objectEnd = new JSONObject();
                objectEnd.put("ACTION", "TDartsUpdateEnd");
                objectEnd.put("state", end);
                Message message_end = new Message();
                Bundle bundle_end = new Bundle();
                bundle_end.putString("Data", objectEnd.toJSONString());
                bundle_end.putInt("TYPE", 99994);
                message_end.setData(bundle_end);
                sendMsg(message_end);
                break;

            case "TDartsJumpBoot": //T-Darts 跳转到 boot


                // The jump to boot always runs; the "boot" flag only decides whether its result is
                // sent back as TYPE 99991.
                boolean boot = jsonObject.getBoolean("boot");
                int jump = StdComm.TDartsJumpBoot();
                Log.e("tttttt","切换到boot" + jump);

                if (boot){
                    JSONObject jsonData = new JSONObject();
                    jsonData.put("ACTION", "TDartsJumpBoot");
                    jsonData.put("jumpBoot", jump);
                    Message message_jump = new Message();
                    Bundle bundle_jump = new Bundle();
                    bundle_jump.putString("Data", jsonData.toJSONString());
                    bundle_jump.putInt("TYPE", 99991);
                    message_jump.setData(bundle_jump);
                    sendMsg(message_jump);
                }
                break;
            // Starting cranking only logs its result; stopping replies TYPE 11115 with the
            // outcome.
            case "StartCranking":
                boolean CrankingResult = battery.StartCranking();
                LLog.d("xhhh", "StartCranking----result==" + CrankingResult);
                break;
            case "StopCranking":
                boolean StopCranking = battery.StopCranking();
                Message messageStopCranking = new Message();
                Bundle bundleStopCranking = new Bundle();
                bundleStopCranking.putBoolean("StopCranking", StopCranking);
                bundleStopCranking.putInt("TYPE", 11115);
                messageStopCranking.setData(bundleStopCranking);
                sendMsg(messageStopCranking);
                LLog.d("xhhh", "StopCranking----result==" + StopCranking);
                break;
            // LoadEx and UnloadEx use libBattery.so in the same libs directory that loadSo reads.
            // Only loading replies, as TYPE 11116.
            case "LoadEx":
                String absolutePath = mContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
                File pathLoadEx = new File(absolutePath + "/libs/");
                String loadEx = pathLoadEx.getPath() + "/" + "libBattery.so";
                boolean LoadEx = loader.LoadEx(loadEx);
                LLog.d("xhhh", "LoadEx----result==" + LoadEx);
                Message messageLoadEx = new Message();
                Bundle bundleLoadEx = new Bundle();
                bundleLoadEx.putBoolean("LoadEx", LoadEx);
                bundleLoadEx.putInt("TYPE", 11116);
                messageLoadEx.setData(bundleLoadEx);
                sendMsg(messageLoadEx);
                break;
            case "UnloadEx":
                String UnloadPath = mContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
                File UnloadEx = new File(UnloadPath + "/libs/");
                String Unload = UnloadEx.getPath() + "/" + "libBattery.so";
                boolean UnloadSo = loader.UnloadEx(Unload);
                LLog.d("xhhh", "UnloadEx----result==" + UnloadSo);
                break;
            // Sensor reads each reply with their own TYPE: air quality 11111, air uptime 11112,
            // battery voltage 22. ReadPinVolt replies TYPE 2000 and echoes pinNum.
            case "GetAirQuality":
                int AirQuality = StdComm.GetAirQuality();
                Message messageAirQuality = new Message();
                Bundle bundleAirQuality = new Bundle();
                bundleAirQuality.putInt("AirQuality", AirQuality);
                bundleAirQuality.putInt("TYPE", 11111);
                messageAirQuality.setData(bundleAirQuality);
                sendMsg(messageAirQuality);
                break;
            case "GetAirUpTime":
                int AirUpTime = StdComm.GetAirUpTime();
                Message messageAirUpTime = new Message();
                Bundle bundleAirUpTime = new Bundle();
                bundleAirUpTime.putInt("AirUpTime", AirUpTime);
                bundleAirUpTime.putInt("TYPE", 11112);
                messageAirUpTime.setData(bundleAirUpTime);
                sendMsg(messageAirUpTime);
                break;
            case "GetReadVBat":
                int VBat = StdComm.ReadVBat();
                Message messageVBat = new Message();
                Bundle bundleVBat = new Bundle();
                bundleVBat.putInt("VBat", VBat);
                bundleVBat.putInt("TYPE", 22);
                messageVBat.setData(bundleVBat);
                sendMsg(messageVBat);
                break;
            case "ReadPinVolt":
                int pinNum = jsonObject.getInteger("pinNum");
                int vBat = StdComm.ReadPinVolt(pinNum);
                Message message_vbat = new Message();
                Bundle bundle_vbat = new Bundle();
                bundle_vbat.putInt("VBat", vBat);
                bundle_vbat.putInt("TYPE", 2000);
                bundle_vbat.putInt("pinNum", pinNum);
                message_vbat.setData(bundle_vbat);
                sendMsg(message_vbat);
                break;
            // Text from "Txt" is passed to StdComm.LogVeh as given.
            case "SetLogTxt":
                String logText = jsonObject.getString("Txt");
                LLog.d("lenkor_app", "SetLogTxt : " + logText);
                StdComm.LogVeh(logText);
                break;
            // Looks for the first attached USB device matching one of three product and vendor ID
            // pairs. HashMap iteration order is not defined, so when several match, which one is
            // used is arbitrary. Without a match, permission or open connection the command only
            // logs and sends nothing back.
            case "SetVciUsbFd":
                UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                UsbDevice usbDevice = null;
                // 获取USB设备列表
                HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();

                // 遍历所有的USB设备，查找支持的VCI
                Iterator<UsbDevice> iterator = deviceList.values().iterator();

                while (iterator.hasNext()) {
                    // 获取设备属性
                    UsbDevice myDevice = iterator.next();
                    if ((myDevice.getProductId() == 9524 && myDevice.getVendorId() == 43176) || (myDevice.getProductId() == 21971 && myDevice.getVendorId() == 6790) || (myDevice.getProductId() == 21125 && myDevice.getVendorId() == 6645)) {
                        usbDevice = myDevice;
                        break;
                    }
                }
                if (usbDevice != null) {
                    /*
                     * 判断当前VCI的权限
                     */

                    if (usbManager.hasPermission(usbDevice)) {
                        LLog.d("xhhh", "service 端有权限 pid:" + usbDevice.getProductId() + "  vid:" + usbDevice.getVendorId());
                        UsbDeviceConnection usbDeviceConnection = usbManager.openDevice(usbDevice);
                        if (usbDeviceConnection != null) {
                            // The descriptor belongs to the new connection. The old connection is
                            // closed only after StdComm has the new descriptor, and the new one is
                            // stored so it stays open.
                            int fd = usbDeviceConnection.getFileDescriptor();
                            StdComm.SetVciUsbFd(fd);
                            if (mUsbDeviceConnection != null) {
                                mUsbDeviceConnection.close();
                            }
                            mUsbDeviceConnection = usbDeviceConnection;
                            LLog.d("xhhh", "usbDeviceConnection 打开成功 fd=" + fd);
                        } else {
                            LLog.d("xhhh", "usbDeviceConnection 为 null，可能权限不足或设备被占用");
                        }
                    } else {
                        LLog.d("xhhh", "service 端没有权限");
                    }
                } else {
                    LLog.d("xhhh", "usbDevice 为 空");
                }
                break;
            // Reads the same pin voltage as ReadPinVolt but replies TYPE 34 with voltageNum and
            // voltage; a missing voltageNum makes the unboxing throw.
            case "getAllVoltage":

                Integer voltageNum = jsonObject.getInteger("voltageNum");
                int voltage = StdComm.ReadPinVolt(voltageNum);
                Message messageAllVoltage = new Message();
                Bundle bundleAllVoltage = new Bundle();
                bundleAllVoltage.putInt("voltageNum", voltageNum);
                bundleAllVoltage.putInt("voltage", voltage);
                bundleAllVoltage.putInt("TYPE", 34);
                messageAllVoltage.setData(bundleAllVoltage);
                sendMsg(messageAllVoltage);

                break;

            // Delegates to VciInitUtils and sends no reply.
            case "VciInit":

                VciInitUtils.getInstance().init();

                break;

        }
    }

    /**
     * 加载通讯动态库
     */
    private void loadSo() {
        // Loads libStd.so, libstdshow.so and libstdcomm.so from the private "platform" directory's
        // libs folder, in that order. Only when all three succeed does the client get TYPE 14 with
        // setInfo; otherwise the retry overload tries the failed ones again. The service is handed
        // to the Diagnose singleton afterwards in either case, which relies on the callers having
        // created it with the Messenger first.
        String path = mContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
        File pathFile = new File(path + "/libs/");
        String std = pathFile.getPath() + "/" + "libStd.so";
        boolean stdSo = loader.Load(std);
        String stdshow = pathFile.getPath() + "/" + "libstdshow.so";
        boolean stdshowSo = loader.Load(stdshow);
        String stdcomm = pathFile.getPath() + "/" + "libstdcomm.so";
        boolean stdcommSo = loader.Load(stdcomm);
        LLog.i(TAG, "loader  std: " + stdSo + "  show: " + stdshowSo + "  comm: " + stdcommSo);
        if (stdSo && stdshowSo && stdcommSo) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putBoolean("setInfo", true);
            bundle.putInt("TYPE", 14);
            message.setData(bundle);
            sendMsg(message);
        } else {
            loadSo(stdSo, stdshowSo, stdcommSo);
        }

        //设置消息队列
        Diagnose.getInstance().setService(DiagnoseService.this);
    }

    /**
     * 重新加载通讯库
     */
    private void loadSo(boolean stdSo, boolean stdshowSo, boolean stdcommSo) {
        // Retries only the libraries still missing and recurses while each pass loads at least one
        // more. For example, if std loaded and show and comm failed, countBefore is 1. A pass that
        // loads show gives 2 > 1 and recurses; if comm fails again, 2 is not greater than 2, so
        // the failure is logged. Since each extra pass must add one of three libraries, there are
        // at most three.
        int countBefore = (stdSo ? 1 : 0) + (stdshowSo ? 1 : 0) + (stdcommSo ? 1 : 0);
        String path = mContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
        File pathFile = new File(path + "/libs/");
        if (!stdSo) {
            String std = pathFile.getPath() + "/" + "libStd.so";
            stdSo = loader.Load(std);
        }
        if (!stdshowSo) {
            String stdshow = pathFile.getPath() + "/" + "libstdshow.so";
            stdshowSo = loader.Load(stdshow);
        }
        if (!stdcommSo) {
            String stdcomm = pathFile.getPath() + "/" + "libstdcomm.so";
            stdcommSo = loader.Load(stdcomm);
        }

        // The setInfo reply is the same TYPE 14 message loadSo sends, so the client cannot tell
        // whether a retry was needed.
        if (stdSo && stdshowSo && stdcommSo) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putBoolean("setInfo", true);
            bundle.putInt("TYPE", 14);
            message.setData(bundle);
            sendMsg(message);
        } else if ((stdSo ? 1 : 0) + (stdshowSo ? 1 : 0) + (stdcommSo ? 1 : 0) > countBefore) {
            // Retries only while a pass loads another library, so the recursion ends.
            loadSo(stdSo, stdshowSo, stdcommSo);
        } else {
            LLog.e(TAG, "通讯库加载失败");
        }
        // Logs the final load state of all three libraries on every path, including after a
        // recursive call has already logged its own.
        LLog.i(TAG, "loader  std boolean: " + stdSo + "  show: " + stdshowSo + "  comm: " + stdcommSo);
    }

    /**
     * 卸载通讯库
     */
    private void unLoadSo() {
        // Unloads every file in the libs directory through loader.Unload and then deletes the
        // directory's children. listFiles returns null when the directory does not exist, so the
        // loop requires libs to be present.
        String path = mContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
        File pathFile = new File(path + "/libs/");
        File[] files = pathFile.listFiles();

        for (File file : files) {
            String std = file.getPath();
            loader.Unload(std);
        }
        //删除libs文件夹下的文件
        SoCopyUtil.getInstance(mContext).deleteDirectoryChild(pathFile.getPath());
    }


    /**
     * Returns the app's native library directory from its PackageInfo, or "" if the package name
     * is not found; the exception is only printed.
     */
    public String getNativePath(Context ct, String packageName) {
        String nativePath = "";
        PackageManager pm = ct.getPackageManager();
        try {
            nativePath = pm.getPackageInfo(packageName, 0).applicationInfo.nativeLibraryDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return nativePath;
    }
}

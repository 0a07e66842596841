package com.dorritro.diagnose;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorritro.bean.VciInitBean;
import com.dorritro.bean.WIFIInitBean;
import com.dorritro.bluetooth.BluetoothService;
import com.dorritro.bluetooth.IBluetoothAidlInterface;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.commons.util.DiagnoseEventBusBean;
import com.dorritro.commons.util.IniUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.Dorritro;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.diagnose.ashmem.MemoryManagerService;
import com.dorritro.diagnose.ashmem.ParcelUtils;
import com.dorritro.diagnose.module.DBEventBusBean;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.module.DiagnoseService;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.module.R;
import com.dorritro.diagnose.module.bean.VciBatteryBean;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.diagnose.module.utils.IPUtils;
import com.dorritro.diagnose.notificationservice.NotificationClickReceiver;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AlgorithmBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ArtiPictureBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.CArtiCoilReaderBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagEntryType;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagNetworkRequestBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseIotHiddenBackupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseIotStartDownloadBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseSoftMall;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseToastBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.EcuInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaAuthNetBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaInitSendBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaLuthNetBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaRequestSendBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaTrackNetBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaTrackSendBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FileDialogBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FloatMiniBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreqWaveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FuelLevelBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HidMenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniInputBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.NastfVspBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.PopupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxDsBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxGroupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxPbBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.VehAutoAuthBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.VinBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WebBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WheelBrowBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiGlobal;
import com.dorritro.diagnose.sokect.WsManager;
import com.dorritro.diagnose.sokect.WsStatusListener;
import com.dorritro.diagnose.tool.DiagnoseHiddenBackupTool;
import com.dorritro.diagnose.tool.DiagnoseHiddenTool;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.framework.ZipUtils;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.listener.ILoginCallback;
import com.dorritro.lms.sdk.listener.ILoginFinishCallback;
import com.dorritro.lms.sdk.network.HttpProxy;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.RequestParams;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.dorritro.lms.sdk.utils.DateUtils;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.util.FileUtil;
import com.dorritro.logger.LoggerConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectDiagService extends Service {
    private static final String TAG = "ConnectDiagService";
    /**
     * Preference key whose value is the JSON of a SaveBean; startBluetoothServiceAndRetry
     * reconnects only when that JSON parses to a bean with a non-empty mac.
     */
    public static final String AUTO_CONN_BTMAC = "AUTO_CONN_BLUETOOTH_MAC";
    public static final String AUTO_CONN_BTNAME = "AUTO_CONN_BLUETOOTH_NAME";
    /**
     * Posted as a plain String on EventBus after the diagnosis binding drops and a rebind has been
     * started. unbindService(String) in this class also receives String events, but it acts only
     * on "ExitDiagnose", so this post does not tear the service down.
     */
    public static final String DIAGNOSE_ON_SERVICE_DISCONNECTED = "diagnose_onServiceDisconnected";
    // 从服务端接收消息, 通过 handler 获得Messenger对象-服务端, 处理服务端发送的消息
    private final Messenger mMessenger = new Messenger(new MessengerHandler());
    // 从服务端接收消息, 通过 handler 获得Messenger对象-服务端, 处理服务端发送的消息
    private static final Messenger mBtMessenger = new Messenger(new BtMessengerHandler());
    /**
     * Built by getBindConnection and passed to bindService. It is kept so that unbindDiagService
     * can unbind the same instance that was bound, because unbindService needs the exact
     * ServiceConnection object.
     */
    private ServiceConnection mConnection = null;
    /**
     * Bluetooth counterpart of mConnection. It is created once in startBluetoothService and reused
     * on every rebind, including rebinds started from its own onServiceDisconnected.
     */
    private ServiceConnection mBtConnection = null;
    /**
     * Together with isBtConnService, holds the result of bindService. unbindDiagService and
     * unbindBtService call unbindService only while the flag is true and then reset it. Android
     * throws IllegalArgumentException when a connection that is not bound is unbound, so a
     * repeated unbind call is skipped instead.
     */
    private boolean isConnService;
    private boolean isBtConnService;
    /**
     * Proxy to the diagnosis process, set in onServiceConnected and still holding the last value
     * after a disconnect. It is static so that the static helpers and the static
     * BtMessengerHandler can reach it. It stays null until the first bind completes, which is why
     * callers test it.
     */
    public static IDiagnoseAidlInterface mIDiagnoseAidlInterface;
    /**
     * Proxy to the Bluetooth process, with the same lifecycle as mIDiagnoseAidlInterface;
     * recBtAction drops most requests while it is null.
     */
    public static IBluetoothAidlInterface mIBluetoothAidlInterface;

    /**
     * Serialized with Gson into the "appInfo" member of every plain IoT request body built in
     * setDiagNetworkRequest; a null value becomes a JSON null member.
     */
    public static Object mAdditionalInformationBean;
    /**
     * The login prompt shown by sendAlgorithm. It is kept in a static field so that the button
     * listeners and the login callback can dismiss the same dialog.
     */
    private static AlertDialog show;

    /**
     * True from the moment MessengerHandler receives an algorithm request until a result code is
     * sent back for it. onMessage reports its generic -1 failure only while this is true, so
     * unrelated websocket replies produce no results.
     */
    private static boolean isAlgorithm = false;
    // 重启服务进程的广播
    public final static int RESTART_DIAGNOSE_SERVICE = 5000;
    public final static int START_BLUETOOTH_SERVICE = 4000;
    /**
     * Set only by remoteStartBluetoothService, so that the next successful Bluetooth bind starts
     * discovery instead of reconnecting to the saved device. It is cleared once discovery has been
     * started.
     */
    private boolean isRetryStartBtService = false;

    /**
     * Values from the start intent, forwarded to IDiagnoseAidlInterface.init when the diagnosis
     * process connects. mAppProductName also chooses how startWebSocket builds the socket address.
     */
    private int mHostType = 1;
    private int mAppProductName = 1;
    private long mDiagEntryType = DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode();
    /**
     * Sent to init as a decimal string, so a mask wider than 64 bits keeps every bit. It holds the
     * single code of DEF_BASE_EIGHT_FUNCTION until a start intent carries DIAG_ENTRY_TYPE_MASK.
     */
    private BigInteger mDiagEntryTypeMask = BigInteger.valueOf(DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode());
    private String mDiagAppName = "";
    /**
     * Set by createNotificationChannel. It stays null on releases before Android O, where no
     * channel or foreground notification is created, so the cancelAll call in onStartCommand is
     * skipped there.
     */
    NotificationManager mNotificationManager = null;
    /**
     * These two flags coordinate the automatic reconnect. Whichever binding completes second sees
     * the other flag set and starts the reconnect, so the reconnect happens with both processes up
     * in either bind order. Each flag is cleared when its process disconnects.
     */
    private boolean isDiagOpen = false;
    private boolean isBluetoothOpen = false;
    public boolean isWebSocket = false;
    /**
     * Set when the diagnosis process reports TYPE 14 and copied into Constants.isLoad; nothing in
     * this class resets it.
     */
    private static boolean isLoadSo;

    // 发送给诊断进程的UI命令队列: offered on the sender's thread and taken by the pool's threads at once
    // (GetInfo and VciInit go out together), so it is a concurrent queue
    private static Queue<String> mUiCmdQueue = new ConcurrentLinkedQueue<>();
    /**
     * Unbounded cached pool shared by sendMsg, which submits one task per command, and
     * initCommLibs, which runs the library unpacking off the main thread.
     */
    private static ExecutorService mExecutorService = Executors.newCachedThreadPool();

    /**
     * The service itself, stored in onCreate. The static helpers read preferences, check the
     * network and send broadcasts through it, so they rely on onCreate having run.
     */
    private static Context mContext;


    /**
     * Records that a connected VCI state was seen, so that one disconnection event is posted per
     * connected period. processVciStatus sets it on every connected report. It clears it when
     * posting, or without posting when the top activity is Bluetooth2Activity.
     */
    private static boolean isBluetoothDisEvent = false;

    /**
     * Filled from a GetInfo reply by processDevInfo (TYPE 9). mDevRunMode is "APP" when FwBoot is
     * 0 and "BOOT" otherwise, and mFwVersion keeps only the part from its last 'V'.
     */
    public static String mStdCommVersion;
    public static String mFwVersion;
    public static String mFwDeviceType;
    public static String mDevRunMode;// 运行模式（BOOT、APP）

    /**
     * Comma-joined voltage readings gathered over the TYPE 34 round trips. It is cleared when
     * reading 1 arrives or when the VCI is not connected.
     */
    private static String mOBD_Voltage = "";


    /**
     * 数据透传的缓存信息
     */
    private static final int MAX_CACHE_SIZE = 5;
    /**
     * Ring of the last MAX_CACHE_SIZE commands forwarded from Bluetooth to the diagnosis process.
     * It is kept only so that the TYPE 4 branch can log them as hex.
     */
    private static final LinkedList<byte[]> cacheList = new LinkedList<>();


    /**
     * UI sink that receives the beans decoded by getASHMemory and the soft-mall message. It is
     * called without a null check, so it has to be set before the diagnosis process sends UI
     * messages.
     */
    public static IDiagSetUI2View mIDiagSetUI2View;

    /**
     * The last StartDiagnose request, saved before initDiagnoseWithLanguage. The download-path and
     * restore requests read its path without a null check, so they rely on a StartDiagnose having
     * been handled first.
     */
    private static DiagActionBean currentDiagActionBean = null;


    /**
     * Appends one forwarded command and drops the oldest once MAX_CACHE_SIZE is reached; after
     * seven commands, for example, the list holds the third through the seventh. Null or empty
     * arrays are ignored, and synchronized serializes concurrent callers.
     */
    public static synchronized void addCmd(byte[] cmd) {
        if (cmd == null || cmd.length == 0) {
            return;
        }
        if (cacheList.size() >= MAX_CACHE_SIZE) {
            cacheList.removeFirst(); // 删除最早加入的数据
        }
        cacheList.addLast(cmd); // 加入最新数据
    }


    /**
     * Returns null, so other components cannot bind to this service; it is driven only by start
     * intents and EventBus events.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Reads the host type, product, entry type, entry-type mask and app name from the start intent
     * and, on Android O and later, posts the foreground notification. It runs for every start
     * request and overwrites these fields each time. The values matter only for the init call made
     * the next time the diagnosis process connects.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LLog.w("diagx", "ConnectDiagService onStartCommand...");
        try {
            // A repeated start finds the manager created by an earlier createNotificationChannel
            // and clears all of this app's notifications before the foreground notification is
            // posted again.
            if (null != mNotificationManager) {
                LLog.e("diagx", "重新启动APP时通知栏不为空--");
                mNotificationManager.cancelAll();
            }
        } catch (Exception exception) {
            LLog.e("diagx", "重新启动APP时清空通知栏报错--");
        }

        // The default return value of Service.onStartCommand lets the system restart the service
        // with a null intent; in that case every field keeps its previous or default value.
        if (intent != null) {
            mHostType = intent.getIntExtra("DIAG_HOST_TYPE", 1);
            mAppProductName = intent.getIntExtra("DIAG_PRODUCT_NAME", 1);
            // Unlike the mask, the entry type is reset to the default when the extra is missing,
            // so it never carries over from an earlier start.
            if (intent.hasExtra("DIAG_ENTRY_TYPE")) {
                mDiagEntryType = intent.getLongExtra("DIAG_ENTRY_TYPE", DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode());
            } else {
                mDiagEntryType = DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode();
            }
            // Parsed as a decimal number with new BigInteger(String); the previous mask is kept
            // when the extra is absent.
            if (intent.hasExtra("DIAG_ENTRY_TYPE_MASK")) {
                mDiagEntryTypeMask = new BigInteger(intent.getStringExtra("DIAG_ENTRY_TYPE_MASK"));
            }
            // Becomes the notification title; it is null when the extra is missing.
            mDiagAppName = intent.getStringExtra("DIAG_ENTRY_APPNAME");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(mDiagAppName);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }




    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        try {
            LLog.e("diagx", "用户主动杀死app--");
            // Both helper processes are looked up by name. The service shuts itself down only when
            // both are still running; otherwise only the superclass handles the task removal.
            boolean isActive = AppUtil.isProcessRunning(ConnectDiagService.mContext, "com.dorritro.diagnose.servicetopscan");
            boolean isBlueActive = AppUtil.isProcessRunning(ConnectDiagService.mContext, "com.dorritro.diagnose.bluetoothtopscan");
            if (isActive && isBlueActive) {
                stopForeground(true);
                stopSelf();
                unbindDiagService();
                unbindBtService();
                // Ends this process after the helper services have been stopped and unbound, so
                // none of the static state survives into the next launch.
                System.exit(0);
            }
        } catch (Exception exception) {
            LLog.e("diagx", "用户主动杀死app异常--");
        }
    }

    /**
     * mContext must be set first, because initCommLibs and copyDataToSD read it. EventBus
     * registration comes before the bindings, so the subscriber methods are live before the
     * connection callbacks and handlers run. initCommLibs returns at once and unpacks on the pool,
     * while copyDataToSD copies synchronously on this thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LLog.w("diagx", TAG + "---ConnectDiagService onCreate...");
        mContext = ConnectDiagService.this;
        EventBus.getDefault().register(ConnectDiagService.this);
        initCommLibs();
        copyDataToSD();
        startDiagnoseService();
        startBluetoothService();
    }

    // 区分action类型
    public static class DiagActionBean {
        /**
         * Chooses the branch in receiverAction: "StartDiagnose" or "UnloadLibs"; any other value
         * does nothing.
         */
        public String type;
        public String name;
        /**
         * For StartDiagnose, this is the directory whose unzip cache is deleted; download and
         * restore requests use it later. For UnloadLibs it is passed to unloadLibs.
         */
        public String path;
        public String version;
        public String language;
        public String userDataPath;
        public String mainCarVersion;

        public DiagActionBean() {
        }

        @Override
        public String toString() {
            return "DiagActionBean{" +
                    "type='" + type + '\'' +
                    ", name='" + name + '\'' +
                    ", path='" + path + '\'' +
                    ", version='" + version + '\'' +
                    ", language='" + language + '\'' +
                    ", userDataPath='" + userDataPath + '\'' +
                    ", mainCarVersion='" + mainCarVersion + '\'' +
                    '}';
        }
    }

    // 进入某个之前的初始化
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiverAction(DiagActionBean actionBean) {
        // Runs on an EventBus background thread, so the blocking AIDL calls do not hold up the
        // main thread. For StartDiagnose, the whole bean is sent as Gson JSON together with the
        // VCI serial, a temperature-unit flag and mMessenger, so that replies reach
        // MessengerHandler. Nothing happens while the diagnosis process is unbound, and exceptions
        // are only logged.
        if (actionBean.type.equals("StartDiagnose")) {
            // 初始化 类似DiagnoseHelperWeb 切换车型 或则是初始化
            try {
                if (null != mIDiagnoseAidlInterface) {
                    // The serial is the preference stored under "VCI_" followed by the current LMS
                    // user id; getSn reads the same key.
                    String X431Sn = PreUtil.getInstance(mContext).get("VCI_" + LMS.getInstance().getDorritroId());
                    String serialNumber = X431Sn;
                    // The flag is 1 when the stored "unit" preference differs from "0". It is 0
                    // when the preference is "0" or missing, since a missing value defaults to
                    // "0".
                    int celsius_to_fahrenheit = !"0".equals((String) SPUtils.getInstance(Dorritro.getApp()).get("unit", "0")) ? 1 : 0;
                    LLog.w("diagx", "ConnectDiagService--单位类型unitType=" + celsius_to_fahrenheit + "--serialNumber=" + serialNumber);
                    // Saved before the init call, so messages the diagnosis process sends in reply
                    // can already use its path.
                    currentDiagActionBean = actionBean;
                    String jsonStr = GsonUtils.toJson(actionBean);
                    LLog.w("diagx", "ConnectDiagService--receiverAction--jsonStr=" + jsonStr);
                    mIDiagnoseAidlInterface.initDiagnoseWithLanguage(mMessenger, serialNumber, jsonStr, celsius_to_fahrenheit);
                    // Removes the unzip cache under the selected path once initialization has been
                    // requested.
                    DiagnoseHiddenTool.deleteUnZipCache(currentDiagActionBean.path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (actionBean.type.equals("UnloadLibs")) {
            // 卸载so库
            try {
                if (null != mIDiagnoseAidlInterface) {
                    // Asks the diagnosis process to unload the native libraries under the given
                    // path.
                    mIDiagnoseAidlInterface.unloadLibs(actionBean.path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadArtiDiag(Bundle bundle) {
        // TYPE 21 starts artiDiag; TYPE 22 passes HISTORY_RECORD_DATA to the diagnosis process.
        // Every other Bundle posted on EventBus, including those this class forwards, also reaches
        // this subscriber and is ignored. The proxy is used without a null check, so a call before
        // the bind completes ends in the caught exception.
        if (bundle.getInt("TYPE") == 21) {
            try {
                mIDiagnoseAidlInterface.artiDiag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bundle.getInt("TYPE") == 22) {
            try {
                String HISTORY_RECORD_DATA = bundle.getString("HISTORY_RECORD_DATA");
                mIDiagnoseAidlInterface.setIsHistoryRecord(HISTORY_RECORD_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 将VCI蓝牙连接状态同步给诊断库进程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public static void receiverBtConnectState(Boolean flag) {
        // Sends {"BTConnectState": flag} directly through sendUiCmd on the caller's thread instead
        // of through sendMsg's pool. BtMessengerHandler calls it directly after connect results.
        LLog.e("diagx", "接收VCI蓝牙连接状态动态并向诊断库进程同步flag: " + flag);
        JSONObject json = new JSONObject();
        json.put("BTConnectState", flag);
        if (null != mIDiagnoseAidlInterface) {
            try {
                mIDiagnoseAidlInterface.sendUiCmd(json.toJSONString());
            } catch (Exception e) {
                LLog.e("diagx", "receiverBtConnectState  mIDiagnoseAidlInterface是空,无法发送命令");
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the BLE state as {"BLEConnectState": flag} through sendMsg, so unlike
     * receiverBtConnectState it is delivered from a pool thread.
     */
    private static void receiverBleConnectState(boolean flag) {
        LLog.e("diagx", "接收BLE蓝牙连接状态动态并向诊断库进程同步flag: " + flag);
        JSONObject json = new JSONObject();
        json.put("BLEConnectState", flag);
        sendMsg(json);
    }

    // 发送消息
    public static void sendMsg(JSONObject json) {
        // Returns without queueing while the diagnosis process is unbound, so commands sent before
        // the bind are dropped rather than kept for later.
        if (null == mIDiagnoseAidlInterface) {
            LLog.e("diagx", "sendMsg  mIDiagnoseAidlInterface是空,无法发送命令");
            return;
        }
        // Each offer is matched by one submitted task that polls one string, so every queued
        // command gets one send attempt. The pool may run two tasks at once, so a task sends
        // whichever string is at the head when it polls, which need not be the one it queued.
        mUiCmdQueue.offer(json.toJSONString());
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Covers a task that starts after the other tasks have already drained the
                    // queue.
                    if (mUiCmdQueue.isEmpty()) {
                        return;
                    }
                    // A RemoteException is only logged; the polled command is not put back in the
                    // queue.
                    mIDiagnoseAidlInterface.sendUiCmd(mUiCmdQueue.poll());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LLog.e("diagx", "ConnectDiagService--sendMsg异常=" + e.getMessage());
                }
            }
        });
    }

    /**
     * Forwards raw bytes from the Bluetooth process to the diagnosis process. Only commands sent
     * without an exception are added to the cache ring.
     */
    private static void sendBtCmd(byte[] cmd) {
        if (null == mIDiagnoseAidlInterface) {
            LLog.e("diagx", "sendMsg  mIDiagnoseAidlInterface是空,无法发送命令");
            return;
        }
        try {
            mIDiagnoseAidlInterface.sendBtCmd(cmd);
            addCmd(cmd);
        } catch (Exception e) {
            e.printStackTrace();
            LLog.e("diagx", "mIDiagnoseAidlInterface发送异常：" + e.getMessage());
        }
    }

    /**
     * BLE counterpart of sendBtCmd, without caching, used for TYPE 1009 from the Bluetooth
     * process.
     */
    private static void sendBleCmd(byte[] cmd) {
        if (null == mIDiagnoseAidlInterface) {
            LLog.e("diagx", "sendMsg  mIDiagnoseAidlInterface是空,无法发送命令");
            return;
        }
        try {
            mIDiagnoseAidlInterface.sendBleCmd(cmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every Message posted on EventBus reaches this method, remoteStartBluetoothService and
     * recBtAction. Each acts only on its own what values; this one acts on
     * RESTART_DIAGNOSE_SERVICE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reStartDiagnoseService(Message event) {
        if (event.what == RESTART_DIAGNOSE_SERVICE) {
            LLog.w("diagx", "重启诊断服务进程");
            startDiagnoseService();
        }
    }

    /**
     * Binds DiagnoseService with BIND_AUTO_CREATE, which creates the service if it is not running,
     * and passes the log file tag along. A new connection object is built on each call, and the
     * bind result goes to isConnService for unbindDiagService. A bind that throws is logged and
     * leaves isConnService unchanged.
     */
    private void startDiagnoseService() {
        try {
            if (mConnection == null) {
                LLog.w("diagx", "诊断服务mConnection--为空");
                mConnection = getBindConnection();
            }

            LLog.e("diagx", "diag_service  初始化远程诊断服务进程 ...");
            mConnection = getBindConnection();
            Intent intent = new Intent(ConnectDiagService.this, DiagnoseService.class);
            intent.putExtra("DIAGS_LOG_FILE_TAG", LoggerConfig.getFileTag());
            isConnService = bindService(intent, mConnection, BIND_AUTO_CREATE);
            LLog.e("diagx", "isConnService: " + isConnService);
        } catch (Exception e) {
            LLog.e("diagx", "bindService error: " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Handles START_BLUETOOTH_SERVICE: it sets the retry flag so that the next connect starts
     * discovery, then binds the Bluetooth service again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void remoteStartBluetoothService(Message event) {
        if (event.what == START_BLUETOOTH_SERVICE) {
            LLog.w("diagx", "重启蓝牙服务进程");
            isRetryStartBtService = true;
            startBluetoothService();
        }
    }


    /**
     * Binds BluetoothService with the single reused connection object and stores the result in
     * isBtConnService. Unlike startDiagnoseService, it does not catch exceptions.
     */
    private void startBluetoothService() {
        if (mBtConnection == null) {
            LLog.w("diagx", "ConnectDiagService--蓝牙服务mConnection--为空");
            mBtConnection = getBtBindConnection();
        }
        LLog.w("diagx", "ConnectDiagService--蓝牙服务启动");
        isBtConnService = bindService(new Intent(ConnectDiagService.this, BluetoothService.class), mBtConnection, BIND_AUTO_CREATE);
    }

    /**
     * Builds the diagnosis connection. On connect, it wraps the binder, calls init, registers
     * mMessenger for firmware-update messages, marks this side open and, if Bluetooth is already
     * open, starts the automatic reconnect. On disconnect, it unbinds and stops the old service,
     * marks this side closed, binds again and announces the drop on EventBus.
     */
    private ServiceConnection getBindConnection() {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                try {
                    LLog.e("diagx", "diag getBindConnection->连接成功");
                    mIDiagnoseAidlInterface = IDiagnoseAidlInterface.Stub.asInterface(service);
                    // init must come before initFirmwareUpdate and every later command. Its values
                    // come from the most recent start intent, or from the defaults if none has
                    // been handled yet.
                    mIDiagnoseAidlInterface.init(mHostType, mAppProductName, mDiagEntryTypeMask.toString());
                    mIDiagnoseAidlInterface.initFirmwareUpdate(mMessenger);
                    isDiagOpen = true;
                    // Bluetooth bound first, so this side completes the pair and starts the
                    // reconnect, which blocks this callback for about 300 ms.
                    if (isBluetoothOpen) {
                        startBluetoothServiceAndRetry();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                try {
                    LLog.e("diagx", "diag getBindConnection->断开连接 开始重连  " + className.toString());
                    // Unbinding first resets isConnService, so the bind made by
                    // startDiagnoseService below is recorded fresh. mIDiagnoseAidlInterface keeps
                    // the dead proxy until the next connect replaces it.
                    unbindDiagService();
                    isDiagOpen = false;
                    LLog.e("diagx", "diag getBindConnection 开始重连");
                    startDiagnoseService();
                    EventBus.getDefault().post(DIAGNOSE_ON_SERVICE_DISCONNECTED);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * Builds the Bluetooth connection. On connect, it registers mBtMessenger through
     * initBluetooth. It then either starts discovery (the retry case) or, when the diagnosis side
     * is open, reconnects to the saved device, and finally posts DBEventBusBean(2000). On
     * disconnect, it marks Bluetooth closed, unbinds and binds again.
     */
    private ServiceConnection getBtBindConnection() {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                try {
                    LLog.e("diagx", "blue getBindConnection->连接成功");
                    mIBluetoothAidlInterface = IBluetoothAidlInterface.Stub.asInterface(service);
                    mIBluetoothAidlInterface.initBluetooth(mBtMessenger);
                    LLog.e("TDBT", "isRetryStartBtService: " + isRetryStartBtService);
                    isBluetoothOpen = true;
                    if (isRetryStartBtService) {
                        // Waits one second on the callback thread before starting discovery, then
                        // clears the flag so later connects take the normal path.
                        Thread.sleep(1000);
                        mIBluetoothAidlInterface.startDiscovery();
                        isRetryStartBtService = false;
                    } else if (isDiagOpen) {
                        startBluetoothServiceAndRetry();
                    }
                    // Posted after each connect whose calls above did not throw; an exception
                    // skips the post.
                    EventBus.getDefault().post(new DBEventBusBean(2000));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                try {
                    LLog.e("diagx", "getBtBindConnection->断开连接  开始重连 " + className.toString());
                    // Cleared first, so the diagnosis side does not start an automatic reconnect
                    // until Bluetooth has connected again.
                    isBluetoothOpen = false;
                    unbindBtService();
                    LLog.e("diagx", "diag getBtBindConnection 开始重连");
                    startBluetoothService();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Runs the automatic reconnect on the thread of the connection callback that calls it, which
     * for ServiceConnection callbacks is the main thread. It gives up when the stored
     * bluetooth_upgrade_step is non-zero, then waits 300 ms. It calls reConnect only when the
     * preference under AUTO_CONN_BTMAC parses to a SaveBean with a non-empty mac. reConnect takes
     * no argument, so the mac serves only as a check and in the log.
     */
    private void startBluetoothServiceAndRetry() {
        try {
            if (0 != PreUtil.getInstance(mContext).get("bluetooth_upgrade_step", 0)) {
                return;
            }
            Thread.sleep(300);
            String obj = PreUtil.getInstance(mContext).get(AUTO_CONN_BTMAC);
            SaveBean saveBean = GsonUtils.fromJson(obj, SaveBean.class);
            if (saveBean != null) {
                if (!TextUtils.isEmpty(saveBean.mac)) {
                    LLog.e("TDBT", "开始自动连接VCI mIBluetoothAidlInterface.connect(mac): " + saveBean.mac);
                    mIBluetoothAidlInterface.reConnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the firmware-initialization failure JSON from TYPE 200003 in a Bundle with a fixed
     * event type and id, and posts it on EventBus.
     */
    private static void processDCEventData(String eventdata) {
        Bundle bundle = new Bundle();
        bundle.putString("eventbus_type", "eventbus_type_dc_map");
        bundle.putString("event_id", "Event_Cus_FirmwareInitializationFail");
        bundle.putString("event_data", eventdata);
        EventBus.getDefault().post(bundle);
    }

    /**
     * Parses the TYPE 200002 JSON into Constants.wifiInitBean. MessengerHandler posts the Message
     * only afterwards, so subscribers find the parsed bean already in place.
     */
    private static void processWIFIInitStatue(Bundle bundle) {
        String json = bundle.getString("UI");
        LLog.w("diagx", "ConnectDiagService--processWIFIInitStatue--WIFIInitUtils--json=" + json);
        Constants.wifiInitBean = JSONObject.parseObject(json, WIFIInitBean.class);
    }

    /**
     * Same for TYPE 200001, parsed into Constants.vciInitBean before MessengerHandler posts the
     * Message on EventBus.
     */
    private static void processVciInitStatue(Bundle bundle) {
        String json = bundle.getString("UI");
        LLog.w("diagx", "ConnectDiagService--processVciInitStatue--VciInitUtils--json=" + json);
        Constants.vciInitBean = JSONObject.parseObject(json, VciInitBean.class);
    }

    // 获取模块版本、模块类型、运行模式
    private static void processDevInfo(Bundle bundle) {
        // Only a Data object whose ACTION is GetInfo changes the fields. For example, FwVersion
        // "X_V1.02" is stored as "V1.02", and FwBoot 0 gives "APP".
        JSONObject data = JSONObject.parseObject(bundle.getString("Data"));
        //判断结构体类型
        if (data.getString("ACTION").equals("GetInfo")) {
            mStdCommVersion = data.getString("Version");
            mFwVersion = data.getString("FwVersion");
            mFwDeviceType = getDeviceType(data.getString("FwType"));
            mDevRunMode = data.getInteger("FwBoot") == 0 ? "APP" : "BOOT";
            mFwVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V"));
        }
    }

    /**
     * Maps the numeric FwType string of a GetInfo reply to a fixed device-type name by exact
     * string comparison. Any other value, including one with extra spaces, gives "UNKNOW".
     */
    public static String getDeviceType(String type) {
        if (type.equals("1094990080")) {
            return "AD900Relay207";
        } else if (type.equals("1311978055")) {
            return "AD900VCIN32G455";
        } else if (type.equals("1146310228")) {
            return "DEEPSCANN32H487";
        } else if (type.equals("1146046800")) {
            return "TSMVCIN32H487";
        } else if (type.equals("926298680")) {
            return "MasterMT7628";
        } else {
            return "UNKNOW";
        }
    }

    /**
     * Turns UI requests posted as EventBus Messages into calls on the Bluetooth process or into
     * websocket actions, on the main thread. All branches share one try block, so an exception
     * from one call stops the rest of that branch and is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recBtAction(Message event) {
        try {
            // Everything below needs the Bluetooth binder except 2009 and 2010, which only touch
            // the websocket, so only the other requests are dropped until BluetoothService has
            // connected. what 2000 passes this check but matches no branch.
            if (event.what < 2000 || (mIBluetoothAidlInterface == null && event.what != Diagnose.MSG_WEBSOCKET_CONNECT && event.what != Diagnose.MSG_WEBSOCKET_OFF)) {
                return;
            }
            if (event.what == 2001) {
                // 发送开始广播
                mIBluetoothAidlInterface.startDiscovery();
            } else if (event.what == 2002) {
                // For 2002, the target mac is Message.obj and the BluetoothDevice is under
                // BLUETOOTHDEVICE in the data Bundle; without a device, nothing happens. Discovery
                // is stopped first. A low-energy device then gets any BLE link dropped and a
                // connectBle call with the whole Bundle. Any other device type gets a classic
                // connect using the device name.
                String deviceMac = event.obj.toString();
                Bundle data = event.getData();
                if (data != null) {
                    BluetoothDevice device = (BluetoothDevice) data.getParcelable("BLUETOOTHDEVICE");
                    if (device != null) {
                        mIBluetoothAidlInterface.stopDiscovery();
                        if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                            mIBluetoothAidlInterface.disBleConnect();
                            mIBluetoothAidlInterface.sendMsg("BLEManualConnection");
                            mIBluetoothAidlInterface.connectBle(deviceMac, data);
                        } else {
                            mIBluetoothAidlInterface.sendMsg("BTManualConnection");
                            mIBluetoothAidlInterface.connect(deviceMac, device.getName());
                        }
                    }
                }
            } else if (event.what == 2003) {
                // 发送停止广播
                mIBluetoothAidlInterface.stopDiscovery();
            } else if (event.what == 2004) {
                // 发送蓝牙-解绑
                mIBluetoothAidlInterface.disconnect();
                // 2004 drops both the classic and the BLE link, then releases both, in that order.
                mIBluetoothAidlInterface.disBleConnect();
                mIBluetoothAidlInterface.release();
                mIBluetoothAidlInterface.bleRelease();
            } else if (event.what == 2005) {
                // 断开蓝牙
                mIBluetoothAidlInterface.sendMsg("ActiveDisconnection");
                mIBluetoothAidlInterface.disconnect();
            } else if (event.what == 2006) {
                // 断开BLE
                mIBluetoothAidlInterface.sendMsg("ActiveDisconnection");
                mIBluetoothAidlInterface.disBleConnect();
                // The BLE flag is cleared at once instead of waiting for a status report.
                Constants.isBLEConnectDevice = false;
            } else if (event.what == 2007) {
                // BT重连
                mIBluetoothAidlInterface.sendMsg("AutomaticReconnection");
                mIBluetoothAidlInterface.reConnect();
            } else if (event.what == 2008) {
                //断开蓝牙,但不取消配对
                mIBluetoothAidlInterface.sendMsg("ActiveUnpairDisconnection");
            } else if (event.what == 2012) {
                //点击VCI弹框中删除当前选中的设备，并且断开与该设备的连接
                mIBluetoothAidlInterface.sendMsg("RemoveBTInformation");
                mIBluetoothAidlInterface.disconnect();
                mIBluetoothAidlInterface.release();
            } else if (event.what == Diagnose.MSG_WEBSOCKET_CONNECT) {
                //连接SOCKET
                try {
                    LLog.e("socket_log", "开始连接socket连接");
                    // The websocket is closed first, which also unregisters any network receiver.
                    // registerNetworkChangedReceiver returns early while a receiver exists, so
                    // this way it registers a new one once permission is granted. The socket
                    // itself is opened later, from that receiver's onReceive, when the network is
                    // connected.
                    closeWebSocket();
                    isWebSocket = true;
                    registerNetworkChangedReceiver(Utils.getApp());
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Log.e("devx", "广播1111--开始连接socket连接--错误信息=" + exception.getMessage());
                }
            } else if (event.what == Diagnose.MSG_WEBSOCKET_OFF) {
                //断开socket连接
                LLog.e("socket_log", "断开socket连接");
                closeWebSocket();
            } else if (event.what == 2011) {
                mIBluetoothAidlInterface.sendMsg("BTManualConnection");
            } else if (event.what == Diagnose.MSG_BLE_FIRMWARE_START) {
                mIBluetoothAidlInterface.sendMsg("bleFirmwareStart");
            } else if (event.what == Diagnose.MSG_BLE_FIRMWARE_END) {
                mIBluetoothAidlInterface.sendMsg("bleFirmwareEnd");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the websocket as off and stops the manager and heartbeat timer through stopWebSocket.
     * It then unregisters the network receiver, so connectivity changes no longer restart the
     * socket. A failed unregister is only logged.
     */
    private void closeWebSocket() {
        try {
            Log.e("socket_log", "断开socket连接");
            isWebSocket = false;
            stopWebSocket();
            if (networkChangedReceiver != null) {
                Log.e("socket_log", "断开socket连接---注销网络监听广播");
                Utils.getApp().unregisterReceiver(networkChangedReceiver);
                networkChangedReceiver = null;
            }
        } catch (Exception exception) {
            Log.e("socket_log", "--捕捉---取消广播error=" + exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Writes a TYPE 7 command from the diagnosis process to the BLE link. A null or empty CMD, or
     * an unbound Bluetooth process, is ignored.
     */
    private static void writeBleCmd(Bundle data) {
        byte[] cmd = data.getByteArray("CMD");
        if (null != mIBluetoothAidlInterface && cmd != null && cmd.length > 0) {
            try {
                mIBluetoothAidlInterface.sendBleCmd(cmd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes a TYPE 1 command to the classic link and passes the current time to the Bluetooth
     * process. TIME, when present, is when the diagnosis process sent the command; a transit time
     * of 100 ms or more is logged. For example, a TIME 150 ms in the past logs 150.
     */
    private static void writeBtCmd(Bundle data) {
        byte[] cmd = data.getByteArray("CMD");
        long sendTimeMillis = data.getLong("TIME", 0);
        if (sendTimeMillis != 0) {
            long nonStdTimeCost = System.currentTimeMillis() - sendTimeMillis;
            if (nonStdTimeCost >= 100) {
                LLog.d("lenkor_app", "std透传数据到app进程时间为" + nonStdTimeCost + "毫秒");
            }
        }
        if (null != mIBluetoothAidlInterface && cmd != null && cmd.length > 0) {
            try {
                mIBluetoothAidlInterface.sendBtCmd(cmd, System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the TYPE 123456 battery-test JSON from the UI key into a VciBatteryBean and posts it;
     * dataArray is itself a JSON array string of floats. A missing integer or float key unboxes
     * null and throws; the exception is caught and logged, and no bean is posted.
     */
    private static void processVciBattery(Bundle bundle) {
        try {
            JSONObject data = JSON.parseObject(bundle.getString("UI"));
            int crankingTime = data.getInteger("CrankingTime");
            float startVolt = data.getFloat("VoltMin");
            float endVolt = data.getFloat("VoltLast");
            float stillVolt = data.getFloat("VoltPrev");
            float endditionVolt = data.getFloat("VoltDone");
            String dataArray = data.getString("dataArray");
            List<Float> voltArray = JSONObject.parseArray(dataArray, Float.class);
            int batteryType = data.getInteger("Type");
            VciBatteryBean vciBatteryBean = new VciBatteryBean();
            vciBatteryBean.setCrankingTime(crankingTime);
            vciBatteryBean.setVoltMin(startVolt);
            vciBatteryBean.setVoltLast(endVolt);
            vciBatteryBean.setVoltPrev(stillVolt);
            vciBatteryBean.setVoltDone(endditionVolt);
            vciBatteryBean.setDataArray(voltArray);
            vciBatteryBean.setType(batteryType);
            EventBus.getDefault().post(vciBatteryBean);
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("diagx", "JSON ERROR: " + e.getMessage());
        }
    }


    /**
     * Handles TYPE 2 VCI status reports in this order: connection flags; a system broadcast on
     * entering or leaving status 2; the voltage and a VciStateBean; a one-time disconnection
     * event; and finally either firmware queries on the first connected report or a reset of the
     * per-connection values on disconnect.
     */
    private static void processVciStatus(Bundle bundle) {
        try {
            JSONObject data = JSON.parseObject(bundle.getString("UI"));
            if (data.getString("clazz").equals("VciStatus")) {
                Integer vciStatus = data.getInteger("VciStatus");
                // Status 0 clears the connected flag and sets connection type -1; statuses 1 and 2
                // set the flag with types 0 and 1. Any other value keeps the previous flags, but
                // the rest of the method still runs.
                if (vciStatus == 0) {
                    Constants.isVCIConnectDevice = false;
                    Constants.mCurrentBTConnType = -1;
                } else if (vciStatus == 1) {
                    Constants.isVCIConnectDevice = true;
                    Constants.mCurrentBTConnType = 0;
                } else if (vciStatus == 2) {
                    Constants.isVCIConnectDevice = true;
                    Constants.mCurrentBTConnType = 1;
                }
                //向系统发送VCI状态
                if (!mUsbVciStateSend) {
                    if (vciStatus == 2) {
                        sendVciStateBroadcast(1);
                        mUsbVciStateSend = true;
                    }
                } else {
                    if (vciStatus != 2) {
                        sendVciStateBroadcast(0);
                        mUsbVciStateSend = false;
                    }
                }
                if (!Constants.isVCIConnectDevice) {
                    Constants.autoVinCache = "";
                }
                // BatteryVolt is divided by 1000 and rounded to two decimals: 12678 gives 12.678,
                // round(1267.8) gives 1268, and the result is 12.68.
                Constants.mVciVolt = (float) data.getInteger("BatteryVolt") / 1000;
                Constants.mVciVolt = (float) (Math.round(Constants.mVciVolt * 100)) / 100;
                VciStateBean bean = new VciStateBean();
                bean.setVol(Constants.mVciVolt);
                bean.setBluetooth(1);
                bean.setConnect(Constants.isVCIConnectDevice);
                bean.setConnectType(Constants.mCurrentBTConnType);
                EventBus.getDefault().post(bean);
                if (Constants.isVCIConnectDevice) {
                    isBluetoothDisEvent = true;
                }
                if (!Constants.isVCIConnectDevice) {
                    //蓝牙联机界面，断开蓝牙不重复提示
                    if (ActivityUtils.getTopActivity() != null && !TextUtils.isEmpty(ActivityUtils.getTopActivity().getLocalClassName())) {
                        if (ActivityUtils.getTopActivity().getLocalClassName().contains("Bluetooth2Activity") && isBluetoothDisEvent) {
                            isBluetoothDisEvent = false;
                        }
                    }
                    //不重复提示
                    if (isBluetoothDisEvent) {
                        isBluetoothDisEvent = false;
                        Bundle mapbundle = new Bundle();
                        mapbundle.putString("eventbus_type", "eventbus_type_dc");
                        mapbundle.putString("event_id", "Event_Pub_DeviceDisconnection");
                        EventBus.getDefault().post(mapbundle);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("diagx", "JSON ERROR: " + e.getMessage());
        }
        // Runs even when the parsing above failed, using whichever connection flag is current.
        if (Constants.isVCIConnectDevice) {
            // isVciBoot limits the firmware queries to once per connected period; the else branch
            // resets it when the VCI is no longer connected.
            if (!Constants.isVciBoot) {
                LLog.w("diagx", "ConnectDiagService--固件信息--连接读取");
                Constants.isVciBoot = true;
                String stdCommStr = IniUtil.getStdCommVersion(mContext).replace("V", "");
                LLog.w("diagx", "ConnectDiagService--固件信息--stdComm=" + stdCommStr+"--ThreadName="+Thread.currentThread().getName());
                long delayMillis = 5000;
                // The delay drops from 5000 to 1000 ms when compareVersions accepts the installed
                // stdComm version against 1.37.026, or when the two are equal. The 'V' prefix is
                // removed before comparing.
                if (VersionUtils.compareVersions(stdCommStr, "1.37.026") || stdCommStr.equalsIgnoreCase("1.37.026")) {
                    LLog.w("diagx", "ConnectDiagService--固件信息--连接读取--1.37.026开始--包含1.37.026");
                    delayMillis = 1000;
                }
                LLog.w("diagx", "ConnectDiagService--固件信息--读取固件信息-1");
                try {
                    // The Handler uses the looper of the calling thread, here the main thread that
                    // runs MessengerHandler, and both commands are sent through sendMsg.
                    new Handler().postDelayed(() -> {
                        LLog.w("diagx", "ConnectDiagService--固件信息--读取固件信息-2");
                        JSONObject json = new JSONObject();
                        json.put("Firmware", "GetInfo");
                        sendMsg(json);
                        // VCI 初始化信息（TYPE 200001，固件升级检测 CheckVersionService 据此校验）
                        JSONObject init = new JSONObject();
                        init.put("Firmware", "VciInit");
                        sendMsg(init);
                    }, delayMillis);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    LLog.w("diagx", "ConnectDiagService--固件信息--读取固件信息-3");
                }
            }
            // Records the first connected moment in elapsed-realtime milliseconds. Later connected
            // reports keep it, and a disconnect resets it to 0.
            if (Constants.connectSuccessTime == 0) {
                Constants.connectSuccessTime = SystemClock.elapsedRealtime();
            }

        } else {
            // A disconnect resets the per-connection firmware and pin-voltage values, so the next
            // connection starts fresh.
            Constants.isVciBoot = false;
            Constants.connectSuccessTime = 0;
            Constants.checkPinVolt = false;
            Constants.hasGetPinVolt6 = false;
            Constants.hasGetPinVolt14 = false;
            Constants.pinVolt6 = 0.0f;
            Constants.pinVolt14 = 0.0f;
        }
    }


    // TPMS连接广播
    private static void processTDARTSSstatus(Bundle bundle) {
        try {
            JSONObject data = JSON.parseObject(bundle.getString("UI"));
            if (data.getString("clazz").equals("TProgStatus")) {
                Constants.isTDARTSConnectDevice = data.getInteger("ProgStatus") == 1;
                if (Constants.isTDARTSConnectDevice) {
                    if (Constants.isBLEConnectDevice) {
                        Constants.mCurrentBleConnType = 0;
                    } else {
                        Constants.mCurrentBleConnType = 1;
                    }
                }
                if (!Constants.isVCIConnectDevice) {
                    // 如果vci未连接 autoVin不能有值
                    Constants.autoVinCache = "";
                }
                VciStateBean bean = new VciStateBean();
                bean.setVol(Constants.mVciVolt);
                bean.setBluetooth(2);
                bean.setConnect(Constants.isTDARTSConnectDevice);
                bean.setConnectType(Constants.mCurrentBleConnType);
                EventBus.getDefault().post(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("diagx", "JSON ERROR: " + e.getMessage());
        }
        // On the first connected report only, requests GetTdartsInfo and posts a TYPE 99996
        // Message. That Message keeps what 0, so the what-based Message subscribers in this class
        // ignore it. isNjBoot is reset when the link drops.
        if (Constants.isTDARTSConnectDevice) {
            if (!Constants.isNjBoot) {
                Constants.isNjBoot = true;
                JSONObject json = new JSONObject();
                json.put("Firmware", "GetTdartsInfo");
                sendMsg(json);
                Message nodeMessage = new Message();
                Bundle tbundle = new Bundle();
                tbundle.putInt("TYPE", 99996);
                nodeMessage.setData(tbundle);
                EventBus.getDefault().post(nodeMessage);
            }
        } else {
            Constants.isNjBoot = false;
        }
    }


    /**
     * Remembers the last state broadcast to the system, so sendVciStateBroadcast runs only on
     * changes into or out of status 2.
     */
    private static boolean mUsbVciStateSend = false;

    /**
     * Broadcast restricted to the com.android.systemui package, carrying 1 or 0 under state.
     */
    private static void sendVciStateBroadcast(int vciState) {
        LLog.w("diagx", "sendVciStateToSystem: " + vciState);
        Intent intent = new Intent("com.dorritro.vci.VCI_TYPE_CHANGED");
        intent.setPackage("com.android.systemui");
        intent.putExtra("state", vciState);
        mContext.sendBroadcast(intent);
    }


    /**
     * 已退出底层,初始化服务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unBindDiagnoseService() {
        // Tells the diagnosis process to exit with {"ExitDiagnose": -1000} when it is bound, then
        // unbinds and stops it and stops this service. Unlike unbindService(String), it leaves the
        // Bluetooth binding and the algorithm timer alone.
        try {
            JSONObject json = new JSONObject();
            json.put("ExitDiagnose", -1000);
            if (null != mIDiagnoseAidlInterface) {
                mIDiagnoseAidlInterface.sendUiCmd(json.toJSONString());
            }
            LLog.w("diagx", "unbindService2" );
            unbindDiagService();
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unBindBlueService() {
        // Unbinds and stops only the Bluetooth process, then stops this service.
        unbindBtService();
        stopSelf();
    }


    /**
     * 已退出底层通知,解绑服务
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unbindService(String event) {
        // Acts only on "ExitDiagnose". It cancels a pending algorithm timeout so that no -8 is
        // reported after exit, sends the exit command, unbinds both processes and stops the
        // service. onDestroy also calls it directly; the bound flags reset by the first unbind
        // keep a repeated call from unbinding again.
        if (event.equals("ExitDiagnose")) {
            if (null != mAlgorithmTimer) {
                mAlgorithmTimer.cancel();
                mAlgorithmTimer = null;
            }

            try {
                LLog.w("diagx", "ConnectDiagService--unbindService1" );
                JSONObject json = new JSONObject();
                json.put(event, -1000);
                if (null != mIDiagnoseAidlInterface) {
                    mIDiagnoseAidlInterface.sendUiCmd(json.toJSONString());
                }
                LLog.w("diagx", "ConnectDiagService--unbindService2" );
                unbindBtService();
                unbindDiagService();
                stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // VIN码 实时更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVin(VinBean bean) {
        // Pushes each VinBean posted on EventBus to the diagnosis process as its auto VIN; null
        // beans are ignored, and nothing is sent while the process is unbound.
        if (bean != null) {
            if (null != mIDiagnoseAidlInterface) {
                try {
                    mIDiagnoseAidlInterface.setAutoVin(bean.getVin());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将诊断事件转发给诊断进程
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLanguage(DiagnoseEventBusBean messageEvent) {
        // Forwards each DiagnoseEventBusBean as Gson JSON, but only while the diagnosis binder is
        // alive, so events sent during a restart are dropped.
        if (messageEvent != null) {
            try {
                if (null != mIDiagnoseAidlInterface && mIDiagnoseAidlInterface.asBinder().isBinderAlive()) {
                    try {
                        LLog.w("diagx", "ConnectDiagService--json=" + GsonUtils.toJson(messageEvent));
                        mIDiagnoseAidlInterface.setDiagnoseEventBusBeanJson(GsonUtils.toJson(messageEvent));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Unbinds only when bound, then always calls stopService. Android destroys a started service
     * only once it has been stopped and has no bindings left, so both steps are needed.
     */
    private void unbindDiagService() {
        if (null != mConnection && isConnService) {
            unbindService(mConnection);
            isConnService = false;
        }
        stopService(new Intent(ConnectDiagService.this, DiagnoseService.class));
    }

    /**
     * Same order for the Bluetooth process; its logging goes through LLogNoWrite.
     */
    private void unbindBtService() {
        LLogNoWrite.w("diagx", "ConnectDiagService--unbindBtService111111----isBtConnService=" + isBtConnService + "--mBtConnection=" + mBtConnection);
        if (null != mBtConnection && isBtConnService) {
            LLogNoWrite.w("diagx", "ConnectDiagService--unbindBtService2222222----");
            unbindService(mBtConnection);
            isBtConnService = false;
        }
        stopService(new Intent(ConnectDiagService.this, BluetoothService.class));
    }

    // 处理诊断进程发来的消息
    private class MessengerHandler extends Handler {
        /**
         * Runs on the main thread for every message the diagnosis process sends to mMessenger,
         * checking in this order. A what in the SEND2UI range reads a shared-memory UI payload.
         * Specific what codes carry one Parcelable under UI-PARCELABLE. Everything else is
         * dispatched on the TYPE int of the data Bundle. Each early branch returns, so one branch
         * handles each message.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what >= Diagnose.MSG_SEND2UI_MIN && msg.what <= Diagnose.MSG_SEND2UI_MAX) {
                // 收到诊断进程内存数据信息, 更新UI
                Bundle map = msg.getData();
                String uuid = map.getString("UUID");
                // The UUID names the shared-memory record the diagnosis process wrote;
                // getASHMemory reads and decodes it.
                getASHMemory(msg.what, uuid);
                return;
            }
            // 处理算法数据
            if (msg.what == Diagnose.MSG_ALGORITHM) {
                LLog.w("diagx", "使用Parcelabel传递算法数据。。。");

                // The Bundle has to be given the class loader of the bean before getParcelable, or
                // it cannot find the bean class while unparcelling; the same step comes before
                // each Parcelable read below.
                msg.getData().setClassLoader(AlgorithmBean.class.getClassLoader());
                AlgorithmBean bean = msg.getData().getParcelable("UI-PARCELABLE");
                // Set before sending, so that a reply, a failure path or the timeout can clear it.
                isAlgorithm = true;
                sendAlgorithm(bean.type,bean.bytes,bean.timeoutMs);
                return;
            }
            // Each of the three gateway messages starts one HTTP request. A missing bean is
            // answered with -9 under the same clazz and action the request itself would use.
            if (msg.what == Diagnose.MSG_FCA_SEND) {
                LLog.w("diagx", "使用Parcelabel传递FcaSend。。。");
                msg.getData().setClassLoader(FcaInitSendBean.class.getClassLoader());
                FcaInitSendBean bean = msg.getData().getParcelable("UI-PARCELABLE");
                // The stored user name is encrypted with AesHelper before it is sent as username.
                String xcn = AesHelper.encryptPass(Constants.fcaSendName);
                if (bean != null) {
                    setNetFCAAuthentication(xcn, bean);
                } else {
                    sendCmdJson(-9, "FcaAuth", "initSendRecv");
                    LLog.e("lenkor_app", "MSG_FCA_SEND bean == null");
                }
                return;
            }
            if (msg.what == Diagnose.MSG_FCA_REQUEST_SEND) {
                LLog.w("diagx", "使用Parcelabel传递FcaRequestSend。。。");
                msg.getData().setClassLoader(FcaRequestSendBean.class.getClassLoader());
                FcaRequestSendBean bean = msg.getData().getParcelable("UI-PARCELABLE");
                if (bean != null) {
                    setNetFCAResponse(bean);
                } else {
                    sendCmdJson(-9, "FcaLuth", "requestSendRecv");
                    LLog.e("lenkor_app", "MSG_FCA_REQUEST_SEND bean == null");
                }
                return;
            }
            if (msg.what == Diagnose.MSG_FCA_TRACK_SEND) {
                LLog.w("diagx", "使用Parcelabel传递FcaTrackSend。。。");
                msg.getData().setClassLoader(FcaTrackSendBean.class.getClassLoader());
                FcaTrackSendBean bean = msg.getData().getParcelable("UI-PARCELABLE");
                if (bean != null) {
                    setNetFCATrack(bean);
                } else {
                    sendCmdJson(-9, "FcaTrack", "trackSendRecv");
                    LLog.e("lenkor_app", "MSG_FCA_TRACK_SEND bean == null");
                }
                return;
            }
            if (msg.what == Diagnose.MSG_SEND_VEH_AUTO_AUTH) {
                // CVehAutoAuth UI-PARCELABLE传递
                LLog.w("diagx", "使用Parcelabel传递CVehAutoAuth数据。。。");
                msg.getData().setClassLoader(VehAutoAuthBean.class.getClassLoader());
                VehAutoAuthBean bean = msg.getData().getParcelable("UI-PARCELABLE");
                if (bean != null) {
                    LLog.w("diagx", "使用Parcelabel传递CVehAutoAuth数据222。。。");
                    setVehResponse(bean);
                } else {
                    sendCmdJson(-9, "CVehAutoAuth", "sendRecvError");
                    LLog.e("lenkor_app", "MSG_SEND_VEH_AUTO_AUTH bean == null");
                }
                return;
            }

            // IOT请求 Parcelable传递
            if (msg.what == Diagnose.MSG_SEND_DIAG_NETWORK_REQUEST) {
                LLog.w("diagx", "ConnectDiagService--使用Parcelabel传递IotRequest数据。。。");
                msg.getData().setClassLoader(DiagNetworkRequestBean.class.getClassLoader());
                DiagNetworkRequestBean bean = msg.getData().getParcelable("UI-PARCELABLE");
                if (bean != null) {
                    setDiagNetworkRequest(bean);
                } else {
                    sendCmdJson(-9, "IotRequest", "sendRecv");
                    LLog.e("lenkor_app", "ConnectDiagService--MSG_SEND_DIAG_NETWORK_REQUEST bean == null");
                }
                return;
            }
            // DiagnoseIotStartDownloadBean
            if (msg.what == Diagnose.MSG_SEND_IOT_START_DOWNLOAD) {
                LLog.w("diagx", "ConnectDiagService--使用Parcelable传递IotRequest数据。。。");
                msg.getData().setClassLoader(DiagnoseIotStartDownloadBean.class.getClassLoader());
                DiagnoseIotStartDownloadBean bean = msg.getData().getParcelable("UI-PARCELABLE");
                if (bean != null) {
                    DiagnoseHiddenTool.startDownload(mContext, bean);
                } else {
                    sendCmdJson(-9, "IotRequest", "StartDownload");
                    LLog.e("lenkor_app", "ConnectDiagService--MSG_SEND_DIAG_NETWORK_REQUEST bean == null");
                }
                return;
            }
            if (msg.what == Diagnose.MSG_SEND_IOT_DOWNLOAD_STATUS) {
                LLog.w("diagx", "ConnectDiagService--使用Parcelable传递IotRequest数据。。。");
                msg.getData().setClassLoader(DiagnoseIotStartDownloadBean.class.getClassLoader());
                DiagnoseIotStartDownloadBean bean = msg.getData().getParcelable("UI-PARCELABLE");
                if (bean != null) {
                    DiagnoseHiddenTool.downloadStatus(bean);
                } else {
                    sendCmdJson(-9, "IotRequest", "GetDownloadStat");
                    LLog.e("lenkor_app", "ConnectDiagService--MSG_SEND_DIAG_NETWORK_REQUEST bean == null");
                }
                return;
            }
            if (msg.what == Diagnose.MSG_SEND_IOT_DOWNLOAD_PATH) {
                LLog.w("diagx", "ConnectDiagService--使用Parcelable传递IotRequest数据。。。");
                msg.getData().setClassLoader(DiagnoseIotStartDownloadBean.class.getClassLoader());
                DiagnoseIotStartDownloadBean bean = msg.getData().getParcelable("UI-PARCELABLE");
                if (bean != null) {
                    // The download path also needs the StartDiagnose path saved in
                    // currentDiagActionBean.
                    DiagnoseHiddenTool.downloadPath(mContext, bean, currentDiagActionBean.path);
                } else {
                    sendCmdJson(-9, "IotRequest", "GetDownloadPath");
                    LLog.e("lenkor_app", "ConnectDiagService--MSG_SEND_DIAG_NETWORK_REQUEST bean == null");
                }
                return;
            }

            if (msg.what == Diagnose.MSG_SEND_IOT_HIDDEN_BACKUP) {
                LLog.w("diagx", "ConnectDiagService--使用Parcelable传递IotRequest数据。。。");
                msg.getData().setClassLoader(DiagnoseIotHiddenBackupBean.class.getClassLoader());
                DiagnoseIotHiddenBackupBean bean = msg.getData().getParcelable("UI-PARCELABLE");
                DiagnoseHiddenBackupTool.requestBackup(mContext, bean);
                return;
            }
            if (msg.what == Diagnose.MSG_SEND_IOT_HIDDEN_BACKUP_STATUS) {
                LLog.w("diagx", "ConnectDiagService--使用Parcelable传递IotRequest数据。。。");
                msg.getData().setClassLoader(DiagnoseIotHiddenBackupBean.class.getClassLoader());
                DiagnoseIotHiddenBackupBean bean = msg.getData().getParcelable("UI-PARCELABLE");
                DiagnoseHiddenBackupTool.requestBackupStatus(bean);
                return;
            }
            if (msg.what == Diagnose.MSG_SEND_SOFT_MALL) {
                LLog.w("diagx", "ConnectDiagService--使用Parcelable传递SoftMall数据。。。");
                msg.getData().setClassLoader(DiagnoseSoftMall.class.getClassLoader());
                DiagnoseSoftMall bean = msg.getData().getParcelable("UI-PARCELABLE");
                // Hands the soft-mall bean directly to the UI sink.
                mIDiagSetUI2View.setSoftMall(bean);
                return;
            }



            // 发送命令 透传命令
            Bundle data = msg.getData();
            // Each branch reads TYPE again. A TYPE that matches no branch, including a missing
            // TYPE read as 0, falls through to the final else, which posts the whole Message.
            if (data.getInt("TYPE") == 1) {
                writeBtCmd(data);
            } else if (data.getInt("TYPE") == 7) {
                writeBleCmd(data);
            } else if (data.getInt("TYPE") == 2) {
                processVciStatus(data);
            } else if (data.getInt("TYPE") == 3) {
                EventBus.getDefault().post(data);
                // TYPE 3 posts the Bundle, then records its VIN, or an empty string when there is
                // none.
                Constants.vehicle_vin = data.getString("VIN", "");
            } else if (data.getInt("TYPE") == 4) {
                LLog.e("diagx", "SO通知前端关闭设备，与VCI断开连接");
                // 清空缓存
                Constants.mCurrentBtName = "";
                // TYPE 4 clears the remembered device, marks that the device was closed, logs the
                // command cache as hex and asks the Bluetooth process to reconnect. The next BT
                // connect success or failure clears the closed flag again.
                Constants.mCurrentBtMac = "";
                Constants.isCloseDeviceBefore= true;
                try {
                    for (byte[] readData : cacheList) {
                        LLog.d("ble_diagx_data", "收到的缓存蓝牙数据内容：" + com.dorritro.commons.util.StringUtils.toHex(readData));
                    }
                    LLog.d("ble_diagx_data", "收到的缓存蓝牙数据打印结束");
                } catch (Exception exception) {
                    LLog.d("ble_diagx_data", "蓝牙缓存打印异常：" + exception.getMessage());
                }

                try {
                    mIBluetoothAidlInterface.reConnect();
                    mIBluetoothAidlInterface.sendMsg("===================SO通知前端关闭设备，与VCI断开连接=======================");
                } catch (Exception exception) {
                    LLog.d("ble_diagx_data", "mIBluetoothAidlInterface异常：" + exception.getMessage());
                }

            } else if (data.getInt("TYPE") == 6) {
                //TPMS连接广播
                processTDARTSSstatus(data);
            } else if (data.getInt("TYPE") == 14) {
                //JNI应用库文件已加载
                isLoadSo = true;
                Constants.isLoad = isLoadSo;
            } else if (data.getInt("TYPE") == 15) {
                LLogNoWrite.w("diagx", "发送AUTOVIN--1111");
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 13) {
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 16) {
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 17) {
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 20) {
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 23) {
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 24) {
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 25) {
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 123456) {
                processVciBattery(data);
            } else if (data.getInt("TYPE") == 33) {
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 27) {
                // TYPE 27 is posted first, then stored: make, model and year go into Constants,
                // and model and year also go into preferences for the next session.
                EventBus.getDefault().post(data);
                String strMake = data.getString("STR_MAKE");
                String strModel = data.getString("STR_MODEL");
                String strYear = data.getString("STR_YEAR");
                Constants.vehicle_brand = strMake;
                Constants.vehicle_year = strYear;
                Constants.vehicle_model = strModel;
                LLogNoWrite.d("diagx", "ConnectDiagService--车辆信息--strMake=" + strMake + "--strModel=" + strModel + "--strYear=" + strYear);
                PreUtil.getInstance(mContext).put("LAST_DIAGCARMODELNAME", strModel);
                PreUtil.getInstance(mContext).put("LAST_DIAGCARYEAR", strYear);
            } else if (data.getInt("TYPE") == 28) {
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 32) {
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 47) {
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 36) {
                EventBus.getDefault().post(data);
            } else if (data.getInt("TYPE") == 34) {
                // TYPE 34 collects one voltage per round trip. Reading 1 restarts the list, and
                // each value is appended with a trailing comma. The next reading is requested
                // until number 16 arrives, after which the list is posted as TYPE 35 under
                // voltage. After reading 3 the request jumps to 6, so the numbers run 1, 2, 3, 6,
                // 7 … 16, giving 14 values as "v1,v2,…,v14,".
                int voltageNum = data.getInt("voltageNum");
                int voltage = data.getInt("voltage");
                if (voltageNum == 1) {
                    mOBD_Voltage = "";
                }
                mOBD_Voltage += voltage + ",";
                if (voltageNum >= 16) {
                    LLog.d("lenkor_app", "mOBD_Voltage:" + mOBD_Voltage);
                    Bundle bun = new Bundle();
                    bun.putString("voltage", mOBD_Voltage);
                    bun.putInt("TYPE", 35);
                    EventBus.getDefault().post(bun);
                } else {
                    // A VCI that is not connected ends the sequence early and discards the partial
                    // list.
                    if (!Constants.isVCIConnectDevice) {
                        // 如果vci未连接
                        mOBD_Voltage = "";
                        return;
                    }
                    JSONObject json = new JSONObject();
                    json.put("Firmware", "getAllVoltage");
                    if (voltageNum == 3) {
                        json.put("voltageNum", voltageNum + 3);
                    } else {
                        json.put("voltageNum", voltageNum + 1);
                    }
                    sendMsg(json);
                }
            } else if (data.getInt("TYPE") == 38) {
                // TYPE 38 overwrites a stored vehicle field only when the new value is non-empty,
                // so a partial update keeps the other fields.
                String strMake = data.getString("VEHICLE_BRAND");
                String strYear = data.getString("VEHICLE_YEAR");
                String strModel = data.getString("VEHICLE_MODEL");
                String strVin = data.getString("VEHICLE_VIN");
                String strEngine = data.getString("VEHICLE_ENGINE");
                String strMileage = data.getString("VEHICLE_MILEAGE");
                if (!TextUtils.isEmpty(strMake)) {
                    Constants.vehicle_brand = strMake;
                }
                if (!TextUtils.isEmpty(strYear)) {
                    Constants.vehicle_year = strYear;
                }
                if (!TextUtils.isEmpty(strModel)) {
                    Constants.vehicle_model = strModel;
                }
                if (!TextUtils.isEmpty(strVin)) {
                    Constants.vehicle_vin = strVin;
                }
                if (!TextUtils.isEmpty(strEngine)) {
                    Constants.vehicle_engine = strEngine;
                }
                if (!TextUtils.isEmpty(strMileage)) {
                    Constants.vehicle_mileage = strMileage;
                }
            } else if (data.getInt("TYPE") == 200001) {
                // Parsed into Constants before the Message is posted, so subscribers can read the
                // bean.
                processVciInitStatue(data);
                EventBus.getDefault().post(msg);
            } else if (data.getInt("TYPE") == 200002) {
                processWIFIInitStatue(data);
                EventBus.getDefault().post(msg);
            } else if (data.getInt("TYPE") == 200003) {
                String eventdata = data.getString("UI");
                LLog.w("diagx", "ConnectDiagService--processDCEventData--eventdata--json=" + eventdata);
                processDCEventData(eventdata);
            } else if (data.getInt("TYPE") == 48) {
                LLog.w("diagx", "-- ConnectDiagService -- MSG_SEND_ARTI_NASTF_FUNCTIONS_TYPE");
                EventBus.getDefault().post(data);
            }else {
                // Types not listed above are posted as the whole Message; TYPE 9 is also parsed
                // for the firmware fields after posting.
                EventBus.getDefault().post(msg);
                if (data.getInt("TYPE") == 9) {
                    // 获取模块版本、模块类型、运行模式
                    processDevInfo(data);
                }
            }
        }
    }

    /**
     * Handles messages from the Bluetooth process on mBtMessenger, acting only on what 3000. The
     * TYPE in its Bundle chooses among three actions: forwarding raw bytes to the diagnosis
     * process, recording a BT or BLE connect success or failure in Constants, or reposting other
     * events on EventBus. It is static because mBtMessenger is static, so it reaches the service
     * only through static fields.
     */
    private static class BtMessengerHandler extends Handler {
        @Override
        public void handleMessage(Message event) {
            super.handleMessage(event);
            if (event.what != 3000) {
                return;
            }
            Bundle data = event.getData();
            switch (data.getInt("TYPE")) {
                // 1003 and 1009 are the reverse path of writeBtCmd and writeBleCmd: bytes read
                // from the device go to the diagnosis process.
                case 1003:
                    // 接收写入蓝牙数据
                    sendBtCmd(data.getByteArray("CMD"));
                    break;
                case 1009:
                    // 接收写入蓝牙数据
                    sendBleCmd(data.getByteArray("CMD"));
                    break;
                case 1004:
                    // 通过BT连接
                    LLog.d("TDBT", "BluetoothService.BT_CONNECT_SUCCESS");
                    // A BLUETOOTH_TYPE of "BT" takes the classic path; any other value takes the
                    // BLE path.
                    if (data.getString("BLUETOOTH_TYPE").equals("BT")) {
                        Constants.mCurrentBtName = data.getString("NAME");
                        Constants.mCurrentBtMac = data.getString("MAC");
                        Constants.mCurrentBt = data.getParcelable("DEVICE_BEAN");
                        Constants.isBTBlueConnectDevice = true;
                        Constants.isCloseDeviceBefore = false;
                        // SET_BLE_RELEASE tells this side that the BLE link was released, so the
                        // remembered BLE device is cleared as well.
                        if (data.getBoolean("SET_BLE_RELEASE",false)){
                            Constants.mCurrentBleMac ="";
                            Constants.mCurrentBleName ="";
                        }
                        EventBus.getDefault().post(data);
                        // 蓝牙连接UI显示问题
                        receiverBtConnectState(true);
                        // When the last VCI status was 2 (connection type 1), the new classic link
                        // is dropped right away, after TYPE 18 is posted on EventBus.
                        if (Constants.mCurrentBTConnType == 1 && null != mIBluetoothAidlInterface) {
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putInt("TYPE", 18);
                                EventBus.getDefault().post(bundle);
                                mIBluetoothAidlInterface.sendMsg("ActiveDisconnection");
                                mIBluetoothAidlInterface.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A BLE success records the device, sets connection type 0 and informs the
                        // diagnosis process through sendMsg; SET_BT_RELEASE also clears the
                        // remembered classic device.
                        Constants.mCurrentBleName = data.getString("NAME");
                        Constants.mCurrentBleMac = data.getString("MAC");
                        Constants.mCurrentBle = data.getParcelable("DEVICE_BEAN");
                        Constants.isBLEConnectDevice = true;
                        Constants.mCurrentBleConnType = 0;
                        EventBus.getDefault().post(data);


                        receiverBleConnectState(true);

                        //断开经典蓝牙
                        if (data.getBoolean("SET_BT_RELEASE",false)){
                            Constants.mCurrentBtName ="";
                            Constants.mCurrentBtMac ="";
                        }
                    }
                    break;
                // A failure clears only the side named by BLUETOOTH_TYPE and reports the false
                // state; an unrecognized type changes nothing.
                case 1005:
                    // 连接失败
                    if ("BT".equals(data.getString("BLUETOOTH_TYPE"))) {
                        Constants.isBTBlueConnectDevice = false;
                        LLog.w("diagx--vci", "ConnectDiagService case BluetoothService.BT_CONNECT_FAIL--isBTBlueConnectDevice=false");
                        Constants.mCurrentBtName = "";
                        Constants.mCurrentBtMac = "";
                        EventBus.getDefault().post(data);
                        receiverBtConnectState(false);
                        Constants.isCloseDeviceBefore = false;
                    } else if ("BLE".equals(data.getString("BLUETOOTH_TYPE"))) {
                        LLog.w("diagx--vci", "ConnectDiagServiceline 602--isBTBlueConnectDevice=false--BLE");
                        Constants.isBLEConnectDevice = false;
                        Constants.mCurrentBleConnType = -1;
                        Constants.mCurrentBleName = "";
                        Constants.mCurrentBleMac = "";
                        EventBus.getDefault().post(data);
                        receiverBleConnectState(false);
                    }
                    break;
                // 1006 relays a plain connection state, which is false when STATE is missing.
                case 1006:
                    // 蓝牙连接状态-UI问题
                    receiverBtConnectState(data.getBoolean("STATE", false));
                    break;
                // These codes only need the UI, so the Bundle is reposted unchanged.
                case 1001:
                case 1007:
                case 1008:
                case 1010:
                    EventBus.getDefault().post(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unpacks the libso64.zip asset into the private platform/libs directory, on a pool thread,
     * when needed. Nothing happens when libs holds at least seven files, the stored version equals
     * the app's version name and the last unpack succeeded. Otherwise the zip is first unpacked
     * into platform/temlibs. libs is then unpacked directly after a failed earlier unpack, or,
     * when the installed version is readable, only if the packed version is newer. temlibs is
     * deleted afterwards.
     */
    private void initCommLibs() {
        mExecutorService.submit(() -> {
            String libPath = mContext.getDir("platform", MODE_PRIVATE).getAbsolutePath();
            File libFilePath = new File(libPath + "/libs/");
            String libSoVersion = PreUtil.getInstance(mContext).get("LAST_LIBSO64_VERSION");
            boolean libso64Unzip = PreUtil.getInstance(mContext).get("LAST_LIBSO64_UNZIP", false);

            LLog.d("diagx", "ConnectDiagService--libso64 lastVersionName: " + libSoVersion + "-----libso64Unzip=" + libso64Unzip);
            File[] files = new File(libFilePath.getPath()).listFiles();
            if (null != files) {
                LLog.w("diagx", "ConnectDiagService--libso64---文件数量files=" + files.length);
            }

            LLog.w("diagx", "ConnectDiagService--libso64--lastVersionName=" + libSoVersion + "---------" + AppUtil.getVersionName(mContext));
            // Example: with 8 files, a stored version equal to the current version name and
            // LAST_LIBSO64_UNZIP true, needUnzip is false. Installing a new app version changes
            // the version name and forces the path below.
            boolean needUnzip = files == null || files.length < 7 || !libFilePath.exists() || !libSoVersion.equals(AppUtil.getVersionName(mContext)) || !libso64Unzip;
            if (!needUnzip) {
                LLog.d("diagx", "ConnectDiagService--libso64--文件夹已经存在并且版本一致，无需再解压--localVersion=" + IniUtil.getVersion(libFilePath.getPath(),"PublicSW").replace("V",""));
                return;
            }
            try {
                // The version is recorded before unpacking. A failed unpack stores
                // LAST_LIBSO64_UNZIP as false, so the next start tries again even though the
                // version matches.
                PreUtil.getInstance(mContext).put("LAST_LIBSO64_VERSION", AppUtil.getVersionName(mContext));
                boolean isSuccess = temLib();
                if (isSuccess) {
                    if (libso64Unzip) {
                        // 上次解压成功
                        String tembFilePath = libPath + "/temlibs/";
                        String locationVersion = IniUtil.getVersion(libFilePath.getPath(),"PublicSW").replace("V","");
                        String temVersion = IniUtil.getVersion(tembFilePath ,"PublicSW").replace("V","");
                        LLog.w("diagx", "ConnectDiagService--libso64文件夹locationVersion--" + locationVersion+"------temVersion----"+temVersion);
                        // A missing libs directory, an INI_LOST marker or an empty version means
                        // no installed version can be read, so the zip is unpacked without a
                        // comparison.
                        if (libFilePath.exists() && !locationVersion.equalsIgnoreCase("INI_LOST") && !TextUtils.isEmpty(locationVersion)) {
                            // compareVersions decides whether the packed copy replaces the
                            // installed one. Otherwise the installed libraries stay, and the unzip
                            // flag keeps its earlier true value.
                            if (VersionUtils.compareVersions(temVersion,locationVersion)) {
                                LLog.w("diagx", "ConnectDiagService--libso64文件夹新版本解压成功");
                                boolean islibso64Unzip = ZipUtils.unZip(mContext, "libso64.zip", libFilePath.getPath() + "/", true);
                                PreUtil.getInstance(mContext).put("LAST_LIBSO64_UNZIP", islibso64Unzip);
                            }else {
                                LLog.w("diagx", "ConnectDiagService--libso64文件夹本地版本较高，不用升级");
                            }
                        }else {
                            LLog.w("diagx", "ConnectDiagService--libso64文件夹首次解压或者老版本没有ini文件读不出版本");
                            boolean islibso64Unzip = ZipUtils.unZip(mContext, "libso64.zip", libFilePath.getPath() + "/", true);
                            PreUtil.getInstance(mContext).put("LAST_LIBSO64_UNZIP", islibso64Unzip);
                        }
                        // The temporary copy is only used to read its version, and it is removed
                        // in both outcomes.
                        FileUtil.deleteFileOrDir(new File(tembFilePath));
                    } else {
                        // After a failed earlier unpack, the version check is skipped and libs is
                        // overwritten directly.
                        LLog.w("diagx", "ConnectDiagService--libso64文件夹之前的解压缩失败，这次直接解压缩");
                        boolean islibso64Unzip = ZipUtils.unZip(mContext, "libso64.zip", libFilePath.getPath() + "/", true);
                        PreUtil.getInstance(mContext).put("LAST_LIBSO64_UNZIP", islibso64Unzip);

                        String tembFilePath = libPath + "/temlibs/";
                        FileUtil.deleteFileOrDir(new File(tembFilePath));
                    }
                } else {
                    LLog.w("diagx", "ConnectDiagService--libso64文件夹解压缩临时文件失败");
                    // Unpacking into temlibs failed, so the flag is cleared and the next start
                    // runs this whole path again.
                    PreUtil.getInstance(mContext).put("LAST_LIBSO64_UNZIP", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Unpacks the same asset into platform/temlibs so that its version file can be read before
     * libs is touched; returns the result of the unzip.
     */
    private boolean temLib() throws IOException {
        String libPath = mContext.getDir("platform", MODE_PRIVATE).getAbsolutePath();
        File libFilePath = new File(libPath + "/temlibs/");
        return ZipUtils.unZip(mContext, "libso64.zip", libFilePath.getPath() + "/", true);
    }

    /**
     * Main-thread handler for the delayed reconnect, so the reconnect runs on the main looper no
     * matter which thread called reconnectWebSocket.
     */
    private final Handler mReconnectHandler = new Handler(Looper.getMainLooper()); // 主线程 Handler

    /**
     * Schedules one delayed websocket restart with a growing delay, ignoring calls while one is
     * already pending. It stops the current socket at once and resets the heartbeat count. After
     * the delay it re-registers the network receiver and opens the socket if the network is
     * connected.
     */
    public void reconnectWebSocket() {
        // 判断是否在指定的时间间隔之内
        if (isReconnectingTiming) {
            LLog.d("soket_log", "处于重连延时时间里，不处理");
            return;
        }
        stopWebSocket();
        wsTimesCounts = 1;

        isReconnectingTiming = true; // 标记重连计时

        // wsReconnectionInterval selects the delay and then advances: 0 gives 1 s, 1 gives 2 s, 2
        // gives 4 s, 3 gives 8 s, and 4 or 5 give 30 s and stay at 5. Five calls with no message
        // in between therefore wait 1, 2, 4, 8 and 30 s. Any value outside 0 to 5 keeps the 1 s
        // default, and onMessage resets the step to 0.
        int time=1000;
        // 根据重连序号选择延时时间
        switch (wsReconnectionInterval) {
            case 0:
                wsReconnectionInterval = 1;
                time=1000;//单位毫秒
                break;
            case 1:
                wsReconnectionInterval = 2;
                time=1000*2;//2秒
                break;
            case 2:
                wsReconnectionInterval = 3;
                time=1000*4;//4秒
                break;
            case 3:
                wsReconnectionInterval = 4;
                time=1000*8;//8秒
                break;
            case 4:
            case 5:
                wsReconnectionInterval = 5;
                time=1000*30;//30秒
                break;
            default:
                break;
        }
        // 设置延时任务
        mReconnectHandler.postDelayed(() -> {
            try {
                LLog.e("socket_log", "reconnectWebSocket 开始连接socket连接");
                isWebSocket = true;
                isReconnectingTiming = false; // 清除标记
                registerNetworkChangedReceiver(Utils.getApp());
                // 只有网络连接可用时才建立 WebSocket 连接
                if (NetworkUtil.isConnected(mContext)) {
                    startWebSocket();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.e("devx", "reconnectWebSocket 广播1111--开始连接socket连接--错误信息=" + exception.getMessage());
            }
        }, time); // 延时指定的时间（毫秒）
    }

    /**
     * Backoff step used by reconnectWebSocket; every parsed websocket message resets it to 0.
     */
    public static int wsReconnectionInterval = 0; // 重连序号

    /**
     * True while a delayed reconnect is pending. reconnectWebSocket returns at once and onMessage
     * ignores messages until the delayed task clears it.
     */
    public static boolean isReconnectingTiming = false; // 标记是否处于重连间隔

    /**
     * Heartbeat counter. It is set to 1 on start and on every heartbeat reply (type 1), and each
     * heartbeat sent raises it by one; once it reaches 3, the heartbeat task restarts the socket.
     */
    public static int wsTimesCounts = 1; // 心跳计数
    /**
     * webSocket心跳定时器，心跳计数达到3次后重新连接
     */
    public static Timer timerSocket = null;

    /**
     * Stops and drops the manager and cancels the heartbeat timer. Both null values let
     * startWebSocket and onOpen create fresh ones. Unlike closeWebSocket, it leaves the network
     * receiver registered.
     */
    public void stopWebSocket() {
        LLog.w("socket_log", "websocket停止连接");
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
        if (null != timerSocket) {
            timerSocket.cancel();
            timerSocket = null;
        }
    }


    /**
     * The single active websocket manager. It is static so the algorithm paths and the heartbeat
     * task share it, and it is null whenever stopWebSocket has run.
     */
    public static WsManager wsManager = null;

    /**
     * Opens the websocket only when the network is up, a login token exists and no manager is
     * already connecting or connected (status 0 or 1). It derives the address from
     * UrlConstant.BASE_URL and builds an OkHttp client that pings every 15 s and adds headers to
     * the handshake. It then attaches wsBaseStatusListener, starts the connection and resets the
     * heartbeat count.
     */
    public void startWebSocket() {
        // 检查网络连接状态
        if (!NetworkUtil.isConnected(mContext)) {
            LLog.d("socket_log", "startWebSocket 网络未连接，不启动");
            return; // 如果网络未连接，直接返回
        }
        LMS lms = LMS.getInstance();
        // 检查 token 是否为 null
        if (null == lms || TextUtils.isEmpty(lms.getToken())) {
            LLog.d("soket_log", "startWebSocket LMS getToken 为 null");
            return; // 如果 token 为 null，直接返回
        }
        // 检查 wsManager 是否已经初始化并且连接正常
        if (null != wsManager) {
            if (wsManager.getCurrentStatus() == 1 || wsManager.getCurrentStatus() == 0) {
                // 如果已经在连接中或已连接，则直接返回
                LLog.d("socket_log", "startWebSocket WebSocket已在连接中或已连接，跳过重复启动");
                return;
            }
        }
        // A manager in any other status is stopped before it is replaced.
        if (null != wsManager) {
            wsManager.stopConnect();
        }

        String enviromentStr = "";
        if (mAppProductName == CArtiGlobal.eProductName.PD_NAME_TOPVCI_PRO.getCode()) {//TopVCI-Pro
            if (UrlConstant.BASE_URL.contains("https://")) {
                enviromentStr = "wss://algorithm.service.example/out-user/websocket";
            } else if (UrlConstant.BASE_URL.contains("//uat")) {
                enviromentStr = "ws://uatalgorithm.service.example/out-user/websocket";
            } else {
                if (UrlConstant.BASE_URL.contains("http://")) {
                    enviromentStr = "ws://" + UrlConstant.BASE_URL.replace("http://", "") + "out-user/websocket";
                }
            }
        } else {
            if (UrlConstant.BASE_URL.contains("https://")) {
                enviromentStr = "wss://" + UrlConstant.BASE_URL.replace("https://", "") + "out-user/websocket";
            } else {
                if (UrlConstant.BASE_URL.contains("http://")) {
                    enviromentStr = "ws://" + UrlConstant.BASE_URL.replace("http://", "") + "out-user/websocket";
                }
            }
        }

        // A fixed path segment is removed from the address when present.
        if(enviromentStr.contains("/dorritro-plat")){
            enviromentStr=enviromentStr.replace("/dorritro-plat","");
        }
        LLog.e("diagx","连接socket地址:"+enviromentStr);

        // needReconnect and retryOnConnectionFailure let the manager and client retry by
        // themselves; the heartbeat check in onOpen restarts the socket when replies stop.
        wsManager = new WsManager.Builder(mContext)
                .client(
                        new OkHttpClient().newBuilder()
                                .pingInterval(15, TimeUnit.SECONDS)
                                .addInterceptor(new Interceptor() {
                                    @Override
                                    public Response intercept(Chain chain) throws IOException {
                                        // Every handshake request gets the current token and a
                                        // fixed version header. The token is read each time a
                                        // handshake runs, so a refreshed token is used by later
                                        // reconnects.
                                        Request originalRequest = chain.request();
                                        if (null != lms) {
                                            LLog.e("socket_log", "token header added");
                                        } else {
                                            LLog.e("socket_log", "lms instance null");
                                        }
                                        Request newRequest = originalRequest.newBuilder()
                                                .addHeader("token", null != lms ? lms.getToken() : "")
                                                .addHeader("version", "2025-05-19")
                                                .build();
                                        return chain.proceed(newRequest);
                                    }
                                })
                                .retryOnConnectionFailure(true) // 自动重试
                                .build()
                )
                .needReconnect(true)
                .wsUrl(enviromentStr)
                .build();

        wsManager.setWsStatusListener(wsBaseStatusListener);
        wsManager.startConnect();
        // Resets the heartbeat count for the new connection.
        wsTimesCounts = 1;
    }

    /**
     * webSocket的链接监听
     */
    public WsStatusListener wsBaseStatusListener = new WsStatusListener() {
        // On the first open after the heartbeat timer was cleared, starts a timer whose first run
        // is 10 s later and then repeats every 45 s. Later opens reuse the running timer.
        @Override
        public void onOpen(Response response) {
            super.onOpen(response);
            LLogNoWrite.e("socket_log", "wsBaseStatusListener--timerSocket--心跳111=" + timerSocket);
            if (timerSocket == null) {
                timerSocket = new Timer();
                timerSocket.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Trace: the count starts at 1, the first heartbeat raises it to 2 and the
                        // second to 3. If neither got a type 1 reply, the third run restarts the
                        // socket through closeWebSocket and startWebSocket. That also cancels this
                        // timer, so the next onOpen schedules a new one.
                        if (wsTimesCounts >= 3) {
                            if (null != wsManager) {
                                wsTimesCounts = 0;
                                closeWebSocket();
                                startWebSocket();
                            }
                            return;
                        }
                        // Heartbeats are sent only while the manager reports status 1; other
                        // states are logged and do not count.
                        if (null != wsManager && wsManager.getCurrentStatus() == 1) {
                            wsTimesCounts += 1;
                            LLogNoWrite.e("socket_log", "wsBaseStatusListener--连接成功--timerSocket--发送心跳包");
                            JSONObject json = new JSONObject();
                            if (!TextUtils.isEmpty(Constants.vciSn)) {
                                json.put("sn", Constants.vciSn);
                            } else {
                                json.put("sn", "");
                            }
                            json.put("type", -1);
                            json.put("token", LMS.getInstance().getToken());
                            json.put("dorritroId", LMS.getInstance().getDorritroId());
                            json.put("appkey", LMS.getInstance().getAppKey());
                            // Unlike loginAndsendAlgorithm, this IP comes from IPUtils at send
                            // time rather than from the user_ip preference.
                            String userIp = IPUtils.getLocalIpAddress(mContext);
                            if (!TextUtils.isEmpty(userIp) && !userIp.equalsIgnoreCase("0.0.0.0")) {
                                String ip = IPUtils.normalizeNumber(userIp);
                                json.put("ip", ip);
                            }

                            if (!TextUtils.isEmpty(Constants.mVin)) {
                                json.put("vin", Constants.mVin);
                            }

                            json.put("timeZone", "UTC" + DateUtils.getCurrentTimeZone());
                            json.put("deviceId", LMS.getInstance().getDeviceId());
                            json.put("clientVersion", "V" + AppUtil.getVersionName(mContext));
                            json.put("clientType", 2);

                            // 日志中不输出token
                            JSONObject logJson = json.clone();
                            logJson.remove("token");
                            Log.e("diagx", "sendJson=" + logJson.toString());
                            try {
                                if (null != wsManager) {
                                    wsManager.sendMessage(json.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (null != wsManager) {
                                try {
                                    LLogNoWrite.e("socket_log", "wsBaseStatusListener--timerSocket--websokect连接状态=" + wsManager.getCurrentStatus());
                                } catch (Exception exception) {
                                    LLogNoWrite.e("socket_log", "wsBaseStatusListener--timerSocket--wsManager为空" );
                                }
                            } else {
                                LLogNoWrite.e("socket_log", "wsBaseStatusListener--timerSocket--wsManager为空" );
                            }
                        }
                    }
                }, 10000, 45000);
            }
        }

        // Parses each text message. A type 1 reply resets the heartbeat count, every parsed
        // message resets the reconnect backoff, and the code and type decide how a pending
        // algorithm request is answered.
        @Override
        public void onMessage(String message) {
            super.onMessage(message);
            try {
                //算法返回重置
                LLog.e("socket_log", "websokect收到消息" + message);
                // While a reconnect delay is pending, incoming messages are ignored before the
                // timer cancel below, so a pending algorithm keeps its -8 safeguard.
                if (isReconnectingTiming) {
                    LLog.d("socket_log", "onMessage 接收到消息，但是已经处于重连间隔时间内，不处理该消息");
                    return;
                }

                // Any incoming text message other than a heartbeat reply cancels the algorithm
                // timeout, so a request pending across a heartbeat keeps its -8 safeguard.
                if (null != mAlgorithmTimer && !isHeartbeatReply(message)) {
                    mAlgorithmTimer.cancel();
                    mAlgorithmTimer = null;
                }
                JSONObject jsonObject = JSONObject.parseObject(message);
                // A missing code or type unboxes null and throws; the catch below then answers a
                // pending request with -1.
                int code = jsonObject.getInteger("code");
                int type = jsonObject.getInteger("type");
                if (type == 1) {
                    wsTimesCounts = 1;
                }
                //跳过重连计时
                wsReconnectionInterval=0;
                // Code 2000 with type 2 carries the result: data.resultData is returned as bytes
                // with result 0, and a missing data object is answered with -1.
                if (code == 2000 && type == 2) {
                    JSONObject json = jsonObject.getJSONObject("data");
                    if (null != json) {
                        sendCmdJson(0, "Algorithm", "GetAlgorithm", json.getBytes("resultData"));
                    } else {
                        sendCmdJson(-1, "Algorithm", "SendAlgorithm");
                        LLog.d(TAG, "onMessage 给出的data为null");
                    }
                    isAlgorithm = false;
                } else if (code == 60513 || code == 60514) {
                    // Codes 60513 and 60514 refresh the token when the device is online. Whether
                    // the refresh succeeds or fails, or there is no network, the request is
                    // answered with -5.
                    if (NetworkUtil.isConnected(mContext)) {
                        LMS.getInstance().refreshToken(new IResponseCallback() {
                            @Override
                            public void onResponse(String response) {
                                LLog.e("socket_log", "code :" + code + ",refreshToken 成功");
                                sendCmdJson(-5, "Algorithm", "SendAlgorithm");
                            }
                            @Override
                            public void onFail(Exception e) {
                                LLog.e("socket_log", "code :" + code + ",refreshToken 失败");
                                sendCmdJson(-5, "Algorithm", "SendAlgorithm");
                            }
                        });
                    } else {
                        LLog.e("socket_log", "code :" + code + ",无网");
                        sendCmdJson(-5, "Algorithm", "SendAlgorithm");
                    }
                } else if (code == 60515) {
                    //弹出登录框
                    LMS.getInstance().activityLogin(new ILoginCallback() {
                        // Code 60515 opens the login screen; once it reports back, the request is
                        // answered with -5 whatever the login result.
                        @Override
                        public void callback(LoginBean loginBean) {
                            LLog.e("socket_log", "弹出登录框--websokect收到消息--loginBean=" + GsonUtils.toJson(loginBean));
                            sendCmdJson(-5, "Algorithm", "SendAlgorithm");
                            isAlgorithm = false;

                        }
                    });
                } else {
                    // A heartbeat reply needs nothing more; any other code answers a pending
                    // request with -1.
                    if (type == 1 && code == 2000) {

                    } else {
                        if (isAlgorithm) {
                            sendCmdJson(-1, "Algorithm", "SendAlgorithm");
                            isAlgorithm = false;
                        }
                    }
                }
            } catch (Exception e) {
                LLog.e("socket_log", "错误信息--websokect收到消息" + e.getMessage());
                if (isAlgorithm) {
                    sendCmdJson(-1, "Algorithm", "SendAlgorithm");
                    isAlgorithm = false;
                }
                e.printStackTrace();
            }
        }

        // Binary frames are ignored.
        @Override
        public void onMessage(ByteString bytes) {
            super.onMessage(bytes);
        }

        @Override
        public void onClosing(int code, String reason) {
            super.onClosing(code, reason);
            LLog.e("socket_log", "onClosing--33333--" + reason);
        }

        @Override
        public void onClosed(int code, String reason) {
            super.onClosed(code, reason);
            LLog.e("socket_log", "onClosed--" + reason);
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            super.onFailure(t, response);
            if (response != null) {
                LLog.e("socket_log", "WebSocket 连接失败222222：" + response.message());
            }
            LLog.e("socket_log", "isWebSocket=" + "--WebSocket--2222222 连接失败异常原因：" + t.getMessage());
        }
    };



    /**
     * Connectivity receiver registered by registerNetworkChangedReceiver and removed by
     * closeWebSocket; a non-null value means it is registered.
     */
    private NetworkChangedReceiver networkChangedReceiver;

    /**
     * Registers one CONNECTIVITY_ACTION receiver once the network-state permission is granted. The
     * null checks before and inside the callback prevent a second registration when calls overlap.
     * If permission is denied, nothing is registered and the socket is not opened from here.
     */
    public void registerNetworkChangedReceiver(Context context) {
        if (networkChangedReceiver != null) {
            return;
        }
        PermissionUtils.permission("android.permission.ACCESS_NETWORK_STATE")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (networkChangedReceiver != null) {
                            return;
                        }
                        networkChangedReceiver = new NetworkChangedReceiver();
                        LLog.e("socket_log", "--权限允许可以注册广播：");
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                        context.registerReceiver(networkChangedReceiver, filter);
                    }

                    @Override
                    public void onDenied() {
                        LLog.e("socket_log", "--未获取到网络状态权限，广播监听器无法注册");
                    }
                }).request();
    }

    /**
     * Restarts or stops the websocket when connectivity changes. When connected, it calls
     * startWebSocket, which returns early if a socket is already up; when disconnected, it calls
     * stopWebSocket. The permission is requested again before the network state is read.
     */
    public class NetworkChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

                // 获取ConnectivityManager实例
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);

                if (connectivityManager == null) {
                    return;
                }
                LLog.i("socket_log", "网络连接发生变化，当前WiFi连接可用，正在尝试重连222222222222222。");
                try {
                    PermissionUtils.permission("android.permission.ACCESS_NETWORK_STATE")
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    LLog.i("socket_log", "网络连接发生变化，当前WiFi连接可用，正在尝试重连3333333333333333。");
                                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                                    if (activeNetworkInfo != null) {
                                        LLog.w("socket_log", "网络类型=" + activeNetworkInfo.getType());
                                    }
                                    if (NetworkUtil.isConnected(mContext)) {
                                        LLog.i("socket_log", "网络连接发生变化，当前移动连接可用，正在尝试重连3333。");
                                        startWebSocket();
                                    } else {
                                        LLog.i("socket_log", "无网络");
                                        stopWebSocket();
                                    }


                                }

                                @Override
                                public void onDenied() {
                                    LLog.i("socket_log", "当前权限被拒绝");
                                }
                            }).request();
                } catch (Exception e) {
                    LLog.e("socket_log", "网络状态获取错误");
                }
            }
        }

    }

    // 算法开始设置上限时间
    private static Timer mAlgorithmTimer;

    /**
     * True only for JSON whose type is 1 and code is 2000. Text that does not parse returns false,
     * so it still cancels the algorithm timer.
     */
    private static boolean isHeartbeatReply(String message) {
        try {
            JSONObject json = JSONObject.parseObject(message);
            return null != json && Integer.valueOf(1).equals(json.getInteger("type"))
                    && Integer.valueOf(2000).equals(json.getInteger("code"));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * This is a one-shot timer. When it fires it reports -8, clears isAlgorithm and cancels
     * itself. Any handled websocket message other than a heartbeat reply before then cancels it
     * instead.
     */
    private static void openSendAlgorithmTimeoutMs(int timeoutMs) {
        // Called by loginAndsendAlgorithm before the request is sent, so a reply that arrives
        // quickly finds the timer already set. The timeout is the one the diagnosis process sent
        // with the request.
        LLog.e("diagx", "开启算法超时");
        mAlgorithmTimer = new Timer();
        TimerTask mTimerTask = new TimerTask() {
            public void run() {
                LLog.e("diagx", "算法超时，发送-8");
                sendCmdJson(-8, "Algorithm", "SendAlgorithm");
                isAlgorithm = false;
                mAlgorithmTimer.cancel();
            }
        };
        mAlgorithmTimer.schedule(mTimerTask, timeoutMs);
    }

    /**
     * Checks before sending an algorithm request. Offline, it answers -3 and shows a toast. A
     * logged-out user gets a dialog: cancel answers -4, and confirm runs the login, which
     * continues to loginAndsendAlgorithm on code 2000 and answers -4 otherwise. A logged-in user's
     * request is sent at once.
     */
    private void sendAlgorithm(int type, byte[] bytes, int timeoutMs) {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            sendCmdJson(-3, "Algorithm", "SendAlgorithm");
            isAlgorithm = false;
            return;
        }
        if (!LMS.getInstance().isLogin()) {
            // The dialog cannot be cancelled, so the request waits until one of its two buttons is
            // pressed; it is built on the current top activity.
            show = new AlertDialog.Builder(ActivityUtils.getTopActivity()).setMessage(R.string.http_code_z401).setCancelable(false).setPositiveButton(R.string.lms_app_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LMS.getInstance().dialogLogin(new ILoginCallback() {
                        @Override
                        public void callback(LoginBean loginBean) {
                            if (loginBean.code == 2000) {
                                loginAndsendAlgorithm(type, bytes, timeoutMs);
                            } else {
                                sendCmdJson(-4, "Algorithm", "SendAlgorithm");
                                isAlgorithm = false;
                            }
                            show.dismiss();
                        }
                    });
                }
            }).setNegativeButton(R.string.lms_app_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    show.dismiss();
                    sendCmdJson(-4, "Algorithm", "SendAlgorithm");
                    isAlgorithm = false;
                }
            }).show();
        } else {
            loginAndsendAlgorithm(type, bytes, timeoutMs);
        }
    }

    /**
     * Builds the algorithm request JSON and sends it over the websocket behind a timeout guard.
     * The body carries a time-plus-random request id, the VCI serial only while the VCI is
     * connected, the token and the socket type. It also carries the raw bytes and their length,
     * user and device identifiers, the stored IP and the last VIN.
     */
    private void loginAndsendAlgorithm(int type, byte[] bytes, int timeoutMs) {


        String clientTimeUUID;

        Calendar rightNow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long timeInMillis = rightNow.getTimeInMillis();
        // The random part is Math.random() scaled by 9E18 plus 10^18, appended as decimal digits
        // after the UTC milliseconds.
        long randomNum = (long) (Math.random() * 9E18) + 1000000000000000000L;
        clientTimeUUID = String.valueOf(timeInMillis) + randomNum;

        JSONObject json = new JSONObject();
        LLog.e("socket_log", "sn=" + Constants.vciSn + "--isVCIConnectDevice=" + Constants.isVCIConnectDevice + "-算法uuid= " + clientTimeUUID);
        if (Constants.isVCIConnectDevice && !TextUtils.isEmpty(Constants.vciSn)) {
            json.put("sn", Constants.vciSn);
        } else {
            json.put("sn", "");
        }
        json.put("token", LMS.getInstance().getToken());
        json.put("uuid", clientTimeUUID);
        //socket指定消息方式
        json.put("type", type);
        json.put("algorithmData", bytes);
        json.put("algorithmDataLen", bytes.length);
        json.put("appkey", LMS.getInstance().getAppKey());
        json.put("dorritroId", LMS.getInstance().getDorritroId());
        String userIp = PreUtil.getInstance(mContext).get("user_ip");
        if (!StringUtils.isEmpty(userIp) && !userIp.equalsIgnoreCase("0.0.0.0")) {
            String ip = IPUtils.normalizeNumber(userIp);
            LLogNoWrite.d("diagx", "ip地址: " + ip);
            json.put("ip", ip);
        }
        if (!TextUtils.isEmpty(Constants.mVin)) {
            json.put("vin", Constants.mVin);
        }

        json.put("timeZone", "UTC" + DateUtils.getCurrentTimeZone());
        json.put("deviceId", LMS.getInstance().getDeviceId());
        json.put("clientVersion", "V" + AppUtil.getVersionName(mContext));
        json.put("clientType", 2);


        // 日志中不输出token
        JSONObject logJson = json.clone();
        logJson.remove("token");
        LLog.e("socket_log", "sendJson=" + logJson.toString());

        openSendAlgorithmTimeoutMs(timeoutMs);

        if (wsManager != null) {
            LLog.e("socket_log", "websokect连接状态:" + wsManager.getCurrentStatus());
            // A rejected send is answered with -8 at once and the timer is cancelled, so the
            // request is not answered a second time by the timeout.
            boolean isSend= wsManager.sendMessage(json.toString());
            if (!isSend){
                LLog.e("diagx", "isSend发送失败");
                sendCmdJson(-8, "Algorithm", "SendAlgorithm");
                isAlgorithm = false;
                mAlgorithmTimer.cancel();
                mAlgorithmTimer = null;
            }
        } else {
            // Without a manager, the request is answered with -8 and a new connection is started
            // for later requests; this request itself is not resent.
            LLog.e("socket_log", "ConnectDiagService--wsManager is null 重新连接--");
            sendCmdJson(-8, "Algorithm", "SendAlgorithm");
            if(null!=mAlgorithmTimer){
                mAlgorithmTimer.cancel();
                mAlgorithmTimer = null;
                isAlgorithm = false;
            }
            startWebSocket();
        }
    }

    /**
     * Result overload without a payload. All results go back through sendMsg, so they are dropped
     * while the diagnosis process is unbound.
     */
    public static void sendCmdJson(int result, String clazz, String action) {
        sendCmdJson(result, clazz, action, (byte[]) null);
    }

    /**
     * Adds the byte array under bytes only when one is given.
     */
    private static void sendCmdJson(int result, String clazz, String action, byte[] bytes) {
        JSONObject json = new JSONObject();
        json.put("action", action);
        json.put("clazz", clazz);
        json.put("result", result);
        if (null != bytes) {
            json.put("bytes", bytes);
        }
        sendMsg(json);
    }

    // 单纯的发送算法 以及 0 、-1 失败、成功返回Json字符串
    public static void sendCmdJson(int result, String clazz, String action, String data) {
        JSONObject json = new JSONObject();
        json.put("action", action);
        json.put("clazz", clazz);
        json.put("result", result);
        if (!TextUtils.isEmpty(data)) {
            json.put("data", data);
        }
        sendMsg(json);
    }


    /**
     * Sends a vehicle authorization request and answers the diagnosis process under CVehAutoAuth;
     * logged-out users get -4 at once. Type SRT_VW_SFD_REPORT posts a record with serial, VIN,
     * vehicle names, seed and challenge; other types post gateway data with region-derived source
     * and brand. Both answer sendRecvSuccess with the server JSON on code 2000, -5 on 102055 and
     * sendRecvErrorCode with code and message otherwise; if parsing yields null, -9.
     */
    private static void setVehResponse(VehAutoAuthBean bean) {
        if (!LMS.getInstance().isLogin()) {
            sendCmdJson(-4, "CVehAutoAuth", "sendRecvError");
            return;
        }
        if (bean.sendRecvType == VehAutoAuthBean.SRT_VW_SFD_REPORT) {
            LLog.w("diagx", "使用Parcelabel传递CVehAutoAuth数据333。。。" + Constants.isVCIConnectDevice);
            RequestParams mRequestParams = new RequestParams();
            // The serial is sent only while the VCI is connected.
            mRequestParams.addBodyParameter("sn", Constants.isVCIConnectDevice && !TextUtils.isEmpty(Constants.vciSn) ? Constants.vciSn : "");
            mRequestParams.addBodyParameter("dorritroId", LMS.getInstance().getDorritroId());
            mRequestParams.addBodyParameter("vin", bean.vin);
            mRequestParams.addBodyParameter("carBrandName", bean.strBrand);
            mRequestParams.addBodyParameter("carType", bean.strModel);
            mRequestParams.addBodyParameter("systemName", bean.strSysName);
            mRequestParams.addBodyParameter("unlockRequestInfo", bean.strSeed);
            mRequestParams.addBodyParameter("thirdToken", bean.strChallenge);

            // The timeout has a floor of 1000 ms: 500 becomes 1000, while 30000 stays 30000.
            int mTimeout = Math.max(bean.timesOutMs, 1000);
            mRequestParams.setTimeout(mTimeout, mTimeout, mTimeout);
            HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + "api/v1/baseinfo/gatewayUnlockRecord/save", mRequestParams, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    LLog.e("lenkor_app", "VehResponse http gatewayUnlockRecord:" + "-------------" + "Response:" + response);
                    FcaLuthNetBean fcaLuthNetBean = JSON.parseObject(response, FcaLuthNetBean.class);
                    if (null != fcaLuthNetBean) {
                        if (fcaLuthNetBean.getCode() == 2000) {
                            sendCmdJson(bean.id, "CVehAutoAuth", "sendRecvSuccess", GsonUtils.toJson(fcaLuthNetBean));
                        } else {
                            // On this path, 102055 is answered with -5 and the request is not
                            // retried.
                            if (fcaLuthNetBean.getCode() == 102055) {
                                sendCmdJson(-5, "CVehAutoAuth", "sendRecvError");
                            } else {
                                FcaLuthNetBean fcaLuthNetBean1 = new FcaLuthNetBean();
                                fcaLuthNetBean1.setCode(fcaLuthNetBean.getCode());
                                fcaLuthNetBean1.setMsg(fcaLuthNetBean.getMsg());
                                sendCmdJson(bean.id, "CVehAutoAuth", "sendRecvErrorCode", GsonUtils.toJson(fcaLuthNetBean1));
                            }
                        }
                    } else {
                        sendCmdJson(-9, "CVehAutoAuth", "sendRecvError");
                    }
                }

                @Override
                public void onFail(String msg, String code) {
                    LLog.e("lenkor_app", "VehResponse http authGateway onFail" + "------msg:" + msg + ",code:" + code);
                    IResponseCallback.super.onFail(msg, code);
                    // HTTP failure codes: 401 answers -4, 100001 answers -6, and any other or
                    // missing code answers -9. A code that is present is parsed with
                    // Integer.parseInt.
                    if (!TextUtils.isEmpty(code)) {
                        int iCode = Integer.parseInt(code);
                        if (iCode == 401) {
                            sendCmdJson(-4, "CVehAutoAuth", "sendRecvError");
                        } else if (iCode == 100001) {
                            sendCmdJson(-6, "CVehAutoAuth", "sendRecvError");
                        } else {
                            sendCmdJson(-9, "CVehAutoAuth", "sendRecvError");
                        }
                    } else {
                        sendCmdJson(-9, "CVehAutoAuth", "sendRecvError");
                    }

                }

                @Override
                public void onFail(Exception e) {

                }
            });

            return;
        } else {
            RequestParams mRequestParams = new RequestParams();
            // source is 0 for brand type 4; otherwise it is the region, with region 3 mapped to 2.
            // For brand type 3, brand is 3 in region 3 and 6 elsewhere; for other types it is the
            // brand type itself. Example: brand type 3 in region 1 sends source 1 and brand 6.
            mRequestParams.addBodyParameter("source", bean.brandType == 4 ? 0 : Constants.fcaSendRegion == 3 ? 2 : Constants.fcaSendRegion);
            mRequestParams.addBodyParameter("brand", bean.brandType == 3 ? Constants.fcaSendRegion == 3 ? 3 : 6 : bean.brandType);
            mRequestParams.addBodyParameter("token", Constants.fca_token);
            mRequestParams.addBodyParameter("ecuPublicServiceData", bean.strData);
            if (!TextUtils.isEmpty(bean.strSeed)) {
                mRequestParams.addBodyParameter("ecuChallenge", bean.strSeed);
            }
            mRequestParams.addBodyParameter("vin", bean.vin);
            mRequestParams.addBodyParameter("toolUserId", LMS.getInstance().getDorritroId());
            mRequestParams.addBodyParameter("ecuCANID", bean.strCanID);
            if (!TextUtils.isEmpty(bean.strPolicy)) {
                mRequestParams.addBodyParameter("routingPolicy", bean.strPolicy);
            }
            if (!TextUtils.isEmpty(bean.ecuUnlockType)) {
                mRequestParams.addBodyParameter("ecuUnlockType", bean.ecuUnlockType);
            }
            if (!TextUtils.isEmpty(Constants.vciSn)) {
                mRequestParams.addBodyParameter("sn", Constants.vciSn);
            }
            if (!TextUtils.isEmpty(Constants.veh_softcode)) {
                mRequestParams.addBodyParameter("softCode", Constants.veh_softcode);
            }

            // Timeouts of 90000 ms or more are cut by 10 s, so 120000 becomes 110000, while 60000
            // stays unchanged.
            int timeOut = bean.timesOutMs >= 90000 ? (bean.timesOutMs - 10000) : bean.timesOutMs;
            mRequestParams.setTimeout(timeOut,timeOut,timeOut);
            HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + "api/v1/baseinfo/auth/gateway/authGateway", mRequestParams, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    LLog.e("lenkor_app", "VehResponse http authGateway:" + "-------------" + "Response:" + response);
                    FcaLuthNetBean fcaLuthNetBean = JSON.parseObject(response, FcaLuthNetBean.class);
                    if (null != fcaLuthNetBean) {
                        if (fcaLuthNetBean.getCode() == 2000) {
                            sendCmdJson(bean.id, "CVehAutoAuth", "sendRecvSuccess", GsonUtils.toJson(fcaLuthNetBean));
                        } else {
                            if (fcaLuthNetBean.getCode() == 102055) {
                                sendCmdJson(-5, "CVehAutoAuth", "sendRecvError");
                            } else {
                                FcaLuthNetBean fcaLuthNetBean1 = new FcaLuthNetBean();
                                fcaLuthNetBean1.setCode(fcaLuthNetBean.getCode());
                                fcaLuthNetBean1.setMsg(fcaLuthNetBean.getMsg());
                                sendCmdJson(bean.id, "CVehAutoAuth", "sendRecvErrorCode", GsonUtils.toJson(fcaLuthNetBean1));
                            }
                        }
                    } else {
                        sendCmdJson(-9, "CVehAutoAuth", "sendRecvError");
                    }
                }

                @Override
                public void onFail(String msg, String code) {
                    LLog.e("lenkor_app", "VehResponse http authGateway onFail" + "------msg:" + msg + ",code:" + code);
                    IResponseCallback.super.onFail(msg, code);
                    if (!TextUtils.isEmpty(code)) {
                        int iCode = Integer.parseInt(code);
                        if (iCode == 401) {
                            // Unlike the first branch, a 401 here opens the login screen and,
                            // after a successful login, repeats the whole request; a failed login
                            // answers -4.
                            LMS.getInstance().activityLogin((ILoginFinishCallback) isLoginSuccess -> {
                                if (isLoginSuccess) {
                                    setVehResponse(bean);
                                } else {
                                    sendCmdJson(-4, "CVehAutoAuth", "sendRecvError");
                                }
                            });
                        } else if (iCode == 100001) {
                            sendCmdJson(-6, "CVehAutoAuth", "sendRecvError");
                        } else {
                            sendCmdJson(-9, "CVehAutoAuth", "sendRecvError");
                        }
                    } else {
                        sendCmdJson(-9, "CVehAutoAuth", "sendRecvError");
                    }

                }

                @Override
                public void onFail(Exception e) {

                }
            });
        }
    }

    /**
     * Starts a gateway authentication session; logged-out users get -4. It posts the encrypted
     * user name, region-derived source and brand, the serials and the VIN, plus, for regions 2 and
     * 3, the ECU serial, CAN id and policy type. Code 2000 answers setRecv and stores the session
     * id; 102055 logs in through fcaLogin, which retries; other codes answer setRecv with the
     * reply. On a 401 failure, it logs in through the LMS screen and retries.
     */
    private static void setNetFCAAuthentication(String xcn, FcaInitSendBean bean) {
        if (!LMS.getInstance().isLogin()) {
            sendCmdJson(-4, "FcaAuth", "initSendRecv");
            return;
        }

        RequestParams mRequestParams = new RequestParams();

        mRequestParams.setTimeout(bean.timsOutMs,bean.timsOutMs,bean.timsOutMs);
        mRequestParams.addBodyParameter("username", xcn);
        // Region 3 sends source 2 and brand 5; other regions send the region itself and brand 1.
        mRequestParams.addBodyParameter("source", Constants.fcaSendRegion == 3 ? 2 : Constants.fcaSendRegion);
        mRequestParams.addBodyParameter("model", 2);
        mRequestParams.addBodyParameter("brand", Constants.fcaSendRegion == 3 ? 5 : 1);
        mRequestParams.addBodyParameter("sn", Constants.fcaSn);
        if (Constants.fcaSendRegion == 2 || Constants.fcaSendRegion == 3) {
            mRequestParams.addBodyParameter("sgwSN", bean.strEcuSN);
            mRequestParams.addBodyParameter("ecuCANID", bean.strEcuCanId);
            mRequestParams.addBodyParameter("ecuPolicyType", bean.strEcuPolicyType);
        }
        mRequestParams.addBodyParameter("ecuPKIUUID", bean.strSgwUUID);
        mRequestParams.addBodyParameter("ecuSN", bean.strSgwSN);

        mRequestParams.addBodyParameter("vin", bean.strVin);
        mRequestParams.addBodyParameter("token", Constants.fca_token);

        // Each request carries the current time in milliseconds as requestTraceId.
        mRequestParams.addHeader("requestTraceId", String.valueOf(System.currentTimeMillis()));

        LLog.e("lenkor_app", "FCA_Login" + "  ------FcaInitSendBean:" + GsonUtils.toJson(bean) + ",source:" + Constants.fcaSendRegion);

        // The TLog listener copies HTTP logging into LLog for this request; it is cleared in
        // onResponse and in onFail(String, String).
        TLog.setTLogListener((level, tag, str) -> LLog.d("lenkor_app", "TLog http authLogin: " + tag + str));
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + "api/v1/baseinfo/auth/gateway/adInitiate", mRequestParams, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.setTLogListener(null);
                LLog.e("lenkor_app", "http authLogin:" + "--------" + "response:" + response);
                FcaAuthNetBean netBean = JSON.parseObject(response, FcaAuthNetBean.class);
                if (netBean.getCode() == 2000) {
                    // The request's snApi is copied into the reply data before the reply is
                    // returned.
                    netBean.getData().setSnApi(bean.snApi);
                    sendCmdJson(0, "FcaAuth", "setRecv", GsonUtils.toJson(netBean));
                    Constants.fca_sessionID = netBean.getData().getSessionID();
                } else {
                    if (netBean.getCode() == 102055) {
                        fcaLogin(bean);
                    } else {
                        // A reply without data gets an empty DataBean, so snApi can still be
                        // attached.
                        if (null != netBean.getData()) {
                            netBean.getData().setSnApi(bean.snApi);
                        } else {
                            netBean.setData(new FcaAuthNetBean.DataBean());
                            netBean.getData().setSnApi(bean.snApi);
                        }
                        sendCmdJson(0, "FcaAuth", "setRecv", GsonUtils.toJson(netBean));
                    }
                }
            }

            @Override
            public void onFail(String msg, String code) {
                LLog.e("lenkor_app", "http authLogin onFail" + "--------msg:" + msg + ",code:" + code);
                IResponseCallback.super.onFail(msg, code);
                TLog.setTLogListener(null);
                if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 401) {
                    LMS.getInstance().activityLogin((ILoginFinishCallback) isLoginSuccess -> {
                        if (isLoginSuccess) {
                            setNetFCAAuthentication(AesHelper.encryptPass(Constants.fcaSendName), bean);
                        } else {
                            sendCmdJson(-4, "FcaAuth", "initSendRecv");
                        }
                    });
                } else {
                    // Other failures are returned as an ordinary setRecv answer with result 0,
                    // carrying the HTTP code (0 when missing) and the message.
                    FcaAuthNetBean netBean = new FcaAuthNetBean();
                    netBean.setCode(TextUtils.isEmpty(code) ? 0 : Integer.parseInt(code));
                    netBean.setData(new FcaAuthNetBean.DataBean());
                    netBean.setMsg(msg);
                    netBean.getData().setSnApi(bean.snApi);
                    sendCmdJson(0, "FcaAuth", "setRecv", GsonUtils.toJson(netBean));

                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * Logs in to the gateway with the encrypted stored credentials. On code 2000, it stores the
     * returned token in Constants.fca_token and repeats the authentication request; any other
     * reply, or an exception, answers -4. Region 3 uses brand 5 and auth type 2; other regions use
     * brand 1 and auth type 1.
     */
    private static void fcaLogin(FcaInitSendBean authNetBean) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.addBodyParameter("username", AesHelper.encryptPass(Constants.fcaSendName));
        mRequestParams.addBodyParameter("password", AesHelper.encryptPass(Constants.fcaSendPsd));
        mRequestParams.addBodyParameter("source", Constants.fcaSendRegion == 3 ? 2 : Constants.fcaSendRegion);
        if (Constants.fcaSendRegion != 3) {
            mRequestParams.addBodyParameter("brand", 1);
            mRequestParams.addBodyParameter("authType", 1);
        } else {
            mRequestParams.addBodyParameter("brand", 5);
            mRequestParams.addBodyParameter("authType", 2);
        }
        mRequestParams.addBodyParameter("sn", Constants.fcaSn);
        if (!TextUtils.isEmpty(Constants.veh_softcode)) {
            mRequestParams.addBodyParameter("softCode", Constants.veh_softcode);
        }
        if (!TextUtils.isEmpty(Constants.mVin)) {
            mRequestParams.addBodyParameter("vin", Constants.mVin);
        }

        mRequestParams.addHeader("requestTraceId", String.valueOf(System.currentTimeMillis()));

        TLog.setTLogListener((level, tag, str) -> LLog.d("lenkor_app", "TLog http fca_login_response: " + tag + str));
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + "api/v1/baseinfo/auth/gateway/login", mRequestParams, new IResponseCallback() {

            @Override
            public void onResponse(String response) {
                TLog.setTLogListener(null);
                LLog.e("lenkor_app", "fca_login_response:" + response);
                FcaAuthNetBean loginNetBean = JSON.parseObject(response, FcaAuthNetBean.class);
                if (null != loginNetBean && loginNetBean.getCode() == 2000) {
                    Constants.fca_token = loginNetBean.getData().getToken();
                    setNetFCAAuthentication(AesHelper.encryptPass(Constants.fcaSendName), authNetBean);
                } else {
                    sendCmdJson(-4, "FcaAuth", "initSendRecv");
                }
            }

            @Override
            public void onFail(Exception e) {
                TLog.setTLogListener(null);
                sendCmdJson(-4, "FcaAuth", "initSendRecv");
            }
        });
    }

    /**
     * Sends the ECU challenge for an open session. It answers with the same rules as
     * setNetFCAAuthentication, except that 102055 answers -4 instead of logging in again, and a
     * 401 retries this request after login.
     */
    private static void setNetFCAResponse(FcaRequestSendBean bean) {
        if (!LMS.getInstance().isLogin()) {
            sendCmdJson(-4, "FcaLuth", "requestSendRecv");
            return;
        }
        RequestParams mRequestParams = new RequestParams();

        mRequestParams.setTimeout(bean.timeOutMs,bean.timeOutMs,bean.timeOutMs);
        mRequestParams.addBodyParameter("sessionId", bean.strSessionID);
        mRequestParams.addBodyParameter("ecuChallenge", bean.strChallenge);
        mRequestParams.addBodyParameter("token", Constants.fca_token);
        mRequestParams.addBodyParameter("source", Constants.fcaSendRegion == 3 ? 2 : Constants.fcaSendRegion);
        mRequestParams.addBodyParameter("brand", Constants.fcaSendRegion == 3 ? 5 : 1);

        if (!TextUtils.isEmpty(Constants.vciSn)) {
            mRequestParams.addBodyParameter("sn", Constants.vciSn);
        }
        if (!TextUtils.isEmpty(Constants.veh_softcode)) {
            mRequestParams.addBodyParameter("softCode", Constants.veh_softcode);
        }

        mRequestParams.addHeader("requestTraceId", String.valueOf(System.currentTimeMillis()));

        LLog.e("lenkor_app", "FCA Gateway" + "   ------------FcaRequestSendBean:" + GsonUtils.toJson(bean));
        TLog.setTLogListener((level, tag, str) -> LLog.d("lenkor_app", "TLog http authGateway: " + tag + str));
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + "api/v1/baseinfo/auth/gateway/authGateway", mRequestParams, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.setTLogListener(null);
                LLog.e("lenkor_app", "http authGateway:" + "-------------" + "Response:" + response);
                FcaLuthNetBean fcaLuthNetBean = JSON.parseObject(response, FcaLuthNetBean.class);

                // Success needs both code 2000 and a data object. A 2000 reply without data goes
                // through the else branch and is returned with an empty DataBean.
                if (null != fcaLuthNetBean.getData() && fcaLuthNetBean.getCode() == 2000) {
                    fcaLuthNetBean.getData().setSnApi(bean.snApi);
                    sendCmdJson(0, "FcaLuth", "setRecv", GsonUtils.toJson(fcaLuthNetBean));
                } else {
                    if (fcaLuthNetBean.getCode() == 102055) {
                        sendCmdJson(-4, "FcaLuth", "requestSendRecv");
                    } else {
                        if (null != fcaLuthNetBean.getData()) {
                            fcaLuthNetBean.getData().setSnApi(bean.snApi);
                        } else {
                            fcaLuthNetBean.setData(new FcaLuthNetBean.DataBean());
                            fcaLuthNetBean.getData().setSnApi(bean.snApi);
                        }
                        sendCmdJson(0, "FcaLuth", "setRecv", GsonUtils.toJson(fcaLuthNetBean));
                    }
                }
            }

            @Override
            public void onFail(String msg, String code) {
                LLog.e("lenkor_app", "http authGateway onFail" + "------msg:" + msg + ",code:" + code);
                IResponseCallback.super.onFail(msg, code);
                TLog.setTLogListener(null);
                if (!TextUtils.isEmpty(code)) {
                    int iCode = Integer.parseInt(code);
                    if (iCode == 401) {
                        LMS.getInstance().activityLogin((ILoginFinishCallback) isLoginSuccess -> {
                            if (isLoginSuccess) {
                                setNetFCAResponse(bean);
                            } else {
                                sendCmdJson(-4, "FcaLuth", "requestSendRecv");
                            }
                        });
                    } else {
                        FcaLuthNetBean fcaLuthNetBean = new FcaLuthNetBean();
                        fcaLuthNetBean.setCode(Integer.parseInt(code));
                        fcaLuthNetBean.setMsg(msg);
                        fcaLuthNetBean.setData(new FcaLuthNetBean.DataBean());
                        fcaLuthNetBean.getData().setSnApi(bean.snApi);
                        sendCmdJson(0, "FcaLuth", "setRecv", GsonUtils.toJson(fcaLuthNetBean));

                    }
                } else {
                    FcaLuthNetBean fcaLuthNetBean = new FcaLuthNetBean();
                    fcaLuthNetBean.setCode(0);
                    fcaLuthNetBean.setMsg(msg);
                    fcaLuthNetBean.setData(new FcaLuthNetBean.DataBean());
                    fcaLuthNetBean.getData().setSnApi(bean.snApi);
                    sendCmdJson(0, "FcaLuth", "setRecv", GsonUtils.toJson(fcaLuthNetBean));
                }

            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * Reports the ECU result and response for a session and answers under FcaTrack with the same
     * pattern. Here source is the raw region, without the 3-to-2 mapping, and no brand is sent.
     */
    private static void setNetFCATrack(FcaTrackSendBean bean) {
        if (!LMS.getInstance().isLogin()) {
            sendCmdJson(-4, "FcaTrack", "trackSendRecv");
            return;
        }
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.setTimeout(bean.timesOutMs,bean.timesOutMs,bean.timesOutMs);
        mRequestParams.addHeader("requestTraceId", String.valueOf(System.currentTimeMillis()));
        mRequestParams.addBodyParameter("sessionId", bean.sessionID);
        mRequestParams.addBodyParameter("ecuResult", bean.ecuResult);
        mRequestParams.addBodyParameter("ecuResponse", bean.ecuResponse);
        mRequestParams.addBodyParameter("token", Constants.fca_token);
        mRequestParams.addBodyParameter("source", Constants.fcaSendRegion);

        LLog.e("lenkor_app", "FCA net track" + "-------------" + "bean:" + GsonUtils.toJson(bean));
        TLog.setTLogListener((level, tag, str) -> LLog.d("lenkor_app", "TLog http trackGateway: " + tag + str));
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + "api/v1/baseinfo/auth/gateway/trackResponse", mRequestParams, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                TLog.setTLogListener(null);
                LLog.e("lenkor_app", "http trackGateway:" + "-------------" + "Response:" + response);
                FcaTrackNetBean fcaTrackNetBean = JSON.parseObject(response, FcaTrackNetBean.class);
                // The reply is returned with result 0 whether or not the code is 2000, except for
                // 102055, which answers -4.
                if (fcaTrackNetBean.getCode() == 2000) {
                    fcaTrackNetBean.snApi = bean.snApi;
                    sendCmdJson(0, "FcaTrack", "setRecv", GsonUtils.toJson(fcaTrackNetBean));
                } else {
                    if (fcaTrackNetBean.getCode() == 102055) {
                        sendCmdJson(-4, "FcaTrack", "trackSendRecv");
                    } else {
                        fcaTrackNetBean.setSnApi(bean.snApi);
                        sendCmdJson(0, "FcaTrack", "setRecv", GsonUtils.toJson(fcaTrackNetBean));
                    }
                }
            }

            @Override
            public void onFail(String msg, String code) {
                LLog.e("lenkor_app", "http trackResponse onFail" + "------msg:" + msg + ",code:" + code);
                TLog.setTLogListener(null);
                IResponseCallback.super.onFail(msg, code);
                if (!TextUtils.isEmpty(code)) {
                    int iCode = Integer.parseInt(code);
                    if (iCode == 401) {
                        LMS.getInstance().activityLogin((ILoginFinishCallback) isLoginSuccess -> {
                            if (isLoginSuccess) {
                                setNetFCATrack(bean);
                            } else {
                                sendCmdJson(-4, "FcaTrack", "trackSendRecv");
                            }
                        });
                    } else {
                        FcaTrackNetBean fcaTrackNetBean = new FcaTrackNetBean();
                        fcaTrackNetBean.setCode(Integer.parseInt(code));
                        fcaTrackNetBean.setMsg(msg);
                        fcaTrackNetBean.setSnApi(bean.snApi);
                        sendCmdJson(0, "FcaTrack", "setRecv", GsonUtils.toJson(fcaTrackNetBean));

                    }
                } else {
                    FcaTrackNetBean fcaTrackNetBean = new FcaTrackNetBean();
                    fcaTrackNetBean.setCode(0);
                    fcaTrackNetBean.setMsg(msg);
                    fcaTrackNetBean.setSnApi(bean.snApi);
                    sendCmdJson(0, "FcaTrack", "setRecv", GsonUtils.toJson(fcaTrackNetBean));
                }

            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * Forwards a generic request from the diagnosis process. Offline answers -3 and logged out
     * answers -4. Paths containing /customize/support or /customize/restore are handed to
     * DiagnoseHiddenTool. The rest post a JSON body built from appInfo plus every top-level member
     * of strJsonReq, and the raw response is returned in strJsonAns with result 0. A 401 answers
     * -5; other failures answer -9.
     */
    private static void setDiagNetworkRequest(DiagNetworkRequestBean bean) {
        if (!NetworkUtil.isConnected(mContext)) {
            sendCmdJson(-3, "IotRequest", "sendRecv");

            return;
        }
        if (!LMS.getInstance().isLogin()) {
            sendCmdJson(-4, "IotRequest", "sendRecv");
            return;
        }
        String apiPath = bean.strApiPath;
        // A leading slash is removed because the path is appended directly to BASE_URL: "/api/x"
        // becomes "api/x".
        if (apiPath.startsWith("/")) {
            apiPath = apiPath.substring(1);
        }
        com.dorritro.lms.sdk.xutils.http.RequestParams mRequestParams = new com.dorritro.lms.sdk.xutils.http.RequestParams();
        // Timeouts of 90 s or more are reduced by 10 s, as in setVehResponse.
        int mTimeout = bean.timeOutMs >= 90000 ? (bean.timeOutMs - 10000) : bean.timeOutMs;
        mRequestParams.setConnectTimeout(mTimeout);
        mRequestParams.setReadTimeout(mTimeout);
        if (bean.strApiPath.contains("/customize/support")) {
            DiagnoseHiddenTool.requestPackage(apiPath, mRequestParams, bean);
            return;
        }
        if (bean.strApiPath.contains("/customize/restore")) {
            // A restore first clears the restore unzip cache under the current StartDiagnose path.
            DiagnoseHiddenTool.deleteRestoreUnZipCache(currentDiagActionBean.path);
            DiagnoseHiddenTool.requestRestore(apiPath, mRequestParams, bean);
            return;
        }

        //application/json格式
        JsonObject jsonObject = new JsonObject();

        jsonObject.add("appInfo", new Gson().toJsonTree(mAdditionalInformationBean));

        JSONObject jsonObjectResult = JSON.parseObject(bean.strJsonReq);
        // Each member is converted through Gson; a member named appInfo in the request replaces
        // the one added above, because JsonObject.add overwrites an existing key.
        for (String s : jsonObjectResult.keySet()) {
            jsonObject.add(s, new Gson().toJsonTree(jsonObjectResult.get(s)));
        }
        mRequestParams.setBodyContent(String.valueOf(jsonObject));

        HttpProxy.Companion.getInstant().post(UrlConstant.BASE_URL + apiPath, mRequestParams, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                LLog.d("lenkor_app", response);
                bean.strJsonAns = response;
                sendCmdJson(0, "IotRequest", "sendRecv", GsonUtils.toJson(bean));
            }

            @Override
            public void onFail(String msg, String code) {
                IResponseCallback.super.onFail(msg, code);
                if (!TextUtils.isEmpty(code) && Integer.parseInt(code) == 401) {
                    sendCmdJson(-5, "IotRequest", "sendRecv");
                } else {
                    sendCmdJson(-9, "IotRequest", "sendRecv");
                }

            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * Looks up the shared-memory record by UUID and reads len bytes from its descriptor. It
     * rebuilds the Parcelable with the CREATOR that matches what and passes it to the matching
     * mIDiagSetUI2View setter. An unknown UUID does nothing, and decoding or UI errors are only
     * logged.
     */
    private static void getASHMemory(int what, String uuid) {
        MemoryManagerService.MemoryFileRecord memoryFileRecord = MemoryManagerService.getInstance().getParcelFileDescriptor(uuid);
        if (null != memoryFileRecord) {
            try {
                FileInputStream fis = new FileInputStream(memoryFileRecord.descriptor.getFileDescriptor());
                // The buffer is sized by the record's len, so the payload length comes from the
                // record rather than from the file.
                byte[] bytes = new byte[memoryFileRecord.len];
                fis.read(bytes, 0, memoryFileRecord.len);
                if (what == Diagnose.MSG_SEND2UI_MENU) {
                    MenuBean menuBean = ParcelUtils.bytesToParcelable(bytes, MenuBean.CREATOR);
                    mIDiagSetUI2View.setMenuUI(menuBean);
                } else if (what == Diagnose.MSG_SEND2UI_REPORT) {
                    ReportBean reportBean = ParcelUtils.bytesToParcelable(bytes, ReportBean.CREATOR);
                    mIDiagSetUI2View.setReportUI(reportBean);
                } else if (what == Diagnose.MSG_SEND2UI_ECUINFO) {
                    EcuInfoBean ecuInfoBean = ParcelUtils.bytesToParcelable(bytes, EcuInfoBean.CREATOR);
                    mIDiagSetUI2View.setEcuinfoUI(ecuInfoBean);
                } else if (what == Diagnose.MSG_SEND2UI_FILEDIALOG) {
                    FileDialogBean fileDialogBean = ParcelUtils.bytesToParcelable(bytes, FileDialogBean.CREATOR);
                    mIDiagSetUI2View.setFileDialogUI(fileDialogBean);
                } else if (what == Diagnose.MSG_SEND2UI_FREEZE) {
                    FreezeBean freezeBean = ParcelUtils.bytesToParcelable(bytes, FreezeBean.CREATOR);
                    mIDiagSetUI2View.setFreezeUI(freezeBean);
                } else if (what == Diagnose.MSG_SEND2UI_LIST) {
                    ListBean listBean = ParcelUtils.bytesToParcelable(bytes, ListBean.CREATOR);
                    mIDiagSetUI2View.setListUI(listBean);
                } else if (what == Diagnose.MSG_SEND2UI_ACTIVE) {
                    ActiveBean activeBean = ParcelUtils.bytesToParcelable(bytes, ActiveBean.CREATOR);
                    mIDiagSetUI2View.setActiveUI(activeBean);
                } else if (what == Diagnose.MSG_SEND2UI_INPUT) {
                    InputBean inputBean = ParcelUtils.bytesToParcelable(bytes, InputBean.CREATOR);
                    mIDiagSetUI2View.setInputUI(inputBean);
                } else if (what == Diagnose.MSG_SEND2UI_WEB) {
                    WebBean webBean = ParcelUtils.bytesToParcelable(bytes, WebBean.CREATOR);
                    mIDiagSetUI2View.setWebUI(webBean);
                } else if (what == Diagnose.MSG_SEND2UI_TROUBLE) {
                    TroubleBean troubleBean = ParcelUtils.bytesToParcelable(bytes, TroubleBean.CREATOR);
                    mIDiagSetUI2View.setTroubleUI(troubleBean);
                } else if (what == Diagnose.MSG_SEND2UI_MSGBOX) {
                    MsgBoxBean msgBoxBean = ParcelUtils.bytesToParcelable(bytes, MsgBoxBean.CREATOR);
                    mIDiagSetUI2View.setMsgBoxUI(msgBoxBean);
                } else if (what == Diagnose.MSG_SEND2UI_MINIMSGBOX) {
                    MiniMsgBoxBean msgBoxBean = ParcelUtils.bytesToParcelable(bytes, MiniMsgBoxBean.CREATOR);
                    mIDiagSetUI2View.setMiniMsgBoxUI(msgBoxBean);
                } else if (what == Diagnose.MSG_SEND2UI_SYSTEM) {
                    SystemBean systemBean = ParcelUtils.bytesToParcelable(bytes, SystemBean.CREATOR);
                    mIDiagSetUI2View.setSystemUI(systemBean);
                } else if (what == Diagnose.MSG_SEND2UI_LIVEDATA) {
                    LiveDataBean liveDataBean = ParcelUtils.bytesToParcelable(bytes, LiveDataBean.CREATOR);
                    mIDiagSetUI2View.setLiveDataUI(liveDataBean);
                } else if (what == Diagnose.MSG_SEND2UI_STDMSGBOX) {
                    StdMsgBoxBean msgBoxBean = ParcelUtils.bytesToParcelable(bytes, StdMsgBoxBean.CREATOR);
                    mIDiagSetUI2View.setStdMsgBoxUI(msgBoxBean);
                } else if (what == Diagnose.MSG_SEND2UI_REPORT_DATA) {
                    ReportJsonBean reportJsonBean = ParcelUtils.bytesToParcelable(bytes, ReportJsonBean.CREATOR);
                    mIDiagSetUI2View.setReportToUI(reportJsonBean);
                } else if (what == Diagnose.MSG_SEND2UI_ARTIFREQWAVE_DATA) {
                    FreqWaveBean freqWaveBean = ParcelUtils.bytesToParcelable(bytes, FreqWaveBean.CREATOR);
                    mIDiagSetUI2View.setFreqWaveDataUI(freqWaveBean);
                } else if (what == Diagnose.MSG_SEND2UI_POPUP) {
                    PopupBean popupBean = ParcelUtils.bytesToParcelable(bytes, PopupBean.CREATOR);
                    mIDiagSetUI2View.setPopupUI(popupBean);
                } else if (what == Diagnose.MSG_SEND2UI_STDMINIMSGBOX) {
                    MiniMsgBoxBean msgBoxBean = ParcelUtils.bytesToParcelable(bytes, MiniMsgBoxBean.CREATOR);
                    mIDiagSetUI2View.setStdMiniMsgBoxUI(msgBoxBean);
                } else if (what == Diagnose.MSG_SEND2UI_COILREADER) {
                    CArtiCoilReaderBean readerBean = ParcelUtils.bytesToParcelable(bytes, CArtiCoilReaderBean.CREATOR);
                    mIDiagSetUI2View.setCoilReader(readerBean);
                } else if (what == Diagnose.MSG_SEND2UI_CARTIPICTURE) {
                    ArtiPictureBean artiPicture = ParcelUtils.bytesToParcelable(bytes, ArtiPictureBean.CREATOR);
                    mIDiagSetUI2View.setAtriPicture(artiPicture);
                } else if (what == Diagnose.MSG_SEND2UI_FCA) {
                    FcaBean fcaBean = ParcelUtils.bytesToParcelable(bytes, FcaBean.CREATOR);
                    mIDiagSetUI2View.setFca(fcaBean);
                } else if (what == Diagnose.MSG_SEND2UI_OBDREVIEW) {
                    ObdReviewBean previewBean = ParcelUtils.bytesToParcelable(bytes, ObdReviewBean.CREATOR);
                    mIDiagSetUI2View.setObdReview(previewBean);
                } else if (what == Diagnose.MSG_SEND2UI_MSGBOXGROUP) {
                    StdMsgBoxGroupBean stdMsgBoxGroupBean = ParcelUtils.bytesToParcelable(bytes, StdMsgBoxGroupBean.CREATOR);
                    mIDiagSetUI2View.setMsgBoxGroup(stdMsgBoxGroupBean);
                } else if (what == Diagnose.MSG_SEND2UI_MSGBOXDS) {
                    StdMsgBoxDsBean stdMsgBoxDsBean = ParcelUtils.bytesToParcelable(bytes, StdMsgBoxDsBean.CREATOR);
                    mIDiagSetUI2View.setMsgBoxDs(stdMsgBoxDsBean);
                } else if (what == Diagnose.MSG_SEND2UI_WHEEL_BROW) {
                    WheelBrowBean wheelBrowBean = ParcelUtils.bytesToParcelable(bytes, WheelBrowBean.CREATOR);
                    mIDiagSetUI2View.setWheelBrow(wheelBrowBean);
                } else if (what == Diagnose.MSG_SEND2UI_FUEL_LEVEL) {
                    FuelLevelBean fuelLevelBean = ParcelUtils.bytesToParcelable(bytes, FuelLevelBean.CREATOR);
                    mIDiagSetUI2View.setFuelLevel(fuelLevelBean);
                } else if (what == Diagnose.MSG_SEND2UI_FLOATMINI) {
                    FloatMiniBean floatMiniBean = ParcelUtils.bytesToParcelable(bytes, FloatMiniBean.CREATOR);
                    mIDiagSetUI2View.setFloatMini(floatMiniBean);
                } else if (what == Diagnose.MSG_SEND_GLOBAL_SETHISTORYDTCITEM_EX) {
                    DTCInfoBean dtcInfoBean = ParcelUtils.bytesToParcelable(bytes, DTCInfoBean.CREATOR);
                    mIDiagSetUI2View.setHitStoryDtcitem(dtcInfoBean);
                } else if (what == Diagnose.MSG_SEND2UI_HIDMENU) {
                    HidMenuBean hidMenuBean = ParcelUtils.bytesToParcelable(bytes, HidMenuBean.CREATOR);
                    mIDiagSetUI2View.setHidMenu(hidMenuBean);
                } else if (what == Diagnose.MSG_SEND2UI_HIDDEN) {
                    HiddenBean hiddenBean = ParcelUtils.bytesToParcelable(bytes, HiddenBean.CREATOR);
                    mIDiagSetUI2View.setHidden(hiddenBean);
                } else if (what == Diagnose.MSG_SEND2UI_MINIINPUT) {
                    MiniInputBean miniInputBean = ParcelUtils.bytesToParcelable(bytes, MiniInputBean.CREATOR);
                    mIDiagSetUI2View.setMinInput(miniInputBean);
                } else if (what == Diagnose.MSG_SEND2UI_MSGBOXPB) {
                    StdMsgBoxPbBean stdMsgBoxPbBean = ParcelUtils.bytesToParcelable(bytes, StdMsgBoxPbBean.CREATOR);
                    mIDiagSetUI2View.setMsgBoxPb(stdMsgBoxPbBean);
                } else if (what == Diagnose.MSG_SEND2UI_TOAST) {
                    DiagnoseToastBean toastBean = ParcelUtils.bytesToParcelable(bytes, DiagnoseToastBean.CREATOR);
                    mIDiagSetUI2View.setToast(toastBean);
                } else if (what == Diagnose.MSG_SEND2UI_NASTF_VSP) {
                    NastfVspBean nastfVspBean = ParcelUtils.bytesToParcelable(bytes, NastfVspBean.CREATOR);
                    mIDiagSetUI2View.setNastfVspUI(nastfVspBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the libBattery.so asset into platform/libs in 1 KB chunks while the stored
     * specialVersion is below 15, creating the directory first. 15 is written through SPUtils once
     * the copy loop ends; an IOException is logged and skips that write. It runs synchronously in
     * onCreate.
     */
    private void copyDataToSD() {
        if (15 > PreUtil.getInstance(mContext).get("specialVersion", 0)) {
            try {
                String libPath = mContext.getDir("platform", MODE_PRIVATE).getAbsolutePath();
                File file = new File(libPath + "/libs");
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(libPath + "/" + "libs" + "/" + "libBattery.so");

                try (OutputStream out = new FileOutputStream(file.getPath());
                     InputStream in = getAssets().open("libBattery.so")) {
                    byte[] bb = new byte[1024];
                    int readCount = in.read(bb);
                    while (readCount > 0) {
                        out.write(bb, 0, readCount);
                        readCount = in.read(bb);
                    }
                    SPUtils.getInstance(mContext).put("specialVersion", 15);
                    out.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Creates the high-importance channel channel_01 and puts the service in the foreground with
     * notification id 1, titled with the app name from the start intent. On Android S and later,
     * tapping the notification opens the app's launch activity through an immutable PendingIntent;
     * earlier releases send a broadcast to NotificationClickReceiver instead.
     */
    private void createNotificationChannel(String projectname) {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String description = "TopScan";
        String name = "TopScan";
        LLogNoWrite.w("diagx", "--createNotificationChannel--description=" + description + "--name=" + name);
        NotificationChannel channel = new NotificationChannel("channel_01", name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        channel.enableLights(false);
        channel.setLightColor(Color.BLUE);
        channel.enableVibration(true);
        mNotificationManager.createNotificationChannel(channel);
        Intent mIntentToTopScan = new Intent(mContext, NotificationClickReceiver.class);
        mIntentToTopScan.setPackage(mContext.getPackageName());
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PackageManager packageManager = mContext.getPackageManager();
            Intent LaunchIntent = packageManager.getLaunchIntentForPackage(mContext.getPackageName());
            pendingIntent = PendingIntent.getActivity(mContext, 0, LaunchIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(mContext, 0, mIntentToTopScan, 0);
        }
        Notification notification = new Notification.Builder(this).setContentTitle(projectname).setContentText(Utils.getApp().getText(R.string.diagnosis_server_running)).setColor(ContextCompat.getColor(mContext, R.color.phone_notification)).setSmallIcon(R.drawable.ic_phone_notification).setChannelId("channel_01").setContentIntent(pendingIntent).build();
        // startForeground has to come after the channel is created, because the notification names
        // channel_01.
        startForeground(1, notification);
    }

    /**
     * Stops both helper services and unregisters from EventBus. It then runs the ExitDiagnose
     * teardown by a direct call, since the EventBus route is already closed, and finally closes
     * the websocket.
     */
    @Override
    public void onDestroy() {
        LLog.w("diagx", TAG + "--onDestroy");
        stopService(new Intent(mContext, DiagnoseService.class));
        stopService(new Intent(mContext, BluetoothService.class));
        EventBus.getDefault().unregister(this);
        unbindService("ExitDiagnose");
        super.onDestroy();
        stopForeground(true);

        closeWebSocket();
    }

    /**
     * Returns the VCI serial stored for the current LMS user, under the same key receiverAction
     * uses; it needs onCreate to have set mContext.
     */
    public static String getSn() {
        return PreUtil.getInstance(mContext).get("VCI_" + LMS.getInstance().getDorritroId());
    }


}

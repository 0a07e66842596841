/*
 * Drives an over-the-air firmware upgrade of a Bluetooth module from a single screen: it learns
 * the module's current version, decides whether a server package or the bundled package is newer,
 * then scans, connects and streams the package through bleDFUManager. Control mostly moves through
 * callbacks rather than straight calls: EventBus Message events (by TYPE) carry version answers
 * and mode-switch results, bleEventCallback handles scan hits, iBluetoothCallback handles
 * connection changes, and iUpgradeCallback reports OTA progress, completion and errors. A single
 * scheduled executor acts as a watchdog, 60 s while connecting and 120 s while flashing. After OTA
 * stops, the device is asked for its version again, and the answer settles success or failure.
 * Boolean flags such as isUpdating, isUpgrade, isConnected and isVerification are shared across
 * all of these callbacks and decide which branch each event takes.
 */
package com.dorritro.upgrademodel.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.lanmenex.iton_ble_dfu.BLEDFUManager;
import com.lanmenex.iton_ble_dfu.tool.ota.ble.interfaces.BleEventCallback;
import com.lanmenex.iton_ble_dfu.tool.ota.ble.model.BleScanInfo;
import com.jieli.jl_bt_ota.interfaces.IBluetoothCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BleScanMessage;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.base.CommandBase;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import com.dorritro.upgrademodel.R;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.bean.FirmwareBean;
import com.dorritro.upgrademodel.bean.FirmwareDetailBean;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.upgrademodel.bean.VciStateBean;
import com.dorritro.upgrademodel.service.BluetoothFirmwareDownloadService;
import com.dorritro.upgrademodel.utils.ActivityUtil;
import com.dorritro.upgrademodel.utils.FilePathType;
import com.dorritro.upgrademodel.utils.FileSizeUtil;
import com.dorritro.upgrademodel.utils.FirmwareConstants;
import com.dorritro.upgrademodel.utils.MFIInfoUtils;
import com.dorritro.upgrademodel.utils.ULog;
import com.dorritro.upgrademodel.utils.UpdateHttpUtils;
import com.dorritro.upgrademodel.utils.VCIUtils;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.upgrademodel.widget.FirmwareUpdatingDialog;
import com.dorritro.upgrademodel.widget.UpgradeDescriptionDialog;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BluetoothUpgradeActivity extends BaseActivity implements View.OnClickListener {

    ConstraintLayout cl_firmware_details;
    ConstraintLayout clLoading, clUpgrade, clFaild, clSuccess, clDownload;
    TextView tvTitle, tvVersion, tvVersion1, tvFirmwareVersionSize, tv_fail_tip_more, tv_fail_tip_feed, tvVersionTips, tvFirmwareName, tvFirmwareVersion, tvStepTitle, tvStep1, tvStep2;
    TextView tv_loading_speed, tv_progress, tv_download_tips;
    ProgressBar pb_loading;
    ImageView ivMore, iv_upgrade1;
    /**
     * Module version as last reported, kept with its leading "V" (for example "V1.05"); it starts
     * from the value cached under last_mBleFwVersion.
     */
    private String btVersion = "1.00";
    /**
     * Target version without its "V", set only when a server package is found; it is compared
     * against btVersion during verification and reported in the analytics events.
     */
    private String newVersion;
    /**
     * Path of the .ufw package handed to startOTA; it is set in startUpgrade or loadBinFile before
     * any scan, so the connection callback can use it later.
     */
    private String filePath;

    public static final String MAIN_ENTER = "main_enter";
    /**
     * Entry mode taken from the MAIN_ENTER extra, default 0. Mode 0 runs the version check first,
     * any other mode goes straight to retryUpgrading, and mode 3 also loads the device info by SN
     * and counts OTA stop as success without verifying.
     */
    private int isMainEnter;
    private FirmwareUpdatingDialog mUpdatingDialog;
    private BLEDFUManager bleDFUManager;
    Button btnRetry, btnUpgrade;
    ProgressBar pbNet;
    private UpgradeDescriptionDialog upgradeDescriptionDialog;
    /**
     * Watchdog handle; it is non-null only between startScheduled and stopScheduled.
     */
    private ScheduledFuture<?> scheduledTask;
    /**
     * Holds at most one watchdog at a time, because startScheduled returns early while this is
     * non-null.
     */
    private ScheduledThreadPoolExecutor executor;
    private VciClassicDialog vciClassicDialog;

    public LmsLoadDialog mLoadDialog;


    /**
     * Text of the first explain entry with valueType 3; when empty, the details arrow is hidden
     * and the details dialog is not opened.
     */
    private String mTextDescription = "";
    private boolean isFeedbackActivity = false;
    long startTime;
    /**
     * Set when the firmware request is sent, so a second getNetList call while it is pending
     * returns without sending another.
     */
    private boolean isRequest = false;
    /**
     * Becomes true once OTA progress arrives or the upgrade succeeds; while it is true,
     * onConnection ignores every connection change, so a disconnect during flashing does not start
     * a rescan.
     */
    private boolean isUpgrade = false;
    /**
     * True from the moment an upgrade is started until success, error view or connect timeout; it
     * blocks back navigation and enables the reconnect-on-disconnect path.
     */
    private boolean isUpdating = false;
    /**
     * Set by the TYPE 11118 message after the device leaves update mode; the next version answer
     * is then treated as the post-upgrade check and not as the initial query.
     */
    private boolean isVerification = false;
    /**
     * Tracks the last connection status reported by onConnection; loadBinFile uses it to choose
     * between starting OTA directly and scanning first.
     */
    private boolean isConnected = false;
    private long mCurrentTotalDown = 0; //本次统计的下载流量
    private long mLastTotalDown = 0; //上次统计时的总下载流量
    private long lastTimeStampTotalDown = 0; //上次统计的时间
    /**
     * Reconnect attempts after a disconnect mid-upgrade; the values 0, 1 and 2 each schedule a
     * rescan, and the fourth disconnect (count 3) ends in bleConnectTimeOut.
     */
    private int count = 0;
    /**
     * OTA retries after an error; values 0 to 2 allow a retry, so at most three retries happen
     * before the failure view, and the final value is reported as MissionsRetry.
     */
    private int upgradeCount = 0;
    /**
     * Set on the first firmware-info reply of any kind, so later version answers do not query the
     * server again.
     */
    private boolean isRequestSuccess = false;


    /**
     * Scan-side listener: it connects to the first discovered device whose name contains
     * saveBean's name, then attaches iBluetoothCallback for connection status.
     */
    private final BleEventCallback bleEventCallback = new BleEventCallback() {
        @Override
        public void onAdapterChange(boolean enable) {
            super.onAdapterChange(enable);
        }

        @Override
        public void onDiscoveryBleChange(boolean discovery) {
            super.onDiscoveryBleChange(discovery);
        }

        @Override
        public void onDiscoveryBle(BluetoothDevice device, BleScanInfo scanInfo) {
            super.onDiscoveryBle(device, scanInfo);
            // While ActivityUtil still holds a BluetoothDiagnosisActivity, scan results are
            // dropped, so that screen keeps the radio to itself.
            if (ActivityUtil.getInstance().getActivity(BluetoothDiagnosisActivity.class) != null) {
                ULog.w("bcf", "onDiscoveryBle------BluetoothDiagnosisActivity页面未关闭");
                return;
            }
            ULog.w("bcf", "onDiscoveryBle------" + device.getAddress() + "------" + device.getName());
            // The match is a substring test on the advertised name; devices without a name are
            // skipped, and any device whose name contains saveBean's name is taken.
            if (!TextUtils.isEmpty(device.getName()) && device.getName().contains(saveBean.getName())) {
                ULog.w("bcf", "onDiscoveryBle------开始连接设备");
                btnUpgrade.setEnabled(false);
                btnUpgrade.setText(R.string.ble_connecting);
                // Scanning is stopped before connecting so that later hits cannot trigger a second
                // connect while this one is pending.
                bleDFUManager.stopScan();
                //连接设备
                bleDFUManager.connectBtDevice(device);
                //初始化连接状态监听器
                bleDFUManager.initOTAManager(iBluetoothCallback);
            }
        }

        @Override
        public void onBleConnection(BluetoothDevice device, int status) {
            super.onBleConnection(device, status);
            ULog.w("bcf", "onBleConnection------" + device.getAddress() + "------" + device.getName());
            ULog.w("bcf", "STATE_CONNECTED------" + status);
        }

        @Override
        public void onConnectionUpdated(BluetoothDevice device, int interval, int latency, int timeout, int status) {
            super.onConnectionUpdated(device, interval, latency, timeout, status);
        }

    };


    /**
     * Connection-side listener: only onConnection and onError do work, turning connect and
     * disconnect into OTA start, rescan or failure.
     */
    private IBluetoothCallback iBluetoothCallback = new IBluetoothCallback() {
        @Override
        public void onAdapterStatus(boolean enable, boolean enable1) {

        }

        @Override
        public void onDiscoveryStatus(boolean bEnabled, boolean bInit) {

        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {

        }

        @Override
        public void onBtDeviceConnection(BluetoothDevice device, int status) {

        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (ActivityUtil.getInstance().getActivity(BluetoothDiagnosisActivity.class) != null) {
                ULog.w("bcf", "onDiscoveryBle------BluetoothDiagnosisActivity页面未关闭");
                return;
            }
            ULog.w("bcf", "onConnection----device: " + device.getName() + "----status: " + status);
            if (bleDFUManager == null) {
                return;
            }

            ULog.w("bcf", "bleDFUManager不为空--isUpgrade = " + isUpgrade);

            // Connection changes matter only before flashing has produced progress; once isUpgrade
            // is true, the upgrade callbacks take over.
            if (!isUpgrade) {


                ULog.w("bcf", "onConnection----device: " + "tester" + "-----" + bleDFUManager.isOTA());
                // The branch depends on whether the manager already reports an OTA session;
                // without one, a connect waits 2 s before starting, and a disconnect may rescan.
                if (!bleDFUManager.isOTA()) {
                    ULog.w("bcf", "onConnection----device: " + "tester" + "--" + device.getName() + "----status: " + status + "---");
                    //判断连接状态，当设备连接成功之后开始升级
                    if (status == 4 || status == 1) {
                        // The connect watchdog must be stopped first, because startScheduled(1)
                        // below returns without doing anything while an executor already exists.
                        stopScheduled();
                        ULog.w("bcf", "BLE已连接");
                        isConnected = true;
                        ULog.w("bcf", "BLE已连接，等待2S之后开始升级");
                        // The 2 s pause happens before startOTA is called; the 120 s upgrade
                        // watchdog starts inside the delayed block, so it counts from the actual
                        // OTA start.
                        new Handler().postDelayed(() -> {
                            ULog.w("bcf", "BLE已连接，等待完成开始升级");
                            ULog.w("bcf", "蓝牙升级包路径==" + filePath);
                            Log.e("bcf", "ble---开始倒计时");
                            startScheduled(1);
                            bleDFUManager.startOTA(filePath, iUpgradeCallback);
                        }, 2000);
                    }

                    // Status 2 or 0 counts as disconnected; the reconnect logic runs only while an
                    // upgrade is in progress, so a drop while idle only clears isConnected.
                    if (status == 2 || status == 0) {
                        ULog.w("bcf", "BLE未连接");
                        stopScheduled();
                        isConnected = false;
                        if (isUpdating) {
                            //连接超时，扫描重连尝试升级
                            if (count > 2) {
                                bleConnectTimeOut();
                                count = 0;
                            } else {
                                ULog.w("bcf", "BLE连接超时，等待10S之后重新搜素");
                                // Example: disconnects arriving with count 0, 1 and 2 each wait 10
                                // s, re-arm the 60 s connect watchdog and rescan; the next
                                // disconnect (count 3) calls bleConnectTimeOut and resets count to
                                // 0.
                                new Handler().postDelayed(() -> {
                                    startScheduled(0);
                                    ULog.w("bcf", "蓝牙升级包路径==" + filePath);
                                    count++;
                                    ULog.w("bcf", "BLE未连接,重新搜索蓝牙");
                                    // The BLE stack is released and the manager fetched again,
                                    // with bleEventCallback re-registered, so the new scan starts
                                    // from a fresh setup.
                                    bleDFUManager.releaseBLE();
                                    bleDFUManager = null;
                                    bleDFUManager = BLEDFUManager.getInstance(getApplication());
                                    bleDFUManager.initBleManager(bleEventCallback);
                                    bleDFUManager.startScan();
                                }, 10000);
                            }

                        }

                    }

                } else {
                    //判断连接状态，当设备连接成功之后开始升级
                    if (status == 4 || status == 1) {
                        // When an OTA session already exists, a reconnect resumes flashing at
                        // once, with no 2 s delay, under a fresh 120 s watchdog.
                        stopScheduled();
                        ULog.w("bcf", "BLE已连接，重新开始升级");
                        startScheduled(1);
                        bleDFUManager.startOTA(filePath, iUpgradeCallback);
                    }

                }

            }

        }

        @Override
        public void onReceiveCommand(BluetoothDevice device, CommandBase cmd) {

        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {

        }

        @Override
        public void onHfpStatus(BluetoothDevice device, int status) {

        }

        @Override
        public void onA2dpStatus(BluetoothDevice device, int status) {

        }

        @Override
        public void onError(BaseError error) {
            ULog.w("bcf", "ble---IBluetoothCallback.onError：" + error);
            // Errors from the connection layer follow the same path as upgrade errors: a 100019
            // broadcast with the message, the retry logic in upgradeError, and a failure analytics
            // event.
            EventBus.getDefault().post(new FirmwareConstants(100019, error.getMessage()));
            upgradeError();
            sendEvent_Cus_BluUpgradeFail(error.getMessage());
        }

        @Override
        public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
        }
    };

    private SaveBean saveBean;
    private boolean vciUpdateSuccess;
    private boolean isStartLog;
    private FirmwareBean.DataBean.RecordsBean recordsBean;
    String localVersion;
    private FirmwareDetailBean.DataBean.SoftConfigBean softConfigBean;

    /**
     * 启动蓝牙升级页面
     */
    public static void startActivity(Context context, int enter, String vciState) {
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context such
        // as the application or a service.
        Intent intent = new Intent(context, BluetoothUpgradeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MAIN_ENTER, enter);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setContentView(R.layout.lib_activity_bluetooth_upgrade);
        // The diagnostic log request is sent as soon as the layout is set, before any view is
        // looked up.
        UpgradeManager.INSTANCE.sendDiagLog();
    }

    @Override
    protected void initView() {
        super.initView();
        clLoading = findViewById(R.id.cl_loading);
        clUpgrade = findViewById(R.id.cl_upgrade);
        tvTitle = findViewById(R.id.tv_title);
        tvVersion = findViewById(R.id.tv_version_no);
        tvVersion1 = findViewById(R.id.tv_version_no1);
        tvVersionTips = findViewById(R.id.tv_version_tips);

        tvStepTitle = findViewById(R.id.tv_firmware_step);
        tvStep1 = findViewById(R.id.tv_firmware_step1);
        tvStep2 = findViewById(R.id.tv_firmware_step2);

        btnRetry = findViewById(R.id.btn_retry);
        btnUpgrade = findViewById(R.id.btn_upgrade);
        tvFirmwareName = findViewById(R.id.tv_firmware_name);
        tvFirmwareVersion = findViewById(R.id.tv_firmware_version);
        tvFirmwareVersionSize = findViewById(R.id.tv_firmware_version_size);
        cl_firmware_details = findViewById(R.id.cl_firmware_details);
        ivMore = findViewById(R.id.iv_more);
        tv_loading_speed = findViewById(R.id.tv_loading_speed);
        tv_progress = findViewById(R.id.tv_progress);
        tv_download_tips = findViewById(R.id.tv_download_tips);
        pb_loading = findViewById(R.id.pb_loading);

        clDownload = findViewById(R.id.cl_download);
        iv_upgrade1 = findViewById(R.id.iv_upgrade1);
        clFaild = findViewById(R.id.cl_faild);
        clSuccess = findViewById(R.id.cl_success);
        pbNet = findViewById(R.id.pb_net);
        tv_fail_tip_feed = findViewById(R.id.tv_fail_tip_feed);
        tv_fail_tip_more = findViewById(R.id.tv_fail_tip_more);

        // The step texts are filled from format resources, with the mode label and "VCI" inserted
        // as arguments.
        tvStepTitle.setText(getString(R.string.firmware_update_step_title_new, getString(R.string.func_ble_mode)));
        tvStep1.setText(getString(R.string.firmware_update_steps1_new, "VCI"));
        tvStep2.setText(getString(R.string.firmware_update_steps2_new, getString(R.string.func_ble_mode)));

        mLoadDialog = new LmsLoadDialog(mContext);

        initListener();
    }

    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cl_firmware_details).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_check).setOnClickListener(this);
        btnUpgrade.setOnClickListener(this);
        btnRetry.setOnClickListener(this);

        // The cached version fills btVersion until the device answers, so showLocalVersion and the
        // parsing in getNetList have a value to work with.
        btVersion = (String) SPUtils.getInstance(mContext).get("last_mBleFwVersion", "");
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // The manager is set up with the scan listener here, and the callbacks reuse it; later
        // steps release it and fetch it again.
        bleDFUManager = BLEDFUManager.getInstance(getApplication());
        bleDFUManager.initBleManager(bleEventCallback);

        isVerification = false;
        isMainEnter = getIntent().getIntExtra(MAIN_ENTER, 0);
        String deviceSn = UpgradeManager.INSTANCE.getVciSn();

        // Outside mode 3, the device info comes from UpgradeManager's stored Bluetooth entry; in
        // mode 3 it is read from SharedPreferences keyed by the SN, and its name is always
        // replaced by the name MFIInfoUtils derives from the SN.
        if (isMainEnter != 3) {
            String deviceSaveBean = UpgradeManager.INSTANCE.getBluetoothMac();
            saveBean = GsonUtils.fromJson(deviceSaveBean, SaveBean.class);
            ULog.w("bcf", "BluetoothUpgradeActivity--deviceSn------" + deviceSn + "--SaveBean------" + deviceSaveBean);
        } else {
            String deviceSaveBean = (String) SPUtils.getInstance(mContext).get("DEVICE_INFO_" + deviceSn, "");
            saveBean = GsonUtils.fromJson(deviceSaveBean, SaveBean.class);
            ULog.w("bcf", "BluetoothUpgradeActivity11--deviceSn------" + deviceSn + "--SaveBean------" + deviceSaveBean);

            // A missing stored entry still yields a SaveBean, so setName and the later scan
            // matching have an object to work on.
            if (saveBean == null) {
                saveBean = new SaveBean();
            }
            saveBean.setName(MFIInfoUtils.getDeviceName(deviceSn));
            ULog.w("bcf", "BluetoothUpgradeActivity22--deviceSn------" + deviceSn + "--SaveBean------" + deviceSaveBean);
        }

        ULog.w("bcf", "BluetoothUpgradeActivity--isMainEnter=" + isMainEnter);
        // Mode 0 first checks that the connected device matches, then asks for the version; the
        // reply comes back as a TYPE 11113 Message handled in processMsg.
        if (isMainEnter == 0) {
            //比较设备与STD当前的蓝牙名称和sn
            if (!checkSnAndName()) {
                ULog.w("bcf", "BluetoothUpgradeActivity当前已连接的蓝牙名称和STD的sn不一致，无法反馈");
                EventBus.getDefault().post(new FirmwareConstants(100021));
                noUpdateshow();
                return;
            }
            //查询版本号
            UpgradeManager.INSTANCE.btVersion();

        } else {
            // Other modes clear any leftover watchdog and then resume the upgrade with the package
            // found on disk or bundled.
            stopScheduled();
            retryUpgrading();
        }

    }

    /**
     * 检测设备与STD当前的蓝牙名称和sn是否一致
     *
     * @return true：一致，false：不一致
     */
    private boolean checkSnAndName() {
        // Compares the cleaned device name with the connection SN: the login-type-specific prefix
        // text is removed, then the SN must contain what is left.
        String sn = UpgradeManager.INSTANCE.getConnectionSn();
        String deviceName = saveBean.getName();
        // Example for login type 0: the name "JV12345" becomes "12345", and an SN "AB12345"
        // passes; other login types strip their own prefixes, and unlisted types compare the full
        // name.
        switch (LMS.mLoginType) {
            case 0:
                deviceName = deviceName.replace("JV", "");
                break;
            case 8:
                deviceName = deviceName.replace("小车探Pro", "").replace("JV", "");
                break;
            case 7:
                deviceName = deviceName.replace("小车探", "");
                break;
            case 11:
                deviceName = deviceName.replace("CarPal", "");
                break;
        }
        ULog.w("bcf", "BluetoothUpgradeActivity--sn=" + sn + "--deviceName=" + saveBean.getName());
        // If the name was only prefix text, the remainder is empty, and contains("") is true for
        // any SN.
        return sn.contains(deviceName);
    }

    /**
     * 显示本地版本号
     */
    private void showLocalVersion() {
        // Both version labels show "--" when no version is known, and the update runs on the UI
        // thread because EventBus handlers and worker threads call this method.
        runOnUiThread(() -> {
            tvVersion.setText(getString(R.string.setting_firmware_update_version) + (StringUtils.isEmpty(btVersion) ? "--" : btVersion));
            tvVersion1.setText(getString(R.string.setting_firmware_update_version) + (StringUtils.isEmpty(btVersion) ? "--" : btVersion));

        });
    }

    /**
     * 请求固件信息
     */
    public void getNetList() {
        ULog.w("bcf", "BluetoothUpgradeActivity--请求固件信息");
        // Without a network, the error view is shown and no request is sent; isRequest is left
        // unchanged, so a later call can still try.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, com.dorritro.lms.sdk.R.string.lms_setting_http_error);
            showGetDataError();  //没有网络连接
            return;
        }
        // Only one request may be in flight; repeated version answers would otherwise send
        // duplicate requests.
        if (isRequest) {
            ULog.w("bcf", "BluetoothUpgradeActivity--正在请求");
            return;
        }
        String mBleFwVersion = btVersion;
        // Drops everything up to and including the first "V": "V1.05" becomes "1.05", and a string
        // with no "V" stays whole, because indexOf returns -1 and -1 + 1 = 0.
        String btVersionNo = mBleFwVersion.substring(mBleFwVersion.indexOf("V") + 1);
        isRequest = true;
        // The callback decides the source: status 1 means a server record is available, and any
        // other status falls back to the package bundled with the app.
        UpdateHttpUtils.getBleSoft((status, records) -> {
            pbNet.setVisibility(View.GONE);
            isRequestSuccess = true;
            recordsBean = records;
            // The record is cached under BLUETOOTH_UPGRADE_INFO so that startUpgrade can show the
            // details later without a network.
            if (status == 1) {
                SPUtils.getInstance(mContext).put("BLUETOOTH_UPGRADE_INFO", GsonUtils.toJson(recordsBean));
                ULog.w("bcf", "BluetoothUpgradeActivity--蓝牙模块信息--服务器版本大于内置版本，静默下载");
                softConfigBean = recordsBean.getMaxVersionDetailResVO().getSoftConfig();
                setOtherExplainData(recordsBean.getMaxVersionDetailResVO().getOtherExplain());
                // If either version is empty, nothing further happens: no download starts and the
                // screen does not change.
                if (!TextUtils.isEmpty(softConfigBean.getVersionNo()) && !TextUtils.isEmpty(btVersion)) {
                    newVersion = softConfigBean.getVersionNo().substring(softConfigBean.getVersionNo().indexOf("V") + 1);
                    // Download only when the server version is newer than the module's; otherwise
                    // the no-update view is shown.
                    if (VersionUtils.compareVersions(newVersion, btVersionNo)) {
                        UpdateHttpUtils.startBleFirmvareDownloadService(recordsBean);
                    } else {
                        noUpdateshow();
                    }
                }
            } else {
                // With no record at all, empty beans are created, so the bundled package details
                // below can be written into them.
                if (records == null) {
                    recordsBean = new FirmwareBean.DataBean.RecordsBean();
                    softConfigBean = new FirmwareDetailBean.DataBean.SoftConfigBean();
                } else {
                    SPUtils.getInstance(mContext).put("BLUETOOTH_UPGRADE_INFO", GsonUtils.toJson(recordsBean));
                    softConfigBean = recordsBean.getMaxVersionDetailResVO().getSoftConfig();
                }
                String builtInVersion = VCIUtils.getBuiltInVersion(this);
                mTextDescription = "";
                recordsBean.setSoftName(getString(R.string.firmware_upgrade_package));
                // The bundled version replaces the displayed version, and a "V" is added to match
                // server version strings.
                softConfigBean.setVersionNo("V" + builtInVersion);
                ULog.w("bcf", "BluetoothUpgradeActivity--builtInVersion==" + builtInVersion + ",--newVersion==" + newVersion + ",--localVersion==" + btVersionNo);
                // Example: bundled "1.06" against a module at "1.05" is newer, so the package is
                // copied out and offered; against "1.06" the no-update view is shown.
                boolean isCompare = VersionUtils.compareVersions(builtInVersion, btVersionNo);
                if (isCompare) {
                    // The size is read from the copied file and formatted with FileSizeUtil to
                    // fill the size field shown by showNewData.
                    File file = VCIUtils.copyBlueFirmware(this);
                    long fileSize = FileSizeUtil.getFilesSize(file.getPath());
                    String size = String.valueOf(FileSizeUtil.FormetFileSize(fileSize, 3));
                    recordsBean.setRenewSoftPackageNotUnZipSize(size);
                    showNewData();
                } else {
                    noUpdateshow();
                }
            }
        });

    }

    /**
     * 开始进入升级状态
     */
    private void retryUpgrading() {
        // Entry point for retries and for direct modes: the retry counter is reset, then the .ufw
        // already on disk is used (code 0), or the bundled file is copied out.
        ULog.w("bcf", "BluetoothUpgradeActivity----retryUpgrading= 继续升级");
        upgradeCount = 0;
        // The start event is sent before the file is resolved, so it is reported even if copying
        // fails and no upgrade begins.
        VCIUtils.ufwFileIsExist((code, file) -> {
            sendEvent_Cus_StartBlueUpgrade();
            if (code == 0) {
                startUpgrade(file);
            } else {
                File files = VCIUtils.copyBlueFirmware(this);
                if (files != null) {
                    startUpgrade(files);
                }
            }
        });

    }

    /**
     * 开始即将升级状态
     */
    private void startUpgrade(File file) {
        // Logging starts only once per session; isStartLog stays true until verification finishes.
        if (!isStartLog) {
            startLog();
        }
        UpgradeManager.INSTANCE.bleFirmwareOperate(0);
        // Reuses the details cached by getNetList; without a cache the upgrade card shows
        // placeholder dashes and a fixed package name.
        String mRecordsBean = (String) SPUtils.getInstance(mContext).get("BLUETOOTH_UPGRADE_INFO", "");
        if (!StringUtils.isEmpty(mRecordsBean)) {
            recordsBean = GsonUtils.fromJson(mRecordsBean, FirmwareBean.DataBean.RecordsBean.class);
            softConfigBean = recordsBean.getMaxVersionDetailResVO().getSoftConfig();
            setOtherExplainData(recordsBean.getMaxVersionDetailResVO().getOtherExplain());
            showNewData();
        } else {
            pbNet.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            clLoading.setVisibility(View.GONE);
            clUpgrade.setVisibility(View.VISIBLE);
            tvFirmwareName.setText("蓝牙升级包");
            tvFirmwareVersion.setText(getString(R.string.versions) + "--");
            tvFirmwareVersionSize.setText(getString(R.string.vehicle_size) + "：--");
        }
        // The 60 s connect watchdog covers the whole scan-and-connect phase; onConnection stops it
        // once the device connects.
        startScheduled(0);
        isUpdating = true;
        isUpgradeError = false;
        count = 0;

        // filePath must be set before startScan, because onConnection reads it when the device
        // connects.
        this.filePath = file.getPath();

        // Both the OTA and BLE layers are released and the manager fetched again before scanning,
        // so no earlier session carries over.
        bleDFUManager.releaseOTA();
        bleDFUManager.releaseBLE();
        bleDFUManager = null;
        bleDFUManager = BLEDFUManager.getInstance(getApplication());
        bleDFUManager.initBleManager(bleEventCallback);
        ULog.w("bcf", "ble-- bleDFUManager.releaseOTA()==释放蓝牙资源");
        ULog.w("bcf", "BluetoothUpgradeActivity--- bleDFUManager.startScan()");
        bleDFUManager.startScan();
        btnUpgrade.setText(R.string.ble_connecting);
        btnUpgrade.setEnabled(false);

    }

    /**
     * 比较版本号  如果不需要升级，进入提示界面
     *
     * @param newVersionNo
     * @param localVersionNo
     */
    private void versionCompare(String newVersionNo, String localVersionNo) {
        //保存详情信息
        SPUtils.getInstance(mContext).put("BLUETOOTH_UPGRADE_INFO", GsonUtils.toJson(recordsBean));
        // Caches the record first, then shows the upgrade card if newVersionNo is newer than
        // localVersionNo, or the no-update view if it is not.
        if (VersionUtils.compareVersions(newVersionNo, localVersionNo)) {
            showNewData();
        } else {
            ULog.e("bcf", "BluetoothUpgradeActivity--noUpdateshow：4");
            noUpdateshow();
        }
    }

    /**
     * 显示获取数据失败
     */
    private void showGetDataError() {
        // Brings back the loading card with a retry button and the check-failed text, and hides
        // the upgrade card.
        runOnUiThread(() -> {
            pbNet.setVisibility(View.GONE);
            clLoading.setVisibility(View.VISIBLE);
            clUpgrade.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
            tvVersionTips.setText(R.string.firmware_checking_error_tips);
        });
    }

    /**
     * 显示最新版本信息
     */
    private void showNewData() {
        // Each field is filled only when its bean exists; the size is shown in MB.
        runOnUiThread(() -> {
            pbNet.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            clLoading.setVisibility(View.GONE);
            clUpgrade.setVisibility(View.VISIBLE);
            if (softConfigBean != null)
                tvFirmwareVersion.setText(getString(R.string.versions) + softConfigBean.getVersionNo());
            if (recordsBean != null) {
                tvFirmwareName.setText(recordsBean.getSoftName());
                tvFirmwareVersionSize.setText(getString(R.string.vehicle_size) + "：" + recordsBean.getRenewSoftPackageNotUnZipSize() + "MB");
            }

            // The details arrow is hidden, not removed, so the layout does not shift.
            if (TextUtils.isEmpty(mTextDescription)) {
                ivMore.setVisibility(View.INVISIBLE);
            } else {
                ivMore.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Set by the failure paths; setVciState stops showing the disconnect dialog once a failure has
     * already been shown.
     */
    private boolean isUpgradeError;

    /**
     * 显示无需升级
     */
    private void noUpdateshow() {
        // Shows the title and loading card with the no-update text; the retry button is left as it
        // is.
        runOnUiThread(() -> {
            tvTitle.setVisibility(View.VISIBLE);
            clLoading.setVisibility(View.VISIBLE);
            clUpgrade.setVisibility(View.GONE);
            pbNet.setVisibility(View.GONE);
            tvVersionTips.setText(R.string.ble_upgrade_no);

        });
    }

    /**
     * Resets the screen to the checking state before a new version request: result cards and the
     * retry button are hidden and the spinner is shown.
     */
    private void retryVersion() {
        runOnUiThread(() -> {
            tvTitle.setVisibility(View.VISIBLE);
            clLoading.setVisibility(View.VISIBLE);
            clUpgrade.setVisibility(View.GONE);
            clSuccess.setVisibility(View.GONE);
            clFaild.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
            pbNet.setVisibility(View.VISIBLE);
            tvVersionTips.setText(R.string.firmware_checking_upgrading);
        });
    }

    /**
     * 详细更新说明
     */
    private void setOtherExplainData(List<FirmwareDetailBean.DataBean.OtherExplainBean> mOtherExplainList) {
        // Uses the first entry with valueType 3; when no entry matches, the previous description
        // is kept. A null list clears it.
        if (mOtherExplainList != null) {
            for (int i = 0; i < mOtherExplainList.size(); i++) {
                FirmwareDetailBean.DataBean.OtherExplainBean bean = mOtherExplainList.get(i);
                if (bean.getValueType() == 3) {
                    mTextDescription = bean.getTextDescription();
                    break;
                }
            }
        } else {
            mTextDescription = "";
        }
    }

    /**
     * 接收消息
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processMsg(Message message) {
        // Messages are told apart by the TYPE int in their data bundle; every branch runs on the
        // main thread because of the subscription mode.
        Bundle data = message.getData();
        // TYPE 11113 carries a version string in "result"; after a successful upgrade, further
        // answers are ignored so the success screen stays.
        if (data.getInt("TYPE") == 11113) {
            // vciUpdateSuccess is set only by upgradeSuccessfully.
            if (vciUpdateSuccess) {
                return;
            }
            String oldVersion = data.getString("result");
            if (isVerification) { //验证版本号
                // Keeps the text from the last "V": "ABC V1.07" becomes "V1.07"; Math.max keeps
                // the whole string when there is no "V".
                btVersion = oldVersion.substring(Math.max(0, oldVersion.lastIndexOf("V")));
                SPUtils.getInstance(mContext).put("last_mBleFwVersion", btVersion);
                ULog.w("bcf", "版本比较：" + newVersion + "---" + btVersion + "，是否需要更新= " + VersionUtils.compareVersions(newVersion, btVersion.substring(btVersion.indexOf("V") + 1)));
                // If the server version is still newer than what the module now reports, the flash
                // did not take effect and the failure path runs; an equal or newer module counts
                // as success.
                if (VersionUtils.compareVersions(newVersion, btVersion.substring(btVersion.indexOf("V") + 1))) {
                    ULog.w("bcf", "版本比较：升级失败");
                    upgradeError();

                } else {
                    ULog.w("bcf", "版本比较：升级完成");
                    upgradeSuccessfully();
                }
                // Verification is cleared before the log is closed, so a late duplicate answer is
                // not checked twice.
                isVerification = false;
                // Closing the log here ends the session started in startLog, and isStartLog is
                // reset so a new session can begin.
                if (isStartLog) {
                    ULog.w("bcf", "BluetoothUpgradeActivity升级完成结束写入日志");
                    isStartLog = false;
                    UpgradeManager.INSTANCE.stopLogBle();
                    UpgradeManager.INSTANCE.endLog();
                }
            } else { //获取版本号
                // Only mode 0 uses the initial version answer; the direct modes already started
                // upgrading in initData.
                if (isMainEnter != 0) {
                    return;
                }
                if (!TextUtils.isEmpty(oldVersion)) {
                    // The module version is cached and, if no firmware reply has arrived yet, the
                    // server is queried; the reply from getNetList decides what is shown.
                    btVersion = oldVersion.substring(oldVersion.lastIndexOf("V"));
                    SPUtils.getInstance(mContext).put("last_mBleFwVersion", btVersion);
                    ULog.w("bcf", "BluetoothUpgradeActivity----isRequestSuccess=" + isRequestSuccess);
                    if (!isRequestSuccess) {
                        getNetList();
                    }
                } else {
                    // An empty answer clears the cached version and shows the no-update view,
                    // unless an upgrade is already running.
                    btVersion = "";
                    SPUtils.getInstance(mContext).put("last_mBleFwVersion", "");
                    if (!isUpdating) {
                        ULog.e("bcf", "BluetoothUpgradeActivity--noUpdateshow：5");
                        noUpdateshow();
                    }
                }
                showLocalVersion();
            }
        } else if (data.getInt("TYPE") == 11114) {
            // TYPE 11114 reports whether the device entered update mode; on success, scanning
            // starts and the reconnect counter is reset.
            boolean state = data.getBoolean("result");
            ULog.w("bcf", "btEnterUpdate--" + state);
            if (state) {
                // The manager is recreated if a failure path left it null, so startScan has an
                // instance to run on.
                if (bleDFUManager == null) {
                    bleDFUManager = BLEDFUManager.getInstance(getApplication());
                    bleDFUManager.initBleManager(bleEventCallback);
                }
                count = 0;
                bleDFUManager.startScan();
            }
        } else if (data.getInt("TYPE") == 9) {
            // TYPE 9 carries JSON device info; during verification it only triggers another
            // version query, whose TYPE 11113 answer completes the check.
            if (isVerification) {
                UpgradeManager.INSTANCE.btVersion();
                return;
            }
            String vciMsg = data.getString("Data");
            ULog.w("bcf", "BluetoothUpgradeActivity--固件信息--" + vciMsg);
            JSONObject object = JSONObject.parseObject(vciMsg);
            String action = object.getString("ACTION");
            // A GetInfo action while the updating dialog exists means the device came back after
            // flashing, so it is asked to leave update mode; TYPE 11118 follows.
            if (action.equals("GetInfo") && mUpdatingDialog != null) {
                UpgradeManager.INSTANCE.btExitUpdate();
            }
        } else if (data.getInt("TYPE") == 11118) {
            ULog.w("bcf", "BtExitUpdate--" + data.getBoolean("result"));
            // The exit result is only logged; isVerification is set whether or not leaving update
            // mode succeeded.
            isVerification = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back follows the same rules as the toolbar back arrow.
        exitActivity();
    }

    @Override
    public void onClick(View view) {
        // The upgrade button's text doubles as its state: after a failure it reads as retry, and a
        // click then resumes the upgrade and does not start a new one.
        int id = view.getId();
        if (id == R.id.iv_back) {
            exitActivity();
        } else if (id == R.id.cl_firmware_details) {
            if (TextUtils.isEmpty(mTextDescription)) {
                ULog.w("bcf", "BluetoothUpgradeActivity--更新内容为空不弹框");
                return;
            }
            // The dialog is built once with the version and text known at first click; later
            // clicks show the same content.
            if (upgradeDescriptionDialog == null) {
                upgradeDescriptionDialog = new UpgradeDescriptionDialog(this);
                upgradeDescriptionDialog.setContent(softConfigBean.getVersionNo(), mTextDescription);
            }
            upgradeDescriptionDialog.show();
        } else if (id == R.id.btn_retry) {
            //重试，重新获取数据
            retryVersion();
            // Retry refreshes the view first, then asks the device for its version again; the
            // answer re-enters processMsg.
            UpgradeManager.INSTANCE.btVersion();
        } else if (id == R.id.btn_upgrade) {
            upgradeCount = 0;
            // Upgrades are refused below 10 percent battery, before any logging or state change.
            if (UpdateHttpUtils.getBattery(this) < 10) {
                TToast.shortToast(this, R.string.low_battery_warning);
                return;
            }
            ULog.w("bcf", "BluetoothUpgradeActivity--下载固件事件");
            isUpgrade = false;
            if (!isStartLog) {
                startLog();
            }
            // A first attempt goes through downFileFinish, which may first switch the device into
            // update mode; a retry goes through retryUpgrading, which scans directly.
            if (btnUpgrade.getText().equals(getString(R.string.firmware_update_retry))) {
                retryUpgrading();
            } else {
                downFileFinish();
                sendEvent_Cus_StartBlueUpgrade();
            }
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.tv_check) {
            // isFastClick guards against opening the diagnosis screen twice from rapid taps.
            if (!SystemUtil.isFastClick(view)) {
                return;
            }
            Intent intent = new Intent(this, BluetoothDiagnosisActivity.class);
            intent.putExtra("diagnosis_type", 0);
            startActivity(intent);
        }
    }

    /**
     * Leaving is blocked while isUpdating is true; otherwise the record's step decides between
     * leaving at once and asking for confirmation.
     */
    private void exitActivity() {
        if (isUpdating) {
            TToast.shortToast(mContext, getString(R.string.updating_no_out_tips, getString(R.string.func_ble_mode)));
            return;
        }
        // A null record, or step -1, 2 or -100, is treated as nothing in progress; any other step
        // shows the confirm dialog.
        if (recordsBean == null || recordsBean.getStep() == -1 || recordsBean.getStep() == 2 || recordsBean.getStep() == -100) {
            // In the direct modes, leaving is allowed only after a successful upgrade; otherwise a
            // low-version toast is shown and the screen stays.
            if (isMainEnter != 0) {
                if (vciUpdateSuccess) {
                    finish();
                } else {
                    TToast.shortToast(mContext, R.string.firmware_version_low);
                }
            } else {
                finish();
            }
        } else {
            // Any other step means work is still in progress, so the user must confirm before
            // leaving.
            showPopDialog(getString(R.string.ble_updating_out_tips));
        }
    }

    /**
     * 退出弹窗
     */
    private void showPopDialog(String msg) {
        // A new dialog is built on each call; cancel only closes it, and exit closes it and
        // finishes the activity.
        VciClassicDialog popDialog = new VciClassicDialog(this);
        popDialog.setMessage(msg);
        popDialog.setLeftListener(R.string.app_cancel, null);
        popDialog.setRightListener(R.string.app_exit, view -> {
            popDialog.dismiss();
            finish();
        });
        popDialog.show();
    }

    /**
     * 检查当前的网络状态，并保存文件
     */
    private void checkDownStaues() {
        // Wi-Fi starts the download at once; other connections need confirmation first, and
        // without a network the error view is shown.
        if (!NetworkUtil.isConnected(this)) {
            showGetDataError();  //没有网络连接
            TToast.shortToast(this, com.dorritro.lms.sdk.R.string.lms_setting_http_error);
            return;
        }
        // The log wording treats the Wi-Fi check as also covering Ethernet; that depends on
        // NetworkUtil.
        if (NetworkUtil.isWifiConnected(mContext)) {
            ULog.w("bcf", "BluetoothUpgradeActivity--wifi--或者以太网");
            startFirmvareDownloadService();
        } else {
            ULog.w("bcf", "BluetoothUpgradeActivity--移动网络");
            vciClassicDialog = new VciClassicDialog(this);
            vciClassicDialog.setTitle(R.string.app_tip);
            vciClassicDialog.setMessage(R.string.firmware_update_tip);
            vciClassicDialog.setLeftListener(R.string.app_cancel, null);
            vciClassicDialog.setRightListener(R.string.app_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startFirmvareDownloadService();
                }
            });
            vciClassicDialog.show();
        }
    }

    private void startFirmvareDownloadService() {
        // The firmware folder is emptied first, so that later checks for a .ufw file see only the
        // new download.
        FileUtils.deleteAllInDir(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.BLUETOOTH_FIRMWARE_PATH));
        Intent intent = new Intent(mContext, BluetoothFirmwareDownloadService.class);
        intent.setAction("BluetoothFirmwareDownloadService");
        // The record travels in the intent, so the service works from the details shown on screen.
        intent.putExtra("bean", recordsBean);
        mContext.startService(intent);
        btnUpgrade.setVisibility(View.GONE);
        clDownload.setVisibility(View.VISIBLE);
        tv_download_tips.setText(R.string.firmware_downloading);
        tv_progress.setText("0%");
        pb_loading.setProgress(0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FirmwareBean.DataBean.RecordsBean recordsBean) {
        ULog.w("bcf", "BluetoothUpgradeActivity--bcf--Step =" + recordsBean.getStep());
        int step = recordsBean.getStep();
        // The step is copied into the kept record so that exitActivity sees the current download
        // state.
        if (this.recordsBean != null) {
            this.recordsBean.setStep(step);
        }
        // Steps 0 and 1 need no screen change; step 2 shows the upgrade card.
        switch (step) {
            case 0:
            case 1:
                break;
            case 2:
                showNewData();
                break;
            // In step -100 the bundled package is compared with the BLE module version and offered
            // if it is newer.
            case -100:
                String builtInVersion = VCIUtils.getBuiltInVersion(this);
                ULog.w("bcf", "BluetoothUpgradeActivity--builtInVersion==" + builtInVersion + ",--newVersion==" + newVersion + ",--localVersion==" + localVersion);
                // Example: with btVersion "V1.05", the module part is "1.05"; a bundled "1.06" is
                // newer, so the file is copied out and offered.
                boolean isCompare = VersionUtils.compareVersions(builtInVersion, btVersion.substring(btVersion.indexOf("V") + 1));
                if (isCompare) {
                    VCIUtils.copyBlueFirmware(this);
                    showNewData();
                } else {
                    noUpdateshow();
                }
                break;
        }

    }

    private void downFileFinish() {
        // The button is disabled and isUpdating is set before the background lookup, so a second
        // tap or a back press cannot interfere.
        btnUpgrade.setEnabled(false);
        btnUpgrade.setText(R.string.ble_connecting);
        isUpdating = true;
        loadBinFile();
    }

    private void loadBinFile() {
        // The file lookup runs on a worker thread; if no .ufw exists (non-zero code), nothing
        // happens and the button stays disabled.
        geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
            @Override
            public void run() {
                VCIUtils.ufwFileIsExist((code, file) -> {
                    if (code == 0) {
                        filePath = file.getPath();
                        // Retry or direct modes skip the update-mode switch: OTA starts if already
                        // connected, otherwise a scan begins with the reconnect counter reset.
                        if (btnUpgrade.getText().equals(getString(R.string.firmware_update_retry)) || isMainEnter != 0) {
                            if (bleDFUManager == null) {
                                bleDFUManager = BLEDFUManager.getInstance(getApplication());
                                bleDFUManager.initBleManager(bleEventCallback);
                            }
                            if (isConnected) {
                                //连接状态，直接开始升级
                                bleDFUManager.startOTA(filePath, iUpgradeCallback);
                            } else {
                                //扫描设备，并连接
                                count = 0;
                                bleDFUManager.startScan();
                            }
                            return;
                        }
                        // A first attempt in mode 0 asks the device to enter update mode; the TYPE
                        // 11114 reply starts the scan.
                        btEnterUpdate();
                    }

                });

            }
        }, ThreadType.NORMAL_THREAD);

    }


    /**
     * 获取网络实时速度
     *
     * @return
     */
    public String getNetSpeed() {
        String netSpeed;
        // Compares the device-wide received byte total with the previous sample; the baselines
        // start at zero, so the first reading spans the whole total.
        long nowTatalBytes = TrafficStats.getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();
        mCurrentTotalDown = nowTatalBytes - mLastTotalDown;
        // Bytes are divided by 1024 in long arithmetic, which drops the remainder: 2,097,152 bytes
        // over 1000 ms gives 2048 KB × 1000 / 1000.0 = 2048.0.
        double speed = ((nowTatalBytes - mLastTotalDown) / 1024 * 1000 / ((nowTimeStamp - lastTimeStampTotalDown) * 1.0));//毫秒转换
        mLastTotalDown = nowTatalBytes;
        lastTimeStampTotalDown = nowTimeStamp;
        BigDecimal bigDecimal = BigDecimal.valueOf(speed);
        BigDecimal bigDecimals = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        double vNetSpeed = bigDecimals.doubleValue();
        double vNetSpeedM = vNetSpeed / 1024;
        // Values under 1024 are shown in KB/s with two decimals; from 1024 upward they are divided
        // by 1024 and formatted by VersionUtils.getResult, so 2048.0 becomes about 2 M/s.
        if (vNetSpeed < 1024) {
            netSpeed = vNetSpeed + "KB/s";
        } else {
            netSpeed = VersionUtils.getResult(vNetSpeedM) + "M/s";
        }
        return netSpeed;
    }


    /**
     * 开始记录写日志
     */
    private void startLog() {
        // The flag is set before the start calls, so the checks in startUpgrade and onClick do not
        // open a second session.
        isStartLog = true;
        UpgradeManager.INSTANCE.startLogBle();
        UpgradeManager.INSTANCE.startLog(1);
    }

    /**
     * 设备进入升级模式
     */
    private void btEnterUpdate() {
        // The connect watchdog is armed before the mode switch, so a device that never answers
        // still fails after 60 s.
        startScheduled(0);
        UpgradeManager.INSTANCE.btEnterUpdate();
        UpgradeManager.INSTANCE.bleFirmwareOperate(0);
    }

    private void deleteFile() {
        try {
            File dir = new File(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.BLUETOOTH_FIRMWARE_PATH));
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Only the first .ufw whose name contains JB6321 is deleted, and the loop
                    // returns after it; errors are logged and ignored.
                    if (file.getName().endsWith(".ufw") && file.getName().contains("JB6321")) {
                        if (file.exists()) {
                            file.delete();
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 升级成功
     */
    private void upgradeSuccessfully() {
        // Clears isUpdating and the saved step before the UI changes, so back navigation and the
        // disconnect dialog behave as idle.
        isUpdating = false;
        SPUtils.getInstance(mContext).put("bluetooth_upgrade_step", 0);
        vciUpdateSuccess = true;
        stopScheduled();
        EventBus.getDefault().post(new FirmwareConstants(100006));
        ULog.w("bcf", "ble---onStopOTA");
        isUpgrade = true;
        // The package file is removed after success, so a later retryUpgrading finds no leftover
        // .ufw and uses the bundled copy.
        deleteFile();
        if (mUpdatingDialog != null) {
            mUpdatingDialog.dismiss();
            mUpdatingDialog = null;
        }
        clSuccess.setVisibility(View.VISIBLE);
        clLoading.setVisibility(View.GONE);
        clUpgrade.setVisibility(View.GONE);
        clFaild.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        sendEvent_Cus_BluUpgradeSuc();
    }

    private void upgradeError() {
        // Runs on the UI thread because upgrade errors arrive on Bluetooth callback threads;
        // connection state and the watchdog are cleared before any retry.
        runOnUiThread(() -> {
            isConnected = false;
            isUpgrade = false;
            stopScheduled();
            if (mUpdatingDialog != null) {
                mUpdatingDialog.dismiss();
                mUpdatingDialog = null;
            }
            Log.e("bcf", "取消OTA");
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            //蓝牙未开启时直接显示失败，否则重试
            if (!adapter.isEnabled()) {
                upgradeErrorView();
                return;
            }
            // Example: errors arriving with upgradeCount at 0, 1 and 2 each reset the manager and
            // retry after 3 s; the fourth error shows the failure view.
            if (upgradeCount < 3) {
                bleDFUManager.releaseOTA();
                bleDFUManager.releaseBLE();
                bleDFUManager = null;
                bleDFUManager = BLEDFUManager.getInstance(getApplication());
                bleDFUManager.initBleManager(bleEventCallback);
                // The loading dialog stays up through the 3 s wait and is closed at the end of
                // upgradeAgain.
                lmsLoadDialog.setMessage(R.string.ble_upgrade_failure_restart);
                lmsLoadDialog.show();
                upgradeCount++;
                Log.e("bcf", "重试第" + upgradeCount + "次测试");
                Log.e("bcf", "3S后重新升级");
                // Handler() with no Looper binds to the current thread, which is the UI thread
                // inside runOnUiThread, so upgradeAgain runs there too.
                new Handler().postDelayed(() -> {
                    upgradeAgain();
                }, 3000);
            } else {
                upgradeErrorView();
            }

        });
    }

    /**
     * 蓝牙程控器重新升级
     */
    private void upgradeAgain() {
        // Resets the manager, then flashes directly if a device is still connected, or rescans
        // under a fresh 60 s watchdog.
        Log.e("bcf", "重新升级");
        bleDFUManager.releaseOTA();
        bleDFUManager.releaseBLE();
        bleDFUManager = null;
        bleDFUManager = BLEDFUManager.getInstance(getApplication());
        bleDFUManager.initBleManager(bleEventCallback);
        ULog.w("bcf", "ble-- bleDFUManager.releaseOTA()==释放蓝牙资源");
        // getConnectedDevice is read on the fresh manager, so this checks for a connection that
        // remained after the release.
        if (bleDFUManager.getConnectedDevice() != null) {
            ULog.w("bcf", "ble---bleDFUManager.getConnectedDevice()==" + bleDFUManager.getConnectedDevice().getName());
            bleDFUManager.startOTA(filePath, iUpgradeCallback);
        } else {
            startScheduled(0);
            bleDFUManager.startScan();
            btnUpgrade.setText(R.string.ble_connecting);
            btnUpgrade.setEnabled(false);
            btnUpgrade.setVisibility(View.VISIBLE);
        }

        // The dialog is closed on both paths, after the scan or OTA has been started.
        lmsLoadDialog.dismiss();
    }

    /**
     * 升级失败界面状态
     */
    private void upgradeErrorView() {
        // Final failure state: every progress flag is cleared and isUpgradeError is set, so
        // setVciState stops showing the disconnect dialog.
        ULog.w("bcf", "ble-- upgradeErrorView.show");
        isConnected = false;
        isUpgrade = false;
        isUpgradeError = true;
        isUpdating = false;
        if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
            mUpdatingDialog.dismiss();
        }
        mUpdatingDialog = null;
        // The manager is fetched again here too, so the retry button starts from fresh BLE and OTA
        // state.
        bleDFUManager.releaseOTA();
        bleDFUManager.releaseBLE();
        bleDFUManager = null;
        bleDFUManager = BLEDFUManager.getInstance(getApplication());
        bleDFUManager.initBleManager(bleEventCallback);
        TToast.shortToast(mContext, R.string.ble_update_fail);
        btnUpgrade.setVisibility(View.VISIBLE);
        // Changing the button text to retry also switches what the next click does in onClick.
        btnUpgrade.setText(R.string.firmware_update_retry);
        btnUpgrade.setEnabled(true);
        iv_upgrade1.setImageResource(R.mipmap.upgrade_pic_bluetooth_faild);
    }

    /**
     * Arms a one-shot watchdog: type 0 waits 60 s and calls bleConnectTimeOut, any other type
     * waits 120 s and calls upgradeTimeOut.
     */
    private void startScheduled(int type) {
        // While a timer exists, new requests are ignored; callers must call stopScheduled before
        // switching from the connect timer to the upgrade timer.
        if (executor != null) {
            return;
        }
        ULog.w("bcf", "ble---startScheduled");
        executor = new ScheduledThreadPoolExecutor(1);
        // The task runs on the executor's own thread, which is why both timeout handlers move
        // their work to the UI thread.
        scheduledTask = executor.schedule(() -> {
            if (type == 0) {
                ULog.w("bcf", "ble---bleConnectTimeOut");
                bleConnectTimeOut();
            } else {
                upgradeTimeOut();
                ULog.w("bcf", "ble---upgradeTimeOut");
            }


        }, type == 0 ? 60 : 120, TimeUnit.SECONDS);
    }

    /**
     * Cancels the pending task, shuts the executor down and clears the field, so the next
     * startScheduled can create a new one; calling it when nothing is scheduled does nothing.
     */
    private void stopScheduled() {
        if (executor == null || executor.isShutdown()) {
            return;
        }
        ULog.w("bcf", "ble---stopScheduled");
        // cancel(true) also interrupts a task that is already running.
        scheduledTask.cancel(true);
        executor.shutdown();
        executor = null;
    }

    /**
     * Connect failure view: the failure card with help texts, not the retry button; count is reset
     * so a later attempt starts again from 0.
     */
    private void bleConnectTimeOut() {
        runOnUiThread(() -> {
            stopScheduled();
            isUpdating = false;
            isUpgradeError = true;
            count = 0;
            clFaild.setVisibility(View.VISIBLE);
            clLoading.setVisibility(View.GONE);
            clUpgrade.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            setTipsStr();
            setTipsStr1();
        });
    }

    /**
     * A 120 s upgrade timeout goes straight to the failure view without the retries that
     * upgradeError allows.
     */
    private void upgradeTimeOut() {
        runOnUiThread(() -> {
            stopScheduled();
            upgradeErrorView();

        });
    }

    /**
     * Counts how many times setVciState has built its disconnect dialog; only the value 0 leads to
     * building one.
     */
    private int current;
    /**
     * 升级回调
     */
    IUpgradeCallback iUpgradeCallback = new IUpgradeCallback() {

        /**
         * 需要重连
         */
        @Override
        public void onNeedReconnect(String address, boolean isOTAMac) {
            // Only logged; reconnection is left to onConnection and the scan listener.
            ULog.w("bcf", "ble---onNeedReconnect");
        }

        /**
         * 准备开始
         */
        @Override
        public void onStartOTA() {
            // Step 1 is saved when OTA starts; onProgress raises it to type + 1 and onStopOTA sets
            // it back to 0.
            SPUtils.getInstance(mContext).put("bluetooth_upgrade_step", 1);
            ULog.w("bcf", "ble---onStartOTA");
            showUpdateing();

        }

        /**
         * 进度变化回调
         *
         * @param type     类型，0 时显示校验标题
         * @param progress 进度
         */
        @Override
        public void onProgress(int type, float progress) {
            // Example: type 0 stores step 1 and titles the dialog for verification; type 1 stores
            // step 2 and uses the updating title.
            SPUtils.getInstance(mContext).put("bluetooth_upgrade_step", type + 1);
            ULog.i("bcf", "onProgress----type: " + type + "----progress: " + progress);
            if (mUpdatingDialog != null) {
                mUpdatingDialog.setTitle(getString(type == 0 ? R.string.ble_upgreade_result_verify : R.string.firmware_version_updating));
                // Progress is capped at 99, so 99.6 shows as 99; the screen does not show a
                // finished upgrade until verification succeeds.
                mUpdatingDialog.setProgress((int) (progress >= 99 ? 99 : progress));
            }
            // From the first progress report on, isUpgrade stops onConnection from reacting to the
            // disconnects that flashing can cause.
            isUpgrade = true;
        }

        /**
         * 停止的回调
         */
        @Override
        public void onStopOTA() {
            ULog.i("bcf", "ble---onStopOTA");
            // OTA stop resets the saved step and shows 99 percent while the result is still
            // pending.
            SPUtils.getInstance(mContext).put("bluetooth_upgrade_step", 0);
            if (mUpdatingDialog != null) {
                mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating));
                mUpdatingDialog.setProgress(99);
            }
            // Only the OTA layer is released; the BLE link is kept.
            bleDFUManager.releaseOTA();
            // Mode 3 treats the stop as success; the other modes call bleFirmwareOperate(1) and
            // wait for the version check started by the TYPE 9 and 11118 messages.
            if (isMainEnter == 3) {
                upgradeSuccessfully();
            } else {
                UpgradeManager.INSTANCE.bleFirmwareOperate(1);
            }

        }

        /**
         * 取消的回调
         */
        @Override
        public void onCancelOTA() {
            ULog.w("bcf", "ble---onCancelOTA");


        }

        /**
         * 错误回调
         *
         * @param error error
         */
        @Override
        public void onError(BaseError error) {
            // Same handling as connection errors: a 100019 broadcast, the retry logic in
            // upgradeError, and a failure event carrying the message.
            ULog.w("bcf", "ble---IUpgradeCallback.onError:" + error.getMessage());
            EventBus.getDefault().post(new FirmwareConstants(100019, error.getMessage()));
            upgradeError();
            sendEvent_Cus_BluUpgradeFail(error.getMessage());
        }
    };

    /**
     * 升级显示
     */
    private void showUpdateing() {
        // Hides the download card and upgrade button, then shows the progress dialog that
        // onProgress updates.
        ULog.d("bcf", "BluetoothUpgradeActivity--升级中---");
        clDownload.setVisibility(View.GONE);
        btnUpgrade.setVisibility(View.GONE);
        showUpdatingPopDialog();
    }

    /**
     * 显示升级弹窗
     */
    private void showUpdatingPopDialog() {
        // The dialog is created once and reused; the failure and success paths dismiss it and set
        // it to null.
        if (mUpdatingDialog == null) {
            mUpdatingDialog = new FirmwareUpdatingDialog(mContext);
        }
        mUpdatingDialog.show();
    }

    /**
     * 设置提示字符
     */
    private void setTipsStr1() {
        // Builds the "more checks" hint with its keyword coloured and bold; the span has no click
        // action.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.ble_connect_fail_tip_more_check_1));
        String keyWord = getString(R.string.ble_status_check);
        // The keyword must appear in the formatted text: if it is missing, indexOf returns -1 and
        // setSpan throws.
        int start = builder.toString().indexOf(keyWord);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.ble_text_color_first)),
                start, start + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + keyWord.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_fail_tip_more.setText(builder);
        // LinkMovementMethod is what makes spans in a TextView react to touches.
        tv_fail_tip_more.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置提示字符
     */
    private void setTipsStr() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The app name is inserted into the feedback hint before the feedback keyword is searched
        // for, so the span positions refer to the final text.
        builder.append(getString(R.string.ble_connect_fail_tip_more_check_2, SystemUtil.getAppName(this)));
        String keyWord = getString(com.dorritro.lms.sdk.R.string.mine_feedback);
        // Same precondition: the feedback label must appear in the formatted hint, or setSpan gets
        // a negative start.
        int start = builder.toString().indexOf(keyWord);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_progress)),
                start, start + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span underlines the keyword in the progress colour and, when tapped, asks
        // others on the bus to open feedback.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The 100015 event is posted from a worker thread; each subscriber's thread mode
                // decides where it is handled.
                geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new FirmwareConstants(100015));
                    }
                }, ThreadType.NORMAL_THREAD);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.text_color_progress));
                ds.setUnderlineText(true);
            }
        }, start, start + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_fail_tip_feed.setText(builder);
        tv_fail_tip_feed.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        // Teardown: stop the BLE log if it was started, stop the watchdog so a pending timeout
        // cannot touch this screen after it is gone, and cancel any running OTA before releasing
        // the manager.
        try {
            if (isStartLog) {
                UpgradeManager.INSTANCE.stopLogBle();
            }

            // The 100016 event is sent only when isFeedbackActivity is true.
            if (isFeedbackActivity) {
                EventBus.getDefault().post(new FirmwareConstants(100016));
                isFeedbackActivity = false;
            }
            stopScheduled();
            if (bleDFUManager != null) {
                // A running OTA is cancelled before the release calls.
                if (bleDFUManager.isOTA()) {
                    bleDFUManager.cancelOTA();
                }
                bleDFUManager.releaseOTA();
                bleDFUManager.releaseBLE();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean bean) {
        // The disconnect dialog appears only in mode 0, on a Bluetooth disconnect while no upgrade
        // runs and no failure has been shown.
        if (bean.getBluetooth() == 1 && !bean.isConnect() && !isUpdating && !isUpgradeError && isMainEnter == 0) {
            // The dialog is built on the first qualifying event only; later events show the same
            // instance again.
            if (current == 0) {
                vciClassicDialog = new VciClassicDialog(this);
                vciClassicDialog.setMessage(R.string.bluetooth_disconnect_tips);
                vciClassicDialog.setRightListener(R.string.app_confirm, view -> {
                    vciClassicDialog.dismiss();
                    finish();
                });
                current++;
            }
            vciClassicDialog.show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FirmwareConstants constants) {
        // Events 100017 and 100018 are handled the same way: hide the failure card, show the
        // upgrade card and resume through retryUpgrading.
        switch (constants.getWhat()) {
            case 100017:
                ULog.i("bcf", "BluetoothUpgradeActivity--FIRMWARE_CONTINUE_UPGRADE_BLE--ble模式继续升级");
                clFaild.setVisibility(View.GONE);
                clUpgrade.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                retryUpgrading();
                break;
            case 100018:
                ULog.i("bcf", "BluetoothUpgradeActivity--FIRMWARE_CONTINUE_UPGRADE_BLE--ble模式继续升级");
                clFaild.setVisibility(View.GONE);
                clUpgrade.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                retryUpgrading();
                break;
        }
    }

    private void sendEvent_Cus_StartBlueUpgrade() {
        // Keeps the VCI version from its last "V" onward in localVersion, which the success and
        // failure events reuse; startTime is the start point for their elapsed time.
        String oldVersion = UpgradeManager.INSTANCE.getFwVersion();
        localVersion = oldVersion.substring(oldVersion.lastIndexOf("V"));
        startTime = System.currentTimeMillis();
        Map<Object, Object> paramsMap = new HashMap<>();
        paramsMap.put("StartUpgrade", startTime);
        paramsMap.put("VCIVersion", localVersion);
        paramsMap.put("BLEOldVersion", btVersion);
        paramsMap.put("BLELatestVersion", "V" + newVersion);
        UpgradeManager.INSTANCE.setDCEvent("Event_Cus_StartBLEUpgrade", JSON.toJSONString(paramsMap));
    }

    private void sendEvent_Cus_BluUpgradeSuc() {

        Map<Object, Object> paramsMap = new HashMap<>();
        // The success event repeats the start fields and adds the elapsed milliseconds and the
        // number of OTA retries used.
        paramsMap.put("StartUpgrade", startTime);
        paramsMap.put("VCIVersion", localVersion);
        paramsMap.put("BLEOldVersion", btVersion);
        paramsMap.put("BLELatestVersion", "V" + newVersion);
        // Elapsed time is measured from startTime set in sendEvent_Cus_StartBlueUpgrade, so it
        // includes scanning, connecting and verification.
        paramsMap.put("Time", System.currentTimeMillis() - startTime);
        paramsMap.put("MissionsRetry", upgradeCount);

        UpgradeManager.INSTANCE.setDCEvent("Event_Cus_BLEUpgradeSuc", JSON.toJSONString(paramsMap));
    }

    private void sendEvent_Cus_BluUpgradeFail(String error) {

        // The failure event has no timing fields, only the versions and the error message passed
        // in by the caller.
        Map<Object, Object> paramsMap = new HashMap<>();
        paramsMap.put("VCIVersion", localVersion);
        paramsMap.put("BLEOldVersion", btVersion);
        paramsMap.put("BLELatestVersion", "V" + newVersion);
        paramsMap.put("ErrorInfo", error);

        UpgradeManager.INSTANCE.setDCEvent("Event_Cus_BLEUpgradeFail", JSON.toJSONString(paramsMap));
    }
}

/*
 * Runs a Bluetooth LE firmware upgrade screen. It reads the device's current version, asks the
 * server for the newest package, downloads it through a service, finds the downloaded ".ufw" file,
 * scans for and connects to the device by name, and runs the OTA transfer. It confirms the result
 * by reading the version again and comparing. Replies from the device arrive as EventBus Message
 * objects, told apart by their "TYPE" value, and download progress arrives as RecordsBean events.
 * Shared flags (isUpdating, isUpgrade, isVerification, isConnected) and one timer executor connect
 * these steps. Each step is started by a callback or message from the step before it.
 */
package com.dorritro.upgrademodel.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import com.dorritro.upgrademodel.R;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.bean.FirmwareBean;
import com.dorritro.upgrademodel.bean.FirmwareDetailBean;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.upgrademodel.bean.VciStateBean;
import com.dorritro.upgrademodel.service.BluetoothFirmwareDownloadService;
import com.dorritro.upgrademodel.utils.FilePathType;
import com.dorritro.upgrademodel.utils.FirmwareConstants;
import com.dorritro.upgrademodel.utils.HttpUtils;
import com.dorritro.upgrademodel.utils.ULog;
import com.dorritro.upgrademodel.utils.UpdateHttpUtils;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.upgrademodel.widget.FirmwareUpdatingDialog;
import com.dorritro.upgrademodel.widget.UpgradeDescriptionDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 固件版本更新(蓝牙)
 */
public class HDBluetoothUpgradeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BluetoothUpgradeActivity";
    /**
     * Read from the MAIN_ENTER extra, defaulting to 0. Zero selects the path that reads the
     * version through btVersion, enters update mode with btEnterUpdate and compares versions. Any
     * other value shows the boot-mode dialog at start, skips the version compare and keeps
     * exitActivity from finishing until an upgrade succeeds.
     */
    private int isMainEnter;
    public static final String MAIN_ENTER = "main_enter";
    public static final String VCI_SN = "VCI_SN";

    /**
     * Its initial value is replaced in initListener by the stored "last_mBleFwVersion", which
     * defaults to empty. showLocalVersion then turns an empty value into "V1.00". It is later set
     * from the device reply, or to "11V1.00" when no package file exists, so the text after its
     * first "V" is "1.00".
     */
    private String btVersion = "1.00";//当前固件版本号
    /**
     * Holds the server version text after its first "V", so "V2.10" becomes "2.10". Text with no
     * "V" gives indexOf -1, plus 1 is 0, and the whole string is kept. The verification branch of
     * processMsg compares against it.
     */
    private String newVersion;//最新固件版本号
    /**
     * Text of the first explain entry whose value type is 3. When it is empty, the more icon is
     * hidden and tapping the details row opens nothing.
     */
    private String mTextDescription = "";

    private boolean isFeedbackActivity = false;
    /**
     * Set only in upgradeSuccessfully. With a non-zero entry mode, exitActivity refuses to finish
     * until it is true.
     */
    private boolean vciUpdateSuccess;

    /**
     * Blocks overlapping getNetList calls. Each response callback clears it before doing anything
     * else.
     */
    private boolean isRequest = false;
    /**
     * While false, iBluetoothCallback.onConnection may start the OTA. The first progress report, a
     * success or an error sets it to true, so later connection events are ignored. Each click on
     * the upgrade button resets it to false.
     */
    private boolean isUpgrade = false;
    /**
     * True from the end of the download or a retry until success, error or connect timeout. While
     * true, leaving the screen is refused, "no update" is not shown, the disconnect dialog is
     * skipped, and a BLE disconnect triggers a fresh scan.
     */
    private boolean isUpdating = false;
    /**
     * Set by a TYPE 11118 message. While it is set, TYPE 9 asks for the version again and TYPE
     * 11113 compares versions instead of querying the server. It is cleared after that compare.
     */
    private boolean isVerification = false;//是否在校验中
    /**
     * Set when onConnection reports a connected state and cleared on disconnect or in
     * upgradeError. loadBinFile reads it to start the OTA directly instead of scanning again.
     */
    private boolean isConnected = false;

    /**
     * Byte counters and a timestamp kept between getNetSpeed calls; each call measures the traffic
     * since the previous one.
     */
    private long mCurrentTotalUp = 0, mCurrentTotalDown = 0;
    private long mLastTotalUp = 0, mLastTotalDown = 0;
    private long lastTimeStampTotalDown = 0;
    /**
     * Parsed from the JSON that UpgradeManager.getBluetoothMac returns. Its name is the text a
     * discovered device's name must contain for a connection to start.
     */
    private SaveBean saveBean;

    /**
     * Failed connection attempts counted by onBleConnection; reset to 0 on timeout.
     */
    private int count = 0;
    /**
     * Set once the server answers with code 2000, so later version replies do not request the
     * firmware list again.
     */
    private boolean isRequestSuccess = false;
    private ScheduledFuture<?> scheduledTask;
    /**
     * At most one timer exists at a time. A non-null executor means a timer is pending, and
     * startScheduled then does nothing until stopScheduled clears it.
     */
    private ScheduledThreadPoolExecutor executor;
    Button btnUpgrade;
    Button btnRetry;
    ProgressBar pbNet;
    TextView tvVersion;
    TextView tvVersion1;

    TextView tvVersionTips;
    TextView tvFirmwareName;
    TextView tvFirmwareVersion;
    TextView tvFirmwareVersionSize;
    ConstraintLayout clDownload;
    ConstraintLayout clLoading;
    ConstraintLayout clSuccess;
    ImageView ivMore;
    ImageView iv_upgrade1;
    NestedScrollView sv_faild;
    ConstraintLayout clUpgrade;
    TextView tv_loading_speed;
    TextView tv_progress;
    TextView tv_download_tips;
    ProgressBar pb_loading;
    TextView tv_fail_tip_feed;
    /**
     * Obtained through BLEDFUManager.getInstance. After a disconnect during an update it is
     * released and fetched again, and the callbacks are registered again.
     */
    private BLEDFUManager bleDFUManager;
    private String filePath;
    /**
     * Either the first record of the server list or restored from the "BLUETOOTH_UPGRADE_INFO"
     * preference. Its step mirrors download events, and exitActivity uses it to decide whether a
     * download is still running.
     */
    private FirmwareBean.DataBean.RecordsBean recordsBean;
    private FirmwareDetailBean.DataBean.SoftConfigBean softConfigBean;
    private UpgradeDescriptionDialog upgradeDescriptionDialog;
    /**
     * Created on the first onStartOTA. It is dismissed and set to null on success or error, so a
     * non-null value means an OTA dialog is on screen. TYPE 9 handling relies on this.
     */
    private FirmwareUpdatingDialog mUpdatingDialog;
    private VciClassicDialog vciClassicDialog;

    //蓝牙方法回调接口
    private final BleEventCallback bleEventCallback = new BleEventCallback() {
        @Override
        public void onAdapterChange(boolean enable) {
            super.onAdapterChange(enable);
        }

        @Override
        public void onDiscoveryBleChange(boolean isDiscovery) {
            super.onDiscoveryBleChange(isDiscovery);
        }

        @Override
        public void onDiscoveryBle(BluetoothDevice device, BleScanInfo scanInfo) {
            super.onDiscoveryBle(device, scanInfo);
            ULog.w("bcf", "onDiscoveryBle------" + device.getAddress() + "------" + device.getName());

            // A device is chosen only if it has a non-empty name containing the saved name. The
            // scan stops before connecting, so later advertisements cannot start a second
            // connection. The OTA manager is then given iBluetoothCallback, and that callback
            // starts the transfer.
            if (!TextUtils.isEmpty(device.getName()) && device.getName().contains(saveBean.getName())) {
                ULog.w("bcf", "onDiscoveryBle------开始连接设备");
                btnUpgrade.setEnabled(false);
                btnUpgrade.setText(R.string.ble_connecting);
                bleDFUManager.stopScan();
                bleDFUManager.connectBtDevice(device);
                //初始化监听
                bleDFUManager.initOTAManager(iBluetoothCallback);
            }
        }

        @Override
        public void onBleConnection(BluetoothDevice device, int state) {
            super.onBleConnection(device, state);
            ULog.w("bcf", "onBleConnection------" + device.getAddress() + "------" + device.getName());
            ULog.w("bcf", "STATE_CONNECTED------" + state);
            // State 0 from a named device is handled as a failed connection and retried with the
            // same device.
            if (!TextUtils.isEmpty(device.getName()) && state == 0) {
                //连接失败,重新连接
                if (count > 3) {
                    bleConnectTimeOut();
                    isUpdating = false;
                    count = 0;
                } else {
                    count++;
                    bleDFUManager.connectBtDevice(device);
                }

            }
        }

        @Override
        public void onConnectionUpdated(BluetoothDevice device, int interval, int latency, int timeout, int status) {
            super.onConnectionUpdated(device, interval, latency, timeout, status);
        }
    };

    /**
     * Receives link and error events from the OTA manager. Only onConnection and onError act.
     */
    private IBluetoothCallback iBluetoothCallback = new IBluetoothCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int state) {
            ULog.w("bcf", "onConnection----device: " + device.getName() + "----status: " + state);
            // Guards against events that arrive after the manager reference was cleared.
            if (bleDFUManager == null) return;
            ULog.w("bcf", "bleDFUManager不为空--isUpgrade = " + isUpgrade);
            // Once the upgrade has started or ended (isUpgrade true), connection changes no longer
            // start a transfer.
            if (!isUpgrade) {
                ULog.w("bcf", "onConnection----device: jdoe-----" + bleDFUManager.isOTA());
                if (!bleDFUManager.isOTA()) {
                    ULog.w("bcf", "onConnection----device: jdoe--" + device.getName() + "----status: " + state + "---");
                    // States 4 and 1 are handled as connected. The OTA is started after a
                    // two-second wait on a new thread, so the callback thread and the UI are not
                    // blocked.
                    if (state == 4 || state == 1) {
                        isConnected = true;
                        new Thread(() -> {
                            try {
                                ULog.w("bcf", "BLE已连接，等待2S之后开始升级");
                                Thread.sleep(2000);
                                ULog.w("bcf", "BLE已连接，等待完成开始升级");
                                ULog.w("bcf", "蓝牙升级包路径==" + filePath);
                                bleDFUManager.startOTA(filePath, iUpgradeCallback);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }).start();
                    }
                    // States 2 and 0 are handled as not connected. During an update the manager is
                    // released, fetched again and given bleEventCallback, and a new scan begins,
                    // so the discovery handler can find and reconnect the device.
                    if (state == 2 || state == 0) {
                        //已经断开 没有连接成功
                        ULog.w("bcf", "BLE未连接");
                        isConnected = false;
                        if (isUpdating) {
                            ULog.w("bcf", "BLE未连接,停止搜索蓝牙");
                            bleDFUManager.releaseBLE();
                            bleDFUManager = null;
                            bleDFUManager = BLEDFUManager.getInstance(getApplication());
                            //初始化回调
                            bleDFUManager.initBleManager(bleEventCallback);

                            bleDFUManager.startScan();
                        }
                    }
                } else {
                    // If the manager is already in OTA mode, a connected state starts the transfer
                    // at once, without the two-second wait.
                    if (state == 4 || state == 1) {
                        bleDFUManager.startOTA(filePath, iUpgradeCallback);

                    }
                }

            }
        }

        @Override
        public void onA2dpStatus(BluetoothDevice device, int i) {
        }

        @Override
        public void onHfpStatus(BluetoothDevice device, int i) {
        }

        @Override
        public void onAdapterStatus(boolean b, boolean b1) {
        }

        @Override
        public void onDiscoveryStatus(boolean b, boolean b1) {
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
        }

        @Override
        public void onError(BaseError baseError) {
            //回调错误信息
            ULog.w("bcf", "ble---onError：" + baseError);
            // Any error reported here ends the attempt through upgradeError, which releases BLE
            // and offers a retry.
            upgradeError();
        }

        @Override
        public void onBleDataBlockChanged(BluetoothDevice device, int i, int i1) {
        }

        @Override
        public void onReceiveCommand(BluetoothDevice device, CommandBase commandBase) {
        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {
        }

        @Override
        public void onBtDeviceConnection(BluetoothDevice btDevice, int status) {
        }
    };
    /**
     * Follows the OTA transfer: start, progress, stop and error. Progress drives the updating
     * dialog, and stop hands over to the version check.
     */
    IUpgradeCallback iUpgradeCallback = new IUpgradeCallback() {
        @Override
        public void onStartOTA() {
            ULog.w("bcf", "ble---onStartOTA");
            // The connect timer must be stopped first, because startScheduled returns at once
            // while an executor exists. Without this the 100-second upgrade timer would never
            // start.
            stopScheduled();
            showUpdateing();
            //开始倒计时
            Log.e("bcf", "ble---开始倒计时");
            startScheduled(1);
        }

        @Override
        public void onNeedReconnect(String s, boolean b) {
            ULog.w("bcf", "ble---onNeedReconnect");
        }

        @Override
        public void onProgress(int type, float progress) {
            // Stores type + 1 as the upgrade step, so type 0 is saved as 1 and type 1 as 2.
            SPUtils.getInstance(mContext).put("bluetooth_upgrade_step", type + 1);
            ULog.i("bcf", "onProgress----type: " + type + "----progress: " + progress);
            if (mUpdatingDialog != null) {
                // Type 0 shows the verify title; any other type shows the upgrading title.
                mUpdatingDialog.setTitle(getString(type == 0 ? R.string.ble_upgreade_result_verify : R.string.ble_upgrading));
                // The dialog never shows 100 here. 99.6 is capped to 99, and 42.9 is cut to 42 by
                // the int cast.
                mUpdatingDialog.setProgress(progress >= 99 ? 99 : (int) progress);
            }
            isUpgrade = true;
        }

        // Does not mark success. It shows 99 under the verify title, releases OTA and BLE, and
        // reports operation 1. Success or failure is decided later, when processMsg compares the
        // version the device sends back. The upgrade timer keeps running until that outcome.
        @Override
        public void onStopOTA() {
            ULog.i("bcf", "ble---onStopOTA");
            if (mUpdatingDialog != null) {
                mUpdatingDialog.setTitle(getString(R.string.ble_upgreade_result_verify));
                mUpdatingDialog.setProgress(99);
            }

            bleDFUManager.releaseOTA();
            bleDFUManager.releaseBLE();
            UpgradeManager.INSTANCE.bleFirmwareOperate(1);
        }

        @Override
        public void onCancelOTA() {
            ULog.w("bcf", "ble---onCancelOTA");
        }

        @Override
        public void onError(BaseError baseError) {
            ULog.w("bcf", "ble---onError:" + baseError.getMessage());
            upgradeError();
        }
    };

    /**
     * Counts how often the disconnect dialog was built, so setVciState builds it only once.
     */
    private int current = 0;
    private boolean is_in_forced_return = false;
    /**
     * Set when a FirmwareConstants 3082 event arrives. While set, leaving the screen posts
     * FirmwareConstants 3333.
     */
    private boolean is_click_forced_return = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller without an activity start this screen. "which" becomes
     * the entry mode, and "vci_sn" is later sent with the firmware list request.
     */
    public static void startActivity(Context context, int which, String vci_sn) {
        Intent intent = new Intent(context, HDBluetoothUpgradeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MAIN_ENTER, which);
        intent.putExtra(VCI_SN, vci_sn);
        intent.putExtras(new Bundle());
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(R.style.Theme_ArtiDiag900);
        setContentView(R.layout.lib_activity_bluetooth_upgrade_hd);
        // Called once on each creation, before any view exists.
        UpgradeManager.INSTANCE.sendDiagLog();
    }

    @Override
    protected void initView() {
        super.initView();
        clLoading = findViewById(R.id.cl_loading);
        clUpgrade = findViewById(R.id.cl_upgrade);
        tvVersion = findViewById(R.id.tv_version_no);
        tvVersion1 = findViewById(R.id.tv_version_no1);
        tvVersionTips = findViewById(R.id.tv_version_tips);
        pbNet = findViewById(R.id.pb_net);
        btnRetry = findViewById(R.id.btn_retry);
        btnUpgrade = findViewById(R.id.btn_upgrade);

        tvFirmwareName = findViewById(R.id.tv_firmware_name);
        tvFirmwareVersion = findViewById(R.id.tv_firmware_version);
        tvFirmwareVersionSize = findViewById(R.id.tv_firmware_version_size);
        ivMore = findViewById(R.id.iv_more);
        tv_loading_speed = findViewById(R.id.tv_loading_speed);
        tv_progress = findViewById(R.id.tv_progress);
        tv_download_tips = findViewById(R.id.tv_download_tips);
        pb_loading = findViewById(R.id.pb_loading);
        clDownload = findViewById(R.id.cl_download);
        iv_upgrade1 = findViewById(R.id.iv_upgrade1);
        sv_faild = findViewById(R.id.sv_faild);
        clSuccess = findViewById(R.id.cl_success);
        tv_fail_tip_feed = findViewById(R.id.tv_fail_tip_feed);
        initListener();
    }

    /**
     * Runs from initView after every view is looked up, so showLocalVersion can write to the
     * version labels.
     */
    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cl_firmware_details).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        btnUpgrade.setOnClickListener(this);
        btnRetry.setOnClickListener(this);

        // An empty stored value is shown as "V1.00" by showLocalVersion.
        btVersion = (String) SPUtils.getInstance(mContext).get("last_mBleFwVersion","");
        showLocalVersion();//展示当前版本
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        //初始化蓝牙
        bleDFUManager = BLEDFUManager.getInstance(this.getApplication());
        //初始化回调
        bleDFUManager.initBleManager(bleEventCallback);
        // The name lookup below runs only when the saved entry exists but has no name.
        saveBean = GsonUtils.fromJson(UpgradeManager.INSTANCE.getBluetoothMac(), SaveBean.class);
        if (saveBean != null && TextUtils.isEmpty(saveBean.getName())) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                // Takes the name of a bonded device with the same MAC. The loop does not break, so
                // the last match wins.
                for (BluetoothDevice d : bluetoothAdapter.getBondedDevices()) {
                    ULog.e("bcf", "系统配对数据=" + d.getAddress() + ",名称：" + d.getName());
                    if(d.getAddress().equals(saveBean.getMac())){
                        saveBean.setName(d.getName());
                    }


                }
            }
        }
        isVerification = false;
        isMainEnter = getIntent().getIntExtra(MAIN_ENTER, 0);
        ULog.w("bcf", "BluetoothUpgradeActivity--isMainEnter=" + isMainEnter);
        // With a non-zero entry mode, the dialog's confirm button starts retryUpgrading. That uses
        // a package already on disk, or else fetches one.
        if (isMainEnter != 0) {
            //VCI进入
            VciClassicDialog commonDialog = new VciClassicDialog(this);
            commonDialog.setMessage(getString(R.string.the_boot_model));
            commonDialog.setRightListener(R.string.app_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开启扫描
                    retryUpgrading();
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
        } else {
            //获取当前蓝牙版本号
            UpgradeManager.INSTANCE.btVersion();
        }
    }

    /**
     * Posts to the UI thread so any thread can call it. An empty version is replaced with "V1.00"
     * before both labels are set.
     */
    private void showLocalVersion() {
        runOnUiThread(() -> {
            if (StringUtils.isEmpty(btVersion)) {
                btVersion = "V1.00";
            }
            tvVersion.setText(getString(R.string.setting_firmware_update_version) + btVersion);
            tvVersion1.setText(getString(R.string.setting_firmware_update_version) + btVersion);
        });
    }

    //请求固件信息
    public void getNetList() {
        ULog.w("bcf", "BluetoothUpgradeActivity--请求固件信息");
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, com.dorritro.lms.sdk.R.string.lms_setting_http_error);
            showGetDataError();
            return;
        }
        if (isRequest) {
            ULog.w("bcf", "BluetoothUpgradeActivity--正在请求");
            return;
        }
        isRequest = true;
        String vciSn = getIntent().getStringExtra(VCI_SN);
        List<Integer> product_soft_type = new ArrayList<>();
        product_soft_type.add(1);
        HttpUtils.getSoftPage(vciSn, product_soft_type, UpgradeManager.mPoxy.getBleSoftCode(), new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                isRequest = false;
                try {
                    ULog.w("bcf", "BluetoothUpgradeActivity--请求固件返回信息");
                    FirmwareBean firmwareBean = JSONObject.parseObject(response, FirmwareBean.class);
                    // Only code 2000 counts as success. The first record is used, and an empty
                    // list or a missing soft config shows "no update".
                    if (firmwareBean.getCode() == 2000) {
                        isRequestSuccess = true;
                        if (firmwareBean.getData() != null
                                && firmwareBean.getData().getRecords() != null
                                && firmwareBean.getData().getRecords().size() > 0) {
                            recordsBean = firmwareBean.getData().getRecords().get(0);
                            if (recordsBean.getMaxVersionDetailResVO() != null && recordsBean.getMaxVersionDetailResVO().getSoftConfig() != null) {
                                softConfigBean = recordsBean.getMaxVersionDetailResVO().getSoftConfig();
                                setOtherExplainData(recordsBean.getMaxVersionDetailResVO().getOtherExplain());
                                // If either version text is empty, neither branch runs and the
                                // screen stays as it was.
                                if (!TextUtils.isEmpty(softConfigBean.getVersionNo()) && !TextUtils.isEmpty(btVersion)) {
                                    // Only the text after the first "V" is kept. "V2.10" becomes
                                    // "2.10", and a btVersion of "11V1.00" gives "1.00".
                                    newVersion = softConfigBean.getVersionNo().substring(softConfigBean.getVersionNo().indexOf("V") + 1);
                                    String btVersionStr = btVersion.substring(btVersion.indexOf("V") + 1);
                                    // Entry mode 0 shows the package only when it is newer. Other
                                    // modes show it without comparing.
                                    if (isMainEnter == 0) {
                                        //蓝牙进入检测更新
                                        versionCompare(newVersion, btVersionStr);

                                    } else {
                                        showNewData();
                                    }
                                }
                            } else {
                                ULog.e("bcf", "BluetoothUpgradeActivity--noUpdateshow：2");
                                noUpdateshow();
                            }
                        } else {
                            ULog.e("bcf", "BluetoothUpgradeActivity--noUpdateshow：3");
                            noUpdateshow();
                        }
                    } else {
                        // A code other than 2000 is turned into a message string, and the error
                        // layout with a retry button is shown.
                        TToast.shortToast(mContext, com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, firmwareBean.getCode()));
                        showGetDataError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showGetDataError();
                }
            }

            @Override
            public void onFail(Exception e) {
                isRequest = false;
                showGetDataError();
            }

            @Override
            public void onFail(String message, String s) {
                try {
                    isRequest = false;
                    showGetDataError();
                    ULog.w("bcf", "BluetoothUpgradeActivity--" + message + "--errorCode=" + s);
                    // An empty error code is shown as -500. A code that is not a number throws,
                    // and the catch below swallows it after the error screen is already shown.
                    TToast.shortToast(mContext, com.dorritro.lms.sdk.utils.StringUtils.getResString(mContext, TextUtils.isEmpty(s) ? -500 : Integer.parseInt(s)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //继续升级
    private void continueUpgrading() {
        ufwFileIsExist((status, file) -> {
                        if (status == 0) {
                            UpgradeManager.INSTANCE.bleFirmwareOperate(0);
                            String json = (String) SPUtils.getInstance(mContext).get("BLUETOOTH_UPGRADE_INFO", "");
                            if (!StringUtils.isEmpty(json)) {
                                recordsBean = GsonUtils.fromJson(json, FirmwareBean.DataBean.RecordsBean.class);
                                softConfigBean = recordsBean.getMaxVersionDetailResVO().getSoftConfig();
                                setOtherExplainData(recordsBean.getMaxVersionDetailResVO().getOtherExplain());
                                filePath = file.getPath();
                                startScheduled(0);
                                bleDFUManager.startScan();
                                showNewData();
                                btnUpgrade.setText(R.string.ble_connecting);
                                btnUpgrade.setEnabled(false);
                            }
                        } else {
                            if (LMS.getInstance().isLogin()) {
                                btVersion = "11V1.00";
                                ULog.e("bcf", "BluetoothUpgradeActivity--BtVersion：" + btVersion);
                                getNetList();
                            }
                        }
        });
    }

    //重新升级
    private void retryUpgrading() {
        ufwFileIsExist((status, file) -> {if (status == 0) {
                        UpgradeManager.INSTANCE.bleFirmwareOperate(0);
                        String json = (String) SPUtils.getInstance(mContext).get("BLUETOOTH_UPGRADE_INFO", "");
                        if (!StringUtils.isEmpty(json)) {
                            recordsBean = GsonUtils.fromJson(json, FirmwareBean.DataBean.RecordsBean.class);
                            softConfigBean = recordsBean.getMaxVersionDetailResVO().getSoftConfig();
                            setOtherExplainData(recordsBean.getMaxVersionDetailResVO().getOtherExplain());
                            showNewData();
                        }
                        isUpdating = true;
                        filePath = file.getPath();
                        startScheduled(0);
                        bleDFUManager.startScan();
                        btnUpgrade.setText(R.string.ble_connecting);
                        btnUpgrade.setEnabled(false);

                    } else {
                        if (LMS.getInstance().isLogin()) {
                            btVersion = "11V1.00";
                            ULog.e("bcf", "BluetoothUpgradeActivity--BtVersion：" + btVersion);
                            if (recordsBean == null) {
                                getNetList();
                            } else {
                                checkDownStaues();
                            }
                        }
                    }
        });
    }

    /**
     * The record is saved before comparing, so retryUpgrading and continueUpgrading can restore it
     * later even when no update is shown.
     */
    private void versionCompare(String newVersion, String oldVersion) {
        SPUtils.getInstance(UpgradeManager.INSTANCE.getApplicationContext()).put("BLUETOOTH_UPGRADE_INFO", GsonUtils.toJson(recordsBean));
        if (VersionUtils.compareVersions(newVersion, oldVersion)) {
            //需要更新，展示数据
            showNewData();
        } else {
            ULog.e("bcf", "BluetoothUpgradeActivity--noUpdateshow：4");
            noUpdateshow();
        }
    }

    /**
     * Hides the loading spinner and shows the error tip with the retry button, on the UI thread.
     */
    private void showGetDataError() {
        runOnUiThread(() -> {
            pbNet.setVisibility(View.GONE);
            clLoading.setVisibility(View.VISIBLE);
            clUpgrade.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
            tvVersionTips.setText(R.string.firmware_checking_error_tips);
        });
    }

    //设置新版本数据
    private void showNewData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbNet.setVisibility(View.GONE);
                clLoading.setVisibility(View.GONE);
                clUpgrade.setVisibility(View.VISIBLE);

                if (softConfigBean != null) {
                    tvFirmwareVersion.setText(getString(R.string.versions) + softConfigBean.getVersionNo());
                }
                if (recordsBean != null) {
                    tvFirmwareName.setText(recordsBean.getSoftName());
                    tvFirmwareVersionSize.setText(getString(R.string.vehicle_size) + "：" + recordsBean.getRenewSoftPackageNotUnZipSize() + "MB");
                }
                if (TextUtils.isEmpty(mTextDescription)) {
                    ivMore.setVisibility(View.INVISIBLE);
                } else {
                    ivMore.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //无可更新数据
    private void noUpdateshow() {
        runOnUiThread(() -> {
            clLoading.setVisibility(View.VISIBLE);
            clUpgrade.setVisibility(View.GONE);
            pbNet.setVisibility(View.GONE);
            tvVersionTips.setText(R.string.ble_upgrade_no);
            if (isMainEnter == 0) {
                SPUtils.getInstance(mContext).put("bluetooth_upgrade_step", 0);
            }
        });

    }

    /**
     * Puts the screen back into its checking state before the version is requested again.
     */
    private void retryVersion() {
        runOnUiThread(() -> {
            clLoading.setVisibility(View.VISIBLE);
            clUpgrade.setVisibility(View.GONE);
            clSuccess.setVisibility(View.GONE);
            sv_faild.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
            pbNet.setVisibility(View.VISIBLE);
            tvVersionTips.setText(R.string.firmware_checking_upgrading);
        });

    }

    /**
     * Takes the first entry with value type 3. A non-null list with no such entry leaves the
     * previous description in place, and a null list clears it.
     */
    private void setOtherExplainData(List<FirmwareDetailBean.DataBean.OtherExplainBean> otherExplain) {
        if (otherExplain != null) {
            for (int i = 0; i < otherExplain.size(); i++) {
                FirmwareDetailBean.DataBean.OtherExplainBean bean = otherExplain.get(i);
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
     * Handles device replies on the main thread, told apart by the int "TYPE" in the message data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processMsg(Message msg) {
        Bundle b = msg.getData();
        if (b.getInt("TYPE") == 11113) {
            //BT返回的蓝牙版本
            String BtVersion = b.getString("result");
            // While verifying, the result decides the outcome. For example, newVersion "2.10" and
            // reply "11V2.10" become "V2.10" and then "2.10". That is not newer, so the upgrade
            // counts as successful. If the server version is still newer, the upgrade has failed.
            if (isVerification) {
                // lastIndexOf keeps the text from the last "V" on, so "11V1.00" becomes "V1.00".
                // A reply without a "V", such as an empty one, is kept whole.
                btVersion = BtVersion.substring(Math.max(0, BtVersion.lastIndexOf("V")));
                SPUtils.getInstance(mContext).put("last_mBleFwVersion",btVersion);
                ULog.w("bcf", "版本比较：" + newVersion + "---" + btVersion + "，是否需要更新= " + VersionUtils.compareVersions(newVersion, btVersion.substring(btVersion.indexOf("V") + 1)));
                if (VersionUtils.compareVersions(newVersion, btVersion.substring(btVersion.indexOf("V") + 1))) {
                    ULog.w("bcf", "版本比较：升级失败");
                    upgradeError();
                } else {
                    ULog.w("bcf", "版本比较：升级完成");

                    upgradeSuccessfully();
                }
                // Cleared after either outcome, so later version replies go to the normal branch.
                // Logging ends here only if the upgrade click started it.
                isVerification = false;
                if (isStartLog) {
                    ULog.w("bcf", "BluetoothUpgradeActivity升级完成结束写入日志");
                    isStartLog = false;
                    UpgradeManager.INSTANCE.stopLogBle();
                    UpgradeManager.INSTANCE.endLog();

                }

            } else {

                // A non-empty reply is stored from its last "V". The server is queried only until
                // one request has succeeded.
                if (!TextUtils.isEmpty(BtVersion)) {
                    btVersion = BtVersion.substring(BtVersion.lastIndexOf("V"));
                    SPUtils.getInstance(mContext).put("last_mBleFwVersion",btVersion);
                    ULog.w("bcf", "BluetoothUpgradeActivity----isRequestSuccess=" + isRequestSuccess);
                    if (!isRequestSuccess) {
                        getNetList();//请求网络
                    }

                } else {
                    // An empty reply stores "V1.00" in preferences but leaves the field unchanged.
                    // "No update" is shown only when no update is running.
                    SPUtils.getInstance(mContext).put("last_mBleFwVersion","V1.00");
                    if (!isUpdating) {
                        ULog.e("bcf", "BluetoothUpgradeActivity--noUpdateshow：5");
                        noUpdateshow();
                    }
                }
                showLocalVersion();
            }
        } else if (b.getInt("TYPE") == 11114) {
            //进入升级判定成功
            boolean result = b.getBoolean("result");
            ULog.w("bcf", "btEnterUpdate--" + result);
            // A true result makes sure a manager exists, arms the 60-second connect timer, scans,
            // and stores step 1. A false result changes nothing.
            if (result) {
                if (bleDFUManager == null) {
                    //初始化蓝牙
                    bleDFUManager = BLEDFUManager.getInstance(this.getApplication());
                    //初始化回调
                    bleDFUManager.initBleManager(bleEventCallback);
                }
                //开始连接超时计时
                startScheduled(0);
                bleDFUManager.startScan();
                //设置进入蓝牙升级阶段
                SPUtils.getInstance(mContext).put("bluetooth_upgrade_step", 1);
            }
        } else if (b.getInt("TYPE") == 11117) {
            //BtReset复位命令
            boolean result = b.getBoolean("result");
            ULog.w("bcf", "BtReset--" + result);

            // A true result starts loadBinFile again, which goes on to the file lookup and
            // connection.
            if (result) {
                loadBinFile();
            }

        } else if (b.getInt("TYPE") == 9) {
            //校验完之后返回固件信息
            if (isVerification) {
                UpgradeManager.INSTANCE.btVersion();
            } else {
                String json = b.getString("Data");
                ULog.w("bcf", "BluetoothUpgradeActivity--固件信息--" + json);
                JSONObject jsonObject = JSONObject.parseObject(json);
                String action = jsonObject.getString("ACTION");
                // A "GetInfo" action leads to btExitUpdate only while the updating dialog exists,
                // that is, during an upgrade.
                if (action.equals("GetInfo")) {
                    if (mUpdatingDialog != null) {
                        UpgradeManager.INSTANCE.btExitUpdate();
                    }

                }
            }

        } else if (b.getInt("TYPE") == 11118) {
            //退出固件升级
            ULog.w("bcf", "BtExitUpdate--" + b.getBoolean("result"));
            // Switches the following TYPE 9 and 11113 messages into verification handling. The
            // boolean result is only logged.
            isVerification = true;

        }
    }


    @Override
    public void onBackPressed() {
        // The system back action follows the same rules as the toolbar back icon.
        exitActivity();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            exitActivity();
        } else if (id == R.id.cl_firmware_details) {//点击弹框展示新版本信息
            if (TextUtils.isEmpty(mTextDescription)) {
                ULog.w("bcf", "BluetoothUpgradeActivity--更新内容为空不弹框");
                return;
            }
            // The dialog is created once, with the first version and description; later changes do
            // not reach it.
            if (upgradeDescriptionDialog == null) {
                upgradeDescriptionDialog = new UpgradeDescriptionDialog(this);
                upgradeDescriptionDialog.setContent(
                        softConfigBean.getVersionNo(),
                        mTextDescription);
            }
            upgradeDescriptionDialog.show();
        } else if (id == R.id.btn_retry) {//重新获取固件信息
            retryVersion();
            //获取当前蓝牙版本号
            UpgradeManager.INSTANCE.btVersion();
        } else if (id == R.id.btn_upgrade) {//点击升级，先判断电量
            // Below 10 percent battery, the upgrade does not start.
            if (UpdateHttpUtils.getBattery(this) < 10) {
                TToast.shortToast(this, R.string.low_battery_warning);
            } else {
                ULog.w("bcf", "BluetoothUpgradeActivity--下载固件事件");
                isUpgrade = false;
                // Logging starts once and stays on until verification ends or the screen is
                // destroyed.
                if (!isStartLog) {
                    startLog();
                }
                // The retry text is set by upgradeError and by a failed download (step -100). It
                // sends the click to retryUpgrading instead of a new download.
                if (btnUpgrade.getText().equals(getString(R.string.firmware_update_retry))) {
                    retryUpgrading();
                } else {
                    checkDownStaues();
                }
            }
        } else if (id == R.id.btn_back) {
            finish();
        }
    }

    /**
     * Leaving is refused while updating. It asks for confirmation while a download step other than
     * -1, 2 or -100 is active. In a non-zero entry mode it is refused until an upgrade has
     * succeeded.
     */
    private void exitActivity() {
        if (isUpdating) {
            TToast.shortToast(mContext,
                    getString(R.string.updating_no_out_tips, getString(R.string.func_ble_mode)));
        } else if (recordsBean != null
                && recordsBean.getStep() != -1
                && recordsBean.getStep() != 2
                && recordsBean.getStep() != -100) {//下载中点击返回提示退出
            showPopDialog(getString(R.string.download_Exit));
        } else {
            if (isMainEnter != 0) {
                //VCI进入，点击返回是都升级成功
                if (vciUpdateSuccess) {//升级成功，直接退出
                    if (is_click_forced_return) {
                        // A forced return from a 3082 event is reported with a 3333 event before
                        // finishing, and the flag is cleared so it is sent once.
                        EventBus.getDefault().post(new FirmwareConstants(3333));
                        is_click_forced_return = false;
                    }
                    finish();
                } else {
                    TToast.shortToast(mContext, R.string.firmware_version_low);
                }
            } else {
                if (is_click_forced_return) {
                    EventBus.getDefault().post(new FirmwareConstants(3333));
                    is_click_forced_return = false;
                }
                finish();
            }
        }
    }

    private void showUpdatePop() {
        VciClassicDialog commonDialog = new VciClassicDialog(this);
        commonDialog.setMessage(R.string.firmware_version_updating);
        commonDialog.setRightListener(R.string.app_confirm, null);
        commonDialog.show();
    }

    /**
     * Sets is_in_forced_return before showing when a forced return is pending, so the exit button
     * posts 3333. Cancel clears it again.
     */
    private void showPopDialog(String message) {
        VciClassicDialog dialog = new VciClassicDialog(this);
        dialog.setMessage(message);
        dialog.setLeftListener(R.string.app_cancel, view -> {
            dialog.dismiss();
            if (is_click_forced_return) {
                is_in_forced_return = false;
            }
        });
        dialog.setRightListener(R.string.app_exit, view -> {
            dialog.dismiss();
            if (is_in_forced_return) {
                EventBus.getDefault().post(new FirmwareConstants(3333));
            }
            if (is_click_forced_return) {
                is_in_forced_return = true;
            }
            finish();
        });
        if (is_click_forced_return) {
            is_in_forced_return = true;
        }
        dialog.show();
    }

    //检测下载状态
    private void checkDownStaues() {
        //下载文件
        if (!NetworkUtil.isConnected(this)) {
            showGetDataError();
            TToast.shortToast(this, com.dorritro.lms.sdk.R.string.lms_setting_http_error);
            return;
        }
        if (NetworkUtil.isWifiConnected(mContext)) {
            ULog.w("bcf", "BluetoothUpgradeActivity--wifi--或者以太网");
            //wifi 或者以太网
            startFirmvareDownloadService();
        } else {
            ULog.w("bcf", "BluetoothUpgradeActivity--移动网络");
            //移动网络
            vciClassicDialog = new VciClassicDialog(this);
            vciClassicDialog.setTitle(R.string.app_tip);
            vciClassicDialog.setMessage(R.string.firmware_update_tip);
            vciClassicDialog.setLeftListener(R.string.app_cancel, null);
            vciClassicDialog.setRightListener(R.string.app_confirm, view -> startFirmvareDownloadService());
            vciClassicDialog.show();

        }
    }

    //开始下载固件
    private void startFirmvareDownloadService() {
        //清除文件目录
        FileUtils.deleteAllInDir(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.FIRMWARE_PATH));
        Intent intent = new Intent(mContext, BluetoothFirmwareDownloadService.class);
        intent.setAction("BluetoothFirmwareDownloadService");
        // The record is passed to the service, which reports its progress back as RecordsBean
        // events.
        intent.putExtra("bean", recordsBean);
        mContext.startService(intent);
        btnUpgrade.setVisibility(View.GONE);
        clDownload.setVisibility(View.VISIBLE);
        tv_download_tips.setText(R.string.firmware_downloading);
        tv_progress.setText("0%");
        pb_loading.setProgress(0);
    }

    /**
     * Step 0 shows download progress, 1 unzipping, 2 finished and -100 failure. The event's step
     * is copied into the current record, so exitActivity sees it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FirmwareBean.DataBean.RecordsBean event) {
        ULog.w("bcf", "BluetoothUpgradeActivity--bcf--Step =" + event.getStep());
        int step = event.getStep();
        if (recordsBean != null) {
            recordsBean.setStep(step);
        }
        if (step == 0) {
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.upgrade_icon_download);
            tv_download_tips.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv_download_tips.setText(R.string.firmware_downloading);
            tv_loading_speed.setText(getNetSpeed());
            // Percent is computed from bytes done and total, e.g. 3000 of 12000 gives 3000 * 100 /
            // 12000 = 25. The local variable hides the field of the same name.
            int current = (int) (event.getCurrent() * 100 / event.getTotal());
            pb_loading.setProgress(current);
            tv_progress.setText(current + "%");
        } else if (step == 1) {
            //解压缩
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.upgrade_icon_unzip);
            tv_download_tips.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tv_download_tips.setText(R.string.firmware_unziping);
            pb_loading.setProgress(100);
            tv_progress.setText("100%");
            tv_loading_speed.setText("");
        } else if (step == 2) {
            btnUpgrade.setVisibility(View.VISIBLE);
            btnUpgrade.setEnabled(false);
            clDownload.setVisibility(View.GONE);
            //下载完成 开始发起升级
            event.setStep(3);
            //下载完成
            ULog.w("bcf", "BluetoothUpgradeActivity--固件下载成功--" + GsonUtils.toJson(event));
            downFileFinish();
        } else if (step == -100) {
            btnUpgrade.setVisibility(View.VISIBLE);
            clDownload.setVisibility(View.GONE);
            btnUpgrade.setEnabled(true);
            iv_upgrade1.setImageResource(R.mipmap.upgrade_pic_bluetooth_faild);
            btnUpgrade.setText(R.string.firmware_update_retry);
            pb_loading.setProgress(0);
            tv_progress.setText("0%");
            tv_loading_speed.setText("");

        }

    }

    /**
     * isUpdating is set before the file lookup, so leaving is already blocked while the connection
     * starts.
     */
    private void downFileFinish() {
        btnUpgrade.setText(R.string.ble_connecting);
        isUpdating = true;
        loadBinFile();

    }

    //通过已下载固件信息 开始升级
    private void loadBinFile() {
        geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
            @Override
            public void run() {
                //获取bin文件
                ufwFileIsExist((code, file) -> {
                    if (code == 0) {
                        //拿到bin文件地址
                        HDBluetoothUpgradeActivity.this.filePath = file.getPath();
                        //等待BT连接好vci之后进入升级
                        if(!btnUpgrade.getText().equals(getString(R.string.firmware_update_retry))) {
                            if (isMainEnter == 0) {
                                //1.发送BT进入升级界面(主板进入)
                                btEnterUpdate();
                            } else {
                                if (bleDFUManager == null) {
                                    //初始化蓝牙
                                    bleDFUManager = BLEDFUManager.getInstance(getApplication());
                                    //初始化回调
                                    bleDFUManager.initBleManager(bleEventCallback);
                                }
                                if (isConnected) {
                                    bleDFUManager.startOTA(filePath, iUpgradeCallback);
                                } else {
                                    startScheduled(0);
                                    bleDFUManager.startScan();
                                }
                            }
                        }else{
                            if (bleDFUManager == null) {
                                //初始化蓝牙
                                bleDFUManager = BLEDFUManager.getInstance(getApplication());
                                //初始化回调
                                bleDFUManager.initBleManager(bleEventCallback);
                            }
                            if (isConnected) {
                                bleDFUManager.startOTA(filePath, iUpgradeCallback);
                            } else {
                                startScheduled(0);
                                bleDFUManager.startScan();
                            }
                        }
                    }
                });
            }
        }, ThreadType.NORMAL_THREAD);


    }

    /**
     * Runs synchronously and calls back on the calling thread. It reports 0 with the first file
     * whose name ends in ".ufw" and contains the fixed marker. Otherwise it reports -1 with a null
     * file, also when the folder cannot be listed.
     */
    private void ufwFileIsExist(HDBluetoothUpgradeActivity.CallBackListener callbackListener) {
        //下载完成 开始发起升级
        File dir = new File(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.FIRMWARE_PATH));    // 目录路径
        File[] files = dir.listFiles();            // 该文件目录下文件全部放入数组
        if (files != null) {
            File file = null;
            for (File f1 : files) {
                if (f1.getName().endsWith(".ufw") && f1.getName().contains("JB6321")) {
                    file = f1;
                    break;
                }
            }
            if (file != null && file.exists()) {
                if (callbackListener != null) {
                    callbackListener.result(0, file);
                }
            } else {
                if (callbackListener != null) {
                    callbackListener.result(-1, null);
                }
            }
        } else {
            if (callbackListener != null) {
                callbackListener.result(-1, null);
            }
        }
    }


    //获取当前下载网络速度
    public String getNetSpeed() {
        String netSpeed;
        long nowTimeStamp = System.currentTimeMillis();
        double speed;

        long nowTotalRcvBytes = TrafficStats.getTotalRxBytes();

        mCurrentTotalDown = nowTotalRcvBytes - mLastTotalDown;
        speed = mCurrentTotalDown / 1024 * 1000 / (double) (nowTimeStamp - lastTimeStampTotalDown);//速度为 KB/s
        BigDecimal bigDecimal = BigDecimal.valueOf(speed);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        // The baselines move forward after each call. The first call measures from zero, which
        // counts all bytes received so far.
        mLastTotalDown = nowTotalRcvBytes;
        lastTimeStampTotalDown = nowTimeStamp;
        netSpeed = bigDecimal.doubleValue() < 1024 ? bigDecimal.doubleValue() + "KB/s" : VersionUtils.getResult((bigDecimal.doubleValue() / 1024)) + "M/s";

        return netSpeed;
    }


    //记录升级日志
    private boolean isStartLog;

    private void startLog() {
        isStartLog = true;
        UpgradeManager.INSTANCE.startLogBle();
        UpgradeManager.INSTANCE.startLog(1);
    }

    //进入固件升级
    private void btEnterUpdate() {
        // Operation 0 is reported after asking to enter update mode; the device's answer arrives
        // as TYPE 11114.
        UpgradeManager.INSTANCE.btEnterUpdate();
        UpgradeManager.INSTANCE.bleFirmwareOperate(0);
    }


    /**
     * Deletes only the first matching package file, and swallows any error.
     */
    private void deleteFile() {
        try {
            File dir = new File(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.FIRMWARE_PATH));
            File[] files = dir.listFiles();            // 该文件目录下文件全部放入数组
            if (files != null) {
                for (File f1 : files) {
                    if (f1.getName().endsWith(".ufw") && f1.getName().contains("JB6321")) {
                        if (f1.exists()) {
                            f1.delete();
                        }
                        break;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //升级成功
    private void upgradeSuccessfully() {
        isUpdating = false;
        SPUtils.getInstance(mContext).put("bluetooth_upgrade_step", 0);
        vciUpdateSuccess = true;
        stopScheduled();
        EventBus.getDefault().post(new FirmwareConstants(100006));
        ULog.w("bcf", "ble---onStopOTA");//ble---onStopOTA 表示已升级成功
        isUpgrade = true;
        //删除本地文件
        deleteFile();
        if (mUpdatingDialog != null) {
            mUpdatingDialog.dismiss();
            mUpdatingDialog = null;
        }
        clSuccess.setVisibility(View.VISIBLE);
        clLoading.setVisibility(View.GONE);
        clUpgrade.setVisibility(View.GONE);
        sv_faild.setVisibility(View.GONE);
    }

    //升级失败
    private void upgradeError() {
        runOnUiThread(() -> {
            stopScheduled();
            isUpdating = false;
            if (mUpdatingDialog != null) {
                mUpdatingDialog.dismiss();
                mUpdatingDialog = null;
            }
            isConnected = false;
            TToast.shortToast(mContext, R.string.ble_update_fail);
            btnUpgrade.setVisibility(View.VISIBLE);
            btnUpgrade.setText(R.string.firmware_update_retry);
            btnUpgrade.setEnabled(true);
            iv_upgrade1.setImageResource(R.mipmap.upgrade_pic_bluetooth_faild);
            Log.e("bcf", "取消OTA");
            bleDFUManager.cancelOTA();
            bleDFUManager.releaseOTA();
            bleDFUManager.releaseBLE();
            isUpgrade = true;
        });

    }


    //开始定时器，TYPE:0--连接超时60秒，1--升级超时100秒
    private void startScheduled(int type) {
        if (executor != null) {
            return;
        }
        ULog.w("bcf", "ble---startScheduled");
        executor = new ScheduledThreadPoolExecutor(1);
        int delay = 60;
        if (type != 0) {
            delay = 100;
        }
        Runnable task = () -> {
            //倒计时到点时执行的操作
            if (type == 0) {
                ULog.w("bcf", "ble---bleConnectTimeOut");
                //开始连接倒计时，超时了
                bleConnectTimeOut();
            } else {
                //开始升级倒计时，超时了
                upgradeTimeOut();
                ULog.w("bcf", "ble---upgradeTimeOut");
            }
        };
        scheduledTask = executor.schedule(task, delay, TimeUnit.SECONDS);
    }

    private void stopScheduled() {
        if (executor != null && !executor.isShutdown()) {
            //停止定时任务
            ULog.w("bcf", "ble---stopScheduled");
            // The future is cancelled and the executor shut down, and clearing the reference lets
            // startScheduled create a new timer.
            scheduledTask.cancel(true);
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Set only by a connect timeout. It then stops the disconnect dialog in setVciState from
     * appearing.
     */
    private boolean isUpgradeError;

    /**
     * In entry mode 0 it resets the stored step to 0. It then shows the failure layout with a
     * feedback link and stops the timer.
     */
    private void bleConnectTimeOut() {
        runOnUiThread(() -> {
            //连接超时
            isUpdating = false;
            isUpgradeError = true;
            count = 0;
            if (isMainEnter == 0) {
                //终止蓝牙升级回归BT升级
                SPUtils.getInstance(mContext).put("bluetooth_upgrade_step", 0);
            }
            sv_faild.setVisibility(View.VISIBLE);
            clLoading.setVisibility(View.GONE);
            clUpgrade.setVisibility(View.GONE);
            setTipsStr();
            stopScheduled();

        });
    }

    private void upgradeTimeOut() {
        runOnUiThread(() -> {
            //升级超时
            upgradeError();
        });

    }


    private void showUpdateing() {
        ULog.d("bcf", "BluetoothUpgradeActivity--升级中---");
        clDownload.setVisibility(View.GONE);
        btnUpgrade.setVisibility(View.GONE);
        showUpdatingPopDialog();
    }

    private void showUpdatingPopDialog() {
        if (mUpdatingDialog == null) {
            mUpdatingDialog = new FirmwareUpdatingDialog(mContext);
        }
        mUpdatingDialog.show();
    }

    /**
     * Finds the feedback text inside the joined tip and makes that range colored, underlined and
     * clickable. A click posts 100015 from a worker thread. LinkMovementMethod is needed for the
     * span to receive taps.
     */
    private void setTipsStr() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String tipstr = getString(R.string.ble_connect_fail_tip_more_new, "VCI")
                + getString(R.string.ble_connect_fail_tip_feed);
        builder.append(tipstr);
        String feedbackStr = getString(com.dorritro.lms.sdk.R.string.mine_feedback);
        int start = builder.toString().indexOf(feedbackStr);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_color_progress)), start, start + feedbackStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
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
        };
        builder.setSpan(clickableSpan, start, start + feedbackStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_fail_tip_feed.setText(builder);
        tv_fail_tip_feed.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Used by ufwFileIsExist: status 0 comes with the found file, and -1 with null.
     */
    public interface CallBackListener {
        void result(int status, File file);
    }

    @Override
    protected void onDestroy() {
        // Each cleanup step runs inside one try, so any failure still reaches super.onDestroy. A
        // running OTA is cancelled before the OTA manager is released.
        try {
            if (isStartLog) {
                UpgradeManager.INSTANCE.stopLogBle();
            }
            if (isFeedbackActivity) {//发送消息关闭反馈详情界面
                EventBus.getDefault().post(new FirmwareConstants(100016));
                isFeedbackActivity = false;
            }
            stopScheduled();
            if (bleDFUManager != null) {
                if (bleDFUManager.isOTA()) {
                    bleDFUManager.cancelOTA();
                }
                bleDFUManager.releaseOTA();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean vciStateBean) {
        // Only a disconnect with Bluetooth value 1 in entry mode 0, while no update runs and no
        // connect timeout has happened, shows the dialog. It is built once and shown again on each
        // such event, and confirming it closes the screen.
        if (vciStateBean.getBluetooth() == 1) {
            //BT
            if (!vciStateBean.isConnect() && !isUpdating && !isUpgradeError && isMainEnter == 0) {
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FirmwareConstants event) {
        // Event 3082 marks a forced return before applying the normal exit rules, so the exit
        // paths post 3333.
        if (event.getWhat() == 3082) {
            ULog.w("bcf", "BluetoothUpgradeActivity--点击Home");
            is_click_forced_return = true;
            exitActivity();
        }
    }

}

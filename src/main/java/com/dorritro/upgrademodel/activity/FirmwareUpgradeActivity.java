/*
 * Runs the upgrade of a connected VCI device in five ordered steps: main firmware, Bluetooth
 * module, then wifi OS, wifi app and wifi lib. The activity first asks the device for its firmware
 * info through UpgradeManager. It then decides from server data or the bundled packages whether
 * any step needs installing, and on the user's click runs the steps one after another. Device
 * replies arrive as EventBus Message events in processMsg, told apart by a TYPE integer, and most
 * of them move a shared upgradeStep forward by calling startUpgrade again. Main firmware and wifi
 * parts go out as numbered JSON packets, each sent after the device acknowledges the one before,
 * and end with a checksum command. The Bluetooth part is handed to BLEDFUManager or GattDfuAdapter
 * depending on module type, while Handler callbacks and a single-thread scheduled executor bound
 * every wait and showUpdateError or showUpdateSuccess ends the flow.
 */
package com.dorritro.upgrademodel.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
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
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import com.dorritro.upgrademodel.R;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.bean.BinDao;
import com.dorritro.upgrademodel.bean.ConnectDevice;
import com.dorritro.upgrademodel.bean.FirmwareBean;
import com.dorritro.upgrademodel.bean.FirmwareDetailBean;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.upgrademodel.bean.VciStateBean;
import com.dorritro.upgrademodel.service.FirmwareDownloadService;
import com.dorritro.upgrademodel.utils.ActivityUtil;
import com.dorritro.upgrademodel.utils.FilePathType;
import com.dorritro.upgrademodel.utils.FileSizeUtil;
import com.dorritro.upgrademodel.utils.FirmwareConstants;
import com.dorritro.upgrademodel.utils.MFIInfoUtils;
import com.dorritro.upgrademodel.utils.SettingsHelperKt;
import com.dorritro.upgrademodel.utils.ULog;
import com.dorritro.upgrademodel.utils.UpdateHttpUtils;
import com.dorritro.upgrademodel.utils.VCIUtils;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.upgrademodel.widget.FirmwareUpdatingDialog;
import com.dorritro.upgrademodel.widget.UpgradeDescriptionDialog;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * clLoading 默认样式
 * clUpgrade 升级页面
 * clDownload 下载页面
 */
public class FirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FirmwareUpgradeActivity";
    /**
     * Intent extra for the entry mode, read into isMainEnter. The code gives meaning to 1 (confirm
     * boot mode, then start the upgrade automatically), 2 (stay on the page until an upgrade
     * succeeds while the battery allows) and 3 (resume a Bluetooth module upgrade straight away).
     * Any other value runs the normal flow: check first, then offer the upgrade.
     */
    public static final String MAIN_ENTER = "main_enter";
    public static final String VCI_SN = "VCI_SN";
    /**
     * Sixty-second window used by timeOutRunable. It is re-armed on every packet acknowledgement,
     * so it bounds the gap between two device replies rather than the whole transfer. When it
     * expires, the flow goes through WHAT_CHECK_BOOT_TIMEOUT to the error screen.
     */
    private final long LONG_TIME_OUT = 60 * 1000;
    private UpgradeDescriptionDialog upgradeDescriptionDialog;
    ImageView ivMore, iv_upgrade1;
    Button btnRetry, btnUpgrade;
    /**
     * Holds the latest Bluetooth state event from setVciState. When exitActivity decides whether
     * entry mode 2 may leave, it treats a null value and a connected state alike as the device
     * still being reachable.
     */
    VciStateBean vciStateBean;
    //当前进度
    float nowProgress;
    private VciClassicDialog vciClassicDialog;
    private FirmwareUpdatingDialog mUpdatingDialog;
    private BLEDFUManager bleDFUManager;
    private OtaDeviceInfo mDeviceInfo;
    private DfuConfig dfuConfig;
    private GattDfuAdapter mDfuAdapter;
    /**
     * At most one timeout task is held here; startScheduled and stopScheduled keep executor and
     * scheduledTask set or cleared together.
     */
    private ScheduledThreadPoolExecutor executor;
    private ScheduledFuture<?> scheduledTask;
    /**
     * Set only on the GattDfuAdapter path, when a device with a matching name is found.
     * configureDevOps reads its address, so the DFU configuration must come after discovery.
     */
    private BluetoothDevice mSelectedDevice;
    /**
     * Its name is matched as a substring of scanned device names. It comes from the saved
     * Bluetooth info as JSON when that is present; otherwise it is a name built from the VCI
     * serial number.
     */
    private SaveBean saveBean;
    /**
     * Counts rescans after a Bluetooth disconnect during an upgrade. It is checked before it is
     * raised, so values 0, 1 and 2 each schedule a rescan. The fourth disconnect shows the error
     * and resets the count to 0.
     */
    private int count;
    /**
     * Packets built by loadBinArray for the current step. A packet's position in the list equals
     * its PackNo field, which is how an acknowledgement is matched to the next packet to send.
     */
    private List<JSONObject> mFirmwareList = new ArrayList<>();
    /**
     * Number of characters of binStrBody placed in one packet.
     */
    private int mSpaceLength = 1024 * 8;
    /**
     * Index of the packet sent last; an acknowledgement moves it forward only when its PackNo
     * equals this value.
     */
    private int mCurrentWriteIndex = 0;
    private String mFwVersion;
    private String mFwDeviceType;
    /**
     * Set from FwBoot in each GetInfo reply. openBootMode sends the OpenBootMode command only when
     * this is 0; otherwise it goes straight to polling the boot state.
     */
    private int mRunMode;  // 0 正常模式  1 eboot 模式
    /**
     * Counts the boot-state polls that answered 0 since the last OpenBootMode was sent.
     */
    private int mTryOpenBoot = 0;
    private int mTryGetBtType = 0;
    //1 成功，其他失败
    private int checkSumResult = -1;
    //是否正在升级
    private boolean isUpdating = false;
    /**
     * True while the code waits to read versions back after a module was written. It is set by the
     * Bluetooth exit reply 11118 and by a successful wifi reset 11126. While it is set, GetInfo
     * replies trigger a Bluetooth version read, and replies 11113 and 11123 and the readiness
     * timeout compare versions or fail, instead of continuing the normal walk.
     */
    private boolean isVerify;
    /**
     * Makes the module capability probing after the first valid GetInfo reply run once per
     * activity instance; later replies while not updating do nothing in that branch.
     */
    private boolean isFirstDeal;
    /**
     * Lets onDestroy end the local device log only when startLog has run.
     */
    private boolean isStartLog;
    /**
     * Set by showUpdateSuccess. Once it is true, showUpdateInfo, showUpdateError,
     * anomalyShowUpdateInfo and getNetList return early, so late replies cannot redraw the page or
     * query the server again.
     */
    private boolean vciUpdateSuccess;
    ProgressBar pbNet;//网络请求加载状态
    TextView tv_loading_speed, tv_progress, tv_download_tips;
    TextView tv_fail_tip_feed, tv_fail_tip_more;
    ProgressBar pb_loading;
    /**
     * Message codes handled in handleResultMessage. Callbacks and runnables send them to mHandler
     * so that the reactions run on the handler's thread rather than on library or worker threads.
     */
    private final int WHAT_READ_FIRMWARE = 1;
    private final int WHAT_NET_ERROR = 2;
    private final int WHAT_CHECK_BOOT_TIMEOUT = 3;
    private final int WHAT_READ_FIRMWARE_INFO_TIMEOUT = 4;
    private final int WHAT_NET_NODATA = 5;
    private final int WHAT_CHECKSUM_SUCCESS = 6;
    /**
     * Counts resends of GetInfo after the 1.5-second timeout. The timeout handler resends while
     * the count is 0, 1 or 2, raising it each time, and shows the error once it reaches 3. That
     * makes four requests in all, about six seconds without a valid reply.
     */
    private int readFirmwareCount = 0;
    /**
     * Parsed package for the step in progress. loadBinArray, getJsonObject, checkSum and the
     * boot-state handler all read it, so it must be loaded before any packet or checksum goes out.
     */
    private BinDao mBinDao;
    /**
     * These target versions are recorded when a step actually starts, and compared with the
     * versions read back after the module restarts. virtuellProgress treats all three wifi
     * versions being empty as no wifi step having run, and then finishes without resetting the
     * wifi module.
     */
    private String newVciVersion;
    private String newBtVersion;
    private String newWifiOSVersion;
    private String newWifiAppVersion;
    private String newWifiLibVersion;

    //服务器获取信息处理
    private FirmwareBean.DataBean.RecordsBean recordsBean;
    /**
     * True when getNetList accepted a server record; the upgrade click then downloads the server
     * package instead of using the bundled one.
     */
    private boolean useService;//是否使用服务器版本
    /**
     * Server version with everything up to its first "V" removed, e.g. "V2.10" becomes "2.10";
     * showUpdateInfo compares it against the bundled build version.
     */
    private String newVersion = "";
    private FirmwareDetailBean.DataBean.SoftConfigBean softConfigBean;
    /**
     * Stays false until the boot-mode dialog of entry mode 1 is confirmed; processMsg ignores
     * GetInfo replies before that.
     */
    private boolean startBootUpgrade;//是否开始进入BOOT模式
    private TextView tvTitle;
    private TextView tvVersion;
    private TextView tvVersion1;
    /**
     * isRequest is set once getNetList starts a request, after which further calls only log.
     * isRequestSuccess makes WHAT_READ_FIRMWARE skip the server request once any response has
     * arrived.
     */
    private boolean isRequest = false;//是否在请求数据
    private boolean isRequestSuccess = false;//是否请求数据成功
    /**
     * Device version that anomalyShowUpdateInfo shows when it offers the bundled package.
     */
    private String ownVersion = "0";//vci当前版本号
    private int isMainEnter = 0;//是否是主线页面传递过来的,1是自动升级
    private TextView tvVersionTips;//当前版本说明
    /**
     * The details row and its more icon react only when this is non-empty. setOtherExplainData
     * fills it from server data, and the bundled-package paths clear it.
     */
    private String mTextDescription = "";//更新内容的说明

    /**
     * Previous total of received bytes and the time of that reading, so getNetSpeed can turn two
     * readings into a rate.
     */
    private long mLastTotalDown = 0;
    private long lastTimeStampTotalDown = 0;
    private TextView tvStepTitle;
    private TextView tvStep1;
    private TextView tvStep2;
    /**
     * Start time of the wait for boot mode, with 0 meaning the wait has not started. It is cleared
     * on each upgrade click and when the 60-second limit fires.
     */
    private long checkBootTime = 0;
    //升级的步骤：0 固件，1 蓝牙，2 wifi os，3 wifi app，4 wifi lib
    private int upgradeStep = 0;
    private ConstraintLayout clLoading, clUpgrade, clDownload;//默认样式
    private TextView tvFirmwareName, tvFirmwareVersion, tvFirmwareVersionSize;
    /**
     * Set when the 3082 event triggers the exit, so that exitActivity posts 3333 only for that
     * kind of exit and then clears the flag.
     */
    private boolean is_click_forced_return = false;

    //读取固件信息超时
    private Runnable readFirmwareInfoRunnable = () -> {
        // Posted 1.5 seconds after each GetInfo request and removed only by a valid GetInfo reply.
        // Invalid or missing replies therefore lead to the retry logic in
        // WHAT_READ_FIRMWARE_INFO_TIMEOUT.
        mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE_INFO_TIMEOUT);
    };

    /**
     * Number of runs since the last readiness series started; it is reset whenever a new series
     * begins.
     */
    private int getIsReadyCounts = 0;
    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            getIsReadyCounts++;
            ULog.i("bcf", "FirmwareUpgradeActivity--getIsReadyCounts=" + getIsReadyCounts);
            // The limit is 20 during an upgrade and 10 otherwise. With 10, runs 1 to 9 each ask
            // again and run 10 times out. Counting the first query made when the series starts,
            // that is 10 queries, with the timeout about 100 seconds in. During an upgrade the
            // timeout comes at about 200 seconds.
            if (getIsReadyCounts < (isUpdating ? 20 : 10)) {
                //每隔10s检测一次，10次为100s即1分40秒后超时
                UpgradeManager.INSTANCE.isReadyMT7628();
                mHandler.postDelayed(myRunnable, 10000);
            } else {
                // A timeout is treated as no wifi support. While checking, this makes the built-in
                // package walk end before the wifi steps. While updating, the current wifi step is
                // failed and then skipped, or the upgrade fails if the module was being verified.
                ULog.i("bcf", "FirmwareUpgradeActivity--isReadyMT7628获取超时");
                //只要获取超时，就默认不支持
                UpgradeManager.vciInfoBean.isSupportedMT7628 = false;
                if (isUpdating) {
                    firmwareUpgradeFail("wifi升级，启动超时#3002");
                    if (isVerify) {
                        isVerify = false;
                        showUpdateError();
                    } else {
                        virtuellProgress();
                    }
                } else {
                    mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE);
                }
            }
        }
    };
    /**
     * Armed for 60 seconds after the main firmware checksum succeeds. A valid GetInfo reply at
     * step 0, while updating and out of boot entry, removes it, so it fires only when the device
     * never reports back after restarting.
     */
    Runnable stepOneConnRun = () -> {
        //超时未收到重连成功的消息，则默认升级失败
        firmwareUpgradeFail("固件升级，升级完成，重连失败，有可能已成功#1005");
        showUpdateError();
    };
    /**
     * True from entering boot mode until the main firmware checksum succeeds. While it is true,
     * GetInfo replies during an upgrade neither check versions nor advance steps. Entry mode 1
     * sets it at start.
     */
    private boolean openBoot = false;
    /**
     * Shared by the boot-mode wait and the packet transfer; when it fires, the handler ends the
     * attempt in showUpdateError.
     */
    Runnable timeOutRunable = () -> mHandler.sendEmptyMessage(WHAT_CHECK_BOOT_TIMEOUT);
    /**
     * Sends one CheckBootMode request, which the device answers as TYPE 11. Removing itself from
     * the handler also drops any other pending copy, so polls do not pile up.
     */
    Runnable readBootState = new Runnable() {
        @Override
        public void run() {
            ULog.w("bcf", "FirmwareUpgradeActivity--校验boot模式---readBootState--1");
            JSONObject bootJsonObject = new JSONObject();
            bootJsonObject.put("Firmware", "CheckBootMode");
            UpgradeManager.INSTANCE.sendMsg(bootJsonObject);
            mHandler.removeCallbacks(readBootState);
        }
    };
    /**
     * Counts disconnect dialogs built; setVciState builds the dialog only while this is 0 and
     * shows the same dialog again after that.
     */
    private int current = 0;

    /**
     * The Intent is built against the top activity but started from the given context;
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context launch it.
     */
    public static void startActivity(Context context, int mainEnter, String vciSn) {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), FirmwareUpgradeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MAIN_ENTER, mainEnter);
        intent.putExtra(VCI_SN, vciSn);
        context.startActivity(intent);
    }

    @Override
    protected void handleResultMessage(Message msg) {
        super.handleResultMessage(msg);
        switch (msg.what) {
            // Sent when capability probing ends or times out. It refreshes the displayed version
            // and queries the server only until one response has come back.
            case WHAT_READ_FIRMWARE://读取到固件信息
                showLocalVersionData();
                ULog.w("bcf", "FirmwareUpgradeActivity----isRequestSuccess=" + isRequestSuccess);
                if (!isRequestSuccess) {
                    getNetList();
                }
                break;
            // With no server data, entry mode 1 and the default mode show the latest-version view
            // with the device version, and entry mode 2 offers the bundled package.
            case WHAT_NET_NODATA:
                ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_NODATA---isMainEnter=" + isMainEnter);
                if (isMainEnter == 1) {
                    softConfigBean = new FirmwareDetailBean.DataBean.SoftConfigBean();
                    softConfigBean.setVersionNo(mFwVersion);
                    ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_NODATA---mFwVersion=" + mFwVersion);
                    noUpdateshow();
                } else if (isMainEnter == 2) {
                    anomalyShowUpdateInfo();
                } else {
                    if (softConfigBean == null) {
                        softConfigBean = new FirmwareDetailBean.DataBean.SoftConfigBean();
                    }
                    ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_NODATA---mFwVersion=" + mFwVersion);
                    softConfigBean.setVersionNo(mFwVersion);
                    noUpdateshow();
                }
                break;
            // On a network error, entry mode 1 falls back to the bundled package and shows that
            // package's own version and file size. Entry mode 2 goes through
            // anomalyShowUpdateInfo, and the other modes show the retry screen.
            case WHAT_NET_ERROR:
                ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_ERROR---isMainEnter=" + isMainEnter);
                if (isMainEnter == 1) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_ERROR---mFwVersion=" + mFwVersion);
                    try {
                        VCIUtils.fileIsExist((code, filePath) -> {
                            if (code == 0) {
                                if (softConfigBean == null) {
                                    softConfigBean = new FirmwareDetailBean.DataBean.SoftConfigBean();
                                }
                                BinDao mBinDao = null;
                                try {
                                    mBinDao = VCIUtils.readOriginal2Hex(filePath);
                                } catch (IOException e) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity--升级校验失败==" + e.getMessage());
                                }
                                ULog.e("bcf", "FirmwareUpgradeActivity--固件信息--mBinDao: " + mBinDao);
                                String ownVersion = mBinDao.binVersion;
                                // Keeps what follows the first "V", e.g. "V2.10" gives "2.10";
                                // with no "V", indexOf returns -1 and the whole string is kept.
                                ownVersion = ownVersion.substring(ownVersion.indexOf("V") + 1);
                                softConfigBean.setVersionNo(ownVersion);
                                ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_ERROR---ownVersion=" + ownVersion + "--mFwVersion=" + mFwVersion);
                                mTextDescription = "";
                                if (recordsBean == null) {
                                    recordsBean = new FirmwareBean.DataBean.RecordsBean();

                                }
                                recordsBean.setSoftName(getString(R.string.firmware_upgrade_package));
                                // Size of the bundled file, formatted by FileSizeUtil; the MB
                                // suffix is added where the size is shown.
                                String FormetFileSize = String.valueOf(FileSizeUtil.FormetFileSize(FileSizeUtil.getFilesSize(filePath.getPath()), 3));
                                recordsBean.setRenewSoftPackageNotUnZipSize(FormetFileSize);
                                showUpdateInfo();
                            } else {
                                showDataError();
                            }
                        });
                    } catch (Exception e) {
                        ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_ERROR-=" + e.getMessage());
                    }
                } else if (isMainEnter == 2) {
                    anomalyShowUpdateInfo();
                } else {
                    if (softConfigBean == null) {
                        softConfigBean = new FirmwareDetailBean.DataBean.SoftConfigBean();
                    }
                    ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_ERROR---mFwVersion=" + mFwVersion);
                    softConfigBean.setVersionNo(mFwVersion);
                    showDataError();
                }

                break;
            // Raised by timeOutRunable, by a failed packet write and by the 60-second boot wait;
            // every one of these paths ends on the retry screen.
            case WHAT_CHECK_BOOT_TIMEOUT:
                ULog.w("bcf", "FirmwareUpgradeActivity--校验boot模式超时");
                showUpdateError();
                break;
            case WHAT_READ_FIRMWARE_INFO_TIMEOUT:
                ULog.w("bcf", "FirmwareUpgradeActivity--读取固件信息失败--readFirmwareCount=" + readFirmwareCount);
                // Resends GetInfo until the count reaches 3, as traced at readFirmwareCount.
                if (readFirmwareCount > 2) {
                    showUpdateError();
                } else {
                    readFirmwareCount++;
                    readFirmwareInfo();
                }
                break;
            // Step 0 waits for the device to restart and report its version, with stepOneConnRun
            // bounding the wait. Steps 2 and 3 move straight on to the next wifi part, and step 4
            // resets the wifi module, whose reply 11126 starts the version read-back. Step 1 never
            // arrives here, because the Bluetooth transfer runs through its own libraries.
            case WHAT_CHECKSUM_SUCCESS:
                FirmwareUpdatingDialog dialog = mUpdatingDialog;
                if (dialog != null) {
                    dialog.setProgress(99);
                }
                firmwareUpgradeSuccess();
                if (upgradeStep == 0) {
                    //固件升级成功，等待回连
                    ULog.w("bcf", "FirmwareUpgradeActivity--vci升级成功，等待回连成功执行下一步");
                    mHandler.postDelayed(stepOneConnRun, 60000);
                } else if (upgradeStep == 2) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--wifi os升级成功，执行wifi app升级");
                    upgradeStep++;
                    startUpgrade(upgradeStep);
                } else if (upgradeStep == 3) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--wifi app升级成功，执行wifi lib升级");
                    upgradeStep++;
                    startUpgrade(upgradeStep);
                } else if (upgradeStep == 4) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--wifi lib升级成功，设置wifi模组复位，校验版本号是否匹配");
                    wifiReset();
                }
                break;
        }
    }

    @Override
    protected void init() {
        if (LoginTypeToolKt.isArtiDiag800() || LoginTypeToolKt.isArtiDiag500() || LoginTypeToolKt.isDorritroOne()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(winParams);
        }
        if (LoginTypeToolKt.isDorritroOne() || LoginTypeToolKt.isUltraDiag()) {
            setTheme(R.style.Theme_ArtiDiag900);
        }
        setContentView(R.layout.lib_activity_firmware_upgrade);
        UpgradeManager.INSTANCE.sendDiagLog();
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    @Override
    protected void initView() {
        super.initView();
        clLoading = findViewById(R.id.cl_loading);
        clUpgrade = findViewById(R.id.cl_upgrade);
        tvTitle = findViewById(R.id.tv_title);
        pbNet = findViewById(R.id.pb_net);
        tvVersion = findViewById(R.id.tv_version_no);
        tvVersion1 = findViewById(R.id.tv_version_no1);
        tvVersionTips = findViewById(R.id.tv_version_tips);
        tvStepTitle = findViewById(R.id.tv_firmware_step);
        tvStep1 = findViewById(R.id.tv_firmware_step1);
        tvStep2 = findViewById(R.id.tv_firmware_step2);
        btnRetry = findViewById(R.id.btn_retry);//重试按钮
        btnUpgrade = findViewById(R.id.btn_upgrade);//升级按钮
        tvFirmwareName = findViewById(R.id.tv_firmware_name);
        tvFirmwareVersion = findViewById(R.id.tv_firmware_version);
        tvFirmwareVersionSize = findViewById(R.id.tv_firmware_version_size);
        ivMore = findViewById(R.id.iv_more);//显示更多图标
        tv_loading_speed = findViewById(R.id.tv_loading_speed);
        tv_progress = findViewById(R.id.tv_progress);
        tv_download_tips = findViewById(R.id.tv_download_tips);
        pb_loading = findViewById(R.id.pb_loading);
        clDownload = findViewById(R.id.cl_download);
        iv_upgrade1 = findViewById(R.id.iv_upgrade1);
        tv_fail_tip_feed = findViewById(R.id.tv_fail_tip_feed);
        tv_fail_tip_more = findViewById(R.id.tv_fail_tip_more);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cl_firmware_details).setOnClickListener(this);
        btnUpgrade.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
    }

    /**
     * In entry mode 2, leaving is refused while no upgrade has succeeded, the battery reads 10 or
     * more, and the last Bluetooth state is missing or connected. For example, a battery reading
     * of 8 lets the user leave. In the other modes, only an upgrade in progress refuses.
     * Exceptions are logged and swallowed.
     */
    private void exitActivity() {
        try {
            if (isMainEnter == 2) {
                if (!vciUpdateSuccess && UpdateHttpUtils.getBattery(FirmwareUpgradeActivity.this) >= 10) {
                    if (vciStateBean == null || vciStateBean.getBluetooth() != 1 || vciStateBean.isConnect()) {
                        TToast.shortToast(mContext, R.string.firmware_version_low);
                        return;
                    }
                }
                if (is_click_forced_return) {
                    //告知主线，是手动返回
                    EventBus.getDefault().post(new FirmwareConstants(3333));
                    is_click_forced_return = false;
                }
                finish();
            } else {
                if (isUpdating) {
                    TToast.shortToast(mContext, getString(R.string.updating_no_out_tips, getString(R.string.func_firmware)));
                } else {
                    if (is_click_forced_return) {
                        EventBus.getDefault().post(new FirmwareConstants(3333));
                        is_click_forced_return = false;
                    }
                    finish();
                }
            }
        } catch (Exception e) {
            ULog.w("bcf", "FirmwareUpgradeActivity--exitActivity异常");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FirmwareConstants myEvent) {
        if (myEvent.getWhat() == 3082) {
            ULog.w("bcf", "FirmwareUpgradeActivity--点击Home");
            is_click_forced_return = true;
            exitActivity();
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // The entry mode comes from the intent and defaults to 0. mFwVersion starts from the
        // shared VCI info, so a version can be shown before the device replies.
        isMainEnter = getIntent().getIntExtra(MAIN_ENTER, 0);
        mFwVersion = UpgradeManager.vciInfoBean.fwVersion;
        showLocalVersionData();
        ULog.w("bcf", "FirmwareUpgradeActivity------isMainEnter=" + isMainEnter);
        // Entry mode 1 asks the user to confirm boot mode first. Firmware info is read only after
        // confirming, and processMsg ignores GetInfo replies before that.
        if (isMainEnter == 1) {
            //需要进入Boot模式
            openBoot = true;
            vciClassicDialog = new VciClassicDialog(this);
            vciClassicDialog.setMessage(getString(R.string.the_boot_model));
            vciClassicDialog.setRightListener(R.string.app_confirm, view -> {
                vciClassicDialog.dismiss();
                startBootUpgrade = true;//说明已经进入Boot模式了
                lmsLoadDialog.show();
                readFirmwareInfo();
            });
            vciClassicDialog.show();
        } else if (isMainEnter == 3) {
            retryUpgrading();
        } else {
            // Entry mode 2 turns the system property on at start; showUpdateError leaves it on in
            // this mode.
            if (isMainEnter == 2) {
                UpgradeManager.INSTANCE.setSystemProperties(true);
            }
            if (UpgradeManager.INSTANCE.getConnectDevice().isVCIConnectDevice()) {
                ULog.w("bcf", "FirmwareUpgradeActivity--showLocalVersionData");
                readFirmwareInfo();
            } else {
                // Without a connected device, only entry mode 2 prompts to connect and shows the
                // bundled package; the other modes stay on the loading view.
                if (isMainEnter == 2) {
                    showPopDialog(1);
                    anomalyShowUpdateInfo();
                }
            }
        }
    }

    /**
     * Offers the bundled package without device or server data. If the package file exists, it
     * shows the package size and ownVersion; otherwise it shows the latest-version view with
     * mFwVersion.
     */
    private void anomalyShowUpdateInfo() {
        ULog.w("bcf", "FirmwareUpgradeActivity--升级结果==" + vciUpdateSuccess);
        if (vciUpdateSuccess) {
            return;
        }
        if (softConfigBean == null) {
            softConfigBean = new FirmwareDetailBean.DataBean.SoftConfigBean();
        }
        softConfigBean.setVersionNo(ownVersion);
        ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_ERROR---ownVersion=" + ownVersion + "--mFwVersion=" + mFwVersion);
        mTextDescription = "";
        if (recordsBean == null) {
            recordsBean = new FirmwareBean.DataBean.RecordsBean();

        }
        recordsBean.setSoftName(getString(R.string.firmware_upgrade_package));
        VCIUtils.fileIsExist((code, filePath) -> {
            if (code == 0) {
                String FormetFileSize = String.valueOf(FileSizeUtil.FormetFileSize(FileSizeUtil.getFilesSize(filePath.getPath()), 3));
                recordsBean.setRenewSoftPackageNotUnZipSize(FormetFileSize);
                showUpdateInfo();
            } else {
                softConfigBean.setVersionNo(mFwVersion);
                noUpdateshow();
            }
        });
    }

    //发送指令读取固件信息
    private void readFirmwareInfo() {
        // The timeout is armed before the request goes out, so a quick reply can still cancel it.
        // Each call arms one more copy, and a valid reply removes all of them.
        ULog.w("bcf", "FirmwareUpgradeActivity--readFirmwareInfo---读取固件信息--并且发送超时条件限制");
        try {
            mHandler.postDelayed(readFirmwareInfoRunnable, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", "GetInfo");
        UpgradeManager.INSTANCE.sendMsg(jsonObject);
    }

    //请求网络数据
    private void getNetList() {
        // When offline, it goes straight to checking the bundled packages from step 0. Codes 1 and
        // 3 take the server record and show its offer. Any other code falls back to the bundled
        // packages and clears the new-firmware flag.
        try {
            ULog.w("bcf", "FirmwareUpgradeActivity--请求固件信息");
            if (!NetworkUtil.isConnected(FirmwareUpgradeActivity.this)) {
                pbNet.setVisibility(View.GONE);
                dealBuildVciFile(0);
                return;
            }
            if (isRequest) {
                ULog.w("bcf", "FirmwareUpgradeActivity--正在请求");
            } else {
                ULog.w("bcf", "FirmwareUpgradeActivity--升级结果==" + vciUpdateSuccess);
                if (vciUpdateSuccess) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--升级成功停止获取");
                    return;
                }
                isRequest = true;
                // The callback sets isRequestSuccess for every code, so WHAT_READ_FIRMWARE stops
                // asking the server after the first answer, whatever that answer was.
                UpdateHttpUtils.getVCISoft((code, recordsBean) -> {
                    isRequestSuccess = true;
                    this.recordsBean = recordsBean;

                    if (code == 1 || code == 3) {
                        pbNet.setVisibility(View.GONE);
                        //多个版本取最大版本数据
                        //服务器数据返回判断
                        ULog.w("bcf", "FirmwareUpgradeActivity--getVCISoft,使用服务器文件");
                        useService = true;
                        softConfigBean = this.recordsBean.getMaxVersionDetailResVO().getSoftConfig();
                        setOtherExplainData(this.recordsBean.getMaxVersionDetailResVO().getOtherExplain());
                        if (!TextUtils.isEmpty(softConfigBean.getVersionNo())) {
                            // newVersion is derived here only when the device version is known;
                            // showUpdateInfo derives it again from the record.
                            if (!TextUtils.isEmpty(mFwVersion)) {
                                newVersion = softConfigBean.getVersionNo().substring(softConfigBean.getVersionNo().indexOf("V") + 1);
                            }
                        }
                        showUpdateInfo();
                    } else {
                        ULog.w("bcf", "FirmwareUpgradeActivity--getVCISoft,使用内置文件");
                        useService = false;
                        dealBuildVciFile(0);
                        UpgradeManager.INSTANCE.showNewFirmware(false);
                    }
                });
            }
        } catch (Exception e) {
            ULog.e("bcf", "FirmwareUpgradeActivity--error==" + e.getMessage());
        }
    }

    //展示更新提示
    private void showUpdateInfo() {
        // Runs on the UI thread, because its callers include background file and network
        // callbacks. With no server record, the bundled package is shown. With a record, the
        // bundled package is still shown when compareVersions(bundled, server) is true, the same
        // form of test that elsewhere decides a package should replace the installed version. The
        // server record is shown only in the other case.
        runOnUiThread(() -> {
            try {
                ULog.w("bcf", "FirmwareUpgradeActivity--showUpdateInfo--vciUpdateSuccess=" + vciUpdateSuccess);
                ULog.w("bcf", "FirmwareUpgradeActivity--升级结果==" + vciUpdateSuccess);
                if (vciUpdateSuccess) {
                    return;
                }
                ULog.w("bcf", "FirmwareUpgradeActivity--升级--");
                // The page title shows only when the manager reports screen orientation 0.
                tvTitle.setVisibility(UpgradeManager.INSTANCE.getScreenOrientation() == 0 ? View.VISIBLE : View.GONE);
                clLoading.setVisibility(View.GONE);
                btnUpgrade.setVisibility(View.VISIBLE);
                clUpgrade.setVisibility(View.VISIBLE);
                tvStepTitle.setText(getString(R.string.firmware_update_step_title_new, getString(R.string.func_firmware)));
                tvStep1.setText(getString(R.string.firmware_update_steps1_new, "VCI"));
                tvStep2.setText(getString(R.string.firmware_update_steps2_new, getString(R.string.func_firmware)));

                String mFwVersion = VCIUtils.getBuildVersion();//当前app内置的版本
                if (recordsBean == null) {
                    mTextDescription = "";
                    tvFirmwareName.setText(getString(R.string.firmware_upgrade_package));
                    String FormetFileSize = String.valueOf(FileSizeUtil.FormetFileSize(FileSizeUtil.getFilesSize(UpgradeManager.INSTANCE.getPackagePath()), 3));
                    tvFirmwareVersionSize.setText(getString(R.string.vehicle_size) + "：" + FormetFileSize + "MB");
                    tvFirmwareVersion.setText(getString(R.string.versions) + mFwVersion);
                } else {
                    softConfigBean = recordsBean.getMaxVersionDetailResVO().getSoftConfig();
                    if (!TextUtils.isEmpty(softConfigBean.getVersionNo())) {
                        newVersion = softConfigBean.getVersionNo().substring(softConfigBean.getVersionNo().indexOf("V") + 1);
                    }

                    if (VersionUtils.compareVersions(mFwVersion, newVersion)) {
                        mTextDescription = "";
                        tvFirmwareName.setText(getString(R.string.firmware_upgrade_package));
                        String FormetFileSize = String.valueOf(FileSizeUtil.FormetFileSize(FileSizeUtil.getFilesSize(UpgradeManager.INSTANCE.getPackagePath()), 3));
                        tvFirmwareVersionSize.setText(getString(R.string.vehicle_size) + "：" + FormetFileSize + "MB");
                        tvFirmwareVersion.setText(getString(R.string.versions) + mFwVersion);
                    } else {
                        setOtherExplainData(this.recordsBean.getMaxVersionDetailResVO().getOtherExplain());
                        tvFirmwareName.setText(this.recordsBean.getSoftName());
                        tvFirmwareVersion.setText(getString(R.string.versions) + newVersion);
                        tvFirmwareVersionSize.setText(getString(R.string.vehicle_size) + "：" + this.recordsBean.getRenewSoftPackageNotUnZipSize() + "MB");
                    }
                }

                if (TextUtils.isEmpty(mTextDescription)) {
                    ivMore.setVisibility(View.INVISIBLE);
                } else {
                    ivMore.setVisibility(View.VISIBLE);
                }

                // Entry mode 1 starts the upgrade without waiting for the user by clicking the
                // button itself.
                if (isMainEnter == 1) {
                    lmsDialogDismiss();
                    btnUpgrade.performClick();
                }
            } catch (Exception e) {
                ULog.e("bcf", "FirmwareUpgradeActivity--error==" + e.getMessage());
            }
        });
    }

    //开始升级
    private void startUpgrade(int type) {
        // upgradeStep is set before the UI-thread work, so replies arriving meanwhile already see
        // the new step. Step 0 loads its package directly. Step 1 first asks for the module type;
        // reply 11119 leads to a version request, and the version reply 11113 calls loadBinFile.
        // Steps 2 to 4 wait 500 ms, then ask whether the wifi module is supported, which leads
        // through readiness and version replies to loadBinFile. A step whose function bit is off
        // is skipped through virtuellProgress, and types above 4 do nothing.
        try {
            //选择升级的类型
            upgradeStep = type;
            btnUpgrade.setVisibility(View.INVISIBLE);
            ULog.w("bcf", "FirmwareUpgradeActivity--开始升级startUpdate=" + type);
            runOnUiThread(() -> {
                btnUpgrade.setText(R.string.firmware_version_updating);
                isUpdating = true;
                //弹窗升级中
                if (type == 0) {
                    loadBinFile();
                } else if (type == 1) {
                    if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
                        // The title counts steps out of 5, so step 1 shows "(2/5)" and step 4
                        // shows "(5/5)".
                        mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating) + "(" + (type + 1) + "/5)");
                        mUpdatingDialog.setProgress(0);
                    }
                    ULog.w("bcf", "FirmwareUpgradeActivity--开始升级startUpdate--isSupportedBT=" + UpgradeManager.INSTANCE.getFunctionConfigMask(0));
                    if (UpgradeManager.INSTANCE.getFunctionConfigMask(0)) {
                        //获取当前连接的VCI蓝牙模组类型
                        UpgradeManager.INSTANCE.btType();
                    } else {
                        virtuellProgress();
                    }
                } else if (type == 2 || type == 3 || type == 4) {
                    mHandler.postDelayed(() -> {
                        if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
                            mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating) + "(" + (type + 1) + "/5)");
                            mUpdatingDialog.setProgress(1);
                        }
                        ULog.w("bcf", "FirmwareUpgradeActivity--开始升级startUpdate--isSupportedWifi=" + UpgradeManager.INSTANCE.getFunctionConfigMask(1));
                        if (UpgradeManager.INSTANCE.getFunctionConfigMask(1)) {
                            //判断当前连接的VCI是否支持wifi升级
                            UpgradeManager.INSTANCE.isSupportedMT7628();
                        } else {
                            virtuellProgress();
                        }
                    }, 500);
                }
            });
        } catch (Exception e) {
            ULog.e("bcf", "FirmwareUpgradeActivity--error==" + e.getMessage());
        }
    }

    //固件升级成功
    private void showUpdateSuccess() {
        // Runs on the UI thread. It saves the main firmware version recorded when step 0 started,
        // posts the connection flag, opens the success page and closes this one. requireNonNull
        // throws if the manager has no connect device.
        runOnUiThread(() -> {
            isUpgrade = false;
            vciUpdateSuccess = true;
            UpgradeManager.INSTANCE.setSystemProperties(false);
            if (!TextUtils.isEmpty(newVciVersion)) {
                ULog.w("bcf", "FirmwareUpgradeActivity--升级成功固件版本=" + newVciVersion);
                UpgradeManager.INSTANCE.saveFwVersion(newVciVersion);
            }
            EventBus.getDefault().post(Objects.requireNonNull(UpgradeManager.INSTANCE.getConnectDevice()).isBTBlueConnectDevice());
            UpgradeManager.INSTANCE.showNewFirmware(false);
            Intent intent1 = new Intent(FirmwareUpgradeActivity.this, FirmwareUpgradeSuccessActivity.class);
            startActivity(intent1);
            finish();
        });
    }

    private void showUpdateError() {
        // Does nothing after a success. Otherwise it clears the upgrading flags, restores the page
        // with a retry button and drops the progress dialog. Nulling mUpdatingDialog makes the
        // next showUpdatingPopDialog build a fresh dialog titled "(1/5)".
        runOnUiThread(() -> {
            ULog.w("bcf", "FirmwareUpgradeActivity--升级结果==" + vciUpdateSuccess);
            if (vciUpdateSuccess) {
                return;
            }
            if (isMainEnter != 2) {
                UpgradeManager.INSTANCE.setSystemProperties(false);
            }
            isUpdating = false;
            isUpgrade = false;
            TToast.shortToast(mContext, R.string.ble_update_fail);
            clLoading.setVisibility(View.GONE);
            clUpgrade.setVisibility(View.VISIBLE);
            btnUpgrade.setVisibility(View.VISIBLE);
            btnUpgrade.setText(R.string.firmware_update_retry);
            btnUpgrade.setEnabled(true);
            iv_upgrade1.setImageResource(R.mipmap.upgrade_pic_firmware_faild);
            FirmwareUpdatingDialog dialog = mUpdatingDialog;
            if (dialog != null) {
                dialog.dismiss();
                mUpdatingDialog = null;
            }
        });
    }

    //无需升级，提示当前VCI无需升级
    private void noUpdateshow() {
        // Ends the check with the latest-version tip and clears the new-firmware flag; it is where
        // the bundled-package walk ends when nothing needs installing.
        runOnUiThread(() -> {
            pbNet.setVisibility(View.GONE);
            isUpdating = false;
            ULog.w("bcf", "FirmwareUpgradeActivity--当前vci不需要升级--");
            UpgradeManager.INSTANCE.showNewFirmware(false);
            tvTitle.setVisibility(View.VISIBLE);
            clLoading.setVisibility(View.VISIBLE);
            clUpgrade.setVisibility(View.GONE);
            tvVersionTips.setText(R.string.firmware_lastest_version_tip);
        });
    }

    //网络数据错误或者服务器返回数据错误，显示错误信息
    private void showDataError() {
        // Shows the retry button and the checking-error tip; tapping retry resets the page and
        // sends GetInfo again.
        runOnUiThread(() -> {
            isUpdating = false;
            pbNet.setVisibility(View.GONE);
            clLoading.setVisibility(View.VISIBLE);
            clUpgrade.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
            tvVersionTips.setText(R.string.firmware_checking_error_tips);
        });
    }

    /**
     * 显示当前设备上的版本号
     */
    private void showLocalVersionData() {
        // Shows the text from the last "V" on, so "V1.05" stays "V1.05"; when mFwVersion is empty
        // it shows "V1.00".
        runOnUiThread(() -> {
            String localVersion;
            if (!StringUtils.isEmpty(mFwVersion)) {
                localVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V"));
            } else {
                localVersion = "V1.00";
            }
            ULog.w("bcf", "FirmwareUpgradeActivity--localVersion--" + localVersion);
            tvVersion.setText(getString(R.string.setting_firmware_update_version) + localVersion);
            tvVersion1.setText(getString(R.string.setting_firmware_update_version) + localVersion);
        });
    }

    //重试获取数据
    private void retryVersion() {
        // Puts the page back into the checking state before onClick sends GetInfo again.
        tvTitle.setVisibility(View.VISIBLE);
        clLoading.setVisibility(View.VISIBLE);
        clUpgrade.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        pbNet.setVisibility(View.VISIBLE);
        tvVersionTips.setText(R.string.firmware_checking_upgrading);
    }

    private void setOtherExplainData(List<FirmwareDetailBean.DataBean.OtherExplainBean> list) {
        // Takes the first entry whose value type is 3. A null list clears the description, while a
        // list without such an entry leaves the earlier description in place.
        if (list != null) {
            //取第一个类型为3的说明
            for (int i = 0; i < list.size(); i++) {
                FirmwareDetailBean.DataBean.OtherExplainBean bean = list.get(i);
                if (bean.getValueType() == 3) {
                    mTextDescription = bean.getTextDescription();
                    return;
                }
            }
        } else {
            mTextDescription = "";
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {//返回
            exitActivity();
        } else if (id == R.id.cl_firmware_details) {//显示升级内容弹窗
            if (TextUtils.isEmpty(mTextDescription)) {
                ULog.w("bcf", "FirmwareUpgradeActivity--更新内容为空不弹框");
                return;
            }
            // The dialog is built once, with the version and description current at the first tap;
            // later taps reuse it unchanged.
            if (upgradeDescriptionDialog == null) {
                upgradeDescriptionDialog = new UpgradeDescriptionDialog(this);
                upgradeDescriptionDialog.setContent(softConfigBean.getVersionNo(), mTextDescription);
            }
            upgradeDescriptionDialog.show();
        } else if (id == R.id.btn_retry) {//重新获取版本
            retryVersion();
            readFirmwareInfo();
        } else if (id == R.id.btn_upgrade) {//开始升级
            if (!UpgradeManager.INSTANCE.getConnectDevice().isVCIConnectDevice()) {
                showPopDialog(1);
                return;
            }

            if (UpdateHttpUtils.getBattery(FirmwareUpgradeActivity.this) < 10) {
                TToast.shortToast(FirmwareUpgradeActivity.this, R.string.low_battery_warning);
                return;
            }

            // Releasing the earlier BLEDFUManager makes the Bluetooth step build a new one when it
            // scans for the module.
            if (null != bleDFUManager) {
                bleDFUManager.releaseOTA();
                bleDFUManager.releaseBLE();
                bleDFUManager = null;
            }

            nowProgress = 0;//当前进度
            // Records the click as an analytics event carrying the user id.
            clickFirmwareUpgrade();
            //升级过程中不能息屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            ULog.w("bcf", "FirmwareUpgradeActivity--固件升级");
            checkBootTime = 0;
            startLog();
            isUpdating = true;
            UpgradeManager.INSTANCE.setSystemProperties(true);
            //可以升级则去下载
            if (useService) {
                ULog.w("bcf", "FirmwareUpgradeActivity--使用服务器版本，校验下载");
                checkDownStaues();
            } else {
                ULog.w("bcf", "FirmwareUpgradeActivity--使用内置包，校验内置包文件");
                // The bundled package is used if step 0's file exists; otherwise the package is
                // downloaded, which goes through the network checks in checkDownStaues.
                VCIUtils.fileIsExist(0, (code, filePath, isType) -> {
                    ULog.w("bcf", "FirmwareUpgradeActivity--升级--code=" + code + "--newVersion=" + newVersion + "--ownVersion=" + ownVersion);
                    if (code == 0) {
                        startUpgrade(0);
                    } else {
                        checkDownStaues();
                    }
                });
            }
        }
    }

    /**
     * 检查下载状态
     */
    private void checkDownStaues() {
        // Offline ends the attempt on the error screen. On wifi (the log says wifi or ethernet)
        // the download starts at once. On a mobile network the user must confirm first, and
        // cancelling clears isUpdating and, outside entry mode 2, the system property.
        if (!NetworkUtil.isConnected(FirmwareUpgradeActivity.this)) {
            showUpdateError();
            TToast.shortToast(FirmwareUpgradeActivity.this, com.dorritro.lms.sdk.R.string.lms_setting_http_error);
            return;
        }

        if (NetworkUtil.isWifiConnected(mContext)) {
            ULog.w("bcf", "FirmwareUpgradeActivity--wifi--或者以太网");
            startFirmvareDownloadService();

        } else {
            ULog.w("bcf", "FirmwareUpgradeActivity--移动网络");
            vciClassicDialog = new VciClassicDialog(this);
            vciClassicDialog.setMessage(getString(R.string.firmware_update_tip));
            vciClassicDialog.setLeftListener(R.string.app_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vciClassicDialog.dismiss();
                    isUpdating = false;
                    if (isMainEnter != 2) {
                        UpgradeManager.INSTANCE.setSystemProperties(false);
                    }
                }
            });
            vciClassicDialog.setRightListener(R.string.app_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vciClassicDialog.dismiss();
                    startFirmvareDownloadService();
                }
            });
            vciClassicDialog.show();
        }
    }

    /**
     * 开始下载服务
     */
    private void startFirmvareDownloadService() {
        // The current package is copied to the backup path before it is deleted, so the failure
        // event -100 can copy it back. The service receives the server record and reports progress
        // back as RecordsBean events.
        FileUtils.delete(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.FIRMWARE_PATH_BACK));
        FileUtils.copy(UpgradeManager.INSTANCE.getPackagePath(), UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.FIRMWARE_PATH_BACK));
        FileUtils.delete(UpgradeManager.INSTANCE.getPackagePath());
        Intent intent = new Intent(mContext, FirmwareDownloadService.class);
        intent.setAction("FirmwareDownloadService");
        intent.putExtra("bean", recordsBean);
        mContext.startService(intent);

        btnUpgrade.setVisibility(View.INVISIBLE);
        clLoading.setVisibility(View.GONE);
        clDownload.setVisibility(View.VISIBLE);
        tv_download_tips.setText(R.string.firmware_downloading);
        tv_progress.setText("0%");
        pb_loading.setProgress(0);
    }

    /**
     * 显示需要进行操作的弹窗
     */
    private void showPopDialog(int type) {
        // Only type 1 is handled; it offers to connect the VCI through the manager.
        if (type == 1) {
            vciClassicDialog = new VciClassicDialog(this);
            vciClassicDialog.setMessage(getString(R.string.Bluteooth_upgrade));
            vciClassicDialog.setLeftListener(R.string.app_cancel, null);
            vciClassicDialog.setRightListener(R.string.to_connect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vciClassicDialog.dismiss();
                    UpgradeManager.INSTANCE.connectVci();
                }
            });
            vciClassicDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FirmwareBean.DataBean.RecordsBean recordsBean) {
        ULog.w("bcf", "FirmwareUpgradeActivity--bcf--Step =" + recordsBean.getStep());
        int step = recordsBean.getStep();
        if (this.recordsBean != null) {
            this.recordsBean.setStep(step);
        }
        if (step == 0) {
            Drawable nav_up = ContextCompat.getDrawable(this, R.mipmap.upgrade_icon_download);
            tv_download_tips.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
            tv_download_tips.setText(R.string.firmware_downloading);
            tv_loading_speed.setText(getNetSpeed());
            // The 100L literal keeps the multiplication in long arithmetic; for example, 3,000,000
            // of 12,000,000 bytes gives 25.
            int progress = (int) (recordsBean.getCurrent() * 100L / recordsBean.getTotal());
            pb_loading.setProgress(progress);
            tv_progress.setText(progress + "%");
        } else if (step == 1) {
            Drawable nav_up = ContextCompat.getDrawable(this, R.mipmap.upgrade_icon_unzip);
            tv_download_tips.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
            tv_download_tips.setText(R.string.firmware_unziping);
            pb_loading.setProgress(100);
            tv_progress.setText("100%");
            tv_loading_speed.setText("");
        } else if (step == 2) {
            //下载成功
            btnUpgrade.setVisibility(View.VISIBLE);
            btnUpgrade.setEnabled(false);
            clDownload.setVisibility(View.GONE);
            recordsBean.setStep(3);
            ULog.w("bcf", "FirmwareUpgradeActivity--固件下载成功--" + GsonUtils.toJson(recordsBean));
            startUpgrade(0);
        } else if (step == -100) {
            //失败
            FileUtils.copy(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.FIRMWARE_PATH_BACK), UpgradeManager.INSTANCE.getPackagePath());
            isUpdating = false;
            UpgradeManager.INSTANCE.setSystemProperties(false);
            btnUpgrade.setVisibility(View.VISIBLE);
            clDownload.setVisibility(View.GONE);
            btnUpgrade.setEnabled(true);
            iv_upgrade1.setImageResource(R.mipmap.upgrade_pic_firmware_faild);
            btnUpgrade.setText(R.string.firmware_update_retry);
            pb_loading.setProgress(0);
            tv_progress.setText("0%");
            tv_loading_speed.setText("");
        }
    }

    /*加载当前步骤的升级文件并校验版本*/
    private void loadBinFile() {
        // Runs on a worker thread. For step 0 it compares the package version with the device
        // version, checks the package head against the device type, records the target version and
        // builds the packets. Steps 1 to 4 read their version from the package's ini file. A step
        // with nothing to do, or with no file, is skipped through virtuellProgress.
        geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
            @Override
            public void run() {
                VCIUtils.fileIsExist(upgradeStep, (code, filePath, isType) -> {
                    if (code == 0) {
                        try {
                            if (upgradeStep == 0) {
                                mBinDao = VCIUtils.readOriginal2Hex(filePath);
                                String mDataString = mBinDao.binVersion;
                                mDataString = mDataString.substring(mDataString.indexOf("V") + 1);
                                String mFwVersion = UpgradeManager.vciInfoBean.fwVersion;
                                mFwVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V") + 1);
                                // The back door and entry mode 1 skip the version test, so the
                                // package is installed even when it is not newer.
                                if (!UpgradeManager.INSTANCE.isBackDoor() && isMainEnter != 1 && !VersionUtils.compareVersions(mDataString, mFwVersion)) {
                                    ULog.d("bcf", "FirmwareUpgradeActivity--VCI不需要进行升级\n");
                                    firmwareVerificationFail(mFwVersion, mDataString, filePath.length());
                                    virtuellProgress();
                                } else {
                                    // A package for another device type fails the whole upgrade
                                    // rather than skipping the step.
                                    if (!mBinDao.binHead.equals(VCIUtils.getDeviceType(mFwDeviceType))) {
                                        ULog.d("bcf", "FirmwareUpgradeActivity--固件与VCI类型不匹配，无法进行升级\n");
                                        //当前升级包与连接的设备类型不一致，无法进行升级
                                        firmwareVerificationFail(mFwVersion, mDataString, filePath.length());
                                        showUpdateError();
                                        return;
                                    }
                                    // The GetInfo reply after the restart must equal this string
                                    // exactly for step 0 to pass.
                                    newVciVersion = mDataString;
                                    startFirmwareUpgrade(mFwVersion, mDataString);
                                    ULog.d("bcf", "FirmwareUpgradeActivity--mBinDao: " + mBinDao);
                                    loadBinArray();
                                }
                            } else {
                                // Device version for this step, with everything up to its last "V"
                                // removed when it contains one.
                                String version = UpdateHttpUtils.getVersionForType(upgradeStep);
                                if (version.contains("V")) {
                                    version = version.substring(version.lastIndexOf("V") + 1);
                                }
                                String firmwareVer = VCIUtils.getDataInBuildIni(filePath.getName(), "firmwarever");
                                ULog.w("bcf", "FirmwareUpgradeActivity--固件信息----ini文件--firmwarever=" + firmwareVer);
                                // The ini value is cut at "//", every "V" is removed and the
                                // result is trimmed, so "V1.2.3 // note" becomes "1.2.3".
                                if (!TextUtils.isEmpty(firmwareVer)) {
                                    //截取版本号
                                    firmwareVer = firmwareVer.split("//")[0].replace("V", "").trim();
                                    ULog.w("bcf", "FirmwareUpgradeActivity--固件信息--当前连接VCI版本=" + version + "--项目自带固件版本=" + firmwareVer + "--backdoor_firmware_not_comparing_versions==" + UpgradeManager.INSTANCE.isBackDoor());
                                    if (UpgradeManager.INSTANCE.isBackDoor() || VersionUtils.compareVersions(firmwareVer, version)) {
                                        startFirmwareUpgrade(version, firmwareVer);
                                        //升级蓝牙
                                        if (upgradeStep == 1) {
                                            newBtVersion = firmwareVer;
                                            // Module type 0 goes to initZytd and any other type to
                                            // initGattDfu. Posting to mHandler moves the Bluetooth
                                            // setup off this worker thread.
                                            if (UpgradeManager.vciInfoBean.btType == 0) {
                                                //中易腾达
                                                mHandler.postDelayed(() -> initZytd(), 100);
                                            } else {
                                                //高盛达
                                                mHandler.postDelayed(() -> initGattDfu(), 100);
                                            }
                                        } else {
                                            //升级wifi
                                            if (upgradeStep == 2) {
                                                newWifiOSVersion = firmwareVer;
                                            } else if (upgradeStep == 3) {
                                                newWifiAppVersion = firmwareVer;
                                            } else {
                                                newWifiLibVersion = firmwareVer;
                                            }
                                            // The wifi parts are read like the main firmware and
                                            // sent in the same packet form, with the step's Type
                                            // added.
                                            mBinDao = VCIUtils.readOriginal2Hex(filePath);
                                            ULog.d("bcf", "FirmwareUpgradeActivity--mBinDao: " + mBinDao);
                                            loadBinArray();
                                        }
                                    } else {
                                        //不需要升级
                                        firmwareVerificationFail(version, firmwareVer, filePath.length());
                                        virtuellProgress();
                                    }
                                } else {
                                    //没有版本信息，跳过当前步骤
                                    virtuellProgress();
                                }
                            }
                        } catch (IOException e) {
                            ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
                        }
                    } else {
                        // A missing file for the step counts as nothing to install.
                        virtuellProgress();
                    }
                });
            }
        }, ThreadType.NORMAL_THREAD);
    }

    /**
     * @param isType 0 固件升级，1 蓝牙升级，2 wifi os升级，3 wifi app升级，4 wifi lib升级
     */
    private void dealBuildVciFile(int isType) {
        // Walks the bundled packages one type after another. The first package that needs
        // installing ends the walk with showUpdateInfo; running out of types, or lacking wifi
        // support, ends it with noUpdateshow. Type 1 is skipped when Bluetooth is unsupported.
        if (isType == 0) {
            ULog.w("bcf", "FirmwareUpgradeActivity--dealBuildVciFile=VCI版本校验");
        } else if (isType == 1) {
            ULog.w("bcf", "FirmwareUpgradeActivity--dealBuildVciFile=蓝牙版本校验");
            if (!UpgradeManager.vciInfoBean.isSupportedBT) {
                ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI不支持蓝牙升级");
                dealBuildVciFile(2);
                return;
            }
        } else {
            if (isType == 2) {
                ULog.w("bcf", "FirmwareUpgradeActivity--dealBuildVciFile=wifi os");
            } else if (isType == 3) {
                ULog.w("bcf", "FirmwareUpgradeActivity--dealBuildVciFile=wifi app");
            } else {
                ULog.w("bcf", "FirmwareUpgradeActivity--dealBuildVciFile=wifi lib");
            }
            // Both flags must be true. The readiness timeout clears isSupportedMT7628, so a wifi
            // module that never reports ready ends the walk here.
            if (!UpgradeManager.vciInfoBean.isSupportedWifi || !UpgradeManager.vciInfoBean.isSupportedMT7628) {
                ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI不支持wifi升级");
                noUpdateshow();
                return;
            }
        }

        // Callback code 0 means the file is present and -1 that it is missing, in which case the
        // walk moves on. Code -2 shows the offer anyway, and any other code stops the walk without
        // changing the page.
        VCIUtils.fileIsExist(isType, (code, filePath, type) -> {
            try {
                if (code == 0) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--固件信息----bin文件名称=" + filePath.getName() + "--filePath=" + filePath.getPath());
                    // Type 0 is the main firmware; its version and head are read from the binary
                    // itself rather than from an ini file.
                    if (type == 0) {
                        String mFwVersion = UpgradeManager.vciInfoBean.fwVersion;
                        mFwVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V") + 1);
                        BinDao mBinDao = VCIUtils.readOriginal2Hex(filePath);
                        ULog.d("bcf", "FirmwareUpgradeActivity--固件信息--mBinDao: " + mBinDao);
                        // A head that does not match the device type skips the main firmware and
                        // continues with Bluetooth, instead of failing.
                        if (!mBinDao.binHead.equals(VCIUtils.getDeviceType(UpgradeManager.INSTANCE.getFwType()))) {
                            UpgradeManager.INSTANCE.showNewFirmware(false);
                            ULog.w("bcf", "FirmwareUpgradeActivity----bin文件类型校验失败，无法升级");
                            dealBuildVciFile(1);
                            return;
                        }
                        String mDataString = mBinDao.binVersion;
                        mDataString = mDataString.substring(mDataString.indexOf("V") + 1);
                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI版本=" + mFwVersion + "--项目自带固件版本=" + mDataString);
                        // Entry mode 1 offers the update whatever the versions are.
                        if (UpgradeManager.INSTANCE.isBackDoor() || VersionUtils.compareVersions(mDataString, mFwVersion) || isMainEnter == 1) {
                            ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI固件需要升级");
                            showUpdateInfo();
                        } else {
                            ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI固件不需要升级");
                            dealBuildVciFile(1);
                        }
                    } else {
                        // An empty device version for this type skips to the next type without
                        // reading the ini file, or ends the walk at type 4.
                        String version = UpdateHttpUtils.getVersionForType(type);
                        if (!StringUtils.isEmpty(version)) {
                            if (version.contains("V")) {
                                version = version.substring(version.lastIndexOf("V") + 1);
                            }
                            String firmwareVer = VCIUtils.getDataInBuildIni(filePath.getName(), "firmwarever");
                            ULog.w("bcf", "FirmwareUpgradeActivity--固件信息----ini文件--firmwarever=" + firmwareVer);
                            if (!TextUtils.isEmpty(firmwareVer)) {
                                //截取版本号
                                firmwareVer = firmwareVer.split("//")[0].replace("V", "").trim();
                                if (type == 1) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI蓝牙版本=" + version + "--项目自带蓝牙版本=" + firmwareVer);
                                } else if (type == 2) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi os版本=" + version + "--项目自带wifi os版本=" + firmwareVer);
                                } else if (type == 3) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi app版本=" + version + "--项目自带wifi app版本=" + firmwareVer);
                                } else {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi lib版本=" + version + "--项目自带wifi lib版本=" + firmwareVer);
                                }
                                // When compareVersions(package, device) is true the package is
                                // offered; otherwise the walk moves on, or ends at type 4.
                                if (VersionUtils.compareVersions(firmwareVer, version)) {
                                    if (type == 1) {
                                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI蓝牙需要升级");
                                    } else if (type == 2) {
                                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi os需要升级");
                                    } else if (type == 3) {
                                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi app需要升级");
                                    } else {
                                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi lib需要升级");
                                    }
                                    showUpdateInfo();
                                } else if (type < 4) {
                                    if (type == 1) {
                                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI蓝牙不需要升级");
                                    } else if (type == 2) {
                                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi os不需要升级");
                                    } else if (type == 3) {
                                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi app不需要升级");
                                    } else {
                                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi lib不需要升级");
                                    }
                                    dealBuildVciFile(type + 1);
                                } else {
                                    noUpdateshow();
                                }
                            } else if (type < 4) {
                                if (type == 1) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI蓝牙不需要升级");
                                } else if (type == 2) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi os不需要升级");
                                } else if (type == 3) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi app不需要升级");
                                } else {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi lib不需要升级");
                                }
                                dealBuildVciFile(type + 1);
                            } else {
                                noUpdateshow();
                            }
                        } else if (type < 4) {
                            dealBuildVciFile(type + 1);
                        } else {
                            noUpdateshow();
                        }
                    }
                } else {
                    if (code != -1) {
                        if (code == -2) {
                            ULog.e("bcf", "FirmwareUpgradeActivity--什么文件也没有");
                            showUpdateInfo();
                        }
                        return;
                    }
                    if (type < 4) {
                        dealBuildVciFile(type + 1);
                    } else {
                        noUpdateshow();
                    }
                }
            } catch (IOException e) {
                ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processMsg(Message message) {
        Bundle data = message.getData();
        // TYPE 9 carries the GetInfo answer as JSON in "Data".
        if (data.getInt("TYPE") == 9) {//收到版本号的相关信息，进行后续操作
            ULog.w("bcf", "FirmwareUpgradeActivity--isMainEnter==" + isMainEnter + "--startBootUpgrade=" + startBootUpgrade);
            if (isMainEnter == 1) {
                //尚未确认进入Boot模式
                if (!startBootUpgrade) {
                    return;
                }
            }
            // During read-back the reply only shows that the device is back. The connection
            // timeout stops and the Bluetooth version is requested for comparison.
            if (isVerify) {
                //版本号校验,暂停连接蓝牙的定时器
                stopScheduled();
                UpgradeManager.INSTANCE.btVersion();
                return;
            }
            // The read timeout is cancelled only by a valid reply past the boot-mode and
            // verification checks. Other replies leave it running.
            String data1 = data.getString("Data");
            ULog.w("bcf", "FirmwareUpgradeActivity--固件信息--" + data1);
            JSONObject dataJson = JSONObject.parseObject(data1);
            if (dataJson.getString("ACTION").equals("GetInfo")) {
                String fwVersion = dataJson.getString("FwVersion");
                String mFwType = dataJson.getString("FwType");
                mRunMode = dataJson.getInteger("FwBoot");
                // "V1.0" or FwType "-1" count as not ready. Returning before the callback is
                // removed keeps the 1.5-second retry armed.
                if (fwVersion.equals("V1.0") || "-1".equals(mFwType)) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--GetInfo无效数据");
                    return;
                }
                mHandler.removeCallbacks(readFirmwareInfoRunnable);
                mFwDeviceType = mFwType;
                // Keeps the text from the last "V" on, e.g. "FW V2.03" gives "V2.03". The value is
                // also saved in the shared VCI info for other pages.
                mFwVersion = fwVersion.substring(fwVersion.lastIndexOf("V")); //V1.0
                ULog.w("bcf", "FirmwareUpgradeActivity--请求固件接口---isRequest=" + isRequest + "---mFwVersion=" + mFwVersion + "--isUpdating=" + isUpdating);
                UpgradeManager.INSTANCE.saveFwType(mFwDeviceType);
                UpgradeManager.vciInfoBean.fwVersion = mFwVersion;
                UpgradeManager.vciInfoBean.fwType = mFwDeviceType;
                UpgradeManager.vciInfoBean.fwBoot = mRunMode == 1;
                if (isUpdating) {
                    if (!openBoot) {//说明需要去升级了
                        if (upgradeStep == 0) {
                            mHandler.removeCallbacks(stepOneConnRun);
                        }
                        if (upgradeStep == 0) {
                            // The installed version is compared as an exact string with the one
                            // taken from the package, e.g. "2.03" against "2.03".
                            String currentVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V") + 1);
                            ULog.w("bcf", "FirmwareUpgradeActivity--vci当前版本号=" + currentVersion + ",需升级的版本号=" + newVciVersion);
                            //固件升级成功
                            if (currentVersion.equals(newVciVersion)) {
                                ULog.w("bcf", "FirmwareUpgradeActivity--vci升级成功，进行下一步");
                                firmwareUpgradeSuccess();
                                upgradeStep++;
                                startUpgrade(upgradeStep);
                            } else {
                                ULog.w("bcf", "FirmwareUpgradeActivity--vci升级完成，版本号校验失败，升级失败");
                                //升级失败
                                showUpdateError();
                            }
                        } else if (upgradeStep == 1) {
                            // isUpgrade is set by the progress callback of the BLEDFUManager
                            // transfer. The first reply after that transfer sends the exit
                            // command, whose reply 11118 sets isVerify, and the next GetInfo reply
                            // goes to the version read-back. With isUpgrade false, the step counts
                            // as done at once.
                            if (isUpgrade) {
                                ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙升级成功时，需调用btExitUpdate退出ble模式");
                                //蓝牙升级的时候，需要退出ble模式
                                UpgradeManager.INSTANCE.btExitUpdate();
                                isUpgrade = false;
                            } else {
                                ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙升级成功回连，进行下一步");
                                firmwareUpgradeSuccess();
                                stopScheduled();//取消倒计时
                                upgradeStep++;
                                startUpgrade(upgradeStep);
                            }
                        }
                    }
                } else {
                    // When not updating, entry mode 1 goes straight to showing data. Other modes
                    // probe Bluetooth first, then wifi, and end with WHAT_READ_FIRMWARE when
                    // neither function bit is set.
                    if (isMainEnter == 1) {
                        mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE);
                    } else {
                        if (!isFirstDeal) {
                            //升级的步骤：0 固件，1 蓝牙，2 wifi os，3 wifi app，4 wifi lib
                            isFirstDeal = true;
                            if (UpgradeManager.INSTANCE.getFunctionConfigMask(0)) {
                                UpgradeManager.INSTANCE.btType();
                            } else if (UpgradeManager.INSTANCE.getFunctionConfigMask(1)) {
                                UpgradeManager.INSTANCE.isSupportedMT7628();
                            } else {
                                UpgradeManager.vciInfoBean.isSupportedMT7628 = false;
                                mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE);
                            }
                        }
                    }
                }
            }
        } else if (data.getInt("TYPE") == 10 || data.getInt("TYPE") == 11124) {
            try {
                isUpdating = true;
                //升级包数据的回应
                ULog.w("bcf", "FirmwareUpgradeActivity--返回数据--bundle=" + GsonUtils.toJson(data));
                int result = data.getInt("Data");
                int packNo = data.getInt("PackNo");

                mHandler.removeCallbacks(timeOutRunable);
                mHandler.postDelayed(timeOutRunable, LONG_TIME_OUT);

                // A result of 0 fails the step at once through the timeout message; no packet is
                // resent.
                if (result == 0) {//写入失败
                    ULog.d("bcf", "FirmwareUpgradeActivity--返回数据--在第 [" + packNo + "] 帧写入失败，需要重新从0帧开始写入...");
                    int type = UpgradeManager.INSTANCE.getConnectDevice().getmCurrentBTConnType();
                    ULog.d("bcf", "FirmwareUpgradeActivity--返回数据--蓝牙连接状态值--" + type);
                    mHandler.removeCallbacks(timeOutRunable);
                    mHandler.sendEmptyMessage(WHAT_CHECK_BOOT_TIMEOUT);
                    if (upgradeStep == 0) {
                        firmwareUpgradeFail("固件升级，传输中失败");
                    } else {
                        firmwareUpgradeFail("wifi升级，传输中失败");
                    }
                } else {
                    ULog.w("bcf", "FirmwareUpgradeActivity--返回数据--packNo=" + packNo + "--mCurrentWriteIndex=" + mCurrentWriteIndex);
                    // Example with 10 packets: after the reply for packet 2, while packet 2 is
                    // current, packet 3 goes out and the progress shows 30. A reply for the last
                    // packet, or one whose PackNo is not the current index, leads to the checksum
                    // request.
                    if (packNo + 1 < mFirmwareList.size() && packNo == mCurrentWriteIndex) {
                        mCurrentWriteIndex = packNo + 1;
                        UpgradeManager.INSTANCE.sendMsg(mFirmwareList.get(mCurrentWriteIndex));
                        float percent = Float.parseFloat(mCurrentWriteIndex * 100 + "") / mFirmwareList.size();
                        ULog.d("bcf", "FirmwareUpgradeActivity--返回数据--mCurrentWriteIndex=" + mCurrentWriteIndex + "--percent=" + percent);
                        if (mUpdatingDialog != null) {
                            mUpdatingDialog.setProgress(Math.max(percent, 1));
                        }
                    } else {
                        ULog.d("bcf", "FirmwareUpgradeActivity--返回数据-所有固件数据已发送完毕，开始校验固件正确性");
                        checkSum();
                    }
                }
            } catch (Exception e) {
                ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
            }
        } else if (data.getInt("TYPE") == 12) {  //校验固件
            mHandler.removeCallbacks(timeOutRunable);
            //1 成功，其他失败
            checkSumResult = data.getInt("CheckSum");
            ULog.d("bcf", "FirmwareUpgradeActivity--vci升级完毕，校验结果： " + (checkSumResult == 1 ? "成功" : "失败"));
            if (checkSumResult == 1) {
                openBoot = false;
                mHandler.sendEmptyMessage(WHAT_CHECKSUM_SUCCESS);
            } else {
                showUpdateError();
                if (upgradeStep == 0) {
                    firmwareUpgradeFail("固件升级，传输完成校验失败");
                } else {
                    firmwareUpgradeFail("wifi升级，传输完成校验失败");
                }
            }
        } else if (data.getInt("TYPE") == 11) {  //检测VCI运行模式
            try {
                int bootState = data.getInt("BootState");
                ULog.d("bcf", "FirmwareUpgradeActivity--检测VCI运行模式---bootState=" + bootState);
                mHandler.removeCallbacks(timeOutRunable);
                mHandler.removeCallbacks(readBootState);
                ULog.d("bcf", "FirmwareUpgradeActivity--bootState=" + bootState + "--检测VCI运行模式---mTryOpenBoot=" + mTryOpenBoot + "---checkBootTime=" + checkBootTime);
                if (bootState == 0) {
                    if (checkBootTime == 0) {
                        checkBootTime = System.currentTimeMillis();
                    }
                    if ((System.currentTimeMillis() - checkBootTime) > 60000) {
                        checkBootTime = 0;
                        ULog.w("bcf", "FirmwareUpgradeActivity--超过60秒提示升级失败");
                        mUpdatingDialog.dismiss();
                        mHandler.removeCallbacks(timeOutRunable);
                        mHandler.removeCallbacks(readBootState);
                        mHandler.sendEmptyMessage(WHAT_CHECK_BOOT_TIMEOUT);
                        firmwareUpgradeFail("固件升级，进入BOOT失败");
                    } else {
                        // The counter is checked before it is raised. Counts 0 to 3 poll again, so
                        // the fifth 0 in a row sends OpenBootMode again and restarts the count.
                        if (mTryOpenBoot > 3) {
                            mTryOpenBoot = 0;
                            openBootMode();
                            return;
                        }
                        ULog.w("bcf", "FirmwareUpgradeActivity--延迟发送超时3");
                        mHandler.postDelayed(timeOutRunable, LONG_TIME_OUT);
                        mHandler.postDelayed(readBootState, 1500);
                        mTryOpenBoot++;
                    }
                } else if (bootState == 1) {
                    openBoot = true;
                    ULog.d("bcf", "FirmwareUpgradeActivity--写入数据--mBinDao.binHead=" + mBinDao.binHead + "---mFwDeviceType=" + mFwDeviceType);
                    if (!mBinDao.binHead.equals(VCIUtils.getDeviceType(mFwDeviceType))) {
                        ULog.d("bcf", "FirmwareUpgradeActivity--固件与VCI类型不匹配，无法进行升级？\n");
                        showUpdateError();
                        //固件与VCI类型不匹配，无法进行升级
                        firmwareUpgradeFail("固件升级，固件与VCI类型不匹配，无法进行升级");
                        return;
                    }
                    showUpdateing();
                    // Starting again at index 0 means every boot entry sends the whole package
                    // from the beginning.
                    mCurrentWriteIndex = 0;
                    ULog.d("bcf", "FirmwareUpgradeActivity--发送写入数据指令");
                    mHandler.postDelayed(timeOutRunable, LONG_TIME_OUT);
                    UpgradeManager.INSTANCE.sendMsg(mFirmwareList.get(0));
                }
            } catch (Exception e) {
                ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
            }
        } else if (data.getInt("TYPE") == 11113) {//获取蓝牙模组版本号
            String result = data.getString("result");
            ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙信息22222--result=" + result);
            if (isVerify) {
                ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙升级版本校验中");
                if (result != null && !TextUtils.isEmpty(result)) {
                    // Keeps the text after the last "V", e.g. "BT V1.2" gives "1.2".
                    String btVersion = result.substring(result.lastIndexOf("V"));
                    btVersion = btVersion.substring(btVersion.indexOf("V") + 1);
                    ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙当前版本号=" + btVersion + ",需升级的版本号=" + newBtVersion);
                    // If the package still counts as newer than the module after the install, the
                    // step has failed.
                    if (VersionUtils.compareVersions(newBtVersion, btVersion)) {
                        ULog.w("bcf", "FirmwareUpgradeActivity--版本比较：蓝牙升级失败");
                        //升级失败
                        showUpdateError();
                    } else {
                        ULog.w("bcf", "FirmwareUpgradeActivity--版本比较：蓝牙升级完成，进行下一步");
                        firmwareUpgradeSuccess();
                        upgradeStep++;
                        startUpgrade(upgradeStep);
                    }
                } else {
                    ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙升级中，版本校验失败");
                    showUpdateError();
                }
                isVerify = false;
                return;
            }
            // Outside read-back the version is stored. During an upgrade the Bluetooth package is
            // then loaded; otherwise the wifi probing continues. An empty reply skips the
            // Bluetooth step or continues the probing.
            if (result != null && !TextUtils.isEmpty(result)) {
                String btVersion = result.substring(result.lastIndexOf("V"));
                UpgradeManager.vciInfoBean.btVersion = btVersion;
                ULog.w("bcf", "FirmwareUpgradeActivity--获取蓝牙模组版本号--btVersion=" + btVersion);
                if (isUpdating) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--获取蓝牙模组版本号--btVersion=" + btVersion + "，去升级蓝牙");
                    loadBinFile();
                } else {
                    checkFunctionConfigMaskForWifi();
                }
            } else {
                if (isUpdating) {//说明需要去升级了
                    virtuellProgress();
                } else {
                    checkFunctionConfigMaskForWifi();
                }
            }
        } else if (data.getInt("TYPE") == 11114) {//进入蓝牙模块升级
            boolean result = data.getBoolean("result");
            ULog.w("bcf", "FirmwareUpgradeActivity--btEnterUpdate--" + result);
            if (result) {
                ULog.w("bcf", "FirmwareUpgradeActivity--bleDFUManager是否为null==" + (bleDFUManager == null));
                // The manager is created only when missing, so one left from an earlier setup is
                // reused.
                if (bleDFUManager == null) {
                    bleDFUManager = BLEDFUManager.getInstance(getApplication());
                    bleDFUManager.initBleManager(bleEventCallback);
                }
                startScheduled(0);
                bleDFUManager.startScan();
            }
        } else if (data.getInt("TYPE") == 11118) {//退出蓝牙模块升级
            boolean result = data.getBoolean("result");
            ULog.w("bcf", "FirmwareUpgradeActivity--BtExitUpdate--" + result);
            isVerify = true;
        } else if (data.getInt("TYPE") == 11119) {//获取当前连接的VCI蓝牙模组类型
            int result = data.getInt("result");
            String resultType = result == 0 ? "中易腾达" : result == 1 ? "高盛达" : "未知";
            ULog.w("bcf", "FirmwareUpgradeActivity--当前连接的VCI蓝牙模组类型--result=" + result + "--resultType=" + resultType);

            if (result == 0 || result == 1) {
                UpgradeManager.vciInfoBean.btType = result;
                UpgradeManager.vciInfoBean.isSupportedBT = true;
                UpgradeManager.INSTANCE.btVersion();
            } else {
                UpgradeManager.vciInfoBean.isSupportedBT = false;
                ULog.w("bcf", "FirmwareUpgradeActivity-获取蓝牙模组失败，尝试调用一次退出ble指令-mTryGetBtType=" + mTryGetBtType);
                if (isUpdating) {//说明需要去升级了
                    virtuellProgress();
                } else {
                    checkFunctionConfigMaskForWifi();
                }
            }
        } else if (data.getInt("TYPE") == 11120) {//是否支持MT7628
            boolean result = data.getBoolean("result");
            ULog.w("bcf", "FirmwareUpgradeActivity--当前连接的VCI类型是否支持MT7628--result=" + result);
            UpgradeManager.vciInfoBean.isSupportedMT7628 = result;
            if (result) {//如果是true，开启定时任务
                UpgradeManager.INSTANCE.isReadyMT7628();
                getIsReadyCounts = 0;
                mHandler.removeCallbacks(myRunnable);
                mHandler.postDelayed(myRunnable, 10000);
            } else {
                if (isUpdating) {//说明需要去升级了
                    virtuellProgress();
                } else {
                    mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE);
                }
            }
        } else if (data.getInt("TYPE") == 11121) {//获取MT7628是否已经准备好
            int result = data.getInt("result");
            ULog.w("bcf", "FirmwareUpgradeActivity--获取MT7628是否已经准备好--result=" + (result == 1));
            if (result == 1) {
                mHandler.removeCallbacks(myRunnable);
                UpgradeManager.INSTANCE.mT7628AppVersion();
            }
        } else if (data.getInt("TYPE") == 11122) {//获取WiFi模组MT7628应用软件版本号
            String result = data.getString("result");
            ULog.w("bcf", "FirmwareUpgradeActivity--获取WiFi模组MT7628应用软件版本号--result=" + result);
            String[] versionArray;
            if (result != null && !TextUtils.isEmpty(result)) {
                // The first line's segment after the first colon is the app version, and the
                // second line's is the lib version; "a:1.2\nb:3.4" gives 1.2 and 3.4. The OS
                // version is requested next whatever this reply held.
                versionArray = result.split("\n");
                String appVersion = versionArray[0].split(":")[1];
                String libVersion = versionArray[1].split(":")[1];
                UpgradeManager.vciInfoBean.appVersion = appVersion;
                UpgradeManager.vciInfoBean.libVersion = libVersion;
                ULog.w("bcf", "FirmwareUpgradeActivity--获取WiFi模组MT7628应用软件版本号--appVersion=" + appVersion + "--libVersion=" + libVersion);
            }
            UpgradeManager.INSTANCE.mT7628OsVersion();
        } else if (data.getInt("TYPE") == 11123) {//获取WiFi模组MT7628系统版本号
            String result = data.getString("result");
            ULog.w("bcf", "FirmwareUpgradeActivity--获取WiFi模组MT7628系统版本号--result=" + result);
            String[] versionArray;
            if (result != null && !TextUtils.isEmpty(result)) {
                versionArray = result.split("\n");
                String osVersion = versionArray[0].split(":")[1];
                UpgradeManager.vciInfoBean.osVersion = osVersion;
                ULog.w("bcf", "FirmwareUpgradeActivity--获取WiFi模组MT7628系统版本号--osVersion=" + osVersion);
            }

            // During read-back all three wifi parts are compared; if any package is still newer,
            // the upgrade fails, otherwise the whole flow succeeds. Outside read-back, an upgrade
            // loads the current wifi package, and a check ends with WHAT_READ_FIRMWARE.
            if (isUpdating) {
                if (isVerify) {
                    isVerify = false;
                    String os = UpgradeManager.vciInfoBean.osVersion;
                    String app = UpgradeManager.vciInfoBean.appVersion;
                    String lib = UpgradeManager.vciInfoBean.libVersion;
                    if (os.contains("V")) {
                        os = os.substring(os.lastIndexOf("V") + 1);
                    }
                    if (app.contains("V")) {
                        app = app.substring(app.lastIndexOf("V") + 1);
                    }
                    if (lib.contains("V")) {
                        lib = lib.substring(lib.lastIndexOf("V") + 1);
                    }
                    ULog.w("bcf", "FirmwareUpgradeActivity--wifi os当前版本号=" + os + ",需升级的版本号=" + newWifiOSVersion);
                    ULog.w("bcf", "FirmwareUpgradeActivity--wifi app当前版本号=" + app + ",需升级的版本号=" + newWifiAppVersion);
                    ULog.w("bcf", "FirmwareUpgradeActivity--wifi lib当前版本号=" + lib + ",需升级的版本号=" + newWifiLibVersion);
                    if (VersionUtils.compareVersions(newWifiOSVersion, os)
                            || VersionUtils.compareVersions(newWifiAppVersion, app)
                            || VersionUtils.compareVersions(newWifiLibVersion, lib)) {
                        //wi-fi升级失败
                        showUpdateError();
                        ULog.w("bcf", "FirmwareUpgradeActivity-wifi升级完成，版本号校验失败，升级失败");
                    } else {
                        ULog.w("bcf", "FirmwareUpgradeActivity--wifi升级成功");
                        showUpdateSuccess();
                    }
                } else {
                    loadBinFile();
                }
            } else {
                mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE);
            }
            ULog.w("bcf", "FirmwareUpgradeActivity--VCI信息====" + GsonUtils.toJson(UpgradeManager.vciInfoBean));
        } else if (data.getInt("TYPE") == 11125) {//wifi升级完毕，校验结果
            mHandler.removeCallbacks(timeOutRunable);
            //1 成功，其他失败
            checkSumResult = data.getInt("CheckSum");
            ULog.d("bcf", "FirmwareUpgradeActivity--wifi升级完毕，校验结果： " + (checkSumResult == 1 ? "成功" : "失败"));
            if (checkSumResult == 1) {
                mHandler.sendEmptyMessage(WHAT_CHECKSUM_SUCCESS);
            } else {
                showUpdateError();
                firmwareUpgradeFail("wifi升级，升级完成，版本校验失败");
            }
        } else if (data.getInt("TYPE") == 11126) {//wifi模组复位
            boolean result = data.getBoolean("result");
            ULog.d("bcf", "FirmwareUpgradeActivity--wifi模组复位result=" + (result ? "成功" : "失败"));
            if (result) {//说明重启成功，重新去做校验
                // A successful reset starts a new readiness series with isVerify set, so the
                // version replies are compared instead of starting another install.
                isVerify = true;
                UpgradeManager.INSTANCE.isReadyMT7628();
                getIsReadyCounts = 0;
                mHandler.removeCallbacks(myRunnable);
                mHandler.postDelayed(myRunnable, 10000);
            } else {
                showUpdateError();
            }
        }
    }

    //延续wifi的校验
    private void checkFunctionConfigMaskForWifi() {
        // Continues the capability probe after Bluetooth. With the wifi function bit set, the
        // module is asked about wifi support; otherwise wifi is marked unsupported and the check
        // ends.
        if (UpgradeManager.INSTANCE.getFunctionConfigMask(1)) {
            //判断当前连接的VCI是否支持MT7628
            UpgradeManager.INSTANCE.isSupportedMT7628();
        } else {
            UpgradeManager.vciInfoBean.isSupportedMT7628 = false;
            mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE);
        }
    }

    //升级中的展示
    private void showUpdateing() {
        ULog.d("bcf", "FirmwareUpgradeActivity--升级中---");
        runOnUiThread(() -> {
            showUpdatingPopDialog();
        });
    }

    //默认显示0进度
    private void showUpdatingPopDialog() {
        // The dialog is built once with "(1/5)" and progress 0; later steps reuse it and only
        // change its title.
        if (mUpdatingDialog == null) {
            mUpdatingDialog = new FirmwareUpdatingDialog(mContext);
            mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating) + "(1/5)");
            mUpdatingDialog.setProgress(0);
        }
        mUpdatingDialog.show();
    }

    /*虚拟进度条*/
    private void virtuellProgress() {
        // Skips the current step: after 500 ms the dialog shows 99 and the next step starts. After
        // step 4 the flow succeeds when no wifi version was recorded; otherwise it resets the wifi
        // module so its versions can be read back.
        ULog.d("bcf", "FirmwareUpgradeActivity--忽略当前进度   执行下一步");
        runOnUiThread(() -> {
            try {
                //跳过当前步骤，模拟进度
                if (mUpdatingDialog == null) {
                    showUpdatingPopDialog();
                }
                mHandler.postDelayed(() -> {
                    if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
                        mUpdatingDialog.setProgress(99);
                    }
                    if (upgradeStep < 4) {
                        upgradeStep++;
                        startUpgrade(upgradeStep);
                    } else {
                        //wifi
                        if (StringUtils.isEmpty(newWifiOSVersion) && StringUtils.isEmpty(newWifiAppVersion) && StringUtils.isEmpty(newWifiLibVersion)) {
                            showUpdateSuccess();
                        } else {
                            //复位wifi模组
                            wifiReset();
                        }
                    }
                }, 500);
            } catch (Exception e) {
                ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
            }
        });
    }

    private void openBootMode() {
        ULog.d("bcf", "FirmwareUpgradeActivity--openBootMode mRunMode: " + mRunMode);
        // In normal mode, the connect device is replaced and OpenBootMode is sent on a worker
        // thread, followed by the 60-second timeout and a first boot-state poll after 2 seconds.
        // In boot mode, only the timeout and the poll are set up.
        if (mRunMode == 0) {
            //当前运行的普通模式
            geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
                @Override
                public void run() {
                    try {
                        UpgradeManager.INSTANCE.setConnectDevice(new ConnectDevice(false, false, 0));
                        openBoot = true;
                        EventBus.getDefault().post(UpgradeManager.INSTANCE.getConnectDevice().isBTBlueConnectDevice());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Firmware", "OpenBootMode");
                        UpgradeManager.INSTANCE.sendMsg(jsonObject);
                        ULog.w("bcf", "FirmwareUpgradeActivity--延迟发送超时1");
                        mHandler.postDelayed(timeOutRunable, LONG_TIME_OUT);
                        mHandler.postDelayed(readBootState, 2000);
                    } catch (Exception e) {
                        ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
                    }
                }
            }, ThreadType.NORMAL_THREAD);
        } else {
            ULog.w("bcf", "FirmwareUpgradeActivity--延迟发送超时2");
            try {
                mHandler.postDelayed(timeOutRunable, LONG_TIME_OUT);
                mHandler.postDelayed(readBootState, 2000);
            } catch (Exception e) {
                ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
            }
        }
    }

    /**
     * Step 0 sends CheckSum, and the wifi steps send MT7628CheckSum with Type 0, 1 or 2 for steps
     * 2, 3 and 4. The device answers as TYPE 12 or 11125.
     */
    private void checkSum() {
        String cmd;
        if (upgradeStep == 0) {
            cmd = "CheckSum";
        } else {
            //wifi模组校验指令
            cmd = "MT7628CheckSum";
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", cmd);
        jsonObject.put("TotalSize", mBinDao.binTotal);
        jsonObject.put("CheckSum", mBinDao.checkSum);
        if (upgradeStep == 2) {
            jsonObject.put("Type", 0);
        } else if (upgradeStep == 3) {
            jsonObject.put("Type", 1);
        } else if (upgradeStep == 4) {
            jsonObject.put("Type", 2);
        }
        UpgradeManager.INSTANCE.sendMsg(jsonObject);
    }

    private void loadBinArray() {
        try {
            mFirmwareList.clear();
            // The packet count rounds up. For example, 20,000 characters give 2 full packets of
            // 8,192 and one of 3,616, so 3 packets.
            int crossNum = mBinDao.binStrBody.length() / mSpaceLength;
            int laterLength = mBinDao.binStrBody.length() % mSpaceLength;
            if (laterLength != 0) {
                crossNum = crossNum + 1;
            }
            ULog.d("bcf", "FirmwareUpgradeActivity--BIN升级文件--length==" + mBinDao.binStrBody.length() + "-每次传输==" + mSpaceLength + "--需分 " + crossNum + " 包");
            int mStartIndex = 0;
            int mEndIndex = mBinDao.binStrBody.length();
            for (int i = 0; i < crossNum; i++) {
                JSONObject jsonObject = getJsonObject(mStartIndex, mEndIndex, i);
                mFirmwareList.add(jsonObject);
                mStartIndex = mStartIndex + mSpaceLength;
            }
            // The rest runs on the UI thread. Step 0 goes through boot mode before packet 0 is
            // sent; the wifi steps send packet 0 at once with the 60-second timeout.
            runOnUiThread(() -> {
                String version = mBinDao.binVersion;
                ULog.w("bcf", "FirmwareUpgradeActivity--mBinDao.binVersion=" + version);
                version = version.substring(version.indexOf("V") + 1);
                ULog.w("bcf", "FirmwareUpgradeActivity--服务器版本版本信息--newVersion=" + newVersion + "--bin文件版本version--" + version);
                if (mBinDao != null && mBinDao.binVersion != null) {
                    // The text is split at spaces, e.g. "NAME V1.0" gives the name "NAME" and the
                    // version "V1.0". Without a space, the whole text becomes the name.
                    String[] split = mBinDao.binVersion.split(" ");
                    softConfigBean = new FirmwareDetailBean.DataBean.SoftConfigBean();
                    if (split.length >= 2) {
                        softConfigBean.setSoftName(split[0]);
                        softConfigBean.setVersionNo(split[1]);
                    } else {
                        softConfigBean.setSoftName(mBinDao.binVersion);
                        softConfigBean.setVersionNo("");
                    }
                    if (upgradeStep == 0) {
                        startUpdate();
                    } else {
                        mCurrentWriteIndex = 0;
                        ULog.d("bcf", "FirmwareUpgradeActivity--发送写入数据指令");
                        mHandler.postDelayed(timeOutRunable, LONG_TIME_OUT);
                        UpgradeManager.INSTANCE.sendMsg(mFirmwareList.get(0));
                    }
                }
            });
        } catch (Exception e) {
            ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
        }
    }

    private JSONObject getJsonObject(int start, int end, int i) {
        // The last packet is cut at the end of the body; for a 20,000-character body, the packet
        // starting at 16,384 holds characters 16,384 to 20,000.
        int endIndex = (start + mSpaceLength >= end) ? end : start + mSpaceLength;
        String data = mBinDao.binStrBody.substring(start, endIndex);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", upgradeStep == 0 ? "UpdateFirmware" : "MT7628UpdateFirmware");
        jsonObject.put("PackNo", i);
        jsonObject.put("TotalSize", mBinDao.binTotal);
        jsonObject.put("Bytes", data);
        if (upgradeStep == 2) {
            jsonObject.put("Type", 0);
        } else if (upgradeStep == 3) {
            jsonObject.put("Type", 1);
        } else if (upgradeStep == 4) {
            jsonObject.put("Type", 2);
        }
        return jsonObject;
    }

    /**
     * Hides the button, shows the progress dialog and enters boot mode; the transfer itself starts
     * from the TYPE 11 reply.
     */
    private void startUpdate() {
        btnUpgrade.setEnabled(false);
        btnUpgrade.setVisibility(View.INVISIBLE);
        showUpdateing();
        //进入BOOT
        openBootMode();
    }

    public String getNetSpeed() {
        long nowTotalRxBytes = TrafficStats.getTotalRxBytes();
        long nowTimeStamp = System.currentTimeMillis();

        // Bytes received since the last call, divided by the elapsed milliseconds, scaled to KB
        // per second and rounded to 2 places. For example, 512,000 bytes in 500 ms gives
        // 1000.0KB/s. From 1024 KB/s upward the rate is shown in M / s.
        BigDecimal bigSpeed = BigDecimal.valueOf((nowTotalRxBytes - mLastTotalDown) / 1024.0 * 1000.0 / ((nowTimeStamp - lastTimeStampTotalDown) * 1.0));
        bigSpeed = bigSpeed.setScale(2, RoundingMode.HALF_UP);

        mLastTotalDown = nowTotalRxBytes;
        lastTimeStampTotalDown = nowTimeStamp;
        double speeds = bigSpeed.doubleValue();
        return speeds < 1024 ? (speeds + "KB/s") : (VersionUtils.getResult(speeds / 1024) + "M / s");
    }

    //开启日志
    private void startLog() {
        // Asks the device to send logs and starts local logging; isStartLog lets onDestroy end the
        // local log later.
        isStartLog = true;
        ULog.w("bcf", "FirmwareUpgradeActivity--cmd=StartLog");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", "StartFirmwareLog");
        UpgradeManager.INSTANCE.sendMsg(jsonObject);
        UpgradeManager.INSTANCE.startLog(0);
    }

    //终止日志，告诉下位机不需要发送日志
    private void stopLog() {
        ULog.w("bcf", "FirmwareUpgradeActivity--cmd=StopLog");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", "StopLog");
        UpgradeManager.INSTANCE.sendMsg(jsonObject);
    }

    @Override
    protected void onDestroy() {
        try {
            // Tells the device to stop sending logs, releases Bluetooth, stops the timeout and
            // removes the pending handler callbacks.
            stopLog();

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (null != bleDFUManager) {
                bleDFUManager.releaseOTA();
                bleDFUManager.releaseBLE();
                bleDFUManager = null;
            }
            stopScheduled();
            if (null != mHandler) {
                mHandler.removeCallbacks(timeOutRunable);
                mHandler.removeCallbacks(readBootState);
                mHandler.removeCallbacks(readFirmwareInfoRunnable);
                mHandler.removeCallbacks(myRunnable);
            }
            // Ends the local log only when startLog ran, so a page closed before any upgrade click
            // leaves it alone.
            if (isStartLog) {
                UpgradeManager.INSTANCE.endLog();
            }
            // The system property is turned off on every destroy, in all entry modes.
            UpgradeManager.INSTANCE.setSystemProperties(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean vciState) {
        if (vciState.getBluetooth() == 1) {
            this.vciStateBean = vciState;
            if (!vciState.isConnect() && !isUpdating && isMainEnter != 2) {
                //断开了
                if (current == 0) {
                    vciClassicDialog = new VciClassicDialog(this);
                    vciClassicDialog.setMessage(R.string.bluetooth_disconnect_tips);
                    vciClassicDialog.setRightListener(com.dorritro.lms.sdk.R.string.app_confirm, view -> {
                        vciClassicDialog.dismiss();
                        this.finish();//关闭界面
                    });
                    current++;
                }
                vciClassicDialog.show();
            } else if (!vciState.isConnect() && isUpdating) {
                firmwareUpgradeFail("固件升级，传输中蓝牙断开");
            }
        }
    }

    //进入蓝牙模块升级
    private void btEnterUpdate() {
        // The connection window starts before the module is told to enter update mode, and module
        // type 1 also gets a reset. The reply 11114 then starts the scan.
        startScheduled(0);
        UpgradeManager.INSTANCE.btEnterUpdate();
        if (UpgradeManager.vciInfoBean.btType == 1) {
            UpgradeManager.INSTANCE.btReset();
        }
        UpgradeManager.INSTANCE.bleFirmwareOperate(0);
    }

    /**
     * Used by entry mode 3. With the Bluetooth package present, it restores the saved module type
     * and goes to the matching setup; without the package, the upgrade fails.
     */
    private void retryUpgrading() {//重试升级
        ULog.w("bcf", "FirmwareUpgradeActivity----retryUpgrading= 继续升级");
        VCIUtils.fileIsExist(1, (code, filePath, isType) -> {
            if (code == 0) {
                if (mUpdatingDialog == null) {
                    mUpdatingDialog = new FirmwareUpdatingDialog(mContext);
                    mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating));
                    mUpdatingDialog.setProgress(0);
                    mUpdatingDialog.show();
                }
                isUpdating = true;
                UpgradeManager.INSTANCE.setSystemProperties(true);
                //0 中易腾达，1 高盛达
                int type = (Integer) SPUtils.getInstance(mContext).get("BLUETOOTH_UPGRADE_TYPE", 0);
                // Defaults to 0 when nothing was saved; initZytd saves 0 and initGattDfu saves 1.
                UpgradeManager.vciInfoBean.btType = type;
                //去蓝牙
                if (type == 0) {
                    mHandler.postDelayed(() -> initZytd(), 100);
                } else {
                    mHandler.postDelayed(() -> initGattDfu(), 100);
                }
            } else {
                showUpdateError();
            }
        });
    }

    //高盛达蓝牙升级
    private void initGattDfu() {
        // Prepares the GattDfuAdapter path, taking the device name to look for from saved
        // Bluetooth info or from the serial number. Entry mode 3 scans at once; other modes first
        // put the module into update mode.
        ULog.w("bcf", "FirmwareUpgradeActivity--高盛达蓝牙升级------");
        if (mDfuAdapter == null) {
            mDfuAdapter = GattDfuAdapter.getInstance(this);
        }
        mDfuAdapter.initialize(mDfuHelperCallback);
        dfuConfig = new DfuConfig();
        String vciSn = UpgradeManager.INSTANCE.getVciSn();
        String save_info = UpgradeManager.INSTANCE.getBluetoothMac();
        if (TextUtils.isEmpty(save_info)) {
            if (null == saveBean) saveBean = new SaveBean();
            saveBean.setName(MFIInfoUtils.getDeviceName(vciSn));
        } else {
            saveBean = GsonUtils.fromJson(save_info, SaveBean.class);
        }
        ULog.w("bcf", "FirmwareUpgradeActivity--deviceSn------" + vciSn + "--SaveBean------" + save_info);
        if (isMainEnter == 3) {
            //自动升级流程
            if (bleDFUManager == null) {
                bleDFUManager = BLEDFUManager.getInstance(getApplication());
                bleDFUManager.initBleManager(bleEventCallback);
            }
            startScheduled(0);
            bleDFUManager.startScan();
        } else {
            btEnterUpdate();
        }
        SPUtils.getInstance(mContext).put("BLUETOOTH_UPGRADE_TYPE", 1);
    }

    /**
     * Needs mSelectedDevice from discovery and dfuConfig from initGattDfu. Version checking is
     * turned off, so the package is sent even when it is not newer.
     */
    private void configureDevOps(File filePath) {
        ULog.i("bcf", "FirmwareUpgradeActivity--filePath=" + filePath.getPath());
        dfuConfig.setFilePath(filePath.getPath());
        dfuConfig.setChannelType(0);
        dfuConfig.setAddress(mSelectedDevice.getAddress());
        OtaModeInfo mode = mDfuAdapter.getPriorityWorkMode(16);
        dfuConfig.setOtaWorkMode(mode.getWorkmode());
        dfuConfig.setVersionCheckEnabled(false);
        dfuConfig.setSecretKey(SettingsHelperKt.dfuAesKey());
    }

    //中易腾达蓝牙升级
    private void initZytd() {
        // Uses the same name setup as initGattDfu for the BLEDFUManager path; entry mode 3 creates
        // the manager and scans at once.
        ULog.w("bcf", "FirmwareUpgradeActivity--中易腾达蓝牙升级------");
        String vciSn = UpgradeManager.INSTANCE.getVciSn();
        String save_info = UpgradeManager.INSTANCE.getBluetoothMac();
        if (TextUtils.isEmpty(save_info)) {
            if (null == saveBean) saveBean = new SaveBean();
            saveBean.setName(MFIInfoUtils.getDeviceName(vciSn));
        } else {
            saveBean = GsonUtils.fromJson(save_info, SaveBean.class);
        }
        ULog.w("bcf", "FirmwareUpgradeActivity--deviceSn------" + vciSn + "--SaveBean------" + save_info);
        if (isMainEnter == 3) {
            //自动升级流程
            startScheduled(0);
            bleDFUManager = BLEDFUManager.getInstance(getApplication());
            bleDFUManager.initBleManager(bleEventCallback);
            bleDFUManager.startScan();
        } else {
            btEnterUpdate();
        }
        SPUtils.getInstance(mContext).put("BLUETOOTH_UPGRADE_TYPE", 0);
    }

    /**
     * Callbacks from GattDfuAdapter. State 527 stops the connection timeout and starts the OTA
     * procedure with the Bluetooth package. States 4097 and 4098 either record a preparation
     * failure or, while processing and upgrading, rescan up to three times with 10-second gaps.
     */
    private final DfuAdapter.DfuHelperCallback mDfuHelperCallback = new DfuAdapter.DfuHelperCallback() {

        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            ULog.w("bcf", "FirmwareUpgradeActivity--DfuHelperCallback.onStateChanged=" + state);
            runOnUiThread(() -> {
                switch (state) {
                    case 527:
                        stopScheduled();
                        isConnected = true;
                        mDeviceInfo = mDfuAdapter.getOtaDeviceInfo();
                        notifyProcessStateChanged(BaseActivity.STATE_OTA_PROCESSING);

                        VCIUtils.fileIsExist(1, (code, filePath, isType) -> {
                            if (code == 0) {
                                configureDevOps(filePath);
                                if (!mDfuAdapter.startOtaProcedure(dfuConfig, mDeviceInfo, true)) {
                                    notifyProcessStateChanged(BaseActivity.STATE_OTA_ERROR);
                                } else {
                                    UpgradeManager.INSTANCE.saveBleUpgradeStep(1);
                                }
                            }
                        });
                        break;
                    case 4097:
                    case 4098:
                        if (!isOtaProcessing()) {
                            firmwareUpgradeFail("蓝牙升级，准备失败#2101");
                            mDeviceInfo = null;
                        } else {
                            ULog.w("bcf", "FirmwareUpgradeActivity--BLE未连接");
                            stopScheduled();
                            isConnected = false;
                            if (isUpdating) {//说明需要去升级了
                                if (count > 2) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity--BLE3次未连接上，显示升级失败");
                                    showUpdateError();
                                    bleDFUManager.releaseBLE();
                                    bleDFUManager.releaseOTA();
                                    count = 0;
                                } else {
                                    ULog.w("bcf", "FirmwareUpgradeActivity--BLE连接超时，等待10S之后重新搜素");
                                    // Each rescan sets up a fresh BLEDFUManager and a new
                                    // 60-second window; the count is raised when the rescan runs,
                                    // not when it is scheduled.
                                    new Handler().postDelayed(() -> {
                                        startScheduled(0);
                                        count++;
                                        ULog.w("bcf", "FirmwareUpgradeActivity--BLE未连接,重新搜索蓝牙");
                                        bleDFUManager.releaseBLE();
                                        bleDFUManager = null;
                                        bleDFUManager = BLEDFUManager.getInstance(getApplication());
                                        bleDFUManager.initBleManager(bleEventCallback);
                                        bleDFUManager.startScan();
                                    }, 10000);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            });
        }

        @Override
        public void onError(int type, int code) {
            super.onError(type, code);
            ULog.w("bcf", "FirmwareUpgradeActivity--DfuHelperCallback.onError--code==" + code + " --type=" + type);
            if (isOtaProcessing()) {
                mDeviceInfo = null;
                runOnUiThread(() -> {
                    showUpdateError();
                    firmwareUpgradeFail("蓝牙升级，升级失败#2102");
                    notifyProcessStateChanged(BaseActivity.STATE_ABORTED);
                });
            }
        }

        @Override
        public void onProcessStateChanged(int state) {
            ULog.w("bcf", "FirmwareUpgradeActivity--DfuHelperCallback.onProcessStateChanged--state==" + state);
            super.onProcessStateChanged(state);
            runOnUiThread(() -> {
                mProcessState = state;
                if (state == 258) {
                    UpgradeManager.INSTANCE.saveBleUpgradeStep(0);
                    mDeviceInfo = null;
                    notifyProcessStateChanged(BaseActivity.STATE_OTA_SUCCESS);
                    UpgradeManager.INSTANCE.bleFirmwareOperate(1);
                    if (isMainEnter == 3) {
                        showUpdateSuccess();
                    }
                }
            });
        }

        @Override
        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
            ULog.w("bcf", "FirmwareUpgradeActivity--DfuHelperCallback.onProgressChanged--dfuProgressInfo==" + dfuProgressInfo.getTotalProgress() + "%");
            super.onProgressChanged(dfuProgressInfo);
            runOnUiThread(() -> {
                if (mProcessState == 521) {
                    isUpdating = true;
                    mUpdatingDialog.setProgress(Math.min(dfuProgressInfo.getTotalProgress(), 99));
                }
            });
        }
    };
    /**
     * isUpgrade is true from the first progress report of the BLEDFUManager transfer until the
     * device's next GetInfo reply or an error. isConnected is written on connection changes.
     */
    private boolean isUpgrade = false;
    private boolean isConnected = false;
    private int mProcessState;

    //蓝牙连接回调
    private final BleEventCallback bleEventCallback = new BleEventCallback() {

        @Override
        public void onAdapterChange(boolean isOpen) {
            super.onAdapterChange(isOpen);
        }

        @Override
        public void onDiscoveryBleChange(boolean discovering) {
            super.onDiscoveryBleChange(discovering);
        }

        // Discovery is ignored while the Bluetooth diagnosis page is open or the device has no
        // name. A name containing the saved name stops the scan and connects: through
        // BLEDFUManager for module type 0, otherwise through GattDfuAdapter with up to 3
        // reconnects.
        @Override
        public void onDiscoveryBle(BluetoothDevice device, BleScanInfo bleScanInfo) {
            super.onDiscoveryBle(device, bleScanInfo);
            if (ActivityUtil.getInstance().getActivity(BluetoothDiagnosisActivity.class) != null) {
                ULog.w("bcf", "FirmwareUpgradeActivity--onDiscoveryBle------" + "BluetoothDiagnosisActivity页面未关闭");
                return;
            }
            ULog.w("bcf", "FirmwareUpgradeActivity--onDiscoveryBle------" + device.getAddress() + "------" + device.getName());
            if (TextUtils.isEmpty(device.getName())) {
                return;
            }
            if (device.getName().contains(saveBean.getName())) {
                stopScheduled();
                ULog.w("bcf", "FirmwareUpgradeActivity--onDiscoveryBle------" + "开始连接设备");
                btnUpgrade.setEnabled(false);
                btnUpgrade.setText(R.string.ble_connecting);
                bleDFUManager.stopScan();
                startScheduled(0);
                if (UpgradeManager.vciInfoBean.btType == 0) {
                    bleDFUManager.connectBtDevice(device);
                    bleDFUManager.initOTAManager(iBluetoothCallback);
                } else {
                    mSelectedDevice = device;
                    ConnectParams.Builder builder = new ConnectParams.Builder()
                            .address(device.getAddress())
                            .reconnectTimes(3)
                            .localName(dfuConfig.getLocalName())
                            .batteryValueFormat(1);
                    builder.otaServiceUuid(SettingsHelperKt.uuid());
                    mDfuAdapter.connectDevice(builder.build());
                }
            }
        }

        @Override
        public void onBleConnection(BluetoothDevice device, int state) {
            super.onBleConnection(device, state);
            ULog.w("bcf", "FirmwareUpgradeActivity--onBleConnection------" + device.getAddress() + "------" + device.getName());
            ULog.w("bcf", "FirmwareUpgradeActivity--STATE_CONNECTED------" + state);
        }

        @Override
        public void onConnectionUpdated(BluetoothDevice device, int interval, int latency, int timeout, int status) {
            super.onConnectionUpdated(device, interval, latency, timeout, status);
        }
    };

    //中易腾达
    private final IBluetoothCallback iBluetoothCallback = new IBluetoothCallback() {
        @Override
        public void onAdapterStatus(boolean isEnabled, boolean isBleAdapter) {
        }

        @Override
        public void onDiscoveryStatus(boolean isBleDev, boolean isDiscovery) {
        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage message) {
        }

        // Status 4 or 1 is handled as connected, and 2 or 0 as disconnected. Outside OTA mode, a
        // connection starts the transfer 2 seconds later with a 180-second window and keeps the
        // package path for upgradeAgain; a disconnect during an upgrade rescans up to three times.
        // In OTA mode, a reconnection restarts the transfer.
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (ActivityUtil.getInstance().getActivity(BluetoothDiagnosisActivity.class) != null) {
                ULog.w("bcf", "FirmwareUpgradeActivity--onDiscoveryBle------" + "BluetoothDiagnosisActivity页面未关闭");
                return;
            }
            ULog.w("bcf", "FirmwareUpgradeActivity--onConnection----device: " + (device.getName()) + "----status: " + status);
            if (null == bleDFUManager) {
                return;
            }
            ULog.w("bcf", "FirmwareUpgradeActivity--bleDFUManager不为空--isUpgrade = " + isUpgrade);
            if (!isUpgrade) {
                //蓝牙连接上，或升级蓝牙后回连上
                ULog.w("bcf", "FirmwareUpgradeActivity--onConnection----device: " + "tester-----" + bleDFUManager.isOTA());
                if (!bleDFUManager.isOTA()) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--onConnection----device: " + "tester--" + device.getName() + "----status: " + status + "---");
                    if (status == 4 || status == 1) {
                        stopScheduled();
                        ULog.w("bcf", "FirmwareUpgradeActivity--BLE已连接");
                        isConnected = true;
                        ULog.w("bcf", "FirmwareUpgradeActivity--BLE已连接，等待2S之后开始升级");
                        if (null != mUpdatingDialog && mUpdatingDialog.isShowing()) {
                            mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating) + "(2/5)");
                        }

                        VCIUtils.fileIsExist(1, (code, file, isType) -> {
                            if (code == 0) {
                                new Handler().postDelayed(() -> {
                                    FirmwareUpgradeActivity.this.filePath = file.getPath();
                                    ULog.w("bcf", "FirmwareUpgradeActivity--BLE已连接，等待完成开始升级");
                                    ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙升级包路径==" + filePath);
                                    ULog.w("bcf", "FirmwareUpgradeActivity--ble---开始倒计时");
                                    startScheduled(1);
                                    bleDFUManager.startOTA(filePath, iUpgradeCallback);
                                }, 2000);
                            }
                        });
                    }
                    if (status == 2 || status == 0) {
                        ULog.w("bcf", "FirmwareUpgradeActivity--BLE未连接");
                        stopScheduled();
                        isConnected = false;
                        if (isUpdating) {//说明需要去升级了
                            if (count > 2) {
                                ULog.w("bcf", "FirmwareUpgradeActivity--BLE3次未连接上，显示升级失败");
                                showUpdateError();
                                count = 0;
                            } else {
                                ULog.w("bcf", "FirmwareUpgradeActivity--BLE连接超时，等待10S之后重新搜素");
                                new Handler().postDelayed(() -> {
                                    startScheduled(0);
                                    count++;
                                    ULog.w("bcf", "FirmwareUpgradeActivity--BLE未连接,重新搜索蓝牙");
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
                    //OTA模式下重连后继续升级
                    if (status == 4 || status == 1) {
                        // The timeout is switched from the connection window to the transfer
                        // window here.
                        stopScheduled();
                        ULog.w("bcf", "FirmwareUpgradeActivity--BLE已连接，重新开始升级");
                        if (null != mUpdatingDialog && mUpdatingDialog.isShowing()) {
                            mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating) + "(2/5)");
                        }
                        startScheduled(1);
                        VCIUtils.fileIsExist(1, (code, filePath, isType) -> {
                            if (code == 0) {
                                bleDFUManager.startOTA(filePath.getPath(), iUpgradeCallback);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onA2dpStatus(BluetoothDevice device, int status) {
        }

        @Override
        public void onHfpStatus(BluetoothDevice device, int status) {
        }

        @Override
        public void onBtDeviceConnection(BluetoothDevice device, int status) {
        }

        @Override
        public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {
        }

        @Override
        public void onReceiveCommand(BluetoothDevice device, CommandBase command) {
        }

        @Override
        public void onError(BaseError error) {
            ULog.w("bcf", "FirmwareUpgradeActivity--ble---IBluetoothCallback.onError：" + error);
            upgradeError();
            firmwareUpgradeFail("蓝牙升级，升级失败#2102");
        }
    };

    /**
     * Runs on the UI thread. With the Bluetooth adapter off, the upgrade fails at once. Otherwise
     * the manager is rebuilt and upgradeAgain runs 3 seconds later, for at most 3 retries counted
     * by upgradeCount over the activity's life.
     */
    private void upgradeError() {
        runOnUiThread(() -> {
            isConnected = false;
            isUpgrade = false;
            stopScheduled();
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                showUpdateError();
                return;
            }

            if (upgradeCount < 3) {
                bleDFUManager.releaseOTA();
                bleDFUManager.releaseBLE();
                bleDFUManager = null;
                bleDFUManager = BLEDFUManager.getInstance(getApplication());
                bleDFUManager.initBleManager(bleEventCallback);
                upgradeCount++;
                if (null != mUpdatingDialog && mUpdatingDialog.isShowing()) {
                    mUpdatingDialog.setTitle(getString(R.string.firmware_ble_upgrade_failure_tips) + "(2/5)");
                }
                Log.e("bcf", "重试第" + upgradeCount + "次测试");
                Log.e("bcf", "3S后重新升级");
                new Handler().postDelayed(this::upgradeAgain, 3000);
            } else {
                showUpdateError();
            }
        });
    }

    private int upgradeCount = 0;

    /**
     * Rebuilds the manager again. If it already has a connected device, the transfer restarts with
     * the saved path; otherwise a scan begins with a 60-second window.
     */
    private void upgradeAgain() {
        Log.e("bcf", "重新升级");
        bleDFUManager.releaseOTA();
        bleDFUManager.releaseBLE();
        bleDFUManager = null;
        bleDFUManager = BLEDFUManager.getInstance(getApplication());
        bleDFUManager.initBleManager(bleEventCallback);
        ULog.w("bcf", "ble-- bleDFUManager.releaseOTA()==释放蓝牙资源");
        if (bleDFUManager.getConnectedDevice() != null) {
            ULog.w("bcf", "ble---bleDFUManager.getConnectedDevice()==" + bleDFUManager.getConnectedDevice().getName());
            bleDFUManager.startOTA(filePath, iUpgradeCallback);
        } else {
            startScheduled(0);
            bleDFUManager.startScan();
        }
    }

    /**
     * Path of the Bluetooth package saved when the connection is made; upgradeAgain reuses it.
     */
    private String filePath;
    //蓝牙升级监听
    IUpgradeCallback iUpgradeCallback = new IUpgradeCallback() {
        // Callbacks of the BLEDFUManager transfer; each progress call saves type + 1 as the
        // Bluetooth upgrade step in the manager.
        @Override
        public void onStartOTA() {
            UpgradeManager.INSTANCE.saveBleUpgradeStep(1);
            ULog.w("bcf", "FirmwareUpgradeActivity--ble---onStartOTA");
        }

        @Override
        public void onNeedReconnect(String address, boolean isAncsAuthEnable) {
            ULog.w("bcf", "FirmwareUpgradeActivity--ble---onNeedReconnect");
        }

        @Override
        public void onProgress(int type, float progress) {
            UpgradeManager.INSTANCE.saveBleUpgradeStep(type + 1);
            ULog.i("bcf", "FirmwareUpgradeActivity--onProgress----type: " + type + "----progress: " + progress);
            if (mUpdatingDialog != null) {
                if (type == 0) {
                    // Type 0 fills 0 to 50 and other types fill 50 to 100. The shown value never
                    // goes back and stays below 100; for example, type 1 at 40 gives 70.
                    nowProgress = Math.max(progress / 2, nowProgress);
                    mUpdatingDialog.setProgress(Math.min(nowProgress, 99));
                } else {
                    nowProgress = Math.max(50 + progress / 2, nowProgress);
                    mUpdatingDialog.setProgress(Math.min(nowProgress, 99));
                }
            }
            isUpgrade = true;
        }

        @Override
        public void onStopOTA() {
            ULog.i("bcf", "FirmwareUpgradeActivity--ble---onStopOTA");
            UpgradeManager.INSTANCE.saveBleUpgradeStep(0);
            if (null != mUpdatingDialog) {
                mUpdatingDialog.setProgress(99);
            }
            bleDFUManager.releaseOTA();
            bleDFUManager.releaseBLE();
            stopScheduled();
            UpgradeManager.INSTANCE.bleFirmwareOperate(1);
            startScheduled(0);
            if (isMainEnter == 3) {
                showUpdateSuccess();
            }
        }

        @Override
        public void onCancelOTA() {
            ULog.w("bcf", "FirmwareUpgradeActivity--ble---onCancelOTA");
        }

        @Override
        public void onError(BaseError error) {
            ULog.w("bcf", "FirmwareUpgradeActivity--ble---IUpgradeCallback.onError:" + error.getMessage());
            upgradeError();
            firmwareUpgradeFail("蓝牙升级，BLE连接失败#2001");
        }
    };

    /**
     * Only one timeout can be pending at a time. A call while one is pending is ignored, so callers
     * that want a fresh window call stopScheduled first. Type 0 allows 60 seconds for a
     * connection, and any other type allows 180 seconds for the transfer. Expiry shows the error
     * screen either way; the task runs on the executor thread, and showUpdateError posts its work
     * to the UI thread.
     */
    private void startScheduled(int type) {
        // Returns while the held task is still pending; a finished task has its executor shut down
        // and replaced.
        if (null != executor) {
            if (!scheduledTask.isDone()) {
                return;
            }
            executor.shutdown();
        }
        ULog.w("bcf", "FirmwareUpgradeActivity--ble---startScheduled");
        executor = new ScheduledThreadPoolExecutor(1);
        scheduledTask = executor.schedule(() -> {
            if (type == 0) {
                ULog.w("bcf", "FirmwareUpgradeActivity--ble---bleConnectTimeOut");
                showUpdateError();
            } else {
                ULog.w("bcf", "FirmwareUpgradeActivity--ble---upgradeTimeOut");
                showUpdateError();
            }
        }, type == 0 ? 60 : 180, TimeUnit.SECONDS);
    }

    /**
     * cancel(true) may interrupt the task if it has started. Clearing executor lets the next
     * startScheduled create a new one.
     */
    private void stopScheduled() {
        if (null == executor) {
            return;
        }
        if (executor.isShutdown()) {
            return;
        }
        ULog.w("bcf", "FirmwareUpgradeActivity--ble---stopScheduled");
        scheduledTask.cancel(true);
        executor.shutdown();
        executor = null;
    }

    /**
     * Reports the upgrade click with the user id.
     */
    private void clickFirmwareUpgrade() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("DorritroID", LMS.getInstance().getDorritroId());
        UpgradeManager.INSTANCE.setDCEvent("Event_Cus_ClickFirmwareUpgrade", JSON.toJSONString(map));
    }

    /**
     * Reports a skipped step with both versions and the package file length; the Type label
     * follows upgradeStep.
     */
    private void firmwareVerificationFail(String oldVersion, String latestVersion, long size) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("OldVersion", oldVersion);
        map.put("LatestVersion", latestVersion);
        map.put("MD5", "");
        map.put("FirmwareString", "");
        map.put("FileLength", size);
        map.put("VerificationValue", "");
        if (upgradeStep == 0) {
            map.put("Type", "VCI");
        } else if (upgradeStep == 1) {
            map.put("Type", "BLE");
        } else if (upgradeStep == 2) {
            map.put("Type", "WiFiSystem");
        } else if (upgradeStep == 3) {
            map.put("Type", "WiFiAPP");
        } else if (upgradeStep == 4) {
            map.put("Type", "WiFiLib");
        }
        UpgradeManager.INSTANCE.setDCEvent("Event_Cus_FirmwareVerificationFail", JSON.toJSONString(map));
    }

    long startTime;
    String oldVersion;
    String latestVersion;

    /**
     * Stores the start time and versions that the later success and failure events report, so it
     * must run when a step starts for those events to carry that step's data.
     */
    private void startFirmwareUpgrade(String oldVersion, String latestVersion) {
        startTime = System.currentTimeMillis();
        this.oldVersion = oldVersion;
        this.latestVersion = latestVersion;
        HashMap<String, Object> map = new HashMap<>();
        map.put("StartUpgrade", startTime);
        map.put("OldVersion", this.oldVersion);
        map.put("LatestVersion", this.latestVersion);
        if (upgradeStep == 0) {
            map.put("Type", "VCI");
        } else if (upgradeStep == 1) {
            map.put("Type", "BLE");
        } else if (upgradeStep == 2) {
            map.put("Type", "WiFiSystem");
        } else if (upgradeStep == 3) {
            map.put("Type", "WiFiAPP");
        } else if (upgradeStep == 4) {
            map.put("Type", "WiFiLib");
        }
        UpgradeManager.INSTANCE.setDCEvent("Event_Cus_StartFirmwareUpgrade", JSON.toJSONString(map));
    }

    /**
     * Time is the number of milliseconds since startFirmwareUpgrade last ran.
     */
    private void firmwareUpgradeSuccess() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("StartUpgrade", startTime);
        map.put("OldVersion", oldVersion);
        map.put("LatestVersion", latestVersion);
        map.put("Time", System.currentTimeMillis() - startTime);
        map.put("MissionsRetry", "0");
        if (upgradeStep == 0) {
            map.put("Type", "VCI");
        } else if (upgradeStep == 1) {
            map.put("Type", "BLE");
        } else if (upgradeStep == 2) {
            map.put("Type", "WiFiSystem");
        } else if (upgradeStep == 3) {
            map.put("Type", "WiFiAPP");
        } else if (upgradeStep == 4) {
            map.put("Type", "WiFiLib");
        }
        UpgradeManager.INSTANCE.setDCEvent("Event_Cus_FirmwareUpgradeSuccess", JSON.toJSONString(map));
    }

    /**
     * Uses the start time and versions of the step started last; faultInfo carries the reason and
     * its code text.
     */
    private void firmwareUpgradeFail(String faultInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("StartUpgrade", startTime);
        map.put("OldVersion", oldVersion);
        map.put("LatestVersion", latestVersion);
        map.put("ErrorInfo", faultInfo);
        if (upgradeStep == 0) {
            map.put("Type", "VCI");
        } else if (upgradeStep == 1) {
            map.put("Type", "BLE");
        } else if (upgradeStep == 2) {
            map.put("Type", "WiFiSystem");
        } else if (upgradeStep == 3) {
            map.put("Type", "WiFiAPP");
        } else if (upgradeStep == 4) {
            map.put("Type", "WiFiLib");
        }
        UpgradeManager.INSTANCE.setDCEvent("Event_Cus_FirmwareUpgradeFail", JSON.toJSONString(map));
    }

    //复位wifi模组
    private void wifiReset() {
        // Waits 7 seconds before resetting the wifi module; the reply 11126 then starts the
        // version read-back.
        ULog.w("bcf", "FirmwareUpgradeActivity--wifi升级完成，等待7S复位wifi模组");
        //wifi升级完毕，重启wifi模组
        new Handler().postDelayed(() -> {
            UpgradeManager.INSTANCE.mT7628Reset();
        }, 7000);
    }
}

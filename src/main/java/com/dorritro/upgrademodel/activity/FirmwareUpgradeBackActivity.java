/*
 * Drives a staged firmware upgrade of the connected VCI through five steps held in upgradeStep:
 * main firmware (0), Bluetooth module (1), then wifi OS, app and lib images (2, 3, 4). On entry it
 * asks the VCI for firmware info, probes the Bluetooth type and version and the wifi module's
 * readiness and versions, then compares the results against a server record (getNetList) or the
 * bundled files (dealBuildVciFile) to show either an upgrade offer or a latest-version screen. The
 * upgrade may first download a package through FirmwareDownloadService, whose progress arrives as
 * RecordsBean events. startUpgrade then walks the steps: VCI and wifi images are cut into hex
 * packets sent one per acknowledgement in processMsg and closed with a checksum, while the
 * Bluetooth step runs through one of two BLE DFU libraries chosen by btType. The flags isUpdating,
 * isVerify, isUpgrade and openBoot, the handler timeouts and the analytics events sent through
 * setDCEvent are shared by all these callbacks.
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
 * Screen for checking and running the VCI firmware upgrade; its clicks come in through onClick,
 * and VCI replies and download progress come in as EventBus events on the main thread. It uses
 * mHandler, mContext, geekThreadManager and lmsLoadDialog without declaring them, so these come
 * from BaseActivity, and the handler's delayed messages come back through handleResultMessage.
 */
public class FirmwareUpgradeBackActivity extends BaseActivity implements View.OnClickListener {

    TextView tvTitle;
    TextView tvVersion;
    TextView tvVersion1;
    TextView tvVersionTips;
    TextView tvStepTitle;
    TextView tvStep1;
    TextView tvStep2;
    ProgressBar pbNet;
    Button btnRetry;
    Button btnUpgrade;
    TextView tvFirmwareName;
    TextView tvFirmwareVersion;
    TextView tvFirmwareVersionSize;
    ImageView ivMore;
    ConstraintLayout clLoading;
    ConstraintLayout clUpgrade;
    /**
     * Copied from the FwBoot field of the last valid GetInfo reply, where 0 is normal mode and 1
     * is boot mode; openBootMode only sends the OpenBootMode command when this is 0.
     */
    private int mRunMode;
    /**
     * Counts the CheckBootMode replies that still report normal mode; once it exceeds 3 it is
     * reset to 0 and openBootMode is sent again, so four polls run between each re-send.
     */
    private int mTryOpenBoot;
    private int mTryGetBtType;
    /**
     * Last process state reported by the GattDfuAdapter callback; onProgressChanged only moves the
     * dialog's progress bar while this equals 521.
     */
    private int mProcessState;
    /**
     * Number of GetInfo retries after a 1500 ms timeout; retries continue while it is 2 or less,
     * so with the first request there are four requests in all before showUpdateError.
     */
    private int readFirmwareCount;
    /**
     * CheckSum value from the TYPE 12 or 11125 reply, where 1 counts as a pass; it is overwritten
     * by each reply.
     */
    private int checkSumResult = -1;
    /**
     * Number of Bluetooth OTA restarts made by upgradeError; restarts happen while it is below 3,
     * so a fourth error shows the failure screen.
     */
    private int upgradeCount;
    /**
     * Firmware packets built by loadBinArray for the current step, indexed by the PackNo they
     * carry; it is cleared and rebuilt at the start of each VCI or wifi step.
     */
    private List<JSONObject> mFirmwareList = new ArrayList<>();
    /**
     * Number of characters of binStrBody put into each packet; the packet count is this length
     * rounded up.
     */
    private int mSpaceLength = 8192;
    /**
     * Index of the packet whose acknowledgement is awaited; it only advances when a reply's PackNo
     * equals it, and is reset to 0 before packet 0 is sent.
     */
    private int mCurrentWriteIndex = 0;
    /**
     * Set true by the Bluetooth OTA progress callback; while it is true, a GetInfo reply during
     * step 1 triggers btExitUpdate instead of moving to the next step, and onConnection ignores
     * connection changes.
     */
    private boolean isUpgrade;
    /**
     * Puts the flow into post-step verification: it is set by the btExitUpdate result (TYPE 11118)
     * and by a successful wifi reset (TYPE 11126), and it changes how GetInfo, the Bluetooth
     * version reply, the wifi OS version reply and the readiness poll timeout behave.
     */
    private boolean isVerify;
    private boolean isStartLog;
    private boolean isConnected;
    private boolean isUpdating = false;
    /**
     * True when the server record was used (code 1 or 3); the upgrade button then downloads a
     * package instead of testing the bundled step-0 file first.
     */
    private boolean useService;
    /**
     * In boot-entry mode (isMainEnter 1), GetInfo replies are ignored until the user confirms the
     * boot dialog and this becomes true.
     */
    private boolean startBootUpgrade;
    private VciClassicDialog vciClassicDialog;
    /**
     * Message codes posted to mHandler and handled in handleResultMessage; the numbers do not
     * follow the order of the names, so match them by constant and not by position.
     */
    private final int WHAT_READ_FIRMWARE = 0x01;
    private final int WHAT_NET_ERROR = 0x02;
    private final int WHAT_NET_NODATA = 0x05;
    private final int WHAT_CHECK_BOOT_TIMEOUT = 0x03;
    private final int WHAT_READ_FIRMWARE_INFO_TIMEOUT = 0x04;
    private final int WHAT_CHECKSUM_SUCCESS = 0x06;
    /**
     * Server target version with everything up to and including the first "V" removed, e.g.
     * "V2.10" becomes "2.10"; a text with no "V" is kept whole because indexOf returns -1.
     */
    private String newVersion = "";
    private String mFwVersion;
    private boolean isRequest;
    private boolean isRequestSuccess;
    /**
     * Fallback version shown by anomalyShowUpdateInfo; the lambdas that declare a local ownVersion
     * shadow this field, so they never change it.
     */
    private String ownVersion = "0";
    /**
     * Entry mode from the intent: 1 confirms boot mode and clicks upgrade by itself, 2 blocks
     * leaving until the upgrade succeeds, 3 resumes a Bluetooth upgrade, and any other value runs
     * the normal check.
     */
    private int isMainEnter = 0;
    public static final String MAIN_ENTER = "main_enter";
    public static final String VCI_SN = "VCI_SN";
    /**
     * Release notes taken from the first OtherExplain entry with valueType 3; when empty, the more
     * icon is hidden and the details click does nothing.
     */
    private String mTextDescription = "";
    /**
     * Target versions recorded as each step's upgrade starts; they are compared with the versions
     * the device reports after reconnecting, and if all three wifi ones are still empty after step
     * 4, the wifi reset is skipped.
     */
    private String newVciVersion;
    private String newBtVersion;
    private String newWifiOSVersion;
    private String newWifiAppVersion;
    private String newWifiLibVersion;
    /**
     * Server record, or a stand-alone record filled in offline paths; it carries the package name
     * and size shown in the offer and is passed to the download service.
     */
    private FirmwareBean.DataBean.RecordsBean recordsBean;
    private FirmwareDetailBean.DataBean.SoftConfigBean softConfigBean;
    private long mLastTotalDown = 0; // 最新的总接收
    private long lastTimeStampTotalDown = 0; // 最后一次时间戳
    private UpgradeDescriptionDialog upgradeDescriptionDialog;
    /**
     * Once true, showUpdateInfo, showUpdateError, getNetList and anomalyShowUpdateInfo return
     * early, and exitActivity lets entry mode 2 leave.
     */
    private boolean vciUpdateSuccess;
    /**
     * Start time and versions saved by startFirmwareUpgrade; the success and failure events reuse
     * them, so they describe the last step that started and not necessarily the one that ended.
     */
    long startTime;
    String oldVersion;
    String latestVersion;
    private FirmwareUpdatingDialog mUpdatingDialog;
    /**
     * Time of the first CheckBootMode reply that still reports normal mode; the boot switch fails
     * once 60 s have passed since then, and an upgrade click resets it to 0.
     */
    private long checkBootTime = 0;
    /**
     * FwType from the last valid GetInfo reply; it is mapped through VCIUtils.getDeviceType and
     * must equal the bin file's binHead before step 0 may write.
     */
    private String mFwDeviceType;
    /**
     * Parsed image for the current VCI or wifi step; loadBinArray, getJsonObject, checkSum and the
     * boot-mode head check all read it, so a step must load it before the transfer starts.
     */
    private BinDao mBinDao;
    /**
     * Bluetooth package path saved when OTA first starts, so upgradeAgain can restart the transfer
     * on a still-connected device without searching again.
     */
    private String filePath;

    private static final String TAG = "FirmwareUpgradeActivity";
    /**
     * Timeout in milliseconds used for packet acknowledgements, for the boot switch and for the
     * reconnection after step 0.
     */
    private final long LONG_TIME_OUT = 60 * 1000;

    /**
     * Current step from 0 to 4; it selects the file, the packet command name, the Type field and
     * the event label, and startUpgrade is the only place it is set to an arbitrary value.
     */
    private int upgradeStep = 0;
    /**
     * Set when a Home event (3082) arrives; exitActivity then posts event 3333 once before
     * finishing and clears it.
     */
    private boolean is_click_forced_return = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller holding a non-activity context start this screen;
     * main_enter becomes isMainEnter in initData.
     */
    public static void startActivity(Context context, int main_enter, String vci_sn) {
        context.startActivity(
                new Intent(context, FirmwareUpgradeBackActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(MAIN_ENTER, main_enter)
                        .putExtra(VCI_SN, vci_sn)
        );
    }

    /**
     * Handles the delayed and immediate messages this activity posts to mHandler; the base class
     * handles the message first.
     */
    @Override
    protected void handleResultMessage(Message msg) {
        super.handleResultMessage(msg);
        switch (msg.what) {
            // Sent once the VCI and module probing is done; the version list is only requested if
            // no server result has arrived yet, since getNetList's callback sets isRequestSuccess
            // on any response.
            case WHAT_READ_FIRMWARE://固件信息读取完毕
                showLocalVersionData();
                ULog.w("bcf", "FirmwareUpgradeActivity----isRequestSuccess=" + isRequestSuccess);
                if (!isRequestSuccess) {
                    getNetList();
                }
                break;
            case WHAT_NET_ERROR://网络错误
                ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_ERROR---isMainEnter=" + isMainEnter);
                // Offline in boot-entry mode: the bundled step-0 file supplies the version and
                // size for the offer, which showUpdateInfo then clicks on its own; if the file is
                // missing, the check-error screen is shown.
                if (isMainEnter == 1) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_ERROR---mFwVersion=" + mFwVersion);
                    try {
                        VCIUtils.fileIsExist((code, file) -> {
                            if (code == 0) {
                                if (softConfigBean == null) {
                                    softConfigBean = new FirmwareDetailBean.DataBean.SoftConfigBean();
                                }
                                BinDao mBinDao = null;
                                try {
                                    mBinDao = VCIUtils.readOriginal2Hex(file);
                                } catch (IOException e) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity--升级校验失败==" + e.getMessage());
                                }
                                ULog.e("bcf", "FirmwareUpgradeActivity--固件信息--mBinDao: " + mBinDao);
                                String binVersion = mBinDao.binVersion;
                                // Cuts the bin version after its first "V", e.g. "NAME V1.2.3"
                                // becomes "1.2.3".
                                String ownVersion = binVersion.substring(binVersion.indexOf("V") + 1);
                                softConfigBean.setVersionNo(ownVersion);
                                ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_ERROR---ownVersion=" + ownVersion + "--mFwVersion=" + mFwVersion);
                                mTextDescription = "";
                                if (recordsBean == null) {
                                    recordsBean = new FirmwareBean.DataBean.RecordsBean();
                                }
                                recordsBean.setSoftName(getString(R.string.firmware_upgrade_package));
                                // The size comes from FileSizeUtil with precision argument 3 and
                                // is later shown with an "MB" suffix.
                                String value = String.valueOf(FileSizeUtil.FormetFileSize(FileSizeUtil.getFilesSize(file.getPath()), 3));
                                recordsBean.setRenewSoftPackageNotUnZipSize(value);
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
                    // Any other mode keeps the device's own version for the details dialog and
                    // offers Retry.
                    if (softConfigBean == null) {
                        softConfigBean = new FirmwareDetailBean.DataBean.SoftConfigBean();
                    }
                    ULog.w("bcf", "FirmwareUpgradeActivity--WHAT_NET_ERROR---mFwVersion=" + mFwVersion);
                    softConfigBean.setVersionNo(mFwVersion);
                    showDataError();
                }
                break;
            // The server answered but gave no usable record: modes 1 and other show the
            // latest-version screen with the device version, and mode 2 falls back to the
            // bundled-file check.
            case WHAT_NET_NODATA://网络未获取到结果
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
            // Also sent by timeOutRunable when a packet, boot switch or checksum reply does not
            // come within 60 s, and when the VCI reports a failed write; each case ends in
            // showUpdateError.
            case WHAT_CHECK_BOOT_TIMEOUT://检测boot模式超时
                ULog.w("bcf", "FirmwareUpgradeActivity--校验boot模式超时");
                showUpdateError();
                break;
            case WHAT_READ_FIRMWARE_INFO_TIMEOUT://读取固件信息超时
                ULog.w("bcf", "FirmwareUpgradeActivity--读取固件信息失败--readFirmwareCount=" + readFirmwareCount);
                // Each timeout sends GetInfo again, up to three more times; the counter is never
                // reset here, so it also limits later re-reads started by Retry.
                if (readFirmwareCount > 2) {
                    showUpdateError();
                } else {
                    readFirmwareCount = readFirmwareCount + 1;
                    readFirmwareInfo();
                }
                break;
            // A passed checksum: for step 0 the VCI reboots, so the next step waits for a GetInfo
            // reply that cancels stepOneConnRun within 60 s; wifi steps 2 and 3 go straight on,
            // and step 4 resets the wifi module to verify. Bluetooth step 1 never reaches this
            // case.
            case WHAT_CHECKSUM_SUCCESS: //升级完成校验成功
                if (mUpdatingDialog != null) {
                    mUpdatingDialog.setProgress(99);
                }
                firmwareUpgradeSuccess();
                if (upgradeStep == 0) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--vci升级成功，等待回连成功执行下一步");
                    mHandler.postDelayed(stepOneConnRun, LONG_TIME_OUT);
                } else if (upgradeStep == 2) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--wifi os升级成功，执行wifi app升级");
                    startUpgrade(++upgradeStep);
                } else if (upgradeStep == 3) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--wifi app升级成功，执行wifi lib升级");
                    startUpgrade(++upgradeStep);
                } else if (upgradeStep == 4) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--wifi lib升级成功，设置wifi模组复位，校验版本号是否匹配");
                    wifiReset();
                }
                break;
            default:
                break;
        }
    }

    /**
     * requestWindowFeature and setTheme take effect only before setContentView, which is why the
     * model checks come before the layout is set.
     */
    @Override
    protected void init() {
        if (LoginTypeToolKt.isArtiDiag800() || LoginTypeToolKt.isArtiDiag500() || LoginTypeToolKt.isDorritroOne()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (LoginTypeToolKt.isDorritroOne() || LoginTypeToolKt.isUltraDiag()) {
            setTheme(R.style.Theme_ArtiDiag900);
        }
        setContentView(R.layout.lib_activity_firmware_upgrade);
        UpgradeManager.INSTANCE.sendDiagLog();
    }

    /**
     * Back uses the same leave rules as the back icon, so it cannot end a running upgrade.
     */
    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * Binds every view, including the download panel fields declared at the end of the class,
     * before initListener uses the buttons.
     */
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
     * In entry mode 2 the user may leave only after success, at battery below 10, or once a
     * Bluetooth VCI has been reported disconnected; in other modes leaving is only refused while
     * isUpdating is set. A pending Home press is passed on as event 3333 before finish.
     */
    private void exitActivity() {
        if (isMainEnter == 2) {
            if (!vciUpdateSuccess &&
                    (UpdateHttpUtils.getBattery(this) >= 10) &&
                    (vciStateBean == null || vciStateBean.getBluetooth() != 1 || vciStateBean.isConnect())
            ) {
                TToast.shortToast(mContext, R.string.firmware_version_low);
            } else {
                if (is_click_forced_return) {
                    EventBus.getDefault().post(new FirmwareConstants(3333));
                    is_click_forced_return = false;
                }
                finish();
            }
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
    }

    /**
     * Home events (3082) are turned into a forced leave that goes through the same rules as Back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FirmwareConstants bean) {
        if (bean.getWhat() == 3082) {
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

    /**
     * Reads the entry mode and cached firmware version, shows the local version, then starts the
     * mode's flow; modes 0 and 2 read the VCI only when it is connected, and otherwise mode 2 asks
     * the user to connect and shows the bundled offer.
     */
    @Override
    protected void initData() {
        super.initData();
        isMainEnter = getIntent().getIntExtra(MAIN_ENTER, 0);
        mFwVersion = UpgradeManager.vciInfoBean.fwVersion;
        showLocalVersionData();
        ULog.w("bcf", "FirmwareUpgradeActivity------isMainEnter=" + isMainEnter);
        if (isMainEnter == 1) {
            // openBoot set here keeps the upgrade-step logic in the GetInfo handler from running
            // while the VCI is in boot mode.
            openBoot = true;
            vciClassicDialog = new VciClassicDialog(this);
            vciClassicDialog.setMessage(getString(R.string.the_boot_model));
            vciClassicDialog.setRightListener(R.string.app_confirm, v -> {
                vciClassicDialog.dismiss();
                startBootUpgrade = true;
                lmsLoadDialog.show();
                readFirmwareInfo();
            });
            vciClassicDialog.show();
        } else if (isMainEnter == 3) {
            // Mode 3 skips the version check and resumes the Bluetooth transfer from the saved
            // module type.
            retryUpgrading();
        } else {
            if (isMainEnter == 2) {
                // Mode 2 marks the system as upgrading from the start; showUpdateError leaves this
                // mark set only in this mode.
                UpgradeManager.INSTANCE.setSystemProperties(true);
            }
            if (UpgradeManager.INSTANCE.getConnectDevice().isVCIConnectDevice()) {
                ULog.w("bcf", "FirmwareUpgradeActivity--showLocalVersionData");
                readFirmwareInfo();
            } else {
                if (isMainEnter == 2) {
                    showPopDialog(1);
                    anomalyShowUpdateInfo();
                }
            }
        }
    }

    /**
     * 异常情况，展示升级信息
     */
    private void anomalyShowUpdateInfo() {
        // Offer screen used when mode 2 cannot reach the server or VCI: the bundled step-0 package
        // size is shown when the file exists, and otherwise the latest-version screen shows the
        // cached device version.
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
        VCIUtils.fileIsExist((code, file) -> {
            if (code == 0) {
                String value = String.valueOf(FileSizeUtil.FormetFileSize(FileSizeUtil.getFilesSize(file.getPath()), 3));
                recordsBean.setRenewSoftPackageNotUnZipSize(value);
                showUpdateInfo();
            } else {
                softConfigBean.setVersionNo(mFwVersion);
                noUpdateshow();
            }
        });
    }

    /**
     * 发送指令读取固件信息
     */
    private void readFirmwareInfo() {
        // Sends {"Firmware":"GetInfo"}; the answer comes back as a TYPE 9 message in processMsg,
        // which cancels the timeout when the reply is valid.
        ULog.w("bcf", "FirmwareUpgradeActivity--readFirmwareInfo---读取固件信息--并且发送超时条件限制");
        try {
            // The timeout is queued before the request, so even a quick reply can cancel it; a
            // valid TYPE 9 reply removes readFirmwareInfoRunnable.
            mHandler.postDelayed(readFirmwareInfoRunnable, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", "GetInfo");
        UpgradeManager.INSTANCE.sendMsg(jsonObject);
    }

    /**
     * Fires 1500 ms after each GetInfo request unless a valid reply removed it first.
     */
    Runnable readFirmwareInfoRunnable = () -> mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE_INFO_TIMEOUT);

    /**
     * Readiness polls made since polling last started; every place that starts myRunnable sets it
     * to 0 first.
     */
    private int getIsReadyCounts = 0;
    /**
     * 询问VCI中是否插入Wifi模块超时监听
     */
    Runnable myRunnable =
            new Runnable() {
                @Override
                public void run() {
                    ++getIsReadyCounts;
                    ULog.i("bcf", TAG + "--getIsReadyCounts=" + getIsReadyCounts);
                    // Polls isReadyMT7628 every 10 s: 10 runs when idle (about 100 s) and 20 while
                    // updating (about 200 s). getIsReadyCounts is reset to 0 wherever polling
                    // starts. On running out, the module is marked unsupported; during an update
                    // its step is skipped rather than failed, unless it was being verified.
                    if (getIsReadyCounts < (isUpdating ? 20 : 10)) {
                        UpgradeManager.INSTANCE.isReadyMT7628();
                        mHandler.postDelayed(myRunnable, 10 * 1000);
                    } else {
                        ULog.i("bcf", TAG + "--isReadyMT7628获取超时");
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
                            // When idle, a wifi module that never became ready is treated as
                            // absent, and the usual version display and list request go on.
                            mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE);
                        }
                    }
                }
            };

    /**
     * Fetches the newest firmware record once: offline, it checks the bundled files from step 0;
     * while a request is pending or after a successful upgrade it does nothing. Codes 1 and 3 use
     * the server package, and any other code falls back to the bundled files.
     */
    private void getNetList() {
        try {
            ULog.w("bcf", "FirmwareUpgradeActivity--请求固件信息");
            if (!NetworkUtil.isConnected(this)) {
                pbNet.setVisibility(View.GONE);
                dealBuildVciFile(0);
                return;
            }
            if (isRequest) {
                ULog.w("bcf", "FirmwareUpgradeActivity--正在请求");
                return;
            }
            ULog.w("bcf", "FirmwareUpgradeActivity--升级结果==" + vciUpdateSuccess);
            if (vciUpdateSuccess) {
                ULog.w("bcf", "FirmwareUpgradeActivity--升级成功停止获取");
                return;
            }
            // isRequest is only set, never cleared, so later calls in this activity return at the
            // pending check.
            isRequest = true;
            UpdateHttpUtils.getVCISoft((code, recordsBean) -> {
                isRequestSuccess = true;
                this.recordsBean = recordsBean;
                if (code == 1 || code == 3) {
                    pbNet.setVisibility(View.GONE);
                    ULog.w("bcf", "FirmwareUpgradeActivity--getVCISoft,使用服务器文件");
                    useService = true;
                    // The server target version is kept without its leading "V" only when both it
                    // and the device version are known.
                    softConfigBean = this.recordsBean.getMaxVersionDetailResVO().getSoftConfig();
                    setOtherExplainData(this.recordsBean.getMaxVersionDetailResVO().getOtherExplain());
                    if (!TextUtils.isEmpty(softConfigBean.getVersionNo()) && !TextUtils.isEmpty(mFwVersion)) {
                        newVersion = softConfigBean.getVersionNo().substring(softConfigBean.getVersionNo().indexOf("V") + 1);
                    }
                    showUpdateInfo();
                } else {
                    ULog.w("bcf", "FirmwareUpgradeActivity--getVCISoft,使用内置文件");
                    useService = false;
                    dealBuildVciFile(0);
                }
            });

        } catch (Exception e) {
            ULog.e("bcf", "FirmwareUpgradeActivity--error==" + e.getMessage());
        }
    }

    /**
     * Switches to the offer panel on the UI thread. With no record it shows the bundled package;
     * with a record it shows the bundled package when compareVersions(build, server) is true, the
     * same test loadBinFile uses to decide a file is newer than the device, and otherwise shows
     * the server package's name, version and size.
     */
    private void showUpdateInfo() {
        runOnUiThread(() -> {
            try {
                ULog.w("bcf", "FirmwareUpgradeActivity--showUpdateInfo--vciUpdateSuccess=" + vciUpdateSuccess);
                ULog.w("bcf", "FirmwareUpgradeActivity--升级结果==" + vciUpdateSuccess);
                if (vciUpdateSuccess) {
                    return;
                }
                ULog.w("bcf", "FirmwareUpgradeActivity--升级--");
                // The title is shown only when the screen orientation reported by UpgradeManager
                // is 0.
                tvTitle.setVisibility(UpgradeManager.INSTANCE.getScreenOrientation() == 0 ? View.VISIBLE : View.GONE);
                clLoading.setVisibility(View.GONE);
                btnUpgrade.setVisibility(View.VISIBLE);
                clUpgrade.setVisibility(View.VISIBLE);
                tvStepTitle.setText(getString(R.string.firmware_update_step_title_new, getString(R.string.func_firmware)));
                tvStep1.setText(getString(R.string.firmware_update_steps1_new, "VCI"));
                tvStep2.setText(getString(R.string.firmware_update_steps2_new, getString(R.string.func_firmware)));
                String versionNo = VCIUtils.getBuildVersion();
                if (recordsBean == null) {
                    mTextDescription = "";
                    tvFirmwareName.setText(getString(R.string.firmware_upgrade_package));
                    String value = String.valueOf(FileSizeUtil.FormetFileSize(FileSizeUtil.getFilesSize(UpgradeManager.INSTANCE.getPackagePath()), 3));
                    tvFirmwareVersionSize.setText(getString(R.string.vehicle_size) + "：" + value + "MB");
                    tvFirmwareVersion.setText(getString(R.string.versions) + versionNo);
                } else {
                    softConfigBean = recordsBean.getMaxVersionDetailResVO().getSoftConfig();
                    if (!TextUtils.isEmpty(softConfigBean.getVersionNo())) {
                        newVersion = softConfigBean.getVersionNo().substring(softConfigBean.getVersionNo().indexOf("V") + 1);
                    }
                    if (VersionUtils.compareVersions(versionNo, newVersion)) {
                        mTextDescription = "";
                        tvFirmwareName.setText(getString(R.string.firmware_upgrade_package));
                        String value = String.valueOf(FileSizeUtil.FormetFileSize(FileSizeUtil.getFilesSize(UpgradeManager.INSTANCE.getPackagePath()), 3));
                        tvFirmwareVersionSize.setText(getString(R.string.vehicle_size) + "：" + value + "MB");
                        tvFirmwareVersion.setText(getString(R.string.versions) + versionNo);
                    } else {
                        setOtherExplainData(recordsBean.getMaxVersionDetailResVO().getOtherExplain());
                        tvFirmwareName.setText(recordsBean.getSoftName());
                        tvFirmwareVersion.setText(getString(R.string.versions) + newVersion);
                        tvFirmwareVersionSize.setText(getString(R.string.vehicle_size) + "：" + recordsBean.getRenewSoftPackageNotUnZipSize() + "MB");
                    }
                }
                if (TextUtils.isEmpty(mTextDescription)) {
                    ivMore.setVisibility(View.INVISIBLE);
                } else {
                    ivMore.setVisibility(View.VISIBLE);
                }
                // Boot-entry mode clicks upgrade itself once the offer is ready, so the user is
                // not asked twice.
                if (isMainEnter == 1) {
                    lmsDialogDismiss();
                    btnUpgrade.performClick();
                }
            } catch (Exception e) {
                ULog.e("bcf", "FirmwareUpgradeActivity--error==" + e.getMessage());
            }
        });
    }

    /**
     * Starts one step on the UI thread and sets isUpdating. Step 0 loads the VCI bin; step 1 asks
     * for the Bluetooth type when function-mask bit 0 is set; steps 2 to 4 wait 500 ms and ask
     * about wifi support when bit 1 is set. A step whose feature is absent is skipped through
     * virtuellProgress.
     */
    private void startUpgrade(int step) {
        try {
            this.upgradeStep = step;
            btnUpgrade.setVisibility(View.INVISIBLE);
            ULog.w("bcf", "FirmwareUpgradeActivity--开始升级startUpdate=" + step);
            runOnUiThread(() -> {
                btnUpgrade.setText(R.string.firmware_version_updating);
                isUpdating = true;
                switch (step) {
                    case 0:
                        loadBinFile();
                        break;
                    case 1:
                        if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
                            // The dialog title counts steps from one, e.g. step 1 shows "(2/5)".
                            mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating) + "(" + (step + 1) + "/5)");
                            mUpdatingDialog.setProgress(0);
                        }
                        ULog.w("bcf", "FirmwareUpgradeActivity--开始升级startUpdate--isSupportedBT=" + UpgradeManager.INSTANCE.getFunctionConfigMask(0));
                        if (UpgradeManager.INSTANCE.getFunctionConfigMask(0)) {
                            UpgradeManager.INSTANCE.btType();
                        } else {
                            virtuellProgress();
                        }
                        break;
                    case 2:
                    case 3:
                    case 4:
                        mHandler.postDelayed(() -> {
                            if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
                                mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating) + "(" + (step + 1) + "/5)");
                                mUpdatingDialog.setProgress(1);
                            }
                            ULog.w("bcf", "FirmwareUpgradeActivity--开始升级startUpdate--isSupportedWifi=" + UpgradeManager.INSTANCE.getFunctionConfigMask(1));
                            if (UpgradeManager.INSTANCE.getFunctionConfigMask(1)) {
                                UpgradeManager.INSTANCE.isSupportedMT7628();
                            } else {
                                virtuellProgress();
                            }
                        }, 500);
                        break;
                    default:
                        break;
                }
            });
        } catch (Exception e) {
            ULog.e("bcf", "FirmwareUpgradeActivity--error==" + e.getMessage());
        }
    }

    /**
     * Ends the whole upgrade: it clears the upgrade marks, saves the new VCI version when one was
     * recorded, posts the Bluetooth-connection flag, hides the new-firmware badge and replaces
     * this screen with the success screen.
     */
    private void showUpdateSuccess() {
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
            startActivity(new Intent(this, FirmwareUpgradeSuccessActivity.class));
            finish();
        });
    }

    /**
     * Failure screen on the UI thread, ignored after a success; it clears isUpdating and
     * isUpgrade, turns the button into Retry and drops the progress dialog so the next attempt
     * makes a new one.
     */
    private void showUpdateError() {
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
            if (mUpdatingDialog != null) {
                mUpdatingDialog.dismiss();
                mUpdatingDialog = null;
            }
        });
    }

    /**
     * Latest-version screen shown when no step has a newer file or record; it also clears
     * isUpdating.
     */
    private void noUpdateshow() {
        runOnUiThread(() -> {
            pbNet.setVisibility(View.GONE);
            isUpdating = false;
            ULog.w("bcf", "FirmwareUpgradeActivity--当前vci不需要升级--");
            tvTitle.setVisibility(View.VISIBLE);
            clLoading.setVisibility(View.VISIBLE);
            clUpgrade.setVisibility(View.GONE);
            tvVersionTips.setText(R.string.firmware_lastest_version_tip);
        });
    }

    /**
     * Check-error screen with a Retry button, used when neither the server nor a bundled file gave
     * a version.
     */
    private void showDataError() {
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
     * Shows the text from the last "V" of the cached version, e.g. "VCI V1.2.3" becomes "V1.2.3";
     * with no cached version it shows "V1.00".
     */
    private void showLocalVersionData() {
        runOnUiThread(() -> {
            String localVersion = "V1.00";
            if (!StringUtils.isEmpty(mFwVersion)) {
                localVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V"));
            }
            ULog.w("bcf", "FirmwareUpgradeActivity--localVersion--" + localVersion);
            tvVersion.setText(getString(R.string.setting_firmware_update_version) + localVersion);
            tvVersion1.setText(getString(R.string.setting_firmware_update_version) + localVersion);
        });
    }

    /**
     * Takes the text of the first entry with valueType 3; a non-null list with no such entry
     * leaves the previous description in place, while a null list clears it.
     */
    private void setOtherExplainData(List<FirmwareDetailBean.DataBean.OtherExplainBean> explainBeans) {
        if (explainBeans != null) {
            for (int i = 0; i < explainBeans.size(); i++) {
                FirmwareDetailBean.DataBean.OtherExplainBean otherExplainBean = explainBeans.get(i);
                if (otherExplainBean.getValueType() == 3) {
                    mTextDescription = otherExplainBean.getTextDescription();
                    break;
                }
            }
        } else {
            mTextDescription = "";
        }
    }

    /**
     * Routes clicks for back, the details row, Retry and the upgrade button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            exitActivity();
        } else if (id == R.id.cl_firmware_details) {
            if (TextUtils.isEmpty(mTextDescription)) {
                ULog.w("bcf", "FirmwareUpgradeActivity--更新内容为空不弹框");
                return;
            }
            // The dialog is created once, so its version and text are those current at the first
            // click.
            if (upgradeDescriptionDialog == null) {
                upgradeDescriptionDialog = new UpgradeDescriptionDialog(FirmwareUpgradeBackActivity.this);
                upgradeDescriptionDialog.setContent(softConfigBean.getVersionNo(), mTextDescription);
            }
            upgradeDescriptionDialog.show();
        } else if (id == R.id.btn_retry) {
            // Retry resets the screen and clears isFirstDeal so the GetInfo reply runs the
            // Bluetooth and wifi probing again.
            retryVersion();
            isFirstDeal = false;
            readFirmwareInfo();
        } else if (id == R.id.btn_upgrade) {
            // Upgrade needs a connected VCI and battery of at least 10; any leftover BLE DFU
            // manager is released so the Bluetooth step starts fresh.
            if (!UpgradeManager.INSTANCE.getConnectDevice().isVCIConnectDevice()) {
                showPopDialog(1);
                return;
            }
            if (UpdateHttpUtils.getBattery(this) < 10) {
                TToast.shortToast(this, R.string.low_battery_warning);
                return;
            }
            if (null != bleDFUManager) {
                bleDFUManager.releaseOTA();
                bleDFUManager.releaseBLE();
                bleDFUManager = null;
            }
            clickFirmwareUpgrade();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕常亮
            ULog.w("bcf", "FirmwareUpgradeActivity--固件升级");
            // checkBootTime goes back to 0 so the 60 s boot-switch limit counts from this attempt.
            checkBootTime = 0;
            startLog();
            isUpdating = true;
            UpgradeManager.INSTANCE.setSystemProperties(true);
            if (useService) {
                ULog.w("bcf", "FirmwareUpgradeActivity--使用服务器版本，校验下载");
                checkDownStaues();
            } else {
                ULog.w("bcf", "FirmwareUpgradeActivity--使用内置包，校验内置包文件");
                // With no server package, the bundled step-0 file is tried; if it is missing, the
                // package is downloaded instead.
                VCIUtils.fileIsExist(0, (code, file, index) -> {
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
     * Puts the screen back in the checking state before the firmware info is read again.
     */
    private void retryVersion() {
        tvTitle.setVisibility(View.VISIBLE);
        clLoading.setVisibility(View.VISIBLE);
        clUpgrade.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        pbNet.setVisibility(View.VISIBLE);
        tvVersionTips.setText(R.string.firmware_checking_upgrading);
    }

    /**
     * A download needs a network: with none it fails at once, on wifi or ethernet it starts
     * directly, and on mobile data it first asks the user to confirm.
     */
    private void checkDownStaues() {
        if (!NetworkUtil.isConnected(this)) {
            showUpdateError();
            TToast.shortToast(this, com.dorritro.lms.sdk.R.string.lms_setting_http_error);
            return;
        }
        if (NetworkUtil.isWifiConnected(mContext)) {
            ULog.w("bcf", "FirmwareUpgradeActivity--wifi--或者以太网");
            startFirmvareDownloadService();
        } else {
            ULog.w("bcf", "FirmwareUpgradeActivity--移动网络");
            vciClassicDialog = new VciClassicDialog(this);
            vciClassicDialog.setMessage(getString(R.string.firmware_update_tip));
            vciClassicDialog.setLeftListener(R.string.app_cancel, null);
            vciClassicDialog.setRightListener(R.string.app_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vciClassicDialog.dismiss();
                    startFirmvareDownloadService();
                }
            });
            vciClassicDialog.show();

        }
    }

    /**
     * The current package is copied to FIRMWARE_PATH_BACK before being deleted, so a failed
     * download (step -100) can restore it; the old backup is removed first so the copy does not
     * meet an existing file.
     */
    private void startFirmvareDownloadService() {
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
        this.tv_progress.setText("0%");
        this.pb_loading.setProgress(0);
    }

    /**
     * @param type 1 引导蓝牙连接
     */
    private void showPopDialog(int type) {
        // Only type 1 exists: it asks the user to connect the VCI and starts the connection on
        // confirm.
        if (type == 1) {//连接VCI
            vciClassicDialog = new VciClassicDialog(this);
            vciClassicDialog.setMessage(getString(R.string.Bluteooth_upgrade));
            vciClassicDialog.setLeftListener(R.string.app_cancel, null);
            vciClassicDialog.setRightListener(R.string.to_connect, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vciClassicDialog.dismiss();
                    UpgradeManager.INSTANCE.connectVci();
                }
            });
            vciClassicDialog.show();
        }
    }

    /**
     * Download service progress: step 0 shows percent and speed, step 1 unpacking, step 2 success,
     * which starts upgrade step 0, and -100 failure, which restores the backed-up package. The
     * step is copied into recordsBean so it follows the service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FirmwareBean.DataBean.RecordsBean bean) {
        ULog.w("bcf", "FirmwareUpgradeActivity--bcf--Step =" + bean.getStep());
        int step = bean.getStep();
        if (recordsBean != null) {
            recordsBean.setStep(step);
        }
        if (step == 0) {
            Drawable download = ContextCompat.getDrawable(this, R.mipmap.upgrade_icon_download);
            tv_download_tips.setCompoundDrawablesWithIntrinsicBounds(download, null, null, null);
            tv_download_tips.setText(R.string.firmware_downloading);
            tv_loading_speed.setText(getNetSpeed());
            // Percent uses long arithmetic before the division, e.g. current 512 and total 2048
            // give 25.
            int percent = (int) (bean.getCurrent() * 100L / bean.getTotal());
            this.pb_loading.setProgress(percent);
            this.tv_progress.setText(percent + "%");
        } else if (step == 1) {
            Drawable download = ContextCompat.getDrawable(this, R.mipmap.upgrade_icon_unzip);
            tv_download_tips.setCompoundDrawablesWithIntrinsicBounds(download, null, null, null);
            tv_download_tips.setText(R.string.firmware_unziping);
            this.pb_loading.setProgress(100);
            this.tv_progress.setText("100%");
            this.tv_loading_speed.setText("");
        } else if (step == 2) {
            btnUpgrade.setVisibility(View.VISIBLE);
            btnUpgrade.setEnabled(false);
            clDownload.setVisibility(View.GONE);
            // The event's step is moved to 3 before the upgrade starts.
            bean.setStep(3);
            ULog.w("bcf", "FirmwareUpgradeActivity--固件下载成功--" + GsonUtils.toJson(bean));
            startUpgrade(0);

        } else if (step == -100) { //下载失败
            FileUtils.copy(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.FIRMWARE_PATH_BACK), UpgradeManager.INSTANCE.getPackagePath());
            isUpdating = false;
            UpgradeManager.INSTANCE.setSystemProperties(false);
            btnUpgrade.setVisibility(View.VISIBLE);
            clDownload.setVisibility(View.GONE);
            btnUpgrade.setEnabled(true);
            iv_upgrade1.setImageResource(R.mipmap.upgrade_pic_firmware_faild);
            btnUpgrade.setText(R.string.firmware_update_retry);
            this.pb_loading.setProgress(0);
            this.tv_progress.setText("0%");
            this.tv_loading_speed.setText("");
        }
    }

    /**
     * Runs on a worker thread and loads the file for upgradeStep. Step 0 parses the bin and checks
     * its version and type; later steps read the target version from an ini entry. Any step
     * without a newer file, or without a file at all, is skipped through virtuellProgress.
     */
    private void loadBinFile() {
        geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
            @Override
            public void run() {
                VCIUtils.fileIsExist(upgradeStep, (code, file, index) -> {
                    if (code == 0) {
                        try {
                            if (upgradeStep == 0) {
                                mBinDao = VCIUtils.readOriginal2Hex(file);
                                String binVersion = mBinDao.binVersion;
                                String ownVersion = binVersion.substring(binVersion.indexOf("V") + 1);
                                String currentVersion = UpgradeManager.vciInfoBean.fwVersion;
                                // Current version after its last "V", e.g. "VCI V1.2.3" gives
                                // "1.2.3", compared with the file's version cut after its first
                                // "V".
                                String version = currentVersion.substring(currentVersion.lastIndexOf("V") + 1);

                                // Writing goes ahead with the backdoor setting, in boot-entry
                                // mode, or when the file ranks newer; the image type must still
                                // match the device type, otherwise the failure is reported and
                                // shown.
                                if (UpgradeManager.INSTANCE.isBackDoor() || (isMainEnter == 1) || VersionUtils.compareVersions(ownVersion, version)) {
                                    if (mBinDao.binHead.equals(VCIUtils.getDeviceType(mFwDeviceType))) {
                                        newVciVersion = ownVersion;

                                        //上报升级开始事件
                                        startFirmwareUpgrade(version, ownVersion);

                                        ULog.d("bcf", "FirmwareUpgradeActivity--mBinDao: " + mBinDao);
                                        loadBinArray();
                                    } else {
                                        ULog.d("bcf", "FirmwareUpgradeActivity--固件与VCI类型不匹配，无法进行升级\n");

                                        //固件与VCI类型不匹配
                                        firmwareVerificationFail(version, ownVersion, file.length());

                                        showUpdateError();
                                    }
                                } else {
                                    ULog.d("bcf", "FirmwareUpgradeActivity--VCI不需要进行升级\n");

                                    //固件不需要升级
                                    firmwareVerificationFail(version, ownVersion, file.length());

                                    virtuellProgress();
                                }
                            } else {
                                // For steps 1 to 4 the device's current version comes from
                                // UpdateHttpUtils by step, cut after its last "V" when it has one.
                                String currentVersion = UpdateHttpUtils.getVersionForType(upgradeStep);
                                if (currentVersion.contains("V")) {
                                    currentVersion = currentVersion.substring(currentVersion.lastIndexOf("V") + 1);
                                }
                                String firmwaverInfo = VCIUtils.getDataInBuildIni(file.getName(), "firmwarever");
                                ULog.w("bcf", "FirmwareUpgradeActivity--固件信息----ini文件--firmwarever=" + firmwaverInfo);
                                if (!TextUtils.isEmpty(firmwaverInfo)) {
                                    // "V1.0.5 // note" becomes "1.0.5": the text before "//" is
                                    // kept, every "V" is removed and spaces are trimmed.
                                    String firmwaver = firmwaverInfo.split("//")[0].replace("V", "").trim();
                                    ULog.w("bcf", "FirmwareUpgradeActivity--固件信息--当前连接VCI版本=" + currentVersion + "--项目自带固件版本=" + firmwaver + "--backdoor_firmware_not_comparing_versions==" + UpgradeManager.INSTANCE.isBackDoor());
                                    if (!(UpgradeManager.INSTANCE.isBackDoor()) && !VersionUtils.compareVersions(firmwaver, currentVersion)) {
                                        firmwareVerificationFail(currentVersion, firmwaver, file.length());
                                        virtuellProgress();
                                    } else {
                                        startFirmwareUpgrade(currentVersion, firmwaver);
                                        // The Bluetooth step does not use packets; after 100 ms it
                                        // starts the DFU path that matches btType 0 or not 0.
                                        if (upgradeStep == 1) {
                                            newBtVersion = firmwaver;
                                            if (UpgradeManager.vciInfoBean.btType == 0) {
                                                mHandler.postDelayed(() -> initZytd(), 100);
                                            } else {
                                                mHandler.postDelayed(() -> initGattDfu(), 100);
                                            }
                                        } else {
                                            if (upgradeStep == 2) {
                                                newWifiOSVersion = firmwaver;
                                            } else if (upgradeStep == 3) {
                                                newWifiAppVersion = firmwaver;
                                            } else {
                                                newWifiLibVersion = firmwaver;
                                            }

                                            // Wifi images are parsed into mBinDao like the VCI
                                            // image, and loadBinArray sends them without a boot
                                            // switch.
                                            mBinDao = VCIUtils.readOriginal2Hex(file);
                                            ULog.d("bcf", "FirmwareUpgradeActivity--mBinDao: " + mBinDao);
                                            loadBinArray();
                                        }
                                    }
                                } else {
                                    virtuellProgress();
                                }
                            }
                        } catch (IOException e) {
                            ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
                        }
                    } else {
                        virtuellProgress();
                    }
                });
            }
        }, ThreadType.NORMAL_THREAD);
    }

    /**
     * Walks the bundled files from the given step onward and stops at the first one newer than the
     * device, showing the offer; when every step is up to date or unsupported, the latest-version
     * screen is shown. It calls itself with the next step, so a step must never lead back to an
     * earlier one.
     */
    private void dealBuildVciFile(int step) {
        if (step == 0) {
            ULog.w("bcf", "FirmwareUpgradeActivity--dealBuildVciFile=VCI版本校验");
        } else if (step == 1) {
            ULog.w("bcf", "FirmwareUpgradeActivity--dealBuildVciFile=蓝牙版本校验");
            // Without Bluetooth support, step 1 passes straight to step 2.
            if (!(UpgradeManager.vciInfoBean.isSupportedBT)) {
                ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI不支持蓝牙升级");
                dealBuildVciFile(2);
                return;
            }
        } else {
            if (step == 2) {
                ULog.w("bcf", "FirmwareUpgradeActivity--dealBuildVciFile=wifi os");
            } else if (step == 3) {
                ULog.w("bcf", "FirmwareUpgradeActivity--dealBuildVciFile=wifi app");
            } else {
                ULog.w("bcf", "FirmwareUpgradeActivity--dealBuildVciFile=wifi lib");
            }
            // All of steps 2 to 4 are wifi images, so without wifi support there is nothing left
            // to check.
            if (!(UpgradeManager.INSTANCE.getFunctionConfigMask(1)) || !(UpgradeManager.vciInfoBean.isSupportedMT7628)) {
                ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI不支持wifi升级");
                noUpdateshow();
                return;
            }
        }
        // itemType is the step of the file that was found; code -1 moves on to the next step and
        // code -2 shows the offer.
        VCIUtils.fileIsExist(step, (code, file, itemType) -> {
            try {
                if (code == 0) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--固件信息----bin文件名称=" + file.getName() + "--filePath=" + file.getPath());
                    if (itemType == 0) {
                        String currentVersion = UpgradeManager.vciInfoBean.fwVersion;
                        String version = currentVersion.substring(currentVersion.lastIndexOf("V") + 1);

                        BinDao binDao = VCIUtils.readOriginal2Hex(file);
                        ULog.d("bcf", "FirmwareUpgradeActivity--固件信息--mBinDao: " + binDao);

                        // A bin whose head does not match the stored firmware type hides the
                        // new-firmware badge and is passed over rather than offered.
                        if (binDao.binHead.equals(VCIUtils.getDeviceType(UpgradeManager.INSTANCE.getFwType()))) {
                            String binVersion = binDao.binVersion;
                            String ownVersion = binVersion.substring(binVersion.indexOf("V") + 1);
                            ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI版本=" + version + "--项目自带固件版本=" + ownVersion);
                            if ((UpgradeManager.INSTANCE.isBackDoor()) || VersionUtils.compareVersions(ownVersion, version) || (isMainEnter == 1)) {
                                ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI固件需要升级");
                                showUpdateInfo();
                            } else {
                                ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI固件不需要升级");
                                dealBuildVciFile(1);
                            }
                        } else {
                            UpgradeManager.INSTANCE.showNewFirmware(false);
                            ULog.w("bcf", "FirmwareUpgradeActivity----bin文件类型校验失败，无法升级");
                            dealBuildVciFile(1);

                        }
                    } else {
                        String currentVersion = UpdateHttpUtils.getVersionForType(itemType);
                        // A module with no reported version is treated as up to date, and the walk
                        // moves to the next step.
                        if (StringUtils.isEmpty(currentVersion)) {
                            if (itemType < 4) {
                                dealBuildVciFile(1 + itemType);
                            } else {
                                noUpdateshow();
                            }
                            return;
                        }

                        if (currentVersion.contains("V")) {
                            currentVersion = currentVersion.substring(currentVersion.lastIndexOf("V") + 1);
                        }
                        String firmwaverInfo = VCIUtils.getDataInBuildIni(file.getName(), "firmwarever");
                        ULog.w("bcf", "FirmwareUpgradeActivity--固件信息----ini文件--firmwarever=" + firmwaverInfo);
                        if (!TextUtils.isEmpty(firmwaverInfo)) {
                            String firmwaver = firmwaverInfo.split("//")[0].replace("V", "").trim();
                            if (itemType == 1) {
                                ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI蓝牙版本=" + currentVersion + "--项目自带蓝牙版本=" + firmwaver);
                            } else if (itemType == 2) {
                                ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi os版本=" + currentVersion + "--项目自带wifi os版本=" + firmwaver);
                            } else if (itemType == 3) {
                                ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi app版本=" + currentVersion + "--项目自带wifi app版本=" + firmwaver);
                            } else {
                                ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi lib版本=" + currentVersion + "--项目自带wifi lib版本=" + firmwaver);
                            }

                            // Unlike loadBinFile, this check ignores the backdoor setting, so with
                            // the backdoor on only step 0 can be offered without a newer version.
                            if (VersionUtils.compareVersions(firmwaver, currentVersion)) {
                                if (itemType == 1) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI蓝牙需要升级");
                                } else if (itemType == 2) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi os需要升级");
                                } else if (itemType == 3) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi app需要升级");
                                } else {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi lib需要升级");
                                }

                                showUpdateInfo();
                            } else {
                                if (itemType < 4) {
                                    if (itemType == 1) {
                                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI蓝牙不需要升级");
                                    } else if (itemType == 2) {
                                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi os不需要升级");
                                    } else if (itemType == 3) {
                                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi app不需要升级");
                                    } else {
                                        ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi lib不需要升级");
                                    }
                                    dealBuildVciFile(1 + itemType);
                                } else {
                                    noUpdateshow();
                                }
                            }
                        } else {
                            if (itemType < 4) {
                                if (itemType == 1) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI蓝牙不需要升级");
                                } else if (itemType == 2) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi os不需要升级");
                                } else if (itemType == 3) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi app不需要升级");
                                } else {
                                    ULog.w("bcf", "FirmwareUpgradeActivity----固件信息--当前连接VCI wifi lib不需要升级");
                                }
                                dealBuildVciFile(1 + itemType);
                            } else {
                                noUpdateshow();
                            }
                        }
                    }
                } else if (code == -1) {
                    if (itemType < 4) {
                        dealBuildVciFile(1 + itemType);
                    } else {
                        noUpdateshow();
                    }
                } else { //发现本地内置文件丢失
                    if (code == -2) {
                        ULog.e("bcf", "FirmwareUpgradeActivity--什么文件也没有");
                        showUpdateInfo();
                    }
                }
            } catch (IOException e) {
                ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
            }
        });
    }

    /**
     * Handles every VCI reply by its TYPE value. GetInfo (9) drives step changes after reboots; 10
     * and 11124 acknowledge packets; 11 reports boot mode; 12 and 11125 give checksum results; the
     * 11113 to 11126 range covers Bluetooth and wifi module queries. The data fields are read from
     * the message Bundle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processMsg(Message msg) {
        Bundle dataBundle = msg.getData();
        if (dataBundle.getInt("TYPE") == 9) {
            ULog.w("bcf", "FirmwareUpgradeActivity--isMainEnter==" + isMainEnter + "--startBootUpgrade=" + startBootUpgrade);
            // In boot-entry mode, replies are ignored until the user has confirmed the boot
            // dialog.
            if ((isMainEnter == 1) && (!startBootUpgrade)) {
                return;
            }
            // During Bluetooth verification, the reply only triggers the Bluetooth version query,
            // which is then checked in the TYPE 11113 branch.
            if (isVerify) {
                UpgradeManager.INSTANCE.btVersion();
                return;
            }

            String resultMsg = dataBundle.getString("Data");
            ULog.w("bcf", "FirmwareUpgradeActivity--固件信息--" + resultMsg);
            JSONObject resultJson = JSONObject.parseObject(resultMsg);
            if (resultJson.getString("ACTION").equals("GetInfo")) {
                String fwVersion = resultJson.getString("FwVersion");
                String fwType = resultJson.getString("FwType");
                mRunMode = resultJson.getInteger("FwBoot");//0---正常模式   1--Boot模式
                // A reply with FwVersion "V1.0" or FwType "-1" is ignored without removing the
                // timeout, so the 1500 ms retry asks again.
                if (!(fwVersion.equals("V1.0") || "-1".equals(fwType))) {
                    mHandler.removeCallbacks(readFirmwareInfoRunnable);
                    mFwDeviceType = fwType;
                    // The cached version keeps the text from the last "V", e.g. "VCI V1.2.3"
                    // becomes "V1.2.3".
                    mFwVersion = fwVersion.substring(fwVersion.lastIndexOf("V"));
                    ULog.w("bcf", "FirmwareUpgradeActivity--请求固件接口---isRequest=" + isRequest + "---mFwVersion=" + mFwVersion + "--isUpdating=" + isUpdating);
                    UpgradeManager.INSTANCE.saveFwType(mFwDeviceType);
                    UpgradeManager.vciInfoBean.fwVersion = mFwVersion;
                    UpgradeManager.vciInfoBean.fwType = mFwDeviceType;
                    UpgradeManager.vciInfoBean.fwBoot = mRunMode == 1;

                    // During an upgrade, replies mean the VCI has reconnected; they are ignored
                    // while openBoot is set, which covers the boot switch and the transfer until
                    // the checksum passes.
                    if (isUpdating) {//升级中
                        if (!openBoot) {
                            if (upgradeStep == 0) {
                                mHandler.removeCallbacks(stepOneConnRun);
                            }
                            if (upgradeStep == 0) {
                                String currentVersion = mFwVersion;
                                String version = currentVersion.substring(currentVersion.lastIndexOf("V") + 1);
                                ULog.w("bcf", "FirmwareUpgradeActivity--vci当前版本号=" + version + ",需升级的版本号=" + newVciVersion);
                                // Step 0 passes only when the reported version equals the file's
                                // version exactly, e.g. "1.2.3" against "1.2.3".
                                if (version.equals(newVciVersion)) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity--vci升级成功，进行下一步");
                                    firmwareUpgradeSuccess();
                                    startUpgrade(++upgradeStep);
                                } else {
                                    ULog.w("bcf", "FirmwareUpgradeActivity--vci升级完成，版本号校验失败，升级失败");
                                    showUpdateError();
                                }
                            } else if (upgradeStep == 1) {
                                // After OTA progress, the first reply asks the module to leave
                                // update mode, and the 11118 result then starts verification; a
                                // reply without OTA progress moves straight to step 2.
                                if (isUpgrade) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙升级成功时，需调用btExitUpdate退出ble模式");
                                    UpgradeManager.INSTANCE.btExitUpdate();
                                    isUpgrade = false;
                                } else {
                                    ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙升级成功回连，进行下一步");
                                    firmwareUpgradeSuccess();
                                    stopScheduled();
                                    startUpgrade(++upgradeStep);
                                }
                            }
                        }
                    } else {//未升级
                        if (isMainEnter == 1) {
                            mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE);
                        } else if (!isFirstDeal) {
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
                } else {
                    ULog.w("bcf", "FirmwareUpgradeActivity--GetInfo无效数据");
                }
            }
        } else if (dataBundle.getInt("TYPE") == 10 || dataBundle.getInt("TYPE") == 11124) { //返回数据
            try {
                isUpdating = true;
                ULog.w("bcf", "FirmwareUpgradeActivity--返回数据--bundle=" + GsonUtils.toJson(dataBundle));
                int result = dataBundle.getInt("Data"); //0-刷写失败  1-成功
                int packNo = dataBundle.getInt("PackNo"); //当前升级包序号

                mHandler.removeCallbacks(timeOutRunable);
                mHandler.postDelayed(timeOutRunable, 60 * 1000);

                // A failed write ends the step at once through the timeout message, which shows
                // the failure screen.
                if (result == 0) {
                    ULog.d("bcf", "FirmwareUpgradeActivity--返回数据--在第 [" + packNo + "] 帧写入失败，需要重新从0帧开始写入...");

                    ULog.d("bcf", "FirmwareUpgradeActivity--返回数据--蓝牙连接状态值--" + UpgradeManager.INSTANCE.getConnectDevice().getmCurrentBTConnType());

                    mHandler.removeCallbacks(timeOutRunable);
                    mHandler.sendEmptyMessage(WHAT_CHECK_BOOT_TIMEOUT);
                    if (upgradeStep == 0) {
                        firmwareUpgradeFail("固件升级，传输中失败");
                    } else {
                        firmwareUpgradeFail("wifi升级，传输中失败");
                    }
                } else {

                    ULog.w("bcf", "FirmwareUpgradeActivity--返回数据--packNo=" + packNo + "--mCurrentWriteIndex=" + mCurrentWriteIndex);
                    int nextPackNo = packNo + 1;
                    // With three packets: acknowledgement 0 sends packet 1 at 33.3 %,
                    // acknowledgement 1 sends packet 2 at 66.7 %, and acknowledgement 2 asks for
                    // the checksum. Any acknowledgement whose PackNo differs from the awaited
                    // index also goes to checkSum.
                    if (nextPackNo < mFirmwareList.size() && packNo == mCurrentWriteIndex) { //收到的帧是希望收到的帧
                        mCurrentWriteIndex = nextPackNo;
                        UpgradeManager.INSTANCE.sendMsg(mFirmwareList.get(mCurrentWriteIndex));

                        float percent = ((mCurrentWriteIndex * 100) / (float) mFirmwareList.size());
                        ULog.d("bcf", "FirmwareUpgradeActivity--返回数据--mCurrentWriteIndex=" + mCurrentWriteIndex + "--percent=" + percent);

                        if (mUpdatingDialog != null) {
                            // Progress shows at least 1 so the bar visibly moves once writing
                            // starts.
                            mUpdatingDialog.setProgress(Math.max(percent, (float) 1));
                        }
                    } else {
                        ULog.d("bcf", "FirmwareUpgradeActivity--返回数据-所有固件数据已发送完毕，开始校验固件正确性");
                        checkSum();
                    }
                }
            } catch (Exception e) {
                ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
            }
        } else {
            if (dataBundle.getInt("TYPE") == 11) { //检测VCI运行模式
                try {
                    // Any boot-state reply stops both the pending poll and the timeout; each
                    // branch below starts a new one.
                    int bootState = dataBundle.getInt("BootState");
                    ULog.d("bcf", "FirmwareUpgradeActivity--检测VCI运行模式---bootState=" + bootState);
                    mHandler.removeCallbacks(timeOutRunable);
                    mHandler.removeCallbacks(readBootState);
                    ULog.d("bcf", "FirmwareUpgradeActivity--bootState=" + bootState + "--检测VCI运行模式---mTryOpenBoot=" + mTryOpenBoot + "---checkBootTime=" + checkBootTime);
                    if (bootState == 0) { //当前不是boot模式
                        if (checkBootTime == 0) {
                            checkBootTime = System.currentTimeMillis();
                        }
                        // The 60 s limit counts from the first normal-mode reply and not from the
                        // last OpenBootMode command.
                        if (System.currentTimeMillis() - checkBootTime > LONG_TIME_OUT) {
                            checkBootTime = 0;
                            ULog.w("bcf", "FirmwareUpgradeActivity--超过60秒提示升级失败");
                            mUpdatingDialog.dismiss();
                            mHandler.removeCallbacks(timeOutRunable);
                            mHandler.removeCallbacks(readBootState);
                            mHandler.sendEmptyMessage(WHAT_CHECK_BOOT_TIMEOUT);
                            firmwareUpgradeFail("固件升级，进入BOOT失败");
                            return;
                        }
                        if (mTryOpenBoot > 3) { //多次未进入boot模式，重新发送打开boot指令
                            mTryOpenBoot = 0;
                            openBootMode();
                        } else {
                            ULog.w("bcf", "FirmwareUpgradeActivity--延迟发送超时3");
                            mHandler.postDelayed(timeOutRunable, LONG_TIME_OUT);
                            mHandler.postDelayed(readBootState, 1500);
                            mTryOpenBoot++;
                        }
                    } else if (bootState == 1) { //当前是boot模式
                        openBoot = true;
                        ULog.d("bcf", "FirmwareUpgradeActivity--写入数据--mBinDao.binHead=" + mBinDao.binHead + "---mFwDeviceType=" + mFwDeviceType);
                        // The image head must match the device type before any packet is written
                        // in boot mode.
                        if (!mBinDao.binHead.equals(VCIUtils.getDeviceType(mFwDeviceType))) {
                            ULog.d("bcf", "FirmwareUpgradeActivity--固件与VCI类型不匹配，无法进行升级？\n");
                            showUpdateError();
                            firmwareUpgradeFail("固件升级，固件与VCI类型不匹配，无法进行升级");
                            return;
                        }
                        showUpdateing();
                        mCurrentWriteIndex = 0;
                        ULog.d("bcf", "FirmwareUpgradeActivity--发送写入数据指令");
                        mHandler.postDelayed(timeOutRunable, LONG_TIME_OUT);
                        // Packet 0 starts the write chain; each later packet is sent only from an
                        // acknowledgement.
                        UpgradeManager.INSTANCE.sendMsg(mFirmwareList.get(mCurrentWriteIndex));
                    }
                } catch (Exception e) {
                    ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
                }
            } else if (dataBundle.getInt("TYPE") == 12) { //升级完成
                mHandler.removeCallbacks(timeOutRunable);
                checkSumResult = dataBundle.getInt("CheckSum");
                ULog.d("bcf", "FirmwareUpgradeActivity--vci升级完毕，校验结果： " + (checkSumResult == 1 ? "成功" : "失败"));
                // A passed VCI checksum clears openBoot so the reconnection's GetInfo can check
                // the new version.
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
            } else if (dataBundle.getInt("TYPE") == 11113) {//返回当前蓝牙模块的版本号
                String result = dataBundle.getString("result");
                ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙信息22222--result=" + result);
                // Verification passes when compareVersions(target, reported) is false, i.e. the
                // target no longer ranks above the reported version; an empty reply fails.
                // isVerify is cleared in both cases.
                if (isVerify) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙升级版本校验中");
                    if ((result == null) || TextUtils.isEmpty(result)) {//升级失败
                        ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙升级中，版本校验失败");
                        showUpdateError();
                    } else {
                        // Keeps the text from the last "V" and then the part after that "V", e.g.
                        // "BT V2.0.1" gives "2.0.1".
                        result = result.substring(result.lastIndexOf("V"));
                        String currentVersion = result.substring(result.indexOf("V") + 1);
                        ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙当前版本号=" + currentVersion + ",需升级的版本号=" + newBtVersion);
                        if (VersionUtils.compareVersions(newBtVersion, currentVersion)) {//升级失败
                            ULog.w("bcf", "FirmwareUpgradeActivity--版本比较：蓝牙升级失败");
                            showUpdateError();
                        } else {//升级成功
                            ULog.w("bcf", "FirmwareUpgradeActivity--版本比较：蓝牙升级完成，进行下一步");
                            firmwareUpgradeSuccess();
                            startUpgrade(++upgradeStep);
                        }
                    }
                    isVerify = false;
                    return;
                }
                // Outside verification, a missing version skips the Bluetooth step during an
                // upgrade, or moves the idle probe on to wifi.
                if ((result == null) || TextUtils.isEmpty(result)) {
                    if (isUpdating) {
                        virtuellProgress();
                    } else {
                        checkFunctionConfigMaskForWifi();
                    }
                } else {
                    result = result.substring(result.lastIndexOf("V"));
                    UpgradeManager.vciInfoBean.btVersion = result;
                    ULog.w("bcf", "FirmwareUpgradeActivity--获取蓝牙模组版本号--btVersion=" + result);
                    if (isUpdating) {
                        ULog.w("bcf", "FirmwareUpgradeActivity--获取蓝牙模组版本号--btVersion=" + result + "，去升级蓝牙");
                        loadBinFile();
                    } else {
                        checkFunctionConfigMaskForWifi();
                    }
                }
            } else if (dataBundle.getInt("TYPE") == 11114) {
                boolean result = dataBundle.getBoolean("result");
                ULog.w("bcf", "FirmwareUpgradeActivity--btEnterUpdate--" + result);
                // The VCI accepted update mode, so a BLE scan for the module starts under a 60 s
                // connect timeout; a false result leaves that timeout running.
                if (result) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--bleDFUManager是否为null==" + (bleDFUManager == null));
                    if (bleDFUManager == null) {
                        bleDFUManager = BLEDFUManager.getInstance(getApplication());
                        bleDFUManager.initBleManager(bleEventCallback);
                    }
                    startScheduled(0);
                    bleDFUManager.startScan();
                }
            } else if (dataBundle.getInt("TYPE") == 11118) {//退出蓝牙升级模式的结果
                boolean result = dataBundle.getBoolean("result");
                ULog.w("bcf", "FirmwareUpgradeActivity--BtExitUpdate--" + result);
                // Verification starts only once the module has left update mode; the next GetInfo
                // then asks for the Bluetooth version.
                isVerify = true;
            } else if (dataBundle.getInt("TYPE") == 11119) {//当前连接的VCI蓝牙模组类型
                int result = dataBundle.getInt("result");
                ULog.w("bcf", "FirmwareUpgradeActivity--当前连接的VCI蓝牙模组类型--result=" + result + "--resultType=" + ((result == 0) ? "中易腾达" : ((result == 1) ? "高盛达" : "未知")));
                // Only types 0 and 1 are accepted; the type decides which DFU library the
                // Bluetooth step uses.
                if ((result == 0) || (result == 1)) {
                    UpgradeManager.vciInfoBean.btType = result;
                    UpgradeManager.vciInfoBean.isSupportedBT = true;
                    UpgradeManager.INSTANCE.btVersion();
                } else {
                    UpgradeManager.vciInfoBean.isSupportedBT = false;
                    ULog.w("bcf", "FirmwareUpgradeActivity-获取蓝牙模组失败，尝试调用一次退出ble指令-mTryGetBtType=" + mTryGetBtType);
                    if (isUpdating) {
                        virtuellProgress();
                    } else {
                        checkFunctionConfigMaskForWifi();
                    }
                }
            } else if (dataBundle.getInt("TYPE") == 11120) {//返回当前连接的VCI类型是否支持MT7628
                boolean result = dataBundle.getBoolean("result");
                ULog.w("bcf", "FirmwareUpgradeActivity--当前连接的VCI类型是否支持MT7628--result=" + result);
                UpgradeManager.vciInfoBean.isSupportedMT7628 = result;
                // Readiness is asked once now and then polled every 10 s by myRunnable until TYPE
                // 11121 reports ready.
                if (result) {
                    UpgradeManager.INSTANCE.isReadyMT7628();

                    getIsReadyCounts = 0;
                    mHandler.removeCallbacks(myRunnable);
                    mHandler.postDelayed(myRunnable, 10 * 1000);
                } else {
                    if (isUpdating) {
                        virtuellProgress();
                    } else {
                        mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE);
                    }
                }
            } else if (dataBundle.getInt("TYPE") == 11121) {//返回MT7628是否已经准备好
                int result = dataBundle.getInt("result");
                ULog.w("bcf", "FirmwareUpgradeActivity--获取MT7628是否已经准备好--result=" + (result == 1));
                if (result == 1) {
                    mHandler.removeCallbacks(myRunnable);
                    UpgradeManager.INSTANCE.mT7628AppVersion();
                }
            } else if (dataBundle.getInt("TYPE") == 11122) {//返回当前WiFi模组MT7628的应用软件版本号
                String result = dataBundle.getString("result");
                ULog.w("bcf", "FirmwareUpgradeActivity--获取WiFi模组MT7628应用软件版本号--result=" + result);
                if ((result != null) && !TextUtils.isEmpty(result)) {
                    // Expects at least two lines of "name:value", e.g. "app:V1.2\nlib:V3.4" gives
                    // app "V1.2" and lib "V3.4"; the OS version is then always asked for.
                    String[] resultMsgs = result.split("\n");
                    String resultMsgsApp = resultMsgs[0].split(":")[1];
                    String resultMsgsLib = resultMsgs[1].split(":")[1];
                    UpgradeManager.vciInfoBean.appVersion = resultMsgsApp;
                    UpgradeManager.vciInfoBean.libVersion = resultMsgsLib;
                    ULog.w("bcf", "FirmwareUpgradeActivity--获取WiFi模组MT7628应用软件版本号--appVersion=" + resultMsgsApp + "--libVersion=" + resultMsgsLib);
                }

                UpgradeManager.INSTANCE.mT7628OsVersion();
            } else if (dataBundle.getInt("TYPE") == 11123) {//返回当前WiFi模组MT7628的系统版本号
                String result = dataBundle.getString("result");
                ULog.w("bcf", "FirmwareUpgradeActivity--获取WiFi模组MT7628系统版本号--result=" + result);
                if ((result != null) && !TextUtils.isEmpty(result)) {
                    String resultMsgsOs = result.split("\n")[0].split(":")[1];
                    UpgradeManager.vciInfoBean.osVersion = resultMsgsOs;
                    ULog.w("bcf", "FirmwareUpgradeActivity--获取WiFi模组MT7628系统版本号--osVersion=" + resultMsgsOs);
                }
                // This reply ends the wifi query chain: verification compares all three versions,
                // an upgrade in progress loads the next wifi image, and otherwise the version
                // display runs.
                if (isUpdating) {
                    if (isVerify) {
                        isVerify = false;
                        String currentVersionOs = UpgradeManager.vciInfoBean.osVersion;
                        String currentVersionApp = UpgradeManager.vciInfoBean.appVersion;
                        String currentVersionLib = UpgradeManager.vciInfoBean.libVersion;
                        if (currentVersionOs.contains("V")) {
                            currentVersionOs = currentVersionOs.substring(currentVersionOs.lastIndexOf("V") + 1);
                        }
                        if (currentVersionApp.contains("V")) {
                            currentVersionApp = currentVersionApp.substring(currentVersionApp.lastIndexOf("V") + 1);
                        }
                        if (currentVersionLib.contains("V")) {
                            currentVersionLib = currentVersionLib.substring(currentVersionLib.lastIndexOf("V") + 1);
                        }
                        ULog.w("bcf", "FirmwareUpgradeActivity--wifi os当前版本号=" + currentVersionOs + ",需升级的版本号=" + newWifiOSVersion);
                        ULog.w("bcf", "FirmwareUpgradeActivity--wifi app当前版本号=" + currentVersionApp + ",需升级的版本号=" + newWifiAppVersion);
                        ULog.w("bcf", "FirmwareUpgradeActivity--wifi lib当前版本号=" + currentVersionLib + ",需升级的版本号=" + newWifiLibVersion);
                        // Any wifi target that still ranks above the reported version fails the
                        // whole upgrade; only when none does is the upgrade declared successful.
                        if (VersionUtils.compareVersions(newWifiOSVersion, currentVersionOs) || VersionUtils.compareVersions(newWifiAppVersion, currentVersionApp) || VersionUtils.compareVersions(newWifiLibVersion, currentVersionLib)) {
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
            } else if (dataBundle.getInt("TYPE") == 11125) {//wifi升级后的校验
                mHandler.removeCallbacks(timeOutRunable);
                checkSumResult = dataBundle.getInt("CheckSum");
                ULog.d("bcf", "FirmwareUpgradeActivity--wifi升级完毕，校验结果： " + (checkSumResult == 1 ? "成功" : "失败"));
                // A passed wifi checksum goes through the same message as the VCI one, which
                // chooses the next wifi step or the reset.
                if (checkSumResult == 1) {
                    mHandler.sendEmptyMessage(WHAT_CHECKSUM_SUCCESS);
                } else {
                    showUpdateError();
                    firmwareUpgradeFail("wifi升级，升级完成，版本校验失败");
                }
            } else if (dataBundle.getInt("TYPE") == 11126) { //wifi模组复位result
                boolean result = dataBundle.getBoolean("result");
                ULog.d("bcf", "FirmwareUpgradeActivity--wifi模组复位result=" + (!result ? "失败" : "成功"));
                // After a successful reset the module is polled for readiness again with isVerify
                // set, so its new versions are read and compared.
                if (result) {
                    isVerify = true;
                    UpgradeManager.INSTANCE.isReadyMT7628();
                    getIsReadyCounts = 0;
                    mHandler.removeCallbacks(myRunnable);
                    mHandler.postDelayed(myRunnable, 10 * 1000);
                } else {
                    showUpdateError();
                }
            }
        }
    }

    /**
     * Moves from the Bluetooth probe to the wifi probe when function-mask bit 1 is set; otherwise
     * wifi is marked unsupported and the version display runs.
     */
    private void checkFunctionConfigMaskForWifi() {
        if (UpgradeManager.INSTANCE.getFunctionConfigMask(1)) {
            UpgradeManager.INSTANCE.isSupportedMT7628();
        } else {
            UpgradeManager.vciInfoBean.isSupportedMT7628 = false;
            mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE);
        }
    }


    /**
     * Shows the progress dialog from any thread, since callers include worker-thread paths.
     */
    private void showUpdateing() {
        ULog.d("bcf", "FirmwareUpgradeActivity--升级中---");
        runOnUiThread(() -> showUpdatingPopDialog());
    }

    private void showUpdatingPopDialog() {
        // The dialog is created once per attempt, titled as step 1 of 5; showUpdateError clears it
        // so a retry starts at 0.
        if (mUpdatingDialog == null) {
            mUpdatingDialog = new FirmwareUpdatingDialog(mContext);
            mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating) + "(1/5)");
            mUpdatingDialog.setProgress(0);
        }
        mUpdatingDialog.show();
    }

    /**
     * Skips the current step: after 500 ms it sets the bar to 99 and starts the next step; after
     * step 4 it succeeds directly when no wifi image was upgraded, and otherwise resets the wifi
     * module for verification.
     */
    private void virtuellProgress() {
        ULog.d("bcf", "FirmwareUpgradeActivity--忽略当前进度   执行下一步");
        runOnUiThread(() -> {
            try {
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
                    } else if (StringUtils.isEmpty(newWifiOSVersion) && StringUtils.isEmpty(newWifiAppVersion) && StringUtils.isEmpty(newWifiLibVersion)) {
                        showUpdateSuccess();
                    } else {
                        wifiReset();
                    }
                }, 500);
            } catch (Exception e) {
                ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
            }
        });
    }


    /**
     * 循环校验VCI运行模式超时等待
     */
    Runnable readBootState =
            new Runnable() {
                @Override
                public void run() {
                    // Sends CheckBootMode, whose answer arrives as TYPE 11 in processMsg, which
                    // decides whether to poll again.
                    ULog.w("bcf", "FirmwareUpgradeActivity--校验boot模式---readBootState--1");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Firmware", "CheckBootMode");
                    UpgradeManager.INSTANCE.sendMsg(jsonObject);
                    mHandler.removeCallbacks(readBootState);
                }
            };

    /**
     * Switches the VCI into boot mode when it runs normally: the connection record is replaced and
     * announced, OpenBootMode is sent, then a 60 s timeout and a CheckBootMode poll after 2 s
     * follow. A VCI already in boot mode only gets the timeout and the poll.
     */
    private void openBootMode() {
        ULog.d("bcf", "FirmwareUpgradeActivity--openBootMode mRunMode: " + mRunMode);
        if (mRunMode == 0) {//如果是正常模式，就先进入boot模式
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
            // 开始发送打开boot等待超时处理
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
     * 发送指令：校验固件正确性
     */
    private void checkSum() {
        // Asks the VCI to check the whole image against the bin's total size and checksum; the
        // reply is TYPE 12 for step 0 and TYPE 11125 for wifi steps.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", upgradeStep == 0 ? "CheckSum" : "MT7628CheckSum");//校验总和
        jsonObject.put("TotalSize", mBinDao.binTotal);// 升级包大小
        jsonObject.put("CheckSum", mBinDao.checkSum);// 单字节总和
        // Type selects the wifi image: 0 for OS, 1 for app, 2 for lib, matching the packets sent
        // in getJsonObject.
        if (upgradeStep == 2) {
            jsonObject.put("Type", 0);
        } else if (upgradeStep == 3) {
            jsonObject.put("Type", 1);
        } else if (upgradeStep == 4) {
            jsonObject.put("Type", 2);
        }
        UpgradeManager.INSTANCE.sendMsg(jsonObject);
    }

    /**
     * Cuts binStrBody into packets of mSpaceLength characters, rounding up, e.g. 20000 characters
     * give 2 full packets and a third of 3616. On the UI thread it then records the bin's name and
     * version and starts the transfer: step 0 through the boot switch, and wifi steps by sending
     * packet 0 at once.
     */
    private void loadBinArray() {
        try {
            mFirmwareList.clear();
            int packNum = mBinDao.binStrBody.length() / mSpaceLength;
            packNum = mBinDao.binStrBody.length() % mSpaceLength == 0 ? packNum : packNum + 1;

            ULog.d("bcf", "FirmwareUpgradeActivity--BIN升级文件--length==" + mBinDao.binStrBody.length() + "-每次传输==" + mSpaceLength + "--需分 " + packNum + " 包");

            int len = mBinDao.binStrBody.length();
            for (int i = 0, begin = 0; i < packNum; i++, begin += mSpaceLength) {
                JSONObject json = getJsonObject(begin, len, i);
                mFirmwareList.add(json);
            }

            runOnUiThread(() -> {
                String binVersion = mBinDao.binVersion;
                ULog.w("bcf", "FirmwareUpgradeActivity--mBinDao.binVersion=" + binVersion);
                String version = binVersion.substring(binVersion.indexOf("V") + 1);
                ULog.w("bcf", "FirmwareUpgradeActivity--服务器版本版本信息--newVersion=" + newVersion + "--bin文件版本version--" + version);
                if (mBinDao != null && mBinDao.binVersion != null) {
                    // A version text such as "NAME V1.2" splits at spaces into name "NAME" and
                    // version "V1.2"; text without a space becomes the name with an empty version.
                    String[] strs = mBinDao.binVersion.split(" ");
                    softConfigBean = new FirmwareDetailBean.DataBean.SoftConfigBean();
                    if (strs.length >= 2) {
                        softConfigBean.setSoftName(strs[0]);
                        softConfigBean.setVersionNo(strs[1]);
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
                        UpgradeManager.INSTANCE.sendMsg(mFirmwareList.get(mCurrentWriteIndex));
                    }
                }
            });
        } catch (Exception e) {
            ULog.e("bcf", "FirmwareUpgradeActivity--捕捉异常--error==" + e.getMessage());
        }
    }

    /**
     * The last packet is shortened to the end of the body, e.g. begin 16384 and length 20000 give
     * 3616 characters; the command name and Type field depend on upgradeStep, so packets must be
     * built after the step is set.
     */
    private JSONObject getJsonObject(int begin, int len, int i) {
        int end = Math.min(begin + mSpaceLength, len);
        String binItem = mBinDao.binStrBody.substring(begin, end);
        JSONObject json = new JSONObject();
        json.put("Firmware", upgradeStep != 0 ? "MT7628UpdateFirmware" : "UpdateFirmware"); //写入升级包
        json.put("PackNo", i);//写入的包号
        json.put("TotalSize", mBinDao.binTotal);// 升级包大小
        json.put("Bytes", binItem);//写入的内容
        if (upgradeStep == 2) {
            json.put("Type", 0);
        } else if (upgradeStep == 3) {
            json.put("Type", 1);
        } else if (upgradeStep == 4) {
            json.put("Type", 2);
        }
        return json;
    }

    /**
     * Locks the button and opens the progress dialog before the boot switch, whose replies then
     * drive the transfer.
     */
    private void startUpdate() {
        btnUpgrade.setEnabled(false);
        btnUpgrade.setVisibility(View.INVISIBLE);
        showUpdateing();
        openBootMode();
    }


    /**
     * Speed since the previous call, from the device's total received bytes: 512000 bytes over 500
     * ms give 500 KB times 1000 / 500 = 1000.0, shown as "1000.0KB/s". Each call resets the
     * baseline, so the result depends on how often progress events arrive.
     */
    public String getNetSpeed() {
        /* 实时更新流量信息 */
        long nowTotalDown = TrafficStats.getTotalRxBytes();
        long nowTimeStampTotalDown = System.currentTimeMillis();
        BigDecimal decimalSpeed = BigDecimal.valueOf(((nowTotalDown - mLastTotalDown) / 1024.0 * 1000 / ((nowTimeStampTotalDown - lastTimeStampTotalDown) * 1.0))).setScale(2, RoundingMode.HALF_UP);
        mLastTotalDown = nowTotalDown;
        lastTimeStampTotalDown = nowTimeStampTotalDown;
        double speed = decimalSpeed.doubleValue();
        // From 1024 KB/s up the value is divided by 1024 and shown in megabytes per second.
        double realKBSpeed = speed / 1024;

        return speed < 1024 ? (speed + "KB/s") : (VersionUtils.getResult(realKBSpeed) + "M / s");

    }


    /**
     * Starts logging on both the VCI and UpgradeManager; isStartLog makes onDestroy call endLog
     * only when logging was started.
     */
    private void startLog() {
        isStartLog = true;
        ULog.w("bcf", "FirmwareUpgradeActivity--cmd=StartLog");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", "StartFirmwareLog");
        UpgradeManager.INSTANCE.sendMsg(jsonObject);
        UpgradeManager.INSTANCE.startLog(0);
    }

    /**
     * Sent from onDestroy whether or not logging was started.
     */
    private void stopLog() {
        ULog.w("bcf", "FirmwareUpgradeActivity--cmd=StopLog");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Firmware", "StopLog");
        UpgradeManager.INSTANCE.sendMsg(jsonObject);
    }

    /**
     * Stops every pending timeout, poll and scheduled task and releases the BLE manager, so no
     * callback acts on a finished screen; it also clears the upgrading mark and keep-screen-on.
     */
    @Override
    protected void onDestroy() {
        try {
            stopLog();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 取消保持屏幕常亮
            if (null != bleDFUManager) {
                bleDFUManager.releaseOTA();
                bleDFUManager.releaseBLE();
                bleDFUManager = null;
            }
            stopScheduled();
            if (mHandler != null) {
                mHandler.removeCallbacks(timeOutRunable);
                mHandler.removeCallbacks(readBootState);
                mHandler.removeCallbacks(readFirmwareInfoRunnable);
                mHandler.removeCallbacks(myRunnable);
            }
            if (isStartLog) {
                UpgradeManager.INSTANCE.endLog();
            }
            UpgradeManager.INSTANCE.setSystemProperties(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 发送HEX数据结束，没有收到返回数据处理
     */
    Runnable timeOutRunable = () -> mHandler.sendEmptyMessage(WHAT_CHECK_BOOT_TIMEOUT);
    /**
     * Last VCI state event; exitActivity uses it to allow leaving mode 2 once a Bluetooth VCI
     * reports it is disconnected.
     */
    VciStateBean vciStateBean;
    /**
     * Ensures the disconnect dialog is built only once; later disconnect events show the same
     * dialog again.
     */
    private int current = 0;

    /**
     * A Bluetooth disconnect while idle shows a dialog that closes the screen on confirm; during
     * an upgrade it only sends a failure event and leaves the flow to its timeouts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean vciStateBean) {
        this.vciStateBean = vciStateBean;
        if (vciStateBean.getBluetooth() == 1) {
            if (!vciStateBean.isConnect()) {
                if (!isUpdating) {
                    if (current == 0) {
                        vciClassicDialog = new VciClassicDialog(this);
                        vciClassicDialog.setMessage(R.string.bluetooth_disconnect_tips);
                        vciClassicDialog.setRightListener(com.dorritro.lms.sdk.R.string.app_confirm, (view) -> {
                            vciClassicDialog.dismiss();
                            finish();
                        });
                        current++;
                    }
                    vciClassicDialog.show();
                } else {
                    firmwareUpgradeFail("固件升级，传输中蓝牙断开");
                }
            }
        }

    }

    /**
     * True while the VCI is being switched to, or is running in, boot mode; it blocks the step
     * logic in the GetInfo handler and is cleared when the VCI checksum passes.
     */
    private boolean openBoot = false;
    /**
     * Makes the Bluetooth and wifi probing run only for the first valid GetInfo reply; Retry
     * clears it.
     */
    private boolean isFirstDeal;

    /**
     * Posted 60 s after the VCI checksum passes and removed by a valid GetInfo reply during step
     * 0; if it runs, the VCI did not reconnect in time.
     */
    Runnable stepOneConnRun = () -> {
        firmwareUpgradeFail("固件升级，升级完成，重连失败，有可能已成功#1005");
        showUpdateError();
    };

    /**
     * Asks the VCI to put its Bluetooth module into update mode under a 60 s connect timeout; the
     * answer is TYPE 11114, and type 1 modules also get btReset.
     */
    private void btEnterUpdate() {
        startScheduled(0);
        UpgradeManager.INSTANCE.bleFirmwareOperate(0);
        UpgradeManager.INSTANCE.btEnterUpdate();
        if (UpgradeManager.vciInfoBean.btType == 1) {
            UpgradeManager.INSTANCE.btReset();
        }
    }

    /**
     * Resumes the Bluetooth step without probing: the DFU path comes from the saved
     * BLUETOOTH_UPGRADE_TYPE (default 0), which both init methods write, and a missing step-1 file
     * shows the failure screen.
     */
    private void retryUpgrading() {
        ULog.w("bcf", "FirmwareUpgradeActivity----retryUpgrading= 继续升级");
        VCIUtils.fileIsExist(1, (code, file, index) -> {
            if (code == 0) {
                if (mUpdatingDialog == null) {
                    mUpdatingDialog = new FirmwareUpdatingDialog(mContext);
                    mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating));
                    mUpdatingDialog.setProgress(0);
                    mUpdatingDialog.show();
                }
                isUpdating = true;
                UpgradeManager.INSTANCE.setSystemProperties(true);
                int type = (Integer) SPUtils.getInstance(mContext).get("BLUETOOTH_UPGRADE_TYPE", Integer.valueOf(0));
                UpgradeManager.vciInfoBean.btType = type;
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

    /**
     * State for the GattDfuAdapter path used when btType is not 0; mSelectedDevice is set on
     * discovery and must exist before configureDevOps runs.
     */
    private GattDfuAdapter mDfuAdapter;
    private DfuConfig dfuConfig;
    private OtaDeviceInfo mDeviceInfo;
    private BluetoothDevice mSelectedDevice;
    private SaveBean saveBean;

    /**
     * Prepares the GattDfuAdapter path. The device name to scan for comes from the saved Bluetooth
     * JSON, or is derived from the VCI serial when none is saved. Mode 3 scans at once, while
     * other modes first ask the VCI to enter update mode, and the scan starts on its TYPE 11114
     * answer.
     */
    private void initGattDfu() {
        ULog.w("bcf", "FirmwareUpgradeActivity--高盛达蓝牙升级------");

        if (mDfuAdapter == null) {
            mDfuAdapter = GattDfuAdapter.getInstance(this);
        }
        mDfuAdapter.initialize(mDfuHelperCallback);
        dfuConfig = new DfuConfig();

        String vciSn = UpgradeManager.INSTANCE.getVciSn();
        String SaveBeanString = UpgradeManager.INSTANCE.getBluetoothMac();
        if (TextUtils.isEmpty(SaveBeanString)) {
            if (saveBean == null) {
                saveBean = new SaveBean();
            }
            saveBean.setName(MFIInfoUtils.getDeviceName(vciSn));
        } else {
            saveBean = GsonUtils.fromJson(SaveBeanString, SaveBean.class);
        }
        ULog.w("bcf", "FirmwareUpgradeActivity--deviceSn------" + vciSn + "--SaveBean------" + SaveBeanString);
        if (isMainEnter == 3) {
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
     * Fills the DFU config from the bundled step-1 file and the discovered device; the work mode
     * is taken from getPriorityWorkMode(16) and version checking is turned off.
     */
    private void configureDevOps(File file) {
        ULog.i("bcf", "FirmwareUpgradeActivity--filePath=" + file.getPath());
        dfuConfig.setFilePath(file.getPath());
        dfuConfig.setChannelType(0);
        dfuConfig.setAddress(mSelectedDevice.getAddress());
        OtaModeInfo otaModeInfo = mDfuAdapter.getPriorityWorkMode(16);
        dfuConfig.setOtaWorkMode(otaModeInfo.getWorkmode());
        dfuConfig.setVersionCheckEnabled(false);
        dfuConfig.setSecretKey(SettingsHelperKt.dfuAesKey());
    }

    /**
     * Prepares the BLEDFUManager path used when btType is 0, with the same device-name choice as
     * initGattDfu; in mode 3 it always creates a fresh manager before scanning.
     */
    private void initZytd() {
        ULog.w("bcf", "FirmwareUpgradeActivity--中易腾达蓝牙升级------");

        String vciSn = UpgradeManager.INSTANCE.getVciSn();
        String SaveBeanString = UpgradeManager.INSTANCE.getBluetoothMac();
        ULog.w("bcf", "FirmwareUpgradeActivity--deviceSn------" + vciSn + "--SaveBean------" + SaveBeanString);
        if (TextUtils.isEmpty(SaveBeanString)) {
            if (saveBean == null) {
                saveBean = new SaveBean();
            }
            saveBean.setName(MFIInfoUtils.getDeviceName(vciSn));
        } else {
            saveBean = GsonUtils.fromJson(SaveBeanString, SaveBean.class);
        }
        if (isMainEnter == 3) {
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
     * Callbacks of the GattDfuAdapter path; state 527 starts OTA, states 4097 and 4098 handle lost
     * connections, and process state 258 completes the module upgrade.
     */
    private final DfuAdapter.DfuHelperCallback mDfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(final int stateCode) {
            super.onStateChanged(stateCode);
            ULog.w("bcf", "FirmwareUpgradeActivity--DfuHelperCallback.onStateChanged=" + stateCode);
            runOnUiThread(() -> {
                switch (stateCode) {
                    // On state 527 the connect timeout stops and OTA starts with the bundled
                    // step-1 file; a refused start is reported as an OTA error, and an accepted
                    // one saves upgrade step 1.
                    case 527: {
                        stopScheduled();
                        isConnected = true;
                        mDeviceInfo = mDfuAdapter.getOtaDeviceInfo();
                        notifyProcessStateChanged(BaseActivity.STATE_OTA_PROCESSING);
                        VCIUtils.fileIsExist(1, (code, file, index) -> {
                            if (code == 0) {
                                configureDevOps(file);
                                boolean result = mDfuAdapter.startOtaProcedure(dfuConfig, mDeviceInfo, true);
                                if (!result) {
                                    notifyProcessStateChanged(BaseActivity.STATE_OTA_ERROR);
                                } else {
                                    UpgradeManager.INSTANCE.saveBleUpgradeStep(1);
                                }
                            }
                        });
                    }
                    break;

                    case 4097:
                    case 4098: {
                        // Outside OTA these states only send a failure event. During an upgrade, a
                        // rescan is tried 10 s later until count exceeds 2: failures with count 0,
                        // 1 and 2 rescan, and the fourth shows the failure screen.
                        if (!isOtaProcessing()) {
                            firmwareUpgradeFail("蓝牙升级，准备失败#2101");
                            mDeviceInfo = null;
                        } else {
                            ULog.w("bcf", "FirmwareUpgradeActivity--BLE未连接");
                            stopScheduled();
                            isConnected = false;
                            if (isUpdating) {
                                if (count > 2) {
                                    ULog.w("bcf", "FirmwareUpgradeActivity--BLE3次未连接上，显示升级失败");
                                    showUpdateError();
                                    bleDFUManager.releaseBLE();
                                    bleDFUManager.releaseOTA();
                                    count = 0;
                                    return;
                                }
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
                                }, 10 * 1000);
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
        public void onError(final int type, final int code) {
            super.onError(type, code);
            ULog.w("bcf", "FirmwareUpgradeActivity--DfuHelperCallback.onError-" + "-code==" + code + " --type=" + type);
            // Errors only count during OTA; they show the failure screen, send the event and mark
            // the process aborted.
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
        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
            ULog.w("bcf", "FirmwareUpgradeActivity--DfuHelperCallback.onProgressChanged" + "--dfuProgressInfo==" + dfuProgressInfo.getTotalProgress() + "%");
            super.onProgressChanged(dfuProgressInfo);
            runOnUiThread(() -> {
                // The bar is capped at 99 so that only the success path shows completion.
                if (mProcessState == 521) {
                    isUpdating = true;
                    mUpdatingDialog.setProgress(Math.min(dfuProgressInfo.getTotalProgress(), 99));
                }
            });
        }

        @Override
        public void onProcessStateChanged(int processState) {
            ULog.w("bcf", "FirmwareUpgradeActivity--DfuHelperCallback.onProcessStateChanged--" + "state==" + processState);
            super.onProcessStateChanged(processState);
            runOnUiThread(() -> {
                mProcessState = processState;
                // Process state 258 clears the saved upgrade step and reports success to the VCI;
                // only mode 3 shows the success screen here, and other modes continue through the
                // reconnection's GetInfo.
                if (processState == 258) {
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

    };

    /**
     * Rescans made after lost BLE connections; both DFU paths share it and reset it to 0 when
     * giving up.
     */
    private int count = 0;

    private BLEDFUManager bleDFUManager;
    /**
     * Scan and connection callbacks of BLEDFUManager; only onDiscoveryBle acts, connecting the
     * first device whose name contains the saved VCI name.
     */
    private final BleEventCallback bleEventCallback = new BleEventCallback() {

        @Override
        public void onAdapterChange(boolean isOn) {
            super.onAdapterChange(isOn);
        }

        @Override
        public void onDiscoveryBleChange(boolean discovering) {
            super.onDiscoveryBleChange(discovering);
        }

        @Override
        public void onDiscoveryBle(BluetoothDevice device, BleScanInfo scanRecord) {
            super.onDiscoveryBle(device, scanRecord);
            // Results are ignored while the Bluetooth diagnosis screen is open.
            if (ActivityUtil.getInstance().getActivity(BluetoothDiagnosisActivity.class) != null) {
                ULog.w("bcf", "FirmwareUpgradeActivity--onDiscoveryBle------BluetoothDiagnosisActivity页面未关闭");
                return;
            }
            ULog.w("bcf", "FirmwareUpgradeActivity--onDiscoveryBle------" + device.getAddress() + "------" + device.getName());
            // Matching is by name only: any advertised name containing the saved name is taken.
            if (!TextUtils.isEmpty(device.getName()) && device.getName().contains(saveBean.getName())) {
                // The scan timer is stopped and a new 60 s one started, because startScheduled
                // does nothing while a timer exists.
                stopScheduled();
                ULog.w("bcf", "FirmwareUpgradeActivity--onDiscoveryBle------开始连接设备");
                btnUpgrade.setEnabled(false);
                btnUpgrade.setText(R.string.ble_connecting);
                bleDFUManager.stopScan();
                startScheduled(0);
                if (UpgradeManager.vciInfoBean.btType == 0) {
                    bleDFUManager.connectBtDevice(device);
                    bleDFUManager.initOTAManager(iBluetoothCallback);
                } else {
                    mSelectedDevice = device;
                    // The GattDfuAdapter connection allows 3 reconnects and uses the DFU config's
                    // local name and the OTA service UUID from settings.
                    ConnectParams.Builder paramsBuilder = new ConnectParams.Builder()
                            .address(device.getAddress())
                            .reconnectTimes(3)
                            .localName(dfuConfig.getLocalName())
                            .batteryValueFormat(1);
                    // 手动设置升级时的serviceUuid
                    paramsBuilder.otaServiceUuid(SettingsHelperKt.uuid());
                    mDfuAdapter.connectDevice(paramsBuilder.build());
                }
            }
        }

        @Override
        public void onBleConnection(BluetoothDevice device, int connectStatus) {
            super.onBleConnection(device, connectStatus);
            ULog.w("bcf", "FirmwareUpgradeActivity--onBleConnection------" + device.getAddress() + "------" + device.getName());
            ULog.w("bcf", "FirmwareUpgradeActivity--STATE_CONNECTED------" + connectStatus);
        }

        @Override
        public void onConnectionUpdated(BluetoothDevice device, int interval, int latency, int timeout, int status) {
            super.onConnectionUpdated(device, interval, latency, timeout, status);
        }
    };

    /**
     * Connection callbacks of the BLEDFUManager path used when btType is 0; only onConnection and
     * onError act.
     */
    private final IBluetoothCallback iBluetoothCallback = new IBluetoothCallback() {

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            if (ActivityUtil.getInstance().getActivity(BluetoothDiagnosisActivity.class) != null) {
                ULog.w("bcf", "FirmwareUpgradeActivity--onDiscoveryBle------BluetoothDiagnosisActivity页面未关闭");
                return;
            }

            ULog.w("bcf", "FirmwareUpgradeActivity--onConnection----" + "device: " + device.getName() + "----status: " + status);
            if (null == bleDFUManager) {
                return;
            }

            ULog.w("bcf", "FirmwareUpgradeActivity--bleDFUManager不为空" + "--isUpgrade = " + isUpgrade);
            // Connection changes are ignored once OTA progress has set isUpgrade.
            if (!isUpgrade) {
                ULog.w("bcf", "FirmwareUpgradeActivity--onConnection----" + "device: devuser-----" + bleDFUManager.isOTA());
                if (!bleDFUManager.isOTA()) {
                    ULog.w("bcf", "FirmwareUpgradeActivity--onConnection----" + "device: devuser--" + device.getName() + "----status: " + status + "---");
                    // Statuses 4 and 1 count as connected: OTA starts 2 s later under a 180 s
                    // timeout, and the package path is kept for upgradeAgain.
                    if ((status == 4) || (status == 1)) {

                        stopScheduled();
                        ULog.w("bcf", "FirmwareUpgradeActivity--BLE已连接");
                        isConnected = true;
                        ULog.w("bcf", "FirmwareUpgradeActivity--BLE已连接，等待2S之后开始升级");

                        VCIUtils.fileIsExist(1, (code, file, index) -> {
                            if (code == 0) {
                                new Handler().postDelayed(() -> {
                                    filePath = file.getPath();
                                    ULog.w("bcf", "FirmwareUpgradeActivity--BLE已连接，等待完成开始升级");
                                    ULog.w("bcf", "FirmwareUpgradeActivity--蓝牙升级包路径==" + filePath);
                                    ULog.w("bcf", "FirmwareUpgradeActivity--ble---开始倒计时");
                                    startScheduled(1);
                                    bleDFUManager.startOTA(filePath, iUpgradeCallback);
                                }, 2 * 1000);
                            }
                        });
                    }

                    // Statuses 2 and 0 count as lost; during an upgrade a rescan follows 10 s
                    // later, up to the same three tries as the other DFU path.
                    if ((status == 2) || (status == 0)) {
                        ULog.w("bcf", "FirmwareUpgradeActivity--BLE未连接");
                        stopScheduled();
                        isConnected = false;
                        if (isUpdating) {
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
                                }, 10 * 1000);
                            }
                        }
                    }
                } else {
                    // When the library reports OTA already active, a reconnection restarts the
                    // transfer at once and sets the title back to step 2 of 5.
                    if ((status == 4) || (status == 1)) {
                        stopScheduled();
                        ULog.w("bcf", "FirmwareUpgradeActivity--BLE已连接，重新开始升级");

                        if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
                            mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating) + "(2/5)");
                        }
                        startScheduled(1);
                        VCIUtils.fileIsExist(1, (code, file, index) -> {
                            if (code == 0) {
                                bleDFUManager.startOTA(file.getPath(), iUpgradeCallback);
                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {

        }

        // A library error tries the restart logic in upgradeError and sends a failure event.
        @Override
        public void onError(BaseError e) {
            ULog.w("bcf", "FirmwareUpgradeActivity--ble---IBluetoothCallback.onError：" + e);
            upgradeError();
            firmwareUpgradeFail("蓝牙升级，升级失败#2102");
        }

        @Override
        public void onReceiveCommand(BluetoothDevice device, CommandBase xtCmd) {

        }

        @Override
        public void onA2dpStatus(BluetoothDevice device, int status) {

        }

        @Override
        public void onHfpStatus(BluetoothDevice device, int status) {

        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage discoveryBle) {

        }

        @Override
        public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {

        }

        @Override
        public void onDiscoveryStatus(boolean isDiscovery, boolean isDiscoveryBle) {

        }

        @Override
        public void onAdapterStatus(boolean bEnabled, boolean isDiscovery) {

        }

        @Override
        public void onBtDeviceConnection(BluetoothDevice device, int status) {

        }
    };

    /**
     * Restarts a failed Bluetooth OTA: with the adapter off it fails at once; otherwise the
     * manager is rebuilt and upgradeAgain runs 3 s later, at most three times before the failure
     * screen.
     */
    private void upgradeError() {
        runOnUiThread(() -> {
            isConnected = false;
            isUpgrade = false;
            stopScheduled();
            if (!(BluetoothAdapter.getDefaultAdapter().isEnabled())) {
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
                if (mUpdatingDialog != null && mUpdatingDialog.isShowing()) {
                    mUpdatingDialog.setTitle(getString(R.string.firmware_ble_upgrade_failure_tips) + "(2/5)");
                }
                Log.e("bcf", "重试第" + upgradeCount + "次测试");
                Log.e("bcf", "3S后重新升级");
                new Handler().postDelayed(() -> upgradeAgain(), 3000);
            } else {
                showUpdateError();
            }
        });
    }

    /**
     * Reports that a file was not used, because it is not newer or does not match the device type;
     * the label comes from upgradeStep, so it must be set before the call.
     */
    private void firmwareVerificationFail(String version, String ownVersion, long length) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("OldVersion", version);
        map.put("LatestVersion", ownVersion);
        map.put("MD5", "");
        map.put("FirmwareString", "");
        map.put("FileLength", length);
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

    /**
     * Stores the start time and versions that the later success and failure events reuse, then
     * reports the start.
     */
    private void startFirmwareUpgrade(String version, String ownVersion) {
        startTime = System.currentTimeMillis();
        oldVersion = version;
        latestVersion = ownVersion;
        HashMap<String, Object> map = new HashMap<>();
        map.put("StartUpgrade", startTime);
        map.put("OldVersion", oldVersion);
        map.put("LatestVersion", latestVersion);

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
     * Time is the number of milliseconds since the last startFirmwareUpgrade.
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
     * Reports a failure with the given text and the start data of the last step that started.
     */
    private void firmwareUpgradeFail(String errorInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("StartUpgrade", startTime);
        map.put("OldVersion", oldVersion);
        map.put("LatestVersion", latestVersion);
        map.put("ErrorInfo", errorInfo);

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

    /**
     * Progress callbacks for the BLEDFUManager OTA; onStopOTA completes the module upgrade and
     * onError goes to upgradeError.
     */
    IUpgradeCallback iUpgradeCallback = new IUpgradeCallback() {
        @Override
        public void onStartOTA() {
            UpgradeManager.INSTANCE.saveBleUpgradeStep(1);
            ULog.w("bcf", "FirmwareUpgradeActivity--ble---onStartOTA");
        }

        @Override
        public void onNeedReconnect(String addr, boolean isNeedUpdateConnParams) {
            ULog.w("bcf", "FirmwareUpgradeActivity--ble---onNeedReconnect");
        }

        @Override
        public void onProgress(int type, float progress) {
            // Saves the OTA phase as type + 1 so an interrupted transfer can be told from a
            // finished one.
            UpgradeManager.INSTANCE.saveBleUpgradeStep(type + 1);
            ULog.i("bcf", "FirmwareUpgradeActivity--onProgress----" + "type: " + type + "----" + "progress: " + progress);
            if (mUpdatingDialog != null) {
                // Two phases share the bar: type 0 fills 0 to 50 and later types fill 50 to 99,
                // e.g. type 1 at progress 60 shows 80.
                if (type == 0) {
                    mUpdatingDialog.setProgress(Math.min(progress / 2, 99));
                } else {
                    mUpdatingDialog.setProgress(Math.min((progress / 2) + 50, 99));
                }
            }
            isUpgrade = true;
        }

        // End of transfer: the saved step is cleared, the manager released and the VCI told; only
        // mode 3 shows success here, while other modes wait for the reconnection's GetInfo.
        @Override
        public void onStopOTA() {
            ULog.i("bcf", "FirmwareUpgradeActivity--ble---onStopOTA");
            UpgradeManager.INSTANCE.saveBleUpgradeStep(0);
            if (mUpdatingDialog != null) {
                mUpdatingDialog.setProgress(99);
            }
            bleDFUManager.releaseOTA();
            bleDFUManager.releaseBLE();
            UpgradeManager.INSTANCE.bleFirmwareOperate(1);
            stopScheduled();
            if (isMainEnter == 3) {
                showUpdateSuccess();
            }
        }

        @Override
        public void onCancelOTA() {
            ULog.w("bcf", "FirmwareUpgradeActivity--ble---onCancelOTA");
        }

        @Override
        public void onError(BaseError baseError) {
            ULog.w("bcf", "FirmwareUpgradeActivity--ble---IUpgradeCallback.onError:" + baseError.getMessage());
            upgradeError();
            firmwareUpgradeFail("蓝牙升级，BLE连接失败#2001");
        }
    };

    /**
     * Restarts OTA on the device that is still connected, using the saved path, or otherwise scans
     * again under a 60 s timeout.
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
     * Single-thread timer for the Bluetooth connect and transfer limits; at most one task is
     * pending at a time.
     */
    private ScheduledThreadPoolExecutor executor;
    private ScheduledFuture<?> scheduledTask;

    /**
     * A call while a timer exists is ignored, so switching limits needs stopScheduled first; type
     * 0 waits 60 s, any other type 180 s, and on expiry the timer stops itself and shows the
     * failure screen.
     */
    private void startScheduled(int type) {
        if (executor != null) {
            return;
        }
        ULog.w("bcf", "FirmwareUpgradeActivity--ble---startScheduled");
        executor = new ScheduledThreadPoolExecutor(1);
        scheduledTask = executor.schedule(() -> {
            runOnUiThread(this::stopScheduled);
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
     * Cancels the pending timeout and drops the executor so the next startScheduled can create a
     * new one; calling it with no timer does nothing.
     */
    private void stopScheduled() {
        if (executor != null && !executor.isShutdown()) {
            ULog.w("bcf", "FirmwareUpgradeActivity--ble---stopScheduled");
            scheduledTask.cancel(true);
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * 保存，点击固件升级事件
     */
    private void clickFirmwareUpgrade() {
        // The event payload holds only the user ID from LMS.
        HashMap<String, String> map = new HashMap<>();
        map.put("DorritroID", LMS.getInstance().getDorritroId());
        UpgradeManager.INSTANCE.setDCEvent("Event_Cus_ClickFirmwareUpgrade", JSON.toJSONString(map));
    }

    /**
     * Waits 7 s after the last wifi image before asking the module to reset; the answer is TYPE
     * 11126.
     */
    private void wifiReset() {
        ULog.w("bcf", "FirmwareUpgradeActivity--wifi升级完成，等待7S复位wifi模组");
        new Handler().postDelayed(() -> {
            UpgradeManager.INSTANCE.mT7628Reset();
        }, 7000);
    }

    /**
     * Download panel and failure views bound in initView; the download event handler fills them.
     */
    ImageView iv_upgrade1;
    ConstraintLayout clDownload;
    TextView tv_loading_speed;
    TextView tv_progress;
    ProgressBar pb_loading;
    TextView tv_download_tips;
    TextView tv_fail_tip_feed;
    TextView tv_fail_tip_more;
}

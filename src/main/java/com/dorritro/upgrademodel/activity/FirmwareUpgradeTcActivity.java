/*
 * Runs the firmware upgrade screen for the device reached through UpgradeManager.mTcPoxy. It shows
 * the installed version, offers a bundled firmware file only when it is newer and matches its
 * recorded MD5, and runs the transfer behind a progress dialog. initData reads the installed
 * version once, then runs checkBuildFile when getTcDeviceState reports a connection, or shows the
 * connect dialog otherwise. It also registers the progress listener that routes completion,
 * failure and progress to showUpdateSuccess, showUpdateError and the updating dialog. The upgrade
 * button calls startUpdate before mTcPoxy.startUpgrade, and vciUpdateSuccess turns later info or
 * failure callbacks into no-ops.
 */
package com.dorritro.upgrademodel.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import com.dorritro.upgrademodel.R;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.utils.DeviceType;
import com.dorritro.upgrademodel.utils.FileSizeUtil;
import com.dorritro.upgrademodel.utils.FirmwareConstants;
import com.dorritro.upgrademodel.utils.ULog;
import com.dorritro.upgrademodel.utils.UpdateHttpUtils;
import com.dorritro.upgrademodel.utils.UpgradeState;
import com.dorritro.upgrademodel.utils.VCIUtils;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.upgrademodel.widget.FirmwareUpdatingDialog;
import com.dorritro.upgrademodel.widget.UpgradeDescriptionDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 只显示通道车型固件升级
 */
public class FirmwareUpgradeTcActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references are looked up by id in initView; the layout set in init must contain each of
     * these ids.
     */
    TextView tvTitle, tvVersion, tvVersion1, tvVersionTips, tvStepTitle, tvStep1, tvStep2, tvFirmwareName, tvFirmwareVersion, tvFirmwareVersionSize;
    ProgressBar pbNet, pb_loading;
    ConstraintLayout clLoading, clUpgrade;
    Button btnRetry, btnUpgrade;
    ImageView ivMore, iv_upgrade1;
    ConstraintLayout clDownload;
    ConstraintLayout clSuccess;
    TextView tv_loading_speed, tv_progress, tv_download_tips, tv_fail_tip_feed, tv_fail_tip_more;
    private FirmwareUpdatingDialog mUpdatingDialog;
    private UpgradeDescriptionDialog upgradeDescriptionDialog;
    private static final String TAG = "FirmwareUpgradeTcActivity";

    /**
     * True from startUpdate until noUpdateshow or showUpdateError resets it; while true,
     * exitActivity refuses to close the screen and shows a toast instead.
     */
    private boolean isUpdating = false;
    /**
     * Bundled firmware version without its leading "V", set by showUpdateInfo; the telemetry
     * methods prefix "V", so they send "V" alone if no update info was shown.
     */
    private String newVersion = "";
    /* 固件版本 */
    private String mFwVersion;

    /**
     * Also set to the bundled version by showUpdateInfo and used as the title of the description
     * dialog; it stays "0" until then.
     */
    private String ownVersion = "0";
    private VciClassicDialog vciClassicDialog;

    /**
     * Set only in showUpdateSuccess; once true, showUpdateInfo and showUpdateError return early,
     * so callbacks arriving after success cannot redraw the upgrade views.
     */
    private boolean vciUpdateSuccess;
    /**
     * Description read from mTcPoxy in showUpdateInfo; when empty, the more-arrow is hidden and
     * tapping the details row does nothing.
     */
    private String mTextDescription = "";
    /**
     * Only moves from 0 to 1, so the disconnect dialog is built and the failure telemetry sent
     * once per activity, however many 3086 events arrive.
     */
    private int current = 0;


    /**
     * Static flag set true in initData, readable by other classes without an instance.
     */
    public static boolean isStartFirmware = false;
    public static void startActivity(Context context) {
        // The intent is built from the passed context and flagged NEW_TASK, so callers may pass a
        // non-activity context.
        Intent intent = new Intent(context, FirmwareUpgradeTcActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    @Override
    protected void init() {
        setContentView(R.layout.lib_activity_firmware_upgrade);
    }

    @Override
    public void onBackPressed() {
        // Back goes through exitActivity, so it is blocked while an upgrade is running.
        exitActivity();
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
        clSuccess = findViewById(R.id.cl_success);
        tv_fail_tip_feed = findViewById(R.id.tv_fail_tip_feed);
        tv_fail_tip_more = findViewById(R.id.tv_fail_tip_more);

        // Listeners are attached after all lookups, since initListener uses btnUpgrade and
        // btnRetry.
        initListener();
    }

    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cl_firmware_details).setOnClickListener(this); //更新说明
        findViewById(R.id.btn_back).setOnClickListener(this);
        btnUpgrade.setOnClickListener(this);
        btnRetry.setOnClickListener(this);

    }

    private void exitActivity() {
        if (isUpdating) {
            TToast.shortToast(mContext, getString(R.string.updating_no_out_tips, getString(R.string.func_firmware)));
            return;
        } else {
            finish();
        }
    }

    private void showUpdatingPopDialog() {
        // The dialog is built once and reused; showUpdateError clears the reference, so the next
        // run builds a new one.
        if (mUpdatingDialog == null) {
            mUpdatingDialog = new FirmwareUpdatingDialog(mContext);
            mUpdatingDialog.setTitle(getString(R.string.firmware_version_updating));
        }
        mUpdatingDialog.show();
    }



    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }



    @Override
    protected void initData() {
        super.initData();
        isStartFirmware = true;
        // The installed version is read once and kept; only sendStartVCIUpgrade reads it again.
        mFwVersion = UpgradeManager.mTcPoxy.getFwVersion();
        showLocalVersionData();

        //判断通道车型是否连接
        if (UpgradeManager.INSTANCE.getTcDeviceState()) {
            ULog.w("bcf","FirmwareUpgradeTcActivityshowLocalVersionData");
            // The file check only runs when the device is reported connected; otherwise the
            // connect dialog is shown instead.
            checkBuildFile();
        } else {
            //弹窗
            showPopDialog(1);
        }

        // Completion and failure states are handled first; every other state is treated as a
        // progress update.
        UpgradeManager.INSTANCE.setOnUpgradeProgressListener((aFloat, vciStatus,errorMsg) -> {
            ULog.w("bcf","FirmwareUpgradeTcActivity--setOnUpgradeProgressListener--aFloat==" + aFloat);
            if(vciStatus == UpgradeState.INSTALLATION_COMPLETE){//更新成功
                showUpdateSuccess();
            }else if (vciStatus == UpgradeState.INSTALLATION_FAILED){
            //提示更新失败
                showUpdateError();
                sendVCIUpgradeFail(errorMsg);
            }else{
                // With no dialog yet, either on the first progress update or after showUpdateError
                // cleared it, showUpdatingPopDialog builds and shows one.
                if (mUpdatingDialog == null) {
                    showUpdatingPopDialog();
                }
                int mAboolSecond = aFloat.intValue();
                // intValue truncates, and the cap keeps the bar below full: 45.8 shows 45 and
                // 100.0 shows 99. The screen only leaves this state through INSTALLATION_COMPLETE.
                int mProgress = Math.min(mAboolSecond, 99);
                mUpdatingDialog.setProgress(mProgress);
            }
            return null;
        });

    }

    /**
     * Called from checkBuildFile's callback with the ini version (no "V") and a formatted size; on
     * the UI thread it swaps the checking views for the upgrade views.
     */
    private void showUpdateInfo(String version, String size) {
        //判断是更新还是提示无需更新
        runOnUiThread(() -> {
            // Both version fields take the offered version, so the description dialog and the
            // telemetry report it.
            ownVersion = version;
            newVersion = version;
            ULog.w("bcf", "FirmwareUpgradeTcActivity--showUpdateInfo--vciUpdateSuccess="+vciUpdateSuccess);
            ULog.w("bcf","FirmwareUpgradeTcActivity--升级结果=="+vciUpdateSuccess);
            if(vciUpdateSuccess){
               return;
            }
            ULog.w("bcf","FirmwareUpgradeTcActivity--升级--");
            tvTitle.setVisibility(View.GONE);
            clLoading.setVisibility(View.GONE);
            btnUpgrade.setVisibility(View.VISIBLE);
            clUpgrade.setVisibility(View.VISIBLE);
            tvStepTitle.setText(StringUtils.getString(R.string.firmware_update_step_title_new, getString(R.string.func_firmware)));
            tvStep1.setText(StringUtils.getString(R.string.firmware_update_steps1_new, getString(R.string.bluetooth_device)));
            tvStep2.setText(StringUtils.getString(R.string.firmware_update_steps2_new, getString(R.string.func_firmware)));
            // The stored version has no "V", so it is added back here: "2.10" shows as "V2.10".
            tvFirmwareVersion.setText(getString(R.string.versions) + "V" + version);
            tvFirmwareVersionSize.setText(getString(R.string.vehicle_size) + "：" + size + "MB");
            mTextDescription = UpgradeManager.mTcPoxy.getFirmwareDescription();
            if (TextUtils.isEmpty(mTextDescription)) {
                ivMore.setVisibility(View.INVISIBLE);
            } else {
                ivMore.setVisibility(View.VISIBLE);
            }

        });
    }


    /**
     * 升级成功
     */
    private void showUpdateSuccess() {
        runOnUiThread(() -> {
            // Clears the keep-screen-on flag that startUpdate set.
            getWindow().clearFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Set before the rest of this block, so the early-return guards in showUpdateInfo and
            // showUpdateError see it from here on.
            vciUpdateSuccess = true;
            UpgradeManager.mTcPoxy.showNewFirmware(false);
            sendVCIUpgradeSuc();
            if (mUpdatingDialog != null) {
                mUpdatingDialog.dismiss();
            }
            // Success hands over to FirmwareUpgradeSuccessActivity and finishes this screen;
            // onDestroy then detaches the progress listener.
            Intent intent = new Intent(this, FirmwareUpgradeSuccessActivity.class);
            startActivity(intent);
            finish();
        });
    }

    /**
     * 升级失败
     */
    private void showUpdateError() {
        ULog.w("bcf","FirmwareUpgradeTcActivity--升级结果=="+vciUpdateSuccess);
        if(vciUpdateSuccess){
            return;
        }
        // Clearing isUpdating lets the user leave again. The re-enabled button gets the retry
        // label but still runs the btn_upgrade branch of onClick.
        isUpdating = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TToast.shortToast(mContext, R.string.ble_update_fail);
        clSuccess.setVisibility(View.GONE);
        clLoading.setVisibility(View.GONE);
        clUpgrade.setVisibility(View.VISIBLE);
        btnUpgrade.setVisibility(View.VISIBLE);
        btnUpgrade.setText(R.string.firmware_update_retry);
        btnUpgrade.setEnabled(true);
        iv_upgrade1.setImageResource(R.mipmap.upgrade_pic_firmware_faild);

        if (mUpdatingDialog != null) {
            mUpdatingDialog.dismiss();
            // Nulling the reference makes the progress listener build a fresh dialog on the next
            // attempt.
            mUpdatingDialog = null;
        }
    }


    /**
     * 不升级,显示已是最新版本
     */
    private void noUpdateshow() {
        runOnUiThread(() -> {
            isUpdating = false;
            ULog.w("bcf","FirmwareUpgradeTcActivity--不升级--");
            tvTitle.setVisibility(View.VISIBLE);
            // The loading container also serves as the result area: with the spinner hidden, it
            // shows the latest-version tip.
            clLoading.setVisibility(View.VISIBLE);
            clUpgrade.setVisibility(View.GONE);
            pbNet.setVisibility(View.GONE);
            tvVersionTips.setText(R.string.firmware_lastest_version_tip);
        });
    }

    /**
     * 固件检测失败
     */
    private void showDataError() {
        runOnUiThread(() -> {
            pbNet.setVisibility(View.GONE);
            clLoading.setVisibility(View.VISIBLE);
            clUpgrade.setVisibility(View.GONE);
            // The retry button calls retryVersion, which restores the spinner and repeats
            // checkBuildFile.
            btnRetry.setVisibility(View.VISIBLE);
            tvVersionTips.setText(R.string.firmware_checking_error_tips);
        });

    }

    private void showLocalVersionData() {
        //设置显示当前固件版本
        runOnUiThread(() -> {
            String localVersion;
            if (!com.dorritro.lms.sdk.utils.StringUtils.isEmpty(mFwVersion)) {
                // The text from the last "V" onward is kept, "V" included, so "FW_V1.05" shows
                // "V1.05". With no "V", lastIndexOf gives -1, Math.max makes it 0, and the whole
                // string shows. When isEmpty reports the version empty, "V1.00" shows instead.
                String newStr = mFwVersion.substring(Math.max(0, mFwVersion.lastIndexOf("V")));
                localVersion = newStr;
            } else {
                localVersion = "V1.00";
            }
            ULog.w("bcf","FirmwareUpgradeTcActivity--localVersion--" + localVersion);
            tvVersion.setText(getString(R.string.setting_firmware_update_version) + localVersion);
            tvVersion1.setText(getString(R.string.setting_firmware_update_version) + localVersion);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            exitActivity();
        } else if (id == R.id.cl_firmware_details) {
            // Matches the hidden more-arrow: with no description, the tap is ignored.
            if (TextUtils.isEmpty(mTextDescription)) {
                ULog.w("bcf","FirmwareUpgradeTcActivity--更新内容为空不弹框");
                //更新功能说明为空， 不弹框
            } else {
                // The dialog is built on the first tap and its content is fixed then; later
                // changes to ownVersion or mTextDescription do not reach it.
                if (null == upgradeDescriptionDialog) {
                    upgradeDescriptionDialog = new UpgradeDescriptionDialog(this);
                    upgradeDescriptionDialog.setContent("V" + ownVersion, mTextDescription);
                }
                upgradeDescriptionDialog.show();
            }
        }
        else if (id == R.id.btn_retry) {
            retryVersion();
        } else if (id == R.id.btn_upgrade) {
             // The connection is checked again at tap time, since it may have dropped after the
             // first check.
             if(!UpgradeManager.INSTANCE.getTcDeviceState()){
                 showPopDialog(1);
                 return;
             }
              // Any battery reading below 10 stops the upgrade with a toast; 10 itself passes.
              if(UpdateHttpUtils.getBattery(this) < 10){
                  TToast.shortToast(this,R.string.low_battery_warning);
                  return;
              }
            ULog.w("bcf","FirmwareUpgradeTcActivity--固件升级");
            // The file is looked up again, and only its existence code is checked here; the
            // version and MD5 comparison was done in checkBuildFile.
            VCIUtils.fileIsExist((code, file) -> {
                ULog.w("bcf","FirmwareUpgradeTcActivity--升级--code=" + code + "--newVersion=" + newVersion + "--ownVersion=" + ownVersion);
                if (code == 0) {
                    //存在就去升级
                    startLog();
                    // startUpdate runs before startUpgrade, so the keep-screen-on flag, isUpdating
                    // and the telemetry start time are set before the transfer begins.
                    startUpdate();
                    UpgradeManager.mTcPoxy.startUpgrade(file);//升级
                } else {
                    showDataError();
                }
            });
        } else if (id == R.id.btn_back) {
            finish();
        }
    }

    /**
     * This resets the views to the "checking" state, with the spinner on and the retry button
     * hidden, and starts the check again.
     */
    private void retryVersion() {
        tvTitle.setVisibility(View.VISIBLE);
        clLoading.setVisibility(View.VISIBLE);
        clUpgrade.setVisibility(View.GONE);
        clSuccess.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);
        pbNet.setVisibility(View.VISIBLE);
        tvVersionTips.setText(R.string.firmware_checking_upgrading);
        checkBuildFile();
    }



    /**
     * Only state 1 does anything, and each call builds a new dialog.
     */
    private void showPopDialog(int state) {

        if(state == 1){
            vciClassicDialog = new VciClassicDialog(this);
            // The dialog depends on the device type. DIAGNOSIS offers cancel plus a connect button
            // that calls connectVci; TC offers only a confirm that closes the dialog.
            if(UpgradeManager.INSTANCE.getMDeviceType() == DeviceType.DIAGNOSIS){ //诊断仪
                vciClassicDialog.setMessage(getString(R.string.Bluteooth_upgrade));
                vciClassicDialog.setLeftListener(R.string.app_cancel, null);
                vciClassicDialog.setRightListener(R.string.to_connect, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vciClassicDialog.dismiss();
                        UpgradeManager.INSTANCE.connectVci();
                    }
                });


            } else if(UpgradeManager.INSTANCE.getMDeviceType() == DeviceType.TC){ //通道车型
                vciClassicDialog.setMessage(getString(R.string.connecting_the_device));
                vciClassicDialog.setRightListener(R.string.app_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vciClassicDialog.dismiss();
                    }
                });
            }
            vciClassicDialog.show();
        }

    }

    /**
     * 接收固件事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(FirmwareConstants firmwareConstants) {

        // Only event code 3086 is handled; Subscribe's MAIN mode runs this on the main thread, so
        // the view and dialog changes are done there.
        if (firmwareConstants.getWhat() == 3086) {//断开连接
            //有升级弹框就关闭
            if(mUpdatingDialog != null && mUpdatingDialog.isShowing()){
                mUpdatingDialog.dismiss();
            }
           // Marks the device disconnected, so a later upgrade tap shows the connect dialog
           // instead of transferring.
           UpgradeManager.INSTANCE.setTcDeviceState(false);
           getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
           // The first event builds a dialog whose confirm finishes the screen and sends the
           // failure telemetry; later events skip this and reuse that dialog.
           if(current == 0){
               vciClassicDialog = new VciClassicDialog(this);
               vciClassicDialog.setMessage(R.string.device_disconnect_tips);
               vciClassicDialog.setRightListener(com.dorritro.lms.sdk.R.string.app_confirm, view -> {
                   vciClassicDialog.dismiss();
                   finish();
               });
               current ++;
               sendVCIUpgradeFail("固件升级，传输中蓝牙断开");
           }
           // Runs for every 3086 event, reshowing the dialog built on the first one.
           vciClassicDialog.show();
        }
    }

    private void checkBuildFile(){
        String localVersion;
        // Unlike showLocalVersionData, this drops the "V" itself: "FW_V1.05" becomes "1.05",
        // matching the ini value once its "V" is removed. With no "V", -1 + 1 gives 0 and the
        // whole string is compared.
        String newStr = mFwVersion.substring(mFwVersion.lastIndexOf("V")+1);
        localVersion = newStr;
        ULog.w("bcf","FirmwareUpgradeTcActivity----固件信息：localVersion="+ localVersion + "--连接SN="+UpgradeManager.INSTANCE.getConnectionSn());
        VCIUtils.fileIsExist((code,file) -> {
            ULog.w("bcf","FirmwareUpgradeTcActivity--固件信息----code="+code + "--连接SN="+UpgradeManager.INSTANCE.getConnectionSn());
            if(code == 0){
                // The bundled file's MD5 is compared with the ini's md5 entry, so a file that does
                // not match its recorded checksum is never offered.
                try {
                    //计算固件md5值
                    String fileMD5 = FileUtils.getFileMD5ToString(file);
                    ULog.w("bcf","FirmwareUpgradeTcActivity--固件信息----bin文件Md5="+fileMD5);
                    //取ini里面的数据
                    String firmwarever = VCIUtils.getDataInBuildIni(file.getName(),"firmwarever");
                    String VCIMd5 = VCIUtils.getDataInBuildIni(file.getName(),"md5");
                    ULog.w("bcf","FirmwareUpgradeTcActivity--固件信息----ini文件--firmwarever="+firmwarever +"--md5="+VCIMd5);
                    // Both ini entries must be present; a missing version or md5 counts as no
                    // update.
                    if(!TextUtils.isEmpty(firmwarever) && !TextUtils.isEmpty(VCIMd5)){
                        //ini文件存在，有固件版本号和固件md5，去判断升级
                        firmwarever = firmwarever.split("//")[0].replace("V","").trim();
                        VCIMd5 = VCIMd5.split("//")[0].trim();
                        //校验ini和固件md5 一致才去升级
                        ULog.w("bcf","FirmwareUpgradeTcActivity----固件信息--当前连接VCI版本="+localVersion +"--项目自带固件版本="+firmwarever);
                        // The update is offered only when compareVersions accepts the bundled
                        // version against the installed one and the hashes agree, ignoring letter
                        // case; otherwise the latest-version tip shows.
                        if(VersionUtils.compareVersions(firmwarever,localVersion)
                                && fileMD5.equalsIgnoreCase(VCIMd5)){//文件版本有更新且md5一致，显示升级
                            // The size comes from FileSizeUtil with 3 passed as its last argument;
                            // showUpdateInfo appends "MB" to it.
                            showUpdateInfo(firmwarever,String.valueOf(FileSizeUtil.FormetFileSize(FileSizeUtil.getFilesSize(file.getPath()),3)));
                        }else{
                            //不升级
                            noUpdateshow();
                        }
                    }else{//不升级
                        noUpdateshow();
                    }
                } catch (Exception e) {
                    // An exception is only printed; neither showUpdateInfo nor noUpdateshow runs,
                    // so the views keep their current state.
                    e.printStackTrace();
                }
            }else{
                //不升级
                noUpdateshow();
            }
        });
    }

    /**
     * 升级中
     */
    private void showUpdateing() {
        ULog.d("bcf","FirmwareUpgradeTcActivity--升级中---");
        showUpdatingPopDialog();
    }


    /**
     * 开始升级，禁止手机休眠
     */
    private void startUpdate() {
        // The screen is kept on for the whole transfer. It is cleared again when the upgrade ends
        // or the device disconnects.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isUpdating = true;
        btnUpgrade.setText(R.string.firmware_version_updating);
        // The button is disabled and hidden for the whole transfer; showUpdateError brings it
        // back.
        btnUpgrade.setEnabled(false);
        btnUpgrade.setVisibility(View.INVISIBLE);
        showUpdateing();
        // The telemetry start comes last and records startTime, which the success event later uses
        // for the duration.
        sendStartVCIUpgrade();
    }

    /**
     * 开始
     */
    private void startLog(){
    }
    /**
     * 停止
     */
    private void stopLog(){
        ULog.w("bcf","FirmwareUpgradeTcActivity--cmd=StopLog");
    }

    @Override
    protected void onDestroy() {
        try {
            // stopLog is wrapped so that an exception in it cannot skip the listener reset or
            // super.onDestroy.
            stopLog();
        } catch (Exception e){
            e.printStackTrace();
        }
        // A no-op listener replaces this activity's one, so progress callbacks after destruction
        // no longer touch its views or dialogs.
        UpgradeManager.INSTANCE.setOnUpgradeProgressListener((aFloat, vciStatus, errorMsg) -> null);
        super.onDestroy();
    }


    /**
     * Only sendStartVCIUpgrade sets these two fields; before it runs they are null and 0.
     */
    String bleVersion;
    long startTime;
    /**
     * 开始升级埋点数据上传
     */
    private void sendStartVCIUpgrade(){
        String fwVersion = UpgradeManager.mTcPoxy.getFwVersion();
        // Same "V" handling as showLocalVersionData: "FW_V1.05" gives "V1.05".
        bleVersion = fwVersion.substring(Math.max(0, fwVersion.lastIndexOf("V")));
        startTime = System.currentTimeMillis();
        Map<String,Object> map = new HashMap<>();
        map.put("StartUpgrade",startTime);//开始升级VCI的时间戳
        map.put("BLEVersion",bleVersion);//蓝牙版本
        // The old version is sent as the raw string from the proxy, not trimmed at the "V".
        map.put("VCIOldVersion",fwVersion);
        map.put("VCILatestVersion","V"+newVersion);
        UpgradeManager.INSTANCE.setDCEvent("Event_Cus_StartVCIUpgrade", JSON.toJSONString(map));
    }

    /**
     * 升级成功后埋点数据上传
     */

    private void sendVCIUpgradeSuc(){
        Map<String, Object> map = new HashMap<>();
        map.put("StartUpgrade", (startTime));//开始升级VCI的时间戳
        map.put("BLEVersion", bleVersion);//蓝牙版本
        map.put("VCIOldVersion", mFwVersion);//升级前VCI版本
        map.put("VCILatestVersion","V"+newVersion);//最新的Vci版本
        // Milliseconds since sendStartVCIUpgrade: a start at 1,000 and success at 61,000 gives
        // 60,000.
        map.put("Time", System.currentTimeMillis() - startTime);//根据System.currentTimeMillis()-StartUpgrade 计算
        // This code always sends "0".
        map.put("MissionsRetry", "0");//升级任务是否已经重试
        UpgradeManager.INSTANCE.setDCEvent("Event_Cus_VCIUpgradeSuc", JSON.toJSONString(map));
    }

    /**
     * 升级失败后埋点数据上传
     */
    private void sendVCIUpgradeFail(String errorMsg){
        Map<String, Object> map = new HashMap<>();
        // If the failure comes before any upgrade has started, such as on a disconnect event,
        // bleVersion is still null here.
        map.put("BLEVersion",bleVersion);//蓝牙版本
        map.put("VCIOldVersion",mFwVersion);//升级前的VCI版本
        map.put("VCILatestVersion","V"+newVersion);//最新的vci版本
        map.put("ErrorInfo",errorMsg);//升级失败原因
        UpgradeManager.INSTANCE.setDCEvent("Event_Cus_VCIUpgradeFail",JSON.toJSONString(map));
    }

}

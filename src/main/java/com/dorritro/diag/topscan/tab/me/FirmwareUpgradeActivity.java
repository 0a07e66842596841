/*
 * Runs a firmware update for the connected VCI device. It asks the device for its firmware info,
 * queries the server for the newest package, compares versions and starts a download service. Once
 * the download finishes, it parses the local .bin file, writes it to the device in numbered
 * packets through ConnectDiagService, and ends with a checksum request. Device replies arrive as
 * EventBus Message events (TYPE 9 info, 10 write acknowledgement, 11 boot state, 12 checksum
 * result), and download progress arrives as RecordsBean events. A 60-second watchdog runnable is
 * re-armed on each device reply, and mFirmwareList, mBinDao, mFwVersion and isUpdating are shared
 * by every stage.
 */
package com.dorritro.diag.topscan.tab.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.geek.thread.task.GeekRunnable;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.bluetooth.module.HexUtil;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.service.FirmvareDownloadService;
import com.dorritro.diag.topscan.tab.bean.FirmwareBean;
import com.dorritro.diag.topscan.tab.bean.FirmwareDetailBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.FirmwareDescribeDialog;
import com.dorritro.diag.topscan.widget.FirmwareUpdatingDialog;
import com.dorritro.diag.topscan.widget.LoadingProgress;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirmwareUpgradeActivity extends BaseActivity {
    /**
     * Header fields and hex body parsed from the local bin file. It is null until readOriginal2Hex
     * runs, and it is read by the boot-state type check, by checkSum and by loadBinArray.
     */
    private BinDao mBinDao;
  private static final String TAG = "FirmwareUpgradeActivity";
  @BindView(R.id.title_bar)
  TitleBar titleBar;
  @BindView(R.id.img_update)
  ImageView       img_update;
  @BindView(R.id.ll_firmware_details)
  RelativeLayout  ll_firmware_details;
  @BindView(R.id.tv_firmware_name)
  TextView        tv_firmware_name;
  @BindView(R.id.tv_firmware_version)
  TextView        tv_firmware_version;
  @BindView(R.id.tv_firmware_version_size)
  TextView        tv_firmware_version_size;
  @BindView(R.id.et_count)
  EditText        et_count;
  @BindView(R.id.tv_count)
  TextView        tv_count;
  private int currentCount;
  private int totalCount;
  /**
   * Serial number read from DBUtils in initData; it is sent with the server query and must equal
   * Constants.vciSn before a download starts.
   */
  private String sn;
    @BindView(R.id.tv_version_no)
    TextView         tv_version_no;
    @BindView(R.id.tv_desc)
    TextView         tv_desc;
  @BindView(R.id.tv_update)
  TextView        tv_update;
    @BindView(R.id.pb_loading)
    LoadingProgress pb_loading;
  /**
   * Version and name shown on screen; this object is replaced from the server response, from the
   * bin header, or by an empty object that carries only the device version.
   */
  private FirmwareDetailBean.DataBean.SoftConfigBean softConfigBean;
    @BindView(R.id.tv_loading_speed)
    TextView               tv_loading_speed;
  /**
   * First record of the server response. It is handed to the download service, and its step
   * decides whether leaving the screen needs confirmation.
   */
  private FirmwareBean.DataBean.RecordsBean recordsBean;
  /**
   * Prebuilt UpdateFirmware commands, where the list index equals the PackNo sent to the device.
   */
  private List<JSONObject> mFirmwareList = new ArrayList<>();
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_content)
  TextView                  tv_content;
  /**
   * Codes for mHandler messages, dispatched in handleResultMessage.
   */
  private final int WHAT_READ_FIRMWARE = 1;
  private final int WHAT_NET_ERROR     = 2;
  private final int WHAT_CHECK_BOOT_TIMEOUT     = 3;
  /**
   * Server version with everything up to and including the first "V" removed; it stays empty
   * unless both the server and device versions were present.
   */
  private String newVersion = "";
  /**
   * Lets the GetInfo reply start the server query only once; the boot-entry path clears it when a
   * local bin file is used instead.
   */
  private boolean isRequest = true;
  /**
   * True only when the activity is started with MAIN_ENTER set to true; this path skips the
   * version comparison and flashes directly.
   */
  private boolean isMainEnter = false;
  private String mVersion;
  /**
   * Device firmware version from GetInfo, cut so it starts at its last "V".
   */
  private String mFwVersion;
  private String mTextDescription;
  /**
   * FwBoot value from GetInfo; openBootMode sends the OpenBootMode command only when this is 0.
   */
  private int mRunMode;
  private      FirmwareUpdatingDialog mUpdatingDialog;
  public static final String MAIN_ENTER = "main_enter";

  /**
   * 当前VCI下载索引号
   */
  private int mCurrentWriteIndex = 0;

  /**
   * Counts CheckBootMode replies that reported normal mode since the last OpenBootMode; once it
   * passes 3, OpenBootMode is sent again.
   */
  private int    mTryOpenBoot  = 0;
  /**
   * Stays -1 until a TYPE 12 reply arrives; 1 means the device accepted the checksum.
   */
  private int    checkSumResult   = -1;
    /**
     * While true, exitActivity only shows a confirmation. It is set when the download finishes or
     * a write acknowledgement arrives, and cleared by noUpdateshow or a checksum reply.
     */
    private boolean     isUpdating      = false;
  /**
   * Time of the first normal-mode boot reply, with 0 meaning not yet started; once more than 60000
   * ms pass after it, the update is reported as failed.
   */
  private long checkBootTime = 0;
  private CommonDialog commonDialog;

    @Override
  protected void handleResultMessage(Message msg) {
    super.handleResultMessage(msg);
    switch (msg.what) {
      case WHAT_READ_FIRMWARE:
        if (isRequest) {
          isRequest = false;
          getNetList();
        }
        break;
      case WHAT_CHECK_BOOT_TIMEOUT:
            LLog.w("bcf", "FirmwareUpgradeActivity--校验boot模式超时");
            initCommonDialog();
            commonDialog = new CommonDialog(mContext, index -> {
                            if (index == 0) {
                                finish();
                            }
                        }, getString(R.string.setting_firmware_update_updating_error),
                        getString(R.string.app_confirm));
                new XPopup.Builder(mContext)
                        .navigationBarColor(R.color.transparent)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(commonDialog)
                        .show();
        break;
      case WHAT_NET_ERROR:
                dialogDismiss();
                // Builds an empty config that carries only the device version, so noUpdateshow has
                // a version number to print.
                softConfigBean = new FirmwareDetailBean.DataBean.SoftConfigBean();
                softConfigBean.setVersionNo(mFwVersion);
                noUpdateshow();
                break;
    }
  }

  @Override
  protected void init() {
    setContentView(R.layout.activity_firmware_upgrade);
  }

  @Override
  public void onBackPressed() {
    exitActivity();
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void initView() {
    super.initView();
    // The title text may contain line breaks, so they are replaced by spaces for the single-line
    // bar.
    String title = titleBar.getTitle().getText().toString().replace("\n", " ");
    titleBar.getTitle().setText(title);
    titleBar.setLeftOnViewClickListener(this::exitActivity);
  }


  /**
   * 注意有些对象需要判空
   */
  private void exitActivity() {
        // While flashing is in progress, back and the title arrow only show a cancel/exit
        // confirmation.
        if(isUpdating) {
            showPopDialog(getString(R.string.firmware_updating));
            return;
        }
      // A record step that is neither -1 nor 2 (for example 0 for downloading or 1 for unzipping,
      // as handled in OnMessageEvent) also asks before leaving; no record, or step -1 or 2, exits
      // at once.
      if (recordsBean != null && recordsBean.getStep() != -1 && recordsBean.getStep() != 2) {
            showPopDialog(getString(R.string.download_Exit));
      } else {
        finish();
      }
  }

  private void initCommonDialog() {
    // Dismisses and drops any earlier dialog, so commonDialog refers to at most one shown dialog.
    if (commonDialog != null) {
      commonDialog.dismiss();
      commonDialog = null;
    }
  }

  private void showPopDialog(String text) {
    initCommonDialog();
    // The callback finishes the activity only when the dialog reports index 0.
    commonDialog = new CommonDialog(mContext, index -> {
            if (index == 0) {
                finish();
            }
        }, text,
        getString(R.string.app_cancel), getString(R.string.app_exit));
    new XPopup.Builder(mContext)
        .navigationBarColor(R.color.transparent)
        .asCustom(commonDialog)
        .show();

  }

  /**
   * 弹出软件描述弹框
   *
   * @param text
   */
  private void showTextDescriptionPopDialog(String text) {
        XPopup.Builder builder = new XPopup.Builder(mContext).navigationBarColor(R.color.transparent);
        // softConfigBean is read for the footer version, so it must already be set when the
        // details row is tapped; the dialog's callback finishes the activity.
        FirmwareDescribeDialog dialog = new FirmwareDescribeDialog(mContext,
                () -> finish(),
                getString(R.string.details) + "\n" + text,
                getString(R.string.got_it),
                getString(R.string.set_version) + ":" + softConfigBean.getVersionNo());
        builder.asCustom(dialog).show();
  }

  private void showUpdatingPopDialog(String text) {
        // The dialog is created and shown only once while the reference is kept; later calls do
        // nothing until the failure branch of the checksum reply clears it.
        if (mUpdatingDialog == null) {
            mUpdatingDialog = new FirmwareUpdatingDialog(mContext, text);
            XPopup.Builder builder = new XPopup.Builder(mContext)
                    .navigationBarColor(R.color.transparent)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false);
            builder.asCustom(mUpdatingDialog).show();
        }
  }

  @Override
  protected void initTitle() {
    super.initTitle();
    View view = findViewById(R.id.tb_top_view);
    setStatusBar(view);
  }

  @Override
  protected void initData() {
    super.initData();
        MainActivity.isStartFirmware = true;
    this.sn = DBUtils.getVciSn();
        // The boot-entry path first shows a confirm-only dialog. On index 0 with isMainEnter true,
        // an existing VCI bin file is flashed directly; otherwise the device info is read. An
        // extra set to false still shows the dialog and then reads the device info.
        if (getIntent().hasExtra(MAIN_ENTER)) {
            isMainEnter = getIntent().getBooleanExtra(MAIN_ENTER, false);
            initCommonDialog();
            LLogNoWrite.w("bcf", "FirmwareUpgradeActivity---boot模式---isMainEnter=" + isMainEnter);
            commonDialog = new CommonDialog(mContext, index -> {
                            if (index == 0) {
                              if (isMainEnter) {
                                    fileIsExist((state, file) -> {
                                        if (state == 0) {
                                          LLogNoWrite.w("bcf", "FirmwareUpgradeActivity固件存在");
                                            // Stops a later GetInfo reply from also starting a
                                            // server query while the local file is being flashed.
                                            isRequest = false;
                                            loadBinFile();
                                        } else {
                                          LLogNoWrite.w("bcf", "FirmwareUpgradeActivity固件不存在");
                                            readFirmwareInfo();
                                        }
                                    });
                                } else {
                                    readFirmwareInfo();
                                }
                            }
                        }, getString(R.string.the_boot_model),
                        getString(R.string.app_confirm));
                new XPopup.Builder(mContext)
                        .navigationBarColor(R.color.transparent)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(commonDialog)
                        .show();
        } else {
            LLogNoWrite.w("bcf", "FirmwareUpgradeActivity---非boot模式");
            readFirmwareInfo();
        }
  }

  /**
   * The device answers GetInfo with a TYPE 9 message, handled in processMsg, which in turn posts
   * WHAT_READ_FIRMWARE.
   */
  private void readFirmwareInfo() {
    LLog.w("bcf", "FirmwareUpgradeActivity--readFirmwareInfo");
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("Firmware", "GetInfo");
    sendMsg(jsonObject);
  }

  private void getNetList() {
    LLog.w("bcf", "FirmwareUpgradeActivity---请求固件信息");

    // When offline, only a toast is shown; no NET_ERROR is posted, so the screen stays as it is.
    if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
      TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
      return;
    }
    mLoadDialog.setMessage(R.string.tip_loading);
    mLoadDialog.setCancelTouchOutside(false);
    mLoadDialog.show();
    List<Integer> list = new ArrayList<>();
    list.add(1);
    HttpUtils.getSoftPage(2, sn, list, "AD900_FirmwareSW_VCI", new IResponseCallback() {
      @SuppressLint("SetTextI18n")
      @Override
      public void onResponse(String response) {
        LLog.w("bcf", "FirmwareUpgradeActivity---请求固件返回信息");
        dialogDismiss();
        FirmwareBean firmwareBean = (FirmwareBean) JSONObject.parseObject(response, FirmwareBean.class);
        // Code 2000 is treated as success; any other code, or missing data or records, shows the
        // mapped message and falls back to the device version.
        if (firmwareBean.getCode() != 2000 || firmwareBean.getData() == null
            || firmwareBean.getData().getRecords() == null) {
          ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), firmwareBean.getCode()));
          mHandler.sendEmptyMessage(WHAT_NET_ERROR);
          return;
        }
        // Only the first returned record is used; an empty list is handled like a network error.
        if (firmwareBean.getData().getRecords().size() > 0) {
          recordsBean = firmwareBean.getData().getRecords().get(0);
        } else {
          mHandler.sendEmptyMessage(WHAT_NET_ERROR);
          return;
        }
        if (recordsBean.getMaxVersionDetailResVO() == null) {
          mHandler.sendEmptyMessage(WHAT_NET_ERROR);
          return;
        }
        if (recordsBean.getMaxVersionDetailResVO().getSoftConfig() == null) {
          mHandler.sendEmptyMessage(WHAT_NET_ERROR);
          return;
        }
        softConfigBean = recordsBean.getMaxVersionDetailResVO().getSoftConfig();
        setOtherExplainData(recordsBean.getMaxVersionDetailResVO().getOtherExplain());
                String newVersionTemp = "";
                // Both versions must be non-empty; text through the first "V" is removed, so
                // "V1.2.3" becomes "1.2.3", while a string without "V" is kept whole because
                // indexOf gives -1.
                if (!TextUtils.isEmpty(softConfigBean.getVersionNo()) && !TextUtils.isEmpty(mFwVersion)) {
          newVersion = softConfigBean.getVersionNo().substring(softConfigBean.getVersionNo().indexOf("V") + 1);//服务器版本
                    newVersionTemp = mFwVersion.substring(mFwVersion.indexOf("V") + 1);//当前版本
        }
        LLog.w("bcf", "FirmwareUpgradeActivity--服务器版本版本--" + newVersion + "----固件版本--" + newVersionTemp);

        // Boot entry always offers the update without comparing versions.
        if (isMainEnter) {
          LLog.w("bcf", "FirmwareUpgradeActivity--升级-boot模式-");
          setData(softConfigBean);
          img_update.setVisibility(View.VISIBLE);
          tv_update.setVisibility(View.VISIBLE);
          tv_desc.setVisibility(View.VISIBLE);
          tv_version_no.setVisibility(View.GONE);
          tv_content.setVisibility(View.VISIBLE);
          tv_content.setText(getString(R.string.firmware_update_steps1) + "\n\n" + getString(R.string.firmware_update_steps2));
        } else {
          versionCompare(newVersion, newVersionTemp);
        }

      }

      @Override
      public void onFail(Exception e) {
        dialogDismiss();
        // 2 is WHAT_NET_ERROR, so a transport failure also shows the device version as the latest.
        mHandler.sendEmptyMessage(2);
      }

      @SuppressLint("SetTextI18n")
      @Override
      public void onFail(String errMsg, String errorCode) {
                IResponseCallback.super.onFail(errMsg, errorCode);
        try {
          LLog.w("bcf", "FirmwareUpgradeActivity--" + errMsg + "--errorCode=" + errorCode);
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
        } catch (Exception e) {
          e.printStackTrace();
        }

      }

      @Override
      public void onCancelable(Callback.Cancelable cancelable) {
        IResponseCallback.super.onCancelable(cancelable);
        // Keeps the request handle in the inherited cancelableList.
        cancelableList.add(cancelable);
      }
    });
  }

  private void versionCompare(String newVersion, String newVersionTemp) {
    // A true result from VersionUtils shows the update controls; a false result replaces the
    // displayed version with the device version and shows the up-to-date state.
    boolean isUpdate = VersionUtils.compareVersions(newVersion, newVersionTemp);
    if (isUpdate) {//升级
      LLog.w("bcf", "FirmwareUpgradeActivity--升级--");
      setData(softConfigBean);
      img_update.setVisibility(View.VISIBLE);
      tv_title.setVisibility(View.VISIBLE);
      tv_update.setVisibility(View.VISIBLE);
      tv_desc.setVisibility(View.VISIBLE);
      pb_loading.setVisibility(View.INVISIBLE);
      tv_version_no.setVisibility(View.GONE);
      tv_content.setVisibility(View.VISIBLE);
      tv_content
          .setText(getString(R.string.firmware_update_steps1) + "\n\n" + getString(R.string.firmware_update_steps2));
    } else {//不升级
      softConfigBean.setVersionNo(mFwVersion);
      noUpdateshow();
    }
  }

  @SuppressLint("SetTextI18n")
  private void noUpdateshow() {
        isUpdating = false;
    LLog.w("bcf", "FirmwareUpgradeActivity--不升级--");
    img_update.setVisibility(View.VISIBLE);
    if (tv_update.getVisibility() != View.VISIBLE) {
      img_update.setImageResource(R.mipmap.ic_firmware_updates_no);
    } else {
      img_update.setImageResource(R.mipmap.ic_firmware_updates);
    }
    tv_update.setText(R.string.update_successfully);
    tv_update.setEnabled(false);
    tv_update.setBackgroundResource(R.color.transparent);
    tv_desc.setVisibility(View.INVISIBLE);
    if (mUpdatingDialog != null) {
            mUpdatingDialog.setProgress(100);
            mUpdatingDialog.dismiss();
        }
    pb_loading.setProgress(0);
    pb_loading.setVisibility(View.INVISIBLE);
    tv_version_no.setVisibility(View.VISIBLE);
    tv_version_no.setText(getString(R.string.setting_firmware_update_version) + softConfigBean.getVersionNo());
    tv_title.setText(getString(R.string.firmware_lastest_version_tip));
    tv_title.setVisibility(View.VISIBLE);
    tv_content.setVisibility(View.INVISIBLE);
  }

  @SuppressLint("SetTextI18n")
  private void setData(FirmwareDetailBean.DataBean.SoftConfigBean softConfig) {
    ll_firmware_details.setVisibility(View.VISIBLE);
    if (softConfig != null) {
      tv_firmware_name.setText(softConfig.getSoftName());
      tv_firmware_version.setText(getString(R.string.set_version) + ":" + softConfig.getVersionNo());
    }
    if (recordsBean != null) {
      tv_firmware_version_size.setText(getString(R.string.vehicle_size) + ":"
          + recordsBean.getRenewSoftPackageNotUnZipSize() + "MB");
    }
  }

    /**
     * Takes the text of the first entry whose valueType is 3. A null list gives an empty string; a
     * list with no such entry leaves the previous value, which starts as null.
     */
    private void setOtherExplainData(List<FirmwareDetailBean.DataBean.OtherExplainBean> otherExplain) {
        if (otherExplain != null) {
            for (int i = 0; i < otherExplain.size(); i++) {
                FirmwareDetailBean.DataBean.OtherExplainBean otherExplainBean = otherExplain.get(i);
                if (otherExplainBean.getValueType() == 3) {
                    mTextDescription = otherExplainBean.getTextDescription();
                    break;
                }
            }
        } else {
            mTextDescription = "";
        }
    }

    @OnClick({R.id.tv_update, R.id.ll_firmware_details})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_update) {

            if (Constants.mCurrentBTConnType != 0 || TextUtils.isEmpty(Constants.vciSn)) {
                showPopDialog(1);
                return;
            }

            if (getBattery(this) < 10) {
                TToast.shortToast(this, R.string.low_battery_warning);
                return;
            }
            if (!Constants.vciSn.equals(sn)) {
                showPopDialog(2);
                return;
            }

            // Removes the first .bin file in the firmware folder before the download service
            // writes the new package.
            deleteFile();
      tv_update.setEnabled(false);
            Intent intent = new Intent(mContext, FirmvareDownloadService.class);
            intent.setAction(FirmvareDownloadService.class.getSimpleName());
            intent.putExtra("bean", recordsBean);
            mContext.startService(intent);
        } else if (id == R.id.ll_firmware_details) {
            showTextDescriptionPopDialog(mTextDescription);
        }
    }

    private void showPopDialog(int type) {
        // Type 1 leads to the Bluetooth screen and type 2 to device management; any other type
        // only dismisses the current dialog.
        initCommonDialog();
        if (type == 1) {
            commonDialog = new CommonDialog(mContext, index -> {
                if (index == 0) {
                    Utils.skipBluetooth2Activity(mContext, 0);
                }
            }, getString(R.string.Bluteooth_upgrade),
                    getString(R.string.app_cancel), getString(R.string.to_connect));
            new XPopup.Builder(mContext)
                    .navigationBarColor(R.color.transparent)
                    .asCustom(commonDialog)
                    .show();
        } else if (type == 2) {
            commonDialog = new CommonDialog(mContext, index -> {
                if (index == 0) {
                    startActivity(new Intent(mContext, DeciveManagementActivity.class));
                }
            }, getString(R.string.vci_sn_no_agree),
                    getString(R.string.app_cancel), getString(R.string.app_confirm));
            new XPopup.Builder(mContext)
                    .navigationBarColor(R.color.transparent)
                    .asCustom(commonDialog)
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
  public void OnMessageEvent(FirmwareBean.DataBean.RecordsBean recordsBean) {
    int    percent;
    LLog.w("bcf", "FirmwareUpgradeActivity--bcf--Step =" + recordsBean.getStep());
    switch (recordsBean.getStep()) {
      case 0:
        tv_loading_speed.setText(getNetSpeed(this));
        // Progress as a whole percent, for example current 512 of total 2048 gives 25.
        percent = (int) (recordsBean.getCurrent() * 100 / recordsBean.getTotal());
        tv_title.setText(getString(R.string.firmware_downloading));
        tv_title.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        pb_loading.setProgress(percent);
        break;
      case 1:
        tv_title.setText(getString(R.string.firmware_unziping));
        tv_loading_speed.setText("");
        pb_loading.setProgress(100);
        pb_loading.setVisibility(View.INVISIBLE);
        this.tv_update.setText(R.string.firmware_unziping);
        this.tv_update.setBackgroundResource(R.drawable.shape_red_radius_5_gradient_bg);
        break;
      case 2:
                tv_title.setText(getString(R.string.firmware_version_updating));
                this.tv_update.setText(R.string.firmware_version_updating);
                // The parameter shadows the recordsBean field, so this sets the step on the
                // received event object.
                recordsBean.setStep(3);
        LLog.w("bcf", "FirmwareUpgradeActivity--固件下载成功--" + GsonUtils.toJson(recordsBean));
        isUpdating = true;
                // isUpdating is set before parsing, so exiting during the bin parse and boot
                // switch needs confirmation.
                loadBinFile();
        break;
      case -100:
        this.tv_update.setEnabled(true);
      default:
        break;
    }


  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void processMsg(Message msg) {
    Bundle bundle = msg.getData();
    // TYPE 9 carries a GetInfo reply as a JSON string; the version fields are trimmed to start at
    // their last "V", so "AD900 V1.05" becomes "V1.05".
    if (bundle.getInt("TYPE") == 9) {
      String result = bundle.getString("Data");
      LLog.w("bcf", "FirmwareUpgradeActivity固件信息--" + result);
      JSONObject jsonObject = JSONObject.parseObject(result);
      if (jsonObject.getString("ACTION").equals("GetInfo")) {
        mVersion = jsonObject.getString("Version");
        mFwVersion = jsonObject.getString("FwVersion");
        mFwDeviceType = jsonObject.getString("FwType");
        mRunMode = jsonObject.getInteger("FwBoot");
        mVersion = mVersion.substring(mVersion.lastIndexOf("V"));
        mFwVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V"));
        LLog.w("bcf", "FirmwareUpgradeActivity请求固件接口---isRequest=" + isRequest);
        mHandler.sendEmptyMessage(WHAT_READ_FIRMWARE);
      }
    } else if (bundle.getInt("TYPE") == 10) {
            // TYPE 10 acknowledges one written packet. Data 0 means the write failed and stops
            // with the timeout dialog; any other value sends the next packet.
            isUpdating = true;
            //刷新界面显示
            LLog.w("bcf", "FirmwareUpgradeActivity--写入数据-----" + GsonUtils.toJson(bundle));
      int state = bundle.getInt("Data");
      int packNo = bundle.getInt("PackNo");
            // Each acknowledgement restarts the 60-second watchdog, so the failure dialog appears
            // only when the device stays silent for 60000 ms.
            mHandler.removeCallbacks(timeOutRunable);
            try {
                mHandler.postDelayed(timeOutRunable, 60000L);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      if (0 == state) {
        LLog.e("bcf", "FirmwareUpgradeActivity--在第 [" + packNo + "] 帧写入失败，需要重新从0帧开始写入...");
        LLog.e("bcf", "FirmwareUpgradeActivity--蓝牙连接状态值----" + Constants.mCurrentBTConnType);
                mHandler.removeCallbacks(timeOutRunable);
                mHandler.sendEmptyMessage(WHAT_CHECK_BOOT_TIMEOUT);
      } else {
                // Moves to the next packet index; with 10 packets, the acknowledgement of PackNo 9
                // gives 10, which is not below 10, so the checksum request is sent instead.
                packNo++;
        if (packNo < mFirmwareList.size()) {
          mCurrentWriteIndex = packNo;
          sendMsg(mFirmwareList.get(packNo));
          // Percent of packets sent, for example index 3 of 10 gives 30.
          int percent = (mCurrentWriteIndex * 100) / mFirmwareList.size();
          LLog.e("bcf", "FirmwareUpgradeActivity--+mCurrentWriteIndex+" + mCurrentWriteIndex + "----percent---" + percent);
          if (mUpdatingDialog != null) {
                        mUpdatingDialog.setProgress(percent);
                    }
        } else {
          LLog.e("bcf", "FirmwareUpgradeActivity--VCI断开连接--FirmwareUpgradeUtils--"
              + "所有固件数据已发送完毕，开始校验固件正确性");
                    checkSum();
        }
      }
    } else if (bundle.getInt("TYPE") == 11) {
      // TYPE 11 answers CheckBootMode; both the watchdog and any pending poll are removed before
      // the state is handled.
      int bootState = bundle.getInt("BootState");
      LLog.d("bcf", "FirmwareUpgradeActivity--检测VCI运行模式---" + bootState);
            mHandler.removeCallbacks(timeOutRunable);
            mHandler.removeCallbacks(readBootState);
      LLog.d("bcf", "FirmwareUpgradeActivity--bootState=" + bootState + "--检测VCI运行模式---mTryOpenBoot="
                    + mTryOpenBoot + "---checkBootTime=" + checkBootTime);
      if (bootState == 0) {//Normal模式
                // The first normal-mode reply starts the 60-second window for reaching boot mode.
                if (checkBootTime == 0) {
                    checkBootTime = System.currentTimeMillis();
                }
                if (System.currentTimeMillis() - checkBootTime > 60000) {
                    LLogNoWrite.w("bcf", "FirmwareUpgradeActivity--超过60秒提示升级失败");
                    mUpdatingDialog.dismiss();
                    mHandler.removeCallbacks(timeOutRunable);
                    mHandler.removeCallbacks(readBootState);
                    mHandler.sendEmptyMessage(WHAT_CHECK_BOOT_TIMEOUT);
                    return;
                }
        // Normal replies re-poll after 1500 ms. With the counter starting at 0, the fifth
        // consecutive normal reply resets it and sends OpenBootMode again.
        if (mTryOpenBoot > 3) {
          mTryOpenBoot = 0;
          openBootMode();
        } else {
                    try {
                        LLog.w("bcf", "FirmwareUpgradeActivity--延迟发送超时3");
                        mHandler.postDelayed(timeOutRunable, 60000L);
                        mHandler.postDelayed(readBootState, 1500);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    mTryOpenBoot++;
        }
      } else if (bootState == 1) {//Boot模式：0：Normal：1：Boot：
        LLog.d("bcf", "FirmwareUpgradeActivity--写入数据");
                // The ASCII type in the bin header must equal the name mapped from the device
                // FwType; on a mismatch an error dialog is shown and no packet is written.
                if (!mBinDao.binHead.equals(getDeviceType(mFwDeviceType))) {
                    LLog.e("bcf", "FirmwareUpgradeActivity--固件与VCI类型不匹配，无法进行升级？\n");
                    initCommonDialog();
                    commonDialog = new CommonDialog(mContext, index -> {
                                    if (index == 0) {
                                        finish();
                                    }
                                }, getString(R.string.setting_firmware_update_updating_error),
                                getString(R.string.app_confirm));
                    new XPopup.Builder(mContext)
                            .navigationBarColor(R.color.transparent)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(commonDialog)
                            .show();
                    return;
                }
                showUpdateing();//进入boot模式，显示升级中界面
                // Writing always starts from packet 0 with the watchdog armed; the rest of the
                // packets are driven by TYPE 10 acknowledgements.
                mCurrentWriteIndex = 0;
        LLog.d("bcf", "FirmwareUpgradeActivity--发送写入数据指令");
        try {
          mHandler.postDelayed(timeOutRunable, 60000L);
        } catch (Exception e) {
          throw new RuntimeException(e);
        }
        sendMsg(mFirmwareList.get(0));
      }
    } else if (bundle.getInt("TYPE") == 12) {
            mHandler.removeCallbacks(timeOutRunable);
            isUpdating = false;
      // TYPE 12 ends the update; the watchdog is cleared and the button is re-enabled whatever the
      // result.
      checkSumResult = bundle.getInt("CheckSum");
      LLog.e("bcf", "FirmwareUpgradeActivity--固件升级完毕，校验结果： "
          + (checkSumResult == 1 ? "成功" : "失败"));
            tv_update.setEnabled(true);
      if (checkSumResult == 1) {//成功
                deleteFile();
                noUpdateshow();
        tv_title.setText(getString(R.string.firmware_update_successfully));
        tv_version_no.setVisibility(View.GONE);
        tv_desc.setVisibility(View.VISIBLE);
        tv_content.setVisibility(View.VISIBLE);
                // After a good checksum, the connection flags are cleared and both the flag and a
                // FIRMVARE_UPDATE_SUCCESS event are posted on the default EventBus.
                Constants.isBTBlueConnectDevice = false;
                Constants.isVCIConnectDevice = false;
                EventBus.getDefault().post(Constants.isBTBlueConnectDevice);
                EventBus.getDefault().post(new EBConstants(EBConstants.FIRMVARE_UPDATE_SUCCESS));
      } else {
        if (mUpdatingDialog != null) {
          mUpdatingDialog.dismiss();
          // Clearing the reference lets showUpdatingPopDialog create a fresh dialog on the next
          // attempt.
          mUpdatingDialog = null;
        }
        tv_update.setVisibility(View.VISIBLE);
        tv_desc.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.INVISIBLE);
      }
    }
  }

  private void showUpdateing() {
    LLog.e("bcf", "FirmwareUpgradeActivity--升级中---");
    // Shows the modal updating dialog, which receives the packet progress set in the TYPE 10
    // branch.
    tv_update.setTextColor(getColor(R.color.color_theme));
        pb_loading.setVisibility(View.INVISIBLE);
    showUpdatingPopDialog(getString(R.string.firmware_version_updating));
  }

  /**
   * 删除文件
   */
  private void deleteFile() {
        // Deletes only the first file ending in .bin; exceptions are logged and ignored.
        try {
            File root = new File(FolderUtil.getFirmwarePath());
            File[] files = root.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().endsWith(".bin")) {
                        if (file.exists()) {
                            file.delete();
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
  }

  private void openBootMode() {
        // With mRunMode 0, a worker thread clears the global connection flags, sends OpenBootMode,
        // arms the watchdog and polls the boot state after 2000 ms. Any other mode only arms the
        // watchdog and polls.
        LLog.e("bcf", "FirmwareUpgradeActivity--openBootMode mRunMode: " + mRunMode);
        if (mRunMode == 0) {
            geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
                @Override
                public void run() {
                    try {
                        Constants.mCurrentBTConnType = 0;
                        Constants.isBTBlueConnectDevice = false;
                        Constants.isVCIConnectDevice = false;
                        // Posts the cleared Bluetooth flag on the default EventBus right after
                        // resetting the connection state.
                        EventBus.getDefault().post(Constants.isBTBlueConnectDevice);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Firmware", "OpenBootMode");
                        sendMsg(jsonObject);
                        LLog.w("bcf", "FirmwareUpgradeActivity--延迟发送超时1");
                        mHandler.postDelayed(timeOutRunable, 60000L);
                        mHandler.postDelayed(readBootState, 2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, ThreadType.NORMAL_THREAD);
        } else {
            LLog.w("bcf", "FirmwareUpgradeActivity--延迟发送超时2");
            try {
                mHandler.postDelayed(timeOutRunable, 60000L);
                mHandler.postDelayed(readBootState, 2000);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }


    /**
   * 发送校验
   */
  private void checkSum() {
    // Sends the size and checksum from the bin header so the device can verify the written data;
    // the device answers with TYPE 12.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("Firmware", "CheckSum");
    jsonObject.put("TotalSize", mBinDao.binTotal);
    jsonObject.put("CheckSum", mBinDao.checkSum);
    sendMsg(jsonObject);
  }

    /**
     * Posted with a 60000 ms delay at each stage; it is removed when replies arrive and in
     * onDestroy.
     */
    Runnable timeOutRunable = () -> mHandler.sendEmptyMessage(WHAT_CHECK_BOOT_TIMEOUT);
    /**
     * Sends CheckBootMode, answered by TYPE 11; removing its own callbacks also drops any other
     * pending copy of this poll.
     */
    Runnable readBootState = new Runnable() {
        @Override
        public void run() {
            LLog.w("bcf", "FirmwareUpgradeActivity--校验boot模式---readBootState--1");
            JSONObject object = new JSONObject();
            object.put("Firmware", "CheckBootMode");

            sendMsg(object);
            mHandler.removeCallbacks(readBootState);
        }
    };

  /**
   * 发送指令
   */
  private synchronized void sendMsg(JSONObject json) {
        LLog.w("bcf---jsonObject", GsonUtils.toJson(json));
    ConnectDiagService.sendMsg(json);
  }

    /**
     * FwType value from the GetInfo reply, mapped by getDeviceType for the header check.
     */
    private String mFwDeviceType;

  /**
   * 根据类型判断
   *
   * @param mFwDeviceType
   * @return
   */
  private String getDeviceType(String mFwDeviceType) {
        // Maps two exact FwType strings to header names; any other value, including null, gives
        // "UNKNOW".
        return "1094990080".equals(mFwDeviceType) ? "AD900Relay207" :
                "1311978055".equals(mFwDeviceType) ? "AD900VCIN32G455" :
                        "UNKNOW";
  }

  /**
   * 加载BIN文件
   */
  private void loadBinFile() {
    // Parsing runs on a worker thread; if no VCI bin file is found, nothing happens and the screen
    // keeps its state.
    geekThreadManager.execute(new GeekRunnable(ThreadPriority.NORMAL) {
      @Override
      public void run() {
        fileIsExist((state, file) -> {
          if (state == 0) {
            try {
              readOriginal2Hex(file);
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        });
      }
    }, ThreadType.NORMAL_THREAD);
  }

  /**
   * Receives 0 with the found file, or -1 with null when there is no folder listing or no matching
   * file.
   */
  public interface CallBackListener {
    void result(int code, File file);
  }

  /**
   * 检测bin固件是否存在
   */
  private void fileIsExist(CallBackListener listener) {
    // Runs on the caller's thread and picks the first file ending in .bin whose lowercase name
    // contains "vci".
    File root = new File(FolderUtil.getFirmwarePath());
    File[] files = root.listFiles();
    if (files == null) {
            if (listener != null) {
                listener.result(-1, null);
            }
      return;
    }
    File currentFile = null;
    for (File file : files) {
      if (file.getName().endsWith(".bin")) {
        if (file.getName().toLowerCase(Locale.ENGLISH).contains("vci")) {
                    currentFile = file;
          break;
        }
      }
    }
    if (currentFile != null && currentFile.exists()) {
            if (listener != null) {
                listener.result(0, currentFile);
            }

    } else {
            if (listener != null) {
                listener.result(-1, null);
            }
    }

  }

  /**
   * Reads the whole file into memory. Header layout: 0x00 to 0x0F hold the ASCII type and 0x10 to
   * 0x1F the ASCII version, with zero bytes skipped; 0x20 to 0x23 hold the size and 0x24 to 0x27
   * the checksum, both big-endian. Bytes 0x28 to 0x3F are ignored, and the flash data starts at
   * 0x40.
   */
  private void readOriginal2Hex(File file) throws IOException {
        // 原始bin文件读取
        BufferedInputStream bis = new BufferedInputStream(
                new FileInputStream(file.getPath()));
        // 二进制输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024 * 4);
        byte[] buffer = new byte[1024 * 4];
        int length;
        while ((length = bis.read(buffer)) != -1) {
            baos.write(buffer, 0, length);
        }
        bis.close();
        byte[] binary = baos.toByteArray();

        // 不需要将二进制转成十进制，每四位直接接接起来即为hex
        String binaryHex = "";
        try {
            binaryHex = HexUtil.bytesToHexString2(binary);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Split on spaces, each token is expected to hold one byte as two hex digits, so the array
        // index equals the byte offset.
        String[] binaryHexStr = binaryHex.split(" ");

        StringBuilder stringBuilder = new StringBuilder();

        mBinDao = new BinDao();
        // ASCII表示的固件类型信息
        for (int i = 0; i < 0x00 + 16; i++) {
            // Zero padding bytes are skipped, so a short type name has no trailing NUL characters.
            if (binaryHexStr[i].equals("00"))
                continue;
            stringBuilder.append(binaryHexStr[i]);
        }
        mBinDao.binHead = HexUtil.hexToString(stringBuilder.toString());
        stringBuilder.setLength(0);

        // ASCII表示的固件版本信息
        for (int i = 0x10; i < 0x10 + 16; i++) {
            if (binaryHexStr[i].equals("00"))
                continue;
            stringBuilder.append(binaryHexStr[i]);
        }
        mBinDao.binVersion = HexUtil.hexToString(stringBuilder.toString());
        stringBuilder.setLength(0);

        // 4字节表示Bin文件大小
        for (int i = 0x20; i < 0x20 + 4; i++) {
            stringBuilder.append(binaryHexStr[i]);
        }
        // Big-endian order, for example the bytes 00 01 00 00 give "00010000", which parses to
        // 65536.
        mBinDao.binTotal = getValue(stringBuilder.toString());
        stringBuilder.setLength(0);


        // 4字节表示累计校验和
        for (int i = 0x24; i < 0x24 + 4; i++) {
            stringBuilder.append(binaryHexStr[i]);
        }
        mBinDao.checkSum = getValue(stringBuilder.toString());
        stringBuilder.setLength(0);

        StringBuilder hexBody = new StringBuilder();
        // 0x40开始为实际写入flash的数据内容
        for (int i = 0x40; i < binaryHexStr.length; i++) {
            hexBody.append(binaryHexStr[i]);
        }
        // The body is joined without spaces, so each byte takes two characters in this string.
        mBinDao.binStrBody = hexBody.toString();
        LLog.e("bcf", "FirmwareUpgradeActivity--" + "mBinDao: " + mBinDao.toString());
        loadBinArray();
  }

  /**
   * 解析放入指令Json
   */
  private void loadBinArray() {
    // Cuts the hex body into pieces of mSpaceLength characters, which is 4096 bytes each. For
    // example, a body of 20000 characters gives 2 full packets plus a remainder of 3616, so 3
    // packets, and the last substring ends at 20000.
    mFirmwareList.clear();
    int baseCount = mBinDao.binStrBody.length() / mSpaceLength;
    int remainCount = mBinDao.binStrBody.length() % mSpaceLength;

    int allCount = baseCount + (remainCount != 0 ? 1 : 0);
    LLog.e("bcf", "FirmwareUpgradeActivity--BIN升级文件需分 " + allCount + " 包");

    int binBodyStrLength = mBinDao.binStrBody.length();
    int startIndex = 0;
    int readIndex = 0;
    while (readIndex < allCount) {
      int endIndex = Math.min(startIndex + mSpaceLength, binBodyStrLength);
      String subStr = mBinDao.binStrBody.substring(startIndex, endIndex);
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("Firmware", "UpdateFirmware");
      jsonObject.put("PackNo", readIndex);
      jsonObject.put("TotalSize", mBinDao.binTotal);
      jsonObject.put("Bytes", subStr);
      mFirmwareList.add(jsonObject);
      startIndex += mSpaceLength;
      readIndex++;
    }

    // Back on the UI thread, boot entry always flashes. Otherwise flashing starts only when the
    // bin version (after its first "V") equals newVersion, ignoring case; any other version shows
    // the device version as the latest.
    runOnUiThread(() -> {
        String tmpVersion = mBinDao.binVersion;
        String version = tmpVersion.substring(tmpVersion.indexOf("V") + 1);
        LLog.w("bcf", "FirmwareUpgradeActivity--版本信息--" + newVersion + "-----" + newVersion + "--version--" + version);
        if (mBinDao == null || mBinDao.binVersion == null) return;
            // The first space-separated token becomes the name and the second the version; fewer
            // than two tokens keep the whole string as the name with an empty version.
            String[] data = mBinDao.binVersion.split(" ");
        softConfigBean = new FirmwareDetailBean.DataBean.SoftConfigBean();
            if (data.length >= 2) {
                softConfigBean.setSoftName(data[0]);
                softConfigBean.setVersionNo(data[1]);
            } else {
                softConfigBean.setSoftName(mBinDao.binVersion);
                softConfigBean.setVersionNo("");
            }
        if (isMainEnter) {
          LLog.w("bcf", "FirmwareUpgradeActivity--boot模式固件更新");
          tv_update.setEnabled(false);
                    showUpdateing();//进入boot模式，显示升级中界面
                    openBootMode();
      } else {
        if (version.equalsIgnoreCase(newVersion)) {
          LLog.w("bcf", "FirmwareUpgradeActivity--固件更新");
                tv_update.setEnabled(false);
                    showUpdateing();//进入boot模式，显示升级中界面
                    openBootMode();
        } else {
                    softConfigBean.setVersionNo(mFwVersion);
          noUpdateshow();
                }
            }
    });
  }

  private int getValue(String str) {
    // Parses the hex text as an unsigned number and keeps its low 32 bits, so "FFFFFFFF" gives -1.
    return new BigInteger(str, 16).intValue();
  }

  /**
   * Holds the parsed bin file; toString leaves out the body, which can be very long.
   */
  public class BinDao {
    public String binHead;
    public String binVersion;
    public int    binTotal;
    public int    checkSum;
    public String binStrBody;

    @Override
    public String toString() {
      return "BinDao{" +
              "binHead='" + binHead + '\'' +
          ", binVersion='" + binVersion + '\'' +
          ", binTotal=" + binTotal +
          ", checkSum=" + checkSum +
          '}';
    }
  }

  /**
   * 小包大小
   */
  private int mSpaceLength = 8192;

  /**
   * Traffic counters for getNetSpeed; only the download fields are updated.
   */
  private long mLastTotalUp       = 0;
  private long mLastTotalDown     = 0;
  private long mCurrentTotalUp    = 0;
  private long mCurrentTotalDown  = 0;
  private long lastTimeStampTotalUp   = 0;
  private long lastTimeStampTotalDown = 0;
  private float totalDownSpeed = 0;
  private int defaultPointAmount = 2;

  /**
   * 计算网络网速
   *
   * @param context 上下文
   * @return 网络网速
   */
  public String getNetSpeed(Context context) {
    // Uses device-wide received bytes from TrafficStats since the last call. KB/s equals the whole
    // kilobytes received, times 1000, divided by the elapsed milliseconds, rounded to two places.
    // For example, 2097152 bytes in 1000 ms gives 2048 KB/s, which is at least 1024 and so is
    // shown in MB through UnitUtils.
    long    curTimeStamp   = System.currentTimeMillis();
    long    totalDownBytes = TrafficStats.getTotalRxBytes();
    mCurrentTotalDown = totalDownBytes - mLastTotalDown;
    BigDecimal downLoadSpeedKb = BigDecimal.valueOf((mCurrentTotalDown / 1024) * 1000.0
            / (curTimeStamp - lastTimeStampTotalDown * 1.0))
            .setScale(defaultPointAmount, BigDecimal.ROUND_HALF_UP);
    mLastTotalDown = totalDownBytes;
    lastTimeStampTotalDown = curTimeStamp;
    double downLoadSpeedMb = downLoadSpeedKb.doubleValue() / 1024;
    return downLoadSpeedKb.doubleValue() < 1024 ? downLoadSpeedKb.doubleValue() + "KB/s" : UnitUtils.getResult(downLoadSpeedMb) + "M / s";
  }


  /**
   * Returns the battery level as a percent from BatteryManager; any exception is rethrown as a
   * RuntimeException.
   */
  public int getBattery(Context context) {
        try {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            /**
             * 当前电池百分比
             */
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
  protected void onDestroy() {
        try {
            // Removes the pending watchdog so the timeout dialog is not raised after the activity
            // is destroyed.
            if (mHandler != null)
                mHandler.removeCallbacks(timeOutRunable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    super.onDestroy();
  }


}

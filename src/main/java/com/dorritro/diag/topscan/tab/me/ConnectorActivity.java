/*
 * Lets the user activate a diagnostic interface by filling a serial number and an activation code
 * and then binding that pair to the user's account over HTTP. The values come from a scanned QR
 * code, from the values last read off a connected interface, or from an interface info callback. A
 * shared TextWatcher on both text views enables the activate button only while both are non-empty,
 * and the sn and randomNum fields hold what is actually sent. After a successful bind, a device
 * lookup by serial returns a code that picks the follow-up dialog, and most of these paths end in
 * dealActivationSuccessful. That method stores the serial, posts EventBus events, closes the
 * screen and compares the stored serial with the connected one.
 */
package com.dorritro.diag.topscan.tab.me;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.helper.PermissionsRequester;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diag.topscan.utils.SNDBUtils;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.tab.bean.AppProductBean;
import com.dorritro.diag.topscan.tab.bean.DeviceBindBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.scan.ScanHwActivity;
import com.dorritro.diag.topscan.utils.DeviceUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LaunchAppUtil;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VciLockUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.PermissionDialogUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConnectorActivity extends BaseActivity {
    private static final String TAG = "ConnectorActivity";

    /**
     * Intent extra key. When it is true, setSNAndCodeData fills the fields from the last interface
     * values even if no interface is connected.
     */
    public static final String SHOW_CODE = "show_code";
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.tv_serial_number)
    TextView tv_serial_number;
    @BindView(R.id.tv_activation_code)
    TextView tv_activation_code;
    @BindView(R.id.tv_activate)
    TextView tv_activate;

    private PermissionsRequester mPermissionsRequester;

    /**
     * The serial and activation code sent by bindUserDevice. Each path in this class that sets the
     * two text views sets these in the same step.
     */
    private String sn, randomNum;

    /**
     * Taken on the activate tap and subtracted from the response time to report how long binding
     * took. elapsedRealtime is monotonic, so wall-clock changes do not skew the result.
     */
    private long mStartClickBtConnectTime;
    /**
     * Passed to DeviceUtils.getUserDevice and not read anywhere else in this class.
     */
    private List<VciBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Result code of the last getUserDeviceBySn lookup, and -1 until a bind succeeds.
     * dealActivationSuccessful saves the serial and considers the serial-change message only when
     * this is 0.
     */
    private int code = -1;
    /**
     * Read from the launching intent in initData and again from any new intent in onNewIntent.
     */
    private boolean isShowCode;

    @Override
    protected void init() {
        setContentView(R.layout.activity_connector);
        // Both launchers are registered here during init because AndroidX requires
        // registerForActivityResult to be called before the activity reaches the STARTED state.
        openAlumForResult();
    }

    /**
     * Holds only the camera permission. checkCameraPermission reads element 0, so camera must stay
     * first in this list.
     */
    private List<String> getNeedPermissions() {
        List<String> mList = new ArrayList<>();
        mList.add(Manifest.permission.CAMERA);
        return mList;
    }

    /**
     * If the permission is already granted, goes straight to the requester, which opens the
     * scanner. Otherwise an explanation dialog is shown first: one callback continues to the
     * system request and the other sends the user to system settings.
     */
    private void checkCameraPermission() {
        if (PermissionUtils.isGranted(getNeedPermissions().get(0))) {
            initPermission();
        } else {
            PermissionDialogUtils.INSTANCE.showPermissionCheckDialog(this,
                    getString(R.string.permission_request_camera_app, "TopScan"), () -> {
                        initPermission();
                        return null;
                    }, () -> {
                        Utils.goSystemSetting(mContext, Utils.getReplaceString("TopScan", R.string.enable_camera_permissions));
                        return null;
                    });
        }
    }

    private void initPermission() {
        // A new requester is created on each call. Its callback treats an empty list as success
        // and launches the scanner through the result launcher, so the scan result returns to
        // openAlumForResult; a non-empty list sends the user to settings.
        mPermissionsRequester = new PermissionsRequester(this);
        mPermissionsRequester.setCallback(list -> {
            if (list.size() == 0) {
                Intent intent = new Intent(mContext, ScanHwActivity.class);
                intentActivityResultLauncher.launch(intent);
            } else {
                Utils.goSystemSetting(mContext, Utils.getReplaceString("TopScan", R.string.enable_camera_permissions));
            }
        });
        mPermissionsRequester.checkAndRequest(getNeedPermissions());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only when a requester exists, that is, after initPermission has
        // run at least once.
        if (mPermissionsRequester != null) {
            mPermissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Both launchers are assigned once in openAlumForResult and used later from click and response
     * handlers.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;// 扫码
    private ActivityResultLauncher<Intent> dealerBindLanuncher;// 绑定经销商

    private void openAlumForResult() {
        ActivityResultContracts.StartActivityForResult startActivityForResult = new ActivityResultContracts.StartActivityForResult();
        intentActivityResultLauncher = registerForActivityResult(startActivityForResult, result -> {
            // A cancelled scan or a missing bundle is ignored silently; only empty result text
            // shows the unsupported-code toast.
            if (result.getData() == null || result.getResultCode() != RESULT_OK) {
                return;
            }
            Bundle bundle = result.getData().getExtras();
            if (bundle == null) {
                return;
            }
            String str = bundle.getString("result");
            if (TextUtils.isEmpty(str)) {
                TToast.shortToast(mContext, R.string.qrcode_not_support);
                return;
            }
            LLog.w("bcf", TAG + "--openAlumForResult--resultStr=" + str);
            // decodeQrCode calls back with a status, a serial and a code. Only status 0 fills the
            // fields, and setting the text views fires the watcher that enables activation. Any
            // other status keeps the previous values. The lambda parameters shadow the fields, so
            // this. is needed to store them.
            Utils.decodeQrCode(str, (code, sn, randomNum) -> {
                LLog.w("bcf", TAG + "--openAlumForResult--code=" + code + "--sn=" + sn + "--randomNum=" + randomNum);
                if (code == 0) {
                    this.sn = sn;
                    tv_serial_number.setText(sn);
                    this.randomNum = randomNum;
                    tv_activation_code.setText(randomNum);
                } else {
                    TToast.shortToast(mContext, R.string.qrcode_not_support);
                }
            });

        });

        // 绑定经销商
        dealerBindLanuncher = registerForActivityResult(startActivityForResult, result -> {
            // Whatever the dealer binding screen returns, including a cancel, activation is
            // treated as finished.
            LLog.w("bcf", TAG + "--绑定经销商返回");
            dealActivationSuccessful();
        });
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(() -> {
            backPage();
        });

        // Sets the initial icon from the current connection type: 0 picks ic_vci_2 and any other
        // value picks ic_vci_0. setVciState changes the icon later.
        titleBar.getRightImage().setImageResource(Constants.mCurrentBTConnType == 0 ? R.mipmap.ic_vci_2 : R.mipmap.ic_vci_0);
        titleBar.getRightLinear().setOnClickListener(view -> {
            Utils.skipDeviceSelectPreActivity(mContext, 0);
        });
        // The button starts disabled. The watchers attached next call verifyData on every later
        // text change, so the button follows both fields.
        tv_activate.setEnabled(false);
        tv_serial_number.addTextChangedListener(textWatcher);
        tv_activation_code.addTextChangedListener(textWatcher);

        //跳过
        titleBar.tb_right_text.setText(R.string.user_jump);
        // Skip opens the main screen and closes this one, then still runs the serial comparison so
        // that a mismatch dialog or a lock check can follow.
        titleBar.tb_right_text.setOnClickListener(v -> {
            startActivity(new Intent(mContext, MainActivity.class));
            ConnectorActivity.this.finish();
            checkSnDiff();
        });
    }

    /**
     * Shows the mismatch dialog only when a serial is stored, the connected interface reported
     * one, an interface is connected and the two differ; it passes whether SNDBUtils already has
     * records for the new serial. Every other case asks VciLockUtils for the lock state. For
     * example, stored A1 with connected B2 gives the dialog, and an empty stored serial gives the
     * lock check.
     */
    private void checkSnDiff() {
        String currentSN = DBUtils.getVciSn();
        if (!TextUtils.isEmpty(currentSN) && !TextUtils.isEmpty(Constants.vciSn) && Constants.isVCIConnectDevice
                && !currentSN.equals(Constants.vciSn)) {
            showDiffSNDialog(!SNDBUtils.getSNBeanList(0, Constants.vciSn).isEmpty());
        } else {
            VciLockUtils.getInstance().getVciLock(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button and the title-bar back button share backPage, so both close the
        // screen and run the serial check.
        backPage();
    }

    private void backPage() {
        finish();
        checkSnDiff();
    }

    /**
     * Runs on the main thread. Only events with bluetooth equal to 1 change the icon. Connected
     * hides the animation and shows ic_vci_1 for connect type 1 or ic_vci_2 otherwise;
     * disconnected shows the animation and hides the image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean vciState) {
        if (vciState.getBluetooth() == 1) {
            if (vciState.isConnect()) {
                titleBar.lottie_right.setVisibility(View.GONE);
                titleBar.tb_iv_right.setVisibility(View.VISIBLE);
                if (vciState.getConnectType() == 1) {
                    titleBar.tb_iv_right.setImageResource(R.mipmap.ic_vci_1);
                } else {
                    titleBar.tb_iv_right.setImageResource(R.mipmap.ic_vci_2);
                }
            } else {
                titleBar.lottie_right.setVisibility(View.VISIBLE);
                titleBar.tb_iv_right.setVisibility(View.GONE);
                titleBar.tb_iv_right.setImageResource(R.mipmap.ic_vci_0);
            }
        }
    }

    /**
     * Shared by both text views. Only afterTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            verifyData();
        }
    };

    private void verifyData() {
        // Disables first and re-enables only if both fields have text, so clearing either field
        // disables the button again.
        tv_activate.setEnabled(false);
        if (!TextUtils.isEmpty(tv_serial_number.getText().toString()) && !TextUtils.isEmpty(tv_activation_code.getText().toString())) {
            tv_activate.setEnabled(true);
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        // When the flag is unset or false, the skip text is shown. dealActivationSuccessful reads
        // the same flag to decide whether to open the main screen.
        boolean isGuide = PreUtil.getInstance(mContext).get("ts_guide_frist", false);
        LLog.w("bcf", TAG + "--isGuide=" + isGuide);
        if (!isGuide) {
            titleBar.tb_right_text.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to false when the extra is absent, so a plain launch fills the fields only
        // while an interface is connected.
        isShowCode = getIntent().getBooleanExtra(SHOW_CODE, false);
        setSNAndCodeData();
    }

    private void setSNAndCodeData() {
        LLog.w("bcf", TAG + "--setSNAndCodeData--Constants.vciSn=" + Constants.vciSn + "--Constants.vciCode=" + Constants.vciCode + "--isShowCode=" + isShowCode);
        // Returns early unless an interface is connected or the caller asked for the values. Both
        // stored values must be non-empty; otherwise the fields keep their contents and no
        // READ_VCI_INFO event is posted.
        if (!Constants.isVCIConnectDevice && !isShowCode) {
            return;
        }
        if (!TextUtils.isEmpty(Constants.vciSn) && !TextUtils.isEmpty(Constants.vciCode)) {
            tv_serial_number.setText(Constants.vciSn);
            sn = Constants.vciSn;
            tv_activation_code.setText(Constants.vciCode);
            randomNum = Constants.vciCode;
            EventBus.getDefault().post(new EBConstants(EBConstants.READ_VCI_INFO));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an existing instance receives a new intent. getIntent still returns the old
        // intent here, so the flag is read from the parameter.
        isShowCode = intent.getBooleanExtra(SHOW_CODE, false);
        setSNAndCodeData();
    }

    @OnClick({R.id.tv_activate, R.id.iv_scan})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_scan) {
            checkCameraPermission();
        } else if (id == R.id.tv_activate) {//激活
            // Stamped before the network check, so a tap without a network also resets the start
            // time.
            mStartClickBtConnectTime = SystemClock.elapsedRealtime();
            bindUserDevice();
        }
    }


    // 激活
    public void bindUserDevice() {
        // With no network, the method shows a toast and returns before opening the loading dialog
        // or sending any request.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        // The loading dialog is dismissed at the start of onResponse and in onFail(Exception).
        mLoadDialog.show();
        HttpUtils.bindUserDevice(sn, randomNum, new IResponseCallback() {
            @Override
            public void onResponse(String msg) {
                dialogDismiss();
                long end = SystemClock.elapsedRealtime();
                // Reports milliseconds from tap to response. For example, a tap at 10000 and a
                // reply at 10850 give 850.
                DCApp.collectEvent(mContext, "Event_ClickAddVCITime", "Email", UMConstants.getEmail(), (end - mStartClickBtConnectTime));
                DeviceBindBean deviceBindBean = JSONObject.parseObject(msg, DeviceBindBean.class);
                // Any response code other than 2000 counts as a failure, and getResString turns
                // the code into a message. Code 15109 shows that message in a confirm-only dialog,
                // 15162 shows a message built from the returned email (or the phone number when
                // the email is empty), and any other code shows a toast.
                if (deviceBindBean.getCode() != 2000) {
                    String string = StringUtils.getResString(ArtiApp.getContext(), deviceBindBean.getCode());
                    if (deviceBindBean.getCode() == 15109) {
                        commonDialog = new CommonDialog(mContext, which -> {
                        }, string, getString(R.string.app_confirm));
                        new XPopup.Builder(mContext)
                                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                                .dismissOnTouchOutside(false)
                                .asCustom(commonDialog).show();

                    } else if (deviceBindBean.getCode() == 15162) {
                        // For 15162 with no data, nothing is shown and the screen stays open.
                        if (deviceBindBean.getData() != null) {
                            String content;
                            if (!TextUtils.isEmpty(deviceBindBean.getData().getEmail())) {
                                content = com.blankj.utilcode.util.StringUtils.getString(R.string.add_device_result_feedback1_new, deviceBindBean.getData().getEmail(), getString(R.string.ble_connect_fail_tip_feed_btn));
                            } else {
                                content = com.blankj.utilcode.util.StringUtils.getString(R.string.add_device_result_feedback1_new, deviceBindBean.getData().getPhone(), getString(R.string.ble_connect_fail_tip_feed_btn));
                            }
                            commonDialog = new CommonDialog(mContext, which -> {
                            }, content, getString(R.string.app_confirm));
                            new XPopup.Builder(mContext)
                                    .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                                    .dismissOnTouchOutside(false)
                                    .asCustom(commonDialog).show();
                        }

                    } else {
                        TToast.shortToast(mContext, string);
                    }
                } else {
                    //getUserDeviceBySn激活后获取实际的产品型号
                    DeviceUtils.getUserDeviceBySn(cancelableList, sn, (code, object) -> {
                        ConnectorActivity.this.code = code;
                        LLog.w("bcf", TAG + "--code=" + code + "--obj=" + object);
                        switch (code) {
                            case 0:// 正常绑定
                                if (object != null) {
                                    VciBean.DataBean.RecordsBean recordsBean = ((VciBean.DataBean.RecordsBean) object);
                                    int functionConfigMask = DiagUtils.getFunctionConfigMask(recordsBean);
                                    LLog.w("bcf", TAG + "--functionConfigMask=" + functionConfigMask + "--isBindDealer=" + recordsBean.getIsBindDealer());
                                    // The dealer prompt appears when bit 0x02 of the mask is set
                                    // and the device is not already dealer-bound. For example,
                                    // mask 3 gives 3 & 2 = 2 and shows the prompt, while mask 1
                                    // gives 0 and finishes directly.
                                    if ((functionConfigMask & 0x02) >= 1 && recordsBean.getIsBindDealer() != 1) {
                                        String title = getString(R.string.dealer_bind);
                                        String content = getString(R.string.dialog_activation_successful);

                                        showDeviceDialog(title, content, getString(R.string.user_jump), getString(R.string.bind_now), confirm -> {
                                            LLog.w("bcf", TAG + "--code13=" + confirm);
                                            // A value of -1 finishes without dealer binding. Any
                                            // other value opens DealerBindActivity with the
                                            // serial, and its launcher finishes activation when it
                                            // returns.
                                            if (confirm == -1) {
                                                dealActivationSuccessful();
                                            } else {
                                                Intent intent = new Intent(mContext, DealerBindActivity.class);
                                                intent.putExtra("sn", sn);
                                                dealerBindLanuncher.launch(intent);
                                            }
                                        });
                                    } else {
                                        TToast.shortToast(mContext, R.string.activate_the_success);
                                        dealActivationSuccessful();
                                    }
                                } else {
                                    TToast.shortToast(mContext, R.string.activate_the_success);
                                    dealActivationSuccessful();
                                }
                                break;
                            case -1://正常列表为空
                                TToast.shortToast(mContext, R.string.activate_the_success);
                                dealActivationSuccessful();
                                break;
                            // Here the object is an AppProductBean. deviceType 1 gets an info-only
                            // dialog; other types get choices based on whether the app package is
                            // installed and whether any download link exists.
                            case 1:// 未下载
                                String title = getString(R.string.setting_notice);
                                AppProductBean appProductBean = (AppProductBean) object;
                                if (appProductBean != null) {
                                    LLog.w("bcf", TAG + "--appProductBean=" + GsonUtils.toJson(appProductBean));
                                    // This is the default message, replaced below for deviceType
                                    // 1.
                                    String content = com.blankj.utilcode.util.StringUtils.getString(R.string.activation_successful_is_not_supported1, appProductBean.getProductName(), appProductBean.getAppName());
                                    if (appProductBean.getDeviceType() == 1) {
                                        content = com.blankj.utilcode.util.StringUtils.getString(R.string.activation_successful_is_not_supported2, appProductBean.getProductName());
                                        showDeviceDialog(title, content, "", getString(R.string.app_confirm), confirm -> {
                                            LLog.w("bcf", TAG + "--code13=" + confirm);
                                            dealActivationSuccessful();
                                        });
                                    } else {
                                        boolean isInstall = AppUtils.isAppInstalled(appProductBean.getPkgName());//判断是否安装
                                        // When the app is not installed and neither link exists
                                        // there is nothing to offer, so a confirm-only dialog is
                                        // shown and break leaves the switch from inside the if.
                                        if (!isInstall && TextUtils.isEmpty(appProductBean.getGoogleUrl()) && TextUtils.isEmpty(appProductBean.getOfficialUrl())) {
                                            LLog.w("bcf", TAG + "--未下载--无下载路径");
                                            String title2 = getString(R.string.setting_notice);
                                            String content2 = com.blankj.utilcode.util.StringUtils.getString(R.string.activation_successful_is_not_supported2, appProductBean.getProductName());
                                            showDeviceDialog(title2, content2, "", getString(R.string.app_confirm), confirm -> {
                                                LLog.w("bcf", TAG + "--code12=" + confirm);
                                                dealActivationSuccessful();
                                            });
                                            break;
                                        }
                                        LLog.w("bcf", TAG + "--未下载有路径或者已安装");
                                        String left = getString(R.string.app_cancel);
                                        // The right button reads as open or download, depending on
                                        // whether the package is installed.
                                        String right = com.blankj.utilcode.util.StringUtils.getString(isInstall ? R.string.dialog_open_app : R.string.dialog_download_app, appProductBean.getAppName());

                                        showDeviceDialog(title, content, left, right, confirm -> {
                                            LLog.w("bcf", TAG + "--code1=" + confirm);
                                            // Only 0 triggers the action. An installed package is
                                            // launched; otherwise the store page opens with both
                                            // links, or with the store link alone, or the official
                                            // link opens in the browser. dealActivationSuccessful
                                            // runs whichever button was pressed.
                                            if (confirm == 0) {
                                                if (isInstall) {
                                                    AppUtils.launchApp(appProductBean.getPkgName());
                                                } else {
                                                    if (!TextUtils.isEmpty(appProductBean.getGoogleUrl()) && !TextUtils.isEmpty(appProductBean.getOfficialUrl())) {
                                                        LaunchAppUtil.launchAppDetail(appProductBean.getGoogleUrl(), appProductBean.getOfficialUrl());
                                                    } else if (!TextUtils.isEmpty(appProductBean.getGoogleUrl())) {
                                                        LaunchAppUtil.launchAppDetail(appProductBean.getGoogleUrl(), "");
                                                    } else if (!TextUtils.isEmpty(appProductBean.getOfficialUrl())) {
                                                        Utils.OpenSystemBrowser(mContext, appProductBean.getOfficialUrl());
                                                    }
                                                }
                                            }
                                            dealActivationSuccessful();
                                        });
                                    }
                                }
                                break;
                            case 2:
                                // 弹出dialog 告知用户：当前车系不支持
                                if (object != null) {
                                    // Here the object is a RecordsBean, and its product model
                                    // fills the message.
                                    String content = com.blankj.utilcode.util.StringUtils.getString(R.string.activation_successful_is_not_supported2, ((VciBean.DataBean.RecordsBean) object).getProductModel());
                                    showDeviceDialog(getString(R.string.setting_notice), content, "", getString(R.string.app_confirm), confirm -> {
                                        LLog.w("bcf", TAG + "--code12=" + confirm);
                                        dealActivationSuccessful();
                                    });
                                } else {
                                    TToast.shortToast(mContext, R.string.activate_the_success);
                                    dealActivationSuccessful();
                                }
                                break;
                            // Other codes end the callback without a dialog and without finishing
                            // the screen.
                            default:
                                break;
                        }
                    });
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String errorMsg, String errorCode) {
                IResponseCallback.super.onFail(errorMsg, errorCode);
                try {
                    LLog.w("bcf", TAG + "--errorCode=" + errorCode + "--" + errorMsg);
                    // An empty error code falls back to -500 before parsing. A non-numeric code
                    // makes parseInt throw; the catch block logs it, and no toast is shown.
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = "-500";
                    }
                    String string = StringUtils.getResString(ArtiApp.getContext(), Integer.parseInt(errorCode));
                    TToast.shortToast(ArtiApp.getContext(), string);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Each pending request is added to cancelableList, the same list passed to the
                // DeviceUtils calls.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 处理激活成功后的逻辑
     */
    private void dealActivationSuccessful() {
        // Read before DBUtils.setSn, so currentSN holds the previously stored serial. Event 1010
        // is posted only when no serial was stored before.
        String currentSN = DBUtils.getVciSn();
        LLog.w("bcf", TAG + "--currentSn=" + currentSN + "--sn=" + sn + "--code=" + code + "--isVCIConnectDevice=" + Constants.isVCIConnectDevice);
        if (code == 0) {
            DBUtils.setSn(sn);
        }
        if (TextUtils.isEmpty(currentSN)) {
            EventBus.getDefault().post(new EBConstants(1010));
        }
        // Opens the main screen only while the guide flag is unset or false, matching the skip
        // text shown in initTitle.
        if (!PreUtil.getInstance(mContext).get("ts_guide_frist", false)) {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        EventBus.getDefault().post(new EBConstants(EBConstants.BIND_VCI));
        finish();
        // Posts a Message with what 2012 instead of running the serial check when the lookup
        // succeeded, a previous serial existed, it differs from the new one ignoring case, and an
        // interface is connected. For example, old ab12 and new AB12 count as the same and go to
        // checkSnDiff, which re-reads the stored serial, by then the newly saved one.
        if (code == 0 && !TextUtils.isEmpty(currentSN) && !currentSN.equalsIgnoreCase(sn) && Constants.isVCIConnectDevice) {
            Message msg = new Message();
            msg.what = 2012;
            EventBus.getDefault().post(msg);
        } else {
            checkSnDiff();
        }
    }


    private void showDeviceDialog(String title, String content, String leftName, String rightName, CallBackListener callBackListener) {
        // Reassigns the shared commonDialog field and forwards the button value to the listener
        // when one is given. Callers pass an empty left label for confirm-only prompts.
        commonDialog = new CommonDialog(mContext, which -> {
            if (callBackListener != null) {
                callBackListener.callBack(which);
            }
        }, title, content, leftName, rightName);
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .dismissOnTouchOutside(false)
                .asCustom(commonDialog).show();
    }

    // 更新sn 和 code
    @Override
    public void getVCIInformation(Bundle mStringBuffer) {
        // Parses the bundle's UI JSON and writes serial, code and MCU id into Constants before any
        // check, so the shared values update even when the fields do not.
        String json = mStringBuffer.getString("UI");
        LLog.w("bcf", TAG + "--json----" + json);
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
        String sn = jsonObject.getString("strSn");
        String code = jsonObject.getString("strCode");
        String mcuId = jsonObject.getString("strMcuId");
        Constants.vciSn = sn;
        Constants.vciCode = code;
        Constants.vciMcuId = mcuId;
        LLog.w("bcf", TAG + "--json----Constants.vciSn=" + Constants.vciSn + "--Constants.vciCode=" + Constants.vciCode);
        String currentSN = DBUtils.getVciSn();
        // Only while this screen is on top and both a stored and a reported serial exist is a
        // difference checked. If showDiffSNDialog returns false, the fields keep their old values.
        if ((ActivityUtils.getTopActivity() instanceof ConnectorActivity) && !TextUtils.isEmpty(currentSN) && !TextUtils.isEmpty(sn)) {
            if (!currentSN.equals(sn)) {
                boolean showDiffSN = showDiffSNDialog(!SNDBUtils.getSNBeanList(0, Constants.vciSn).isEmpty());
                if (!showDiffSN) {
                    return;
                }
            }
        }
        // An empty serial or code leaves the fields and the sn and randomNum values unchanged.
        if (TextUtils.isEmpty(Constants.vciSn) || TextUtils.isEmpty(Constants.vciCode)) {
            return;
        }
        tv_serial_number.setText(Constants.vciSn);
        this.sn = Constants.vciSn;
        tv_activation_code.setText(Constants.vciCode);
        this.randomNum = Constants.vciCode;
    }

    private void showSkipView() {
    }

    /**
     * When the network returns, the device list is fetched again unless an earlier fetch already
     * succeeded. isRequestDeviceList is set only on result 0, so other results let the next
     * reconnect retry.
     */
    @Override
    public void onNetConnected(boolean isConnected) {
        LLog.w("bcf", TAG + "--NetworkChangeReceiver--onNetConnected--isNet=" + isConnected + "--isRequestDeviceList="+isRequestDeviceList);
        if (!isConnected){
            return;
        }
        if (isRequestDeviceList){
            return;
        }
        getUserDevice();
    }


    public void getUserDevice() {
        // Result 0 marks the list as fetched and falls through to -1, so both reach showSkipView.
        // Other codes do nothing.
        DeviceUtils.getUserDevice(cancelableList, recordsBeans, resultCode -> {

            switch (resultCode) {
                case 0:
                    isRequestDeviceList = true;
                    // fall through
                case -1:
                    showSkipView();
                    break;
            }
        });
    }
}

/*
 * Collects a device serial number and activation code, then submits them in a bind request. The
 * values arrive from one of three places: a QR code scanned by ScanHwActivity, the static
 * Constants values when a device is connected, or a TYPE 17 Bundle posted on EventBus. Scanning
 * runs in order: checkCameraPermission, then initPermission, then the launcher registered in
 * openAlumForResult, whose callback decodes the QR text into the two fields. A shared TextWatcher
 * enables the activate button only while both fields hold text. bindUserDevice sends whatever the
 * fields show, and on success it posts bind events and finishes.
 */
package com.dorritro.diag.topscan.tab.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.blankj.utilcode.util.PermissionUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.helper.PermissionsRequester;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.DeviceBindBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.scan.ScanHwActivity;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.Utils;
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

public class TDartsConnectorActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_serial_number)
    TextView tv_serial_number;
    @BindView(R.id.tv_activation_code)
    TextView tv_activation_code;
    @BindView(R.id.tv_activate)
    TextView tv_activate;

    @BindView(R.id.tv_skip)
    TextView tv_skip;

    /**
     * These mirror the displayed values when they are set from a QR scan or from Constants;
     * recBtConnState updates only the TextViews, and bindUserDevice reads the TextViews rather
     * than these fields.
     */
    private String sn, randomNum;


    private PermissionsRequester mPermissionsRequester;

    /**
     * Assigned in openAlumForResult during init, and used by initPermission once the camera
     * permission passes.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    @NonNull
    private List<String> getNeedPermissions() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        return permissionList;
    }

    private void checkCameraPermission(){
        List<String> permissionList = getNeedPermissions();
        boolean isStorage = PermissionUtils.isGranted(permissionList.get(0));
        // When the permission is missing, an explanation dialog comes first: its first callback
        // continues to the runtime request, and its second opens system settings with a replaced
        // TopScan hint string.
        if (!isStorage){
            PermissionDialogUtils.INSTANCE.showPermissionCheckDialog(this, getString(R.string.permission_request_camera_app, "TopScan"),
                    () -> {
                        initPermission();
                        return null;
                    }, () -> {
                        Utils.goSystemSetting(mContext, Utils.getReplaceString("TopScan", R.string.enable_camera_permissions));
                        return null;
                    });
        }else {
            initPermission();
        }

    }

    private void initPermission(){
        List<String> permissionList = getNeedPermissions();
        mPermissionsRequester = new PermissionsRequester(this);
        // An empty list from the requester launches the scanner for a result; any entries send the
        // user to system settings instead.
        mPermissionsRequester.setCallback((list) -> {
            if (list.size() == 0) {
                Intent intent1 = new Intent(mContext,ScanHwActivity.class);
                intentActivityResultLauncher.launch(intent1);
            } else {
                Utils.goSystemSetting(mContext, Utils.getReplaceString("TopScan", R.string.enable_camera_permissions));
            }
        });
        mPermissionsRequester.checkAndRequest(permissionList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The requester exists only after initPermission has run, so results that arrive before
        // then are not forwarded.
        if (mPermissionsRequester != null) {
            mPermissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void openAlumForResult(){
        // Registered from init because Android requires result launchers to be registered before
        // the activity is started; registering from a click handler would throw.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A missing Intent, a non-OK result or missing extras return silently; only an empty
            // "result" string shows the unsupported toast.
            if ( result.getData() == null ) {
                return;
            }
            if (result.getResultCode() == Activity.RESULT_OK) {
                Bundle extras = result.getData().getExtras();
                if (extras == null) {
                    return ;
                }
                String resultStr = extras.getString("result");
                if (TextUtils.isEmpty(resultStr)){
                    TToast.shortToast(mContext, R.string.qrcode_not_support);
                }else {
                    LLog.w("bcf",TAG+"--openAlumForResult--resultStr="+resultStr);
                    // The callback's sn and randomNum shadow the fields, hence this.sn. Code 0
                    // fills both TextViews, which fires the TextWatcher and can enable the
                    // activate button; any other code shows the unsupported toast.
                    Utils.decodeQrCode(resultStr, (code, sn, randomNum) -> {
                        LLog.w("bcf",TAG+"--openAlumForResult--code="+code+"--sn="+sn+"--randomNum="+randomNum);
                        if (code == 0){
                            this.sn = sn;
                            tv_serial_number.setText(this.sn);
                            this.randomNum = randomNum;
                            tv_activation_code.setText(this.randomNum);
                        }else {
                            TToast.shortToast(mContext, R.string.qrcode_not_support);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_tdarts_connector);
        // Must run during init so the launcher exists before the user can tap the scan icon.
        openAlumForResult();
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(TDartsConnectorActivity.this::finish);
        // The title bar's right area opens the device selection screen with argument 1.
        titleBar.getRightLinear().setOnClickListener(v -> Utils.skipDeviceSelectActivity(mContext,1));
        // Stays disabled until verifyData sees text in both fields.
        tv_activate.setEnabled(false);
        tv_serial_number.addTextChangedListener(textWatcher);
        tv_activation_code.addTextChangedListener(textWatcher);
        // Builds a state matching the current connection so the title icon is correct before any
        // EventBus state arrives.
        VciStateBean vciStateBean = new VciStateBean();
        vciStateBean.setBluetooth(2);
        vciStateBean.setConnect(Constants.isTDARTSConnectDevice);
        vciStateBean.setConnectType(Constants.mCurrentBTConnType);
        setVciState(vciStateBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean vciState) {
        // Only bluetooth type 2 changes the icon: when connected, connect type 1 shows iv_darts_1
        // and any other type shows iv_darts_2; when disconnected, iv_darts_0 is shown.
        if (vciState.getBluetooth() == 2){
            if (vciState.isConnect()){
                //当前为已连接状态
                if (vciState.getConnectType() == 1){
                    titleBar.getRightImage().setImageResource(R.mipmap.iv_darts_1);
                }else {
                    titleBar.getRightImage().setImageResource(R.mipmap.iv_darts_2);
                }
            }else {
                //当前为未连接状态
                titleBar.getRightImage().setImageResource(R.mipmap.iv_darts_0);
            }
        }
    }

    /**
     * Shared by both fields; only afterTextChanged acts, re-checking after every edit to either
     * one.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            verifyData();
        }
    };

    //判断输入框是否为空,均不为空有权进行下一步操作
    private void verifyData() {
        // Disables first, then re-enables only when both fields are non-empty; for example, serial
        // "A1" with an empty code leaves the button disabled.
        tv_activate.setEnabled(false);
        if (!TextUtils.isEmpty(tv_serial_number.getText().toString())
                && !TextUtils.isEmpty(tv_activation_code.getText().toString()))
            tv_activate.setEnabled(true);
    };

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // Also called from onNewIntent, so an instance that receives a new Intent refreshes from
        // Constants.
        setSNAndCodeData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setSNAndCodeData();
    }

    /**
     * 设置sn和code
     */
    private void setSNAndCodeData(){
        LLogNoWrite.w("bcf",TAG+"--setSNAndCodeData--vciTDSn="+Constants.vciTDSn+"--vciTDCode="+Constants.vciTDCode);
        // Nothing changes unless a device is connected and both stored values are non-empty; in
        // that case a READ_VCI_INFO event is also posted.
        if (Constants.isTDARTSConnectDevice){
            if (!TextUtils.isEmpty(Constants.vciTDSn) && !TextUtils.isEmpty(Constants.vciTDCode)){
                tv_serial_number.setText(Constants.vciTDSn);
                this.sn = Constants.vciTDSn;
                tv_activation_code.setText(Constants.vciTDCode);
                this.randomNum = Constants.vciTDCode;
                EventBus.getDefault().post(new EBConstants(EBConstants.READ_VCI_INFO));
            }
        }
    }

    @OnClick({R.id.iv_scan, R.id.tv_activate})
    public void onClick(View view) {
        // Only the scan icon and the activate button are bound here; any other id falls through
        // without action.
        switch (view.getId()) {

            case R.id.iv_scan://打开相机扫描二维码
                checkCameraPermission();
                break;
            case R.id.tv_activate://下一步按钮
                bindUserDevice();
                break;
        }
    }

    /**
     * 调用设备绑定接口
     */
    public void bindUserDevice() {
        // Checked before the loading dialog is shown, so going offline produces only a toast and
        // no dialog.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.show();
        HttpUtils.bindUserDevice(tv_serial_number.getText().toString(), tv_activation_code.getText().toString(), new IResponseCallback(){
            @Override
            public void onResponse(String result) {
                dialogDismiss();
                // Code 2000 means success. Code 15109 shows a confirm dialog with the mapped
                // message. Code 15162 shows a dialog naming the email, or the phone when the email
                // is empty, but only when data is present. Any other code shows a toast.
                DeviceBindBean deviceBindBean = JSONObject.parseObject(result, DeviceBindBean.class);
                if (deviceBindBean.getCode() != 2000) {
                    String message = StringUtils.getResString(ArtiApp.getContext(), deviceBindBean.getCode());
                    if (deviceBindBean.getCode() == 15109) {
                        CommonDialog commonDialog = new CommonDialog(mContext, i -> {
                        }, message, getString(R.string.app_confirm));
                        new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).asCustom(commonDialog).show();
                    } else if (deviceBindBean.getCode() == 15162) {
                        if (deviceBindBean.getData() != null) {
                            String str = "";
                            if (!TextUtils.isEmpty(deviceBindBean.getData().getEmail())) {
                                str = com.blankj.utilcode.util.StringUtils.getString(R.string.add_device_result_feedback1_new, deviceBindBean.getData().getEmail(), getString(R.string.ble_connect_fail_tip_feed_btn));
                            } else {
                                str = com.blankj.utilcode.util.StringUtils.getString(R.string.add_device_result_feedback1_new, deviceBindBean.getData().getPhone(), getString(R.string.ble_connect_fail_tip_feed_btn));
                            }
                            CommonDialog commonDialog = new CommonDialog(mContext, i -> {
                            }, str, getString(R.string.app_confirm));
                            new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).asCustom(commonDialog).show();
                        }
                    } else {
                        TToast.shortToast(mContext, message);
                    }
                    // Every non-2000 code stops here, leaving the activity open so the user can
                    // correct the fields.
                    return;
                }

                TToast.shortToast(mContext, R.string.activate_the_success);

                // The stored serial is set only on the first successful bind, which alone posts
                // FRIST_BIND_TDARTS_VCI; BIND_TDARTS_VCI is posted on every success.
                if (TextUtils.isEmpty(DBUtils.getTdartsSn())) {
                    DBUtils.setTDartSn(tv_serial_number.getText().toString());
                    EventBus.getDefault().post(new EBConstants(EBConstants.FRIST_BIND_TDARTS_VCI));
                }

                EventBus.getDefault().post(new EBConstants(EBConstants.BIND_TDARTS_VCI));
                finish();
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg, errorCode);
                // An empty errorCode maps to -500. A non-numeric code such as "abc" makes parseInt
                // throw, which is caught, so no toast appears.
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + msg);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Keeps the request handle in cancelableList alongside the default handling.
                cancelableList.add(cancelable);
            }
        });
    }


    /**
     * 接收蓝牙连接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recBtConnState(Bundle bundle) {
        // Only TYPE 17 is handled; its "UI" string is JSON carrying the serial, the code and the
        // MCU id.
        int cmd = bundle.getInt("TYPE");
        if (cmd == 17) {

            JSONObject jsonobject = JSON.parseObject(bundle.getString("UI"));
            String strSn = jsonobject.getString("strSn");//序列号
            String strCode = jsonobject.getString("strCode");//激活码
            String strMcuId = jsonobject.getString("strMcuId");//mcuid
            // All three Constants values are overwritten even when empty, which later affects
            // setSNAndCodeData, but the fields are filled only when both the serial and the code
            // are non-empty.
            Constants.vciTDSn = strSn;
            Constants.vciTDCode = strCode;
            Constants.vciTDMcuId = strMcuId;

            if (!TextUtils.isEmpty(Constants.vciTDSn) && !TextUtils.isEmpty(Constants.vciTDCode)){
                tv_serial_number.setText(Constants.vciTDSn);
                tv_activation_code.setText(Constants.vciTDCode);
            }
        }
    }

}

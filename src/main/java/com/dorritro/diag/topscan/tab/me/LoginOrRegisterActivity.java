/*
 * First-run screen that offers login or skip. Skip goes straight to MainActivity. A successful
 * login, seen either as a local login broadcast or as an already logged-in state when data loads,
 * starts a device-list request behind a loading dialog. When that request ends with code 0 or -1,
 * skipActivity opens MainActivity, or the device selection screen on a first run with no devices.
 * When device information arrives, the class copies the VCI serial, code and MCU id into shared
 * Constants, unless a differing serial is sent to a dialog first.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DeviceUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.LoginUtils;
import com.dorritro.diag.topscan.utils.SNDBUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diagnose.tool.DiagnoseTool;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginOrRegisterActivity extends BaseActivity {
    private static final String TAG = "LoginOrRegisterActivity";
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    /**
     * Device records passed to DeviceUtils.getUserDevice and read afterward by skipActivity. An
     * empty list sends a first-time user to device selection.
     */
    private List<VciBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            LLog.w("bcf", TAG + "----广播意图--" + action);
            if (action.equals(Config.ACTION_BROADCAST_LOGIN)) {//登录成功
                getUserDevice();
            }
        }
    };


    @Override
    protected void init() {
        setContentView(R.layout.activity_login_register);

        // 设置状态栏颜色与可见性
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Registered here and unregistered in onDestroy, so a login that completes while this
        // screen exists starts the device-list request.
        registerBroadcastReceiver();
    }

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Config.ACTION_BROADCAST_LOGIN);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void initData() {
        super.initData();
        setupAccessibility();

        PreUtil.getInstance(mContext).put("enter_login_or_register", true);
        if (DiagnoseTool.isTopScan()) {
            tv_skip.setTextColor(ContextCompat.getColor(mContext, R.color.txt_333));
        }
        LLog.w("bcf", TAG + "--是否登录=" + LMS.getInstance().isLogin());

        // Handles the case where the user is already logged in when data loads, so the device list
        // is requested without waiting for the broadcast.
        if (LMS.getInstance().isLogin()) {//登录返回，需要获取设备列表
            getUserDevice();
        }
    }

    @OnClick({R.id.tv_login, R.id.linear_skip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                LoginUtils.activityLogin();
                break;
            case R.id.linear_skip:
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            default:
        }
    }

    /**
     * 跳转界面
     */
    private void skipActivity() {
        // For example, with ts_guide_frist false and an empty list, the else branch opens device
        // selection with argument 0. With the flag true, or with at least one record, MainActivity
        // opens. In both cases this activity finishes.
        startOpenService();
        boolean tsGuideFrist = PreUtil.getInstance(mContext).get("ts_guide_frist", false);
        LLog.w("bcf", TAG + "--tsGuideFrist=" + tsGuideFrist + "--recordsBeans=" + GsonUtils.toJson(recordsBeans));
        if (tsGuideFrist || (recordsBeans != null && recordsBeans.size() > 0)) {//非第一次开启引导界面
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        } else {
            PreUtil.getInstance(mContext).put("ts_guide_frist", false);
            Utils.skipDeviceSelectPreActivity(mContext, 0);
            finish();
        }
    }


    @Override
    public void getVCIInformation(Bundle bundle) {
        /* 序列号 strSn
        *  防伪字符串 strCode
        *  MCU序列号 strMcuId
        * */
        String json = bundle.getString("UI");
        LLog.w("bcf", TAG + "--获取固件信息--json----" + json);
        JSONObject jsonObject = JSON.parseObject(json);
        String strSn = jsonObject.getString("strSn");
        String strCode = jsonObject.getString("strCode");
        String strMcuId = jsonObject.getString("strMcuId");

        String xtsSn = DBUtils.getVciSn();

        // The serial check applies only while this screen is on top and both serials are non-empty
        // and differ. Whether the new serial already appears in SNDBUtils' list is passed to
        // showDiffSNDialog. A false result returns early, so the Constants below keep their old
        // values.
        if (ActivityUtils.getTopActivity() instanceof LoginOrRegisterActivity
                && !TextUtils.isEmpty(xtsSn) && !TextUtils.isEmpty(strSn) && !xtsSn.equals(strSn)) {
            if (!showDiffSNDialog(!SNDBUtils.getSNBeanList(0, strSn).isEmpty())) {
                return;
            }
        }
        // Stored in static Constants fields, which the rest of the app shares.
        Constants.vciSn = strSn;
        Constants.vciCode = strCode;
        Constants.vciMcuId = strMcuId;
    }

    /**
     * 事件分发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants event) {
        // Closes this screen once VCI information has been read; other event codes are ignored.
        switch (event.getWhat()) {
            case EBConstants.READ_VCI_INFO:
                finish();
                break;
            default:
        }
    }

    public void getUserDevice() {
        // Made non-cancelable so the user cannot dismiss it mid-request; the callback below
        // dismisses it.
        mLoadDialog.setCancelable(false);
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
        DeviceUtils.getUserDevice(cancelableList, recordsBeans, code -> {
            // Posts to mHandler so the dialog and navigation run on that handler's thread rather
            // than on the callback's thread.
            mHandler.post(() -> {
                dialogDismiss();
                LLog.w("bcf", TAG + "---getUserDevice--code=" + code + "--recordsBeans=" + recordsBeans.size());
                // Codes 0 and -1 both navigate, but only 0 sets isRequestDeviceList, so after -1 a
                // later network reconnect retries through onNetConnected. Any other code just
                // dismisses the dialog and stays on this screen.
                if (code == 0 || code == -1) {//感觉获取设备列表都要跳转
                    if (code == 0) isRequestDeviceList = true;
                    skipActivity();
                }
            });
        });
    }

    @Override
    public void onNetConnected(boolean isNet) {//获取网络状态
        LLog.w("bcf", TAG + "--NetworkChangeReceiver--onNetConnected--isNet=" + isNet + "--isRequestDeviceList=" + isRequestDeviceList);
        // Retries only when the network is back, the user is logged in and no request has yet
        // returned code 0.
        if (isNet && LMS.getInstance().isLogin() && !isRequestDeviceList) {
            getUserDevice();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * 设置无障碍功能的标签
     * Set the label for accessibility functions
     */
    private void setupAccessibility() {
        // 无障碍标签：设置登录按钮的无障碍描述
        // Accessibility label: Set the accessibility description of the login button
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_login, R.string.app_sign_in);
        // 无障碍标签：设置跳过按钮的无障碍描述
        // Accessibility label: Set the accessibility description of the skip button
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_skip, R.string.home_skip);
    }
}

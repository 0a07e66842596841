/*
 * Receives the WeChat authorization result and turns it into either a quick login or an account
 * bind, chosen by the state string the request was sent with. onCreate and onNewIntent hand the
 * intent to the shared IWXAPI, which calls onResp. onResp stores the authorization code in wxCode,
 * where quickLogin, bindThirdAccount and startRegisterActivity read it. The login and bind paths
 * show mLoadDialog during the network call and end with finish, either directly or once a shown
 * dialog is closed.
 */
package com.dorritro.diag.topscan.wxapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.chinese.InputPhoneActivity;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.listener.ILoginCallback;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

import java.util.HashMap;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Taken from the static LMS.sApi in onCreate, so that field must be set before WeChat opens
     * this activity, or handleIntent throws.
     */
    private IWXAPI api;

    /**
     * The authorization code from the last OK onResp, later passed on to InputPhoneActivity for
     * registration.
     */
    private String wxCode;
    /**
     * Created once on first use by either dialog method and reused afterwards for this activity.
     */
    private VciClassicDialog classicDialog;
    private LmsLoadDialog mLoadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLoadDialog = new LmsLoadDialog(this);
        api = LMS.sApi;
        // Lets the SDK parse the launch intent and call back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest callback rather than
        // the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Any non-OK code, such as a user cancel or an auth denial, shows the failure toast and
        // closes without a network call.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort(R.string.lms_authorization_failure);
            finish();
        }else {
            // An OK response is read as a SendAuth reply; its state picks login or bind, and any
            // other state takes neither branch.
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            wxCode = authResp.code;
            String state = authResp.state;
            if ("state_wechat_login".equals(state)) {
                quickLogin();
            }else if ("state_wechat_bind".equals(state)) {
                bindThirdAccount();
            }
        }
    }

    /**
     * 微信快速登录
     */
    private void quickLogin() {
        // Stored before the network check, so the privacy-agreement flag is set even when the
        // login then stops for lack of a connection.
        SPUtils.getInstance(this).put(Config.KEY_PRIVACY_AGREEMENT, true);
        boolean isNetworkConnected = NetworkUtil.isConnected(this);
        if (!isNetworkConnected) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            finish();
            return;
        }

        mLoadDialog.show();
        LMS.getInstance().quickLogin(wxCode, 1, null, true, new ILoginCallback() {
            @Override
            public void callback(LoginBean bean) {
                mLoadDialog.dismiss();
                // 2000 is the success code here and in bindThirdAccount.
                if (bean.code == 2000) {
                    UMEventUtils.INSTANCE.onEvent(WXEntryActivity.this, "Event_LoginSuc");
                    TToast.shortToast(WXEntryActivity.this, R.string.lms_tip_login_successful);
                    finish();
                }else {
                    //code == 60400 跳转手机号绑定，需要注册
                    HashMap<String, String> datumMap = new HashMap<>();
                    // The failure event is sent with an empty map, and the remember-password flag
                    // is cleared before the code is examined further.
                    UMEventUtils.INSTANCE.onEventObject(WXEntryActivity.this, "Event_LoginFail", datumMap);
                    SPUtils.getInstance(WXEntryActivity.this).put(Config.KEY_REMEMBER_PASSWORD, false);

                    if (bean.code == 60400) {
                        showDialog();
                        return;
                    }

                    // Maps the numeric code to a resource string; if that text is empty, for
                    // example for code 50000, lms_request_fail is shown instead.
                    String msg = StringUtils.getResString(WXEntryActivity.this, bean.code);
                    TToast.shortToast(WXEntryActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.lms_request_fail) : msg);
                    finish();
                }
            }
        });
    }

    /**
     * 绑定第三方账号
     */
    private void bindThirdAccount() {
        boolean isNetworkConnected = NetworkUtil.isConnected(this);
        if (!isNetworkConnected) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            finish();
            return;
        }
        mLoadDialog.show();
        LMS.getInstance().bindThirdAccount(wxCode, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                mLoadDialog.dismiss();
                JSONObject jsonObj = JSON.parseObject(result);
                // fastjson's getIntValue yields 0 when code is absent, so such a reply falls into
                // the generic error branch.
                int code = jsonObj.getIntValue("code");
                if (2000 == code) {
                    // Passes the id from getLocalUserInfo, so a local user must exist at this
                    // point.
                    LMS.getInstance().setDCEvent(4, "Event_AccountBindWechatSuc", LMS.getInstance().getLocalUserInfo().getDorritroId());
                    TToast.shortToast(WXEntryActivity.this, getString(R.string.lms_bind_successful));
                    finish();
                }else {//60402 该微信已绑定其他账号
                    if (60402 == code) {
                        showBindFailDialog();
                    }else {
                        String errorResult = StringUtils.getResString(WXEntryActivity.this, code);
                        TToast.shortToast(WXEntryActivity.this, TextUtils.isEmpty(errorResult) ? getString(R.string.lms_request_fail) : errorResult);
                        finish();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                mLoadDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * 未绑定手机号提示
     */
    private void showDialog() {
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(this);
            String message = getString(R.string.lms_not_bind_mobile_alert,
                    SystemUtil.getAppName(this));
            classicDialog.setMessage(message);

            // Cancel closes the dialog and this activity without opening registration.
            classicDialog.setLeftListener(R.string.lms_app_cancel, view -> {
                classicDialog.dismiss();
                finish();
            });
            // Starts the register screen before finishing, so that screen remains after this one
            // closes.
            classicDialog.setRightListener(R.string.app_binding, view -> {
                startRegisterActivity();
                classicDialog.dismiss();
                finish();
            });
            // A back press or outside touch also finishes, so the activity does not stay open
            // without its dialog.
            classicDialog.setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
        classicDialog.show();
    }

    /**
     * 微信已绑定其他账号
     */
    private void showBindFailDialog() {
        // Built lazily like showDialog but with a single confirm button; both confirm and cancel
        // end in finish.
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(this);
            classicDialog.setTitle(getString(R.string.lms_bind_fail));
            String message = getString(R.string.lms_wechat_has_bind, SystemUtil.getAppName(WXEntryActivity.this));
            classicDialog.setMessage(message);

            classicDialog.setRightListener(R.string.lms_app_confirm, view -> {
                classicDialog.dismiss();
                finish();
            });
            classicDialog.setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
        classicDialog.show();
    }

    /**
     * 未绑定手机号，跳转得注册页
     */
    private void startRegisterActivity() {
        Intent intent = new Intent(WXEntryActivity.this, InputPhoneActivity.class);
        // Hands InputPhoneActivity the fixed TYPE value 8 and the authorization code under
        // wx_code.
        intent.putExtra("TYPE", 8);
        intent.putExtra("wx_code", wxCode);
        startActivity(intent);
    }

}

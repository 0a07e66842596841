/*
 * Receives the WeChat open SDK's authorization result and uses it to finish a sign-in or to bind
 * the account. The intent that started or re-entered the activity goes to the shared IWXAPI, which
 * calls back onResp. On success, onResp keeps the response's code in wxCode and, by its state
 * string, hands it to the LMS quick-login or bind-account request. Each request shows a loading
 * dialog, then toasts the outcome and finishes, except for two server codes that open a dialog and
 * finish only once it is closed.
 */
package com.dorritro.diag.topvci.wxapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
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

/**
 * 微信登录成功后处理
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Taken from the static LMS.sApi in onCreate and reused in onNewIntent, so that field must be
     * non-null when WeChat opens this activity, or handleIntent throws NullPointerException.
     */
    private IWXAPI api;

    private LmsLoadDialog mLoadDialog;
    /**
     * Created on the first call to showDialog or showBindFailDialog and reused by every later call
     * to either.
     */
    private VciClassicDialog classicDialog;
    /**
     * Code from the last successful authorization; quickLogin, bindThirdAccount and
     * startRegisterActivity all read it, so onResp must set it before any of them runs.
     */
    private String wxCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before either request method runs, since both show it without a null check.
        mLoadDialog = new LmsLoadDialog(this);
        api = LMS.sApi;
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent rather than the one that first started
        // the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any non-zero errCode counts as failure: the activity shows a toast and closes without
        // sending a request.
        if (baseResp.errCode != 0) {
            // 授权失败
            ToastUtils.showShort(R.string.lms_authorization_failure);
            finish();
        } else {
            // 授权成功
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            wxCode = resp.code;
            String state = resp.state;
            Log.e("WXEntryActivity", "wechat auth code received");
            // The state string selects the flow; a state matching neither constant starts no
            // request and does not finish the activity.
            if ("state_wechat_login".equals(state)) {
                // 微信快捷登录
                quickLogin();
            } else if ("state_wechat_bind".equals(state)) {
                // 绑定账号
                bindThirdAccount();
            }
        }
    }

    /**
     * 微信用户微信快捷登录
     */
    private void quickLogin() {
        // Acceptance of the privacy agreement is stored before the network check, so it is kept
        // even when the login is skipped or fails.
        SPUtils.getInstance(this).put(Config.KEY_PRIVACY_AGREEMENT, true);
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            finish();
            return;
        }

        mLoadDialog.show();
        // The callback dismisses the loading dialog before it checks the result, so the dialog
        // closes on success and on failure alike.
        LMS.getInstance().quickLogin(wxCode, 1, null, true, new ILoginCallback() {
            @Override
            public void callback(LoginBean lmsMessage) {
                mLoadDialog.dismiss();
                // 2000 is the success code here and in bindThirdAccount.
                if(lmsMessage.code == 2000) {
                    UMEventUtils.INSTANCE.onEvent(WXEntryActivity.this,"Event_LoginSuc");
                    TToast.shortToast(WXEntryActivity.this,R.string.lms_tip_login_successful);
                    finish();
                }else{
                    HashMap<String,String> map = new HashMap<>();
                    UMEventUtils.INSTANCE.onEventObject(WXEntryActivity.this,"Event_LoginFail",map);
                    // A failed WeChat login also clears the remember-password preference.
                    SPUtils.getInstance(WXEntryActivity.this).put(Config.KEY_REMEMBER_PASSWORD,false);
                    // 60400 opens the bind-phone dialog, and the activity stays open until that
                    // dialog is answered or cancelled.
                    if(lmsMessage.code == 60400){
                        showDialog();
                    }else{
                        // Other codes are mapped to a string resource, and an empty result falls
                        // back to the generic request-failure text.
                        String msg = StringUtils.getResString(WXEntryActivity.this,lmsMessage.code);
                        TToast.shortToast(WXEntryActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.lms_request_fail) : msg);
                        finish();
                    }
                }
            }
        });
    }

    private void bindThirdAccount() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            finish();
            return;
        }
        mLoadDialog.show();
        LMS.getInstance().bindThirdAccount(
                wxCode,
                new IResponseCallback() {
                    @Override
                    public void onResponse(String result) {
                        mLoadDialog.dismiss();
                        // Only the integer "code" of the JSON body is read; fastjson's getIntValue
                        // yields 0 when it is missing, and 0 falls to the last branch.
                        int code = JSON.parseObject(result).getIntValue("code");
                        if (2000 == code) {
                            TToast.shortToast(WXEntryActivity.this,getString(R.string.lms_bind_successful));
                            // The analytics event carries the id from the locally stored user
                            // info.
                            UMEventUtils.INSTANCE.setDCEvent(4,"Event_AccountBindWechatSuc", LMS.getInstance().getLocalUserInfo().getDorritroId());
                            finish();
                        } else if (60402 == code){
                            showBindFailDialog();
                        }else {
                            String message = StringUtils.getResString(WXEntryActivity.this, code);
                            // As in quickLogin, the generic failure text is used when the mapped
                            // message is empty.
                            TToast.shortToast(WXEntryActivity.this, TextUtils.isEmpty(message) ? getString(R.string.lms_request_fail) : message);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        mLoadDialog.dismiss();
                        finish();
                    }
                }
        );
    }

    /**
     * Shown for login code 60400: cancel or back only closes the activity, while the bind button
     * opens phone input with the WeChat code and then closes it.
     */
    private void showDialog() {
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(this);
            classicDialog.setMessage(getString(R.string.lms_not_bind_mobile_alert, SystemUtil.getAppName(this)));
            classicDialog.setLeftListener(R.string.lms_app_cancel, view -> {
                classicDialog.dismiss();
                finish();
            });
            classicDialog.setRightListener(R.string.app_binding, view -> {
                startRegisterActivity();
                classicDialog.dismiss();
                finish();
            });
            classicDialog.setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    finish();
                }
            });

        }
        classicDialog.show();
    }


    /**
     * Shown for bind code 60402; confirming it, like cancelling it, just closes the dialog and the
     * activity.
     */
    private void showBindFailDialog() {
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(this);
            classicDialog.setTitle(getString(R.string.lms_bind_fail));
            classicDialog.setMessage(getString(R.string.lms_wechat_has_bind, SystemUtil.getAppName(this)));
            classicDialog.setRightListener(R.string.lms_app_confirm, view -> {
                classicDialog.dismiss();
                finish();
            });
            classicDialog.setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    finish();
                }
            });
        }
        classicDialog.show();
    }


    /**
     * Runs from the bind button before finish(), so InputPhoneActivity receives wxCode together
     * with TYPE 8.
     */
    private void startRegisterActivity() {
        Intent intent = new Intent(this, InputPhoneActivity.class);
        intent.putExtra("TYPE", 8);
        intent.putExtra("wx_code", wxCode);
        startActivity(intent);
    }
}

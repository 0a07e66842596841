/*
 * Receives the WeChat SDK callback after an authorization request and turns the returned code into
 * either a quick login or an account binding request on the LMS SDK. onCreate and onNewIntent hand
 * the intent to the shared IWXAPI, which calls back into onResp. onResp stores the code in wxCode
 * and picks the flow from the response state, so wxCode is set before quickLogin or
 * bindThirdAccount reads it. Both flows show mLoadDialog while the request runs and finish the
 * activity at the end, except where a result opens classicDialog, whose buttons and cancel
 * listener finish it instead. The activity sets no layout of its own.
 */
package com.dorritro.topInfrared.wxapi;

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

public class WXEntryActivity  extends Activity  implements IWXAPIEventHandler {

    /**
     * Authorization code from the last successful response; it is read by both request flows and
     * by startRegisterActivity.
     */
    private String wxCode;
    /**
     * Taken from the static LMS.sApi, so that field must be set before this activity is created.
     */
    private IWXAPI api;
    private LmsLoadDialog mLoadDialog;
    /**
     * Created lazily and shared by showDialog and showBindFailDialog; whichever builds it first
     * fixes its message and buttons.
     */
    private VciClassicDialog classicDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load dialog is built here because both request flows show it before calling out.
        mLoadDialog = new LmsLoadDialog(this);

        api = LMS.sApi;
        // Lets the SDK parse the launch intent and call onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one, not the first
        // launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any error code other than ERR_OK, including a cancel, shows the authorization failure
        // toast and closes the activity.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort(R.string.lms_authorization_failure);
            finish();
        } else {
            // The cast assumes every successful response here answers a SendAuth request; another
            // response type would throw ClassCastException.
            String code = ((SendAuth.Resp)resp).code;
            wxCode = code;
            String state = ((SendAuth.Resp) resp).state;
            Log.e("lzz", "wechat auth code received");
            // The state string echoes the one sent with the request, which is how one callback
            // serves both login and binding.
            if ("state_wechat_login".equals(state)) {
                quickLogin();
            } else if ("state_wechat_bind".equals(state)) {
                bindThirdAccount();
            }
        }
    }

    private void quickLogin() {
        // The privacy agreement flag is stored before the network check, so it stays set even when
        // the login is never sent.
        SPUtils.getInstance(this).put(Config.KEY_PRIVACY_AGREEMENT,true);
        // Without a connection the flow ends at once, before the load dialog is shown.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            finish();
            return;
        }
        mLoadDialog.show();
        LMS.getInstance().quickLogin(wxCode, 1, null, true, new ILoginCallback() {
            @Override
            public void callback(LoginBean result) {
                mLoadDialog.dismiss();
                // Code 2000 takes the branch that logs the success event and closes; every other
                // code logs a failure event with an empty map and clears the remember-password
                // flag.
                if (result.code == 2000) {
                    UMEventUtils.INSTANCE.onEvent(WXEntryActivity.this, "Event_LoginSuc");
                    TToast.shortToast(WXEntryActivity.this, R.string.lms_tip_login_successful);
                    finish();
                } else {
                    HashMap<String,String> map = new HashMap<>();
                    UMEventUtils.INSTANCE.onEventObject(WXEntryActivity.this, "Event_LoginFail",map);
                    SPUtils.getInstance(WXEntryActivity.this).put(Config.KEY_REMEMBER_PASSWORD,false);
                    // Code 60400 keeps the activity open behind showDialog; any other code looks
                    // up a message by code and falls back to the generic request-fail text when
                    // that lookup gives an empty string.
                    if (result.code == 60400) {
                        showDialog();
                    } else {
                        String message = StringUtils.getResString(WXEntryActivity.this, result.code);
                        TToast.shortToast(WXEntryActivity.this, TextUtils.isEmpty(message)?getString(R.string.lms_request_fail):message);
                        finish();
                    }
                }

            }
        });

    }
    /**
     * 第三方绑定
     */

    private void bindThirdAccount() {
        // Like quickLogin, no connection means a toast and finish before any request or dialog.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            finish();
            return;
        }
        mLoadDialog.show();
        LMS.getInstance().bindThirdAccount(wxCode, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                mLoadDialog.dismiss();
                // fastjson's getIntValue returns 0 when "code" is absent, and that case drops to
                // the last branch.
                int code = JSON.parseObject(response).getIntValue("code");
                if (2000 == code) {
                    // The success event is tagged with the id of the locally stored user.
                    LMS.getInstance().setDCEvent(4, "Event_AccountBindWechatSuc", LMS.getInstance().getLocalUserInfo().getDorritroId());
                    TToast.shortToast(WXEntryActivity.this, getString(R.string.lms_bind_successful));
                    finish();
                } else if (60402 == code) {//被第三方绑定
                    showBindFailDialog();
                } else{
                    String message = StringUtils.getResString(WXEntryActivity.this, code);
                    TToast.shortToast(WXEntryActivity.this, TextUtils.isEmpty(message) ? getString(R.string.lms_request_fail) : message);
                    finish();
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
     * The dialog offers two choices; both dismiss it and finish the activity. The right button
     * first starts the phone input screen with the code.
     */
    private void showDialog() {
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(this);
            classicDialog.setMessage(getString(R.string.lms_not_bind_mobile_alert, SystemUtil.getAppName(this)));
            classicDialog.setLeftListener(R.string.lms_app_cancel,view -> {
                classicDialog.dismiss();
                finish();
            });
            classicDialog.setRightListener(R.string.app_binding,view -> {
                startRegisterActivity();
                classicDialog.dismiss();
                finish();
            });
            // Dismissing by back or outside touch also finishes, so the activity never stays open
            // with no dialog.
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
     * Only a right confirm button is set, and it dismisses and finishes; the cancel listener
     * covers other dismissals the same way.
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
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
        classicDialog.show();
    }
    /**
     * Passes TYPE 8 and the stored wxCode as extras; it is called before finish, so wxCode is
     * still set when it is read.
     */
    private void startRegisterActivity(){
        Intent intent = new Intent(this, InputPhoneActivity.class);
        intent.putExtra("TYPE", 8);
        intent.putExtra("wx_code", wxCode);
        startActivity(intent);
    }
}

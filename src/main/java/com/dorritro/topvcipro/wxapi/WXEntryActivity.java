/*
 * Completes WeChat authorization for the LMS SDK by reading the code returned in a response and,
 * depending on the request state, either logging the user in with it or binding it to the current
 * account. Both onCreate and onNewIntent pass the intent to the shared LMS.sApi instance, whose
 * handleIntent calls back onResp. The code is held in wxCode, which the login, bind and
 * phone-input paths all read. Each path shows a loading dialog around its network call. It then
 * either finishes the activity or shows a dialog whose buttons and cancel listener finish it.
 */
package com.dorritro.topvcipro.wxapi;

import android.app.Activity;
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
     * Set in onResp before either request starts; it is also forwarded to the phone-input screen.
     */
    private String wxCode;
    private IWXAPI api;
    /**
     * Shared by showDialog and showBindFailDialog. It is built and configured only on first use,
     * so later calls reshow the same instance.
     */
    private VciClassicDialog classicDialog;
    private LmsLoadDialog mLoadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the intent is handled, because the request paths started from onResp show
        // it.
        mLoadDialog = new LmsLoadDialog(this);
        api = LMS.sApi;
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the running activity
        // receives another one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Any errCode other than ERR_OK ends the activity after a toast, so only successful
        // responses reach the cast below.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort(R.string.lms_authorization_failure);
            finish();
            return;
        }
        // The cast assumes each OK response is a SendAuth response; any other type would throw
        // ClassCastException.
        SendAuth.Resp req = (SendAuth.Resp) resp;
        wxCode = req.code;
        String state = req.state;
        // The state sent with the auth request picks the flow: the login state starts quickLogin
        // and the bind state starts bindThirdAccount.
        if ("state_wechat_login".equals(state))

        {
            quickLogin();
        } else if ("state_wechat_bind".equals(state)) {
            bindThirdAccount();
        }


    }

    /**
     * 微信登录
     */
    private void quickLogin() {

        // Stored before the network check, so the flag is set even when login then stops for lack
        // of a connection.
        SPUtils.getInstance(this).put(Config.KEY_PRIVACY_AGREEMENT, true);

        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            finish();
            return;
        }

        mLoadDialog.show();

        // The callback's bean code decides the outcome, with 2000 treated as success.
        LMS.getInstance().quickLogin(wxCode, 1, null, true, bean -> {

            mLoadDialog.dismiss();
            if (bean.code == 2000) {
                UMEventUtils.INSTANCE.onEvent(this, "Event_LoginSuc");
                TToast.shortToast(this, R.string.lms_tip_login_successful);
                finish();
            } else {

                // Every failed login logs the failure event with an empty map and turns off the
                // remembered-password flag.
                HashMap<String, String> map = new HashMap<>();
                UMEventUtils.INSTANCE.onEventObject(this, "Event_LoginFail", map);
                SPUtils.getInstance(this).put(Config.KEY_REMEMBER_PASSWORD, false);

                // For 60400 the activity stays open, and the bind-mobile dialog decides when it
                // finishes.
                if (bean.code == 60400) {
                    showDialog();
                    return;
                }


                // Other codes are mapped to a message; an empty result falls back to the generic
                // request-failure text.
                String resString = StringUtils.getResString(this, bean.code);
                TToast.shortToast(this, TextUtils.isEmpty(resString) ? getString(R.string.lms_request_fail) : resString);
                finish();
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
        LMS.getInstance().bindThirdAccount(wxCode, new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                mLoadDialog.dismiss();
                // fastjson's getIntValue yields 0 when "code" is absent, and that value falls
                // through to the generic failure branch.
                JSONObject jsonObject = JSON.parseObject(data);
                int code = jsonObject.getIntValue("code");

                if (2000 == code) {
                    LMS.getInstance().setDCEvent(4, "Event_AccountBindWechatSuc", LMS.getInstance().getLocalUserInfo().getDorritroId());
                    TToast.shortToast(WXEntryActivity.this, getString(R.string.lms_bind_successful));
                    finish();
                } else {
                    // For 60402 the activity stays open behind the bind-failure dialog instead of
                    // finishing.
                    if (60402 == code) {
                        showBindFailDialog();
                        return;
                    }
                    String resString = StringUtils.getResString(WXEntryActivity.this, code);
                    TToast.shortToast(WXEntryActivity.this, TextUtils.isEmpty(resString) ? getString(R.string.lms_request_fail) : resString);
                    finish();
                }
            }

            @Override
            public void onFail(Exception e) {
                // A failed transport closes the activity without any toast.
                mLoadDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Both buttons and the cancel listener call finish, so closing the dialog in any way ends the
     * activity.
     */
    private void showDialog() {
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(this);
            classicDialog.setMessage(getString(R.string.lms_not_bind_mobile_alert, SystemUtil.getAppName(this)));
            classicDialog.setLeftListener(R.string.lms_app_cancel, v -> {
                classicDialog.dismiss();
                finish();
            });
            // The phone screen is started before finish so that wxCode travels with it.
            classicDialog.setRightListener(R.string.app_binding, v -> {
                startRegisterActivity();
                classicDialog.dismiss();
                finish();
            });
            classicDialog.setCancelListener(dialog -> finish());
        }
        classicDialog.show();
    }

    /**
     * Only a confirm button is set; confirming and cancelling both finish the activity.
     */
    private void showBindFailDialog() {
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(this);
            classicDialog.setTitle(getString(R.string.lms_bind_fail));
            classicDialog.setMessage(getString(R.string.lms_wechat_has_bind, SystemUtil.getAppName(this)));
            classicDialog.setRightListener(R.string.lms_app_confirm, v -> {
                classicDialog.dismiss();
                finish();
            });
            classicDialog.setCancelListener(dialog -> finish());
        }
        classicDialog.show();
    }


    /**
     * Passes TYPE 8 and the current wxCode as extras to InputPhoneActivity.
     */
    private void startRegisterActivity() {
        Intent intent = new Intent(this, InputPhoneActivity.class);
        intent.putExtra("TYPE", 8);
        intent.putExtra("wx_code", wxCode);
        startActivity(intent);
    }
}

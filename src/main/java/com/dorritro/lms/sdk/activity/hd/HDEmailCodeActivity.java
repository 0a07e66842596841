/*
 * Screen where the user enters a verification code sent to an email address and, depending on the
 * integer "TYPE" extra, uses it to sign in, to bind the email to the account, or to validate the
 * code and move on to a password or phone screen. initData reads the extras, maps TYPE to a
 * CaptchaCodeType and a button label, then either starts the resend countdown (a code was already
 * sent) or requests a code itself. The code view enables the next button only once the code is
 * complete, and the button dispatches on TYPE to quickLogin, bindThirdAccount or validateCaptcha,
 * each of which shows the shared load dialog and reads the integer "code" from the JSON reply. A
 * local broadcast receiver is registered in initView and unregistered in onDestroy, and it closes
 * the screen on login or bind broadcasts; onDestroy also stops the countdown.
 */
package com.dorritro.lms.sdk.activity.hd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.activity.SetUpPasswordActivity;
import com.dorritro.lms.sdk.activity.chinese.InputPhoneActivity;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.CodeHelpDialog;
import com.dorritro.lms.sdk.weiget.InputCodeView;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.HashMap;

public class HDEmailCodeActivity extends LmsBaseActivity {

    private LmsLoadDialog mLoadDialog;
    private TextView tvWelcomeHint, tvCode;
    private InputCodeView inputCodeView;
    private Button btnNext;
    /**
     * captchaCode holds the last complete entry from the code view, and phoneCaptcha is the "code"
     * extra from the caller, passed unchanged to the bind request.
     */
    private String captchaCode,phoneCaptcha;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * countdown runnable runs on that thread and can touch views.
     */
    public Handler mCountdownHandler = new Handler();
    /**
     * Seconds left before the resend link is enabled again; the runnable decrements before it
     * displays, and resets the value to 60 when it reaches 0.
     */
    public int mCountDown = 60;
    private String email;
    private int type;
    private CaptchaCodeType captchaCodeType;
    private CodeHelpDialog helpDialog;
    private ConstraintLayout mRlRoot;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_email_code_ad800;
    }

    private TextView tvTitle;

    @Override
    public void initView() {
        super.initView();
        mLoadDialog = new LmsLoadDialog(this);
        tvWelcomeHint = findViewById(R.id.tv_welcome_hint);
        inputCodeView = findViewById(R.id.input_code);
        tvCode = findViewById(R.id.tv_code);
        btnNext = findViewById(R.id.btn_next);
        mRlRoot=findViewById(R.id.rl_root);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.search_back);
        setTitleAndSave(getString(R.string.search_back), R.string.lms_help_label, view -> showHelpDialog());
        updateColor();
        registerBroadcastReceiver();
    }
    public void updateColor(){
        ConfigurationUtilsKt.updateTextSecondaryColor(tvCode);
    }
    @Override
    public void initData() {
        super.initData();
        // A missing TYPE defaults to 10, which selects BIND_PHONE here and the bind request in the
        // button handler.
        type = getIntent().getIntExtra("TYPE", 10);
        email = getIntent().getStringExtra("email");
        phoneCaptcha=getIntent().getStringExtra("code");
        tvWelcomeHint.setText(getString(R.string.lms_has_send_email_code) + " " + email);
        // Only types 0, 1, 2, 4, 10 and 11 assign captchaCodeType and a label; for type 10 the
        // button keeps its text from the layout.
        switch (type) {
            case 0:
                captchaCodeType = CaptchaCodeType.QUICK_LOGIN;
                btnNext.setText(R.string.lms_app_sign_in);
                break;
            case 1:
                captchaCodeType = CaptchaCodeType.REGISTER;
                btnNext.setText(R.string.app_next);
                break;
            case 2:
                captchaCodeType = CaptchaCodeType.CHANGE_PASSWORD;
                btnNext.setText(R.string.app_next);
                break;
            case 4:
                captchaCodeType = CaptchaCodeType.FORGER_PASSWORD;
                btnNext.setText(R.string.app_next);
                break;
            case 10:
            case 11:
                // Types 10 and 11 share a case, and this check separates them: 11 becomes
                // EMAIL_BIND_PHONE with the "next" label, while 10 becomes BIND_PHONE.
                if (type==11) {
                    captchaCodeType = CaptchaCodeType.EMAIL_BIND_PHONE;
                    btnNext.setText(R.string.app_next);
                } else {
                    captchaCodeType = CaptchaCodeType.BIND_PHONE;
                }
                break;
        }
        // "send_code" defaults to true, meaning the caller already sent a code and only the
        // countdown starts; false makes this screen request the code itself.
        if (getIntent().getBooleanExtra("send_code", true)) {
            // Removing pending callbacks before posting keeps a single countdown chain; two chains
            // would tick the counter twice per second.
            mCountdownHandler.removeCallbacks(mCountdownRunnable);
            mCountdownHandler.post(mCountdownRunnable);
        } else {
            getVerCode();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back || view.getId() == R.id.tv_title) { //返回
            finish();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        tvCode.setOnClickListener(view -> getVerCode());
        // Type 0 signs in with the code, type 10 binds the email, and every other type validates
        // the code and opens the next screen.
        btnNext.setOnClickListener(view -> {
            switch (type) {
                case 0:
                    quickLogin(captchaCode);
                    break;
                case 10:
                    bindThirdAccount();
                    break;
                default:
                    validateCaptcha();
                    break;
            }
        });

        // Any edit disables the button and a complete code re-enables it, so the button is only
        // enabled while captchaCode holds a complete entry.
        inputCodeView.setOnCodeCompleteListener(new InputCodeView.OnCodeCompleteListener() {
            @Override
            public void inputCodeComplete(String s) {
                captchaCode = s;
                btnNext.setEnabled(true);
            }

            @Override
            public void inputCodeInput(String s) {
                btnNext.setEnabled(false);
            }
        });
        // A touch on the root view first calls inputClose from the base class, then passes the
        // event on to onTouchEvent.
        mRlRoot.setOnTouchListener((view,event)->{
            inputClose(view);
            return onTouchEvent(event);
        });
    }

    /**
     * Requests a new code. On success it restarts the countdown and records a success event; a
     * non-success code is turned into a message through StringUtils.getResString and recorded as a
     * failure.
     */
    private void getVerCode() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        // The boolean argument is true only for the bind types 10 and 11.
        LMS.getInstance().sendCaptcha(email, captchaCodeType.value(), type == 10 || type == 11, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                mLoadDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    mCountdownHandler.removeCallbacks(mCountdownRunnable);
                    mCountdownHandler.post(mCountdownRunnable);
                    TToast.shortToast(HDEmailCodeActivity.this, R.string.lms_send_sms_code_success);
                    setCodeDC(true);
                } else {
                    String hint = StringUtils.getResString(HDEmailCodeActivity.this, code);
                    TToast.shortToast(HDEmailCodeActivity.this, hint);
                    setCodeDC(false);
                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String code, String msg) {
                IResponseCallback.super.onFail(code, msg);
                mLoadDialog.dismiss();
                setCodeDC(false);
                // An empty failure message is replaced by the key "-500" before the lookup, so the
                // toast always goes through getResString.
                TToast.shortToast(HDEmailCodeActivity.this, StringUtils.getResString(HDEmailCodeActivity.this, TextUtils.isEmpty(msg) ? "-500" : msg));
            }
        });
    }
    /**
     * 绑定账号
     */
    private void bindThirdAccount() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        // Sends the email, the typed code and the caller's phoneCaptcha together in one request.
        LMS.getInstance().bindEmailAccount(email,captchaCode,phoneCaptcha,new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                mLoadDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // On success it records the bind event with the local user's id, then
                    // broadcasts ACTION_BROADCAST_BIND_EMAIL, which other listeners and this
                    // screen's own receiver react to, before finishing.
                    LMS.getInstance().setDCEvent(4,"Event_AccountBindEmailSuc",LMS.getInstance().getLocalUserInfo().getDorritroId());
                    TToast.shortToast(HDEmailCodeActivity.this, getString(R.string.lms_bind_successful));
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_BIND_EMAIL));
                    finish();
                } else {
                    String hint = StringUtils.getResString(HDEmailCodeActivity.this, code);
                    TToast.shortToast(HDEmailCodeActivity.this, hint);
                }
            }

            @Override
            public void onFail(Exception e) {

            }
            @Override
            public void onFail(String code, String msg) {
                IResponseCallback.super.onFail(code, msg);
                mLoadDialog.dismiss();
                // On this failure path the screen closes and shows the toast, whereas a
                // non-success code in onResponse keeps it open so the user can retry.
                finish();
                TToast.shortToast(HDEmailCodeActivity.this, StringUtils.getResString(HDEmailCodeActivity.this, TextUtils.isEmpty(msg) ? "-500" : msg));
            }
        });
    }

    private void validateCaptcha() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        // The button stays disabled while the request runs so it cannot be sent twice, and it is
        // enabled again on any error path.
        btnNext.setEnabled(false);
        // The email is sent with the fixed arguments 0 and false together with the current code
        // type's value.
        LMS.getInstance().validateCaptcha2(email, 0, captchaCode, captchaCodeType.value(), false, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                mLoadDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // The credentialCode from the reply's "data" object is handed to the next
                    // screen; the input is cleared and the button disabled, so a user who comes
                    // back must enter a new complete code.
                    String credentialCode = jsonObject.getJSONObject("data").getString("credentialCode");
                    gotoSetUpPasswordActivity(credentialCode);
                    inputCodeView.setText("");
                    btnNext.setEnabled(false);
                } else {
                    String hint = StringUtils.getResString(HDEmailCodeActivity.this, code);
                    TToast.shortToast(HDEmailCodeActivity.this, hint);
                    btnNext.setEnabled(true);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                IResponseCallback.super.onFail(code, msg);
                mLoadDialog.dismiss();
                btnNext.setEnabled(true);
                TToast.shortToast(HDEmailCodeActivity.this, StringUtils.getResString(HDEmailCodeActivity.this, TextUtils.isEmpty(msg) ? "-500" : msg));
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    private void quickLogin(String code) {
        // The privacy agreement flag is saved as true before the connectivity check, so it is
        // stored even when the request is not sent.
        SPUtils.getInstance(this).put(Config.KEY_PRIVACY_AGREEMENT, true);
        if (!NetworkUtil.isConnected(HDEmailCodeActivity.this)) {
            TToast.shortToast(HDEmailCodeActivity.this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        btnNext.setEnabled(false);
        // The code, the fixed value 4, the email and true are passed to quickLogin; the lambda
        // receives the login result.
        LMS.getInstance().quickLogin(code, 4, email, true, loginBean -> {
            mLoadDialog.dismiss();
            // Every result, success or not, goes to loginCallback before this screen reacts to it.
            LMS.getInstance().loginCallback(loginBean);
            //登录成功
            if (loginBean.code == LMS.SUCCESS) {
                UMEventUtils.INSTANCE.onEvent(this, "Event_LoginSuc");
                TToast.shortToast(HDEmailCodeActivity.this, R.string.lms_tip_login_successful);
                finishActivity();
            } else if (loginBean.code != 1111) {
                HashMap<String, String> map = new HashMap<>();
                map.put("Email", email);
                UMEventUtils.INSTANCE.onEventObject(this, "Event_LoginFail", map);
                //清除保存的密码
                SPUtils.getInstance(HDEmailCodeActivity.this).put(Config.KEY_REMEMBER_PASSWORD, false);
                String hint = StringUtils.getResString(HDEmailCodeActivity.this, loginBean.code);
                TToast.shortToast(HDEmailCodeActivity.this, TextUtils.isEmpty(hint) ? HDEmailCodeActivity.this.getString(R.string.lms_request_fail) : hint);
            }
            btnNext.setEnabled(true);
        });
    }

    /**
     * Type 11 opens InputPhoneActivity without the email, and every other type opens
     * SetUpPasswordActivity with the email under the "phone" key; both receive the credential
     * under "code" and the current type.
     */
    private void gotoSetUpPasswordActivity(String credentialCode) {
        Intent intent;
        if (type==11){
            intent=new Intent(this,InputPhoneActivity.class);
        }else {
            intent = new Intent(HDEmailCodeActivity.this, SetUpPasswordActivity.class);
            intent.putExtra("phone", email);
        }
        intent.putExtra("code", credentialCode);
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    /**
     * Each run counts down by one second. From 60 the first run shows 59s and schedules the next
     * one, and the run that brings the count from 1 to 0 resets it to 60 and enables the link.
     * That makes 59 visible values and about 59 seconds until a resend is possible.
     */
    private final Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mCountDown--;
            if (mCountDown > 0) {
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                tvCode.setText(getString(R.string.update_rerequest)+"（"+String.format("%1$ds",mCountDown)+"）");
                tvCode.setEnabled(false);
                // While the countdown runs the link is disabled and shown in the hint color; the
                // else branch restores the secondary color that updateColor also applies at start.
                ConfigurationUtilsKt.updateHintTextColor(tvCode);
            } else {
                mCountDown = 60;
                tvCode.setEnabled(true);
                tvCode.setText(getString(R.string.update_rerequest));
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
                ConfigurationUtilsKt.updateTextSecondaryColor(tvCode);
            }
        }
    };

    /**
     * The help dialog is created and filled only on first use and then shown again on later taps.
     */
    private void showHelpDialog(){
        if(helpDialog==null){
            helpDialog=new CodeHelpDialog(this);
            helpDialog.setContent();
        }
        helpDialog.show();
    }

    /**监听一些广播*/
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Config.ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL.equals(action) ||
                    Config.ACTION_BROADCAST_LOGIN.equals(action) ||
                    Config.ACTION_BROADCAST_BIND_EMAIL.equals(action)||
                    Config.ACTION_BROADCAST_EMAIL_BIND_PHONE.equals(action)
            ) {
                finish();
            }
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Config.ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL);//绑定手机号到原账号失败广播
        intentFilter.addAction(Config.ACTION_BROADCAST_LOGIN);
        intentFilter.addAction(Config.ACTION_BROADCAST_BIND_EMAIL);
        intentFilter.addAction(Config.ACTION_BROADCAST_EMAIL_BIND_PHONE);
        // The registration uses the local broadcast manager, so only broadcasts sent through
        // LocalBroadcastManager in this app reach mReceiver; onDestroy removes it again.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        // Removing the runnable stops a pending countdown tick from touching the views after the
        // activity is destroyed.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        super.onDestroy();
    }


    /**
     * Records an analytics event for a code request, keyed on the code type's value rather than on
     * TYPE. Values 1, 4 and 6 map to register, forget-password and phone-login events, failure
     * events also carry the email, and any other value records nothing.
     */
    private void setCodeDC(boolean success) {
        switch (captchaCodeType.value()) {
            case 1://注册
                if (success) {
                    LMS.getInstance().setDCEvent("Event_RegisterCodeSuc");
                } else {
                    LMS.getInstance().setDCEvent(3,"Event_RegisterCodeFail", email);
                }
                break;
            case 4://忘记密码
                if (success) {
                    LMS.getInstance().setDCEvent("Event_ForgetCodeSuc");
                } else {
                    LMS.getInstance().setDCEvent(3,"Event_ForgetCodeFail", email);
                }
                break;
            case 6://电话登录
                if (success) {
                    LMS.getInstance().setDCEvent("Event_TelLoginCodeSuc");
                } else {
                    LMS.getInstance().setDCEvent(3,"Event_TelLoginCodeFail", email);
                }
                break;
        }
    }
}

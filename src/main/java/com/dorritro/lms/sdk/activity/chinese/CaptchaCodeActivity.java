/*
 * Drives the SMS verification-code screen, whose behaviour is chosen by the integer "TYPE" intent
 * extra: login, registration, password flows, binding, phone change or email-to-phone binding.
 * initData maps that extra to a CaptchaCodeType and button label, and either starts a resend
 * countdown or requests a code at once. When the user has typed a full code, the Next button's
 * click switch sends it to the matching LMS call, and each response either finishes the screen or
 * opens a follow-up screen. A local broadcast receiver, registered in initView and unregistered in
 * onDestroy, closes the screen when a related flow reports success. The countdown state is shared
 * between initData, getVerCode and the runnable.
 */
package com.dorritro.lms.sdk.activity.chinese;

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
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.listener.ILoginCallback;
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

/**
 * 注册验证码页面
 */
public class CaptchaCodeActivity extends LmsBaseActivity {
    private ConstraintLayout mRlRoot;
    private InputCodeView inputCodeView;
    private TextView tvWelcome;
    private TextView tvWelcomeHint;
    private TextView tvWelcomeHint2;
    private TextView tvCode;
    private TextView tvHelp;
    private Button btnNext;
    /**
     * captchaCode holds the last complete entry from inputCodeView and stays null until the first
     * full entry; phone is read once from the "phone" extra.
     */
    private String captchaCode, phone;
    //0-登陆，1-注册，2-修改密码
    private int type;
    private LmsLoadDialog mLoadDialog;

    /**
     * Set from type in initData; its value() is sent to sendCaptcha and validateCaptcha2 and
     * chooses the analytics events in setCodeDC.
     */
    private CaptchaCodeType operationType;
    /**
     * Created on the first tap of the help text and reused afterwards.
     */
    private CodeHelpDialog helpDialog;

    @Override
    public int setLayoutResID() {
        // Logs the analytics event each time the layout id is requested, before the layout is
        // returned.
        UMEventUtils.INSTANCE.onEvent(this, "Event_Clicklogin");
        return R.layout.activity_register_code;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("");
        mLoadDialog = new LmsLoadDialog(this);
        inputCodeView = findViewById(R.id.input_code);
        tvWelcome = findViewById(R.id.tv_welcome);
        tvWelcomeHint = findViewById(R.id.tv_welcome_hint);
        tvWelcomeHint2 = findViewById(R.id.tv_welcome_hint2);
        tvCode = findViewById(R.id.tv_code);
        tvHelp = findViewById(R.id.tv_help);
        btnNext = findViewById(R.id.btn_next);
        mRlRoot=findViewById(R.id.rl_root);
        // Colours are applied only after all views are found, because updateColor uses them.
        updateColor();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the views.
        registerBroadcastReceiver();
    }

    public void updateColor() {
        ConfigurationUtilsKt.updateAppBg(mRlRoot, 1);
        ConfigurationUtilsKt.updateTextColor(tvWelcome);
        ConfigurationUtilsKt.updateHintTextColor(tvWelcomeHint);
        ConfigurationUtilsKt.updateTextSecondaryColor(tvCode, tvHelp);
        ConfigurationUtilsKt.updatebtnConfirmBg(btnNext);
    }

    @Override
    public void initData() {
        super.initData();
        // The "phone" extra is required: the masking call below reads it directly.
        phone = getIntent().getStringExtra("phone");
        // mask the middle four digits of the phone number
        String newPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvWelcomeHint.setText(getString(R.string.lms_send_sms_code_tips) + " +86 " + newPhone);
        // A missing extra defaults to 0 (quick login); setListener's click switch handles the same
        // nine values listed here.
        type = getIntent().getIntExtra("TYPE", 0);
        switch (type) {
            case 0:
                operationType = CaptchaCodeType.QUICK_LOGIN;
                btnNext.setText(R.string.lms_app_sign_in);
                break;
            case 1:
                operationType = CaptchaCodeType.REGISTER;
                btnNext.setText(R.string.app_next);
                break;
            case 4:
                operationType = CaptchaCodeType.FORGER_PASSWORD;
                btnNext.setText(R.string.app_next);
                break;
            case 8:
                btnNext.setText(R.string.lms_bind_and_login);
                operationType = CaptchaCodeType.BIND_PHONE;
                break;
            case 10:
                btnNext.setText(R.string.app_next);
                operationType = CaptchaCodeType.DEFAULT;
                break;
            case 7:
                // The phone-change case (7) shows a second hint line: the first line gets the
                // modify-mobile tip and the masked number moves to the second.
                tvWelcomeHint2.setVisibility(View.VISIBLE);
                tvWelcomeHint.setText(getString(R.string.lms_modify_mobile_code_tips));
                tvWelcomeHint2.setText(getString(R.string.lms_send_sms_code_tips) + " +86 " + newPhone);
                setTitle(R.string.lms_modify_mobile);
                operationType = CaptchaCodeType.CHANGE_PHONE;
                break;
            case 2:
                btnNext.setText(R.string.app_next);
                operationType = CaptchaCodeType.CHANGE_PASSWORD;
                break;
            case 11:
                // No button text is set here, so the layout's default label stays.
                operationType = CaptchaCodeType.EMAIL_BIND_PHONE;
                break;
            case 9:
                operationType = CaptchaCodeType.CHANGE_PHONE;
                setTitle(R.string.lms_modify_mobile);
                btnNext.setText(R.string.lms_modify_mobile_confirm);
                break;
        }
        // With send_code true (the default), no request is made here and only the resend countdown
        // starts; with false, a code is requested now and the countdown starts only once that
        // succeeds.
        if (getIntent().getBooleanExtra("send_code", true)) {
            // Removing before posting keeps a single chain of countdown callbacks running.
            mCountdownHandler.removeCallbacks(mCountdownRunnable);
            mCountdownHandler.post(mCountdownRunnable);
        } else getVerCode();


    }

    @Override
    public void setListener() {
        super.setListener();
        tvHelp.setOnClickListener(view -> showHelpDialog());
        // Types 1, 2, 4 and 10 only verify the code and move on; type 7 does the same with the
        // third-party flag set; the other types submit the code directly.
        btnNext.setOnClickListener(v -> {
            switch (type) {
                case 0:
                    quickLogin(captchaCode);
                    break;
                case 1:
                case 2:
                case 4:
                case 10:
                    validateCaptcha(false);
                    break;
                case 8:
                    quickLoginForWx(captchaCode);
                    break;
                case 7:
                    validateCaptcha(true);
                    break;
                case 9:
                    changePhone(captchaCode);
                    break;
                case 11:
                    bindThirdAccount();
                    break;
            }
        });
        tvCode.setOnClickListener(v -> getVerCode());
        inputCodeView.setOnCodeCompleteListener(new InputCodeView.OnCodeCompleteListener() {
            @Override
            public void inputCodeComplete(String code) {
                // The code is kept only once every box is filled, and only then is Next enabled.
                captchaCode = code;
                btnNext.setEnabled(true);
            }

            @Override
            public void inputCodeInput(String code) {
                // Any edit disables Next again, so a partial code cannot be submitted.
                btnNext.setEnabled(false);
            }
        });
        mRlRoot.setOnTouchListener((view, motionEvent) -> {
            // The touch goes to inputClose first, then the activity's own onTouchEvent decides
            // whether it was consumed.
            inputClose(view);
            return onTouchEvent(motionEvent);
        });
    }

    private void showHelpDialog() {
        if (helpDialog == null)
            helpDialog = new CodeHelpDialog(this);
        helpDialog.show();
    }

    private void getVerCode() {
        // When offline, the failure is also logged through setCodeDC so analytics see the missed
        // send.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(CaptchaCodeActivity.this, R.string.lms_setting_http_error);
            setCodeDC(false);
            return;
        }
        mLoadDialog.show();
        // The server's reply body is parsed as JSON and only its "code" field decides success.
        LMS.getInstance().sendCaptcha(phone, operationType.value(), false, new IResponseCallback() {
            @Override
            public void onResponse(String body) {
                mLoadDialog.dismiss();
                int code = JSON.parseObject(body).getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // A fresh countdown starts only when the server accepted the send, and any
                    // running one is cancelled first.
                    mCountdownHandler.removeCallbacks(mCountdownRunnable);
                    mCountdownHandler.post(mCountdownRunnable);
                    TToast.shortToast(CaptchaCodeActivity.this, getString(R.string.lms_send_sms_code_success));
                    setCodeDC(true);
                } else {
                    // The server code is turned into a localized message by StringUtils.
                    String msg = StringUtils.getResString(CaptchaCodeActivity.this, code);
                    TToast.shortToast(CaptchaCodeActivity.this, msg);
                    setCodeDC(false);
                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String body, String code) {
                IResponseCallback.super.onFail(body, code);
                mLoadDialog.dismiss();
                // An empty error code falls back to "-500" before the message lookup.
                TToast.shortToast(CaptchaCodeActivity.this, StringUtils.getResString(CaptchaCodeActivity.this, TextUtils.isEmpty(code) ? "-500" : code));
                setCodeDC(false);

            }
        });
    }

    /**
     * Verifies the entered code and, on success, exchanges it for a credentialCode that the next
     * screen uses instead of the SMS code.
     */
    private void validateCaptcha(boolean isThirdBindPhone) {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(CaptchaCodeActivity.this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        // Disabled until a reply arrives, so the same code is not sent twice; every failure path
        // turns it back on.
        btnNext.setEnabled(false);
        LMS.getInstance().validateCaptcha2(phone, 1, captchaCode, operationType.value(), isThirdBindPhone, new IResponseCallback() {
            @Override
            public void onResponse(String body) {
                mLoadDialog.dismiss();
                JSONObject json = JSON.parseObject(body);
                int code = json.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    JSONObject dataJson = json.getJSONObject("data");
                    // Reads data.credentialCode from the success reply and passes it to the next
                    // screen.
                    String credentialCode = dataJson.getString("credentialCode");
                    // Types 1, 4 and 2 go to password setup, 7 to entering a new phone, and 10 to
                    // email binding.
                    if (type == 1 || type == 4 || type == 2){
                        gotoSetUpPasswordActivity(credentialCode);
                    } else if(type==7){
                        startRegisterActivity(credentialCode);
                    } else if (type==10){
                        startBindEmailActivity(credentialCode);
                    }
                    // Clearing the boxes and disabling Next means that returning to this screen
                    // needs a full new entry, which re-enables the button through the code
                    // listener.
                    inputCodeView.setText("");
                    btnNext.setEnabled(false);
                } else {
                    String msg = StringUtils.getResString(CaptchaCodeActivity.this, code);
                    TToast.shortToast(CaptchaCodeActivity.this, msg);
                    btnNext.setEnabled(true);
                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String body, String code) {
                IResponseCallback.super.onFail(body, code);
                mLoadDialog.dismiss();
                btnNext.setEnabled(true);
                TToast.shortToast(CaptchaCodeActivity.this, StringUtils.getResString(CaptchaCodeActivity.this, TextUtils.isEmpty(code) ? "-500" : code));
            }
        });
    }

    /**
     * Logs the login and checks the network, then submits the code with the phone number and
     * re-enables Next whatever the result.
     */
    private void quickLogin(String code) {
        LMS.getInstance().setDCEvent("Event_ClickTelLogin");
        //用户已同意协议
        SPUtils.getInstance(this).put(Config.KEY_PRIVACY_AGREEMENT, true);
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(CaptchaCodeActivity.this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        btnNext.setEnabled(false);
        LMS.getInstance().quickLogin(code, 3, phone, true, new ILoginCallback() {
            @Override
            public void callback(LoginBean loginBean) {
                mLoadDialog.dismiss();
                if (loginBean.code == LMS.SUCCESS) {
                    LMS.getInstance().setDCEvent("Event_TelLoginSuc");
                    UMEventUtils.INSTANCE.onEvent(CaptchaCodeActivity.this, "Event_LoginSuc");
                    TToast.shortToast(CaptchaCodeActivity.this, R.string.lms_tip_login_successful);
                    finishActivity();
                } else if (loginBean.code != 1111) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Email", phone);
                    UMEventUtils.INSTANCE.onEventObject(CaptchaCodeActivity.this, "Event_LoginFail", map);
                    LMS.getInstance().setDCEvent(1, "Event_TelLoginFail", phone);
                    // A failed login clears the remember-password setting.
                    SPUtils.getInstance(CaptchaCodeActivity.this).put(Config.KEY_REMEMBER_PASSWORD, false);
                    String msg = StringUtils.getResString(CaptchaCodeActivity.this, loginBean.code);
                    if (TextUtils.isEmpty(msg))
                        msg = getString(R.string.lms_request_fail);
                    TToast.shortToast(CaptchaCodeActivity.this, msg);
                }
                // Reached on success too, after finishActivity has been called.
                btnNext.setEnabled(true);
            }
        });
    }

    /**
     * Same flow as quickLogin, but it also sends the "wx_code" extra; success calls finish and the
     * Next button is never disabled here.
     */
    private void quickLoginForWx(String code) {
        //用户已同意协议
        SPUtils.getInstance(this).put(Config.KEY_PRIVACY_AGREEMENT, true);
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(CaptchaCodeActivity.this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        // The "wx_code" extra comes from the caller of this screen; it is passed on unchanged.
        String wxCode = getIntent().getStringExtra("wx_code");
        LMS.getInstance().quickLoginForWx(wxCode, 1, phone, code, true, new ILoginCallback() {
            @Override
            public void callback(LoginBean loginBean) {
                mLoadDialog.dismiss();
                if (loginBean.code == LMS.SUCCESS) {
                    UMEventUtils.INSTANCE.onEvent(CaptchaCodeActivity.this, "Event_LoginSuc");
                    TToast.shortToast(CaptchaCodeActivity.this, R.string.lms_tip_login_successful);
                    finish();
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Email", phone);
                    UMEventUtils.INSTANCE.onEventObject(CaptchaCodeActivity.this, "Event_LoginFail", map);
                    SPUtils.getInstance(CaptchaCodeActivity.this).put(Config.KEY_REMEMBER_PASSWORD, false);
                    String msg = StringUtils.getResString(CaptchaCodeActivity.this, loginBean.code);
                    if (TextUtils.isEmpty(msg))
                        msg = getString(R.string.lms_request_fail);
                    TToast.shortToast(CaptchaCodeActivity.this, msg);
                }
            }
        });
    }

    /**
     * Submits the new phone and its code together with the earlier phone and credential read from
     * the intent.
     */
    private void changePhone(String code) {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(CaptchaCodeActivity.this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        btnNext.setEnabled(false);
        // The phone-change flow (7) calls startRegisterActivity, which puts these same "old_phone"
        // and "old_code" keys on its intent.
        String oldPhone = getIntent().getStringExtra("old_phone");
        String oldCode = getIntent().getStringExtra("old_code");
        LMS.getInstance().changePhone(phone, code, oldPhone, oldCode, new IResponseCallback() {
            @Override
            public void onResponse(String body) {
                mLoadDialog.dismiss();
                JSONObject json = JSON.parseObject(body);
                int code = json.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // A success reply carries a boolean in "data"; only true counts, and false
                    // shows no message.
                    boolean isSuccess = json.getBoolean("data");
                    if (isSuccess) {
                        LMS.getInstance().setDCEvent(4, "Event_AccountBindChangeTelSuc", LMS.getInstance().getLocalUserInfo().getDorritroId());
                        TToast.shortToast(CaptchaCodeActivity.this, getString(R.string.lms_change_phone_success));
                        // The local broadcast reaches this class's own receiver, so this screen
                        // and any live instance of it finish; the second, app-wide broadcast
                        // reaches receivers outside the local manager.
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_CHANGE_PHONE_SUCCESS));
                        sendBroadcast(new Intent(Config.ACTION_BROADCAST_CHANGE_PHONE_SUCCESS));
                    }
                } else {
                    String msg = StringUtils.getResString(CaptchaCodeActivity.this, code);
                    TToast.shortToast(CaptchaCodeActivity.this, msg);
                }
                btnNext.setEnabled(true);
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String body, String code) {
                IResponseCallback.super.onFail(body, code);
                mLoadDialog.dismiss();
                btnNext.setEnabled(true);
                TToast.shortToast(CaptchaCodeActivity.this, StringUtils.getResString(CaptchaCodeActivity.this, TextUtils.isEmpty(code) ? "-500" : code));
            }
        });
    }

    /**
     * Binds the verified phone to an account, using the "code" extra from the caller as the
     * email-side code.
     */
    private void bindThirdAccount() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(CaptchaCodeActivity.this, R.string.lms_setting_http_error);
            return;
        }
        String emailCode = getIntent().getStringExtra("code");
        mLoadDialog.show();
        LMS.getInstance().bindPhoneAccount(phone, captchaCode, emailCode, new IResponseCallback() {
            @Override
            public void onResponse(String body) {
                mLoadDialog.dismiss();
                int code = JSON.parseObject(body).getIntValue("code");
                if (LMS.SUCCESS == code) {
                    TToast.shortToast(CaptchaCodeActivity.this, getString(R.string.lms_bind_successful));
                    // Tells local listeners that the email-to-phone binding is done before this
                    // screen closes.
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_EMAIL_BIND_PHONE));
                    finish();
                } else {
                    String msg = StringUtils.getResString(CaptchaCodeActivity.this, code);
                    TToast.shortToast(CaptchaCodeActivity.this, msg);
                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String body, String code) {
                IResponseCallback.super.onFail(body, code);
                mLoadDialog.dismiss();
                // An error reply both closes the screen and shows the mapped message, unlike the
                // other request methods, which stay on screen.
                finish();
                TToast.shortToast(CaptchaCodeActivity.this, StringUtils.getResString(CaptchaCodeActivity.this, TextUtils.isEmpty(code) ? "-500" : code));
            }
        });
    }

    /**
     * Passes the credential on as "code" along with the current type, so the next screen knows
     * which password flow it is in.
     */
    private void gotoSetUpPasswordActivity(String code) {
        Intent intent = new Intent(this, SetUpPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    /**
     * Starts the second step of a phone change: the next screen opens with type 9 and carries the
     * verified old phone and its credential.
     */
    private void startRegisterActivity(String code) {
        Intent i=new Intent(this, InputPhoneActivity.class);
        i.putExtra("TYPE",9);
        i.putExtra("old_phone",phone);
        i.putExtra("old_code",code);
        startActivity(i);

    }

    /**
     * Opens email binding with type 10 and the verified credential.
     */
    private void startBindEmailActivity(String code) {
        Intent i=new Intent(this, InputEmailActivity.class);
        i.putExtra("code",code);
        i.putExtra("TYPE",10);
        startActivity(i);
    }

    /**
     * Any of these four actions finishes the screen; see mReceiver.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.ACTION_BROADCAST_REGISTER_SUCCESS);
        filter.addAction(Config.ACTION_BROADCAST_CHANGE_PHONE_SUCCESS);
        filter.addAction(Config.ACTION_BROADCAST_BIND_EMAIL);
        filter.addAction(Config.ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * runnable runs there.
     */
    public Handler mCountdownHandler = new Handler();
    /**
     * Seconds left before a resend is allowed; the runnable restores it to 60 after each full
     * countdown.
     */
    public int mCountDown = 60;
    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Decrementing before the check shows 59 on the first tick; after 59 ticks, one second
            // apart, the value reaches 0 and the else branch resets the counter.
            mCountDown--;
            if (mCountDown > 0) {
                // Reposting itself each second keeps the countdown going; removeCallbacks
                // elsewhere stops it.
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                // Produces text such as the rerequest label followed by "（59s）", with full-width
                // brackets around the count.
                tvCode.setText(getString(R.string.update_rerequest) + "（" + String.format("%1$ds", mCountDown) + "）");
                tvCode.setEnabled(false);
                ConfigurationUtilsKt.updateHintTextColor(tvCode);
            } else {
                mCountDown = 60;
                tvCode.setEnabled(true);
                tvCode.setText(R.string.update_rerequest);
                // Clears any pending callback so the finished countdown cannot tick again.
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
                ConfigurationUtilsKt.updateTextSecondaryColor(tvCode);
            }
        }
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Config.ACTION_BROADCAST_REGISTER_SUCCESS.equals(action) ||
                    Config.ACTION_BROADCAST_CHANGE_PHONE_SUCCESS.equals(action) ||
                    Config.ACTION_BROADCAST_BIND_EMAIL.equals(action) ||
                    Config.ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL.equals(action)) {
                // Closes this screen so it is not left on the back stack when another screen
                // reports that its flow has ended.
                finish();
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Unregistering and removing the callbacks here stops the receiver and the countdown from
        // touching this activity's views after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        super.onDestroy();
    }

    /**
     * Logs an analytics event for a code-send result, but only for operation values 1, 4 and 6; on
     * failure the phone number is sent along with the event.
     */
    private void setCodeDC(boolean isSuccess) {
        switch (operationType.value()) {
            case 1:
                if (isSuccess) {
                    LMS.getInstance().setDCEvent("Event_RegisterCodeSuc");
                } else {
                    LMS.getInstance().setDCEvent(3, "Event_RegisterCodeFail", phone);
                }
                break;
            case 4:
                if (isSuccess) {
                    LMS.getInstance().setDCEvent("Event_ForgetCodeSuc");
                } else {
                    LMS.getInstance().setDCEvent(3, "Event_ForgetCodeFail", phone);
                }

                break;
            case 6:
                if (isSuccess) {
                    LMS.getInstance().setDCEvent("Event_TelLoginCodeSuc");
                } else {
                    LMS.getInstance().setDCEvent(3, "Event_TelLoginCodeFail", phone);
                }
                break;
            default:
                break;
        }
    }
}

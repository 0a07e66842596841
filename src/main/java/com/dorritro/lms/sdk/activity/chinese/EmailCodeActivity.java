/*
 * Checks an e-mail verification code and then continues the flow named by the "TYPE" extra: code
 * login, binding the address, changing it, or a step that hands a credential to the next screen.
 * initData maps the type to a CaptchaCodeType and then either starts the 60-second resend
 * countdown for a code already sent or requests a new one. InputCodeView enables the next button
 * once a full code is entered, and its click handler dispatches by type. Server replies are JSON
 * whose "code" field equals LMS.SUCCESS on success; any other value is turned into a message
 * string. A local broadcast receiver closes the screen when a login or binding flow ends
 * elsewhere.
 */
package com.dorritro.lms.sdk.activity.chinese;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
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
import com.dorritro.lms.sdk.listener.ICommonCallback;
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
 * 校验邮箱验证码
 */
public class EmailCodeActivity extends LmsBaseActivity {
    private InputCodeView inputCodeView;
    private TextView tvWelcomeHint, tvCode;
    private Button btnNext;
    /**
     * This is the address codes are sent to. It is shown in the hint and passed on to later
     * screens.
     */
    private String email;
    /**
     * This is the "code" extra, a credential from an earlier check. It is null when none was
     * passed, which for type 12 marks the first of the two steps.
     */
    private String phoneCaptcha;
    /**
     * Flow selector from the "TYPE" extra, defaulting to 10. It decides captchaCodeType, the
     * button text, what the button does and which screen follows a checked code.
     */
    private int type;
    private TextView tvHelp, tvWelcome;
    private CodeHelpDialog helpDialog;
    private LmsLoadDialog mLoadDialog;
    private ConstraintLayout mRlRoot;
    private CaptchaCodeType captchaCodeType;
    /**
     * Holds the last complete input from InputCodeView. It stays null until a full code has been
     * entered.
     */
    private String captchaCode;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_email_code;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("");
        mLoadDialog = new LmsLoadDialog(this);
        tvWelcome = (TextView) findViewById(R.id.tv_welcome);
        tvWelcomeHint = (TextView) findViewById(R.id.tv_welcome_hint);
        inputCodeView = (InputCodeView) findViewById(R.id.input_code);
        tvCode = (TextView) findViewById(R.id.tv_code);
        btnNext = (Button) findViewById(R.id.btn_next);
        tvHelp = (TextView) findViewById(R.id.tv_help);
        mRlRoot = (ConstraintLayout) findViewById(R.id.rl_root);
        updateColor();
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
        type = getIntent().getIntExtra("TYPE", 10);
        email = getIntent().getStringExtra("email");
        phoneCaptcha = getIntent().getStringExtra("code");
        tvWelcomeHint.setText(getString(R.string.lms_has_send_email_code) + " " + email);

        // Type 10 keeps the button text from the layout, while every other listed type sets it
        // here.
        switch (type) {
            case 4:
                captchaCodeType = CaptchaCodeType.FORGER_PASSWORD;
                btnNext.setText(R.string.app_next);
                break;
            case 10:
                captchaCodeType = CaptchaCodeType.BIND_PHONE;
                break;
            case 1:
                captchaCodeType = CaptchaCodeType.REGISTER;
                btnNext.setText(R.string.app_next);
                break;
            case 0:
                captchaCodeType = CaptchaCodeType.QUICK_LOGIN;
                btnNext.setText(R.string.lms_app_sign_in);
                break;
            case 2:
                captchaCodeType = CaptchaCodeType.CHANGE_PASSWORD;
                btnNext.setText(R.string.app_next);
                break;
            case 11:
                captchaCodeType = CaptchaCodeType.EMAIL_BIND_PHONE;
                btnNext.setText(R.string.app_next);
                break;
            case 12:
                // Changing the e-mail: first the current address's code, then (with the "code" extra
                // from that check) the new address's, whose code InputEmailActivity sent.
                captchaCodeType = phoneCaptcha == null ? CaptchaCodeType.CHANGE_EMAIL_OLD : CaptchaCodeType.BIND_PHONE;
                btnNext.setText(R.string.app_next);
                break;
        }
        // The extra defaults to true, meaning the previous screen already sent a code, so only the
        // countdown starts. With false, the code is requested here and the countdown starts only
        // once that request succeeds.
        boolean send = getIntent().getBooleanExtra("send_code", true);
        if (send) {
            // Removing pending ticks before posting keeps just one countdown chain running.
            mCountdownHandler.removeCallbacks(mCountdownRunnable);
            mCountdownHandler.post(mCountdownRunnable);
        } else {
            getVerCode();
        }
    }

    @Override
    public void setListener() {
        super.setListener();

        tvCode.setOnClickListener(view -> getVerCode());

        // Types 1, 2, 4 and 11, plus type 12 without a prior credential, all go to
        // validateCaptcha, which passes a credential on to the next screen.
        btnNext.setOnClickListener(view -> {
            switch (type) {
                case 0:
                    quickLogin(captchaCode);
                    break;
                case 10:
                    bindThirdAccount();
                    break;
                case 12:
                    if (phoneCaptcha != null) {
                        changeEmail();
                    } else {
                        validateCaptcha();
                    }
                    break;
                default:
                    validateCaptcha();
                    break;
            }
        });
        tvHelp.setOnClickListener(view -> showHelpDialog());

        // Any edit disables the button and only a complete code enables it, so the click handlers
        // can rely on captchaCode holding the full code currently shown.
        inputCodeView.setOnCodeCompleteListener(new InputCodeView.OnCodeCompleteListener() {
            @Override
            public void inputCodeComplete(String code) {
                captchaCode = code;
                btnNext.setEnabled(true);
            }

            @Override
            public void inputCodeInput(String input) {
                btnNext.setEnabled(false);
            }
        });

        mRlRoot.setOnTouchListener((v, event) -> {
            inputClose(v);
            return onTouchEvent(event);
        });
    }

    /**
     * 获取验证码
     */
    private void getVerCode() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }

        mLoadDialog.show();
        // Requests a code for captchaCodeType, with the flag argument true only for types 10 and
        // 11. The countdown restarts only after the server reports success, and setCodeDC records
        // the outcome either way.
        LMS.getInstance().sendCaptcha(email, captchaCodeType.value(), type == 10 || type == 11, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                mLoadDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    mCountdownHandler.removeCallbacks(mCountdownRunnable);
                    mCountdownHandler.post(mCountdownRunnable);
                    TToast.shortToast(EmailCodeActivity.this, getString(R.string.lms_send_sms_code_success));
                    setCodeDC(true);
                } else {
                    String message = StringUtils.getResString(EmailCodeActivity.this, code);
                    TToast.shortToast(EmailCodeActivity.this, message);
                    setCodeDC(false);
                }
            }

            @Override
            public void onFail(String code, String errMsg) {
                IResponseCallback.super.onFail(code, errMsg);
                mLoadDialog.dismiss();
                setCodeDC(false);
                // When errMsg is empty, "-500" is looked up instead so the toast still has text.
                // The other onFail handlers below use the same fallback.
                TToast.shortToast(EmailCodeActivity.this, StringUtils.getResString(EmailCodeActivity.this, TextUtils.isEmpty(errMsg)?"-500":errMsg));
            }

            @Override
            public void onFail(Exception e) {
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
        // Sends the address, the entered code and the passed credential, which may be null. On
        // success the binding is logged under the local user's id, and getUserInfo refreshes the
        // profile before the screen closes.
        LMS.getInstance().bindEmailAccount(email, captchaCode, phoneCaptcha, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                mLoadDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    LMS.getInstance().setDCEvent(4, "Event_AccountBindEmailSuc",LMS.getInstance().getLocalUserInfo().getDorritroId());
                    getUserInfo();
                } else {
                    String message = StringUtils.getResString(EmailCodeActivity.this, code);
                    TToast.shortToast(EmailCodeActivity.this, message);
                }
            }

            @Override
            public void onFail(String code, String errMsg) {
                IResponseCallback.super.onFail(code, errMsg);
                mLoadDialog.dismiss();
                // A transport failure closes the screen. A non-success reply leaves it open for
                // another try.
                finish();
                TToast.shortToast(EmailCodeActivity.this, StringUtils.getResString(EmailCodeActivity.this, TextUtils.isEmpty(errMsg)?"-500":errMsg));
            }

            @Override
            public void onFail(Exception e) {
            }

        });
    }

    private void getUserInfo() {
        // Runs after a successful bind or change. The BIND_EMAIL broadcast also reaches this
        // class's own receiver, so every open EmailCodeActivity finishes as well, including the
        // first step of a type 12 change.
        LMS.getInstance().getUserInfo((ICommonCallback) result -> {
            TToast.shortToast(EmailCodeActivity.this, getString(R.string.lms_bind_successful));
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_BIND_EMAIL));
            finish();
        });
    }

    /**
     * 更换邮箱: the new address with its code, the current one with the credential of its checked code
     */
    private void changeEmail() {
        mLoadDialog.show();
        // Sends the new address with its code, plus the current address from the local user info
        // and the credential from the first step.
        LMS.getInstance().changeEmail(email, captchaCode, LMS.getInstance().getLocalUserInfo().getEmail(), phoneCaptcha, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                mLoadDialog.dismiss();
                int code = JSON.parseObject(response).getIntValue("code");
                if (LMS.SUCCESS == code) {
                    getUserInfo();
                } else {
                    TToast.shortToast(EmailCodeActivity.this, StringUtils.getResString(EmailCodeActivity.this, code));
                }
            }

            @Override
            public void onFail(String code, String errMsg) {
                IResponseCallback.super.onFail(code, errMsg);
                mLoadDialog.dismiss();
                TToast.shortToast(EmailCodeActivity.this, StringUtils.getResString(EmailCodeActivity.this, TextUtils.isEmpty(errMsg)?"-500":errMsg));
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * 校验验证码
     */
    private void validateCaptcha() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        // The button stays disabled during the request and is re-enabled only on failure. On
        // success the input is cleared, so coming back to this screen starts with an empty code.
        btnNext.setEnabled(false);
        LMS.getInstance().validateCaptcha2(email, 0, captchaCode, captchaCodeType.value(), false, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                mLoadDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // This credential shows the code was checked, and it becomes the "code" extra
                    // of the next screen.
                    String credentialCode = data.getString("credentialCode");
                    gotoSetUpPasswordActivity(credentialCode);
                    inputCodeView.setText("");
                    btnNext.setEnabled(false);
                } else {
                    String message = StringUtils.getResString(EmailCodeActivity.this, code);
                    TToast.shortToast(EmailCodeActivity.this, message);
                    btnNext.setEnabled(true);
                }
            }

            @Override
            public void onFail(String code, String errMsg) {
                IResponseCallback.super.onFail(code, errMsg);
                mLoadDialog.dismiss();
                btnNext.setEnabled(true);
                TToast.shortToast(EmailCodeActivity.this, StringUtils.getResString(EmailCodeActivity.this, TextUtils.isEmpty(errMsg)?"-500":errMsg));
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    /**
     * 验证码登录
     */
    private void quickLogin(String code) {
        // The privacy flag is stored first, so it is saved even when the connectivity check then
        // stops the login.
        SPUtils.getInstance(this).put(Config.KEY_PRIVACY_AGREEMENT, true);
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        btnNext.setEnabled(false);
        // On success the screen closes through finishActivity. Any other code except 1111 is
        // logged with the address, clears the remember-password flag and shows a message, falling
        // back to a generic one when the lookup gives an empty string. Code 1111 shows nothing,
        // and the button is re-enabled in every case.
        LMS.getInstance().quickLogin(code,4, email, true, b -> {
            mLoadDialog.dismiss();

            if (b.code == LMS.SUCCESS) {
                UMEventUtils.INSTANCE.onEvent(this, "Event_LoginSuc");
                TToast.shortToast(this, R.string.lms_tip_login_successful);
                finishActivity();
            } else if(b.code != 1111) {
                HashMap<String, String> map = new HashMap<>();
                map.put("Email", email);
                UMEventUtils.INSTANCE.onEventObject(this, "Event_LoginFail", map);
                SPUtils.getInstance(this).put(Config.KEY_REMEMBER_PASSWORD, false);
                String error = StringUtils.getResString(EmailCodeActivity.this, b.code);
                TToast.shortToast(this, TextUtils.isEmpty(error) ? getString(R.string.lms_request_fail) : error);
            }
            btnNext.setEnabled(true);

        });
    }

    /**
     * 跳轉到設置密碼界面
     */
    private void gotoSetUpPasswordActivity(String phoneCaptcha) {
        // The parameter shadows the field of the same name and carries the new credential. Type 11
        // continues to InputPhoneActivity and type 12 to InputEmailActivity. Any other type goes
        // to SetUpPasswordActivity with the address under the "phone" key, and every target gets
        // the credential as "code" and the same type.
        Intent intent;
        if (type == 11) {
            intent = new Intent(this, InputPhoneActivity.class);
        } else if (type == 12) {
            intent = new Intent(this, InputEmailActivity.class);
        } else {
            intent = new Intent(this, SetUpPasswordActivity.class);
            intent.putExtra("phone", email);
        }
        intent.putExtra("code", phoneCaptcha);
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    /**
     * 驗證碼幫助彈框
     */
    private void showHelpDialog() {
        // The dialog is built once and reused on later taps.
        if (helpDialog == null) {
            helpDialog = new CodeHelpDialog(this);
            helpDialog.setContent();
        }
        helpDialog.show();
    }

    /**
     * The handler is bound to the thread that creates the activity and drives the resend
     * countdown. mCountDown holds the seconds left.
     */
    public Handler mCountdownHandler = new Handler();
    public int mCountDown = 60;
    private final Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The count is decremented before it is shown, so the first tick displays 59 s, and
            // the label then updates once per second while the resend link stays disabled. When it
            // reaches zero it is reset to 60, the link is re-enabled and no further tick is
            // posted.
            mCountDown--;
            if (mCountDown > 0) {
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                tvCode.setText(getString(R.string.update_rerequest) + "（" + String.format("%1$ds", mCountDown) + "）");
                tvCode.setEnabled(false);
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

    private void registerBroadcastReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Config.ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL);
        mFilter.addAction(Config.ACTION_BROADCAST_LOGIN);
        mFilter.addAction(Config.ACTION_BROADCAST_BIND_EMAIL);
        mFilter.addAction(Config.ACTION_BROADCAST_EMAIL_BIND_PHONE);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, mFilter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Any of these four actions closes the screen, so it does not stay behind once one of
            // these flows ends on another screen.
            if (Config.ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL.equals(action)
                    || Config.ACTION_BROADCAST_LOGIN.equals(action)
                    || Config.ACTION_BROADCAST_BIND_EMAIL.equals(action)
                    || Config.ACTION_BROADCAST_EMAIL_BIND_PHONE.equals(action)) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering the receiver and dropping pending ticks stops either one from touching a
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        super.onDestroy();
    }

    private void setCodeDC(boolean isSucess) {
        // Send outcomes are recorded only for captcha type values 1, 6 and 4, and other values log
        // nothing. Failure events also carry the address.
        switch (captchaCodeType.value()) {
            case 1:
                if (isSucess) {
                    LMS.getInstance().setDCEvent("Event_RegisterCodeSuc");
                } else {
                    LMS.getInstance().setDCEvent(3, "Event_RegisterCodeFail",email);
                }
                break;
            case 6:
                if (isSucess) {
                    LMS.getInstance().setDCEvent("Event_TelLoginCodeSuc");
                } else {
                    LMS.getInstance().setDCEvent(3, "Event_TelLoginCodeFail", email);
                }
                break;
            case 4:
                if (isSucess) {
                    LMS.getInstance().setDCEvent("Event_ForgetCodeSuc");
                } else {
                    LMS.getInstance().setDCEvent(3, "Event_ForgetCodeFail", email);
                }
                break;
        }
    }
}

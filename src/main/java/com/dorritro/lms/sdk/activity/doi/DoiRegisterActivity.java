/*
 * Drives one screen that serves two flows chosen by the TYPE intent extra: type 1 registers a new
 * account and type 4 resets a forgotten password by email code. The base class's setLayoutResID,
 * initView, initData and setListener hooks build the screen. Text watchers on the email, password,
 * confirm and code fields set four boolean flags, and check() enables the submit button only when
 * all four are true. The get-code button sends a captcha and starts a 60-step countdown on a
 * Handler. Submit calls LMS register or forgetPass, and results lead to toasts, dialogs or
 * navigation.
 */
package com.dorritro.lms.sdk.activity.doi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.IRegisterCallback;
import com.dorritro.lms.sdk.listener.SoftKeyBoardListener;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.AgreePrivacyDialog;
import com.dorritro.lms.sdk.weiget.LmsHelpDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

public class DoiRegisterActivity extends LmsBaseActivity implements View.OnClickListener {

    /**
     * Flow selector read from the TYPE extra in initData; initData handles 1 and 4, while every
     * later type == 1 test sends any other value down the password-reset path.
     */
    private int type = 0;
    /**
     * isEmail, isPassword, isConfirmPass and isCode are each written by a text watcher (or
     * initLoginInfo), and check() reads all four together.
     */
    private boolean isEmail = false;
    private boolean isPassword = false;
    private boolean isConfirmPass = false;
    protected boolean isCode = false;
    private LinearLayout rlEditArea;
    private ScrollView mSvView;
    /**
     * Set by the SoftKeyBoardListener callbacks; the focus listeners read it so they only scroll
     * while the keyboard is already up.
     */
    private boolean mKeyboardIsShowing;
    /**
     * Tracked by the focus listeners so keyBoardShow knows which scroll offset to apply when the
     * keyboard appears after focus has moved.
     */
    private boolean mCfPassEditFocus, mCodeEditFocus;
    /**
     * Created once by updateClassicDialog and reused, so its listeners are bound only on first
     * use.
     */
    private VciClassicDialog classicDialog;

    EditText etEmail;
    PasswordEditText etPass;
    PasswordEditText etConfirmPass;
    EditText etCode;
    Button btnLogin;
    TextView tvCode;
    TextView tvErrorEmail;
    TextView tvWelcone;
    TextView tvDesc;
    TextView tvConfirmPas;
    private LmsHelpDialog mHelpDialog;
    private LinearLayout llHint, llDelete, llRoot, llEmail, llCode;

    ConstraintLayout clPolicy;
    TextView tvPolicy;
    private AgreePrivacyDialog agreePrivacyDialog;
    CheckBox cbPolicy;
    private ImageView ivDelete, viewDot1, viewDot2;


    /**
     * Set only in the two initData cases, then passed through value() to sendCaptcha, so the
     * server sends the code for the matching flow.
     */
    private CaptchaCodeType captchaCodeType;

    @Override
    public int setLayoutResID() {
        return R.layout.doi_activity_register;
    }

    @Override
    public void initView() {
        // The help dialog is built on first tap and the same instance is shown on every later tap.
        setRightText(R.string.help_label, v -> {
            if (mHelpDialog == null) {
                mHelpDialog = new LmsHelpDialog(this);
            }
            mHelpDialog.show();
        });
        llRoot = findViewById(R.id.ll_root);
        etEmail = findViewById(R.id.et_email);
        etPass = findViewById(R.id.et_pass);
        etConfirmPass = findViewById(R.id.et_confirm_pass);
        etCode = findViewById(R.id.et_code);
        btnLogin = findViewById(R.id.btn_login);
        llHint = findViewById(R.id.ll_hint);
        llEmail = findViewById(R.id.lt);
        llCode = findViewById(R.id.lt3);
        viewDot2 = findViewById(R.id.iv_error2);
        tvWelcone = findViewById(R.id.tv_welcone);
        tvDesc = findViewById(R.id.tv_desc);
        tvConfirmPas = findViewById(R.id.tv_confirm_pas);
        tvCode = findViewById(R.id.tv_code);
        tvErrorEmail = findViewById(R.id.tv_eroremail);
        tvPolicy = findViewById(R.id.tv_policy);
        rlEditArea = findViewById(R.id.rl_edit_area);
        mSvView = findViewById(R.id.sv);
        cbPolicy = findViewById(R.id.cb_policy);
        llDelete = findViewById(R.id.ll_delete);
        clPolicy = findViewById(R.id.cl_policy);
        ivDelete = findViewById(R.id.iv_delete);
        viewDot1 = findViewById(R.id.iv_error1);
        // Colouring runs after all lookups because updateColor uses the view fields assigned
        // above.
        updatePolicy(tvPolicy);
        updateColor();
    }

    //设置当前主题色
    private void updateColor() {
        // The boolean passed to updateGetCodeConfiguration below is false for the idle state; the
        // countdown runnable passes true while it is counting and false again when it resets.
        ConfigurationUtilsKt.updateAppBg(llRoot, 1);
        ConfigurationUtilsKt.updateTextColor(tvWelcone);
        ConfigurationUtilsKt.updateHintTextColor(tvDesc);
        ConfigurationUtilsKt.updatebtnConfirmBg(btnLogin);
        ConfigurationUtilsKt.updateCheckBoxDrawable(cbPolicy);
        ConfigurationUtilsKt.updateEditTextBg(false, etEmail, etCode);
        ConfigurationUtilsKt.updatePassEditBg(etPass, etConfirmPass);
        ConfigurationUtilsKt.updateLinearBg(llEmail, llCode);
        ConfigurationUtilsKt.updateGetCodeConfiguration(this, tvCode, false);
        ivDelete.setImageResource(ColorUtil.clearDrawable);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Reads TYPE as an int, so an extra missing from the bundle yields 0 and matches neither
        // case below.
        type = extras.getInt("TYPE");
        UMEventUtils.INSTANCE.onEvent(mContext, (type == 1) ? "Event_RegisterPage" : "Event_ForgetPage");
        LMS.getInstance().setDCEvent((type == 1) ? "Event_RegisterPage" : "Event_ForgetPage");
        // An optional email from the caller is prefilled into the email field through
        // initLoginInfo in both flows.
        String email = extras.getString("email");
        // 1: register, 4: forgotten password
        switch (type) {
            case 1:
                captchaCodeType = CaptchaCodeType.REGISTER;
                // Only registration shows the policy checkbox row, and registerAndResetPass checks
                // that box only when type is 1.
                clPolicy.setVisibility(View.VISIBLE);
                tvWelcone.setText(R.string.lms_app_sign_up);
                tvDesc.setText(R.string.lms_account_create_dorritro_tips);
                btnLogin.setText(R.string.lms_app_sign_up);
                initLoginInfo(email);

                break;
            case 4:
                captchaCodeType = CaptchaCodeType.FORGER_PASSWORD;
                clPolicy.setVisibility(View.GONE);
                tvWelcone.setText(R.string.lms_login_forgotten);
                tvDesc.setText(R.string.lms_login_forgotten_tips);
                btnLogin.setText(R.string.lms_app_confirm);
                initLoginInfo(email);
                break;
        }


    }

    @Override
    public void onClick(View v) {
        // One listener serves all three clickable views and branches on the view id.
        if (v.getId() == R.id.tv_code) {
            getVerCode();
        } else if (v.getId() == R.id.btn_login) {
            registerAndResetPass();
        } else if (v.getId() == R.id.ll_delete) {
            etEmail.setText("");
        }
    }


    @Override
    public void setListener() {
        btnLogin.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        // The clear-text button is shown only while the email field has focus.
        etEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                llDelete.setVisibility(View.VISIBLE);
            } else {
                llDelete.setVisibility(View.GONE);
            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = etEmail.getText().toString();
                if (!TextUtils.isEmpty(trim) && trim.contains(" ")) {
                    String emailNoSpace = trim.replaceAll(" ", "");
                    etEmail.setText(emailNoSpace);
                    etEmail.setSelection(emailNoSpace.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field hides the error and clears the flag; a non-empty value toggles
                // the error text by StringUtils.isEmail. check() runs either way so the button
                // follows the new state.
                String s = editable.toString().trim();
                if (!StringUtils.isEmpty(s)) {
                    if (!StringUtils.isEmail(s)) {
                        tvErrorEmail.setVisibility(View.VISIBLE);
                        isEmail = false;
                    } else {
                        tvErrorEmail.setVisibility(View.GONE);
                        isEmail = true;
                    }
                } else {
                    tvErrorEmail.setVisibility(View.GONE);
                    isEmail = false;
                }
                check();
            }
        });

        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both password watchers call the same routine, because editing either field can
                // change whether the pair matches.
                passWordIsCorrect();
            }
        });

        etConfirmPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passWordIsCorrect();
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a trimmed length of exactly 4 counts as a complete code; for example "123"
                // or "12345" leaves isCode false and the button disabled.
                String verCode = s.toString().trim();
                if (verCode.length() != 4) {
                    isCode = false;
                } else {
                    isCode = true;
                }
                check();
            }
        });

        etConfirmPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The offsets 80 and 120 are pixel scroll positions for rlEditArea. A focus gain
                // scrolls only if the keyboard is already showing; otherwise keyBoardShow applies
                // the offset later using these focus flags.
                mCfPassEditFocus = hasFocus;
                if (hasFocus) {
                    if (mKeyboardIsShowing) {
                        rlEditArea.scrollTo(0, 80);
                    }
                } else {
                    rlEditArea.scrollTo(0, 0);
                }
            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCodeEditFocus = hasFocus;
                if (hasFocus) {
                    if (mKeyboardIsShowing) {
                        rlEditArea.scrollTo(0, 120);
                    }
                } else {
                    rlEditArea.scrollTo(0, 0);
                }
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A report with height 0 or less leaves both the scroll and mKeyboardIsShowing
                // unchanged. Confirm-password focus takes priority over code focus when choosing
                // the offset.
                if (height > 0) {
                    if (mCfPassEditFocus) {
                        rlEditArea.scrollTo(0, 80);
                    } else if (mCodeEditFocus) {
                        rlEditArea.scrollTo(0, 120);

                    }
                    mKeyboardIsShowing = true;
                }

            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard always resets the scroll to the top, whichever field has
                // focus.
                mKeyboardIsShowing = false;
                rlEditArea.scrollTo(0, 0);
            }
        });
        mSvView.setOnTouchListener((v, event) -> {
            // Touches on the scroll view are first passed to the base class's inputClose, and the
            // listener's return value decides whether the scroll view still handles the touch
            // itself.
            inputClose(v);
            return onTouchEvent(event);
        });
    }


    /**
     * Returns true and enables submit only when the password pair is valid and matching and the
     * email and 4-character code are both valid; every other combination disables the button.
     */
    private boolean check() {
        if (isPassword && isConfirmPass) {
            if (isEmail && isCode) {
                btnLogin.setEnabled(true);
                return true;
            } else {
                btnLogin.setEnabled(false);
                return false;
            }
        } else {
            btnLogin.setEnabled(false);
            return false;
        }
    }


    private void passWordIsCorrect() {
        // PasswordEditText.getText yields a String here, so it is compared with equals below.
        String pass = etPass.getText();
        String confirmPass = etConfirmPass.getText();

        // Both fields empty resets all password state, hides the rule hint and marks both rule
        // icons as wrong, then returns before the match check runs.
        if (TextUtils.isEmpty(pass) && TextUtils.isEmpty(confirmPass)) {
            isPassword = false;
            isConfirmPass = false;
            btnLogin.setEnabled(false);  //设置登录按钮为暗色
            llHint.setVisibility(View.GONE);
            viewDot1.setImageResource(R.mipmap.login_notice_wrong);
            viewDot2.setImageResource(R.mipmap.login_notice_wrong);
            return;
        }

        if (!TextUtils.isEmpty(pass)) {
            // isMatchBit and isMatchRules are checked separately so that each rule icon, viewDot1
            // and viewDot2, can show pass or wrong on its own while the hint is visible.
            boolean lengthRuleMet = StringUtils.isMatchBit(pass);
            boolean contentRuleMet = StringUtils.isMatchRules(pass);

            if (lengthRuleMet && contentRuleMet) {
                isPassword = true;
                llHint.setVisibility(View.GONE);
            } else {
                isPassword = false;
                btnLogin.setEnabled(false);
                llHint.setVisibility(View.VISIBLE);
                if (!lengthRuleMet) {
                    viewDot1.setImageResource(R.mipmap.login_notice_wrong);
                } else {
                    viewDot1.setImageResource(R.mipmap.login_notice_pass);
                }

                if (!contentRuleMet) {
                    viewDot2.setImageResource(R.mipmap.login_notice_wrong);
                } else {
                    viewDot2.setImageResource(R.mipmap.login_notice_pass);
                }


            }
        } else {
            // Reached when only the confirm field has text; the main password is treated as
            // invalid and the rule hint stays hidden.
            isPassword = false;
            btnLogin.setEnabled(false);
            llHint.setVisibility(View.GONE);
            viewDot1.setImageResource(R.mipmap.login_notice_wrong);
            viewDot2.setImageResource(R.mipmap.login_notice_wrong);
        }

        if (isPassword) // 密码格式正确， 再对比两个密码 是否一致
        {
            // Mismatch text appears only once the confirm field is non-empty and differs. An empty
            // confirm just keeps isConfirmPass false, without an error.
            if (!TextUtils.isEmpty(confirmPass)) {
                if (!pass.equals(confirmPass)) {
                    isConfirmPass = false;
                    btnLogin.setEnabled(false);
                    tvConfirmPas.setVisibility(View.VISIBLE);
                    tvConfirmPas.setText(R.string.http_code106);
                } else {
                    isConfirmPass = true;
                    tvConfirmPas.setVisibility(View.GONE);
                }
            } else {
                isConfirmPass = false;
                btnLogin.setEnabled(false);
                tvConfirmPas.setVisibility(View.GONE);
            }

        } else {
            // Whenever the main password fails its rules, any earlier match result is dropped so a
            // stale isConfirmPass cannot keep the button enabled.
            isConfirmPass = false;
            tvConfirmPas.setVisibility(View.GONE);
        }

        check();
    }


    // 获取验证码
    private void getVerCode() {
        // Checks run in order: network first, then empty email, then email format. Each failure
        // shows a message and returns before any request or event is sent.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }

        String email = etEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            dialog("", R.string.hint_email);
            return;
        } else if (!StringUtils.isEmail(email)) {
            dialog("", R.string.lms_login_email_error_tip);
            return;
        }

        if (type == 1) {
            LMS.getInstance().setDCEvent("Event_Cus_ClickRegisterGetCode");
        } else {
            LMS.getInstance().setDCEvent("Event_Cus_ClickForgetPasswordGetCode");
        }
        // The loading dialog opened here is dismissed in onResponse and in onFail(String, String).
        lmsLoadDialog.show();
        LMS.getInstance().sendCaptcha(email, captchaCodeType.value(), false, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                lmsDialogDismiss();
                JSONObject jsonObject = JSON.parseObject(response);
                // The response body is parsed as JSON and only its integer "code" field decides
                // the branch.
                int code = jsonObject.getIntValue("code");
                if (LMS.SUCCESS == code) { // 发送成功，开始倒计时
                    // Removing any pending tick before posting keeps a single countdown chain
                    // running if a code is requested again.
                    mCountdownHandler.removeCallbacks(mCountdownRunnable);
                    mCountdownHandler.post(mCountdownRunnable);

                    dialog("", R.string.lms_send_email_tip);
                    if (type == 1) {
                        LMS.getInstance().setDCEvent("Event_Cus_RegisterCodeSuc");
                    } else {
                        LMS.getInstance().setDCEvent("Event_Cus_ForgetPasswordCodeSuc");
                    }
                } else if (60406 == code || 60103 == code) {
                    updateClassicDialog();
                    setDcFail(email);
                } else {
                    setDcFail(email);
                    String s = StringUtils.getResString(DoiRegisterActivity.this, code);
                    TToast.shortToast(DoiRegisterActivity.this, s);
                }
            }

            @Override
            public void onFail(String eCode, String eMessage) {
                IResponseCallback.super.onFail(eCode, eMessage);
                setDcFail(email);
                lmsDialogDismiss();
                // An empty error message is replaced by the key "-500" before lookup, so
                // getResString always gets a non-empty key.
                TToast.shortToast(DoiRegisterActivity.this,
                        StringUtils.getResString(DoiRegisterActivity.this, TextUtils.isEmpty(eMessage) ? "-500" : eMessage));
            }

            @Override
            public void onFail(Exception exception) {

            }
        });
    }

    /**
     * Logs the failure event for the current flow and attaches the entered email as its "Email"
     * parameter.
     */
    private void setDcFail(String email) {
        if (type == 1) {
            LMS.getInstance().setDCEvent("Event_Cus_RegisterCodeFail", "Email", email);
        } else {
            LMS.getInstance().setDCEvent("Event_Cus_ForgetPasswordCodeFail", "Email", email);
        }
    }

    /**
     * Constructed with no Looper argument, so it binds to the thread that creates the activity
     * instance, and mCountdownRunnable posts its UI updates there.
     */
    public Handler mCountdownHandler = new Handler();
    public int mCountDown = 60;
    private Runnable mCountdownRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // The counter is decremented before it is shown, so the first label is "59S" and the
            // last is "1S" about 59 seconds later. When it reaches 0 the count is reset to 60 and
            // the button is re-enabled, ready for the next request.
            mCountDown--;
            if (mCountDown > 0) {
                // Each run reposts itself one second later while the count is still positive; that
                // repost is what keeps the countdown running.
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                tvCode.setText(String.format("%1$dS", mCountDown));

                tvCode.setEnabled(false);
                ConfigurationUtilsKt.updateGetCodeConfiguration(DoiRegisterActivity.this, tvCode, true);
            } else {
                mCountDown = 60;
                tvCode.setEnabled(true);
                tvCode.setText(R.string.lms_sign_get_code);
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
                ConfigurationUtilsKt.updateGetCodeConfiguration(DoiRegisterActivity.this, tvCode, false);
            }
        }
    };


    //注册
    private void registerAndResetPass() {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }

        // The remember-password preference is stored as true on every submit that passes the
        // network check, before the policy check or any server response.
        SPUtils.getInstance(mContext).put(
                Config.KEY_REMEMBER_PASSWORD,
                true);

        String email = etEmail.getText().toString();
        // PasswordEditText.getText already gives a String, and the password is not trimmed, unlike
        // the verification code.
        String password = etPass.getText().toString();
        String verCode = etCode.getText().toString().trim();

        if (type == 1) {
            // With the box unchecked, the agree dialog opens instead. Its confirm button ticks the
            // box and calls this method again, so the second pass continues to the request.
            if (!cbPolicy.isChecked()) {
                showAgreeDialog(); //弹出弹框
                return;
            }
            UMEventUtils.INSTANCE.onEvent(mContext, "Event_ClickRegister");
            LMS.getInstance().setDCEvent("Event_ClickRegister");
            lmsLoadDialog.show();
            // register takes email, password, code in that order; forgetPass below takes email,
            // code, password.
            LMS.getInstance().register(email, password, verCode, new IRegisterCallback() {
                @Override
                public void callback(RegisterBean bean) {
                    lmsDialogDismiss();
                    if (bean.code == LMS.SUCCESS) {
                        UMEventUtils.INSTANCE.onEvent(mContext, "Event_RegisterSuc");
                        LMS.getInstance().setDCEvent("Event_RegisterSuc");
                        TToast.shortToast(mContext, R.string.lms_tip_registered_successfully);
                        // On success, other components are told by a local broadcast, then the
                        // password-login screen opens with REGISTERSTATUS set and this activity
                        // finishes.
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_REGISTER_SUCCESS));
                        Intent intent = new Intent(DoiRegisterActivity.this, DoiLoginForPwActivity.class);
                        intent.putExtra("REGISTERSTATUS", true);
                        startActivity(intent);
                        finish();
                    } else {
                        UMEventUtils.INSTANCE.onEvent(mContext, "Event_RegisterFail");
                        LMS.getInstance().setDCEvent("Event_RegisterFail");
                        errorCode(bean.code);
                    }
                }
            });
        } else {
            UMEventUtils.INSTANCE.onEvent(mContext, "Event_ClickForget");
            LMS.getInstance().setDCEvent("Event_ClickForget");
            lmsLoadDialog.show();
            LMS.getInstance().forgetPass(email, verCode, password, new ICommonCallback() {
                @Override
                public void callback(CommonBean bean) {
                    lmsDialogDismiss();
                    if (bean.code == LMS.SUCCESS) {
                        TToast.shortToast(mContext, R.string.lms_tip_password_changed_successfully);
                        // A successful reset only shows a toast and finishes, returning to
                        // whatever screen launched this one.
                        finish();
                    } else {
                        errorCode(bean.code);
                    }
                }
            });
        }
    }

    /**
     * Offered when a result code is one of the cases routed here. Its right button starts a fresh
     * instance of this activity with TYPE 4 and no email extra, and this instance stays open
     * beneath it.
     */
    private void updateClassicDialog() {
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(DoiRegisterActivity.this);
            classicDialog.setMessage(getString(R.string.lms_forgot_hasRegist_tips));
            classicDialog.setLeftListener(R.string.lms_app_cancel, v -> {
                classicDialog.dismiss();
            });

            classicDialog.setRightListener(R.string.lms_login_forgotten, v -> {
                Intent intent = new Intent(DoiRegisterActivity.this, DoiRegisterActivity.class);
                intent.putExtra("TYPE", 4);
                startActivity(intent);
                classicDialog.dismiss();
            });
        }

        classicDialog.show();
    }

    private void errorCode(int code) {
        // Code 60103 reuses the same dialog as the captcha path; any other code is looked up as
        // text, and an empty result falls back to the generic request-failure string.
        if (code == 60103) {
            updateClassicDialog();
        } else {
            String s = StringUtils.getResString(mContext, code);
            dialog("", TextUtils.isEmpty(s) ? getString(R.string.lms_request_fail) : s);
        }
    }

    private void dialog(String title, int msgId) {
        dialog(title, getString(msgId));
    }

    /**
     * A new dialog is built on each call; a non-empty title selects the two-argument setMessage,
     * otherwise only the message is set.
     */
    private void dialog(String title, String msg) {
        VciClassicDialog alertDialog = new VciClassicDialog(mContext);
        if (!TextUtils.isEmpty(title)) {
            alertDialog.setMessage(title, msg);
        } else {
            alertDialog.setMessage(msg);
        }
        alertDialog.setRightListener(R.string.lms_app_confirm, null);
        alertDialog.show();
    }


    private void initLoginInfo(String email) {


        // An empty or null email leaves the field and flags untouched. A prefilled invalid email
        // shows the error text and leaves isEmail at its previous value, while a valid one sets
        // isEmail directly instead of relying on the watcher.
        if (!TextUtils.isEmpty(email)) {
            etEmail.setText(email);
            etEmail.setSelection(email.length());
            if (!StringUtils.isEmail(email)) {
                tvErrorEmail.setVisibility(View.VISIBLE);
            } else {
                isEmail = true;
            }
        }
    }

    private void showAgreeDialog() {
        // Built once and reused; the agree action is bound at creation, and it calls back into
        // registerAndResetPass.
        if (agreePrivacyDialog == null) {
            agreePrivacyDialog = new AgreePrivacyDialog(DoiRegisterActivity.this);
            agreePrivacyDialog.setAgreeMessage(this::ClickStatement);
            agreePrivacyDialog.setRightListener(getString(R.string.agree_and_continue), v -> {
                cbPolicy.setChecked(true);
                agreePrivacyDialog.dismiss();
                registerAndResetPass();
            });
        }
        agreePrivacyDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick stops the countdown from reposting itself and touching tvCode
        // after the activity is destroyed.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        super.onDestroy();
    }
}

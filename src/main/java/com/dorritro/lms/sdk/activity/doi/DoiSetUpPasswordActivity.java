/*
 * Lets a user whose email arrives in the launching intent request an emailed verification code,
 * choose a new password, and then be logged in with it. Text watchers on the password,
 * confirmation and code fields set three flags, and check() enables the confirm button only when
 * all three are true. A tap on the code button calls getVerCode, which on success starts a
 * 60-second countdown runnable on mCountdownHandler; onDestroy removes that runnable. A tap on
 * confirm calls updatePassword, whose success callback chains into login, and login closes the
 * loading dialog and either finishes or sends the user to the password login screen.
 */
package com.dorritro.lms.sdk.activity.doi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.LmsHelpDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

import java.util.HashMap;

/**
 * 设置密码
 */
public class DoiSetUpPasswordActivity extends LmsBaseActivity implements View.OnClickListener {
    PasswordEditText etPass;
    PasswordEditText etConfirmPass;
    EditText etCode;
    TextView tvCode;
    Button btnLogin;
    TextView tvConfirmPas;
    EditText etEmail;
    private ScrollView mSvView;
    private LinearLayout llHint, llCode, llRoot;
    private LmsHelpDialog mHelpDialog;
    //是否满足密码要求提示
    private boolean isPassword = false;
    //密码确认
    private boolean isConfirmPass = false;
    /**
     * Becomes true only when the trimmed code text has exactly 4 characters; only the length is
     * checked, not which characters they are.
     */
    protected boolean isCode = false;
    ImageView viewDot1, viewDot2;
    TextView tvWelcome, tvDesc;
    private String email;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * activity; the countdown runnable both runs on it and reschedules itself on it.
     */
    public Handler mCountdownHandler = new Handler();
    /**
     * Seconds left on the code button; the runnable decrements before displaying, so the first
     * label shown is 59, and it resets to 60 when the countdown ends.
     */
    public int mCountDown = 60;

    @Override
    public int setLayoutResID() {
        return R.layout.doi_activity_set_password;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.person_change_password));
        // The help dialog is created on the first tap and reused for later taps.
        setRightText(R.string.help_label, view -> {
            if (mHelpDialog == null) {
                mHelpDialog = new LmsHelpDialog(DoiSetUpPasswordActivity.this);
            }
            mHelpDialog.show();
        });
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        etPass = (PasswordEditText) findViewById(R.id.et_pass);
        etConfirmPass = (PasswordEditText) findViewById(R.id.et_confirm_pass);
        etCode = (EditText) findViewById(R.id.et_code);
        btnLogin = (Button) findViewById(R.id.btn_login);
        llHint = (LinearLayout) findViewById(R.id.ll_hint);
        llCode = (LinearLayout) findViewById(R.id.lt3);
        etEmail = (EditText) findViewById(R.id.et_email);
        tvConfirmPas = (TextView) findViewById(R.id.tv_confirm_pas);
        tvCode = (TextView) findViewById(R.id.tv_code);
        mSvView = (ScrollView) findViewById(R.id.sv);
        viewDot1 = (ImageView) findViewById(R.id.iv_error1);
        viewDot2 = (ImageView) findViewById(R.id.iv_error2);
        tvWelcome = (TextView) findViewById(R.id.tv_welcome);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        // Must run after every findViewById above, because updateColor styles these fields and
        // would get nulls otherwise.
        updateColor();
    }

    private void updateColor() {
        ConfigurationUtilsKt.updateAppBg(llRoot, 1);
        ConfigurationUtilsKt.updatebtnConfirmBg(btnLogin);
        ConfigurationUtilsKt.updateEditTextBg(false, etCode);
        ConfigurationUtilsKt.updateEditTextBg(true, etEmail);
        ConfigurationUtilsKt.updatePassEditBg(etPass, etConfirmPass);
        ConfigurationUtilsKt.updateLinearBg(llCode);
        // false draws the code button in its normal style; the countdown runnable passes true
        // while counting and false again when it resets.
        ConfigurationUtilsKt.updateGetCodeConfiguration(this, tvCode, false);
        ConfigurationUtilsKt.updateTextColor(tvWelcome);
        ConfigurationUtilsKt.updateHintTextColor(tvDesc);
    }

    @Override
    public void initData() {
        // Expects the launching intent to carry an "email" extra; with no extras at all the bundle
        // is null and getString throws.
        Bundle bundle = getIntent().getExtras();
        email = bundle.getString("email");
        etEmail.setText(email);
        // The field is display-only; requests use the email field stored above, not whatever text
        // the EditText holds.
        etEmail.setFocusable(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_code) {
            getVerCode();
        } else if (v.getId() == R.id.btn_login) {
            updatePassword();
        }
    }

    @Override
    public void setListener() {
        btnLogin.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        // Both password watchers call the same method because the confirmation result depends on
        // both fields, so editing the first password can undo a match that already held.
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //验证密码规则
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
                //密码是否一致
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
                // Example: " 1234 " trims to four characters and sets isCode true, while "123"
                // sets it false; check() then updates the button.
                String userName = s.toString().trim();
                if (userName.length() != 4) {
                    isCode = false;
                } else {
                    isCode = true;
                }
                check();
            }
        });
        // Touching the scroll area closes input through inputClose, then passes the event to the
        // activity's onTouchEvent, whose result decides whether the touch is consumed.
        mSvView.setOnTouchListener((v, event) -> {
            inputClose(v);
            return onTouchEvent(event);
        });
    }

    /**
     * 确认按钮是否可以点击
     *
     * @return isCode ：验证码为4位；isPassword:密码满足一定的规则；isConfirmPass 密码和确认密码一致
     */
    private boolean check() {
        // Sets the button state as well as returning it, so each watcher only has to update its
        // own flag and call this.
        if (isPassword
                && isConfirmPass
                && isCode
        ) {
            btnLogin.setEnabled(true);
            return true;
        } else {
            btnLogin.setEnabled(false);
            return false;
        }
    }

    /**
     * 验证密码是否符合规则
     */
    private void passWordIsCorrect() {
        String pass = etPass.getText();
        String confirmPas = etConfirmPass.getText();
        // With both fields empty, every flag, hint and dot goes back to its initial wrong state
        // and nothing further is evaluated.
        if (TextUtils.isEmpty(pass) && TextUtils.isEmpty(confirmPas)) {
            isPassword = false;
            isConfirmPass = false;
            btnLogin.setEnabled(false);
            llHint.setVisibility(View.GONE);
            viewDot1.setImageResource(R.mipmap.login_notice_wrong);
            viewDot2.setImageResource(R.mipmap.login_notice_wrong);
            return;
        }
        if (!TextUtils.isEmpty(pass)) {
            // The two rules are checked separately so each dot reports its own rule; a password
            // that passes the length rule but fails the content rule shows dot1 as pass and dot2
            // as wrong.
            boolean lengthRuleMet = StringUtils.isMatchBit(pass);
            boolean contentRuleMet = StringUtils.isMatchRules(pass);
            if (lengthRuleMet && contentRuleMet) {
                isPassword = true;
                // The rule hint panel is visible only while the password is non-empty and fails at
                // least one rule.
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
            isPassword = false;
            btnLogin.setEnabled(false);
            llHint.setVisibility(View.GONE);
            viewDot1.setImageResource(R.mipmap.login_notice_wrong);
            viewDot2.setImageResource(R.mipmap.login_notice_wrong);
        }

        // The confirmation is compared only after the password itself meets the rules; for
        // example, with pass "abc" failing the rules and confirm "abd", no mismatch text appears
        // and isConfirmPass stays false.
        if (isPassword) {
            if (!TextUtils.isEmpty(confirmPas)) {
                if (!pass.equals(confirmPas)) {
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
            isConfirmPass = false;
            tvConfirmPas.setVisibility(View.GONE);
        }
        // Recomputes the button from all three flags, so it is enabled here only when the code
        // flag is also true.
        check();
    }

    /**
     * 修改密码
     */
    private void updatePassword() {
        // The network check comes before the loading dialog is shown, so an early return leaves no
        // dialog to dismiss.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        String code = etCode.getText().toString().trim();
        String pwd = etPass.getText();
        String newPwd = etConfirmPass.getText();
        // On success this dialog stays open until login dismisses it; on failure the callback
        // dismisses it below.
        this.lmsLoadDialog.show();
        LMS.getInstance().updatePassword(email, code, pwd, newPwd, 2, (RegisterBean bean) -> {
            // The result goes to registerCallback before the success check, so that call sees
            // failures as well as successes.
            LMS.getInstance().registerCallback(bean);
            if (bean.code == LMS.SUCCESS) {
                TToast.shortToast(DoiSetUpPasswordActivity.this, R.string.lms_tip_password_changed_successfully);
                login(email, pwd);
            } else {
                lmsDialogDismiss();
                String msg = StringUtils.getResString(this, bean.code);
                // The error code is mapped to a string resource; if the lookup gives an empty
                // string, the generic request-failure text is shown instead.
                TToast.shortToast(this, TextUtils.isEmpty(msg) ? getString(R.string.lms_request_fail) : msg);
            }
        });
    }

    /**
     * 登录
     */
    private void login(String email, String pwd) {
        // Every path out of login dismisses the loading dialog left open by updatePassword's
        // success branch, including this offline return.
        if (!NetworkUtil.isConnected(this)) {
            lmsDialogDismiss();
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }

        LMS.getInstance().loginNew(email, pwd, true,
                (LoginBean bean) -> {
                    lmsDialogDismiss();
                    int code = bean.code;
                    if (code == LMS.SUCCESS) {
                        UMEventUtils.INSTANCE.onEvent(this, "Event_LoginSuc");
                        // Saves the email under "APP_ACCOUNT" after a successful login.
                        SPUtils.getInstance(this).put("APP_ACCOUNT", email);
                        // The success toast is posted with a 500 ms delay, while finish() runs at
                        // once, so the toast appears after this screen has started closing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TToast.shortToast(DoiSetUpPasswordActivity.this, R.string.lms_tip_login_successful);
                            }
                        }, 500);
                        finish();
                        finishActivity();
                    } else {
                        // On login failure the code records a failure event carrying the email,
                        // opens DoiLoginForPwActivity, sends the bind-phone login-fail local
                        // broadcast, and finishes this screen.
                        HashMap<String, String> defaultEvent = new HashMap<>();
                        defaultEvent.put("Email", email);
                        UMEventUtils.INSTANCE.onEventObject(this, "Event_LoginFail", defaultEvent);
                        startActivity(new Intent(this, DoiLoginForPwActivity.class));
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL));
                        finish();
                    }
                },
                null);
    }

    /**
     * 获取邮箱验证码
     */
    private void getVerCode() {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        lmsLoadDialog.show();
        LMS.getInstance().sendCaptcha(email, 2, true,
                new IResponseCallback() {
                    @Override
                    public void onResponse(String resultJsonString) {
                        lmsDialogDismiss();
                        JSONObject obj = JSON.parseObject(resultJsonString);
                        int code = obj.getIntValue("code");
                        if (LMS.SUCCESS == code) {
                            // Removing before posting keeps a single countdown chain; a second
                            // successful request would otherwise run two chains that each
                            // decrement once per second.
                            mCountdownHandler.removeCallbacks(mCountdownRunnable);
                            mCountdownHandler.post(mCountdownRunnable);
                            // An empty title makes dialog() use its message-only form.
                            dialog("", R.string.lms_send_email_tip);
                        } else {
                            String msg = StringUtils.getResString(DoiSetUpPasswordActivity.this, code);
                            TToast.shortToast(DoiSetUpPasswordActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFail(String errCode, String msg) {
                        IResponseCallback.super.onFail(errCode, msg);
                        lmsDialogDismiss();
                        // An empty failure message is replaced with "-500" before the resource
                        // lookup.
                        msg = TextUtils.isEmpty(msg) ? "-500" : msg;
                        String lmsMsg = StringUtils.getResString(DoiSetUpPasswordActivity.this, msg);
                        TToast.shortToast(DoiSetUpPasswordActivity.this, lmsMsg);
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Removes any pending countdown step so the runnable does not touch tvCode after the
        // activity is destroyed.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        super.onDestroy();
    }

    /**
     * Resolves the string resource and passes it to the String overload.
     */
    private void dialog(String title, int msg) {
        dialog(title, getString(msg));
    }

    private void dialog(String title, String message) {
        VciClassicDialog dialog = new VciClassicDialog(mContext);
        // The title form is used only when a non-empty title is given.
        if (!TextUtils.isEmpty(title)) {
            dialog.setMessage(title, message);
        } else {
            dialog.setMessage(message);
        }
        // The confirm button gets a null listener, so it only closes the dialog.
        dialog.setRightListener(R.string.lms_app_confirm, null);
        dialog.show();
    }

    /**
     * Each run decrements, then reschedules itself one second later while the count is above zero;
     * the run that takes the count from 1 to 0 resets it to 60 and re-enables the button, so the
     * button stays disabled for about 59 seconds.
     */
    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            --mCountDown;
            if (mCountDown > 0) {
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000L);
                // The label is the count followed by "S", for example "59S".
                tvCode.setText(String.format("%1$dS", mCountDown));
                tvCode.setEnabled(false);
                ConfigurationUtilsKt.updateGetCodeConfiguration(DoiSetUpPasswordActivity.this, tvCode, true);
            } else {
                mCountDown = 60;
                tvCode.setEnabled(true);
                tvCode.setText(R.string.lms_sign_get_code);
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
                ConfigurationUtilsKt.updateGetCodeConfiguration(DoiSetUpPasswordActivity.this, tvCode, false);
            }
        }
    };
}

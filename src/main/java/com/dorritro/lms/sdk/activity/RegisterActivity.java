/*
 * Runs one screen for both account sign-up and password reset, chosen by the "TYPE" intent extra:
 * 1 sets up sign-up and 4 sets up reset. Text watchers on the email, password, confirmation and
 * code fields set four validity flags, and check() enables the submit button only while all four
 * are true. Tapping the code view validates the email and asks the LMS singleton to send a
 * captcha; on success a Handler-driven runnable counts down on that view and keeps it disabled.
 * Submitting calls register or forgetPass depending on type, and sign-up first requires the policy
 * checkbox. Focus and soft-keyboard callbacks share flags that scroll the edit area by fixed
 * offsets while the keyboard is up.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Intent;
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
import com.dorritro.lms.sdk.listener.SoftKeyBoardListener;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.InputFilterUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.AgreePrivacyDialog;
import com.dorritro.lms.sdk.weiget.LmsHelpDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

/**
 * Acts as the click listener for three views (code view, submit button, delete area), which
 * setListener registers and onClick dispatches by view id.
 */
public class RegisterActivity extends LmsBaseActivity implements View.OnClickListener {
    Button btnLogin;
    EditText etEmail, etCode;
    PasswordEditText etPass, etConfirmPass;
    private ImageView ivDelete;
    ImageView viewDot1, viewDot2;
    TextView tvErrorEmail, tvWelcone, tvDesc, tvCode, tvConfirmPas, tvPolicy;
    ConstraintLayout clPolicy;
    private ConstraintLayout llRoot;
    private LinearLayout rlEditArea, llDelete, llCode, llEmail, llHint;
    private ScrollView mSvView;
    CheckBox cbPolicy;
    /**
     * Stays 0 until initData reads the intent. getVerCode, setDcFail and registerAndResetPass test
     * only type == 1, so any other value takes their reset branches.
     */
    private int type = 0;
    /**
     * Set by the soft-keyboard listener and read by the focus listeners. A field that gains focus
     * while the keyboard is already up can then scroll at once.
     */
    private boolean mKeyboardIsShowing;
    /**
     * Set by the code field's focus listener so keyBoardShow knows which offset to scroll to.
     */
    private boolean mCodeEditFocus;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        // The help dialog is built on the first tap and reused on later taps.
        setRightText(R.string.help_label, v -> {
            if (mHelpDialog == null){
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
        tvWelcone = findViewById(R.id.tv_welcone);
        tvDesc = findViewById(R.id.tv_desc);
        tvConfirmPas = findViewById(R.id.tv_confirm_pas);
        tvCode = findViewById(R.id.tv_code);
        tvErrorEmail = findViewById(R.id.tv_eroremail);
        tvPolicy = findViewById(R.id.tv_policy);
        rlEditArea = findViewById(R.id.rl_edit_area);
        mSvView = (ScrollView) findViewById(R.id.sv);
        cbPolicy = findViewById(R.id.cb_policy);
        llDelete = findViewById(R.id.ll_delete);
        clPolicy = findViewById(R.id.cl_policy);
        ivDelete = findViewById(R.id.iv_delete);
        viewDot1 = findViewById(R.id.iv_error1);
        viewDot2 = findViewById(R.id.iv_error2);
        etEmail.setFilters(InputFilterUtil.getNoSpaceFilter(120));
        updatePolicy((TextView) findViewById(R.id.tv_policy));
        updateColor();
    }

    /**
     * Applies the configured colours and backgrounds. It starts the code view in its idle style
     * (false); the countdown runnable switches it to true while counting and back to false when
     * done.
     */
    private void updateColor() {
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

    /**
     * Each flag records whether one field currently passes its check. check() combines these three
     * with isCode to decide whether the submit button is enabled.
     */
    private boolean isEmail = false, isPassword = false, isConfirmPass = false;
    protected boolean isCode = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * countdown runnable posts back onto that thread.
     */
    public Handler mCountdownHandler = new Handler();
    /**
     * Seconds left in the resend countdown. The runnable decrements before displaying, so the
     * first visible value is 59, and it resets the value to 60 when it reaches 0.
     */
    public int mCountDown = 60;
    private LmsHelpDialog mHelpDialog;
    private CaptchaCodeType captchaCodeType;
    private VciClassicDialog classicDialog = null;
    private AgreePrivacyDialog agreePrivacyDialog;

    @Override
    public void initData() {
        // A missing extra defaults to 1, so the sign-up flow is used.
        type = getIntent().getIntExtra("TYPE", 1);
        UMEventUtils.INSTANCE.onEvent(mContext, type == 1 ? "Event_RegisterPage" : "Event_ForgetPage");
        LMS.getInstance().setDCEvent(type == 1 ? "Event_RegisterPage" : "Event_ForgetPage");
        String email = getIntent().getStringExtra("email");
        // Only 1 and 4 are handled. Any other value leaves captchaCodeType unset and leaves the
        // title, description and button text unchanged.
        switch (type) {
            case 1:
                captchaCodeType = CaptchaCodeType.REGISTER;
                clPolicy.setVisibility(View.VISIBLE);
                tvWelcone.setText(R.string.lms_app_sign_up);
                // An app type of 1 gets the neutral tip; any other app type gets the regular tip
                // joined by ", " to a second string.
                if (LMS.getInstance().getAppType() == 1) {
                    tvDesc.setText(R.string.lms_account_create_dorritro_tips_neutral);
                } else {
                    tvDesc.setText(getString(R.string.lms_account_create_dorritro_tips) + ", " + getString(R.string.lms_selectAccount_bottom_spec));
                }
                btnLogin.setText(R.string.lms_app_sign_up);
                // Prefills the email passed in by the caller, if there is one.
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
        // The clear-email area is visible only while the email field has focus.
        etEmail.setOnFocusChangeListener((v, hasFocus) -> {
            llDelete.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty email hides the error text but still counts as invalid. A non-empty one
                // shows the error until StringUtils.isEmail accepts it.
                String email = etEmail.getText().toString();
                if (!StringUtils.isEmpty(email)) {
                    if (!StringUtils.isEmail(email)) {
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
        // Both password fields run the same full re-check, because a change to either one can
        // change whether they match.
        etPass.addTextChangedListener(new TextWatcher() {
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
                // The code counts as valid only when its trimmed length is exactly 4. For example,
                // " 1234 " passes and "123" or "12345" fails.
                if (s.toString().trim().length() != 4)
                    isCode = false;
                else isCode = true;
                check();
            }
        });
        // On gaining focus, the confirmation field scrolls the edit area to 80 only if the
        // keyboard is already showing; otherwise keyBoardShow does it once the keyboard appears.
        // Losing focus always scrolls back to 0.
        etConfirmPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
        // Same pattern as the confirmation field but with a larger offset of 120. It also records
        // focus in mCodeEditFocus.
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
        // When the keyboard appears with a positive height, the edit area scrolls according to
        // which field has focus. The confirmation field is checked first, and with neither focused
        // the area stays put.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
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
                // Hiding the keyboard clears the flag and always restores the scroll, whichever
                // field has focus.
                mKeyboardIsShowing = false;
                rlEditArea.scrollTo(0, 0);
            }
        });

        // Any touch on the scroll view calls the base class's inputClose before the event is
        // passed on to the activity's own onTouchEvent.
        mSvView.setOnTouchListener((v, event) -> {
            RegisterActivity.this.inputClose(v);
            return onTouchEvent(event);
        });
    }

    /**
     * Written by the confirmation field's focus listener and read in keyBoardShow to pick the 80
     * offset.
     */
    private boolean mCfPassEditFocus;

    /**
     * Disables the button as well as enabling it, so any flag turning false greys the button out
     * again right away.
     */
    private boolean check() {
        if (isPassword && isConfirmPass && isEmail && isCode) {
            btnLogin.setEnabled(true);
            return true;
        } else {
            btnLogin.setEnabled(false);
            return false;
        }
    }

    /**
     * Re-checks both password fields in three stages and sets isPassword, isConfirmPass, the two
     * rule dots, the hint row and the mismatch text. For example, a valid password with an empty
     * confirmation leaves isPassword true, isConfirmPass false, and no mismatch text.
     */
    private void passWordIsCorrect() {
        String strPassword = etPass.getText();
        String strConfirm = etConfirmPass.getText();
        // Both fields empty
        if (TextUtils.isEmpty(strPassword) && TextUtils.isEmpty(strConfirm)) {
            isPassword = false;
            isConfirmPass = false;
            btnLogin.setEnabled(false);
            llHint.setVisibility(View.GONE);
            viewDot1.setImageResource(R.mipmap.login_notice_wrong);
            viewDot2.setImageResource(R.mipmap.login_notice_wrong);
            return;
        }
        // Check the password against the length and character rules
        if (!TextUtils.isEmpty(strPassword)) {
            boolean isBit = StringUtils.isMatchBit(strPassword);
            boolean isRules = StringUtils.isMatchRules(strPassword);
            if (isBit && isRules) {
                isPassword = true;
                llHint.setVisibility(View.GONE);
            } else {
                // The hint row is shown only while a non-empty password fails a rule. Each dot
                // shows the wrong image when its own check fails and the pass image otherwise.
                isPassword = false;
                btnLogin.setEnabled(false);
                llHint.setVisibility(View.VISIBLE);
                if (!isBit) {
                    viewDot1.setImageResource(R.mipmap.login_notice_wrong);
                } else {
                    viewDot1.setImageResource(R.mipmap.login_notice_pass);
                }
                if (!isRules) {
                    viewDot2.setImageResource(R.mipmap.login_notice_wrong);
                } else {
                    viewDot2.setImageResource(R.mipmap.login_notice_pass);
                }
            }
        } else {
            // Clearing the password also invalidates the confirmation and hides its mismatch text,
            // even if the confirmation still holds text.
            isPassword = false;
            btnLogin.setEnabled(false);
            llHint.setVisibility(View.GONE);
            viewDot1.setImageResource(R.mipmap.login_notice_wrong);
            viewDot2.setImageResource(R.mipmap.login_notice_wrong);
            isConfirmPass = false;
            tvConfirmPas.setVisibility(View.GONE);
        }
        // Check that the confirmation matches
        if (isPassword) {
            if (!TextUtils.isEmpty(strConfirm)) {
                // A mismatch is reported only once the password itself is valid and the
                // confirmation is non-empty. Typing into the confirmation before the password is
                // valid shows nothing.
                if (!strPassword.equals(strConfirm)) {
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
        // Recomputes the button state from all four flags after they have been updated.
        check();
    }


    private void getVerCode() {
        // Without a connection, only a toast is shown and no request is made.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext,
                    R.string.lms_setting_http_error);
            return;
        }
        String email = etEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            dialog("", R.string.hint_email);
            return;
        }
        if (!StringUtils.isEmail(email)) {
            dialog("", R.string.lms_login_email_error_tip);
            return;
        }
        // A click event is recorded only after the email passes both checks.
        if (type == 1) {
            LMS.getInstance().setDCEvent("Event_Cus_ClickRegisterGetCode");
        } else {
            LMS.getInstance().setDCEvent("Event_Cus_ClickForgetPasswordGetCode");
        }
        // The loading dialog is dismissed in onResponse and in onFail(String, String).
        lmsLoadDialog.show();
        LMS.getInstance().sendCaptcha(email, captchaCodeType.value(), false, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                lmsDialogDismiss();
                // The response body is parsed as JSON, and its integer "code" field decides the
                // outcome.
                JSONObject jsonObject = JSON.parseObject(response);
                int code = jsonObject.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // Removing pending callbacks before posting keeps a repeated success from
                    // running two countdowns at once, which would tick twice per second.
                    mCountdownHandler.removeCallbacks(mCountdownRunnable);
                    mCountdownHandler.post(mCountdownRunnable);
                    dialog("", R.string.lms_send_email_tip);
                    if (type == 1) {
                        LMS.getInstance().setDCEvent("Event_Cus_RegisterCodeSuc");
                    } else {
                        LMS.getInstance().setDCEvent("Event_Cus_ForgetPasswordCodeSuc");
                    }
                } else if (60406 == code || code == 60103) {
                    updateClassicDialog();
                    setDcFail(email);
                } else {
                    setDcFail(email);
                    String resString = StringUtils.getResString(RegisterActivity.this,
                            code);
                    TToast.shortToast(RegisterActivity.this, resString);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                IResponseCallback.super.onFail(code, msg);
                setDcFail(email);
                lmsDialogDismiss();
                // An empty message falls back to "-500" as the key for looking up the displayed
                // text.
                String resString = StringUtils.getResString(RegisterActivity.this, TextUtils.isEmpty(msg) ? "-500" : msg);
                TToast.shortToast(RegisterActivity.this, resString);
            }

            @Override
            public void onFail(Exception e) {
            }
        });

    }

    /**
     * Records the failed code request with the email attached. The event name depends on the flow.
     */
    private void setDcFail(String email) {
        if (type == 1) {
            LMS.getInstance().setDCEvent("Event_Cus_RegisterCodeFail", "Email", email);
        } else {
            LMS.getInstance().setDCEvent("Event_Cus_ForgetPasswordCodeFail", "Email", email);
        }
    }

    /**
     * Submits the form for the current flow. Both branches show the loading dialog, and the
     * callback dismisses it before handling success or error.
     */
    private void registerAndResetPass() {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext,
                    R.string.lms_setting_http_error);
            return;
        }
        // The remember-password preference is set to true before any checks, even when the flow
        // then stops at the policy dialog.
        SPUtils.getInstance(mContext).put(Config.KEY_REMEMBER_PASSWORD, true);
        String email = etEmail.getText().toString();
        String pass = etPass.getText().toString();
        // Only the code is trimmed; the email and password are sent as typed.
        String code = etCode.getText().toString().trim();
        if (type == 1) {
            // An unchecked policy box opens the agreement dialog. Its agree button ticks the box
            // and calls this method again, so the second pass gets past this check.
            if (!cbPolicy.isChecked()) {
                showAgreeDialog();
                return;
            }
            UMEventUtils.INSTANCE.onEvent(mContext, "Event_ClickRegister");
            LMS.getInstance().setDCEvent("Event_ClickRegister");
            lmsLoadDialog.show();
            LMS.getInstance().register(email, pass, code, registerBean -> {
                lmsDialogDismiss();
                if (registerBean.code == LMS.SUCCESS) {
                    UMEventUtils.INSTANCE.onEvent(mContext, "Event_RegisterSuc");
                    LMS.getInstance().setDCEvent("Event_RegisterSuc");
                    TToast.shortToast(mContext,
                            R.string.lms_tip_registered_successfully);
                    // On success, a local broadcast is sent, then the password login screen opens
                    // with the register-success flag set, and this screen finishes.
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_REGISTER_SUCCESS));
                    Intent intent = new Intent(RegisterActivity.this, LoginForPwActivity.class);
                    intent.putExtra(Config.KEY_REGISTER_SUCCESS, true);
                    startActivity(intent);
                    finish();
                } else {
                    UMEventUtils.INSTANCE.onEvent(mContext, "Event_RegisterFail");
                    LMS.getInstance().setDCEvent("Event_RegisterFail");
                    errorCode(registerBean.code);
                }
            });
        } else {
            UMEventUtils.INSTANCE.onEvent(mContext, "Event_ClickForget");
            LMS.getInstance().setDCEvent("Event_ClickForget");
            lmsLoadDialog.show();
            LMS.getInstance().forgetPass(email, code, pass, commonBean -> {
                lmsDialogDismiss();
                if (commonBean.code == LMS.SUCCESS) {
                    TToast.shortToast(mContext, R.string.lms_tip_password_changed_successfully);
                    // A successful reset just shows a toast and finishes this screen.
                    finish();
                } else {
                    errorCode(commonBean.code);
                }
            });
        }


    }

    /**
     * Built on first use and reused. Its right button starts a new instance of this activity with
     * TYPE 4 and no email extra, so the reset screen opens with an empty email field.
     */
    private void updateClassicDialog() {
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(this);
            classicDialog.setTitle(getString(R.string.lms_account_exists));
            classicDialog.setMessage(getString(R.string.lms_forgot_hasRegist_tips));
            classicDialog.setLeftListener(R.string.lms_app_cancel, view -> {
                classicDialog.dismiss();
            });
            classicDialog.setRightListener(R.string.lms_login_forgotten, v -> {
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("TYPE", 4);
                startActivity(intent);
                classicDialog.dismiss();
            });
        }
        classicDialog.show();
    }

    /**
     * 60103 opens the same reset-offer dialog as in getVerCode. Other codes are mapped to a
     * string, with a generic failure message when the lookup returns empty.
     */
    private void errorCode(int code) {
        if (code == 60103) {
            updateClassicDialog();
        } else {
            String resString = StringUtils.getResString(mContext, code);
            if (TextUtils.isEmpty(resString)) {
                resString = getString(R.string.lms_request_fail);
            }
            dialog("", resString);
        }

    }

    /**
     * Shows a message dialog with a confirm button.
     */
    private void dialog(String title, int str) {
        dialog(title, getString(str));
    }

    /**
     * Builds a new dialog on every call. A non-empty title uses the two-argument setMessage;
     * otherwise only the message is set.
     */
    private void dialog(String title, String str) {
        VciClassicDialog dialog = new VciClassicDialog(mContext);
        if (!TextUtils.isEmpty(title)) {
            dialog.setMessage(title, str);
        } else {
            dialog.setMessage(str);
        }
        // The confirm button is given a null listener, so it carries no extra action of its own.
        dialog.setRightListener(R.string.lms_app_confirm, null);
        dialog.show();
    }

    /**
     * Puts the cursor after the prefilled text. An invalid address shows the error text and leaves
     * isEmail unchanged; a valid one marks it true. A null or empty name changes nothing.
     */
    private void initLoginInfo(String username) {
        if (!TextUtils.isEmpty(username)) {
            etEmail.setText(username);
            etEmail.setSelection(username.length());
            if (!StringUtils.isEmail(username)) {
                tvErrorEmail.setVisibility(View.VISIBLE);
            } else {
                isEmail = true;
            }
        }
    }

    /**
     * Created once and reused. The statement link is wired to the base class's ClickStatement.
     */
    private void showAgreeDialog() {
        if (agreePrivacyDialog == null) {
            agreePrivacyDialog = new AgreePrivacyDialog(this);
            agreePrivacyDialog.setAgreeMessage(this::ClickStatement);
            agreePrivacyDialog.setRightListener(getString(R.string.agree_and_continue), (v) -> {
                cbPolicy.setChecked(true);
                agreePrivacyDialog.dismiss();
                registerAndResetPass();
            });
        }
        agreePrivacyDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending countdown posts so the runnable does not keep updating the code view
        // after the activity is destroyed.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        super.onDestroy();
    }

    /**
     * Each run decrements mCountDown. While the count is above 0, it reposts itself one second
     * later and shows the value with an "S" suffix, for example 59 becomes "59S". Starting from
     * 60, the first run at t=0 shows 59 and the run at about t=59 reaches 0, so the view is
     * re-enabled roughly 59 seconds after the send.
     */
    private Runnable mCountdownRunnable = new Runnable() {

        @Override
        public void run() {
            mCountDown--;
            if (mCountDown > 0) {
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                tvCode.setText(String.format("%1$dS", mCountDown));
                tvCode.setEnabled(false);
                ConfigurationUtilsKt.updateGetCodeConfiguration(RegisterActivity.this, tvCode, true);
            } else {
                // Resets the counter to 60 so the next successful send starts a full countdown
                // again.
                mCountDown = 60;
                tvCode.setEnabled(true);
                tvCode.setText(R.string.lms_sign_get_code);
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
                ConfigurationUtilsKt.updateGetCodeConfiguration(RegisterActivity.this, tvCode, false);
            }
        }

    };
}

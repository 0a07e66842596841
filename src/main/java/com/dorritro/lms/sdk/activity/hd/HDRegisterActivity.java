/*
 * One screen serves three flows, chosen by the integer extra "TYPE": 1 registers a new account, 4
 * resets a forgotten password and 2 changes the signed-in user's password. Text watchers on the
 * email, password, confirmation and code fields set four validity flags, and check() enables the
 * submit button only when all four are true. A verification code is requested through
 * LMS.sendVerifyCode, and a successful request starts a one-second countdown that blocks further
 * requests. Submitting then calls register, forgetPass, or updatePassword followed by an automatic
 * login. A successful reset sends a local broadcast that closes each instance of this page whose
 * receiver is registered.
 */
package com.dorritro.lms.sdk.activity.hd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.activity.LoginForPwActivity;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.IRegisterCallback;
import com.dorritro.lms.sdk.listener.SoftKeyBoardListener;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.NoSpaceFilter;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.AgreePrivacyDialog;
import com.dorritro.lms.sdk.weiget.LmsHelpDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

import java.util.HashMap;

/**
 * Register page
 *
 */
public class HDRegisterActivity extends LmsBaseActivity {
    private EditText etEmail; //email
    private PasswordEditText etPass; //password
    private PasswordEditText etConfirmPass; //Confirm password
    private EditText etCode; //verification code input box
    private Button btnLogin; //Registration button
    /**
     * Read from the "TYPE" extra in initData, defaulting to 1. It drives the title, hints and
     * button text, which server call the submit button makes, and which request type string
     * getVerCode sends.
     */
    private int type = 1; //Click Register 1 click Forgot Password 4 Modify password 2,
    private VciClassicDialog classicDialog; //Confirm box
    private LinearLayout llHint; //Password rule prompt
    private TextView tvConfirmPas;
    private TextView tvCode;
    private TextView tvErrorEmail;
    private TextView tvPolicy; //Privacy Policy
    private LinearLayout llEditArea;
    private NestedScrollView mSvView;
    /**
     * The four validity flags (isEmail, isPassword, isConfirmPass, isCode) are written in this
     * class by the text watchers, passWordIsCorrect, initLoginInfo and the delete click. They are
     * read together by check().
     */
    private boolean isEmail = false; //Whether the email is correctly entered
    private boolean isPassword = false; //Is the password correct?
    private boolean isConfirmPass = false; //Is the confirmation password entered correctly?
    protected boolean isCode = false; //Is the verification code entered correctly?
    private CheckBox cbPolicy; //Policy CheckBox
    private AgreePrivacyDialog agreePrivacyDialog;
    /**
     * mCountDown doubles as state: 60 means no countdown is running, and getVerCode only sends a
     * request while it equals 60.
     */
    public Handler mCountdownHandler = new Handler();
    public int mCountDown = 60;
    private LmsHelpDialog mHelpDialog;
    private LmsLoadDialog mLoadDialog;
    private LinearLayout llDelete;
    private LinearLayout llPolicy;
    /**
     * Keyboard visibility and the focus of the confirmation and code fields are stored so that
     * whichever comes first, the focus change or the keyboard appearing, the edit area still gets
     * scrolled.
     */
    private boolean mKeyboardIsShowing;
    private boolean mCfPassEditFocus;
    private boolean mCodeEditFocus;
    private View viewDot1;
    private View viewDot2;


    /**
     * Countdown before the verification code can be requested again
     */
    private Runnable mCountdownRunnable = new Runnable() {
        // Each run takes one second off the counter. Starting from 60, the first run shows "59S"
        // and reposts itself after 1000 ms. The run that brings the counter to 0 restores it to
        // 60, re-enables the code button and stops, so the button stays disabled for about 59
        // seconds.
        public void run() {
            mCountDown -= 1;
            if (mCountDown > 0) {
                tvCode.setEnabled(false);
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                tvCode.setText(String.format("%1$dS", mCountDown));
                ConfigurationUtilsKt.updateGetCodeConfiguration(HDRegisterActivity.this, tvCode, true);

            } else {
                mCountDown = 60; //The update time is finished, the duration is returned,
                tvCode.setEnabled(true);
                tvCode.setText(R.string.lms_sign_get_code); //The update time is complete, and the update text content is restored to obtain the verification code.

                ConfigurationUtilsKt.updateGetCodeConfiguration(HDRegisterActivity.this, tvCode, false);
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
            }
        }
    };
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        // This page sends the same broadcast after a successful forgetPass, so a register page
        // that opened the reset flow closes as well.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //Receive notifications that the password reset has succeeded
            if (action.equals(Config.ACTION_BROADCAST_FORGET_SUCCESS)) {
                TLog.e("bcf", "\u63a5\u6536\u5230\u627e\u56de\u5bc6\u7801\u6210\u529f\u5e7f\u64ad");
                finish();//Close the page
            }

        }

    };

    @Override
    public int setLayoutResID() {
        return R.layout.activity_register_for_ad800;
    }

    @Override
    public void initView() {
        super.initView();
        mLoadDialog = new LmsLoadDialog(this);
        etEmail = findViewById(R.id.et_email);
        etPass = findViewById(R.id.et_pass);
        etConfirmPass = findViewById(R.id.et_confirm_pass);
        etCode = findViewById(R.id.et_code);
        btnLogin = findViewById(R.id.btn_login);
        llHint = findViewById(R.id.ll_hint);
        tvConfirmPas = findViewById(R.id.tv_confirm_pas);
        tvCode = findViewById(R.id.tv_code);
        tvErrorEmail = findViewById(R.id.tv_eroremail);
        tvPolicy = findViewById(R.id.tv_policy);
        llEditArea = findViewById(R.id.ll_edit_area);
        mSvView = findViewById(R.id.sv);
        cbPolicy = findViewById(R.id.cb_policy);
        llDelete = findViewById(R.id.ll_delete);
        llPolicy = findViewById(R.id.ll_policy);
        viewDot1 = findViewById(R.id.view_dot1);
        viewDot2 = findViewById(R.id.view_dot2);


        //Set up space filtering to prohibit input spaces
        etEmail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120), new NoSpaceFilter()});
        //Help entry in the title bar
        setRightText(R.string.lms_help_label, view -> showHelpDialog());
        /* Set the specified color of the Privacy Policy font of the registration page to achieve jump */
        updatePolicy(tvPolicy);
        // Passing false puts the code button in its idle look; the countdown switches it with true
        // and back with false.
        updateColor();
        //Register broadcast to receive notifications of successful password reset and automatically close the page when successful
        registerBroadcastReceiver();
    }

    /**
     * UI color configuration
     */
    public void updateColor() {
        ConfigurationUtilsKt.updateGetCodeConfiguration(this, tvCode, false);
        cbPolicy.setButtonDrawable(ColorUtil.checkBoxDrawable);
        etPass.setImgOpenAndShutResource(R.mipmap.password_open_ad800, R.mipmap.password_shut_ad800);
        etConfirmPass.setImgOpenAndShutResource(R.mipmap.password_open_ad800, R.mipmap.password_shut_ad800);
    }

    @Override
    public void initData() {
        super.initData();
        // A value other than 1, 4 or 2 matches no branch below, leaving the layout's default
        // title, hints and button text, while onClick still routes submission through
        // registerAndResetPass.
        type = getIntent().getIntExtra("TYPE", 1);
        String email = getIntent().getStringExtra("email");
        if (type == 1) {
            setTitle(getString(R.string.lms_app_sign_up));
            // Register and reset modes each log their own page event; change-password mode logs
            // none.
            LMS.getInstance().setDCEvent("Event_RegisterPage");
            etPass.setHintText(getString(R.string.hint_login_password));
            etConfirmPass.setHintText(getString(R.string.lms_input_password_again));
            // Only register mode shows the policy row; the other modes use INVISIBLE, so the row
            // keeps its space in the layout.
            llPolicy.setVisibility(View.VISIBLE);
            btnLogin.setText(R.string.lms_app_sign_up);
            // Pre-fills an email passed by the caller, for example from the already-registered
            // dialog, which opens a type 4 instance with the address the user typed.
            initLoginInfo(email);
        } else if (type == 4) {
            setTitle(getString(R.string.lms_login_forgotten));
            LMS.getInstance().setDCEvent("Event_ForgetPage");
            etPass.setHintText(getString(R.string.hint_login_password));
            etConfirmPass.setHintText(getString(R.string.lms_input_password_again));
            llPolicy.setVisibility(View.INVISIBLE);
            btnLogin.setText(R.string.lms_app_confirm);
            initLoginInfo(email);
        } else if (type == 2) {
            setTitle(getString(R.string.person_change_password));

            etPass.setHintText(getString(R.string.lms_person_new_password));
            etConfirmPass.setHintText(getString(R.string.lms_person_new_password2));
            llPolicy.setVisibility(View.INVISIBLE);
            btnLogin.setText(R.string.lms_app_confirm);
            // In change-password mode the address is the logged-in account and can't be edited.
            // The email watcher also keeps the clear button hidden in this mode.
            etEmail.setText(LMS.getInstance().getLoginName());
            etEmail.setFocusable(false);
        }
    }


    @Override
    public void onClick(View v) {
        //Get the verification code
        if (v.getId() == R.id.tv_code) {
            // Judging the continuity of a single click event
            if (SystemUtil.isFastClick(v)) {
                getVerCode();
            }
            //Register Reset password
        } else if (v.getId() == R.id.btn_login) {

            // Change-password goes through updatePassword. Register (1) and reset (4) share
            // registerAndResetPass, which branches on type itself.
            if (type == 2) {
                updatePassword();
            } else {
                registerAndResetPass();
            }

            //Click to remove the email
        } else if (v.getId() == R.id.ll_delete) {
            // Clearing the text also fires the email watcher, which hides the error, clears
            // isEmail and re-runs check(), so the button is disabled too.
            etEmail.setText("");
            isEmail = false;
        } else if (v.getId() == R.id.iv_back || v.getId() == R.id.tv_title) {
            finish();
        }
    }

    /**
     * Help dialog
     */
    private void showHelpDialog() {
        // The dialog is built on first use and reused afterwards.
        if (null == mHelpDialog) {
            mHelpDialog = new LmsHelpDialog(this);
        }
        mHelpDialog.show();
    }

    @Override
    public void setListener() {
        btnLogin.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button stays hidden in mode 2, where the field isn't focusable. In the
                // other modes it shows whenever the field has any text.
                if (type == 2) {
                    llDelete.setVisibility(View.GONE);
                } else {
                    llDelete.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                }
                // An empty field shows no error but still counts as invalid; only a non-empty
                // value failing StringUtils.isEmail shows the error text.
                String login = editable.toString().trim();
                if (!StringUtils.isEmpty(login)) {
                    if (!StringUtils.isEmail(login)) {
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
            public void afterTextChanged(Editable editable) {
                // Both password fields call the same routine, because the confirmation result
                // depends on the content of both.
                passWordIsCorrect(); //Check whether the password is correct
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
            public void afterTextChanged(Editable editable) {
                passWordIsCorrect();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The code counts as entered only at exactly four characters after trimming, so
                // "123" or "12345" both leave isCode false.
                if (editable.toString().trim().length() != 4) {
                    isCode = false;
                } else {
                    isCode = true;
                }
                check();
            }
        });
        etConfirmPass.setOnFocusChangeListener((view, b) -> {
            mCfPassEditFocus = b;
            // If the keyboard is already up, the edit area scrolls by 120 px so the confirmation
            // field stays visible. If it isn't, keyBoardShow applies the same offset once it
            // appears. Losing focus resets the scroll to the top.
            if (b) {

                if (mKeyboardIsShowing) {
                    llEditArea.scrollTo(0, 120);
                }
            } else {
                llEditArea.scrollTo(0, 0);

            }

        });
        etCode.setOnFocusChangeListener((view, b) -> {

            mCodeEditFocus = b;
            // Follows the same pattern as the confirmation field, but with an offset of 160 px.
            if (b) {

                if (mKeyboardIsShowing) {
                    llEditArea.scrollTo(0, 160);
                }
            } else {
                llEditArea.scrollTo(0, 0);

            }
        });

        SoftKeyBoardListener.setListener(this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        // Only a positive keyboard height counts as shown. The focus flags choose
                        // the offset, and the confirmation field takes precedence over the code
                        // field.
                        if (height > 0) {
                            if (mCfPassEditFocus) {
                                llEditArea.scrollTo(0, 120);
                            } else if (mCodeEditFocus) {
                                llEditArea.scrollTo(0, 160);
                            }
                            mKeyboardIsShowing = true;
                        }
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        // Hiding the keyboard always returns the edit area to the top, whichever
                        // field has focus.
                        mKeyboardIsShowing = false;
                        llEditArea.scrollTo(0, 0);
                    }
                });
        // Each touch on the scroll view first calls inputClose, then hands the event to the
        // activity's onTouchEvent and returns its result.
        mSvView.setOnTouchListener((view, motionEvent) -> {
            inputClose(view);
            return onTouchEvent(motionEvent);
        });


    }

    /**
     * Check if the input is correct
     */
    private boolean check() {
        // Called after every input change. The submit button is enabled only when email, password,
        // confirmation and code are all valid; any single false flag disables it again.
        if (isPassword && isConfirmPass && isEmail && isCode) {
            btnLogin.setEnabled(true);
            return true;
        } else {
            btnLogin.setEnabled(false);
            return false;
        }
    }

    /**
     * Check whether the password is correct 1. Whether the password meets the requirements; 2. Whether the two password inputs are consistent
     */
    private void passWordIsCorrect() {
        String password = etPass.getText();
        String confPassword = etConfirmPass.getText();

        // With both fields empty, everything resets: both flags become false, the button turns off
        // and both rule dots show the failing image.
        if (TextUtils.isEmpty(password) && TextUtils.isEmpty(confPassword)) {
            isPassword = false;
            isConfirmPass = false;
            btnLogin.setEnabled(false);
            viewDot1.setBackgroundResource(R.mipmap.login_notice_wrong_hd);
            viewDot2.setBackgroundResource(R.mipmap.login_notice_wrong_hd);
            return;
        }

        if (!TextUtils.isEmpty(password)) {
            // Each rule drives its own dot: viewDot1 follows isMatchBit and viewDot2 follows
            // isMatchRules. A password passing only one rule therefore shows one pass dot and one
            // fail dot, with the hint block visible.
            boolean lengthRuleMet = StringUtils.isMatchBit(password);
            boolean contentRuleMet = StringUtils.isMatchRules(password);
            if (lengthRuleMet && contentRuleMet) {
                isPassword = true;
                llHint.setVisibility(View.GONE);
                viewDot1.setBackgroundResource(R.mipmap.login_notice_pass_hd);
                viewDot2.setBackgroundResource(R.mipmap.login_notice_pass_hd);
            } else {
                isPassword = false;
                // A password that breaks a rule also invalidates the confirmation, even when both
                // fields match. The mismatch text is hidden while the rule hint is shown.
                isConfirmPass = false;
                btnLogin.setEnabled(false);
                llHint.setVisibility(View.VISIBLE);
                tvConfirmPas.setVisibility(View.GONE);
                if (!lengthRuleMet) {
                    viewDot1.setBackgroundResource(R.mipmap.login_notice_wrong_hd);
                } else {
                    viewDot1.setBackgroundResource(R.mipmap.login_notice_pass_hd);
                }
                if (!contentRuleMet) {
                    viewDot2.setBackgroundResource(R.mipmap.login_notice_wrong_hd);
                } else {
                    viewDot2.setBackgroundResource(R.mipmap.login_notice_pass_hd);
                }
            }
        } else {
            isPassword = false;
            isConfirmPass = false;
            btnLogin.setEnabled(false);
            tvConfirmPas.setVisibility(View.GONE);
            viewDot1.setBackgroundResource(R.mipmap.login_notice_wrong_hd);
            viewDot2.setBackgroundResource(R.mipmap.login_notice_wrong_hd);
        }


        // The confirmation is compared only once the password itself is valid. With a valid
        // password, a confirmation differing by one character shows the http_code106 message and
        // keeps the button off, while an equal pair sets isConfirmPass. An empty confirmation
        // shows no message but still counts as incomplete.
        if (isPassword) {
            if (!TextUtils.isEmpty(confPassword)) {
                //If it is not the same, indicate that the new password and the confirmation password are inconsistent
                if (!password.equals(confPassword)) {
                    isConfirmPass = false;
                    btnLogin.setEnabled(false);
                    tvConfirmPas.setVisibility(View.VISIBLE);
                    tvConfirmPas.setText(R.string.http_code106);
                } else {
                    isConfirmPass = true;
                    tvConfirmPas.setVisibility(View.GONE);
                }
            } else {//The confirmation password is empty
                isConfirmPass = false;
                btnLogin.setEnabled(false);
                tvConfirmPas.setVisibility(View.GONE);
            }
        }
        check();//Check if the input is correct
    }

    private void getVerCode() {
        // A counter below 60 means a countdown is running. The else branch then toasts the
        // remaining seconds instead of sending another request.
        if (mCountDown == 60) {
            if (!NetworkUtil.isConnected(mContext)) {
                TToast.shortToast(mContext, R.string.lms_setting_http_error);
                return;
            }
            String login = etEmail.getText().toString();
            if (TextUtils.isEmpty(login)) {
                TToast.shortToast(mContext, R.string.hint_email);
                return;
            }
            if (!StringUtils.isEmail(login)) {
                TToast.shortToast(mContext, R.string.lms_login_email_error_tip);
                return;
            }
            mLoadDialog.show();

            // The request type mirrors the page mode: "1" for register, "4" for reset, and "2" for
            // any other mode, including change-password.
            String type = "2";
            if (this.type == 1) { //request type, registration1、Forgot password is 4.、Other 2
                LMS.getInstance().setDCEvent("Event_Cus_ClickRegisterGetCode");
                type = "1";
            } else if (this.type == 4) {
                LMS.getInstance().setDCEvent("Event_Cus_ClickForgetPasswordGetCode");
                type = "4";
            }

            LMS.getInstance().sendVerifyCode(login, type, new IResponseCallback() {
                @Override
                public void onResponse(String result) {
                    mLoadDialog.dismiss();
                    // The reply is parsed with fastjson, and only its integer "code" field decides
                    // the outcome: LMS.SUCCESS, 60103, or any other value.
                    JSONObject jsonObject = JSON.parseObject(result);
                    int errCode = jsonObject.getIntValue("code");
                    if (LMS.SUCCESS == errCode) {
                        // Removing pending callbacks before posting keeps a single countdown chain
                        // running. Posting without delay makes the first tick show 59 at once.
                        mCountdownHandler.removeCallbacks(mCountdownRunnable);
                        mCountdownHandler.post(mCountdownRunnable);
                        showSendDialog();//Show verification code sent to pop-up
                        if (HDRegisterActivity.this.type == 1) {
                            LMS.getInstance().setDCEvent("Event_Cus_RegisterCodeSuc");
                        } else if (HDRegisterActivity.this.type == 4) {
                            LMS.getInstance().setDCEvent("Event_Cus_ForgetPasswordCodeSuc");
                        }
                    } else if (60103 == errCode) {//Already registered
                        // Code 60103 offers the reset flow for the typed address, and it is still
                        // logged as a failed code request.
                        updateClassicDialog();
                        setDcFail(login);
                    } else {
                        setDcFail(login);
                        // StringUtils.getResString turns the numeric code into the toast text.
                        String str = StringUtils.getResString(mContext, errCode);
                        TToast.shortToast(mContext, str);
                    }
                }

                @Override
                public void onFail(String errorCode, String msg) {
                    setDcFail(login);
                    IResponseCallback.super.onFail(errorCode, msg);
                    mLoadDialog.dismiss();
                    // A failure without a message is looked up under the key "-500" instead.
                    String str = StringUtils.getResString(HDRegisterActivity.this, TextUtils.isEmpty(msg) ? "-500" : msg);
                    TToast.shortToast(HDRegisterActivity.this, str);
                }

                @Override
                public void onFail(Exception e) {

                }
            });
        } else {
            // Countdown string
            String countdownTips = String.format(getResources().getString(R.string.count_down_tips), mCountDown);
            TToast.shortToast(mContext, countdownTips);
        }
    }

    /**
     * Any mode other than 1, mode 2 included, is logged under the forget-password event name, with
     * the email attached.
     */
    private void setDcFail(String login) {
        if (type == 1) {
            LMS.getInstance().setDCEvent("Event_Cus_RegisterCodeFail", "Email", login);
        } else {
            LMS.getInstance().setDCEvent("Event_Cus_ForgetPasswordCodeFail", "Email", login);
        }

    }

    /**
     * Register, reset password
     */
    private void registerAndResetPass() {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        // Once the network check passes, the remember-password preference is set to true on every
        // submit attempt. This happens before the server replies, and even when the policy dialog
        // interrupts registration.
        SPUtils.getInstance(mContext).put(Config.KEY_REMEMBER_PASSWORD, true);
        String login = etEmail.getText().toString();
        String password = etPass.getText().toString();
        String code = etCode.getText().toString().trim();
        // Registration requires the policy box. Without it, agreePolicyDialog is shown; its agree
        // button ticks the box and calls this method again, which then passes this test. Reset
        // mode skips the check, and its policy row is invisible.
        if (type == 1 && !cbPolicy.isChecked()) {
            agreePolicyDialog(); //Pop-up confirmation dialog
        } else {
            mLoadDialog.show();
            if (type == 1) {
                UMEventUtils.INSTANCE.onEvent(mContext, "Event_ClickRegister");//UM statistics click to register
                LMS.getInstance().setDCEvent("Event_ClickRegister");
                LMS.getInstance().register(login, password, code, new IRegisterCallback() {
                    @Override
                    public void callback(RegisterBean bean) {
                        mLoadDialog.dismiss();
                        if (bean.code == LMS.SUCCESS) {
                            //Statistics register successfully
                            UMEventUtils.INSTANCE.onEvent(mContext, "Event_RegisterSuc");
                            LMS.getInstance().setDCEvent("Event_RegisterSuc");
                            TToast.shortToast(mContext, R.string.lms_tip_registered_successfully);//toast
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_REGISTER_SUCCESS));//Broadcast and close the register page
                            // The password login page is opened with REGISTERSTATUS set to true
                            // before this page closes.
                            Intent intent = new Intent(HDRegisterActivity.this, HDLoginForPwActivity.class);
                            intent.putExtra("REGISTERSTATUS", true);
                            startActivity(intent);
                            finish();//Close the registration and reset password interface
                        } else {
                            //Statistics register failed
                            UMEventUtils.INSTANCE.onEvent(mContext, "Event_RegisterFail");
                            LMS.getInstance().setDCEvent("Event_RegisterFail");
                            errorCode(bean.code);//Registration failed
                        }
                    }
                });
            } else {
                UMEventUtils.INSTANCE.onEvent(mContext, "Event_ClickForget");
                LMS.getInstance().setDCEvent("Event_ClickForget");
                // forgetPass takes the code before the password, whereas register takes the
                // password before the code.
                LMS.getInstance().forgetPass(login, code, password, new ICommonCallback() {
                    @Override
                    public void callback(CommonBean bean) {
                        mLoadDialog.dismiss();
                        if (bean.code == LMS.SUCCESS) {
                            TToast.shortToast(mContext, R.string.lms_tip_password_changed_successfully);
                            // Besides closing this page, the broadcast reaches mReceiver in every
                            // registered instance, so a register page that opened this reset flow
                            // closes too.
                            LocalBroadcastManager.getInstance(HDRegisterActivity.this).sendBroadcast(new Intent(Config.ACTION_BROADCAST_FORGET_SUCCESS));//That is, the broadcast closes the forgotten password
                            finish();
                        } else {
                            errorCode(bean.code);//Request failure
                        }
                    }
                });
            }

        }


    }

    /**
     * Modify Password
     */
    private void updatePassword() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        String login = etEmail.getText().toString();
        String code = etCode.getText().toString().trim();
        String newPassword1 = etPass.getText();
        String newPassword2 = etConfirmPass.getText();

        lmsLoadDialog.show();
        // Both new-password entries go to the server along with the code and the value 2, and each
        // reply is handed to LMS.registerCallback before it is checked. On success, the loading
        // dialog stays up until login's callback dismisses it.
        LMS.getInstance().updatePassword(login, code, newPassword1, newPassword2, 2, value -> {
            LMS.getInstance().registerCallback(value);
            if (value.code == LMS.SUCCESS) {

                TToast.shortToast(this, R.string.lms_tip_password_changed_successfully);
                login(login, newPassword1);

            } else {
                lmsDialogDismiss();
                String str = StringUtils.getResString(this, value.code);
                TToast.shortToast(this, TextUtils.isEmpty(str) ? getString(R.string.lms_request_fail) : str);
            }
        });
    }

    /**
     * Login
     */
    private void login(String login, String password) {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        // Logs in with the new password. Any reply dismisses the loading dialog that
        // updatePassword opened.
        LMS.getInstance().loginNew(login, password, true, value -> {
            lmsDialogDismiss();
            if (value.code == LMS.SUCCESS) {//Successful login
                UMEventUtils.INSTANCE.onEvent(this, "Event_LoginSuc");
                SPUtils.getInstance(this).put("APP_ACCOUNT", login);//Remember the account
                // The success toast is posted 500 ms later, while finish() and finishActivity()
                // run at once.
                new Handler().postDelayed(new Runnable() {
                    public void run() {    //Show successful login
                        TToast.shortToast(HDRegisterActivity.this, R.string.lms_tip_login_successful);
                    }
                }, 500);
                finish();
                finishActivity();
            } else if (value.code != 1111) { //1111: two-step verification, nothing to do here
                //Statistics login failed
                HashMap<String, String> hashMap = new HashMap<>();
                // On any other failure the attempt is logged with the email, the password login
                // page is opened, ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL is sent and this page
                // closes.
                hashMap.put("Email", login);
                UMEventUtils.INSTANCE.onEventObject(this, "Event_LoginFail", hashMap);
                startActivity(new Intent(this, LoginForPwActivity.class));
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Config.ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL));
                finish();
            }
        }, null);
    }

    /**
     * The user is now registered, indicating that the email has already been registered
     */
    private void updateClassicDialog() {
        // A new dialog replaces the stored one on each call. Its right button opens a fresh
        // instance of this page in reset mode (TYPE 4) with the typed email, while this page stays
        // open underneath.
        classicDialog = new VciClassicDialog(this);
        classicDialog.setMessage(getString(R.string.lms_forgot_hasRegist_tips));
        classicDialog.setLeftListener(R.string.lms_app_cancel, view -> classicDialog.dismiss());
        classicDialog.setRightListener(R.string.lms_login_forgotten, view -> {
            Intent intent = new Intent(this, HDRegisterActivity.class);
            intent.putExtra("TYPE", 4);
            intent.putExtra("email", etEmail.getText().toString());
            startActivity(intent);
            classicDialog.dismiss();
        });
        classicDialog.show();
    }

    /**
     * Verification code has been sent to the mailbox
     */
    private void showSendDialog() {
        // Shares the classicDialog field with updateClassicDialog, so the field refers to
        // whichever of the two dialogs was built last.
        classicDialog = new VciClassicDialog(this);
        classicDialog.setMessage(getString(R.string.lms_send_email_tip));
        classicDialog.setRightListener(R.string.lms_app_confirm, view -> classicDialog.dismiss());
        classicDialog.show();
    }

    /**
     * errCode, errorCode mapping
     */
    private void errorCode(int errCode) {
        //The user has registered, indicating that the email has already been registered
        if (errCode == 60103) {
            // Any other code becomes a toast, falling back to lms_request_fail when no message is
            // found for it.
            updateClassicDialog();
        } else {
            String str = StringUtils.getResString(mContext, errCode);
            TToast.shortToast(mContext, TextUtils.isEmpty(str) ? getString(R.string.lms_request_fail) : str);
        }
    }

    /**
     * Fill in the email passed to this page
     */
    private void initLoginInfo(String email) {
        // A null or empty email leaves the field blank. An invalid address shows the error text
        // and leaves isEmail false; only a valid one sets isEmail here.
        if (!TextUtils.isEmpty(email)) {
            etEmail.setText(email);
            if (!StringUtils.isEmail(email)) {
                tvErrorEmail.setVisibility(View.VISIBLE);
            } else {
                isEmail = true;
            }

        }
    }

    /**
     * Pop-up window statement
     */
    private void agreePolicyDialog() {

        // The dialog and its listeners are created once, and later calls show the same instance.
        // Taps on the statement text are forwarded to ClickStatement.
        if (agreePrivacyDialog == null) {
            agreePrivacyDialog = new AgreePrivacyDialog(this);
            agreePrivacyDialog.setAgreeMessage(statement -> {
                ClickStatement(statement);
            });
            agreePrivacyDialog.setRightListener(getString(R.string.agree_and_continue), view -> {
                cbPolicy.setChecked(true);
                registerAndResetPass();
                agreePrivacyDialog.dismiss();
            });
        }
        agreePrivacyDialog.show();
    }

    /*Start receive*/
    private void registerBroadcastReceiver() {
        TLog.e("bcf", "\u627e\u56de\u5bc6\u7801\u6210\u529f\u5e7f\u64ad");
        IntentFilter myIntentFilter = new IntentFilter();
        //Receive notifications that the forgotten password succeeded
        myIntentFilter.addAction(Config.ACTION_BROADCAST_FORGET_SUCCESS);
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach
        // it; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, myIntentFilter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        // Removing the countdown callbacks stops a running countdown from touching tvCode after
        // the page is destroyed.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
    }

}

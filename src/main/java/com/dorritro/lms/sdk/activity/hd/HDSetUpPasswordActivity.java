/*
 * Collects a new password twice for an account and verification code passed in the launching
 * intent, then either registers the account or resets its password through the LMS singleton and
 * signs in with the same credentials. Each edit to either field re-runs passWordIsCorrect, which
 * sets the two validity flags, the rule-hint dots and the mismatch message, and enables the next
 * button only when both flags hold. The TYPE extra picks the server call, and the loading dialog
 * stays up from the request through the automatic login. Keyboard and focus state together decide
 * when the form scrolls up.
 */
package com.dorritro.lms.sdk.activity.hd;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.activity.LoginForPwActivity;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.listener.SoftKeyBoardListener;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.HashMap;

/**
 * @desc: 注册
 */
public class HDSetUpPasswordActivity extends LmsBaseActivity {

    private TextView tvWelcome;
    private ConstraintLayout clayout;
    private PasswordEditText etPass;
    private PasswordEditText etConfirmPass;
    private LinearLayout llHint;
    private TextView tvConfirmPas;
    private Button btnNext;


    /**
     * Read once from the "phone" and "code" intent extras and passed unchanged to the server
     * calls; account is also the login name and the value saved after a successful login.
     */
    private String account, code;
    /**
     * Shown before a request and left showing across the chained auto-login; each failure branch
     * and the login callback dismiss it.
     */
    private LmsLoadDialog mLoadDialog;

    private View viewDot1,viewDot2;
    /**
     * Set only by passWordIsCorrect on every edit; the next button is enabled exactly when this
     * and isConfirmPass are both true.
     */
    private boolean isPassword = false;
    private boolean isConfirmPass = false;
    /**
     * Keyboard visibility and confirm-field focus are tracked apart because the form scrolls only
     * when both hold, and either event may come second.
     */
    private boolean mKeyboardIsShowing;
    private boolean mCfPassEditFocus;
    private ConstraintLayout mRlRoot;
    /**
     * Defaults to 1 when TYPE is absent; 2 selects updatePassword, and any other value goes to
     * register.
     */
    private int operation;

    @Override
    public int setLayoutResID() {
        // Logs the analytics event each time the base class asks for the layout, before the id is
        // returned.
        UMEventUtils.INSTANCE.onEvent(HDSetUpPasswordActivity.this,"Event_Clicklogin");
        return R.layout.activity_set_password_hd;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.search_back));
        mLoadDialog=new LmsLoadDialog(this);
        tvWelcome=  findViewById(R.id.tv_welcome);
        clayout =  findViewById(R.id.clayout);
        etPass =  findViewById(R.id.et_pass);
        etConfirmPass =  findViewById(R.id.et_confirm_pass);
        llHint =  findViewById(R.id.ll_hint);
        tvConfirmPas =  findViewById(R.id.tv_confirm_error);
        btnNext =  findViewById(R.id.btn_next);
        mRlRoot =  findViewById(R.id.rl_root);
        viewDot1 =  findViewById(R.id.view_dot1);
        viewDot2= findViewById(R.id.view_dot2);

        account=getIntent().getStringExtra("phone");
        code=getIntent().getStringExtra("code");
        // With no TYPE extra the screen acts as registration (operation 1).
        operation=getIntent().getIntExtra("TYPE",1);
        etPass.setImgOpenAndShutResource(R.mipmap.password_open_ad800,R.mipmap.password_shut_ad800);
        etConfirmPass.setImgOpenAndShutResource(R.mipmap.password_open_ad800,R.mipmap.password_shut_ad800);
    }



    @Override
    public void setListener() {
        super.setListener();
        // Validation has already gated the button, so both handlers read the fields without
        // checking them again.
        btnNext.setOnClickListener(v -> {
            if (operation==2){
                updatePassword();
            }else{
                 register();
            }
        });
        // Closes the soft keyboard on any touch of the root layout, then hands the event to the
        // activity's own onTouchEvent and returns its result as the consumed flag.
        mRlRoot.setOnTouchListener((v, event) -> {
            inputClose(v);
            return onTouchEvent(event);
        });
        // Both watchers call the same check, so editing either field re-evaluates the password
        // rules and the match together.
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
        // Gaining focus scrolls the form up 60 px only if the keyboard is already showing;
        // otherwise keyBoardShow applies the scroll later. Losing focus always resets the scroll.
        etConfirmPass.setOnFocusChangeListener((v, hasFocus) -> {
            mCfPassEditFocus = hasFocus;
            if (hasFocus) {
                if (mKeyboardIsShowing) {
                    clayout.scrollTo(0,60);
                }
            } else {
                clayout.scrollTo(0,0);
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A zero height is ignored, so mKeyboardIsShowing stays unchanged for it.
                if (height > 0) {
                    if (mCfPassEditFocus) {
                        clayout.scrollTo(0,60);
                    }
                    mKeyboardIsShowing = true;
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard resets the scroll whichever field has focus.
                mKeyboardIsShowing = false;
                clayout.scrollTo(0,0);
            }
        });
    }

    /**
     * 密码是否合理
     */
    private void passWordIsCorrect() {
        // Both-empty clears every indicator and returns early. If only the confirm field has text,
        // both dots show wrong, the hint stays hidden, and isPassword is false.
        String password = etPass.getText();
        String confirmPass = etConfirmPass.getText();
        if (TextUtils.isEmpty(password)&&TextUtils.isEmpty(confirmPass)) {
            isPassword=false;
            isConfirmPass=false;
            btnNext.setEnabled(false);
            viewDot1.setBackgroundResource(R.mipmap.login_notice_wrong_hd);
            viewDot2.setBackgroundResource(R.mipmap.login_notice_wrong_hd);
            llHint.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(password)){
            // Both StringUtils rules must pass. When one fails, the hint shows and each dot
            // reflects its own rule, e.g. passing isMatchBit but failing isMatchRules gives a pass
            // dot1 and a wrong dot2.
            boolean charCondition  = StringUtils.isMatchBit(password);
            boolean isMatchRules = StringUtils.isMatchRules(password);
            //判断密码是否满足条件
            if (charCondition&&isMatchRules) {
                //满足提示
                isPassword=true;
                llHint.setVisibility(View.GONE);
            } else {
                isPassword=false;
                btnNext.setEnabled(false);
                llHint.setVisibility(View.VISIBLE);
                if (!charCondition){
                    viewDot1.setBackgroundResource(R.mipmap.login_notice_wrong_hd);
                }else {
                    viewDot1.setBackgroundResource(R.mipmap.login_notice_pass_hd);
                }
                if (!isMatchRules){
                    viewDot2.setBackgroundResource(R.mipmap.login_notice_wrong_hd);
                }else {
                    viewDot2.setBackgroundResource(R.mipmap.login_notice_pass_hd);
                }
            }
        }else{
            isPassword=false;
            btnNext.setEnabled(false);
            viewDot1.setBackgroundResource(R.mipmap.login_notice_wrong_hd);
            viewDot2.setBackgroundResource(R.mipmap.login_notice_wrong_hd);
            llHint.setVisibility(View.GONE);
        }

        // The confirmation is compared only once the password itself is valid. Example: valid
        // "Abc12345" with confirm "Abc1234" shows the mismatch text and leaves isConfirmPass
        // false.
        if (isPassword){
            if (!TextUtils.isEmpty(confirmPass)){
                if(!password.equals(confirmPass)) {
                    isConfirmPass=false;
                    btnNext.setEnabled(false);
                    tvConfirmPas.setVisibility(View.VISIBLE);
                    tvConfirmPas.setText(R.string.http_code106);
                }else{
                    isConfirmPass=true;
                    tvConfirmPas.setVisibility(View.GONE);
                }
            }else {
                isConfirmPass=false;
                btnNext.setEnabled(false);
                tvConfirmPas.setVisibility(View.GONE);
            }
        }else{
            isConfirmPass=false;
            tvConfirmPas.setVisibility(View.GONE);

        }

        // Final word on the button; the setEnabled(false) calls above are only intermediate and
        // this line overrides them.
        btnNext.setEnabled(isPassword&&isConfirmPass?true:false);
    }
    /**
     * 注册
     */
    private void register() {
        // The click event is logged before the connectivity check, so offline attempts are counted
        // too, followed by a failure event carrying the account.
        UMEventUtils.INSTANCE.setDCEvent(operation==1?"Event_ClickRegister":"Event_ClickForget");
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            UMEventUtils.INSTANCE.setDCEvent(3,operation==1?"Event_RegisterFail":"Event_ClickForgetFail",account);
            return;
        }
        // The dialog is not dismissed on success here; login takes over and dismisses it.
        mLoadDialog.show();
        final String password = etPass.getText();
        final String confirmPassword = etConfirmPass.getText();
        // Sends 0 when operation is 1 and 1 otherwise, with both typed passwords. Every response
        // is first forwarded to registerCallback.
        LMS.getInstance(). platuserproRegister(account, code, password, confirmPassword,operation==1?0:1, (RegisterBean registerBean) -> {
                LMS.getInstance().registerCallback(registerBean);
                int code = registerBean.code;
                if (code == LMS.SUCCESS) {
                    UMEventUtils.INSTANCE.setDCEvent(operation==1?"Event_RegisterSuc":"Event_ClickForgetSuc");
                    LocalBroadcastManager.getInstance(HDSetUpPasswordActivity.this).sendBroadcast(new Intent(Config.ACTION_BROADCAST_REGISTER_SUCCESS));
                    TToast.shortToast(HDSetUpPasswordActivity.this,   operation == 1 ? R.string.lms_tip_registered_successfully : R.string.lms_forget_result_msg);
                    // Logs in with the password just set, keeping the loading dialog visible.
                    login(account, password);
                } else {
                    UMEventUtils.INSTANCE.setDCEvent(3,operation==1?"Event_RegisterFail":"Event_ClickForgetFail",account);
                    mLoadDialog.dismiss();
                    // Maps the server code to a localized message and falls back to a generic
                    // failure text when no mapping exists.
                    String errorMsg = StringUtils.getResString(HDSetUpPasswordActivity.this, code);
                    TToast.shortToast(HDSetUpPasswordActivity.this, TextUtils.isEmpty(errorMsg) ? getString(R.string.lms_request_fail) : errorMsg);
                }
        });
    }





    /**
     * 修改密码
     */
    private void updatePassword() {
        // Unlike register, no analytics events are sent here, and the offline check comes before
        // the dialog is shown, so nothing needs dismissing.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        final String password = etPass.getText();
        final String confirmPassword = etConfirmPass.getText();
        mLoadDialog.show();
        // Always sends type 2. Success and failure handling mirror register, minus the analytics
        // events.
        LMS.getInstance().updatePassword(account,code,password,confirmPassword,2,(RegisterBean registerBean) -> {
                LMS.getInstance().registerCallback(registerBean);
                int code = registerBean.code;
                if (code == LMS.SUCCESS) {
                    LocalBroadcastManager.getInstance(HDSetUpPasswordActivity.this).sendBroadcast(new Intent(Config.ACTION_BROADCAST_REGISTER_SUCCESS));
                    TToast.shortToast(HDSetUpPasswordActivity.this, R.string.lms_tip_password_changed_successfully);
                    login(account, password);
                } else {
                    mLoadDialog.dismiss();
                    String errorMsg = StringUtils.getResString(HDSetUpPasswordActivity.this, code);
                    TToast.shortToast(HDSetUpPasswordActivity.this, TextUtils.isEmpty(errorMsg) ? getString(R.string.lms_request_fail) : errorMsg);
                }
        });
    }

    /**
     * 设置密码成功后自动登录
     */
    private void login(String account, String password) {
        // The dialog was opened by the caller, so the offline path must dismiss it here.
        if (!NetworkUtil.isConnected(this)) {
            mLoadDialog.dismiss();
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        LMS.getInstance().loginNew(account, password,true, (LoginBean loginBean) -> {
                mLoadDialog.dismiss();
                int code = loginBean.code;
                if (code == LMS.SUCCESS) {
                    UMEventUtils.INSTANCE.onEvent(HDSetUpPasswordActivity.this,"Event_LoginSuc");
                    // Stores the account under "APP_ACCOUNT" only after the login succeeds.
                    SPUtils.getInstance(HDSetUpPasswordActivity.this).put("APP_ACCOUNT", account);
                    // The success toast is posted 500 ms later, after finish() has already run.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TToast.shortToast(HDSetUpPasswordActivity.this, R.string.lms_tip_login_successful);
                        }
                    }, 500);
                    finish();
                    finishActivity();
                } else {
                    // Login failure logs the account under the "Email" key, opens
                    // LoginForPwActivity and broadcasts the failure before closing this screen.
                    // The account and password change stay as the server left them.
                    HashMap<String, String> objectHashMap = new HashMap<>();
                    objectHashMap.put("Email", account);
                    UMEventUtils.INSTANCE.onEventObject(HDSetUpPasswordActivity.this,"Event_LoginFail",objectHashMap);
                    startActivity(new Intent(HDSetUpPasswordActivity.this, LoginForPwActivity.class));
                    LocalBroadcastManager.getInstance(HDSetUpPasswordActivity.this).sendBroadcast(new Intent(Config.ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL));
                    finish();
                }
        },null);
    }

}

/*
 * Runs the screen where the user whose email arrives in the launching Intent sets a new password:
 * they request an emailed code, type the password twice and enter a four-character code, then
 * submit. Text watchers on the three inputs keep three validity flags, and check() enables the
 * submit button only while all three are true. onClick sends taps either to getVerCode, which
 * starts a shared 60-second countdown on the code button after a successful send, or to
 * updatePassword, which closes the screen and calls logout on success. initData and setListener
 * use views looked up in initView, so initView has to run first.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Intent;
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
 * 设置密码页面
 *
 */
public class SetUpPasswordActivity extends LmsBaseActivity implements View.OnClickListener{

    private LinearLayout llRoot;
    PasswordEditText etPass;
    PasswordEditText etConfirmPass;
    EditText etCode;
    Button btnLogin;
    private LinearLayout llHint;
    /**
     * Validity flags combined by check(): the password flags are written only in
     * passWordIsCorrect, and isCode only by the code field's watcher.
     */
    private boolean isPassword=false;
    private boolean isConfirmPass=false;
    protected boolean isCode=false;
    /**
     * Taken from the "email" Intent extra and used as the account for both sendCaptcha and
     * updatePassword; it is null if the extra is absent.
     */
    private String email;
    private LinearLayout llCode;
    EditText etEmail;
    TextView tvConfirmPas;
    TextView tvCode;
    ImageView viewDot1;
    ImageView viewDot2;
    TextView tvWelcome;
    TextView tvDesc;
    private LmsHelpDialog mHelpDialog;
    private ScrollView mSvView;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initView() {
        setTitle("");
        // The help dialog is created on the first tap and the same instance is shown again on
        // later taps.
        setRightText(R.string.help_label, view -> {
            if (mHelpDialog == null) {
                mHelpDialog = new LmsHelpDialog(this);
            }
            mHelpDialog.show();
        });
        llRoot = findViewById(R.id.ll_root);
        //密码
        etPass = findViewById(R.id.et_pass);
        //确认密码
        etConfirmPass = findViewById(R.id.et_confirm_pass);
        //验证码
        etCode = findViewById(R.id.et_code);
        //提交
        btnLogin = findViewById(R.id.btn_login);
        llHint = findViewById(R.id.ll_hint);
        llCode = findViewById(R.id.lt3);
        etEmail = findViewById(R.id.et_email);
        tvConfirmPas = findViewById(R.id.tv_confirm_pas);
        tvCode = findViewById(R.id.tv_code);
        mSvView=findViewById(R.id.sv);
        viewDot1 = findViewById(R.id.iv_error1);
        viewDot2 = findViewById(R.id.iv_error2);
        tvWelcome=findViewById(R.id.tv_welcome);
        tvDesc=findViewById(R.id.tv_desc);
        // Theming needs the view references found above, so this call must stay after the lookups.
        updateColor();
    }

    private void updateColor() {
        ConfigurationUtilsKt.updateAppBg(llRoot,1);
        ConfigurationUtilsKt.updatebtnConfirmBg(btnLogin);
        ConfigurationUtilsKt.updateEditTextBg(false,etCode);
        ConfigurationUtilsKt.updateEditTextBg(true,etEmail);
        ConfigurationUtilsKt.updatePassEditBg(etPass, etConfirmPass);
        ConfigurationUtilsKt.updateLinearBg(llCode);
        ConfigurationUtilsKt.updateTextColor(tvWelcome);
        ConfigurationUtilsKt.updateHintTextColor(tvDesc);
        // The false flag matches what the countdown passes when it resets, so the button starts in
        // its idle look; while counting, the countdown passes true.
        ConfigurationUtilsKt.updateGetCodeConfiguration(this,tvCode,false);
    }

    @Override
    public void initData() {
        // The email is shown but cannot be focused, so the code request and the password update
        // always use the address from the Intent.
        email = getIntent().getStringExtra("email");
        etEmail.setText(email);
        etEmail.setFocusable(false);
    }

    @Override
    public void onClick(View v) {
        // Only tvCode and btnLogin register this listener in setListener, so these two branches
        // cover every click that arrives here.
        if(v.getId()==R.id.tv_code){//获取验证码
            getVerCode();
        }else if(v.getId()==R.id.btn_login){//提交
            updatePassword();
        }
    }

    @Override
    public void setListener() {
        btnLogin.setOnClickListener(this);
        tvCode.setOnClickListener(this);
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both password watchers call the same method, so editing either field re-checks
                // the rule and the match together.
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
                // Only the trimmed length is checked, not the characters: " 1234 " sets isCode,
                // while "123" or "12345" clears it.
                if (s.toString().trim().length()!=4) {
                    isCode = false;
                } else {
                    isCode = true;
                }
                check();
            }
        });
        // Touching the scroll area hides the keyboard, then passes the event to the activity's own
        // onTouchEvent and returns its result.
        mSvView.setOnTouchListener((v, event) -> {
            inputClose(v);
            return onTouchEvent(event);
        });

    }

    /**
     * 校验是否满足登录条件
     */
    private boolean check() {
        // Callers ignore the returned value; the real effect is the button's enabled state.
        if(isPassword && isConfirmPass && isCode){
            btnLogin.setEnabled(true);
            return true;
        }else{
            btnLogin.setEnabled(false);
            return false;
        }
    }
    /**
     * 校验密码规则
     */
    private void passWordIsCorrect() {
        // PasswordEditText.getText returns a String here, unlike EditText, so equals() below
        // compares the text directly.
        String password = etPass.getText();
        String confPassword = etConfirmPass.getText();
        //判断密码是否满足规则
        if(TextUtils.isEmpty(password) && TextUtils.isEmpty(confPassword)) {
            isPassword = false;
            isConfirmPass = false;
            btnLogin.setEnabled(false);
            llHint.setVisibility(View.GONE);
            viewDot1.setImageResource(R.mipmap.login_notice_wrong);
            viewDot2.setImageResource(R.mipmap.login_notice_wrong);
        }else {
            // viewDot1 shows the isMatchBit result and viewDot2 the isMatchRules result; the hint
            // panel is visible only while a non-empty password fails either check.
            if (!TextUtils.isEmpty(password)){
                boolean isMatchBit = StringUtils.isMatchBit(password);
                boolean isMatchRules = StringUtils.isMatchRules(password);
                if (!isMatchBit || !isMatchRules) {//不符合规则、
                    isPassword = false;
                    btnLogin.setEnabled(false);
                    llHint.setVisibility(View.VISIBLE);
                    if (!isMatchBit) {
                        viewDot1.setImageResource(R.mipmap.login_notice_wrong);
                    } else {
                        viewDot1.setImageResource(R.mipmap.login_notice_pass);
                    }
                    if (!isMatchRules) {
                        viewDot2.setImageResource(R.mipmap.login_notice_wrong);
                    } else {
                        viewDot2.setImageResource(R.mipmap.login_notice_pass);
                    }
                } else {//符合规则
                    isPassword = true;
                    // The dot icons are left as they were; they are hidden together with the hint
                    // panel.
                    llHint.setVisibility(View.GONE);
                }
            }else {
                isPassword = false;
                btnLogin.setEnabled(false);
                llHint.setVisibility(View.GONE);
                viewDot1.setImageResource(R.mipmap.login_notice_wrong);
                viewDot2.setImageResource(R.mipmap.login_notice_wrong);
            }
            //判断密码和确认密码是否一致
            if(isPassword){
                if (!TextUtils.isEmpty(confPassword)) {
                    if (!password.equals(confPassword)) {
                        isConfirmPass = false;
                        btnLogin.setEnabled(false);
                        tvConfirmPas.setVisibility(View.VISIBLE);
                        tvConfirmPas.setText(R.string.http_code106);
                    } else {
                        isConfirmPass = true;
                        tvConfirmPas.setVisibility(View.GONE);
                    }
                }else {
                    isConfirmPass = false;
                    btnLogin.setEnabled(false);
                    tvConfirmPas.setVisibility(View.GONE);
                }
            }else{
                isConfirmPass = false;
                tvConfirmPas.setVisibility(View.GONE);
            }
        }
        //判断是否满足登录条件
        check();
    }

    /**
     * 重置密码
     */
    private void updatePassword() {
        // The network check comes before the loading dialog is shown, so returning early leaves no
        // dialog to dismiss.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        String code = etCode.getText().toString().trim();
        String password = etPass.getText();
        String confirmPassword = etConfirmPass.getText();
        lmsLoadDialog.show();
        // The same numeric argument 2 is also passed to sendCaptcha in getVerCode.
        LMS.getInstance().updatePassword(email, code, password, confirmPassword, 2, bean -> {
            LMS.getInstance().registerCallback(bean);
            if(bean.code == LMS.SUCCESS) {
                TToast.shortToast(this, R.string.lms_tip_password_changed_successfully);
                // On success the loading dialog is not dismissed here; the screen is finished
                // instead and logout is called afterwards.
                finish();
                LMS.getInstance().logout();
            } else {
                lmsDialogDismiss();
                // The server code is mapped to a message string; if no message is found for that
                // code, the generic request-failure text is shown instead.
                String res = StringUtils.getResString(this, bean.code);
                if (TextUtils.isEmpty(res)) {
                    res = getString(R.string.lms_request_fail);
                }
                TToast.shortToast(this, res);
            }
        });
    }

    /**
     * 登录
     *
     */
    private void login(String name,String phone) {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        // Both branches of this callback dismiss the loading dialog first.
        LMS.getInstance().loginNew(name, phone, true, bean -> {
            lmsDialogDismiss();
            if (bean.code == LMS.SUCCESS) {
                UMEventUtils.INSTANCE.onEvent(this, "Event_LoginSuc");

                SPUtils.getInstance(this).put("APP_ACCOUNT", name);
                // The toast is posted 500 ms later on this thread's Handler, so it appears after
                // finish() below has closed the screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TToast.shortToast(SetUpPasswordActivity.this,
                                R.string.lms_tip_login_successful);
                    }
                }, 500);
                finish();
                finishActivity();
            } else {
                // This code returns without logging an event, opening another screen or finishing,
                // so the user stays here.
                if(bean.code == 1111) {
                    return;
                }
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("Email", name);
                UMEventUtils.INSTANCE.onEventObject(this, "Event_LoginFail", dataMap);

                // On any other failure the email is logged with the failure event, the password
                // login screen opens, a local broadcast announces the failure, and this screen
                // closes.
                Intent intent = new Intent(this, LoginForPwActivity.class);
                startActivity(intent);
                Intent intent1 = new Intent(Config.ACTION_BROADCAST_BIND_PHONE_TO_LOGIN_FAIL);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
                finish();
            }
        }, null);
    }

    /**
     * 获取验证码
     */
    private void getVerCode() {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        lmsLoadDialog.show();
        LMS.getInstance().sendCaptcha(email, 2, true, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                lmsDialogDismiss();
                // The response body is parsed as JSON; with fastjson's getIntValue, a missing
                // "code" reads as 0.
                JSONObject object = JSON.parseObject(response);
                int code = object.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    //倒计时
                    mCountdownHandler.removeCallbacks(mCountdownRunnable);
                    mCountdownHandler.post(mCountdownRunnable);
                    // The empty title selects the message-only form of the dialog.
                    dialog("", R.string.lms_send_email_tip);
                } else {
                    String res = StringUtils.getResString(SetUpPasswordActivity.this, code);
                    TToast.shortToast(SetUpPasswordActivity.this,res);
                }
            }

            @Override
            public void onFail(Exception error) {
            }

            @Override
            public void onFail(String code, String msg) {
                // An empty message is replaced with a fixed code string, so getResString always
                // gets a non-empty key to look up.
                IResponseCallback.super.onFail(code, msg);
                lmsDialogDismiss();
                if (TextUtils.isEmpty(msg)) {
                    msg = "-500";
                }
                String res = StringUtils.getResString(SetUpPasswordActivity.this, msg);
                TToast.shortToast(SetUpPasswordActivity.this, res);
            }
        });
    }

    /**
     * 倒计时
     */
    public Handler mCountdownHandler = new Handler();
    /**
     * Shared by every tick of the runnable. Trace: the first run drops it to 59 and shows "59S"; a
     * tick follows each second; when it reaches 0 it is put back to 60 and the button is enabled
     * again, so the button stays disabled for about 59 seconds.
     */
    public int mCountDown = 60;
    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mCountDown--;
            if (mCountDown > 0) {
                // The next tick is scheduled before the label changes, and only while the count is
                // still positive.
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                tvCode.setText(String.format("%1$dS", mCountDown));
                tvCode.setEnabled(false);
                ConfigurationUtilsKt.updateGetCodeConfiguration(SetUpPasswordActivity.this,tvCode,true);
            } else {
                mCountDown = 60;
                tvCode.setEnabled(true);
                tvCode.setText(com.dorritro.lms.sdk.R.string.lms_sign_get_code);
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
                ConfigurationUtilsKt.updateGetCodeConfiguration(SetUpPasswordActivity.this,tvCode,false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the runnable cannot update tvCode after the activity is
        // destroyed.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        super.onDestroy();
    }

    /**
     * Resolves the string resource and hands it to the String overload.
     */
    private void dialog(String title, int msg) {
        dialog(title, getString(msg));
    }

    private void dialog(String title, String msg) {
        VciClassicDialog dialog = new VciClassicDialog(mContext);
        // Only a non-empty title uses the two-argument setMessage; getVerCode always passes "", so
        // it gets the single-argument form.
        if (!TextUtils.isEmpty(title)) {
            dialog.setMessage(title, msg);
        } else {
            dialog.setMessage(msg);
        }

        // The dialog gets only a confirm button, with no listener attached.
        dialog.setRightListener(R.string.lms_app_confirm,
                null);
        dialog.show();

    }
}

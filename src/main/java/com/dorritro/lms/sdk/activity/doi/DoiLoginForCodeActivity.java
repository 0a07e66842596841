/*
 * Email login screen. The Next button is enabled only for a valid address; it asks LMS.sendCaptcha
 * for a quick-login code and on success opens EmailCodeActivity with that email. Next needs the
 * policy checkbox ticked; otherwise an AgreePrivacyDialog appears, and its agree button ticks the
 * box and sends the request. The screen also links to password login and registration, finishes on
 * a login-success local broadcast, and when LMS.mLoginType is 3 opens system settings after rapid
 * taps on the title. setListener and updateLoginColor use views bound in initView, so initView
 * must run first.
 */
package com.dorritro.lms.sdk.activity.doi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.activity.chinese.EmailCodeActivity;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.AgreePrivacyDialog;
import com.dorritro.lms.sdk.weiget.TToast;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 验证码登录注册页 doi
 */

public class DoiLoginForCodeActivity extends LmsBaseActivity implements View.OnClickListener {
    private TextView tvWelcome;
    private TextView tvWelcomeHint;
    private EditText etEmail; //邮箱
    private TextView tvPwlogin;
    private TextView tvError;
    private Button btnNext;
    private ConstraintLayout mRlRoot;
    private CheckBox cbPolicy;
    private ImageView ivDelete;
    private ConstraintLayout clEmail;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as the application
     * context, without the start failing.
     */
    public static void startActivity(final Context context) {
        Intent intent = new Intent(context, DoiLoginForCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Besides returning the layout, logs the click-login analytics event each time it is called.
     */
    @Override
    public int setLayoutResID() {
        UMEventUtils.INSTANCE.onEvent(this,"Event_Clicklogin");
        return R.layout.doi_activity_login_code;
    }

    /**
     * Each title tap shifts the array left and stores the current uptime in the last slot, so slot
     * 0 holds the tap from ten presses back; for example, taps from 1000 to 2350 ms make the tenth
     * tap see 2350 - 1000 = 1350, which is within 2000, and settings open.
     */
    private long[] mClickHints = new long[10];//2秒内连续点击标题10次打开系统设置
    @Override
    public void initView() {
        super.initView();
        TLog.e("bcf", "initView");
        // The sign-up action carries the typed email to the register screen so the user need not
        // type it again.
        setRightText(R.string.lms_app_sign_up, view -> gotoRegisterActivity());
        tvWelcome = findViewById(R.id.tv_welcome);
        tvWelcomeHint = findViewById(R.id.tv_welcome_hint);
        etEmail = findViewById(R.id.et_email);
        tvPwlogin = findViewById(R.id.tv_pwlogin);
        tvError = findViewById(R.id.tv_error);
        btnNext = findViewById(R.id.btn_next);
        mRlRoot = findViewById(R.id.rl_root);
        cbPolicy = findViewById(R.id.cb_policy);
        ivDelete = findViewById(R.id.iv_delete);
        clEmail = findViewById(R.id.cl_email);
        // The welcome title is formatted with the app's own name.
        tvWelcome.setText(getString(R.string.welcome_use_app, SystemUtil.getAppName(mContext)));
        updateLoginColor();
        TextView tvPolicy = findViewById(R.id.tv_policy);
        updatePolicy(tvPolicy);
        registerBroadcastReceiver();
    }
    /**
     * Applies the configured theme colours and backgrounds to the screen's views, so every field
     * it touches must already be bound.
     */
    public void updateLoginColor() {
        ConfigurationUtilsKt.updateAppBg(mRlRoot, 0);
        ConfigurationUtilsKt.updateTextColor(tvWelcome);
        ConfigurationUtilsKt.updateHintTextColor(tvWelcomeHint);
        ConfigurationUtilsKt.updateTextSecondaryColor(tvPwlogin);
        ConfigurationUtilsKt.updatebtnConfirmBg(btnNext);
        ConfigurationUtilsKt.updateEditTextBg(false,etEmail);
        ConfigurationUtilsKt.updateCheckBoxDrawable(cbPolicy);
        ConfigurationUtilsKt.updateLinearBg(clEmail);
        ivDelete.setImageResource(ColorUtil.clearDrawable);
    }
    @Override
    public void setListener() {
        super.setListener();
        tvPwlogin.setOnClickListener(this);//账号密码登录
        btnNext.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        // Checks the email on each edit to switch the Next button and the error hint.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String email = etEmail.getText().toString();
                // Spaces are stripped as they are typed; setText calls this watcher again, and
                // that second pass finds no spaces, so it stops, while setSelection keeps the
                // cursor at the end.
                if (!TextUtils.isEmpty(email) && email.contains(" ")) {
                    email = email.replaceAll(" ", "");
                    etEmail.setText(email);
                    etEmail.setSelection(email.length());
                }
                // The error hint shows only for non-empty, invalid text, so an empty field is not
                // flagged as an error.
                if (!StringUtils.isEmpty(email) && StringUtils.isEmail(email)) {
                    btnNext.setEnabled(true);
                    tvError.setVisibility(View.GONE);
                } else {
                    btnNext.setEnabled(false);
                    tvError.setVisibility(StringUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A touch on the background hides the keyboard, then the activity's normal touch handling
        // runs.
        mRlRoot.setOnTouchListener((v, event) -> {
            inputClose(v);
            return onTouchEvent(event);
        });
        tvWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings shortcut is active only when LMS.mLoginType is 3.
                if (LMS.mLoginType==3){
                    //使用复制进行移动
                    System.arraycopy(mClickHints, 1, mClickHints, 0, mClickHints.length - 1);
                    //获得当前系统已经启动的时间
                    mClickHints[mClickHints.length - 1] = SystemClock.uptimeMillis();
                    // True when the tap ten presses back was at most 2000 ms ago.
                    if (!(SystemClock.uptimeMillis() - mClickHints[0] > 2000)) {
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                }
            }
        });
        // The clear icon shows only while the email field has focus.
        etEmail.setOnFocusChangeListener((v, hasFocus) -> ivDelete.setVisibility(hasFocus ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_pwlogin) {
            startActivity(new Intent(this, DoiLoginForPwActivity.class));
        } else if (id == R.id.btn_next) {
            // Without the policy box ticked, the code request goes through the agreement dialog
            // instead.
            if (cbPolicy.isChecked()) {
                getVerCode();
            } else {
                showAgreeDialog();
            }
        } else if (id == R.id.iv_delete) {
            etEmail.setText("");
        }
    }

    private AgreePrivacyDialog agreePrivacyDialog;

    /**
     * The dialog is built on first use and reused; agreeing ticks the checkbox, so the next tap on
     * Next sends the request directly.
     */
    private void showAgreeDialog() {
        if (agreePrivacyDialog == null) {
            agreePrivacyDialog = new AgreePrivacyDialog(this);
            agreePrivacyDialog.setAgreeMessage(statement -> ClickStatement(statement));
            agreePrivacyDialog.setRightListener(getString(R.string.agree_and_continue), view -> {
                getVerCode();
                cbPolicy.setChecked(true);
                agreePrivacyDialog.dismiss();
            });
        }
        agreePrivacyDialog.show();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Closes this screen once a login succeeds elsewhere, for example on the code-entry
            // screen.
            if (action.equals(Config.ACTION_BROADCAST_LOGIN)) {
                TLog.e("bcf", "接收到登录成功广播");
                finish();
            }
        }
    };

    private void registerBroadcastReceiver() {
        TLog.e("bcf", "登录广播注册");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Config.ACTION_BROADCAST_LOGIN);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in initView.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * TYPE 0 marks the code screen as a login; gotoRegisterActivity passes 1 instead.
     */
    private void gotoEmailCodeActivity() {
        Intent intent = new Intent(this, EmailCodeActivity.class);
        intent.putExtra("email", etEmail.getText().toString());
        intent.putExtra("TYPE", 0);
        startActivity(intent);
    }

    public void gotoRegisterActivity() {
        Intent intent = new Intent(this, DoiRegisterActivity.class);
        intent.putExtra("email", etEmail.getText().toString());
        intent.putExtra("TYPE", 1);
        startActivity(intent);
    }

    /**
     * Checks the network before showing the loading dialog, so the dialog is not left open when no
     * request is sent.
     */
    private void getVerCode() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        lmsLoadDialog.show();
        LMS.getInstance().sendCaptcha(etEmail.getText().toString(), CaptchaCodeType.QUICK_LOGIN.value(),
                false, new IResponseCallback() {
                    @Override
                    public void onResponse(String json) {
                        lmsDialogDismiss();
                        // Reads the integer "code" field from the response; only LMS.SUCCESS moves
                        // on to code entry, and other codes are shown as their mapped message.
                        JSONObject object = JSON.parseObject(json);
                        int code = object.getIntValue("code");
                        if (LMS.SUCCESS == code) {
                            gotoEmailCodeActivity();
                        } else {
                            String msg = StringUtils.getResString(DoiLoginForCodeActivity.this, code);
                            TToast.shortToast(DoiLoginForCodeActivity.this, msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {


                    }
                    @Override
                    public void onFail(String code, String message) {
                        IResponseCallback.super.onFail(code, message);
                        lmsDialogDismiss();
                        // An empty message is replaced with a fixed code string so the resource
                        // lookup always gets a key.
                        if (TextUtils.isEmpty(message)) message = "-500";
                        String msg = StringUtils.getResString(DoiLoginForCodeActivity.this, message);
                        TToast.shortToast(DoiLoginForCodeActivity.this, msg);
                    }
                });
    }
}

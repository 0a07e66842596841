/*
 * Login by e-mail code: the user types an address, which is checked as they type, and must accept
 * the policy either through the checkbox or through a dialog. Then LMS.sendCaptcha asks for a
 * QUICK_LOGIN code, and on the success code EmailCodeActivity opens with the address and TYPE 0.
 * The sign-up action instead opens RegisterActivity with TYPE 1 and the same address. mBinding is
 * built in setLayoutView and read by every later step. A local receiver is registered in initView
 * and unregistered in onDestroy, and it finishes the screen when the login action arrives.
 */
package com.dorritro.lms.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.chinese.EmailCodeActivity;
import com.dorritro.lms.sdk.databinding.ActivityLoginCodeBinding;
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

/**
 * @Description 验证码登录注册页: the e-mail is entered here, a login code is sent to it
 * (CaptchaCodeType.QUICK_LOGIN) and EmailCodeActivity takes the code. Password login and sign-up
 * are one tap away. The screen closes on the login broadcast.
 */
public class LoginForCodeActivity extends LmsBaseActivity implements View.OnClickListener {
    private ActivityLoginCodeBinding mBinding;

    public static void startActivity(final Context context) {
        Intent intent = new Intent(context, LoginForCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isViewBinding() {
        return true;
    }

    @Override
    public View setLayoutView() {
        // The analytics event is sent each time the layout is built, before the binding exists.
        UMEventUtils.INSTANCE.onEvent(this, "Event_Clicklogin");
        // mBinding is assigned only here, and initView, setListener, the click handlers and the
        // send callback all read it, so this must run before any of them.
        mBinding = ActivityLoginCodeBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView() {
        super.initView();
        // The right-hand title action goes to sign-up and passes along whatever is already typed
        // in the e-mail field, even if it is empty or invalid.
        setRightText(R.string.lms_app_sign_up, view -> gotoRegisterActivity());
        mBinding.tvWelcome.setText(getString(R.string.welcome_use_app, SystemUtil.getAppName(mContext)));
        // Applies the configured background, text, button, field and checkbox colours to this
        // screen's views.
        updateLoginColor();
        updatePolicy(mBinding.tvPolicy);
        // Registration here is balanced by the unregister in onDestroy; without that, the receiver
        // would outlive the screen.
        registerBroadcastReceiver();
    }

    public void updateLoginColor() {
        ConfigurationUtilsKt.updateAppBg(mBinding.rlRoot, 1);
        ConfigurationUtilsKt.updateTextColor(mBinding.tvWelcome);
        ConfigurationUtilsKt.updateHintTextColor(mBinding.tvWelcomeHint);
        ConfigurationUtilsKt.updateTextSecondaryColor(mBinding.tvPwlogin);
        ConfigurationUtilsKt.updatebtnConfirmBg(mBinding.btnNext);
        ConfigurationUtilsKt.updateEditTextBg(false, mBinding.etEmail);
        ConfigurationUtilsKt.updateCheckBoxDrawable(mBinding.cbPolicy);
        ConfigurationUtilsKt.updateLinearBg(mBinding.clEmail);
        // A value of 0 means no custom clear icon is set, so the layout's own image is kept.
        if (ColorUtil.clearDrawable != 0) {
            mBinding.ivDelete.setImageResource(ColorUtil.clearDrawable);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.tvPwlogin.setOnClickListener(this);
        mBinding.btnNext.setOnClickListener(this);
        mBinding.ivDelete.setOnClickListener(this);
        mBinding.etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String email = mBinding.etEmail.getText().toString();
                if (!TextUtils.isEmpty(email) && email.contains(" ")) {
                    email = email.replaceAll(" ", "");
                    mBinding.etEmail.setText(email);
                    mBinding.etEmail.setSelection(email.length());
                }
                // Next is enabled only for a non-empty, well-formed address. The error line shows
                // only for non-empty input that fails the check, so an empty field disables the
                // button without showing an error.
                boolean valid = !StringUtils.isEmpty(email) && StringUtils.isEmail(email);
                mBinding.btnNext.setEnabled(valid);
                mBinding.tvError.setVisibility(valid || StringUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Touching the background passes the view to inputClose and then hands the event on to the
        // activity's own touch handling.
        mBinding.rlRoot.setOnTouchListener((v, event) -> {
            inputClose(v);
            return onTouchEvent(event);
        });
        // The clear icon is shown only while the e-mail field has focus.
        mBinding.etEmail.setOnFocusChangeListener((v, hasFocus) -> mBinding.ivDelete.setVisibility(hasFocus ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_pwlogin) {
            startActivity(new Intent(this, LoginForPwActivity.class));
        } else if (id == R.id.btn_next) {
            // The code is sent only with consent. Without the ticked box, the dialog asks first.
            if (mBinding.cbPolicy.isChecked()) {
                getVerCode();
            } else {
                showAgreeDialog();
            }
        } else if (id == R.id.iv_delete) {
            mBinding.etEmail.setText("");
        }
    }

    /**
     * Created on first need and reused afterwards, so its listeners are set up only once.
     */
    private AgreePrivacyDialog agreePrivacyDialog;

    private void showAgreeDialog() {
        if (agreePrivacyDialog == null) {
            agreePrivacyDialog = new AgreePrivacyDialog(this);
            // Taps on the policy links inside the dialog go to the same ClickStatement handler the
            // screen uses.
            agreePrivacyDialog.setAgreeMessage(statement -> ClickStatement(statement));
            // Agreeing sends the code and also ticks the box, so the next tap on Next skips the
            // dialog.
            agreePrivacyDialog.setRightListener(getString(R.string.agree_and_continue), view -> {
                getVerCode();
                mBinding.cbPolicy.setChecked(true);
                agreePrivacyDialog.dismiss();
            });
        }
        agreePrivacyDialog.show();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the login action closes the screen; any other action is ignored.
            if (Config.ACTION_BROADCAST_LOGIN.equals(intent.getAction())) {
                TLog.e("bcf", "接收到登录成功广播");
                finish();
            }
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Config.ACTION_BROADCAST_LOGIN);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no login broadcast reaches a finished screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * TYPE 0 here and TYPE 1 for sign-up tell the next screen which flow it serves.
     */
    private void gotoEmailCodeActivity() {
        Intent intent = new Intent(this, EmailCodeActivity.class);
        intent.putExtra("email", mBinding.etEmail.getText().toString());
        intent.putExtra("TYPE", 0);
        startActivity(intent);
    }

    public void gotoRegisterActivity() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("email", mBinding.etEmail.getText().toString());
        intent.putExtra("TYPE", 1);
        startActivity(intent);
    }

    private void getVerCode() {
        // The offline check comes before the loading dialog, so no dialog is left open when there
        // is no network.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        // The dialog is dismissed in onResponse and in onFail(String, String).
        lmsLoadDialog.show();
        LMS.getInstance().sendCaptcha(mBinding.etEmail.getText().toString(), CaptchaCodeType.QUICK_LOGIN.value(),
                false, new IResponseCallback() {
                    @Override
                    public void onResponse(String json) {
                        lmsDialogDismiss();
                        // Success means the reply's "code" equals LMS.SUCCESS. Any other code is
                        // turned into a message string by getResString and shown as a toast.
                        JSONObject object = JSON.parseObject(json);
                        int code = object.getIntValue("code");
                        if (LMS.SUCCESS == code) {
                            gotoEmailCodeActivity();
                        } else {
                            TToast.shortToast(LoginForCodeActivity.this, StringUtils.getResString(LoginForCodeActivity.this, code));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                    }

                    @Override
                    public void onFail(String code, String message) {
                        lmsDialogDismiss();
                        // An empty message is replaced with "-500", so getResString always
                        // receives a non-empty key.
                        if (TextUtils.isEmpty(message)) message = "-500";
                        TToast.shortToast(LoginForCodeActivity.this, StringUtils.getResString(LoginForCodeActivity.this, message));
                    }
                });
    }
}

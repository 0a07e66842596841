/*
 * Collects an email address, checks with the server whether it is already registered, and either
 * warns the user or requests a captcha and moves on to EmailCodeActivity. A text watcher enables
 * the next button only while the trimmed input passes StringUtils.isEmail. Clicking next runs
 * validateAccount, whose success branch may call getVerCode, so the two requests happen in
 * sequence and each shows the shared load dialog. A local broadcast receiver is registered in
 * initView and unregistered in onDestroy, and it closes the screen when the bind-email action
 * arrives. When the launching intent has no "code" extra, the image row is hidden and the
 * bind-email wording is used.
 */
package com.dorritro.lms.sdk.activity.chinese;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.InputFilterUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

public class InputEmailActivity extends LmsBaseActivity implements View.OnClickListener {

    private Button btnNext;
    private EditText etEmail;
    private TextView tvWelcome, tvRegis;
    private ImageView ivLogo, ivEmail;
    private LmsLoadDialog mLoadDialog;
    private VciClassicDialog classicDialog;
    private LinearLayout llImage;
    /**
     * Read from the "TYPE" extra, defaulting to 0, and passed to EmailCodeActivity unchanged.
     */
    private int intentType;
    private RelativeLayout mRlRoot;
    private TextView tvError;
    /**
     * The "code" extra of the launching intent; when it is null or empty, initView hides llImage
     * and swaps both heading texts.
     */
    private String phoneCaptcha;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_bind_email;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("");
        mLoadDialog = new LmsLoadDialog(this);
        intentType = getIntent().getIntExtra("TYPE", 0);
        phoneCaptcha = getIntent().getStringExtra("code");
        etEmail = findViewById(R.id.et_email);
        btnNext = findViewById(R.id.btn_next);
        tvWelcome = findViewById(R.id.tv_welcome);
        tvRegis = findViewById(R.id.tv_regis);
        ivLogo = findViewById(R.id.iv_logo);
        llImage = findViewById(R.id.llImage);
        ivEmail = findViewById(R.id.iv_email);
        mRlRoot = findViewById(R.id.rl_root);
        tvError = findViewById(R.id.tv_error);
        etEmail.setFilters(InputFilterUtil.getNoSpaceFilter(120));
        // updateColor sets tvWelcome's title, so it must run before the empty-captcha branch
        // below, or that branch's bind-email heading would be overwritten.
        updateColor();
        // Paired with the unregister call in onDestroy; the receiver stays active for the whole
        // life of the activity.
        registerBroadcastReceiver();
        if (TextUtils.isEmpty(phoneCaptcha)) {
            llImage.setVisibility(View.GONE);
            tvWelcome.setText(R.string.lms_bind_email);
            tvRegis.setText(R.string.lms_bind_email_welcome_tips);
        }
    }

    /**
     * Sets the welcome title, formatted with the app name, then applies the configured background,
     * text colors, input background and button background, and sets the logo and email images from
     * ColorUtil.
     */
    public void updateColor() {
        tvWelcome.setText(getString(R.string.lms_bind_email_title1,SystemUtil.getAppName(mContext)));
        ConfigurationUtilsKt.updateAppBg(mRlRoot, 1);
        ConfigurationUtilsKt.updateTextColor(tvWelcome);
        ConfigurationUtilsKt.updateHintTextColor(tvRegis);
        ConfigurationUtilsKt.updateEditTextBg(true, etEmail);
        ConfigurationUtilsKt.updatebtnConfirmBg(btnNext);
        ivLogo.setImageResource(ColorUtil.roundLogoDrawable);
        ivEmail.setImageResource(ColorUtil.roundEmailDrawable);
    }

    @Override
    public void setListener() {
        super.setListener();
        btnNext.setOnClickListener(this);
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation uses trimmed text; the button and error label only change after the
                // first edit, so their initial state comes from the layout.
                String content = s.toString().trim();
                // Empty or malformed input disables next and shows tvError; a valid address
                // reverses both.
                if (StringUtils.isEmpty(content) || !StringUtils.isEmail(content)) {
                    btnNext.setEnabled(false);
                    tvError.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setEnabled(true);
                    tvError.setVisibility(View.GONE);
                }
            }
        });
        // Touching the root area calls inputClose from the base class first, then returns whatever
        // the activity's own onTouchEvent returns.
        mRlRoot.setOnTouchListener((v, event) -> {
            inputClose(v);
            return onTouchEvent(event);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_next) {
            validateAccount();
        }
    }

    /**
     * Stops with a toast and no request when offline. Otherwise sends the email with 0, and on a
     * SUCCESS code branches on the "data" flag: true opens the warning dialog, false goes on to
     * getVerCode.
     */
    private void validateAccount() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        String email = etEmail.getText().toString();
        mLoadDialog.show();
        LMS.getInstance().validateAccount(email, 0, new IResponseCallback() {
            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onResponse(String result) {
                mLoadDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(result);
                int code = jsonObject.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // "data" is true when the email is already registered
                    if (jsonObject.getBoolean("data")) {
                        showDialog();
                    } else {
                        getVerCode();
                    }
                } else {
                    // Any non-success code is mapped to a message string by
                    // StringUtils.getResString and shown as a short toast.
                    String str = StringUtils.getResString(InputEmailActivity.this, code);
                    TToast.shortToast(InputEmailActivity.this, str);
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                IResponseCallback.super.onFail(errCode, errMsg);
                mLoadDialog.dismiss();
                // An empty errMsg falls back to the "-500" key, so the toast always receives a
                // looked-up string.
                TToast.shortToast(InputEmailActivity.this, StringUtils.getResString(InputEmailActivity.this, TextUtils.isEmpty(errMsg) ? "-500" : errMsg));
            }
        });
    }

    /**
     * Repeats the connectivity check, because it runs after a network round trip. Requests a
     * captcha for the email with the BIND_PHONE type value and true, then on SUCCESS opens
     * EmailCodeActivity.
     */
    private void getVerCode() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        // The load dialog was dismissed in validateAccount's response before this call, so it is
        // shown again here for the second request.
        mLoadDialog.show();
        String email = etEmail.getText().toString();
        LMS.getInstance().sendCaptcha(email, CaptchaCodeType.BIND_PHONE.value(), true, new IResponseCallback() {
            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onResponse(String result) {
                mLoadDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(result);
                int code = jsonObject.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    Intent intent = new Intent(InputEmailActivity.this, EmailCodeActivity.class);
                    intent.putExtra("email", email);
                    intent.putExtra("TYPE", intentType);
                    // Re-reads the "code" extra from the launching intent, the same value held in
                    // phoneCaptcha.
                    intent.putExtra("code", InputEmailActivity.this.getIntent().getStringExtra("code"));
                    startActivity(intent);
                } else {
                    String str = StringUtils.getResString(InputEmailActivity.this, code);
                    TToast.shortToast(InputEmailActivity.this, str);
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                IResponseCallback.super.onFail(errCode, errMsg);
                mLoadDialog.dismiss();
                TToast.shortToast(InputEmailActivity.this, StringUtils.getResString(InputEmailActivity.this, TextUtils.isEmpty(errMsg) ? "-500" : errMsg));
            }
        });
    }

    /**
     * Builds the dialog on the first call only and reuses the same instance afterwards.
     */
    private void showDialog() {
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(InputEmailActivity.this);
            classicDialog.setTitle(getString(R.string.lms_bind_email));
            classicDialog.setMessage(getString(R.string.lms_email_registered_new));
            classicDialog.setRightListener(R.string.app_confirm, (View v) -> {
                classicDialog.dismiss();
                // Clearing the field triggers the text watcher, which disables next and shows the
                // error label until a new address is typed.
                etEmail.setText("");
            });
        }
        classicDialog.show();
    }

    /**
     * Only Config.ACTION_BROADCAST_BIND_EMAIL is registered for this receiver, and a matching
     * broadcast finishes the activity.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Config.ACTION_BROADCAST_BIND_EMAIL)) {
                finish();
            }
        }

    };

    private void registerBroadcastReceiver() {
        final IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(Config.ACTION_BROADCAST_BIND_EMAIL);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, myIntentFilter);
    }


    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration done in initView.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}

/*
 * Collects a mainland-style 11-digit mobile number for one of three flows picked by the TYPE
 * extra: 8 binds a phone, 9 changes the phone, and 11 binds a phone during email binding. The
 * screen is set up in three steps: initView finds the views, applies theme colours and registers a
 * local broadcast receiver, then initData adjusts the texts by type, then setListener wires up the
 * input. While typing, the number is reformatted as "3 4 4" with spaces, and Next is enabled only
 * at 13 characters. Next asks the server whether the number already exists, then either shows a
 * dialog or sends a captcha and opens CaptchaCodeActivity with the extras carried forward. Any of
 * five local broadcasts closes the screen, and onDestroy unregisters the receiver.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

public class InputPhoneActivity extends LmsBaseActivity {

    private EditText etPhone;
    /**
     * Created lazily by whichever show method runs first and reused afterwards; since type never
     * changes after initData, each type only ever builds the one dialog that matches its flow.
     */
    private VciClassicDialog classicDialog;
    private Button btnNext; //下一步
    private LmsLoadDialog mLoadDialog; //加载框
    private ConstraintLayout mRlRoot;
    /**
     * Flow selector read from the TYPE extra, defaulting to 1; only 8, 9 and 11 are handled, so
     * any other value keeps the default layout and a successful account check then does nothing.
     */
    private int type;
    private TextView tvCountry;
    private TextView tvSecure;
    private TextView tvWelcome; //欢迎标题
    private TextView tvRegis;
    private LinearLayout llPhone;
    private LinearLayout llImage;
    private View line;
    private ImageView ivLogo;
    private CheckBox cbPolicy;
    private ConstraintLayout llPolicy;

    @Override
    public int setLayoutResID() {
        // Logs the analytics event as a side effect of supplying the layout id, so it fires
        // whenever the base class asks for the layout.
        UMEventUtils.INSTANCE.onEvent(this, "Event_Clicklogin");
        return R.layout.activity_input_phone;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("");
        mLoadDialog = new LmsLoadDialog(this);
        tvSecure = findViewById(R.id.tv_secure);
        tvWelcome = findViewById(R.id.tv_welcome);
        tvRegis = findViewById(R.id.tv_regis);
        llPhone = findViewById(R.id.ll_phone);
        tvCountry = findViewById(R.id.tv_country);
        line = findViewById(R.id.line);
        llImage = findViewById(R.id.llImage);
        etPhone = findViewById(R.id.et_phone);
        btnNext = findViewById(R.id.btn_next);
        mRlRoot = findViewById(R.id.rl_root);
        cbPolicy = findViewById(R.id.cb_policy);
        llPolicy = findViewById(R.id.ll_policy);
        ivLogo = findViewById(R.id.iv_logo);
        // Must run after every findViewById above, because updateColor dereferences these fields
        // directly.
        updateColor();
        TextView tvPolicy = findViewById(R.id.tv_policy);
        updatePolicy(tvPolicy);
        // Paired with the unregister call in onDestroy; the receiver closes this screen when a
        // related flow finishes elsewhere.
        registerBroadcastReceiver();
    }

    /**
     * Restyles the root, texts, edit box, button, phone row, divider, checkbox, secure tip and
     * logo from the theme resources held in ColorUtil and ConfigurationUtilsKt.
     */
    public void updateColor() {
        ConfigurationUtilsKt.updateAppBg(mRlRoot,1);
        ConfigurationUtilsKt.updateTextColor(tvWelcome,tvCountry);
        ConfigurationUtilsKt.updateHintTextColor(tvRegis,tvSecure);
        ConfigurationUtilsKt.updateEditTextBg(false,etPhone);
        ConfigurationUtilsKt.updatebtnConfirmBg(btnNext);
        ConfigurationUtilsKt.updateLinearBg(llPhone);
        line.setBackgroundResource(ColorUtil.paraTextColor);
        cbPolicy.setButtonDrawable(ColorUtil.checkBoxDrawable);
        tvSecure.setBackgroundResource(ColorUtil.registerSecureBgColor);
        ivLogo.setImageResource(ColorUtil.roundLogoDrawable);
    }

    @Override
    public void initData() {
        super.initData();
        type = getIntent().getIntExtra("TYPE", 1);
        switch (type) {
            case 8: //绑定手机号
                // The phone-binding flow hides the policy row and image row and shows a secure tip
                // that names the account type being bound.
                llPolicy.setVisibility(View.GONE);
                llImage.setVisibility(View.GONE);
                tvSecure.setVisibility(View.VISIBLE);
                tvWelcome.setText(R.string.lms_bind_mobile);
                tvSecure.setText(getString(R.string.lms_bind_account_tips, getString(R.string.lms_bind_account_wx)));
                tvRegis.setText(getString(R.string.lms_bind_mobile_tip));
                break;
            case 9:
                // The change-phone flow hides the secure tip, the policy row, the image row and
                // the subtitle, leaving only the title and input.
                tvSecure.setVisibility(View.GONE);
                llPolicy.setVisibility(View.GONE);
                llImage.setVisibility(View.GONE);
                tvWelcome.setText(R.string.lms_modify_mobile_welcome);
                tvRegis.setVisibility(View.GONE);
                tvRegis.setText(R.string.lms_bind_new_mobile_tip);
                break;
            case 11:
                llPolicy.setVisibility(View.GONE);
                // The email flow keeps the image row visible, and its title embeds the app name
                // from SystemUtil.
                llImage.setVisibility(View.VISIBLE);
                //绑定邮箱
                tvWelcome.setText(getString(R.string.lms_bind_email_title1,
                        SystemUtil.getAppName(mContext)));
                tvRegis.setText(getString(R.string.lms_bind_account_spec,
                        getString(R.string.lms_phone_number)));
                break;
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        //下一步
        btnNext.setOnClickListener(v -> {
            validateAccount();
        });

        // One buffer is shared by every text change and cleared at the start of each one, so it
        // always holds the freshly formatted text.
        StringBuffer phoneNumSpace = new StringBuffer();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the formatted number from scratch. For example, typing "13812345678"
                // gives length 4 at the fourth digit, so a space is inserted before it ("138 1").
                // At length 9 another space is inserted ("138 1234 5"), ending as "138 1234 5678".
                phoneNumSpace.setLength(0);
                for (int i = 0; i < s.length(); i++) {
                    // Raw positions 3 and 8 are exactly where the separators sit in formatted
                    // text, so a space there is kept; a space anywhere else is dropped.
                    if (i != 3 && i != 8) { //分隔位置以外的空格忽略
                        if (s.charAt(i) == ' ') {
                            continue;
                        }
                    }

                    phoneNumSpace.append(s.charAt(i));
                    // When the buffer reaches length 4 or 9 and its last character is a digit, a
                    // space goes in front of that digit, so separators always land at index 3 or
                    // 8.
                    if (phoneNumSpace.length() == 4 || phoneNumSpace.length() == 9) {
                        if (phoneNumSpace.charAt(phoneNumSpace.length() - 1) != ' ') {
                            phoneNumSpace.insert(phoneNumSpace.length() - 1, ' ');
                        }
                    }
                }

                // Only a mismatch triggers setText; the rewrite fires this callback again, but
                // then the text already matches, which stops the recursion.
                if (!phoneNumSpace.toString().equals(s.toString())) {
                    // The cursor starts just after the changed character. If a separator now sits
                    // at start, an insert (before 0) skips past it and a delete steps back;
                    // otherwise a one-character delete moves back onto start. Example: typing 5
                    // after "138 1234" gives start 8 and a space at index 8, so the cursor lands
                    // at 10, after the 5.
                    int index = start + 1; //删除或新增时，需要移动指针位置
                    if (start < phoneNumSpace.length() && phoneNumSpace.charAt(start) == ' ') {
                        if (before == 0) { //新增位置是空格
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    etPhone.setText(phoneNumSpace.toString());
                    // Clamped because the formatted text can be shorter than the computed cursor
                    // position.
                    etPhone.setSelection(Math.min(index, phoneNumSpace.length()));
                    // An 11-character insertion, such as pasting a whole number, puts the cursor
                    // at the end instead of the computed spot.
                    if (count == 11) { //输入完成需要移动到最后一位
                        etPhone.setSelection(phoneNumSpace.length());
                    }
                }
                // 13 is 11 digits plus the two separators; any other length, including clearing
                // the field, disables Next.
                if (!StringUtils.isEmpty(phoneNumSpace) && phoneNumSpace.length() == 13) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Touching the background hides the keyboard through inputClose, then hands the event to
        // the activity's normal touch handling.
        mRlRoot.setOnTouchListener((v, event) -> {
            inputClose(v);
            return onTouchEvent(event);
        });
    }

    /**
     * 判断帐号是否存在
     */
    private void validateAccount() {
        // With no network the user gets a toast and no request or loading dialog is started.
        if (!NetworkUtil.isConnected(InputPhoneActivity.this)) {
            TToast.shortToast(InputPhoneActivity.this, R.string.lms_setting_http_error);
            return;
        }
        // Separators are stripped so the server receives plain digits.
        String phone = etPhone.getText().toString().replace(" ", "");
        mLoadDialog.show();
        LMS.getInstance().validateAccount(phone, 1, new IResponseCallback() {
            @Override
            public void onResponse(String s) {
                mLoadDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // Per the branches below, false means the number is free, so a captcha is
                    // sent; true means it is taken, so the type-specific dialog is shown.
                    boolean data = jsonObject.getBoolean("data");
                    switch (type) {
                        case 8: //绑定手机号
                            if (!data) {
                                getVerCode(CaptchaCodeType.BIND_PHONE.value());
                            } else {
                                //提示此手机号已注册
                                showWeixinDialog();
                            }
                            break;
                        case 9: //修改手机号
                            if (!data) {
                                getVerCode(CaptchaCodeType.CHANGE_PHONE.value());
                            } else {
                                //该手机已绑定
                                showChangeialog();
                            }
                            break;
                        case 11: //绑定邮箱
                            if (!data) {
                                getVerCode(CaptchaCodeType.EMAIL_BIND_PHONE.value());
                            } else {
                                showPhoneDialog();
                            }
                            break;
                    }
                } else {//失败
                    // A non-success code is turned into a localized message looked up by that
                    // code.
                    String multiLanguageValue = StringUtils.getResString(InputPhoneActivity.this, code);
                    TToast.shortToast(InputPhoneActivity.this, multiLanguageValue);

                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String code, String error) {
                IResponseCallback.super.onFail(code, error);
                mLoadDialog.dismiss();
                // An empty error text falls back to the fixed key "-500", so the localized lookup
                // always gets a key.
                String err = TextUtils.isEmpty(error) ? "-500" : error;
                TToast.shortToast(InputPhoneActivity.this, StringUtils.getResString(InputPhoneActivity.this, err));
            }
        });
    }

    /**
     * 发送验证码
     */

    private void getVerCode(int type) {
        if (!NetworkUtil.isConnected(InputPhoneActivity.this)) {
            TToast.shortToast(InputPhoneActivity.this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        String phone = etPhone.getText().toString().replace(" ", "");
        LMS.getInstance().sendCaptcha(phone, type, false, new IResponseCallback() {
            @Override
            public void onResponse(String s) {
                mLoadDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // Qualified explicitly so the flow type (8, 9 or 11) is passed, not the
                    // captcha type parameter.
                    gotoCaptchaCodeActivity(InputPhoneActivity.this.type);
                } else {
                    String multiLanguageValue = StringUtils.getResString(InputPhoneActivity.this, code);
                    TToast.shortToast(InputPhoneActivity.this, multiLanguageValue);
                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String code, String error) {
                IResponseCallback.super.onFail(code, error);
                mLoadDialog.dismiss();
                String err = TextUtils.isEmpty(error) ? "-500" : error;
                TToast.shortToast(InputPhoneActivity.this, StringUtils.getResString(InputPhoneActivity.this, err));
            }
        });
    }


    //已注册提示
    private void showWeixinDialog() {
        // Cancel leaves the screen. The right button clears the input so another number can be
        // tried, and the cleared text also disables Next through the text watcher.
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(this);
            classicDialog.setTitle(getString(R.string.lms_bind_mobile_has_regist));
            classicDialog.setMessage(getString(R.string.lms_bind_mobile_has_regist_tips));

            classicDialog.setLeftListener(R.string.lms_app_cancel, v -> {
                classicDialog.dismiss();
                finish();
            });

            classicDialog.setRightListener(R.string.lms_bind_mobile_has_regist_btn, v -> {
                classicDialog.dismiss();
                etPhone.setText("");

            });
        }
        classicDialog.show();
    }

    //已注册提示
    private void showPhoneDialog() {
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(this);
            classicDialog.setTitle(getString(R.string.lms_bind_mobile));
            classicDialog.setMessage(getString(R.string.lms_mobile_registered));

            classicDialog.setLeftListener(R.string.lms_app_cancel, v -> {
                classicDialog.dismiss();
                // Before closing, the broadcast notifies other listeners; this activity's own
                // receiver also catches the action and calls finish.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_EMAIL_BIND_PHONE));
                finish();
            });

            classicDialog.setRightListener(R.string.lms_bind_mobile_has_regist_btn, v -> {
                classicDialog.dismiss();
                etPhone.setText("");
            });
        }
        classicDialog.show();
    }

    //修改手机号已注册提示
    private void showChangeialog() {
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(this);
            classicDialog.setMessage(getString(R.string.lms_modify_has_regist));

            classicDialog.setLeftListener(R.string.lms_app_cancel, v -> {
                classicDialog.dismiss();
                // Cancelling here is broadcast as a change-phone success, which other screens
                // listening for that action react to.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_CHANGE_PHONE_SUCCESS));
                finish();
            });

            classicDialog.setRightListener(R.string.lms_bind_mobile_has_regist_btn, v -> {
                classicDialog.dismiss();
                etPhone.setText("");
            });
        }
        classicDialog.show();
    }

    private void gotoCaptchaCodeActivity(int type) {
        // Forwards the digits-only number and the flow type, plus the extras that flow received:
        // wx_code for 8, code for 11, and old_phone with old_code for 9.
        Intent intent = new Intent(InputPhoneActivity.this, CaptchaCodeActivity.class);
        intent.putExtra("phone", etPhone.getText().toString().replace(" ", ""));
        intent.putExtra("TYPE", type);
        if (type == 8) {
            intent.putExtra("wx_code", getIntent().getStringExtra("wx_code"));
        } else if (type == 11) {
            intent.putExtra("code", getIntent().getStringExtra("code"));
        } else if (type == 9) {
            intent.putExtra("old_phone", getIntent().getStringExtra("old_phone"));
            intent.putExtra("old_code", getIntent().getStringExtra("old_code"));
        }
        startActivity(intent);
    }

    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Config.ACTION_BROADCAST_LOGIN);
        intentFilter.addAction(Config.ACTION_BROADCAST_REGISTER_SUCCESS);
        intentFilter.addAction(Config.ACTION_BROADCAST_CHANGE_PHONE_SUCCESS);
        intentFilter.addAction(Config.ACTION_BROADCAST_BIND_EMAIL);
        intentFilter.addAction(Config.ACTION_BROADCAST_EMAIL_BIND_PHONE);
        // Local broadcasts stay inside this app's process; the filter holds exactly the five
        // actions that onReceive checks.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction(); //获取Action

            // Every delivered action matches one of these five, so any broadcast that reaches this
            // receiver finishes the screen.
            if (action.equals(Config.ACTION_BROADCAST_LOGIN)
                    || Config.ACTION_BROADCAST_REGISTER_SUCCESS.equals(action)
                    || Config.ACTION_BROADCAST_CHANGE_PHONE_SUCCESS.equals(action)
                    || Config.ACTION_BROADCAST_BIND_EMAIL.equals(action)
                    || Config.ACTION_BROADCAST_EMAIL_BIND_PHONE.equals(action)) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        //注销登陆广播接收器
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        // The receiver is removed before the base teardown, so a late broadcast cannot call finish
        // on a destroyed activity.
        super.onDestroy();
    }
}

/*
 * Shows the signed-in user's bound phone and email and turns taps on them into verification-code
 * flows for binding, changing or unbinding an account, or for setting a password. initView fills
 * the screen from locally stored user info. Each onResume checks login, then initData asks whether
 * a password is set and fetches fresh user info, falling back to the local copy. setView stores
 * the result in mPersonInfoBean, which every click handler reads. getVerCode sends a captcha and
 * opens the next code screen only when the server returns success; a successful unbind calls
 * initData again to refresh the screen.
 */
package com.dorritro.lms.sdk.activity.hd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.IPersonCallback;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

public class HDBindAccountActivity extends LmsBaseActivity {

    private TextView tvPhone;//电话号码
    private TextView tvEmail;//邮箱
    private ImageView ivPhone;//是否绑定手机
    private ImageView ivEmail;//是否绑定邮箱
    private TextView tvSetpwd;//设置密码

    /**
     * Shown while a captcha or unbind request is running, and dismissed in onResponse and in the
     * string form of onFail.
     */
    private LmsLoadDialog mLoadDialog;
    /**
     * Last non-null user info passed to setView; it stays null until the first result arrives, and
     * onClick does nothing while it is null.
     */
    private PersonInfoBean mPersonInfoBean;
    private LinearLayout llRoot;
    /**
     * Holds the most recently built dialog; each show method replaces it, and the button lambdas
     * dismiss it through this field.
     */
    private VciClassicDialog mDialog;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HDBindAccountActivity.class);
        // NEW_TASK lets callers start this screen from a non-activity context such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_bind_account_hd;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.lms_bind_account));
        mLoadDialog = new LmsLoadDialog(mContext);
        llRoot = findViewById(R.id.ll_root);
        tvPhone = findViewById(R.id.tv_phone);
        tvEmail = findViewById(R.id.tv_email);
        ivPhone = findViewById(R.id.iv_phone);
        ivEmail = findViewById(R.id.iv_email);
        tvSetpwd = findViewById(R.id.tv_setpwd);
        // Fills the screen at once from cached data, before the network refresh that onResume
        // triggers through initData.
        LMS.getInstance().getLocalUserInfo((IPersonCallback) this::setView);//先从本地获取
        // The visibility of this entry is decided later by havaPassword once the server answers.
        tvSetpwd.setText(getString(R.string.lms_not_set_password) + " >");
        ConfigurationUtilsKt.updateAppBg(llRoot, 1);
    }

    @Override
    public void setListener() {
        super.setListener();
        tvPhone.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        tvSetpwd.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        ivEmail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (mPersonInfoBean == null) {
            return;
        }
        // With no phone bound, a code goes to the email with EMAIL_BIND_PHONE, and success opens
        // bindPhone. With a phone bound, the change-phone dialog is shown first.
        if (id == R.id.tv_phone || id == R.id.iv_phone) {
            if (StringUtils.isEmpty(mPersonInfoBean.getPhone())) {
                getVerCode(mPersonInfoBean.getEmail(), CaptchaCodeType.EMAIL_BIND_PHONE.value());
            } else {
                showChangePhoneDialog();
            }
        } else if (id == R.id.tv_email || id == R.id.iv_email) {
            // With no email bound, a code goes to the phone with DEFAULT, and success opens
            // startRegisterCodeActivity(10). A bound email with no phone cannot be unbound, so
            // only an explanation dialog is shown.
            if (StringUtils.isEmpty(mPersonInfoBean.getEmail())) {
                getVerCode(mPersonInfoBean.getPhone(), CaptchaCodeType.DEFAULT.value());
            } else {
                if (StringUtils.isEmpty(mPersonInfoBean.phone)) {
                    showNotUnBindEmailDialog();
                } else {
                    showUnBindEmailDialog();
                }
            }
        } else if (id == R.id.tv_setpwd) {
            // Sends the code to the phone when one is bound and otherwise to the email; the
            // CHANGE_PASSWORD branch of getVerCode makes the same choice, so the code screen
            // matches the account that got the code.
            getVerCode(!StringUtils.isEmpty(mPersonInfoBean.getPhone()) ? mPersonInfoBean.getPhone() : mPersonInfoBean.getEmail(), CaptchaCodeType.CHANGE_PASSWORD.value());
        }
    }

    @Override
    public void initData() {
        // The password check and the user info request run independently, and each callback
        // updates only its own views.
        havaPassword();
        //从网络获取获取用户数据
        LMS.getInstance().getUserInfo((ICommonCallback) bean -> {
            // On a failed remote fetch the cached local info is used instead; a null local result
            // leaves the screen unchanged.
            if (bean.code != LMS.SUCCESS) {
                LMS.getInstance().getLocalUserInfo((IPersonCallback) bean1 -> {
                    if (bean1 != null) {
                        setView(bean1);
                    }
                });
            } else {
                // The data string is parsed into the bean; setView ignores a null result.
                PersonInfoBean personInfoBean = JSONObject.parseObject(bean.data, PersonInfoBean.class);
                setView(personInfoBean);
            }
        });
    }

    private void setView(PersonInfoBean personInfoBean) {
        if (personInfoBean == null) {
            return;
        }
        mPersonInfoBean = personInfoBean;
        // Unbound values appear as a grey placeholder, and bound values appear in the darker
        // colour.
        if (StringUtils.isEmpty(personInfoBean.phone)) {
            tvPhone.setText(R.string.lms_unbind);
            tvPhone.setTextColor(ContextCompat.getColor(this, R.color.lms_color_999));
        } else {
            // Masks the middle four of eleven digits, so 13812345678 becomes 138****5678; a string
            // that does not match the pattern is shown unchanged.
            String phone = personInfoBean.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvPhone.setText(phone);
            tvPhone.setTextColor(ContextCompat.getColor(this, R.color.lms_color_333));
        }
        if (StringUtils.isEmpty(personInfoBean.email)) {
            tvEmail.setText(R.string.lms_unbind);
            tvEmail.setTextColor(ContextCompat.getColor(this, R.color.lms_color_999));
        } else {
            tvEmail.setText(personInfoBean.email);
            tvEmail.setTextColor(ContextCompat.getColor(this, R.color.lms_color_333));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the bindings after returning from a code screen; a
        // logged-out user is sent to login and this screen closes.
        if (LMS.getInstance().isLogin()) {
            initData();
        } else {
            LMS.getInstance().activityLogin();
            finish();
        }
    }

    /**
     * 修改手机号弹框
     */
    private void showChangePhoneDialog() {
        mDialog = new VciClassicDialog(mContext);
        mDialog.setTitle(R.string.lms_modify_mobile);
        mDialog.setMessage(R.string.lms_modify_mobile_alert_content);
        // The left button starts the change flow by sending a code to the current phone with
        // CHANGE_PHONE.
        mDialog.setLeftListener(R.string.lms_modify, view -> {
            mDialog.dismiss();
            getVerCode(mPersonInfoBean.getPhone(), CaptchaCodeType.CHANGE_PHONE.value());
        });
        mDialog.setRightListener(R.string.lms_app_cancel, null);
        mDialog.show();
    }

    /**
     * 解绑邮箱提示弹框
     */
    private void showUnBindEmailDialog() {
        mDialog = new VciClassicDialog(mContext);
        mDialog.setTitle(R.string.dialog_prompt);
        mDialog.setMessage(R.string.lms_confim_unbind_email);
        mDialog.setRightListener(R.string.lms_app_cancel, null);
        mDialog.setLeftListener(R.string.app_unbound, view -> {
            mDialog.dismiss();
            // Passes the type value 4 to the unbind request.
            unBindThirdAccount(4);
        });
        mDialog.show();
    }

    /**
     * 不能解绑邮箱提示弹框
     */
    private void showNotUnBindEmailDialog() {
        mDialog = new VciClassicDialog(mContext);
        mDialog.setTitle(R.string.dialog_prompt);
        mDialog.setMessage(R.string.lms_cant_unbind_email_tips);
        // Offers only an acknowledge button, because nothing can be done from this state.
        mDialog.setRightListener(R.string.app_ok, view -> mDialog.dismiss());
        mDialog.show();
    }

    /**
     * 进入手机验证码界面
     */
    private void startRegisterCodeActivity(int type) {
        // Opens the phone code screen with the current phone and the given TYPE; getVerCode calls
        // it with 10 and 7.
        Intent intent = new Intent(this, HDPhoneCodeChinaActivity.class);
        intent.putExtra("phone", mPersonInfoBean.getPhone());
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    /**
     * 进入绑定电话界面
     */
    private void bindPhone() {
        // Opens the email code screen with the current email and TYPE 11 after an EMAIL_BIND_PHONE
        // code has been sent.
        Intent intent = new Intent(this, HDEmailCodeAd800Activity.class);
        intent.putExtra("email", mPersonInfoBean.getEmail());
        intent.putExtra("TYPE", 11);
        startActivity(intent);
    }

    /**
     * 第三方账户解绑
     */
    private void unBindThirdAccount(int thirdType) {
        // When offline, shows a toast and returns before the loading dialog appears, so no dialog
        // is left open.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        LMS.getInstance().unBindThirdAccount(thirdType, new IResponseCallback() {
            @Override
            public void onResponse(String content) {
                mLoadDialog.dismiss();
                JSONObject object = JSON.parseObject(content);
                int code = object.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // A successful unbind reloads the user info, so the email row switches to the
                    // unbound placeholder.
                    initData();
                    TToast.shortToast(HDBindAccountActivity.this, getString(R.string.lms_unbind_successful));
                } else {
                    // Maps the numeric server code to a localized message for the toast.
                    String resString = StringUtils.getResString(HDBindAccountActivity.this, code);
                    TToast.shortToast(HDBindAccountActivity.this, resString);
                }
            }

            @Override
            public void onFail(Exception ex) {
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                IResponseCallback.super.onFail(errorCode, errorMessage);
                mLoadDialog.dismiss();
                // An empty error message is replaced with the fixed code string "-500" before it
                // is turned into a localized message.
                TToast.shortToast(HDBindAccountActivity.this, StringUtils.getResString(HDBindAccountActivity.this, TextUtils.isEmpty(errorMessage) ? "-500" : errorMessage));
            }
        });
    }

    /**
     * 判断是否设置了密码
     */
    private void havaPassword() {
        // When offline this returns silently, and the set-password entry keeps whatever visibility
        // it already has.
        if (!NetworkUtil.isConnected(this)) {
            return;
        }
        LMS.getInstance().havePassword(new IResponseCallback() {
            @Override
            public void onResponse(String content) {
                JSONObject object = JSON.parseObject(content);
                int code = object.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // The entry is hidden only when the server succeeds and reports that a
                    // password exists; any other response changes nothing.
                    boolean hasPass = object.getBoolean("data");
                    tvSetpwd.setVisibility(hasPass ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFail(Exception ex) {
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param account  邮箱or手机号码
     */
    private void getVerCode(String account, int operation) {
        // When offline, shows a toast and returns before the loading dialog appears, so no dialog
        // is left open.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        LMS.getInstance().sendCaptcha(account, operation, false, new IResponseCallback() {
            @Override
            public void onResponse(String content) {
                mLoadDialog.dismiss();
                JSONObject object = JSON.parseObject(content);
                int code = object.getIntValue("code");
                // Navigation happens only on success, and the screen depends on the operation:
                // EMAIL_BIND_PHONE opens bindPhone, DEFAULT opens the phone screen with TYPE 10,
                // CHANGE_PHONE opens it with TYPE 7, and CHANGE_PASSWORD opens the branch below.
                if (LMS.SUCCESS == code) {
                    if (operation == CaptchaCodeType.EMAIL_BIND_PHONE.value()) {
                        bindPhone();
                    } else if (operation == CaptchaCodeType.DEFAULT.value()) {
                        startRegisterCodeActivity(10);
                    } else if (operation == CaptchaCodeType.CHANGE_PHONE.value()) {
                        startRegisterCodeActivity(7);
                    } else if (operation == CaptchaCodeType.CHANGE_PASSWORD.value()) {
                        Intent intent;
                        // Mirrors the account choice made in onClick: the phone screen when a
                        // phone is bound, otherwise the email screen.
                        if (!StringUtils.isEmpty(mPersonInfoBean.getPhone())) {
                            intent = new Intent(HDBindAccountActivity.this, HDPhoneCodeChinaActivity.class);
                            intent.putExtra("phone", mPersonInfoBean.getPhone());
                        } else {
                            intent = new Intent(HDBindAccountActivity.this, HDEmailCodeAd800Activity.class);
                            intent.putExtra("email", mPersonInfoBean.getEmail());
                        }
                        // Both code screens receive the same TYPE 2 for the password flow.
                        intent.putExtra("TYPE", 2);
                        startActivity(intent);
                    }
                } else {
                    // Maps a non-success server code to a localized toast and stays on this
                    // screen.
                    String resString = StringUtils.getResString(HDBindAccountActivity.this, code);
                    TToast.shortToast(HDBindAccountActivity.this, resString);
                }
            }

            @Override
            public void onFail(Exception ex) {
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                IResponseCallback.super.onFail(errorCode, errorMessage);
                mLoadDialog.dismiss();
                // An empty error message is replaced with the fixed code string "-500" before it
                // is turned into a localized message.
                TToast.shortToast(HDBindAccountActivity.this, StringUtils.getResString(HDBindAccountActivity.this, TextUtils.isEmpty(errorMessage) ? "-500" : errorMessage));
            }
        });
    }
}

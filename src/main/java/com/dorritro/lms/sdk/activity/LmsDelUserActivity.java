/*
 * Runs one screen that either deregisters the signed-in account or revokes privacy authorization,
 * chosen by the intentType extra (missing means 0, deregistration), after the user confirms with a
 * verification code. initView reads the extras, masks and highlights the account, and in mode 1
 * requests a code at once. A successful code request starts a 60-second countdown on a Handler,
 * and a 4-character code enables the confirm button. Confirm opens a mode-specific dialog, then,
 * for some login types, point-card and point balance warnings, and ends in delUser. On success
 * delUser broadcasts, logs out and finishes the activity from the logout callback.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.listener.ILogoutCallback;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.DeleteUserManager;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

/**
 * The activity is its own TextWatcher for the code field, so one object both strips spaces from
 * the input and toggles the confirm button.
 */
public class LmsDelUserActivity extends LmsBaseActivity implements TextWatcher {
    /**
     * Set in initView and cleared in onDestroy, so getInstance returns null before this screen is
     * built and after it is destroyed.
     */
    private static LmsDelUserActivity mInstance;
    private TextView mTvName, mTvGetCode;
    private Button mBtnConfirm;
    private VciClassicDialog mDialog;
    private EditText mEtCode;
    /**
     * Used only to schedule the countdown ticks; onDestroy removes any pending tick from it.
     */
    private Handler mCountdownHandler = new Handler();
    public LmsLoadDialog mLoadDialog;
    private LinearLayout llRoot, llContent;
    /**
     * Taken from the "phone" extra and used three ways: masked for display, as the captcha target,
     * and, when numeric, as the type flag 1 (else 0) passed to LMS.delUser.
     */
    private String account;
    private View viewLine;
    private RelativeLayout rlBg;
    private TextView tvHint;
    private int intentType;
    public static final String INTENT_TYPE = "intentType";//0是注销用户 1是撤销隐私授权

    @Override
    public int setLayoutResID() {
        return R.layout.lms_del_user;
    }

    @Override
    public void initView() {
        super.initView();
        mInstance = this;
        mDialog = new VciClassicDialog(mContext);
        mLoadDialog = new LmsLoadDialog(this);
        llRoot = findViewById(R.id.ll_root);
        llContent = findViewById(R.id.ll_content);
        mTvName = findViewById(R.id.tv_name);
        mTvGetCode = findViewById(R.id.tv_getcode);
        mEtCode = findViewById(R.id.et_code);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        viewLine = findViewById(R.id.view_line);
        rlBg = findViewById(R.id.rl_bg);
        tvHint = findViewById(R.id.tv_hint);
        // Defaults to 0, so an intent without the extra opens the deregistration flow.
        intentType = getIntent().getIntExtra(INTENT_TYPE, 0);
        account = getIntent().getStringExtra("phone");
        setContent();
        updateColor();
        // Mode 1 requests a code as soon as the screen opens; mode 0 waits for a tap on
        // tv_getcode.
        if (intentType == 1) {
            getVerCode();
            setTitleTextAndColor(R.string.revoke_privacy_authorization);
            mBtnConfirm.setText(R.string.revoke_confirm);
        }else {
            setTitleTextAndColor(R.string.person_delete_user);
        }

    }

    /**
     * 显示删除账号提示文案，手机号中间打码并标红
     */
    private void setContent() {
        try {
            String account=this.account;
            if (StringUtils.isNumeric(account)){//是手机号
                // Masks the middle four of eleven digits, e.g. "13812345678" becomes
                // "138****5678"; a numeric account shorter than eleven digits matches nothing and
                // is shown unmasked.
                account=account.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            String text = getString(R.string.delete_tips_account_ios, account);
            // Highlights the first occurrence of the (masked) account inside the formatted tip.
            SpannableStringBuilder spannableStringBuilder = getSpannableStringBuilder(text, account);
            mTvName.setText(spannableStringBuilder);
        } catch (Exception e) {
            // Any failure here is only logged, and tv_name keeps its layout text.
            TLog.e("bcf",e.getMessage());
        }
    }

    public void updateColor() {
        ConfigurationUtilsKt.updateUserInfoItemBg(llContent);
        ConfigurationUtilsKt.updateAppBg(llRoot, 1);
        ConfigurationUtilsKt.updateAppBg(viewLine, 2);
        ConfigurationUtilsKt.updateAppBg(rlBg, 2);
        ConfigurationUtilsKt.updateTextColor(tvHint, mTvName);
        ConfigurationUtilsKt.updatebtnConfirmBg(mBtnConfirm);
        ConfigurationUtilsKt.updateEditTextBg(false, mEtCode);
        ConfigurationUtilsKt.updateTxtConfirmBg(mTvGetCode);
    }


    @Override
    public void setListener() {
        super.setListener();
        mTvGetCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mEtCode.addTextChangedListener(this);
        // Touching the background closes the keyboard through inputClose, and the activity's own
        // onTouchEvent decides whether the touch is consumed.
        llRoot.setOnTouchListener((v, event) -> {
            inputClose(v);
            return onTouchEvent(event);
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_getcode) {
            getVerCode();
        } else if (id == R.id.btn_confirm) {
            if (intentType == 0) {
                showDelDialog();
            } else {
                showRevokeDialog();
            }
        }
    }

    /**
     * Seconds left before another code can be requested; it is reset to 60 when the countdown
     * ends, so the next request starts from the full value.
     */
    private int mCountDown = 60;
    /**
     * Each run decrements first and then reschedules itself one second later. Posted right after a
     * successful request, the label reads "59s" at once, "1s" after 58 seconds, and at 59 seconds
     * the count hits 0, resets to 60 and the button is re-enabled.
     */
    Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mCountDown--;
            if (mCountDown > 0) {
                mTvGetCode.setEnabled(false);
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                mTvGetCode.setText(String.format("%1$ds", mCountDown));
            } else {
                mCountDown = 60;
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText(R.string.lms_sign_get_code);
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
            }
        }
    };

    /**
     * 获取验证码
     */
    private void getVerCode() {
        // The connection check comes before showing the loader, so no loader is left open when
        // offline.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        LMS.getInstance().sendCaptcha(account, CaptchaCodeType.DELETE_USER.value(), false, new IResponseCallback() {
            @Override
            public void onResponse(String jsonResponse) {
                mLoadDialog.dismiss();
                int code = JSON.parseObject(jsonResponse).getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // Removing any pending tick before posting keeps a second successful request
                    // from running two chains, which would count down two seconds per second.
                    mCountdownHandler.removeCallbacks(mCountdownRunnable);
                    mCountdownHandler.post(mCountdownRunnable);
                    mTvGetCode.setEnabled(false);
                    dialog(getString(R.string.lms_email_sent), R.string.lms_send_email_tip);
                } else {
                    // On a failed status the button is re-enabled for a retry, and the status code
                    // is turned into a message by StringUtils.getResString.
                    mTvGetCode.setEnabled(true);
                    String msg = StringUtils.getResString(LmsDelUserActivity.this, code);
                    TToast.shortToast(LmsDelUserActivity.this, msg);
                }
            }

            @Override
            public void onFail(Exception e) {
                mLoadDialog.dismiss();
                TToast.shortToast(LmsDelUserActivity.this, R.string.lms_setting_http_error);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String codeTxt = mEtCode.getText().toString().trim();
        if (!TextUtils.isEmpty(codeTxt)) {
            if (codeTxt.contains(" ")) {
                String newCode = codeTxt.replaceAll(" ", "");
                mEtCode.setText(newCode);
                mEtCode.setSelection(newCode.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Confirm is enabled only for exactly four characters after trimming: "1234" enables it,
        // while "123" or "12345" disables it.
        String codeTxt = s.toString().trim();
        if (!TextUtils.isEmpty(codeTxt) && codeTxt.length() == 4) {
            mBtnConfirm.setEnabled(true);
        } else {
            mBtnConfirm.setEnabled(false);
        }
    }

    /**
     * 账号注销时弹框
     */
    private void showDelDialog() {
        // The code is read when the dialog is built, so edits made while the dialog is open do not
        // reach DeleteUserManager.
        String code = mEtCode.getText().toString();
        mDialog = new VciClassicDialog(this);
        mDialog.setTitle(getString(R.string.person_delete_user));
        mDialog.setMessage(this.account + "\n" + getString(R.string.person_delete_user_tip), Gravity.CENTER);
        mDialog.setLeftListener(R.string.lms_app_cancel, null);
        mDialog.setRedRightBtn();
        mDialog.setRightListener(R.string.lms_app_confirm, view -> {
            mDialog.dismiss();
            // With LMS.mLoginType 2 the code goes to DeleteUserManager and both balance dialogs
            // are skipped; every other login type goes through the balance chain, which ends in
            // delUser.
            if (LMS.mLoginType == 2) {
                if (!NetworkUtil.isConnected(mContext)) {
                    TToast.shortToast(mContext, R.string.lms_setting_http_error);
                    return;
                }
                mLoadDialog.show();
                // Made non-cancelable so the loader cannot be dismissed while the request runs.
                mLoadDialog.setCancelable(false);
                DeleteUserManager.deleteUserCallback(code);
            }else {
                showPointCardBalanceDialog();
            }
        });
        mDialog.show();
    }

    /**
     * 撤销隐私授权时弹框
     */
    private void showRevokeDialog() {
        mDialog = new VciClassicDialog(this);
        mDialog.setTitle(getString(R.string.important_tip));
        // An app type of 1 selects the neutral wording of the warning.
        if (LMS.getInstance().getAppType() == 1) {
            mDialog.setMessage(getString(R.string.revoke_authorization_tips5_neutral));
        } else {
            mDialog.setMessage(getString(R.string.revoke_authorization_tips5));

        }
        mDialog.setLeftListener(R.string.lms_app_cancel, null);
        // Revocation has no login-type branch: confirming always enters the balance chain.
        mDialog.setRightListener(R.string.lms_app_confirm, view -> {
            mDialog.dismiss();
            showPointCardBalanceDialog();
        });
        mDialog.show();
    }

    /**
     * 账号已绑定设备，注销或撤销失败时弹框
     */
    private void showBindDialog() {
        mDialog = new VciClassicDialog(this);
        // The wording follows the mode; the dialog has only a confirm button with no action.
        if (intentType == 0) {
            mDialog.setTitle(getString(R.string.account_deregistration_failure));
            mDialog.setMessage(getString(R.string.device_bound_tips));
        } else {
            mDialog.setTitle(getString(R.string.revoke_faild));
            mDialog.setMessage(getString(R.string.account_has_bound_device_tip));
        }
        mDialog.setRightListener(R.string.app_confirm, null);
        mDialog.show();
    }

    private void dialog(String title, int contentResId) {
        dialog(title, getString(contentResId));
    }

    /**
     * A non-empty title uses the two-part setMessage; otherwise only the content is shown.
     */
    private void dialog(String title, String content) {
        VciClassicDialog dialog = new VciClassicDialog(mContext);
        if (!TextUtils.isEmpty(title)) {
            dialog.setMessage(title, content);
        } else {
            dialog.setMessage(content);
        }
        dialog.setRightListener(R.string.app_confirm, null);
        dialog.show();

    }

    /**
     * 计点卡
     */
    private void showPointCardBalanceDialog() {

        // Only these three login types see balance warnings; all others go straight to delUser. A
        // missing user info is treated as a zero balance.
        if (LoginTypeToolKt.isTopscan() || LoginTypeToolKt.isCarPal() || LoginTypeToolKt.isGoolooObd()) {

            PersonInfoBean personInfoBean = LMS.getInstance().getLocalUserInfo();
            if (personInfoBean == null || personInfoBean.getPointCardBalance() <= 0) {
                showPointBalanceDialog();
            } else {
                // The balance is padded with spaces so the highlight targets " 5 " rather than the
                // first bare "5" that might appear earlier in the text.
                String pointCardBalance = " " + personInfoBean.getPointCardBalance() + " ";
                SpannableStringBuilder balance = getSpannableStringBuilder(getString(R.string.point_card_clear_tips, pointCardBalance), pointCardBalance);

                mDialog = new VciClassicDialog(LmsDelUserActivity.this);
                mDialog.setMessage(balance);
                mDialog.setRightBtnTextColor(R.color.lms_color_F22222);
                mDialog.setLeftBtnTextColor(ColorUtil.paraTextColor);
                // The left button continues to the point balance stage, while the right button
                // cancels and ends the flow there.
                mDialog.setLeftListener(R.string.continue_to_cancel, view -> {
                    mDialog.dismiss();
                    showPointBalanceDialog();
                });
                mDialog.setRightListener(R.string.lms_app_cancel, view -> mDialog.dismiss());
                mDialog.show();
            }
        } else {
            delUser();
        }
    }

    /**
     * 计点
     */
    private void showPointBalanceDialog() {
        // Second stage of the chain: a positive point balance shows one more warning whose
        // continue button leads to delUser, and a zero or unknown balance goes straight to
        // delUser.
        if (LoginTypeToolKt.isTopscan() || LoginTypeToolKt.isCarPal() || LoginTypeToolKt.isGoolooObd()) {
            PersonInfoBean personInfoBean = LMS.getInstance().getLocalUserInfo();
            if (personInfoBean == null || personInfoBean.getPointBalance() <= 0) {
                delUser();
            } else {
                String pointBalance = " " + personInfoBean.getPointBalance() + " ";
                SpannableStringBuilder balance = getSpannableStringBuilder(getString(R.string.revoke_authorization_tips6, pointBalance), pointBalance);
                mDialog = new VciClassicDialog(LmsDelUserActivity.this);
                mDialog.setMessage(balance);
                mDialog.setRightBtnTextColor(R.color.lms_color_F22222);
                mDialog.setLeftBtnTextColor(ColorUtil.paraTextColor);
                mDialog.setLeftListener(R.string.continue_to_cancel, view -> {
                    mDialog.dismiss();
                    delUser();
                });
                mDialog.setRightListener(R.string.lms_app_cancel, view -> mDialog.dismiss());
                mDialog.show();
            }
        } else {
            delUser();
        }
    }

    /**
     * Colors the first occurrence of the given substring red. The substring must occur in message:
     * otherwise indexOf gives -1 and setSpan throws.
     */
    private SpannableStringBuilder getSpannableStringBuilder(String message, String color) {
        int pointCardStartIndex = message.indexOf(color);
        int pointCardEndIndex = pointCardStartIndex + color.length();
        SpannableStringBuilder balance = new SpannableStringBuilder(message);
        balance.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.lms_color_F22222)), pointCardStartIndex, pointCardEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return balance;
    }

    /**
     * Entry point at the end of the balance chain: checks the connection, shows a non-cancelable
     * loader, and always sends with the raw text of the code field.
     */
    public void delUser() {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.setCancelable(false);
        mLoadDialog.show();
        delUser(true, mEtCode.getText().toString());
    }

    /**
     * 注销，用验证码的方式
     *
     * @param isSend
     */

    public void delUser(boolean isSend, String code) {

        // A false isSend only closes the loader and makes no request.
        if (!isSend) {
            mLoadDialog.dismiss();
            return;
        }

        // An empty code shows a prompt toast and no request is made.
        if (TextUtils.isEmpty(code)) {
            TToast.shortToast(mContext, R.string.lms_tip_enter_code);
            return;
        }

        LMS.getInstance().delUser(code, StringUtils.isNumeric(account) ? 1 : 0, bean -> {
            if (bean.code == LMS.SUCCESS) {
                TToast.shortToast(mContext, R.string.person_delete_user_success);
                // Other components in the same process that listen for this action learn of the
                // deletion before logout starts.
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_DELUSER));
                // The callback is registered before accountLogout so that the activity finishes
                // when logout reports completion.
                LMS.getInstance().setLogoutCallback(new ILogoutCallback() {
                    @Override
                    public void callback() {
                        LmsDelUserActivity.this.finish();
                    }
                });
                // a token refresh also keeps the account under its login name: those go with it
                LMS.getInstance().deleteAccount(LMS.getInstance().getLoginName());
                LMS.getInstance().accountLogout();
            } else if (bean.code == 60113) {
                showBindDialog();
            } else {
                TToast.shortToast(mContext, StringUtils.getResString(mContext, bean.code));
            }
            // The loader is closed after every status branch.
            mLoadDialog.dismiss();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown ticks are dropped so they never touch the views of a destroyed
        // activity.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        mInstance = null;
    }

    public static LmsDelUserActivity getInstance() {
        return mInstance;
    }
}

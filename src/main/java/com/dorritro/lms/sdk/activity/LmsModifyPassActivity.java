/*
 * Runs a change-password screen for the signed-in account: old, new and confirm password fields, a
 * code field, a send-code link with a 60-second countdown, and a confirm button. Text watchers on
 * the fields set three flags (isEmail, isPassword, isConfirmPass), and check() enables the button
 * only when all three are true. Tapping confirm calls submit(), which re-runs check() and a chain
 * of local checks before calling LMS.setPassword. Success shows a toast and closes the screen;
 * failure shows a message in the shared LmsClassicDialog. The countdown handler is shared state
 * that onClick, the send-code failure callback and onDestroy each clear.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.ValidateCodeManager;
import com.dorritro.lms.sdk.weiget.LmsClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsHelpDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;

/*****************************************************
 * <p>修改密码页面
 *****************************************************/
public class LmsModifyPassActivity extends LmsBaseActivity {

    private TextView mTvGetCode;
    private Button mBtnConfirm;
    private PasswordEditText mEtOldPass, mEtNewPass, mEtConfirmPass;
    private EditText mEtCode;
    private LmsHelpDialog mHelpDialog;
    private LmsLoadDialog mLoadDialog;
    private LmsClassicDialog mDialog;
    /**
     * Handler bound to the thread that builds the activity, so the countdown runnable runs on the
     * UI thread and may update views.
     */
    private Handler mCountdownHandler = new Handler();
    /**
     * Seconds left before the send-code link is enabled again; reset to 60 whenever a countdown
     * ends or the send fails.
     */
    private int mCountDown = 60;
    private TextView tvEmail, tvPassError, tvConfirmError;
    /**
     * isEmail tracks whether the old-password field is non-blank after trimming, while isPassword
     * and isConfirmPass are set by passWordIsCorrect(). All three start false, so the confirm
     * button begins disabled.
     */
    private boolean isEmail = false;
    private boolean isPassword = false;
    private boolean isConfirmPass = false;
    private TextView tvTitle, tvTitle1;
    private LinearLayout llEmail;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the screen can be started from a non-Activity context, such
     * as an application context, where startActivity would otherwise throw.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LmsModifyPassActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_modify_pass;
    }


    @Override
    public void initView() {
        statusView = findViewById(R.id.tb_top_view);
        setRightText(R.string.help_label, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mHelpDialog == null) {
                    mHelpDialog = new LmsHelpDialog(LmsModifyPassActivity.this);
                }
                mHelpDialog.show();
            }
        });
        mLoadDialog = new LmsLoadDialog(mContext);
        mDialog = new LmsClassicDialog(mContext);
        tvEmail = findViewById(R.id.tv_email);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
        mEtOldPass = (PasswordEditText) findViewById(R.id.et_old_pass);
        mEtNewPass = (PasswordEditText) findViewById(R.id.et_new_pass);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mEtConfirmPass = (PasswordEditText) findViewById(R.id.et_confirm_pass);
        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
        tvPassError = findViewById(R.id.tv_pass_error);
        tvConfirmError = findViewById(R.id.tv_confirm_error);
        tvTitle = findViewById(R.id.tv_title0);
        tvTitle1 = findViewById(R.id.tv_title1);
        llEmail = findViewById(R.id.ll_email);
        updateLoginColor();
        tvEmail.setText(LMS.getInstance().getLoginName());
        ConfigurationUtilsKt.updateModifyPagePageColorAndResource(LmsModifyPassActivity.this,
                tvTitle, tvTitle1, tvEmail, llEmail, mEtOldPass, mEtNewPass, mEtConfirmPass, tvPassError, tvConfirmError);
    }


    private void updateLoginColor() {
        ColorUtil.updateTextViewColor(mTvGetCode);
        ColorUtil.updateBtnLoginColor(mBtnConfirm);
        // Starts the confirm button dimmed; from then on check() switches its alpha between 0.5
        // and 1.0.
        mBtnConfirm.setAlpha(0.5f);
    }

    /**
     * Ticks once per second. The first post from onClick runs at once and moves 60 to 59, showing
     * "59S". Each later tick reposts itself after 1000 ms until the count reaches 0, when it
     * resets to 60, re-enables the link and restores its label, so a full cycle lasts about 59
     * seconds.
     */
    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mCountDown--;
            if (mCountDown > 0) {
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                mTvGetCode.setText(String.format("%1$dS", mCountDown));
            } else {
                mCountDown = 60;
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText(R.string.lms_sign_get_code);
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
            }
        }
    };

    @Override
    public void setListener() {
        super.setListener();
        mTvGetCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mEtOldPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a trimmed non-empty value counts, so a field holding just spaces keeps the
                // button disabled.
                if (!StringUtils.isEmpty(editable.toString().trim())) {
                    isEmail = true;
                } else {
                    isEmail = false;
                }
                check();
            }
        });
        mEtNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The new and confirm fields run the same validation, since a change to either one
                // can make the pair match or stop matching.
                passWordIsCorrect();
            }
        });
        mEtConfirmPass.addTextChangedListener(new TextWatcher() {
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
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_get_code) {
            if (!NetworkUtil.isConnected(mContext)) {
                TToast.shortToast(mContext, R.string.lms_setting_http_error);
                return;
            }
            // Removing before posting keeps a single countdown chain running, even if a tick was
            // still queued from an earlier send.
            mCountdownHandler.removeCallbacks(mCountdownRunnable);
            mCountdownHandler.post(mCountdownRunnable);
            mTvGetCode.setEnabled(false);
            // Requests a code for the login name shown on screen, with the fixed argument "2". The
            // countdown is already running before any reply arrives.
            LMS.getInstance().sendVerifyCode(LMS.getInstance().getLoginName(), "2", new IResponseCallback() {

                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // Only a success code shows the toast and records the send in
                    // ValidateCodeManager; any other code leaves the countdown running and shows
                    // no message.
                    if (LMS.SUCCESS == jsonObject.getIntValue("code")) {
                        TToast.longToast(mContext, R.string.lms_send_email_tip);
                        ValidateCodeManager.getInstance().ValidateCodeStatus(LMS.getInstance().getLoginName(), "2");
                    }
                }

                // A failed request undoes the countdown started in onClick, so the user can retry
                // at once.
                @Override
                public void onFail(Exception e) {
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setText(R.string.lms_sign_get_code);
                    mCountdownHandler.removeCallbacks(mCountdownRunnable);
                    mCountDown = 60;
                    showDialog(getString(R.string.lms_request_fail), R.string.lms_app_confirm,
                            -1, null, null);
                }
            });
        } else if (id == R.id.btn_confirm) {
            submit();
        }

    }

    /**
     * 提交处理
     */
    private void submit() {
        // check() both re-evaluates the flags and refreshes the button, so a tap that arrives
        // while the inputs are invalid does nothing.
        if (!check()) {
            return;
        }
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        String oldPass = mEtOldPass.getText();
        String newPass = mEtNewPass.getText();
        String confirmPass = mEtConfirmPass.getText();
        if (TextUtils.isEmpty(mEtOldPass.getText())) {
            showDialog(getString(R.string.lms_tip_enter_password), R.string.lms_app_confirm,
                    -1, null, null);
            return;
        }
        // The typed old password is encoded with Encryption.encodeKey and compared with the stored
        // account value under "PASS"; a mismatch stops here before any network call.
        String oldPassword = LMS.getInstance().getAccountManagerHelper().getAccountDataByKey("PASS", true);
        if (!Encryption.encodeKey(mEtOldPass.getText()).equals(oldPassword)) {
            showDialog(getString(R.string.http_code_z60323), R.string.lms_app_confirm,
                    -1, null, null);
            return;
        }
        // Each remaining check shows a dialog and returns, so only the first failing rule is
        // reported and the order of the checks decides which message the user sees.
        if (TextUtils.isEmpty(newPass)) {
            showDialog(getString(R.string.lms_tip_enter_password), R.string.lms_app_confirm,
                    -1, null, null);
            return;
        }
        if (!StringUtils.isRegisterPassword(newPass)) {
            showDialog(getString(R.string.lms_login_password_error_tip), R.string.lms_app_confirm,
                    -1, null, null);
            return;
        }
        if (TextUtils.isEmpty(confirmPass)) {
            showDialog(getString(R.string.lms_sign_confirm_password), R.string.lms_app_confirm,
                    -1, null, null);
            return;
        }
        // Compares plain text, so a new password equal to the old one is refused locally.
        if (oldPass.equals(newPass)){
            showDialog(getString(R.string.lms_ui_same_as_old_noes), R.string.lms_app_confirm,
                    -1, null, null);
            return;
        }
        if (!newPass.equals(confirmPass)) {
            showDialog(getString(R.string.lms_tip_password_inconsistency), R.string.lms_app_confirm,
                    -1, null, null);
            return;
        }
        // The load dialog stays up until the callback runs, and it is dismissed on both success
        // and failure.
        mLoadDialog.show();
        LMS.getInstance().setPassword(oldPass, newPass, "",
                new ICommonCallback() {
                    @Override
                    public void callback(CommonBean resultBean) {
                        mLoadDialog.dismiss();
                        if (resultBean.code == LMS.SUCCESS) {
                            TToast.shortToast(mContext, R.string.lms_forget_result_msg);
                            finish();
                        } else {
                            // Maps the result code to a localized string; an empty result falls
                            // back to the generic request-failed text.
                            String resString = StringUtils.getResString(mContext, resultBean.code);
                            showDialog(TextUtils.isEmpty(resString) ? getString(R.string.lms_request_fail) : resString,
                                    R.string.lms_app_confirm, -1, null, null);
                        }
                    }
                });
    }

    /**
     * Reuses the one LmsClassicDialog for every message. Passing -1 for a button resource skips
     * setting that button, and every call in this class passes -1 as cancelRes with null
     * listeners, so only the left button's label is set.
     */
    private void showDialog(String message, @StringRes int confirmRes, @StringRes int cancelRes,
                            View.OnClickListener leftListener, View.OnClickListener rightListener) {
        mDialog.setMessage(message);
        if (confirmRes != -1) {
            mDialog.setLeftListener(confirmRes, leftListener);
        }
        if (cancelRes != -1) {
            mDialog.setRightListener(cancelRes, rightListener);
        }
        mDialog.show();
    }


    /**
     * A touch that reaches the activity itself hides the soft keyboard for each of the three
     * password fields before normal handling continues.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mEtOldPass.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(mEtNewPass.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(mEtConfirmPass.getWindowToken(), 0);
        return super.onTouchEvent(event);
    }

    /**
     * Re-validates the new and confirm fields together whenever either one changes, updating
     * isPassword, isConfirmPass and the two error labels.
     */
    private void passWordIsCorrect() {
        String newPassword = mEtNewPass.getText();
        String confirmPassword = mEtConfirmPass.getText();

        // With both fields empty, the flags and error labels are cleared and the button is
        // disabled directly, without calling check().
        if (TextUtils.isEmpty(newPassword) && TextUtils.isEmpty(confirmPassword)) {
            isPassword = false;
            isConfirmPass = false;
            mBtnConfirm.setEnabled(false);
            tvConfirmError.setVisibility(View.GONE);
            tvPassError.setVisibility(View.GONE);
        } else {
            // A non-empty new password must pass StringUtils.isRegisterPassword; an empty one only
            // hides its error and keeps isPassword false.
            if (!TextUtils.isEmpty(newPassword)) {
                if (!StringUtils.isRegisterPassword(newPassword)) {
                    isPassword = false;
                    mBtnConfirm.setEnabled(false);
                    tvPassError.setVisibility(View.VISIBLE);
                } else {
                    isPassword = true;
                    tvPassError.setVisibility(View.GONE);
                }
            } else {
                isPassword = false;
                mBtnConfirm.setEnabled(false);
                tvPassError.setVisibility(View.GONE);
            }
            // The confirm value is tested first against the same rule, showing http_code114, and
            // only then for equality with the new value. If both pass the rule but differ by one
            // character, the label shows the inconsistency text; once they match, it is hidden.
            if (!TextUtils.isEmpty(confirmPassword)) {
                if (!StringUtils.isRegisterPassword(confirmPassword)) {
                    isConfirmPass = false;
                    mBtnConfirm.setEnabled(false);
                    tvConfirmError.setVisibility(View.VISIBLE);
                    tvConfirmError.setText(R.string.http_code114);
                } else if (!newPassword.equals(confirmPassword)) {
                    isConfirmPass = false;
                    mBtnConfirm.setEnabled(false);
                    tvConfirmError.setVisibility(View.VISIBLE);
                    tvConfirmError.setText(R.string.lms_tip_password_inconsistency);
                } else {
                    isConfirmPass = true;
                    tvConfirmError.setVisibility(View.GONE);
                }
            } else {
                isConfirmPass = false;
                mBtnConfirm.setEnabled(false);
                tvConfirmError.setVisibility(View.GONE);
            }
            // Called after both fields are checked, so the button reflects the combined state,
            // including isEmail from the old-password watcher.
            check();
        }
    }

    /**
     * Turns the three flags into the button's enabled state and alpha, and returns the result that
     * submit() relies on.
     */
    private boolean check() {
        if (isPassword && isConfirmPass && isEmail) {
            mBtnConfirm.setEnabled(true);
            mBtnConfirm.setAlpha(1.0f);
            return true;
        } else {
            mBtnConfirm.setEnabled(false);
            mBtnConfirm.setAlpha(0.5f);
            return false;
        }
    }

    /**
     * Stops pending ticks so the runnable cannot update this activity's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        super.onDestroy();
    }

}

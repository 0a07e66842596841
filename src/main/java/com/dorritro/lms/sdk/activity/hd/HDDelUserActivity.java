/*
 * Screen that confirms one of three account actions for the logged-in user, chosen by the
 * intentType extra read in initView: 0 deletes the account, 1 revokes privacy authorization, and
 * any other value shows the unbind texts. The user asks for a verification code through
 * getVerCode, which on success starts a 60-second countdown on the get-code button, and typing a
 * non-blank code enables the confirm button. Confirm opens a dialog whose positive button runs
 * delUser, which sends the code to LMS and on success broadcasts locally, removes and logs out the
 * account, and registers finish as the logout callback. Keyboard and focus listeners share two
 * flags to shift the code area while typing.
 */
package com.dorritro.lms.sdk.activity.hd;

import static com.dorritro.lms.sdk.utils.ConfigurationUtilsKt.updateAppBg;
import static com.dorritro.lms.sdk.utils.ConfigurationUtilsKt.updateEditTextBg;
import static com.dorritro.lms.sdk.utils.ConfigurationUtilsKt.updateGetCodeConfiguration;
import static com.dorritro.lms.sdk.utils.ConfigurationUtilsKt.updateTextColor;
import static com.dorritro.lms.sdk.utils.ConfigurationUtilsKt.updatebtnConfirmBg;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.dorritro.lms.sdk.listener.ILogoutCallback;
import com.dorritro.lms.sdk.listener.SoftKeyBoardListener;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

public class HDDelUserActivity extends LmsBaseActivity implements TextWatcher {

    private EditText mEtCode;
    private TextView mTvName;
    private Button mBtnConfirm;
    private TextView mTvGetCode;
    public LmsLoadDialog mLoadDialog;
    private String account;
    private VciClassicDialog mDialog;
    /**
     * Static handle to the live screen, set in initView and cleared in onDestroy, so getInstance
     * returns null whenever no instance is alive.
     */
    private static HDDelUserActivity mInstance;

    /**
     * Intent extra key; 0 selects deletion, 1 selects revocation, and any other value selects
     * unbinding.
     */
    public static String INTENTTYPE = "intentType";
    private int intentType;
    private LinearLayout llRoot;
    private NestedScrollView sv;
    private TextView tvHint;
    private LinearLayout ll_edit_area;
    //软键盘是否显示
    private boolean mKeyboardIsShowing;
    //验证码输入框是否有焦点
    private boolean mCodeEditFocus;

    @Override
    public int setLayoutResID() {
        return R.layout.activity_del_user_for_hd;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra defaults to 0, so a plain launch opens the delete-account mode.
        intentType = getIntent().getIntExtra(INTENTTYPE, 0);
        mInstance = this;
        mDialog = new VciClassicDialog(mContext);
        mLoadDialog = new LmsLoadDialog(this);
        llRoot = findViewById(R.id.ll_root);
        sv = findViewById(R.id.sv);
        mTvName = findViewById(R.id.tv_name);
        mTvGetCode = findViewById(R.id.tv_getcode);
        mEtCode = findViewById(R.id.et_code);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        tvHint = findViewById(R.id.tv_hint);
        ll_edit_area = findViewById(R.id.ll_edit_area);
        account = LMS.getInstance().getLoginName();
        if (intentType == 0) {
            setTitleTextAndColor(R.string.person_delete_user);
            mTvName.setText(Html.fromHtml(String.format(updateLoginNameColor(), account)));
            mBtnConfirm.setText(getString(R.string.person_delete_user));
        } else if (intentType == 1) {
            // Only revocation mode requests a code as soon as the screen opens; the other modes
            // wait for a tap on the get-code view.
            getVerCode();
            setTitleTextAndColor(R.string.revoke_privacy_authorization);
            mTvName.setText(Html.fromHtml(String.format(updateLoginNameColor(), account)));
            mBtnConfirm.setText(R.string.revoke_confirm);
        } else {
            setTitleTextAndColor(R.string.app_unbound);
            mTvName.setText(getString(R.string.nastf_unbound_tips));
            mBtnConfirm.setText(getString(R.string.app_unbound));
        }
        // Runs after all views are found, because updateColor styles them and would fail on
        // unassigned fields.
        updateColor();
    }

    public void updateColor() {
        // On the models this check selects, fixed resources are used; every other device takes
        // theme-driven backgrounds from the configuration helpers, with 1 and 2 passed as the
        // style argument.
        if (LMS.getInstance().isAd800AndAd500()) {
            llRoot.setBackgroundResource(R.color.lms_color_E7ECF6);
            sv.setBackgroundResource(R.drawable.bg_feedback);
        } else {
            updateAppBg(llRoot, 1);
            updateAppBg(sv, 2);
        }
        updateTextColor(tvHint,mTvName);
        updatebtnConfirmBg(mBtnConfirm);
        updateEditTextBg(false, mEtCode);
        updateGetCodeConfiguration(this,mTvGetCode,false);
    }

    /**
     * 根据主题替换字符串中的相应字符
     */
    private String updateLoginNameColor() {
        // 切记#号不能忘记
        String blue = String.format("#%06X", getResources().getColor(R.color.lms_color_0164E6) & 0x00FFFFFF);
        String str = getResources().getString(R.string.lms_delete_tips_account);
        return updateAccountColorString(str, blue);
    }

    /**
     * 修改账号颜色
     */
    public String updateAccountColorString(String result, String colorStr) {
        // The string must contain a '#' followed by at least six more characters; the last such
        // hash and the six characters after it are replaced, so "a#123456b" with "#112233" becomes
        // "a#112233b".
        int index = result.lastIndexOf("#");
        return result.substring(0, index) + colorStr + result.substring(index + 7);
    }

    @Override
    public void setListener() {
        super.setListener();
        mTvGetCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mEtCode.addTextChangedListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        //软键盘收起
        llRoot.setOnTouchListener((view, motionEvent) -> {
            inputClose(view);
            return onTouchEvent(motionEvent);
        });

        //软键盘收起
        sv.setOnTouchListener((view, motionEvent) -> {
            inputClose(view);
            return onTouchEvent(motionEvent);
        });

        //验证码输入框获取焦点变换
        mEtCode.setOnFocusChangeListener((view, hasFocus) -> {
            //验证码输入框获取焦点
            mCodeEditFocus = hasFocus;
            // The keyboard and the focus change can arrive in either order, so this handler and
            // keyBoardShow each check the other's flag; the area shifts 100 pixels only when both
            // hold.
            if (hasFocus) {
                //如果软键盘正在弹起，滚动界面
                if (mKeyboardIsShowing) {
                    ll_edit_area.scrollTo(0, 100);
                }
            } else {
                //未获取焦点，界面不需要在滚动
                ll_edit_area.scrollTo(0, 0);
            }
        });

        //软键盘做监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A reported height of zero is ignored, so the flag stays unchanged and no scroll
                // happens.
                if (height > 0) {
                    //软键盘刚弹出
                    if (mCodeEditFocus) {
                        ll_edit_area.scrollTo(0, 100);
                    }

                    mKeyboardIsShowing = true;
                }
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘隐藏
                mKeyboardIsShowing = false;
                // Hiding the keyboard always restores the area, whether or not the code field
                // still has focus.
                ll_edit_area.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        if (id == R.id.tv_getcode) {
            getVerCode();
        } else if (id == R.id.btn_confirm) {
            // Only mode 0 uses the delete dialog; revocation and unbinding both go through the
            // revoke dialog, and both dialogs end in delUser.
            if (intentType == 0) {
                showDelDialog();
            } else {
                showRevokeDialog();
            }
        } else if (id == R.id.iv_back || id == R.id.tv_title) {
            finish();
        }
    }

    private Handler mCountdownHandler = new Handler();
    /**
     * Counter for the get-code countdown; it is reset to 60 when it runs out so the next request
     * starts a full countdown.
     */
    private int mCountDown = 60;
    Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The first run happens right after the post, so the button shows "59s" at once and
            // then drops one per second; when the counter reaches 0 the button is re-enabled and
            // its label restored.
            mCountDown--;
            if (mCountDown > 0) {
                mTvGetCode.setEnabled(false);
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                mTvGetCode.setText(String.format("%1$ds", mCountDown));
                updateGetCodeConfiguration(HDDelUserActivity.this,mTvGetCode,true);
            } else {
                mCountDown = 60;
                mTvGetCode.setEnabled(true);
                mTvGetCode.setText(R.string.lms_sign_get_code);
                mCountdownHandler.removeCallbacks(this);
                updateGetCodeConfiguration(HDDelUserActivity.this,mTvGetCode,false);
            }
        }
    };

    private void getVerCode() {
        // Without a connection, a toast is shown and no loading dialog or request is started.
        if (!NetworkUtil.isConnected(HDDelUserActivity.this)){
            TToast.shortToast(HDDelUserActivity.this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        LMS.getInstance().sendCaptcha(
                account,
                CaptchaCodeType.DELETE_USER.value(),
                false, new IResponseCallback() {
                    @Override
                    public void onResponse(String result) {
                        mLoadDialog.dismiss();
                        int code;
                        // The reply is read as JSON and only its integer "code" field decides the
                        // outcome.
                        JSONObject jsonObject = JSON.parseObject(result);
                        code = jsonObject.getIntValue("code");
                        if (LMS.SUCCESS == code) {
                            showSendDialog();
                            // Removing pending runs before posting keeps a single countdown chain
                            // when a new code is requested while one is still running.
                            mCountdownHandler.removeCallbacks(mCountdownRunnable);
                            mCountdownHandler.post(mCountdownRunnable);
                            mTvGetCode.setEnabled(false);
                        } else {
                            mTvGetCode.setEnabled(true);
                            // Any other code is turned into a message through StringUtils and
                            // shown, and the button is enabled so the user can retry.
                            final String responseStr = StringUtils.getResString(HDDelUserActivity.this, code);
                            TToast.shortToast(HDDelUserActivity.this, responseStr);
                        }
                    }

                    @Override
                    public void onFail(Exception error) {
                        // On a failed request only the loading dialog is closed; the button state
                        // is not changed.
                        mLoadDialog.dismiss();
                    }
                });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed before the check, so only inner spaces trigger the rewrite; setText
        // fires this watcher again, but the new text has no spaces, so the loop stops after one
        // pass.
        String value = mEtCode.getText().toString().trim();
        if (!TextUtils.isEmpty(value) && value.contains(" ")) {
            value = value.replaceAll(" ", "");
            mEtCode.setText(value);
            // Puts the cursor at the end, since replacing the text would otherwise move it.
            mEtCode.setSelection(value.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String code = s.toString().trim();
        // A code made only of whitespace counts as empty and keeps the confirm button disabled.
        if (!TextUtils.isEmpty(code)) {
            mBtnConfirm.setEnabled(true);
        } else {
            mBtnConfirm.setEnabled(false);
        }
    }

    private void showDelDialog() {
        mDialog = new VciClassicDialog(HDDelUserActivity.this);
        // The message shows the current login name above the warning text, centred.
        mDialog.setMessage(LMS.getInstance().getLoginName() + "\n" + getString(R.string.person_delete_user_tip), Gravity.CENTER);
        mDialog.setLeftListener(R.string.app_cancel, null);
        mDialog.setRightListener(R.string.app_confirm, view -> {
            mDialog.dismiss();
            delUser();
        });
        mDialog.show();
    }

    private void showRevokeDialog() {
        mDialog = new VciClassicDialog(HDDelUserActivity.this);
        mDialog.setTitle(getString(R.string.important_tip));
        // App type 1 gets the neutral wording of the revocation warning; every other type gets the
        // standard text.
        if (LMS.getInstance().getAppType() == 1) {
            mDialog.setMessage(getString(R.string.revoke_authorization_tips5_neutral));
        } else {
            mDialog.setMessage(getString(R.string.revoke_authorization_tips5));
        }
        mDialog.setLeftListener(R.string.lms_app_cancel, null);
        mDialog.setRightListener(R.string.lms_app_confirm, view -> {
            mDialog.dismiss();
            delUser();
        });
        mDialog.show();
    }

    private void showSendDialog() {
        mDialog = new VciClassicDialog(HDDelUserActivity.this);
        mDialog.setTitle(getString(R.string.send_success));
        mDialog.setMessage(getString(R.string.send_email_tip));
        mDialog.setRightListener(R.string.app_confirm, view -> {
            mDialog.dismiss();
        });
        mDialog.show();
    }

    private void showBindDialog() {
        mDialog = new VciClassicDialog(HDDelUserActivity.this);
        mDialog.setTitle(getString(R.string.account_deregistration_failure));
        mDialog.setMessage(getString(R.string.device_bound_tips), Gravity.CENTER);
        mDialog.setRightListener(R.string.app_confirm, null);
        mDialog.show();
    }

    private void delUser() {
        // The loading dialog is made non-cancelable so it cannot be dismissed while the request is
        // running; it is closed again on the empty-code path and at the end of every reply branch.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.setCancelable(false);
        mLoadDialog.show();
        final String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            mLoadDialog.dismiss();
            TToast.shortToast(mContext, R.string.tip_enter_code);
            return;
        }
        // The second argument is 1 when the login name is all digits and 0 otherwise, so accounts
        // are told apart by the form of their name.
        LMS.getInstance().delUser(code, StringUtils.isNumeric(account) ? 1 : 0, bean -> {
            if (bean.code == LMS.SUCCESS) {
                TToast.shortToast(mContext, R.string.person_delete_user_success);
                Intent intent = new Intent(Config.ACTION_BROADCAST_DELUSER);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                // The callback is registered before accountLogout is called, so the screen closes
                // through finish when LMS invokes it after logging out.
                LMS.getInstance().setLogoutCallback(new ILogoutCallback() {
                    @Override
                    public void callback() {
                        finish();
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
            mLoadDialog.dismiss();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown runs are removed so the runnable does not touch views of a destroyed
        // screen.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        mInstance = null;
    }

    /**
     * Returns the screen created most recently, or null once it has been destroyed or before any
     * has been created.
     */
    public static HDDelUserActivity getInstance() {
        return mInstance;
    }

}

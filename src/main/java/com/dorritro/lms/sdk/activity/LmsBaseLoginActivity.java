/*
 * Drives one sign-in form that can also hand off to registration and password reset. initView
 * binds the views and fills in saved credentials, and setListener attaches the listeners. initData
 * reads the TYPE extra and calls switchType, which either shapes the form for login or opens
 * RegisterAndPasswordActivity, and always ends with mShowType back at TYPE_LOGIN. One TextWatcher
 * on all four input fields strips spaces from the account and recolors the submit button through
 * check. onClick also uses check as a gate before login, register or resetPass call into the LMS
 * singleton, and a shared Handler drives the verification-code countdown, which is cancelled on
 * destroy.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.listener.ILoginCallback;
import com.dorritro.lms.sdk.listener.IRegisterCallback;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.utils.ValidateCodeManager;
import com.dorritro.lms.sdk.weiget.LmsClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.HashMap;

/**
 * Login、Register、Forget 界面
 */
public class LmsBaseLoginActivity extends LmsBaseActivity implements TextWatcher {
    /**
     * 状态:登录
     */
    public static final int TYPE_LOGIN = 0;
    /**
     * 状态:注册
     */
    public static final int TYPE_REGISTER = 1;

    /**
     * Intent extra key holding the screen type; initData falls back to TYPE_LOGIN when the extra
     * is absent.
     */
    public static final String INTENT_TYPE = "TYPE";

    public LmsClassicDialog mDialog;  //弹出窗
    public LmsLoadDialog mLoadDialog;    //加载框

    public ScrollView mSvView;
    public TextView mTvTitle;
    public EditText mEtName;  //账户
    public PasswordEditText mEtPass;  //密码
    public PasswordEditText mEtConfirmPass;  //确认密码

    public EditText mEtVerCode;  //验证码
    public TextView mTvTypeAction;   //"sign up":去注册 or “with existing account:返回登录
    public Button mBtnLogin;  //登录 or 注册
    public TextView mBtnVerCode;  //获取验证码
    public CheckBox mCbRemember;  //是否记住密码
    public TextView mTvForgetPass; //忘记密码

    public RelativeLayout mIvBack;
    public TextView mTvResetHint;  //重置密码提示
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds the
     * activity; getVerCode, mCountdownRunnable and onDestroy all share it.
     */
    public Handler mCountdownHandler = new Handler();
    /**
     * Loaded from preferences in initLoginInfo; it decides whether the stored password is put back
     * into the password field.
     */
    public boolean mIsRemember = false;

    public View mViewLine1;
    public TextView mTvPrivateTip;   //获取隐私协议
    public CheckBox mCbPrivateTip;   //是否同意隐私协议
    public LinearLayout mLlPrivateTip;   //是否同意隐私协议父控件

    /**
     * Seconds left on the code button; mCountdownRunnable decrements it, and it is reset to 60
     * whenever the countdown ends or the send request fails.
     */
    public int mCountDown = 60;  //验证码计时,60s

    /**
     * 0 is login, 1 is register and 2 is forgot password, which has no constant; onClick, check,
     * getVerCode and onBackPressed all branch on it.
     */
    public int mShowType = TYPE_LOGIN;   //界面显示类型


    @Override
    public int setLayoutResID() {
        // Subclasses only override getLayout, and this passes its value to the base activity.
        return getLayout();
    }

    @Override
    public int getThemeId() {
        // Subclasses that return true from isDialogTheme get the lms_dialog_activity style; all
        // others pass 0.
        return isDialogTheme() ? R.style.lms_dialog_activity : 0;
    }

    @Override
    public void initView() {
        // Both dialogs are built once here and reused by every message and request in the
        // activity.
        mDialog = new LmsClassicDialog(mContext);
        mLoadDialog = new LmsLoadDialog(mContext);

        mSvView = findViewById(R.id.sv_view);
        mTvTitle = findViewById(R.id.tv_lms_title);

        mEtName = findViewById(R.id.et_name);
        mEtPass = findViewById(R.id.et_pass);
        mEtConfirmPass = findViewById(R.id.et_confirm_pass);
        mEtVerCode = findViewById(R.id.et_ver);
        mTvTypeAction = findViewById(R.id.tv_type_action);
        mBtnLogin = findViewById(R.id.btn_login);
        mBtnVerCode = findViewById(R.id.btn_ver);
        mCbRemember = findViewById(R.id.cb_remeber);
        mTvForgetPass = findViewById(R.id.tv_forgetpass);
        mTvResetHint = findViewById(R.id.tv_resetpass_tip);
        mIvBack = findViewById(R.id.iv_back);
        mViewLine1 = findViewById(R.id.view_line1);

        //隐私协议
        mTvPrivateTip = findViewById(R.id.tv_private);
        mCbPrivateTip = findViewById(R.id.cb_private);
        mLlPrivateTip = findViewById(R.id.ll_private);

        // Runs after every view is bound, because it writes into mEtName, mEtPass and mCbRemember.
        initLoginInfo();
    }


    @Override
    public void setListener() {
        super.setListener();
        mBtnLogin.setOnClickListener(this);
        mBtnVerCode.setOnClickListener(this);
        mTvTypeAction.setOnClickListener(this);
        mTvForgetPass.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvPrivateTip.setOnClickListener(this);
        mTvResetHint.setOnClickListener(this);

        // 复选框监听器
        mCbRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The remember flag is saved the moment the box changes, not when login succeeds;
                // initLoginInfo reads the same key.
                SPUtils.getInstance(mContext).put(Config.KEY_REMEMBER_PASSWORD, isChecked);
            }
        });

        mSvView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //关闭软键盘
                inputClose(v);
                // Returning the activity's onTouchEvent result lets the ScrollView keep scrolling
                // whenever that result is false, since a false return from an OnTouchListener
                // passes the event on to the view.
                return onTouchEvent(event);
            }
        });

        // One watcher serves all four fields, so any edit re-runs the space stripping on the
        // account and the button recoloring in check.
        mEtName.addTextChangedListener(this);
        mEtPass.addTextChangedListener(this);
        mEtConfirmPass.addTextChangedListener(this);
        mEtVerCode.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        //设置显示界面
        int showType = getIntent().getIntExtra(INTENT_TYPE, TYPE_LOGIN);
        // switchType sends the register or forgot-password page event itself.
        switchType(showType);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btn_login) { // 登录、注册
            // check also recolors the button; when a required field is empty the click stops here
            // and shows no message.
            if (!check()) return;
            if (mShowType == TYPE_LOGIN) login();
            else if (mShowType == TYPE_REGISTER) register();
            else if (mShowType == 2) resetPass();
        } else if (id == R.id.tv_type_action) {  // 去注册、返回登录
            // From login this asks for the register state, which opens the separate register
            // screen; from any other state it returns to login.
            switchType(mShowType == TYPE_LOGIN ? TYPE_REGISTER : TYPE_LOGIN);
        } else if (id == R.id.btn_ver) { //获取验证码
            getVerCode();
        } else if (id == R.id.tv_forgetpass) { //忘记密码
            switchType(2);
        } else if (id == R.id.iv_back) {
            // The back arrow follows the same rule as onBackPressed.
            if (mShowType == TYPE_REGISTER || mShowType == 2)
                switchType(TYPE_LOGIN);
            else finish();

        } else if (id == R.id.tv_private) {  //隐私协议

            // Checked before the loading dialog is shown, so an offline tap only shows a toast.
            if (!NetworkUtil.isConnected(mContext)) {
                TToast.shortToast(mContext, R.string.lms_setting_http_error);
                return;
            }

            mLoadDialog.show();
            // Requests the statement with the fixed argument "22"; the loading dialog stays up
            // until one of the two callbacks dismisses it.
            LMS.getInstance().getStatement("22", new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    TLog.w("bcf", "请求隐私协议：" + response);
                    // The body is parsed twice: first into CommonBean for its code, then its data
                    // string into a JSONObject for htmlContent.
                    CommonBean commonBean = JSONObject.parseObject(response, CommonBean.class);
                    if (commonBean.code == LMS.SUCCESS) {
                        JSONObject jsonObject = JSONObject.parseObject(commonBean.data);
                        String url = jsonObject.getString("htmlContent");
                        // An empty htmlContent shows the http_code_z996 message instead of opening
                        // LmsStatementActivity.
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(mContext, LmsStatementActivity.class);
                            intent.putExtra("URL", url);
                            intent.putExtra("TITLE", mContext.getString(R.string.lms_privacy_statement));
                            mContext.startActivity(intent);
                        } else
                            TToast.shortToast(mContext, R.string.http_code_z996);
                    } else
                        TToast.shortToast(mContext, R.string.lms_request_fail);

                    // Placed after both branches, so every onResponse path closes the loading
                    // dialog, whether it toasted or started the activity.
                    mLoadDialog.dismiss();
                }

                @Override
                public void onFail(Exception e) {
                    e.printStackTrace();
                    TToast.shortToast(mContext, R.string.lms_request_fail);
                    mLoadDialog.dismiss();
                }
            });

        } else if (id == R.id.tv_resetpass_tip) {  // 重置密码提示

            mDialog.setMessage(getString(R.string.lms_tip_no_email), 3);
            mDialog.setLeftListener(R.string.lms_app_confirm, null);
            mDialog.show();

        }
    }

    @Override
    public void onBackPressed() {
        // The register and forgot states step back to login; only the login state closes the
        // activity.
        if (mShowType == TYPE_REGISTER || mShowType == 2)
            switchType(TYPE_LOGIN);
        else
            finish();
    }

    /**
     * 获取LmsInfo中的登录信息
     */
    public void initLoginInfo() {
        // Defaults to false when the key was never written, so a fresh install fills in no
        // password.
        mIsRemember = (boolean) SPUtils.getInstance(mContext).get(Config.KEY_REMEMBER_PASSWORD, false);

        // 获取登录信息：账号、密码
        String loginName = LMS.getInstance().getLoginName();
        // The password is restored only when a login name exists and the remember flag is set; the
        // stored value goes through Encryption.decodeKey, and an empty result leaves the field
        // untouched.
        if (!TextUtils.isEmpty(loginName)) {
            mEtName.setText(loginName);
            if (mIsRemember) {
                String password = Encryption.decodeKey(LMS.getInstance().getLoginPass());
                if (!TextUtils.isEmpty(password)) mEtPass.setText(password);
            }
        }
        // Syncs the checkbox with the saved flag; if the listener from setListener is already
        // attached and the state changes, it writes the same value back.
        mCbRemember.setChecked(mIsRemember);
    }

    /**
     * 切换界面
     */
    public void switchType(int type) {
        // Set first so that the branches and event calls below see the requested type.
        mShowType = type;
        if (mShowType == TYPE_LOGIN) {  //登录界面
            mTvResetHint.setVisibility(View.GONE);
            mBtnVerCode.setVisibility(View.GONE);
            mEtVerCode.setVisibility(View.GONE);
            mLlPrivateTip.setVisibility(View.GONE);
            mCbRemember.setVisibility(View.VISIBLE);
            mEtConfirmPass.setVisibility(View.GONE);

            mTvTypeAction.setText(R.string.lms_login_sign_up);
            mTvTypeAction.setVisibility(View.VISIBLE);

            mBtnLogin.setText(R.string.lms_app_sign_in);
            mTvTitle.setText(R.string.lms_app_sign_in);

            mTvForgetPass.setVisibility(View.VISIBLE);  //忘记密码
            mViewLine1.setVisibility(View.GONE);

            // Clears any code typed in an earlier state.
            mEtVerCode.setText("");
        } else if (mShowType == TYPE_REGISTER) { //注册界面
            // The register state opens RegisterAndPasswordActivity with type 0, not 1, and the
            // forgot state passes 2. This screen keeps the login form, so mShowType returns to
            // TYPE_LOGIN once the page event is sent.
            startRegisterAndPasswordAct(0);
        } else if (mShowType == 2) { //忘记密码界面
            startRegisterAndPasswordAct(2);
        }

        if (mShowType == TYPE_REGISTER){
            UMEventUtils.INSTANCE.onEvent(mContext,"Event_RegisterPage");
        } else if (mShowType==2){
            UMEventUtils.INSTANCE.onEvent(mContext,"Event_ForgetPage");
        }
        // Example: switchType(2) opens the reset screen with type 2, sends Event_ForgetPage, then
        // leaves mShowType at 0.
        mShowType = TYPE_LOGIN;
    }

    private void startRegisterAndPasswordAct(int type) {
        Intent intent = new Intent(mContext, RegisterAndPasswordActivity.class);
        intent.putExtra("type", type);
        // Sends whatever is in the account field, even if it is empty or not yet validated.
        intent.putExtra("email", mEtName.getText().toString());
        mContext.startActivity(intent);
    }

    /**
     * 获取验证码（注册和忘记密码）
     */
    private void getVerCode() {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }

        // Read once and captured as final, so the callback registers the same address that was
        // sent.
        final String emailName = mEtName.getText().toString();

        if (TextUtils.isEmpty(emailName)) {  //账号为空
            dialog(R.string.lms_sign_enter_email);
            return;
        }

        if (!StringUtils.isEmail(emailName)) {  //账号不合法
            dialog(R.string.lms_login_email_error_tip);
            return;
        }

        //倒计时使能关闭，发送验证码
        mBtnVerCode.setEnabled(false);
        // Removing before posting keeps a second countdown chain from starting; the first run is
        // immediate and shows 59S.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        mCountdownHandler.post(mCountdownRunnable);

        // The second argument is "1" in the register state and "4" otherwise; the same value goes
        // to ValidateCodeManager on success.
        LMS.getInstance().sendVerifyCode(emailName, mShowType == TYPE_REGISTER ? "1" : "4", new IResponseCallback() {
            @Override
            public void onResponse(String resultJson) {
                int code = JSON.parseObject(resultJson).getIntValue("code");
                if (LMS.SUCCESS == code) {
                    TToast.longToast(mContext, R.string.lms_send_email_tip);

                    //打开验证码比对功能
                    ValidateCodeManager.getInstance().ValidateCodeStatus(emailName, mShowType == TYPE_REGISTER ? "1" : "4");
                } else {
                    // On a non-success code the countdown is undone: the button is re-enabled, its
                    // label restored, the pending tick cancelled and the counter reset to 60.
                    mBtnVerCode.setEnabled(true);
                    mBtnVerCode.setText(R.string.lms_sign_get_code);
                    mCountdownHandler.removeCallbacks(mCountdownRunnable);
                    mCountDown = 60;

                    // Looks up a message for the server code through StringUtils and shows it in
                    // the dialog.
                    String result = StringUtils.getResString(mContext, code);
                    dialog(result);
                }
            }

            @Override
            public void onFail(Exception e) {
                // A network failure undoes the countdown in the same way as a rejected request.
                mBtnVerCode.setEnabled(true);
                mBtnVerCode.setText(R.string.lms_sign_get_code);
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
                mCountDown = 60;
                dialog(R.string.lms_request_fail);
            }
        });
    }

    /**
     * 倒计时任务
     */
    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run takes 60 to 59, reschedules in 1000 ms and shows 59S. The run
            // that reaches 0 restores the label, re-enables the button and resets the counter to
            // 60, so the button stays locked for about 59 seconds.
            mCountDown--;
            if (mCountDown > 0) {
                mCountdownHandler.postDelayed(mCountdownRunnable, 1000);
                mBtnVerCode.setText(String.format("%1$dS", mCountDown));
            } else {
                mCountDown = 60;
                mBtnVerCode.setEnabled(true);
                mBtnVerCode.setText(R.string.lms_sign_get_code);
                // This run posted no new tick, so the removal only clears any extra one still
                // queued.
                mCountdownHandler.removeCallbacks(mCountdownRunnable);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick touches the button after the activity is gone.
        mCountdownHandler.removeCallbacks(mCountdownRunnable);
        super.onDestroy();
    }

    /**
     * 注册
     */
    private void register() {

        // Counted as a click even when no request goes out because the network is down or the
        // input is bad.
        UMEventUtils.INSTANCE.onEvent(mContext,"Event_ClickRegister");
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }

        final String name = mEtName.getText().toString();
        String password = mEtPass.getText().toString();
        String confirmPass = mEtConfirmPass.getText().toString();
        String verCode = mEtVerCode.getText().toString();

        // The privacy box is checked before any field, so an unticked box is reported first even
        // when the form is empty.
        if (!mCbPrivateTip.isChecked()) {  //未勾选隐私协议
            TToast.shortToast(mContext, R.string.lms_tip_agree_terms);
            return;
        }

        if (TextUtils.isEmpty(name)) { //账号为空
            dialog(R.string.lms_sign_enter_email);
            return;
        }

        if (!StringUtils.isEmail(name)) {  //账号不合法
            dialog(R.string.lms_login_email_error_tip);
            return;
        }

        if (TextUtils.isEmpty(password)) {  //密码为空
            dialog(R.string.lms_tip_enter_password);
            return;
        }

        if (!StringUtils.isRegisterPassword(password)) {  //密码不合法
            dialog(R.string.lms_login_password_error_tip);
            return;
        }

        if (TextUtils.isEmpty(verCode)) { //验证码为空
            dialog(R.string.lms_tip_enter_code);
            return;
        }

        // The mismatch check comes last, after the format rule on the first password.
        if (!password.equals(confirmPass)) {  //两次密码不一致
            dialog(R.string.lms_tip_password_inconsistency);
            return;
        }

        mLoadDialog.show();
        // The argument order is name, password, code; forgetPass below takes name, code, password.
        LMS.getInstance().register(name, password, verCode, new IRegisterCallback() {
            @Override
            public void callback(RegisterBean result) {
                mLoadDialog.dismiss();
                // The result goes to LMS before the screen reacts, on success and failure alike.
                LMS.getInstance().registerCallback(result);
                if (result.code == LMS.SUCCESS) {  //注册成功
                    UMEventUtils.INSTANCE.onEvent(mContext,"Event_RegisterSuc");
                    TToast.shortToast(mContext, R.string.lms_tip_registered_successfully);
                    // On success the form returns to login without clearing the typed fields.
                    switchType(TYPE_LOGIN);
                } else {
                    UMEventUtils.INSTANCE.onEvent(mContext,"Event_RegisterFail");
                    String msg = StringUtils.getResString(mContext, result.code);
                    // An empty lookup falls back to the generic request-failed text.
                    dialog(TextUtils.isEmpty(msg) ? getString(R.string.lms_request_fail) : msg);
                }
            }
        });

    }

    /**
     * 登录
     */
    private void login() {
        UMEventUtils.INSTANCE.onEvent(mContext,"Event_Clicklogin");
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }

        final String name = mEtName.getText().toString();
        // PasswordEditText.getText is assigned straight to a String here, with no toString call as
        // on the plain EditText fields.
        String password = mEtPass.getText();

        if (TextUtils.isEmpty(name)) {  //账号为空
            dialog(R.string.lms_sign_enter_email);
            return;
        }

        if (!StringUtils.isEmail(name)) { //账号不合法
            dialog(R.string.lms_login_email_error_tip);
            return;
        }

        if (TextUtils.isEmpty(password)) { //密码为空
            dialog(R.string.lms_tip_enter_password);
            return;
        }

        mLoadDialog.show();
        // On success finish runs before the loading dialog is dismissed; both happen within this
        // callback.
        LMS.getInstance().login(name, password, true, new ILoginCallback() {
            @Override
            public void callback(LoginBean result) {
                LMS.getInstance().loginCallback(result);
                if (result.code == LMS.SUCCESS) { //登录成功
                    UMEventUtils.INSTANCE.onEvent(mContext,"Event_LoginSuc");
                    TToast.shortToast(mContext, R.string.lms_tip_login_successful);

                    finish();
                } else {
                    // Only failed logins send the entered address with the event, under the key
                    // Email.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Email", name);
                    UMEventUtils.INSTANCE.onEventObject(mContext, "Event_LoginFail", map);
                    String msg = StringUtils.getResString(mContext, result.code);
                    dialog(TextUtils.isEmpty(msg) ? getString(R.string.lms_request_fail) : msg);
                }
                mLoadDialog.dismiss();
            }
        });
    }


    /**
     * 重置密码
     */
    private void resetPass() {
        UMEventUtils.INSTANCE.onEvent(mContext,"Event_ClickForget");
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }

        final String name = mEtName.getText().toString();
        String password = mEtPass.getText();
        String confirmPass = mEtConfirmPass.getText();
        String verCode = mEtVerCode.getText().toString();

        if (TextUtils.isEmpty(name)) {  //账号为空
            dialog(R.string.lms_sign_enter_email);
            return;
        }

        if (!StringUtils.isEmail(name)) {   //账号不合法
            dialog(R.string.lms_login_email_error_tip);
            return;
        }

        if (TextUtils.isEmpty(password)) { //密码为空
            dialog(R.string.lms_tip_enter_password);
            return;
        }

        if (!StringUtils.isRegisterPassword(password)) {  //密码不合法
            dialog(R.string.lms_login_password_error_tip);
            return;
        }

        if (TextUtils.isEmpty(verCode)) { //验证码为空
            dialog(R.string.lms_tip_enter_code);
            return;
        }

        if (!password.equals(confirmPass)) {  //两次密码不一致
            dialog(R.string.lms_tip_password_inconsistency);
            return;
        }

        mLoadDialog.show();
        // Here the code comes before the new password.
        LMS.getInstance().forgetPass(name, verCode, password, new ICommonCallback() {
            @Override
            public void callback(CommonBean result) {
                mLoadDialog.dismiss();
                if (result.code == LMS.SUCCESS) { //重置成功
                    dialog(R.string.lms_tip_password_changed_successfully);
                    // The success dialog is shown first, then switchType(TYPE_LOGIN) redraws the
                    // form beneath it.
                    switchType(TYPE_LOGIN);
                } else {            //重置失败
                    // The code is passed as text to the String overload of getResString, and the
                    // result is shown as it is.
                    String msg = StringUtils.getResString(mContext, String.valueOf(result.code));
                    dialog(msg);
                }
            }
        });
    }

    private void dialog(int id) {
        // Resolves the resource id, then goes through the String version.
        dialog(getString(id));
    }

    private void dialog(String msg) {
        mDialog.setMessage(msg);
        // Each show sets a single confirm button with a null listener.
        mDialog.setLeftListener(R.string.lms_app_confirm, null);
        mDialog.show();
    }


    /**
     * Hook for subclasses: returning true makes getThemeId pick the dialog style.
     */
    public boolean isDialogTheme() {
        return false;
    }

    /**
     * setLayoutResID returns this value; the default -1 names no layout, so a concrete screen
     * overrides it with its own id.
     */
    public int getLayout() {
        return -1;
    }

    /**
     * 输入框内容变化之前
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 当所有输入框的内容变化的时候（该方法会在beforeTextChanged和afterTextChanged中间调用）
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String name = mEtName.getText().toString();
        if (!TextUtils.isEmpty(name) && name.contains(" ")) {
            name = name.replaceAll(" ", "");
            mEtName.setText(name);
            mEtName.setSelection(name.length());
        }
    }


    /**
     * 所有输入框内容变化之后调用本方法
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Recolors the submit button on every edit; the returned value is ignored here.
        check();
    }

    /**
     * 检查编辑框内容
     */
    private boolean check() {
        // Stays false for any state other than 0, 1 or 2, which leaves the button gray.
        boolean isFinish = false;
        String name = mEtName.getText().toString();
        String password = mEtPass.getText();
        if (mShowType == TYPE_LOGIN) {
            // Login needs only the account and the password.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            } else {
                isFinish = true;
            }
        } else if (mShowType == TYPE_REGISTER) {
            String confirmPass = mEtConfirmPass.getText();
            String verCode = mEtVerCode.getText().toString();
            // The register and forgot states need all four fields; format rules are left to
            // register and resetPass.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)
                    || TextUtils.isEmpty(confirmPass) || TextUtils.isEmpty(verCode)) {
            } else {
                isFinish = true;
            }
        } else if (mShowType == 2) {
            String confirmPass = mEtConfirmPass.getText();
            String verCode = mEtVerCode.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)
                    || TextUtils.isEmpty(confirmPass) || TextUtils.isEmpty(verCode)) {
            } else {
                isFinish = true;
            }
        }

        // The background shows only whether the fields are complete; the button itself stays
        // enabled either way.
        mBtnLogin.setBackgroundResource(isFinish ? R.drawable.lms_btn_bg : R.drawable.shape_gray_aaaaaa_bg);
        return isFinish;
    }
}

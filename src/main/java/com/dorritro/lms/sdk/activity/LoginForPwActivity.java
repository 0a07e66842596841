/*
 * Runs the email-and-password sign-in screen and also offers Google sign-in. initView finds the
 * views, prefills email and password from stored preferences, and registers a local broadcast
 * receiver; setListener wires the text watchers that keep the isEmail and isPassWord flags
 * current, and the login button is enabled only while both are true. Every login button first
 * needs the policy checkbox, otherwise a consent dialog starts the login. Password login goes
 * through LMS.loginNew; the Google path launches the sign-in intent, sends the server auth code to
 * LMS.quickLogin, and asks for confirmation before retrying with quickLoginAgain.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.listener.ILoginCallback;
import com.dorritro.lms.sdk.utils.AccessibilityAnnounceUtil;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.GoogleUtils;
import com.dorritro.lms.sdk.utils.InputFilterUtil;
import com.dorritro.lms.sdk.utils.MD5Util;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.utils.aes.AES256Util;
import com.dorritro.lms.sdk.weiget.AgreePrivacyDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

import java.util.HashMap;
import java.util.Locale;

/**
 * One onClick handles every clickable view registered in setListener and dispatches on the view
 * id.
 */
public class LoginForPwActivity extends LmsBaseActivity implements View.OnClickListener {
    private Button btnLogin;
    private PasswordEditText etPass;
    private TextView tvForget, tvError, tvWelcome, tvWelcomeHint, tvVerification;
    private EditText etEmail;
    private ImageView ivDelete, ivGg, ivFb;
    private CheckBox cbPolicy, cbPassword;
    /**
     * These two flags are the only inputs to updateLoginView. initLoginInfo sets them when it
     * prefills fields, and the text watchers recompute them on each edit.
     */
    private boolean isEmail = false, isPassWord = false;
    private ConstraintLayout clEmail;
    /**
     * Passed to showAgreeDialog so that, after consent, the dialog's agree button can start the
     * login the user first asked for.
     */
    private final int TYPE_PHONE = 0;
    private final int TYPE_GG = 1;
    private final int TYPE_FB = 2;
    private AgreePrivacyDialog agreePrivacyDialog;

    /**
     * Follows the remember-password checkbox. It is loaded from preferences in initLoginInfo,
     * changed by the checkbox listener, and read by savePwd after a successful password login.
     */
    public boolean mIsRemember = false;
    private ConstraintLayout mRlRoot;
    /**
     * Closes this screen when the registration-success action arrives through
     * LocalBroadcastManager, so only broadcasts from inside this app reach it.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Null-safe check, because an intent may carry no action.
            if (null != action && action.equals(Config.ACTION_BROADCAST_REGISTER_SUCCESS)) {
                TLog.e("bcf", "接收到注册成功广播");
                LoginForPwActivity.this.finish();
            }
        }
    };
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity Context such as
     * the application context. Android rejects that call without the flag.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginForPwActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        // Logs an analytics event each time the base class asks for the layout, so it counts every
        // time the screen is opened.
        UMEventUtils.INSTANCE.onEvent(LoginForPwActivity.this, "Event_Clicklogin");
        return R.layout.activity_login_for_password;
    }

    @Override
    public void initView() {
        super.initView();
        // The toolbar's right-hand text opens registration with the email typed so far.
        setRightText(R.string.lms_app_sign_up, v -> gotoRegisterActivity());
        TLog.i("bcf", "startActivity==LoginForPwActivity");
        etEmail = findViewById(R.id.et_email);
        etPass = findViewById(R.id.et_pass);
        btnLogin = findViewById(R.id.btn_login);
        mRlRoot = findViewById(R.id.rl_root);
        cbPolicy = findViewById(R.id.cb_policy);
        cbPassword = findViewById(R.id.cb_remember_password);
        clEmail = findViewById(R.id.cl_email);
        tvForget = findViewById(R.id.tv_forget);
        tvError = findViewById(R.id.tv_error);
        tvWelcome = findViewById(R.id.tv_welcome);
        tvWelcomeHint = findViewById(R.id.tv_welcome_hint);
        ivFb = findViewById(R.id.iv_facebook);
        ivGg = findViewById(R.id.iv_google);
        ivDelete = findViewById(R.id.iv_delete);
        tvVerification = findViewById(R.id.tv_verification);
        tvWelcome.setText(getString(R.string.welcome_use_app, SystemUtil.getAppName(mContext)));
        // App type 1 gets the neutral hint. Any other type gets the welcome string joined with the
        // selection hint by ", ".
        if (LMS.getInstance().getAppType() == 1) {
            tvWelcomeHint.setText(getString(R.string.login_welcome_neutral));
        } else {
            tvWelcomeHint.setText(getString(R.string.login_welcome) + ", " + getString(R.string.lms_selectAccount_bottom_spec));
        }
        etEmail.setFilters(InputFilterUtil.getNoSpaceFilter(120));
        // The receiver is registered here and unregistered in onDestroy, so it is active for the
        // whole life of the screen.
        registerBroadcastReceiver();
        updateColor();
        updatePolicy(findViewById(R.id.tv_policy));
        initA11y();
        // Runs last because it sets field text and calls updateLoginView, which needs every view
        // above to be found already.
        initLoginInfo();
    }

    private void initA11y() {
        etEmail.setContentDescription(getString(R.string.sign_email));
        etPass.setContentDescription(getString(R.string.login_hint_password));
        ivDelete.setContentDescription(getString(R.string.lms_a11y_clear_input));
        cbPassword.setContentDescription(getString(R.string.lms_login_remember));
        cbPolicy.setContentDescription(getString(R.string.lms_login_privacy_and_agreement));
        // As an assertive live region, the error text is read out by accessibility services as
        // soon as it changes.
        tvError.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        tvError.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_ASSERTIVE);
    }

    private void announce(CharSequence text) {
        // Falls back to the window's decor view so announcements still work if the root layout was
        // not found.
        View view = mRlRoot == null ? getWindow().getDecorView() : mRlRoot;
        AccessibilityAnnounceUtil.announce(view, text);
    }

    /**
     * Any exception in the prefill is caught and printed, so the screen still opens, with whatever
     * fields were filled before the failure.
     */
    private void initLoginInfo() {
        try {
            String email = (String) SPUtils.getInstance(this).get("EMAIL");
            // The literal string "null" is treated like a missing value, and a stored email is
            // used only if it passes the email format check.
            if (!StringUtils.isEmpty(email) && !email.equals("null")) {
                if (StringUtils.isEmail(email)) {
                    etEmail.setText(email);
                    isEmail = true;
                }
            }
            // After a registration the password comes from the "PASS" preference through
            // Encryption.decodeKey. If the extra is present but false, neither source is used and
            // mIsRemember stays false, so the checkbox starts unchecked.
            if (getIntent().hasExtra(Config.KEY_REGISTER_SUCCESS)) {
                if (getIntent().getBooleanExtra(Config.KEY_REGISTER_SUCCESS, false)) {
                    String pass = (String) SPUtils.getInstance(mContext).get("PASS");
                    etPass.setText(Encryption.decodeKey(pass));
                    isPassWord = true;
                }
            } else {
                // Defaults to false when the preference has never been written.
                mIsRemember = (Boolean) SPUtils.getInstance(LoginForPwActivity.this).get(Config.KEY_REMEMBER_PASSWORD, false);
                TLog.i("bcf", getClass().getSimpleName() + "mIsRemember==" + mIsRemember);
                if (mIsRemember) {
                    // The lookup uses the stored email as read above, which may be null or empty
                    // if nothing was stored.
                    String pwd = LMS.getInstance().getAesPsd(email);
                    if (!TextUtils.isEmpty(pwd)) {
                        // The AES key is the MD5 of the email followed by the app key, in
                        // lowercase under the English locale.
                        String key = MD5Util.md5(email + LMS.getInstance().getAppKey()).toLowerCase(Locale.ENGLISH);
                        AES256Util.decode(key, pwd);
                        etPass.setText(pwd);
                        isPassWord = true;
                    }
                }
            }
            // Runs after the branches above so the checkbox shows the loaded remember state. If
            // its listener is already attached, it only writes the same value back.
            cbPassword.setChecked(mIsRemember);
            updateLoginView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the configured theme colours and the icon drawables chosen by ColorUtil to the
     * screen's views.
     */
    public void updateColor() {
        ConfigurationUtilsKt.updateAppBg(mRlRoot, 0);
        ConfigurationUtilsKt.updateTextColor(tvWelcome);
        ConfigurationUtilsKt.updateHintTextColor(tvWelcomeHint);
        ConfigurationUtilsKt.updateTextSecondaryColor(tvForget, tvVerification);
        ConfigurationUtilsKt.updatebtnConfirmBg(btnLogin);
        ConfigurationUtilsKt.updateEditTextBg(false, etEmail);
        ConfigurationUtilsKt.updatePassEditBg(etPass);
        ConfigurationUtilsKt.updateCheckBoxDrawable(cbPolicy);
        ConfigurationUtilsKt.updateCheckBoxDrawable(cbPassword);
        ConfigurationUtilsKt.updateLinearBg(clEmail);
        cbPassword.setTextColor(ContextCompat.getColor(this, ColorUtil.textColor));
        ivFb.setImageResource(ColorUtil.fbDrawable);
        ivGg.setImageResource(ColorUtil.ggDrawable);
        ivDelete.setImageResource(ColorUtil.clearDrawable);
    }

    @Override
    public void setListener() {
        super.setListener();
        ivGg.setOnClickListener(this);
        ivFb.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvVerification.setOnClickListener(this);
        // Both onTextChanged and afterTextChanged call handleEmailChanged. The handler recomputes
        // the same state from the same text, and announces only when the error changes from hidden
        // to shown, so the double call does not repeat an announcement.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handleEmailChanged(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                handleEmailChanged(editable == null ? "" : editable.toString());
            }
        });
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means a password of only spaces counts as empty for the enable check.
                // login reads the field text as typed.
                String password = editable == null ? "" : editable.toString().trim();
                isPassWord = !StringUtils.isEmpty(password);
                updateLoginView();
            }
        });
        // Touching empty space on the root closes the keyboard, then passes the event on to the
        // activity's own onTouchEvent.
        mRlRoot.setOnTouchListener((v, t) -> {
            inputClose(v);
            return onTouchEvent(t);
        });
        // The clear icon is shown only while the email field has focus.
        etEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
        });
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> mIsRemember = isChecked);
    }

    /**
     * The error is shown only for non-empty text that fails the email check. Example: "a@" shows
     * the error and leaves isEmail false. "" hides the error but isEmail is still false. A valid
     * address hides the error and sets isEmail true.
     */
    private void handleEmailChanged(CharSequence s) {
        String email = s == null ? "" : s.toString().trim();
        boolean specificError = !StringUtils.isEmpty(email) && !StringUtils.isEmail(email);
        isEmail = !specificError && !StringUtils.isEmpty(email);
        // Reads the visibility before changing it, so the announcement fires only when the error
        // goes from hidden to visible, not on every key.
        boolean announce = specificError && tvError.getVisibility() != View.VISIBLE;
        tvError.setVisibility(specificError ? View.VISIBLE : View.GONE);
        if (announce) {
            announce(tvError.getText());
        }
        updateLoginView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_forget) {
            // Forgot-password reuses RegisterActivity with TYPE 4 and the current email. The
            // sign-up path uses TYPE 1.
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("TYPE", 4);
            intent.putExtra("email", etEmail.getText().toString());
            startActivity(intent);
        } else if (id == R.id.iv_google) {
            // Each login button goes straight to its login only when the policy box is ticked;
            // otherwise the consent dialog is shown for that login type.
            if (cbPolicy.isChecked()) {
                loginForGg();
            } else {
                showAgreeDialog(TYPE_GG);
            }
        } else if (id == R.id.iv_facebook) {
            if (cbPolicy.isChecked()) {
                loginForFb();
            } else {
                showAgreeDialog(TYPE_FB);
            }

        } else if (id == R.id.btn_login) {
            if (cbPolicy.isChecked()) {
                login();
            } else {
                showAgreeDialog(TYPE_PHONE);
            }
        } else if (id == R.id.iv_delete) {
            etEmail.setText("");
            announce(getString(R.string.lms_a11y_clear_input));
        } else if (id == R.id.tv_verification) {
            // Closes this screen and returns to whatever screen started it.
            finish();
        }
    }

    private void updateLoginView() {
        btnLogin.setEnabled(isEmail && isPassWord);
    }

    private void login() {
        // Checks connectivity before anything else, so nothing is shown or sent while offline.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        UMEventUtils.INSTANCE.setDCEvent("Event_Clicklogin");
        // The loading dialog cannot be cancelled, so the user waits until the callback dismisses
        // it.
        lmsLoadDialog.setCancelable(false);
        lmsLoadDialog.show();
        String email = etEmail.getText().toString();
        String password = etPass.getText();
        // The password is turned into its sent form by getLocalPsd. That same value is sent to
        // loginNew and handed to savePwd on success.
        String pass = LMS.getInstance().getLocalPsd(email, password);
        LMS.getInstance().loginNew(email, pass, cbPassword.isChecked(), true, bean -> {
            lmsDialogDismiss();
            // On success the remember flag and the login-page marker are saved to preferences
            // before the screen closes.
            if (bean.code == LMS.SUCCESS) {
                TLog.i("bcf", "loginNew SUCCESS");
                savePwd(email, pass);
                TToast.shortToast(LoginForPwActivity.this, R.string.lms_tip_login_successful);
                UMEventUtils.INSTANCE.onEvent(LoginForPwActivity.this, "Event_LoginSuc");
                TLog.i("bcf", getClass().getSimpleName() + "mIsRemember==" + cbPassword.isChecked());
                SPUtils.getInstance(LoginForPwActivity.this).put(Config.KEY_REMEMBER_PASSWORD, cbPassword.isChecked());
                SPUtils.getInstance(this).put(Config.KEY_LOGIN_PAGE, Config.password_login);
                UMEventUtils.INSTANCE.setDCEvent("Event_LoginSuc");
                finishActivity();
            } else if (bean.code != 1111) { // 1111: the second step of two-step verification is open
                // Any other failure logs analytics with the email and writes false to the
                // remember-password preference.
                HashMap<String, String> map = new HashMap<>();
                map.put("Email", email);
                UMEventUtils.INSTANCE.onEventObject(this, "Event_LoginFail", map);
                UMEventUtils.INSTANCE.setDCEvent("Event_LoginFail", "Email", email);
                SPUtils.getInstance(LoginForPwActivity.this).put(Config.KEY_REMEMBER_PASSWORD, false);
                if (bean.code == 60002 && !TextUtils.isEmpty(bean.data)) {
                    // Parses remainTryTimes from the response data. Above 3 it shows the normal
                    // message for the code; at 3 or fewer it shows a longer toast with the count,
                    // for example "2" formatted into the string.
                    int times = JSONObject.parseObject(bean.data).getInteger("remainTryTimes");
                    if (times > 3) {
                        String err_tips = StringUtils.getResString(this, bean.code);
                        TToast.shortToast(LoginForPwActivity.this, TextUtils.isEmpty(err_tips) ? getString(R.string.lms_request_fail) : err_tips);
                    } else {
                        String fail_tips = com.blankj.utilcode.util.StringUtils.format(getString(R.string.lms_login_pwd_error_ins_tips_new), times);
                        TToast.longToast(LoginForPwActivity.this, TextUtils.isEmpty(fail_tips) ? getString(R.string.lms_request_fail) : fail_tips);
                    }
                } else if (bean.code == 60572 && !TextUtils.isEmpty(bean.data)) {
                    // Converts lockTimeSeconds to whole minutes, rounding up: 61 seconds gives 61
                    // / 60.0 = 1.017, ceil 2; exactly 120 seconds gives 2.
                    double lockTime = Math.ceil(JSONObject.parseObject(bean.data).getInteger("lockTimeSeconds") / 60.0);
                    String tips = getString(R.string.lms_account_locked_tips, ((int) lockTime));
                    showLockDialog(tips);
                } else {
                    // getResString maps the code to a message, with the generic request-failed
                    // text as the fallback when no message is found.
                    String err_tips = StringUtils.getResString(this, bean.code);
                    TToast.shortToast(LoginForPwActivity.this, TextUtils.isEmpty(err_tips) ? getString(R.string.lms_request_fail) : err_tips);

                }
            }
        }, null);
    }

    /**
     * The remember flag is stored under "remember_pwd" plus the email currently in the "EMAIL"
     * preference, not the parameter. The password itself is saved through saveAesPsd only when
     * remembering is on.
     */
    private void savePwd(String email, String pwd) {
        TLog.w("bcf", "--savePwd--isRemember=" + mIsRemember);
        String emailStr = (String) SPUtils.getInstance(this).get("EMAIL");
        SPUtils.getInstance(mContext).put("remember_pwd" + emailStr, mIsRemember);
        if (mIsRemember) {
            LMS.getInstance().saveAesPsd(email, pwd);
        }
    }

    /**
     * The confirm button only closes the dialog. Cancelling the dialog itself finishes the
     * activity. Title and message are announced together, joined by a full-width comma.
     */
    private void showLockDialog(String tips) {
        VciClassicDialog mVciClassicDialog = new VciClassicDialog(LoginForPwActivity.this);
        mVciClassicDialog.setTitle(R.string.lms_account_locked_title);
        mVciClassicDialog.setMessage(tips);
        mVciClassicDialog.setRightListener(R.string.app_confirm, v -> mVciClassicDialog.dismiss());
        mVciClassicDialog.setCancelListener(dialog -> finish());
        mVciClassicDialog.show();
        announce(getString(R.string.lms_account_locked_title) + "，" + tips);
    }


    /**
     * 显示同意隐私弹窗
     */
    private void showAgreeDialog(int loginType) {
        // The dialog is built on the first call and kept in the field. Later calls show the same
        // instance again.
        if (agreePrivacyDialog == null) {
            agreePrivacyDialog = new AgreePrivacyDialog(LoginForPwActivity.this);
            agreePrivacyDialog.setAgreeMessage(this::ClickStatement);
            agreePrivacyDialog.setRightListener(getString(R.string.agree_and_continue), v -> {
                if (loginType == TYPE_PHONE) {
                    login();
                } else if (loginType == TYPE_GG) {
                    loginForGg();
                } else {
                    loginForFb();
                }
                // After the chosen login starts, the policy box is ticked so later taps do not ask
                // again.
                cbPolicy.setChecked(true);
                agreePrivacyDialog.dismiss();
            });
        }
        agreePrivacyDialog.show();
        announce(getString(R.string.lms_login_privacy_and_agreement));
    }

    public void gotoRegisterActivity() {
        Intent intent = new Intent(LoginForPwActivity.this, RegisterActivity.class);
        intent.putExtra("TYPE", 1);
        intent.putExtra("email", etEmail.getText().toString());
        startActivity(intent);
    }

    private void registerBroadcastReceiver() {
        TLog.e("bcf", "注册成功广播注册");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.ACTION_BROADCAST_REGISTER_SUCCESS);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the receiver cannot fire while the activity is
        // being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        TLog.e("bcf", "注册成功广播销毁");
        super.onDestroy();
    }

    private void loginForGg() {
        // Google sign-in needs Play services. If the check fails, a toast is shown and no dialog
        // or intent is started.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            ToastUtils.showShort(R.string.lms_google_play_not_support);
            return;
        }
        // The loading dialog shown here is dismissed in the launcher's result callback, for both
        // success and failure.
        lmsLoadDialog.show();
        Intent signInIntent = GoogleUtils.getInstance().getGoogleSignInClient(this).getSignInIntent();
        mActivityLauncher.launch(signInIntent);
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> mActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                lmsDialogDismiss();
                if (result.getResultCode() == RESULT_OK) {
                    Task<GoogleSignInAccount> completedTask = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                    handleSignInResult(completedTask);
                } else {
                    // For a non-OK result the task is read only to log the ApiException status
                    // code. The user then gets the authorization-failure toast.
                    Task<GoogleSignInAccount> task1 = GoogleSignIn.getSignedInAccountFromIntent(result.getData());

                    try {
                        GoogleSignInAccount account = task1.getResult(ApiException.class);
                    } catch (ApiException e) {
                        TLog.i("bcf", "statusCode=" + e.getStatusCode());
                    }
                    ToastUtils.showShort(R.string.lms_authorization_failure);
                }
            });

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);
            // The account's server auth code is sent as the token, with login type 5.
            String idToken = acct.getServerAuthCode();
            quickLogin(idToken, 5);
        } catch (ApiException e) {
            TLog.e("bcf", "signInResult:failed code=" + e.getStatusCode());
            TLog.e("bcf", "signInResult:failed msg=" + e.getStatusMessage());
            ToastUtils.showShort(e.getStatusMessage());
        }
    }

    private void quickLogin(String token, int type) {
        // The privacy-agreement preference is written before the network check, so it is recorded
        // even when the call does not go ahead.
        SPUtils.getInstance(this).put(Config.KEY_PRIVACY_AGREEMENT, true);
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        lmsLoadDialog.show();
        LMS.getInstance().quickLogin(token, type, null, true, new ILoginCallback() {
            @Override
            public void callback(LoginBean bean) {
                lmsDialogDismiss();
                // A Google success sets the Google-login flag and saves the same login-page marker
                // as password login.
                if (bean.code == LMS.SUCCESS) {
                    TToast.shortToast(LoginForPwActivity.this, R.string.lms_tip_login_successful);
                    UMEventUtils.INSTANCE.onEvent(LoginForPwActivity.this, "Event_LoginSuc");
                    GoogleUtils.getInstance().setGoogleLogin(true);
                    SPUtils.getInstance(LoginForPwActivity.this).put(Config.KEY_LOGIN_PAGE, Config.password_login);
                    finishActivity();
                } else if (bean.code == 60508) {
                    // Code 60508 shows its message with an empty argument.
                    TToast.shortToast(LoginForPwActivity.this, getString(R.string.http_code_z60508, ""));
                } else if (bean.code == 60511) {
                    // Code 60511 opens a confirmation dialog that can retry through quickLoginAgin
                    // with the same token and type.
                    showExistDialog(token, type);
                } else {
                    String err_tips = StringUtils.getResString(LoginForPwActivity.this, bean.code);
                    TToast.shortToast(LoginForPwActivity.this, TextUtils.isEmpty(err_tips) ? getString(R.string.lms_request_fail) : err_tips);
                }
            }
        });
    }

    /**
     * Same steps as quickLogin, but it calls LMS.quickLoginAgain, and code 60508 shows the general
     * authorization-failure text.
     */
    private void quickLoginAgin(String token, int type) {
        SPUtils.getInstance(this).put(Config.KEY_PRIVACY_AGREEMENT, true);
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        lmsLoadDialog.show();
        LMS.getInstance().quickLoginAgain(token, type, null, true,new ILoginCallback() {
            @Override
            public void callback(LoginBean bean) {
                lmsDialogDismiss();
                if (bean.code == LMS.SUCCESS) {
                    TToast.shortToast(LoginForPwActivity.this, R.string.lms_tip_login_successful);
                    UMEventUtils.INSTANCE.onEvent(LoginForPwActivity.this, "Event_LoginSuc");
                    GoogleUtils.getInstance().setGoogleLogin(true);
                    SPUtils.getInstance(LoginForPwActivity.this).put(Config.KEY_LOGIN_PAGE, Config.password_login);
                    finishActivity();
                } else if (bean.code == 60508) {
                    TToast.shortToast(LoginForPwActivity.this, getString(R.string.lms_authorization_failure));
                } else if (bean.code == 60511) {
                    // If the retry returns 60511 again, the same dialog opens again.
                    showExistDialog(token, type);
                } else {
                    String err_tips = StringUtils.getResString(LoginForPwActivity.this, bean.code);
                    TToast.shortToast(LoginForPwActivity.this, TextUtils.isEmpty(err_tips) ? getString(R.string.lms_request_fail) : err_tips);
                }
            }
        });
    }

    /**
     * Cancel signs out of the Google client and clears the Google-login flag. Confirm retries with
     * the same token and type. Cancelling the dialog itself finishes the activity.
     */
    private void showExistDialog(String token, int type) {
        VciClassicDialog mVciClassicDialog = new VciClassicDialog(LoginForPwActivity.this);
        mVciClassicDialog.setMessage(getString(R.string.lms_email_has_bind_tip));
        mVciClassicDialog.setLeftListener(R.string.lms_app_cancel, v -> {
            GoogleUtils.getInstance().getGoogleSignInClient(mContext).signOut();
            GoogleUtils.getInstance().setGoogleLogin(false);
            mVciClassicDialog.dismiss();
        });
        mVciClassicDialog.setRightListener(R.string.app_confirm, v -> {
            quickLoginAgin(token, type);
            mVciClassicDialog.dismiss();
        });
        mVciClassicDialog.setCancelListener(dialog -> finish());
        mVciClassicDialog.show();
        announce(getString(R.string.lms_email_has_bind_tip));
    }

    private void loginForFb() {
    }
}

/*
 * Runs the login screen: it collects an email and password, enables the login button when both
 * hold non-blank text, and submits them through LMS.getInstance().loginNew. The static
 * startActivity helpers put the query-button flag and optional bitmaps, wrapped in BitmapBinder,
 * into the launch intent. initView binds the views; initData then reads those extras, attaches the
 * listeners and fills in saved credentials. The isEmail and isPassWord flags are shared by the
 * text watchers, the prefill code and updateLoginView, which sets the button state from them. The
 * register and forgotten-password screens are opened through an activity-result launcher, and on
 * RESULT_OK the saved email and password are read again from preferences.
 */
package com.dorritro.lms.sdk.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.BitmapBinder;
import com.dorritro.lms.sdk.bean.HistoryUserBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.LmsClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.HashMap;
import java.util.List;

/**
 * 登录界面
 *
 */
public class LoginActivity extends LmsBaseActivity {

    public static final String KEY_BG_BITMAP = "bgBitmap";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_IS_SHOW_QUERY_BUTTON = "isShowQueryButton";
    public static final String KEY_LOGIN_TYPE = "isLoginType";
    public static final String KEY_LOGO_BITMAP = "logoBitmap";
    /**
     * The key under which startRegisterAndPasswordActivity passes 0 from the register link or 1
     * from the forgotten-password link.
     */
    public static final String KEY_TYPE = "TYPE";
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_REGISTER = 1;

    LmsClassicDialog mClassDialog;


    public boolean mIsRemember = false;//是否记住密码

    private Bitmap mLogoBitmap;
    private Bitmap mBgBitmap;
    private ImageView ivBack;
    private EditText etEmail;
    private PasswordEditText etPass;
    private TextView tvForgotten;
    private Button btnLogin;
    /**
     * The login button is enabled only while this flag and isPassWord are both true; see
     * updateLoginView.
     */
    private boolean isEmail = false;
    private boolean isPassWord = false;
    private CheckBox mCbRememberPassword;
    private TextView mTvLogo;
    private ImageView mIvBg;
    private LinearLayout llEmail;
    private LinearLayout llDelete;
    private LinearLayout titleBar;
    private TextView mTvVehicleAction;//车型查询
    private ImageView ivDelete;
    List<HistoryUserBean> historyUserBeans = null;
    private boolean mIsShowVQBtn;
    private RelativeLayout mRlRoot;
    private TextView tvWelcome;
    private TextView tvRegister;
    /**
     * Uptime stamps of the last ten logo taps, oldest first; they start at zero, so ten real taps
     * are needed before the check in initListener can pass.
     */
    private long[] mClickHints = new long[10];
    /**
     * registerForActivityResult must be called before the activity is started, which is why this
     * is a field initializer and not part of initView.
     */
    private final ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {//返回页面后需要重新获取sp中存的用户信息数据
                        // Reloads the stored "EMAIL" entry before the stored "PASS" entry is
                        // decoded into the password field.
                        updateSharedPreferencesValue();

                        String email = (String) SPUtils.getInstance(mContext).get("PASS");
                        String emailValue = Encryption.decodeKey(email);
                        // The literal string "null" is treated as no stored value.
                        if (!emailValue.equals("null")) {
                            isPassWord = true;
                            etPass.setText(emailValue);
                        }
                    }
                }
            });


    @Override
    public int setLayoutResID() {
        return R.layout.activity_login_new;
    }

    public static void startActivity(Context context, boolean isShowQueryButton, Bitmap logoBitmap, Bitmap bgBitmap) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_IS_SHOW_QUERY_BUTTON, isShowQueryButton);
        Bundle bundle = new Bundle();
        if (logoBitmap != null) {
            // Only non-null bitmaps are stored. initData reads the background one back with
            // getBinder.
            bundle.putBinder(KEY_LOGO_BITMAP, new BitmapBinder(logoBitmap));
        }
        if (bgBitmap != null) {
            bundle.putBinder(KEY_BG_BITMAP, new BitmapBinder(bgBitmap));
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the method above, but also stores isLoginType under KEY_LOGIN_TYPE.
     */
    public static void startActivity(Context context, int isLoginType, boolean isShowQueryButton, Bitmap logoBitmap, Bitmap bgBitmap) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_LOGIN_TYPE, isLoginType);
        intent.putExtra(KEY_IS_SHOW_QUERY_BUTTON, isShowQueryButton);
        Bundle bundle = new Bundle();
        if (logoBitmap != null) {
            bundle.putBinder(KEY_LOGO_BITMAP, new BitmapBinder(logoBitmap));
        }
        if (bgBitmap != null) {
            bundle.putBinder(KEY_BG_BITMAP, new BitmapBinder(bgBitmap));
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        statusView = findViewById(R.id.tb_top_view);
        historyUserBeans = LMS.getInstance().getHistoryUsers();
        mClassDialog = new LmsClassicDialog(this);
        tvRegister = findViewById(R.id.tv_register);
        etEmail = findViewById(R.id.et_email);
        etPass = findViewById(R.id.et_pass);
        tvForgotten = findViewById(R.id.tv_forgotten);
        btnLogin = findViewById(R.id.btn_login);
        mTvLogo = findViewById(R.id.tv_logo);
        mIvBg = findViewById(R.id.iv_bg);
        llEmail = findViewById(R.id.ll_email);
        llDelete = findViewById(R.id.ll_delete);
        titleBar = findViewById(R.id.title_bar);
        mTvVehicleAction = findViewById(R.id.tv_vehicle_action);
        mRlRoot = findViewById(R.id.rl_root);
        mCbRememberPassword = findViewById(R.id.cb_remember_password);
        tvWelcome = findViewById(R.id.tv_welcome);
        ivDelete = findViewById(R.id.iv_delete);
        ivBack = findViewById(R.id.iv_back);
        mIvBg.setImageResource(R.mipmap.bg_login);
        // The title bar is hidden when LMS.mLoginType is 2.
        titleBar.setVisibility(LMS.mLoginType == 2 ? View.GONE : View.VISIBLE);
        updateLoginColor();

    }

    public void updateLoginColor() {
        ConfigurationUtilsKt.updateLoginPageColorAndResource(this, btnLogin, mCbRememberPassword, tvForgotten, mTvVehicleAction, mTvLogo, tvWelcome,tvRegister,ivBack,etPass,etEmail,llEmail,ivDelete,mRlRoot);
    }

    private void initLoginInfo() {
        // Defaults to false when the preference was never written.
        mIsRemember = (boolean) SPUtils.getInstance(this).get(Config.KEY_REMEMBER_PASSWORD, false);
        String name = LMS.getInstance().getLoginName();//历史登录记录
        // When a previous login name exists it replaces any email that
        // updateSharedPreferencesValue filled in earlier, because initLoginInfo runs after
        // initListener.
        if (!TextUtils.isEmpty(name)) {
            etEmail.setText(name);
            isEmail = true;
            // The saved password is filled in only when remember-password is on. isPassWord is set
            // here even if the decoded value was empty.
            if (mIsRemember) {//如果记住密码
                String decodeKey = Encryption.decodeKey(LMS.getInstance().getLoginPass());
                if (!TextUtils.isEmpty(decodeKey)) {
                    etPass.setText(decodeKey);
                }
                isPassWord = true;
            }
        }
        // setChecked fires the checkbox listener, which writes the same value back to preferences.
        mCbRememberPassword.setChecked(mIsRemember);
        // Covers the case where no text was set, so the watchers never ran and the button state
        // was never recomputed.
        updateLoginView();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Both launch helpers always put extras, so the bundle exists when the screen is started
        // through them.
        mIsShowVQBtn = bundle.getBoolean(KEY_IS_SHOW_QUERY_BUTTON);
        mTvVehicleAction.setVisibility(mIsShowVQBtn ? View.VISIBLE : View.INVISIBLE);
        try {
            // If the binder is not a BitmapBinder, the cast fails, the error is logged, and the
            // default bg_login image set in initView stays.
            BitmapBinder binder = (BitmapBinder) bundle.getBinder(KEY_BG_BITMAP);
            if (binder != null) {
                mBgBitmap = binder.getBitmap();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        if (mBgBitmap != null) {
            mIvBg.setImageBitmap(mBgBitmap);
        }

        UMEventUtils.INSTANCE.onEvent(this, "Event_Clicklogin");

        // The watchers must be attached before initLoginInfo fills the fields, so that the
        // prefilled text updates isEmail, isPassWord and the delete button.
        initListener();//监听
        initLoginInfo();
    }

    private void initListener() {
        mTvLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LMS.mLoginType == 3) {
                    // Shifts the stamps left and appends the new tap. The check passes when the
                    // oldest of the ten is at most 2000 ms old, for example ten taps in 1.5 s; the
                    // system Settings screen then opens, and only when LMS.mLoginType is 3.
                    System.arraycopy(mClickHints, 1, mClickHints, 0, mClickHints.length - 1);
                    mClickHints[mClickHints.length - 1] = SystemClock.uptimeMillis();
                    if ((SystemClock.uptimeMillis() - mClickHints[0]) <= 2000) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                }
            }
        });

        mCbRememberPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves the choice immediately, whether or not a login follows.
                SPUtils.getInstance(LoginActivity.this).put(Config.KEY_REMEMBER_PASSWORD, isChecked);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SpanUtils.with(tvRegister)
                .append(getString(R.string.no_account))
                .append(getString(R.string.click_register))
                .setForegroundColor(ContextCompat.getColor(this, ColorUtil.getCodeColor()))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        //点击
                        startRegisterAndPasswordActivity(0);
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); //去除超链接的下划线
                        ds.setColor(ContextCompat.getColor(LMS.mContext, ColorUtil.getCodeColor()));//设置超链接文字颜色
                    }
                }).create();
        // A transparent highlight hides the tap highlight on the clickable span.
        tvRegister.setHighlightColor(ContextCompat.getColor(LMS.mContext, R.color.transparent));
        updateSharedPreferencesValue();
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String s = etEmail.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (s.contains(" ")) {
                    String str = s.replaceAll(" ", "");
                    etEmail.setText(str);
                    etEmail.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while the field has text.
                if (editable.length() > 0) {
                    llDelete.setVisibility(View.VISIBLE);
                } else {
                    llDelete.setVisibility(View.GONE);
                }
                // Trimming means whitespace-only input counts as empty and keeps the button
                // disabled.
                String str = editable.toString().trim();
                if (!StringUtils.isEmpty(str)) {//输入框不能为空，按钮才能变亮
                    isEmail = true;
                } else {
                    isEmail = false;
                }
                updateLoginView();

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
                String str = editable.toString().trim();
                if (!StringUtils.isEmpty(str)) {
                    isPassWord = true;
                } else {
                    isPassWord = false;
                }
                updateLoginView();
            }
        });
        tvForgotten.setOnClickListener(v -> {
            startRegisterAndPasswordActivity(1);
        });
        tvRegister.setOnClickListener(v -> {
            startRegisterAndPasswordActivity(0);
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network connection, a toast is shown and the login stops before the
                // email is validated.
                if (!NetworkUtil.isConnected(LoginActivity.this)) {//判断网络断开
                    TToast.shortToast(LoginActivity.this, R.string.lms_setting_http_error);
                    return;
                }
                String strEmail = etEmail.getText().toString();
                String strPass = etPass.getText();

                // A malformed email only shows a toast; no request is sent.
                if(!StringUtils.isEmail(strEmail)){
                    TToast.shortToast(LoginActivity.this,R.string.lms_login_email_error_tip);
                }else {
                    // The loading dialog stays up until the loginNew callback dismisses it.
                    LmsLoadDialog mLoadDialog = new LmsLoadDialog(LoginActivity.this);
                    mLoadDialog.show();

                    LMS.getInstance().loginNew(strEmail, strPass, true, result -> {
                        mLoadDialog.dismiss();
                        // On success, the email is saved under "APP_ACCOUNT" and the screen
                        // closes.
                        if (result.code == LMS.SUCCESS) {
                            TLog.i("lzz", "loginNew SUCCESS");
                            TToast.shortToast(LoginActivity.this, R.string.lms_tip_login_successful);
                            UMEventUtils.INSTANCE.onEvent(LoginActivity.this, "Event_LoginSuc");
                            SPUtils.getInstance(LoginActivity.this).put("APP_ACCOUNT", strEmail);
                            finish();
                        } else if(result.code == 1111){
                        }else{
                            HashMap<String, String> map = new HashMap<>();
                            map.put("Email", strEmail);
                            UMEventUtils.INSTANCE.onEventObject(LoginActivity.this, "Event_LoginFail", map);
                            // Any other failure turns remember-password off in preferences, so the
                            // password is not filled in next time.
                            SPUtils.getInstance(LoginActivity.this).put(Config.KEY_REMEMBER_PASSWORD, false);
                            // The message is looked up from the result code; when none is found,
                            // the generic request-failure text is shown.
                            String error = StringUtils.getResString(LoginActivity.this, result.code);
                            TToast.shortToast(LoginActivity.this, TextUtils.isEmpty(error) ? getString(R.string.lms_request_fail) : error);
                        }
                    }, null);
                }
            }
        });
        etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // These editor actions clear focus and hide the keyboard. Returning false lets the
                // default action handling still run.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    etEmail.clearFocus();
                    KeyboardUtils.hideSoftInput(etEmail);//关闭键盘
                }
                return false;
            }
        });
        mTvVehicleAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts an activity in another app package through an explicit component name.
                ComponentName comp = new ComponentName("com.dorritro.diag.topscan", "com.dorritro.diag.topscan.tab.me.ModelQueryActivity");
                Intent intent = new Intent();
                intent.setComponent(comp);
                startActivity(intent);
            }
        });

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etEmail.setText("");
            }
        });

        mRlRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                inputClose(view);
                // Passes the touch to the activity's onTouchEvent and returns its result.
                return onTouchEvent(motionEvent);
            }
        });
    }

    private void updateLoginView() {
        // Enabled at full opacity when both fields are filled; otherwise disabled at half opacity.
        if (isEmail && isPassWord) {
            btnLogin.setEnabled(true);
            btnLogin.setAlpha(1);
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setAlpha(0.5f);
        }
    }

    private void updateSharedPreferencesValue() {
        String email = (String) SPUtils.getInstance(LoginActivity.this).get("EMAIL");
        // When an email is stored, it fills the field and moves the cursor to its end.
        if (!email.equals("null")) {
            isEmail = true;
            etEmail.setText(email);
            etEmail.setSelection(etEmail.length());
        }
    }

    private void startRegisterAndPasswordActivity(int type) {
        Intent intent = new Intent(LoginActivity.this, RegisterAndPasswordActivity.class);
        intent.putExtra(KEY_TYPE, type);
        // Passes the current email so the next screen can start with it.
        intent.putExtra(KEY_EMAIL, etEmail.getText().toString());
        mLauncher.launch(intent);
    }
}

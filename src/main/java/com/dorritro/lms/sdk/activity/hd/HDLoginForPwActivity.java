/*
 * Runs an email-and-password sign-in screen. It prefills the last account and, if that account
 * chose to be remembered, its stored encrypted password; it offers a dropdown of history users,
 * checks input as it is typed and submits through LMS.loginNew. Field checkers share the isEmail
 * and isPassWord flags, which together control the login button. A successful login saves the
 * remember choice and an AES-encrypted password for each email, then records the account and
 * broadcasts the login state. A registration-success local broadcast, registered in initView and
 * removed in onDestroy, closes the screen.
 */
package com.dorritro.lms.sdk.activity.hd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.activity.hd.adapter.AccountAdapter;
import com.dorritro.lms.sdk.bean.HistoryUserBean;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.listener.SoftKeyBoardListener;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.MD5Util;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.NoSpaceFilter;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.utils.aes.AES256Util;
import com.dorritro.lms.sdk.weiget.LmsClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.RecycleViewDivider;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * AD800密码登入
 */
public class HDLoginForPwActivity extends LmsBaseActivity implements View.OnClickListener, OnItemChildClickListener {

    /**
     * Same list instance handed to accountAdapter; item clicks and deletions index into it by
     * adapter position, so it must stay in step with the adapter's data.
     */
    List<HistoryUserBean> historyUserBeans = null;

    private ConstraintLayout clRoot, clTitle, clAccount, account_layout;
    private TextView tvWelcome, tvWelcomeHint, tvErrorEmail, tvForgotten, tvRegister;
    private ImageView ivBack, ivDelete, imgPasswordSo, iconArrow;
    private EditText etEmail, etPass;
    private Button btnLogin;
    private CheckBox cbPwd;
    private RecyclerView recyclerView;
    private AccountAdapter accountAdapter;
    private LmsLoadDialog mLoadDialog;

    //是否为第一次启动，默认为false
    private boolean isFirst;
    //记录箭头状态
    private boolean isArrow;
    //密码是否可见
    private boolean isPasswordSo = false;

    //是否记住密码
    private boolean isRemember = false;

    //记住上次登录的邮箱
    private String mAccount;

    //邮箱和密码是否有效
    private boolean isEmail = false;
    /**
     * Login is enabled only while both isEmail and isPassWord are true: each checker sets its own
     * flag, disables the button when its own check fails, and enables it only when the other flag
     * already holds.
     */
    private boolean isPassWord = false;

    //密码输入框是否有焦点
    private boolean mPassEditFocus;
    //软键盘是否弹出
    private boolean mKeyboardIsShowing;

    /**
     * Counts taps on the welcome title that follow each other within one second; reset to 0 once
     * it reaches 10, so the byte never overflows.
     */
    private byte count = 0;     //开启设置所需要的点击次数
    /**
     * Time of the previous counted tap in milliseconds; 0 means no tap has been seen yet.
     */
    private long oldTime = 0;
    LmsClassicDialog mClassDialog;


    /**
     * 打开登录页面
     *
     * @param context 上下文
     * @param isFirst 是否第一次
     */
    public static void startActivity(Context context, boolean isFirst) {
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
        // Activity.
        Intent intent = new Intent(context, HDLoginForPwActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isFirst", isFirst);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_login_for_password_ad800;
    }

    @Override
    public void initView() {
        super.initView();

        mLoadDialog = new LmsLoadDialog(this);
        //获取是否第一次
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        //上次登录不为空则记录上次登录的邮箱
        mAccount = (String) SPUtils.getInstance(mContext).get("APP_ACCOUNT");
        //获取历史用户
        historyUserBeans = LMS.getInstance().getHistoryUsers();

        mClassDialog = new LmsClassicDialog(mContext);

        //初始化控件
        clRoot = findViewById(R.id.cl_root);
        ivBack = findViewById(R.id.iv_back);
        clAccount = findViewById(R.id.cl_account);
        recyclerView = findViewById(R.id.recyclerView);
        account_layout = findViewById(R.id.account_layout);
        tvRegister = findViewById(R.id.tv_register);
        tvErrorEmail = findViewById(R.id.tv_error_email);
        etEmail = findViewById(R.id.et_email);
        etPass = findViewById(R.id.et_pass);
        imgPasswordSo = findViewById(R.id.img_password_so);
        ivDelete = findViewById(R.id.iv_delete);
        tvForgotten = findViewById(R.id.tv_forgotten);
        btnLogin = findViewById(R.id.btn_login);
        iconArrow = findViewById(R.id.img_email_so);
        cbPwd = findViewById(R.id.cb_pwd);

        tvWelcome = findViewById(R.id.tv_welcome);
        tvWelcomeHint = findViewById(R.id.tv_welcome_hint);
        clTitle = findViewById(R.id.cl_title);


        // Caps the email at 120 characters and adds NoSpaceFilter.
        etEmail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120), new NoSpaceFilter()});

        // Puts the product type on its own line under the welcome text.
        tvWelcome.setText(getString(R.string.welcome_use_app, "\n" + LMS.getInstance().getProductType()));

        // App type 1 gets the neutral hint; every other value gets the welcome text followed by
        // the account hint, joined by a comma.
        if (LMS.getInstance().getAppType() == 1) {
            tvWelcomeHint.setText(getString(R.string.login_welcome_neutral));
        } else {
            tvWelcomeHint.setText(getString(R.string.login_welcome) + ", " + getString(R.string.lms_selectAccount_bottom_spec));
        }

        if (historyUserBeans == null || historyUserBeans.isEmpty()) {        //历史用户为空，则将图标隐藏
            iconArrow.setVisibility(View.GONE);
        } else {                                                             //历史用户不为空，则将图标显示出来
            iconArrow.setVisibility(View.VISIBLE);
        }

        // Prefill runs only when a real last account is stored; calling setText also fires the
        // email TextWatcher.
        if (!mAccount.equals("null")) {
            isEmail = true;
            etEmail.setText(mAccount);
            etEmail.setSelection(etEmail.length());
            checkEmail(mAccount);
        }
        etPass.setFilters(new InputFilter[]{new NoSpaceFilter()});
        //记住密码
        rememberPwd(mAccount);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //添加分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                SizeUtils.dp2px(1), R.color.lms_color_ddd));

        // The adapter gets the shared historyUserBeans list; setNowAccount marks which entry
        // matches the current email.
        accountAdapter = new AccountAdapter(historyUserBeans);
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setNowAccount(mAccount);
        accountAdapter.setOnItemChildClickListener(this);
        // Choosing a history entry fills the email, collapses the dropdown, resets the arrow, and
        // reloads that account's remember state and password through rememberPwd.
        accountAdapter.setOnItemClickListener((adapter, view, position) -> {
            String account = historyUserBeans.get(position).email;
            etEmail.setText(account);

            recyclerView.setVisibility(View.GONE);
            account_layout.setVisibility(View.GONE);
            iconArrow.animate().rotation(0);
            etEmail.setSelection(account.length());
            isArrow = false;

            accountAdapter.setNowAccount(account);

            //记住密码
            rememberPwd(account);
        });


        // Applies the themed colours to the forgot-password link, the two input backgrounds and
        // the checkbox.
        updateColor();

        //注册广播
        registerBroadcastReceiver();
        ivBack.setImageResource(R.mipmap.icon_lms_white_back);
    }

    /**
     * Changes only the look of tvForgotten, etEmail, etPass and cbPwd, using the shared colour
     * helpers.
     */
    public void updateColor() {
        //修改忘记密码字体颜色
        ConfigurationUtilsKt.updateTextSecondaryColor(tvForgotten);
        //修改editText的背景
        ConfigurationUtilsKt.updateEditTextBg(false, etEmail, etPass);
        //修改checkBox样式
        cbPwd.setButtonDrawable(ColorUtil.checkBoxDrawable);
    }

    @Override
    public void setListener() {
        super.setListener();
        tvWelcome.setOnClickListener(this);
        iconArrow.setOnClickListener(this);
        tvForgotten.setOnClickListener(this);
        imgPasswordSo.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvWelcomeHint.setOnClickListener(this);
        clTitle.setOnClickListener(this);
        // On focus, the dropdown opens only if the field has text and there are history users. On
        // blur, the email is checked and the button state updated, so leaving the field shows the
        // email error.
        etEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {                                                             //获取焦点
                if (etEmail.getText().toString().length() > 0) {                        //输入框不为空并且有历史用户
                    if (historyUserBeans != null && historyUserBeans.size() > 0) {
                        iconArrow.animate().rotation(180);
                        recyclerView.setVisibility(View.VISIBLE);
                        account_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    account_layout.setVisibility(View.GONE);
                }
                isArrow = !isArrow;
            } else {                                                                    //失去焦点
                recyclerView.setVisibility(View.GONE);
                account_layout.setVisibility(View.GONE);
                String account = etEmail.getText().toString().trim();

                tvErrorEmail.setVisibility(View.INVISIBLE);
                // An empty email is not shown as an error, but it still keeps the login button
                // disabled.
                if (TextUtils.isEmpty(account)) {
                    tvErrorEmail.setVisibility(View.INVISIBLE);
                    isEmail = false;
                    btnLogin.setEnabled(false);
                    return;
                }

                if (!StringUtils.isEmail(account)) {                                            //判断邮箱是否合法
                    isEmail = false;
                    btnLogin.setEnabled(false);
                    tvErrorEmail.setVisibility(View.VISIBLE);
                    tvErrorEmail.setText(R.string.error_email);
                } else {                                                                        //邮箱合法
                    isEmail = true;
                    if (isPassWord) {
                        btnLogin.setEnabled(true);
                    }
                    tvErrorEmail.setVisibility(View.INVISIBLE);
                }
            }
        });

        etPass.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {                            //失去焦点
                String password = etPass.toString().trim();
                tvErrorEmail.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(password)) {      //密码为空
                    isPassWord = false;
                    btnLogin.setEnabled(false);
                } else {                                //密码不为空
                    isPassWord = true;
                    if (isEmail) {
                        btnLogin.setEnabled(true);
                    }
                }
            }
        });

        // Checks the email on every edit; clearing the field also hides the delete icon and the
        // dropdown and disables login.
        etEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {                           //邮箱编辑框内容不为空
                    String account = s.toString().trim();
                    checkEmail(account);
                } else {                                        //邮箱编辑框内容为空
                    recyclerView.setVisibility(View.GONE);
                    account_layout.setVisibility(View.GONE);
                    ivDelete.setVisibility(View.GONE);
                    isArrow = false;
                    isEmail = false;
                    btnLogin.setEnabled(false);
                }
            }
        });

        // Checks the password after each edit: text that is empty after trim counts as no
        // password, and login is enabled only if the email is already valid.
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString().trim();
                tvErrorEmail.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(password)) {      //密码为空
                    isPassWord = false;
                    btnLogin.setEnabled(false);
                } else {                                //密码不为空
                    isPassWord = true;
                    if (isEmail) {
                        btnLogin.setEnabled(true);
                    }
                }

            }
        });

        etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter, Next, Send or a bare IME action clears focus, which fires the email blur
                // check above, and hides the keyboard.
                if (actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || ((null != event) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()))) {

                    //处理事件
                    etEmail.clearFocus();
                    TLog.d("111", "检测到回车键");
                    KeyboardUtils.hideSoftInput(etEmail);
                }
                // Returning false leaves the default editor action handling in place.
                return false;
            }
        });


        // Both this listener and keyBoardShow scroll the form up 80 pixels, so the shift happens
        // whichever event comes second: focus after the keyboard opens, or the keyboard after
        // focus.
        etPass.setOnFocusChangeListener((v, hasFocus) -> {
            mPassEditFocus = hasFocus;
            if (hasFocus) {
                //当键盘弹出的时候再滚动
                if (mKeyboardIsShowing) {
                    clAccount.scrollTo(0, 80);
                }
            } else {
                clAccount.scrollTo(0, 0);
            }
        });

        // Tracks whether the soft keyboard is showing, so the password field can decide whether to
        // scroll.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A reported height of 0 is ignored and does not count as the keyboard showing.
                if (height > 0) {
                    //当键盘弹出的时候再滚动
                    if (mPassEditFocus) {
                        clAccount.scrollTo(0, 80);
                    }
                    mKeyboardIsShowing = true;
                }
            }

            @Override
            public void keyBoardHide(int height) {
                mKeyboardIsShowing = false;
                clAccount.scrollTo(0, 0);
            }
        });
        // Tapping the background or either welcome text calls closeInput, then passes the event to
        // the activity's onTouchEvent.
        clRoot.setOnTouchListener((v, event) -> {
            closeInput(v);
            return onTouchEvent(event);
        });
        tvWelcome.setOnTouchListener((v, event) -> {
            closeInput(v);
            return onTouchEvent(event);
        });

        tvWelcomeHint.setOnTouchListener((v, event) -> {
            closeInput(v);
            return onTouchEvent(event);
        });

        // isRemember follows the checkbox and is later stored per email by savePwd.
        cbPwd.setOnCheckedChangeListener((buttonView, isChecked) -> isRemember = isChecked);
    }

    /**
     * Calls the base class's inputClose, and if the history dropdown is open, collapses it and
     * turns the arrow back.
     */
    private void closeInput(View v) {
        inputClose(v);
        if (isArrow) {
            recyclerView.setVisibility(View.GONE);
            account_layout.setVisibility(View.GONE);
            iconArrow.animate().rotation(0);
            isArrow = !isArrow;
        }
    }

    /**
     * Used both while typing and for the prefilled account. It always shows the delete icon, and
     * it enables login only when a password is already present.
     */
    private void checkEmail(String account) {
        ivDelete.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmail(account)) {                                            //判断邮箱是否合法
            isEmail = false;
            btnLogin.setEnabled(false);
            tvErrorEmail.setVisibility(View.VISIBLE);
            tvErrorEmail.setText(R.string.error_email);
        } else {                                                                        //邮箱合法
            isEmail = true;
            if (isPassWord) {
                btnLogin.setEnabled(true);
            }
            tvErrorEmail.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Click dispatch by view id; tv_welcome and the title bar also have touch listeners, which
        // run closeInput first.
        int id = v.getId();
        if (id == R.id.tv_welcome) {
            countClick();
        } else if (id == R.id.cl_title) {
            this.finish();
        } else if (id == R.id.iv_delete) {
            // Clearing the text also fires the email TextWatcher, which hides the delete icon and
            // the dropdown.
            etEmail.setText("");
            isEmail = false;
            btnLogin.setEnabled(false);
        } else if (id == R.id.img_email_so) {
            //显示/隐藏 历史账户列表
            if (isArrow) {                                          //隐藏历史账号列表
                iconArrow.animate().rotation(0);
                recyclerView.setVisibility(View.GONE);
                account_layout.setVisibility(View.GONE);
            } else {
                iconArrow.animate().rotation(180);                  //显示历史账号列表
                recyclerView.setVisibility(View.VISIBLE);
                account_layout.setVisibility(View.VISIBLE);
            }
            isArrow = !isArrow;
        } else if (id == R.id.tv_register) {
            Intent intent = new Intent(mContext, HDRegisterActivity.class);
            // The same registration screen opens with TYPE 1 from here and TYPE 4 from the
            // forgot-password link, and the current email is passed along in both cases.
            intent.putExtra("TYPE", 1);
            intent.putExtra("email", etEmail.getText().toString());
            mContext.startActivity(intent);
        } else if (id == R.id.tv_forgotten) {
            Intent intent1 = new Intent(mContext, HDRegisterActivity.class);
            intent1.putExtra("TYPE", 4);
            intent1.putExtra("email", etEmail.getText().toString());
            mContext.startActivity(intent1);
        } else if (id == R.id.img_password_so) {
            //显示/隐藏密码
            if (isPasswordSo) {//隐藏密码
                isPasswordSo = false;
                etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imgPasswordSo.setImageResource(R.mipmap.password_open_ad800);
            } else {                   //显示密码
                isPasswordSo = true;
                etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgPasswordSo.setImageResource(R.mipmap.password_shut_ad800);
            }
            // Moves the cursor to the end, because changing the transformation method can reset
            // the cursor position.
            etPass.setSelection(etPass.getText().toString().length());
        } else if (id == R.id.btn_login) {
            // With no network, login stops with a toast before the loading dialog is shown.
            if (!NetworkUtil.isConnected(mContext)) {
                TToast.shortToast(mContext, getString(R.string.lms_setting_http_error));
                return;
            }
            String account = etEmail.getText().toString();
            String pass = etPass.getText().toString();
            mLoadDialog.show();
            LMS.getInstance().setDCEvent("Event_Clicklogin");
            // The remembered password is stored under the key formed by the email followed by
            // UrlConstant.BASE_URL, so each server address has its own entry per account.
            String cachePass = (String) SPUtils.getInstance(mContext).get(account + UrlConstant.BASE_URL, "");
            //输入框中是已保存的加密密码时先解密
            if (!StringUtils.isEmpty(cachePass) && pass.equals(cachePass)) {
                // The AES key is the lowercased MD5 string of the email joined to a fixed suffix,
                // the same way savePwd builds it, so only the matching email decrypts the entry.
                String key = MD5Util.md5(account + "25331768").toLowerCase(Locale.ENGLISH);
                pass = AES256Util.decode(key, cachePass);
            }
            // Copied into a final local so the callback lambda can use it.
            String finalPass = pass;
            LMS.getInstance().loginNew(account, finalPass,
                    isRemember, true, httpResult -> {
                        mLoadDialog.dismiss();
                        if (httpResult.code == LMS.SUCCESS) {
                            // Stores the plain password, which savePwd encrypts again, so the next
                            // prefill matches the current password.
                            savePwd(account, finalPass);
                            TLog.i("bcf", "loginNew SUCCESS");
                            TToast.shortToast(HDLoginForPwActivity.this, getString(R.string.lms_tip_login_successful));
                            UMEventUtils.INSTANCE.onEvent(this, "Event_LoginSuc");
                            LMS.getInstance().setDCEvent("Event_LoginSuc");
                            // Becomes the prefilled email the next time this screen opens.
                            SPUtils.getInstance(this).put("APP_ACCOUNT", account);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_LOGIN_STATES));
                            finish();
                            finishActivity();
                        } else {
                            // Code 1111 only logs here; it shows no toast and does not clear the
                            // remember flag.
                            if (httpResult.code == 1111) {            //去二次认证
                                TLog.i("bcf", "去二次认证");
                            } else {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("Email", account);
                                UMEventUtils.INSTANCE.onEventObject(this, "Event_LoginFail", map);
                                LMS.getInstance().setDCEvent("Event_LoginFail", "Email", account);
                                // Any other failure turns off the global remember-password
                                // setting.
                                SPUtils.getInstance(this).put(Config.KEY_REMEMBER_PASSWORD, false);
                                String msg = "";
                                // For 60002, more than 3 tries left gives the generic message for
                                // the code; otherwise the message shows the tries left and the
                                // lock time in whole minutes rounded up, so 90 seconds becomes 1.5
                                // and then 2.
                                if (httpResult.code == 60002 && !TextUtils.isEmpty(httpResult.data)) {
                                    int remainTryTimes = JSONObject.parseObject(httpResult.data).getInteger("remainTryTimes");
                                    int lockTimeSeconds = JSONObject.parseObject(httpResult.data).getInteger("lockTimeSeconds");
                                    if(remainTryTimes > 3){
                                        msg = StringUtils.getResString(this,httpResult.code);
                                    }else {
                                        msg = getString(R.string.lms_login_pwd_error_ins_tips, remainTryTimes,
                                                (int) Math.ceil(lockTimeSeconds / 60.0));
                                    }
                                } else if (httpResult.code == 60572 && !TextUtils.isEmpty(httpResult.data)) {
                                    // For 60572, the lock message shows the minutes rounded up the
                                    // same way, for example 61 seconds becomes 2.
                                    int lockTimeSeconds = JSONObject.parseObject(httpResult.data).getInteger("lockTimeSeconds");
                                    msg = getString(R.string.lms_login_lock_toast, (int) Math.ceil(lockTimeSeconds / 60.0));
                                } else {
                                    msg = StringUtils.getResString(this, httpResult.code);
                                }
                                // Falls back to the general request-failed text when no message
                                // was found for the code.
                                TToast.shortToast(this, TextUtils.isEmpty(msg) ? getString(R.string.lms_request_fail) : msg);
                            }
                        }
                    }, null);
        }
    }


    /**
     * 记住密码
     *
     * @param account 账户
     */
    private void rememberPwd(String account) {
        // Does nothing for an empty account or the "null" marker.
        if (!TextUtils.isEmpty(account) && !account.equals("null")) {
            // Arriving with a REGISTERSTATUS extra skips the per-account remember state
            // completely; only a true value fills the password, from the "PASS" entry decoded with
            // Encryption.decodeKey, and enables login.
            if (getIntent().hasExtra("REGISTERSTATUS")) {
                if (getIntent().getBooleanExtra("REGISTERSTATUS", false)) {
                    String oldPass = (String) SPUtils.getInstance(mContext).get("PASS");
                    etPass.setText(Encryption.decodeKey(oldPass));
                    isPassWord = true;
                    btnLogin.setEnabled(true);
                }
            } else {
                // The remember flag is stored per email under "remember_pwd" plus the address, and
                // it defaults to false for accounts never saved.
                isRemember = (Boolean) SPUtils.getInstance(mContext).get("remember_pwd" + account, Boolean.valueOf(false));
                cbPwd.setChecked(isRemember);
                if (isRemember) {
                    String cachePass = (String) SPUtils.getInstance(mContext).get(account + UrlConstant.BASE_URL, "");
                    if (!TextUtils.isEmpty(cachePass)) {
                        // Puts the encrypted string into the field, not the plain password; the
                        // btn_login branch recognises it and decrypts it. setText also fires the
                        // password TextWatcher.
                        etPass.setText(cachePass);
                        isPassWord = true;
                        btnLogin.setEnabled(true);
                    }
                } else {
                    // Clears any password left from a previously selected account, so it is not
                    // submitted with the new email.
                    etPass.setText("");
                    btnLogin.setEnabled(false);
                }
            }
        }
    }

    /**
     * 连续点击设置
     */
    private void countClick() {
        // Tap sequence: the first tap ever sets count to 1; each next tap within 1000 ms adds one,
        // and a slower tap restarts at 1. The tenth tap opens system settings and resets count to
        // 0, while oldTime is kept.
        synchronized (tvWelcome) {
            TLog.d("bcf", "oldTime = " + oldTime);
            if (oldTime <= 0) {
                count = (byte) (count + 1);
                oldTime = System.currentTimeMillis();
                return;
            }
            long newTime = System.currentTimeMillis();
            TLog.d("bcf", "newTime = " + newTime);
            if (newTime - oldTime < 1000) {
                count = (byte) (count + 1);
            } else {
                count = 1; // 连续点击失败, 重新开始计数, 并记录最后一次点击的状态
            }
            oldTime = newTime;

            TLog.i("bcf", "count = " + count);
            if (count >= 10) {
                count = 0;
                mContext.startActivity(new Intent(Settings.ACTION_SETTINGS)); // 进入设置页
            }
        }
    }

    /**
     * 保存密码
     *
     * @param email    邮箱
     * @param password 密码
     */
    private void savePwd(String email, String password) {
        // Called only after a successful login; it saves the checkbox choice for this email every
        // time.
        TLog.w("bcf", "--savePwd--isRemember=" + isRemember);
        SPUtils.getInstance(mContext).put("remember_pwd" + email, isRemember);
        // The encrypted password is written only when remembering is on; turning it off leaves any
        // earlier encrypted entry in place, but rememberPwd will not read it while the flag is
        // false.
        if (isRemember) {
            String key = MD5Util.md5(email + "25331768").toLowerCase(Locale.ENGLISH);
            String aesPwd = AES256Util.encode(key, password);
            SPUtils.getInstance(mContext).put(email + UrlConstant.BASE_URL, aesPwd);
        }
    }


    @Override
    public void onBackPressed() {
        // On a first launch, back is swallowed, so the screen can only be left through login,
        // registration or the title bar.
        if (!isFirst) {
            super.onBackPressed();
        }
    }

    /**
     * 删除账户
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Deletes the history entry at the clicked position, then reloads the list and gives it to
        // the adapter, so the field and the adapter keep sharing one list.
        List<HistoryUserBean> historyUserBean = new ArrayList<>();
        historyUserBean.add(historyUserBeans.get(position));
        LMS.getInstance().deleteHistoryUser(historyUserBean);
        historyUserBeans = LMS.getInstance().getHistoryUsers();
        accountAdapter.setNewInstance(historyUserBeans);
        // Once the last entry is gone while the dropdown is open, the stored last account is reset
        // to the "null" marker, the arrow and list are hidden, and the email is cleared.
        if (adapter.getItemCount() == 0 && recyclerView.getVisibility() == View.VISIBLE) {
            SPUtils.getInstance(mContext).put("APP_ACCOUNT", "null");
            iconArrow.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            account_layout.setVisibility(View.GONE);
            etEmail.setText("");
        }
    }

    /**
     * 注册广播
     */
    private void registerBroadcastReceiver() {
        TLog.e("bcf", "注册成功广播注册");
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(Config.ACTION_BROADCAST_REGISTER_SUCCESS);
        // Local broadcast only: the receiver hears in-app broadcasts from the registration flow
        // and is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only the registration-success action; receiving it closes this
            // screen.
            if (intent.getAction().equals(Config.ACTION_BROADCAST_REGISTER_SUCCESS)) {
                TLog.e("bcf", "接收到注册成功广播");
                finish();
            }
        }
    };
}

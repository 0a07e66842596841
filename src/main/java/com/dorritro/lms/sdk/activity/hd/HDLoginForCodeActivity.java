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

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.activity.hd.adapter.AccountAdapter;
import com.dorritro.lms.sdk.bean.HistoryUserBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.NoSpaceFilter;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.AgreePrivacyDialog;
import com.dorritro.lms.sdk.weiget.LmsClassicDialog;
import com.dorritro.lms.sdk.weiget.RecycleViewDivider;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 登陆页面
 * Email登陆 Verification Code
 */
public class HDLoginForCodeActivity extends LmsBaseActivity implements View.OnClickListener, OnItemChildClickListener {

    private static final String EXTRA_IS_FIRST = "isFirst";

    private boolean isFirst;

    private CheckBox cbPolicy;

    private ConstraintLayout clRoot, cl1, clAccount, clTitle, account_layout;
    private TextView tvRegister, tvErrorEmail, tvWelcome, tvWelcomeHint, tvPolicy;
    private ImageView ivBack, ivDelete, iconArrow;
    private Button btnLogin;

    private String mAccount;

    private EditText etEmail;

    private RecyclerView recyclerView;

    private boolean isArrow;

    private AgreePrivacyDialog agreePrivacyDialog;

    List<HistoryUserBean> historyUserBeans = null;

    private AccountAdapter accountAdapter;

    private boolean loginState;

    //隐藏入口：快速点击10次打开系统设置
    private byte count = 0;
    private long oldTime = 0;

    LmsClassicDialog mClassDialog;

    public static void startActivity(Context mContext, boolean isFirst) {
        Intent intent = new Intent(mContext, HDLoginForCodeActivity.class);
        // NEW_TASK lets this be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_FIRST, isFirst);
        mContext.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_login_for_code_ad800;
    }

    @Override
    public void initView() {
        super.initView();
        isFirst = getIntent().getBooleanExtra(EXTRA_IS_FIRST, false);
        //自动填充账户
        mAccount = (String) SPUtils.getInstance(mContext).get("APP_ACCOUNT");
        historyUserBeans = LMS.getInstance().getHistoryUsers();
        mClassDialog = new LmsClassicDialog(mContext);
        clRoot = findViewById(R.id.cl_root);
        cl1 = findViewById(R.id.cl1);
        tvWelcome = findViewById(R.id.tv_welcome);
        tvWelcomeHint = findViewById(R.id.tv_welcome_hint);
        clAccount = findViewById(R.id.cl_account);
        recyclerView = findViewById(R.id.recyclerView);
        tvRegister = findViewById(R.id.tv_register);
        tvErrorEmail = findViewById(R.id.tv_error_email);
        etEmail = findViewById(R.id.et_email);
        btnLogin = findViewById(R.id.btn_login);
        iconArrow = (ImageView) findViewById(R.id.img_email_so);
        ivDelete = findViewById(R.id.iv_delete);
        tvPolicy = findViewById(R.id.tv_policy);
        ivBack = findViewById(R.id.iv_back);
        cbPolicy = findViewById(R.id.cb_policy);
        account_layout = findViewById(R.id.account_layout);
        clTitle = findViewById(R.id.cl_title);

        String productName = LMS.getInstance().getProductType();
        // The product name goes on its own line inside the welcome string.
        String welcomeText = getString(R.string.welcome_use_app, "\n" + productName);
        tvWelcome.setText(welcomeText);

        // App type 1 uses the neutral wording for the hint.
        if (LMS.getInstance().getAppType() == 1) {
            tvWelcomeHint.setText(getString(R.string.lms_first_login_tips_new_neutral));
        } else {
            tvWelcomeHint.setText(getString(R.string.lms_first_login_tips_new));
        }

        // The dropdown arrow is shown only when there is at least one stored account.
        if (historyUserBeans != null && !historyUserBeans.isEmpty()) {
            iconArrow.setVisibility(View.VISIBLE);
        } else {
            iconArrow.setVisibility(View.GONE);
        }

        // Emails are capped at 120 characters, and spaces are rejected as they are typed.
        etEmail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120), new NoSpaceFilter()});
        //初始化输入邮箱
        if (!mAccount.equals("null")) {
            etEmail.setText(mAccount);
            etEmail.setSelection(etEmail.length());
            checkEmail(mAccount);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(1f),
                R.color.lms_color_ddd));
        accountAdapter = new AccountAdapter(historyUserBeans);
        recyclerView.setAdapter(accountAdapter);
        accountAdapter.setNowAccount(mAccount);
        accountAdapter.setOnItemChildClickListener(this);
        accountAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Picking a history entry fills the field, collapses the list, turns the arrow back
            // and marks that entry as current.
            String email = historyUserBeans.get(position).email;
            etEmail.setText(email);
            recyclerView.setVisibility(View.GONE);
            account_layout.setVisibility(View.GONE);
            iconArrow.animate().rotation(0);
            // 超过输入长度限制时不设置光标
            if (email.length() <= 120) {
                etEmail.setSelection(email.length());
            }
            isArrow = false;
            accountAdapter.setNowAccount(email);
        });

        updatePolicy(tvPolicy);
        updateColor();
        registerBroadcastReceiver();
        ivBack.setImageResource(R.mipmap.icon_lms_white_back);
    }

    public void updateColor() {
        ConfigurationUtilsKt.updateEditTextBg(false, etEmail);
        cbPolicy.setButtonDrawable(ColorUtil.checkBoxDrawable);
    }


    @Override
    public void setListener() {
        super.setListener();
        iconArrow.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvWelcome.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        clTitle.setOnClickListener(this);
        findViewById(R.id.tv_password).setOnClickListener(this);
        etEmail.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (etEmail.getText().toString().isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    account_layout.setVisibility(View.GONE);
                } else {
                    if (historyUserBeans != null && !historyUserBeans.isEmpty()) {
                        iconArrow.animate().rotation(180);
                        recyclerView.setVisibility(View.VISIBLE);
                        account_layout.setVisibility(View.VISIBLE);
                    }
                }
                // Focus gain flips the dropdown flag even when the list stays hidden.
                isArrow = !isArrow;
            } else {
                // On losing focus, collapse the dropdown and validate the trimmed text. The login
                // button is enabled only for a non-empty valid email.
                recyclerView.setVisibility(View.GONE);
                account_layout.setVisibility(View.GONE);
                String user = etEmail.getText().toString().trim();
                tvErrorEmail.setVisibility(View.INVISIBLE);
                if (TextUtils.isEmpty(user)) {
                    tvErrorEmail.setVisibility(View.INVISIBLE);
                    btnLogin.setEnabled(false);
                    return;
                }
                if (!StringUtils.isEmail(user)) {
                    btnLogin.setEnabled(false);
                    tvErrorEmail.setVisibility(View.VISIBLE);
                    tvErrorEmail.setText(R.string.error_email);
                } else {
                    btnLogin.setEnabled(true);
                    tvErrorEmail.setVisibility(View.INVISIBLE);
                }

            }
        });
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed before validation. An empty field hides the delete icon,
                // collapses the dropdown and disables login.
                if (s.length() > 0) {
                    checkEmail(s.toString().trim());
                } else {
                    ivDelete.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    account_layout.setVisibility(View.GONE);
                    isArrow = false;
                    btnLogin.setEnabled(false);
                }
            }
        });
        etEmail.setOnEditorActionListener((view, actionId, event) -> {
            // Enter, Send, Next or a hardware Enter key clears focus, which runs the focus-loss
            // validation above.
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                etEmail.clearFocus();
                TLog.d("bcf", "检测到回车键");
                KeyboardUtils.hideSoftInput(etEmail);
            }
            // Returning false lets the default editor action still run.
            return false;
        });
        // Touching outside the field closes the keyboard and collapses the dropdown, then the
        // touch is passed to the activity.
        clRoot.setOnTouchListener((view, event) -> {
            closeInput(view);
            return onTouchEvent(event);
        });
        tvWelcome.setOnTouchListener((view, event) -> {
            closeInput(view);
            return onTouchEvent(event);
        });
        findViewById(R.id.scroll).setOnTouchListener((view, event) -> {
            closeInput(view);
            return onTouchEvent(event);
        });
    }

    private void closeInput(View view) {
        inputClose(view);
        // Collapse only when the list is open, and reset the flag so the arrow and list stay in
        // step.
        if (isArrow) {
            recyclerView.setVisibility(View.GONE);
            account_layout.setVisibility(View.GONE);
            iconArrow.animate().rotation(0);
            isArrow = !isArrow;
        }
    }

    /**
     * Showing the delete icon here means any non-empty text can be cleared. Login is enabled only
     * for a valid email.
     */
    private void checkEmail(final String email) {
        ivDelete.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmail(email)) {
            btnLogin.setEnabled(false);
            tvErrorEmail.setVisibility(View.VISIBLE);
            tvErrorEmail.setText(R.string.error_email);
        } else {
            btnLogin.setEnabled(true);
            tvErrorEmail.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_welcome) {
            countClick();
        } else if (id == R.id.cl_title) {
            finish();
        } else if (id == R.id.iv_delete) {
            etEmail.setText("");
            btnLogin.setEnabled(false);
        } else if (id == R.id.img_email_so) {
            // The arrow toggles the account list, rotating 180 degrees when open and 0 when
            // closed.
            if (isArrow) {
                iconArrow.animate().rotation(0);
                recyclerView.setVisibility(View.GONE);
                account_layout.setVisibility(View.GONE);
            } else {
                iconArrow.animate().rotation(180);
                recyclerView.setVisibility(View.VISIBLE);
                account_layout.setVisibility(View.VISIBLE);
            }
            isArrow = !isArrow;
        } else if (id == R.id.tv_register) {
            Intent intent = new Intent(mContext, HDRegisterActivity.class);
            intent.putExtra("TYPE", 1);
            intent.putExtra("email", etEmail.getText().toString());
            mContext.startActivity(intent);

        } else if (id == R.id.tv_forgotten) {
            Intent intent = new Intent(mContext, HDRegisterActivity.class);
            intent.putExtra("TYPE", 4);
            intent.putExtra("email", etEmail.getText().toString());
            mContext.startActivity(intent);
        } else if (id == R.id.btn_login) {
            // Acts only when SystemUtil.isFastClick returns true. Without the policy ticked, the
            // agreement dialog is shown instead of sending.
            if (SystemUtil.isFastClick(v)) {
                if (cbPolicy.isChecked()) {
                    getVerCode();
                } else {
                    showAgreeDialog();
                }
            }

        } else if (id == R.id.tv_password) {
            Intent intent = new Intent(this, HDLoginForPwActivity.class);
            startActivity(intent);
        }
    }

    private void showAgreeDialog() {
        // The dialog is built once and reused. Agreeing sends the code and ticks the policy box,
        // so the next tap goes straight through.
        if (agreePrivacyDialog == null) {
            agreePrivacyDialog = new AgreePrivacyDialog(this);

            agreePrivacyDialog.setAgreeMessage(this::ClickStatement);

            agreePrivacyDialog.setRightListener(getString(R.string.agree_and_continue), v -> {
                getVerCode();
                cbPolicy.setChecked(true);
                agreePrivacyDialog.dismiss();
            });
        }
        agreePrivacyDialog.show();
    }

    /**
     * 获取验证码
     */
    private void getVerCode() {
        // With no network, the loading dialog is never shown, so nothing needs dismissing.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, getString(R.string.lms_setting_http_error));
            return;
        }
        lmsLoadDialog.show();
        LMS.getInstance().sendCaptcha(etEmail.getText().toString(), CaptchaCodeType.QUICK_LOGIN.value(), false, new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                lmsDialogDismiss();
                int code = JSON.parseObject(data).getIntValue("code");
                // 2000 is the success code. Any other code is mapped to a localized message.
                if (2000 == code) {
                    gotoEmailCodeActivity();
                } else {
                    String str = StringUtils.getResString(HDLoginForCodeActivity.this, code);
                    TToast.shortToast(HDLoginForCodeActivity.this, str);
                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String code, String msg) {
                IResponseCallback.super.onFail(code, msg);
                lmsDialogDismiss();
                // An empty message falls back to the "-500" key so the toast still has text.
                TToast.shortToast(HDLoginForCodeActivity.this, StringUtils.getResString(HDLoginForCodeActivity.this, TextUtils.isEmpty(msg) ? "-500" : msg));
            }
        });
    }

    private void gotoEmailCodeActivity() {
        Intent intent = new Intent(HDLoginForCodeActivity.this, HDEmailCodeActivity.class);
        intent.putExtra("email", etEmail.getText().toString());
        // The email and TYPE 0 go to the code-entry screen. Registration uses TYPE 1 and the
        // forgotten-password flow uses TYPE 4.
        intent.putExtra("TYPE", 0);
        startActivity(intent);
    }


    private void countClick() {
        long newTime;
        synchronized (tvWelcome) {
            TLog.d("bcf", "oldTime = " + oldTime);
            // The very first click only starts the timer with count 1 and never checks the
            // threshold.
            if (oldTime <= 0) {
                count++;
                oldTime = System.currentTimeMillis();
            } else {
                newTime = System.currentTimeMillis();
                TLog.d("bcf", "newTime = " + newTime);
                //在1秒内
                if (newTime - oldTime < 1000) {
                    count++;
                } else {
                    count = 1;
                }
                oldTime = newTime;
                TLog.i("bcf", "count = " + count);
                if (count >= 10) {
                    // Reset so the next ten-click run starts from zero.
                    count = 0;
                    mContext.startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // On the first-launch screen, back is ignored, so the user cannot leave without logging
        // in.
        if (!isFirst) {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        List<HistoryUserBean> deleteList = new ArrayList<>();
        deleteList.add(historyUserBeans.get(position));
        LMS.getInstance().deleteHistoryUser(deleteList);
        // Reload from LMS rather than removing locally, so the adapter shows what LMS actually
        // kept.
        historyUserBeans = LMS.getInstance().getHistoryUsers();
        accountAdapter.setNewInstance(historyUserBeans);
        // When the deleted entry was the last one and the list is showing, clear the saved
        // account, hide the dropdown and arrow, and empty the field.
        if (adapter.getItemCount() == 0 && recyclerView.getVisibility() == View.VISIBLE) {
            SPUtils.getInstance(mContext).put("APP_ACCOUNT", "null");
            iconArrow.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            account_layout.setVisibility(View.GONE);
            etEmail.setText("");
        }
    }

    // 广播接收者，当有用户登录成功后，关闭Activity
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A login closes the screen and marks it as logged in. A registration closes it
            // without marking it.
            if (action.equals(Config.ACTION_BROADCAST_LOGIN)) {
                loginState = true;
                finish();
            } else if (action.equals(Config.ACTION_BROADCAST_LOGIN_STATES)) {
                loginState = true;
            } else if (action.equals(Config.ACTION_BROADCAST_REGISTER_SUCCESS)) {
                finish();
            }
        }
    };

    /**
     * 注册广播接收者
     */
    private void registerBroadcastReceiver() {
        // Only login and registration-success actions are registered here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Config.ACTION_BROADCAST_LOGIN);
        intentFilter.addAction(Config.ACTION_BROADCAST_REGISTER_SUCCESS);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // LMS.hasFinishCallback is shared, so the finish callback fires at most once, even if
        // several login screens are destroyed. It reports whether a login broadcast arrived.
        if (LMS.getInstance().getILoginFinishCallback() != null && !LMS.hasFinishCallback) {
            LMS.getInstance().getILoginFinishCallback().callback(loginState);
            LMS.hasFinishCallback = true;
        }

        // Only a login broadcast sets loginState, so closing after a registration broadcast or
        // after a back press also sends the cancel broadcast.
        if (!loginState) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_CANCEL_LOGIN));
        }
        // Unregister before super.onDestroy so the receiver cannot finish an activity that is
        // already being destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}

/*
 * Shows the stored accounts in a list and lets the user sign in with one of them by refreshing its
 * token. initView copies the accounts into a list that the adapter also shows. Item clicks keep at
 * most one entry checked, and checkLogin turns that into the selected account and the login
 * button's enabled state. A successful refresh, or a login or register-success local broadcast,
 * sets loginState and finishes the screen; a 401 offers another way to log in. onDestroy hands
 * loginState to the finish callback, guarded by the static LMS.hasFinishCallback flag. It also
 * sends a cancel broadcast if no login happened, then unregisters the receiver.
 */
package com.dorritro.lms.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.adapter.SelectAccountAdapter;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.ResponseBean;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.ConstantUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectAccountActivity extends LmsBaseActivity {

    RecyclerView recyclerView;
    SelectAccountAdapter selectAccountAdapter;

    private TextView tvWelcome;
    private TextView tvWelcomeHint;
    private TextView tvClickTips;

    private TextView tvSpec;
    private Button btnLogin;
    private Button btnOther;
    /**
     * Selected account, or null when nothing is checked; only checkLogin assigns it, and the login
     * button and otherLogin read it.
     */
    private PersonInfoBean personInfoBean;
    private VciClassicDialog classicDialog;
    /**
     * Becomes true on a successful token refresh or a matching broadcast, and stays false
     * otherwise; onDestroy reports it.
     */
    private boolean loginState;
    /**
     * The same list object is given to the adapter, so setCheck calls here show up after
     * notifyDataSetChanged.
     */
    List<PersonInfoBean> personInfoBeanList;
    private ConstraintLayout mRlRoot;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SelectAccountActivity.class);
        // NEW_TASK lets callers start this screen from a non-activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_select_account;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleTextAndColor(R.string.lms_selectAccount_title);
        recyclerView = findViewById(R.id.rv_list);
        mRlRoot = findViewById(R.id.rl_root);
        tvWelcome = findViewById(R.id.tv_welcome);
        tvWelcomeHint = findViewById(R.id.tv_welcome_hint);
        tvClickTips = findViewById(R.id.tv_click_tips);
        tvSpec = findViewById(R.id.tv_bottom_spec);
        btnLogin = findViewById(R.id.btn_login);
        btnOther = findViewById(R.id.btn_other);
        updateColor();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        selectAccountAdapter = new SelectAccountAdapter();
        recyclerView.setAdapter(selectAccountAdapter);
        personInfoBeanList = new ArrayList<>();
        // Entries are the account manager's objects, so their check flags are shared with it.
        personInfoBeanList.addAll(LMS.getInstance().getAccountManagerHelper().getAllAccount());
        selectAccountAdapter.setNewInstance(personInfoBeanList);
        // Clears the static flag so that this instance's onDestroy will report its result.
        LMS.hasFinishCallback = false;
        // Paired with unregisterReceiver in onDestroy.
        registerBroadcastReceiver();
        // App type 1 shows the neutral welcome text and hides the bottom spec
        if (LMS.getInstance().getAppType() == 1) {
            tvWelcomeHint.setText(R.string.lms_selectAccount_spec_neutral);
            tvSpec.setVisibility(View.INVISIBLE);
        } else {
            tvWelcomeHint.setText(R.string.lms_selectAccount_spec);
            tvSpec.setVisibility(View.VISIBLE);
        }
    }

    public void updateColor(){
        ConfigurationUtilsKt.updateAppBg(mRlRoot,1);
        ConfigurationUtilsKt.updateTextColor(tvWelcome);
        ConfigurationUtilsKt.updateHintTextColor(tvWelcomeHint,tvClickTips,tvSpec);
        ConfigurationUtilsKt.updatebtnConfirmBg(btnLogin);
        ConfigurationUtilsKt.updatebtnOtherBg(btnOther);
    }
    @Override
    public void setListener() {
        super.setListener();
        btnOther.setOnClickListener(v -> LMS.getInstance().activityLoginOther());
        btnLogin.setOnClickListener(v -> {
            // Checked before the loading dialog is shown, so an offline tap only shows a toast.
            if (!NetworkUtil.isConnected(this)) {
                TToast.shortToast(this, R.string.lms_setting_http_error);
                return;
            }
            lmsLoadDialog.show();
           LMS.getInstance().refreshToken(personInfoBean, new IResponseCallback() {

                @Override
                public void onResponse(String responseBody) {
                    // The loading dialog is dismissed before the code is examined, so every branch
                    // leaves it closed.
                    lmsDialogDismiss();
                    ResponseBean responseBean = JSONObject.parseObject(responseBody, ResponseBean.class);
                    // On SUCCESS, loginState is set before finish() so onDestroy reports true.
                    // Code 401 opens the expired-login dialog, and any other code is turned into a
                    // string resource for a toast.
                    if(responseBean.getCode() ==LMS.SUCCESS){
                        TLog.i("bcf","loginNew SUCCESS");
                        TToast.shortToast(SelectAccountActivity.this,R.string.lms_tip_login_successful);
                        loginState = true;
                        finish();
                    }else if(responseBean.getCode() ==401){
                        showDialog();
                    }else {
                        TToast.shortToast(mContext, StringUtils.getResString(mContext,responseBean.getCode()));
                    }
                }
                @Override
                public void onFail(Exception e) {
                    lmsDialogDismiss();
                }

                @Override
                public void onFail(String path, String message) {
                    IResponseCallback.super.onFail(path, message);
                    // Exceptions from dismissing or from the toast are printed, not thrown out of
                    // the callback.
                    try {
                        lmsDialogDismiss();
                        TToast.shortToast(mContext, StringUtils.getResString(mContext,message));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        });
        // Tapping the checked row unchecks it, leaving none; tapping another row clears all rows
        // first. Example: A is checked and the user taps B, so A becomes false and B true; tapping
        // B again leaves nothing checked and disables login.
        selectAccountAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (personInfoBeanList.get(position).isCheck()) {
                personInfoBeanList.get(position).setCheck(false);
            } else {
                for (PersonInfoBean lmsPersonInfoBean : personInfoBeanList) {
                    lmsPersonInfoBean.setCheck(false);
                }
                personInfoBeanList.get(position).setCheck(true);
            }
            selectAccountAdapter.notifyDataSetChanged();
            checkLogin();
        });
    }

    /**
     * Takes the first checked entry. With none checked, personInfoBean is null and the login
     * button is disabled.
     */
    private void checkLogin() {
        boolean checkEnable = false;
        personInfoBean = null;
        for (PersonInfoBean lmsPersonInfoBean : personInfoBeanList) {
            if (lmsPersonInfoBean.isCheck()) {
                checkEnable = true;
                personInfoBean = lmsPersonInfoBean;
                break;
            }
        }
        btnLogin.setEnabled(checkEnable);
    }

    private void showDialog() {
        // Built once on first use and reused for later 401 responses.
        if(classicDialog ==null) {
            classicDialog = new VciClassicDialog(this);
            classicDialog.setTitle(getString(R.string.lms_login_failure));
            classicDialog.setMessage(getString(R.string.lms_selectAccount_expire_alert_tips));
            classicDialog.setLeftListener(R.string.lms_app_cancel, v -> classicDialog.dismiss());
            // The right button closes the dialog before opening an alternative login screen for
            // the same account.
            classicDialog.setRightListener(R.string.lms_selectaccount_other_type, v -> {
                classicDialog.dismiss();
                otherLogin();
            });
        }
        classicDialog.show();
    }

    /**
     * Reads personInfoBean, which holds the account whose refresh returned 401. When the channel
     * constant equals "international", a non-empty phone leads to code login with the phone and
     * otherwise to password login with the email. Any other channel uses code login with the
     * email.
     */
    private void otherLogin(){
        Intent intent;
        if("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)){
            if(!TextUtils.isEmpty(personInfoBean.getPhone())){
                intent =new Intent(this, LoginForCodeActivity.class);
                intent.putExtra(ConstantUtil.LOGIN_ACCOUNT,personInfoBean.getPhone());
            }else {
                intent =new Intent(this, LoginForPwActivity.class);
                intent.putExtra(ConstantUtil.LOGIN_ACCOUNT,personInfoBean.getEmail());
            }
        }else {
            intent =new Intent(this, LoginForCodeActivity.class);
            intent.putExtra(ConstantUtil.LOGIN_ACCOUNT,personInfoBean.getEmail());
        }
        startActivity(intent);
    }
    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Login or registration finishing elsewhere also closes this screen.
        intentFilter.addAction(Config.ACTION_BROADCAST_LOGIN);
        intentFilter.addAction(Config.ACTION_BROADCAST_REGISTER_SUCCESS);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions count as a login, so onDestroy reports true and sends no cancel
            // broadcast.
            if (action.equals(Config.ACTION_BROADCAST_LOGIN) || Config.ACTION_BROADCAST_REGISTER_SUCCESS.equals(action)) {
                loginState = true;
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The static flag stops a second report once a callback has already been delivered after
        // the reset in initView.
        if (LMS.getInstance().getILoginFinishCallback() != null && !LMS.hasFinishCallback) {
            LMS.getInstance().getILoginFinishCallback().callback(loginState);
            LMS.hasFinishCallback = true;
        }
        // Tells listeners the user left this screen without logging in.
        if (!loginState) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Config.ACTION_BROADCAST_CANCEL_LOGIN));
        }
        // The receiver is removed before super.onDestroy, so no broadcast reaches a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}

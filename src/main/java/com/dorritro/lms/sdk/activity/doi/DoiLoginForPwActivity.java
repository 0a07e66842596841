/*
 * Presents an email-and-password sign-in screen that prefills saved credentials, enables the login
 * button only while both fields hold valid input, and submits through LMS.loginNew. The isEmail
 * and isPassWord flags are set by initLoginInfo and by the two text watchers, and every change to
 * them goes through updateLoginView. Login requires the policy checkbox; otherwise
 * AgreePrivacyDialog asks for consent first and then logs in. A local broadcast receiver,
 * registered in initView and removed in onDestroy, closes the screen when registration succeeds.
 */
package com.dorritro.lms.sdk.activity.doi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.encryption.Encryption;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.AgreePrivacyDialog;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.HashMap;

public class DoiLoginForPwActivity extends LmsBaseActivity implements View.OnClickListener {

  private EditText etEmail;
  private PasswordEditText etPass;
  private Button btnLogin;
  private TextView tvError,tvWelcome,tvWelcomeHint;
  private CheckBox cbPolicy, cbPassword;
  private AgreePrivacyDialog agreePrivacyDialog;
  /**
   * Validity flags for the two inputs; the login button is enabled only when both are true.
   */
  private boolean isEmail=false, isPassWord=false;
  private ConstraintLayout mRlRoot;  private TextView tvForget;
  /**
   * Timestamps of the last ten taps on the welcome text, oldest at index 0 and newest at the end.
   */
  private  long[] mClickHints = new long[10];
  @Override
  public int setLayoutResID() {
    // Logs an analytics event whenever the layout resource is requested.
    UMEventUtils.INSTANCE.onEvent(this, "Event_Clicklogin");
    return R.layout.doi_activity_login_for_password;
  }

  @Override
  public void initView() {
    super.initView();
    setRightText(R.string.lms_app_sign_up, v -> gotoRegisterActivity());
    etEmail = findViewById(R.id.et_email);
    etPass = findViewById(R.id.et_pass);
    btnLogin = findViewById(R.id.btn_login);
    mRlRoot = findViewById(R.id.rl_root);
    cbPolicy = findViewById(R.id.cb_policy);
    cbPassword = findViewById(R.id.cb_remember_password);
    tvError = findViewById(R.id.tv_error);
    tvForget = findViewById(R.id.tv_forget);
    tvWelcome = findViewById(R.id.tv_welcome);
    tvWelcomeHint = findViewById(R.id.tv_welcome_hint);
    tvWelcome.setText(getString(R.string.welcome_use_app, SystemUtil.getAppName(mContext)));
    // Registering here pairs with the unregister in onDestroy, so the receiver lives exactly as
    // long as the activity.
    registerBroadcastReceiver();
    updateColor();
    updatePolicy(findViewById(R.id.tv_policy));
    // Runs after the views are bound, because it writes into them and into the checkbox.
    initLoginInfo();
  }

  private void initLoginInfo() {
    try {
      // A stored email is used only if it is non-empty, is not the literal text "null" and passes
      // the email check; otherwise the field stays blank and isEmail stays false.
      String email = (String) SPUtils.getInstance(this).get("EMAIL");
      if (!StringUtils.isEmpty(email) && !email.equals("null") && StringUtils.isEmail(email)) {
        etEmail.setText(email);
        isEmail = true;
      }
      // Arriving from registration with REGISTERSTATUS true fills the stored password without
      // consulting the remember flag, so mIsRemember keeps its default false in that case.
      if (getIntent().hasExtra("REGISTERSTATUS")){
        boolean status = getIntent().getBooleanExtra("REGISTERSTATUS", false);
        if (status) {
          String encode = (String) SPUtils.getInstance(mContext).get("PASS");
          String pass = Encryption.decodeKey(encode);
          etPass.setText(pass);
          isPassWord = true;
        }
      }else {
        // Otherwise the saved password is shown only when the remember-password preference is true
        // and a stored value exists.
        mIsRemember = (boolean) SPUtils.getInstance(this).get(Config.KEY_REMEMBER_PASSWORD, false);
        TLog.i("bcf", getClass().getSimpleName() + "mIsRemember==" + mIsRemember);
        if (mIsRemember) {
          String encode = (String) SPUtils.getInstance(this).get("PASS");
          if (!TextUtils.isEmpty(encode)) {
            String pass = Encryption.decodeKey(encode);
            etPass.setText(pass);
            isPassWord = true;
          }
        }
      }
      // The checkbox mirrors the flag used above, so a later successful login saves whatever the
      // user leaves ticked.
      cbPassword.setChecked(mIsRemember);
      updateLoginView();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void updateColor() {
    ConfigurationUtilsKt.updateAppBg(mRlRoot,0);
    ConfigurationUtilsKt.updateTextColor(tvWelcome);
    ConfigurationUtilsKt.updateHintTextColor(tvWelcomeHint);
      ConfigurationUtilsKt.updateTextSecondaryColor(tvForget);
      ConfigurationUtilsKt.updatebtnConfirmBg(btnLogin);
      ConfigurationUtilsKt.updateEditTextBg(true,etEmail);
      ConfigurationUtilsKt.updatePassEditBg(etPass);
    ConfigurationUtilsKt.updateCheckBoxDrawable(cbPolicy);
    ConfigurationUtilsKt.updateCheckBoxDrawable(cbPassword);
    cbPassword.setTextColor(ContextCompat.getColor(this,ColorUtil.textColor));
  }

  @Override
  public void setListener() {
    super.setListener();
    tvForget.setOnClickListener(this);
    btnLogin.setOnClickListener(this);
    etEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        String email = etEmail.getText().toString();
        // Setting the text from inside the watcher fires onTextChanged again; that nested pass
        // sees no spaces and runs the validation, and this outer pass then repeats it with the
        // same space-free value.
        if (!TextUtils.isEmpty(email) && email.contains(" ")) {
          email = email.replaceAll(" ", "");
          etEmail.setText(email);
          etEmail.setSelection(email.length());
        }
        if (StringUtils.isEmpty(email)||!StringUtils.isEmail(email)){
          isEmail = false;
          // The error hint appears only for non-empty invalid text, so clearing the field hides
          // it.
          tvError.setVisibility(StringUtils.isEmpty(email)?View.GONE:View.VISIBLE);
        }else {
          isEmail = true;
          tvError.setVisibility(View.GONE);
        }
        updateLoginView();
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    etPass.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Whitespace-only input counts as empty for enabling the button, though the untrimmed text
        // is what login sends.
        if (StringUtils.isEmpty(editable.toString().trim())){
          isPassWord = false;
        }else {
          isPassWord = true;
        }
        updateLoginView();
      }
    });
    // Touching the background hides the keyboard, then hands the event to the activity's own touch
    // handling.
    mRlRoot.setOnTouchListener((view, motionEvent) -> {
      inputClose(view);
      return onTouchEvent(motionEvent);
    });
    // Ten taps on the welcome text within two seconds open the system settings
    tvWelcome.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Active only when LMS.mLoginType is 3.
        if (LMS.mLoginType==3){
          System.arraycopy(DoiLoginForPwActivity.this.mClickHints, 1, DoiLoginForPwActivity.this.mClickHints, 0, DoiLoginForPwActivity.this.mClickHints.length - 1);//把从第二位至最后一位之间的数字复制到第一位至倒数第一位
          DoiLoginForPwActivity.this.mClickHints[DoiLoginForPwActivity.this.mClickHints.length - 1] = SystemClock.uptimeMillis();//为数组最后一位赋值
          // The newest tap is compared with the tap ten back; taps at 0, 200, ... 1800 ms give
          // 1800 - 0 = 1800, which is within 2000 and opens settings.
          if (SystemClock.uptimeMillis() - DoiLoginForPwActivity.this.mClickHints[0] <= 2000){
            DoiLoginForPwActivity.this.startActivity(new Intent(Settings.ACTION_SETTINGS));
          }
        }
      }
    });
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.tv_forget) {
      // Reuses the registration screen with TYPE 4 and passes the typed email along.
      Intent intent = new Intent(this, DoiRegisterActivity.class);
      intent.putExtra("TYPE", 4);
      intent.putExtra("email", etEmail.getText().toString());
      startActivity(intent);
    } else if (id == R.id.btn_login) {
      // With the policy unchecked, the consent dialog is shown instead and handles the login
      // itself.
      if (cbPolicy.isChecked()) {
        login();
      } else {
        showAgreeDialog();
      }
    }
  }

  private void updateLoginView() {
    if (isEmail&&isPassWord){
      btnLogin.setEnabled(true);
    }else {
      btnLogin.setEnabled(false);
    }
  }

  private void login() {
    // A missing network stops the attempt before the loading dialog appears.
    if (!NetworkUtil.isConnected(this)) {
      TToast.shortToast(this, R.string.lms_setting_http_error);
      return;
    }
    String account = etEmail.getText().toString();
    String password = etPass.getText();

    // The loading dialog is non-cancelable so the user cannot act again until the callback
    // dismisses it.
    lmsLoadDialog.setCancelable(false);
    lmsLoadDialog.show();
    LMS.getInstance().setDCEvent("Event_Clicklogin");
    LMS.getInstance().loginNew(account, password, true, loginBean -> {

        // Dismissed first so every result branch, including the 1111 one that only logs, leaves
        // the screen usable.
        lmsDialogDismiss();
        if (loginBean.code == LMS.SUCCESS) {
          TLog.i("bcf", "loginNew SUCCESS");
          TToast.shortToast(DoiLoginForPwActivity.this, R.string.lms_tip_login_successful);
          UMEventUtils.INSTANCE.onEvent(DoiLoginForPwActivity.this, "Event_LoginSuc");
          TLog.i("bcf", getClass().getSimpleName() + "mIsRemember==" + cbPassword.isChecked());
          // Only a successful login persists the checkbox state as the remember flag, along with
          // the account, before the screen closes.
          SPUtils.getInstance(DoiLoginForPwActivity.this).put(Config.KEY_REMEMBER_PASSWORD, cbPassword.isChecked());
          LMS.getInstance().setDCEvent("Event_LoginSuc");
          SPUtils.getInstance(DoiLoginForPwActivity.this).put("APP_ACCOUNT", account);
          finishActivity();
        } else if (loginBean.code == 1111) {//需要二次验证
          TLog.i("bcf", "二次验证");
        } else {
          HashMap<String, String> params1 = new HashMap<>();
          params1.put("Email", account);
          UMEventUtils.INSTANCE.onEventObject(DoiLoginForPwActivity.this, "Event_LoginFail", params1);
          LMS.getInstance().setDCEvent("Event_LoginFail", "Email", account);
          // A failed login clears the remember flag, so the password is not prefilled next time.
          SPUtils.getInstance(DoiLoginForPwActivity.this).put(Config.KEY_REMEMBER_PASSWORD,false);
          // The code is mapped to a string resource; an empty result falls back to the generic
          // request-failure text.
          String msg = StringUtils.getResString(DoiLoginForPwActivity.this, loginBean.code);
          TToast.shortToast(DoiLoginForPwActivity.this,
                  TextUtils.isEmpty(msg) ? getString(R.string.lms_request_fail) : msg);
        }
    }, null);
  }

  private void showAgreeDialog() {
    // Created once and reused, with its listeners attached only on that first creation.
    if (agreePrivacyDialog==null){
      agreePrivacyDialog = new AgreePrivacyDialog(this);
      agreePrivacyDialog.setAgreeMessage(s -> {
        ClickStatement(s);
      });
      agreePrivacyDialog.setRightListener(getString(R.string.agree_and_continue), v -> {
        // Ticking the box after agreement means later login taps skip the dialog.
        login();
        cbPolicy.setChecked(true);
        agreePrivacyDialog.dismiss();
      });
    }
    agreePrivacyDialog.show();
  }

  public void gotoRegisterActivity() {
    Intent intent = new Intent(this, DoiRegisterActivity.class);
    // Opens registration with TYPE 1, prefilled with whatever email was typed.
    intent.putExtra("TYPE", 1);
    intent.putExtra("email", etEmail.getText().toString());
    startActivity(intent);
  }
  private void registerBroadcastReceiver() {
    TLog.e("bcf", "注册成功广播注册");
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(Config.ACTION_BROADCAST_REGISTER_SUCCESS);
    LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
  }

  private BroadcastReceiver mReceiver=new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Only the register-success action closes this screen; the filter registers no other action.
      if (intent.getAction().equals(Config.ACTION_BROADCAST_REGISTER_SUCCESS)) {
        TLog.e("bcf", "接收到注册成功广播");
        finish();
      }
    }
  };

  /**
   * Remember-password state read in initLoginInfo to tick the checkbox.
   */
  public boolean mIsRemember = false;
  @Override
  protected void onDestroy() {
    // Unregisters before the base teardown so no broadcast reaches a destroyed activity.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    TLog.e("bcf", "注册成功广播销毁");
    super.onDestroy();
  }
}

/*
 * Shows which login methods (email, Google) are bound to the signed-in account, and lets the user
 * bind Google, unbind it or change the email. Account data arrives through setView, first from the
 * local cache in initView and then from the server through initData on every onResume. setView
 * stores it in mPersonInfoBean, which onClick, isSuportUnbind and the email dialog read
 * afterwards. Google binding runs loginForGg, then the result launcher, then handleSignInResult,
 * then bindThirdAccount. Every successful bind or unbind calls initData again so the rows show the
 * server's new state.
 */
package com.dorritro.lms.sdk.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.listener.IPersonCallback;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.chinese.EmailCodeActivity;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.AccessibilityAnnounceUtil;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.GoogleUtils;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import com.dorritro.lms.sdk.xutils.image.ImageOptions;
import com.dorritro.lms.sdk.xutils.x;

public class BindAccountActivity extends LmsBaseActivity {

    private static final String TAG = BindAccountActivity.class.getSimpleName();
    private static final String LOG_TAG = "bcf";
    private LinearLayout llRoot;
    private LinearLayout linear;
    private LinearLayout llEmail;
    private LinearLayout llFb;
    private LinearLayout llGg;
    private TextView tvEmail;
    private TextView tvFacebook;
    private TextView tvGoogle;
    private VciClassicDialog mDialog;
    private TextView tvSetpwd;
    private LmsLoadDialog mLoadDialog;
    private VciClassicDialog classicDialog;
    private PersonInfoBean mPersonInfoBean;
    private String serverAuthCode;
    private GoogleSignInClient mGoogleSignInClient;

    private ImageView ivEmail, ivFb, ivGg, ivHeadGg, ivHeadFb;
    private TextView tvEmailTitle, tvFbTitle, tvGgTitle;

    /**
     * The NEW_TASK flag lets callers start this screen from a non-Activity context such as the
     * application context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BindAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_bind_account;
    }

    @Override
    public void initView() {

        setTitle(getString(R.string.lms_bind_account));
        mDialog = new VciClassicDialog(mContext);
        mLoadDialog = new LmsLoadDialog(mContext);
        llRoot = findViewById(R.id.ll_root);
        linear = findViewById(R.id.linear);
        llEmail = findViewById(R.id.ll_email);
        llFb = findViewById(R.id.ll_facebook);
        llGg = findViewById(R.id.ll_google);
        tvEmail = findViewById(R.id.tv_email);
        tvFacebook = findViewById(R.id.tv_facebook);
        tvGoogle = findViewById(R.id.tv_google);
        tvEmailTitle = findViewById(R.id.tv_email_title);
        tvFbTitle = findViewById(R.id.tv_facebook_title);
        tvGgTitle = findViewById(R.id.tv_google_title);
        ivEmail = findViewById(R.id.iv_email);
        ivFb = findViewById(R.id.iv_facebook);
        ivGg = findViewById(R.id.iv_google);
        tvSetpwd = findViewById(R.id.tv_setpwd);
        ivHeadGg = findViewById(R.id.iv_head_gg);
        ivHeadFb = findViewById(R.id.iv_head_fb);

        // Fills the rows at once from locally cached user info; the server copy loaded in onResume
        // later overwrites it through the same setView.
        LMS.getInstance().getLocalUserInfo((IPersonCallback) this::setView);
        updateColor();
        initA11y();
    }

    private void initA11y() {
        llEmail.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        llGg.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Runs once here with whatever the rows show at creation; setView calls it again after
        // every data load so the spoken labels follow the displayed values.
        updateA11yRowDescriptions();
    }

    private void updateA11yRowDescriptions() {
        // Each row is read as one item: its title and its value joined by a full-width comma, for
        // example the Google title followed by the bound or unbound label. The null checks cover
        // calls made before initView has found the views.
        if (llEmail != null && tvEmailTitle != null && tvEmail != null) {
            llEmail.setContentDescription(
                    tvEmailTitle.getText() + "，" + tvEmail.getText());
        }
        if (llGg != null && tvGgTitle != null && tvGoogle != null) {
            llGg.setContentDescription(
                    tvGgTitle.getText() + "，" + tvGoogle.getText());
        }
    }

    private void announce(CharSequence text) {
        // Falls back to the window's decor view when the root layout has not been found yet, so
        // the announcement always has a view to post from.
        AccessibilityAnnounceUtil.announce(llRoot != null ? llRoot : getWindow().getDecorView(), text);
    }


    private void updateColor() {
        ConfigurationUtilsKt.updateAppBg(llRoot, 1);
        ConfigurationUtilsKt.updateAppBg(linear, 2);
        ConfigurationUtilsKt.updateUserInfoValueTextColor(tvFacebook, tvGoogle, tvEmail);
        ConfigurationUtilsKt.updateUserInfoItemBg(llFb, llGg,llEmail);
        ConfigurationUtilsKt.updateTextColor(tvFbTitle, tvGgTitle, tvEmailTitle);
        ConfigurationUtilsKt.updateImageArrowRes(ivEmail, ivGg, ivFb);
        ConfigurationUtilsKt.updateHintTextColor(tvSetpwd);
        tvSetpwd.setBackgroundResource(ColorUtil.registerSecureBgColor);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Only the Google and email rows are registered as click targets here, so onClick handles
        // just those two ids.
        llGg.setOnClickListener(this);
        llEmail.setOnClickListener(this);
    }


    /**
     * The launcher is registered in a field initializer, so registration happens while the
     * activity is constructed; the Activity Result API requires this before the activity reaches
     * STARTED. Results other than RESULT_OK, such as the user cancelling the picker, are dropped
     * without feedback.
     */
    private final ActivityResultLauncher<Intent> mActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    });


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_google) {
            // The tap is ignored until setView has stored account data, because the bound or
            // unbound decision depends on it.
            if (mPersonInfoBean == null) return;
            if (mPersonInfoBean.bindGoogle){
                // A bound Google account is unbound only when another method stays bound;
                // otherwise the tap does nothing. Type 5 selects the Google strings in the unbind
                // dialog.
                if (isSuportUnbind()){
                    showUnBindDialog(5);
                }
            }else {
                loginForGg();
            }
        } else if (id == R.id.ll_email) {
            // With no email bound, the tap opens the bind-email flow. With an email bound, the
            // change dialog opens only when changing is supported and account data has loaded.
            if (LMS.getInstance().checkEmailNotBind()) {
                LMS.startBindEmailActivity();
            }else if(mPersonInfoBean != null && LMS.getInstance().isSupportChangeEmail()){
                showChangeEmailDialog(mPersonInfoBean.getEmail());
            }
        }
    }

    @Override
    public void initData() {
        LMS.getInstance().getUserInfo((ICommonCallback) bean -> {
            // On a non-success code, the toast text comes from the code, and the rows keep their
            // last values.
            if (bean.code != LMS.SUCCESS) {
                TToast.shortToast(BindAccountActivity.this, StringUtils.getResString(BindAccountActivity.this, bean.code));
                return;
            }
            // The server payload is parsed into a fresh PersonInfoBean, which replaces the stored
            // one inside setView.
            PersonInfoBean userInfoBean = JSONObject.parseObject(bean.data, PersonInfoBean.class);
            setView(userInfoBean);
        });
    }

    private void setView(PersonInfoBean info) {
        // A null bean leaves both the rows and mPersonInfoBean untouched, so the previous state
        // stays valid.
        if (info == null) return;
        mPersonInfoBean = info;
        if (StringUtils.isEmpty(info.email)) {
            tvEmail.setText(R.string.lms_unbind);
        } else {
            tvEmail.setText(info.email);
        }
        // The email arrow is hidden only when an email exists and changing is not supported. For
        // example, a bound email with change disabled gives GONE, while an empty email always
        // gives VISIBLE, since the row then leads to binding.
        ivEmail.setVisibility(!StringUtils.isEmpty(info.email) && !LMS.getInstance().isSupportChangeEmail() ? View.GONE : View.VISIBLE);

        if (info.bindGoogle) {
            tvGoogle.setText(R.string.lms_binded);
            // When Google is bound, its arrow shows only if an email is also bound. Without one,
            // Google would be the only method, and isSuportUnbind would block unbinding it.
            ivGg.setVisibility(StringUtils.isEmpty(info.email) ? View.GONE : View.VISIBLE);
        } else {
            tvGoogle.setText(R.string.lms_unbind);
            ivGg.setVisibility(View.VISIBLE);
        }
        updateA11yRowDescriptions();
    }


    // Unbinding is only allowed while at least one other login method stays bound
    private boolean isSuportUnbind() {
        // Counts bound methods: email counts if non-empty, plus the Google and Facebook flags. For
        // example, an email plus Google gives 2, so unbinding is allowed; Google alone gives 1, so
        // it returns false. A null bean gives 0.
        int boundCount = 0;
        if (mPersonInfoBean != null) {
            if (!TextUtils.isEmpty(mPersonInfoBean.email)) boundCount++;
            if (mPersonInfoBean.bindGoogle) boundCount++;
            if (mPersonInfoBean.bindFacebook) boundCount++;
        }
        TLog.i(LOG_TAG, "BindAccountActivity--isSuportUnbind--count=" + boundCount);
        return boundCount > 1;
    }

    private void loadHead(ImageView iv, String path) {
        // The view is made visible before any check, so even an empty or unusable path ends with
        // the default head shown rather than hidden.
        iv.setVisibility(View.VISIBLE);
        TLog.i(LOG_TAG, "loadHead path: " + path);
        if (TextUtils.isEmpty(path)) {
            iv.setImageResource(ColorUtil.defaultHead);
            return;
        }
        // Only paths starting with http or a slash are handed to the image loader; anything else,
        // such as a bare file name, falls back to the default head.
        if (!path.startsWith("http") && !path.startsWith("/")) {
            iv.setImageResource(ColorUtil.defaultHead);
            return;
        }
        // Loads a circular image, skipping the memory cache so a changed avatar at the same path
        // is fetched again. The default head shows while loading and on failure.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setIgnoreGif(false)
                .setCircular(true)
                .setUseMemCache(false)
                .setFailureDrawableId(ColorUtil.defaultHead)
                .setLoadingDrawableId(ColorUtil.defaultHead)
                .build();
        x.image().bind(iv, path, imageOptions);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the rows after returning from the bind-email or
        // email-code screens. A logged-out user is sent to login and this screen closes.
        if (LMS.getInstance().isLogin()) {
            initData();
        } else {
            LMS.getInstance().activityLogin();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away, avoiding a leaked-window error. Only
        // the dialog held in mDialog is covered.
        if (mDialog != null) mDialog.dismiss();
        super.onDestroy();
    }



    private void bindThirdAccount(int bindType) {
        // Returns before the loading dialog is shown, so a missing connection does not leave a
        // spinner to dismiss.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        // Sends the auth code saved by handleSignInResult together with the bind type. Type 5 is
        // the only value passed from the shown code.
        LMS.getInstance().bindThirdAccount(serverAuthCode, bindType, new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                mLoadDialog.dismiss();
                JSONObject json = JSON.parseObject(data);
                int code = json.getIntValue("code");
                // On success, refreshes from the server, logs the analytics event with the locally
                // cached user id, and shows a success toast.
                if (LMS.SUCCESS == code) {
                    initData();
                    UMEventUtils.INSTANCE.setDCEvent(
                            4,
                            "Event_AccountBindWechatSuc",
                            LMS.getInstance().getLocalUserInfo().getDorritroId()
                    );
                    TToast.shortToast(BindAccountActivity.this, getString(R.string.lms_bind_successful));
                } else if (60509 == code) {
                    showBindFailDialog(bindType);
                } else {
                    // Any other code is toasted, and the screen closes, as it also does on a
                    // transport failure.
                    String resStr = StringUtils.getResString(BindAccountActivity.this, code);
                    TToast.shortToast(BindAccountActivity.this, resStr);
                    finish();
                }
            }

            @Override
            public void onFail(Exception e) {
                mLoadDialog.dismiss();
                finish();
            }
        });
    }

    private void unBindThirdAccount(int bindType) {
        // Mirrors bindThirdAccount, but a failure keeps the screen open and only shows a toast.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        LMS.getInstance().unBindThirdAccount(bindType, new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                mLoadDialog.dismiss();
                JSONObject json = JSON.parseObject(data);
                int code = json.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    initData();
                    TToast.shortToast(BindAccountActivity.this, getString(R.string.lms_unbind_successful));
                } else {
                    String resStr = StringUtils.getResString(BindAccountActivity.this, code);
                    TToast.shortToast(BindAccountActivity.this, resStr);
                }
            }

            @Override
            public void onFail(String errorCode, @Nullable String errorMsg) {
                IResponseCallback.super.onFail(errorCode, errorMsg);
                mLoadDialog.dismiss();
                // An empty error message is replaced by -500 before being resolved to a
                // user-facing string.
                TToast.shortToast(BindAccountActivity.this, StringUtils.getResString(BindAccountActivity.this, TextUtils.isEmpty(errorMsg) ? "-500" : errorMsg));
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

//**********************************设置密码begin******************************************


    private void havaPassword() {
        // Without a connection this returns at once, and failures are ignored, so the set-password
        // hint keeps its current visibility.
        if (!NetworkUtil.isConnected(this)) return;
        LMS.getInstance().havePassword(new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                JSONObject json = JSON.parseObject(data);
                int code = json.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // The hint is hidden when the server reports that a password already exists
                    // and shown otherwise. Non-success codes change nothing.
                    boolean havePassword = json.getBoolean("data");
                    tvSetpwd.setVisibility(havePassword ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onFail(String errorCode, @Nullable String errorMsg) {
            }
        });
    }


    //**********************************解绑begin******************************************

    private void showBindFailDialog(int type) {
        // The dialog is built only once and then reused, so its title, message and listeners come
        // from the first call.
        if (classicDialog == null) {
            classicDialog = new VciClassicDialog(this);
            classicDialog.setTitle(getString(R.string.lms_bind_fail));
            // Type 5 picks the Google tip and any other type the Facebook tip; both are filled in
            // with the app name.
            String content = getString(type == 5 ? R.string.google_has_bind_tip : R.string.facebook_has_bind_tip, SystemUtil.getAppName(this));
            classicDialog.setMessage(content);
            classicDialog.setRightListener(R.string.lms_app_confirm, v -> classicDialog.dismiss());
            // Confirming only dismisses the dialog, while cancelling it (back press or outside
            // touch) finishes the activity.
            classicDialog.setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
        classicDialog.show();
    }

    private void showUnBindDialog(int type) {
        // Reuses the shared mDialog and overwrites its title, message and buttons each time. The
        // message names the method: 5 is Google, 6 is Facebook, anything else is email.
        mDialog.setTitle(R.string.lms_confirm_unbind);
        String widgetStr = getString(R.string.sign_email);
        if (type == 5) {
            widgetStr = getString(R.string.lms_bind_google);
        } else if (type == 6) {
            widgetStr = getString(R.string.lms_bind_facebook);
        }
        String messageStr = getString(R.string.lms_confim_unbind_content_fill, widgetStr);
        mDialog.setMessage(messageStr);
        mDialog.setLeftListener(R.string.lms_app_cancel, null);
        // The confirm button closes the dialog before starting the request, so the loading dialog
        // is not stacked under it.
        mDialog.setRightListener(R.string.app_unbound, v -> {
            mDialog.dismiss();
            unBindThirdAccount(type);
        });
        mDialog.show();
        // The title and message are announced so screen-reader users hear the dialog content when
        // it opens.
        announce(getString(R.string.lms_confirm_unbind) + "，" + messageStr);
    }

//**********************************解绑end******************************************




//********************************gg登录begin******************************************

    private void loginForGg() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(BindAccountActivity.this, R.string.lms_setting_http_error);
            return;
        }
        // The client is created once and reused. Requesting a server auth code with the app's ID
        // makes the returned account carry a code for the backend to exchange.
        if (mGoogleSignInClient == null) {
            GoogleSignInOptions signInOptions = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestServerAuthCode(LMS.getInstance().getGoogleAppID())
                    .build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, signInOptions);
        }

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        mActivityLauncher.launch(signInIntent);

    }

    /**
     * getResult throws ApiException when sign-in failed; that case is only logged and no bind
     * request is made.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            serverAuthCode = account.getServerAuthCode();
            bindThirdAccount(5);
            // The sign-out uses the client from GoogleUtils. It runs after bindThirdAccount has
            // already passed serverAuthCode along, so it does not affect the request in flight.
            GoogleUtils.getInstance().getGoogleSignInClient(mContext).signOut();
        } catch (ApiException e) {
            TLog.e(LOG_TAG, "signInResult:failed code=" + e.getStatusCode());
            TLog.e(LOG_TAG, "signInResult:failed msg=" + e.getStatusMessage());
        }
    }

//*****************************gg登录end*****************************************

//**************************fb登录begin*****************************************

    private void loginForFb() {
    }



//**************************fb登录end*****************************************

//********************************修改邮箱begin******************************************

    private void showChangeEmailDialog( String email) {
        // The tip is filled in with the current email, and getSpannableStringBuilder highlights
        // that email in the lms_color_F22222 color.
        String content = String.format(getString(R.string.lms_email_change_tips), email);
        SpannableStringBuilder stringBuilder = getSpannableStringBuilder(content, email, R.color.lms_color_F22222);
        // A new dialog replaces the shared mDialog, so later unbind dialogs and onDestroy act on
        // this instance.
        mDialog = new VciClassicDialog(mContext);
        mDialog.setTitle(R.string.lms_email_change);
        mDialog.setMessage(stringBuilder);
        mDialog.setLeftListener(R.string.lms_app_cancel, null);
        mDialog.setRightListener(R.string.lms_modify, v -> {
            mDialog.dismiss();
            getVerCode(email);
        });
        mDialog.show();
        announce(getString(R.string.lms_email_change) + "，" + content);
    }

    /**
     * Requests a verification code for the current email using the change-email-old captcha type,
     * showing a loading dialog until the reply arrives.
     */
    private void getVerCode(String email) {
        if (!NetworkUtil.isConnected(BindAccountActivity.this)) {
            TToast.shortToast(BindAccountActivity.this, R.string.lms_setting_http_error);
            return;
        }
        mLoadDialog.show();
        LMS.getInstance().sendCaptcha(email, CaptchaCodeType.CHANGE_EMAIL_OLD.value(), false, new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                mLoadDialog.dismiss();
                JSONObject json = JSON.parseObject(data);
                int code = json.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    // On success, opens EmailCodeActivity with the email and TYPE 12. Returning
                    // from it triggers onResume, which reloads the account rows.
                    Intent intent = new Intent(BindAccountActivity.this, EmailCodeActivity.class);
                    intent.putExtra("email", email);
                    intent.putExtra("TYPE", 12);
                    startActivity(intent);
                } else {
                    String resStr = StringUtils.getResString(BindAccountActivity.this, code);
                    TToast.shortToast(BindAccountActivity.this, resStr);
                }
            }

            @Override
            public void onFail(Exception e) {
                // A transport failure only clears the loading dialog and shows no message.
                mLoadDialog.dismiss();
            }
        });
    }
//********************************修改邮箱end******************************************

}

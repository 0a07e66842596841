/*
 * Runs a one-tap phone-number login. onCreate builds a PhoneNumberAuthHelper with a token
 * listener, sets up its auth page and asks for a login token, and the listener passes a returned
 * token to LMS.quickLogin. A local broadcast receiver lets other screens close this flow after
 * login, registration or privacy agreement. Failures before the auth page is shown send the user
 * to LoginForCodeActivity. The fields start_authpage, initSuccess and loginState carry state
 * between these asynchronous callbacks and onDestroy, which reports loginState at most once
 * through the LMS finish callback.
 */
package com.dorritro.lms.sdk.activity.chinese;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LoginForCodeActivity;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.listener.ILoginCallback;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.utils.UMEventUtils;
import com.dorritro.lms.sdk.weiget.CustomViewConfig;
import com.dorritro.lms.sdk.weiget.TToast;

public class LoginForOneKeyActivity extends AppCompatActivity {

    private TokenResultListener mTokenResultListener;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private CustomViewConfig mUIConfig;
    /**
     * Set in the 600001 branch, which the log reports as the auth page being shown; from then on a
     * token failure only shows a toast, because the user is already on that page, while earlier
     * failures redirect to code login.
     */
    private boolean start_authpage = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as the application
     * context, without the start failing.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginForOneKeyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_for_onekey);
        UMEventUtils.INSTANCE.onEvent(this, "Event_Clicklogin");
        initOnKey();
        initView();
        // Resets the static once-only guard so this instance's onDestroy can report its result.
        LMS.hasFinishCallback =false;
    }

    /**
     * Order matters: sdkInit creates mPhoneNumberAuthHelper, and oneKeyLogin dereferences it at
     * once.
     */
    private void initOnKey() {
        sdkInit(Config.AUTH_SECRET);
        oneKeyLogin();
    }

    private void initView() {
        registerBroadcastReceiver();
    }

    /**
     * 闪验SDK初始化
     */
    public void sdkInit(String secret) {
        /**
         * 创建授权SDK实例
         */
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener = new TokenResultListener() {
            // One listener gets both the page-shown code and the token code, and any other success
            // code is ignored; if parsing or the login call throws, the user goes to code login.
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                        start_authpage = true;
                        TLog.i("bcf", "阿里一键登录唤起授权页成功：" + s);
                    } else if ("600000".equals(tokenRet.getCode())) {
                        LMS.getInstance().setDCEvent("Event_ClickQuickLogin");
                        TLog.i("bcf", "阿里一键登录获取token成功");
                        getResultWithToken(tokenRet.getToken());
                    }
                } catch (Exception e) {
                    //异常走跳转到短信登录
                    gotoLoginForPhone();
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                TLog.i("bcf", "阿里一键登录获取token失败：" + s);
                LMS.getInstance().setDCEvent("Event_QuickLoginFail");
                // Clears the auth page's loading state so the page does not stay blocked while the
                // toast or redirect is handled.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    if (start_authpage) {
                        TToast.shortToast(LoginForOneKeyActivity.this, R.string.lms_onekey_authfail);

                    } else {
                        //异常都走跳转到短信登录
                        gotoLoginForPhone();
                    }
                } catch (Exception e) {
                    if (start_authpage) {
                        TToast.shortToast(LoginForOneKeyActivity.this, R.string.lms_onekey_authfail);
                    } else {
                        //异常都走跳转到短信登录
                        gotoLoginForPhone();
                    }
                    e.printStackTrace();
                }

            }
        });

        mPhoneNumberAuthHelper.checkEnvAvailable(2); // 带校验结果回调的环境检查方法
        mPhoneNumberAuthHelper.accelerateLoginPage(2000, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {

            }
        });

        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true); // 打开日志

        /**
         * 设置SDK密钥并配置授权页
         */
        mPhoneNumberAuthHelper.setAuthSDKInfo(secret);
        // The auth page UI is built against this helper after the secret is set, before
        // oneKeyLogin shows the page.
        mUIConfig = CustomViewConfig.init(this, mPhoneNumberAuthHelper);
        mUIConfig.configAuthPage();
    }

    /**
     * 闪验登录
     */
    private void oneKeyLogin() {
        mPhoneNumberAuthHelper.checkEnvAvailable();
        // Gives this code control over closing the auth page, so each exit path below calls
        // quitLoginPage itself.
        mPhoneNumberAuthHelper.userControlAuthPageCancel();
        mPhoneNumberAuthHelper.setAuthPageUseDayLight(true);
        mPhoneNumberAuthHelper.keepAuthPageLandscapeFullSreen(true);
        // The getLoginToken call that follows shows the auth page and requests a token with a 5000
        // timeout; its results come back through mTokenResultListener.
        mPhoneNumberAuthHelper.expandAuthPageCheckedScope(true);
        // 一键登录请求token
        mPhoneNumberAuthHelper.getLoginToken(this, 5000);
    }

    public void getResultWithToken(String str) {
        quickLogin(str);
        Log.e("bcf", "getResultWithToken");
    }

    /**
     * Cleared only by gotoLoginForPhone; while false, onDestroy skips the finish callback because
     * this screen was left for code login.
     */
    private boolean initSuccess = true;

    /**
     * Turns the gateway token into an LMS session; with no network it clears the page's loading
     * state and stops before any request is made.
     */
    private void quickLogin(String token) {
        if (!NetworkUtil.isConnected(this)) {
            mPhoneNumberAuthHelper.hideLoginLoading();
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        LMS.getInstance().quickLogin(token, 0,null, true, new ILoginCallback() {
            @Override
            public void callback(LoginBean bean) {
                // On success loginState is set before finish(), so onDestroy reports true to the
                // finish callback.
                if (bean.code == LMS.SUCCESS) {
                    LMS.getInstance().setDCEvent("Event_QuickLoginSuc");
                    UMEventUtils.INSTANCE.onEvent(LoginForOneKeyActivity.this, "Event_QuickLoginSuc");
                    TToast.shortToast(LoginForOneKeyActivity.this, R.string.lms_tip_login_successful);
                    mPhoneNumberAuthHelper.quitLoginPage();
                    loginState = true;
                    finish();
                } else {
                    LMS.getInstance().setDCEvent("Event_QuickLoginFail");
                    mPhoneNumberAuthHelper.hideLoginLoading();
                    // Any failed quick login turns off the remembered-password preference.
                    SPUtils.getInstance(LoginForOneKeyActivity.this).put(Config.KEY_REMEMBER_PASSWORD, false);
                    // Codes 60001, 60002 and 60003 each get their own string resource and leave
                    // the auth page open for another try.
                    if (bean.code == 60002) {
                        TToast.shortToast(LoginForOneKeyActivity.this, R.string.http_code_z60002);
                        return;
                    }
                    if (bean.code == 60001) {
                        TToast.shortToast(LoginForOneKeyActivity.this, R.string.http_code_z60001);
                        return;
                    }
                    if (bean.code == 60003) {
                        TToast.shortToast(LoginForOneKeyActivity.this, R.string.http_code_z60003);
                        return;
                    }
                    // Other codes are looked up by StringUtils.getResString; if that gives an
                    // empty string, the generic request-failure message is shown.
                    String msg = StringUtils.getResString(LoginForOneKeyActivity.this, bean.code);
                    TToast.shortToast(LoginForOneKeyActivity.this, TextUtils.isEmpty(msg) ? getString(R.string.lms_request_fail) : msg);
                }
            }
        });
    }

    /**
     * Lets other screens end this flow: a login broadcast closes it as logged in, registration
     * success closes it with loginState still false, and privacy agreement ticks the auth page's
     * protocol box.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(Config.ACTION_BROADCAST_LOGIN)) {
                mPhoneNumberAuthHelper.quitLoginPage();
                loginState = true;
                finish();
            } else if (Config.ACTION_BROADCAST_REGISTER_SUCCESS.equals(action)) {
                mPhoneNumberAuthHelper.quitLoginPage();
                finish();
            } else if (Config.ACTION_BROADCAST_AGREE_PRIVACY.equals(action)) {
                mPhoneNumberAuthHelper.setProtocolChecked(true);
            }
        }
    };

    /**
     * Registered from initView and removed in onDestroy, so the receiver lives exactly as long as
     * this activity.
     */
    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Config.ACTION_BROADCAST_LOGIN);
        intentFilter.addAction(Config.ACTION_BROADCAST_REGISTER_SUCCESS);
        intentFilter.addAction(Config.ACTION_BROADCAST_AGREE_PRIVACY);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Becomes true only on quickLogin success or a login broadcast, and stays false otherwise.
     */
    private boolean loginState;

    @Override
    protected void onDestroy() {
        //回调登录结果，只回调一次
        if (LMS.getInstance().getILoginFinishCallback() != null && initSuccess&&!LMS.hasFinishCallback) {
            LMS.getInstance().getILoginFinishCallback().callback(loginState);
            LMS.hasFinishCallback =true;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Marks the flow as handed off so onDestroy does not report a result, closes the auth page and
     * replaces this activity with LoginForCodeActivity.
     */
    private void gotoLoginForPhone() {
        initSuccess = false;
        mPhoneNumberAuthHelper.quitLoginPage();
        startActivity(new Intent(this, LoginForCodeActivity.class));
        finish();
    }
}

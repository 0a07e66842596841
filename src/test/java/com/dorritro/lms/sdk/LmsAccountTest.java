package com.dorritro.lms.sdk;

import static com.dorritro.lms.sdk.LmsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorritro.lms.sdk.activity.LoginForPwActivity;
import com.dorritro.lms.sdk.weiget.PasswordEditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.AccountEndpoints;

/**
 * The account jobs of the SDK, each through LMS's own calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class LmsAccountTest {
    private static final String EMAIL = "driver@example.com";
    private static final String PASS = "Secret123";
    private Application app;
    private LMS lms;

    @Before
    public void setUp() throws Exception {
        AccountEndpoints.reset();
        app = RuntimeEnvironment.getApplication();
        lms = LmsTestSupport.initSdk(app, false);
    }

    private String sendCode(String email, CaptchaCodeType type) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        lms.sendCaptcha(email, type.value(), false, new IResponseCallback() {
            @Override public void onResponse(String response) { answer.set(response); }
            @Override public void onFail(Exception e) { answer.set("fail"); }
            @Override public void onFail(String message, String code) { answer.set("fail " + code); }
        });
        assertEquals(2000, JSON.parseObject(await(answer)).getIntValue("code"));
        return AccountEndpoints.lastCode(email);
    }

    private void register(String email, String pass) throws Exception {
        String code = sendCode(email, CaptchaCodeType.REGISTER);
        AtomicReference<RegisterBean> result = new AtomicReference<>();
        lms.register(email, pass, code, result::set);
        assertEquals(2000, await(result).code);
    }

    private LoginBean login(String email, String pass) throws Exception {
        AtomicReference<LoginBean> result = new AtomicReference<>();
        lms.loginNew(email, pass, false, false, result::set, ok -> { });
        return await(result);
    }

    private CommonBean common(java.util.function.Consumer<ICommonCallback> call) throws Exception {
        AtomicReference<CommonBean> result = new AtomicReference<>();
        call.accept(result::set);
        return await(result);
    }

    @Test
    public void privacyDialogAgreeStoresConsentDeclineDoesNot() throws Exception {
        LmsTestSupport.initSdk(app, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, false);

        lms.showPrivacyDialog(activity, null, null);
        Dialog declined = ShadowDialog.getLatestDialog();
        declined.findViewById(R.id.tv_reject).performClick();
        assertFalse(declined.isShowing());
        assertFalse((Boolean) SPUtils.getInstance(app).get(Config.KEY_PRIVACY_AGREEMENT, false));

        lms.showPrivacyDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue((Boolean) SPUtils.getInstance(app).get(Config.KEY_PRIVACY_AGREEMENT, false));
    }

    @Test
    public void registerWithEmailedCodeThenPasswordLoginStoresToken() throws Exception {
        register(EMAIL, PASS);
        LoginBean bean = login(EMAIL, PASS);
        assertEquals(2000, bean.code);
        assertTrue(lms.isLogin());
        assertFalse(StringUtils.isEmpty(lms.getToken()));
        assertEquals(EMAIL, lms.getLocalUserInfo().getEmail());
    }

    @Test
    public void wrongPasswordOnTheLoginScreenShowsTheAppsMessage() throws Exception {
        register(EMAIL, PASS);
        LoginForPwActivity screen = Robolectric.buildActivity(LoginForPwActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_email)).setText(EMAIL);
        ((PasswordEditText) screen.findViewById(R.id.et_pass)).setText("Wrong999");
        ((CheckBox) screen.findViewById(R.id.cb_policy)).setChecked(true);
        screen.findViewById(R.id.btn_login).performClick();

        long end = System.currentTimeMillis() + 20000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals(StringUtils.getResString(screen, 60002), textOf(toast.getView()));
        assertFalse(lms.isLogin());
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void loginWithEmailedCode() throws Exception {
        register(EMAIL, PASS);
        String code = sendCode(EMAIL, CaptchaCodeType.QUICK_LOGIN);
        AtomicReference<LoginBean> result = new AtomicReference<>();
        lms.quickLogin(code, 4, EMAIL, true, result::set);
        assertEquals(2000, await(result).code);
        assertTrue(lms.isLogin());
    }

    @Test
    public void forgotPasswordSetsTheNewOne() throws Exception {
        register(EMAIL, PASS);
        String code = sendCode(EMAIL, CaptchaCodeType.FORGER_PASSWORD);
        assertEquals(2000, common(cb -> lms.forgetPass(EMAIL, code, "Newpass456", cb)).code);
        assertEquals(60002, login(EMAIL, PASS).code);
        assertEquals(2000, login(EMAIL, "Newpass456").code);
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        register(EMAIL, PASS);
        assertEquals(2000, login(EMAIL, PASS).code);
        lms.logout();
        assertFalse(lms.isLogin());
    }

    @Test
    public void editNicknameReachesTheServer() throws Exception {
        register(EMAIL, PASS);
        login(EMAIL, PASS);
        PersonInfoBean info = lms.getLocalUserInfo();
        info.setUserName("Wrench");
        assertEquals(2000, common(cb -> lms.setUserInfo(info, cb)).code);
        CommonBean fresh = common(cb -> lms.getUserInfo(cb));
        assertEquals("Wrench", JSON.parseObject(fresh.data).getString("userName"));
    }

    @Test
    public void deleteAccountWithCode() throws Exception {
        register(EMAIL, PASS);
        login(EMAIL, PASS);
        String code = sendCode(EMAIL, CaptchaCodeType.DELETE_USER);
        assertEquals(2000, common(cb -> lms.delUser(code, 0, cb)).code);
        lms.logout();
        assertEquals(60001, login(EMAIL, PASS).code);
    }

    @Test
    public void privacyStatementAndUpdateCheck() throws Exception {
        AtomicReference<String> statement = new AtomicReference<>();
        lms.getStatement("22", new IResponseCallback() {
            @Override public void onResponse(String response) { statement.set(response == null ? "" : response); }
            @Override public void onFail(Exception e) { statement.set("fail"); }
        });
        assertNotNull(await(statement));
        assertFalse(await(statement).startsWith("fail"));
        assertEquals(2000, common(cb -> lms.checkAppUpdate(cb)).code);
    }
}

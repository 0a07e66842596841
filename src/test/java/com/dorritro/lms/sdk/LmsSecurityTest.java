package com.dorritro.lms.sdk;

import static com.dorritro.lms.sdk.LmsTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.AccountEndpoints;

/** Binding another e-mail for a signed-in user (two-step verification: LmsTwoFactorTest, through the screens). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class LmsSecurityTest {
    private static final String EMAIL = "owner@example.com";
    private static final String PASS = "Secret123";
    private LMS lms;

    @Before
    public void setUp() throws Exception {
        AccountEndpoints.reset();
        Application app = RuntimeEnvironment.getApplication();
        lms = LmsTestSupport.initSdk(app, false);
        sendCode(EMAIL, CaptchaCodeType.REGISTER);
        AtomicReference<RegisterBean> reg = new AtomicReference<>();
        lms.register(EMAIL, PASS, AccountEndpoints.lastCode(EMAIL), reg::set);
        assertEquals(2000, await(reg).code);
        assertEquals(2000, login(EMAIL).code);
    }

    private String sendCode(String account, CaptchaCodeType type) throws Exception {
        AtomicReference<String> sent = new AtomicReference<>();
        lms.sendCaptcha(account, type.value(), false, new IResponseCallback() {
            @Override public void onResponse(String response) { sent.set(response); }
            @Override public void onFail(Exception e) { sent.set("{\"code\":-1}"); }
        });
        assertEquals(2000, JSON.parseObject(await(sent)).getIntValue("code"));
        return AccountEndpoints.lastCode(account);
    }

    private LoginBean login(String account) throws Exception {
        AtomicReference<LoginBean> result = new AtomicReference<>();
        lms.loginNew(account, PASS, false, false, result::set, ok -> { });
        return await(result);
    }

    @Test
    public void bindAnotherEmail() throws Exception {
        String newEmail = "owner.new@example.com";
        String code = sendCode(newEmail, CaptchaCodeType.BIND_EMAIL);
        AtomicReference<String> bound = new AtomicReference<>();
        lms.bindEmailAccount(newEmail, code, null, new IResponseCallback() {
            @Override public void onResponse(String response) { bound.set(response); }
            @Override public void onFail(Exception e) { bound.set("{\"code\":-1}"); }
        });
        assertEquals(2000, JSON.parseObject(await(bound)).getIntValue("code"));
        lms.logout();
        assertEquals(2000, login(newEmail).code);
    }
}

package com.dorritro.lms.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;

import java.util.concurrent.atomic.AtomicReference;

import server.AccountEndpoints;

/** For tests of other packages: brings the SDK up (LmsTestSupport) and registers and signs in a user. */
public final class SignedInUser {
    private SignedInUser() {
    }

    public static LMS signIn(Application app, String email) throws Exception {
        // With the agreement stored as true, initSdk skips its own initApi call.
        com.dorritro.lms.sdk.utils.SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, true);
        LMS lms = LmsTestSupport.initSdk(app, false);
        AtomicReference<String> sent = new AtomicReference<>();
        lms.sendCaptcha(email, CaptchaCodeType.REGISTER.value(), false, new IResponseCallback() {
            @Override public void onResponse(String response) { sent.set(response); }
            @Override public void onFail(Exception e) { sent.set("fail"); }
        });
        // A failed captcha also sets the reference, so the wait ends either way.
        LmsTestSupport.await(sent);
        AtomicReference<RegisterBean> reg = new AtomicReference<>();
        lms.register(email, "Secret123", AccountEndpoints.lastCode(email), reg::set);
        LmsTestSupport.await(reg);
        AtomicReference<LoginBean> login = new AtomicReference<>();
        lms.loginNew(email, "Secret123", false, false, login::set, ok -> { });
        // If no answer comes within 30 s, await returns null and reading code throws.
        assertEquals(2000, LmsTestSupport.await(login).code);
        return lms;
    }
}

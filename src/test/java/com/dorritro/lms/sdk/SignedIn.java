package com.dorritro.lms.sdk;

import android.app.Application;

import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;

import java.util.concurrent.atomic.AtomicReference;

import server.AccountEndpoints;

/** For tests outside this package: a new account registered and signed in through LmsTestSupport. */
public final class SignedIn {
    private SignedIn() {
    }

    /** Brings the SDK up against the server stand-in, registers the e-mail and signs in with it. */
    public static LMS user(Application app, String email, String pass) throws Exception {
        LMS lms = LmsTestSupport.initSdk(app, false);
        AtomicReference<String> sent = new AtomicReference<>();
        lms.sendCaptcha(email, CaptchaCodeType.REGISTER.value(), false, new IResponseCallback() {
            @Override public void onResponse(String response) { sent.set(response); }
            @Override public void onFail(Exception e) { sent.set("fail"); }
        });
        LmsTestSupport.await(sent);
        AtomicReference<RegisterBean> reg = new AtomicReference<>();
        lms.register(email, pass, AccountEndpoints.lastCode(email), reg::set);
        LmsTestSupport.await(reg);
        // Answers to an earlier session's calls, still on their way, can come back 401 and sign
        // this session out again: sign in until the session holds for a second.
        for (int i = 0; i < 3; i++) {
            AtomicReference<LoginBean> login = new AtomicReference<>();
            lms.loginNew(email, pass, false, false, login::set, ok -> { });
            if (LmsTestSupport.await(login) == null || login.get().code != 2000) {
                throw new AssertionError("sign-in failed");
            }
            long end = System.currentTimeMillis() + 1000;
            while (System.currentTimeMillis() < end) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            if (lms.isLogin()) {
                return lms;
            }
        }
        throw new AssertionError("signed out again after sign-in");
    }

    /** Runs the main looper until the reference holds a value. */
    public static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        return LmsTestSupport.await(ref);
    }
}

package com.dorritro.ai.assistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorritro.lms.sdk.Config;
import com.dorritro.diag.topscan.impl.LmsPoxyImpl;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.SPUtils;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import server.AccountEndpoints;
import start.StartApp;

/**
 * A user who agreed to the privacy terms, registered with an e-mailed code and signed in against
 * the server stand-in, the way the account screens do it; and a main-looper wait for tests.
 */
public final class SignedIn {
    private SignedIn() {
    }

    /** The account SDK as the app's debug build brings it up once the user agreed, signed out. */
    public static LMS signedOut(Application app) {
        // its stored server address is kept (the stand-in)
        SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SPUtils.getInstance(app).put(UrlConstant.KEY_BASE_URL, StartApp.server.baseUrl());
        HttpProxyRe.INSTANCE.init(null, null, null, null);
        LMS lms = LMS.getInstance().init(app, 0, true, new LmsPoxyImpl());
        lms.accountLogout();
        return lms;
    }

    public static LMS user(Application app, String email) throws Exception {
        LMS lms = signedOut(app);
        AtomicReference<String> sent = new AtomicReference<>();
        lms.sendCaptcha(email, CaptchaCodeType.REGISTER.value(), false, new IResponseCallback() {
            @Override public void onResponse(String response) { sent.set(response); }
            @Override public void onFail(Exception e) { sent.set("fail"); }
            @Override public void onFail(String message, String code) { sent.set("fail " + code); }
        });
        waitFor(() -> sent.get() != null);
        AtomicReference<RegisterBean> registered = new AtomicReference<>();
        lms.register(email, "Secret123", AccountEndpoints.lastCode(email), registered::set);
        waitFor(() -> registered.get() != null);
        AtomicReference<LoginBean> login = new AtomicReference<>();
        lms.loginNew(email, "Secret123", false, false, login::set, ok -> { });
        waitFor(() -> login.get() != null);
        assertEquals("sign-in failed", 2000, login.get().code);
        return lms;
    }

    /**
     * Signs out and withdraws the agreement again: the SDK's preferences object is static and
     * outlives the test, and an agreement left in it makes the next test's Application start the
     * third-party parts (uploads, push) on its own.
     */
    public static void reset(Application app) {
        LMS.getInstance().accountLogout();
        SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, false);
    }

    /**
     * Runs the main looper (HTTP answers, posted work and layout frames land on it), its clock
     * moving on 50 ms a turn, until the check holds; false once 30 s have passed both on the clock
     * and on the looper, whichever a busy machine slows.
     */
    public static boolean waitFor(Callable<Boolean> check) throws Exception {
        start.Deadline deadline = new start.Deadline(30000);
        while (!deadline.passed()) {
            if (check.call()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return check.call();
    }
}

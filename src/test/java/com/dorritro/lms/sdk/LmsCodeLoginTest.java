/*
 * Runs two flows from a StartApp launch through Screens, which taps and types by view id or label
 * text. AccountEndpoints.lastCode reads the code the test server last recorded for the address,
 * and it is always read after the tap that has the code sent. Results are awaited with until, and
 * on the toast with latestToast, before each assertion. The second test stops at the toast and
 * checks that the app stays on LoginForPwActivity.
 */
package com.dorritro.lms.sdk;

import static com.dorritro.lms.sdk.LmsTestSupport.agreePolicy;
import static com.dorritro.lms.sdk.LmsTestSupport.latestToast;
import static com.dorritro.lms.sdk.LmsTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.tab.me.DeviceSelectPreActivity;
import com.dorritro.lms.sdk.activity.LoginForPwActivity;
import com.dorritro.lms.sdk.activity.RegisterActivity;
import com.dorritro.lms.sdk.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AccountEndpoints;
import start.Screens;

/**
 * From the app's start, code login of an e-mail with no account (the server creates it), logout,
 * then "Forget" on the password login resets the password with an e-mailed code: a wrong password
 * is refused with the app's message and the new one signs in. Google sign-in, with no Play services
 * on the phone, is not supported.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class LmsCodeLoginTest {
    private static final String EMAIL = "coder@example.com";

    @Test
    public void codeLoginOfNewEmailThenForgottenPassword() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        screens.tap("tv_agree").tap("tv_login").type("et_email", EMAIL);
        // btn_next sends the code, and the second btn_next submits it; a new user is then sent to
        // DeviceSelectPreActivity.
        agreePolicy(screens).tap("btn_next").type("input_code", AccountEndpoints.lastCode(EMAIL)).tap("btn_next");
        until(screens, DeviceSelectPreActivity.class);
        assertTrue(LMS.getInstance().isLogin());

        // Me, the name, logout and the exit dialog's confirm label are tapped in one chain.
        screens.tap("tb_tv_right").tap("cons_me").tap("tv_name").tap("btn_lms_logout")
                .tap(app.getString(R.string.lms_person_exit));
        screens.until(() -> !LMS.getInstance().isLogin());
        assertFalse(LMS.getInstance().isLogin());

        // Forget opens the same RegisterActivity used for sign-up; no address is typed here, and
        // the code is read for EMAIL, so the form is expected to carry the address over from the
        // login screens.
        screens.tap("tv_name").tap("tv_pwlogin").tap("tv_forget");
        assertTrue(until(screens, RegisterActivity.class).current() instanceof RegisterActivity);
        screens.tap("tv_code").tap(app.getString(R.string.lms_app_confirm));
        screens.type("et_code", AccountEndpoints.lastCode(EMAIL));
        screens.type("et_pass", "Newpass456");
        // Submitting the reset returns to the password login, where the new password is tried.
        screens.type("et_confirm_pass", "Newpass456").tap("btn_login");
        until(screens, LoginForPwActivity.class);
        assertTrue(screens.current() instanceof LoginForPwActivity);

        screens.type("et_pass", "Wrong999");
        agreePolicy(screens).tap("btn_login");
        // The expected text is whatever getResString resolves for 60002, compared with the latest
        // toast.
        screens.until(() -> StringUtils.getResString(app, 60002).equals(latestToast()));
        assertEquals(StringUtils.getResString(app, 60002), latestToast());
        // No agreePolicy is repeated here, because the agreement given on this same screen just
        // before still holds.
        screens.type("et_pass", "Newpass456").tap("btn_login");
        until(screens, MainActivity.class);
        assertTrue(LMS.getInstance().isLogin());
    }

    @Test
    public void googleSignInWithoutPlayServicesIsNotSupported() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        screens.tap("tv_agree").tap("tv_login").tap("tv_pwlogin");
        // The policy must be agreed first, or the Google tap would not reach the sign-in attempt.
        agreePolicy(screens).tap("iv_google");
        screens.until(() -> app.getString(R.string.lms_google_play_not_support).equals(latestToast()));
        assertEquals(app.getString(R.string.lms_google_play_not_support), latestToast());
        assertTrue(screens.current() instanceof LoginForPwActivity);
    }
}

package com.dorritro.lms.sdk;

import static com.dorritro.lms.sdk.LmsTestSupport.agreePolicy;
import static com.dorritro.lms.sdk.LmsTestSupport.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.tab.me.DeviceSelectPreActivity;
import com.dorritro.lms.sdk.activity.LoginForPwActivity;
import com.dorritro.lms.sdk.activity.SelectAccountActivity;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationSecondActivity;
import com.dorritro.lms.sdk.utils.AesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AccountEndpoints;
import start.Screens;

/**
 * An account with two-step verification already on (turned on elsewhere: this app hides the on/off
 * row, LmsPoxyImpl.isShowVerification is false) signs in with its password: the second step asks
 * the authenticator code (a wrong one is refused), or the backup code through "use a backup code";
 * backing out of it leaves the login usable.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class LmsTwoFactorTest {
    private static final String PASS = "Secret123";

    /** From the app's start, the password login of an account with two-step verification on. */
    private static String[] signIn(Screens screens, String email) {
        String[] secretAndBackup = AccountEndpoints.twoFactorOn(email, AesHelper.encryptPass(PASS));
        screens.tap("tv_agree").tap("tv_login");
        if (screens.current() instanceof SelectAccountActivity) { // an account signed in earlier in this JVM
            screens.tap("btn_other");
        }
        screens.tap("tv_pwlogin").type("et_email", email).type("et_pass", PASS);
        agreePolicy(screens).tap("btn_login");
        until(screens, SecondaryVerificationSecondActivity.class);
        assertFalse(LMS.getInstance().isLogin());
        return secretAndBackup;
    }

    /** Signed in: on to the main screen. */
    private static void assertSignedIn(Screens screens) {
        until(screens, DeviceSelectPreActivity.class).tap("tb_tv_right").tap("cons_me");
        until(screens, MainActivity.class);
        assertTrue(screens.current() instanceof MainActivity);
        assertTrue(LMS.getInstance().isLogin() && !LMS.getInstance().getToken().isEmpty());
    }

    @Test
    public void signInWithAuthenticatorCode() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        String secret = signIn(screens, "owner@example.com")[0];
        long step = System.currentTimeMillis() / 30000;

        screens.type("input_code", AccountEndpoints.totp(secret, step + 10)).tap("btn_next").settle();
        assertTrue(screens.current() instanceof SecondaryVerificationSecondActivity);
        assertFalse(LMS.getInstance().isLogin());

        screens.type("input_code", AccountEndpoints.totp(secret, step)).tap("btn_next");
        assertSignedIn(screens);
    }

    /** Backing out of the second step leaves the password login usable: no loading dialog covers it. */
    @Test
    public void backingOutOfTheSecondStepLeavesTheLoginUsable() {
        Screens screens = new Screens(RuntimeEnvironment.getApplication()).launch();
        signIn(screens, "leaver@example.com");
        screens.back();
        assertTrue(screens.current() instanceof LoginForPwActivity);
        assertSame(screens.current().getWindow().getDecorView(), screens.root());
    }

    @Test
    public void signInWithBackupCode() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        String backupCode = signIn(screens, "backup@example.com")[1];

        screens.tap("tv_creater").type("et_code", backupCode).tap("btn_next");
        assertSignedIn(screens);
    }
}

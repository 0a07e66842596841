package com.dorritro.lms.sdk;

import static com.dorritro.lms.sdk.LmsTestSupport.agreePolicy;
import static com.dorritro.lms.sdk.LmsTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.dorritro.diag.topscan.tab.me.DeviceSelectPreActivity;
import com.dorritro.lms.sdk.activity.LmsUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AccountEndpoints;
import start.Screens;

/**
 * Two-step verification turned on (secret, authenticator code, backup code) and off, from Me's account screen
 * (off with the backup code: LmsTwoFactorBackupCodeTest).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class LmsTwoFactorTest {
    private static final String EMAIL = "owner@example.com";

    /** What the user's authenticator app shows for the secret now. */
    private static String authenticatorCode(String secret) {
        return AccountEndpoints.totp(secret, System.currentTimeMillis() / 30000);
    }

    static String state(Screens screens) {
        return ((TextView) screens.find("tv_state")).getText().toString();
    }

    /** From the app's start, signed in, two-step verification turned on: the secret and the backup code shown. */
    static String[] signInAndTurnOn(Application app, Screens screens, String email) {
        screens.tap("tv_agree").tap("tv_login").type("et_email", email);
        agreePolicy(screens).tap("btn_next").type("input_code", AccountEndpoints.lastCode(email)).tap("btn_next");
        until(screens, DeviceSelectPreActivity.class).tap("tb_tv_right").tap("cons_me").tap("tv_name");

        screens.tap("ll_verification").tap("btn_next");
        String secret = ((TextView) screens.find("tv_key")).getText().toString();
        screens.tap("btn_next").type("input_code", authenticatorCode(secret)).tap("btn_next");
        String backupCode = ((TextView) screens.find("tv_key")).getText().toString();
        screens.tap("btn_next").tap(app.getString(R.string.app_confirm)).tap(app.getString(R.string.app_confirm));
        until(screens, LmsUserInfoActivity.class).back().tap("tv_name");
        assertEquals(app.getString(R.string.charge_manage_diy_open), state(screens));
        return new String[]{secret, backupCode};
    }

    @Test
    public void twoFactorOnThenOff() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        String secret = signInAndTurnOn(app, screens, EMAIL)[0];

        screens.tap("ll_verification").type("input_code", authenticatorCode(secret)).tap("btn_next");
        until(screens, LmsUserInfoActivity.class).back().tap("tv_name");
        assertEquals(app.getString(R.string.charge_manage_diy_not_open), state(screens));
    }
}

package com.dorritro.lms.sdk;

import static com.dorritro.lms.sdk.LmsTestSupport.until;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorritro.lms.sdk.activity.LmsUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Screens;

/**
 * Two-step verification turned off without the authenticator: on the code screen, "use a backup
 * code" opens the backup-code screen (started with no account extras), where the backup code shown
 * when it was turned on switches it off.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class LmsTwoFactorBackupCodeTest {

    @Test
    public void twoFactorOffWithBackupCode() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        String backupCode = LmsTwoFactorTest.signInAndTurnOn(app, screens, "backup@example.com")[1];

        screens.tap("ll_verification").tap("tv_creater").type("et_code", backupCode).tap("btn_next");
        until(screens, LmsUserInfoActivity.class).back().tap("tv_name");
        assertEquals(app.getString(R.string.charge_manage_diy_not_open), LmsTwoFactorTest.state(screens));
    }
}

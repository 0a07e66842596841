/*
 * Signs in by code with a fresh address and keeps the account's id, then changes the e-mail
 * through two EmailCodeActivity steps on either side of InputEmailActivity. After logging out, it
 * signs in by code with the new address and requires the same id, so the change moved the existing
 * account instead of creating one for the new address. Each step waits for the expected screen or
 * text before asserting it.
 */
package com.dorritro.lms.sdk;

import static com.dorritro.lms.sdk.LmsTestSupport.agreePolicy;
import static com.dorritro.lms.sdk.LmsTestSupport.until;
import static com.dorritro.lms.sdk.LmsTestSupport.untilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.tab.me.DeviceSelectPreActivity;
import com.dorritro.lms.sdk.activity.BindAccountActivity;
import com.dorritro.lms.sdk.activity.chinese.EmailCodeActivity;
import com.dorritro.lms.sdk.activity.chinese.InputEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AccountEndpoints;
import start.Screens;

/**
 * From the app's start, a user signed in by code changes the account's e-mail: Me → name → Bind
 * account → the e-mail row → Modify, the current address's code, the new address and its code;
 * the account then signs in with the new address.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp")
public class LmsChangeEmailTest {
    private static final String OLD = "before@example.com";
    private static final String NEW = "after@example.com";

    @Test
    public void changeEmailWithBothCodesThenSignInWithTheNewOne() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        screens.tap("tv_agree").tap("tv_login").type("et_email", OLD);
        agreePolicy(screens).tap("btn_next").type("input_code", AccountEndpoints.lastCode(OLD)).tap("btn_next");
        until(screens, DeviceSelectPreActivity.class);
        // The id is taken right after the first sign-in and compared at the end.
        String id = LMS.getInstance().getLocalUserInfo().getDorritroId();

        screens.tap("tb_tv_right").tap("cons_me").tap("tv_name").tap("tv_bind_account");
        // untilShown waits until the old address appears, meaning the bind screen has loaded the
        // account before the e-mail row is tapped.
        untilShown(screens, OLD).tap("ll_email").tap(app.getString(R.string.lms_modify));
        assertTrue(until(screens, EmailCodeActivity.class).current() instanceof EmailCodeActivity);
        // The first code goes to the current address and must be entered before the new address
        // can be typed.
        screens.type("input_code", AccountEndpoints.lastCode(OLD)).tap("btn_next");
        assertTrue(until(screens, InputEmailActivity.class).current() instanceof InputEmailActivity);
        screens.type("et_email", NEW).tap("btn_next");
        assertTrue(until(screens, EmailCodeActivity.class).current() instanceof EmailCodeActivity);
        // The second code is the one sent to the new address by the btn_next tap just before.
        screens.type("input_code", AccountEndpoints.lastCode(NEW)).tap("btn_next");
        // Going back from BindAccountActivity lands on the previous screen, which must now show
        // the new address.
        until(screens, BindAccountActivity.class).back();
        untilShown(screens, NEW);
        // The message lists every text on screen, so a failure shows what was displayed instead.
        assertTrue(screens.texts().toString(), screens.texts().contains(NEW));

        screens.tap("btn_lms_logout").tap(app.getString(R.string.lms_person_exit));
        screens.until(() -> !LMS.getInstance().isLogin());
        assertFalse(LMS.getInstance().isLogin());
        screens.tap("tv_name").type("et_email", NEW);
        // Code login with the new address must reach the same account, which the id check below
        // confirms.
        agreePolicy(screens).tap("btn_next").type("input_code", AccountEndpoints.lastCode(NEW)).tap("btn_next");
        until(screens, MainActivity.class);
        assertTrue(LMS.getInstance().isLogin());
        assertEquals(id, LMS.getInstance().getLocalUserInfo().getDorritroId());
    }
}

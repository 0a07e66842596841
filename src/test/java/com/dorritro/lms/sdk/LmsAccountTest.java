/*
 * Drives the real screens of a StartApp launch through Screens, which taps and types by view id or
 * by label text. AccountEndpoints.lastCode supplies the code the test server last recorded for an
 * address, and it is read only after the tap that has the code sent. Every step waits for the next
 * screen or value, with LmsTestSupport.until or Screens.until, before asserting it. Each helper
 * call returns the Screens object, so taps chain. The second test checks only how the send-code
 * button looks once its countdown has started.
 */
package com.dorritro.lms.sdk;

import static com.dorritro.lms.sdk.LmsTestSupport.agreePolicy;
import static com.dorritro.lms.sdk.LmsTestSupport.latestToast;
import static com.dorritro.lms.sdk.LmsTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.tab.me.DeviceSelectPreActivity;
import com.dorritro.lms.sdk.activity.LmsUserInfoActivity;
import com.dorritro.lms.sdk.activity.LoginForPwActivity;
import com.dorritro.lms.sdk.activity.RegisterActivity;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.PasswordEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import server.AccountEndpoints;
import start.Screens;

/**
 * A new user's account from the app's start, through the screens: sign up with an e-mailed code,
 * the device choice a new user is sent to, Me, the nickname, logout, code login of the existing
 * e-mail, deleting the account.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class LmsAccountTest {
    private static final String EMAIL = "driver@example.com";
    /**
     * The same password is used for sign-up, the prefilled password login and the final attempt
     * after deletion.
     */
    private static final String PASS = "Secret123";

    @Test
    public void signUpNicknameLogoutCodeLoginAndDelete() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        screens.tap("tv_agree").tap("tv_login").tap(app.getString(R.string.lms_app_sign_up));
        assertTrue(until(screens, RegisterActivity.class).current() instanceof RegisterActivity);

        screens.type("et_email", EMAIL).tap("tv_code").tap(app.getString(R.string.lms_app_confirm));
        screens.type("et_code", AccountEndpoints.lastCode(EMAIL));
        screens.type("et_pass", PASS);
        // A confirmation that differs from the password must show the tv_confirm_pas warning and
        // keep btn_login disabled, and retyping the password lets registration go on.
        screens.type("et_confirm_pass", "Other123");
        screens.until(() -> screens.find("tv_confirm_pas").getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screens.find("tv_confirm_pas").getVisibility());
        assertFalse(screens.find("btn_login").isEnabled());
        screens.type("et_confirm_pass", PASS);
        // agreePolicy comes before each btn_login tap; a successful sign-up lands on
        // LoginForPwActivity with the password already filled in.
        agreePolicy(screens).tap("btn_login");
        until(screens, LoginForPwActivity.class);
        assertEquals(PASS, ((PasswordEditText) screens.find("et_pass")).getText());

        // This second btn_login signs in, and a new user is sent to DeviceSelectPreActivity
        // instead of Me.
        agreePolicy(screens).tap("btn_login");
        until(screens, DeviceSelectPreActivity.class);
        assertTrue(screens.current() instanceof DeviceSelectPreActivity);
        // half a day passes: Me's balance call refreshes the token first, which remembers the
        // account under its e-mail too; deleting the account forgets those as well
        ShadowSystemClock.advanceBy(Duration.ofHours(12));
        screens.tap("tb_tv_right").tap("cons_me");
        assertTrue(until(screens, MainActivity.class).current() instanceof MainActivity);
        // The wait uses the same condition as the assertion that follows, so the assertion checks
        // the screen once the name has been filled in.
        screens.until(() -> "driver".equals(((TextView) screens.find("tv_name")).getText().toString()));
        assertEquals("driver", ((TextView) screens.find("tv_name")).getText().toString());

        screens.tap("tv_name").tap("ll_lms_nick").type("et_nickName", "Wrench").tap("btn_save");
        // the nickname's screen closes once the server has saved it; the user centre then asks for the name again
        until(screens, LmsUserInfoActivity.class).until(() -> "Wrench".equals(((TextView) screens.find("tv_lms_nick")).getText().toString()));
        // Going back and reopening the user centre shows that the nickname is read again on entry,
        // not only updated on the open screen.
        screens.back();
        screens.tap("tv_name");
        assertTrue(until(screens, LmsUserInfoActivity.class).current() instanceof LmsUserInfoActivity);
        screens.until(() -> "Wrench".equals(((TextView) screens.find("tv_lms_nick")).getText().toString()));
        assertEquals("Wrench", ((TextView) screens.find("tv_lms_nick")).getText().toString());
        // The exit dialog's confirm label is tapped by its string resource.
        screens.tap("btn_lms_logout").tap(app.getString(R.string.lms_person_exit));
        screens.until(() -> !LMS.getInstance().isLogin());
        assertFalse(LMS.getInstance().isLogin());

        // Tapping the name while logged out opens code login, and the code read after btn_next is
        // the one just sent to the existing address.
        screens.tap("tv_name").type("et_email", EMAIL);
        agreePolicy(screens).tap("btn_next").type("input_code", AccountEndpoints.lastCode(EMAIL)).tap("btn_next");
        until(screens, MainActivity.class);
        assertTrue(LMS.getInstance().isLogin());

        // the code is sent: its dialog is closed before the code is typed
        screens.tap("tv_name").tap("tv_del_user").tap("tv_getcode").tap(app.getString(R.string.app_confirm))
                .type("et_code", AccountEndpoints.lastCode(EMAIL));
        // The confirm dialog completes the deletion; the app returns to MainActivity, and the
        // login state is awaited separately because it can change after the screen does.
        screens.tap("btn_confirm").tap(app.getString(R.string.lms_app_confirm));
        until(screens, MainActivity.class);
        screens.until(() -> !LMS.getInstance().isLogin());
        assertFalse(LMS.getInstance().isLogin());

        // A password login for the deleted account must show the message getResString resolves for
        // 60001, compared with the latest toast.
        screens.tap("tv_name").tap("tv_pwlogin").type("et_email", EMAIL);
        screens.type("et_pass", PASS);
        agreePolicy(screens).tap("btn_login");
        screens.until(() -> StringUtils.getResString(app, 60001).equals(latestToast()));
        assertEquals(StringUtils.getResString(app, 60001), latestToast());
    }

    @Test
    public void getCodeGreyWhileCountingDown() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        screens.tap("tv_agree").tap("tv_login").tap(app.getString(R.string.lms_app_sign_up));
        until(screens, RegisterActivity.class).type("et_email", "counter@example.com")
                .tap("tv_code").tap(app.getString(R.string.lms_app_confirm));
        TextView code = (TextView) screens.find("tv_code");
        // The button is disabled once the countdown runs; waiting for that first makes the colour
        // check below see the counting state.
        screens.until(() -> !code.isEnabled());
        // the code is on its way: the counting button cannot be pressed and shows greyed out
        assertEquals(ContextCompat.getColor(app, ColorUtil.editHintTextColor), code.getCurrentTextColor());
    }
}

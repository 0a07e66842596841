/*
 * Drives the app's start under Robolectric: the splash screen with and without the privacy
 * consent, the login-or-register screen's skip, the main screen's tab switching, and a full
 * sign-in through the password screen. Each test first writes the consent flag and
 * "enter_login_or_register" into the process-wide preference helpers. Where initLms must run
 * again, it also clears ArtiApp's sLmsInited by reflection. Time passes through idle, which steps
 * the main looper, and await, which repeats idle until a supplier returns non-null. Started
 * activities are checked through the application's shadow: await peeks at the queue, and
 * nextStarted then takes the intent for the assertion.
 */
package com.dorritro.diag.topscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.tab.me.LoginOrRegisterActivity;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.weiget.PasswordEditText;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.diag.topscan.tab.me.DeviceSelectPreActivity;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import server.AccountEndpoints;
import start.Screens;

/**
 * The start of the app: splash, privacy consent, login-or-register, the main screen's tabs.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class AppShellStartTest {
    /**
     * The StartApp that the class's Config annotation has Robolectric create for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper in 100 ms steps, rounding up: idle(300) makes three steps and
     * idle(150) makes two (t = 0 and 100). A 10 ms real sleep after each step gives background
     * threads time to post their results before the next step.
     */
    private void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it, so the interrupt stays
                // visible to whoever runs the test.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The next activity started, skipping those that only pass through. */
    private Intent nextStarted() {
        // Removes the intent from the shadow's queue, so each intent is read once. It returns null
        // when nothing more was started, which is what the cancelling pass asserts.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void freshStartShowsPrivacyDialogAndAgreeingLeadsToLoginOrRegister() throws Exception {
        // The app's preference helpers are process-wide singletons that outlive one test, and so
        // is ArtiApp's once-per-process flag: an earlier test's app may already have run initLms.
        java.lang.reflect.Field lmsInited = ArtiApp.class.getDeclaredField("sLmsInited");
        // The flag is static, so set takes null as its target.
        lmsInited.setAccessible(true);
        lmsInited.set(null, false);
        // Both flags false make this a first start: no consent stored and login-or-register not
        // yet entered.
        SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, false);
        PreUtil.getInstance(app).put("enter_login_or_register", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 300 ms lets the splash post its dialog; await then waits longer only if it has not
        // appeared yet.
        idle(300);
        await(() -> ShadowDialog.getLatestDialog());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no privacy dialog on a fresh start", dialog);
        assertTrue(dialog.isShowing());
        View agree = dialog.findViewById(R.id.tv_agree);
        assertNotNull(agree);

        // Agreeing must both store the consent and start LoginOrRegisterActivity, which the lines
        // below check in turn.
        start.Screens.press(agree);
        idle(1500);
        // Peeks rather than takes, so the intent stays queued for nextStarted below.
        await(() -> shadowOf(app).peekNextStartedActivity());
        // get returns the stored object, or false when the key is missing, and is cast to boolean.
        assertTrue((boolean) SPUtils.getInstance(app).get(Config.KEY_PRIVACY_AGREEMENT, false));
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Rejecting asks again: confirming goes on as agreeing does, cancelling leaves the app. */
    @Test
    public void rejectingThePrivacyDialogThenConfirmingOrCancelling() throws Exception {
        // The same flow runs twice, confirming and then cancelling. The state is reset at the top
        // of each pass because the confirming pass stores consent true.
        for (boolean confirm : new boolean[]{true, false}) {
            java.lang.reflect.Field lmsInited = ArtiApp.class.getDeclaredField("sLmsInited");
            lmsInited.setAccessible(true);
            lmsInited.set(null, false);
            SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, false);
            PreUtil.getInstance(app).put("enter_login_or_register", false);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idle(300);
            // Rejecting opens a second dialog, which becomes the latest one read below.
            start.Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reject));
            idle(300);
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask.isShowing());
            start.Screens.press(ask.findViewById(confirm ? R.id.tv_sure : R.id.tv_cancel));
            idle(1500);
            if (confirm) {
                // Only the confirming pass starts an activity. In the cancelling pass await would
                // spin for its full 30 s.
                await(() -> shadowOf(app).peekNextStartedActivity());
            }
            // Consent ends up stored only when the second dialog was confirmed.
            assertEquals(confirm, (boolean) SPUtils.getInstance(app).get(Config.KEY_PRIVACY_AGREEMENT, false));
            Intent next = nextStarted();
            if (confirm) {
                assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertNull(next);
                // Cancelling starts nothing and finishes the splash itself.
                assertTrue(splash.isFinishing());
            }
        }
    }

    @Test
    public void secondStartSkipsPrivacyDialogAndGoesToMain() {
        // Consent given and login-or-register already seen, so the splash goes straight to
        // MainActivity.
        SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, true);
        PreUtil.getInstance(app).put("enter_login_or_register", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1500);
        await(() -> shadowOf(app).peekNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes whether no dialog was ever shown or the latest one is closed.
        assertTrue(dialog == null || !dialog.isShowing());
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void skipOnLoginOrRegisterLeadsToMain() {
        // LoginOrRegisterActivity is built directly, not reached through the splash, so only the
        // consent flag matters here.
        SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, true);
        LoginOrRegisterActivity activity = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        idle(300);
        start.Screens.press(activity.findViewById(R.id.linear_skip));
        idle(300);
        await(() -> shadowOf(app).peekNextStartedActivity());
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The skip also finishes this screen, so back from main does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainScreenSwitchesBetweenItsFourTabs() {
        SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        // The main screen opens on the home tab and its pager holds four pages.
        assertEquals(MainActivity.TAB_HOME, main.currentIndex);
        assertEquals(4, main.mViewPage.getAdapter().getCount());

        // Each press must move both currentIndex and the pager's current item to the pressed tab.
        start.Screens.press(main.findViewById(R.id.rb_store));
        idle(300);
        assertEquals(MainActivity.TAB_STORE, main.currentIndex);
        assertEquals(MainActivity.TAB_STORE, main.mViewPage.getCurrentItem());
        start.Screens.press(main.findViewById(R.id.cons_msg));
        idle(300);
        assertEquals(MainActivity.TAB_MSG, main.mViewPage.getCurrentItem());
        start.Screens.press(main.findViewById(R.id.cons_me));
        idle(300);
        assertEquals(MainActivity.TAB_ME, main.mViewPage.getCurrentItem());
        // Selection follows the tab: the pressed cons_me is selected and the previous cons_msg no
        // longer is.
        assertTrue(main.findViewById(R.id.cons_me).isSelected());
        assertFalse(main.findViewById(R.id.cons_msg).isSelected());
        start.Screens.press(main.findViewById(R.id.rb_home));
        idle(300);
        assertEquals(MainActivity.TAB_HOME, main.mViewPage.getCurrentItem());
        // Switching tabs alone loads no dataBean.
        assertNull(main.dataBean);
    }

    /** Login instead of skip: the password screen signs in, a user with no device picks one or skips to main. */
    @Test
    public void loginInsteadOfSkipLeadsToMain() throws Exception {
        // Consent given but login-or-register not yet entered, so the launched app must open on
        // LoginOrRegisterActivity.
        SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, true);
        PreUtil.getInstance(app).put("enter_login_or_register", false);
        PreUtil.getInstance(app).put("ts_guide_frist", false);
        java.lang.reflect.Field lmsInited = ArtiApp.class.getDeclaredField("sLmsInited");
        lmsInited.setAccessible(true);
        lmsInited.set(null, false);
        ArtiApp.initLms(); // as ArtiApp.onCreate does once the user has agreed
        HttpProxyRe.INSTANCE.init(null, null, null, null); // slots an earlier test's open calls hold
        LMS lms = LMS.getInstance();
        // Signs out any account left by an earlier test before this one registers and signs in.
        lms.accountLogout();
        AccountEndpoints.reset();
        AtomicReference<String> sent = new AtomicReference<>();
        // Every failure callback also stores a value, so await ends on failure too instead of
        // waiting its full 30 s.
        lms.sendCaptcha("shell@example.com", CaptchaCodeType.REGISTER.value(), false, new IResponseCallback() {
            @Override public void onResponse(String response) { sent.set(response); }
            @Override public void onFail(Exception e) { sent.set("fail"); }
            @Override public void onFail(String message, String code) { sent.set("fail"); }
        });
        await(sent::get);
        AtomicReference<RegisterBean> registered = new AtomicReference<>();
        // The captcha that the endpoints last issued for this address is the one register must be
        // given.
        lms.register("shell@example.com", "Secret123", AccountEndpoints.lastCode("shell@example.com"), registered::set);
        // Registration must report code 2000 before the screens are driven.
        assertEquals(2000, await(registered::get).code);

        Screens screens = new Screens(app).launch();
        assertEquals(LoginOrRegisterActivity.class, screens.current().getClass());

        // The password is set with setText on the PasswordEditText rather than through type.
        screens.tap("tv_login").tap("tv_pwlogin").type("et_email", "shell@example.com");
        ((PasswordEditText) screens.find("et_pass")).setText("Secret123");
        // cb_policy is ticked before btn_login is tapped.
        screens.tap("cb_policy").tap("btn_login");
        // await needs a non-null value, so a false check maps to null. settle runs before each
        // read of the current screen.
        await(() -> screens.settle().current() instanceof DeviceSelectPreActivity ? Boolean.TRUE : null);
        assertTrue(lms.isLogin());
        // On the device selection screen, the title bar's right action leaves for the main screen
        // without picking a device.
        screens.tap("tb_tv_right");
        screens.until(() -> screens.current() instanceof MainActivity);
        assertEquals(MainActivity.class, screens.current().getClass());
    }

    /** Idles until the value comes, or 30 s have passed both on the clock and on the main looper. */
    private <T> T await(java.util.function.Supplier<T> value) {
        // Two deadlines: the wall clock and the looper's uptime. The loop goes on while either has
        // time left, so it stops only when both have passed.
        long end = System.currentTimeMillis() + 30000;
        long looperEnd = android.os.SystemClock.uptimeMillis() + 30000;
        // Each pass moves the looper 100 ms but sleeps only about 10 ms, so the looper deadline
        // passes after about 300 passes. The 30 s wall clock then bounds the wait.
        while (value.get() == null && (System.currentTimeMillis() < end || android.os.SystemClock.uptimeMillis() < looperEnd)) {
            idle(100);
        }
        // After a timeout this is still null; the callers' assertions report it.
        return value.get();
    }
}

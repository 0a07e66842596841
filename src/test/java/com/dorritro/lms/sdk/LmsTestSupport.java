package com.dorritro.lms.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorritro.diag.topscan.impl.LmsPoxyImpl;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;
import start.Screens;

/** Starts the server stand-in once, points the SDK at it and brings the SDK up as the host app does. */
final class LmsTestSupport {
    private static StubServer server;

    private LmsTestSupport() {
    }

    static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = start.StartApp.server != null ? start.StartApp.server : new StubServer().start();
        }
        return server;
    }

    /**
     * LMS.init as the app calls it (ArtiApp: debug build, so the stored server address is kept,
     * with LmsPoxyImpl), then, unless privacyNeeded, initApi as ArtiApp.initLms runs it once the
     * user has agreed. Each test starts with a new HTTP client and signed out: in one sandbox the
     * SDK's singletons outlive the test, and an answer to a call a finished test left open waits
     * on the OkHttp thread for a main looper that test no longer runs, holding one of the old
     * client's five requests per host.
     */
    static LMS initSdk(Application app, boolean privacyNeeded) throws Exception {
        SPUtils.getInstance(app).put(UrlConstant.KEY_BASE_URL, server().baseUrl());
        HttpProxyRe.INSTANCE.init(null, null, null, null);
        boolean agreed = (Boolean) SPUtils.getInstance(app).get(Config.KEY_PRIVACY_AGREEMENT, false);
        LMS lms = LMS.getInstance().init(app, 0, true, new LmsPoxyImpl());
        if (!privacyNeeded && !agreed) {
            lms.initApi();
        }
        lms.accountLogout();
        return lms;
    }

    /** Runs the main looper until the callback has put its answer (HTTP answers come back on it). */
    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }

    /** Ticks the privacy-policy box unless it is ticked already. */
    static Screens agreePolicy(Screens screens) {
        return ((CheckBox) screens.find("cb_policy")).isChecked() ? screens : screens.tap("cb_policy");
    }

    /** Settles the screens until the top one is of the class (answers come back from the server). */
    static Screens until(Screens screens, Class<?> screen) {
        screens.until(() -> screen.isInstance(screens.current()));
        return screens;
    }

    /** Settles the screens until the top one shows the text (lists fill in once the server answers). */
    static Screens untilShown(Screens screens, String text) {
        screens.until(() -> screens.texts().contains(text));
        return screens;
    }

    /** The text of the latest toast; the SDK's toasts (TToast) show their text in a view of their own. */
    static String latestToast() {
        return ShadowToast.getLatestToast() == null ? null : textOf(ShadowToast.getLatestToast().getView());
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}

/*
 * Builds WXEntryActivity straight from intents made by WeChatAnswer.authResponse, and judges what
 * it did from the request log of StartApp.server. Each test starts signed out, and the After hook
 * resets sign-in so the next test starts the same way. An answer with code 0 must send a
 * quickLogin request and close without leaving the app signed in. An answer with code -2 must
 * close at once and send nothing. With no active network the activity must still close.
 */
package com.dorritro.diag.topscan.wxapi;

import static com.dorritro.ai.assistant.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dorritro.ai.assistant.SignedIn;
import com.dorritro.lms.sdk.LMS;
import com.tencent.mm.WeChatAnswer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.StartApp;

/**
 * The WeChat app's answer to a sign-in request reaches the activity the WeChat SDK calls for the
 * app's package (com.dorritro.diag.topscan.wxapi.WXEntryActivity): the SDK hands it the one-time
 * code, the app signs in with it against the server stand-in (which offers no WeChat sign-in and
 * refuses) and closes; a cancelled authorisation closes without asking anything.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class WXEntryActivityTest {

    @org.junit.After
    public void signOut() {
        SignedIn.reset(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signInAnswerIsHandled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.signedOut(app);
        // authResponse builds the intent as the SDK would address it; checking its component makes
        // sure the activity built below is the one that would receive it.
        Intent answer = WeChatAnswer.authResponse(app, 0, "wx-code-1", "state_wechat_login");
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // The request count before the activity starts marks where its own requests begin, so only
        // the sublist after it is searched for quickLogin.
        int before = StartApp.server.requests().size();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue("the code was not sent", waitFor(() -> StartApp.server.requests().subList(before,
                StartApp.server.requests().size()).toString().contains("quickLogin")));
        assertTrue(waitFor(entry::isFinishing));
        // The server refuses the code, so after closing, the app must still not be signed in.
        assertFalse(LMS.getInstance().isLogin());

        // Counted again after the first answer, so its requests do not count against the cancelled
        // one.
        int sent = StartApp.server.requests().size();
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class,
                WeChatAnswer.authResponse(app, -2, null, "state_wechat_login")).setup().get();
        // A cancelled answer finishes during setup itself, without any wait.
        assertTrue(cancelled.isFinishing());
        // Running the main looper for a second gives any late request the chance to be sent before
        // the counts are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("a cancelled sign-in asked the server", sent, StartApp.server.requests().size());
    }

    @Test
    public void offlineSignInAnswerCloses() {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.signedOut(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so the finally block can restore it; otherwise the next test
        // could start offline.
        NetworkInfo active = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                    WeChatAnswer.authResponse(app, 0, "wx-code-2", "state_wechat_login")).setup().get();
            assertTrue("the blank entry screen stays open when offline", entry.isFinishing());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(active);
        }
    }
}

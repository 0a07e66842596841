package com.dorritro.diag.topscan.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorritro.ai.assistant.SignedIn;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.wallet.point.PointActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.StartApp;

/**
 * Chat support: the points page's message button asks the host for customer service
 * (TdWalletPoxyImpl → ZoHoManager.showChat, set up by the start once the user agreed); the chat
 * SDK's stand-in reaches no chat server and says the chat is not available.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class ChatSupportTest {

    @After
    public void signOut() {
        SignedIn.reset(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chatSaysNotAvailable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(app, "chat" + System.nanoTime() + "@example.com");
        java.lang.reflect.Field inited = ArtiApp.class.getDeclaredField("sLmsInited");
        inited.setAccessible(true);
        inited.set(null, false);
        ArtiApp.initLms();
        PointActivity points = Robolectric.buildActivity(PointActivity.class).setup().get();
        // the points' loading covers the screen until the answer comes
        com.dorritro.diag.topscan.tab.download.SoftTestSupport.loaded();
        start.Screens.press(points.findViewById(com.dorritro.ttwallet.R.id.ivMsg));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Chat is not available", ShadowToast.getTextOfLatestToast());
    }
}

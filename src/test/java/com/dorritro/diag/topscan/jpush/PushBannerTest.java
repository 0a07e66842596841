/*
 * Drives the app's push service with JPush notification intents and checks what the user sees or
 * is sent to. The first test resets two process-wide statics by reflection so ArtiApp.initLms sets
 * up the push parts again for this test's Application. It opens an activity, delivers an "arrived"
 * notification, waits for the floating banner, taps it, and then delivers the same message as
 * "opened". The second test delivers an "opened" notification without extras. Each test signs in a
 * fresh user, and signOut resets that account after every test.
 */
package com.dorritro.diag.topscan.jpush;

import static com.dorritro.ai.assistant.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorritro.ai.assistant.SignedIn;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.activity.AboutActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.RouteActivity;
import com.dorritro.diag.topscan.tab.bean.MessageExtraBean;
import com.dorritro.diag.topscan.tab.msg.MessageListActivity;
import com.dorritro.diag.topscan.widget.push.PushFloatVew;
import com.nordevan.lgd.push_dialog.PushDialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.PushDelivery;
import start.StartApp;

/**
 * A push notification handed over by the push SDK's stand-in reaches the app's push service: the
 * draggable banner shows its title over the open screen, and tapping the banner opens the message
 * list; opening the notification itself goes to RouteActivity with the message's parameters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class PushBannerTest {

    /**
     * Runs after each test so the next one starts without the signed-in user left by this one.
     */
    @org.junit.After
    public void signOut() {
        SignedIn.reset(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pushShowsBannerAndTapOpensTheMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The nanoTime suffix gives every run its own address, so accounts from earlier tests do
        // not collide with this one.
        SignedIn.user(app, "push" + System.nanoTime() + "@example.com");
        // the privacy dialog's agreement starts the push parts (an earlier test's app may have run it)
        java.lang.reflect.Field inited = ArtiApp.class.getDeclaredField("sLmsInited");
        inited.setAccessible(true);
        inited.set(null, false);
        // the banner keeps the first Application it is given, once per process
        java.lang.reflect.Field first = PushDialogUtil.class.getDeclaredField("instance");
        first.setAccessible(true);
        first.set(null, null);
        // Must come after both resets, so it sees the cleared flag and binds the banner to this
        // test's Application.
        ArtiApp.initLms();
        // any screen of the app is open when the push arrives
        AboutActivity main = Robolectric.buildActivity(AboutActivity.class).setup().get();

        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "Software update";
        message.notificationContent = "A new version of your vehicle software is ready";
        // extParam is itself a JSON string inside the JSON, hence the double escaping; its
        // msgLogNum "m-1" is what the RouteActivity extra is checked for at the end.
        message.notificationExtras = "{\"extParam\":\"{\\\"jumpType\\\":\\\"9\\\",\\\"msgLogNum\\\":\\\"m-1\\\"}\"}";
        // startCommand with startId 1 runs the service's handling of the NOTIFICATION_ARRIVED
        // intent built by PushDelivery.
        Robolectric.buildService(PushMessageService.class,
                PushDelivery.intent(app, PushMessageService.class, PushDelivery.NOTIFICATION_ARRIVED, message))
                .create().startCommand(0, 1);
        // waitFor polls, because the banner is shown asynchronously after the service returns.
        assertTrue("no banner", waitFor(() -> PushDialogUtil.isShow(PushFloatVew.TAGID)));
        // Looking the banner up through this activity's decor view checks that it is attached to
        // the screen that is open.
        View banner = main.getWindow().getDecorView().findViewById(R.id.push);
        assertNotNull("the banner is not on the open screen", banner);
        assertEquals("Software update", ((TextView) banner.findViewById(R.id.tv_title)).getText().toString());

        // Emptying the queue of started activities makes the next getNextStartedActivity return
        // what the tap started.
        shadowOf(app).clearNextStartedActivities();
        start.Screens.press(banner);
        // Runs the work the click posted to the main looper before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue("the banner stays after the tap", waitFor(() -> !PushDialogUtil.isShow(PushFloatVew.TAGID)));

        // A new service instance gets the same message as NOTIFICATION_OPENED with startId 2.
        Robolectric.buildService(PushMessageService.class,
                PushDelivery.intent(app, PushMessageService.class, PushDelivery.NOTIFICATION_OPENED, message))
                .create().startCommand(0, 2);
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        // The "type" extra carries the parsed ExtParam, so "m-1" shows that the nested extras JSON
        // survived parsing.
        assertEquals("m-1", ((MessageExtraBean.ExtParam) route.getSerializableExtra("type")).msgLogNum);
    }

    @Test
    public void openingANotificationWithoutExtrasOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(app, "push" + System.nanoTime() + "@example.com");
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "Welcome";
        message.notificationContent = "Thanks for signing in";
        // Cleared before the service runs, so an activity left over from sign-in cannot pass for
        // the one the notification opened.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildService(PushMessageService.class,
                PushDelivery.intent(app, PushMessageService.class, PushDelivery.NOTIFICATION_OPENED, message))
                .create().startCommand(0, 1);
        // The assertNotNull below fails with a message if nothing was started, instead of a null
        // dereference on getComponent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("tapping the notification opens nothing", opened);
        assertEquals(com.dorritro.diag.topscan.MainActivity.class.getName(), opened.getComponent().getClassName());
    }
}

package com.dorritro.lms.sdk;

import static com.dorritro.lms.sdk.LmsTestSupport.agreePolicy;
import static com.dorritro.lms.sdk.LmsTestSupport.latestToast;
import static com.dorritro.lms.sdk.LmsTestSupport.until;
import static com.dorritro.lms.sdk.LmsTestSupport.untilShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dorritro.diag.topscan.jpush.PushMessageService;
import com.dorritro.diag.topscan.tab.me.DeviceSelectPreActivity;
import com.dorritro.lms.sdk.activity.SelectAccountActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackAgainActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackLogActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackLogDetailActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.PushDelivery;
import server.AccountEndpoints;
import server.StubServer;
import start.Screens;

/**
 * A user's feedback from the app's start: signed in through the screens, the user has a ticket
 * with customer service's reply on the server and opens the notification about it (jump type 14,
 * the feedback log). The log lists the ticket, a tap opens it with what was written and the reply,
 * and "continue" sends the user's answer: the success screen, then the ticket shows it.
 * (A new ticket is not sent from the app here: see the README, Jobs and their tests.)
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class LmsFeedbackTest {
    private static final String EMAIL = "mechanic@example.com";

    @Test
    public void feedbackLogOpenAndReply() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        screens.tap("tv_agree").tap("tv_login").type("et_email", EMAIL);
        agreePolicy(screens).tap("btn_next").type("input_code", AccountEndpoints.lastCode(EMAIL)).tap("btn_next");
        until(screens, DeviceSelectPreActivity.class).tap("tb_tv_right");
        // a ticket sent earlier, which customer service has answered
        AccountEndpoints.addTicket(EMAIL, "Engine light", "The light stays on after the scan", "Does it happen on every start?");

        // the push the answer brings, opened by the user
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "Feedback";
        message.notificationContent = "Your feedback has a reply";
        message.notificationExtras = "{\"extParam\":\"{\\\"jumpType\\\":\\\"14\\\"}\"}";
        Robolectric.buildService(PushMessageService.class,
                PushDelivery.intent(app, PushMessageService.class, PushDelivery.NOTIFICATION_OPENED, message))
                .create().startCommand(0, 1);
        untilShown(until(screens, FeedbackLogActivity.class), "The light stays on after the scan").show();
        assertTrue(screens.texts().toString(), screens.current() instanceof FeedbackLogActivity);
        assertTrue(screens.texts().toString(), screens.texts().contains(app.getString(R.string.mine_my_feedback)));
        assertTrue(screens.texts().toString(), screens.texts().contains("The light stays on after the scan"));

        screens.tap("The light stays on after the scan");
        untilShown(until(screens, FeedbackLogDetailActivity.class), "Does it happen on every start?").show();
        assertTrue(screens.texts().toString(), screens.texts().contains("The light stays on after the scan"));
        assertTrue(screens.texts().toString(), screens.texts().contains("Does it happen on every start?"));
        screens.tap("tv_continue");
        until(screens, FeedbackAgainActivity.class).show();
        screens.type("et_content", "It happens on every start").tap("btn_submit");
        until(screens, FeedbackSuccessActivity.class).show();
        assertTrue(screens.texts().toString(), screens.texts().contains(app.getString(R.string.user_feedback_success)));
        screens.back();
        until(screens, FeedbackLogDetailActivity.class).show();
        // the reply is the ticket's third row: the user scrolls down to it
        assertNotNull(screens.texts().toString(), screens.find("It happens on every start"));
    }

    /** The user turns the phone on the feedback log: the log is built again, and its edit still selects the ticket. */
    @Test
    public void feedbackLogEditAfterTurningThePhone() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        screens.tap("tv_agree").tap("tv_login");
        if (screens.current() instanceof SelectAccountActivity) { // an account signed in earlier in this JVM
            screens.tap("btn_other");
        }
        screens.type("et_email", "fitter@example.com");
        agreePolicy(screens).tap("btn_next").type("input_code", AccountEndpoints.lastCode("fitter@example.com")).tap("btn_next");
        until(screens, DeviceSelectPreActivity.class).tap("tb_tv_right");
        AccountEndpoints.addTicket("fitter@example.com", "Brake light", "The brake light flickers", "Which car is it?");
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"extParam\":\"{\\\"jumpType\\\":\\\"14\\\"}\"}";
        Robolectric.buildService(PushMessageService.class,
                PushDelivery.intent(app, PushMessageService.class, PushDelivery.NOTIFICATION_OPENED, message))
                .create().startCommand(0, 1);
        untilShown(until(screens, FeedbackLogActivity.class), "The brake light flickers");

        // the user turns the phone: the log is built again; its edit icon selects the ticket, ready to delete
        RuntimeEnvironment.setQualifiers("+land");
        screens.current().recreate();
        untilShown(screens.settle(), "The brake light flickers").tap("iv_right").tap("The brake light flickers");
        assertEquals(app.getString(R.string.report_delete) + "(1)", ((TextView) screens.find("tv_delete")).getText().toString());
    }

    /**
     * The user's answer carries a photo, and its part's upload address comes back as a web page (a Wi-Fi
     * sign-in page, answered 200) instead of JSON: the app says the upload failed and its loading closes.
     */
    @Test
    public void replyPhotoUploadAddressNotJson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(app).launch();
        screens.tap("tv_agree").tap("tv_login");
        if (screens.current() instanceof SelectAccountActivity) { // an account signed in earlier in this JVM
            screens.tap("btn_other");
        }
        screens.type("et_email", "horn@example.com");
        agreePolicy(screens).tap("btn_next").type("input_code", AccountEndpoints.lastCode("horn@example.com")).tap("btn_next");
        until(screens, DeviceSelectPreActivity.class).tap("tb_tv_right");
        AccountEndpoints.addTicket("horn@example.com", "Horn", "The horn is silent", "Since when?");
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"extParam\":\"{\\\"jumpType\\\":\\\"14\\\"}\"}";
        Robolectric.buildService(PushMessageService.class,
                PushDelivery.intent(app, PushMessageService.class, PushDelivery.NOTIFICATION_OPENED, message))
                .create().startCommand(0, 1);
        untilShown(until(screens, FeedbackLogActivity.class), "The horn is silent").tap("The horn is silent");
        Activity again = until(until(screens, FeedbackLogDetailActivity.class).tap("tv_continue"), FeedbackAgainActivity.class)
                .tap("iv_img").tap("tv_lms_gallery").current();
        File photo = new File(app.getCacheDir(), "horn.png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg=="));
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        start.StartApp.server.on("api/v1/oss/uploadPart/generateUploadUrl", r -> new StubServer.Response(200, "text/html",
                "<html><body>Sign in to the Wi-Fi</body></html>".getBytes(StandardCharsets.UTF_8)));
        try {
            screens.settle().type("et_content", "It is the fuse").tap("btn_submit");
            screens.until(() -> app.getString(R.string.lms_feedback_upload_fail).equals(latestToast()));
            assertEquals(app.getString(R.string.lms_feedback_upload_fail), latestToast());
            assertEquals("the loading stays over the screen", again.getWindow().getDecorView(), screens.root());
        } finally {
            AccountEndpoints.register(start.StartApp.server); // the upload address answered again
        }
    }
}

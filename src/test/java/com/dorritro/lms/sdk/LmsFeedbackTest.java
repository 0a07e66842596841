package com.dorritro.lms.sdk;

import static com.dorritro.lms.sdk.LmsTestSupport.await;
import static com.dorritro.lms.sdk.LmsTestSupport.awaitLive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean;
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean;
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean;
import com.dorritro.lms.sdk.feedback.pickerview.ParamsEntity;
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.AccountEndpoints;

/**
 * Feedback jobs through the SDK's FeedbackViewModel: a ticket with an image, then list, open and
 * reply.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class LmsFeedbackTest {
    private static final String EMAIL = "mechanic@example.com";
    private Application app;
    private LMS lms;

    @Before
    public void setUp() throws Exception {
        AccountEndpoints.reset();
        app = RuntimeEnvironment.getApplication();
        lms = LmsTestSupport.initSdk(app, false);
        AtomicReference<String> sent = new AtomicReference<>();
        lms.sendCaptcha(EMAIL, CaptchaCodeType.REGISTER.value(), false, new IResponseCallback() {
            @Override public void onResponse(String response) { sent.set(response); }
            @Override public void onFail(Exception e) { sent.set("fail"); }
        });
        await(sent);
        AtomicReference<RegisterBean> reg = new AtomicReference<>();
        lms.register(EMAIL, "Secret123", AccountEndpoints.lastCode(EMAIL), reg::set);
        assertEquals(2000, await(reg).code);
        AtomicReference<LoginBean> login = new AtomicReference<>();
        lms.loginNew(EMAIL, "Secret123", false, false, login::set, ok -> { });
        assertEquals(2000, await(login).code);
    }

    private int sendTicketWithImage(FeedbackViewModel vm) throws Exception {
        File image = new File(app.getCacheDir(), "dash.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4});
        }
        FeedBackPhotoBean photo = new FeedBackPhotoBean(Uri.fromFile(image), null, 0, false, null, 0, null, null, null);
        vm.updateFeedbackImgOld(photo, 0);
        assertTrue(awaitLive(vm.getUploadImageResult()));
        assertFalse(photo.getFileSecret() == null || photo.getFileSecret().isEmpty());

        vm.addFeedback("Engine light", "The light stays on after the scan", new ParamsEntity(19, "App", 1), 0,
                Collections.singletonList(photo), "", null);
        assertTrue(awaitLive(vm.getFeedbackResult()));
        vm.getFeedbackList(0);
        List<FeedbackLogBean.DataBean> list = awaitLive(vm.getFeedbackLogResult());
        assertEquals(1, list.size());
        return list.get(0).getId();
    }

    @Test
    public void feedbackTicketWithImage() throws Exception {
        FeedbackViewModel vm = new FeedbackViewModel();
        int id = sendTicketWithImage(vm);
        vm.feedbackDetail(id);
        FeedbackLogDetailBean.Data detail = awaitLive(vm.getFeedbackDetailResult());
        assertEquals("The light stays on after the scan", detail.getContent());
        assertEquals(1, detail.getEnclosureOss().size());
    }

    @Test
    public void listOpenAndReplyToTicket() throws Exception {
        FeedbackViewModel vm = new FeedbackViewModel();
        int id = sendTicketWithImage(vm);
        vm.interactFeedback(id, "It happens on every start", 1, Collections.emptyList());
        assertTrue(awaitLive(vm.getInteractFeedbackResult()));
        FeedbackViewModel reopened = new FeedbackViewModel();
        reopened.feedbackDetail(id);
        FeedbackLogDetailBean.Data detail = awaitLive(reopened.getFeedbackDetailResult());
        assertEquals(1, detail.getInteractions().size());
        assertEquals("It happens on every start", detail.getInteractions().get(0).getContent());
    }
}

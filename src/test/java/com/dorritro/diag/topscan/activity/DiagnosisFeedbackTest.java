package com.dorritro.diag.topscan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseSessionTest;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diag.topscan.tab.home.Ui;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.ServiceHost;
import com.dorritro.lms.sdk.feedback.activity.FeedbackActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackSuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.AccountEndpoints;
import vci.VciStandIn;

/**
 * A diagnosis session's feedback: from the EOBD session's trouble codes the title's feedback icon
 * gathers the session's logs and opens the feedback screen; Submit has the app zip and upload the
 * logs, and the ticket is sent with the log's secret.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp",
        shadows = com.dorritro.diagnose.VciSocketShadow.class)
public class DiagnosisFeedbackTest {
    private static final String EMAIL = "feedback@example.com";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> screens = new ArrayList<>();

    /** The screens leave the bus, the user leaves the session and signs out: later tests start clean. */
    @After
    public void tearDown() {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        try {
            java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) {
                if (subscriber instanceof androidx.fragment.app.Fragment || screens.contains(subscriber)) {
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int id : new int[]{2, 1}) {
            try {
                JSONObject back = new JSONObject();
                back.put("clazz", "CArtiMenu");
                back.put("id", id);
                back.put("action", "Back");
                back.put("Cmd", com.dorritro.diagnose.module.Constant.back());
                ConnectDiagService.mIDiagnoseAidlInterface.sendUiCmd(back.toJSONString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            ServiceHost.idleUntil(() -> false, 500);
        }
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    @Test
    public void troubleCodesFeedbackUploadsTheLogAndSendsTheTicket() throws Exception {
        VciStandIn vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        MainActivity main = SoftTestSupport.startWithVci(app, vci, EMAIL, "Europe", "EOBD");
        screens.add(main);

        // home → engine inspection runs the public EOBD software; Engine → Trouble codes
        Ui.tapHomeTile(main, app.getString(R.string.home_engine_inspection));
        DiagnoseFragmentActivity session = Ui.follow(app, DiagnoseFragmentActivity.class);
        screens.add(session);
        assertTrue("no menu: " + Ui.texts(session), SoftTestSupport.until(() -> Ui.find(session, "Engine") != null, 20000));
        SoftTestSupport.until(() -> false, 700);
        Ui.readHomeGuide();
        Ui.tap(session, "Engine");
        SoftTestSupport.until(() -> false, 700);
        Ui.tap(session, "Trouble codes");
        assertTrue("no codes: " + Ui.texts(session), SoftTestSupport.until(() ->
                DiagnoseSessionTest.texts(session.getWindow().getDecorView()).contains("P0301"), 15000));

        // the session's log, where the vehicle software writes it on a phone (the engine stand-in writes none)
        java.io.File sessionLog = new java.io.File(com.dorritro.commons.util.FolderUtil.getDiagDataLogPath() + "EOBD", "EOBD-session.log");
        sessionLog.getParentFile().mkdirs();
        java.nio.file.Files.write(sessionLog.toPath(), "read codes: P0301\n".getBytes());

        // the codes screen offers feedback in its More menu (its title's feedback icon is hidden there):
        // that gathers the logs and opens the feedback screen
        SoftTestSupport.tap(session.findViewById(R.id.iv_more));
        SoftTestSupport.tap(described(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.setting_feedback)));
        FeedbackActivity feedback = Ui.follow(app, FeedbackActivity.class);
        screens.add(feedback);
        ((EditText) feedback.findViewById(R.id.et_subject)).setText("Codes come back");
        SoftTestSupport.tap(feedback.findViewById(R.id.rly_feedback_type));
        assertTrue("no type picker", SoftTestSupport.until(() -> SoftTestSupport.dialogButton(R.id.tv_save) != null, 10000));
        SoftTestSupport.tap(SoftTestSupport.dialogButton(R.id.tv_save));
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("P0301 returns after clearing");
        assertTrue(feedback.findViewById(R.id.btn_submit).isEnabled());
        SoftTestSupport.tap(feedback.findViewById(R.id.btn_submit));

        // the app uploads the zipped logs; the ticket carries the log's secret; the success screen
        FeedbackSuccessActivity done = Ui.follow(app, FeedbackSuccessActivity.class);
        screens.add(done);
        List<JSONObject> tickets = AccountEndpoints.tickets(EMAIL);
        assertEquals(1, tickets.size());
        JSONObject ticket = tickets.get(0);
        assertEquals("Codes come back", ticket.getString("title"));
        assertEquals("P0301 returns after clearing", ticket.getString("content"));
        byte[] log = AccountEndpoints.uploaded(ticket.getString("logEnclosure"));
        assertNotNull("no log with the ticket: " + ticket, log);
        List<String> entries = new ArrayList<>();
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(log))) {
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                entries.add(e.getName());
            }
        }
        assertTrue("the uploaded log holds " + entries, entries.contains("EOBD/EOBD-session.log"));
        assertTrue(feedback.isFinishing());
    }

    /** The shown view that a screen reader names so (the menu's rows are icons). */
    private static android.view.View described(android.view.View v, String description) {
        if (v.isShown() && description.contentEquals(String.valueOf(v.getContentDescription()))) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = described(((android.view.ViewGroup) v).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

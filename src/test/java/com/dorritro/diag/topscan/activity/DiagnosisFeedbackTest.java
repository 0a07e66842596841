package com.dorritro.diag.topscan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.PublicPackagesJobsTest;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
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
import server.ToolEndpoints;
import start.Screens;
import start.StartApp;
import vci.VciStandIn;

/**
 * A diagnosis session's trouble codes, from the README's start (sign-in, the VCI bound, the EOBD
 * session): the codes' report, confirmed, is uploaded with its time; the title's feedback gathers the
 * app's own log (the engine stand-in writes no vehicle log) and opens the feedback screen, which sends
 * nothing until Submit has the app zip and upload it, then sends the ticket once, with the log's secret.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp",
        shadows = {com.dorritro.diagnose.VciSocketShadow.class, com.dorritro.diagnose.VciDiscoveryShadow.class})
public class DiagnosisFeedbackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Screens screens;

    /** The user leaves the session (back to the main screen), the screens leave the bus, the user signs out: later tests start clean. */
    @After
    public void tearDown() {
        for (int i = 0; i < 8 && screens != null && !(screens.current() instanceof com.dorritro.diag.topscan.MainActivity); i++) {
            screens.back();
        }
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        try {
            java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) {
                if (subscriber instanceof androidx.fragment.app.Fragment || subscriber instanceof android.app.Activity) {
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    /** The README's run up to the EOBD session's trouble codes (P0301). */
    private void troubleCodes(String email) {
        PublicPackagesJobsTest.vciNearby(app);
        screens = new Screens(app).launch();
        screens.run(String.format(PublicPackagesJobsTest.BIND, email) + ";tap:cons_right;wait:3000");
        if (screens.find("cons_right") != null) { // the first tap had the app unzip EOBD (an earlier test here left it)
            screens.tap("cons_right");
        }
        assertTrue("no session: " + screens.texts(), SoftTestSupport.until(() -> screens.settle().texts().contains("Kown"), 20000));
        screens.run("tap:Kown;tap:Kown;tap:Kown;tap:Kown;tap:Kown;tap:Engine;wait:1000;tap:Trouble codes");
        assertTrue("no codes: " + screens.texts(), SoftTestSupport.until(() -> screens.settle().texts().contains("P0301"), 15000));
    }

    @Test
    public void troubleCodesReportIsUploadedWithItsTime() {
        String email = "report@example.com";
        troubleCodes(email);
        screens.tap("btn_report_lock").type("et_input_report_name", "EobdCheck").tap(app.getString(R.string.app_confirm));
        assertTrue("no report uploaded", SoftTestSupport.until(() ->
                screens.settle().current() instanceof ReportRVActivity && !ToolEndpoints.reports(email).isEmpty(), 15000));
        JSONObject report = ToolEndpoints.reports(email).get(0);
        long seconds = JSONObject.parseObject(report.getString("testInfo")).getJSONObject("describe_info").getLongValue("describe_diagnosis_time");
        assertTrue(report.toJSONString(), seconds > 0);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date(seconds * 1000)),
                report.getString("testTime"));
    }

    @Test
    public void troubleCodesFeedbackUploadsTheLogAndSendsTheTicketOnce() throws Exception {
        String email = "feedback@example.com";
        long sent = addFeedbackRequests();
        troubleCodes(email); // the engine stand-in writes no vehicle log: the app's own log is the one gathered

        // the codes screen offers feedback first in its More menu (its title's feedback icon is hidden
        // there): that gathers the logs and opens the feedback screen
        screens.tap("iv_more").tap("iv_icon");
        assertTrue(SoftTestSupport.until(() -> screens.settle().current() instanceof FeedbackActivity, 10000));
        screens.type("et_subject", "Codes come back").tap("rly_feedback_type").tap("tv_save")
                .type("et_feedback_content", "P0301 returns after clearing");
        assertEquals("sent before Submit", sent, addFeedbackRequests());
        screens.tap("btn_submit");

        // the app uploads the zipped logs; the ticket carries the log's secret; the success screen
        assertTrue(screens.texts().toString(), SoftTestSupport.until(() -> screens.settle().current() instanceof FeedbackSuccessActivity, 15000));
        assertEquals(sent + 1, addFeedbackRequests());
        List<JSONObject> tickets = AccountEndpoints.tickets(email);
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
        assertTrue("the uploaded log holds " + entries, entries.stream().anyMatch(n -> n.startsWith("app/") && n.endsWith(".log")));
    }

    private static long addFeedbackRequests() {
        return StartApp.server.requests().stream().filter(r -> r.endsWith("/addFeedback")).count();
    }
}

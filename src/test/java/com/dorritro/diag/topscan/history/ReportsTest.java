/*
 * Robolectric tests of diagnosis reports and recorded data, run with shadows for PDF writing and
 * for the VCI socket and discovery, and with native graphics. Every test signs in and stores the
 * same serial. Most build a ReportJsonBean from JSON, post it sticky and open ReportRVActivity,
 * whose create button turns into the share button once the PDF exists. From there the tests follow
 * the report into the diagnostic records and email, save an ADAS report, play live data inserted
 * straight into the database, attach a report to SDK feedback through an EventBus listener, and
 * drive a scripted session into the history screens. tearDown stops the service host, powers off
 * the VCI, logs out and removes stored accounts.
 */
package com.dorritro.diag.topscan.history;

import static com.dorritro.diag.topscan.tab.home.Ui.follow;
import static com.dorritro.diag.topscan.tab.home.Ui.idle;
import static com.dorritro.diag.topscan.tab.home.Ui.tap;
import static com.dorritro.diag.topscan.tab.home.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.ReportRVActivity;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.home.Ui;
import com.dorritro.diag.topscan.tab.me.DiagnosticRecordActivity;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.SignedInUser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.ToolEndpoints;

/** Diagnosis reports: saved as PDF after a session, listed in the diagnostic records, opened and shared. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "w400dp-h1600dp",
        shadows = {ShadowPdfDocument.class, com.dorritro.diagnose.VciSocketShadow.class, com.dorritro.diagnose.VciDiscoveryShadow.class})
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ReportsTest {
    // The serial is stored through DBUtils and also written into each report's APP_bind_SN field.
    private static final String SN = "TS2025000001";
    private final Application app = RuntimeEnvironment.getApplication();

    private void signIn() throws Exception {
        // Each test begins with this pairing of a signed-in account and a device serial.
        SignedInUser.signIn(app, "reports@example.com");
        DBUtils.setSn(SN);
    }

    /** The report a diagnosis session hands to the report screen (ReportEditFragment posts it sticky). */
    private ReportJsonBean sessionReport() {
        // The diagnosis time is in seconds (milliseconds divided by 1000) and the language id is
        // the app's current one. The report_name is the text the records list is later checked
        // for. One Engine system carries one trouble code.
        return JSON.parseObject("{\"repair_shop_info\":{},\"report_info\":{\"report_title\":\"Diagnostic report\",\"report_type\":1,"
                + "\"report_number\":\"R-0001\",\"report_name\":\"Ford Focus 2019\"},"
                + "\"software_info\":{\"software_language\":\"" + LanguageUtil.getLanguageId() + "\",\"APP_bind_SN\":\"" + SN + "\",\"vehicle_name\":\"FORD\"},"
                + "\"describe_info\":{\"describe_brand\":\"Ford\",\"describe_model\":\"Focus\",\"describe_year\":\"2019\",\"VIN\":\"1FADP3F2XJL123456\","
                + "\"describe_diagnosis_time\":\"" + System.currentTimeMillis() / 1000 + "\"},"
                + "\"system_info\":{\"system_type\":0,\"system_list\":[{\"system_name\":\"Engine\"}]},"
                + "\"DTC_info\":[{\"system_name\":\"Engine\",\"DTC_list\":[{\"DTC_code\":\"P0420\",\"DTC_describe\":\"Catalyst system efficiency below threshold\"}]}]}",
                ReportJsonBean.class);
    }

    /** The report screen a session opens: generate the PDF (which also stores the report). */
    private void saveSessionReportAsPdf() {
        // A sticky post stays in EventBus, so the report activity built on the next line still
        // receives it.
        EventBus.getDefault().postSticky(sessionReport());
        ReportRVActivity report = Robolectric.buildActivity(ReportRVActivity.class,
                new Intent(app, ReportRVActivity.class).putExtra("report_type", 0)).setup().get();
        // The one-second idle lets the activity load the report before the create button is
        // pressed.
        idle(1000);
        start.Screens.press(report.findViewById(R.id.btn_create_pdf));
        // The create button's text changing to the battery_share string marks that the PDF was
        // written.
        assertTrue(until(() -> report.getString(R.string.battery_share).equals(
                ((android.widget.Button) report.findViewById(R.id.btn_create_pdf)).getText().toString())));
    }

    @Test
    public void sessionReportIsSavedAsPdfListedInRecordsOpenedAndSharedByEmail() throws Exception {
        signIn();
        saveSessionReportAsPdf();

        // A fresh MainActivity is built so the me tab reads records saved by the report screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        start.Screens.press(main.findViewById(R.id.cons_me));
        idle(500);
        start.Screens.press(main.findViewById(R.id.linear_diagnostic_record));
        DiagnosticRecordActivity records = follow(app, DiagnosticRecordActivity.class);
        // The records list shows the report_name from sessionReport.
        assertTrue(Ui.shows(records, "Ford Focus 2019"));
        start.Screens.press(records.findViewById(R.id.tv_check));
        ReportRVActivity opened = follow(app, ReportRVActivity.class);
        Intent started = opened.getIntent();
        // Opening a saved record passes report_type 1, while the session screen was opened with 0.
        assertEquals(1, started.getIntExtra("report_type", 0));
        File pdf = new File(started.getStringExtra("pdf_path"));
        // More than 1000 bytes shows a real document was written, not an empty file.
        assertTrue(pdf.getPath(), pdf.length() > 1000);
        // Copies the PDF to the directory in the start.out property, default target, for
        // inspection. An IOException is ignored so the copy can never fail the test.
        try {
            java.nio.file.Files.copy(pdf.toPath(), new File(System.getProperty("start.out", "target"), "report.pdf").toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (java.io.IOException ignored) {
        }

        // On an opened record the same button now opens the share dialog.
        start.Screens.press(opened.findViewById(R.id.btn_create_pdf));
        idle(500);
        start.Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_email));
        // The email choice swaps in a recipient field, which has to appear before it can be
        // filled.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.report_recipient) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.report_recipient)).setText("shop@example.com");
        start.Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // ToolEndpoints.EMAILS collects each send request the server receives, and one must be
        // addressed to the typed recipient.
        assertTrue(until(() -> ToolEndpoints.EMAILS.stream().anyMatch(e -> "shop@example.com".equals(e.getString("toEmail")))));
    }

    /** An ADAS calibration report compared with a before-repair scan whose tyre and wheel-brow readings were never saved. */
    @Test
    public void adasReportWithoutSavedBeforeReadingsIsSavedAsPdf() throws Exception {
        signIn();
        // Unlike sessionReport, this report uses report_type 17 and system_type 2 with history
        // data, and carries tyre pressures but no DTC_info. That matches a before-repair scan with
        // no saved readings.
        EventBus.getDefault().postSticky(JSON.parseObject("{\"repair_shop_info\":{},\"report_info\":{\"report_title\":\"ADAS calibration\",\"report_type\":17,"
                + "\"report_number\":\"R-0002\",\"report_name\":\"Ford Focus 2019\"},"
                + "\"software_info\":{\"software_language\":\"" + LanguageUtil.getLanguageId() + "\",\"APP_bind_SN\":\"" + SN + "\",\"vehicle_name\":\"FORD\"},"
                + "\"describe_info\":{\"describe_brand\":\"Ford\",\"describe_model\":\"Focus\",\"describe_year\":\"2019\",\"VIN\":\"1FADP3F2XJL123456\","
                + "\"describe_diagnosis_time\":\"" + System.currentTimeMillis() / 1000 + "\"},"
                + "\"system_info\":{\"system_type\":2,\"system_is_history_data\":1,\"system_list\":[{\"system_name\":\"Front camera\",\"current_DTC\":0,\"history_DTC\":2}]},"
                + "\"ADAS_tyre_pressure\":{\"ADAS_tyre_pressure_LF\":\"230\",\"ADAS_tyre_pressure_RF\":\"230\",\"ADAS_tyre_pressure_LR\":\"240\",\"ADAS_tyre_pressure_RR\":\"240\",\"ADAS_tyre_pressure_unit\":\"kPa\"}}",
                ReportJsonBean.class));
        // Opened with report_type 0, the same way as a session report, so the PDF is created from
        // the sticky post.
        ReportRVActivity report = Robolectric.buildActivity(ReportRVActivity.class,
                new Intent(app, ReportRVActivity.class).putExtra("report_type", 0)).setup().get();
        idle(1000);
        start.Screens.press(report.findViewById(R.id.btn_create_pdf));
        assertTrue(until(() -> report.getString(R.string.battery_share).equals(
                ((android.widget.Button) report.findViewById(R.id.btn_create_pdf)).getText().toString())));
    }

    /** What the live-data screen stores while it records (LiveDataFragment.saveFileNameDB/saveDataDB). */
    private static void recordLiveData(String name, String tag, String... rpm) {
        // Rows are inserted straight through the app's DAO session, with no live-data screen
        // involved.
        com.dorritro.diag.topscan.db.DaoSession db = com.dorritro.diag.topscan.db.DbHelper.getInstance().getDaoSession();
        com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordFileNameTagDB file =
                new com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordFileNameTagDB();
        file.setShowName(name);
        file.setTagName(tag);
        // The file entry takes its serial from DBUtils.getVciSn, the value signIn sets, so the
        // list can match it to the current device.
        file.setSn(DBUtils.getVciSn());
        db.getLiveDataRecordFileNameTagDBDao().insert(file);
        // One frame per rpm value. Sort i keeps them in order, and fileName set to the tag ties
        // them to the file entry.
        for (int i = 0; i < rpm.length; i++) {
            com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordDB frame =
                    new com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordDB();
            frame.setFileName(tag);
            frame.setSort(i);
            // Each frame holds a single Engine speed row with a 0 to 8000 rpm range and isShow
            // true.
            frame.setJsonListStr("[{\"index\":0,\"name\":\"Engine speed\",\"conversion_after_value\":\"" + rpm[i]
                    + "\",\"conversion_after_unit\":\"rpm\",\"conversion_after_min\":\"0\",\"conversion_after_max\":\"8000\",\"isShow\":true}]");
            db.getLiveDataRecordDBDao().insert(frame);
        }
    }

    @Test
    public void recordedLiveDataIsListedAndPlayed() throws Exception {
        signIn();
        // System.nanoTime makes the tag unique, so frames from another run do not join this file.
        // Three frames are written: 750, 760 and 820.
        recordLiveData("Focus idle", "tag-" + System.nanoTime(), "750", "760", "820");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        start.Screens.press(main.findViewById(R.id.cons_me));
        idle(500);
        start.Screens.press(main.findViewById(R.id.linear_data_stream));
        com.dorritro.diag.topscan.tab.me.DataStreamActivity list = follow(app, com.dorritro.diag.topscan.tab.me.DataStreamActivity.class);
        // The list shows the showName, not the tag.
        tap(list, "Focus idle");
        com.dorritro.diag.topscan.tab.me.DataStreamPlayDBActivity play = follow(app, com.dorritro.diag.topscan.tab.me.DataStreamPlayDBActivity.class);
        assertTrue(Ui.shows(play, "Engine speed"));
        // Passes once any of the three recorded values is shown, whichever frame playback has
        // reached.
        assertTrue(Ui.texts(play).toString(), until(() -> Ui.texts(play).stream().anyMatch(t -> t.trim().matches("750|760|820"))));
    }

    /** Hears what the report picker hands back to the SDK's feedback screen. */
    public static class FeedbackListener {
        /**
         * Filled on the EventBus thread as events arrive, and read by the polling check in
         * feedbackAttachesASavedReport.
         */
        final java.util.List<com.dorritro.lms.sdk.feedback.LMSFBConstants> events = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(com.dorritro.lms.sdk.feedback.LMSFBConstants event) {
            events.add(event);
        }
    }

    @Test
    public void feedbackAttachesASavedReport() throws Exception {
        signIn();
        saveSessionReportAsPdf();
        FeedbackListener listener = new FeedbackListener();
        // Registered before selectReport so no reply is missed. The finally block unregisters it,
        // so the listener does not outlive this test.
        EventBus.getDefault().register(listener);
        try {
            // what the SDK's feedback screen calls when the user attaches reports
            com.dorritro.lms.sdk.LMS.getInstance().selectReport(0, 3);
            com.dorritro.diag.topscan.tab.me.ReportForFeedBackActivity pick = follow(app, com.dorritro.diag.topscan.tab.me.ReportForFeedBackActivity.class);
            // The picker lists the report saved by saveSessionReportAsPdf.
            assertTrue(Ui.shows(pick, "Ford"));
            start.Screens.press(pick.findViewById(R.id.report_card));
            start.Screens.press(pick.findViewById(R.id.confirm_button));
            // Passes once an event with what equal to FB_REPORT_FEEDBACK has arrived, meaning the
            // chosen report went back to the SDK.
            assertTrue(until(() -> listener.events.stream().anyMatch(e -> e.getWhat() == com.dorritro.lms.sdk.feedback.LMSFBConstants.FB_REPORT_FEEDBACK)));
            assertTrue(pick.isFinishing());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    /** Leaves the session's engine, the VCI and the accounts behind for the next test. */
    @org.junit.After
    public void tearDown() {
        // Stops the diagnosis engine first, then powers off every VCI and logs the account out.
        com.dorritro.diagnose.ServiceHost.stop();
        vci.VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
        // the SDK's account store outlives the test here: a later start would offer this account first
        com.dorritro.lms.sdk.helper.AccountManagerHelper.getInstance(app).removeAllAccount();
    }

    @Test
    public void pastSessionIsUploadedAndListedInHistory() {
        // the README's start, then a session in the free BMW package installed from the vehicle list
        // (a package the app can enter again from history): Engine, its trouble codes, back out
        server.SoftEndpoints.publishVehicle("TopScan_CarSW_BMW", "BMW", 0, "V1.00").free = true;
        // Makes a VCI discoverable before the app starts.
        com.dorritro.diag.topscan.module.diagnose.PublicPackagesJobsTest.vciNearby(app);
        start.Screens screens = new start.Screens(app).launch();
        // The script is a semicolon list of steps: tap by text or view id, wait in ms, back, and
        // type:id=text. BIND is formatted with the account's address.
        screens.run(String.format(com.dorritro.diag.topscan.module.diagnose.PublicPackagesJobsTest.BIND, "history@example.com")
                + ";tap:cons_left;wait:3000;tap:App next;tap:App next;tap:Got it;tap:tv_download;tap:Diagnosis scan continue;wait:5000;"
                + "tap:BMW;wait:5000;tap:Kown;tap:Kown;tap:Kown;tap:Kown;tap:Kown;tap:Engine;wait:1000;tap:Trouble codes;wait:2000;"
                + "back;wait:1000;back;back;wait:2000;tap:App confirm;wait:2000;tap:Recent;wait:1000;tap:Historical diagnosis;wait:3000");
        // the history lists the car with the time of the session, uploaded
        assertTrue(screens.texts().toString(), screens.current() instanceof HistoricalDiagnosisActivity
                && screens.texts().contains("BMW") && screens.texts().stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d")));
        // The session must also have been uploaded through the history save request.
        assertTrue(start.StartApp.server.requests().contains("POST api/v1/baseinfo/historyEnterCarInfo/saveOrUpdate"));

        // its report, edited: a note of one's own is saved and the report shows it
        screens.run("tap:BMW;wait:2000;tap:linear_right;wait:2000;type:et_note=Misfire on cyl 1, plugs next;tap:linear_right;wait:3000");
        // Saving the note leaves the report screen open, and that screen must show the note text.
        assertTrue(screens.current() instanceof HistoricalDiagnosisReportActivity);
        assertTrue(screens.texts().toString(), screens.find("Misfire on cyl 1, plugs next") != null);

        // back in the list, the car's diagnosis picture enters the session again, at the recorded system
        screens.run("back;wait:2000;tap:iv_img;wait:8000");
        // Tapping the picture reopens diagnosis and shows ECU information, the system the session
        // stopped at.
        assertTrue(screens.texts().toString(), screens.current() instanceof com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity
                && screens.texts().contains("ECU information"));
        // Leaves diagnosis and confirms the exit so the session is closed before tearDown stops
        // the service host.
        screens.run("back;wait:1000;back;wait:2000;tap:App confirm;wait:2000");
    }
}

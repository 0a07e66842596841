package com.dorritro.dc.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.dc.lib.db.AppDCDao;
import com.dorritro.dc.lib.db.AppDatabase;
import com.dorritro.dc.lib.db.entity.AppDC;
import com.dorritro.dc.lib.type.DCEvent;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import server.DcEndpoints;
import start.StartApp;

/**
 * A page's entry event, recorded the way BaseActivity records it, is kept in app_event.db; the
 * upload the app schedules (DCUpload.uploadTaskOne: DCUploadWorker through WorkManager) sends it
 * to the server stand-in and deletes the sent row. StartApp has set up what the start gives it:
 * WorkManager, a validated network and dc_server_url pointing at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = StartApp.class)
public class DcUploadTest {

    @Test
    public void entryEventIsUploadedAndCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the privacy dialog's consent: events are dropped without it
        SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, true);
        String page = "page.Dc" + System.nanoTime();
        DCApp.collectEvent(app, DCEvent.PublicID.Event_Pub_EntryPage, "Page Name", page);

        AppDCDao dao = AppDatabase.Companion.getInstance(app).appDcDao();
        ExecutorService db = Executors.newSingleThreadExecutor(); // Room refuses the main thread
        Callable<Integer> rows = () -> {
            int n = 0;
            for (AppDC e : dao.queryByEventIdLast(DCEvent.PublicID.Event_Pub_EntryPage)) {
                n += e.getEvent_public_data().contains(page) && e.getStatus() == 1 ? 1 : 0;
            }
            return n;
        };
        assertTrue("the event was not recorded", waitFor(() -> db.submit(rows).get() == 1));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> DCUpload.INSTANCE.uploadTaskOne(app, cont));
        assertTrue("the stand-in received no event of the page: " + StartApp.server.requests(),
                waitFor(() -> received(page) != null));
        JSONObject sent = received(page);
        assertEquals(DCEvent.PublicID.Event_Pub_EntryPage, sent.getString("eventId"));
        assertTrue("the sent row was not deleted", waitFor(() -> db.submit(rows).get() == 0));
    }

    /** An event sends the phone's time zone as the offset in force: winter in Alaska (AKST) is GMT-09:00. */
    @Test
    public void phoneTimeZoneIsTheOffsetInForce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, true);
        TimeZone phone = TimeZone.getDefault();
        TimeZone zone = TimeZone.getTimeZone("America/Anchorage");
        if (zone.inDaylightTime(new Date())) {
            zone = TimeZone.getTimeZone("Australia/Sydney"); // in its winter then (AEST)
        }
        TimeZone.setDefault(zone);
        try {
            String page = "page.Tz" + System.nanoTime();
            DCApp.collectEvent(app, DCEvent.PublicID.Event_Pub_EntryPage, "Page Name", page);
            AppDCDao dao = AppDatabase.Companion.getInstance(app).appDcDao();
            ExecutorService db = Executors.newSingleThreadExecutor();
            Callable<String> sent = () -> {
                for (AppDC e : dao.queryByEventIdLast(DCEvent.PublicID.Event_Pub_EntryPage)) {
                    if (e.getEvent_public_data().contains(page)) {
                        return e.getEvent_public_data_base();
                    }
                }
                return null;
            };
            assertTrue("the event was not recorded", waitFor(() -> db.submit(sent).get() != null));
            assertEquals(new SimpleDateFormat("'GMT'XXX").format(new Date()),
                    JSONObject.parseObject(db.submit(sent).get()).getString("Key_Pub_PhoneTimeZone"));
        } finally {
            TimeZone.setDefault(phone);
        }
    }

    private static JSONObject received(String page) {
        for (JSONObject e : DcEndpoints.EVENTS) {
            if (e.toJSONString().contains(page)) {
                return e;
            }
        }
        return null;
    }

    /** Runs the main looper (WorkManager and the HTTP answers use it) until the check holds. */
    private static boolean waitFor(Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            if (check.call()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return check.call();
    }
}

/*
 * Inserts two start events on a worker thread, counts the rows with status 1, and asks the DAO for
 * the latest upload list. The list is expected newest first by create_time.
 */
package com.dorritro.dc.lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.dorritro.dc.lib.db.entity.AppDC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Start events go into app_event.db and come back, newest first, as the next upload batch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    @Test
    public void startEventsAreKeptForUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Room refuses queries on the main thread
        Future<List<AppDC>> batch = Executors.newSingleThreadExecutor().submit(() -> {
            AppDCDao dao = AppDatabase.Companion.getInstance(app).appDcDao();
            long now = System.currentTimeMillis();
            String[] ids = {"Event_Pub_Install", "Event_Pub_StartupApplication"};
            for (int i = 0; i < ids.length; i++) {
                AppDC e = new AppDC();
                e.setEvent_public_id(ids[i]);
                e.setStatus(1);
                // The create times are now − 1000 and now − 999, so StartupApplication is newer by
                // 1 ms and must come first; both lie before the now passed at 637.
                e.setCreate_time(now - 1000 + i);
                assertTrue(dao.insert(e) > 0);
            }
            // Expects exactly these two status-1 rows to be in the database.
            assertEquals(2, dao.queryStatusCount(1));
            return dao.queryUploadLatestList(1, 10, now);
        });
        // An assertion that fails inside the worker is rethrown here wrapped in
        // ExecutionException, so it still fails the test.
        List<AppDC> rows = batch.get();
        assertEquals(2, rows.size());
        assertEquals("Event_Pub_StartupApplication", rows.get(0).getEvent_public_id());
        assertEquals("Event_Pub_Install", rows.get(1).getEvent_public_id());
    }
}

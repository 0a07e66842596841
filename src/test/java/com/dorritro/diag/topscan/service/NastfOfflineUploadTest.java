package com.dorritro.diag.topscan.service;

import static com.dorritro.ai.assistant.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorritro.ai.assistant.SignedIn;
import com.dorritro.diag.topscan.bean.nastf.NastfReportDataDB;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.NastfReportDataDBDao;
import com.dorritro.lms.sdk.LMS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ExtrasEndpoints;
import start.StartApp;

/**
 * A NASTF report kept offline (saved as NastfDataUploadFragment saves it when it cannot be sent)
 * is uploaded when a vehicle screen starts the offline upload (NastfOfflineUploadWorker.enqueue),
 * reaches the server stand-in with the VSP account, and the sent row is deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class NastfOfflineUploadTest {

    @org.junit.After
    public void signOut() {
        SignedIn.reset(RuntimeEnvironment.getApplication());
    }

    @Test
    public void offlineReportIsUploadedAndCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedIn.user(app, "nastf" + System.nanoTime() + "@example.com");
        String requestId = "req" + System.nanoTime();
        NastfReportDataDB row = new NastfReportDataDB();
        row.setAccount("vsp-42");
        row.setPasscode("pass-42");
        row.setVin("1HGCM82633A004352");
        row.setTransactionType(1);
        row.setRequestId(requestId);
        row.setCreateTime(System.currentTimeMillis());
        row.setDorritroId(LMS.getInstance().getDorritroId());
        NastfReportDataDBDao dao = DbHelper.getInstance().getDaoSession().getNastfReportDataDBDao();
        dao.insertOrReplace(row);

        NastfOfflineUploadWorker.enqueue(app);

        assertTrue("the stand-in received no report: " + StartApp.server.requests(),
                waitFor(() -> ExtrasEndpoints.NASTF_REPORTS.containsKey(requestId)));
        assertEquals("vsp-42", ExtrasEndpoints.NASTF_REPORTS.get(requestId).getString("vspid"));
        assertEquals("1HGCM82633A004352", ExtrasEndpoints.NASTF_REPORTS.get(requestId).getString("vin"));
        assertTrue("the sent row is still stored", waitFor(() -> dao.queryBuilder()
                .where(NastfReportDataDBDao.Properties.RequestId.eq(requestId)).list().isEmpty()));
    }
}

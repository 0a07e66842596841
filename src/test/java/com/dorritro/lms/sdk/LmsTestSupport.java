package com.dorritro.lms.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorritro.lms.sdk.feedback.bean.ReportFeedbackBean;
import com.dorritro.lms.sdk.utils.SPUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;

/** Starts the server stand-in once, points the SDK at it and brings the SDK up as the host app does. */
final class LmsTestSupport {
    private static StubServer server;

    private LmsTestSupport() {
    }

    static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = start.StartApp.server != null ? start.StartApp.server : new StubServer().start();
        }
        return server;
    }

    /** LMS.init as a host calls it (debug build, so the stored server address is kept). */
    static LMS initSdk(Application app, boolean privacyNeeded) throws Exception {
        SPUtils.getInstance(app).put(UrlConstant.KEY_BASE_URL, server().baseUrl());
        return LMS.getInstance().init(app, 0, true, new LMSPoxy() {
            @Override public String getProductType() { return "TOPSCAN"; }
            @Override public String getSoftwareCode() { return "TOPSCAN_DisplaySW_Adr"; }
            @Override public void selectReport(int selectedSize, int maxSize) { }
            @Override public void selectReport(List<ReportFeedbackBean> selectedReports, int maxSize) { }
            @Override public void backDiagnoseApp() { }
            @Override public void gotoSubscriptionManager() { }
            @Override public String getAppKey() { return "test-app"; }
            @Override public String getAppSecret() { return "test-secret"; }
            @Override public boolean isSupportQuickLogin() { return false; }
            @Override public boolean isShowBindAccount() { return true; }
            @Override public boolean needAgreePrivac() { return privacyNeeded; }
            @Override public boolean needInitJPush() { return false; }
        });
    }

    /** Runs the main looper until the LiveData holds a value (view models post their answers). */
    static <T> T awaitLive(androidx.lifecycle.LiveData<T> data) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (data.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }

    /** Runs the main looper until the callback has put its answer (HTTP answers come back on it). */
    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return ref.get();
    }
}

/*
 * Robolectric tests that sign a user in with a device, start a diagnosis session against a stubbed
 * diagnose service, make the engine ask for the store, and check the mall screen that the session
 * launches. mallFromSession does all the shared setup and returns a live MallActivity controller,
 * which each test destroys itself. endSession destroys the session activity and puts back the
 * service interface saved in before. The order of steps matters: the stub interface must be
 * installed before the session activity is built, and the session must publish mIDiagSetUI2View
 * before setSoftMall can be called on it.
 */
package com.dorritro.diag.topscan.tab.mall;

import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static com.dorritro.diag.topscan.tab.me.Ui.shows;
import static com.dorritro.diag.topscan.tab.me.Ui.texts;
import static com.dorritro.diag.topscan.tab.me.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.Ui;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseSoftMall;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import server.StoreEndpoints;

/** The engine asks for the store during a session (software not bought): the mall screen shows the store for that device. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "h1600dp")
public class MallFromDiagnosisTest {
    private static final String EMAIL = "mall@example.com";
    private static final String SN = "98761234500004";
    /**
     * Held as a field so that endSession can destroy the session even when a test fails after
     * building it.
     */
    private ActivityController<DiagnoseFragmentActivity> diag;
    /**
     * The interface that was in place before the stub replaced it, restored in endSession so that
     * later tests see the original.
     */
    private IDiagnoseAidlInterface before;

    @Test
    public void sessionOpensTheMallForItsDevice() throws Exception {
        ActivityController<MallActivity> mall = mallFromSession();
        // The shared test server's request log must hold the mall page request, so the screen
        // asked the server for its goods.
        assertTrue(start.StartApp.server.requests().contains("POST api/v1/pay/outMallOrder/mallPage"));
        mall.pause().stop().destroy();
    }

    /** The user turns the phone in the store opened from diagnosis: it keeps its way back to the session. */
    @Test
    public void mallFromSessionKeepsItsBackLinkWhenTurned() throws Exception {
        ActivityController<MallActivity> mall = mallFromSession();
        // recreate destroys and re-creates the activity from the same intent, as a rotation does,
        // so the goods must load again and the back link must come back.
        mall.recreate();
        assertTrue("mall: " + texts(mall.get()), until(() -> shows(mall.get(), "ADAS Calibration")));
        assertTrue(mall.get().findViewById(R.id.linear_back).isShown());
        mall.pause().stop().destroy();
    }

    /** Signs in, starts a session whose engine asks for the store, and opens the mall screen it starts, once it shows the goods. */
    private ActivityController<MallActivity> mallFromSession() throws Exception {
        StoreEndpoints.reset();
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), EMAIL, "Secret123");
        StoreEndpoints.giveDevice(EMAIL, SN, "ABCD1234");
        DBUtils.setSn(SN);
        // A static flag that turns on the commodity display; endSession does not reset it.
        Config.ISSHOWCOMMODITY_ADR = true;
        StoreEndpoints.addGoods(101, "ADAS Calibration", "ADAS_SW", 1, 32, 199.0);

        before = ConnectDiagService.mIDiagnoseAidlInterface;
        // Default is the no-op AIDL implementation, so the session's calls to the engine return
        // default values without a bound service.
        ConnectDiagService.mIDiagnoseAidlInterface = new IDiagnoseAidlInterface.Default();
        VehicleInfoBean vehicle = new VehicleInfoBean();
        vehicle.setName("DEMOCAR");
        vehicle.setVersion("V1.00");
        vehicle.setLanguage("en");
        vehicle.setListLanguage(new ArrayList<>(Arrays.asList("EN")));
        Intent session = new Intent(Ui.app(), DiagnoseFragmentActivity.class);
        session.putExtra("IS_HISTORY_RECORD", false);
        session.putExtra("main_tain", "");
        session.putExtra("VEHICLES", vehicle);
        session.putExtra("down_type", 0);
        diag = Robolectric.buildActivity(DiagnoseFragmentActivity.class, session).setup();
        idle(500);
        // The result of until is ignored here; the assertion on the next line is what makes a
        // timeout fail.
        until(() -> ConnectDiagService.mIDiagSetUI2View != null);
        assertNotNull(ConnectDiagService.mIDiagSetUI2View);

        // An empty DiagnoseSoftMall is enough to trigger the request; the launched intent is
        // checked next.
        ConnectDiagService.mIDiagSetUI2View.setSoftMall(new DiagnoseSoftMall());
        idle(300);
        Intent intent = Ui.whenStarted(MallActivity.class);
        assertNotNull(intent);
        // The session passes homeType 1; the default of 0 makes a missing extra fail the check.
        assertEquals(1, intent.getIntExtra("homeType", 0));
        // The started intent is only recorded, so the test builds the mall activity from it.
        ActivityController<MallActivity> mall = Robolectric.buildActivity(MallActivity.class, intent).setup();
        assertTrue("mall: " + texts(mall.get()), until(() -> shows(mall.get(), "ADAS Calibration")));
        return mall;
    }

    @After
    public void endSession() {
        // Null when mallFromSession failed before it built the session.
        if (diag != null) {
            diag.pause().stop().destroy();
        }
        ConnectDiagService.mIDiagnoseAidlInterface = before;
    }
}

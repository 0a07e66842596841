package com.dorritro.diag.topscan.service;

import static com.dorritro.diag.topscan.tab.home.Ui.follow;
import static com.dorritro.diag.topscan.tab.home.Ui.idle;
import static com.dorritro.diag.topscan.tab.home.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.nastf.NastfReportDataDB;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.NastfReportDataDBDao;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.home.Ui;
import com.dorritro.diag.topscan.tab.me.DeviceManagementActivity;
import com.dorritro.diag.topscan.utils.NastfConfig;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ExtrasEndpoints;
import server.ShellEndpoints;
import server.StoreEndpoints;

/**
 * NASTF from the home tab's immobilizer tile: with the user's VCI used in North America and its
 * NASTF right bought, the tile's check switches NASTF on (with the account's VSP id) and, the first
 * time, shows the NASTF notice; understood, the immobilizer's vehicle screen then uploads a report
 * kept offline (saved as NastfDataUploadFragment saves it when it cannot be sent), which reaches the
 * server stand-in with the VSP account, and the sent row is deleted. Without the right, the tile
 * tells so, with the NASTF link.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "w400dp-h1600dp")
public class NastfOfflineUploadTest {
    private static final String EMAIL = "nastf@example.com";
    private static final String SN = "98761234500077";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        DBUtils.setSn("");
        DBUtils.setVCIRecordsBean(null);
    }

    /**
     * A new user whose VCI has car and immobilizer software, NASTF among its functions, and is used
     * in North America (with the NASTF right or without): the app's start, Me → VCI management (the
     * user's device becomes the current VCI), home.
     */
    private MainActivity homeWithVci(boolean right) throws Exception {
        StoreEndpoints.reset();
        ShellEndpoints.reset();
        com.dorritro.diag.topscan.tab.me.Ui.fresh();
        SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(app, EMAIL, "Secret123");
        StoreEndpoints.giveDevice(EMAIL, SN, "NAST7777");
        StoreEndpoints.deviceRecord(EMAIL, SN).put("softTypeTotal", 3L);
        ShellEndpoints.configureFunctions(EMAIL, SN, 0x40);
        ExtrasEndpoints.nastfDevice(SN, true, right, "vsp-42");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        com.dorritro.diag.topscan.tab.me.Ui.click(main.findViewById(R.id.cons_me));
        com.dorritro.diag.topscan.tab.me.Ui.click(main.findViewById(R.id.linear_vci_management));
        follow(app, DeviceManagementActivity.class).finish();
        assertTrue(until(() -> com.dorritro.diag.topscan.utils.DiagUtils.getFunctionConfigMask() == 0x40));
        com.dorritro.diag.topscan.tab.me.Ui.click(main.findViewById(R.id.cons_home));
        return main;
    }

    @Test
    public void tileCheckSwitchesNastfOnAndTheOfflineReportIsUploadedAndCleared() throws Exception {
        MainActivity main = homeWithVci(true);
        assertTrue(!NastfConfig.getStatus());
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

        com.dorritro.diag.topscan.tab.home.Ui.tapHomeTile(main, app.getString(R.string.index_home_title2));
        // the first time, the NASTF notice with its link to the NASTF site; understood, the vehicles open
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Ui.texts(main).contains(app.getString(R.string.nastf_explain_typeTwo)))); // once the device's right is known
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(main).contains(app.getString(R.string.nastf_explain_typeTwo)));
        com.dorritro.diag.topscan.tab.me.Ui.click(notice.findViewById(R.id.tv_sure));
        assertTrue(!PreUtil.getInstance(app).get(LMS.getInstance().getDorritroId() + "nastf_first_check", true));
        VehicleFragmentActivity vehicles = follow(app, VehicleFragmentActivity.class);
        assertEquals(1, vehicles.getIntent().getIntExtra("down_type", 0));
        until(NastfConfig::getStatus);
        assertTrue(NastfConfig.getStatus());
        assertEquals("vsp-42", NastfConfig.getVspId());

        assertTrue("the stand-in received no report: " + start.StartApp.server.requests(),
                until(() -> ExtrasEndpoints.NASTF_REPORTS.containsKey(requestId)));
        assertEquals("vsp-42", ExtrasEndpoints.NASTF_REPORTS.get(requestId).getString("vspid"));
        assertEquals("1HGCM82633A004352", ExtrasEndpoints.NASTF_REPORTS.get(requestId).getString("vin"));
        assertTrue("the sent row is still stored", until(() -> dao.queryBuilder()
                .where(NastfReportDataDBDao.Properties.RequestId.eq(requestId)).list().isEmpty()));
        vehicles.finish();
        main.finish();
    }

    @Test
    public void withoutTheRightTheTileTellsSoWithTheNastfLink() throws Exception {
        MainActivity main = homeWithVci(false);
        com.dorritro.diag.topscan.tab.home.Ui.tapHomeTile(main, app.getString(R.string.index_home_title2));
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Ui.texts(main).contains(app.getString(R.string.nastf_no_permission))));
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(main).contains(app.getString(R.string.nastf_no_permission)));
        assertTrue(Ui.texts(main).contains(app.getString(R.string.nastf_explain_typeThree)));
        assertTrue(!NastfConfig.getStatus());
        com.dorritro.diag.topscan.tab.me.Ui.click(notice.findViewById(R.id.tv_cancel));
        assertTrue(!notice.isShowing());
        main.finish();
    }
}

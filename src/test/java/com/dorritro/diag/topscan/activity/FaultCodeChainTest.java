/*
 * Drives a trouble code's repair-information lookup, from the diagnosis session screen to the
 * repair pages. open replaces ConnectDiagService's AIDL interface with one that records every UI
 * command the screen sends into cmds, then starts DiagnoseFragmentActivity for a Toyota.
 * askRepairInformation feeds a code list, taps the row's report icon, waits for the request
 * command, then feeds the list again with the vehicle filled in. Tests then follow the started
 * activity and stand in for the web page by calling its xml_native_bridge interface, reading back
 * the last JavaScript the app evaluated. Connectivity comes from the shadowed ConnectivityManager,
 * which network switches.
 */
package com.dorritro.diag.topscan.activity;

import static com.dorritro.diag.topscan.tab.home.Ui.follow;
import static com.dorritro.diag.topscan.tab.home.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The repair information of a trouble code, from a diagnosis session's code list (fed as
 * DiagnoseSessionTest feeds it: through ConnectDiagService's sink) to the repair page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class)
public class FaultCodeChainTest {
    /**
     * The StartApp that the class's Config annotation has Robolectric create for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The session's UI commands in arrival order, the newest last. The copy-on-write list gives
     * each read in Ui.until a stable snapshot while commands are added.
     */
    private final List<JSONObject> cmds = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Kept so tearDown can take the session screen down after each test.
     */
    private ActivityController<DiagnoseFragmentActivity> session;

    /** The session screen as StartDiagnosePrepareUtil opens it, for a Toyota. */
    private DiagnoseFragmentActivity open() throws Exception {
        // blankj's app holder (read by DealSPUtils for the VCI and its record) outlives a test: this test's app, no VCI
        com.blankj.utilcode.util.Utils.init(app);
        // Clears the once-per-process flag and stores consent, so that initLms really runs for
        // this test's app.
        java.lang.reflect.Field inited = ArtiApp.class.getDeclaredField("sLmsInited");
        inited.setAccessible(true);
        inited.set(null, false);
        SPUtils.getInstance(app).put(com.dorritro.lms.sdk.Config.KEY_PRIVACY_AGREEMENT, true);
        ArtiApp.initLms();
        // Only sendUiCmd is overridden; the Default stub's other methods return default values.
        ConnectDiagService.mIDiagnoseAidlInterface = new IDiagnoseAidlInterface.Default() {
            @Override
            public void sendUiCmd(String json) {
                cmds.add(JSON.parseObject(json));
            }
        };
        VehicleInfoBean vehicle = new VehicleInfoBean();
        vehicle.setName("TOYOTA");
        vehicle.setVersion("V1.00");
        vehicle.setLanguage("en");
        vehicle.setListLanguage(new ArrayList<>(Arrays.asList("EN")));
        Intent intent = new Intent(app, DiagnoseFragmentActivity.class);
        intent.putExtra("IS_HISTORY_RECORD", false);
        intent.putExtra("main_tain", "");
        intent.putExtra("VEHICLES", vehicle);
        intent.putExtra("down_type", 0);
        // setup takes the activity through create, start and resume; the idle that follows runs
        // the work it posts.
        session = Robolectric.buildActivity(DiagnoseFragmentActivity.class, intent).setup();
        idle(500);
        return session.get();
    }

    @After
    public void tearDown() {
        // Null when open failed before the activity was built, or when no test opened one.
        if (session != null) {
            session.pause().stop().destroy();
        }
    }

    /** The session lists the code; the user asks for its repair information; the engine names the vehicle. */
    private void askRepairInformation(String code, String year) throws Exception {
        // Defaults to online, the case of most tests.
        askRepairInformation(code, year, true);
    }

    private void askRepairInformation(String code, String year, boolean online) throws Exception {
        DiagnoseFragmentActivity activity = open();
        // One current code under the Engine system, at index 0 and with an empty repair map, so
        // the first feed just lists it.
        TroubleBean codes = new TroubleBean();
        codes.id = 9;
        codes.title = "Engine";
        TroubleBean.Item dtc = new TroubleBean.Item();
        dtc.index = 0;
        dtc.troubleCode = code;
        dtc.troubleDesc = "";
        dtc.troubleStatus = "Current";
        dtc.troubleHelp = "";
        codes.item.add(dtc);
        ConnectDiagService.mIDiagSetUI2View.setTroubleUI(codes);
        idle(500);
        RecyclerView rows = activity.findViewById(R.id.rv_list);
        // Waits until the list has laid out its row before the report icon can be pressed.
        com.dorritro.diag.topscan.tab.home.Ui.until(() -> rows.getChildCount() > 0);
        start.Screens.press(rows.getChildAt(0).findViewById(R.id.iv_report_info));
        idle(200);
        // The tap must end with this command as the newest one the session sent; the assertion
        // then checks it.
        com.dorritro.diag.topscan.tab.home.Ui.until(() -> !cmds.isEmpty() && cmds.get(cmds.size() - 1).getIntValue("Cmd") == 0x40000000);
        assertEquals(0x40000000, cmds.get(cmds.size() - 1).getIntValue("Cmd"));
        // The second feed carries the repair map: key 0 the code, 1 the brand, 2 the model, 3 the
        // year.
        codes.mRepairInfoItemHashMap.put(0, code);
        codes.mRepairInfoItemHashMap.put(1, "TOYOTA");
        codes.mRepairInfoItemHashMap.put(2, "Camry");
        codes.mRepairInfoItemHashMap.put(3, year);
        // The network is set before the second feed, so the lookup it triggers sees it. When
        // offline, the lookup ends on the error screen.
        network(online);
        ConnectDiagService.mIDiagSetUI2View.setTroubleUI(codes);
    }

    private void network(boolean connected) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Sets a Wi-Fi network as the active one, with its state and connected flag following the
        // argument.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                connected ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, connected,
                connected ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void aCodesRepairInformationOpensAsARepairPage() throws Exception {
        // P0420 for 2018 has a record, so the lookup opens the repair page directly.
        askRepairInformation("P0420", "2018");
        FaultCodeViewActivity page = follow(app, FaultCodeViewActivity.class);
        // The page is handed a local HTML file; it is read as UTF-8 to check its text and its
        // picture link.
        String html = new String(Files.readAllBytes(new File(page.getIntent().getStringExtra("local_html_url")).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Compare the front and rear oxygen sensor signals at 2500 rpm"));
        // The picture's src must point at the test server's base URL.
        assertTrue(html, html.contains("src=\"" + start.StartApp.server.baseUrl() + "oss/faultcode/RM-501-FIG1.png\""));
        assertEquals("P0420", page.titleBar.tb_tv_title.getText().toString());

        String js = handedToThePage(page);
        assertTrue(js, js.contains("getNeedUpdateResource") && js.contains("Replace the catalytic converter"));
        page.finish();
    }

    /** The page renders the document: it says it is ready and is handed the XML (the call it gets). */
    private String handedToThePage(FaultCodeViewActivity page) throws Exception {
        android.webkit.WebView web = page.findViewById(R.id.webview);
        // The page must load the bundled XML viewer from BASE_URL.
        assertEquals(UrlConstant.BASE_URL + "app/xml/index.html", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("xml_native_bridge");
        // Sends bridgeReady as the page's script would, which has the app hand over the document.
        bridge.getClass().getMethod("callHandler", String.class).invoke(bridge, "{\"cmd\":\"bridgeReady\",\"code\":0,\"data\":{}}");
        idle(300);
        // The shadow keeps only the last evaluated script, so the wait is for the one that carries
        // getNeedUpdateResource.
        com.dorritro.diag.topscan.tab.home.Ui.until(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("getNeedUpdateResource"));
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /** The network drops while the page resolves its pictures: the page still gets the document to render. */
    @Test
    public void offlineThePageStillRendersTheDocument() throws Exception {
        askRepairInformation("P0420", "2018");
        FaultCodeViewActivity page = follow(app, FaultCodeViewActivity.class);
        android.webkit.WebView web = page.findViewById(R.id.webview);
        handedToThePage(page);
        // Connectivity drops only after the document was handed over, while the page asks for its
        // pictures.
        network(false);
        Object bridge = shadowOf(web).getJavascriptInterface("xml_native_bridge");
        // The page asks for the RM-501-FIG1 picture's source. The reply must still carry the
        // document text.
        bridge.getClass().getMethod("callHandler", String.class).invoke(bridge,
                "{\"cmd\":\"getNeedUpdateResource\",\"code\":0,\"data\":{\"content\":[{\"value\":\"RM-501-FIG1\",\"type\":\"img\",\"attribute\":\"src\"}]}}");
        idle(300);
        String js = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(js, js.contains("updateLinkSorceAndPicSorce") && js.contains("Replace the catalytic converter"));
        page.finish();
    }

    /** A link to a document opens it on a page of its own, which is handed the document with its name. */
    @Test
    public void aLinkedDocumentIsHandedToItsPageWithItsName() throws Exception {
        askRepairInformation("P0420", "2018");
        FaultCodeViewActivity page = follow(app, FaultCodeViewActivity.class);
        android.webkit.WebView web = page.findViewById(R.id.webview);
        handedToThePage(page);
        Object bridge = shadowOf(web).getJavascriptInterface("xml_native_bridge");
        // A link click must start a second FaultCodeViewActivity, followed below.
        bridge.getClass().getMethod("callHandler", String.class).invoke(bridge,
                "{\"cmd\":\"handleLinkClick\",\"code\":0,\"data\":{\"href\":\"app/source/(-)(RM-501.xml#LINK\"}}");
        FaultCodeViewActivity linked = follow(app, FaultCodeViewActivity.class);
        String js = handedToThePage(linked);
        // The linked page must be handed fileName RM-501 along with the document.
        assertTrue(js, js.contains("\"fileName\":\"RM-501\"") && js.contains("Replace the catalytic converter"));
        linked.finish();
        page.finish();
    }

    /** No record for the vehicle's year: the user picks model and year among the brand's records. */
    @Test
    public void withoutARecordForTheYearTheUserPicksOne() throws Exception {
        // 2019 has no record, so the lookup opens the model and year chooser instead of a page.
        askRepairInformation("P0171", "2019");
        FaultCodeDataActivity choose = follow(app, FaultCodeDataActivity.class);
        // The model and then the year are picked by their shown text among the brand's records.
        start.Screens.press(choose.findViewById(R.id.rl_car_model));
        com.dorritro.diag.topscan.tab.home.Ui.tap(choose, "Camry");
        start.Screens.press(choose.findViewById(R.id.rl_car_year));
        com.dorritro.diag.topscan.tab.home.Ui.tap(choose, "2018");
        Thread.sleep(350); // the app drops a second tap within 300 ms (Utils.isFastClick)
        start.Screens.press(choose.findViewById(R.id.btn_next));
        FaultCodeViewActivity page = follow(app, FaultCodeViewActivity.class);
        String js = handedToThePage(page);
        assertTrue(js, js.contains("Check the fuel pressure at idle"));
        page.finish();
        choose.finish();
    }

    /** Offline, the lookup ends on the error screen; its retry, once online, goes on to the repair page. */
    @Test
    public void offlineTheErrorScreenRetriesOnceOnline() throws Exception {
        // Offline from the start, so the lookup ends on FaultCodeErrorActivity.
        askRepairInformation("P0420", "2018", false);
        FaultCodeErrorActivity error = follow(app, FaultCodeErrorActivity.class);
        // the no-network view's retry (the shown one of the error views')
        android.view.View retry = com.dorritro.diag.topscan.tab.download.SoftTestSupport.find(error.getWindow().getDecorView(), R.id.btn_retry);
        org.junit.Assert.assertNotNull(retry);
        // The network comes back before the retry, so the retry's lookup goes through.
        network(true);
        start.Screens.press(retry);
        FaultCodeViewActivity page = follow(app, FaultCodeViewActivity.class);
        assertTrue(handedToThePage(page).contains("Replace the catalytic converter"));
        page.finish();
        error.finish();
    }
}

/*
 * Drives the store through MainActivity's store tab on a Robolectric screen, with one signed-in
 * user who owns one device and one goods row (id 101) that StoreEndpoints holds on the server
 * side. Each test taps through the app's own activities in turn: store list,
 * SubscribeDetailActivity, OrderDetailActivity, then the payment or mall web view. Each screen is
 * fetched with Ui.open after the tap that started it. The tests then check the order and device
 * record that StoreEndpoints keeps. Ui.until and Ui.idle let requests and posted UI work finish
 * before each check, and setUp calls StoreEndpoints.reset and Ui.fresh first so no test depends on
 * another.
 */
package com.dorritro.diag.topscan.tab.store;

import static com.dorritro.diag.topscan.tab.me.Ui.click;
import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static com.dorritro.diag.topscan.tab.me.Ui.open;
import static com.dorritro.diag.topscan.tab.me.Ui.shows;
import static com.dorritro.diag.topscan.tab.me.Ui.tapText;
import static com.dorritro.diag.topscan.tab.me.Ui.texts;
import static com.dorritro.diag.topscan.tab.me.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.webkit.WebView;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.MallOrderActivity;
import com.dorritro.diag.topscan.tab.me.Ui;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StoreEndpoints;

/** Store jobs from the main screen's store tab: list, product, order, pay (the stand-ins leave it unpaid). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "h1600dp")
public class StoreJobsTest {
    /**
     * Account the whole class signs in with; the device record lookups key on this address
     * together with SN.
     */
    private static final String EMAIL = "buyer@example.com";
    /**
     * Serial given both to the server side (giveDevice) and to the app (DBUtils.setSn), so both
     * agree on which device orders and goods belong to.
     */
    private static final String SN = "98761234500001";

    /**
     * The order of these steps matters: server data and UI state are reset first, and the privacy
     * agreement is stored as accepted before any screen is built. The user is then signed in and
     * given the device, and only then are goods added.
     */
    @Before
    public void setUp() throws Exception {
        StoreEndpoints.reset();
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), EMAIL, "Secret123");
        StoreEndpoints.giveDevice(EMAIL, SN, "ABCD1234");
        DBUtils.setSn(SN);
        // the platform's app config shows the store's goods on Android (isShowCommodity_adr)
        Config.ISSHOWCOMMODITY_ADR = true;
        // Goods 101 named "ADAS Calibration" is the row the UI tests tap by its text and the one
        // placeOrder buys directly.
        StoreEndpoints.addGoods(101, "ADAS Calibration", "ADAS_SW", 1, 32, 199.0, 349.0);
    }

    /**
     * Buys up to the payment page and then walks away. The order must exist with status 0 before
     * and after, and the device's softTypeTotal must stay 0, so nothing is granted without
     * payment.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp") // the start's screen
    public void browseOrderAndPayEndsUnpaid() {
        // setup() takes the activity through create, start and resume; idle(500) lets its startup
        // work settle before the tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.rb_store));
        // until polls the condition; the message carries every visible text, so a failure shows
        // what the list held instead.
        assertTrue("store list: " + texts(main), until(() -> shows(main, "ADAS Calibration")));
        tapText(main.getWindow().getDecorView(), "ADAS Calibration");

        // open returns the activity the previous tap started, so it only works right after that
        // tap.
        SubscribeDetailActivity detail = open(SubscribeDetailActivity.class);
        assertTrue("detail: " + texts(detail), until(() -> texts(detail).contains("ADAS Calibration")));
        // tv_pay creates the order; the idle gives the request time to return before
        // OrderDetailActivity is looked up.
        click(detail.findViewById(R.id.tv_pay));
        idle(1500);

        OrderDetailActivity order = open(OrderDetailActivity.class);
        // The order number comes from the started intent, so the later server checks follow
        // exactly the order this screen shows.
        String orderNo = order.getIntent().getStringExtra("orderNo");
        assertEquals(0, StoreEndpoints.order(orderNo).getIntValue("status"));
        // pay: confirm the reminder, keep PayPal (the first way), submit; the PayPal page opens
        click(order.findViewById(R.id.constraint_pay));
        // dialogView finds a view in the dialog now showing; the reminder must be confirmed before
        // the dialog holding btn_submit appears.
        click(com.dorritro.diag.topscan.tab.me.Ui.dialogView(R.id.tv_sure));
        click(com.dorritro.diag.topscan.tab.me.Ui.dialogView(R.id.btn_submit));
        idle(1500);
        WebViewPayActivity paypal = open(WebViewPayActivity.class);
        // The payment address must begin with the test server's base URL, so the page request
        // stays on the same server as the rest of the test.
        assertTrue(paypal.getIntent().getStringExtra(WebViewPayActivity.WEB_URL).startsWith(start.StartApp.server.baseUrl()));
        // the page loads (Robolectric's WebView loads none: its client is told the page is in, as a phone's is)
        android.webkit.WebView page = paypal.findViewById(R.id.webview);
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        // the user leaves the page without paying
        click(paypal.findViewById(R.id.iv_back));
        // Back finishes the page; status 0 and softTypeTotal 0 afterwards show that leaving
        // neither paid nor unlocked anything.
        assertTrue(paypal.isFinishing());
        assertEquals(0, StoreEndpoints.order(orderNo).getIntValue("status"));
        assertEquals(0L, StoreEndpoints.deviceRecord(EMAIL, SN).getLongValue("softTypeTotal"));
    }

    /**
     * Skips the purchase screens: the order is placed and paid on the server side before the app
     * starts, and markPaid alone raises softTypeTotal from 0 to 32.
     */
    @Test
    public void paidOrderListedOpenedAndDeleted() {
        String orderNo = StoreEndpoints.placeOrder(EMAIL, SN, 101);
        StoreEndpoints.markPaid(orderNo);
        assertEquals(32L, StoreEndpoints.deviceRecord(EMAIL, SN).getLongValue("softTypeTotal"));
        StoreEndpoints.order(orderNo).put("status", 3); // the order completed: only a completed or refunded order offers delete
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.rb_store));
        // iv_mall on the store tab opens MallOrderActivity, the order list.
        click(main.findViewById(R.id.iv_mall));
        MallOrderActivity orders = open(MallOrderActivity.class);
        boolean listed = until(() -> shows(orders, "ADAS Calibration"));
        assertTrue("orders: " + texts(orders), listed);
        tapText(orders.getWindow().getDecorView(), "ADAS Calibration");

        OrderDetailActivity order = open(OrderDetailActivity.class);
        assertEquals(orderNo, order.getIntent().getStringExtra("orderNo"));
        assertTrue("order: " + texts(order), until(() -> texts(order).toString().contains(orderNo)));
        click(order.findViewById(R.id.tv_delete_order));
        click(com.dorritro.diag.topscan.tab.me.Ui.dialogView(R.id.tv_sure));
        // Confirming delete finishes the detail screen, and the server then no longer has the
        // order, so order(orderNo) returns null.
        assertTrue(until(order::isFinishing));
        assertNull(StoreEndpoints.order(orderNo));
    }

    @Test
    public void gatewayGoodsOpenTheH5Mall() {
        // These goods are not looked up by their own name: the list is searched for the
        // renault_gateway_unlock string, and that row is tapped.
        StoreEndpoints.addH5Goods(501, "Renault gateway 1 year", 3, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.rb_store));
        String row = main.getString(R.string.renault_gateway_unlock);
        assertTrue("store list: " + texts(main), until(() -> shows(main, row)));
        tapText(main.getWindow().getDecorView(), row);

        WebViewMallActivity mall = open(WebViewMallActivity.class);
        // The WebView shadow records the URL it was asked to load, and that recorded URL is what
        // gets checked.
        String url = org.robolectric.Shadows.shadowOf((WebView) mall.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(start.StartApp.server.baseUrl() + "h5/share/#/mallList?"));
        // The URL must carry menuId=4 and, as auth, the same token LMS holds now.
        assertTrue(url, url.contains("menuId=4") && url.contains("auth=" + LMS.getInstance().getToken()));
    }

    /**
     * Buys up to the payment page, pays on the server side, then replays the success redirect.
     * After the result screen, the home tab must show ADAS, and tapping it must not bring up the
     * no-software dialog.
     */
    @Test
    public void paidOrderUnlocksAdasOnTheHomeTab() {
        // the device list as the me tab stored it: nothing bought yet
        DBUtils.setVCIRecordsBean(com.alibaba.fastjson.JSON.parseObject(StoreEndpoints.deviceRecord(EMAIL, SN).toJSONString(),
                com.dorritro.diag.topscan.tab.bean.VciBean.DataBean.RecordsBean.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        String adas = main.getString(R.string.software_type_adas);
        // Precondition: with nothing bought, the home tab does not show the ADAS entry.
        assertTrue(!shows(main, adas));
        click(main.findViewById(R.id.rb_store));
        assertTrue(until(() -> shows(main, "ADAS Calibration")));
        tapText(main.getWindow().getDecorView(), "ADAS Calibration");
        SubscribeDetailActivity detail = open(SubscribeDetailActivity.class);
        assertTrue(until(() -> texts(detail).contains("ADAS Calibration")));
        click(detail.findViewById(R.id.tv_pay));
        idle(1500);
        OrderDetailActivity order = open(OrderDetailActivity.class);
        String orderNo = order.getIntent().getStringExtra("orderNo");
        click(order.findViewById(R.id.constraint_pay));
        click(com.dorritro.diag.topscan.tab.me.Ui.dialogView(R.id.tv_sure));
        click(com.dorritro.diag.topscan.tab.me.Ui.dialogView(R.id.btn_submit));
        idle(1500);
        WebViewPayActivity paypal = open(WebViewPayActivity.class);

        // PayPal takes the payment (the test's own call) and its page goes on to the success address
        StoreEndpoints.markPaid(orderNo);
        WebView page = paypal.findViewById(R.id.webview);
        android.net.Uri success = android.net.Uri.parse(start.StartApp.server.baseUrl() + "paypal/success?token=EC-1");
        // The page's client gets the success URL as a main-frame redirect, as a loaded page would
        // report it; this is what leads to PayResultActivity.
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return success; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        });
        PayResultActivity result = open(PayResultActivity.class);
        // The result of until is not asserted here; the next line checks the same text, so a
        // timeout fails there.
        until(() -> texts(result).contains(result.getString(R.string.pay_successful)));
        assertTrue(texts(result).contains(result.getString(R.string.pay_successful)));
        // Gives the result screen's follow-up work time to finish before switching back to the
        // main screen.
        idle(1500);

        // the home tab now offers ADAS, and the purchase check lets it through (no "go buy" prompt)
        click(main.findViewById(R.id.rb_home));
        assertTrue("home: " + texts(main), until(() -> shows(main, adas)));
        // The latest dialog is noted before the tap, so a dialog shown earlier is not taken for a
        // new prompt.
        Dialog before = ShadowDialog.getLatestDialog();
        tapText(main.getWindow().getDecorView(), adas);
        idle(500);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Passes if no new dialog came up, or if the new one lacks the nosoft_adas_msg text.
        assertTrue(prompt == before || !Ui.texts(prompt.getWindow().getDecorView()).contains(main.getString(R.string.nosoft_adas_msg)));
    }
}

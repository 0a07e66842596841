/*
 * Walks a subscription bought through Google Play from the store tab. setUp resets StoreEndpoints
 * and PlayBillingStandIn, signs in and gives a device whose SN is also set in DBUtils, then adds
 * the goods and a matching Play subscription. The test opens the goods from the store list and
 * pays from its detail into OrderDetailActivity, then calls payWithGoogle twice. The first call
 * buys nothing: no result screen starts and the order status stays 0. After buyerPays(true),
 * PayResultActivity opens with GOOGLE_PAY, one purchase is consumed, the order reaches status 2
 * with that token and the device's softTypeTotal becomes 32.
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

import com.android.billingclient.api.PlayBillingStandIn;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.Ui;
import com.dorritro.diag.topscan.utils.billing.ShadowBillingClientBuilder;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StoreEndpoints;

/** A Play subscription from the store tab: product query, purchase screen, consume, the order reported and delivered. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "h1600dp",
        shadows = ShadowBillingClientBuilder.class, instrumentedPackages = "com.android.billingclient.api.BillingClient")
public class PlaySubscriptionJobTest {
    private static final String EMAIL = "subscriber@example.com";
    /**
     * The device SN shared by giveDevice, DBUtils.setSn and the final deviceRecord lookup.
     */
    private static final String SN = "98761234500003";

    @Before
    public void setUp() throws Exception {
        StoreEndpoints.reset();
        PlayBillingStandIn.reset();
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), EMAIL, "Secret123");
        StoreEndpoints.giveDevice(EMAIL, SN, "ABCD1234");
        DBUtils.setSn(SN);
        Config.ISSHOWCOMMODITY_ADR = true;
        // The 32 passed here is the value the device record's softTypeTotal must show after
        // delivery.
        StoreEndpoints.addSubscriptionGoods(102, "ADAS Yearly", "ADAS_SW", 1, 32, 99.0);
        // the Play Console's subscription the order detail asks for, with the SKU's base plan
        PlayBillingStandIn.addSubscription("21496206", "1020-102", "ADAS Yearly", 99_000_000L);
    }

    private void payWithGoogle(OrderDetailActivity order) throws InterruptedException {
        // Real sleep is needed because the debounce measures wall-clock time, and idle sleeps only
        // 20 ms for each 100 ms of looper time.
        Thread.sleep(900); // the pay button drops taps within 800 ms of real time (Utils.isFastClick)
        click(order.findViewById(R.id.constraint_pay));
        // The confirm button sits in a dialog that may show after the pay tap; dialogView waits
        // for it.
        click(Ui.dialogView(R.id.tv_sure));
        idle(1500);
    }

    @Test
    public void subscriptionLeftUnpaidThenPaidThroughPlay() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.rb_store));
        assertTrue("store list: " + texts(main), until(() -> shows(main, "ADAS Yearly")));
        tapText(main.getWindow().getDecorView(), "ADAS Yearly");
        SubscribeDetailActivity detail = open(SubscribeDetailActivity.class);
        assertTrue("detail: " + texts(detail), until(() -> texts(detail).contains("ADAS Yearly")));
        click(detail.findViewById(R.id.tv_pay));
        idle(1500);
        OrderDetailActivity order = open(OrderDetailActivity.class);
        String orderNo = order.getIntent().getStringExtra("orderNo");

        // the buyer leaves Play's purchase screen: nothing bought, the order stays unpaid
        payWithGoogle(order);
        com.dorritro.diag.topscan.tab.download.SoftTestSupport.loaded(); // the pay order's loading closes as Play's answer comes
        // Ui.started drains started intents and returns null when none is PayResultActivity, so
        // the unpaid attempt opened no result screen.
        assertNull(Ui.started(PayResultActivity.class));
        assertEquals(0, StoreEndpoints.order(orderNo).getIntValue("status"));

        // the buyer pays on Play's screen (the test's own call): consumed, reported, verified, delivered
        PlayBillingStandIn.buyerPays(true);
        payWithGoogle(order);
        PayResultActivity result = open(PayResultActivity.class);
        assertEquals("GOOGLE_PAY", result.getIntent().getStringExtra("payWay"));
        // Exactly one consume shows the paid purchase was consumed once and not on the first,
        // unpaid attempt.
        assertEquals(1, PlayBillingStandIn.consumed().size());
        assertTrue(until(() -> StoreEndpoints.order(orderNo).getIntValue("status") == 2));
        // The token Play consumed must be the one stored on the order, tying the consume to the
        // reported payment.
        assertEquals(PlayBillingStandIn.consumed().get(0), StoreEndpoints.order(orderNo).getString("purchaseToken"));
        assertEquals(32L, StoreEndpoints.deviceRecord(EMAIL, SN).getLongValue("softTypeTotal"));
    }
}

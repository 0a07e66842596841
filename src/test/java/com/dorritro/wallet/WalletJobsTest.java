/*
 * Runs the wallet screens reached from the me tab against in-process store endpoints, checking
 * both what the screens show and the balance, points and device records the store keeps. setUp
 * resets the store, signs a fixed account in and opens the me tab; each test then seeds the store,
 * taps through the screens and reads the outcome back through StoreEndpoints. Gift card entry goes
 * through enterCard, which waits for the card-kind lookup, and redeem, which also submits and
 * waits for the card screen to close. seen collects only the texts visible in a window, used where
 * texts would also pick up pages swiped out of view.
 */
package com.dorritro.wallet;

import static com.dorritro.diag.topscan.tab.me.Ui.click;
import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static com.dorritro.diag.topscan.tab.me.Ui.open;
import static com.dorritro.diag.topscan.tab.me.Ui.texts;
import static com.dorritro.diag.topscan.tab.me.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.me.Ui;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.wallet.gift.GiftCardActivity;
import com.dorritro.wallet.point.PointActivity;
import com.dorritro.wallet.pointMall.PointMallActivity;
import com.dorritro.wallet.pointMall.ProductDetailActivity;
import com.dorritro.wallet.recharge.RechargeActivity;
import com.dorritro.wallet.recharge.ResultActivity;
import com.dorritro.wallet.transaction.TransactionRecordActivity;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.store.OrderDetailActivity;
import com.dorritro.diag.topscan.tab.store.PayResultActivity;
import com.dorritro.diag.topscan.tab.store.SubscribeDetailActivity;
import com.dorritro.diag.topscan.utils.SNDBUtils;
import com.alibaba.fastjson.JSON;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StoreEndpoints;

/**
 * Wallet jobs from the me tab: balance and its records, redeeming a gift card (a wrong one refused, a software one to a device),
 * paying a store order from the wallet, points.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class WalletJobsTest {
    /**
     * Account every test signs in with, and whose balance, points and devices StoreEndpoints is
     * asked about.
     */
    private static final String EMAIL = "wallet@example.com";
    /**
     * Controller kept besides the activity so a test can pause, stop, restart and resume the main
     * screen.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> home;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Store data from earlier tests is cleared before the UI state and the sign-in are set up.
        StoreEndpoints.reset();
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), EMAIL, "Secret123");
        // setup() runs the main activity through create, start and resume; the idle lets it settle
        // before the me tab is tapped.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        idle(500);
        click(main.findViewById(R.id.cons_me));
        idle(500);
    }

    /** Types the card's number, then moves to its password (the number's field, left, has the card's kind asked for). */
    private void enterCard(GiftCardActivity gift, String cardNo, String pwd) {
        EditText no = gift.findViewById(com.dorritro.ttwallet.R.id.etCardNo);
        EditText password = gift.findViewById(com.dorritro.ttwallet.R.id.etCardPwd);
        // Each field is clicked before its text is set, so moving from number to password takes
        // focus from the number field, which starts the kind lookup.
        click(no);
        no.setText(cardNo);
        click(password);
        password.setText(pwd);
        // The fixed idle lets the lookup start before the wait below looks at its load dialog;
        // checking at once could find no dialog yet and pass too early.
        idle(800);
        until(() -> gift.getMLoadDialog() == null || !gift.getMLoadDialog().isShowing()); // the kind's answer
    }

    private void redeem(GiftCardActivity gift, String cardNo, String pwd) {
        enterCard(gift, cardNo, pwd);
        // Meant for cards expected to be accepted: a successful redeem finishes the card screen,
        // which is what the wait looks for.
        click(gift.findViewById(com.dorritro.ttwallet.R.id.tvSubmit));
        until(gift::isFinishing);
    }

    /**
     * Two views overlap only when both have a visible area and their on-screen rectangles
     * intersect; a view with no visible area counts as not overlapping. Rect.intersects needs a
     * strict overlap, so a title ending at y 40 and a reason starting at y 40 do not overlap.
     */
    private static boolean overlap(android.view.View a, android.view.View b) {
        android.graphics.Rect ra = new android.graphics.Rect();
        android.graphics.Rect rb = new android.graphics.Rect();
        return a.getGlobalVisibleRect(ra) && b.getGlobalVisibleRect(rb) && android.graphics.Rect.intersects(ra, rb);
    }

    @Test
    public void giftCardRedeemAddsToBalanceAndWrongCardIsRefused() {
        // The account can redeem one valid card worth 50; the number entered first, ending in 99,
        // is not that card.
        StoreEndpoints.addGiftCard("GC0000000000000001", "PW1234", 50);
        click(main.findViewById(R.id.item_gift_card));
        GiftCardActivity gift = open(GiftCardActivity.class);
        enterCard(gift, "GC0000000000000099", "PW1234");
        // the number's kind, asked for as its field is left, is refused at once: the user closes that, then submits
        click(Ui.dialogView(com.dorritro.ttwallet.R.id.tvConfirm));
        // Kept so the wait below can tell the refusal dialog from this kind dialog, which is still
        // the latest one.
        android.app.Dialog kind = ShadowDialog.getLatestDialog();
        click(gift.findViewById(com.dorritro.ttwallet.R.id.tvSubmit));
        // Waits for a newer dialog that is showing and has a confirm button, the refusal that
        // follows the submit.
        until(() -> ShadowDialog.getLatestDialog() != kind && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.dorritro.ttwallet.R.id.tvConfirm) != null);
        // refused: asked, no result screen, nothing added, the reason told
        assertTrue(start.StartApp.server.requests().contains("POST api/v1/user/pointCard/exchange"));
        assertNull(Ui.started(com.dorritro.wallet.recharge.ResultActivity.class));
        // The refused card adds nothing: the balance stays 0 within a tolerance of 0.001.
        assertEquals(0, StoreEndpoints.balance(EMAIL), 0.001);
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        // The reason shown must be the string resource http_code_z60517.
        assertTrue(texts(refused.getWindow().getDecorView()).contains(gift.getString(R.string.http_code_z60517)));
        // its title, reason and button one below another, not drawn over each other
        android.view.View title = refused.findViewById(com.dorritro.ttwallet.R.id.tvTitle);
        android.view.View reason = refused.findViewById(com.dorritro.ttwallet.R.id.tvContent);
        android.view.View ok = refused.findViewById(com.dorritro.ttwallet.R.id.tvConfirm);
        // All three pairs are checked, so any two of title, reason and button drawn over each
        // other fail the test.
        assertTrue(!overlap(title, reason) && !overlap(reason, ok) && !overlap(title, ok));
        click(ok);
        // Confirming closes the refusal, leaving the same card screen open for the valid card.
        assertTrue(!refused.isShowing());

        // The same screen then redeems the valid card, and the store's balance becomes its 50.
        redeem(gift, "GC0000000000000001", "PW1234");
        assertEquals(50, StoreEndpoints.balance(EMAIL), 0.001);
        assertTrue(gift.isFinishing());

        // The balance entry is tvBalance inside the me tab's walletLayout.
        click(main.findViewById(R.id.walletLayout).findViewById(R.id.tvBalance));
        WalletActivity wallet = open(WalletActivity.class);
        assertTrue("wallet: " + texts(wallet), until(() -> texts(wallet).contains("50")));

        // its transaction records list the card's 50 points
        click(wallet.findViewById(com.dorritro.ttwallet.R.id.tvMore));
        TransactionRecordActivity records = open(TransactionRecordActivity.class);
        assertTrue("records: " + texts(records), until(() -> texts(records).contains("+50")));
        // The empty-list text for the all-records tab is built from the format string and the
        // trading label; it must not show beside the +50 record.
        String none = records.getString(com.dorritro.ttwallet.R.string.point_card_no_records,
                records.getString(com.dorritro.ttwallet.R.string.point_card_trading));
        assertTrue("records: " + seen(records), !seen(records).contains(none));
        // the spending tab: no spending yet, so not the card's top-up but its "no records"
        com.google.android.material.tabs.TabLayout tabs = records.findViewById(com.dorritro.ttwallet.R.id.tabLayout);
        // Tab index 2 is the third tab.
        click(tabs.getTabAt(2).view);
        String noSpending = records.getString(com.dorritro.ttwallet.R.string.point_card_no_records,
                records.getString(com.dorritro.ttwallet.R.string.point_card_consum));
        assertTrue("spending: " + seen(records), until(() -> seen(records).contains(noSpending)));
        // seen rather than texts is used, so the +50 row on the first tab's page, now out of view,
        // does not count.
        assertTrue("spending: " + seen(records), !seen(records).contains("+50"));
    }

    /** 210 on the wallet from a card: the store's pay dialog offers the wallet, which pays the order and lists it as spent. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp")
    public void storeOrderPaidFromTheWallet() {
        // Device given to the account; the software bought below is expected to land on its
        // record.
        String sn = "98761234500004";
        StoreEndpoints.giveDevice(EMAIL, sn, "ABCD1234");
        DBUtils.setSn(sn);
        // the platform's app config shows the store's goods on Android (isShowCommodity_adr)
        Config.ISSHOWCOMMODITY_ADR = true;
        // Goods priced 199.0, with a 32 that reappears below as the device's softTypeTotal.
        StoreEndpoints.addGoods(101, "ADAS Calibration", "ADAS_SW", 1, 32, 199.0);
        // A 210 card: after the 199.0 order is paid from it the balance must be 210 − 199 = 11.
        StoreEndpoints.addGiftCard("GC0000000000000210", "PW1234", 210);
        click(main.findViewById(R.id.item_gift_card));
        home.pause().stop(); // covered by the gift card screen, back on top once it closes
        redeem(open(GiftCardActivity.class), "GC0000000000000210", "PW1234");
        // Restarted and resumed so the main screen is active again to take the store tab click.
        home.restart().resume();
        idle(1000);

        click(main.findViewById(R.id.rb_store));
        // The goods name must be shown in the store list before it is tapped.
        assertTrue("store list: " + texts(main), until(() -> Ui.shows(main, "ADAS Calibration")));
        Ui.tapText(main.getWindow().getDecorView(), "ADAS Calibration");
        SubscribeDetailActivity detail = open(SubscribeDetailActivity.class);
        assertTrue(until(() -> texts(detail).contains("ADAS Calibration")));
        // tv_pay leads to the order's detail screen; the idle gives that time before it is looked
        // for.
        click(detail.findViewById(R.id.tv_pay));
        idle(1500);
        OrderDetailActivity order = open(OrderDetailActivity.class);
        click(order.findViewById(R.id.constraint_pay));
        // tv_sure confirms the dialog raised by the pay row, after which the pay-way dialog
        // appears.
        click(Ui.dialogView(R.id.tv_sure));
        Ui.dialogView(R.id.btn_submit); // the ways to pay come with the server's answer
        android.app.Dialog payWay = ShadowDialog.getLatestDialog();
        // The wallet option, labelled point_card_t_coin, only shows once the server's pay ways
        // have arrived.
        until(() -> texts(payWay.getWindow().getDecorView()).contains(main.getString(R.string.point_card_t_coin)));
        assertTrue(texts(payWay.getWindow().getDecorView()).contains(main.getString(R.string.point_card_t_coin)));
        // Submitting with the wallet option pays the order from the balance.
        click(payWay.findViewById(R.id.btn_submit));
        idle(1500);
        PayResultActivity result = open(PayResultActivity.class);
        until(() -> texts(result).contains(result.getString(R.string.pay_successful)));
        assertTrue(texts(result).contains(result.getString(R.string.pay_successful)));
        // 210 − 199 = 11 left on the wallet.
        assertEquals(11, StoreEndpoints.balance(EMAIL), 0.001);
        // The paid software adds 32 to the device record, the same 32 given to addGoods.
        assertEquals(32L, StoreEndpoints.deviceRecord(EMAIL, sn).getLongValue("softTypeTotal"));

        // Me → wallet → more: the spending tab lists the order
        click(main.findViewById(R.id.cons_me));
        click(main.findViewById(R.id.walletLayout).findViewById(R.id.tvBalance));
        WalletActivity wallet = open(WalletActivity.class);
        click(wallet.findViewById(com.dorritro.ttwallet.R.id.tvMore));
        TransactionRecordActivity records = open(TransactionRecordActivity.class);
        click(((com.google.android.material.tabs.TabLayout) records.findViewById(com.dorritro.ttwallet.R.id.tabLayout)).getTabAt(2).view);
        // The spending tab must show both the goods name and -199.
        assertTrue("spending: " + seen(records), until(() -> seen(records).contains("ADAS Calibration") && seen(records).contains("-199")));
    }

    @Test
    public void softwareGiftCardGoesToTheDevicePicked() {
        String sn = "98761234500003";
        // Device record created in the store for this account.
        StoreEndpoints.giveDevice(EMAIL, sn, "ABCD1234");
        // The store's device record is copied through JSON into a RecordsBean and inserted through
        // SNDBUtils as a one-item list, so the app knows the device locally.
        SNDBUtils.inserSNBeanDB(Ui.app(), java.util.Collections.singletonList(JSON.parseObject(
                StoreEndpoints.deviceRecord(EMAIL, sn).toJSONString(), VciBean.DataBean.RecordsBean.class)), 0);
        // A software card carrying 32, the amount expected on the device's softTypeTotal after
        // redeeming.
        StoreEndpoints.addSoftwareCard("SC0000000000000001", "PW1234", 32);
        click(main.findViewById(R.id.item_gift_card));
        GiftCardActivity gift = open(GiftCardActivity.class);
        enterCard(gift, "SC0000000000000001", "PW1234");

        // the device row offers the account's VCIs; the one tapped is the card's
        click(gift.findViewById(com.dorritro.ttwallet.R.id.llSn));
        android.app.Dialog pick = ShadowDialog.getLatestDialog();
        idle(300);
        // The sn is tapped only once a view with that text exists in the dialog.
        until(() -> Ui.withText(pick.getWindow().getDecorView(), sn) != null);
        Ui.tapText(pick.getWindow().getDecorView(), sn);
        // The picked sn must now be shown in tvSn.
        assertEquals(sn, ((android.widget.TextView) gift.findViewById(com.dorritro.ttwallet.R.id.tvSn)).getText().toString());
        click(gift.findViewById(com.dorritro.ttwallet.R.id.tvSubmit));
        until(gift::isFinishing);
        // The card's 32 reached the picked device's record.
        assertEquals(32L, StoreEndpoints.deviceRecord(EMAIL, sn).getLongValue("softTypeTotal"));
        assertTrue(gift.isFinishing());
    }

    @Test
    public void pointsHomeShowsEarnedPoints() {
        // 120 points, which the points screen must show once loaded.
        StoreEndpoints.givePoints(EMAIL, 120);
        click(main.findViewById(R.id.pointLayout).findViewById(R.id.tvPoint));
        PointActivity points = open(PointActivity.class);
        assertTrue("points: " + texts(points), until(() -> texts(points).contains("120")));
    }

    @Test
    public void topUpOrderOpensItsDetailUnpaid() {
        // A top-up option whose 100 is expected as the order's points below.
        StoreEndpoints.addRechargeCard(801, 100, 99.0, 5);
        click(main.findViewById(R.id.walletLayout).findViewById(R.id.tvBalance));
        WalletActivity wallet = open(WalletActivity.class);
        idle(800);
        click(wallet.findViewById(com.dorritro.ttwallet.R.id.tvAddMoney));
        RechargeActivity recharge = open(RechargeActivity.class);
        android.view.View submit = recharge.findViewById(com.dorritro.ttwallet.R.id.tvSubmit);
        // The form is only touched once submit is enabled.
        assertTrue("recharge: " + texts(recharge), until(submit::isEnabled));
        click(recharge.findViewById(com.dorritro.ttwallet.R.id.ivCheckbox));
        click(submit);
        idle(1000);

        // Submitting opens the new order's detail screen; its orderNo extra is used to read the
        // order back from the store.
        OrderDetailActivity order = open(OrderDetailActivity.class);
        String orderNo = order.getIntent().getStringExtra("orderNo");
        // The order's first detail line carries the 100 points of the chosen top-up.
        assertEquals(100, StoreEndpoints.order(orderNo).getJSONArray("mallOrderDetailsResVOS").getJSONObject(0).getIntValue("points"));
        // Status 0 and an unchanged balance of 0: creating the top-up order does not pay it or
        // credit anything.
        assertEquals(0, StoreEndpoints.order(orderNo).getIntValue("status"));
        assertEquals(0, StoreEndpoints.balance(EMAIL), 0.001);
    }

    @Test
    public void pointsMallBuysWithPointsWhileTheyCoverThePrice() {
        String sn = "98761234500002";
        StoreEndpoints.giveDevice(EMAIL, sn, "ABCD1234");
        DBUtils.setSn(sn);
        // the device list as the me tab stored it
        SNDBUtils.inserSNBeanDB(Ui.app(), java.util.Collections.singletonList(JSON.parseObject(
                StoreEndpoints.deviceRecord(EMAIL, sn).toJSONString(), VciBean.DataBean.RecordsBean.class)), 0);
        idle(500);
        StoreEndpoints.addGoods(101, "ADAS Calibration", "ADAS_SW", 1, 32, 199.0);
        // Listed in the points mall at 100 points; with 150 given below, one purchase leaves 150 −
        // 100 = 50.
        StoreEndpoints.listInPointsMall(101, 100);
        StoreEndpoints.givePoints(EMAIL, 150);
        click(main.findViewById(R.id.pointLayout).findViewById(R.id.tvPoint));
        PointActivity points = open(PointActivity.class);
        click(points.findViewById(com.dorritro.ttwallet.R.id.clMall));
        PointMallActivity mall = open(PointMallActivity.class);
        assertTrue("mall: " + texts(mall), until(() -> Ui.shows(mall, "ADAS Calibration")));
        idle(500);
        Ui.tapText(mall.getWindow().getDecorView(), "ADAS Calibration");

        ProductDetailActivity detail = open(ProductDetailActivity.class);
        android.view.View pay = detail.findViewById(com.dorritro.ttwallet.R.id.tvPay);
        assertTrue("detail: " + texts(detail), until(pay::isEnabled));
        click(pay);
        // tv_right_btn confirms the points purchase.
        click(Ui.dialogView(com.dorritro.ttwallet.R.id.tv_right_btn));
        idle(1000);
        ResultActivity result = open(ResultActivity.class);
        // KEY_STATUS true on the result screen marks a successful purchase.
        assertTrue(result.getIntent().getBooleanExtra("KEY_STATUS", false));
        // 150 − 100 = 50 points left.
        assertEquals(50, StoreEndpoints.points(EMAIL));
        assertEquals(32L, StoreEndpoints.deviceRecord(EMAIL, sn).getLongValue("softTypeTotal"));

        // 50 points left: opened again, the mall does not let the same goods go for 100
        result.finish();
        // Both are finished so the points screen is on top again to reopen the mall.
        mall.finish();
        click(points.findViewById(com.dorritro.ttwallet.R.id.clMall));
        PointMallActivity mall2 = open(PointMallActivity.class);
        // The reopened mall must show the goods and the 50 remaining points.
        assertTrue(until(() -> Ui.shows(mall2, "ADAS Calibration") && texts(mall2).contains("50")));
        Ui.tapText(mall2.getWindow().getDecorView(), "ADAS Calibration");
        ProductDetailActivity again = open(ProductDetailActivity.class);
        idle(1000);
        // With 50 points against a price of 100, the detail must show integral_not_enough and keep
        // tvPay disabled.
        until(() -> texts(again).contains(again.getString(com.dorritro.ttwallet.R.string.integral_not_enough)));
        assertTrue(texts(again).contains(again.getString(com.dorritro.ttwallet.R.string.integral_not_enough)));
        assertTrue(!again.findViewById(com.dorritro.ttwallet.R.id.tvPay).isEnabled());
    }

    /** Turned on its side, the records screen still picks the records shown for deleting. */
    @Test
    public void recordsPickedForDeleteAfterTheScreenTurns() {
        StoreEndpoints.addGiftCard("GC0000000000000002", "PW1234", 20);
        click(main.findViewById(R.id.item_gift_card));
        // A 20 card is redeemed first so the records list has a +20 row.
        redeem(open(GiftCardActivity.class), "GC0000000000000002", "PW1234");
        click(main.findViewById(R.id.walletLayout).findViewById(R.id.tvBalance));
        click(open(WalletActivity.class).findViewById(com.dorritro.ttwallet.R.id.tvMore));
        // The records screen is built from the intent that started it, so the test holds its
        // controller and can put it through a configuration change.
        org.robolectric.android.controller.ActivityController<TransactionRecordActivity> shown =
                Robolectric.buildActivity(TransactionRecordActivity.class, Ui.whenStarted(TransactionRecordActivity.class)).setup();
        assertTrue(until(() -> seen(shown.get()).contains("+20")));

        // turned on its side: the screen is made again from its saved state
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        // configurationChange recreates the activity from its saved state; visible() attaches its
        // window so its views lay out.
        shown.configurationChange().visible();
        // Fetched again after the change because the controller now holds the recreated activity.
        TransactionRecordActivity records = shown.get();
        assertTrue("records: " + seen(records), until(() -> seen(records).contains("+20")));
        click(records.findViewById(com.dorritro.ttwallet.R.id.ivEdit));
        click(records.findViewById(com.dorritro.ttwallet.R.id.tvSelectAll));
        // Select all must have picked the shown +20 record, which enables delete.
        assertTrue("records: " + seen(records), records.findViewById(com.dorritro.ttwallet.R.id.tvDelete).isEnabled());
    }

    /** The texts the screen shows in its window (not those of pages swiped out of it). */
    private static java.util.List<String> seen(android.app.Activity a) {
        // Starts from the window's decor view with a new, empty list.
        return seen(a.getWindow().getDecorView(), new java.util.ArrayList<>());
    }

    private static java.util.List<String> seen(View v, java.util.List<String> out) {
        // A view that is not VISIBLE, or has no area inside the window, is skipped with all its
        // children; this is what leaves out pages swiped off screen.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return out;
        }
        // Text views with empty text add nothing.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        // Children are walked in index order, depth first, all into the one shared list.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                seen(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}

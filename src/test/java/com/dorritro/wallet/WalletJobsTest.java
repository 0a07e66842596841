package com.dorritro.wallet;

import static com.dorritro.diag.topscan.tab.me.Ui.click;
import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static com.dorritro.diag.topscan.tab.me.Ui.open;
import static com.dorritro.diag.topscan.tab.me.Ui.texts;
import static com.dorritro.diag.topscan.tab.me.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.me.Ui;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.wallet.gift.GiftCardActivity;
import com.dorritro.wallet.point.PointActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StoreEndpoints;

/** Wallet jobs from the me tab: balance, redeeming a gift card (a wrong one refused), points. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class WalletJobsTest {
    private static final String EMAIL = "wallet@example.com";
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StoreEndpoints.reset();
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), EMAIL, "Secret123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.cons_me));
        idle(500);
    }

    private void redeem(GiftCardActivity gift, String cardNo, String pwd) {
        EditText no = gift.findViewById(com.dorritro.ttwallet.R.id.etCardNo);
        no.setText(cardNo);
        ((EditText) gift.findViewById(com.dorritro.ttwallet.R.id.etCardPwd)).setText(pwd);
        no.getOnFocusChangeListener().onFocusChange(no, false);
        idle(800);
        click(gift.findViewById(com.dorritro.ttwallet.R.id.tvSubmit));
        idle(1000);
    }

    @Test
    public void giftCardRedeemAddsToBalanceAndWrongCardIsRefused() {
        StoreEndpoints.addGiftCard("GC0000000000000001", "PW1234", 50);
        click(main.findViewById(R.id.item_gift_card));
        GiftCardActivity gift = open(GiftCardActivity.class);
        redeem(gift, "GC0000000000000099", "PW1234");
        // refused: asked, no result screen, nothing added
        assertTrue(start.StartApp.server.requests().contains("POST api/v1/user/pointCard/exchange"));
        assertNull(Ui.started(com.dorritro.wallet.recharge.ResultActivity.class));
        assertEquals(0, StoreEndpoints.balance(EMAIL), 0.001);

        redeem(gift, "GC0000000000000001", "PW1234");
        assertEquals(50, StoreEndpoints.balance(EMAIL), 0.001);
        assertTrue(gift.isFinishing());

        click(main.findViewById(R.id.walletLayout));
        WalletActivity wallet = open(WalletActivity.class);
        assertTrue("wallet: " + texts(wallet), until(() -> texts(wallet).toString().contains("50")));
    }

    @Test
    public void pointsHomeShowsEarnedPoints() {
        StoreEndpoints.givePoints(EMAIL, 120);
        click(main.findViewById(R.id.pointLayout));
        PointActivity points = open(PointActivity.class);
        assertTrue("points: " + texts(points), until(() -> texts(points).contains("120")));
    }
}

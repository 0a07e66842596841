/*
 * Drives the app's invite flow end to end under Robolectric against in-process store and invite
 * endpoints. setUp clears the store and UI state, signs the inviter in, creates a campaign that is
 * running now and one goods item, then opens the me tab of the main screen. The first test goes
 * from banner to invite page to share intent and takes the link from the shared text; the second
 * asks InviteEndpoints for the link directly. Both hand the link to friendSignsUpAndBuys, which
 * signs the friend up over HTTP and pays an order, before the record screens are checked for the
 * friend and a 20 point rebate.
 */
package com.dorritro.wallet;

import static com.dorritro.diag.topscan.tab.me.Ui.click;
import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static com.dorritro.diag.topscan.tab.me.Ui.open;
import static com.dorritro.diag.topscan.tab.me.Ui.texts;
import static com.dorritro.diag.topscan.tab.me.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.me.Ui;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.wallet.invite.InviteActivity;
import com.dorritro.wallet.invite.InviteDetailActivity;
import com.dorritro.wallet.invite.InviteRecordActivity;
import com.dorritro.wallet.point.PointActivity;
import com.dorritro.wallet.point.PointRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.InviteEndpoints;
import server.StoreEndpoints;

/**
 * Invitations and the points they earn, from the me tab's points: a running campaign's banner opens
 * the invite page, whose button shares the user's link; a friend signs up through it and orders,
 * and the invite record, its details and the points record show the friend and the rebate.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class InviteJobsTest {
    /**
     * Inviter account signed in before each test; every share link, record and rebate checked here
     * belongs to it.
     */
    private static final String EMAIL = "inviter@example.com";
    /** A new friend for each test (accounts outlive a test in its JVM). */
    private final String FRIEND = "friend" + System.nanoTime() + "@example.com";
    private MainActivity main;
    /**
     * Id returned by addCampaign in setUp; the invite page must receive it as its activityId
     * extra.
     */
    private int campaign;

    @Before
    public void setUp() throws Exception {
        // Store state is reset before the UI and the sign-in, so no goods, orders or points from
        // an earlier test remain.
        StoreEndpoints.reset();
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), EMAIL, "Secret123");
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. The campaign thus started a
        // day ago and ends seven days from now, so it is running when the points screen asks for
        // it.
        long day = 86_400_000L;
        campaign = InviteEndpoints.addCampaign("Invite friends", System.currentTimeMillis() - day, System.currentTimeMillis() + 7 * day, 10);
        StoreEndpoints.addGoods(101, "ADAS Calibration", "ADAS_SW", 1, 32, 200.0);
        // setup() takes the main activity through create, start and resume; the idle then lets its
        // startup work settle before the me tab is tapped.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.cons_me));
        idle(500);
    }

    /** The friend opens the shared link, signs up on its page (its form) and buys; the order is paid. */
    private void friendSignsUpAndBuys(String link) throws Exception {
        // The invite code is everything after the first code= in the link, 5 being the length of
        // code=; a link ending in ?code=AB12 gives AB12, so the code must be the last query
        // parameter.
        String code = link.substring(link.indexOf("code=") + 5);
        HttpURLConnection page = (HttpURLConnection) new URL(link).openConnection();
        // The link's page must carry the code in a form field named code, so the sign-up form
        // submits it.
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("name=\"code\" value=\"" + code + "\""));
        // The sign-up form posts to the link's path with its query cut off and /signup appended,
        // so the link must contain a '?'.
        HttpURLConnection form = (HttpURLConnection) new URL(link.substring(0, link.indexOf('?')) + "/signup").openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the body written below.
        form.setDoOutput(true);
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = form.getOutputStream()) {
            // The friend's address is URL-encoded because it holds an @; the code and the fixed
            // password are sent as they are.
            out.write(("code=" + code + "&email=" + URLEncoder.encode(FRIEND, "UTF-8") + "&password=Friend123").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response sends the request, whose body stream the try block has already
        // closed; Welcome in the reply marks a successful sign-up.
        assertTrue(new String(form.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Welcome"));
        // The order for goods 101 is placed on the new friend's account and marked paid at once;
        // the rebate checks in both tests rest on this paid order.
        StoreEndpoints.markPaid(StoreEndpoints.placeOrder(FRIEND, "", 101));
    }

    private PointActivity openPoints() {
        // The points entry is the tvPoint view inside the me tab's pointLayout.
        click(main.findViewById(R.id.pointLayout).findViewById(R.id.tvPoint));
        return open(PointActivity.class);
    }

    /** Taps the first row of the list. */
    private static void tapFirstRow(RecyclerView list, int id) {
        // The row is tapped only after the list has laid out a first child holding the target
        // view; tapping earlier would find no child and throw.
        assertTrue(until(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(id) != null));
        click(list.getChildAt(0).findViewById(id));
    }

    @Test
    public void invitedFriendsOrderShowsInTheInviteRecordAndItsDetails() throws Exception {
        PointActivity points = openPoints();
        ViewGroup banner = points.findViewById(com.dorritro.ttwallet.R.id.banner);
        assertTrue("no campaign banner: " + texts(points), until(() -> banner.getVisibility() == View.VISIBLE));
        // The banner's pages sit two levels down, the first child of its first child; the casts
        // fail if that layout changes.
        RecyclerView pages = (RecyclerView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        assertTrue(until(() -> pages.getChildCount() > 0));
        click(pages.getChildAt(0));

        InviteActivity invite = open(InviteActivity.class);
        assertEquals(campaign, invite.getIntent().getIntExtra("activityId", 0));
        click(invite.findViewById(com.dorritro.ttwallet.R.id.invite_friend_btn));
        // One slot, so the lambda below, which can only capture effectively final locals, can
        // store the intent it finds.
        Intent[] shared = new Intent[1]; // once the server has given the link
        until(() -> {
            // Each pass drains all activities started so far and keeps the latest ACTION_SEND
            // intent; other started intents are discarded, and a send found in an earlier pass is
            // kept when a later pass finds none.
            for (Intent next; (next = shadowOf(Ui.app()).getNextStartedActivity()) != null; ) {
                shared[0] = Intent.ACTION_SEND.equals(next.getAction()) ? next : shared[0];
            }
            return shared[0] != null;
        });
        Intent share = shared[0];
        // On failure the message lists the requests the server received, showing whether the link
        // was ever asked for.
        assertNotNull("nothing shared: " + start.StartApp.server.requests(), share);
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // the shared text ends with the link the server gave for this user and campaign
        friendSignsUpAndBuys(text.substring(text.lastIndexOf(' ') + 1));

        click(invite.findViewById(com.dorritro.ttwallet.R.id.invite_record_text));
        InviteRecordActivity record = open(InviteRecordActivity.class);
        assertTrue("record: " + texts(record), until(() -> texts(record).contains(FRIEND)));
        // One friend signed up, so the count label reads the string resource followed by ': 1'.
        assertTrue(texts(record).contains(record.getString(com.dorritro.ttwallet.R.string.invite_friend_number) + ": 1"));
        assertTrue(texts(record).contains("20"));

        tapFirstRow(record.findViewById(com.dorritro.ttwallet.R.id.invite_record_recycler), com.dorritro.ttwallet.R.id.item_detail_lay);
        InviteDetailActivity detail = open(InviteDetailActivity.class);
        assertTrue("detail: " + texts(detail), until(() -> texts(detail).contains("ADAS Calibration")));
        assertTrue(texts(detail).contains("+20"));
        assertTrue(texts(detail).contains(detail.getString(com.dorritro.ttwallet.R.string.rewards_issued)));
    }

    @Test
    public void pointsRecordListsTheRebateForAFriendsOrder() throws Exception {
        // Here the link comes straight from InviteEndpoints for the inviter and campaign, skipping
        // the share step of the first test.
        friendSignsUpAndBuys(InviteEndpoints.shareLink(EMAIL, campaign));
        PointActivity points = openPoints();
        assertTrue("points: " + texts(points), until(() -> texts(points).contains("20")));
        click(points.findViewById(com.dorritro.ttwallet.R.id.clRecord));

        PointRecordActivity record = open(PointRecordActivity.class);
        assertTrue("record: " + texts(record), until(() -> texts(record).contains(FRIEND)));
        assertTrue(texts(record).contains("+20"));
        assertTrue(texts(record).contains(record.getString(com.dorritro.ttwallet.R.string.friend_order_rebate_points)));
        // the list ends right after its one row: its end row is no blank page
        RecyclerView list = record.findViewById(com.dorritro.ttwallet.R.id.recyclerView);
        View end = list.getChildAt(list.getChildCount() - 1);
        // Two items: the one rebate row and the list's end row.
        assertEquals(2, list.getAdapter().getItemCount());
        // The end row must take less than half the list's height, so an end row stretched to fill
        // the page fails here.
        assertTrue("end row " + end.getHeight() + " of " + list.getHeight(), end.getHeight() < list.getHeight() / 2);
    }
}

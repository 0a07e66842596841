/*
 * A Robolectric test that seeds an ended and a running feedback campaign for a signed-in user's
 * device, then opens the Me tab. It checks that the rank tag becomes visible and that tapping it
 * opens WebViewJSActivity on the running campaign's page. The URL that the WebView loaded must
 * equal the one the fake shell server gives for that campaign, and fetching it from the server
 * must return a page that names the campaign.
 */
package com.dorritro.diag.topscan.tab.me;

import static com.dorritro.diag.topscan.tab.me.Ui.click;
import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static com.dorritro.diag.topscan.tab.me.Ui.open;
import static com.dorritro.diag.topscan.tab.me.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.WebViewJSActivity;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.ShellEndpoints;
import server.StoreEndpoints;

/** The Me tab's rank tag: shown while the user's feedback campaign runs, it opens the campaign page. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "h1600dp")
public class MeCampaignTest {
    private static final String EMAIL = "campaign@example.com";
    /**
     * Milliseconds in one day, used to place the campaign windows around the current time.
     */
    private static final long DAY = 86_400_000L;

    @After
    public void tearDown() {
        // Clears the current device serial so that later tests start with none.
        DBUtils.setSn("");
    }

    @Test
    public void rankTagOfARunningCampaignOpensItsPage() throws Exception {
        StoreEndpoints.reset();
        ShellEndpoints.reset();
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), EMAIL, "Secret123");
        String sn = "98761234500088";
        StoreEndpoints.giveDevice(EMAIL, sn, "RANK8888");
        DBUtils.setSn(sn);
        long now = System.currentTimeMillis();
        // A campaign that ran from ten days ago until one day ago, so it has already ended when
        // the tab loads.
        ShellEndpoints.addCampaign(EMAIL, now - 10 * DAY, now - DAY, 5);
        // A campaign that runs from a day ago to three days ahead; its returned id builds the
        // expected URL.
        int running = ShellEndpoints.addCampaign(EMAIL, now - DAY, now + 3 * DAY, 5, 10);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.cons_me));
        View rank = main.findViewById(R.id.tv_rank);
        assertTrue(until(() -> rank.getVisibility() == View.VISIBLE));
        click(rank);
        WebViewJSActivity page = open(WebViewJSActivity.class);
        String url = ShellEndpoints.campaignUrl(start.StartApp.server, running);
        WebView web = page.findViewById(R.id.webview);
        // The shadow reports the last URL handed to loadUrl on this WebView.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Opens a real connection to the test server; try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Campaign " + running));
        }
        page.finish();
        main.finish();
    }
}

/*
 * Covers the messages tab for one signed-in user whose account gets two messages through
 * ShellEndpoints.addMessage, one with 1001 and one with 1002. setUp builds MainActivity and opens
 * the messages tab for both tests. One test waits for an unread system count of "1", opens the
 * list, reads "Update ready" and checks that a freshly built MainActivity hides the count. The
 * other flips the sale switch and checks StoreEndpoints records 2 for 1004 while 1002 stays 1.
 */
package com.dorritro.diag.topscan.tab.msg;

import static com.dorritro.diag.topscan.tab.me.Ui.click;
import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static com.dorritro.diag.topscan.tab.me.Ui.open;
import static com.dorritro.diag.topscan.tab.me.Ui.tapText;
import static com.dorritro.diag.topscan.tab.me.Ui.texts;
import static com.dorritro.diag.topscan.tab.me.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.me.Ui;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ShellEndpoints;
import server.StoreEndpoints;

/** The messages tab: read a system message (its unread count falls), change push settings. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class MessageJobsTest {
    private static final String EMAIL = "reader@example.com";
    /**
     * Built in setUp with the messages tab already clicked; each test starts from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StoreEndpoints.reset();
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), EMAIL, "Secret123");
        // Only this message is expected in the system list and in its count of 1; the other one,
        // added with 1002, must stay out of both.
        ShellEndpoints.addMessage(EMAIL, "Update ready", "Software 2.1 is out", 1001);
        ShellEndpoints.addMessage(EMAIL, "Spring sale", "20% off", 1002);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.cons_msg));
        idle(1000);
    }

    @Test
    public void readSystemMessageLowersUnreadCount() {
        TextView sysCount = main.findViewById(R.id.tv_sys_count);
        // The count may arrive after the tab opens, so it is polled; the message lists the tab's
        // texts to explain a timeout.
        assertTrue("tab: " + texts(main), until(() -> "1".contentEquals(sysCount.getText())));
        click(main.findViewById(R.id.constraint_msg_sys));

        MessageListActivity list = open(MessageListActivity.class);
        assertTrue("list: " + texts(list), until(() -> texts(list).contains("Update ready")));
        // "Spring sale" must be absent, so only the first message belongs to this list.
        assertTrue(!texts(list).contains("Spring sale"));
        tapText(list.getWindow().getDecorView(), "Update ready");

        MessageDetailActivity detail = open(MessageDetailActivity.class);
        assertTrue("detail: " + texts(detail), until(() -> texts(detail).contains("Update ready")));
        // A new MainActivity is built so the count is loaded again instead of read from the screen
        // built in setUp.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(again.findViewById(R.id.cons_msg));
        TextView count = again.findViewById(R.id.tv_sys_count);
        // Read counts as cleared when the count view is no longer VISIBLE, whether hidden or gone.
        assertTrue("after reading: " + texts(again), until(() -> count.getVisibility() != android.view.View.VISIBLE));
    }

    @Test
    public void pushSettingTurnsOffSalesMessages() {
        click(main.findViewById(R.id.iv_setting));
        MessageSettingActivity setting = open(MessageSettingActivity.class);
        idle(1000);
        com.dorritro.diag.topscan.tab.download.SoftTestSupport.loaded(); // the switches as the server keeps them
        System.out.println("settings: " + texts(setting));
        click(setting.findViewById(R.id.item_sale).findViewById(R.id.iv_switch));
        // The switch's effect is read from the server records: 1004 must become 2 while 1002 stays
        // 1.
        assertTrue(until(() -> StoreEndpoints.pushSetting(EMAIL, 1004) == 2));
        assertEquals(1, StoreEndpoints.pushSetting(EMAIL, 1002));
    }
}

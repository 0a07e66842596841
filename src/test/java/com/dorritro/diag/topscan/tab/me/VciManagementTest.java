/*
 * Reaches DeviceManagementActivity through the Me tab's VCI management item. Before that it resets
 * StoreEndpoints, clears shared statics with Ui.fresh, accepts the privacy agreement, signs in and
 * gives the user devices with StoreEndpoints.giveDevice. One test waits for three rows and taps
 * the third by its SN text, expecting DBUtils.getVciSn to return that SN. The other turns the
 * screen to landscape through recreate and expects "Move" shown both before and after.
 */
package com.dorritro.diag.topscan.tab.me;

import static com.dorritro.diag.topscan.tab.me.Ui.click;
import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static com.dorritro.diag.topscan.tab.me.Ui.open;
import static com.dorritro.diag.topscan.tab.me.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StoreEndpoints;

/** Me → VCI management on the start's screen: the list of the user's VCIs scrolls, and a finger picks the third. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class VciManagementTest {

    @Test
    public void theThirdVciIsPickedByAFinger() throws Exception {
        String email = "three@example.com";
        StoreEndpoints.reset();
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), email, "Secret123");
        // Builds SNs 98761234500101 to 98761234500103 and codes AAAA0001 to AAAA0003; i = 3 gives
        // the row tapped below.
        for (int i = 1; i <= 3; i++) {
            StoreEndpoints.giveDevice(email, "9876123450010" + i, "AAAA000" + i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.cons_me));
        idle(500);
        click(main.findViewById(R.id.linear_vci_management));
        DeviceManagementActivity devices = open(DeviceManagementActivity.class);
        RecyclerView rows = devices.findViewById(R.id.recyclerView);
        // An adapter count of 3 shows every device arrived before the tap.
        assertTrue(until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3));
        // tapText scrolls the lists if the row is off screen and clicks through Ui.click, which
        // first waits out a shown loading circle.
        Ui.tapText(devices.getWindow().getDecorView(), "SN: 98761234500103");
        // The pick may be saved after the click, so it is polled for; the assertEquals then gives
        // a clear failure on timeout.
        until(() -> "98761234500103".equals(DBUtils.getVciSn()));
        assertEquals("98761234500103", DBUtils.getVciSn());
    }

    /** The user turns the phone on VCI management: the last VCI still offers "Move" (the transfer entry). */
    @Test
    public void theMoveEntryStaysWhenThePhoneTurns() throws Exception {
        String email = "turn@example.com";
        StoreEndpoints.reset();
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), email, "Secret123");
        StoreEndpoints.giveDevice(email, "98761234500201", "AAAA0201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.cons_me));
        idle(500);
        click(main.findViewById(R.id.linear_vci_management));
        // Kept as an ActivityController rather than an activity so that recreate can be called on
        // it, built from the intent the app itself started.
        ActivityController<DeviceManagementActivity> shown =
                Robolectric.buildActivity(DeviceManagementActivity.class, Ui.whenStarted(DeviceManagementActivity.class)).setup();
        assertTrue(until(() -> Ui.shows(shown.get(), "Move")));
        // "+land" adds the landscape qualifier to the current ones, and recreate rebuilds the
        // activity under it as a turn of the phone does.
        RuntimeEnvironment.setQualifiers("+land");
        shown.recreate();
        // Looked up on shown.get() after recreate, because the views found before belong to the
        // activity that was replaced.
        RecyclerView rows = shown.get().findViewById(R.id.recyclerView);
        assertTrue(until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        assertTrue(Ui.shows(shown.get(), "Move"));
    }
}

/*
 * Robolectric test that signs in with a VCI, publishes two versions of one vehicle package on the
 * test server, starts the main screen and the service host, then opens the vehicle list and taps
 * its version label. Server state is reset and filled before any activity is built. The test waits
 * up to 30 s for the label and 600 ms more before tapping. It then checks that the history screen
 * names the newer version and that its list holds two rows.
 */
package com.dorritro.diag.topscan.activity;

import static com.dorritro.diag.topscan.tab.home.Ui.follow;
import static com.dorritro.diag.topscan.tab.home.Ui.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diagnose.ServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SoftEndpoints;

/** The vehicle list's version tap opens the package's version history, listed by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp")
public class HistoryVersionTest {
    /**
     * Robolectric's application, used for sign-in, the service host, intents and for following the
     * started screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void versionTapListsEveryPublishedVersion() throws Exception {
        SoftTestSupport.signInWithVci(app, "versions@example.com");
        // Clears earlier publishes so the two-row count below depends only on the two calls that
        // follow.
        SoftEndpoints.reset();
        // Both calls use the same package id and vehicle name and differ only in version, so the
        // history lists them as one package's versions.
        SoftEndpoints.publishVehicle("TopScan_CarSW_DEMOCAR", "DEMOCAR", 0, "V1.00");
        SoftEndpoints.publishVehicle("TopScan_CarSW_DEMOCAR", "DEMOCAR", 0, "V1.10");
        Robolectric.buildActivity(MainActivity.class).setup();
        ServiceHost.runStarted(app);
        // The list is built from its own intent, with the down_type extra set to 0.
        VehicleFragmentActivity list = Robolectric.buildActivity(VehicleFragmentActivity.class,
                new Intent(app, VehicleFragmentActivity.class).putExtra("down_type", 0)).setup().get();
        com.dorritro.diag.topscan.tab.home.Ui.readHomeGuide();
        // until polls for up to 30000 ms, and the test fails if no version label has been laid out
        // by then.
        assertTrue(SoftTestSupport.until(() -> SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_version) != null, 30000));
        SoftTestSupport.until(() -> false, 600); // the list drops a tap within 500 ms (Utils.isFastClick)
        start.Screens.press(SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_version));
        // follow hands back the activity that the press started, which is the history screen.
        HistoryVersionActivity history = follow(app, HistoryVersionActivity.class);
        // The newer of the two published versions is the one named on the history screen.
        assertTrue(shows(history, "DEMOCAR V1.10"));
        androidx.recyclerview.widget.RecyclerView rows = history.findViewById(R.id.recyclerView);
        // One row for each publishVehicle call above.
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}

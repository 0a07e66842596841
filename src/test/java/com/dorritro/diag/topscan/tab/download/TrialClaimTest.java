/*
 * Runs a vehicle software trial end to end against the test server: a device with no bought
 * software first sees the vehicle as something to buy, then its trial count is queried and the
 * trial claimed through CommonHttpUtils, and after the screens and ServiceHost are restarted the
 * list offers and installs the vehicle. Server state in StoreEndpoints, MeEndpoints and
 * SoftEndpoints is set before any screen opens, so the list loads the prepared data. openList is
 * the shared route from the main screen to the list. leaveTheApp closes the screens and stops
 * ServiceHost after each test.
 */
package com.dorritro.diag.topscan.tab.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorritro.commons.util.FolderUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.TryCountBean;
import com.dorritro.diag.topscan.utils.CommonHttpUtils;
import com.dorritro.diagnose.ServiceHost;
import com.dorritro.lms.sdk.utils.StringUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import server.MeEndpoints;
import server.SoftEndpoints;
import server.StoreEndpoints;

/** The vehicle software trial: an unpurchased vehicle, the device's one free trial, then the vehicle is usable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class)
public class TrialClaimTest {
    /**
     * The account the device signs in as; the same address keys the device record changed in
     * StoreEndpoints.
     */
    private static final String EMAIL = "trial1@example.com";
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void leaveTheApp() {
        SoftTestSupport.closeAll();
        ServiceHost.stop();
    }

    /**
     * Unpaid device: the list offers the vehicle to buy and its tap shows the app's buy prompt. The
     * device's trial (queried and claimed through the app's CommonHttpUtils calls, which the list's
     * trial prompt would make; that prompt has no caller in the list) is held by the server stand-in;
     * the list then offers the vehicle for download and installs it; a second claim is refused.
     */
    @Test
    public void unpurchasedVehicleIsUsableAfterTheDevicesOneTrial() throws Exception {
        SoftTestSupport.signInWithVci(app, EMAIL);
        // A softTypeTotal of 0 on the device record is the unpaid setup under which the list is
        // expected to show the buy label.
        StoreEndpoints.deviceRecord(EMAIL, SoftTestSupport.SN).put("softTypeTotal", 0L);
        // Both endpoint groups are reset so trial and vehicle state from earlier tests cannot
        // change the remaining count of 1 or the vehicles offered.
        MeEndpoints.reset();
        SoftEndpoints.reset();
        // The vehicle name TRIALCAR also forms the install folder checked later,
        // Europe/TRIALCAR/Diag.ini.
        SoftEndpoints.publishVehicle("TopScan_CarSW_TRIALCAR", "TRIALCAR", 0, "V1.00");

        VehicleFragmentActivity list = openList();
        TextView button = (TextView) SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_download);
        assertEquals(list.getString(R.string.go_buy), button.getText().toString());
        SoftTestSupport.tap(button);
        assertTrue("no buy prompt", SoftTestSupport.until(() -> SoftTestSupport.dialogButton(R.id.tv_sure) != null, 30000));
        // Finding tv_sure only shows that some dialog with that button is open, so its go_buy text
        // confirms it is the buy prompt.
        assertEquals(list.getString(R.string.go_buy),
                ((TextView) SoftTestSupport.dialogButton(R.id.tv_sure)).getText().toString());
        // Cancel closes the prompt without buying, so the steps below still see an unpaid device.
        SoftTestSupport.tap(SoftTestSupport.dialogButton(R.id.tv_cancel));

        // The callback may run after getTryCount returns, so its code and data are kept in an
        // AtomicReference, and the test polls until it is set.
        AtomicReference<Object[]> asked = new AtomicReference<>();
        CommonHttpUtils.getTryCount(false, null, SoftTestSupport.SN, 0, (code, data) -> asked.set(new Object[]{code, data}));
        assertTrue(SoftTestSupport.until(() -> asked.get() != null, 30000));
        // Code 0 with one remaining trial is the answer for a device that has not claimed yet, and
        // the claim that follows must also return 0.
        assertEquals(0, asked.get()[0]);
        assertEquals(1, ((TryCountBean.DataBean) asked.get()[1]).getRemainTimes());
        assertEquals(0, claim());
        assertNotNull("trial not held by the server", MeEndpoints.softTrialUntil(SoftTestSupport.SN));

        // Closing everything and stopping ServiceHost before reopening makes the list load again
        // from the server, which now holds the trial, instead of reusing the first list.
        SoftTestSupport.closeAll();
        ServiceHost.stop();
        VehicleFragmentActivity again = openList();
        String download = again.getString(R.string.apps_download);
        assertTrue("trial vehicle not offered for download", SoftTestSupport.until(() -> download.equals(((TextView)
                SoftTestSupport.find(again.getWindow().getDecorView(), R.id.tv_download)).getText().toString()), 30000));
        SoftTestSupport.tap(SoftTestSupport.find(again.getWindow().getDecorView(), R.id.tv_download));
        // The vehicles path for the serial number is joined to the region and vehicle folders with
        // no separator added, so it must end with one.
        File ini = new File(FolderUtil.getVehiclesPath(SoftTestSupport.SN) + "Europe/TRIALCAR/Diag.ini");
        assertTrue("trial vehicle not installed", SoftTestSupport.until(ini::exists, 30000));

        // Earlier toasts are cleared so the latest toast can only come from the refused second
        // claim.
        ShadowToast.reset();
        // A second claim on the same serial number returns -1, and the refusal is also shown as a
        // toast carrying the app's string 5004.
        assertEquals(-1, claim());
        assertTrue(SoftTestSupport.until(() -> ShadowToast.getLatestToast() != null, 30000));
        assertTrue(toastText().contains(StringUtils.getResString(app, 5004)));
    }

    /**
     * Claims the trial for the test serial number and returns the callback's code, failing the
     * test if no callback arrives within the wait. It serves both the accepted claim and the
     * refused one.
     */
    private int claim() {
        AtomicReference<Integer> result = new AtomicReference<>();
        CommonHttpUtils.submitTrialOrder(null, SoftTestSupport.SN, (code, data) -> result.set(code));
        assertTrue(SoftTestSupport.until(() -> result.get() != null, 30000));
        return result.get();
    }

    /**
     * A toast with a custom view has its text gathered from that view's TextViews; otherwise the
     * plain toast text is used, and String.valueOf turns a null text into "null".
     */
    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        return t.getView() == null ? String.valueOf(ShadowToast.getTextOfLatestToast()) : texts(t.getView());
    }

    /**
     * Depth first with the parent before its children: a TextView's own text comes first, then
     * each child's text in child order, all joined with no separator, so a layout holding
     * TextViews "A" and "B" yields "AB".
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The main screen (which starts the download services), then its diagnosis tile: the vehicle list. */
    private VehicleFragmentActivity openList() throws Exception {
        MainActivity main = SoftTestSupport.open(MainActivity.class, new Intent(app, MainActivity.class));
        // Runs the services the main screen has started before the diagnosis tile is looked for.
        ServiceHost.runStarted(app);
        assertTrue("no diagnosis tile", SoftTestSupport.until(() -> main.findViewById(R.id.cons_left) != null, 30000));
        SoftTestSupport.tap(main.findViewById(R.id.cons_left));
        // The one-slot array lets the lambda store the started intent. The result of until is
        // ignored because the assertNotNull below gives the clearer failure.
        Intent[] open = new Intent[1];
        SoftTestSupport.until(() -> (open[0] = SoftTestSupport.started(app, VehicleFragmentActivity.class)) != null, 30000);
        assertNotNull("the tile opened no vehicle list", open[0]);
        VehicleFragmentActivity list = SoftTestSupport.open(VehicleFragmentActivity.class, open[0]);
        com.dorritro.diag.topscan.tab.home.Ui.readHomeGuide();
        assertTrue("the list shows no package", SoftTestSupport.until(() ->
                SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_download) != null, 30000));
        return list;
    }
}

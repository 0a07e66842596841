package com.dorritro.upgrademodel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.SoftEndpoints;

/** VCI firmware: Me → firmware opens the upgrade screen, which compares the VCI's version with the server's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class)
public class FirmwareUpgradeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void meFirmwareShowsTheVciVersionAndTheNewestOnTheServer() throws Exception {
        SoftTestSupport.signInWithVci(app, "fw1@example.com");
        SoftEndpoints.reset();
        SoftEndpoints.publish("TopScan_FirmwareSW", "VCI firmware", 1, 0, "V1.10",
                SoftEndpoints.sealMd5(new byte[64]));
        // the VCI is connected over Bluetooth and reported its firmware type earlier
        Constants.isVCIConnectDevice = true;
        Constants.vciSn = SoftTestSupport.SN;
        PreUtil.getInstance(app).put("last_mFwType", "1094990080");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SoftTestSupport.until(() -> false, 300);
        main.findViewById(R.id.cons_me).performClick();
        SoftTestSupport.until(() -> false, 300);
        main.findViewById(R.id.item_firmware_upgrade).performClick();
        Intent[] next = new Intent[1];
        assertTrue("no upgrade screen opened", SoftTestSupport.until(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent().getClassName().equals(FirmwareUpgradeActivity.class.getName())) {
                    next[0] = i;
                }
            }
            return next[0] != null;
        }, 20000));
        assertEquals(SoftTestSupport.SN, next[0].getStringExtra("VCI_SN"));
        FirmwareUpgradeActivity screen = Robolectric.buildActivity(FirmwareUpgradeActivity.class, next[0]).setup().get();

        // the VCI answers the screen's {"Firmware":"GetInfo"} (what the diagnosis service posts)
        Message reply = new Message();
        Bundle data = new Bundle();
        data.putInt("TYPE", 9);
        data.putString("Data", "{\"ACTION\":\"GetInfo\",\"FwVersion\":\"V1.00\",\"FwType\":\"1094990080\",\"FwBoot\":0}");
        reply.setData(data);
        EventBus.getDefault().post(reply);

        assertTrue("firmware list not asked", SoftTestSupport.until(() ->
                start.StartApp.server.requests().contains("POST api/v1/user/deviceSoftOut/page"), 20000));
        SoftTestSupport.until(() -> false, 1500);
        String current = ((TextView) screen.findViewById(com.dorritro.upgrademodel.R.id.tv_version_no)).getText().toString();
        String newest = ((TextView) screen.findViewById(com.dorritro.upgrademodel.R.id.tv_firmware_version)).getText().toString();
        System.out.println("current=" + current + " newest=" + newest);
        assertTrue(current, current.contains("1.00"));
        assertTrue(newest, newest.contains("1.10"));
    }
}

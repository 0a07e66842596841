package com.dorritro.diag.topscan.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseSessionTest;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.ServiceHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.SoftEndpoints;
import vci.VciStandIn;

/**
 * The home tab's I/M readiness tile runs the public I/M software on the engine stand-in: the
 * emission monitors the VCI reports are listed, and one not ready fails the pre-check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp",
        shadows = com.dorritro.diagnose.VciSocketShadow.class)
public class IMPreCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // the user leaves the check with back, which ends the engine's session
        for (Activity screen : screens) {
            if (screen instanceof IMPreCheckActivity) {
                ((IMPreCheckActivity) screen).getOnBackPressedDispatcher().onBackPressed();
                ServiceHost.idleUntil(() -> false, 500);
            }
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    @Test
    public void readinessPreCheckListsTheMonitorsAndANotReadyOneFailsIt() throws Exception {
        VciStandIn vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        vci.readiness = new byte[]{1, 1, 1, 1, 3, 1, 1, 1, 2};
        SoftTestSupport.signInWithVci(app, "im@example.com");
        SoftEndpoints.bindDevice("im@example.com", vci.sn);
        DBUtils.setSn(vci.sn);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC, GsonUtils.toJson(new SaveBean("BT", vci.address, vci.name)));
        // the public I/M software the app carries, as ScanVehicleService's unzip leaves it
        File im = new File(FolderUtil.getDataBasePath() + "Diagnosis/Public/IM_PRECHECK/");
        assertTrue(im.mkdirs() || im.isDirectory());
        Files.write(new File(im, "Diag.ini").toPath(), "[IM_PRECHECK]\r\nVersion=V1.00\r\nName_en=IM_PRECHECK\r\n"
                .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(im, "libDiag.so").toPath(), new byte[]{0x7F, 'E', 'L', 'F'});
        Files.write(new File(im, "TEXT_EN.DAT").toPath(), "IM_PRECHECK".getBytes(StandardCharsets.UTF_8));
        LocalVehicleInfoUtils.savePublicVehicle(-1, VehicleUtils.getPublicTestVehicle("IM_PRECHECK"));

        ArtiApp.isForeground = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        screens.add(main);
        SoftTestSupport.until(() -> false, 1500);
        ServiceHost.runStarted(app);
        assertTrue("VCI not connected", ServiceHost.idleUntil(() -> Constants.isVCIConnectDevice
                && !TextUtils.isEmpty(Constants.vciSn) && Constants.isLoad, 15000));

        // the user swipes the tiles' pages to the one with the I/M readiness tile
        Ui.tapHomeTile(main, app.getString(R.string.emission_pre_check_function));
        List<Intent> started = new ArrayList<>();
        assertTrue("the pre-check screen was not opened", SoftTestSupport.until(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(IMPreCheckActivity.class.getName())) {
                started.add(i);
            }
            return !started.isEmpty();
        }, 20000));
        IMPreCheckActivity check = Robolectric.buildActivity(IMPreCheckActivity.class, started.get(0)).setup().get();
        screens.add(check);
        String failed = app.getString(R.string.emission_pre_check_not_pass_tips);
        assertTrue("no result: " + DiagnoseSessionTest.texts(check.getWindow().getDecorView()), SoftTestSupport.until(() ->
                DiagnoseSessionTest.texts(check.getWindow().getDecorView()).contains(failed), 15000));
        RecyclerView monitors = check.findViewById(R.id.recyclerView);
        assertEquals(9, monitors.getAdapter().getItemCount());
        monitors.scrollToPosition(8); // the user scrolls to the last monitor, the one not ready
        ServiceHost.idleUntil(() -> false, 300);
        assertNotNull(DiagnoseSessionTest.find(monitors, "EGR system"));
        assertEquals(View.VISIBLE, check.findViewById(R.id.linear_qus).getVisibility());
    }
}

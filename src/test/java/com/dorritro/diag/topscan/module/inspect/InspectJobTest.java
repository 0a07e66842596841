package com.dorritro.diag.topscan.module.inspect;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseSessionTest;
import com.dorritro.diag.topscan.tab.HomeFragment;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diag.topscan.tab.bean.HomeVPBean;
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
 * The home tab's annual inspection (tag 9) runs the public EOBD software's pre-check on the engine
 * stand-in with the VCI connected, and its report shows what the VCI reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp",
        shadows = com.dorritro.diagnose.VciSocketShadow.class)
public class InspectJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (Activity screen : screens) {
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    @Test
    public void preCheckRunsAndItsReportShowsTheCodesAndMonitors() throws Exception {
        VciStandIn vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        vci.readiness = new byte[]{1, 1, 1, 1, 3, 1, 1, 2, 2};
        SoftTestSupport.signInWithVci(app, "inspect@example.com");
        SoftEndpoints.bindDevice("inspect@example.com", vci.sn);
        DBUtils.setSn(vci.sn);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC, GsonUtils.toJson(new SaveBean("BT", vci.address, vci.name)));
        // the public EOBD software, as ScanVehicleService's unzip leaves it
        File eobd = new File(FolderUtil.getDataBasePath() + "Diagnosis/Europe/EOBD/");
        assertTrue(eobd.mkdirs() || eobd.isDirectory());
        Files.write(new File(eobd, "Diag.ini").toPath(), "[EOBD]\r\nVersion=V1.00\r\nName_en=EOBD\r\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(eobd, "libDiag.so").toPath(), new byte[]{0x7F, 'E', 'L', 'F'});
        Files.write(new File(eobd, "TEXT_EN.DAT").toPath(), "EOBD".getBytes(StandardCharsets.UTF_8));
        LocalVehicleInfoUtils.savePublicVehicle(-1, VehicleUtils.getPublicTestVehicle("EOBD"));

        ArtiApp.isForeground = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        screens.add(main);
        SoftTestSupport.until(() -> false, 1500);
        ServiceHost.runStarted(app);
        assertTrue("VCI not connected", ServiceHost.idleUntil(() -> Constants.isVCIConnectDevice
                && !TextUtils.isEmpty(Constants.vciSn) && Constants.isLoad, 15000));

        // the home tab's dispatcher, as the annual-inspection tile calls it (the tile is hidden for car users)
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        assertNotNull(home);
        home.onDiagnosisItemClickListener(new HomeVPBean(R.mipmap.home_moto, app.getString(R.string.func_year_check), 9, ""));
        Intent check = next(InspectActivity.class, 20000);
        assertNotNull("the inspection screen was not opened", check);
        InspectActivity inspect = Robolectric.buildActivity(InspectActivity.class, check).setup().get();
        screens.add(inspect);

        // the pre-check's OBD review opens the report screen
        Intent report = next(InspectReportActivity.class, 20000);
        assertNotNull("the report was not opened", report);
        InspectReportActivity shown = Robolectric.buildActivity(InspectReportActivity.class, report).setup().get();
        screens.add(shown);
        // its verdict (the MIL is on, two monitors not ready), the codes and the km driven with the MIL on
        String milOn = app.getString(R.string.annual_optional_titile1);
        List<String> texts = new ArrayList<>();
        SoftTestSupport.until(() -> {
            texts.clear();
            texts.addAll(DiagnoseSessionTest.texts(shown.getWindow().getDecorView()));
            return texts.contains(milOn);
        }, 10000);
        assertTrue("report: " + texts, texts.containsAll(List.of(milOn, "P0301", "P0171", "120Km", "Misfire")));
        // the review's back ended the engine's session, which closes the inspection screen
        assertTrue("the inspection screen stayed", SoftTestSupport.until(inspect::isFinishing, 5000));
    }

    private Intent next(Class<?> cls, long ms) {
        Intent[] found = new Intent[1];
        SoftTestSupport.until(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        }, ms);
        return found[0];
    }
}

package com.dorritro.diag.topscan.tab.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.commons.util.FolderUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import server.SoftEndpoints;

/** Vehicle software: the list from the server, download, MD5 check, unpack, rescan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class)
public class SoftDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Main starts the download services; the vehicle list offers the package; tapping it installs it. */
    @Test
    public void vehicleListDownloadsUnpacksAndInstallsAPackage() throws Exception {
        SoftTestSupport.signInWithVci(app, "soft1@example.com");
        SoftEndpoints.reset();
        SoftEndpoints.publishVehicle("TopScan_CarSW_DEMOCAR", "Demo Car", 0, "V1.00");

        Robolectric.buildActivity(MainActivity.class).setup();
        java.util.List<String> services = SoftTestSupport.runStartedServices(app);
        assertTrue(services.contains(SoftDownloadService.class.getName()));
        assertNotNull("MainActivity did not start DownLoadService", DownLoadService.getDownLoadManager());
        SoftTestSupport.until(() -> false, 300);

        Intent open = new Intent(app, VehicleFragmentActivity.class).putExtra("down_type", 0);
        VehicleFragmentActivity list = Robolectric.buildActivity(VehicleFragmentActivity.class, open).setup().get();
        assertTrue("no software list asked", SoftTestSupport.until(() ->
                start.StartApp.server.requests().contains("POST api/v1/user/deviceSoftOut/page"), 20000));
        assertTrue("the list shows no package", SoftTestSupport.until(() ->
                SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_download) != null, 20000));
        SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_download).performClick();

        File car = new File(FolderUtil.getVehiclesPath(SoftTestSupport.SN) + "Europe/DEMOCAR/Diag.ini");
        assertTrue("package not unpacked", SoftTestSupport.until(car::exists, 30000));
        assertTrue(SoftTestSupport.until(() -> LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(
                SoftTestSupport.SN, 0, "All").containsKey("DEMOCAR"), 20000));
        assertTrue(start.StartApp.server.requests().contains("POST api/v1/user/deviceSoftOut/getFileUrl"));
    }
}

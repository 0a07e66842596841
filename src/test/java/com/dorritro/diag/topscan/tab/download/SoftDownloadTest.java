package com.dorritro.diag.topscan.tab.download;

import static org.junit.Assert.assertFalse;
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
        tapDownload("soft1@example.com", "DEMOCAR", SoftEndpoints.vehiclePackage("DEMOCAR", "V1.00"));

        File car = new File(FolderUtil.getVehiclesPath(SoftTestSupport.SN) + "Europe/DEMOCAR/Diag.ini");
        assertTrue("package not unpacked", SoftTestSupport.until(car::exists, 30000));
        assertTrue(SoftTestSupport.until(() -> LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(
                SoftTestSupport.SN, 0, "All").containsKey("DEMOCAR"), 20000));
        assertTrue(start.StartApp.server.requests().contains("POST api/v1/user/deviceSoftOut/getFileUrl"));
    }

    /** A package whose bytes do not match its MD5 is refused: its files go and nothing is installed. */
    @Test
    public void packageWithWrongMd5IsRefusedAndRemoved() throws Exception {
        byte[] broken = SoftEndpoints.vehiclePackage("BADCAR", "V1.00");
        broken[40] ^= 0x55;
        tapDownload("soft2@example.com", "BADCAR", broken);

        File folder = new File(FolderUtil.getDownloadPath(SoftTestSupport.SN) + "TopScan_CarSW_BADCAR/");
        assertTrue("package not fetched", SoftTestSupport.until(() -> start.StartApp.server.requests()
                .contains("GET api/v1/soft/file/" + id + "/TopScan_CarSW_BADCAR_V1.00.zip"), 20000));
        assertTrue("refused package left on disk", SoftTestSupport.until(() -> {
            String[] left = folder.list();
            return left != null && left.length == 0;
        }, 20000));
        SoftTestSupport.until(() -> false, 1000);
        assertFalse(new File(FolderUtil.getVehiclesPath(SoftTestSupport.SN) + "Europe/BADCAR").exists());
        assertFalse(LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(SoftTestSupport.SN, 0, "All").containsKey("BADCAR"));
    }

    private int id;

    /** Signed in with a bound VCI and the package published: main screen, vehicle list, tap its download. */
    private void tapDownload(String email, String car, byte[] file) throws Exception {
        SoftTestSupport.signInWithVci(app, email);
        SoftEndpoints.reset();
        id = SoftEndpoints.publish("TopScan_CarSW_" + car, car, 0, 2, "V1.00", file).id;
        int asked = java.util.Collections.frequency(start.StartApp.server.requests(), "POST api/v1/user/deviceSoftOut/page");

        Robolectric.buildActivity(MainActivity.class).setup();
        java.util.List<String> services = SoftTestSupport.runStartedServices(app);
        assertTrue(services.contains(SoftDownloadService.class.getName()));
        assertNotNull("MainActivity did not start DownLoadService", DownLoadService.getDownLoadManager());
        SoftTestSupport.until(() -> false, 300);

        Intent open = new Intent(app, VehicleFragmentActivity.class).putExtra("down_type", 0);
        VehicleFragmentActivity list = Robolectric.buildActivity(VehicleFragmentActivity.class, open).setup().get();
        assertTrue("no software list asked", SoftTestSupport.until(() -> java.util.Collections.frequency(
                start.StartApp.server.requests(), "POST api/v1/user/deviceSoftOut/page") > asked, 20000));
        assertTrue("the list shows no package", SoftTestSupport.until(() ->
                SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_download) != null, 20000));
        SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_download).performClick();
    }
}

package com.dorritro.diag.topscan.tab.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.commons.util.FolderUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.DownSoftListActivity;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.service.AutoDownloadService;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diagnose.ServiceHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.SoftEndpoints;
import vci.VciStandIn;

/** Vehicle software: the list from the server, download, MD5 check, unpack, rescan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp")
public class SoftDownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen SoftTestSupport.startWithVci built, if a test started the app that way. */
    private MainActivity started;

    @After
    public void leaveTheApp() {
        SoftTestSupport.closeAll();
        if (started != null && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(started)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(started);
        }
        ServiceHost.stop();
        VciStandIn.powerOffAll();
    }

    /** Main starts the download services; the vehicle list offers the package; tapping it installs it. */
    @Test
    public void vehicleListDownloadsUnpacksAndInstallsAPackage() throws Exception {
        tapDownload("soft1@example.com", "DEMOCAR", SoftEndpoints.vehiclePackage("DEMOCAR", "V1.00"));

        File car = new File(FolderUtil.getVehiclesPath(SoftTestSupport.SN) + "Europe/DEMOCAR/Diag.ini");
        assertTrue("package not unpacked", SoftTestSupport.until(car::exists, 30000));
        assertTrue(SoftTestSupport.until(() -> LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(
                SoftTestSupport.SN, 0, "All").containsKey("DEMOCAR"), 30000));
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
                .contains("GET api/v1/soft/file/" + id + "/TopScan_CarSW_BADCAR_V1.00.zip"), 30000));
        String failed = app.getString(R.string.vehicle_software_download_failed);
        assertTrue("no failure told", SoftTestSupport.until(() -> ShadowToast.showedCustomToast(failed, R.id.toast_message), 30000));
        assertTrue("refused package left on disk", SoftTestSupport.until(() -> {
            String[] left = folder.list();
            return left != null && left.length == 0;
        }, 30000));
        assertFalse(new File(FolderUtil.getVehiclesPath(SoftTestSupport.SN) + "Europe/BADCAR").exists());
        assertFalse(LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(SoftTestSupport.SN, 0, "All").containsKey("BADCAR"));
    }

    /** A download whose connection breaks mid-file continues from where it stopped, passes its MD5 check and unpacks. */
    @Test
    public void brokenDownloadResumesWhereItStopped() throws Exception {
        SoftTestSupport.signInWithVci(app, "soft5@example.com");
        SoftEndpoints.reset();
        SoftEndpoints.publishVehicle("TopScan_CarSW_RESUMECAR", "RESUMECAR", 0, "V1.00");
        SoftEndpoints.dropNextDownloadAfter(100);
        VehicleFragmentActivity list = openList();
        SoftTestSupport.tap(SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_download));

        File ini = new File(FolderUtil.getVehiclesPath(SoftTestSupport.SN) + "Europe/RESUMECAR/Diag.ini");
        assertTrue("package not unpacked", SoftTestSupport.until(ini::exists, 30000));
        assertEquals(java.util.Arrays.asList("", "bytes=100-"), SoftEndpoints.RANGES);
    }

    /**
     * A newer public library on the server: the vehicle list's download asks first, and on the
     * user's word the auto-download service fetches the library into the app's libs folder (and the
     * diagnosis services restart on it). The tap is not carried over (the check answers the list
     * "not now" before its dialog opens): once the library is in place the user taps again, and the
     * package downloads and installs.
     */
    @Test
    @Config(shadows = com.dorritro.diagnose.VciSocketShadow.class)
    public void newerPublicLibraryIsFetchedThenTheTappedPackageInstalls() throws Exception {
        VciStandIn vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        started = SoftTestSupport.startWithVci(app, vci, "soft6@example.com");
        SoftEndpoints.reset();
        SoftEndpoints.publishVehicle("TopScan_CarSW_LIBCAR", "LIBCAR", 0, "V1.00");
        // the library the app holds is V1.00; the server offers V2.00
        File libs = new File(app.getDir("platform", android.content.Context.MODE_PRIVATE), "libs");
        SoftTestSupport.unzip(SoftEndpoints.publicLibrary("V1.00"), libs);
        SoftEndpoints.publish("AD900_PublicSW_Std_Adr", "PublicSW", 5, 0, "V2.00", SoftEndpoints.publicLibrary("V2.00"));
        VehicleFragmentActivity list = listFrom(started);
        SoftTestSupport.tap(SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_download));
        assertTrue("no library dialog", SoftTestSupport.until(() -> SoftTestSupport.dialogButton(R.id.tv_sure) != null, 30000));
        SoftTestSupport.tap(SoftTestSupport.dialogButton(R.id.tv_sure));

        assertTrue(ServiceHost.runStarted(app).contains(AutoDownloadService.class.getName()));
        assertTrue("library not unpacked", SoftTestSupport.until(() ->
                "V2.00".equals(com.dorritro.commons.util.IniUtil.getVersion(libs.getPath(), "PublicSW")), 30000));
        File ini = new File(FolderUtil.getVehiclesPath(vci.sn) + "Europe/LIBCAR/Diag.ini");
        SoftTestSupport.until(() -> false, 3000);
        assertFalse("the package came without a tap", ini.exists());

        SoftTestSupport.tap(SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_download));
        assertTrue("package not unpacked", SoftTestSupport.until(ini::exists, 30000));
        assertTrue(SoftTestSupport.until(() -> LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(
                vci.sn, 0, "All").containsKey("LIBCAR"), 30000));
    }

    /** An installed package whose newer version the server offers shows "update"; tapping it installs that version. */
    @Test
    public void newerVersionOnTheServerIsOfferedAndInstalled() throws Exception {
        SoftTestSupport.signInWithVci(app, "soft3@example.com");
        SoftEndpoints.reset();
        File car = SoftTestSupport.install("TopScan_CarSW_UPCAR", "UPCAR", "V1.00");
        SoftEndpoints.publishVehicle("TopScan_CarSW_UPCAR", "UPCAR", 0, "V1.10");

        VehicleFragmentActivity list = openList();
        TextView button = (TextView) SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_download);
        assertEquals(list.getString(R.string.package_upgrade), button.getText().toString());
        SoftTestSupport.tap(button);
        assertTrue("no update dialog", SoftTestSupport.until(() -> SoftTestSupport.dialogButton(R.id.tv_sure) != null, 30000));
        SoftTestSupport.tap(SoftTestSupport.dialogButton(R.id.tv_sure));

        assertTrue("new version not unpacked", SoftTestSupport.until(() -> iniVersion(car).equals("V1.10"), 30000));
        // the old version's record goes as the unpacking begins, the new one's comes once the files are checked
        assertTrue(SoftTestSupport.until(() -> java.util.Optional.ofNullable(LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(
                SoftTestSupport.SN, 0, "All").get("UPCAR")).filter(up -> "V1.10".equals(up.getVersion())).isPresent(), 30000));
    }

    /** Batch download: the list's "download" opens the batch list; all chosen packages download and install. */
    @Test
    public void batchDownloadInstallsEveryChosenPackage() throws Exception {
        SoftTestSupport.signInWithVci(app, "soft4@example.com");
        SoftEndpoints.reset();
        String[] cars = {"CARA", "CARB", "CARC"};
        for (String car : cars) {
            SoftEndpoints.publishVehicle("TopScan_CarSW_" + car, car, 0, "V1.00");
        }
        VehicleFragmentActivity list = openList();
        SoftTestSupport.tap(list.findViewById(R.id.linear_down));
        Intent[] next = new Intent[1];
        assertTrue("no batch list opened", SoftTestSupport.until(() -> next[0] != null
                || (next[0] = SoftTestSupport.started(app, DownSoftListActivity.class)) != null, 30000));
        DownSoftListActivity batch = SoftTestSupport.open(DownSoftListActivity.class, next[0]);
        SoftTestSupport.tap(batch.findViewById(R.id.iv_check));
        SoftTestSupport.tap(batch.findViewById(R.id.tv_down));

        for (String car : cars) {
            File ini = new File(FolderUtil.getVehiclesPath(SoftTestSupport.SN) + "Europe/" + car + "/Diag.ini");
            assertTrue(car + " not unpacked", SoftTestSupport.until(ini::exists, 30000));
        }
        assertTrue(SoftTestSupport.until(() -> LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(
                SoftTestSupport.SN, 0, "All").keySet().containsAll(java.util.Arrays.asList(cars)), 30000));
    }

    private static String iniVersion(File car) {
        try {
            String ini = new String(java.nio.file.Files.readAllBytes(new File(car, "Diag.ini").toPath()));
            return ini.replaceAll("(?s).*Version=(\\S+).*", "$1");
        } catch (java.io.IOException e) {
            return "";
        }
    }

    private int id;

    /** Signed in with a bound VCI and the package published: main screen, vehicle list, tap its download. */
    private void tapDownload(String email, String car, byte[] file) throws Exception {
        SoftTestSupport.signInWithVci(app, email);
        SoftEndpoints.reset();
        id = SoftEndpoints.publish("TopScan_CarSW_" + car, car, 0, 2, "V1.00", file).id;
        VehicleFragmentActivity list = openList();
        SoftTestSupport.tap(SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_download));
    }

    /** The main screen (which starts the download services), then its diagnosis tile: the vehicle list showing the server's packages. */
    private VehicleFragmentActivity openList() throws Exception {
        MainActivity main = SoftTestSupport.open(MainActivity.class, new Intent(app, MainActivity.class));
        java.util.List<String> services = ServiceHost.runStarted(app);
        assertTrue(services.contains(SoftDownloadService.class.getName()));
        assertNotNull("MainActivity did not start DownLoadService", DownLoadService.getDownLoadManager());
        return listFrom(main);
    }

    /** The main screen's diagnosis tile: the vehicle list showing the server's packages. */
    private VehicleFragmentActivity listFrom(MainActivity main) throws Exception {
        int asked = java.util.Collections.frequency(start.StartApp.server.requests(), "POST api/v1/user/deviceSoftOut/page");
        assertTrue("no diagnosis tile", SoftTestSupport.until(() -> main.findViewById(R.id.cons_left) != null, 30000));
        SoftTestSupport.tap(main.findViewById(R.id.cons_left));
        Intent[] open = new Intent[1];
        SoftTestSupport.until(() -> (open[0] = SoftTestSupport.started(app, VehicleFragmentActivity.class)) != null, 30000);
        assertNotNull("the tile opened no vehicle list", open[0]);
        VehicleFragmentActivity list = SoftTestSupport.open(VehicleFragmentActivity.class, open[0]);
        com.dorritro.diag.topscan.tab.home.Ui.readHomeGuide();
        assertTrue("no software list asked", SoftTestSupport.until(() -> java.util.Collections.frequency(
                start.StartApp.server.requests(), "POST api/v1/user/deviceSoftOut/page") > asked, 30000));
        assertTrue("the list shows no package", SoftTestSupport.until(() ->
                SoftTestSupport.find(list.getWindow().getDecorView(), R.id.tv_download) != null, 30000));
        return list;
    }
}

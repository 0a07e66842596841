package com.dorritro.diag.topscan.tab.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dorritro.commons.util.FolderUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.VehicleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import server.SoftEndpoints;

/** Software management: Me → vehicle management lists the installed packages and deletes one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class)
public class SoftManagementTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void meVehicleManagementListsAnInstalledPackageAndDeletesIt() throws Exception {
        SoftTestSupport.signInWithVci(app, "manage1@example.com");
        // an installed package: unpacked under the VCI's folder and stored as the download stores it
        String root = FolderUtil.getDataBasePath() + SoftTestSupport.SN + "/";
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(SoftEndpoints.vehiclePackage("DEMOCAR", "V1.00")))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                File f = new File(root + e.getName());
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), zip.readAllBytes());
            }
        }
        File car = new File(FolderUtil.getVehiclesPath(SoftTestSupport.SN) + "Europe/DEMOCAR");
        VehicleInfoBean bean = VehicleUtils.getVehicleInfoBeanByFilePath(SoftTestSupport.SN, car, 0, "Europe");
        bean.setSoftCode("TopScan_CarSW_DEMOCAR");
        LocalVehicleInfoUtils.insertLocalVehicleInfoBeanList(SoftTestSupport.SN, 0, bean);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cons_me).performClick();
        SoftTestSupport.until(() -> false, 300);
        main.findViewById(R.id.item_model_management).performClick();
        Intent next = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(SoftManagementActivity.class.getName())) {
                next = i;
            }
        }
        assertNotNull("no management screen opened", next);
        SoftManagementActivity screen = Robolectric.buildActivity(SoftManagementActivity.class, next).setup().get();
        View decor = screen.getWindow().getDecorView();
        assertTrue("installed package not listed", SoftTestSupport.until(() -> SoftTestSupport.find(decor, R.id.iv_check) != null, 20000));

        SoftTestSupport.find(decor, R.id.iv_check).performClick();
        SoftTestSupport.find(decor, R.id.tv_del).performClick();
        SoftTestSupport.until(() -> false, 300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue("package files not deleted", SoftTestSupport.until(() -> !car.exists(), 20000));
        assertFalse(LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(SoftTestSupport.SN, 0, "All").containsKey("DEMOCAR"));
    }
}

/*
 * Drives the vehicle-management screen reached from the Me tab through two scenarios. Each starts
 * from a signed-in user whose packages were put in place by SoftTestSupport.install. Both walk the
 * same path: MainActivity is built, the Me tab and its management item are tapped, and the started
 * SoftManagementActivity intent is picked up and built. The texts of its decor view are then
 * polled until the packages appear. The title's search box narrows the list, and the check, delete
 * and confirm controls remove a package. The outcome is checked on disk and in the records
 * LocalVehicleInfoUtils returns for SoftTestSupport.SN.
 */
package com.dorritro.diag.topscan.tab.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/** Software management: Me → vehicle management lists the installed packages, narrows them by its search, clears it and deletes one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class)
public class SoftManagementTest {
    /**
     * The Robolectric application of the running test, used for sign-in and for the Intent that
     * opens MainActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void meVehicleManagementSearchesTheInstalledPackagesAndDeletesOne() throws Exception {
        SoftTestSupport.signInWithVci(app, "manage1@example.com");
        // Only the BMW package's File is kept, so the end of the test can check that its files are
        // gone after the delete.
        File car = SoftTestSupport.install("TopScan_CarSW_BMW", "BMW", "V1.00");
        SoftTestSupport.install("TopScan_CarSW_DEMOCAR", "DEMOCAR", "V1.00");

        MainActivity main = SoftTestSupport.open(MainActivity.class, new Intent(app, MainActivity.class));
        SoftTestSupport.tap(main.findViewById(R.id.cons_me));
        SoftTestSupport.tap(main.findViewById(R.id.item_model_management));
        // The one-slot array lets the polling lambda store the intent it finds, since a lambda
        // cannot assign a local variable; the started[0] != null check short-circuits later polls
        // so a found intent is not replaced by null.
        Intent[] started = new Intent[1];
        SoftTestSupport.until(() -> started[0] != null
                || (started[0] = SoftTestSupport.started(app, SoftManagementActivity.class)) != null, 30000);
        Intent next = started[0];
        assertNotNull("no management screen opened", next);
        SoftManagementActivity screen = SoftTestSupport.open(SoftManagementActivity.class, next);
        View decor = screen.getWindow().getDecorView();
        // Both names must show before the search, otherwise the later narrowing check could pass
        // merely because DEMOCAR had not loaded yet.
        assertTrue("installed packages not listed", SoftTestSupport.until(() -> Ui.texts(decor).containsAll(List.of("BMW", "DEMOCAR")), 30000));

        // the title's search icon opens the search box in its place; "bm" leaves BMW, its clear button empties the box and lists both again
        SoftTestSupport.tap(screen.findViewById(R.id.tb_iv_right));
        EditText search = (EditText) SoftTestSupport.find(decor, R.id.tb_et_search);
        assertNotNull("no search box", search);
        // The filtering is expected to follow from setText alone, with no key event or submit;
        // "bm" matches BMW and not DEMOCAR.
        search.setText("bm");
        // The wait is for DEMOCAR to vanish rather than for BMW to show, because BMW was already
        // listed; the message carries the visible texts to explain a timeout.
        assertTrue("search not narrowed: " + Ui.texts(decor), SoftTestSupport.until(() -> !Ui.texts(decor).contains("DEMOCAR"), 30000));
        assertTrue(Ui.texts(decor).contains("BMW"));
        SoftTestSupport.tap(SoftTestSupport.find(decor, R.id.tb_iv_close));
        // The clear button must empty the box itself, not only hide it.
        assertEquals("", search.getText().toString());
        assertTrue("not every package listed again: " + Ui.texts(decor),
                SoftTestSupport.until(() -> Ui.texts(decor).containsAll(List.of("BMW", "DEMOCAR")), 30000));

        // the first row's package (BMW) deleted
        SoftTestSupport.tap(SoftTestSupport.find(decor, R.id.iv_check));
        // The confirmation dialog may appear after this tap, so its sure button is polled for
        // before it is tapped.
        SoftTestSupport.tap(SoftTestSupport.find(decor, R.id.tv_del));
        SoftTestSupport.until(() -> SoftTestSupport.dialogButton(R.id.tv_sure) != null, 30000);
        SoftTestSupport.tap(SoftTestSupport.dialogButton(R.id.tv_sure));
        // The File from install must stop existing, showing the package's files were removed and
        // not only its list row.
        assertTrue("package files not deleted", SoftTestSupport.until(() -> !car.exists(), 30000));
        // The wait's result is ignored here; the assertFalse below turns a timeout into a failure.
        SoftTestSupport.until(() -> !LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(SoftTestSupport.SN, 0, "All").containsKey("BMW"), 30000);
        assertFalse(LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(SoftTestSupport.SN, 0, "All").containsKey("BMW"));
    }

    /** BMW, deleted before while MINI runs on it, stays hidden for MINI; a search hiding MINI and the delete of DEMOCAR leave BMW's package. */
    @Test
    public void deletingWhileTheSearchHidesALinkedCarKeepsTheCarsMainPackage() throws Exception {
        SoftTestSupport.signInWithVci(app, "manage2@example.com");
        File main = SoftTestSupport.install("TopScan_CarSW_BMW", "BMW", "V1.00");
        SoftTestSupport.install("TopScan_CarSW_MINI", "MINI", "V1.00");
        SoftTestSupport.install("TopScan_CarSW_DEMOCAR", "DEMOCAR", "V1.00");
        // Records are read back after install and edited: BMW gets delStatue 1 and MINI gets link
        // "BMW", each written back with insertLocalVehicleInfoBeanList, so the screen opens with
        // MINI linked to a BMW that is already marked with delStatue 1.
        HashMap<String, VehicleInfoBean> stored = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(SoftTestSupport.SN, 0, "All");
        VehicleInfoBean bmw = stored.get("BMW");
        bmw.setDelStatue(1);
        LocalVehicleInfoUtils.insertLocalVehicleInfoBeanList(SoftTestSupport.SN, 0, bmw);
        VehicleInfoBean mini = stored.get("MINI");
        mini.setLink("BMW");
        LocalVehicleInfoUtils.insertLocalVehicleInfoBeanList(SoftTestSupport.SN, 0, mini);

        MainActivity home = SoftTestSupport.open(MainActivity.class, new Intent(app, MainActivity.class));
        SoftTestSupport.tap(home.findViewById(R.id.cons_me));
        SoftTestSupport.tap(home.findViewById(R.id.item_model_management));
        Intent[] started = new Intent[1];
        SoftTestSupport.until(() -> started[0] != null
                || (started[0] = SoftTestSupport.started(app, SoftManagementActivity.class)) != null, 30000);
        assertNotNull("no management screen opened", started[0]);
        SoftManagementActivity screen = SoftTestSupport.open(SoftManagementActivity.class, started[0]);
        View decor = screen.getWindow().getDecorView();
        // The wait names only MINI and DEMOCAR; BMW is not part of it.
        assertTrue("installed packages not listed", SoftTestSupport.until(() -> Ui.texts(decor).containsAll(List.of("MINI", "DEMOCAR")), 30000));

        SoftTestSupport.tap(screen.findViewById(R.id.tb_iv_right));
        EditText search = (EditText) SoftTestSupport.find(decor, R.id.tb_et_search);
        // "demo" keeps DEMOCAR and hides MINI, so the iv_check found next belongs to DEMOCAR's
        // row.
        search.setText("demo");
        assertTrue("search not narrowed: " + Ui.texts(decor), SoftTestSupport.until(() -> !Ui.texts(decor).contains("MINI"), 30000));
        SoftTestSupport.tap(SoftTestSupport.find(decor, R.id.iv_check));
        SoftTestSupport.tap(SoftTestSupport.find(decor, R.id.tv_del));
        SoftTestSupport.until(() -> SoftTestSupport.dialogButton(R.id.tv_sure) != null, 30000);
        SoftTestSupport.tap(SoftTestSupport.dialogButton(R.id.tv_sure));
        // The delete is judged done once DEMOCAR's record leaves the map; BMW's file and record
        // must then both remain because MINI links to BMW, even though the search hid MINI when
        // the delete ran.
        assertTrue("DEMOCAR not deleted", SoftTestSupport.until(() -> !LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(SoftTestSupport.SN, 0, "All").containsKey("DEMOCAR"), 30000));
        assertTrue("BMW's package deleted while MINI still runs on it", main.exists());
        assertTrue(LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(SoftTestSupport.SN, 0, "All").containsKey("BMW"));
    }
}

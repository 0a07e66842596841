package com.dorritro.diag.topscan.tab.home;

import static com.dorritro.diag.topscan.tab.home.Ui.follow;
import static com.dorritro.diag.topscan.tab.home.Ui.idle;
import static com.dorritro.diag.topscan.tab.home.Ui.tap;
import static com.dorritro.diag.topscan.tab.home.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.DeviceManagementActivity;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagEntryTypeMask;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.ShellEndpoints;
import server.SoftEndpoints;
import server.StoreEndpoints;

/**
 * Home jobs that rest on the user's VCI: its bought maintenance functions and the cars a function's tile
 * lists, its free motorcycle brand.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "w400dp-h1600dp")
public class HomeVciJobsTest {
    private static final String EMAIL = "vci.home@example.com";
    private static final String SN = "98761234500099";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StoreEndpoints.reset();
        ShellEndpoints.reset();
        com.dorritro.diag.topscan.tab.me.Ui.fresh();
        SPUtils.getInstance(app).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(app, EMAIL, "Secret123");
        DBUtils.setSn("");
        DBUtils.setVCIRecordsBean(null);
        StoreEndpoints.giveDevice(EMAIL, SN, "HOME9999");
        // the server's public library, which holds the function-key table
        SoftEndpoints.reset();
        SoftEndpoints.publish("AD900_PublicSW_Std_Adr", "PublicSW", 5, 0, "V1.00", SoftEndpoints.publicLibrary("V1.00"));
    }

    @After
    public void tearDown() {
        DBUtils.setSn("");
        DBUtils.setVCIRecordsBean(null);
        if (main != null) {
            main.finish();
        }
        com.dorritro.diagnose.ServiceHost.stop();
    }

    /** The app's start, then Me → VCI management, which takes the user's device as the current VCI. */
    private void startWithTheVci() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.cons_me));
        click(main.findViewById(R.id.linear_vci_management));
        DeviceManagementActivity devices = follow(app, DeviceManagementActivity.class);
        assertTrue(until(() -> com.dorritro.diag.topscan.utils.DiagUtils.getRecordsBean() != null));
        devices.finish();
        click(main.findViewById(R.id.rb_home));
    }

    private static void click(android.view.View v) {
        com.dorritro.diag.topscan.tab.download.SoftTestSupport.tap(v);
    }

    /** The services the start sent run; the public library (and its function-key table) is fetched. */
    private void fetchThePublicLibrary() throws Exception {
        com.dorritro.diagnose.ServiceHost.runStarted(app);
        assertTrue("public library not fetched", until(() ->
                new File(app.getDir("platform", Context.MODE_PRIVATE), "libs/FunctionKey.json").exists()));
    }

    /** The function names the list holds, row by row. */
    private static java.util.List<String> listed(MaintenanceActivity list) {
        androidx.recyclerview.widget.RecyclerView rv = list.findViewById(R.id.recyclerView);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle(200);
            android.widget.TextView name = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title);
            names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void maintenanceListShowsTheFunctionsBoughtForTheVci() throws Exception {
        ShellEndpoints.buyFunctions(EMAIL, SN, 0, DiagEntryTypeMask.DETE_OIL_RESET_POS.getIndex(),
                DiagEntryTypeMask.DETE_EPB_RESET_POS.getIndex(), DiagEntryTypeMask.DEFE_ADAS_POS.getIndex());
        startWithTheVci();
        fetchThePublicLibrary();

        click(main.findViewById(R.id.tv_maintain_more));
        MaintenanceActivity list = follow(app, MaintenanceActivity.class);
        // throttle is in the list a VCI without bought functions gets, not bought here
        java.util.List<String> bought = java.util.Arrays.asList(app.getString(R.string.maintance_function_oil),
                app.getString(R.string.maintance_function_epb), app.getString(R.string.maintance_function_adas));
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == bought.size());
        assertEquals(bought, listed(list));
    }

    /**
     * A new user's phone: the first start with the VCI fetches the public library; from the next start
     * the home's oil reset tile (bought for the VCI) lists the installed car whose Diag.ini declares
     * oil reset, not the one that declares only EPB.
     */
    @Test
    public void maintenanceTileListsTheInstalledCarThatSupportsItsFunction() throws Exception {
        StoreEndpoints.deviceRecord(EMAIL, SN).put("softTypeTotal", 2L);
        for (String[] car : new String[][]{{"OILCAR", "OILRESET"}, {"EPBCAR", "EPB"}}) {
            SoftEndpoints.publishVehicle("TopScan_CarSW_" + car[0], car[0], 0, "V1.00", car[1]);
            com.dorritro.diag.topscan.tab.download.SoftTestSupport.unzip(SoftEndpoints.vehiclePackage(car[0], "V1.00", car[1]),
                    new File(com.dorritro.commons.util.FolderUtil.getDataBasePath() + SN));
        }
        ShellEndpoints.buyFunctions(EMAIL, SN, 0, DiagEntryTypeMask.DETE_OIL_RESET_POS.getIndex());
        startWithTheVci();
        fetchThePublicLibrary();

        main.finish();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.dorritro.diagnose.ServiceHost.runStarted(app);
        assertTrue("installed cars not recorded", until(() -> com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils
                .getVehicleInfoBeanHashMap(SN, 0, "All").containsKey("EPBCAR")));
        tap(main, app.getString(R.string.maintance_function_oil));
        VehicleFragmentActivity cars = follow(app, VehicleFragmentActivity.class);
        assertTrue(Ui.shows(cars, "OILCAR"));
        org.junit.Assert.assertNull(Ui.find(cars, "EPBCAR"));
    }

    @Test
    public void freeMotorcycleBrandPickedFromTheHomeTileIsKept() {
        // the VCI has car and motorcycle software, and one motorcycle brand to pick for free
        StoreEndpoints.deviceRecord(EMAIL, SN).put("softTypeTotal", 6L);
        ShellEndpoints.offerFreeMotoBrands(SN, 1, 11, "Ducati", 12, "Honda");
        startWithTheVci();
        // home switched to motorcycles: their diagnosis tile first offers the free brand
        click(main.findViewById(R.id.tv_home_car_motor_switch));
        tap(main, app.getResources().getStringArray(R.array.home_select_vehicle_array)[1]);
        tap(main, app.getString(R.string.tab_home_vehicle_diagnosis));

        FreeSoftListActivity brands = follow(app, FreeSoftListActivity.class);
        assertTrue(Ui.shows(brands, "Ducati"));
        tap(brands, "Honda");
        tap(brands, app.getString(R.string.app_confirm));
        VehicleFragmentActivity vehicles = follow(app, VehicleFragmentActivity.class);
        assertEquals(4, vehicles.getIntent().getIntExtra("down_type", 0));
        vehicles.finish();
        // the app asks again: the pick is used up and Honda no longer offered
        assertTrue(until(() -> MainActivity.checkUserDeviceBean != null
                && MainActivity.checkUserDeviceBean.getData().getUserDeviceInfo().getCurrentOption() == 1));
        assertEquals(1, MainActivity.checkUserDeviceBean.getData().getBrandList().size());
        assertEquals("Ducati", MainActivity.checkUserDeviceBean.getData().getBrandList().get(0).getBrandName());
    }
}

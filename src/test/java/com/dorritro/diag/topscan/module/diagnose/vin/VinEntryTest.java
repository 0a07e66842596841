package com.dorritro.diag.topscan.module.diagnose.vin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseSessionTest;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.ServiceHost;
import com.dorritro.diagnose.module.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.SoftEndpoints;
import vci.VciStandIn;

/**
 * A typed VIN: the vehicle list's VIN button, "enter VIN", the VIN screen. The app's own length
 * check refuses a short VIN; a whole one goes to the diagnosis service and opens the AUTOVIN
 * session that identifies the vehicle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, qualifiers = "w360dp-h1600dp",
        shadows = com.dorritro.diagnose.VciSocketShadow.class)
public class VinEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Activity> screens = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        for (Activity screen : screens) {
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
        // back on the engine's first menu ends its session
        if (ConnectDiagService.mIDiagnoseAidlInterface != null) {
            JSONObject back = new JSONObject();
            back.put("clazz", "CArtiMenu");
            back.put("id", 1);
            back.put("action", "Back");
            back.put("Cmd", Constant.back());
            ConnectDiagService.mIDiagnoseAidlInterface.sendUiCmd(back.toJSONString());
            ServiceHost.idleUntil(() -> false, 500);
        }
        ServiceHost.stop();
        VciStandIn.powerOffAll();
        com.dorritro.lms.sdk.LMS.getInstance().accountLogout();
    }

    @Test
    public void shortVinIsRefusedAndAWholeOneStartsTheAutoVinSession() throws Exception {
        VciStandIn vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        SoftTestSupport.signInWithVci(app, "vin@example.com");
        SoftEndpoints.bindDevice("vin@example.com", vci.sn);
        DBUtils.setSn(vci.sn);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC, GsonUtils.toJson(new SaveBean("BT", vci.address, vci.name)));
        ArtiApp.isForeground = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        screens.add(main);
        SoftTestSupport.until(() -> false, 1500);
        ServiceHost.runStarted(app);
        assertTrue("VCI not connected", ServiceHost.idleUntil(() -> Constants.isVCIConnectDevice && Constants.isLoad, 15000));
        // the public AUTOVIN software the app carries, put in place by its own unzip
        SoftTestSupport.unzipPublic(main, "AUTOVIN");

        start.Screens.press(main.findViewById(R.id.cons_left));
        VehicleFragmentActivity list = Robolectric.buildActivity(VehicleFragmentActivity.class,
                next(VehicleFragmentActivity.class)).setup().get();
        screens.add(list);
        SoftTestSupport.readGuide();
        SoftTestSupport.until(() -> false, 1000);
        start.Screens.press(list.findViewById(R.id.linear_car));
        SoftTestSupport.until(() -> false, 300);
        View enter = shownWindowView(R.id.tv_input);
        assertNotNull("the VIN choices were not shown", enter);
        start.Screens.press(enter);
        VinActivity vin = Robolectric.buildActivity(VinActivity.class, next(VinActivity.class)).setup().get();
        screens.add(vin);

        EditText field = vin.findViewById(R.id.et_vin);
        field.setText("1HGCM8263");
        start.Screens.press(vin.findViewById(R.id.btn_back));
        SoftTestSupport.until(() -> false, 500);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused != null && refused.isShowing() && DiagnoseSessionTest.texts(refused.getWindow().getDecorView())
                .contains(app.getString(R.string.vin_input_length_less_error)));
        assertNull(shadowOf(app).getNextStartedActivity());
        refused.dismiss();

        field.setText("1HGCM82633A004352");
        start.Screens.press(vin.findViewById(R.id.btn_back));
        Intent session = next(DiagnoseFragmentActivity.class);
        assertEquals("AUTOVIN", ((VehicleInfoBean) session.getSerializableExtra("VEHICLES")).getName());
        assertEquals("1HGCM82633A004352", Constants.mVin);
        DiagnoseFragmentActivity identify = Robolectric.buildActivity(DiagnoseFragmentActivity.class, session).setup().get();
        screens.add(identify);
        assertTrue("no screen from the engine", SoftTestSupport.until(() ->
                DiagnoseSessionTest.texts(identify.getWindow().getDecorView()).contains("Engine"), 15000));
    }

    /** The next activity the app started of that class (waiting for it), as the system would start it. */
    private Intent next(Class<?> cls) {
        List<Intent> started = new ArrayList<>();
        assertTrue(cls.getSimpleName() + " was not opened", SoftTestSupport.until(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                started.add(i);
            }
            return !started.isEmpty();
        }, 20000));
        return started.get(0);
    }

    /** A view shown in one of the app's windows (a popup's too). */
    private static View shownWindowView(int id) throws ClassNotFoundException {
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> windows = ReflectionHelpers.getField(global, "mViews");
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = windows.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }
}

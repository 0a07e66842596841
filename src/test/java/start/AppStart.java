package start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.bluetooth.BluetoothAdapter;

import com.dorritro.diagnose.VciDiscoveryShadow;
import com.dorritro.diagnose.VciSocketShadow;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import server.SoftEndpoints;
import server.StoreEndpoints;
import vci.VciStandIn;

/**
 * The start: what a phone does when the user taps the app's icon, with the VCI stand-in in the
 * phone's Bluetooth range (see VCI_NAME). Steps come from the system
 * property start.steps (see README); each screen's texts are printed and its PNG is written to
 * start.out (target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.class, shadows = {VciSocketShadow.class, VciDiscoveryShadow.class})
public class AppStart {
    /** The VCI stand-in near the phone: its Bluetooth name and address, the activation code it came with. */
    public static final String VCI_NAME = "JV0015-0123";
    public static final String VCI_ADDRESS = "88:1B:99:00:01:23";
    public static final String VCI_ACTIVATION_CODE = "RC7Q2M";

    @Test
    public void start() {
        // the phone's Bluetooth is on and the app may use it (nearby devices), the VCI is plugged
        // into the car beside it, and the server knows its serial and activation code from the factory
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // its battery is at 80 % (the firmware upgrade refuses a low battery)
        shadowOf((BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        grantInstallTimePermissions();
        VciStandIn vci = VciDiscoveryShadow.inRange(new VciStandIn(VCI_NAME, VCI_ADDRESS));
        StoreEndpoints.addFactoryDevice(vci.sn, VCI_ACTIVATION_CODE);
        // the server offers a car's software free to every VCI (paid packages stay unbought: activating buys nothing)
        SoftEndpoints.publishVehicle("TopScan_CarSW_BMW", "BMW", 0, "V1.00").free = true;
        Screens screens = new Screens(RuntimeEnvironment.getApplication()).launch().show();
        assertNotNull("the launcher activity did not start", screens.current());
        screens.run(System.getProperty("start.steps"));
        System.out.println("[server] asked: " + StartApp.server.requests());
    }

    /** Android's normal permissions, which installing the app grants when its manifest asks for them. */
    private static final List<String> NORMAL = List.of(Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.VIBRATE,
            Manifest.permission.WAKE_LOCK);

    private static void grantInstallTimePermissions() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            for (String name : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions) {
                if (NORMAL.contains(name)) {
                    shadowOf(app).grantPermissions(name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

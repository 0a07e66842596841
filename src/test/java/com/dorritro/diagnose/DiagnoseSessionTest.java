/*
 * Starts the diagnosis services as the app does and drives them from the test thread.
 * startServices calls Utils.openConnectDiagService, takes the service intent it started and hands
 * it to ServiceHost, whose idleUntil runs the looper until a condition holds or the time runs out.
 * Results come back three ways: EventBus bundles and VCI states in events, screen calls to an
 * IDiagSetUI2View proxy in shown, and static flags on Constants and ConnectDiagService. setUp
 * clears the saved Bluetooth address so each test decides whether a VCI reconnects; tearDown stops
 * the host and powers off every VciStandIn.
 */
package com.dorritro.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.base.SaveBean;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vci.VciStandIn;

/**
 * The diagnosis service side as the app starts it (Utils.openConnectDiagService): ConnectDiagService
 * binds the diagnosis and Bluetooth services, the engine (stubs/engine) loads, a session's first
 * menu reaches the screens' callback, and the saved VCI (stubs/vci) is reconnected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class, shadows = VciSocketShadow.class)
public class DiagnoseSessionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every bundle and VciStateBean the listener receives, in arrival order; a
     * CopyOnWriteArrayList so the tests can stream over it while posts keep adding.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    /** What the screens listen to on EventBus: service bundles and the VCI state. */
    public class Listener {
        @Subscribe
        public void onBundle(Bundle bundle) {
            // Bundles of every TYPE are kept, including the TYPE 21 this method posts, since that
            // post comes back through this same subscriber.
            events.add(bundle);
            // as DiagnoseFragmentActivity.startDiagnose does once the car's library is in place
            if (bundle.getInt("TYPE") == 20) {
                Bundle start = new Bundle();
                start.putInt("TYPE", 21);
                EventBus.getDefault().post(start);
            }
        }

        @Subscribe
        public void onVciState(VciStateBean bean) {
            events.add(bean);
        }
    }

    /**
     * Registered in setUp and unregistered in tearDown; EventBus.getDefault is shared, so a
     * listener left registered would keep receiving later posts.
     */
    private final Listener listener = new Listener();

    @Before
    public void setUp() {
        EventBus.getDefault().register(listener);
        // Permissions and an enabled adapter are in place before any service starts.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // An empty saved address means there is no VCI to reconnect; the VCI tests overwrite it
        // with a SaveBean as JSON before startServices.
        PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC, "");
        // Every test starts from bluetooth_upgrade_step 0.
        PreUtil.getInstance(app).put("bluetooth_upgrade_step", 0);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        ServiceHost.stop();
        VciStandIn.powerOffAll();
    }

    /** The app's own start of the diagnosis services, then the host's part. */
    private ConnectDiagService startServices() {
        ArtiApp.isForeground = true;
        // Clearing earlier records makes getNextStartedService return the intent this call starts,
        // not one left from before.
        shadowOf(app).clearStartedServices();
        List<Integer> codes = new CopyOnWriteArrayList<>();
        // The last argument collects the codes openConnectDiagService reports; the wait ends at
        // the first code, which must be 0.
        Utils.openConnectDiagService(app, new Handler(Looper.getMainLooper()), codes::add);
        assertTrue(ServiceHost.idleUntil(() -> !codes.isEmpty(), 30000));
        assertEquals(0, (int) codes.get(0));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(ConnectDiagService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the recorded intent is handed to
        // ServiceHost.start, which returns the running ConnectDiagService.
        return ServiceHost.start(app, started);
    }

    @Test
    public void servicesBindAndTheEngineLoads() {
        startServices();
        assertTrue("libraries not reported loaded (TYPE 14)", ServiceHost.idleUntil(() -> Constants.isLoad, 30000));
        assertNotNull(ConnectDiagService.mIDiagnoseAidlInterface);
        assertNotNull(ConnectDiagService.mIBluetoothAidlInterface);
    }

    /**
     * Screen calls captured as {method name, first argument}; send and startSession take them off
     * the front, so each entry is used once.
     */
    private final List<Object[]> shown = new CopyOnWriteArrayList<>();

    /** Starts a session as the app does (StartDiagnosePrepareUtil.prepare's post); the first screen. */
    private MenuBean startSession() throws Exception {
        // Only methods declared by IDiagSetUI2View are recorded, and every call returns null.
        ConnectDiagService.mIDiagSetUI2View = (IDiagSetUI2View) Proxy.newProxyInstance(
                IDiagSetUI2View.class.getClassLoader(), new Class<?>[]{IDiagSetUI2View.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == IDiagSetUI2View.class) {
                        shown.add(new Object[]{method.getName(), args[0]});
                    }
                    return null;
                });
        // a downloaded vehicle software (its library), named as prepare names it
        File car = new File(app.getFilesDir(), "Diagnosis/Vehicles/DEMO/");
        // mkdirs returns false when the directory already exists, so either result is accepted.
        assertTrue(car.mkdirs() || car.isDirectory());
        // The library file holds only the four ELF header bytes.
        java.nio.file.Files.write(new File(car, "libDiag.so").toPath(), new byte[]{0x7F, 'E', 'L', 'F'});
        ConnectDiagService.DiagActionBean action = new ConnectDiagService.DiagActionBean();
        action.type = "StartDiagnose";
        action.name = "DEMO";
        action.path = car.getPath() + "/";
        action.version = "V10.00";
        action.language = "EN";
        action.userDataPath = new File(app.getFilesDir(), "UserData/DEMO").getPath();
        action.mainCarVersion = "V10.00";
        // Posting the DiagActionBean on EventBus starts the session; the first menu reaches the
        // proxy later, hence the wait.
        EventBus.getDefault().post(action);
        assertTrue("no screen reached the screens", ServiceHost.idleUntil(() -> !shown.isEmpty(), 30000));
        assertEquals("setMenuUI", shown.get(0)[0]);
        // A session's first screen must be a menu; it is removed, so later sends only see what
        // follows.
        return (MenuBean) shown.remove(0)[1];
    }

    /** A screen's command, as MVPBaseDiagnoseFragment.sendCmd* writes it; then the next screen shown, or null. */
    private Object[] send(String clazz, int id, String action, int cmd) throws Exception {
        // Waits up to 30 seconds; callers expecting no screen pass a short wait so that null comes
        // quickly.
        return send(clazz, id, action, cmd, 30000);
    }

    private Object[] send(String clazz, int id, String action, int cmd, long waitMs) throws Exception {
        JSONObject json = new JSONObject();
        json.put("clazz", clazz);
        json.put("id", id);
        json.put("action", action);
        json.put("Cmd", cmd);
        // The command goes over the diagnosis AIDL interface as a JSON string, so startServices
        // must have bound it first.
        ConnectDiagService.mIDiagnoseAidlInterface.sendUiCmd(json.toJSONString());
        // null means no screen was shown within waitMs.
        return ServiceHost.idleUntil(() -> !shown.isEmpty(), waitMs) ? shown.remove(0) : null;
    }

    @Test
    public void sessionShowsTheVehicleMenuAndBackEndsIt() throws Exception {
        startServices();
        assertTrue(ServiceHost.idleUntil(() -> Constants.isLoad, 30000));
        List<String> broadcasts = new CopyOnWriteArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        // Registered before the session starts, so the broadcast sent when it ends cannot be
        // missed.
        app.registerReceiver(receiver, new IntentFilter("STOP_DIAGNOSE_SERVICE"), Context.RECEIVER_NOT_EXPORTED);

        MenuBean menu = startSession();
        assertEquals("Demo vehicle", menu.title);
        assertEquals(11, menu.item.size()); // two systems, system scan and the other screen kinds (EngineScreenKindsTest)
        assertEquals("Engine", menu.item.get(0).item);
        assertEquals("System scan", menu.item.get(2).item);

        // Zero wait: the end of the session is checked through the broadcast rather than through a
        // next screen.
        send("CArtiMenu", menu.id, "Back", Constant.back(), 0);
        assertTrue("session did not end", ServiceHost.idleUntil(() -> broadcasts.contains("STOP_DIAGNOSE_SERVICE"), 30000));
        app.unregisterReceiver(receiver);
    }

    /**
     * Menu commands: SelectLockIndex only marks the row, SelectIndex opens it. Trouble codes come
     * from the VCI, and the clear command, once confirmed, reaches it; live data is read again on
     * each refresh.
     */
    @Test
    public void troubleCodesAreReadFromTheVciAndCleared() throws Exception {
        // The VCI is powered on and saved as the auto-connect device before the services start,
        // and the session starts only once the link is up.
        VciStandIn vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC,
                GsonUtils.toJson(new SaveBean("BT", vci.address, vci.name)));
        startServices();
        assertTrue(ServiceHost.idleUntil(() -> Constants.isBTBlueConnectDevice, 30000));
        MenuBean vehicle = startSession();

        // One second is enough: SelectLockIndex must leave shown empty, so send returns null.
        assertNull("a marked row opened a screen", send("CArtiMenu", vehicle.id, "SelectLockIndex", 0, 1000));
        Object[] system = send("CArtiMenu", vehicle.id, "SelectIndex", 0);
        assertEquals("Engine", ((MenuBean) system[1]).title);
        Object[] trouble = send("CArtiMenu", ((MenuBean) system[1]).id, "SelectIndex", 1);
        assertEquals("setTroubleUI", trouble[0]);
        TroubleBean codes = (TroubleBean) trouble[1];
        assertEquals(Arrays.asList("P0301", "P0171"), Arrays.asList(codes.item.get(0).troubleCode, codes.item.get(1).troubleCode));
        assertTrue(codes.cdtcButtonVisible);

        Object[] asked = send("CArtiTrouble", codes.id, "", Constant.clearDtc());
        assertEquals("setMsgBoxUI", asked[0]);
        // Until the user confirms, the VCI still holds both codes. After OK, both the screen's
        // list and troubleCodes(0) are empty, while troubleCodes(1) keeps its one entry.
        assertEquals(2, vci.troubleCodes(0).size());
        TroubleBean cleared = (TroubleBean) send("CArtiMsgBox", ((com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean) asked[1]).id,
                "", Constant.ok())[1];
        assertTrue(cleared.item.isEmpty());
        assertTrue(vci.troubleCodes(0).isEmpty());
        assertEquals(1, vci.troubleCodes(1).size());

        // Back from the trouble screen returns to the Engine menu.
        assertEquals("Engine", ((MenuBean) send("CArtiTrouble", codes.id, "", Constant.back())[1]).title);
        // live data: each refresh the screen asks for (Resume) reads the VCI again
        LiveDataBean live = (LiveDataBean) send("CArtiMenu", 2, "SelectIndex", 2)[1];
        LiveDataBean again = (LiveDataBean) send("CArtiLiveData", live.id, "Resume", Constant.noKey())[1];
        assertEquals("Engine speed", again.item.get(0).Name);
        // Engine speed must read at least 750 and differ from the first read, showing that Resume
        // read the VCI again.
        assertTrue(Integer.parseInt(again.item.get(0).Value) >= 750);
        assertFalse(live.item.get(0).Value.equals(again.item.get(0).Value));
        assertEquals("Engine", ((MenuBean) send("CArtiLiveData", live.id, "Resume", Constant.back())[1]).title);
        assertEquals("Demo vehicle", ((MenuBean) send("CArtiMenu", 2, "Back", Constant.back())[1]).title);
        // The last Back leaves the vehicle menu with no further screen, so a 500 ms wait is enough
        // to get null.
        assertNull(send("CArtiMenu", vehicle.id, "Back", Constant.back(), 500));
    }

    @Test
    public void savedVciReconnectsAndItsStateReachesTheApp() {
        VciStandIn vci = new VciStandIn("JV0015-0123", "88:1B:99:00:01:23").powerOn();
        PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC,
                GsonUtils.toJson(new SaveBean("BT", vci.address, vci.name)));
        startServices();
        assertTrue("VCI link not up", ServiceHost.idleUntil(() -> Constants.isBTBlueConnectDevice, 30000));
        assertEquals(vci.address, Constants.mCurrentBtMac);
        // (a link an earlier start left may still report going down first)
        assertTrue("no VCI state", ServiceHost.idleUntil(() -> events.stream()
                .anyMatch(e -> e instanceof VciStateBean && ((VciStateBean) e).isConnect()), 30000));
        // Uses the first connected state in events, passing over any earlier report of the link
        // going down; its voltage must be 12.6 and the VCI's serial must reach Constants.vciSn.
        VciStateBean state = (VciStateBean) events.stream()
                .filter(e -> e instanceof VciStateBean && ((VciStateBean) e).isConnect()).findFirst().get();
        assertEquals(12.6f, state.getVol(), 0.001f);
        assertEquals(vci.sn, Constants.vciSn);
    }

    /**
     * An old KP adapter: its firmware version is asked first; from V2.03 its run mode, a boot-mode
     * adapter is switched to the application, and the link is reported up. An older one is left
     * to the firmware upgrade and the link is not reported.
     */
    @Test
    public void kpAdapterHandshake() {
        // One version on each side of 203: "205".compareTo("203") is positive, so it must finish
        // the handshake, while "109" is below and must not. The string compare only orders them
        // correctly because both have three digits.
        for (String version : new String[]{"205", "109"}) {
            VciStandIn kp = new VciStandIn("KP-1000", "88:1B:99:00:0C:01").powerOn();
            kp.kpVersion = version;
            PreUtil.getInstance(app).put(ConnectDiagService.AUTO_CONN_BTMAC,
                    GsonUtils.toJson(new SaveBean("BT", kp.address, kp.name)));
            startServices();
            boolean upgradable = version.compareTo("203") >= 0;
            // 30 s where the link should come up; 6 s is how long the older adapter's link is
            // watched to stay down.
            assertEquals(version, upgradable, ServiceHost.idleUntil(() -> Constants.isBTBlueConnectDevice, upgradable ? 30000 : 6000));
            // kpMode must end at 2 for 205 and at 1 for 109.
            assertEquals(version, upgradable ? 2 : 1, kp.kpMode);
            // Each round stops the host and powers off the adapters itself, so the second version
            // starts with no services and no VCI; tearDown does the same again at the end.
            ServiceHost.stop();
            VciStandIn.powerOffAll();
        }
    }

    /**
     * Searching (Bluetooth2Activity's Message 2001) reports only the maker's VCIs; picking one
     * (Message 2002) connects to it and saves it for the next start.
     */
    @Test
    public void searchFindsOnlyTheVciAndPickingItConnects() {
        VciStandIn vci = new VciStandIn("JV0015-0456", "88:1B:99:00:04:56").powerOn();
        startServices();
        // Messages 2001 and 2002 go to the Bluetooth service, so its interface must be bound
        // before they are posted.
        assertTrue(ServiceHost.idleUntil(() -> ConnectDiagService.mIBluetoothAidlInterface != null, 30000));
        Message search = new Message();
        search.what = 2001;
        // Posting Message 2001 on EventBus starts the search; the adapter must then report that it
        // is discovering.
        EventBus.getDefault().post(search);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ServiceHost.idleUntil(adapter::isDiscovering, 30000);
        assertTrue(adapter.isDiscovering());
        // the radio: what the search finds nearby
        BluetoothDevice found = null;
        // A headset and then the VCI are broadcast as found; found ends holding the VCI's device,
        // the last one, and that is what the pick sends.
        for (String[] nearby : new String[][]{{"Headset", "00:11:22:33:44:55"}, {vci.name, vci.address}}) {
            BluetoothDevice device = adapter.getRemoteDevice(nearby[1]);
            shadowOf(device).setName(nearby[0]);
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60));
            found = device;
        }
        // Bundles of TYPE 1001 report found devices; the MAC from each one's DATA JSON is
        // collected, and only the VCI's address may appear, so the headset was left out.
        assertTrue(ServiceHost.idleUntil(() -> events.stream().anyMatch(e -> e instanceof Bundle && ((Bundle) e).getInt("TYPE") == 1001), 30000));
        List<String> macs = new java.util.ArrayList<>();
        for (Object e : events) {
            if (e instanceof Bundle && ((Bundle) e).getInt("TYPE") == 1001) {
                macs.add(JSONObject.parseObject(((Bundle) e).getString("DATA")).getString("MAC"));
            }
        }
        assertEquals(Arrays.asList(vci.address), macs);

        Message pick = new Message();
        pick.what = 2002;
        pick.obj = vci.address;
        Bundle data = new Bundle();
        data.putParcelable("BLUETOOTHDEVICE", found);
        pick.setData(data);
        // Message 2002 carries the address in obj and the device as the BLUETOOTHDEVICE
        // parcelable.
        EventBus.getDefault().post(pick);
        assertTrue("VCI link not up", ServiceHost.idleUntil(() -> Constants.isBTBlueConnectDevice, 30000));
        assertEquals(vci.address, Constants.mCurrentBtMac);
        // The saved auto-connect entry must now name the VCI, so the next start reconnects it.
        assertTrue(ServiceHost.idleUntil(() -> PreUtil.getInstance(app).get(ConnectDiagService.AUTO_CONN_BTMAC).contains(vci.address), 30000));
    }
}

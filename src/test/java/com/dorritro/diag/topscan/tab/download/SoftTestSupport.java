package com.dorritro.diag.topscan.tab.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorritro.diag.topscan.impl.LmsPoxyImpl;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.bean.LoginBean;
import com.dorritro.lms.sdk.bean.RegisterBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.utils.SPUtils;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.AccountEndpoints;
import server.SoftEndpoints;

/** Signs a user in against the server stand-in with a bound VCI, and runs the main looper. */
public final class SoftTestSupport {
    public static final String SN = "989800001234";

    private SoftTestSupport() {
    }

    /**
     * The app started as on a phone with the user's VCI, and the public software NAME the app
     * carries in its assets put in place at Diagnosis/AREA/NAME/ by the app's own unzip, as a home
     * tile's first tap has it done ({@link #unzipPublic}).
     */
    public static com.dorritro.diag.topscan.MainActivity startWithVci(Application app, vci.VciStandIn vci, String email,
                                                                      String area, String name) throws Exception {
        com.dorritro.diag.topscan.MainActivity main = startWithVci(app, vci, email);
        unzipPublic(main, name);
        org.junit.Assert.assertTrue(new java.io.File(com.dorritro.commons.util.FolderUtil.getDataBasePath()
                + "Diagnosis/" + area + "/" + name + "/libDiag.so").exists());
        return main;
    }

    /**
     * The app started as on a phone with the user's VCI: signed in with the VCI bound, the main
     * screen up and the VCI connected through the services it started.
     */
    public static com.dorritro.diag.topscan.MainActivity startWithVci(Application app, vci.VciStandIn vci, String email)
            throws Exception {
        signInWithVci(app, email);
        SoftEndpoints.bindDevice(email, vci.sn);
        DBUtils.setSn(vci.sn);
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        com.dorritro.commons.util.PreUtil.getInstance(app).put(com.dorritro.diagnose.ConnectDiagService.AUTO_CONN_BTMAC,
                com.blankj.utilcode.util.GsonUtils.toJson(new com.dorritro.commons.base.SaveBean("BT", vci.address, vci.name)));

        com.dorritro.diag.topscan.ArtiApp.isForeground = true;
        com.dorritro.diag.topscan.MainActivity main = org.robolectric.Robolectric.buildActivity(
                com.dorritro.diag.topscan.MainActivity.class).setup().get();
        // the main screen starts the diagnosis service a second after it opens (Utils.openConnectDiagService)
        until(() -> shadowOf(app).getAllStartedServices().stream().anyMatch(i -> i.getComponent().getClassName()
                .equals(com.dorritro.diagnose.ConnectDiagService.class.getName())), 30000);
        com.dorritro.diagnose.ServiceHost.runStarted(app);
        org.junit.Assert.assertTrue("VCI not connected", com.dorritro.diagnose.ServiceHost.idleUntil(() ->
                com.dorritro.bluetooth.module.Constants.isVCIConnectDevice
                && !android.text.TextUtils.isEmpty(com.dorritro.bluetooth.module.Constants.vciSn)
                && com.dorritro.bluetooth.module.Constants.isLoad, 30000));
        return main;
    }

    /**
     * What a home tile's first tap does while its public software (ACCSPEED, IM_PRECHECK, EOBD) is
     * missing: ScanVehicleService unzips the package the app carries in its assets and stores it.
     */
    public static void unzipPublic(android.app.Activity from, String name) throws Exception {
        java.util.Map<String, String> actions = java.util.Map.of(
                "ACCSPEED", com.dorritro.diag.topscan.service.ScanVehicleService.UNZIP_ACC_SPEED,
                "IM_PRECHECK", com.dorritro.diag.topscan.service.ScanVehicleService.UNZIP_IM_TEST,
                "EOBD", com.dorritro.diag.topscan.service.ScanVehicleService.UNZIP_EOBD);
        from.startService(new android.content.Intent(from, com.dorritro.diag.topscan.service.ScanVehicleService.class)
                .setAction(actions.get(name)));
        com.dorritro.diagnose.ServiceHost.runStarted(from.getApplication());
        org.junit.Assert.assertTrue(name + " was not unzipped", until(() -> publicInstalled(name), 30000));
    }

    /** Whether the public software NAME is unpacked in this app's files and stored (not a record an earlier test left). */
    public static boolean publicInstalled(String name) {
        com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean bean =
                com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils.getPublicVehicle(-1, name);
        return bean != null && bean.getPath().startsWith(com.dorritro.commons.util.FolderUtil.getDataBasePath())
                && new java.io.File(bean.getPath(), "libDiag.so").exists();
    }

    /** The SDK as ArtiApp brings it up (privacy agreed), a registered user signed in, SN bound. */
    public static LMS signInWithVci(Application app, String email) throws Exception {
        // blankj's app holder (read by DealSPUtils) outlives a test: point it at this test's app
        com.blankj.utilcode.util.Utils.init(app);
        SPUtils.getInstance(app).put(UrlConstant.KEY_BASE_URL, start.StartApp.server.baseUrl());
        HttpProxyRe.INSTANCE.init(null, null, null, null);
        LMS lms = LMS.getInstance().init(app, 0, true, new LmsPoxyImpl());
        lms.initApi();
        lms.accountLogout();
        AtomicReference<String> sent = new AtomicReference<>();
        lms.sendCaptcha(email, CaptchaCodeType.REGISTER.value(), false, new IResponseCallback() {
            @Override public void onResponse(String response) { sent.set(response); }
            @Override public void onFail(Exception e) { sent.set("{}"); }
            @Override public void onFail(String message, String code) { sent.set("{}"); }
        });
        until(() -> sent.get() != null, 30000);
        AtomicReference<RegisterBean> reg = new AtomicReference<>();
        lms.register(email, "Passw0rd123", AccountEndpoints.lastCode(email), reg::set);
        until(() -> reg.get() != null, 30000);
        AtomicReference<LoginBean> login = new AtomicReference<>();
        lms.loginNew(email, "Passw0rd123", false, false, login::set, ok -> { });
        until(() -> login.get() != null, 30000);
        assertEquals(2000, login.get().code);
        // on Wi-Fi
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(
                android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
                true, android.net.NetworkInfo.State.CONNECTED));
        SoftEndpoints.bindDevice(email, SN);
        // what the activation and the VCI list store: the serial and its record (the software bought)
        DBUtils.setSn(SN);
        DBUtils.setVCIRecordsBean(com.alibaba.fastjson.JSON.parseObject(SoftEndpoints.deviceJson(email, SN),
                com.dorritro.diag.topscan.tab.bean.VciBean.DataBean.RecordsBean.class));
        return lms;
    }

    /**
     * A package installed as an earlier download left it: unpacked under the VCI's folder and
     * stored with its soft code; returns the car folder.
     */
    public static java.io.File install(String softCode, String car, String version) throws Exception {
        unzip(SoftEndpoints.vehiclePackage(car, version),
                new java.io.File(com.dorritro.commons.util.FolderUtil.getDataBasePath() + SN));
        java.io.File folder = new java.io.File(com.dorritro.commons.util.FolderUtil.getVehiclesPath(SN) + "Europe/" + car);
        com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean bean =
                com.dorritro.diag.topscan.utils.VehicleUtils.getVehicleInfoBeanByFilePath(SN, folder, 0, "Europe");
        bean.setSoftCode(softCode);
        com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils.insertLocalVehicleInfoBeanList(SN, 0, bean);
        return folder;
    }

    /** Unpacks the zip's entries under the folder. */
    public static void unzip(byte[] zipped, java.io.File into) throws java.io.IOException {
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(zipped))) {
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                java.io.File f = new java.io.File(into, e.getName());
                f.getParentFile().mkdirs();
                java.nio.file.Files.write(f.toPath(), zip.readAllBytes());
            }
        }
    }

    /**
     * Runs the main looper (and lets pool threads work) until the condition holds: false once ms have
     * passed both on the clock (the app's threads and HTTP answers) and on the main looper (its
     * handlers), whichever a busy machine slows.
     */
    public static boolean until(BooleanSupplier done, long ms) {
        return until(done, ms, 50);
    }

    /**
     * The same, the looper's clock moved on by step ms each 10 ms (10: about as fast as the clock, for
     * an engine and a VCI that answer in real time); an interrupt of the test's thread by the app's code
     * (its own interrupt of its main thread) does not end the wait.
     */
    public static boolean until(BooleanSupplier done, long ms, long step) {
        start.Deadline deadline = new start.Deadline(ms);
        while (!done.getAsBoolean()) {
            if (deadline.passed()) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // the app's own interrupt of its main thread
            }
        }
        return true;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> SCREENS =
            new java.util.ArrayList<>();

    /** Builds and shows a screen from the intent the app started (or built), to be closed by closeAll. */
    public static <T extends android.app.Activity> T open(Class<T> cls, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(cls, intent);
        SCREENS.add(c);
        return c.setup().get();
    }

    /** Closes the screens opened, as leaving the app does, so that a later test meets none of them. */
    public static void closeAll() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                SCREENS.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        SCREENS.clear();
        until(() -> false, 300);
    }

    /**
     * A user's tap (tab/me Ui.click), seconds after any earlier one: the app's own 500 ms
     * Utils.isFastClick gap (a static time shared by all its callers) has passed.
     */
    public static void tap(android.view.View v) {
        until(() -> false, 600);
        com.dorritro.diag.topscan.tab.me.Ui.click(v);
        until(() -> false, 300);
    }

    /** Waits (30 s at most) for the latest dialog, a loading over the screen until its answer comes, to close. */
    public static boolean loaded() {
        return until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() == null
                || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), 30000);
    }

    /** The button of the newest showing dialog that has one with this id, or null. */
    public static android.view.View dialogButton(int id) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.view.View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The last started activity of the class (the others started are passed over), or null. */
    public static android.content.Intent started(Application app, Class<?> cls) {
        android.content.Intent found = null;
        for (android.content.Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                found = i;
            }
        }
        return found;
    }

    /** The first shown view with the id under root (depth first), or null. */
    public static android.view.View find(android.view.View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View v = find(g.getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}

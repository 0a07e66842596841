package com.dorritro.diagnose;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.dorritro.bluetooth.BluetoothService;
import com.dorritro.bluetooth.module.BTManager;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diagnose.ashmem.RemoteService;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.module.DiagnoseService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What Android does for the app's services and Robolectric does not: the services the app starts
 * or binds are created, and a bind connects to the service's own binder. The diagnosis and
 * Bluetooth services run in processes of their own, which start fresh: their process-wide state
 * is cleared first.
 */
public final class ServiceHost {
    private static final List<Object> hosted = new ArrayList<>();
    /**
     * The app-process services runStarted ran: they leave the bus at the end (their onDestroy would
     * also end the diagnosis session, through ConnectDiagService, which ends its process).
     */
    private static final List<ServiceController<? extends Service>> ran = new ArrayList<>();

    private ServiceHost() {
    }

    /** Creates the services ConnectDiagService binds, then ConnectDiagService from the app's start intent. */
    public static ConnectDiagService start(Application app, Intent started) {
        forgetEarlierStarts();
        ReflectionHelpers.setStaticField(DiagnoseService.class, "mMessenger", null);
        ReflectionHelpers.setStaticField(Diagnose.class, "instance", null);
        ReflectionHelpers.setStaticField(BTManager.class, "instance", null);
        ConnectDiagService.mIDiagnoseAidlInterface = null;
        ConnectDiagService.mIBluetoothAidlInterface = null;
        Constants.isLoad = false;
        Constants.isBTBlueConnectDevice = false;
        Constants.isVCIConnectDevice = false;
        host(app, RemoteService.class);
        host(app, DiagnoseService.class);
        host(app, BluetoothService.class);
        ConnectDiagService service = Robolectric.buildService(ConnectDiagService.class, started).create().startCommand(0, 1).get();
        hosted.add(service);
        return service;
    }

    /**
     * The end of the services' processes (their onDestroy ends the process, which would end the
     * test's JVM): what they and the app's services runStarted ran registered no longer hears,
     * their links are released.
     */
    public static void stop() {
        for (Object service : hosted) {
            if (EventBus.getDefault().isRegistered(service)) {
                EventBus.getDefault().unregister(service);
            }
        }
        hosted.clear();
        for (ServiceController<? extends Service> service : ran) {
            if (EventBus.getDefault().isRegistered(service.get())) {
                EventBus.getDefault().unregister(service.get());
            }
        }
        ran.clear();
        if (BTManager.getInstance() != null) {
            BTManager.getInstance().releaseAllConnections();
        }
    }

    /**
     * A service of these kinds that an earlier start left (a test that ran the app's started
     * services without ending them) still hears the bus, which outlives a test here: on a phone its
     * process would be gone. It would act on this start's events through the services' statics.
     */
    private static void forgetEarlierStarts() {
        leaveBus(subscriber -> subscriber instanceof ConnectDiagService || subscriber instanceof DiagnoseService
                || subscriber instanceof BluetoothService || subscriber instanceof RemoteService);
    }

    /** Unregisters from the bus each subscriber an earlier start left that is of the kinds named. */
    public static void leaveBus(java.util.function.Predicate<Object> kinds) {
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            if (kinds.test(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    private static <T extends Service> void host(Application app, Class<T> cls) {
        Intent intent = new Intent(app, cls);
        T service = Robolectric.buildService(cls, intent).create().get();
        IBinder binder = service.onBind(intent);
        hosted.add(service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls), binder);
    }

    /**
     * What Android does with the services the app asked to start: each runs (ConnectDiagService
     * through {@link #start}), and they (with those already running) and the diagnosis process are
     * listed as running.
     */
    public static List<String> runStarted(Application app) throws Exception {
        List<String> names = new ArrayList<>();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>(am.getRunningServices(Integer.MAX_VALUE));
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            names.add(name);
            ConnectDiagService connect = running(ConnectDiagService.class);
            if (name.equals(ConnectDiagService.class.getName()) && connect != null) {
                connect.onStartCommand(intent, 0, 2); // a started service is started again, not created
            } else if (name.equals(ConnectDiagService.class.getName())) {
                start(app, intent);
            } else {
                ran.add(Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, 1));
            }
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = intent.getComponent();
            running.add(info);
        }
        shadowOf(am).setServices(running);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String process : new String[]{app.getPackageName(), app.getPackageManager()
                .getServiceInfo(new ComponentName(app, DiagnoseService.class), 0).processName}) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            info.processName = process;
            processes.add(info);
        }
        shadowOf(am).setProcesses(processes);
        return names;
    }

    private static <T> T running(Class<T> cls) {
        for (Object service : hosted) {
            if (cls.isInstance(service)) {
                return cls.cast(service);
            }
        }
        return null;
    }

    /**
     * Runs the main looper (and lets the services' threads work) until done; false once ms have
     * passed both on the clock (the engine and the VCI answer in real time) and on the main looper
     * (the services' handlers), whichever a busy machine slows.
     */
    public static boolean idleUntil(BooleanSupplier done, long ms) {
        start.Deadline deadline = new start.Deadline(ms);
        while (!done.getAsBoolean() && !deadline.passed()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }
}

package com.dorritro.upgrademodel.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.diagnose.ServiceHost;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import vci.VciStandIn;

/** The app started with the user's VCI for the upgrade screens, and the screens it opens. */
final class FirmwareTestSupport {
    /** The firmware the app carries (MainActivity has ScanVehicleService unpack it), the version the VCI stand-in runs. */
    static final String BUILT_IN = "V3.05.012";
    private static final List<Activity> SCREENS = new ArrayList<>();

    private FirmwareTestSupport() {
    }

    /**
     * A fresh start of the app on a phone at 80 % battery, signed in with the VCI bound and
     * reconnected: the main screen.
     */
    static MainActivity start(Application app, VciStandIn vci, String email) throws Exception {
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        PreUtil.getInstance(app).put("bluetooth_upgrade_step", 0);
        // a new process: the VCI's information is not asked yet (once per connection, Constants)
        com.dorritro.bluetooth.module.Constants.isVciBoot = false;
        // a new install: no firmware unpacked yet
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(new File(FolderUtil.getFirmwarePath()));
        MainActivity main = SoftTestSupport.startWithVci(app, vci, email, "Europe", "EOBD");
        SCREENS.add(main);
        return main;
    }

    /** The screens' and services' end, as leaving the app ends them. */
    static void end() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            if (EventBus.getDefault().isRegistered(SCREENS.get(i))) {
                EventBus.getDefault().unregister(SCREENS.get(i));
            }
        }
        SCREENS.clear();
        SoftTestSupport.closeAll();
        ServiceHost.stop();
        VciStandIn.powerOffAll();
    }

    /** The screen of this class the app started, shown; fails after ms without it. */
    static <T extends Activity> T follow(Application app, Class<T> cls, long ms) {
        Intent[] next = new Intent[1];
        if (!until(() -> next[0] != null || (next[0] = SoftTestSupport.started(app, cls)) != null, ms)) {
            throw new AssertionError("no " + cls.getSimpleName() + " opened");
        }
        return SoftTestSupport.open(cls, next[0]);
    }

    /** Waits until the app starts the service, and runs it with those started beside it. */
    static void runWhenStarted(Application app, Class<?> service, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!ServiceHost.runStarted(app).contains(service.getName())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(service.getSimpleName() + " not started");
            }
            until(() -> false, 200);
        }
    }

    /**
     * Runs the main looper as fast as the clock until done: the engine and the VCI answer in real
     * time, and the app's handlers wait in looper time (ConnectDiagService asks the VCI's information
     * 5 s after the link is up), so each pass moves the looper on by the time it took, which a busy
     * machine lengthens; false once ms have passed on the clock and on the looper. An interrupt of
     * the test's thread by the app's code (its own interrupt of its main thread) does not end the wait.
     */
    static boolean until(java.util.function.BooleanSupplier done, long ms) {
        start.Deadline deadline = new start.Deadline(ms);
        for (long last = System.currentTimeMillis(); !done.getAsBoolean(); ) {
            long now = System.currentTimeMillis();
            if (deadline.passed()) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(Math.max(now - last, 10), 200)));
            last = now;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // the app's own interrupt of its main thread
            }
        }
        return true;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

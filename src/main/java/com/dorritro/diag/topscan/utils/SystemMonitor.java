/*
 * Logs device memory use to LLog once a minute on a background Timer, starting as soon as start is
 * called, until stop cancels it; no entry is written while ArtiApp.WITHIN_DIAGNOSE is true. start
 * and stop share the timer field, so a second start is ignored and start can run again after stop.
 * getCpuUsage reads /proc/stat twice, 360 ms apart, and returns the busy fraction of the CPU time
 * between the two reads.
 */
package com.dorritro.diag.topscan.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SystemMonitor {

    private static final String TAG = "SystemMonitor";
    private final Context context;
    private Timer timer;
    private static final long INTERVAL = 60 * 1000;

    public SystemMonitor(Context context) {
        // The application context is kept so that the monitor does not hold a reference to a
        // shorter-lived context.
        this.context = context.getApplicationContext();
    }

    public void start() {
        try {
            if (timer != null) return;
            // A daemon timer thread does not keep the process alive on its own.
            timer = new Timer("SystemMonitorTimer", true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        // An exception that escaped run would end the Timer thread and stop all
                        // later runs, so each failure is swallowed here.
                        logSystemInfo();
                    }catch (Exception e){}
                }
            }, 0, INTERVAL);
        }catch (Exception e){}
    }

    public void stop() {
        try {
            if (timer != null) {
                timer.cancel();
                // A cancelled Timer cannot be scheduled again, so the field is cleared to let
                // start create a new one.
                timer = null;
            }
        }catch (Exception e){}
    }

    private void logSystemInfo() {
        if(ArtiApp.WITHIN_DIAGNOSE){
            return;
        }
        long totalMemory = getTotalMemory();
        long usedMemory = getUsedMemory();
        // Byte counts are divided by 1024 twice to give MB; Locale.US keeps the decimal point as
        // ".".
        LLog.i(TAG, String.format(Locale.US, "内存使用: %.2f MB / %.2f MB", usedMemory / 1024f / 1024f, totalMemory / 1024f / 1024f));
    }

    private float getCpuUsage() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String line = reader.readLine();
            if (line == null || !line.startsWith("cpu")) {
                return 0f;
            }
            String[] tokens = line.split("\\s+");
            // On the aggregate "cpu" line, index 4 holds the idle time and indices 1 and up hold
            // every time counter.
            long idle1 = Long.parseLong(tokens[4]);
            long total1 = 0;
            for (int i = 1; i < tokens.length; i++) {
                total1 += Long.parseLong(tokens[i]);
            }

            try {
                Thread.sleep(360);
            } catch (InterruptedException ignored) {}

            try (BufferedReader reader2 = new BufferedReader(new FileReader("/proc/stat"))) {
                tokens = reader2.readLine().split("\\s+");
                long idle2 = Long.parseLong(tokens[4]);
                long total2 = 0;
                for (int i = 1; i < tokens.length; i++) {
                    total2 += Long.parseLong(tokens[i]);
                }

                // Busy share = (total change minus idle change) / total change; for example, a
                // total change of 1000 with an idle change of 750 gives 0.25, a fraction rather
                // than a percentage.
                float cpuUsage = (float)(total2 - total1 - (idle2 - idle1)) / (total2 - total1);
                return cpuUsage;
            }
        } catch (IOException e) {
            LLog.e(TAG, "读取CPU信息失败: " + e.getMessage());
        }
        return 0f;
    }

    private long getTotalMemory() {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memInfo);
        return memInfo.totalMem;
    }

    private long getUsedMemory() {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memInfo);
        // Used memory is total RAM minus the memory the system reports as available.
        return memInfo.totalMem - memInfo.availMem;
    }
}

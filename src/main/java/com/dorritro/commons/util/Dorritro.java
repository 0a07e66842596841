package com.dorritro.commons.util;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * 应用全局入口：提供当前进程的 Application（诊断、蓝牙子进程同样可用，任意线程可调用）
 */
public class Dorritro {

    public static Application getApp() {
        Application app = null;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception ignored) {
        }
        return app != null ? app : Utils.getApp();
    }
}

package com.dorritro.commons.util;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * 应用全局入口：提供当前进程的 Application（诊断、蓝牙子进程同样可用）
 */
public class Dorritro {

    public static Application getApp() {
        return Utils.getApp();
    }
}

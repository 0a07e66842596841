/*
 * Identifies the running process by matching its pid against ActivityManager's list of running app
 * processes. The main process is the one whose name equals the package name.
 */
package com.dorritro.lms.sdk.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.blankj.utilcode.util.Utils

object ProcessUtils {

    @JvmStatic
    fun isMainProcess(): Boolean {
        return getCurrentProcessName() == Utils.getApp().packageName
    }

    fun getCurrentProcessName(): String {
        // 通过 ActivityManager 的 RunningApps 列表匹配当前 pid
        val pid = Process.myPid()
        val manager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val list = manager.runningAppProcesses
        // Returns an empty string if the list is null or lacks this pid, and isMainProcess then
        // returns false.
        return list?.find { it.pid == pid }?.processName ?: ""
    }
}

/*
 * Shows one custom-layout toast at a time over the current top activity, for a time the caller
 * chooses. The bean overload maps a numeric alignment code to a Position and converts seconds to
 * milliseconds, then hands off to the general overload. That overload first drops any pending
 * cancel and hides the previous toast. It then shows the new toast and posts cancelRunnable on the
 * main-thread handler. currentToast and that single runnable are the shared state that keeps only
 * the newest toast on screen.
 */
package com.dorritro.diag.topscan.utils.tool

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.dorritro.bluetooth.commons.util.LLog
import com.dorritro.commons.util.LLogNoWrite
import com.dorritro.diag.topscan.R
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseToastBean

object DiagnoseToastTool {

    private val handler = Handler(Looper.getMainLooper())
    private var currentToast: Toast? = null

    /**
     * 显示诊断Toast消息
     * @param bean 诊断Toast数据（内容、对齐方式、显示时长(秒)）
     */
    @JvmStatic
    fun show(bean: DiagnoseToastBean){
        try {
            // Alignment codes are 0 top, 1 center, 2 right, 4 bottom and 8 left; any other value,
            // such as 3, falls back to bottom.
            val gravity = when (bean.uAlignType.toInt()) {
                0 -> Position.TOP
                1 -> Position.CENTER
                2 -> Position.RIGHT
                4 -> Position.BOTTOM
                8 -> Position.LEFT
                else-> Position.BOTTOM
            }
            ActivityUtils.getTopActivity()?.let {
                LLogNoWrite.w("app_log","DiagnoseToastTool gravity=$gravity")
                // durationS is in seconds, so 5 becomes 5000 ms. Nothing is shown when there is no
                // top activity.
                show(it, bean.strContent, gravity, durationMs = bean.durationS.toLong()*1000)
            }
        }catch (e: Exception){
            LLog.w("app_log","DiagnoseToastTool show异常: ${e.message}")
        }
    }
    fun show(
        context: Context,
        message: String,
        position: Position = Position.BOTTOM,
        durationMs: Long = 1000 * 3
    ) {
        // 取消之前的Toast
        handler.removeCallbacks(cancelRunnable)
        // The earlier delayed cancel was dropped on the line above, so that stale cancel cannot
        // fire partway through and cut the new toast short.
        currentToast?.cancel()

        // 创建Toast视图
        val view = LayoutInflater.from(context).inflate(R.layout.lay_diagnose_toast, null)
        view.findViewById<TextView>(R.id.message_text).text = message
        // 创建Toast
        val toast = Toast(context.applicationContext).apply {
            setView(view)
            // The delayed cancelRunnable posted at the end of this method hides the toast after
            // durationMs.
            duration = Toast.LENGTH_LONG
        }
        // 设置位置
        when (position) {
            Position.TOP -> toast.setGravity(Gravity.TOP, 0, 0)
            Position.BOTTOM -> toast.setGravity(Gravity.BOTTOM, 0, 0)
            Position.LEFT -> toast.setGravity(Gravity.START, 0, 0)
            Position.RIGHT -> toast.setGravity(Gravity.END, 0, 0)
            Position.CENTER -> toast.setGravity(Gravity.CENTER, 0, 0)
        }
        // 显示Toast
        currentToast = toast.apply { show() }
        // 设置取消时间
        handler.postDelayed(cancelRunnable, durationMs)
    }

    /**
     * 取消当前显示的Toast
     */
    private val cancelRunnable = Runnable{
        // Cancels whichever toast is current when it runs, which is why show removes any pending
        // copy before posting it again.
        currentToast?.cancel()
    }


    /**
     * Toast显示位置枚举
     */
    enum class Position {
        TOP, BOTTOM, LEFT, RIGHT, CENTER
    }
}

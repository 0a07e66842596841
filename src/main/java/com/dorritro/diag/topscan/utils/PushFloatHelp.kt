/*
 * Shows a floating push banner at the top of the app and hides it again after five seconds. init
 * stores the Application and, only in the main process, registers a hidden overlay component keyed
 * by PushFloatVew.TAGID; show and get depend on that registration. show fills the banner's
 * PushFloatVew with the given bean and restarts a timer on the main-thread handler. hide and the
 * timer share hideRunnable, so each new show cancels the previous timer. Tapping the banner opens
 * a detail screen built from the PushData extParam and then hides the banner.
 */
package com.dorritro.diag.topscan.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.nordevan.lgd.push_dialog.Component
import com.nordevan.lgd.push_dialog.PushDialogUtil
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.bean.IPushBean
import com.dorritro.diag.topscan.bean.PushData
import com.dorritro.diag.topscan.widget.push.PushFloatVew

class PushFloatHelp private constructor(){
    companion object {
        /**
         * Created on the first getInstance call and reused after that.
         */
        private var instance: PushFloatHelp? = null

        fun getInstance(): PushFloatHelp {
            if (instance == null) {
                instance = PushFloatHelp()
            }
            return instance!!
        }
    }

    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var hideRunnable: Runnable? = null
    private val delayMillis = 5000L // 延迟关闭的毫秒数（5秒）
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
        // Other processes of the same app skip this and get no overlay component.
        if (isAppProcess()) {
            createFloatWindow()
        }
    }

    private fun createFloatWindow() {
        // setShow(false) keeps the component hidden until show is called; its TAGID is the key
        // that get, show and isShow use.
        PushDialogUtil.with(application)
            .addComponent(
                Component.newInstance()
                    .setId(PushFloatVew.TAGID)
                    .setContentView { layoutInflater: LayoutInflater, viewGroup: ViewGroup? ->
                        val view: View =
                            layoutInflater.inflate(R.layout.layout_push_float, viewGroup, false)
                        view.findViewById<PushFloatVew?>(R.id.push)?.let { push ->
                            push.setOnClickListener {
                                // This cast expects the displayed bean to be a PushData. The
                                // detail screen opens only when extParam is non-null, but the
                                // banner hides in both cases.
                                val pushData = push.pushBean as PushData;
                                pushData.extParam?.let { extParam ->
                                    Utils.skipSoftDetailActivity(
                                        ActivityUtils.getTopActivity() as Context?,
                                        extParam.productId,
                                        extParam.discProductId,
                                        extParam.softType,
                                        extParam.sn,
                                        false,
                                        true,
                                        null,
                                        extParam.jumpType,
                                        extParam.msgLogNum,
                                        extParam.h5Url,extParam.dataId
                                    )
                                }
                                hide();
                            }
                        }
                        return@setContentView view
                    }
                    .setGravity(Gravity.TOP or Gravity.START)
                    .setMargin(
                        com.nordevan.lgd.push_dialog.Utils.dp2px(0f),
                        com.nordevan.lgd.push_dialog.Utils.dp2px(0f),
                        com.nordevan.lgd.push_dialog.Utils.dp2px(0f),
                        com.nordevan.lgd.push_dialog.Utils.dp2px(0f)
                    )
                    .setShow(false)
                    .build()
            )
            .show()
    }

    private fun isAppProcess(): Boolean {
        val currentProcessName = getProcessName()
        // getProcessName returns an empty string when the pid is not found, so the check is then
        // false.
        return currentProcessName != null && currentProcessName.equals(
            application?.packageName,
            ignoreCase = true
        )
    }

    private fun getProcessName(): String {
        val pid = Process.myPid()
        val manager = application?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (manager.runningAppProcesses != null) {
            // Looks for the running process whose pid matches this one and returns its name.
            for (appProcess in manager.runningAppProcesses) {
                try {
                    if (appProcess.pid == pid) {
                        return appProcess.processName
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return ""
    }

    fun get(): View {
        // Returns the root view inflated from layout_push_float in createFloatWindow.
        return PushDialogUtil.get(PushFloatVew.TAGID)
    }

    fun show(pushBean: IPushBean) {
         // A banner that is already visible is hidden and shown again before its contents are
         // replaced; both branches then update the same view.
         if (PushDialogUtil.isShow(PushFloatVew.TAGID)){
             PushDialogUtil.hide()
            PushDialogUtil.show(PushFloatVew.TAGID)
            val push =
                get().findViewById<PushFloatVew>(R.id.push)
            push.updateView(pushBean)
        } else {
            PushDialogUtil.show(PushFloatVew.TAGID)
            val push =
                get().findViewById<PushFloatVew>(R.id.push)
            push.updateView(pushBean)
        }
        // 重置定时器
        resetTimer()
    }


    private fun resetTimer() {
        // 清除之前的 Runnable
        hideRunnable?.let { handler.removeCallbacks(it) }
        hideRunnable = Runnable {
            hide()
        }
        // 重新计时
        handler.postDelayed(hideRunnable!!, delayMillis)
    }

    fun hide() {
        PushDialogUtil.hide()
        // Cancels the pending timer so it cannot call hide again later.
        hideRunnable?.let { handler.removeCallbacks(it) }
    }

     fun sendTest(){
        // 在主线程中更新 UI
        val builder = Handler(Looper.getMainLooper())
        // Posts to the main thread, so this can be called from any thread. It shows a PushData
        // whose content carries the current time.
        builder.post {
           val content = "测试内容" + System.currentTimeMillis();
            val data = PushData();
            data.setTitle("测试标题")
            data.setContent(content);
            getInstance().show(data
            )
        }
    }


}

/*
 * Queues popups and shows them one at a time, each for a two-second window timed by a coroutine.
 * enqueuePopup and the timer share the queue, the showing flag and a display token under the
 * instance lock. Each display increments the token, so a timer advances the queue only if no newer
 * popup was shown while it waited.
 */
package com.dorritro.diag.topscan.widget.popup

import com.dorritro.commons.util.LLogNoWrite
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PopupManager {
    private val popupQueue: Queue<Popup> = LinkedList()
    private var isShowingPopup = false
    private var displayToken = 0
    private var switchBehavior: SwitchBehavior = SwitchBehavior.ALLOW_SWITCH

    @Synchronized
    fun enqueuePopup(popup: Popup, type: PopupType) {
        popupQueue.offer(popup)
        if (!isShowingPopup) {
            showNextPopup()
        } else {
            handleSwitchBehavior(type)
        }
    }

    private fun showNextPopup() {
        if (popupQueue.isEmpty()) {
            isShowingPopup = false
            return
        }
        val popup = popupQueue.poll()
        displayPopup(popup)
    }

    private fun displayPopup(popup: Popup) {
        LLogNoWrite.e("bcf","${popup.popupType}")
        isShowingPopup = true
        // Example: popup A gets token 1; if B is shown before A's timer ends, the token becomes 2
        // and A's timer does nothing.
        val token = ++displayToken
        // 启动协程
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            try {
                delay(2000) // 延迟2000毫秒，即2秒钟
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            synchronized(this@PopupManager) {
                if (token == displayToken) {
                    isShowingPopup = false
                    showNextPopup()
                }
            }
        }
    }

    /**
     * ALLOW_SWITCH shows the queue head at once and replaces the current popup. DENY_SWITCH leaves
     * the new popup queued until the current timer ends.
     */
    private fun handleSwitchBehavior(newPopupType: PopupType) {
        when (switchBehavior) {
            SwitchBehavior.ALLOW_SWITCH -> {
                // 切换到新弹窗
                showNextPopup()
            }
            SwitchBehavior.DENY_SWITCH -> {
                LLogNoWrite.e("bcf","High priority popup denied.")
            }
            else -> {
            }
        }
    }

    fun setSwitchBehavior(behavior: SwitchBehavior) {
        switchBehavior = behavior
    }
}

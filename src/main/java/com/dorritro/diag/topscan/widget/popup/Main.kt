/*
 * Builds a popup manager, sets its switch policy, then enqueues three labelled popups from high to
 * low priority.
 */
package com.dorritro.diag.topscan.widget.popup

fun main() {
    val popupManager = PopupManager()
    // Called before any enqueue, so the policy is set before the first popup arrives.
    popupManager.setSwitchBehavior(SwitchBehavior.ALLOW_SWITCH)

    val highPriorityPopup = Popup("固件升级")
    val mediumPriorityPopup = Popup("app升级")
    val lowPriorityPopup = Popup("其他弹窗")

    popupManager.enqueuePopup(highPriorityPopup, PopupType.HIGH_PRIORITY)
    popupManager.enqueuePopup(mediumPriorityPopup, PopupType.MEDIUM_PRIORITY)
    popupManager.enqueuePopup(lowPriorityPopup, PopupType.LOW_PRIORITY)
}

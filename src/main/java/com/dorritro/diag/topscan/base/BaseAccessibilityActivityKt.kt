/*
 * Caches whether accessibility services and TalkBack are on, refreshing both flags in onCreate and
 * again in onResume, and turns many app events into spoken accessibility events. Each
 * on...ForAccessibility hook checks the cached accessibility flag, builds an English announcement
 * from its arguments, and passes it with an AccessibilityEvent type to sendAccessibilityEvent.
 * That method forwards to AccessibilityUtils using the window's decor view. The audio and haptic
 * feedback methods check the cached TalkBack flag instead. Because the flags are only re-read in
 * those two lifecycle calls, a settings change made while the activity stays resumed is not seen
 * until the next onResume.
 */
package com.dorritro.diag.topscan.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatActivity
import com.dorritro.diag.topscan.utils.AccessibilityUtils

/**
 * 无障碍功能基类Activity
 */
abstract class BaseAccessibilityActivityKt : AppCompatActivity(), IAccessibilityActivity {

    // 内部无障碍状态
    private var _isAccessibilityEnabled = false
    /**
     * Written only by updateAccessibilityStatus, like _isAccessibilityEnabled. Both start false,
     * so hooks stay silent until the first refresh in onCreate.
     */
    private var _isTalkBackEnabled = false

    // Lazy delegate for AccessibilityManager - only initialized when needed
    private val accessibilityManagerDelegate by lazy {
        // Resolved on the first call to getAccessibilityManager and reused after that. The safe
        // cast yields null rather than throwing if the service is not an AccessibilityManager.
        getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Refreshes the flags inside super.onCreate. A subclass that calls super first therefore
        // sees current values for the rest of its setup.
        updateAccessibilityStatus()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads both settings every time the activity returns to the foreground, so a TalkBack
        // toggle made elsewhere is picked up here.
        updateAccessibilityStatus()
        // Called on every resume, not only when a flag actually flipped, so overrides must
        // tolerate receiving the same values repeatedly.
        onAccessibilityStatusChanged(isAccessibilityEnabled(), isTalkBackEnabled())
    }

    /**
     * 更新无障碍功能状态
     */
    private fun updateAccessibilityStatus() {
        // What counts as enabled is decided entirely inside AccessibilityUtils; this method only
        // stores the two results.
        _isAccessibilityEnabled = AccessibilityUtils.isAccessibilityEnabled(this)
        _isTalkBackEnabled = AccessibilityUtils.isTalkBackEnabled(this)
    }

    /**
     * Returns the cached value, not a live query; it can lag behind system settings until the next
     * onResume.
     */
    override fun isAccessibilityEnabled(): Boolean = _isAccessibilityEnabled

    override fun isTalkBackEnabled(): Boolean = _isTalkBackEnabled

    override fun getAccessibilityManager(): AccessibilityManager? {
        return accessibilityManagerDelegate
    }

    override fun sendAccessibilityEvent(eventType: Int, content: String?) {
        // Unlike the on...ForAccessibility hooks, this does not check the enabled flag itself.
        // Every event is raised from the window's root decor view, not from a specific widget.
        AccessibilityUtils.sendAccessibilityEvent(window.decorView, eventType, content)
    }

    override fun sendWindowStateChangedEvent(content: String?) {
        // Thin forwarder with no enabled check; onPageLoadedForAccessibility is its only caller
        // here.
        AccessibilityUtils.sendWindowStateChangedEvent(window.decorView, content)
    }

    override fun sendWindowContentChangedEvent(content: String?) {
        // Thin forwarder with no enabled check; none of the hooks below use it, since they pass
        // TYPE_WINDOW_CONTENT_CHANGED to sendAccessibilityEvent directly.
        AccessibilityUtils.sendWindowContentChangedEvent(window.decorView, content)
    }

    override fun setAccessibilityDescription(view: View?, description: String?) {
        // A null view or description is passed through unchanged, leaving null handling to
        // AccessibilityUtils.
        AccessibilityUtils.setAccessibilityDescription(view, description)
    }

    override fun setAccessibilityFocus(view: View?) {
        AccessibilityUtils.setAccessibilityFocus(view)
    }

    override fun setAccessibilityForChildren(viewGroup: ViewGroup?) {
        AccessibilityUtils.setAccessibilityForChildren(viewGroup)
    }

    // Page lifecycle accessibility methods
    override fun onPageLoadedForAccessibility() {
        // Like every hook below, this returns silently when the cached flag is false, so nothing
        // is built or sent.
        if (isAccessibilityEnabled()) {
            // Uses the activity title when one is set, for example "Settings", and otherwise falls
            // back to a fixed English phrase.
            val pageTitle = title?.toString() ?: "Page loaded"
            sendWindowStateChangedEvent(pageTitle)
        }
    }

    override fun onDialogShownForAccessibility(dialogTitle: String?, dialogMessage: String?) {
        if (isAccessibilityEnabled()) {
            // Details are added only when both parts are non-null. Title "Exit" with a null
            // message gives just "Dialog shown", while "Exit" and "Save?" give "Dialog shown,
            // Exit, Save?".
            val announcement = when {
                dialogTitle != null && dialogMessage != null -> 
                    "Dialog shown, $dialogTitle, $dialogMessage"
                else -> 
                    "Dialog shown"
            }
            // Sent as a window-state change, the same type used for navigation and permission
            // requests.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, announcement)
        }
    }

    override fun onDialogDismissedForAccessibility() {
        if (isAccessibilityEnabled()) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "Dialog dismissed")
        }
    }

    override fun onToastShownForAccessibility(message: String?) {
        // The message is forwarded as-is, possibly null, with the notification-state type that
        // message and notification hooks also use.
        if (isAccessibilityEnabled()) {
            // Toast通知播报
            sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, message)
        }
    }

    // Data loading accessibility methods
    override fun onDataLoadedForAccessibility(itemCount: Int) {
        if (isAccessibilityEnabled()) {
            // The count is inserted verbatim: itemCount 12 gives "Loaded 12 items".
            val message = "Loaded $itemCount items"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, message)
        }
    }

    override fun onErrorOccurredForAccessibility(errorMessage: String?) {
        if (isAccessibilityEnabled()) {
            // Kotlin string templates render null as the text "null", so a null errorMessage is
            // announced as "Error occurred, null". The same applies to every nullable argument in
            // the hooks below.
            val announcement = "Error occurred, $errorMessage"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onSuccessCompletedForAccessibility(successMessage: String?) {
        if (isAccessibilityEnabled()) {
            // successMessage "Saved" gives "Operation completed successfully, Saved".
            val announcement = "Operation completed successfully, $successMessage"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    // Navigation accessibility methods
    override fun onNavigatedToPageForAccessibility(pageName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Navigated to $pageName"
            // Sent as a window-state change because it marks a page switch rather than an in-page
            // update.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, announcement)
        }
    }

    override fun onNavigatedBackForAccessibility() {
        if (isAccessibilityEnabled()) {
            // A fixed phrase with no page name, since the method takes no arguments.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "Navigated back")
        }
    }

    override fun onListScrolledForAccessibility(position: Int, total: Int) {
        if (isAccessibilityEnabled()) {
            // Both numbers are spoken exactly as passed, with no index adjustment; position 4 and
            // total 20 give "Showing item 4 of 20". This is the only hook that uses
            // TYPE_VIEW_SCROLLED.
            val announcement = "Showing item $position of $total"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SCROLLED, announcement)
        }
    }

    override fun onTabChangedForAccessibility(tabName: String?, position: Int) {
        if (isAccessibilityEnabled()) {
            // tabName "History" at position 2 gives "Tab changed to History, position 2".
            val announcement = "Tab changed to $tabName, position $position"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    // TopScan specific accessibility methods
    override fun onSearchCompletedForAccessibility(resultCount: Int, searchTerm: String?) {
        if (isAccessibilityEnabled()) {
            // The search term is wrapped in single quotes: 3 results for brake gives "Search
            // completed for 'brake', found 3 results".
            val announcement = "Search completed for '$searchTerm', found $resultCount results"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onDownloadStartedForAccessibility(fileName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Download started for $fileName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onDownloadCompletedForAccessibility(fileName: String?, success: Boolean) {
        if (isAccessibilityEnabled()) {
            // success only selects the wording; both outcomes use the same event type. The same
            // holds for every success or connected flag below.
            val announcement = if (success) {
                "Download completed successfully for $fileName"
            } else {
                "Download failed for $fileName"
            }
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onConnectionStatusChangedForAccessibility(deviceName: String?, isConnected: Boolean) {
        if (isAccessibilityEnabled()) {
            // deviceName "OBD1" gives "Connected to OBD1" or "Disconnected from OBD1".
            val announcement = if (isConnected) {
                "Connected to $deviceName"
            } else {
                "Disconnected from $deviceName"
            }
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onBluetoothScanStartedForAccessibility() {
        if (isAccessibilityEnabled()) {
            // A fixed phrase; the matching completion hook adds the device count.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, "Bluetooth scan started")
        }
    }

    override fun onBluetoothScanCompletedForAccessibility(deviceCount: Int) {
        if (isAccessibilityEnabled()) {
            // deviceCount 5 gives "Bluetooth scan completed, found 5 devices".
            val announcement = "Bluetooth scan completed, found $deviceCount devices"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onDiagnosisStartedForAccessibility(vehicleName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Diagnosis started for $vehicleName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onDiagnosisCompletedForAccessibility(vehicleName: String?, success: Boolean) {
        if (isAccessibilityEnabled()) {
            // The vehicle name appears in both the success and the failure wording.
            val announcement = if (success) {
                "Diagnosis completed successfully for $vehicleName"
            } else {
                "Diagnosis failed for $vehicleName"
            }
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onSoftwareUpdateStartedForAccessibility(softwareName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Software update started for $softwareName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onSoftwareUpdateCompletedForAccessibility(softwareName: String?, success: Boolean) {
        if (isAccessibilityEnabled()) {
            // softwareName "Engine" gives "Software update completed successfully for Engine" or
            // "Software update failed for Engine".
            val announcement = if (success) {
                "Software update completed successfully for $softwareName"
            } else {
                "Software update failed for $softwareName"
            }
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onReportGenerationStartedForAccessibility() {
        if (isAccessibilityEnabled()) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, "Report generation started")
        }
    }

    override fun onReportGenerationCompletedForAccessibility(success: Boolean) {
        if (isAccessibilityEnabled()) {
            // Neither outcome names the report, since the method takes only the success flag.
            val announcement = if (success) {
                "Report generated successfully"
            } else {
                "Report generation failed"
            }
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    // App-specific accessibility events
    override fun onSettingChangedForAccessibility(settingName: String?, newValue: String?) {
        if (isAccessibilityEnabled()) {
            // settingName "Units" and newValue "Metric" give "Setting changed, Units is now
            // Metric".
            val announcement = "Setting changed, $settingName is now $newValue"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onLanguageChangedForAccessibility(languageName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Language changed to $languageName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onThemeChangedForAccessibility(themeName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Theme changed to $themeName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onUnitChangedForAccessibility(unitName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Unit changed to $unitName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onDeviceBoundForAccessibility(deviceName: String?) {
        if (isAccessibilityEnabled()) {
            // The device name follows a comma after the status phrase, matching the unbind hook.
            val announcement = "Device bound successfully, $deviceName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onDeviceUnboundForAccessibility(deviceName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Device unbound successfully, $deviceName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onUserLoggedInForAccessibility(userName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "User logged in, $userName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onUserLoggedOutForAccessibility() {
        if (isAccessibilityEnabled()) {
            // A fixed phrase; no user name is spoken on logout.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, "User logged out")
        }
    }

    override fun onPurchaseCompletedForAccessibility(itemName: String?, success: Boolean) {
        if (isAccessibilityEnabled()) {
            val announcement = if (success) {
                "Purchase completed successfully for $itemName"
            } else {
                "Purchase failed for $itemName"
            }
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onOrderSubmittedForAccessibility(orderNumber: String?) {
        if (isAccessibilityEnabled()) {
            // The order number is spoken as the string given, for example "Order submitted, order
            // number 1024".
            val announcement = "Order submitted, order number $orderNumber"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onPaymentCompletedForAccessibility(amount: String?, success: Boolean) {
        if (isAccessibilityEnabled()) {
            // The amount is a preformatted string and is inserted verbatim, so any currency symbol
            // must already be part of it.
            val announcement = if (success) {
                "Payment completed successfully, amount $amount"
            } else {
                "Payment failed, amount $amount"
            }
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onFeedbackSubmittedForAccessibility() {
        if (isAccessibilityEnabled()) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, "Feedback submitted successfully")
        }
    }

    override fun onMessageReceivedForAccessibility(messageTitle: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "New message received, $messageTitle"
            // Uses the notification-state type, like the toast and notification hooks, instead of
            // content-changed.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, announcement)
        }
    }

    override fun onNotificationReceivedForAccessibility(notificationTitle: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "New notification, $notificationTitle"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, announcement)
        }
    }

    override fun onWarningTriggeredForAccessibility(warningMessage: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Warning triggered, $warningMessage"
            // Warning and error triggers share the content-changed type and differ only in the
            // leading phrase.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onErrorTriggeredForAccessibility(errorMessage: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Error triggered, $errorMessage"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onProgressUpdatedForAccessibility(progress: Int, max: Int, taskName: String?) {
        if (isAccessibilityEnabled()) {
            // taskName leads the phrase and no percentage is computed: "Upload" at 30 of max 100
            // gives "Upload progress: 30 of 100".
            val announcement = "$taskName progress: $progress of $max"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onTaskCompletedForAccessibility(taskName: String?, success: Boolean) {
        if (isAccessibilityEnabled()) {
            // taskName "Sync" gives "Task completed successfully, Sync" or "Task failed, Sync".
            val announcement = if (success) {
                "Task completed successfully, $taskName"
            } else {
                "Task failed, $taskName"
            }
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onOperationCancelledForAccessibility(operationName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Operation cancelled, $operationName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onOperationRetriedForAccessibility(operationName: String?) {
        if (isAccessibilityEnabled()) {
            // The verb comes first, giving for example "Retrying operation, Upload".
            val announcement = "Retrying operation, $operationName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onPermissionRequestedForAccessibility(permissionName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Permission requested, $permissionName"
            // Only the request uses the window-state type; the granted and denied hooks below use
            // content-changed.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, announcement)
        }
    }

    override fun onPermissionGrantedForAccessibility(permissionName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Permission granted, $permissionName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    override fun onPermissionDeniedForAccessibility(permissionName: String?) {
        if (isAccessibilityEnabled()) {
            val announcement = "Permission denied, $permissionName"
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, announcement)
        }
    }

    // Override this method in subclasses to handle accessibility status changes
    override fun onAccessibilityStatusChanged(isEnabled: Boolean, isTalkBackEnabled: Boolean) {
        // Default implementation does nothing
        // Subclasses can override to implement specific behavior
    }

    // Accessibility-specific feedback methods
    override fun shouldProvideExtraFeedbackForAccessibility(): Boolean {
        // Extra feedback depends on TalkBack alone, not on the general accessibility flag that the
        // hooks check.
        return isTalkBackEnabled()
    }

    override fun provideAudioFeedbackForAccessibility(feedback: String?) {
        if (shouldProvideExtraFeedbackForAccessibility()) {
            // TYPE_ANNOUNCEMENT asks the active screen reader to speak the text.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, feedback)
        }
    }

    override fun provideHapticFeedbackForAccessibility(feedback: String?) {
        if (shouldProvideExtraFeedbackForAccessibility()) {
            // Sends the same announcement event as the audio path; this method triggers no
            // vibration itself.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, feedback)
        }
    }

    override fun onDestroy() {
        // Only delegates to the superclass and adds no cleanup of its own.
        super.onDestroy()
    }
}

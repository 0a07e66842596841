package com.dorritro.diag.topscan.base

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager

/**
 * 无障碍功能接口，用于声明Activity需要实现的无障碍功能
 */
interface IAccessibilityActivity {

    /**
     * 检查是否启用了无障碍功能
     */
    fun isAccessibilityEnabled(): Boolean

    /**
     * 检查TalkBack屏幕阅读器是否启用
     */
    fun isTalkBackEnabled(): Boolean

    /**
     * 获取AccessibilityManager实例
     */
    fun getAccessibilityManager(): AccessibilityManager?

    /**
     * 发送无障碍事件
     * @param eventType 事件类型
     * @param content 事件内容描述
     */
    fun sendAccessibilityEvent(eventType: Int, content: String?)

    /**
     * 发送窗口状态变化事件（播报页面切换）
     * @param content 页面标题或内容描述
     */
    fun sendWindowStateChangedEvent(content: String?)

    /**
     * 发送窗口内容变化事件
     * @param content 内容描述
     */
    fun sendWindowContentChangedEvent(content: String?)

    /**
     * 为View设置无障碍描述
     * @param view 目标View
     * @param description 无障碍描述
     */
    fun setAccessibilityDescription(view: View?, description: String?)

    /**
     * 设置无障碍焦点到指定View
     * @param view 目标View
     */
    fun setAccessibilityFocus(view: View?)

    /**
     * 为整个布局的子View设置无障碍属性
     * @param viewGroup 父布局
     */
    fun setAccessibilityForChildren(viewGroup: ViewGroup?)

    // Page lifecycle accessibility methods
    /**
     * Called when page is loaded to announce page focus for TalkBack
     */
    fun onPageLoadedForAccessibility()

    /**
     * Called when dialog is shown to announce content
     * @param dialogTitle Dialog title
     * @param dialogMessage Dialog body text
     */
    fun onDialogShownForAccessibility(dialogTitle: String?, dialogMessage: String?)

    /**
     * Called when dialog is dismissed
     */
    fun onDialogDismissedForAccessibility()

    /**
     * Called when Toast is shown
     * @param message Toast message content
     */
    fun onToastShownForAccessibility(message: String?)

    // Data loading accessibility methods
    /**
     * Called when data is loaded
     * @param itemCount Number of items loaded
     */
    fun onDataLoadedForAccessibility(itemCount: Int)

    /**
     * Called when an error occurs
     * @param errorMessage Error message content
     */
    fun onErrorOccurredForAccessibility(errorMessage: String?)

    /**
     * Called when an operation completes successfully
     * @param successMessage Success message content
     */
    fun onSuccessCompletedForAccessibility(successMessage: String?)

    // Navigation accessibility methods
    /**
     * Called when navigating to a new page
     * @param pageName Target page name
     */
    fun onNavigatedToPageForAccessibility(pageName: String?)

    /**
     * Called when navigating back
     */
    fun onNavigatedBackForAccessibility()

    /**
     * Called when list is scrolled
     * @param position Current position
     * @param total Total items
     */
    fun onListScrolledForAccessibility(position: Int, total: Int)

    /**
     * Called when tab is switched
     * @param tabName Tab name
     * @param position Tab position
     */
    fun onTabChangedForAccessibility(tabName: String?, position: Int)

    // TopScan specific accessibility methods
    /**
     * Called when search is completed
     * @param resultCount Number of search results
     * @param searchTerm Search term
     */
    fun onSearchCompletedForAccessibility(resultCount: Int, searchTerm: String?)

    /**
     * Called when download starts
     * @param fileName Name of file being downloaded
     */
    fun onDownloadStartedForAccessibility(fileName: String?)

    /**
     * Called when download completes
     * @param fileName Name of downloaded file
     * @param success Whether download was successful
     */
    fun onDownloadCompletedForAccessibility(fileName: String?, success: Boolean)

    /**
     * Called when connection status changes
     * @param deviceName Device name
     * @param isConnected Whether device is connected
     */
    fun onConnectionStatusChangedForAccessibility(deviceName: String?, isConnected: Boolean)

    /**
     * Called when Bluetooth scan starts
     */
    fun onBluetoothScanStartedForAccessibility()

    /**
     * Called when Bluetooth scan completes
     * @param deviceCount Number of devices found
     */
    fun onBluetoothScanCompletedForAccessibility(deviceCount: Int)

    /**
     * Called when diagnosis starts
     * @param vehicleName Vehicle being diagnosed
     */
    fun onDiagnosisStartedForAccessibility(vehicleName: String?)

    /**
     * Called when diagnosis completes
     * @param vehicleName Vehicle that was diagnosed
     * @param success Whether diagnosis was successful
     */
    fun onDiagnosisCompletedForAccessibility(vehicleName: String?, success: Boolean)

    /**
     * Called when software update starts
     * @param softwareName Software being updated
     */
    fun onSoftwareUpdateStartedForAccessibility(softwareName: String?)

    /**
     * Called when software update completes
     * @param softwareName Software that was updated
     * @param success Whether update was successful
     */
    fun onSoftwareUpdateCompletedForAccessibility(softwareName: String?, success: Boolean)

    /**
     * Called when report generation starts
     */
    fun onReportGenerationStartedForAccessibility()

    /**
     * Called when report generation completes
     * @param success Whether report generation was successful
     */
    fun onReportGenerationCompletedForAccessibility(success: Boolean)

    // App-specific accessibility events
    /**
     * Called when a setting changes
     * @param settingName Name of the setting
     * @param newValue New setting value
     */
    fun onSettingChangedForAccessibility(settingName: String?, newValue: String?)

    /**
     * Called when language changes
     * @param languageName New language name
     */
    fun onLanguageChangedForAccessibility(languageName: String?)

    /**
     * Called when theme changes
     * @param themeName New theme name
     */
    fun onThemeChangedForAccessibility(themeName: String?)

    /**
     * Called when unit system changes
     * @param unitName New unit system name
     */
    fun onUnitChangedForAccessibility(unitName: String?)

    /**
     * Called when device is bound
     * @param deviceName Device name
     */
    fun onDeviceBoundForAccessibility(deviceName: String?)

    /**
     * Called when device is unbound
     * @param deviceName Device name
     */
    fun onDeviceUnboundForAccessibility(deviceName: String?)

    /**
     * Called when user logs in
     * @param userName User name
     */
    fun onUserLoggedInForAccessibility(userName: String?)

    /**
     * Called when user logs out
     */
    fun onUserLoggedOutForAccessibility()

    /**
     * Called when purchase completes
     * @param itemName Item purchased
     * @param success Whether purchase was successful
     */
    fun onPurchaseCompletedForAccessibility(itemName: String?, success: Boolean)

    /**
     * Called when order is submitted
     * @param orderNumber Order number
     */
    fun onOrderSubmittedForAccessibility(orderNumber: String?)

    /**
     * Called when payment completes
     * @param amount Payment amount
     * @param success Whether payment was successful
     */
    fun onPaymentCompletedForAccessibility(amount: String?, success: Boolean)

    /**
     * Called when feedback is submitted
     */
    fun onFeedbackSubmittedForAccessibility()

    /**
     * Called when message is received
     * @param messageTitle Message title
     */
    fun onMessageReceivedForAccessibility(messageTitle: String?)

    /**
     * Called when notification is received
     * @param notificationTitle Notification title
     */
    fun onNotificationReceivedForAccessibility(notificationTitle: String?)

    /**
     * Called when a warning is triggered
     * @param warningMessage Warning message content
     */
    fun onWarningTriggeredForAccessibility(warningMessage: String?)

    /**
     * Called when an error is triggered
     * @param errorMessage Error message content
     */
    fun onErrorTriggeredForAccessibility(errorMessage: String?)

    /**
     * Called when task progress is updated
     * @param progress Current progress
     * @param max Maximum progress
     * @param taskName Task name
     */
    fun onProgressUpdatedForAccessibility(progress: Int, max: Int, taskName: String?)

    /**
     * Called when a task completes
     * @param taskName Task name
     * @param success Whether task was successful
     */
    fun onTaskCompletedForAccessibility(taskName: String?, success: Boolean)

    /**
     * Called when an operation is cancelled
     * @param operationName Operation name
     */
    fun onOperationCancelledForAccessibility(operationName: String?)

    /**
     * Called when an operation is retried
     * @param operationName Operation name
     */
    fun onOperationRetriedForAccessibility(operationName: String?)

    /**
     * Called when a permission is requested
     * @param permissionName Permission name
     */
    fun onPermissionRequestedForAccessibility(permissionName: String?)

    /**
     * Called when a permission is granted
     * @param permissionName Permission name
     */
    fun onPermissionGrantedForAccessibility(permissionName: String?)

    /**
     * Called when a permission is denied
     * @param permissionName Permission name
     */
    fun onPermissionDeniedForAccessibility(permissionName: String?)

    // Accessibility-specific feedback methods
    /**
     * Checks if extra feedback should be provided for accessibility
     * @return true if TalkBack is enabled
     */
    fun shouldProvideExtraFeedbackForAccessibility(): Boolean

    /**
     * Provides audio feedback for screen readers
     * @param feedback Text to be announced
     */
    fun provideAudioFeedbackForAccessibility(feedback: String?)

    /**
     * Provides haptic feedback for accessibility
     * @param feedback Text to be announced
     */
    fun provideHapticFeedbackForAccessibility(feedback: String?)

    /**
     * 当无障碍状态发生变化时调用
     * @param isEnabled 是否启用无障碍功能
     * @param isTalkBackEnabled TalkBack是否启用
     */
    fun onAccessibilityStatusChanged(isEnabled: Boolean, isTalkBackEnabled: Boolean)
}

/*
 * Lists the error states show can display; CANCEL restores the content.
 */
package com.dorritro.diag.topscan.webview

/** WebView 接入层错误状态。 */
enum class WebViewErrorStatus {
    NETWORK,
    SERVER,
    DATA,
    TIMEOUT,
    NO_DATA,
    CANCEL
}

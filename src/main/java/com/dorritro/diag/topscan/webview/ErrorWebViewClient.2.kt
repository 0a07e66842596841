package com.dorritro.diag.topscan.webview

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** WebView 绑定错误页处理器。 */
fun WebView.bindErrorWebViewClient(
    delegate: WebViewClient? = null,
    onRetry: ((WebView) -> Unit)? = null,
    mainFrameMatcher: ((WebView, WebResourceRequest) -> Boolean)? = null
): ErrorWebViewClient = ErrorWebViewClient.bind(this, delegate, onRetry, mainFrameMatcher)

/** WebView 绑定错误页处理器，指定用于创建错误页的 Context。 */
fun WebView.bindErrorWebViewClient(
    context: Context,
    delegate: WebViewClient? = null,
    onRetry: ((WebView) -> Unit)? = null,
    mainFrameMatcher: ((WebView, WebResourceRequest) -> Boolean)? = null
): ErrorWebViewClient = ErrorWebViewClient.bind(context, this, delegate, onRetry, mainFrameMatcher)

/*
 * Wraps a WebView's client so that a failed main-page load shows an error overlay and a toast.
 * Every callback is still passed on, either to an optional delegate WebViewClient or, when there
 * is none, to the base class. Each page start increments a navigation counter and clears the
 * per-page flags. Error callbacks set pageHadError and schedule showError, which skips the overlay
 * if the page has changed since; the finish and commit callbacks hide it only once both have fired
 * with no error. loadUrl, reload and the overlay's retry action all check connectivity first, and
 * bind both builds the client and installs it.
 */
package com.dorritro.diag.topscan.webview

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Looper
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorritro.commons.util.LLog
import com.dorritro.commons.util.LLogNoWrite
import com.dorritro.diag.topscan.ArtiApp
import com.dorritro.diag.topscan.R
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.weiget.TToast

/**
 * errorStatus covers resource error codes that mapErrorToStatus does not list, and httpErrorStatus
 * covers HTTP statuses of 400 and up. The two show flags turn off overlay handling for those
 * cases, though the callbacks are still forwarded. mainFrameMatcher is consulted only for requests
 * that WebView does not flag as main frame.
 */
open class ErrorWebViewClient @JvmOverloads constructor(
    private val webView: WebView,
    private val delegate: WebViewClient? = null,
    private val errorStatus: WebViewErrorStatus = WebViewErrorStatus.NETWORK,
    private val httpErrorStatus: WebViewErrorStatus = WebViewErrorStatus.SERVER,
    private val showHttpError: Boolean = true,
    private val showSslError: Boolean = true,
    /** 传入后接管重试动作。 */
    val onRetry: ((WebView) -> Unit)? = null,
    private val mainFrameMatcher: ((WebView?, WebResourceRequest?) -> Boolean)? = null
) : WebViewClient() {
    companion object {
        private const val TAG = "ErrorWebViewClient"
        /**
         * Any request URL containing this text, in any case, is never treated as the main frame,
         * even when WebView flags it as one.
         */
        private const val BRIDGE_LOADED = "bridge_loaded"
        /**
         * This is the lowest HTTP status that counts as a page failure: 404 or 500 shows the
         * overlay, 399 does not.
         */
        private const val HTTP_ERROR_CODE = 400
        private const val LOG_CATEGORY = "bcf"
        /**
         * A WebView showing this address is treated as having no page, so a retry loads
         * lastRequestedUrl instead of reloading.
         */
        private const val ABOUT_BLANK = "about:blank"

        @JvmStatic
        @JvmOverloads
        fun bind(
            webView: WebView,
            delegate: WebViewClient? = null,
            onRetry: ((WebView) -> Unit)? = null,
            mainFrameMatcher: ((WebView?, WebResourceRequest?) -> Boolean)? = null
        ): ErrorWebViewClient {
            // Uses the default statuses and show flags, and installs the new client as the
            // WebView's client before returning it.
            return ErrorWebViewClient(
                webView = webView,
                delegate = delegate,
                onRetry = onRetry,
                mainFrameMatcher = mainFrameMatcher
            ).also {
                webView.webViewClient = it
            }
        }

        @JvmStatic
        @JvmOverloads
        fun bind(
            context: Context,
            webView: WebView,
            delegate: WebViewClient? = null,
            onRetry: ((WebView) -> Unit)? = null,
            mainFrameMatcher: ((WebView?, WebResourceRequest?) -> Boolean)? = null
        ): ErrorWebViewClient {
            return bind(webView, delegate, onRetry, mainFrameMatcher)
        }
    }

    /**
     * Set only by loadUrl. Retry loads it when the WebView has no page, and requiresNetwork checks
     * it before the WebView's own URL.
     */
    private var lastRequestedUrl: String? = null
    /**
     * This is the URL from the latest onPageStarted, used to decide whether an SSL error belongs
     * to the main page.
     */
    private var mainPageUrl: String? = null
    /**
     * Incremented on each page start; showError captures it so that an overlay still queued from
     * an earlier page is discarded.
     */
    private var navigationId: Long = 0
    /**
     * These flags are reset on each page start, and the overlay is hidden only when both are true
     * and no error was recorded.
     */
    private var pageFinished = false
    private var pageCommitVisible = false
    private var pageHadError = false
    /**
     * True only while the request-based onReceivedError is inside its super call, so the legacy
     * overload returns at once instead of handling the same error a second time.
     */
    private var forwardingModernError = false

    init {
        // Runs at construction so the overlay exists and starts hidden before the first load.
        WebViewErrorOverlay.ensure(webView)
        WebViewErrorOverlay.hide(webView)
    }

    /**
     * The URL is recorded even when offline, so a later retry knows what to load. When
     * requiresNetwork holds and there is no connection, this shows the network overlay and returns
     * false without loading.
     */
    fun loadUrl(url: String): Boolean {
        lastRequestedUrl = url
        if (!checkNetworkAndShowError()) {
            return false
        }
        webView.loadUrl(url)
        return true
    }

    /**
     * Returns false when offline; otherwise returns whether loadLastUrlOrReload found something to
     * load.
     */
    fun reload(): Boolean {
        if (!checkNetworkAndShowError()) {
            return false
        }
        return loadLastUrlOrReload()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Clearing pageHadError together with the new id means any overlay still queued for the
        // previous page is dropped when its Runnable re-checks them.
        navigationId++
        pageHadError = false
        pageFinished = false
        pageCommitVisible = false
        mainPageUrl = url
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon)
        } else {
            super.onPageStarted(view, url, favicon)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        pageFinished = true
        if (delegate != null) {
            delegate.onPageFinished(view, url)
        } else {
            super.onPageFinished(view, url)
        }
        LLogNoWrite.d(LOG_CATEGORY,"ErrorWebViewClient--onPageFinished")
        // Hiding also needs onPageCommitVisible to have fired, so whichever of the two callbacks
        // comes last does the hide.
        tryHideErrorOverlay(view)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        pageCommitVisible = true
        if (delegate != null) {
            delegate.onPageCommitVisible(view, url)
        } else {
            super.onPageCommitVisible(view, url)
        }
        LLogNoWrite.d(LOG_CATEGORY,"ErrorWebViewClient--onPageCommitVisible")
        tryHideErrorOverlay(view)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        LLog.w(LOG_CATEGORY, "ErrorWebViewClient--onReceivedError=${error?.errorCode}---${request?.isForMainFrame}---${request?.url}")
        // Errors on subresources are logged and forwarded but do not mark the page as failed.
        if (shouldTreatAsMainFrame(view, request)) {
            pageHadError = true
            showError(view, mapErrorToStatus(error?.errorCode))
        }
        if (delegate != null) {
            delegate.onReceivedError(view, request, error)
        } else {
            // The flag is cleared in finally, so an exception from the base class cannot leave the
            // legacy overload permanently muted.
            forwardingModernError = true
            try {
                super.onReceivedError(view, request, error)
            } finally {
                forwardingModernError = false
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Unlike the request-based overload, this one has no main-frame filter, so every legacy
        // error not forwarded from that overload marks the page failed and shows the overlay.
        LLog.w(LOG_CATEGORY, "ErrorWebViewClient--onReceivedErrorLegacy=$errorCode")
        if (forwardingModernError) return
        pageHadError = true
        showError(view, mapErrorToStatus(errorCode))
        if (delegate != null) {
            delegate.onReceivedError(view, errorCode, description, failingUrl)
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        LLog.w(LOG_CATEGORY, "ErrorWebViewClient--onReceivedHttpError=${errorResponse?.statusCode}")
        // For example, a main-frame 503 with showHttpError true shows httpErrorStatus, while a 404
        // on an image request is only forwarded.
        if (showHttpError && shouldTreatAsMainFrame(view, request)
            && errorResponse != null && errorResponse.statusCode >= HTTP_ERROR_CODE) {
            pageHadError = true
            showError(view, httpErrorStatus)
        }
        if (delegate != null) {
            delegate.onReceivedHttpError(view, request, errorResponse)
        } else {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        LLog.w(LOG_CATEGORY, "ErrorWebViewClient--onReceivedSslError:$error")
        // Only an SSL failure on the main page is cancelled and shown; other SSL errors go
        // unchanged to the delegate or the base class.
        if (showSslError && isMainPageSslError(view, error)) {
            pageHadError = true
            handler?.cancel()
            showError(view, WebViewErrorStatus.NETWORK)
        }
        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error)
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With a delegate, its answer is returned as is; without one, the base class decides.
        return delegate?.shouldOverrideUrlLoading(view, request) ?: super.shouldOverrideUrlLoading(view, request)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return delegate?.shouldOverrideUrlLoading(view, url) ?: super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Either a delegate that returns null or no delegate at all falls back to the base class.
        return delegate?.shouldInterceptRequest(view, request) ?: super.shouldInterceptRequest(view, request)
    }

    private fun showError(view: WebView?, status: WebViewErrorStatus) {
        // Falls back to the bound WebView when the callback gives none.
        val currentWebView = view ?: webView
        // Captured now and compared when the Runnable runs: if onPageStarted fired in between, the
        // ids differ and nothing is shown.
        val currentNavigationId = navigationId
        val showAction = Runnable {
            // 过滤掉前一个页面异步回调上来的旧错误，避免新页面正常时浮层又被出现。
            if (currentNavigationId != navigationId || !pageHadError) return@Runnable
            showErrorToast(status)
            WebViewErrorOverlay.show(currentWebView, status) {
                if (!checkNetworkAndShowError()) {
                    return@show
                }
                // invoke returns Unit, so loadLastUrlOrReload runs only when no onRetry was
                // passed.
                onRetry?.invoke(currentWebView) ?: loadLastUrlOrReload()
            }
        }
        // 主线程直接执行，其他线程切回 WebView 所在线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showAction.run()
        } else {
            currentWebView.post(showAction)
        }
    }

    private fun showErrorToast(status: WebViewErrorStatus) {
        // NETWORK gets the connection message; TIMEOUT, SERVER and any other status get the
        // request-error message.
        val strRes = if (status == WebViewErrorStatus.NETWORK) {
            R.string.network_is_abnormal_check_the_network
        } else {
            R.string.fault_code_info_request_error
        }
        TToast.shortToast(ArtiApp.getContext(), strRes)
    }

    internal fun checkNetworkAndShowError(): Boolean {
        // An address that needs no network, or a null address, always passes; for example, a file
        // address passes even when offline.
        if (!requiresNetwork() || NetworkUtil.isConnected(webView.context)) return true

        // Set before showError because its Runnable skips the overlay when pageHadError is false.
        pageHadError = true
        showError(webView, WebViewErrorStatus.NETWORK)
        return false
    }

    // 仅 http、https、www 开头的地址需要网络
    private fun requiresNetwork(): Boolean {
        // Prefers the URL passed to loadUrl; the WebView's own URL is used only before any loadUrl
        // call.
        val url = lastRequestedUrl ?: webView.url
        return url?.startsWith("http://", ignoreCase = true) == true
                || url?.startsWith("https://", ignoreCase = true) == true
                || url?.startsWith("www", ignoreCase = true) == true
    }

    /**
     * For example, if the WebView shows about:blank after a failed first load and lastRequestedUrl
     * is an https address, that address is loaded. With a real page showing, the page is reloaded
     * instead, and with neither it returns false.
     */
    internal fun loadLastUrlOrReload(): Boolean {
        if (!hasCurrentPage()) {
            val url = lastRequestedUrl
            if (!url.isNullOrBlank()) {
                webView.loadUrl(url)
                return true
            }
        }
        if (hasCurrentPage()) {
            webView.reload()
            return true
        }
        return false
    }

    private fun hasCurrentPage(): Boolean {
        val currentUrl = webView.url
        return !currentUrl.isNullOrBlank() && currentUrl != ABOUT_BLANK
    }

    private fun tryHideErrorOverlay(view: WebView?) {
        if (pageFinished && pageCommitVisible && !pageHadError) {
            // 页面提交 && 加载完成后再隐藏，避免 ReceivedError 之后又被隐藏。
            WebViewErrorOverlay.hide(view ?: webView)
        }
    }

    /**
     * Order matters here: bridge URLs are excluded before the isForMainFrame check, and a request
     * with no flag and no matcher counts as a subresource. Subclasses can override this to widen
     * or narrow which failures show the overlay.
     */
    protected open fun shouldTreatAsMainFrame(view: WebView?, request: WebResourceRequest?): Boolean {
        val requestUrl = request?.url?.toString()
        if (isBridgeInternalUrl(requestUrl)) {
            return false
        }
        if (request?.isForMainFrame == true) {
            return true
        }
        LLogNoWrite.d(LOG_CATEGORY,"ErrorWebViewClient--shouldTreatAsMainFrame:${request?.url}:${request?.isForMainFrame}")
        return mainFrameMatcher?.invoke(view, request) == true
    }

    private fun isBridgeInternalUrl(url: String?): Boolean {
        return url?.contains(BRIDGE_LOADED, ignoreCase = true) == true
    }

    private fun isMainPageSslError(view: WebView?, error: SslError?): Boolean {
        // A missing or blank SSL URL is never the main page. Otherwise the error is matched first
        // against the page-start URL and then against the WebView's current URL, each normalized.
        val sslUrl = normalizeUrl(error?.url) ?: return false
        val currentMainPageUrl = normalizeUrl(mainPageUrl)
        if (sslUrl == currentMainPageUrl) {
            return true
        }

        val currentWebViewUrl = normalizeUrl(view?.url)
        return sslUrl == currentWebViewUrl
    }

    private fun normalizeUrl(url: String?): String? {
        // Drops the fragment and trailing slashes so that equivalent forms compare equal:
        // "a/b/#top" becomes "a/b", and an address that is only "#x" becomes blank and so null.
        return url?.substringBefore('#')?.trimEnd('/')?.takeIf { it.isNotBlank() }
    }

    private fun mapErrorToStatus(errorCode: Int?): WebViewErrorStatus {
        // Connection-level failures map to NETWORK and timeouts to TIMEOUT. A null code or any
        // other code, such as a bad URL, uses the constructor's errorStatus.
        return when (errorCode) {
            WebViewClient.ERROR_HOST_LOOKUP,
            WebViewClient.ERROR_PROXY_AUTHENTICATION,
            WebViewClient.ERROR_CONNECT,
            WebViewClient.ERROR_IO -> WebViewErrorStatus.NETWORK
            WebViewClient.ERROR_TIMEOUT -> WebViewErrorStatus.TIMEOUT
            else -> errorStatus
        }
    }
}

/** WebView 绑定错误页处理器。 */
fun WebView.bindErrorWebViewClient(
    delegate: WebViewClient? = null,
    onRetry: ((WebView) -> Unit)? = null,
    mainFrameMatcher: ((WebView?, WebResourceRequest?) -> Boolean)? = null
): ErrorWebViewClient = ErrorWebViewClient.bind(this, delegate, onRetry, mainFrameMatcher)

/** WebView 绑定错误页处理器，指定用于创建错误页的 Context。 */
fun WebView.bindErrorWebViewClient(
    context: Context,
    delegate: WebViewClient? = null,
    onRetry: ((WebView) -> Unit)? = null,
    mainFrameMatcher: ((WebView?, WebResourceRequest?) -> Boolean)? = null
): ErrorWebViewClient = ErrorWebViewClient.bind(context, this, delegate, onRetry, mainFrameMatcher)

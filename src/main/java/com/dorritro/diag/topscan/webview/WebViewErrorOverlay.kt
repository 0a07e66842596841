/*
 * Puts an error page over a WebView by moving the WebView into a tagged FrameLayout wrapper at its
 * old index. A vertical container holding an OtherView is then added on top of it inside that
 * wrapper. ensure creates that view once; if the WebView has no parent yet, it parks the view in a
 * tag and adds it when the WebView is attached to a window. show and hide then only switch the
 * OtherView's state and retry listener and toggle the container's visibility. All lookups go
 * through view tags: strings mark the wrapper, container and error view, and two integer keys hold
 * the parked view and its OtherViewHolder.
 */
package com.dorritro.diag.topscan.webview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dorritro.diag.topscan.R
import com.dorritro.lms.sdk.weiget.OtherView
import com.dorritro.lms.sdk.weiget.OtherViewHolder
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object WebViewErrorOverlay {
    @JvmStatic
    fun ensure(webView: WebView): OtherView {
        // A parked view, or one already inside this WebView's wrapper, is reused, so repeated
        // calls never add a second container.
        findErrorView(webView)?.let { return it }
        val parent = webView.parent as? ViewGroup
        if (parent == null) {
            // WebView 尚未挂到父布局时先缓存错误页，挂载到窗口后再加入容器。
            val errorView = createOtherView(webView.context)
            webView.setTag(KEY_PENDING_ERROR, errorView)
            // The listener removes itself on the first attach, so the parked view is placed at
            // most once per listener.
            webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    webView.removeOnAttachStateChangeListener(this)
                    attachPending(webView)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
            return errorView
        }
        return attachToParent(webView, parent)
    }

    @JvmStatic
    @JvmOverloads
    fun show(
        webView: WebView,
        status: WebViewErrorStatus = WebViewErrorStatus.NETWORK,
        onRetry: (() -> Unit)? = null
    ) {
        val errorView = ensure(webView)
        // With a parent, a parked view is placed now. Without one, the true flag tells
        // attachPending to show the container once it adds it, since containers start out GONE.
        if (webView.parent != null) {
            attachPending(webView)
        } else {
            errorView.setTag(KEY_PENDING_ERROR, true)
        }
        updateRetryListener(errorView, onRetry)
        updateStatus(errorView, status)
        // Returns null until the WebView sits in its wrapper, so a detached WebView gets its
        // visibility only from the flag above.
        findErrorContainer(webView)?.let {
            it.visibility = View.VISIBLE
            it.bringToFront()
        }
    }

    @JvmStatic
    fun hide(webView: WebView) {
        // The OtherView is reset to content with no retry listener. A parked view also loses its
        // show flag, so a later attach leaves its container GONE.
        findErrorContainer(webView)?.visibility = View.GONE
        findErrorView(webView)?.let {
            updateRetryListener(it, null)
            updateStatus(it, WebViewErrorStatus.CANCEL)
        }
        (webView.getTag(KEY_PENDING_ERROR) as? OtherView)?.let {
            it.setTag(KEY_PENDING_ERROR, null)
            updateRetryListener(it, null)
            updateStatus(it, WebViewErrorStatus.CANCEL)
        }
    }

    private fun createOtherView(context: Context): OtherView {
        val holder = OtherViewHolder(context)
        return OtherView(context).apply {
            // The holder is stored under its own key because updateRetryListener reads it back
            // from there; the string tag lets findErrorView find this view inside the wrapper.
            tag = TAG_ERROR_VIEW
            setTag(KEY_OTHER_VIEW_HOLDER, holder)
            setHolder(holder)
            showContentView()
        }
    }

    private fun updateRetryListener(errorView: OtherView, onRetry: (() -> Unit)?) {
        // A view without a stored holder is skipped.
        val holder = errorView.getTag(KEY_OTHER_VIEW_HOLDER) as? OtherViewHolder ?: return
        if (onRetry == null) {
            holder.setOnListener(null)
        } else {
            holder.setOnListener { onRetry() }
        }
    }

    private fun updateStatus(errorView: OtherView, status: WebViewErrorStatus) {
        // For example, SERVER calls showServerView, while CANCEL returns to showContentView, the
        // state a new view starts in.
        when (status) {
            WebViewErrorStatus.NETWORK -> errorView.showNetView()
            WebViewErrorStatus.SERVER -> errorView.showServerView()
            WebViewErrorStatus.DATA -> errorView.showDataErrorView()
            WebViewErrorStatus.TIMEOUT -> errorView.showTimeOutView()
            WebViewErrorStatus.NO_DATA -> errorView.showNoDataView(
                R.mipmap.no_data,
                errorView.context.getString(R.string.home_no_data_tips)
            )
            WebViewErrorStatus.CANCEL -> errorView.showContentView()
        }
    }

    private fun attachPending(webView: WebView) {
        // Returns early while nothing is parked or the WebView has no ViewGroup parent; both tags
        // then stay set so a later call can try again.
        val errorView = webView.getTag(KEY_PENDING_ERROR) as? OtherView ?: return
        val parent = webView.parent as? ViewGroup ?: return
        // A parked view that is already in a layout is not added twice, but the tags are still
        // cleared.
        if (errorView.parent == null) {
            addErrorContainer(resolveHost(webView, parent), errorView)
            if (errorView.getTag(KEY_PENDING_ERROR) == true) {
                (errorView.parent as? View)?.visibility = View.VISIBLE
            }
        }
        errorView.setTag(KEY_PENDING_ERROR, null)
        webView.setTag(KEY_PENDING_ERROR, null)
    }

    private fun attachToParent(webView: WebView, parent: ViewGroup): OtherView {
        val errorView = createOtherView(webView.context)
        addErrorContainer(resolveHost(webView, parent), errorView)
        return errorView
    }

    private fun resolveHost(webView: WebView, parent: ViewGroup): FrameLayout {
        // An existing wrapper is reused, so the WebView is wrapped only once.
        return if (parent is FrameLayout && parent.tag == TAG_WRAPPER) {
            parent
        } else {
            wrapWebView(webView, parent)
        }
    }

    private fun addErrorContainer(host: FrameLayout, errorView: OtherView) {
        val context = host.context
        // The page's own title_bar is checked only when the container is built; later changes to
        // that bar's visibility are not seen.
        val titleBarVisible = host.rootView.findViewById<View>(R.id.title_bar)?.isVisibleInHierarchy() == true
        // Zero height with weight 1 makes the error view fill whatever the optional title bar
        // leaves in the vertical container.
        errorView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0,
            1f
        )
        val container = LinearLayout(context).apply {
            tag = TAG_ERROR_CONTAINER
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            if (!titleBarVisible) {
                // 部分接入页没有自己的 title bar，这里补一个通用返回栏，其它页面继续复用业务标题栏。
                addView(createTitleBar(context, this))
            }
            addView(errorView)
        }
        // Added after the WebView, so it draws above it in the FrameLayout.
        host.addView(container)
    }

    private fun createTitleBar(context: Context, parent: ViewGroup): View {
        val titleBar = LayoutInflater.from(context).inflate(R.layout.title_diag, parent, false)
        // The back icon, its layout and the title all finish the hosting Activity, when one is
        // found.
        val backClick = View.OnClickListener { findActivity(context)?.finish() }
        titleBar.findViewById<View>(R.id.iv_back_lay)?.setOnClickListener(backClick)
        titleBar.findViewById<View>(R.id.iv_back)?.setOnClickListener(backClick)
        titleBar.findViewById<TextView>(R.id.tv_title)?.apply {
            setText(R.string.app_name)
            setOnClickListener(backClick)
        }
        titleBar.findViewById<View>(R.id.toolbar_menu_lay)?.visibility = View.GONE
        return titleBar
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        // Unwraps ContextWrapper layers until an Activity turns up; a Context that is not a
        // wrapper yields null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return current as? Activity
    }

    /**
     * Returns true only when this view and every View ancestor are VISIBLE; the walk ends at the
     * first parent that is not a View.
     */
    private fun View.isVisibleInHierarchy(): Boolean {
        var current: View? = this
        while (current != null) {
            if (current.visibility != View.VISIBLE) return false
            current = current.parent as? View
        }
        return true
    }

    private fun findErrorView(webView: WebView): OtherView? {
        return (webView.getTag(KEY_PENDING_ERROR) as? OtherView)
            ?: (webView.parent as? ViewGroup)?.takeIf { it.tag == TAG_WRAPPER }
                ?.findViewWithTag<View>(TAG_ERROR_VIEW) as? OtherView
    }

    private fun findErrorContainer(webView: WebView): View? {
        // Only the WebView's own wrapper is searched, so an unwrapped WebView never finds the
        // container of another one.
        return (webView.parent as? ViewGroup)?.takeIf { it.tag == TAG_WRAPPER }
            ?.findViewWithTag<View>(TAG_ERROR_CONTAINER)
    }

    private fun wrapWebView(webView: WebView, parent: ViewGroup): FrameLayout {
        // 在原布局位置插入 wrapper，保持原有 XML 布局结构和 constraint/flex 参数不被重写。
        val index = parent.indexOfChild(webView)
        val layoutParams = webView.layoutParams
        parent.removeView(webView)
        val host = FrameLayout(webView.context).apply {
            tag = TAG_WRAPPER
            this.layoutParams = layoutParams
        }
        host.addView(
            webView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        parent.addView(host, index)
        return host
    }

    private const val TAG_WRAPPER = "lms_webview_error_wrapper"
    private const val TAG_ERROR_CONTAINER = "lms_webview_error_container"
    private const val TAG_ERROR_VIEW = "lms_webview_error_view"
    private const val KEY_PENDING_ERROR = -2119897089
    private const val KEY_OTHER_VIEW_HOLDER = -2119897090
}

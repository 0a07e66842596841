/*
 * Builds and shows a centred XPopup dialog with an optional title, a rich-text body, a check box,
 * a close icon and one or two buttons. Builder collects settings and freezes them into an
 * immutable Config when show() is called. show() then creates the dialog on the main thread for a
 * live Activity, and onCreate binds every view from that Config. The body text gets colour and
 * clickable spans on each literal occurrence of the configured phrases; link taps go to
 * WebViewTitleActivity when an inner-browser spec exists, else to the system ACTION_VIEW handler.
 * Button taps dismiss first and then report one of the RESULT_ codes to the listener.
 */
package com.dorritro.diag.topscan.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.activity.WebViewTitleActivity
import java.lang.ref.WeakReference

/**
 * The constructor is private, so instances come only from Builder.show(), and the Config stays
 * fixed for the dialog's lifetime.
 */
class CommonDialogKt private constructor(
    context: Context,
    private val config: Config
) : CenterPopupView(context) {

    companion object {
        /**
         * These codes are delivered by notifyResult, which only the cancel and confirm buttons
         * call, so the close icon never reaches the listener.
         */
        const val RESULT_CANCEL = -1
        const val RESULT_CONFIRM = 0
        const val RESULT_CONFIRM_CHECKED = 1

        private const val TAG = "CommonDialogKt"

        /**
         * An Activity counts as usable only when it is neither finishing nor destroyed; this is
         * checked before showing and before launching the inner browser.
         */
        private fun isActivityAvailable(activity: Activity): Boolean {
            if (activity.isFinishing) {
                return false
            }
            return !activity.isDestroyed
        }

        /**
         * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. For
         * example, a ContextThemeWrapper around an Activity yields that Activity after one step.
         * It stops if a wrapper returns itself, which would otherwise loop forever, and yields
         * null for non-Activity contexts such as the application context.
         */
        private fun findActivity(context: Context?): Activity? {
            var curContext = context
            while (curContext is ContextWrapper) {
                if (curContext is Activity) {
                    return curContext
                }
                val parentContext = curContext.getBaseContext()
                if (parentContext == curContext) {
                    break
                }
                curContext = parentContext
            }
            return curContext as? Activity
        }
    }

    /**
     * Declared as a fun interface so a Kotlin lambda can be passed to setOnResultListener.
     */
    fun interface OnResultListener {
        fun onResult(code: Int)
    }

    /**
     * CenterPopupView inflates this layout, which must contain every view id that onCreate looks
     * up.
     */
    override fun getImplLayoutId(): Int = R.layout.layout_dialog_common

    override fun onCreate() {
        super.onCreate()

        val layout = findViewById<ConstraintLayout?>(R.id.cl)
        val titleView = findViewById<TextView?>(R.id.tv_title)
        val contentView = findViewById<TextView?>(R.id.tv_content)
        val cancelView = findViewById<TextView?>(R.id.tv_cancel)
        val confirmView = findViewById<TextView?>(R.id.tv_sure)
        val dividerView = findViewById<View?>(R.id.view_line_two)
        val checkContainer = findViewById<LinearLayout?>(R.id.linear_check)
        val checkBox = findViewById<CheckBox?>(R.id.iv_check)
        val closeView = findViewById<ImageView?>(R.id.iv_close)

        // When a required view is missing, the dialog logs and dismisses itself rather than crash;
        // nothing is bound and no result is reported.
        if (layout == null || titleView == null || contentView == null || cancelView == null ||
            confirmView == null || dividerView == null || checkContainer == null || checkBox == null || closeView == null
        ) {
            Log.e(TAG, "layout_dialog_common 缺少必要 View")
            dismiss()
            return
        }

        // bindButtons needs the same checkBox instance so that confirm can read its checked state
        // at tap time.
        bindTitle(titleView)
        bindContent(layout, contentView)
        bindCheckBox(checkContainer, checkBox)
        bindButtons(cancelView, confirmView, dividerView, checkBox)

        // The close icon only dismisses and reports no result code.
        closeView.visibility = if (config.closeVisible) View.VISIBLE else View.GONE
        closeView.setOnClickListener { dismiss() }
    }

    private fun bindTitle(titleView: TextView) {
        val title = config.title
        // A null or empty title hides the view, so the body moves up under the layout's
        // constraints.
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        titleView.text = title ?: ""
    }

    private fun bindContent(rootContainer: ConstraintLayout, contentView: TextView) {
        applyBodyMaxHeight(rootContainer)

        // If span building throws, the body falls back to the plain content text without
        // highlights or links.
        val spannable = try {
            buildSpannableContent()
        } catch (e: Exception) {
            Log.e(TAG, "构建富文本失败", e)
            SpannableString(config.content ?: "")
        }

        contentView.text = spannable
        // An empty result, including null content, hides the body view entirely.
        contentView.visibility = if (spannable.isEmpty()) View.GONE else View.VISIBLE
        config.contentGravity?.let { contentView.gravity = it }
        // A multiplier of 1 is the default and is skipped; Builder already maps NaN, infinite and
        // non-positive values to 1, so the first test is a guard.
        if (config.lineSpacingMultiplier > 0f && config.lineSpacingMultiplier != 1f) {
            contentView.setLineSpacing(0f, config.lineSpacingMultiplier)
        }

        val clickableSpans = try {
            spannable.getSpans(0, spannable.length, ClickableSpan::class.java)
        } catch (e: Exception) {
            Log.e(TAG, "读取 ClickableSpan 失败", e)
            emptyArray<ClickableSpan>()
        }
        // LinkMovementMethod is what routes taps to ClickableSpan.onClick. The transparent
        // highlight colour keeps the tapped span from being tinted, and disabling focus and
        // long-click stops the text view from taking selection.
        if (clickableSpans.isNotEmpty()) {
            contentView.movementMethod = LinkMovementMethod.getInstance()
            contentView.linksClickable = true
            contentView.isClickable = true
            contentView.isFocusable = false
            contentView.isLongClickable = false
            contentView.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Turns the dp limit into pixels and caps the height of nestedScrollView by cloning the
     * current constraints, changing that one and applying them back. For example, 300dp at density
     * 2.0 gives 600px. A value of 0 leaves the layout untouched, and failures are only logged.
     */
    private fun applyBodyMaxHeight(rootContainer: ConstraintLayout) {
        if (config.bodyMaxHeightDp <= 0) {
            return
        }

        try {
            val maxHeightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                config.bodyMaxHeightDp.toFloat(),
                resources.displayMetrics
            ).toInt()
            ConstraintSet().also { constraintSet ->
                constraintSet.clone(rootContainer)
                constraintSet.constrainMaxHeight(R.id.nestedScrollView, maxHeightPx)
                constraintSet.applyTo(rootContainer)
            }
        } catch (e: Exception) {
            Log.e(TAG, "设置内容最大高度失败", e)
        }
    }

    /**
     * Highlights are applied before links. Both match literal text against the plain string of the
     * content, so matching is case-sensitive and covers each non-overlapping occurrence.
     */
    private fun buildSpannableContent(): SpannableString {
        val source = config.content ?: ""
        val spannable = SpannableString(source)
        val sourceText = source.toString()

        // Builder trims and rejects empty highlight text, so this filter only guards. Each spec
        // colours every match and can also add a bold span.
        config.highlights
            .filter { it.text.isNotEmpty() }
            .forEach { highlightSpec ->
                var found = false
                // found stays false when the phrase never occurs, which triggers the warning
                // below; the dialog still shows.
                applyToAllOccurrences(sourceText, highlightSpec.text) { start, end ->
                    found = true
                    spannable.setSpan(
                        ForegroundColorSpan(resolveColor(highlightSpec.colorRes)),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (highlightSpec.bold) {
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                if (!found) {
                    Log.w(TAG, "高亮文字未在内容中找到：${highlightSpec.text}")
                }
            }

        // A link needs both non-empty text and a non-empty url. Every occurrence of its text
        // becomes tappable.
        config.links
            .filter { it.text.isNotEmpty() && it.url.isNotEmpty() }
            .forEach { linkSpec ->
                var found = false
                applyToAllOccurrences(sourceText, linkSpec.text) { start, end ->
                    found = true
                    // updateDrawState replaces the default link styling with the spec's colour and
                    // underline choice, so links need not look underlined.
                    spannable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            openLinkSafely(widget, linkSpec.url)
                        }

                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.color = resolveColor(linkSpec.colorRes)
                            textPaint.isUnderlineText = linkSpec.underline
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Bold is a separate StyleSpan because ClickableSpan controls only colour and
                    // underline here.
                    if (linkSpec.bold) {
                        spannable.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                if (!found) {
                    Log.w(TAG, "链接文字未在内容中找到：${linkSpec.text}")
                }
            }

        return spannable
    }

    /**
     * Without an inner-browser spec, the tapped url goes to the system browser. With a spec, the
     * intent carries skip_type 1, the web title and the statement type, and the url itself is not
     * put into it. Any failure on this path falls back to openUrlSafely.
     */
    private fun openLinkSafely(widget: View, url: String) {
        val spec = config.innerBrowserSpec

        if (spec == null) {
            openUrlSafely(widget, url)
            return
        }

        // The span's widget context is tried first, then the dialog's own context.
        val activity = findActivity(widget.context)
            ?: findActivity(context)

        if (activity == null || !isActivityAvailable(activity)) {
            Log.e(TAG, "内部浏览器打开失败：Activity 无效")
            openUrlSafely(widget, url)
            return
        }

        try {
            val intent = Intent(activity, WebViewTitleActivity::class.java)
            intent.putExtra("skip_type", 1)
            intent.putExtra("title_name", spec.webTitle)
            intent.putExtra("statement_type", spec.statementType)
            activity.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "内部浏览器打开失败，降级到系统浏览器", e)
            openUrlSafely(widget, url)
        }
    }

    /**
     * Calls action for each non-overlapping match, resuming the search at the end of the previous
     * one. For example, source "abab ab" with target "ab" gives (0,2), (2,4) and (5,7), while
     * "aaa" with "aa" gives only (0,2). An exception from one action is logged, and the loop goes
     * on to the next match.
     */
    private fun applyToAllOccurrences(
        source: String,
        target: String,
        action: (start: Int, end: Int) -> Unit
    ) {
        if (source.isEmpty() || target.isEmpty()) {
            return
        }
        var index = source.indexOf(target)
        while (index >= 0) {
            val end = index + target.length
            if (index < 0 || index >= end || end > source.length) {
                index = source.indexOf(target, end)
                continue
            }
            try {
                action(index, end)
            } catch (e: Exception) {
                Log.e(TAG, "设置文本 Span 失败：$target", e)
            }
            index = source.indexOf(target, end)
        }
    }

    /**
     * Any failure to load the resource, including an invalid id, yields a fixed RGB colour instead
     * of an exception, so a bad colour never stops binding.
     */
    private fun resolveColor(@ColorRes colorRes: Int): Int {
        return try {
            ContextCompat.getColor(context, colorRes)
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "颜色资源不存在：$colorRes", e)
            Color.rgb(33, 92, 176)
        } catch (e: Exception) {
            Log.e(TAG, "读取颜色资源失败：$colorRes", e)
            Color.rgb(33, 92, 176)
        }
    }

    /**
     * Starts an ACTION_VIEW intent for the normalised url. FLAG_ACTIVITY_NEW_TASK is added when
     * the widget's context has no Activity, because Android requires it when starting from a
     * non-Activity context. Errors such as having no handler app are caught and logged.
     */
    private fun openUrlSafely(widget: View, url: String) {
        val normalizedUrl = normalizeUrl(url)
        if (normalizedUrl.isEmpty()) {
            Log.e(TAG, "无法打开浏览器：URL 为空")
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(normalizedUrl))
            if (findActivity(widget.context) == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            widget.context.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "无法打开浏览器：$normalizedUrl", e)
        }
    }

    private fun normalizeUrl(url: String): String {
        val trimmedUrl = url.trim()
        if (trimmedUrl.isEmpty()) {
            return ""
        }
        return when {
            trimmedUrl.startsWith("http://", true) -> trimmedUrl
            trimmedUrl.startsWith("https://", true) -> trimmedUrl
            else -> "https://$trimmedUrl"
        }
    }

    /**
     * The whole row toggles the check box when tapped. The row is GONE when checkVisible is false,
     * and the confirm handler also ignores the checked state in that case.
     */
    private fun bindCheckBox(
        checkContainer: LinearLayout,
        checkBox: CheckBox
    ) {
        checkContainer.visibility = if (config.checkVisible) View.VISIBLE else View.GONE
        checkBox.text = config.checkText ?: ""

        checkContainer.setOnClickListener {
            if (!config.checkVisible) {
                return@setOnClickListener
            }
            checkBox.isChecked = !checkBox.isChecked
        }

        checkBox.setOnClickListener { }
    }

    /**
     * A button is shown only when its text is non-empty, and the divider only when both buttons
     * are shown. With neither text set, the dialog can be closed only by the close icon or by
     * XPopup's outside-touch and back handling.
     */
    private fun bindButtons(
        cancelView: TextView,
        confirmView: TextView,
        dividerView: View,
        checkBox: CheckBox
    ) {
        val hasCancel = !config.cancelText.isNullOrEmpty()
        val hasConfirm = !config.confirmText.isNullOrEmpty()

        cancelView.visibility = if (hasCancel) View.VISIBLE else View.GONE
        confirmView.visibility = if (hasConfirm) View.VISIBLE else View.GONE
        dividerView.visibility = if (hasCancel && hasConfirm) View.VISIBLE else View.GONE

        cancelView.text = config.cancelText ?: ""
        confirmView.text = config.confirmText ?: ""

        config.cancelTextColorRes?.let { cancelView.setTextColor(resolveColor(it)) }
        config.confirmTextColorRes?.let { confirmView.setTextColor(resolveColor(it)) }

        // The parent of the cancel view must be a LinearLayout, since the cast throws otherwise.
        // Confirm is moved to index 0 and cancel to the end, so confirm sits on top.
        if (config.buttonsVertical) {
            val buttonContainer = cancelView.parent as LinearLayout
            buttonContainer.orientation = LinearLayout.VERTICAL

            buttonContainer.removeView(confirmView)
            buttonContainer.addView(confirmView, 0)

            buttonContainer.removeView(cancelView)
            buttonContainer.addView(cancelView)

            // Fresh LayoutParams drop any weights from the horizontal layout so that each button
            // fills the width.
            listOf(cancelView, confirmView).forEach { view ->
                view.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            dividerView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    resources.displayMetrics
                ).toInt().coerceAtLeast(1)
            )
        }

        // dismiss() is requested before the listener runs, so a listener that opens another dialog
        // does not stack on this one.
        cancelView.setOnClickListener {
            dismiss()
            notifyResult(RESULT_CANCEL)
        }

        confirmView.setOnClickListener {
            // The checked code is reported only when the check box is visible and ticked;
            // otherwise the code is RESULT_CONFIRM.
            val code = if (config.checkVisible && checkBox.isChecked) {
                RESULT_CONFIRM_CHECKED
            } else {
                RESULT_CONFIRM
            }
            dismiss()
            notifyResult(code)
        }
    }

    /**
     * A listener exception is logged and not rethrown, so it cannot crash the click dispatch.
     */
    private fun notifyResult(code: Int) {
        try {
            config.resultListener?.onResult(code)
        } catch (e: Exception) {
            Log.e(TAG, "Dialog 回调执行失败", e)
        }
    }

    /**
     * An immutable snapshot of the Builder, taken at show(). The lists are copies, so later
     * Builder calls do not change a dialog that is already shown.
     */
    private data class Config(
        val title: CharSequence?,
        val content: CharSequence?,
        val cancelText: CharSequence?,
        val confirmText: CharSequence?,
        val buttonsVertical: Boolean,
        val cancelTextColorRes: Int?,
        val confirmTextColorRes: Int?,
        val closeVisible: Boolean,
        val contentGravity: Int?,
        val checkVisible: Boolean,
        val checkText: CharSequence?,
        val bodyMaxHeightDp: Int,
        val lineSpacingMultiplier: Float,
        val links: List<LinkSpec>,
        val highlights: List<HighlightSpec>,
        val resultListener: OnResultListener?,
        val innerBrowserSpec: InnerBrowserSpec?
    )

    /**
     * addLink always stores trimmed, non-empty text and url, and it keeps at most one spec per
     * text.
     */
    internal data class LinkSpec(
        val text: String,
        val url: String,
        @ColorRes val colorRes: Int,
        val underline: Boolean,
        val bold: Boolean
    )

    internal data class HighlightSpec(
        val text: String,
        @ColorRes val colorRes: Int,
        val bold: Boolean
    )

    /**
     * Exists only when the inner browser is enabled and the statement type is non-blank; webTitle
     * may be empty.
     */
    private data class InnerBrowserSpec(
        val statementType: String,
        val webTitle: String
    )

    /**
     * A Builder can be kept and shown again. It remembers its last dialog weakly so that repeated
     * show() calls while that dialog is visible return it rather than open a duplicate.
     */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var content: CharSequence? = null
        private var cancelText: CharSequence? = null
        private var confirmText: CharSequence? = null
        private var buttonsVertical: Boolean = false
        private var cancelTextColorRes: Int? = null
        private var confirmTextColorRes: Int? = null
        private var closeVisible: Boolean = false
        private var contentGravity: Int? = null
        private var checkVisible: Boolean = false
        private var checkText: CharSequence? = null
        /**
         * 0 means no height limit on the body.
         */
        private var bodyMaxHeightDp: Int = 0
        private var lineSpacingMultiplier: Float = 1f
        /**
         * This flag and the next one are passed to XPopup.Builder in show(), not into Config.
         */
        private var dismissOnTouchOutside: Boolean = true
        private var dismissOnBackPressed: Boolean = true
        private val links: MutableList<LinkSpec> = mutableListOf()
        private val highlights: MutableList<HighlightSpec> = mutableListOf()
        private var resultListener: OnResultListener? = null
        private var innerBrowserEnabled: Boolean = false
        private var innerBrowserStatementType: String? = null
        private var innerBrowserWebTitle: String? = null

        /**
         * The weak reference lets a dismissed dialog be collected even while the Builder stays
         * alive.
         */
        private var showingDialogReference: WeakReference<CommonDialogKt>? = null

        @Volatile
        private var showPosted: Boolean = false

        /**
         * Both strings are trimmed. An enabled setting with an empty statement type only logs
         * here, and createInnerBrowserSpec later turns it into no spec, so links use the system
         * browser.
         */
        fun setHtmlInnerBrowser(
            enabled: Boolean,
            statementType: String?,
            webTitle: String?
        ): Builder {
            innerBrowserEnabled = enabled
            innerBrowserStatementType = statementType?.trim()
            innerBrowserWebTitle = webTitle?.trim()
            if (enabled && innerBrowserStatementType.isNullOrEmpty()) {
                Log.w(TAG, "内部浏览器配置无效：statementType为空，将使用系统浏览器")
            }
            return this
        }

        /**
         * Toggles the flag only, keeping the type and title set by the other setters.
         */
        fun setHtmlInnerBrowser(enabled: Boolean): Builder {
            innerBrowserEnabled = enabled
            return this
        }

        fun setStatementType(statementType: String?): Builder {
            innerBrowserStatementType = statementType?.trim()
            return this
        }

        fun setWebTitle(webTitle: String?): Builder {
            innerBrowserWebTitle = webTitle?.trim()
            return this
        }

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun setContent(content: CharSequence?): Builder {
            this.content = content
            return this
        }

        fun setCancelText(text: CharSequence?): Builder {
            this.cancelText = text
            return this
        }

        fun setConfirmText(text: CharSequence?): Builder {
            this.confirmText = text
            return this
        }

        fun setButtonsVertical(vertical: Boolean): Builder {
            this.buttonsVertical = vertical
            return this
        }

        fun setButtonTextColors(@ColorRes cancelColorRes: Int, @ColorRes confirmColorRes: Int): Builder {
            this.cancelTextColorRes = cancelColorRes
            this.confirmTextColorRes = confirmColorRes
            return this
        }

        fun setButtons(cancelText: CharSequence?, confirmText: CharSequence?): Builder {
            this.cancelText = cancelText
            this.confirmText = confirmText
            return this
        }

        fun setCloseVisible(visible: Boolean): Builder {
            this.closeVisible = visible
            return this
        }

        fun setContentGravity(gravity: Int): Builder {
            this.contentGravity = gravity
            return this
        }

        @JvmOverloads
        fun setCheckBox(text: CharSequence?, visible: Boolean = true): Builder {
            this.checkText = text
            this.checkVisible = visible
            return this
        }

        /**
         * Negative values are stored as 0, so they also mean no limit.
         */
        fun setBodyMaxHeightDp(maxHeightDp: Int): Builder {
            this.bodyMaxHeightDp = if (maxHeightDp <= 0) 0 else maxHeightDp
            return this
        }

        /**
         * Only finite positive multipliers are kept; any other value resets to 1.
         */
        fun setLineSpacingMultiplier(multiplier: Float): Builder {
            this.lineSpacingMultiplier =
                if (multiplier.isNaN() || multiplier.isInfinite() || multiplier <= 0f) {
                    1f
                } else {
                    multiplier
                }
            return this
        }

        fun setDismissOnTouchOutside(dismiss: Boolean): Builder {
            this.dismissOnTouchOutside = dismiss
            return this
        }

        fun setDismissOnBackPressed(dismiss: Boolean): Builder {
            this.dismissOnBackPressed = dismiss
            return this
        }

        /**
         * Text and url are trimmed, and entries with either part blank are skipped with a warning.
         * A second link with the same text replaces the first and moves to the end of the list.
         */
        @JvmOverloads
        fun addLink(
            text: String?,
            url: String?,
            @ColorRes colorRes: Int = R.color.color_blue_215CB0,
            underline: Boolean = false,
            bold: Boolean = false
        ): Builder {
            val trimmedText = text?.trim()
            val trimmedUrl = url?.trim()
            if (trimmedText.isNullOrEmpty() || trimmedUrl.isNullOrEmpty()) {
                Log.w(TAG, "忽略无效链接：text=$text, url=$url")
                return this
            }
            links.removeAll { it.text == trimmedText }
            links.add(LinkSpec(trimmedText, trimmedUrl, colorRes, underline, bold))
            return this
        }

        /**
         * Highlights are bold by default. Blank text is ignored without a log, and the same text
         * replaces an earlier highlight.
         */
        @JvmOverloads
        fun addHighlight(
            text: String?,
            @ColorRes colorRes: Int = R.color.color_blue_215CB0,
            bold: Boolean = true
        ): Builder {
            val trimmedText = text?.trim()
            if (trimmedText.isNullOrEmpty()) {
                return this
            }
            highlights.removeAll { it.text == trimmedText }
            highlights.add(HighlightSpec(trimmedText, colorRes, bold))
            return this
        }

        fun setOnResultListener(listener: OnResultListener?): Builder {
            this.resultListener = listener
            return this
        }

        /**
         * Returns null, meaning system-browser links, when the feature is off or the statement
         * type is blank. A missing title becomes "".
         */
        private fun createInnerBrowserSpec(): InnerBrowserSpec? {
            if (!innerBrowserEnabled) {
                return null
            }

            val statementType = innerBrowserStatementType?.trim()
            if (statementType.isNullOrEmpty()) {
                Log.w(TAG, "内部浏览器未启用：statementType为空")
                return null
            }

            return InnerBrowserSpec(
                statementType = statementType,
                webTitle = innerBrowserWebTitle?.trim() ?: ""
            )
        }

        /**
         * Must run only when showing, because it copies the current lists and resolves the
         * inner-browser spec at that moment.
         */
        private fun createConfig(): Config {
            return Config(
                title = title,
                content = content,
                cancelText = cancelText,
                confirmText = confirmText,
                buttonsVertical = buttonsVertical,
                cancelTextColorRes = cancelTextColorRes,
                confirmTextColorRes = confirmTextColorRes,
                closeVisible = closeVisible,
                contentGravity = contentGravity,
                checkVisible = checkVisible,
                checkText = checkText,
                bodyMaxHeightDp = bodyMaxHeightDp,
                lineSpacingMultiplier = lineSpacingMultiplier,
                links = links.toList(),
                highlights = highlights.toList(),
                resultListener = resultListener,
                innerBrowserSpec = createInnerBrowserSpec()
            )
        }

        /**
         * Returns the visible dialog from an earlier call when one exists. On the main thread it
         * creates and shows a new dialog, and it returns null on any failure.
         */
        fun show(): CommonDialogKt? {
            val existing = showingDialogReference?.get()
            if (existing?.isShow() == true) {
                return existing
            }

            // Off the main thread: post a single show() to the main looper
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The background caller always gets null. The flag is cleared before the posted
                // call re-enters show(), so that call redoes every check on the main thread and
                // later background calls can post again.
                if (!showPosted) {
                    showPosted = true
                    Handler(Looper.getMainLooper()).post {
                        showPosted = false
                        show()
                    }
                }
                return null
            }

            // XPopup needs an Activity, so a Builder made with an application context never shows.
            val activity = findActivity(context)
            if (activity == null) {
                Log.e(TAG, "弹窗显示失败：Context不是Activity")
                return null
            }

            if (!isActivityAvailable(activity)) {
                Log.e(TAG, "弹窗显示失败：Activity已销毁")
                return null
            }

            return try {
                // Each successful show creates a new dialog from a fresh Config snapshot.
                val dialog = CommonDialogKt(activity, createConfig())
                XPopup.Builder(activity)
                    .dismissOnTouchOutside(dismissOnTouchOutside)
                    .dismissOnBackPressed(dismissOnBackPressed)
                    .asCustom(dialog)
                    .show()
                // The reference is stored only after XPopup's show() returns without throwing.
                showingDialogReference = WeakReference(dialog)
                dialog
            } catch (e: Exception) {
                Log.e(TAG, "弹窗显示失败", e)
                null
            }
        }
    }
}

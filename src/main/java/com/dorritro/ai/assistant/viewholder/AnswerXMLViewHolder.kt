/*
 * Renders one AI answer whose body is an XML file inside a per-holder WebView page, and talks to
 * that page through NativeBridge command messages. On a bind without cached HTML, the holder loads
 * the page URL. On bridgeReady it reads the XML file and sends getNeedUpdateResource. It resolves
 * resource URLs and sends updateLinkSorceAndPicSorce, then coverToHtml, and caches the HTML that
 * comes back. On a bind with cached HTML, it pushes that HTML through reloadHTMLFile instead.
 * Heights reported by the page drive the WebView layout height, and a paused item keeps its saved
 * height. Every async callback checks currentAiItem and its xmlName, because the holder and its
 * WebView are reused across items.
 */
package com.dorritro.ai.assistant.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.databinding.AiItemXmlAnswerBinding
import com.dorritro.ai.assistant.util.AiXmlUtil
import com.dorritro.diag.topscan.utils.NativeBridge
import com.dorritro.ai.assistant.util.XMLUpdateModel
import com.dorritro.ai.assistant.util.xml.HtmlCacheManager
import com.dorritro.ai.assistant.util.xml.XMLFileUtil
import com.dorritro.ai.assistant.widget.LoadStatusView
import com.dorritro.diag.topscan.base.BaseWebView
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.utils.LanguageUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.weiget.TToast
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * One holder owns exactly one WebView, created in the secondary constructor and kept across
 * rebinds. Any delayed or network callback must therefore confirm that currentAiItem still names
 * the same XML before it touches the page. The listener may be null until onBindViewHolder assigns
 * it.
 */
class AnswerXMLViewHolder(private val binding: AiItemXmlAnswerBinding, private val context: Context, private var listener: AnswerXMLListener? = null) : AiBaseViewHolder(binding.root) {
    /**
     * Empty container from the layout; initWebView adds the programmatically built WebView into
     * it.
     */
    private val webViewContainer: ViewGroup = binding.root.findViewById(R.id.webview_container)
    /**
     * While animating, this holds the item's previous xmlCurrentHeight, so the listener receives
     * only the growth. For example, with a previous height of 300 and an incoming height of 340,
     * the listener gets dp2px(40).
     */
    private var animationHeight = 0f  // 动画上一个高度
    /**
     * Incoming page height plus 10, computed in handleHeightAfterParse and passed to updateHeight.
     */
    private var itemWebviewHeight = 0f  // 当前item内容的高度
    /**
     * Nullable handle so CustomWebViewClient can set an error status through its weak reference.
     */
    private var itemStatus: LoadStatusView? = binding.itemStatus


    /**
     * Set on every bind; used in logs and passed to jumpAnchorUpdate.
     */
    var itemPosition = 0


    /**
     * Null before initWebView and after destroy; callJsMethod and handleJsStopAnim check for null
     * before sending anything.
     */
    private var webView : BaseWebView? = null
    /**
     * Starts as the file text with the XML header stripped, and is replaced by the page's returned
     * xmlContent in handleJsUpdateResourceAndCover.
     */
    private var xmlFileContent = ""

    /**
     * Created at most once per holder, because initJsBridge returns early when it exists; destroy
     * clears it.
     */
    private var jsBridge: NativeBridge? = null
    /**
     * Set true on both bind paths (cache refresh and page reload) and cleared in destroy; in this
     * file it is read only by the logs.
     */
    private var isLoadJS = false//是否已加载js
    /**
     * True once cached HTML has been pushed, so a later bridgeReady skips parsing the XML again
     * and does not overwrite the cached render. It is set false when bind reloads the page URL for
     * a fresh parse.
     */
    private var isLoadFromReLoad = false

    // 用于 存储 展示过程中数据。  item 滚动完成可清理
    private var currentAiItem : AiItem? = null
    /**
     * True from sending the translate command until the translate callback arrives; onViewRecycled
     * reports -1 to the listener if it is still set.
     */
    private var isTransLateing = false
    /**输出暂停相关的调试日志*/
    private fun logPauseDebug(stage: String, extra: String = "") {
        // Writes two error-level lines per stage: a readable one under TAG and a pipe-separated
        // one under XML_PAUSE_TRACE. Both capture the item flags, bridge flags and which views are
        // visible.
        val item = currentAiItem
        Log.e(
            TAG,
            "XML_PAUSE_DBG[$stage] pos=$itemPosition xml=${item?.xmlName} " +
                "load=${item?.loadStatus} stopped=${item?.isXmlStopped} anim=${item?.xmlAnimator} " +
                "h=${item?.xmlCurrentHeight} th=${item?.xmlTranslatedHeight} idx=${item?.xmlIndex} " +
                "js=$isLoadJS reloadFlag=$isLoadFromReLoad " +
                "web=${binding.webviewContainer.visibility == View.VISIBLE} " +
                "group=${binding.contentGroup.visibility == View.VISIBLE} " +
                "tips=${binding.tvTips.visibility == View.VISIBLE} " +
                "paused=${binding.tvPaused.visibility == View.VISIBLE} " +
                "retry=${binding.ivRetry.visibility == View.VISIBLE} $extra",
        )
        Log.e(
            XML_PAUSE_TRACE,
            "XML_FLOW|$stage|pos=$itemPosition|xml=${item?.xmlName}|ld=${item?.loadStatus}|" +
                "stop=${item?.isXmlStopped}|anim=${item?.xmlAnimator}|h=${item?.xmlCurrentHeight}|" +
                "idx=${item?.xmlIndex}|js=$isLoadJS|rld=$isLoadFromReLoad|" +
                "webVis=${binding.webviewContainer.visibility == View.VISIBLE}|" +
                "pausedVis=${binding.tvPaused.visibility == View.VISIBLE}|$extra",
        )
    }

    /**
     * False when no item is bound.
     */
    private fun isStoppedFlagForHtmlBridge(): Boolean = currentAiItem?.isXmlStopped == true

    /**
     * True while animating or while paused, so a paused item's refresh is sent with animate=true.
     */
    private fun animateFlagForHtmlBridge(): Boolean =
        currentAiItem?.xmlAnimator == true || currentAiItem?.isXmlStopped == true


    companion object {
        private const val TAG = "AnswerXMLViewHolder"

        private const val XML_PAUSE_TRACE = "XML_PAUSE_TRACE"

        /**
         * Getters, so both URLs are rebuilt from UrlConstant.BASE_URL on every read rather than
         * fixed when the class loads.
         */
        private val DEBUG_DEV_WEB_URL get() = UrlConstant.BASE_URL + "app/xml/index.html"
        private val RELEASE_DEV_WEB_URL get() = UrlConstant.BASE_URL + "app/xml/index.html"

        /**
         * Debounce window for pushing cached HTML while paused; see
         * handleJsRefreshHTMLFromCacheMaybeDeferred.
         */
        private const val PAUSED_HTML_RELOAD_DELAY_MS = 120L

        /**
         * Delimiters for parseHrefUrl: the part after the source marker is split on the type
         * marker, and the invalid-char marker is deleted from the id.
         */
        private const val HREF_SOURCE_SPLIT= "source/"
        private const val HREF_TYPE_SPLIT="(#)"
        private const val HREF_INVALID_CHAR="(-)"


        /**
         * Both letter-case variants are removed before the XML is sent to the page; any other
         * header form passes through unchanged.
         */
        private const val XML_HEADER_UTF8 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
        private const val XML_HEADER_UTF8_LOWER= "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
        /**
         * Inflates with attachToRoot false so the RecyclerView does the attaching.
         */
        private fun inflate(parent: ViewGroup) =
            AiItemXmlAnswerBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.ai_item_xml_answer, parent, false))

        /** 注入 HTML 后多次清除 Vite/Vue Inspector 覆盖层的延时 */
        private val DEV_UI_HIDE_DELAY_MS = longArrayOf(80L, 280L, 700L, 1600L)

        /** xmlIndex 在 1..12 时忽略用户的暂停操作 */
        internal fun shouldIgnoreUserXmlPause(xmlIndex: Int? = 0): Boolean =
            xmlIndex != null && xmlIndex in 1..12
    }

    /**
     * Builds the WebView and starts loading the page before any item is bound; bridge messages are
     * only handled after onBindViewHolder creates jsBridge.
     */
    constructor(parent: ViewGroup) : this(inflate(parent), parent.context, null) {
        Log.d(TAG, "postion: $itemPosition -->creteat viewholder:$this")
        initWebView()
        initViewClickEvents()
    }

    /**
     * Tries the cache first. If the requested version (original or translated) is cached, it
     * pushes it, clears the toolbar loading state and stops. Otherwise it marks a translation as
     * in flight and asks the page to translate into the app language. With no bound item, the
     * cache check is skipped and translate is sent directly.
     */
    fun translateContent(isTranslate: Boolean,useTransCache :Boolean =true) {
        currentAiItem?.let {
            // For example, a request for isTranslate=true with no translated cache returns false
            // here and falls through to the JS translate call.
            if (getHtmlFormHtmlCache(it,isTranslate,useTransCache)) {
                Log.d(TAG, "postion: $itemPosition--->执行翻译，位置：$adapterPosition--->复用html$this")
                currentAiItem?.isTranslationError=false
                currentAiItem?.isTranslationLoading=false
                binding.progressTranslate.visibility=View.GONE
                if (isTranslate){
                    binding.ivTranslate.setImageResource(R.drawable.ai_ic_item_translate_success)
                }else{
                    binding.ivTranslate.setImageResource(R.drawable.ai_ic_item_translate_normal)
                }
                return
            }
        }
        isTransLateing=true
        Log.d(TAG, "postion: $itemPosition ---> 执行翻译，位置：$adapterPosition--->viewholder:$this")
        val data=JSONObject()
        // The page receives only the language id; its reply arrives as the translate command
        // handled by handleJsTranslate.
        data["lang"]=LanguageUtil.getLanguageId(context)
        callJsMethod("translate", data)
    }

    /**
     * 同步翻译工具栏状态，不重新加载 HTML。
     */
    private fun syncXmlTranslateToolbarState(aiItem: AiItem) {
        // Flags are cleared on currentAiItem, while the icon follows the passed item's
        // isTranslationVisible.
        currentAiItem?.isTranslationError = false
        currentAiItem?.isTranslationLoading = false
        binding.progressTranslate.visibility = View.GONE
        if (aiItem.isTranslationVisible) {
            binding.ivTranslate.setImageResource(R.drawable.ai_ic_item_translate_success)
        } else {
            binding.ivTranslate.setImageResource(R.drawable.ai_ic_item_translate_normal)
        }
    }

    fun translateContent(aiItem: AiItem) {
        // Same XML, same translation mode and a cached page mean the WebView already shows the
        // right content, so only the toolbar is synced and no reload happens.
        if (webView != null && currentAiItem?.xmlName?.isNotBlank() == true &&
            currentAiItem?.xmlName == aiItem.xmlName &&
            currentAiItem?.isTranslationVisible == aiItem.isTranslationVisible &&
            HtmlCacheManager.hasCache(aiItem.xmlName)
        ) {
            Log.d(
                TAG,
                "postion: $itemPosition--->translateContent skip_reload same_xml scroll_idle$this"
            )
            syncXmlTranslateToolbarState(aiItem)
            return
        }
        // Unlike the Boolean overload, this one never sends a translate command: when nothing is
        // cached it does nothing.
        if (getHtmlFormHtmlCache(aiItem, aiItem.isTranslationVisible, false)) {
            Log.d(TAG, "postion: $itemPosition--->执行翻译，位置：$adapterPosition--->复用html$this")
            syncXmlTranslateToolbarState(aiItem)
        }
    }

    /**设置 XML 暂停状态并同步到前端*/
    internal fun setStoppedState(isStopped : Boolean){
        // Unlike pause, this applies no index check and sends no stopAnimation; it only flips the
        // flag and tells the page.
        currentAiItem?.isXmlStopped=isStopped
        // 仅发送停止状态到前端，不写入 index
        sendStoppedStateToFront(isStopped)
    }

    internal fun pause(isStopped: Boolean) {
        // Only stop requests are filtered by index; a resume (false) always gets through.
        if (isStopped && shouldIgnoreUserXmlPause(currentAiItem?.xmlIndex)) {
            logPauseDebug("pause_blocked_idx_1_12", "idx=${currentAiItem?.xmlIndex}")
            return
        }
        // A resume only clears the flag locally and sends nothing to the page.
        currentAiItem?.isXmlStopped = isStopped
        logPauseDebug("pause_click", "targetStopped=$isStopped")
        if (isStopped) {
            // Forcing xmlAnimator on makes the animate flags true for the stop command and for
            // later height handling.
            currentAiItem?.xmlAnimator = true
            Log.e(
                XML_PAUSE_TRACE,
                "pause_user -> always stopAnimation xml=${currentAiItem?.xmlName} load=${currentAiItem?.loadStatus} anim=${currentAiItem?.xmlAnimator} idx=${currentAiItem?.xmlIndex}",
            )
            handleJsStopAnim()
        }
    }


    /**加载缓存数据
     * @param isTranslate 是否加载翻译
     * */
    private fun getHtmlFormHtmlCache(aiItem: AiItem,isTranslate: Boolean,useTransCache :Boolean=true):Boolean{
        // Returns true only when it pushed cached HTML. isLoadFromReLoad is set as soon as any
        // cache exists, even when the translated version is missing and the method returns false.
        if (HtmlCacheManager.hasCache(aiItem.xmlName)) {
            isLoadFromReLoad = true
            //不翻译情况：当前内存存在缓存
            if (!isTranslate){
                Log.d(TAG, "postion: $itemPosition---> OriginalHtml form cache $this")

                // The original HTML is dereferenced right after hasCache; the method relies on
                // that check meaning original HTML is stored.
                val orgHtml=HtmlCacheManager.getOriginalHtml(aiItem.xmlName)!!
                handleJsRefreshHTMLFromCacheMaybeDeferred(
                    htmlContent = orgHtml,
                    fileName = aiItem.xmlName,
                    aiItem = aiItem,
                )

                // A cache hit is reported to the listener as code 0, the same code a successful JS
                // translation reports.
                listener?.onXMLTranslate(0)
                return true
            }else{//需要翻译的缓存
                //判断是否存在翻译缓存数据
                if (HtmlCacheManager.hasTranslatedCache(aiItem.xmlName)){
                    Log.d(TAG, "postion: $itemPosition--->TranslatedHtml form cache$this")
                     val htmlContent=HtmlCacheManager.getTranslatedHtml(aiItem.xmlName)!!
                    handleJsRefreshHTMLFromCacheMaybeDeferred(
                        htmlContent = htmlContent,
                        fileName = aiItem.xmlName,
                        aiItem = aiItem,
                    )

                    listener?.onXMLTranslate(0)
                    return true
                }
            }
        }
        return false
    }

    /** 防抖：暂停态缓存回填合并成最后一次 */
    private var pausedHtmlReloadRunnable: Runnable? = null
    /**
     * Incremented for each schedule and in destroy. A runnable that fires with an older token
     * exits, even if cancellation missed it.
     */
    private var pausedHtmlReloadSerial = 0

    private fun cancelScheduledPausedHtmlReload() {
        // Removal goes through the WebView that posted the runnable; with a null WebView, only the
        // reference is cleared.
        pausedHtmlReloadRunnable?.let { webView?.removeCallbacks(it) }
        pausedHtmlReloadRunnable = null
    }

    /** HTML 变更后分多次注入页面样式，隐藏开发覆盖层 */
    internal fun scheduleDevUiHideBurstsAfterHtmlMutation(expectedXmlKey: String?) {
        // Without a WebView there is nothing to inject into.
        val wv = webView ?: return
        // A blank or null key disables the per-task xml check, so the injections run for whichever
        // item is bound.
        val guard = expectedXmlKey?.takeIf { it.isNotBlank() }
        logPauseDebug("inject_page_chrome_burst", "xml=${guard ?: "any"}")
        for (ms in DEV_UI_HIDE_DELAY_MS) {
            wv.postDelayed(
                {
                    // Skipped if the holder was rebound to another XML before the delay elapsed.
                    if (guard != null && currentAiItem?.xmlName != guard) {
                        return@postDelayed
                    }
                    injectPageChromeForRemoteWebViewNow()
                },
                ms,
            )
        }
    }

    /**
     * Injects a script that sets the page background to the answer color and hides development
     * overlays; it is called repeatedly because the page may recreate them.
     */
    private fun injectPageChromeForRemoteWebViewNow() {
        val wv = webView ?: return
        // 页面背景取答案背景色，取色失败时回退为白色
        val hex = runCatching {
            val argb = ContextCompat.getColor(binding.root.context, R.color.ai_color_answer_bg)
            // getColor returns ARGB, and the mask drops alpha for a CSS hex value. For example,
            // 0xFFF5F5F5 becomes 0xF5F5F5, which formats as "#F5F5F5".
            val rgb = argb and 0x00FF_FFFF
            String.format("#%06X", rgb)
        }.getOrElse { "#FFFFFF" }
        // The script runs inside a try/catch IIFE. It removes earlier style elements by id, paints
        // html and body, then adds a single hiding style only if that id is absent, so repeated
        // runs do not stack styles.
        val snippet =
            "(function(){try{var h='" + hex + "';" +
            "['__ai_hide_vite_vue_dev__','__ai_hide_vite_dev_safe__'].forEach(function(id){var o=document.getElementById(id);if(o)o.remove();});" +
            "document.documentElement.style.backgroundColor=h;" +
            "if(document.body)document.body.style.backgroundColor=h;" +
            "var i='__ai_hide_vite_dev_safe__';" +
            "if(!document.getElementById(i)){var s=document.createElement('style');s.id=i;s.type='text/css';" +
            "s.appendChild(document.createTextNode('" +
            "vite-error-overlay,#vite-vue-inspector-container,#vue-inspector-container,#vite-plugin-vue-inspector-container'+'{display:none!important;pointer-events:none!important;}'" +
            "));(document.head||document.documentElement).appendChild(s);}" +
            "}catch(e){}})();"
        Log.e(XML_PAUSE_TRACE, "XML_FLOW|inject_page_chrome_eval|pos=$itemPosition")
        wv.evaluateJavascript(snippet, null)
    }

    /**
     * 非暂停态直接把缓存 HTML 交给前端；暂停态延迟 120ms 回填，仅执行最后一次且仍为同一 item 时才执行。
     */
    private fun handleJsRefreshHTMLFromCacheMaybeDeferred(htmlContent : String, fileName: String?, aiItem: AiItem) {
        // Not paused: the HTML goes to the page at once, with no debounce.
        if (!aiItem.isXmlStopped) {
            handleJsRefreshHTML(htmlContent, fileName)
            return
        }
        cancelScheduledPausedHtmlReload()
        // For example, two paused calls within 120 ms take tokens 1 and 2. The first is cancelled,
        // and even if it still ran, its token would not match, so only the second pushes HTML.
        val token = ++pausedHtmlReloadSerial
        val xmlRef = aiItem.xmlName
        logPauseDebug("refresh_html_deferred", "delayMs=120 token=$token xml=$xmlRef")
        pausedHtmlReloadRunnable = Runnable {
            // Cleared first so cancelScheduledPausedHtmlReload does not try to remove a runnable
            // that has already run.
            pausedHtmlReloadRunnable = null
            if (token != pausedHtmlReloadSerial) {
                return@Runnable
            }
            val item = currentAiItem ?: return@Runnable
            // Dropped if the holder now shows another XML or the item was resumed during the
            // delay.
            if (item.xmlName != xmlRef || !item.isXmlStopped) {
                return@Runnable
            }
            handleJsRefreshHTML(htmlContent, fileName)
        }
        // Posted on the WebView, so the delay and the final call run on its thread.
        webView?.postDelayed(pausedHtmlReloadRunnable!!, PAUSED_HTML_RELOAD_DELAY_MS)
    }

    /**
     * Builds and configures the holder's only WebView, attaches it to the container and starts
     * loading the page URL; called once, from the secondary constructor.
     */
    private fun initWebView() {
        /**防止泄露, 用 applicationContext*/
        webView = BaseWebView(context.applicationContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Matching the WebView and container background to the answer background keeps an
            // empty or loading page the same color as the row.
            setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.ai_color_answer_bg))
            //容器背景与答案背景一致
            webViewContainer.run {
                setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.ai_color_answer_bg))
                setLayerType(View.LAYER_TYPE_NONE, null)
            }
            // Returning true consumes long presses on images; every other long press returns false
            // and falls through to default handling.
            setOnLongClickListener {
                val result = webView!!.hitTestResult
                result.type == WebView.HitTestResult.IMAGE_TYPE ||
                        result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
            }

            // 不使用独立绘制层
            setLayerType(View.LAYER_TYPE_NONE, null)
            // 禁用过度滚动
            overScrollMode = View.OVER_SCROLL_NEVER

            settings.apply {
                // JavaScript is required both for the bridge and for every evaluateJavascript call
                // in this class.
                javaScriptEnabled = true

                allowFileAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false

                builtInZoomControls = false
                displayZoomControls = false
                domStorageEnabled = true
                databaseEnabled = true
                // The page is never served from the WebView cache; every loadUrl fetches it again.
                cacheMode = WebSettings.LOAD_NO_CACHE
                setSupportZoom(false)
                loadWithOverviewMode = true
                // Wide viewport plus overview mode fit the page width to the view, and zoom stays
                // disabled.
                useWideViewPort = true
                allowContentAccess = false
                setSupportZoom(false)  // 禁用缩放
                setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW) // 禁止混合内容
                // 禁止 file URL 跨域访问
                allowUniversalAccessFromFileURLs = false
            }

            isVerticalScrollBarEnabled = false
            // The client holds the holder only weakly, so it does not keep a recycled holder
            // alive.
            webViewClient = CustomWebViewClient(WeakReference(this@AnswerXMLViewHolder))
        }
        webViewContainer.addView(webView!!)

        // The bridgeReady message from this load is handled only after bind has created jsBridge.
        webView!!.loadUrl(
            if (TLog.isDebug) DEBUG_DEV_WEB_URL else RELEASE_DEV_WEB_URL
        )
    }

    /**初始化Js桥接*/
    private fun initJsBridge() {
        // No WebView means nothing to bridge; this is the case after destroy.
        if (webView == null) return
        
        // 避免重复初始化：已存在桥接实例时跳过
        if (jsBridge != null) return
        // Each message is a JSON object carrying cmd, data and code; cmd selects a handler below.
        jsBridge = NativeBridge(webView!!) { jsonData ->
            val dataJson: JSONObject?
            try {
                // A malformed message is logged and dropped.
                dataJson=JSONObject.parseObject(jsonData)
            }catch (e:Exception){
                Log.e(TAG, "JS数据解析异常",e)
                return@NativeBridge
            }

            if (dataJson==null) return@NativeBridge


            val cmd = dataJson.getString("cmd")?:return@NativeBridge
            val data = dataJson.getJSONObject("data")
            val code: Int = dataJson.getInteger("code")
            Log.d(TAG, "postion: $itemPosition---js回调---cmd:$cmd---code:$code---data:$data")
            // stopAnimation and handleOnStopUpdated share one handler; any unknown cmd is only
            // logged.
            when (cmd) {
                "bridgeReady" -> handleJsBridgeReady()
                "getNeedUpdateResource" -> handleJsNeedUpdateResource(data)
                "reloadHTMLFile" -> handleJsReloadHTMLFile(data)
                "stopAnimation" -> handleJsStopAnimAck(data)
                "handleOnStopUpdated" -> handleJsStopAnimAck(data)
                "updateLinkSorceAndPicSorce" -> handleJsUpdateResourceAndCover(data)
                "coverToHtml" -> handleJsCoverToHtml(data)
                "getWebViewHTML" -> handleJsGetWebViewHTML(data)
                "handleHeightUpdate" -> handleJsWebViewHeightUpdate(data)
                "handleAnimationStart" -> handleJsAnimationStart()
                "handleAnimationEnd" -> handleJsAnimationEnd()
                "translate" -> handleJsTranslate(code,data)
                "handleImagePreviewState" -> handleJsImagePreview(data)
                "handleLinkClick" -> handleJsLinkClick(data)
                "jumpAnchorUpdate"->handleJsJump(data)
                else -> Log.w(TAG, "未处理的JS指令：$cmd")
            }
        }
    }

    /** JS 回调：锚点跳转，非动画中才通知 listener */
    private fun handleJsJump(dataJson: JSONObject){
        // Posted to the WebView thread. While animating, the offset is ignored so anchor jumps do
        // not fight the growing height.
        webView?.post {
            if (currentAiItem?.xmlAnimator == true) return@post
            // The offset arrives as a string in dp; for example, "120" becomes dp2px(120f) before
            // it reaches the listener.
            val pageYOffset = dataJson.getString("pageYOffset") ?: "0" // 防止空值报错
            listener?.jumpAnchorUpdate(SizeUtils.dp2px(pageYOffset.toFloat()), itemPosition)
        }
    }

    /**
     * Initial listeners built from currentAiItem and the tag callback. onBindViewHolder replaces
     * the good and bad listeners on every bind; the copy listener stays.
     */
    private fun initViewClickEvents() {
        binding.ivGood.setOnClickListener { view ->
            val aiItem = currentAiItem ?: return@setOnClickListener
            // A selected button ignores repeat clicks. Selecting one vote deselects the other;
            // answerGoodState is 1 for good and 2 for bad.
            if (!view.isSelected) {
                view.isSelected = true
                aiItem.answerGoodState = 1
                binding.ivBad.isSelected = false
                invokeClickAction(ClickAction.ANSWER_GOOD)
            }
        }
        binding.ivBad.setOnClickListener { view ->
            val aiItem = currentAiItem ?: return@setOnClickListener
            if (!view.isSelected) {
                view.isSelected = true
                aiItem.answerGoodState = 2
                binding.ivGood.isSelected = false
                invokeClickAction(ClickAction.ANSWER_BAD)
            }
        }
        binding.ivCopy.setOnClickListener {
            copyWebViewPlainText()
        }
    }

    private fun copyWebViewPlainText() {
        // evaluateJavascript returns the text as a JSON string literal, or "null", so it must be
        // unquoted and unescaped.
        webView?.evaluateJavascript("document.body.innerText") { text ->
            binding.root.post {
                // For example, "\"A\\n\\nB\"" becomes A, two newlines, B, and then the runs of
                // CR/LF/tab collapse to "A\nB".
                val cleanText = if (text != null && text != "null") {
                    text
                        .removeSurrounding("\"")
                        .replace("\\n", "\n")
                        .replace("\\t", "\t")
                        .replace("\\\"", "\"")
                        .replace("\\\\", "\\")
                        .replace("\\r", "\r")
                        .replace(Regex("[\r\n\t]+"), "\n")
                        .trim()
                } else {
                    ""
                }

                // Blank text copies nothing and shows no toast.
                if (cleanText.isNotBlank()) {
                    ClipboardUtils.copyText(cleanText)
                    TToast.shortToast(context,R.string.copy_success)
                    Log.d("CopyText", "已复制文本: $cleanText")
                } else {
                    Log.d("CopyText", "复制失败")
                }
            }
        }
    }

    private fun invokeClickAction(action: ClickAction) {
        // The callback is stored in the root tag by onBindViewHolder; without a function there,
        // the click is silently dropped.
        val callback = binding.root.tag as? ((ClickAction) -> Unit) ?: return
        callback.invoke(action)
    }

    /**处理JS桥ready回调*/
    private fun handleJsBridgeReady() {
        // Order matters here. The page learns the stopped state first; then a paused, loaded and
        // cached item is restored from cache; a holder already fed from cache skips parsing; only
        // otherwise is the XML parsed.
        logPauseDebug("bridge_ready", "isLoadFromReLoad=$isLoadFromReLoad isLoadJS=$isLoadJS")
        Log.d(TAG, "postion: $itemPosition--->JS桥接初始化成功，开始解析XML文件")
        val aiItem=currentAiItem
        if (aiItem?.isXmlStopped==true){
            sendStoppedStateToFront(true)
        }
        // 暂停态且已有缓存时直接回填缓存 HTML，跳过解析
        if (aiItem?.isXmlStopped==true && aiItem.loadStatus==LoadStatus.SUCCESS &&
            aiItem.xmlName.isNotBlank() && HtmlCacheManager.hasCache(aiItem.xmlName) &&
            !isLoadFromReLoad
        ) {
            logPauseDebug("bridge_paused_restore_cache", "skipParse")
            reloadHtmlFromCacheForPausedItem(aiItem)
            return
        }
        // Set when bind pushed cached HTML; parsing now would re-render over it.
        if(isLoadFromReLoad){
            Log.d(TAG, "postion: $itemPosition--->reload初始化的js, 过滤多余js回调")
            logPauseDebug("bridge_ready_skip_parse", "isLoadFromReLoad=true")
            return
        }
        parseXmlFileContent()
    }

    private fun reloadHtmlFromCacheForPausedItem(aiItem: AiItem) {
        // Uses the translated HTML only when translation is visible and cached, otherwise the
        // original. It goes through the deferred path, so a paused item refreshes after the 120 ms
        // debounce.
        val name = aiItem.xmlName
        if (name.isNotBlank() && HtmlCacheManager.hasCache(name)) {
            val htmlContent = if (aiItem.isTranslationVisible && HtmlCacheManager.hasTranslatedCache(name)) {
                HtmlCacheManager.getTranslatedHtml(name)!!
            } else {
                HtmlCacheManager.getOriginalHtml(name)!!
            }
            logPauseDebug("paused_restore_reload", "htmlLen=${htmlContent.length} trans=${aiItem.isTranslationVisible}")
            handleJsRefreshHTMLFromCacheMaybeDeferred(htmlContent, name, aiItem)
        } else {
            logPauseDebug("paused_restore_skip", "no_cache name=$name")
        }
    }
    /**JS 回调：需要更新的资源，取下载地址后交回前端*/
    private fun handleJsNeedUpdateResource(dataJson: JSONObject?){
        // Captured now, so the asynchronous reply sends the content that was current when the
        // request was made.
        val xmlContent = this.xmlFileContent
        // A missing content array or source ends the pipeline here, and coverToHtml is never
        // requested.
        val data=dataJson?.getJSONArray("content")?:return
        val source=dataJson?.getString("source")?:return
        // The list's values serve as the file names for the URL lookup.
        val list= XMLUpdateModel.from(data.toJSONString())
        Log.d(TAG, "postion: $itemPosition--->需更新资源数量：${list.size}，资源列表：${GsonUtils.toJson(list)}")
        if (list.isNotEmpty()) {
            val fileNames = list.map {
                it.value
            }.toTypedArray()
            AiXmlUtil.getDownUrlByFileNames1(list,fileNames, object : IResponseCallback {
                override fun onResponse(result: String) {
                    binding.root.post {
                        // source is the XML name the page was working on; a mismatch means the
                        // holder was rebound, so the reply is dropped.
                        if (source!=currentAiItem?.xmlName){
                            Log.d(TAG, "postion: $itemPosition--->2.更新资源： 已经被复用了    xmlname--->${currentAiItem?.xmlName}   source-->" + source)
                            return@post
                        }
                        val params = JSONObject()
                        params["xmlContent"] = xmlContent
                        params["updateResource"] = XMLUpdateModel.to(list)
                        callJsMethod("updateLinkSorceAndPicSorce", params)
                        Log.d(TAG, "postion: $itemPosition--->2.更新资源：    xmlname--->${currentAiItem?.xmlName}   source-->" + source)
                    }
                }

                // On failure, the page still gets updateLinkSorceAndPicSorce with an empty
                // resource array, so rendering continues.
                override fun onFail(e: Exception?) {
                    Log.e(TAG, "获取资源下载URL失败",e)
                    // Without download URLs the page still continues to coverToHtml with the
                    // original XML.
                    binding.root.post {
                        if (source!=currentAiItem?.xmlName){
                            return@post
                        }
                        val params = JSONObject()
                        params["xmlContent"] = xmlContent
                        params["updateResource"] = JSONArray()
                        callJsMethod("updateLinkSorceAndPicSorce", params)
                    }
                }
            })
        } else {
            // Nothing to resolve: the next step is sent directly with an empty array.
            binding.root.post {
                if (source!=currentAiItem?.xmlName){
                    Log.d(TAG, "postion: $itemPosition--->2.更新资源： 已经被复用了    xmlname--->${currentAiItem?.xmlName}   source-->" + source)
                    return@post
                }
                val params = JSONObject()
                params["xmlContent"] = xmlContent
                params["updateResource"] = JSONArray()
                callJsMethod("updateLinkSorceAndPicSorce", params)
            }
        }
    }
    /**JS 回调：资源更新完成，请求前端转换为 HTML*/
    private fun handleJsUpdateResourceAndCover(dataJson: JSONObject?) {
        // The page's returned XML, with resources resolved, replaces the file text and is what
        // coverToHtml renders.
        xmlFileContent = dataJson?.getString("xmlContent").orEmpty()
        val params = JSONObject()
        params["xmlContent"] = xmlFileContent
        val jumpAnchor = ""
        params["jumpAnchor"] = jumpAnchor
        // animate is omitted entirely rather than sent as false when neither animating nor paused.
        if (animateFlagForHtmlBridge()) {
            params["animate"] = true
        }
        val cachedIdx = currentAiItem?.xmlIndex ?: 0
        // The stored index is offset by 5; for example, xmlIndex 7 is sent as 12.
        params["index"] = cachedIdx + 5
        params["isStopped"] = isStoppedFlagForHtmlBridge()
        params["newStyle"] = true

        logPauseDebug("cover_to_html_params", "animate=${params["animate"]} isStopped=${params["isStopped"]} index=${params["index"]}")
        Log.d(TAG, "postion: $itemPosition--->3.前端开始这边html：xmlname--->${currentAiItem?.xmlName}animate      =${params["animate"]}")
        callJsMethod("coverToHtml", params)

    }
    /**JS 回调：XML 转换后的 HTML，写入原文缓存*/
    private fun handleJsCoverToHtml(dataJson: JSONObject?) {
        // Stores the rendered original HTML. Blank HTML, a missing bound name or a name mismatch
        // is dropped.
        val htmlContent = dataJson?.getString("htmlContent").orEmpty()
        val jsXmlFileName = dataJson?.getString("fileName").orEmpty()

        if (htmlContent.isBlank()) {
            return
        }
        
        val xmlKey = getXmlUniqueKey(currentAiItem) ?: return
        Log.d(TAG, "postion: $itemPosition" + "4.传xml内容：   xmlname--->${currentAiItem?.xmlName}  source-->" + xmlFileContent)
        // 校验key与文件名匹配（避免缓存错配）
        Log.d(TAG, "postion: $itemPosition" + "XML filename is: $jsXmlFileName" + "xmlKey is: " + xmlKey)
        if (xmlKey != jsXmlFileName) {
            return
        }

        // The first render wins; later renders of the same file do not overwrite the cache.
        if (!HtmlCacheManager.hasCache(jsXmlFileName)) {
            HtmlCacheManager.saveOriginalHtml(jsXmlFileName,htmlContent)
        }
        Log.d(TAG, "postion: $itemPosition" + "--->HTML转换完成:key " + xmlKey + "---内容长度：" + htmlContent.length)
    }


    /**暂停*/
    private fun handleJsStopAnim(){
        val params=JSONObject()
        // The same +5 offset as coverToHtml; for example, xmlIndex 2 is sent as 7.
        val idx = (currentAiItem?.xmlIndex ?: 0) + 5
        params["index"] = idx
        // 携带当前项 XML 文件名
        val currentAiItemName = currentAiItem?.xmlName
        if (!currentAiItemName.isNullOrBlank()) {
            params["fileName"] = currentAiItemName
        }
        // Without a WebView the stop is recorded on the item. onBindViewHolder resends it when it
        // binds that item in the paused state.
        if (webView == null) {
            // WebView 未就绪时记下待执行标志，由 onBindViewHolder 补发
            currentAiItem?.pendingXmlStopAnimation = true
            Log.e(XML_PAUSE_TRACE, "handleJsStopAnim DEFER pending webView=null xml=${currentAiItem?.xmlName}")
            return
        }
        currentAiItem?.pendingXmlStopAnimation = false
        Log.e(XML_PAUSE_TRACE, "handleJsStopAnim index=${currentAiItem?.xmlIndex} xml=${currentAiItem?.xmlName} webView=${webView != null}")
        Log.d(TAG, "postion: $itemPosition" + "--->3.前端开始这边html：xmlname--->${currentAiItem?.xmlName}" + "   xmlFileContent-->" + xmlFileContent+"handleJsStopAnim")
        callJsMethod("stopAnimation",params)
    }

    private fun handleJsStopAnimAck(dataJson: JSONObject?) {
        Log.e(XML_PAUSE_TRACE, "stopAnimation_ack data=$dataJson")
        Log.d(TAG, "stopAnimation ack: $dataJson")
        // The acknowledged index replaces xmlIndex; a missing key or null data yields 0.
        currentAiItem?.xmlIndex = dataJson?.getIntValue("index") ?: 0
    }



    private fun getXmlUniqueKey(aiItem: AiItem?): String? {
        // Null for no item or a blank name; callers use null to drop page results.
        return if (aiItem?.xmlName?.isNotBlank() == true) {
            aiItem.xmlName
        } else {
            null
        }
    }

    /**JS 回调：链接点击*/
    private fun handleJsLinkClick(dataJson: JSONObject?) {
        // Returns quietly unless the href matches the source/type pattern.
        val href = dataJson?.getString("href") ?: return
        val (linkFileId, _) = parseHrefUrl(href) ?: return
        // XML targets are opened through the listener by id; anything else is first resolved to a
        // URL over the network.
        if (linkFileId.contains(".xml")) {
            binding.root.post {
                listener?.onXmlLinkClick(linkFileId)
            }
        } else {
            AiXmlUtil.getLoadFileURL(linkFileId, object : IResponseCallback {
                override fun onFail(e: java.lang.Exception?) {
                    Log.w(TAG, "getLinkURL error:$e")
                }

                override fun onResponse(url: String?) {
                    // An empty lookup result opens nothing.
                    if (url.isNullOrBlank()) {
                        return
                    }

                    // In the main (UI) thread, execute operations related to UI or the WebView
                    binding.root.post {
                        listener?.onXmlLinkClick(url)
                    }

                }
            })
        }
    }

    /**解析 Href*/
    private fun parseHrefUrl(href: String): Pair<String, String>? {
        // For example, "x/source/ab(-)12(#)PDF" splits into "x/" and "ab(-)12(#)PDF", then into
        // "ab(-)12" and "PDF", returning ("ab12", "pdf"). Either marker missing, or appearing more
        // than once, returns null.
        val keywordParts = href.split(HREF_SOURCE_SPLIT)
        if (keywordParts.size != 2) { // 分割后无 "source/"，返回null
            return null
        }
        val linkInfo = keywordParts[1].split(HREF_TYPE_SPLIT)
        if (linkInfo.size != 2) { // 分割后无 "(#)"，返回null
            return null
        }
        val linkFileId = linkInfo[0].replace(HREF_INVALID_CHAR, "")
        val linkFileType = linkInfo[1].lowercase(Locale.ENGLISH)
        return linkFileId to linkFileType
    }

    /**预览图清单：当前图片URL和大小*/
    private fun handleJsImagePreview(dataJson: JSONObject?) {
        try {
            // Without an image list there is no preview; any parse exception is logged instead of
            // thrown.
            val allImageUrlsArray = dataJson?.getJSONArray("allImageUrls") ?: return
            val allImageUrls = mutableListOf<String>()
            for (i in 0 until allImageUrlsArray.size) {
                allImageUrls.add(allImageUrlsArray.getString(i))
            }
            // The index stays a string and defaults to "0".
            val currentIndex = dataJson.getString("currentIndex") ?: "0"
            Log.d(TAG, "postion: $itemPosition--->图片预览请求：URL列表大小=${allImageUrls.size}，当前索引=$currentIndex")
            listener?.onImagePreview(allImageUrls, currentIndex)
        } catch (e: Exception) {
            Log.e(TAG, "postion: $itemPosition--->图片预览参数解析失败", e)
        }
    }



    /**JS 回调：WebView 内容高度变化*/
    private fun handleJsWebViewHeightUpdate(dataJson: JSONObject?) {
        Log.d(TAG, "handleJsWebViewHeightUpdate DataJson:$dataJson")
        // A missing height counts as "0", and an unparsable one becomes 0f.
        val heightStr = dataJson?.getString("currentHeight") ?: "0"
        val currentHeight: Float = try {
            java.lang.Float.parseFloat(heightStr)
        } catch (e: NumberFormatException) {
            Log.e(TAG, "WebView高度解析失败，原始值：$heightStr", e)
            0f
        }
        handleHeightAfterParse(currentHeight, dataJson)
    }

    /**
     * 暂停态钉住已保存高度；动画中记录 index 与高度，然后在主线程刷新高度并通知高度变化。
     */
    private fun handleHeightAfterParse(
        incomingHeight: Float,
        dataJson: JSONObject?,
    ) {
        logPauseDebug("height_update", "incomingHeight=$incomingHeight raw=${dataJson?.toJSONString()}")

        // Paused: the page's height is ignored, and only the index is recorded. The saved height
        // is reapplied when it is positive; otherwise the layout is left alone.
        if (currentAiItem?.isXmlStopped == true) {
            dataJson?.let { currentAiItem?.xmlIndex = it.getIntValue("index") }
            val frozen = currentAiItem?.xmlCurrentHeight ?: 0f
            logPauseDebug("height_paused_pin", "incomingHeight=$incomingHeight frozen=$frozen")
            if (frozen > 0f) {
                ActivityUtils.getTopActivity().runOnUiThread { updateHeight(frozen) }
            }
            return
        }
        // While animating, the old height moves to animationHeight and the incoming one becomes
        // the saved height, so the delta below can be computed.
        if (currentAiItem?.xmlAnimator == true) {
            val newIdx = dataJson?.getIntValue("index") ?: 0
            currentAiItem?.xmlIndex = newIdx
            animationHeight = currentAiItem?.xmlCurrentHeight ?: 0f
            currentAiItem?.xmlCurrentHeight = incomingHeight
        }
        Log.e(TAG,"WebView高度解析成功，原始值：" + incomingHeight)
        ActivityUtils.getTopActivity().runOnUiThread{
            // item内容初始化或加载成功
            if (currentAiItem?.loadStatus != LoadStatus.SUCCESS) {
                currentAiItem?.loadStatus = LoadStatus.SUCCESS
                binding.itemStatus.setLoadingStatus(LoadStatus.SUCCESS)
                binding.webviewContainer.visibility = View.VISIBLE
            }
            if (currentAiItem?.xmlAnimator == false && currentAiItem?.isXmlStopped != true) {
                // 显示内容和翻译图标
                binding.contentGroup.visibility = View.VISIBLE
            }

            // For example, an incoming 340 applies 350. updateHeight uses this value only while
            // animating; otherwise it picks wrap or the saved height itself.
            itemWebviewHeight = incomingHeight + 10
            updateHeight(itemWebviewHeight)

            // 仅动画阶段通知高度变化
            val aiItem = currentAiItem
            if (aiItem?.xmlAnimator != true) {
                return@runOnUiThread
            }

            // For example, animationHeight 300 and incoming 340 give dp2px(40). After
            // handleJsAnimationStart, animationHeight starts at 0, so the first delta can be the
            // full height.
            listener?.onWebViewHeightChange(SizeUtils.dp2px(incomingHeight - animationHeight))
        }
    }


    private fun handleJsAnimationStart() {
        // Reset so the next delta is not measured from the previous animation.
        animationHeight =0f
        binding.root.post {
            //动画开始
            listener?.onXMLAnimationStart()
        }
    }
    private fun handleJsAnimationEnd() {
        val isTranslate = currentAiItem?.isTranslationVisible == true

        binding.root.post {

            // 仅在动画中（xmlAnimator=true）时处理结束
            if (currentAiItem?.xmlAnimator == true) {
                currentAiItem?.xmlAnimator = false

                if (currentAiItem?.isXmlStopped != true) {
                    binding.contentGroup.visibility = View.VISIBLE
                }

                // The listener hears about the end 50 ms after the content group is shown.
                webView?.postDelayed({
                    listener?.onXMLAnimationEnd(true)
                }, 50)
            }
        }
    }
    /**JS 回调：翻译结果*/
    private fun handleJsTranslate(code:Int,dataJson: JSONObject?){
        Log.d(TAG, "postion: $itemPosition--->请求翻译，当前翻译结果" + dataJson)
        // A reply arriving after onViewRecycled marked the item failed finds isTranslationLoading
        // false and is ignored, so the listener is not told twice.
        isTransLateing=false
        if (currentAiItem?.isTranslationLoading != true){
            return
        }
        currentAiItem?.isTranslationLoading=false
        if (code==0){
            currentAiItem?.isTranslationVisible = true
            currentAiItem?.isTranslationError = false
            ActivityUtils.getTopActivity().runOnUiThread(){
                // Back to wrap height so the translated text can size the view.
                val layoutParams = webView!!.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                webView!!.layoutParams = layoutParams

                binding.progressTranslate.visibility=View.GONE
                binding.ivTranslate.setImageResource(R.drawable.ai_ic_item_translate_success)

                val xmlName = currentAiItem?.xmlName
                // After 2500 ms the page is asked for its translated HTML so it can be cached; the
                // request is skipped if the holder was rebound to another XML.
                webView?.postDelayed({
                    Log.d(TAG, "postion: $itemPosition--->请求翻译，当前翻译文件：" + xmlName + "  当前文件： " + currentAiItem?.xmlName)
                    if (xmlName != currentAiItem?.xmlName) {
                        return@postDelayed
                    }
                    callJsMethod(
                        "getWebViewHTML",
                        JSONObject().apply {
                            put("fileName", xmlName ?: "")
                        },
                    )
                }, 2500L)
            }

        }else{
            // Failure leaves translation hidden and shows the fail icon.
            currentAiItem?.isTranslationVisible = false
            currentAiItem?.isTranslationError = true
           ActivityUtils.getTopActivity().runOnUiThread(){
               binding.progressTranslate.visibility=View.GONE
               binding.ivTranslate.setImageResource(R.drawable.ai_ic_item_translate_fail)
           }
        }
        // Reached only when the item was still loading; code 0 means success and any other code
        // means failure.
        listener?.onXMLTranslate(code)
    }
    /** JS 回调：翻译后的 HTML，写入翻译缓存
     *
     */

    private fun handleJsGetWebViewHTML(data: JSONObject?) {
        // Stores the translated page once. Blank HTML, a name mismatch or an existing translated
        // cache is dropped.
        val htmlContent = data?.getString("htmlContent").orEmpty()
        val fileName = data?.getString("fileName").orEmpty()

        val xmlKey = getXmlUniqueKey(currentAiItem) ?: return
        Log.d(TAG, "postion: $itemPosition" + "--->tranlate XML filename is: $fileName" + "xmlKey is: " + xmlKey)

        // 校验key与文件名匹配（避免切换item后缓存错配）
        if (htmlContent.isBlank() || fileName != xmlKey || HtmlCacheManager.hasTranslatedCache(fileName)) {
            return
        }

        HtmlCacheManager.saveTranslatedHtml(fileName, htmlContent)
        Log.d(TAG, "postion: $itemPosition"+ "HTML翻译转换完成，key:$fileName"+ "---内容长度：" + htmlContent.length)

    }

    private fun handleJsReloadHTMLFile(dataJson: JSONObject?) {
        // The page's answer to reloadHTMLFile, handled on the WebView thread.
        webView?.post {
            // 暂停态忽略 H5 回传的高度，保持冻结高度
            if (currentAiItem?.isXmlStopped == true) {
                val frozen = currentAiItem?.xmlCurrentHeight ?: 0f
                logPauseDebug("reload_paused_skip_h5_height", "frozen=$frozen raw=${dataJson?.toJSONString()}")
                if (frozen > 0f) {
                    updateHeight(frozen)
                }
                return@post
            }
            val heightStr: String = dataJson?.getString("currentHeight") ?: "0"
            val fileName = dataJson?.getString("fileName") ?: ""

            // 转换高度值
            val newHeight: Float = try {
                java.lang.Float.parseFloat(heightStr)
            } catch (e: NumberFormatException) {
                Log.e(TAG, "WebView高度解析失败，原始值：$heightStr", e)
                0f
            }

            logPauseDebug("reload_before", "incomingHeight=$newHeight raw=${dataJson?.toJSONString()}")

            // 步骤1：状态初始化为成功（Web层主导，原生同步）
            if (currentAiItem?.loadStatus != LoadStatus.SUCCESS) {
                // The item is dereferenced here, so this path expects a bound item.
                currentAiItem!!.loadStatus = LoadStatus.SUCCESS
                binding.itemStatus.setLoadingStatus(LoadStatus.SUCCESS)
                binding.webviewContainer.visibility = View.VISIBLE
            }

            // 步骤2：Web层刷新后同步高度
            // 动画中不执行，避免覆盖动画过程中的高度
            if (currentAiItem?.xmlAnimator == false) {
                // 验证目标Item有效性 + 高度>0（避免无效数据）
                if (newHeight > 0 && currentAiItem != null &&
                    currentAiItem!!.xmlName.isNotBlank() &&
                    HtmlCacheManager.hasCache(currentAiItem!!.xmlName)) {

                    // 验证fileName与当前Item匹配（避免错配）
                    if (fileName.isBlank() || fileName == currentAiItem!!.xmlName) {
                        // 根据当前模式更新对应高度
                        if (!currentAiItem!!.isTranslationVisible) {
                            HtmlCacheManager.saveOriginalHeight(
                                currentAiItem!!.xmlName,
                                newHeight
                            )
                            currentAiItem!!.xmlCurrentHeight=newHeight
                        } else {
                            HtmlCacheManager.saveTranslatedHeight(
                                currentAiItem!!.xmlName,
                                newHeight
                            )
                            currentAiItem!!.xmlTranslatedHeight=newHeight
                        }
                    }
                }

                if (currentAiItem?.isXmlStopped != true) {
                    // 显示内容和翻译图标
                    binding.contentGroup.visibility = View.VISIBLE
                }

                // Not animating and not paused, so this sets wrap height; the stored values only
                // pre-size the WebView at the next bind.
                updateHeight(newHeight)
                logPauseDebug("reload_after", "appliedHeight=$newHeight")
            }
        }
    }

    /**解析XML文件*/
    private fun parseXmlFileContent(){
        // First step of the render pipeline, called from bridgeReady.
        val aiItem=currentAiItem?:return
        // A paused item that already rendered is restored from cache instead of re-parsed.
        if (aiItem.isXmlStopped && aiItem.loadStatus == LoadStatus.SUCCESS &&
            aiItem.xmlName.isNotBlank() && HtmlCacheManager.hasCache(aiItem.xmlName)
        ) {
            logPauseDebug("parse_xml_blocked_paused_cache", "redirect_reload")
            reloadHtmlFromCacheForPausedItem(aiItem)
            return
        }
        // A missing path or file ends the pipeline silently.
        val xmlPath=aiItem.xmlPath?:return
        val xmlFile=File(xmlPath)
        if (!xmlFile.exists()) {
            Log.e(TAG, "XML文件不存在，路径：$xmlPath")
            return
        }

        xmlFileContent = FileIOUtils.readFile2String(xmlFile,"UTF-8")
            .replace(XML_HEADER_UTF8, "")
            .replace(XML_HEADER_UTF8_LOWER, "")

        // The page replies with getNeedUpdateResource, handled by handleJsNeedUpdateResource.
        val params = JSONObject().apply {
            put("xmlContent", xmlFileContent)
            put("fileName", aiItem.xmlName ?: "")
        }
        Log.d(TAG, "postion: $itemPosition--->1.传xml内容：  xmlname--->${currentAiItem?.xmlName}" + "  source-->" + xmlFileContent)

        // 传递XML给前端
        callJsMethod("getNeedUpdateResource", params)
        Log.d(TAG, "XML文件解析完成，文件名：${aiItem.xmlName}，路径：$xmlPath")
    }

    /**
     * 调用前端 NativeBridge 方法
     */
    private fun callJsMethod(cmd: String, params: JSONObject) {
        // Each call is wrapped as cmd, data and callbackId, and inlined as a JS object literal in
        // a call to the page's NativeBridge.
        if (webView == null) {
            Log.e(XML_PAUSE_TRACE, "callJsMethod SKIP webView=null cmd=$cmd params=$params holder=$this")
            return
        }
        // callbackId is the current time in milliseconds, passed both inside the object and as the
        // third argument.
        val callbackId = System.currentTimeMillis().toString()
        val callParams = JSONObject().apply {
            put("cmd", cmd)
            put("data", params)
            put("callbackId", callbackId)
        }
        // Posted so the evaluation runs on the WebView's thread even when called from a network
        // callback.
        webView?.post {
            val jsCmd =
                "javascript:window.NativeBridge._handleNativeCall('$cmd', $callParams, '$callbackId')"

            when (cmd) {
                "stopAnimation", "coverToHtml", "reloadHTMLFile", "setStoppedState", "getNeedUpdateResource" -> {
                    Log.e(XML_PAUSE_TRACE, "animate is   :: " + callParams.getJSONObject("data")?.get("animate"))
                    Log.e(
                        XML_PAUSE_TRACE,
                        "XML_FLOW|callJs_eval|cmd=$cmd|pos=$itemPosition|params=$callParams"
                    )
                }
            }


            // The return value is only logged, and only for stopAnimation and reloadHTMLFile.
            webView?.evaluateJavascript(jsCmd) { result ->
                // 检查H5执行状态
                if (cmd == "stopAnimation" || cmd == "reloadHTMLFile") {
                    Log.e(
                        XML_PAUSE_TRACE,
                        "XML_FLOW|callJs_result|cmd=$cmd|pos=$itemPosition|webResult=$result"
                    )
                }
            }
        }
    }

    /**把缓存的 HTML 交给前端重新加载*/
    private fun handleJsRefreshHTML(htmlContent: String, fileName: String? = null) {
        // Sends cached HTML to the page with the current stopped state, then schedules overlay
        // hiding for the same XML.
        val incomingStopped = isStoppedFlagForHtmlBridge()
        val incomingAnimate = animateFlagForHtmlBridge()

        logPauseDebug("refresh_html", "fileName=$fileName htmlLen=${htmlContent.length} isStopped=$incomingStopped animate=$incomingAnimate idx=${currentAiItem?.xmlIndex}")

        // 显式携带 isStopped
        val params= JSONObject().apply {
            put("html", htmlContent)
            put("newStyle", true)
            put("isStopped", incomingStopped)
        }

        // fileName 非空时才携带
        if (!fileName.isNullOrBlank()) {
            params["fileName"] = fileName
        }

        // animate is included only when true, matching coverToHtml.
        if (animateFlagForHtmlBridge()) {
            params["animate"] = true
        }

        // The refresh path offsets the index by 10, not 5; for example, xmlIndex 3 is sent as 13.
        params["index"]=(currentAiItem?.xmlIndex?:0)+10

        Log.e(XML_PAUSE_TRACE, "XML_FLOW|reloadHTMLFile_params|pos=$itemPosition|$params")
        callJsMethod("reloadHTMLFile", params)

        scheduleDevUiHideBurstsAfterHtmlMutation(currentAiItem?.xmlName)
    }

    /**发送暂停状态到前端，不修改 index*/
    private fun sendStoppedStateToFront(isStopped : Boolean){
        // Carries the file name when known, so the page can match the state to its file.
        logPauseDebug("send_stop_state", "isStopped=$isStopped")
        val params=JSONObject()
        params["isStopped"]=isStopped

        // 携带文件名
        val aiItem=currentAiItem
        if (aiItem != null && aiItem.xmlName?.isNotBlank() == true) {
            params["fileName"] = aiItem.xmlName
        }

        callJsMethod("setStoppedState",params)
    }

    /**
     * Applies a height to the WebView. It reads the layout params before checking for a bound
     * item, so it needs a live WebView.
     */
    fun updateHeight(newHeight: Float) {

        val layoutParams=webView!!.layoutParams
        val aiItem=currentAiItem ?: return
        var setHeightValue: Int = layoutParams.height
        
        // 动画中：跟随回调高度
        if (aiItem.xmlAnimator == true) {
            setHeightValue = SizeUtils.dp2px(newHeight)
        } else if (aiItem.isXmlStopped == true) {
            // 暂停态：使用缓存高度，不跟随动画回调
            val frozenHeightPx: Float = when {
                aiItem.xmlCurrentHeight > 0f -> aiItem.xmlCurrentHeight
                newHeight > 0f -> newHeight
                else -> 0f
            }
            setHeightValue = if (frozenHeightPx > 0f) SizeUtils.dp2px(frozenHeightPx) else ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (aiItem.xmlAnimator == false) {
            // 非动画态：恢复自适应高度
            setHeightValue = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Relayout only when the value changes.
        if (layoutParams.height != setHeightValue) {
            layoutParams.height = setHeightValue
            webView!!.layoutParams = layoutParams
            webView!!.requestLayout()
        }
        if (aiItem.isXmlStopped == true) {
            logPauseDebug("update_height", "newH=$newHeight appliedPx=$setHeightValue frozen=${aiItem.xmlCurrentHeight}")
        }

    }



    /**
     * Binds an item: resets per-item holder state, sets view visibility from the pause and load
     * status, and wires the buttons. It then either pushes cached HTML or reloads the page for a
     * fresh parse, and finally fixes the height for animating or paused items.
     */
    override fun onBindViewHolder(
        position: Int,
        aiItem: AiItem,
        isTranslate: Boolean,
        actionListener: (ClickAction) -> Unit
    ) {
        itemPosition = position
        currentAiItem = aiItem
        // 新 item 绑定时取消上一轮挂起的暂停态回填
        cancelScheduledPausedHtmlReload()
        logPauseDebug("bind_start", "adapterPos=$position")
        Log.d(TAG, "postion$position" + " onBindViewHolder viewholder--------------" + aiItem.xmlName)
        if(!isTranslate){
            // Resets the item's isTransLate flag whenever the bind is not a translate bind.
            aiItem.isTransLate=false
        }
        isTransLateing = false
        // The listener is refreshed from onAnswerXMLListener on every bind.
        this.listener = onAnswerXMLListener
        // The click callback lives in the root tag, where invokeClickAction reads it.
        binding.root.tag = actionListener

        val isStopped = aiItem.isXmlStopped
        var hasLoadedXml = false
        if (isStopped) {
            // A paused item shows its WebView only if it had finished loading; otherwise the
            // paused label shows instead.
            hasLoadedXml = aiItem.loadStatus == LoadStatus.SUCCESS
            binding.itemStatus.visibility = View.GONE

            binding.webviewContainer.visibility = if (hasLoadedXml) View.VISIBLE else View.GONE
            binding.tvPaused.visibility = if (!hasLoadedXml) View.VISIBLE else View.GONE
            binding.tvTips.visibility = View.VISIBLE
            binding.contentGroup.visibility = View.GONE
            binding.progressTranslate.visibility = View.GONE
            // 暂停态手动重试按钮
            binding.ivRetry.visibility = if (aiItem.isPausedRetryEnabled) View.VISIBLE else View.GONE
            binding.ivRetry.setOnClickListener {
                actionListener(ClickAction.RELOAD_ANSWER_XML)
            }

            // WebView 未就绪时挂起的暂停动画在此补发
            if (aiItem.pendingXmlStopAnimation) {
                handleJsStopAnim()
            }
            logPauseDebug("bind_paused", "hasLoadedXml=$hasLoadedXml")
        } else {
            binding.tvPaused.visibility = View.GONE
            // Not paused: every visibility follows loadStatus alone.
            binding.tvTips.visibility = if (aiItem.loadStatus == LoadStatus.SUCCESS) View.VISIBLE else View.GONE
            binding.ivRetry.visibility = View.GONE

            binding.webviewContainer.visibility = if (aiItem.loadStatus == LoadStatus.SUCCESS) View.VISIBLE else View.GONE
            binding.contentGroup.visibility = if (aiItem.loadStatus == LoadStatus.SUCCESS) View.VISIBLE else View.GONE
            binding.itemStatus.visibility = if (aiItem.loadStatus != LoadStatus.SUCCESS) View.VISIBLE else View.GONE
        }

        binding.itemStatus.setLoadingStatus(aiItem.loadStatus)
        binding.itemStatus.setOnClickListener {
            actionListener(ClickAction.RELOAD_ANSWER_XML)
        }

        binding.ivGood.isSelected = aiItem.answerGoodState == 1
        binding.ivBad.isSelected = aiItem.answerGoodState == 2

        // 点赞点踩

        binding.ivGood.setOnClickListener { view ->
            if (!view.isSelected) {
                view.isSelected = true
                aiItem.answerGoodState = 1
                binding.ivBad.isSelected = false
                actionListener(ClickAction.ANSWER_GOOD)
            }
        }

        binding.ivBad.setOnClickListener { view ->
            if (!view.isSelected) {
                view.isSelected = true
                aiItem.answerGoodState = 2
                binding.ivGood.isSelected = false
                actionListener(ClickAction.ANSWER_BAD)
            }
        }

        val isTranslateing=aiItem.isTranslationLoading
        binding.progressTranslate.visibility=if (isTranslateing) View.VISIBLE else View.GONE
        // Translation is blocked while a translation is loading and while paused.
        binding.ivTranslate.isEnabled = !(isTranslateing || isStopped)
        val isTranslationVisible = aiItem.isTranslationVisible

        // 统一设置选中状态
        binding.ivTranslate.isSelected = isTranslationVisible

        binding.ivTranslate.setImageResource(
            when {
                isTranslationVisible -> R.drawable.ai_ic_item_translate_success
                aiItem.isTranslationError -> R.drawable.ai_ic_item_translate_fail
                else -> R.drawable.ai_ic_item_translate_normal
            }
        )


        binding.ivTranslate.setOnClickListener {
            if (binding.ivTranslate.isEnabled && !isStopped) {
                aiItem.isTranslationLoading = true
                // Visibility is flipped before the request, so translateContent receives the
                // target mode.
                aiItem.isTranslationVisible = !aiItem.isTranslationVisible  // 直接取反
                binding.progressTranslate.visibility = View.VISIBLE


                // The caller's useTransCache is false here.
                translateContent(aiItem.isTranslationVisible, false)

            }
        }

        // Offline: the status is set on the item and loading stops. The status view was already
        // set above from the previous status.
        if (!NetworkUtil.isConnected(context)) {
            Log.e("测试","无网状态")
            aiItem.loadStatus=LoadStatus.ERROR_NOT_NETWORK
            return
        }


        // No path means there is nothing to render yet.
        if (aiItem.xmlPath.isBlank()) {
            return
        }
        //1. 判断xml文件是否存在
        if (!XMLFileUtil.checkXMLFileAvailable(aiItem.xmlPath) && !aiItem.xmlAnimator) {
            //2. 没有下载文件
            listener?.onDownLoadXML(aiItem)
            return
        }

        //3.判断是否有缓存数据
        if (HtmlCacheManager.hasCache(aiItem.xmlName) && webView != null) {
            // 确保桥接实例至少初始化一次
            if (jsBridge == null) {
                // The bridge may not exist yet if this holder has only ever been bound from cache.
                initJsBridge()
            }
            val tag = aiItem.isTranslationVisible

            logPauseDebug("bind_cache_reload", "xmlAnimator=${aiItem.xmlAnimator} trans=$tag jsFlag=$isLoadJS")

            // Makes a later bridgeReady skip parsing, so the cached HTML stays.
            isLoadFromReLoad = true
            isLoadJS=true
            if (!aiItem.xmlAnimator) {
                val layoutParams = webView!!.layoutParams
                // Pre-sizes the view from the height saved for the version about to be shown,
                // which limits a jump until the page reports its height.
                if (tag && aiItem.xmlTranslatedHeight > 0f) {
                    layoutParams.height = SizeUtils.dp2px(aiItem.xmlTranslatedHeight)
                    webView!!.layoutParams = layoutParams
                } else if (aiItem.xmlCurrentHeight > 0f) {
                    layoutParams.height = SizeUtils.dp2px(aiItem.xmlCurrentHeight)
                    webView!!.layoutParams = layoutParams
                }
            }
            // While animating, the original HTML is used regardless of translation.
            if (aiItem.xmlAnimator) {
                val originalHtml = HtmlCacheManager.getOriginalHtml(aiItem.xmlName)!!
                handleJsRefreshHTMLFromCacheMaybeDeferred(originalHtml, aiItem.xmlName, aiItem)
            } else {
                // Translated HTML when visible and cached; otherwise the original.
                if (aiItem.isTranslationVisible){
                    if (HtmlCacheManager.hasTranslatedCache(aiItem.xmlName)){
                        Log.d(TAG, "postion: $itemPosition" + "---> onBindViewHolder 111111" + this)
                        val translatedHtml = HtmlCacheManager.getTranslatedHtml(aiItem.xmlName)!!
                        handleJsRefreshHTMLFromCacheMaybeDeferred(translatedHtml, aiItem.xmlName, aiItem)


                    }else{
                        Log.d(TAG, "postion: $itemPosition"+ "---> onBindViewHolder 222"+this)
                        val originalHtml = HtmlCacheManager.getOriginalHtml(aiItem.xmlName)!!
                        handleJsRefreshHTMLFromCacheMaybeDeferred(originalHtml, aiItem.xmlName, aiItem)

                    }
                }else{
                    Log.d(TAG, "postion: $itemPosition"+" ---> onBindViewHolder 3333"+this)
                    val originalHtml = HtmlCacheManager.getOriginalHtml(aiItem.xmlName)!!
                    handleJsRefreshHTMLFromCacheMaybeDeferred(originalHtml, aiItem.xmlName, aiItem)
                }
            }
        } else {
            // 4. 无缓存，WebView重新加载JS
            isLoadFromReLoad = false
            initJsBridge()

            val url = if (TLog.isDebug) DEBUG_DEV_WEB_URL else RELEASE_DEV_WEB_URL
            webView?.loadUrl(url)
            // 传递XML解析给前端 (JS执行完后返回)
            Log.d(TAG, "postion: $itemPosition" + " --->重新loadurl" + this)
            isLoadJS = true
        }

        
        // Animating: the content group is hidden and the height is fixed at the saved value, which
        // animation updates then grow.
        if (aiItem.xmlAnimator) {
            binding.contentGroup.visibility = View.GONE
            val layoutParams = webView!!.layoutParams
            layoutParams.height = SizeUtils.dp2px(currentAiItem?.xmlCurrentHeight ?: 0f)
            webView!!.layoutParams = layoutParams
        } else if (isStopped && aiItem.loadStatus == LoadStatus.SUCCESS &&
            aiItem.xmlCurrentHeight > 0f
        ) {
            // 暂停态立即钉住已保存的高度
            updateHeight(aiItem.xmlCurrentHeight)
            logPauseDebug("bind_pin_paused_height", "h=${aiItem.xmlCurrentHeight}")
        }

        logPauseDebug("bind_end", "network=${NetworkUtil.isConnected(context)}")
    }

    /** 轻绑：仅刷新暂停态 tips 上「手动重试」按钮可见性与回调，不重复搬 WebView 块逻辑。 */
    internal fun syncPausedRetryIcon(
        aiItem: AiItem,
        actionListener: (ClickAction) -> Unit,
    ) {
        // Only paused items are touched; it also rebinds currentAiItem and the tag callback.
        if (!aiItem.isXmlStopped) return
        currentAiItem = aiItem
        binding.root.tag = actionListener
        binding.ivRetry.visibility = if (aiItem.isPausedRetryEnabled) View.VISIBLE else View.GONE
        if (aiItem.isPausedRetryEnabled) {
            binding.ivRetry.setOnClickListener { actionListener(ClickAction.RELOAD_ANSWER_XML) }
        } else {
            // Clearing the listener makes the hidden retry button inert.
            binding.ivRetry.setOnClickListener(null)
        }
    }

    fun onViewRecycled(holder: AnswerXMLViewHolder) {
        // An unanswered translate is reported to the listener as -1.
        if (isTransLateing) {
            listener?.onXMLTranslate(-1)
        }
        val aiItem=currentAiItem
        // An item still loading a translation is marked failed and hidden. Its late reply then
        // finds loading false and is ignored by handleJsTranslate.
        if(aiItem?.isTranslationLoading==true){
            aiItem.isTranslationVisible =false
            aiItem.isTranslationError=true
            aiItem.isTranslationLoading=false
        }


    }

    fun destroy() {
        // Bumping the serial invalidates any paused refresh that was already posted.
        cancelScheduledPausedHtmlReload()
        pausedHtmlReloadSerial++
        webView?.apply {
            stopLoading()
            // A plain client is installed so further page events no longer reach this holder.
            webViewClient = WebViewClient()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        // With the WebView null, callJsMethod skips sends, initJsBridge returns early and
        // handleJsStopAnim defers instead.
        webView = null
        jsBridge = null
        isLoadJS=false
        isLoadFromReLoad=false
        currentAiItem=null
    }




    /**
     * Logs page events and reacts only while the holder's row is attached. It schedules overlay
     * hiding when a page finishes, and on a load error it shows the service error status and
     * reports a failed animation end.
     */
    private class CustomWebViewClient(private val holderRef: WeakReference<AnswerXMLViewHolder>) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            val holder = holderRef.get()
            if (holder != null && holder.itemView.isAttachedToWindow) {
                Log.d(TAG, "WebView开始加载：$url")
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            val holder = holderRef.get()
            if (holder != null && holder.itemView.isAttachedToWindow) {
                Log.d(TAG, "WebView加载完成：$url")
                // Each finished page load gets the same overlay-hiding bursts as an HTML push.
                holder.scheduleDevUiHideBurstsAfterHtmlMutation(holder.currentAiItem?.xmlName)
            }
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            val holder=holderRef.get()
            if (holder != null) {
                // 只在 Holder 仍在显示时更新 UI
                if (holder.itemView.isAttachedToWindow) {
                    // Shows the error status and tells the listener the animation ended with
                    // false.
                    holder.itemStatus?.setLoadingStatus(LoadStatus.ERROR_SERVICE)
                    holder.listener?.onXMLAnimationEnd(false)
                }
                Log.e(TAG, "WebView加载失败：错误码=$errorCode，描述=$description，URL=$failingUrl")
            }
        }
    }
}

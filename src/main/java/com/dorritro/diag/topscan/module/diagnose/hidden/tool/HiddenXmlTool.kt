/*
 * Opens a remote page in a WebView and trades data with it over two channels: NativeBridge
 * handlers and a JavaScript interface named xml_native_bridge. loadXml stores the bean and
 * WebView, sets up the view, registers handlers and then loads the page. When the page sends
 * bridgeReady, the file at bean.filePath is read, kept in xmlContent and sent to the page's
 * getNeedUpdateResource handler. The page then calls NativeJsInterface to fetch the stored path
 * and VIN, to save results through XmlCache, or to receive the XML through initData.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.tool

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.module.diagnose.hidden.bean.HiddenDownloadXmlBean
import com.dorritro.diag.topscan.module.diagnose.hidden.xml.NativeBridge
import com.dorritro.diag.topscan.module.diagnose.hidden.xml.XmlCache
import com.dorritro.diag.topscan.webview.ErrorWebViewClient
import com.dorritro.diag.topscan.webview.bindErrorWebViewClient
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class HiddenXmlTool {
    /**
     * Set only by loadXml, and every handler and interface method reads it, so a page callback
     * that comes before loadXml would throw UninitializedPropertyAccessException.
     */
    lateinit var bean: HiddenDownloadXmlBean
    private var webView: WebView? = null

    lateinit var bridge: NativeBridge
    private lateinit var errorWebViewClient: ErrorWebViewClient

    /**
     * Stays empty until a bridgeReady read succeeds, and autoExtract sends whatever value is here
     * when it is called.
     */
    var xmlContent: String = ""

    /**
     * The bean is stored before setupWebView because setupWebView registers the handlers and the
     * interface that read it, and then starts the page load.
     */
    fun loadXml(webView: WebView, bean: HiddenDownloadXmlBean) {
        this.bean = bean;
        this.webView = webView
        setupWebView(webView)
    }

    private fun setupWebView(webView: WebView) {
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.allowFileAccessFromFileURLs = true
        webSettings.allowUniversalAccessFromFileURLs = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false

        // 设置滚动相关属性
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = true
        webView.isNestedScrollingEnabled = false

        // 设置 WebView 样式
        webView.isVerticalScrollBarEnabled = false

        // The bridge and its handlers are created before the page load at the end of this method,
        // so bridgeReady cannot arrive without a handler.
        bridge = NativeBridge(webView)

        // 注册回调
        bridge.registerHandler("bridgeReady") { data, function ->
            LLog.w(TAG, "bridgeReady")
            // bridgeReady 后加载本地 XML 并处理
            loadAndProcessXMLFile()
        }

        // 注册 handleLinkClick
        bridge.registerHandler("handleLinkClick") { data, _ -> LLog.d(TAG, "handleLinkClick: $data") }

        // This client must be assigned before loadRemoteHTML, because that method loads the page
        // through it.
        errorWebViewClient = webView.bindErrorWebViewClient(WebViewClient())

        webView.webChromeClient = WebChromeClient()

        // 添加 NativeJsInterface
        webView.addJavascriptInterface(NativeJsInterface(webView, this), "xml_native_bridge")

        loadRemoteHTML()
    }

    private fun loadRemoteHTML() {
        val remoteHTMLURL = "https://app-trans.example"
        errorWebViewClient.loadUrl(remoteHTMLURL)
    }

    /**
     * Reads the whole file as text, and any failure, such as a missing file, is only logged, so
     * nothing is sent and xmlContent keeps its old value.
     */
    private fun loadAndProcessXMLFile() {
        try {
            val xmlContent = File(bean.filePath).readText()
            xmlContent.let {
                this.xmlContent = it
                val fileName = File(bean.filePath).name
                val jsonObject = JSONObject()
                jsonObject.put("xmlContent", it)
                jsonObject.put("fileName", fileName)
                bridge.callHandler("getNeedUpdateResource", jsonObject)
            }
        } catch (e: Exception) {
            LLog.w(TAG, "loadAndProcessXMLFile error: ${e.message}")
        }
    }

    // NativeJsInterface 类
    internal class NativeJsInterface(
        private val mWebView: WebView,
        private val commonXmlTool: HiddenXmlTool
    ) {
        /**
         * Returns JSON of the form {"queryResult": <xmlFilePath>, "vinCode": <vin>}, and a
         * JSONException is thrown again as a RuntimeException.
         */
        @JavascriptInterface
        fun getXmlTechnician(): String {
            LLog.d(TAG, "getXmlTechnician")
            // 获取额外的存储路径
            var queryResult = commonXmlTool.bean.optionsBean.xmlFilePath
            LLog.d(TAG, "=安卓=setXmlTechnician=$queryResult")

            // 获取VIN码
            val vin = commonXmlTool.bean.vin
            LLog.d(TAG, "VIN: $vin")

            // 返回JSON结果
            try {
                val jsonObject = JSONObject()
                jsonObject.put("queryResult", queryResult)
                jsonObject.put("vinCode", vin)
                return jsonObject.toString()
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }
        }

        /**
         * The result is saved under the cache uuid, which must not be null here. The save callback
         * is posted to the WebView's thread before evaluateJavascript runs, and setDataCallBack is
         * called only if the page has defined it.
         */
        @JavascriptInterface
        fun setXmlTechnician(result: String) {
            LLog.d(TAG, "setXmlTechnician called with result: $result")
            // 在这里处理setData结果
            // 将结果回传到WebView
            XmlCache.instance.saveStart(
                    result, commonXmlTool.bean.cacheBean.uuid!!) { b: Boolean ->
                mWebView.post {
                    mWebView.evaluateJavascript(
                        "javascript: if (typeof window.setDataCallBack === 'function') {  window.setDataCallBack(" + b + ", function (state) {  });}",
                        null
                    )
                }
            }
        }

        /**
         * JSONObject.quote turns each value into a quoted, escaped JS string literal, so a"b
         * becomes "a\"b" and quotes or newlines in the XML do not break the script.
         */
        @JavascriptInterface
        fun autoExtract() {
            LLog.d(TAG, "autoExtract" + commonXmlTool.xmlContent + commonXmlTool.bean.vin)
            // 将数据传到WebView
            val xmlLiteral = JSONObject.quote(commonXmlTool.xmlContent)
            val vinLiteral = JSONObject.quote(commonXmlTool.bean.vin)
            mWebView.post {
                mWebView.evaluateJavascript(
                    """
                    javascript: if (typeof window.initData === 'function') {
                    window.initData($xmlLiteral, $vinLiteral, function (state) {
                    });
                }
                """.trimIndent(), null
                )
            }
        }
    }

    companion object {
        private const val TAG = "xml_log"
    }
}

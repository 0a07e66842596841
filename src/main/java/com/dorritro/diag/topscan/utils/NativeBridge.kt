/*
 * Connects a WebView page to Kotlin code through one map of named handlers and pending callbacks.
 * Creating the object registers JSInterface under BRIDGE_NAME, but page calls into it only pass
 * their raw string to itemClickListener. callHandler sends a command to the page's NativeBridge
 * object and can store a one-shot callback that handleCallback later runs and removes.
 * handleNativeCall runs a registered handler and sends any reply back to the page through
 * _handleCallback.
 */
package com.dorritro.diag.topscan.utils

import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

class NativeBridge(
    internal val webView: WebView,
    var itemClickListener: ((cmd: String) -> Unit)? = null
) {
    companion object {
        const val BRIDGE_NAME = "xml_native_bridge"
    }

    /**
     * Named handlers and pending one-shot callbacks share this map, keyed by handler name or by
     * callback id string.
     */
    private val handlers: MutableMap<String, (data: Any, callback: ((Any) -> Unit)?) -> Unit> = mutableMapOf()

    init {
        webView.addJavascriptInterface(JSInterface(), BRIDGE_NAME)
    }

    fun registerHandler(handlerName: String, handler: (data: Any, callback: ((Any) -> Unit)?) -> Unit) {
        handlers[handlerName] = handler
    }

    fun callHandler(cmd: String, data: Any, callback: ((Any) -> Unit)? = null) {
        // The id is the current time in milliseconds, so a call at 12345 ms is stored under
        // "12345" and also sent to the page for its reply.
        val callbackId = System.currentTimeMillis()
        if (callback != null) {
            handlers[callbackId.toString()] = { response, _ -> callback(response) }
        }
        val jsonData = JSONObject().apply {
            put("cmd", cmd)
            put("data", data)
            put("callbackId", callbackId)
        }
        // evaluateJavascript must run on the WebView's UI thread, so the script is posted there
        // instead of run on the caller's thread.
        webView.post {
            webView.evaluateJavascript(
                "javascript:window.NativeBridge._handleNativeCall('$cmd', $jsonData, '$callbackId')",
                null
            )
        }
    }

    /**
     * Unknown ids are ignored; a found callback gets null as its second argument and is removed,
     * so it runs at most once.
     */
    fun handleCallback(callbackId: String, response: Any) {
        handlers[callbackId]?.let {
            it(response, null)
            handlers.remove(callbackId)
        }
    }

    fun handleNativeCall(handlerName: String, data: Any, callbackId: String?) {
        handlers[handlerName]?.let {
            // The handler receives a reply function; a reply reaches the page only when callbackId
            // is non-null, and its toString() must parse as a JSON object.
            it(data) { response ->
                if (callbackId != null) {
                    webView.post {
                        webView.evaluateJavascript(
                            "javascript:window.NativeBridge._handleCallback('$callbackId', ${JSONObject(response.toString())})",
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs a registered handler with an empty JSON object and no reply path; it does nothing if
     * the name is not registered.
     */
    fun triggerEvent(eventName: String) {
        handlers[eventName]?.let {
            it(JSONObject(), null)
        }
    }

    inner class JSInterface {
        @JavascriptInterface
        fun callHandler(data: String){
            Log.e("bcg","callHandler: cmd = $data,")
            itemClickListener?.let { it(data) }
        }
    }
}

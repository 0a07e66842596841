/*
 * Passes commands both ways between native code and the page in a WebView. Outgoing calls keep
 * their reply callback under an id until handleCallback receives it. Incoming calls go to handlers
 * added with registerHandler, and their replies return to the page under the caller's id.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.xml

import android.webkit.WebView
import org.json.JSONObject

class NativeBridge(private val webView: WebView) {

    companion object {
        const val BRIDGE_NAME = "xml_native_bridge"
    }

    private val handlers = mutableMapOf<String, (data: Any, callback: ((Any) -> Unit)?) -> Unit>()

    private val callbacks = mutableMapOf<String, (Any) -> Unit>()

    fun callHandler(cmd: String, data: Any, callback: ((Any) -> Unit)? = null) {
        // The send time in milliseconds serves as the id that the page echoes back to
        // handleCallback.
        val callbackId = System.currentTimeMillis()
        if (callback != null) callbacks[callbackId.toString()] = callback
        val jsonData = JSONObject().apply {
            put("cmd", cmd)
            put("data", data)
            put("callbackId", callbackId)
        }
        // Posting runs the script on the WebView's UI thread, whatever thread callHandler was
        // called from.
        webView.post {
            val js = "javascript:window.NativeBridge._handleNativeCall(${JSONObject.quote(cmd)}, $jsonData, '$callbackId')"
            webView.evaluateJavascript(js, null)
        }
    }

    fun handleCallback(callbackId: String, response: Any) {
        // Removing the entry means each stored callback runs at most once.
        val callback = callbacks.remove(callbackId)
        callback?.invoke(response)
    }

    fun registerHandler(handlerName: String, handler: (data: Any, callback: ((Any) -> Unit)?) -> Unit) {
        handlers[handlerName] = handler
    }

    fun handleNativeCall(handlerName: String, data: Any, callbackId: String?) {
        val handler = handlers[handlerName]
        handler?.invoke(data) { response ->
            if (callbackId != null) {
                webView.post {
                    // The reply's string form must parse as a JSON object, or this throws inside
                    // the posted block.
                    val js = "javascript:window.NativeBridge._handleCallback(${JSONObject.quote(callbackId)}, ${JSONObject(response.toString())})"
                    webView.evaluateJavascript(js, null)
                }
            }
        }
    }

    fun triggerEvent(eventName: String) {
        val handler = handlers[eventName]
        // Events reuse the handler map, with an empty object as data and no reply path.
        handler?.invoke(JSONObject(), null)
    }
}

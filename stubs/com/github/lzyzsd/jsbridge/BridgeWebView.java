// Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge.BridgeWebView), which the registry does not
// serve: a WebView with a two-way bridge. The page gets window.WebViewJavascriptBridge with
// callHandler(name, data, callback) and registerHandler(name, handler(data, responseCallback)); native code registers
// handlers by name and calls the page's handlers with callHandler. Messages go through a JavaScript interface one way
// and evaluateJavascript the other.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String INTERFACE = "NativeJsBridge";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},seq=0;"
            + "function send(name,data,cb){var id='';if(cb){id='js_'+(++seq);callbacks[id]=cb;}"
            + INTERFACE + ".send(name,data==null?null:(typeof data==='string'?data:JSON.stringify(data)),id);}"
            + "window.WebViewJavascriptBridge={init:function(){},registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){send(n,d,cb);},"
            + "_fromNative:function(m){if(m.responseId){var c=callbacks[m.responseId];delete callbacks[m.responseId];if(c)c(m.data);return;}"
            + "var h=handlers[m.handlerName];var reply=function(r){if(m.callbackId)" + INTERFACE + ".respond(m.callbackId,r==null?null:(typeof r==='string'?r:JSON.stringify(r)));};"
            + "if(h)h(m.data,reply);else reply(null);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long sequence;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageSide(), INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    /** Calls the page's handler of that name; its answer, if any, goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            message.put("data", data == null ? JSONObject.NULL : data);
            if (responseCallback != null) {
                String id = "native_" + (++sequence);
                callbacks.put(id, responseCallback);
                message.put("callbackId", id);
            }
            toPage(message);
        } catch (Exception ignored) {
        }
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    private void toPage(final JSONObject message) {
        // Until the page side is injected, this guard drops the message; the library instead
        // queues messages sent before the page has loaded and delivers them afterwards.
        final String script = "window.WebViewJavascriptBridge&&WebViewJavascriptBridge._fromNative(" + message + ");";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    /** Calls from the page, which arrive on a binder thread and are answered on the main thread. */
    private final class PageSide {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    CallBackFunction reply = new CallBackFunction() {
                        @Override
                        public void onCallBack(String response) {
                            if (callbackId == null || callbackId.isEmpty()) return;
                            try {
                                JSONObject message = new JSONObject();
                                message.put("responseId", callbackId);
                                message.put("data", response == null ? JSONObject.NULL : response);
                                toPage(message);
                            } catch (Exception ignored) {
                            }
                        }
                    };
                    // A call that names no handler reaches nothing here; the library hands such a
                    // call to its default handler.
                    if (handler != null) handler.handler(data, reply);
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callback = callbacks.remove(callbackId);
                    if (callback != null) callback.onCallBack(data);
                }
            });
        }
    }
}

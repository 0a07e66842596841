/*
 * Binder that assigns the BridgeWebView of a WebViewJSActivity from a root view, or from the
 * window's decor view, and clears it in unbind. A missing or mistyped webview id throws during
 * construction.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.dorritro.diag.topscan.R;

public class WebViewJSActivity_ViewBinding implements Unbinder {
    private WebViewJSActivity target;

    public WebViewJSActivity_ViewBinding(WebViewJSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewJSActivity_ViewBinding(WebViewJSActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        WebViewJSActivity target = this.target;
        // After the first unbind, target is null, so any further call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}

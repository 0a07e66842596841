/*
 * Binds WebViewJSActivity's titleBar, pb_horizontal and mWebView to the views with ids title_bar,
 * pb_horizontal and webview. They are searched under the given root, which defaults to the
 * window's decor view. Each lookup throws if its view is absent or of another type. unbind nulls
 * all three fields.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class WebViewJSActivity_ViewBinding implements Unbinder {
  private WebViewJSActivity target;

  public WebViewJSActivity_ViewBinding(WebViewJSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewJSActivity_ViewBinding(WebViewJSActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.pb_horizontal = Utils.findRequiredViewAsType(source, R.id.pb_horizontal, "field 'pb_horizontal'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    WebViewJSActivity target = this.target;
    // Clearing target before the fields makes any later unbind call throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pb_horizontal = null;
    target.mWebView = null;
  }
}

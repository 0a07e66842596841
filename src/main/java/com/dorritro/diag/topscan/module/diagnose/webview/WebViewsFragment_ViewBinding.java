/*
 * Assigns WebViewsFragment's progress bar and WebView from the given view, failing if either id is
 * missing. unbind sets both fields back to null.
 */
package com.dorritro.diag.topscan.module.diagnose.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class WebViewsFragment_ViewBinding implements Unbinder {
  private WebViewsFragment target;

  public WebViewsFragment_ViewBinding(WebViewsFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewsFragment target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mWebView = null;
  }
}

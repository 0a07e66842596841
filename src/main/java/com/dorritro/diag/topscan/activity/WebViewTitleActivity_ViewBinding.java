/*
 * Fills the activity's title bar, progress bar, web view and refresh layout fields from its view
 * tree, and later clears them. The one-argument constructor searches the window's decor view;
 * unbind must be called at most once.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class WebViewTitleActivity_ViewBinding implements Unbinder {
  private WebViewTitleActivity target;

  public WebViewTitleActivity_ViewBinding(WebViewTitleActivity target) {
    // Delegates using the decor view as root, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewTitleActivity_ViewBinding(WebViewTitleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.pb_horizontal = Utils.findRequiredViewAsType(source, R.id.pb_horizontal, "field 'pb_horizontal'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WebViewTitleActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pb_horizontal = null;
    target.webview = null;
    target.smartRefreshLayout = null;
  }
}

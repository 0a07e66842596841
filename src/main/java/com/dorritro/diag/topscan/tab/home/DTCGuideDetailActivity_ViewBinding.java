/*
 * Binds DTCGuideDetailActivity's title bar, list and refresh layout to their views, failing at
 * construction if a required view is missing or has the wrong type. unbind clears the three fields
 * and throws if it is called a second time; no click listeners are attached here.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DTCGuideDetailActivity_ViewBinding implements Unbinder {
  private DTCGuideDetailActivity target;

  @UiThread
  public DTCGuideDetailActivity_ViewBinding(DTCGuideDetailActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DTCGuideDetailActivity_ViewBinding(DTCGuideDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DTCGuideDetailActivity target = this.target;
    // target being null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}

/*
 * Binds a WarningLightActivity's title bar, refresh layout, list and empty-data text to the views
 * with matching ids under a root view, and clears those four references on unbind. Each lookup is
 * required, so a missing or wrongly typed view stops binding with an exception; unbind may succeed
 * only once.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class WarningLightActivity_ViewBinding implements Unbinder {
  private WarningLightActivity target;

  @UiThread
  public WarningLightActivity_ViewBinding(WarningLightActivity target) {
    // Searches the whole window, so the activity's layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningLightActivity_ViewBinding(WarningLightActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningLightActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's own reference first marks it as used before the fields are released.
    this.target = null;

    // Nulling the fields drops the activity's hold on these views.
    target.titleBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tv_no_data = null;
  }
}

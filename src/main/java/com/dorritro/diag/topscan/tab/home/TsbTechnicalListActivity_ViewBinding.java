/*
 * Connects the activity's four view fields to the views with the matching ids in a source view,
 * and unbind sets them back to null. Each lookup is required and typed, so a missing id or a wrong
 * view class fails while binding instead of leaving a null field.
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

public class TsbTechnicalListActivity_ViewBinding implements Unbinder {
  private TsbTechnicalListActivity target;

  @UiThread
  public TsbTechnicalListActivity_ViewBinding(TsbTechnicalListActivity target) {
    // Uses the window's decor view as the source, so the layout must already be inflated when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TsbTechnicalListActivity_ViewBinding(TsbTechnicalListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TsbTechnicalListActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tv_no_data = null;
  }
}

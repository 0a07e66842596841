/*
 * Fills the four view fields of TroubleLightActivity from its layout and clears them again when
 * unbinding. The one-argument constructor searches from the window's decor view. Each lookup is
 * required, so a missing or wrongly typed view fails while binding, not later. unbind works once;
 * a second call finds target already null and throws.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class TroubleLightActivity_ViewBinding implements Unbinder {
  private TroubleLightActivity target;

  @UiThread
  public TroubleLightActivity_ViewBinding(TroubleLightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TroubleLightActivity_ViewBinding(TroubleLightActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    TroubleLightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.titleBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tv_no_data = null;
  }
}

/*
 * Fills a BackDoorActivity's title bar, list and empty-state text fields from a view tree and
 * clears them on unbind. The one-argument constructor searches the activity window's decor view. A
 * missing id or wrong type fails during construction. A second unbind throws because the first one
 * drops the target.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class BackDoorActivity_ViewBinding implements Unbinder {
  private BackDoorActivity target;

  public BackDoorActivity_ViewBinding(BackDoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackDoorActivity_ViewBinding(BackDoorActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    BackDoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvNoData = null;
  }
}

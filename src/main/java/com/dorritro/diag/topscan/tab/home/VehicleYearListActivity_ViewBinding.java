/*
 * Binds VehicleYearListActivity's four view fields. The constructor looks each id up in the source
 * view, which defaults to the window's decor view, and unbind nulls them again so the activity no
 * longer holds the views.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class VehicleYearListActivity_ViewBinding implements Unbinder {
  private VehicleYearListActivity target;

  public VehicleYearListActivity_ViewBinding(VehicleYearListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleYearListActivity_ViewBinding(VehicleYearListActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleYearListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_desc = null;
    target.recyclerView = null;
    target.tv_no_data = null;
  }
}

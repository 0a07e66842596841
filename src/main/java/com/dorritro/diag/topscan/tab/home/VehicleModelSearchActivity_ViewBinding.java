/*
 * Looks up the search screen's title bar, search box, list and empty-state text by id inside a
 * source view and assigns them to the activity's fields. unbind sets those fields back to null.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class VehicleModelSearchActivity_ViewBinding implements Unbinder {
  private VehicleModelSearchActivity target;

  public VehicleModelSearchActivity_ViewBinding(VehicleModelSearchActivity target) {
    // With no source given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleModelSearchActivity_ViewBinding(VehicleModelSearchActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleModelSearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_search = null;
    target.recyclerView = null;
    target.tv_no_data = null;
  }
}

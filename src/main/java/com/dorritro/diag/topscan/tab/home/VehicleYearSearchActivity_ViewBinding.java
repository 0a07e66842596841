/*
 * Binds VehicleYearSearchActivity's four view fields, including the search box, by looking up
 * their ids in the source view, which defaults to the window's decor view. unbind clears both the
 * fields and the target.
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

public class VehicleYearSearchActivity_ViewBinding implements Unbinder {
  private VehicleYearSearchActivity target;

  public VehicleYearSearchActivity_ViewBinding(VehicleYearSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VehicleYearSearchActivity_ViewBinding(VehicleYearSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or the view has another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleYearSearchActivity target = this.target;
    // Because target is cleared before the fields, any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_search = null;
    target.recyclerView = null;
    target.tv_no_data = null;
  }
}

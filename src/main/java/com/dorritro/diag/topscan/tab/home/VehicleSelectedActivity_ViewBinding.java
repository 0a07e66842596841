/*
 * Assigns the selected-cars screen's title bar, refresh layout, list and empty-state text to the
 * activity's fields by looking up their ids in a source view. It also routes clicks on the add
 * button to the activity's onClick. unbind nulls the fields and removes that click listener.
 * unbind must be called only once.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class VehicleSelectedActivity_ViewBinding implements Unbinder {
  private VehicleSelectedActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View linearAddView;

  public VehicleSelectedActivity_ViewBinding(VehicleSelectedActivity target) {
    // With no source given, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VehicleSelectedActivity_ViewBinding(final VehicleSelectedActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    View view;
    // The add button is looked up without a type cast because only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.linear_add, "method 'onClick'");
    linearAddView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on add starts
    // VehicleListActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleSelectedActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tv_no_data = null;

    // The listener holds a reference to the activity, so it is removed before the view reference
    // is dropped.
    linearAddView.setOnClickListener(null);
    linearAddView = null;
  }
}

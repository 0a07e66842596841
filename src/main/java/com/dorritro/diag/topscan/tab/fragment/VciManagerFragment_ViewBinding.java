/*
 * Finds VciManagerFragment's refresh layout, list and empty-state views in the inflated layout and
 * sets them on the fragment's fields. It also sends clicks on the add-device row to onClick
 * through a debouncing listener. unbind nulls those fields, detaches the click listener, and
 * throws IllegalStateException if called a second time.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;

public class VciManagerFragment_ViewBinding implements Unbinder {
  private VciManagerFragment target;

  /**
   * Kept so unbind can remove the click listener, since the fragment holds no field for this view.
   */
  private View linearAddVciView;

  public VciManagerFragment_ViewBinding(final VciManagerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // the quoted name appears in that message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.constraint_no_data = Utils.findRequiredViewAsType(source, R.id.constraint_no_data, "field 'constraint_no_data'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_add_vci, "method 'onClick'");
    linearAddVciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VciManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above instead of touching views
    // already released.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.constraint_no_data = null;

    linearAddVciView.setOnClickListener(null);
    linearAddVciView = null;
  }
}

/*
 * Finds VehicleSoftManagerFragment's list, empty text, bottom bar and its two action texts in the
 * inflated layout and sets them on the fragment's fields. The "select all" and delete texts send
 * clicks to the same onClick through debouncing listeners, so that method has to tell them apart
 * by view id. unbind clears all five fields and both listeners, and throws IllegalStateException
 * if called a second time.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class VehicleSoftManagerFragment_ViewBinding implements Unbinder {
  private VehicleSoftManagerFragment target;

  private View tvAllCheckView;

  private View tvDelView;

  public VehicleSoftManagerFragment_ViewBinding(final VehicleSoftManagerFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.cons_bottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'cons_bottom'", ConstraintLayout.class);
    // Looked up as a plain View first, so the same object can be cast into the field and kept for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_all_check, "field 'tv_all_check' and method 'onClick'");
    target.tv_all_check = Utils.castView(view, R.id.tv_all_check, "field 'tv_all_check'", TextView.class);
    tvAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleSoftManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.tv_no_data = null;
    target.cons_bottom = null;
    target.tv_all_check = null;
    target.tv_del = null;

    // Both listeners are removed through the kept views, since the fragment fields are already
    // null by this point.
    tvAllCheckView.setOnClickListener(null);
    tvAllCheckView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}

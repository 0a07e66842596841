/*
 * Binds the fragment's five view fields from the inflated layout and routes clicks on the
 * select-all and delete buttons to its onClick. unbind undoes this, nulling the fields and
 * detaching the listeners.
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

public class VehicleSoftFragment_ViewBinding implements Unbinder {
  private VehicleSoftFragment target;

  private View tvAllCheckView;

  private View tvDelView;

  public VehicleSoftFragment_ViewBinding(final VehicleSoftFragment target, View source) {
    this.target = target;

    // The lookup fails at bind time if a view with this id is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.cons_bottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'cons_bottom'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all_check, "field 'tv_all_check' and method 'onClick'");
    target.tv_all_check = Utils.castView(view, R.id.tv_all_check, "field 'tv_all_check'", TextView.class);
    tvAllCheckView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap calls onClick once.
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
    VehicleSoftFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_no_data = null;
    target.cons_bottom = null;
    target.tv_all_check = null;
    target.tv_del = null;

    // The two clickable views are kept in fields only so their listeners can be removed here.
    tvAllCheckView.setOnClickListener(null);
    tvAllCheckView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}

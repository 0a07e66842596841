/*
 * Butter Knife view binding for SoftManagerFragment. The constructor looks up required views in
 * the source view and assigns them to the fragment's fields. It also routes clicks on tv_all_check
 * and tv_del to target.onClick through debouncing listeners. unbind reverses this by clearing the
 * fields and removing both listeners. It must be called at most once, because a second call throws
 * IllegalStateException.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class SoftManagerFragment_ViewBinding implements Unbinder {
  private SoftManagerFragment target;

  private View tvAllCheckView;

  private View tvDelView;

  public SoftManagerFragment_ViewBinding(final SoftManagerFragment target, View source) {
    this.target = target;

    // Each required lookup fails immediately if the id is missing from source or the view has a
    // different type. The string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linear_no_data = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linear_no_data'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.cons_bottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'cons_bottom'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all_check, "field 'tv_all_check' and method 'onClick'");
    target.tv_all_check = Utils.castView(view, R.id.tv_all_check, "field 'tv_all_check'", TextView.class);
    // The raw view is kept so that unbind can remove its listener after the fragment's field has
    // been set to null.
    tvAllCheckView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SoftManagerFragment target = this.target;
    // A null target marks bindings that were already cleared. This makes a repeated unbind throw
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linear_no_data = null;
    target.tv_no_data = null;
    target.cons_bottom = null;
    target.tv_all_check = null;
    target.tv_del = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold a reference to the fragment.
    tvAllCheckView.setOnClickListener(null);
    tvAllCheckView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}

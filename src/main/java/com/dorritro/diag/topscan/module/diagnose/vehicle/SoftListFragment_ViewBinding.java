/*
 * Connects the views of a SoftListFragment's layout to its fields and releases them again. The
 * constructor looks up each required view in the source view and assigns it to the matching target
 * field. unbind nulls the same fields and drops the target reference, so it can succeed only once
 * per binding.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;

public class SoftListFragment_ViewBinding implements Unbinder {
  private SoftListFragment target;

  public SoftListFragment_ViewBinding(SoftListFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source has no view with that id or the view is not
    // of the given type, so the layout must contain all seven views.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.constraint_no_data = Utils.findRequiredViewAsType(source, R.id.constraint_no_data, "field 'constraint_no_data'", ConstraintLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_no_data_feedback = Utils.findRequiredViewAsType(source, R.id.tv_no_data_feedback, "field 'tv_no_data_feedback'", TextView.class);
    target.constraint_historical_diagnosis = Utils.findRequiredViewAsType(source, R.id.constraint_historical_diagnosis, "field 'constraint_historical_diagnosis'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SoftListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above rather than
    // nulling the fields again.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.constraint_no_data = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.tv_no_data_feedback = null;
    target.constraint_historical_diagnosis = null;
  }
}

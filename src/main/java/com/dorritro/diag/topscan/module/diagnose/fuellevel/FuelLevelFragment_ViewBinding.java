/*
 * Looks up six views by id in a given root view, stores them in a FuelLevelFragment's fields, and
 * later nulls those fields. The constructor fills every field at once and fails if any required
 * view is absent or of the wrong type. unbind is meant to run exactly once.
 */
package com.dorritro.diag.topscan.module.diagnose.fuellevel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.dashboard.DashboardPressureView;
import com.dorritro.diag.topscan.widget.dashboard.LevelView;

public class FuelLevelFragment_ViewBinding implements Unbinder {
  private FuelLevelFragment target;

  public FuelLevelFragment_ViewBinding(FuelLevelFragment target, View source) {
    this.target = target;

    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mDash = Utils.findRequiredViewAsType(source, R.id.fuel_level_dash, "field 'mDash'", DashboardPressureView.class);
    target.mLevelView = Utils.findRequiredViewAsType(source, R.id.fuel_level_select, "field 'mLevelView'", LevelView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.fuel_level_select_text, "field 'mTvSelect'", TextView.class);
    target.mTvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_text_number, "field 'mTvSelectNumber'", TextView.class);
    target.mTvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'mTvErrorHint'", TextView.class);
  }

  @Override
  public void unbind() {
    FuelLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first marks this binding as spent, so a repeated unbind hits the check
    // above.
    this.target = null;

    // Clearing each field drops the fragment's hold on the views once its layout is gone.
    target.mTvTips = null;
    target.mDash = null;
    target.mLevelView = null;
    target.mTvSelect = null;
    target.mTvSelectNumber = null;
    target.mTvErrorHint = null;
  }
}

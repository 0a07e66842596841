/*
 * Fills six view fields of a HistoricalDiagnosisReportEidtActivity from a view tree and clears
 * them again through ButterKnife's Unbinder interface.
 */
package com.dorritro.diag.topscan.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class HistoricalDiagnosisReportEidtActivity_ViewBinding implements Unbinder {
  private HistoricalDiagnosisReportEidtActivity target;

  public HistoricalDiagnosisReportEidtActivity_ViewBinding(
      HistoricalDiagnosisReportEidtActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HistoricalDiagnosisReportEidtActivity_ViewBinding(
      HistoricalDiagnosisReportEidtActivity target, View source) {
    this.target = target;

    // Each required lookup finds the view by id and casts it to the given class, and throws if the
    // view is absent or of another type.
    target.constraint_title = Utils.findRequiredViewAsType(source, R.id.constraint_title, "field 'constraint_title'", ConstraintLayout.class);
    target.linear_left = Utils.findRequiredViewAsType(source, R.id.linear_left, "field 'linear_left'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.linear_right = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linear_right'", LinearLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.mRvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'mRvReport'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw IllegalStateException; the fields are
    // then nulled so the activity holds no view references.
    HistoricalDiagnosisReportEidtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraint_title = null;
    target.linear_left = null;
    target.tv_title = null;
    target.linear_right = null;
    target.tv_right = null;
    target.mRvReport = null;
  }
}

/*
 * Fills seven view fields of a HistoricalDiagnosisReportActivity from a view tree and clears them
 * again through ButterKnife's Unbinder interface.
 */
package com.dorritro.diag.topscan.history;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class HistoricalDiagnosisReportActivity_ViewBinding implements Unbinder {
  private HistoricalDiagnosisReportActivity target;

  public HistoricalDiagnosisReportActivity_ViewBinding(HistoricalDiagnosisReportActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public HistoricalDiagnosisReportActivity_ViewBinding(HistoricalDiagnosisReportActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; a missing view or a wrong
    // type throws, and the message names the field.
    target.constraint_title = Utils.findRequiredViewAsType(source, R.id.constraint_title, "field 'constraint_title'", ConstraintLayout.class);
    target.linear_left = Utils.findRequiredViewAsType(source, R.id.linear_left, "field 'linear_left'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.linear_right = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linear_right'", LinearLayout.class);
    target.mRvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'mRvReport'", RecyclerView.class);
    target.btnCreatePdf = Utils.findRequiredViewAsType(source, R.id.btn_create_pdf, "field 'btnCreatePdf'", Button.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    // Nulling the fields drops the activity's references to its views.
    HistoricalDiagnosisReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraint_title = null;
    target.linear_left = null;
    target.tv_title = null;
    target.linear_right = null;
    target.mRvReport = null;
    target.btnCreatePdf = null;
    target.mLlLoading = null;
  }
}

package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class ReportDetailforFeedbackActivity_ViewBinding implements Unbinder {
  private ReportDetailforFeedbackActivity target;

  public ReportDetailforFeedbackActivity_ViewBinding(final ReportDetailforFeedbackActivity target, View source) {
    this.target = target;

    target.mRvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'mRvReport'", RecyclerView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.linear_left = Utils.findRequiredViewAsType(source, R.id.linear_left, "field 'linear_left'", LinearLayout.class);
    target.constraint_title = Utils.findRequiredViewAsType(source, R.id.constraint_title, "field 'constraint_title'", ConstraintLayout.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.cbReportSelected = Utils.findRequiredViewAsType(source, R.id.cb_report_selected, "field 'cbReportSelected'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    ReportDetailforFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvReport = null;
    target.mLlLoading = null;
    target.tv_title = null;
    target.linear_left = null;
    target.constraint_title = null;
    target.view_line = null;
    target.cbReportSelected = null;
  }
}

/*
 * Assigns nine view fields of ReportRVActivity from a source view tree, and unbind nulls the same
 * nine fields so the activity no longer holds references to its views. A missing id or a view of
 * the wrong type makes the lookup throw, naming the field in the message.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class ReportRVActivity_ViewBinding implements Unbinder {
  private ReportRVActivity target;

  public ReportRVActivity_ViewBinding(ReportRVActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ReportRVActivity_ViewBinding(ReportRVActivity target, View source) {
    this.target = target;

    target.constraint_title = Utils.findRequiredViewAsType(source, R.id.constraint_title, "field 'constraint_title'", ConstraintLayout.class);
    target.linear_left = Utils.findRequiredViewAsType(source, R.id.linear_left, "field 'linear_left'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // view_line is taken as a plain View, with no type check, unlike the other fields.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.mRvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'mRvReport'", RecyclerView.class);
    target.btnCreatePdf = Utils.findRequiredViewAsType(source, R.id.btn_create_pdf, "field 'btnCreatePdf'", Button.class);
    target.btnCompletePdf = Utils.findRequiredViewAsType(source, R.id.btn_complete_pdf, "field 'btnCompletePdf'", Button.class);
    // The field llCreatePdf is bound to the view with id ll_export_pdf, so the field name and id
    // differ.
    target.llCreatePdf = Utils.findRequiredViewAsType(source, R.id.ll_export_pdf, "field 'llCreatePdf'", LinearLayout.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportRVActivity target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields, so a later unbind fails at once instead of touching the
    // activity again.
    this.target = null;

    target.constraint_title = null;
    target.linear_left = null;
    target.tv_title = null;
    target.view_line = null;
    target.mRvReport = null;
    target.btnCreatePdf = null;
    target.btnCompletePdf = null;
    target.llCreatePdf = null;
    target.mLlLoading = null;
  }
}

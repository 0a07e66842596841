/*
 * Binds the views of a diagnostic record screen's layout into fields of the activity, sends clicks
 * on the two bottom linear layouts to its onClick method, and releases them all on unbind. The
 * constructor looks up each required view by id under one root view and fails if a view is missing
 * or of the wrong type. unbind nulls the fields and detaches both listeners, and works only once.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DiagnosticRecordActivity_ViewBinding implements Unbinder {
  private DiagnosticRecordActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View linearLeftView;

  private View linearRightView;

  public DiagnosticRecordActivity_ViewBinding(DiagnosticRecordActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DiagnosticRecordActivity_ViewBinding(final DiagnosticRecordActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.cons_bottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'cons_bottom'", ConstraintLayout.class);
    // findRequiredView throws if no view has this id; the string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.linear_left, "field 'linear_left' and method 'onClick'");
    target.linear_left = Utils.castView(view, R.id.linear_left, "field 'linear_left'", LinearLayout.class);
    linearLeftView = view;
    // DebouncingOnClickListener ignores taps that come too soon after the previous one, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_all_check = Utils.findRequiredViewAsType(source, R.id.tv_all_check, "field 'tv_all_check'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_right, "field 'linear_right' and method 'onClick'");
    target.linear_right = Utils.castView(view, R.id.linear_right, "field 'linear_right'", LinearLayout.class);
    linearRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
  }

  @Override
  public void unbind() {
    DiagnosticRecordActivity target = this.target;
    // A second unbind fails here instead of touching listeners that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tv_no_data = null;
    target.cons_bottom = null;
    target.linear_left = null;
    target.iv_check = null;
    target.tv_all_check = null;
    target.linear_right = null;
    target.tv_del = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    linearLeftView.setOnClickListener(null);
    linearLeftView = null;
    linearRightView.setOnClickListener(null);
    linearRightView = null;
  }
}

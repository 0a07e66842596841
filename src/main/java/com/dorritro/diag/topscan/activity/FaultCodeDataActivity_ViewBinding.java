/*
 * Connects the fault-code data screen's layout to FaultCodeDataActivity. The constructor looks up
 * each required view by id, stores it in the activity's fields, and routes taps on the next button
 * and on the car model and car year rows to the activity's single onClick method, using debouncing
 * listeners. unbind reverses that work once, clearing the fields and detaching the three
 * listeners.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class FaultCodeDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds null here and throws.
   */
  private FaultCodeDataActivity target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the two fields below.
   */
  private View btnNextView;

  private View rlCarModelView;

  private View rlCarYearView;

  public FaultCodeDataActivity_ViewBinding(FaultCodeDataActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // current content view.
    this(target, target.getWindow().getDecorView());
  }

  public FaultCodeDataActivity_ViewBinding(final FaultCodeDataActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarYear = Utils.findRequiredViewAsType(source, R.id.tv_car_year, "field 'tvCarYear'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvNoDataFeedback = Utils.findRequiredViewAsType(source, R.id.tv_no_data_feedback, "field 'tvNoDataFeedback'", TextView.class);
    // Looked up as a plain View first because it serves both as a field and as a click target; the
    // typed cast follows.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivNoDate = Utils.findRequiredViewAsType(source, R.id.iv_no_date, "field 'ivNoDate'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.clNoDate = Utils.findRequiredViewAsType(source, R.id.cl_no_date, "field 'clNoDate'", ConstraintLayout.class);
    // This row has no field in the activity; only its tap is wired.
    view = Utils.findRequiredView(source, R.id.rl_car_model, "method 'onClick'");
    rlCarModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_year, "method 'onClick'");
    rlCarYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaultCodeDataActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCarName = null;
    target.tvCarYear = null;
    target.tvNoData = null;
    target.tvNoDataFeedback = null;
    target.btnNext = null;
    target.ivNoDate = null;
    target.llContent = null;
    target.clNoDate = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity through the anonymous listeners.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    rlCarModelView.setOnClickListener(null);
    rlCarModelView = null;
    rlCarYearView.setOnClickListener(null);
    rlCarYearView = null;
  }
}

/*
 * Connects PerformanceTestingActivity's fields to its layout: a title bar, three buttons, three
 * tip texts, two lists, a dashboard view and its background layout. The start, result and change
 * buttons all call the activity's onClick with the clicked view, so one handler serves all three
 * by its id. The one-argument constructor searches the window's decor view. Each required lookup
 * fails at once if its id is missing or has the wrong type. unbind clears every field and listener
 * and can run only once.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.widget.dashboard.DashboardView;

public class PerformanceTestingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which signals that the bindings are gone.
   */
  private PerformanceTestingActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View view7f0a00ff;

  private View view7f0a00fd;

  private View view7f0a00f9;

  public PerformanceTestingActivity_ViewBinding(PerformanceTestingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source must contain every id used below, or construction throws before the activity can
   * use any field.
   */
  public PerformanceTestingActivity_ViewBinding(final PerformanceTestingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_testing_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_testing_start, "field 'btnStart'", Button.class);
    view7f0a00ff = view;
    // The debouncing listener ignores clicks that follow too closely, so one tap does not start a
    // test twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_testing_result, "field 'btnResult' and method 'onClick'");
    target.btnResult = Utils.castView(view, R.id.btn_testing_result, "field 'btnResult'", Button.class);
    view7f0a00fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_testing_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_testing_change, "field 'btnChange'", Button.class);
    view7f0a00f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views have no click handling; they are only looked up and type-checked.
    target.tvTipResults = Utils.findRequiredViewAsType(source, R.id.tv_testing_tip_results, "field 'tvTipResults'", TextView.class);
    target.tvTipBegin = Utils.findRequiredViewAsType(source, R.id.tv_testing_tip_begin, "field 'tvTipBegin'", TextView.class);
    target.tvTipWarning = Utils.findRequiredViewAsType(source, R.id.tv_testing_tip_warning, "field 'tvTipWarning'", TextView.class);
    target.mRVTestingDis = Utils.findRequiredViewAsType(source, R.id.rv_testing_main_distance, "field 'mRVTestingDis'", RecyclerView.class);
    target.mRVTestingSpeed = Utils.findRequiredViewAsType(source, R.id.rv_testing_main_speed, "field 'mRVTestingSpeed'", RecyclerView.class);
    target.dashboardView = Utils.findRequiredViewAsType(source, R.id.dv_per_testing, "field 'dashboardView'", DashboardView.class);
    target.rlDashBoardBg = Utils.findRequiredViewAsType(source, R.id.rl_per_testing_dashboard_bg, "field 'rlDashBoardBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PerformanceTestingActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the activity holds no views after unbinding.
    target.titleBar = null;
    target.btnStart = null;
    target.btnResult = null;
    target.btnChange = null;
    target.tvTipResults = null;
    target.tvTipBegin = null;
    target.tvTipWarning = null;
    target.mRVTestingDis = null;
    target.mRVTestingSpeed = null;
    target.dashboardView = null;
    target.rlDashBoardBg = null;

    // Clearing the listeners lets the views drop their references to the activity.
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
    view7f0a00fd.setOnClickListener(null);
    view7f0a00fd = null;
    view7f0a00f9.setOnClickListener(null);
    view7f0a00f9 = null;
  }
}

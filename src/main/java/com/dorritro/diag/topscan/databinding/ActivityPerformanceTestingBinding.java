/*
 * Holds typed references to the thirteen child views of the activity_performance_testing layout,
 * whose root is a ConstraintLayout. inflate creates the layout, optionally adds it to a parent,
 * and hands the root to bind. bind finds each child by id, stops at the first that is absent, and
 * builds the instance only once all thirteen are found. The fields are final and set once in the
 * private constructor, so a returned binding never changes which views it points to. Callers reach
 * the root through getRoot and the children through the public fields.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.widget.dashboard.DashboardView;

public final class ActivityPerformanceTestingBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTestingChange;

  @NonNull
  public final Button btnTestingResult;

  @NonNull
  public final Button btnTestingStart;

  @NonNull
  public final DashboardView dvPerTesting;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearRecycleView;

  @NonNull
  public final RelativeLayout rlPerTestingDashboardBg;

  @NonNull
  public final RecyclerView rvTestingMainDistance;

  @NonNull
  public final RecyclerView rvTestingMainSpeed;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTestingTipBegin;

  @NonNull
  public final TextView tvTestingTipResults;

  @NonNull
  public final TextView tvTestingTipWarning;

  /**
   * Arguments come in the same order bind looks the views up, and bind passes only non-null
   * references.
   */
  private ActivityPerformanceTestingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTestingChange, @NonNull Button btnTestingResult,
      @NonNull Button btnTestingStart, @NonNull DashboardView dvPerTesting,
      @NonNull LinearLayout linearBottom, @NonNull LinearLayout linearRecycleView,
      @NonNull RelativeLayout rlPerTestingDashboardBg, @NonNull RecyclerView rvTestingMainDistance,
      @NonNull RecyclerView rvTestingMainSpeed, @NonNull TitleBar titleBar,
      @NonNull TextView tvTestingTipBegin, @NonNull TextView tvTestingTipResults,
      @NonNull TextView tvTestingTipWarning) {
    this.rootView = rootView;
    this.btnTestingChange = btnTestingChange;
    this.btnTestingResult = btnTestingResult;
    this.btnTestingStart = btnTestingStart;
    this.dvPerTesting = dvPerTesting;
    this.linearBottom = linearBottom;
    this.linearRecycleView = linearRecycleView;
    this.rlPerTestingDashboardBg = rlPerTestingDashboardBg;
    this.rvTestingMainDistance = rvTestingMainDistance;
    this.rvTestingMainSpeed = rvTestingMainSpeed;
    this.titleBar = titleBar;
    this.tvTestingTipBegin = tvTestingTipBegin;
    this.tvTestingTipResults = tvTestingTipResults;
    this.tvTestingTipWarning = tvTestingTipWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerformanceTestingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerformanceTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater, because true would make it return parent
    // rather than the layout's root. parent is passed only so the root's layout params are built
    // for that container.
    View root = inflater.inflate(R.layout.activity_performance_testing, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerformanceTestingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this block, past the return, to the exception below. The
    // label and the String local further down share a name without clashing, because Java keeps
    // labels and variables in separate namespaces.
    missingId: {
      id = R.id.btn_testing_change;
      Button btnTestingChange = ViewBindings.findChildViewById(rootView, id);
      if (btnTestingChange == null) {
        break missingId;
      }

      id = R.id.btn_testing_result;
      Button btnTestingResult = ViewBindings.findChildViewById(rootView, id);
      if (btnTestingResult == null) {
        break missingId;
      }

      id = R.id.btn_testing_start;
      Button btnTestingStart = ViewBindings.findChildViewById(rootView, id);
      if (btnTestingStart == null) {
        break missingId;
      }

      id = R.id.dv_per_testing;
      DashboardView dvPerTesting = ViewBindings.findChildViewById(rootView, id);
      if (dvPerTesting == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linear_recycleView;
      LinearLayout linearRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (linearRecycleView == null) {
        break missingId;
      }

      id = R.id.rl_per_testing_dashboard_bg;
      RelativeLayout rlPerTestingDashboardBg = ViewBindings.findChildViewById(rootView, id);
      if (rlPerTestingDashboardBg == null) {
        break missingId;
      }

      id = R.id.rv_testing_main_distance;
      RecyclerView rvTestingMainDistance = ViewBindings.findChildViewById(rootView, id);
      if (rvTestingMainDistance == null) {
        break missingId;
      }

      id = R.id.rv_testing_main_speed;
      RecyclerView rvTestingMainSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvTestingMainSpeed == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_testing_tip_begin;
      TextView tvTestingTipBegin = ViewBindings.findChildViewById(rootView, id);
      if (tvTestingTipBegin == null) {
        break missingId;
      }

      id = R.id.tv_testing_tip_results;
      TextView tvTestingTipResults = ViewBindings.findChildViewById(rootView, id);
      if (tvTestingTipResults == null) {
        break missingId;
      }

      id = R.id.tv_testing_tip_warning;
      TextView tvTestingTipWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvTestingTipWarning == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new ActivityPerformanceTestingBinding((ConstraintLayout) rootView, btnTestingChange,
          btnTestingResult, btnTestingStart, dvPerTesting, linearBottom, linearRecycleView,
          rlPerTestingDashboardBg, rvTestingMainDistance, rvTestingMainSpeed, titleBar,
          tvTestingTipBegin, tvTestingTipResults, tvTestingTipWarning);
    }
    // Example: if title_bar and tv_testing_tip_warning are both absent, the break at title_bar
    // leaves id set to it, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: callers get all thirteen views or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

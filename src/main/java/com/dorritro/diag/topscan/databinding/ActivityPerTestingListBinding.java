/*
 * Binds the activity_per_testing_list layout, whose root is a LinearLayout, to eight typed child
 * views. The children are two ImageViews, a ConstraintLayout, a RecyclerView, a TitleBar and three
 * TextViews. inflate produces the root and passes it to bind, which accepts any root containing
 * these ids. bind resolves each id in a fixed order and builds the binding only after the last
 * lookup succeeds. On the first failure it throws a NullPointerException naming that id. The
 * binding holds references only: it sets no adapter, listener or text.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityPerTestingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnTestingLeft;

  @NonNull
  public final ImageView btnTestingRight;

  /**
   * A ConstraintLayout nested inside the LinearLayout root; it is distinct from the root, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintNoData;

  /**
   * Only the view reference is held; the binding gives it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvPerTestingReport;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDataTip;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTestingDate;

  /**
   * Private, so the only way to get an instance is through bind, where every argument has already
   * been checked for null.
   */
  private ActivityPerTestingListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnTestingLeft, @NonNull ImageView btnTestingRight,
      @NonNull ConstraintLayout constraintNoData, @NonNull RecyclerView rvPerTestingReport,
      @NonNull TitleBar titleBar, @NonNull TextView tvDataTip, @NonNull TextView tvNoData,
      @NonNull TextView tvTestingDate) {
    this.rootView = rootView;
    this.btnTestingLeft = btnTestingLeft;
    this.btnTestingRight = btnTestingRight;
    this.constraintNoData = constraintNoData;
    this.rvPerTestingReport = rvPerTestingReport;
    this.titleBar = titleBar;
    this.tvDataTip = tvDataTip;
    this.tvNoData = tvNoData;
    this.tvTestingDate = tvTestingDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerTestingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerTestingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take parent's layout parameters; the
    // addView that follows throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_per_testing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerTestingListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching so that a break leaves id on the failed lookup. For
    // example, if btn_testing_right is absent, the message names btn_testing_right and
    // constraint_no_data is never searched.
    missingId: {
      id = R.id.btn_testing_left;
      ImageView btnTestingLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnTestingLeft == null) {
        break missingId;
      }

      id = R.id.btn_testing_right;
      ImageView btnTestingRight = ViewBindings.findChildViewById(rootView, id);
      if (btnTestingRight == null) {
        break missingId;
      }

      id = R.id.constraint_no_data;
      ConstraintLayout constraintNoData = ViewBindings.findChildViewById(rootView, id);
      if (constraintNoData == null) {
        break missingId;
      }

      id = R.id.rv_per_testing_report;
      RecyclerView rvPerTestingReport = ViewBindings.findChildViewById(rootView, id);
      if (rvPerTestingReport == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_data_tip;
      TextView tvDataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTip == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_testing_date;
      TextView tvTestingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTestingDate == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for a root of any other class, so bind
      // cannot wrap a view tree whose top view has a different type.
      return new ActivityPerTestingListBinding((LinearLayout) rootView, btnTestingLeft,
          btnTestingRight, constraintNoData, rvPerTestingReport, titleBar, tvDataTip, tvNoData,
          tvTestingDate);
    }
    // Only reached through a break, so id is always one of the eight ids above and has a resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

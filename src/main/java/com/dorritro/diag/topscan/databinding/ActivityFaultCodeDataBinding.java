/*
 * Wraps the view tree of the activity_fault_code_data layout and gives typed, non-null references
 * to its root LinearLayout and nine child views. Both inflate overloads end in bind. bind looks up
 * each view by id and stops at the first missing one, throwing with that id's name. When every
 * view is found, it builds the object through the private constructor. Callers either inflate a
 * fresh tree or bind one that already exists, then use getRoot to get the top view back.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.OtherView;

public final class ActivityFaultCodeDataBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final RelativeLayout rlCarModel;

  @NonNull
  public final RelativeLayout rlCarYear;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCarName;

  @NonNull
  public final TextView tvCarYear;

  @NonNull
  public final TextView tvTip;

  private ActivityFaultCodeDataBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout llContent, @NonNull OtherView otherView,
      @NonNull RelativeLayout rlCarModel, @NonNull RelativeLayout rlCarYear,
      @NonNull TitleBar titleBar, @NonNull TextView tvCarName, @NonNull TextView tvCarYear,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.llContent = llContent;
    this.otherView = otherView;
    this.rlCarModel = rlCarModel;
    this.rlCarYear = rlCarYear;
    this.titleBar = titleBar;
    this.tvCarName = tvCarName;
    this.tvCarYear = tvCarYear;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaultCodeDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent there are no parent layout params to apply and
    // nothing to add the root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaultCodeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a given parent only supplies layout params and
    // the addView below does the attaching. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_fault_code_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaultCodeDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and the first null ends the block, so when several views are
    // missing only the earliest is reported. For example, with btn_next present and ll_content
    // absent, id still holds R.id.ll_content at the break. A view found under the right id but of
    // another type fails the cast on assignment with a ClassCastException.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.rl_car_model;
      RelativeLayout rlCarModel = ViewBindings.findChildViewById(rootView, id);
      if (rlCarModel == null) {
        break missingId;
      }

      id = R.id.rl_car_year;
      RelativeLayout rlCarYear = ViewBindings.findChildViewById(rootView, id);
      if (rlCarYear == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      TextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_car_year;
      TextView tvCarYear = ViewBindings.findChildViewById(rootView, id);
      if (tvCarYear == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast throws ClassCastException if the
      // top of the tree given to bind is not a LinearLayout.
      return new ActivityFaultCodeDataBinding((LinearLayout) rootView, btnNext, llContent,
          otherView, rlCarModel, rlCarYear, titleBar, tvCarName, tvCarYear, tvTip);
    }
    // Turns the numeric id left in id into its full resource name, so the exception message names
    // the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

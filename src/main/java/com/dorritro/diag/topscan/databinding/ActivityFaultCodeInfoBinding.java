/*
 * Wraps the activity_fault_code_info layout: a root LinearLayout holding a TitleBar, a
 * RecyclerView, and the views with ids iv_no_date, ll_no_date and tv_no_data. The inflate
 * overloads build the tree and hand it to bind. bind looks up the five views in a fixed order and
 * throws with the first missing id's resource name. Only when every view is found does it call the
 * private constructor. getRoot hands back the same top view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityFaultCodeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoDate;

  @NonNull
  public final LinearLayout llNoDate;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, and called only after all five lookups in bind returned views, so every public field
   * is non-null.
   */
  private ActivityFaultCodeInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoDate,
      @NonNull LinearLayout llNoDate, @NonNull RecyclerView rvList, @NonNull TitleBar titleBar,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ivNoDate = ivNoDate;
    this.llNoDate = llNoDate;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaultCodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaultCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, letting a given parent supply layout params while addView
    // below does the attaching. That requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fault_code_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaultCodeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order is iv_no_date, ll_no_date, rv_list, title_bar, tv_no_data. If ll_no_date and
    // tv_no_data are both missing, the exception names ll_no_date.
    missingId: {
      id = R.id.iv_no_date;
      ImageView ivNoDate = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDate == null) {
        break missingId;
      }

      id = R.id.ll_no_date;
      LinearLayout llNoDate = ViewBindings.findChildViewById(rootView, id);
      if (llNoDate == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the tree's top view is a LinearLayout.
      return new ActivityFaultCodeInfoBinding((LinearLayout) rootView, ivNoDate, llNoDate, rvList,
          titleBar, tvNoData);
    }
    // Converts the id left in id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_feedback_zip_log layout to typed final fields. Callers either
 * call inflate, which creates the view tree from that layout and hands it to bind, or call bind on
 * a tree they already have. bind looks up each required child by id in a fixed order and stops
 * with an exception at the first one that is absent. The root is reused as llRoot, and tbTopView
 * is the only field allowed to be null.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

public final class ActivityFeedbackZipLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearNoData;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null when the bound tree has no tb_top_view child, so callers must check it before use.
   */
  @Nullable
  public final View tbTopView;

  @NonNull
  public final TextView tvNoData;

  private ActivityFeedbackZipLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearNoData, @NonNull ConstraintLayout llRoot,
      @NonNull RecyclerView recyclerView, @Nullable View tbTopView, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.linearNoData = linearNoData;
    this.llRoot = llRoot;
    this.recyclerView = recyclerView;
    this.tbTopView = tbTopView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackZipLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackZipLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that parent is used only to build layout params, and
    // attaching is done by hand below. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback_zip_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackZipLogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.linear_no_data;
      LinearLayout linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }

      // llRoot is the root itself, not a child found by id; a root that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      View tbTopView = ViewBindings.findChildViewById(rootView, R.id.tb_top_view);

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new ActivityFeedbackZipLogBinding((ConstraintLayout) rootView, linearNoData, llRoot,
          recyclerView, tbTopView, tvNoData);
    }
    // id still holds the last id assigned before the break. For example, a tree lacking
    // recyclerView leaves R.id.recyclerView here, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

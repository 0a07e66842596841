/*
 * Binds the layout_feedback_pop resource: a ConstraintLayout root holding a data container, an
 * empty-state LinearLayout, a MaxHeightRecyclerView list, a submit TextView, a title TextView and
 * a divider View. Inflation and direct binding both go through bind, which checks the six ids in
 * order and passes the found views to the private constructor. Nothing here decides whether the
 * data container or the empty-state layout is visible; callers drive that through the public
 * fields.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MaxHeightRecyclerView;

public final class LayoutFeedbackPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintData;

  @NonNull
  public final LinearLayout linearNoData;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private LayoutFeedbackPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintData, @NonNull LinearLayout linearNoData,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.constraintData = constraintData;
    this.linearNoData = linearNoData;
    this.recyclerView = recyclerView;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays unattached and gets no layout params from a container.
   */
  @NonNull
  public static LayoutFeedbackPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view handed to bind is the layout's own ConstraintLayout root,
    // not the parent.
    View root = inflater.inflate(R.layout.layout_feedback_pop, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups stop at the first missing id, which stays in id for the message. With
    // constraint_data and linear_no_data found but recyclerView missing, recyclerView is the one
    // reported.
    missingId: {
      id = R.id.constraint_data;
      ConstraintLayout constraintData = ViewBindings.findChildViewById(rootView, id);
      if (constraintData == null) {
        break missingId;
      }

      id = R.id.linear_no_data;
      LinearLayout linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The assignment casts the found view to MaxHeightRecyclerView. A view with this id of
      // another class throws a ClassCastException here instead of being reported as missing.
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after all six children resolve, so a wrong root type cannot hide a
      // missing child.
      return new LayoutFeedbackPopBinding((ConstraintLayout) rootView, constraintData, linearNoData,
          recyclerView, tvSubmit, tvTitle, viewLine);
    }
    // The missing id is turned into its resource name before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

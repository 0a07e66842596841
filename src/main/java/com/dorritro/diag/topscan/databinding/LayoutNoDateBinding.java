/*
 * Wraps the layout_no_date view tree, a ConstraintLayout root holding an image and two text views.
 * inflate produces the root and sends it to bind. bind resolves the three children in order and
 * throws, naming the first one absent. The root is exposed both through getRoot and as clNoDate.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutNoDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root ConstraintLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clNoDate;

  @NonNull
  public final ImageView ivNoDate;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNoDataFeedback;

  private LayoutNoDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoDate, @NonNull ImageView ivNoDate, @NonNull TextView tvNoData,
      @NonNull TextView tvNoDataFeedback) {
    this.rootView = rootView;
    this.clNoDate = clNoDate;
    this.ivNoDate = ivNoDate;
    this.tvNoData = tvNoData;
    this.tvNoDataFeedback = tvNoDataFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to parent happens only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_no_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException first. The root is cast rather than searched for because
      // findChildViewById looks only below rootView.
      ConstraintLayout clNoDate = (ConstraintLayout) rootView;

      // Children are checked as iv_no_date, tv_no_data, then tv_no_data_feedback. The first absent
      // one is named in the exception.
      id = R.id.iv_no_date;
      ImageView ivNoDate = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDate == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data_feedback;
      TextView tvNoDataFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFeedback == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and clNoDate, so both fields hold the same view.
      return new LayoutNoDateBinding((ConstraintLayout) rootView, clNoDate, ivNoDate, tvNoData,
          tvNoDataFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

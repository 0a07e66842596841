/*
 * Binds the activity_feedback_detail_for_hd layout, a ConstraintLayout root holding a RecyclerView
 * inside a SmartRefreshLayout, a LinearLayout and three TextViews. inflate produces the tree and
 * passes it to bind, which finds each required child in a fixed order. bind either returns a full
 * binding or throws naming the first missing id.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding of R.layout.activity_feedback_detail_for_hd, written as the ViewBinding generator writes it.
 */
public final class ActivityFeedbackDetailForHdBinding implements ViewBinding {
  /**
   * Same object as clyParent; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from rootView by cast rather than by id, so it is always the root itself.
   */
  @NonNull
  public final ConstraintLayout clyParent;

  @NonNull
  public final LinearLayout llyBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvResolved;

  /**
   * Private; bind is the only caller, passing rootView for both the root and clyParent.
   */
  private ActivityFeedbackDetailForHdBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clyParent, @NonNull LinearLayout llyBottom, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvContinue, @NonNull TextView tvId, @NonNull TextView tvResolved) {
    this.rootView = rootView;
    this.clyParent = clyParent;
    this.llyBottom = llyBottom;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvContinue = tvContinue;
    this.tvId = tvId;
    this.tvResolved = tvResolved;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailForHdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailForHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns this layout's root; attaching, when asked,
    // is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_detail_for_hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailForHdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs first and sets no id, since the root's own id is outside the child-only search; a
      // root that is not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout clyParent = (ConstraintLayout) rootView;

      // From here each step stores its id before searching, so a break leaves id naming the first
      // missing child in this order.
      id = R.id.lly_bottom;
      LinearLayout llyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llyBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_resolved;
      TextView tvResolved = ViewBindings.findChildViewById(rootView, id);
      if (tvResolved == null) {
        break missingId;
      }

      // Only reached when all five searched children exist; rootView fills both the root and
      // clyParent slots.
      return new ActivityFeedbackDetailForHdBinding((ConstraintLayout) rootView, clyParent, llyBottom, recyclerView, smartRefreshLayout, tvContinue, tvId, tvResolved);
    }
    // Looks up the resource name of the failing id so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_feedback_log layout, a RelativeLayout root holding a TabLayout, a ViewPager2,
 * select-all and delete controls, and a nested LmsTitleBinding for an included title layout. Both
 * inflate overloads end in bind. bind searches each required child by id in a fixed order, wraps
 * the title view in its own binding, and returns a filled instance. If any child is missing, it
 * throws naming the first missing id.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dorritro.lms.sdk.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of R.layout.activity_feedback_log, written as the ViewBinding generator writes it.
 */
public final class ActivityFeedbackLogBinding implements ViewBinding {
  /**
   * Same object as rlyParent; getRoot returns it and every child search runs beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout llySelectAll;

  /**
   * Holds the binding built from the included title view rather than the view itself.
   */
  @NonNull
  public final LmsTitleBinding rlTitle;

  /**
   * Set by casting rootView in bind, so it is always the root, never a separate child.
   */
  @NonNull
  public final RelativeLayout rlyParent;

  @NonNull
  public final RelativeLayout rlySelect;

  @NonNull
  public final TabLayout tabFeedback;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private; bind is the sole caller and passes rootView for both the root and rlyParent.
   */
  private ActivityFeedbackLogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelectAll, @NonNull LinearLayout llySelectAll, @NonNull LmsTitleBinding rlTitle, @NonNull RelativeLayout rlyParent, @NonNull RelativeLayout rlySelect, @NonNull TabLayout tabFeedback, @NonNull TextView tvDelete, @NonNull TextView tvSelectAll, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.llySelectAll = llySelectAll;
    this.rlTitle = rlTitle;
    this.rlyParent = rlyParent;
    this.rlySelect = rlySelect;
    this.tabFeedback = tabFeedback;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root; when attachToParent
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackLogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching and breaks on null, so id names the first missing
    // child in this order; no later lookup runs after a failure.
    missingId: {
      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.lly_select_all;
      LinearLayout llySelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llySelectAll == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // The found title view is handed to LmsTitleBinding.bind, and its result is kept in place of
      // the raw view.
      LmsTitleBinding binding_rlTitle = LmsTitleBinding.bind(rlTitle);

      // The root's own id is beyond the child-only search, so it is cast directly; a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlyParent = (RelativeLayout) rootView;

      id = R.id.rly_select;
      RelativeLayout rlySelect = ViewBindings.findChildViewById(rootView, id);
      if (rlySelect == null) {
        break missingId;
      }

      id = R.id.tab_feedback;
      TabLayout tabFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tabFeedback == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Reached only when every required child and the title view were found.
      return new ActivityFeedbackLogBinding((RelativeLayout) rootView, ivSelectAll, llySelectAll, binding_rlTitle, rlyParent, rlySelect, tabFeedback, tvDelete, tvSelectAll, viewPage);
    }
    // Turns the failing id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

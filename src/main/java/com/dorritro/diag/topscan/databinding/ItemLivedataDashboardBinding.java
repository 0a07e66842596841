/*
 * Binds the item_livedata_dashboard layout: a LinearLayout root holding a plain View, a
 * CircleDashboardView, two Guidelines, two ImageViews, three AppCompatTextViews and an
 * ExpandTextView. Both inflate overloads build the tree and hand the root to bind. bind looks up
 * the ten children by id one after another and exits the labelled block at the first id it cannot
 * find, then throws. Since bind alone calls the private constructor, every instance carries all
 * ten views non-null.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ExpandTextView;
import com.dorritro.framework.widget.dashboard.CircleDashboardView;

public final class ItemLivedataDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final CircleDashboardView circleDashboard;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final ImageView ivEllipsis;

  @NonNull
  public final ImageView ivToping;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final AppCompatTextView tvLiveValue;

  @NonNull
  public final ExpandTextView tvName;

  @NonNull
  public final AppCompatTextView tvUnit;

  private ItemLivedataDashboardBinding(@NonNull LinearLayout rootView, @NonNull View centerLine,
      @NonNull CircleDashboardView circleDashboard, @NonNull Guideline endLine,
      @NonNull ImageView ivEllipsis, @NonNull ImageView ivToping, @NonNull Guideline startLine,
      @NonNull AppCompatTextView tvLimit, @NonNull AppCompatTextView tvLiveValue,
      @NonNull ExpandTextView tvName, @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.circleDashboard = circleDashboard;
    this.endLine = endLine;
    this.ivEllipsis = ivEllipsis;
    this.ivToping = ivToping;
    this.startLine = startLine;
    this.tvLimit = tvLimit;
    this.tvLiveValue = tvLiveValue;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivedataDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and detached from any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivedataDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. If
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_livedata_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivedataDashboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.center_line;
      // findChildViewById searches beneath rootView and skips the root, so only descendants can
      // satisfy each id.
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.circle_dashboard;
      // The dashboard view is the second check. If it and tv_name were both missing, the exception
      // would name circle_dashboard.
      CircleDashboardView circleDashboard = ViewBindings.findChildViewById(rootView, id);
      if (circleDashboard == null) {
        break missingId;
      }

      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.iv_ellipsis;
      ImageView ivEllipsis = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipsis == null) {
        break missingId;
      }

      id = R.id.iv_toping;
      ImageView ivToping = ViewBindings.findChildViewById(rootView, id);
      if (ivToping == null) {
        break missingId;
      }

      id = R.id.start_line;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The last four lookups, for the text views, run only after all six views before them have
      // been found.
      id = R.id.tv_limit;
      AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_live_value;
      AppCompatTextView tvLiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ExpandTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // All ten children are known to be non-null here. A root that is not a LinearLayout still
      // throws ClassCastException at this cast.
      return new ItemLivedataDashboardBinding((LinearLayout) rootView, centerLine, circleDashboard,
          endLine, ivEllipsis, ivToping, startLine, tvLimit, tvLiveValue, tvName, tvUnit);
    }
    // getResourceName maps the failing int id to its package:type/name form, so the message names
    // the id instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

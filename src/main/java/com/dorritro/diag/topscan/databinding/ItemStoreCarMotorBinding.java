/*
 * Binds the store car motor item layout, whose RelativeLayout root holds a ConstraintLayout, two
 * ImageViews, a nested RelativeLayout, a Guideline and three TextViews. inflate builds the tree,
 * optionally adds it to a parent and hands it to bind, which resolves the eight children by ID one
 * after another. Success yields an object of fixed references from the private constructor. The
 * first missing child ends the lookup with a NullPointerException naming it.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemStoreCarMotorBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to RelativeLayout, so the layout's top view must be of that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout consTop;

  @NonNull
  public final ImageView ivIcSubscribeTo;

  @NonNull
  public final ImageView ivLogo;

  /**
   * A RelativeLayout found below the root, separate from rootView even though both have the same
   * type.
   */
  @NonNull
  public final RelativeLayout rlStatus;

  /**
   * A Guideline from ConstraintLayout, bound like a view; bind fails if the layout lacks it.
   */
  @NonNull
  public final Guideline topLine;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemStoreCarMotorBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout consTop, @NonNull ImageView ivIcSubscribeTo,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout rlStatus, @NonNull Guideline topLine,
      @NonNull TextView tvActivity, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.consTop = consTop;
    this.ivIcSubscribeTo = ivIcSubscribeTo;
    this.ivLogo = ivLogo;
    this.rlStatus = rlStatus;
    this.topLine = topLine;
    this.tvActivity = tvActivity;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreCarMotorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreCarMotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so passing true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.item_store_car_motor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreCarMotorBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks straight to the throw. The return inside runs only after all eight
    // children are found.
    missingId: {
      id = R.id.cons_top;
      ConstraintLayout consTop = ViewBindings.findChildViewById(rootView, id);
      if (consTop == null) {
        break missingId;
      }

      id = R.id.iv_ic_subscribe_to;
      ImageView ivIcSubscribeTo = ViewBindings.findChildViewById(rootView, id);
      if (ivIcSubscribeTo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.top_line;
      Guideline topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      TextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemStoreCarMotorBinding((RelativeLayout) rootView, consTop, ivIcSubscribeTo,
          ivLogo, rlStatus, topLine, tvActivity, tvName, tvStatus);
    }
    // Lookups follow field order, so if both tv_activity and tv_status are missing, the message
    // names tv_activity, the one tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

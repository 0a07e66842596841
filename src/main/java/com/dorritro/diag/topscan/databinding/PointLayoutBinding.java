/*
 * Binds the point_layout tree, whose root must be a ConstraintLayout, and exposes iv_coin, tvPoint
 * and tvWalletTitle. It is inflated on its own through inflate, or bound over a subtree already
 * inflated inside a larger layout, as NeuterFragmentMeBinding does. bind checks the three ids in
 * order and throws for the first one missing.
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

public final class PointLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvWalletTitle;

  private PointLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin,
      @NonNull TextView tvPoint, @NonNull TextView tvWalletTitle) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvPoint = tvPoint;
    this.tvWalletTitle = tvWalletTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the method always returns the inflated root. addView below
    // attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.point_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When a parent binding calls this, rootView is the subtree's root, so ids are searched only
   * inside that subtree.
   */
  @NonNull
  public static PointLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below, with its id in "id".
    int id;
    missingId: {
      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvWalletTitle;
      TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      return new PointLayoutBinding((ConstraintLayout) rootView, ivCoin, tvPoint, tvWalletTitle);
    }
    // For example, if tvPoint is absent, the iv_coin lookup passed, id equals R.id.tvPoint, and
    // the message names that resource. The exception propagates to any parent bind that called
    // this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

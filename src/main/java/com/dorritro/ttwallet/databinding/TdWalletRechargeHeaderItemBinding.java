/*
 * Binds the td_wallet_recharge_header_item layout: a LinearLayout root with an ImageView, three
 * TextViews and a nested ConstraintLayout, each looked up by id. inflate creates the view tree and
 * optionally adds it to a parent, then defers to bind, the sole caller of the private constructor.
 * bind checks the five ids in declaration order and throws on the first absent one, so callers
 * never receive a binding with a null field.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

public final class TdWalletRechargeHeaderItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot can return that type; bind casts the incoming view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMoneyIcon;

  @NonNull
  public final TextView tvRechargeHint;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final TextView tvWalletTitle;

  @NonNull
  public final ConstraintLayout walletLayout;

  private TdWalletRechargeHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMoneyIcon, @NonNull TextView tvRechargeHint,
      @NonNull TextView tvWalletAmount, @NonNull TextView tvWalletTitle,
      @NonNull ConstraintLayout walletLayout) {
    this.rootView = rootView;
    this.ivMoneyIcon = ivMoneyIcon;
    this.tvRechargeHint = tvRechargeHint;
    this.tvWalletAmount = tvWalletAmount;
    this.tvWalletTitle = tvWalletTitle;
    this.walletLayout = walletLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletRechargeHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletRechargeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply layout params for parent
    // while still returning the header root itself.
    View root = inflater.inflate(R.layout.td_wallet_recharge_header_item, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletRechargeHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivMoneyIcon;
      ImageView ivMoneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyIcon == null) {
        break missingId;
      }

      id = R.id.tvRechargeHint;
      TextView tvRechargeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeHint == null) {
        break missingId;
      }

      id = R.id.tvWalletAmount;
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.tvWalletTitle;
      TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      id = R.id.walletLayout;
      // walletLayout is looked up from rootView like the others, so it is found wherever it sits
      // below the root, not only as a direct child.
      ConstraintLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletLayout == null) {
        break missingId;
      }

      return new TdWalletRechargeHeaderItemBinding((LinearLayout) rootView, ivMoneyIcon,
          tvRechargeHint, tvWalletAmount, tvWalletTitle, walletLayout);
    }
    // Example: with ivMoneyIcon present and tvRechargeHint absent, the block exits after the
    // second lookup and the message carries the resource name for tvRechargeHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

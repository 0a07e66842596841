/*
 * Binds the td_wallet_recharge_item layout, whose ConstraintLayout root holds an ImageView, a
 * LinearLayout and two TextViews. inflate produces the tree and optionally attaches it by hand,
 * then bind resolves the four ids in a fixed order. Any absent id ends the lookup and raises
 * NullPointerException carrying that id's resource name. Fields are final and set once in the
 * private constructor.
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

public final class TdWalletRechargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoneyIcon;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPrice;

  private TdWalletRechargeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMoneyIcon, @NonNull LinearLayout llLabel, @NonNull TextView tvPoints,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivMoneyIcon = ivMoneyIcon;
    this.llLabel = llLabel;
    this.tvPoints = tvPoints;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; without a parent the inflater creates
    // no LayoutParams for the root, so whoever adds it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so the returned View is the item root, not parent; the manual addView below
    // covers the attach case.
    View root = inflater.inflate(R.layout.td_wallet_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletRechargeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Reassigning id before every lookup is what lets the code after the block report the right
      // view without tracking it separately.
      id = R.id.ivMoneyIcon;
      ImageView ivMoneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyIcon == null) {
        break missingId;
      }

      id = R.id.llLabel;
      LinearLayout llLabel = ViewBindings.findChildViewById(rootView, id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new TdWalletRechargeItemBinding((ConstraintLayout) rootView, ivMoneyIcon, llLabel,
          tvPoints, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

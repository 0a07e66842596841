/*
 * Wraps the td_wallet_recharge_content_item layout, a FrameLayout holding a RecyclerView and a
 * SkeletonLayout, and exposes both as fields. Either inflate overload ends in bind, which looks
 * each id up in turn and throws with the resource name of the first one missing, so a returned
 * binding always has both views.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;
import com.dorritro.wallet.widget.SkeletonLayout;

public final class TdWalletRechargeContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  private TdWalletRechargeContentItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SkeletonLayout skeletonLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.skeletonLayout = skeletonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletRechargeContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletRechargeContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the FrameLayout root; attaching is
    // done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.td_wallet_recharge_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletRechargeContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when both are missing: recyclerView is
      // checked first, so its name appears in the exception.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      SkeletonLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      // Casting requires the root passed to bind to be a FrameLayout; any other type fails with
      // ClassCastException.
      return new TdWalletRechargeContentItemBinding((FrameLayout) rootView, recyclerView,
          skeletonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

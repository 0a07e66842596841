/*
 * Binds the td_wallet_record_container_item layout: a FrameLayout root holding nine views found by
 * id, among them a RecyclerView, a SkeletonLayout, an OtherView, three LinearLayouts, two
 * TextViews and an ImageView. Each inflate overload inflates without attaching, optionally adds
 * the root to parent, and passes it to bind. bind is the only route to the private constructor; it
 * searches the ids one after another and throws on the first it cannot find, so a returned binding
 * never has a null view field. The binding keeps no other state.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.weiget.OtherView;
import com.dorritro.ttwallet.R;
import com.dorritro.wallet.widget.SkeletonLayout;

public final class TdWalletRecordContainerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayout llFootLayout;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llStateLayout;

  @NonNull
  public final OtherView otherView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SkeletonLayout skeletonLayout;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvStateText;

  /**
   * Private and only called by bind after all nine lookups succeeded, so no argument can be null
   * here.
   */
  private TdWalletRecordContainerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivState, @NonNull LinearLayout llFootLayout,
      @NonNull LinearLayout llRecord, @NonNull LinearLayout llStateLayout,
      @NonNull OtherView otherView, @NonNull RecyclerView recyclerView,
      @NonNull SkeletonLayout skeletonLayout, @NonNull TextView tvNoData,
      @NonNull TextView tvStateText) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.llFootLayout = llFootLayout;
    this.llRecord = llRecord;
    this.llStateLayout = llStateLayout;
    this.otherView = otherView;
    this.recyclerView = recyclerView;
    this.skeletonLayout = skeletonLayout;
    this.tvNoData = tvNoData;
    this.tvStateText = tvStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletRecordContainerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; nothing is attached and parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletRecordContainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the FrameLayout root because attachToRoot is false; passing true would make the
    // inflater return parent, and bind would then work on parent instead.
    View root = inflater.inflate(R.layout.td_wallet_record_container_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletRecordContainerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from ivState to tvStateText; if several views are absent, only the first in
      // this order is named, so later gaps show up one at a time as earlier ones are fixed.
      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.llFootLayout;
      LinearLayout llFootLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFootLayout == null) {
        break missingId;
      }

      id = R.id.llRecord;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.llStateLayout;
      LinearLayout llStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStateLayout == null) {
        break missingId;
      }

      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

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

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvStateText;
      TextView tvStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvStateText == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new TdWalletRecordContainerItemBinding((FrameLayout) rootView, ivState, llFootLayout,
          llRecord, llStateLayout, otherView, recyclerView, skeletonLayout, tvNoData, tvStateText);
    }
    // Reached only via break; getResourceName gives a name such as package:id/tvNoData for the
    // stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

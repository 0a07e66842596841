/*
 * Binds the two children of the layout td_wallet_fresh_head_layout, an ImageView ivLoading and a
 * TextView tvState, under a LinearLayout root. Both inflate overloads end in bind. bind looks up
 * both children by id and builds the instance only when both are present; otherwise it throws with
 * the name of the missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

public final class TdWalletFreshHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so every instance has both children already resolved by bind.
   */
  private TdWalletFreshHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoading, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletFreshHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and no parent-based layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletFreshHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the layout root is returned; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.td_wallet_fresh_head_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletFreshHeadLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // If ivLoading is absent, tvState is never checked, so the message names ivLoading even when
      // both are absent.
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new TdWalletFreshHeadLayoutBinding((LinearLayout) rootView, ivLoading, tvState);
    }
    // id still holds the value from the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

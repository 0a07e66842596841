/*
 * Binds the invite end item layout, whose root ConstraintLayout is the only view it exposes; no
 * child is looked up by id. Creation follows the same order as the other bindings here: inflate
 * without attaching, optionally add the view to the parent, then wrap it.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorritro.ttwallet.R;

public final class TdWalletInviteEndItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TdWalletInviteEndItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.td_wallet_invite_end_item, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletInviteEndItemBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case caught here, and it is reported with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
    return new TdWalletInviteEndItemBinding((ConstraintLayout) rootView);
  }
}

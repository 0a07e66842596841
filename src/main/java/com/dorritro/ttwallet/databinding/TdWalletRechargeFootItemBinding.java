/*
 * Wraps the td_wallet_recharge_foot_item layout, whose LinearLayout root holds two TextViews that
 * bind resolves by id. Both inflate overloads inflate without attaching, optionally add the root
 * to parent, then hand it to bind. bind either returns a binding with both views set or throws
 * naming the first id it could not find.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

public final class TdWalletRechargeFootItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRechargeSpec;

  @NonNull
  public final TextView tvRechargeSpecTitle;

  private TdWalletRechargeFootItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRechargeSpec, @NonNull TextView tvRechargeSpecTitle) {
    this.rootView = rootView;
    this.tvRechargeSpec = tvRechargeSpec;
    this.tvRechargeSpecTitle = tvRechargeSpecTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletRechargeFootItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the null parent is never
    // dereferenced on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletRechargeFootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.td_wallet_recharge_foot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletRechargeFootItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvRechargeSpec;
      // If this lookup fails, id still equals R.id.tvRechargeSpec and the check for
      // tvRechargeSpecTitle is skipped.
      TextView tvRechargeSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeSpec == null) {
        break missingId;
      }

      id = R.id.tvRechargeSpecTitle;
      TextView tvRechargeSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeSpecTitle == null) {
        break missingId;
      }

      return new TdWalletRechargeFootItemBinding((LinearLayout) rootView, tvRechargeSpec,
          tvRechargeSpecTitle);
    }
    // Only reached through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the single text view tvNoData inside the LinearLayout root of td_wallet_foot_item. Both
 * inflate overloads end in bind, which checks for that one child before building the instance.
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

public final class TdWalletFootItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so the only way in is bind, which has already checked that tvNoData exists.
   */
  private TdWalletFootItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletFootItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and its layout_ attributes are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletFootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root itself is returned and can be handed to bind.
    View root = inflater.inflate(R.layout.td_wallet_foot_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletFootItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // With only one lookup, any failure here reports tvNoData.
      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new TdWalletFootItemBinding((LinearLayout) rootView, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the wallet layout's views in one object: a guideline, a balance text, a recharge text and
 * a title text. inflate builds the layout and can add it to a parent before calling bind. bind
 * looks up each id in order and throws naming the first one missing. getRoot returns the
 * ConstraintLayout root.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class WalletLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a view inside ConstraintLayout, so it is found by id like the text views.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvWalletRecharge;

  @NonNull
  public final TextView tvWalletTitle;

  private WalletLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine1,
      @NonNull TextView tvBalance, @NonNull TextView tvWalletRecharge,
      @NonNull TextView tvWalletTitle) {
    this.rootView = rootView;
    this.guideLine1 = guideLine1;
    this.tvBalance = tvBalance;
    this.tvWalletRecharge = tvWalletRecharge;
    this.tvWalletTitle = tvWalletTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root its layout params and makes
    // inflate return the root; attaching follows only on request.
    View root = inflater.inflate(R.layout.wallet_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideLine1;
      // The search runs below the root only, so the ids here must belong to descendants; a
      // non-Guideline under guideLine1 throws ClassCastException.
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvWalletRecharge;
      TextView tvWalletRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRecharge == null) {
        break missingId;
      }

      id = R.id.tvWalletTitle;
      TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WalletLayoutBinding((ConstraintLayout) rootView, guideLine1, tvBalance,
          tvWalletRecharge, tvWalletTitle);
    }
    // Reached only by a break, so id names the first absent view: if tvBalance and tvWalletTitle
    // are both missing, tvBalance is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

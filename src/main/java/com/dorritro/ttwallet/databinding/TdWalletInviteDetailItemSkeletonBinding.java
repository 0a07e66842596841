/*
 * Gives typed access to a skeleton variant of the invite detail item. It inflates its own layout
 * resource but looks up the same six ids as TdWalletInviteDetailItemBinding and exposes fields
 * with the same names and types. Creation runs from either inflate overload into bind. bind checks
 * each id in turn and calls the private constructor only when all are present. The two classes
 * share no supertype beyond ViewBinding, so code written for one does not accept the other.
 */
package com.dorritro.ttwallet.databinding;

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

import com.dorritro.ttwallet.R;

public final class TdWalletInviteDetailItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endLing;

  @NonNull
  public final TextView itemInviteDetailDescribe;

  @NonNull
  public final TextView itemInviteDetailName;

  @NonNull
  public final TextView itemInviteDetailNumber;

  @NonNull
  public final TextView itemInviteDetailTime;

  @NonNull
  public final Guideline startLing;

  /**
   * Called only from bind once every view has been found, so no field is ever null.
   */
  private TdWalletInviteDetailItemSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline endLing, @NonNull TextView itemInviteDetailDescribe,
      @NonNull TextView itemInviteDetailName, @NonNull TextView itemInviteDetailNumber,
      @NonNull TextView itemInviteDetailTime, @NonNull Guideline startLing) {
    this.rootView = rootView;
    this.endLing = endLing;
    this.itemInviteDetailDescribe = itemInviteDetailDescribe;
    this.itemInviteDetailName = itemInviteDetailName;
    this.itemInviteDetailNumber = itemInviteDetailNumber;
    this.itemInviteDetailTime = itemInviteDetailTime;
    this.startLing = startLing;
  }

  /**
   * Hands back the ConstraintLayout that was passed to bind, not a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteDetailItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the skeleton root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteDetailItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflated item, not the parent, comes back as root.
    // The parent, if any, only shapes the layout params.
    View root = inflater.inflate(R.layout.td_wallet_invite_detail_item_skeleton, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException carrying the resource name of the first absent id. A root
   * that is not a ConstraintLayout fails the cast in the constructor call.
   */
  @NonNull
  public static TdWalletInviteDetailItemSkeletonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The lookup order decides which id is named when more than one is absent.
      id = R.id.end_ling;
      Guideline endLing = ViewBindings.findChildViewById(rootView, id);
      if (endLing == null) {
        break missingId;
      }

      id = R.id.item_invite_detail_describe;
      TextView itemInviteDetailDescribe = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteDetailDescribe == null) {
        break missingId;
      }

      id = R.id.item_invite_detail_name;
      TextView itemInviteDetailName = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteDetailName == null) {
        break missingId;
      }

      id = R.id.item_invite_detail_number;
      TextView itemInviteDetailNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteDetailNumber == null) {
        break missingId;
      }

      id = R.id.item_invite_detail_time;
      TextView itemInviteDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteDetailTime == null) {
        break missingId;
      }

      id = R.id.start_ling;
      Guideline startLing = ViewBindings.findChildViewById(rootView, id);
      if (startLing == null) {
        break missingId;
      }

      // Reached only after all six views are found, so the constructor never receives null.
      return new TdWalletInviteDetailItemSkeletonBinding((ConstraintLayout) rootView, endLing,
          itemInviteDetailDescribe, itemInviteDetailName, itemInviteDetailNumber,
          itemInviteDetailTime, startLing);
    }
    // Converts the failing int id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

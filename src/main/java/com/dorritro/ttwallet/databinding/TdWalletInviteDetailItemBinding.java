/*
 * Wraps the invite detail item layout so callers get typed references to its root
 * ConstraintLayout, two Guideline views and four TextView views instead of looking each one up by
 * id. Both inflate overloads create the layout and pass the new view to bind. bind resolves every
 * child by id and only then calls the private constructor, so no instance exists with a missing
 * view. All fields are final and set once, so a binding stays tied to the single view tree it was
 * built from.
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

public final class TdWalletInviteDetailItemBinding implements ViewBinding {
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
   * Only bind calls this, and only after every lookup has succeeded, so each field holds a
   * non-null view from the same tree.
   */
  private TdWalletInviteDetailItemBinding(@NonNull ConstraintLayout rootView,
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
   * Returns the same ConstraintLayout object that bind received. This is the view a caller adds to
   * a list or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a parent to build layout params against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, because LayoutInflater would
    // otherwise return the parent rather than the item view that bind must inspect. The parent,
    // when present, still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.td_wallet_invite_detail_item, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first required id not found under rootView. It throws
   * a ClassCastException if a found view or the root has an unexpected type.
   */
  @NonNull
  public static TdWalletInviteDetailItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are missing only the first in this
      // sequence is reported.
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

      // Reached only when all six lookups have returned a view.
      return new TdWalletInviteDetailItemBinding((ConstraintLayout) rootView, endLing,
          itemInviteDetailDescribe, itemInviteDetailName, itemInviteDetailNumber,
          itemInviteDetailTime, startLing);
    }
    // getResourceName turns the int id into its resource name, so the message names the layout
    // element instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

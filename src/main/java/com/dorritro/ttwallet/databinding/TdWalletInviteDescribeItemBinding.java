/*
 * Holds typed references to the td_wallet_invite_describe_item layout, whose ConstraintLayout root
 * holds an index image and a text. The inflate overloads pass the inflated root to bind, which
 * finds the two children by id. bind also stores the root a second time as inviteTipLay, so that
 * field and getRoot() give one object. A missing child ends bind with a NullPointerException
 * naming its id.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

public final class TdWalletInviteDescribeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView inviteTipIndexImg;

  /**
   * Any change made through this field also changes the view returned by getRoot, since both refer
   * to rootView.
   */
  @NonNull
  public final ConstraintLayout inviteTipLay;

  @NonNull
  public final TextView inviteTipText;

  private TdWalletInviteDescribeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView inviteTipIndexImg, @NonNull ConstraintLayout inviteTipLay,
      @NonNull TextView inviteTipText) {
    this.rootView = rootView;
    this.inviteTipIndexImg = inviteTipIndexImg;
    this.inviteTipLay = inviteTipLay;
    this.inviteTipText = inviteTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteDescribeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the caller must attach the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteDescribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the item view itself.
    View root = inflater.inflate(R.layout.td_wallet_invite_describe_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletInviteDescribeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // If invite_tip_index_img is missing, the block ends before the cast below runs, so the
    // exception names that id.
    missingId: {
      id = R.id.invite_tip_index_img;
      ImageView inviteTipIndexImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteTipIndexImg == null) {
        break missingId;
      }

      // The root view itself is the tip layout.
      ConstraintLayout inviteTipLay = (ConstraintLayout) rootView;

      // The cast above runs before this lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before invite_tip_text is checked.
      id = R.id.invite_tip_text;
      TextView inviteTipText = ViewBindings.findChildViewById(rootView, id);
      if (inviteTipText == null) {
        break missingId;
      }

      return new TdWalletInviteDescribeItemBinding((ConstraintLayout) rootView, inviteTipIndexImg,
          inviteTipLay, inviteTipText);
    }
    // id here is whichever of the two lookups last ran, the one that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

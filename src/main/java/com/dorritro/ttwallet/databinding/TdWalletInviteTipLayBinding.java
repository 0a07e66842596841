/*
 * Binds the td_wallet_invite_tip_lay layout: a ConstraintLayout root holding a close image and two
 * text views, inviteTipTitle and inviteTipContent. inflate creates the root and passes it to bind,
 * which looks up the three ids in order and throws on the first absent one.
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

public final class TdWalletInviteTipLayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a reference; bind sets no click listener on it.
   */
  @NonNull
  public final ImageView inviteTipClose;

  @NonNull
  public final TextView inviteTipContent;

  @NonNull
  public final TextView inviteTipTitle;

  private TdWalletInviteTipLayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView inviteTipClose, @NonNull TextView inviteTipContent,
      @NonNull TextView inviteTipTitle) {
    this.rootView = rootView;
    this.inviteTipClose = inviteTipClose;
    this.inviteTipContent = inviteTipContent;
    this.inviteTipTitle = inviteTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteTipLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteTipLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-typed LayoutParams without
    // adding it. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.td_wallet_invite_tip_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletInviteTipLayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.invite_tip_close;
      ImageView inviteTipClose = ViewBindings.findChildViewById(rootView, id);
      if (inviteTipClose == null) {
        break missingId;
      }

      id = R.id.invite_tip_content;
      TextView inviteTipContent = ViewBindings.findChildViewById(rootView, id);
      if (inviteTipContent == null) {
        break missingId;
      }

      id = R.id.invite_tip_title;
      TextView inviteTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteTipTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a ConstraintLayout
      // raises ClassCastException here.
      return new TdWalletInviteTipLayBinding((ConstraintLayout) rootView, inviteTipClose,
          inviteTipContent, inviteTipTitle);
    }
    // id holds whichever of the three ids failed first; for example, if invite_tip_content is the
    // first absent view, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the timeout item layout, which has the same views, ids and field names as the network and
 * server error bindings but its own layout resource. Either inflate overload inflates without
 * attaching, optionally adds the view to a parent, and calls bind. bind finds the Button,
 * ImageView and TextView by id in that order. It reuses the root as itemInviteEmptyLay and then
 * constructs the binding, so a new instance always has all four views.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

public final class TdWalletInviteItemTimeoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button inviteNetErrorBtn;

  @NonNull
  public final ImageView inviteNetErrorImg;

  @NonNull
  public final TextView inviteNetErrorText;

  /**
   * The same object as rootView, because bind assigns the root directly instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout itemInviteEmptyLay;

  /**
   * Only bind calls this, after all three child lookups succeed.
   */
  private TdWalletInviteItemTimeoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button inviteNetErrorBtn, @NonNull ImageView inviteNetErrorImg,
      @NonNull TextView inviteNetErrorText, @NonNull ConstraintLayout itemInviteEmptyLay) {
    this.rootView = rootView;
    this.inviteNetErrorBtn = inviteNetErrorBtn;
    this.inviteNetErrorImg = inviteNetErrorImg;
    this.inviteNetErrorText = inviteNetErrorText;
    this.itemInviteEmptyLay = itemInviteEmptyLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteItemTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteItemTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the item view bind expects; the parent, if given, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.td_wallet_invite_item_timeout, parent, false);
    // A null parent with attachToParent true causes a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException with the resource name of the first child id not found. A
   * non-ConstraintLayout root fails with a ClassCastException.
   */
  @NonNull
  public static TdWalletInviteItemTimeoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.invite_net_error_btn;
      Button inviteNetErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteNetErrorBtn == null) {
        break missingId;
      }

      id = R.id.invite_net_error_img;
      ImageView inviteNetErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteNetErrorImg == null) {
        break missingId;
      }

      id = R.id.invite_net_error_text;
      TextView inviteNetErrorText = ViewBindings.findChildViewById(rootView, id);
      if (inviteNetErrorText == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so only the three child ids can cause the error
      // path.
      ConstraintLayout itemInviteEmptyLay = (ConstraintLayout) rootView;

      return new TdWalletInviteItemTimeoutBinding((ConstraintLayout) rootView, inviteNetErrorBtn,
          inviteNetErrorImg, inviteNetErrorText, itemInviteEmptyLay);
    }
    // The resource name gives a readable message in place of the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

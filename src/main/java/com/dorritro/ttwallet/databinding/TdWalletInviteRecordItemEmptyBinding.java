/*
 * Binds the td_wallet_invite_record_item_empty layout: one image view and one text view looked up
 * by id, plus the ConstraintLayout root. inflate creates the root and hands it to bind. bind
 * checks the two ids in order, throws on the first absent one, and otherwise builds the holder.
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

public final class TdWalletInviteRecordItemEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView inviteEmptyImg;

  @NonNull
  public final TextView inviteEmptyText;

  /**
   * Same object as rootView, so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final ConstraintLayout itemInviteEmptyLay;

  private TdWalletInviteRecordItemEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView inviteEmptyImg, @NonNull TextView inviteEmptyText,
      @NonNull ConstraintLayout itemInviteEmptyLay) {
    this.rootView = rootView;
    this.inviteEmptyImg = inviteEmptyImg;
    this.inviteEmptyText = inviteEmptyText;
    this.itemInviteEmptyLay = itemInviteEmptyLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteRecordItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteRecordItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but never attaches here. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.td_wallet_invite_record_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdWalletInviteRecordItemEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.invite_empty_img;
      ImageView inviteEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmptyImg == null) {
        break missingId;
      }

      id = R.id.invite_empty_text;
      TextView inviteEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (inviteEmptyText == null) {
        break missingId;
      }

      // No id lookup happens here, so this field has no missing-view case. A root of another type
      // fails with ClassCastException instead of the missing-view error.
      ConstraintLayout itemInviteEmptyLay = (ConstraintLayout) rootView;

      return new TdWalletInviteRecordItemEmptyBinding((ConstraintLayout) rootView, inviteEmptyImg,
          inviteEmptyText, itemInviteEmptyLay);
    }
    // id holds R.id.invite_empty_img or R.id.invite_empty_text, whichever lookup broke first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

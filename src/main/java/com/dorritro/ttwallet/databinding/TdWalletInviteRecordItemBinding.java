/*
 * Holds typed references to the seventeen child views of the td_wallet_invite_record_item layout,
 * together with its ConstraintLayout root, so callers read fields instead of searching the view
 * tree. Both inflate overloads end in bind, and bind is the one place where views are looked up.
 * It checks every required id in a fixed sequence and then either builds the holder or throws.
 * Every field is final and is set once by the private constructor, which only bind calls.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

public final class TdWalletInviteRecordItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemInviteCountLay;

  @NonNull
  public final TextView itemInviteCreateTimeText;

  @NonNull
  public final TextView itemInviteDeductedIndexText;

  @NonNull
  public final TextView itemInviteDeductedText;

  @NonNull
  public final ConstraintLayout itemInviteDetailLay;

  @NonNull
  public final TextView itemInviteDetailText;

  @NonNull
  public final ImageFilterView itemInviteHeadImg;

  /**
   * Found by id under the root rather than taken from the root itself, so it is a separate view
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout itemInviteLay;

  /**
   * Typed only as View, as is itemInviteLine2, so callers get no widget-specific methods without a
   * cast.
   */
  @NonNull
  public final View itemInviteLine1;

  @NonNull
  public final View itemInviteLine2;

  @NonNull
  public final ImageView itemInviteMoreImg;

  @NonNull
  public final TextView itemInviteName;

  @NonNull
  public final TextView itemInviteReceiveIndexText;

  @NonNull
  public final TextView itemInviteReceiveText;

  @NonNull
  public final TextView itemInviteSentIndexText;

  @NonNull
  public final TextView itemInviteSentText;

  @NonNull
  public final TextView itemInviteStatusText;

  /**
   * Private, so instances come only from bind, after bind has checked each argument for null.
   */
  private TdWalletInviteRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemInviteCountLay,
      @NonNull TextView itemInviteCreateTimeText, @NonNull TextView itemInviteDeductedIndexText,
      @NonNull TextView itemInviteDeductedText, @NonNull ConstraintLayout itemInviteDetailLay,
      @NonNull TextView itemInviteDetailText, @NonNull ImageFilterView itemInviteHeadImg,
      @NonNull ConstraintLayout itemInviteLay, @NonNull View itemInviteLine1,
      @NonNull View itemInviteLine2, @NonNull ImageView itemInviteMoreImg,
      @NonNull TextView itemInviteName, @NonNull TextView itemInviteReceiveIndexText,
      @NonNull TextView itemInviteReceiveText, @NonNull TextView itemInviteSentIndexText,
      @NonNull TextView itemInviteSentText, @NonNull TextView itemInviteStatusText) {
    this.rootView = rootView;
    this.itemInviteCountLay = itemInviteCountLay;
    this.itemInviteCreateTimeText = itemInviteCreateTimeText;
    this.itemInviteDeductedIndexText = itemInviteDeductedIndexText;
    this.itemInviteDeductedText = itemInviteDeductedText;
    this.itemInviteDetailLay = itemInviteDetailLay;
    this.itemInviteDetailText = itemInviteDetailText;
    this.itemInviteHeadImg = itemInviteHeadImg;
    this.itemInviteLay = itemInviteLay;
    this.itemInviteLine1 = itemInviteLine1;
    this.itemInviteLine2 = itemInviteLine2;
    this.itemInviteMoreImg = itemInviteMoreImg;
    this.itemInviteName = itemInviteName;
    this.itemInviteReceiveIndexText = itemInviteReceiveIndexText;
    this.itemInviteReceiveText = itemInviteReceiveText;
    this.itemInviteSentIndexText = itemInviteSentIndexText;
    this.itemInviteSentText = itemInviteSentText;
    this.itemInviteStatusText = itemInviteStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletInviteRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so inflation has no parent to build layout params
    // from. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletInviteRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create LayoutParams of the
    // parent's type without adding the view. When attachToParent is true, parent must be non-null,
    // because addView is called on it next.
    View root = inflater.inflate(R.layout.td_wallet_invite_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached. A layout that lacks a required id
    // therefore throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static TdWalletInviteRecordItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step assigns id before its lookup and breaks on null, so only the first absent view in
    // this sequence is reported. For example, if item_invite_deducted_text and
    // item_invite_status_text are both absent, id ends as R.id.item_invite_deducted_text.
    missingId: {
      id = R.id.item_invite_count_lay;
      ConstraintLayout itemInviteCountLay = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteCountLay == null) {
        break missingId;
      }

      id = R.id.item_invite_create_time_text;
      TextView itemInviteCreateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteCreateTimeText == null) {
        break missingId;
      }

      id = R.id.item_invite_deducted_index_text;
      TextView itemInviteDeductedIndexText = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteDeductedIndexText == null) {
        break missingId;
      }

      id = R.id.item_invite_deducted_text;
      TextView itemInviteDeductedText = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteDeductedText == null) {
        break missingId;
      }

      id = R.id.item_invite_detail_lay;
      ConstraintLayout itemInviteDetailLay = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteDetailLay == null) {
        break missingId;
      }

      id = R.id.item_invite_detail_text;
      TextView itemInviteDetailText = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteDetailText == null) {
        break missingId;
      }

      id = R.id.item_invite_head_img;
      ImageFilterView itemInviteHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteHeadImg == null) {
        break missingId;
      }

      id = R.id.item_invite_lay;
      ConstraintLayout itemInviteLay = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteLay == null) {
        break missingId;
      }

      id = R.id.item_invite_line1;
      View itemInviteLine1 = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteLine1 == null) {
        break missingId;
      }

      id = R.id.item_invite_line2;
      View itemInviteLine2 = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteLine2 == null) {
        break missingId;
      }

      id = R.id.item_invite_more_img;
      ImageView itemInviteMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteMoreImg == null) {
        break missingId;
      }

      id = R.id.item_invite_name;
      TextView itemInviteName = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteName == null) {
        break missingId;
      }

      id = R.id.item_invite_receive_index_text;
      TextView itemInviteReceiveIndexText = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteReceiveIndexText == null) {
        break missingId;
      }

      id = R.id.item_invite_receive_text;
      TextView itemInviteReceiveText = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteReceiveText == null) {
        break missingId;
      }

      id = R.id.item_invite_sent_index_text;
      TextView itemInviteSentIndexText = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteSentIndexText == null) {
        break missingId;
      }

      id = R.id.item_invite_sent_text;
      TextView itemInviteSentText = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteSentText == null) {
        break missingId;
      }

      id = R.id.item_invite_status_text;
      TextView itemInviteStatusText = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteStatusText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new TdWalletInviteRecordItemBinding((ConstraintLayout) rootView, itemInviteCountLay,
          itemInviteCreateTimeText, itemInviteDeductedIndexText, itemInviteDeductedText,
          itemInviteDetailLay, itemInviteDetailText, itemInviteHeadImg, itemInviteLay,
          itemInviteLine1, itemInviteLine2, itemInviteMoreImg, itemInviteName,
          itemInviteReceiveIndexText, itemInviteReceiveText, itemInviteSentIndexText,
          itemInviteSentText, itemInviteStatusText);
    }
    // Reached only through break. The name has the form "package:id/entry", for example
    // "com.dorritro.ttwallet:id/item_invite_name".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException instead of being stored as null, so no
    // holder is ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

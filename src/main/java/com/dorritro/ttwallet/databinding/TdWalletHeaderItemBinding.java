/*
 * Holds typed references to the views of the td_wallet_header_item layout, so callers reach them
 * through fields instead of repeated id lookups. Both inflate overloads inflate the layout and
 * pass the root to bind. bind resolves fifteen child views by id in a fixed order and hands them,
 * with the root, to the private constructor. Only bind builds instances, and only after every
 * lookup has succeeded, so every public field is non-null on any instance. A missing view ends
 * bind with a NullPointerException naming the first absent id, and a root that is not a
 * ConstraintLayout ends it with a ClassCastException.
 */
package com.dorritro.ttwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ttwallet.R;

public final class TdWalletHeaderItemBinding implements ViewBinding {
  /**
   * The inflated root, reached from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardGift;

  @NonNull
  public final ConstraintLayout cardPoint;

  @NonNull
  public final ImageView ivMoneyIcon;

  /**
   * Bound from the id iv_point, whose spelling differs from the field name, so search the layout
   * for iv_point when tracing this view.
   */
  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final LinearLayout llAddMoney;

  /**
   * bind assigns this lookup to a ConstraintLayout, so the llRecord element in the layout must be
   * of that type, or the assignment throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llRecord;

  @NonNull
  public final ConstraintLayout moneyView;

  @NonNull
  public final TextView tvAddMoney;

  @NonNull
  public final TextView tvGiftCard;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMyMoney;

  @NonNull
  public final TextView tvMyPoint;

  @NonNull
  public final TextView tvPointTitle;

  @NonNull
  public final TextView tvRecentRecords;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private TdWalletHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardGift, @NonNull ConstraintLayout cardPoint,
      @NonNull ImageView ivMoneyIcon, @NonNull ImageView ivPoint,
      @NonNull LinearLayout llAddMoney, @NonNull ConstraintLayout llRecord,
      @NonNull ConstraintLayout moneyView, @NonNull TextView tvAddMoney,
      @NonNull TextView tvGiftCard, @NonNull TextView tvMoney, @NonNull TextView tvMore,
      @NonNull TextView tvMyMoney, @NonNull TextView tvMyPoint, @NonNull TextView tvPointTitle,
      @NonNull TextView tvRecentRecords) {
    this.rootView = rootView;
    this.cardGift = cardGift;
    this.cardPoint = cardPoint;
    this.ivMoneyIcon = ivMoneyIcon;
    this.ivPoint = ivPoint;
    this.llAddMoney = llAddMoney;
    this.llRecord = llRecord;
    this.moneyView = moneyView;
    this.tvAddMoney = tvAddMoney;
    this.tvGiftCard = tvGiftCard;
    this.tvMoney = tvMoney;
    this.tvMore = tvMore;
    this.tvMyMoney = tvMyMoney;
    this.tvMyPoint = tvMyPoint;
    this.tvPointTitle = tvPointTitle;
    this.tvRecentRecords = tvRecentRecords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdWalletHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params and the
    // view is not attached, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdWalletHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching
    // separately below keeps the returned root the inflated view and not the parent.
    View root = inflater.inflate(R.layout.td_wallet_header_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static TdWalletHeaderItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Each step writes its id before searching, so a break leaves id on the view that was not
    // found. For example, if only tvMore is absent, the ten lookups before it succeed and id holds
    // R.id.tvMore when the block ends. The message then ends with tvMore's full resource name in
    // package:id/entry form. Views later in the list are never checked, so only the first missing
    // one is reported.
    missingId: {
      id = R.id.cardGift;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so none of these ids can sit on the root.
      LinearLayout cardGift = ViewBindings.findChildViewById(rootView, id);
      if (cardGift == null) {
        break missingId;
      }

      id = R.id.cardPoint;
      ConstraintLayout cardPoint = ViewBindings.findChildViewById(rootView, id);
      if (cardPoint == null) {
        break missingId;
      }

      id = R.id.ivMoneyIcon;
      ImageView ivMoneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyIcon == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.llAddMoney;
      LinearLayout llAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (llAddMoney == null) {
        break missingId;
      }

      id = R.id.llRecord;
      ConstraintLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.moneyView;
      ConstraintLayout moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.tvAddMoney;
      TextView tvAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMoney == null) {
        break missingId;
      }

      id = R.id.tvGiftCard;
      TextView tvGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCard == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvMyMoney;
      TextView tvMyMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMoney == null) {
        break missingId;
      }

      id = R.id.tvMyPoint;
      TextView tvMyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPoint == null) {
        break missingId;
      }

      id = R.id.tvPointTitle;
      TextView tvPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTitle == null) {
        break missingId;
      }

      id = R.id.tvRecentRecords;
      TextView tvRecentRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentRecords == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed, so a root of the wrong type throws
      // ClassCastException instead of the missing-view exception.
      return new TdWalletHeaderItemBinding((ConstraintLayout) rootView, cardGift, cardPoint,
          ivMoneyIcon, ivPoint, llAddMoney, llRecord, moneyView, tvAddMoney, tvGiftCard, tvMoney,
          tvMore, tvMyMoney, tvMyPoint, tvPointTitle, tvRecentRecords);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

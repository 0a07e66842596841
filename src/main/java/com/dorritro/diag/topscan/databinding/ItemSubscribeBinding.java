/*
 * Gives typed access to the eight descendant views of the item_subscribe layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and hand its root to bind. bind looks
 * each view up by id in a fixed order and constructs the binding only when every one is present.
 * Otherwise it throws, naming the first id it could not find. The fields are final, so one
 * instance always points at the views it was built with.
 */
package com.dorritro.diag.topscan.databinding;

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

import com.dorritro.diag.topscan.R;

public final class ItemSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout found below the root, so it is a separate object from rootView even
   * though it has the same class.
   */
  @NonNull
  public final ConstraintLayout constraintBg;

  @NonNull
  public final ImageView iconSubscribeSelect;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvDiscountsPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPointCard;

  @NonNull
  public final TextView tvSubscribeName;

  @NonNull
  public final TextView tvUnit;

  private ItemSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintBg, @NonNull ImageView iconSubscribeSelect,
      @NonNull TextView tvActivity, @NonNull TextView tvDiscountsPrice,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPointCard,
      @NonNull TextView tvSubscribeName, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.constraintBg = constraintBg;
    this.iconSubscribeSelect = iconSubscribeSelect;
    this.tvActivity = tvActivity;
    this.tvDiscountsPrice = tvDiscountsPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPointCard = tvPointCard;
    this.tvSubscribeName = tvSubscribeName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root is detached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, because attachToRoot is false. Attaching is done by
    // the addView below, which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the failed view. For
    // example, a missing tv_activity stops the checks before tv_discounts_price is ever looked up.
    missingId: {
      id = R.id.constraint_bg;
      // findChildViewById searches only the root's descendants, so constraint_bg must sit below
      // the root and cannot be the root itself.
      ConstraintLayout constraintBg = ViewBindings.findChildViewById(rootView, id);
      if (constraintBg == null) {
        break missingId;
      }

      id = R.id.icon_subscribe_select;
      ImageView iconSubscribeSelect = ViewBindings.findChildViewById(rootView, id);
      if (iconSubscribeSelect == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      TextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_discounts_price;
      TextView tvDiscountsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountsPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_point_card;
      TextView tvPointCard = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCard == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_name;
      TextView tvSubscribeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups pass. A root of another class throws
      // ClassCastException here, not the missing-view error.
      return new ItemSubscribeBinding((ConstraintLayout) rootView, constraintBg, iconSubscribeSelect,
          tvActivity, tvDiscountsPrice, tvOriginalPrice, tvPointCard, tvSubscribeName, tvUnit);
    }
    // If tv_unit is the only view absent, this yields "com.dorritro.diag.topscan:id/tv_unit".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, and its message adds the resource name to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the nine descendant views of the item_store_limit_discounts_single layout.
 * Either inflate overload builds the view tree and passes its root to bind. bind can also be
 * called directly on a view that has already been inflated. It looks up each view by id in a fixed
 * order and calls the private constructor only when every lookup succeeds. The resulting object
 * holds final references and never searches the tree again, so a view that is later removed or
 * replaced is not reflected in its fields.
 */
package com.dorritro.diag.topscan.databinding;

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

import com.dorritro.diag.topscan.R;

public final class ItemStoreLimitDiscountsSingleBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot. It is typed ConstraintLayout because
   * bind casts the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMallDiscounts;

  @NonNull
  public final LinearLayout linearPrice;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriPrice;

  @NonNull
  public final TextView tvOriSymbol;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvTime;

  private ItemStoreLimitDiscountsSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMallDiscounts, @NonNull LinearLayout linearPrice,
      @NonNull TextView tvBuy, @NonNull TextView tvName, @NonNull TextView tvOriPrice,
      @NonNull TextView tvOriSymbol, @NonNull TextView tvPrice, @NonNull TextView tvSymbol,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgMallDiscounts = imgMallDiscounts;
    this.linearPrice = linearPrice;
    this.tvBuy = tvBuy;
    this.tvName = tvName;
    this.tvOriPrice = tvOriPrice;
    this.tvOriSymbol = tvOriSymbol;
    this.tvPrice = tvPrice;
    this.tvSymbol = tvSymbol;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreLimitDiscountsSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreLimitDiscountsSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is left to the explicit addView below. Because of that, passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_store_limit_discounts_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemStoreLimitDiscountsSingleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step assigns id before its lookup. A break therefore leaves id naming the view that
    // failed, and all lookups after it are skipped.
    missingId: {
      id = R.id.img_mall_discounts;
      // findChildViewById searches below rootView, not rootView itself, so an id placed on the
      // root would count as missing here.
      ImageView imgMallDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (imgMallDiscounts == null) {
        break missingId;
      }

      id = R.id.linear_price;
      LinearLayout linearPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ori_price;
      TextView tvOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriPrice == null) {
        break missingId;
      }

      id = R.id.tv_ori_symbol;
      TextView tvOriSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvOriSymbol == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed. A root of another class throws
      // ClassCastException here, not the missing-view error.
      return new ItemStoreLimitDiscountsSingleBinding((ConstraintLayout) rootView, imgMallDiscounts,
          linearPrice, tvBuy, tvName, tvOriPrice, tvOriSymbol, tvPrice, tvSymbol, tvTime);
    }
    // If tv_buy is the first view not found, this yields "com.dorritro.diag.topscan:id/tv_buy".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name produced just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_vci_manager layout: a LinearLayout root and 24 descendants found by ID, namely
 * one ConstraintLayout, five ImageViews, three LinearLayouts, thirteen TextViews and two plain
 * Views. inflate inflates the layout and delegates to bind. bind looks up every child in a fixed
 * order and stops at the first one that is missing. Only a fully populated instance is ever built,
 * so every public field is non-null and final once the binding exists, and callers read them
 * directly.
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

public final class ItemVciManagerBinding implements ViewBinding {
  /**
   * The view passed to bind; it is not looked up by ID, and getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the cons_shop ID. findChildViewById casts to the declared type, so if the layout
   * gives this ID a non-ConstraintLayout view, the result is a ClassCastException, not the
   * missing-ID exception.
   */
  @NonNull
  public final ConstraintLayout consShop;

  /**
   * Each of the five ImageView fields is bound from its own iv_ ID and must exist under the root.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final ImageView ivShrink;

  /**
   * The three LinearLayout fields are descendants found by ID and are distinct from rootView,
   * which is the outer LinearLayout.
   */
  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final LinearLayout linearShrink;

  /**
   * Each of the thirteen TextView fields comes from a tv_ ID of the same spelling. The ID
   * R.id.tv_time also appears in other layouts, but each lookup searches only below this binding's
   * root, so there is no clash.
   */
  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceValue;

  @NonNull
  public final TextView tvDiag;

  @NonNull
  public final TextView tvDiagValue;

  @NonNull
  public final TextView tvImmo;

  @NonNull
  public final TextView tvImmoValue;

  @NonNull
  public final TextView tvMoto;

  @NonNull
  public final TextView tvMotoValue;

  @NonNull
  public final TextView tvMove;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvShrink;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeValue;

  /**
   * The two plain View fields are typed as View, so any widget type under these IDs is accepted.
   */
  @NonNull
  public final View viewBottomDivider;

  @NonNull
  public final View viewShop;

  /**
   * The constructor is private and bind is its only caller. Many parameters share the TextView
   * type, so swapping two arguments in bind's call would still compile but would bind the wrong
   * views; the call must follow this parameter order.
   */
  private ItemVciManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout consShop, @NonNull ImageView ivCheck, @NonNull ImageView ivCopy,
      @NonNull ImageView ivMove, @NonNull ImageView ivShop, @NonNull ImageView ivShrink,
      @NonNull LinearLayout linearBottom, @NonNull LinearLayout linearItem,
      @NonNull LinearLayout linearShrink, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceValue, @NonNull TextView tvDiag, @NonNull TextView tvDiagValue,
      @NonNull TextView tvImmo, @NonNull TextView tvImmoValue, @NonNull TextView tvMoto,
      @NonNull TextView tvMotoValue, @NonNull TextView tvMove, @NonNull TextView tvShop,
      @NonNull TextView tvShrink, @NonNull TextView tvTime, @NonNull TextView tvTimeValue,
      @NonNull View viewBottomDivider, @NonNull View viewShop) {
    this.rootView = rootView;
    this.consShop = consShop;
    this.ivCheck = ivCheck;
    this.ivCopy = ivCopy;
    this.ivMove = ivMove;
    this.ivShop = ivShop;
    this.ivShrink = ivShrink;
    this.linearBottom = linearBottom;
    this.linearItem = linearItem;
    this.linearShrink = linearShrink;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceValue = tvDeviceValue;
    this.tvDiag = tvDiag;
    this.tvDiagValue = tvDiagValue;
    this.tvImmo = tvImmo;
    this.tvImmoValue = tvImmoValue;
    this.tvMoto = tvMoto;
    this.tvMotoValue = tvMotoValue;
    this.tvMove = tvMove;
    this.tvShop = tvShop;
    this.tvShrink = tvShrink;
    this.tvTime = tvTime;
    this.tvTimeValue = tvTimeValue;
    this.viewBottomDivider = viewBottomDivider;
    this.viewShop = viewShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVciManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVciManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even if the caller asks for it, so the returned root is the item
    // itself and not the parent.
    View root = inflater.inflate(R.layout.item_vci_manager, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVciManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks on null. If tv_moto (16th) and tv_time (21st)
    // are both missing, the exception names tv_moto because the later lookups never run.
    missingId: {
      id = R.id.cons_shop;
      // findChildViewById searches the views under rootView, not rootView itself.
      ConstraintLayout consShop = ViewBindings.findChildViewById(rootView, id);
      if (consShop == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.iv_shrink;
      ImageView ivShrink = ViewBindings.findChildViewById(rootView, id);
      if (ivShrink == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linear_item;
      LinearLayout linearItem = ViewBindings.findChildViewById(rootView, id);
      if (linearItem == null) {
        break missingId;
      }

      id = R.id.linear_shrink;
      LinearLayout linearShrink = ViewBindings.findChildViewById(rootView, id);
      if (linearShrink == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_value;
      TextView tvDeviceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceValue == null) {
        break missingId;
      }

      id = R.id.tv_diag;
      TextView tvDiag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiag == null) {
        break missingId;
      }

      id = R.id.tv_diag_value;
      TextView tvDiagValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagValue == null) {
        break missingId;
      }

      id = R.id.tv_immo;
      TextView tvImmo = ViewBindings.findChildViewById(rootView, id);
      if (tvImmo == null) {
        break missingId;
      }

      id = R.id.tv_immo_value;
      TextView tvImmoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvImmoValue == null) {
        break missingId;
      }

      id = R.id.tv_moto;
      TextView tvMoto = ViewBindings.findChildViewById(rootView, id);
      if (tvMoto == null) {
        break missingId;
      }

      id = R.id.tv_moto_value;
      TextView tvMotoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMotoValue == null) {
        break missingId;
      }

      id = R.id.tv_move;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_shrink;
      TextView tvShrink = ViewBindings.findChildViewById(rootView, id);
      if (tvShrink == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      id = R.id.view_shop;
      View viewShop = ViewBindings.findChildViewById(rootView, id);
      if (viewShop == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ItemVciManagerBinding((LinearLayout) rootView, consShop, ivCheck, ivCopy, ivMove,
          ivShop, ivShrink, linearBottom, linearItem, linearShrink, tvDeviceName, tvDeviceValue,
          tvDiag, tvDiagValue, tvImmo, tvImmoValue, tvMoto, tvMotoValue, tvMove, tvShop, tvShrink,
          tvTime, tvTimeValue, viewBottomDivider, viewShop);
    }
    // id still holds the failed lookup's ID; getResourceName turns it into package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

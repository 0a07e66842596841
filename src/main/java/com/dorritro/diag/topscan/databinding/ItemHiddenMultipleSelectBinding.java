/*
 * Binds the item_hidden_multiple_select layout: a ConstraintLayout root holding an image and a
 * text view. inflate builds the root and passes it to bind, which looks up the two children and
 * throws a NullPointerException naming the first id not found. Otherwise it builds the object. The
 * root is exposed twice, through getRoot and through itemHiddenSelectLay, and both refer to one
 * view.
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

public final class ItemHiddenMultipleSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemHiddenMultipleSelectImg;

  @NonNull
  public final TextView itemHiddenMultipleSelectText;

  /**
   * Same object as rootView, set by bind from the cast root.
   */
  @NonNull
  public final ConstraintLayout itemHiddenSelectLay;

  private ItemHiddenMultipleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemHiddenMultipleSelectImg,
      @NonNull TextView itemHiddenMultipleSelectText,
      @NonNull ConstraintLayout itemHiddenSelectLay) {
    this.rootView = rootView;
    this.itemHiddenMultipleSelectImg = itemHiddenMultipleSelectImg;
    this.itemHiddenMultipleSelectText = itemHiddenMultipleSelectText;
    this.itemHiddenSelectLay = itemHiddenSelectLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenMultipleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenMultipleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the new root, and attaching happens next. That step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hidden_multiple_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenMultipleSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_hidden_multiple_select_img;
      ImageView itemHiddenMultipleSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHiddenMultipleSelectImg == null) {
        break missingId;
      }

      id = R.id.item_hidden_multiple_select_text;
      TextView itemHiddenMultipleSelectText = ViewBindings.findChildViewById(rootView, id);
      if (itemHiddenMultipleSelectText == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById searches only beneath rootView. The layout that
      // is the root itself is taken by casting, so this step can never fail with an absent id.
      ConstraintLayout itemHiddenSelectLay = (ConstraintLayout) rootView;

      return new ItemHiddenMultipleSelectBinding((ConstraintLayout) rootView,
          itemHiddenMultipleSelectImg, itemHiddenMultipleSelectText, itemHiddenSelectLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

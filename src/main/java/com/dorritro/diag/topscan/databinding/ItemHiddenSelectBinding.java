/*
 * Binds the item_hidden_select layout, whose ConstraintLayout root holds an image and a text view.
 * inflate creates the root and hands it to bind, which checks the children in order and builds the
 * object only when both are present. itemHiddenSelectLay and getRoot give the same view.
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

public final class ItemHiddenSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemHiddenSelectImg;

  @NonNull
  public final ConstraintLayout itemHiddenSelectLay;

  @NonNull
  public final TextView itemHiddenSelectText;

  private ItemHiddenSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemHiddenSelectImg, @NonNull ConstraintLayout itemHiddenSelectLay,
      @NonNull TextView itemHiddenSelectText) {
    this.rootView = rootView;
    this.itemHiddenSelectImg = itemHiddenSelectImg;
    this.itemHiddenSelectLay = itemHiddenSelectLay;
    this.itemHiddenSelectText = itemHiddenSelectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root rather than the parent. With
    // attachToParent true, a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_hidden_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_hidden_select_img;
      ImageView itemHiddenSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHiddenSelectImg == null) {
        break missingId;
      }

      // The root is taken by cast, since findChildViewById looks only at descendants. id still
      // holds item_hidden_select_img here, but no break follows this step, so that value is never
      // reported for it.
      ConstraintLayout itemHiddenSelectLay = (ConstraintLayout) rootView;

      id = R.id.item_hidden_select_text;
      TextView itemHiddenSelectText = ViewBindings.findChildViewById(rootView, id);
      if (itemHiddenSelectText == null) {
        break missingId;
      }

      return new ItemHiddenSelectBinding((ConstraintLayout) rootView, itemHiddenSelectImg,
          itemHiddenSelectLay, itemHiddenSelectText);
    }
    // If only item_hidden_select_text is absent, id was reassigned at its lookup, so the message
    // names item_hidden_select_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

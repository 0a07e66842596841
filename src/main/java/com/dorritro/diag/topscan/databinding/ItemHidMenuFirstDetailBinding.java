/*
 * Binds the item_hid_menu_first_detail layout, a ConstraintLayout root with the ImageView
 * item_hid_menu_detail_more_img and the TextView item_hid_menu_detail_name. inflate creates and
 * optionally attaches the tree, then bind finds both children by id and wraps them with the root.
 * A missing child raises NullPointerException naming it.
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

public final class ItemHidMenuFirstDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemHidMenuDetailMoreImg;

  @NonNull
  public final TextView itemHidMenuDetailName;

  private ItemHidMenuFirstDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemHidMenuDetailMoreImg, @NonNull TextView itemHidMenuDetailName) {
    this.rootView = rootView;
    this.itemHidMenuDetailMoreImg = itemHidMenuDetailMoreImg;
    this.itemHidMenuDetailName = itemHidMenuDetailName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHidMenuFirstDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHidMenuFirstDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only supplies layout params; attaching happens in the next
    // step if asked for, and throws on a null parent.
    View root = inflater.inflate(R.layout.item_hid_menu_first_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHidMenuFirstDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The image is looked up before the name, so if both are missing only
    // item_hid_menu_detail_more_img is named.
    missingId: {
      id = R.id.item_hid_menu_detail_more_img;
      ImageView itemHidMenuDetailMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHidMenuDetailMoreImg == null) {
        break missingId;
      }

      id = R.id.item_hid_menu_detail_name;
      TextView itemHidMenuDetailName = ViewBindings.findChildViewById(rootView, id);
      if (itemHidMenuDetailName == null) {
        break missingId;
      }

      // Both views exist; the cast requires a ConstraintLayout root and throws ClassCastException
      // otherwise.
      return new ItemHidMenuFirstDetailBinding((ConstraintLayout) rootView,
          itemHidMenuDetailMoreImg, itemHidMenuDetailName);
    }
    // Reached only through a break, with id set by the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_hid_menu_first layout, a ConstraintLayout root holding two ImageViews,
 * item_hid_menu_img and item_hid_menu_more_img, and the TextView item_hid_menu_name. Callers get
 * an instance from inflate or bind and then reach the three views through the public final fields.
 * bind refuses to build one unless all three are present.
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

public final class ItemHidMenuFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemHidMenuImg;

  @NonNull
  public final ImageView itemHidMenuMoreImg;

  @NonNull
  public final TextView itemHidMenuName;

  private ItemHidMenuFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemHidMenuImg, @NonNull ImageView itemHidMenuMoreImg,
      @NonNull TextView itemHidMenuName) {
    this.rootView = rootView;
    this.itemHidMenuImg = itemHidMenuImg;
    this.itemHidMenuMoreImg = itemHidMenuMoreImg;
    this.itemHidMenuName = itemHidMenuName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHidMenuFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHidMenuFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params during inflation; the root joins parent below only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_hid_menu_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHidMenuFirstBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Checked in the order img, more_img, name; the first absent one ends the search, so a layout
    // lacking both images reports item_hid_menu_img.
    missingId: {
      id = R.id.item_hid_menu_img;
      ImageView itemHidMenuImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHidMenuImg == null) {
        break missingId;
      }

      id = R.id.item_hid_menu_more_img;
      ImageView itemHidMenuMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHidMenuMoreImg == null) {
        break missingId;
      }

      id = R.id.item_hid_menu_name;
      TextView itemHidMenuName = ViewBindings.findChildViewById(rootView, id);
      if (itemHidMenuName == null) {
        break missingId;
      }

      // Here the root is cast to ConstraintLayout, not LinearLayout as in the report item
      // bindings; a different root type throws ClassCastException.
      return new ItemHidMenuFirstBinding((ConstraintLayout) rootView, itemHidMenuImg,
          itemHidMenuMoreImg, itemHidMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated item_hid_menu_second layout and exposes its six child views as final fields,
 * so callers reach them without repeated id lookups. Both inflate overloads end in bind, and
 * callers holding a view can call bind directly. bind checks every required id and only then
 * builds the object through the private constructor. The root must be a ConstraintLayout, because
 * bind casts it.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ExpandableTextView;

public final class ItemHidMenuSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemHidMenuLay;

  @NonNull
  public final TextView itemHidMenuSecondDescribe;

  @NonNull
  public final ImageView itemHidMenuSecondImg;

  @NonNull
  public final ImageView itemHidMenuSecondMore;

  @NonNull
  public final ExpandableTextView itemHidMenuSecondName;

  @NonNull
  public final Space startLine;

  /**
   * Private, so each instance comes from bind after all six lookups succeed, which is why every
   * field can be marked non-null.
   */
  private ItemHidMenuSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemHidMenuLay, @NonNull TextView itemHidMenuSecondDescribe,
      @NonNull ImageView itemHidMenuSecondImg, @NonNull ImageView itemHidMenuSecondMore,
      @NonNull ExpandableTextView itemHidMenuSecondName, @NonNull Space startLine) {
    this.rootView = rootView;
    this.itemHidMenuLay = itemHidMenuLay;
    this.itemHidMenuSecondDescribe = itemHidMenuSecondDescribe;
    this.itemHidMenuSecondImg = itemHidMenuSecondImg;
    this.itemHidMenuSecondMore = itemHidMenuSecondMore;
    this.itemHidMenuSecondName = itemHidMenuSecondName;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHidMenuSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHidMenuSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attach is
    // always false. With true, inflate would return the parent rather than the new root, and bind
    // would cast and search the wrong view. With attachToParent true the parent must not be null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_hid_menu_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHidMenuSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several views are absent the message names
      // the first. For example, with both item_hid_menu_second_img and start_line absent, it names
      // item_hid_menu_second_img.
      id = R.id.item_hid_menu_lay;
      // findChildViewById searches only below rootView, so itemHidMenuLay is a descendant and
      // never the root itself.
      ConstraintLayout itemHidMenuLay = ViewBindings.findChildViewById(rootView, id);
      if (itemHidMenuLay == null) {
        break missingId;
      }

      id = R.id.item_hid_menu_second_describe;
      TextView itemHidMenuSecondDescribe = ViewBindings.findChildViewById(rootView, id);
      if (itemHidMenuSecondDescribe == null) {
        break missingId;
      }

      id = R.id.item_hid_menu_second_img;
      ImageView itemHidMenuSecondImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHidMenuSecondImg == null) {
        break missingId;
      }

      id = R.id.item_hid_menu_second_more;
      ImageView itemHidMenuSecondMore = ViewBindings.findChildViewById(rootView, id);
      if (itemHidMenuSecondMore == null) {
        break missingId;
      }

      id = R.id.item_hid_menu_second_name;
      ExpandableTextView itemHidMenuSecondName = ViewBindings.findChildViewById(rootView, id);
      if (itemHidMenuSecondName == null) {
        break missingId;
      }

      id = R.id.start_line;
      Space startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      return new ItemHidMenuSecondBinding((ConstraintLayout) rootView, itemHidMenuLay,
          itemHidMenuSecondDescribe, itemHidMenuSecondImg, itemHidMenuSecondMore,
          itemHidMenuSecondName, startLine);
    }
    // getResourceName turns the integer id into its package:id/name form, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

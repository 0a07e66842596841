/*
 * Binds the item_dialog_car_brand layout. Four children are found by id, and the ConstraintLayout
 * root itself is exposed as itemCarBrandLay. Every binding is built in bind, called directly or
 * through either inflate overload. The first required child that is absent stops construction with
 * a NullPointerException naming it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemDialogCarBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline endLine;

  /**
   * Same object as rootView. bind takes it from the cast root instead of a lookup, so it has no
   * missing-view check.
   */
  @NonNull
  public final ConstraintLayout itemCarBrandLay;

  @NonNull
  public final TextView itemCarBrandName;

  @NonNull
  public final ImageView itemCarBrandNameImg;

  @NonNull
  public final Guideline startLine;

  /**
   * Called only from bind once the four looked-up views are all non-null.
   */
  private ItemDialogCarBrandBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline endLine,
      @NonNull ConstraintLayout itemCarBrandLay, @NonNull TextView itemCarBrandName,
      @NonNull ImageView itemCarBrandNameImg, @NonNull Guideline startLine) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.itemCarBrandLay = itemCarBrandLay;
    this.itemCarBrandName = itemCarBrandName;
    this.itemCarBrandNameImg = itemCarBrandNameImg;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCarBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent, and attaching happens by addView only when requested. A true
   * flag needs a non-null parent.
   */
  @NonNull
  public static ItemDialogCarBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_car_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go end_line, item_car_brand_name, item_car_brand_name_img, start_line. itemCarBrandLay
   * needs no lookup and does not change id, so an error message always names one of those four
   * ids.
   */
  @NonNull
  public static ItemDialogCarBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      // This cast sits after the end_line check. If end_line is missing, the NullPointerException
      // comes first. Otherwise a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout itemCarBrandLay = (ConstraintLayout) rootView;

      id = R.id.item_car_brand_name;
      TextView itemCarBrandName = ViewBindings.findChildViewById(rootView, id);
      if (itemCarBrandName == null) {
        break missingId;
      }

      id = R.id.item_car_brand_name_img;
      ImageView itemCarBrandNameImg = ViewBindings.findChildViewById(rootView, id);
      if (itemCarBrandNameImg == null) {
        break missingId;
      }

      id = R.id.start_line;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      return new ItemDialogCarBrandBinding((ConstraintLayout) rootView, endLine, itemCarBrandLay,
          itemCarBrandName, itemCarBrandNameImg, startLine);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the report header layout: a title, a state image and a tab RecyclerView under a
 * LinearLayout root. bind finds each child in a fixed order and stops at the first missing one,
 * throwing an exception that names it. The page 1 binding calls bind on this header, so its checks
 * also run whenever page 1 is bound.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutCarInspectPdfHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemInspectFirstResultLay;

  @NonNull
  public final ImageView ivCheckStateImg;

  @NonNull
  public final RecyclerView tabRcy;

  @NonNull
  public final TextView tvTitle;

  private LayoutCarInspectPdfHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemInspectFirstResultLay, @NonNull ImageView ivCheckStateImg,
      @NonNull RecyclerView tabRcy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemInspectFirstResultLay = itemInspectFirstResultLay;
    this.ivCheckStateImg = ivCheckStateImg;
    this.tabRcy = tabRcy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarInspectPdfHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarInspectPdfHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent provide layout params without adding the
    // view. The optional add follows.
    View root = inflater.inflate(R.layout.layout_car_inspect_pdf_header, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarInspectPdfHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for this field. The root itself is cast and stored, so this field and
      // getRoot() return the same LinearLayout.
      LinearLayout itemInspectFirstResultLay = (LinearLayout) rootView;

      // Lookups run image, tab list, title. If several views are missing, only the first in this
      // order is reported.
      id = R.id.iv_check_state_img;
      ImageView ivCheckStateImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckStateImg == null) {
        break missingId;
      }

      id = R.id.tab_rcy;
      RecyclerView tabRcy = ViewBindings.findChildViewById(rootView, id);
      if (tabRcy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, once above and once here. A root of another type
      // fails at the earlier cast with ClassCastException.
      return new LayoutCarInspectPdfHeaderBinding((LinearLayout) rootView,
          itemInspectFirstResultLay, ivCheckStateImg, tabRcy, tvTitle);
    }
    // id still holds the value set before the failing lookup, so the message names exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

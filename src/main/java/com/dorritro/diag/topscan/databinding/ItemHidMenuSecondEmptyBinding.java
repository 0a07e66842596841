/*
 * Holds an inflated item_hid_menu_second_empty layout: a LinearLayout root with one ImageView and
 * one TextView. inflate creates the root and passes it to bind. bind looks up ivNoDate, then
 * tvNoData, and builds the object only if both exist; otherwise it throws a NullPointerException
 * naming the absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemHidMenuSecondEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoDate;

  @NonNull
  public final TextView tvNoData;

  private ItemHidMenuSecondEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoDate,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.ivNoDate = ivNoDate;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHidMenuSecondEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHidMenuSecondEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the new root and not the parent. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_hid_menu_second_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHidMenuSecondEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If both views are absent, the message names iv_no_date, since it is looked up first.
      id = R.id.iv_no_date;
      ImageView ivNoDate = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDate == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // bind throws a ClassCastException when given a root that is not a LinearLayout, even after
      // both children were found.
      return new ItemHidMenuSecondEmptyBinding((LinearLayout) rootView, ivNoDate, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_gtc_brand layout, a ConstraintLayout with an ImageView and a TextView, so callers
 * reach both through final fields. Either inflate overload builds the tree and passes its root to
 * bind; bind looks up image then tv_title and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class ItemGtcBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind creates instances, after both lookups returned non-null views.
   */
  private ItemGtcBrandBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGtcBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGtcBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but attaching is left to the addView below, so the value
    // bound is the item's root, not the parent.
    View root = inflater.inflate(R.layout.item_gtc_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing the message names image, the first id checked.
   */
  @NonNull
  public static ItemGtcBrandBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its id below.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if rootView has another type.
      return new ItemGtcBrandBinding((ConstraintLayout) rootView, image, tvTitle);
    }
    // id holds R.id.image or R.id.tv_title, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_hidden_type_info layout: a ConstraintLayout root with top and bottom tip
 * TextViews and an ImageView. inflate creates the root and passes it to bind. bind checks the
 * three child ids in the order bottom tip, image, top tip, and also exposes the root as
 * hiddenInfoLay. It throws a NullPointerException naming the first id it cannot find.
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

public final class ItemHiddenTypeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hiddenInfoBottomTip;

  @NonNull
  public final ImageView hiddenInfoImg;

  /**
   * Refers to the same view as rootView, since bind assigns it from the cast root.
   */
  @NonNull
  public final ConstraintLayout hiddenInfoLay;

  @NonNull
  public final TextView hiddenInfoTopTip;

  private ItemHiddenTypeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hiddenInfoBottomTip, @NonNull ImageView hiddenInfoImg,
      @NonNull ConstraintLayout hiddenInfoLay, @NonNull TextView hiddenInfoTopTip) {
    this.rootView = rootView;
    this.hiddenInfoBottomTip = hiddenInfoBottomTip;
    this.hiddenInfoImg = hiddenInfoImg;
    this.hiddenInfoLay = hiddenInfoLay;
    this.hiddenInfoTopTip = hiddenInfoTopTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenTypeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenTypeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the new root, and attaching is done by addView. addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hidden_type_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenTypeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The bottom tip is checked before the top tip, so if both are absent the message names
      // hidden_info_bottom_tip.
      id = R.id.hidden_info_bottom_tip;
      TextView hiddenInfoBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInfoBottomTip == null) {
        break missingId;
      }

      id = R.id.hidden_info_img;
      ImageView hiddenInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInfoImg == null) {
        break missingId;
      }

      // Cast instead of looked up, since findChildViewById only searches beneath the root.
      ConstraintLayout hiddenInfoLay = (ConstraintLayout) rootView;

      id = R.id.hidden_info_top_tip;
      TextView hiddenInfoTopTip = ViewBindings.findChildViewById(rootView, id);
      if (hiddenInfoTopTip == null) {
        break missingId;
      }

      return new ItemHiddenTypeInfoBinding((ConstraintLayout) rootView, hiddenInfoBottomTip,
          hiddenInfoImg, hiddenInfoLay, hiddenInfoTopTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_arti_picture layout, which has a LinearLayout root, to one ImageView and two
 * TextView children. Either inflate overload ends in bind, which checks each ID in turn and throws
 * naming the first one it cannot find.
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

/**
 * Holds only references into the view tree, with no copies of text or images, so changes made
 * through these fields show directly on the inflated layout.
 */
public final class ItemArtiPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final TextView tvStr;

  @NonNull
  public final TextView tvTopStr;

  private ItemArtiPictureBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPic,
      @NonNull TextView tvStr, @NonNull TextView tvTopStr) {
    this.rootView = rootView;
    this.imgPic = imgPic;
    this.tvStr = tvStr;
    this.tvTopStr = tvTopStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtiPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtiPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The attach, when requested, is done by addView
    // below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_arti_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtiPictureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order img_pic, tv_str, tv_top_str. If both text views are missing, the
    // message names tv_str only.
    missingId: {
      id = R.id.img_pic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.tv_str;
      TextView tvStr = ViewBindings.findChildViewById(rootView, id);
      if (tvStr == null) {
        break missingId;
      }

      id = R.id.tv_top_str;
      TextView tvTopStr = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStr == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; this cast is the only check of its type.
      return new ItemArtiPictureBinding((LinearLayout) rootView, imgPic, tvStr, tvTopStr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

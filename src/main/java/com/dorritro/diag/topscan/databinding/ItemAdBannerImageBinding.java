/*
 * Holds the image, LinearLayout and progress bar of the item_ad_banner_image layout in typed
 * fields under a ConstraintLayout root. inflate creates the layout, attaches it by hand if asked,
 * and hands the root to bind. bind checks iv_img, lly_car_model_txt and progressbar in that order.
 * It returns the holder only when all three exist and otherwise throws with the first absent ID.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemAdBannerImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llyCarModelTxt;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Private, so bind is the only caller and every field is non-null.
   */
  private ItemAdBannerImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout llyCarModelTxt, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.llyCarModelTxt = llyCarModelTxt;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout root and lets a non-null parent supply layout
    // parameters; attaching is done separately.
    View root = inflater.inflate(R.layout.item_ad_banner_image, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBannerImageBinding bind(@NonNull View rootView) {
    // Example: if iv_img and lly_car_model_txt are found but progressbar is not, id holds
    // R.id.progressbar at the break, so that name is reported.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, R.id.iv_img);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.lly_car_model_txt;
      LinearLayout llyCarModelTxt = ViewBindings.findChildViewById(rootView, R.id.lly_car_model_txt);
      if (llyCarModelTxt == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, R.id.progressbar);
      if (progressbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout here, or the cast throws ClassCastException.
      return new ItemAdBannerImageBinding((ConstraintLayout) rootView, ivImg, llyCarModelTxt,
          progressbar);
    }
    // getResourceName turns the failing ID into its package:id/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

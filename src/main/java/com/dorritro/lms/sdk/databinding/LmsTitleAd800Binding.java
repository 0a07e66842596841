/*
 * Binds a compact title row: a LinearLayout root holding a back ImageView and a title TextView.
 * inflate builds the tree, and bind requires iv_back and tv_title under the root before creating
 * the instance.
 */
package com.dorritro.lms.sdk.databinding;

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
import com.dorritro.lms.sdk.R;

/**
 * View binding of R.layout.lms_title_ad800, written as the ViewBinding generator writes it.
 */
public final class LmsTitleAd800Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  private LmsTitleAd800Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout llTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LmsTitleAd800Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmsTitleAd800Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching and added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.lms_title_ad800, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmsTitleAd800Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_back is looked up before tv_title, so a layout missing both reports iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast between the two lookups. A root that is not a LinearLayout throws
      // ClassCastException here, even when iv_back was found.
      LinearLayout llTitle = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LmsTitleAd800Binding((LinearLayout) rootView, ivBack, llTitle, tvTitle);
    }
    // id holds whichever of iv_back or tv_title failed, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_try_count_pop layout, a ConstraintLayout root holding an ImageView and four
 * TextViews, to typed fields. Both inflate methods end in bind. bind looks up the five children in
 * a fixed order and stops at the first one absent, raising a NullPointerException that names its
 * id, so every field of a built binding is non-null.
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

/**
 * A view binding class for the layout file {@code layout_try_count_pop.xml}.
 */
public final class LayoutTryCountPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances only come from bind, after every child has been found.
   */
  private LayoutTryCountPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvContent, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTryCountPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater; the root is added to parent by addView only
   * when attachToParent is true. A null parent in that case throws NullPointerException.
   */
  @NonNull
  public static LayoutTryCountPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_try_count_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the final cast. The order of the checks below decides
   * which id is reported when several are absent: with both tv_left and tv_tips missing, only
   * tv_left is named.
   */
  @NonNull
  public static LayoutTryCountPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutTryCountPopBinding((ConstraintLayout) rootView, ivClose, tvContent, tvLeft,
          tvRight, tvTips);
    }
    // Reached only by a break. id still holds the id of the failed lookup, and getResourceName
    // renders it as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

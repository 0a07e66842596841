/*
 * Binds the item_down_soft_list_zx layout, whose root is a LinearLayout, and exposes fifteen of
 * its child views as public final fields. Compared with ItemDownSoftListBinding, it has no
 * cons_logo or tv_logo, and it adds iv_clock, iv_img, iv_type and view_version_size. The flow is
 * the same: inflate produces the root, bind checks each child id in order, and the private
 * constructor runs only when none is missing. Every field of a returned binding is therefore
 * non-null and refers to a view inside getRoot().
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemDownSoftListZxBinding implements ViewBinding {
  /**
   * Private holder for the inflated root; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintRight;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout linearCheck;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCw;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewVersionSize;

  /**
   * Private; bind is the only caller, and it passes fifteen views that it has already checked for
   * null.
   */
  private ItemDownSoftListZxBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintRight, @NonNull ImageView ivCheck,
      @NonNull ImageView ivClock, @NonNull ImageView ivImg, @NonNull ImageView ivType,
      @NonNull LinearLayout linearCheck, @NonNull ProgressBar progress, @NonNull TextView tvCw,
      @NonNull TextView tvDownload, @NonNull TextView tvSize, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvVersion, @NonNull View viewBottomLine,
      @NonNull View viewVersionSize) {
    this.rootView = rootView;
    this.constraintRight = constraintRight;
    this.ivCheck = ivCheck;
    this.ivClock = ivClock;
    this.ivImg = ivImg;
    this.ivType = ivType;
    this.linearCheck = linearCheck;
    this.progress = progress;
    this.tvCw = tvCw;
    this.tvDownload = tvDownload;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewBottomLine = viewBottomLine;
    this.viewVersionSize = viewVersionSize;
  }

  /**
   * Returns the concrete LinearLayout, so callers need no cast to use layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater creates no layout params for the root; those come later
   * from whichever container adds it.
   */
  @NonNull
  public static ItemDownSoftListZxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownSoftListZxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_down_soft_list_zx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. A root that is not a LinearLayout fails with
   * ClassCastException, but only after all fifteen lookups have passed.
   */
  @NonNull
  public static ItemDownSoftListZxBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; its id names it in the exception below.
    int id;
    // Each lookup first writes its id into id, so a break leaves the failing id behind for the
    // error path. Example: if iv_type is missing, constraint_right through iv_img are found, id
    // becomes R.id.iv_type, and the exception names iv_type.
    missingId: {
      id = R.id.constraint_right;
      ConstraintLayout constraintRight = ViewBindings.findChildViewById(rootView, id);
      if (constraintRight == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.linear_check;
      LinearLayout linearCheck = ViewBindings.findChildViewById(rootView, id);
      if (linearCheck == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_cw;
      TextView tvCw = ViewBindings.findChildViewById(rootView, id);
      if (tvCw == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_version_size;
      View viewVersionSize = ViewBindings.findChildViewById(rootView, id);
      if (viewVersionSize == null) {
        break missingId;
      }

      // Reached only after all fifteen views were found; the order of arguments must match the
      // constructor's parameter list.
      return new ItemDownSoftListZxBinding((LinearLayout) rootView, constraintRight, ivCheck,
          ivClock, ivImg, ivType, linearCheck, progress, tvCw, tvDownload, tvSize, tvTime,
          tvTitle, tvVersion, viewBottomLine, viewVersionSize);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows which
    // child is missing rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the thirteen child views of the item_down_soft_list layout,
 * whose root is a LinearLayout. Both inflate overloads inflate that layout and then hand the root
 * to bind; bind can also be called directly on a root inflated elsewhere. bind looks up every
 * child id in a fixed order, and it calls the private constructor only after all of them are
 * found. So any binding that exists has every public field set and never null, and callers can
 * read the fields without checks. Each field refers to a view inside the root, so changes made
 * through a field show in that row.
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

public final class ItemDownSoftListBinding implements ViewBinding {
  /**
   * The root view itself; it is private and reached through getRoot, which returns it as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout consLogo;

  @NonNull
  public final ConstraintLayout constraintRight;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout linearCheck;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCw;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvLogo;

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

  /**
   * Private, so every instance comes from bind after all lookups succeed; it only stores the
   * references it is given.
   */
  private ItemDownSoftListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout consLogo,
      @NonNull ConstraintLayout constraintRight, @NonNull ImageView ivCheck,
      @NonNull LinearLayout linearCheck, @NonNull ProgressBar progress, @NonNull TextView tvCw,
      @NonNull TextView tvDownload, @NonNull TextView tvLogo, @NonNull TextView tvSize,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvVersion,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.consLogo = consLogo;
    this.constraintRight = constraintRight;
    this.ivCheck = ivCheck;
    this.linearCheck = linearCheck;
    this.progress = progress;
    this.tvCw = tvCw;
    this.tvDownload = tvDownload;
    this.tvLogo = tvLogo;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewBottomLine = viewBottomLine;
  }

  /**
   * Returns the concrete LinearLayout in place of the interface's View, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater builds no layout params for the root, so the root's layout_
   * attributes are not applied until the row is added to a container.
   */
  @NonNull
  public static ItemDownSoftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownSoftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the view by hand below, so parent is used only to
    // build layout params for the root. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_down_soft_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast on success throws ClassCastException; a missing
   * child fails earlier with the exception below.
   */
  @NonNull
  public static ItemDownSoftListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; its id names it in the exception below.
    int id;
    // The labelled block sends every failed lookup to one error path, with id still holding the id
    // that failed. Example: if tv_cw is absent, the lookups from cons_logo through progress
    // succeed, id becomes R.id.tv_cw, the null check breaks out, and the message names tv_cw.
    missingId: {
      id = R.id.cons_logo;
      ConstraintLayout consLogo = ViewBindings.findChildViewById(rootView, id);
      if (consLogo == null) {
        break missingId;
      }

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

      id = R.id.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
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

      // Reached only when all thirteen lookups returned a view.
      return new ItemDownSoftListBinding((LinearLayout) rootView, consLogo, constraintRight,
          ivCheck, linearCheck, progress, tvCw, tvDownload, tvLogo, tvSize, tvTime, tvTitle,
          tvVersion, viewBottomLine);
    }
    // Converts the numeric id into its full package:type/entry resource name, so the message shows
    // which child the layout lacks instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

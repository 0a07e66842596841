/*
 * Binds the item_vehicle layout: a LinearLayout root and 15 descendants found by ID, namely two
 * ConstraintLayouts, two ImageViews, a ProgressBar, eight TextViews and two plain Views. Callers
 * use inflate to build the layout or bind for an existing view, and inflate always delegates to
 * bind. bind checks the children in a fixed order and builds an instance only when all are
 * present. Otherwise it throws NullPointerException naming the first absent ID, so a successful
 * binding never holds a null field.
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

public final class ItemVehicleBinding implements ViewBinding {
  /**
   * The outer LinearLayout; it is the view bind received, not a lookup result.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both ConstraintLayout fields must be declared with that type in the layout; findChildViewById
   * casts to the field's type, so a mismatch throws ClassCastException and not the missing-ID
   * exception.
   */
  @NonNull
  public final ConstraintLayout consLogo;

  @NonNull
  public final ConstraintLayout constraintItem;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivOverdueBg;

  /**
   * Bound from R.id.progress and typed as ProgressBar, so that ID must name a ProgressBar or one
   * of its subclasses.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Each TextView field is found under its tv_ ID. IDs such as tv_time and tv_title also exist in
   * other layouts, and that is harmless because each lookup stays below this root.
   */
  @NonNull
  public final TextView tvCw;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFree;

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

  /**
   * The two plain View fields are typed as View, so any widget under these IDs satisfies them.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewTopLine;

  /**
   * The constructor is private so that only bind, after every lookup succeeds, can create an
   * instance. Eight parameters share the TextView type, so the argument order in bind must match
   * this list exactly.
   */
  private ItemVehicleBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout consLogo,
      @NonNull ConstraintLayout constraintItem, @NonNull ImageView ivLock,
      @NonNull ImageView ivOverdueBg, @NonNull ProgressBar progress, @NonNull TextView tvCw,
      @NonNull TextView tvDownload, @NonNull TextView tvFree, @NonNull TextView tvLogo,
      @NonNull TextView tvSize, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion, @NonNull View viewBottomLine, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.consLogo = consLogo;
    this.constraintItem = constraintItem;
    this.ivLock = ivLock;
    this.ivOverdueBg = ivOverdueBg;
    this.progress = progress;
    this.tvCw = tvCw;
    this.tvDownload = tvDownload;
    this.tvFree = tvFree;
    this.tvLogo = tvLogo;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.viewBottomLine = viewBottomLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params until a
    // parent assigns them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; a non-null parent only supplies layout params, and attaching is
    // a separate step.
    View root = inflater.inflate(R.layout.item_vehicle, parent, false);
    // attachToParent true needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which ID a failure reports. If both iv_lock (3rd) and tv_size (10th)
    // are missing, the message names iv_lock, since id stops at the first null.
    missingId: {
      id = R.id.cons_logo;
      ConstraintLayout consLogo = ViewBindings.findChildViewById(rootView, id);
      if (consLogo == null) {
        break missingId;
      }

      id = R.id.constraint_item;
      ConstraintLayout constraintItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintItem == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_overdue_bg;
      ImageView ivOverdueBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOverdueBg == null) {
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

      id = R.id.tv_free;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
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

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // All 15 children were found; the cast requires the layout's root element to be a
      // LinearLayout.
      return new ItemVehicleBinding((LinearLayout) rootView, consLogo, constraintItem, ivLock,
          ivOverdueBg, progress, tvCw, tvDownload, tvFree, tvLogo, tvSize, tvTime, tvTitle,
          tvVersion, viewBottomLine, viewTopLine);
    }
    // Reached only through a break; getResourceName renders the stuck id as package:type/name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

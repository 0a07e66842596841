/*
 * Binds the item_dtc_guide_detail layout, whose root is a ConstraintLayout, and exposes six of its
 * children as non-null fields. Callers inflate the layout, or pass an inflated root to bind. bind
 * looks up the ids constraint, iv_arrow, tv_content, tv_title, view_bar and view_line in that
 * order. The private constructor runs only after all six are found, so a returned binding has no
 * null fields.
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

public final class ItemDtcGuideDetailBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by the id constraint; it is a different view from rootView,
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBar;

  @NonNull
  public final View viewLine;

  /**
   * Reachable only from bind, so the six views it stores have already been checked for null.
   */
  private ItemDtcGuideDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ImageView ivArrow,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View viewBar,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDtcGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; addView does it below, so a non-null parent is required
   * when attachToParent is true.
   */
  @NonNull
  public static ItemDtcGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dtc_guide_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDtcGuideDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; its id names it in the exception below.
    int id;
    // The first missing id ends the block with id still holding it. Example: without view_bar, the
    // first four lookups succeed, id becomes R.id.view_bar, and the exception names view_bar.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException here, after all lookups have passed.
      return new ItemDtcGuideDetailBinding((ConstraintLayout) rootView, constraint, ivArrow,
          tvContent, tvTitle, viewBar, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

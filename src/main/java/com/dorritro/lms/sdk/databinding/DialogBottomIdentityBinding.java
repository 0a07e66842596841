/*
 * Binds the dialog_bottom_identity layout. bind finds six views under the ConstraintLayout root by
 * id in a fixed order and builds the binding once all are present, or throws naming the first
 * missing id. The inflate overloads create the tree and delegate to bind, and the root is stored
 * both as rootView and as llyParent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

/**
 * Implements ViewBinding, so generic code can reach the inflated root through getRoot.
 */
public final class DialogBottomIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llyContent;

  /**
   * Set from the root itself rather than from a lookup, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout llyParent;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvTitle;

  private DialogBottomIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View line, @NonNull LinearLayout llyContent,
      @NonNull ConstraintLayout llyParent, @NonNull NestedScrollView nsvContent,
      @NonNull TextView tvTips3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.line = line;
    this.llyContent = llyContent;
    this.llyParent = llyParent;
    this.nsvContent = nsvContent;
    this.tvTips3 = tvTips3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with addView after inflating, so parent must
   * then be non-null; parent is passed to the inflater only so the root's layout params match it.
   */
  @NonNull
  public static DialogBottomIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomIdentityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in the order iv_close, line, lly_content, nsv_content, tv_tips3, tv_title, so
    // if line and tv_title are both absent, the error names line.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lly_content;
      LinearLayout llyContent = ViewBindings.findChildViewById(rootView, id);
      if (llyContent == null) {
        break missingId;
      }

      // Needs no null check, since the root is a given non-null view; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llyParent = (ConstraintLayout) rootView;

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tv_tips3;
      TextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomIdentityBinding((ConstraintLayout) rootView, ivClose, line, llyContent,
          llyParent, nsvContent, tvTips3, tvTitle);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

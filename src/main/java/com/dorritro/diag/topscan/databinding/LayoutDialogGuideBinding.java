/*
 * Holds typed references to the views of the layout_dialog_guide resource, whose root must be a
 * ConstraintLayout. Either inflate overload inflates the layout and passes its root to bind, or a
 * caller can hand bind a root it already has. bind looks up each child by id, and the private
 * constructor only stores what bind found. A child missing from the hierarchy makes bind throw
 * rather than return a partial object, so each public field is non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutDialogGuideBinding implements ViewBinding {
  /**
   * Kept private so the root is reached through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout linearNameRank;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewTop;

  private LayoutDialogGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivClose, @NonNull ImageView ivHead, @NonNull LinearLayout linearNameRank,
      @NonNull TextView tvComplete, @NonNull TextView tvDes, @NonNull TextView tvName,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.linearNameRank = linearNameRank;
    this.tvComplete = tvComplete;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the layout root rather than the
    // parent, which is what bind expects. A non-null parent still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.layout_dialog_guide, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order and stop at the first miss. For example, if iv_arrow is
    // found but iv_close is not, id still holds R.id.iv_close when the block exits, and that is
    // the view named in the error.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.linear_name_rank;
      LinearLayout linearNameRank = ViewBindings.findChildViewById(rootView, id);
      if (linearNameRank == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a root of another type
      // surfaces as a ClassCastException here rather than as the missing-view error.
      return new LayoutDialogGuideBinding((ConstraintLayout) rootView, ivArrow, ivClose, ivHead,
          linearNameRank, tvComplete, tvDes, tvName, viewTop);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

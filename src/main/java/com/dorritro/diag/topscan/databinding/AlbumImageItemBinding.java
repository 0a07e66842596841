/*
 * Binds the album_image_item layout: inflate builds the tree from that layout and bind finds two
 * image views by id under a ConstraintLayout root. The item view is not looked up at all but is
 * the root itself, so the binding holds that one object twice. A missing child ends bind with a
 * NullPointerException naming its id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class AlbumImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivCheck;

  private AlbumImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout itemView,
      @NonNull ImageView ivCheck) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.itemView = itemView;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the top view's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the item's own root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.album_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumImageItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup and no null check here, and id is left unchanged, because the root is the item
      // view; a root that is not a ConstraintLayout throws ClassCastException at this cast, before
      // iv_check is looked up.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // itemView and the cast root passed first are the same object.
      return new AlbumImageItemBinding((ConstraintLayout) rootView, imageView, itemView, ivCheck);
    }
    // Reached only after a failed lookup, so id is either R.id.imageView or R.id.iv_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

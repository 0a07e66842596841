/*
 * Binds the item_hidden_select_type_multiple_detail layout: a ConstraintLayout root with a
 * separator View and three TextViews for status, tag and title. inflate inflates the layout and
 * passes the result to bind. bind reuses the root as hiddenMultipleItemLay, then looks up the four
 * children in a fixed order and stops at the first one not found. Only when all four exist does it
 * call the private constructor, so callers never receive a partly filled binding.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemHiddenSelectTypeMultipleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView; bind assigns it from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout hiddenMultipleItemLay;

  @NonNull
  public final View hiddenMultipleItemLine;

  @NonNull
  public final TextView hiddenMultipleItemStatus;

  @NonNull
  public final TextView hiddenMultipleItemTag;

  @NonNull
  public final TextView hiddenMultipleItemTitle;

  private ItemHiddenSelectTypeMultipleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hiddenMultipleItemLay, @NonNull View hiddenMultipleItemLine,
      @NonNull TextView hiddenMultipleItemStatus, @NonNull TextView hiddenMultipleItemTag,
      @NonNull TextView hiddenMultipleItemTitle) {
    this.rootView = rootView;
    this.hiddenMultipleItemLay = hiddenMultipleItemLay;
    this.hiddenMultipleItemLine = hiddenMultipleItemLine;
    this.hiddenMultipleItemStatus = hiddenMultipleItemStatus;
    this.hiddenMultipleItemTag = hiddenMultipleItemTag;
    this.hiddenMultipleItemTitle = hiddenMultipleItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenSelectTypeMultipleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenSelectTypeMultipleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that inflate returns the new root. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_hidden_select_type_multiple_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenSelectTypeMultipleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById covers only descendants of rootView, so the root cannot be found by id
      // and is cast instead.
      ConstraintLayout hiddenMultipleItemLay = (ConstraintLayout) rootView;

      id = R.id.hidden_multiple_item_line;
      View hiddenMultipleItemLine = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMultipleItemLine == null) {
        break missingId;
      }

      id = R.id.hidden_multiple_item_status;
      TextView hiddenMultipleItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMultipleItemStatus == null) {
        break missingId;
      }

      // Order matters for the message: with tag and title both absent, the tag lookup breaks first
      // and the exception names hidden_multiple_item_tag.
      id = R.id.hidden_multiple_item_tag;
      TextView hiddenMultipleItemTag = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMultipleItemTag == null) {
        break missingId;
      }

      id = R.id.hidden_multiple_item_title;
      TextView hiddenMultipleItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMultipleItemTitle == null) {
        break missingId;
      }

      return new ItemHiddenSelectTypeMultipleDetailBinding((ConstraintLayout) rootView,
          hiddenMultipleItemLay, hiddenMultipleItemLine, hiddenMultipleItemStatus,
          hiddenMultipleItemTag, hiddenMultipleItemTitle);
    }
    // getResourceName yields the package:id/name form of the id, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

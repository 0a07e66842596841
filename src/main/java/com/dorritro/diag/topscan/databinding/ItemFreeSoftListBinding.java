/*
 * Binds the item_free_soft_list layout, a LinearLayout with two TextViews, so callers reach both
 * views through fields instead of id lookups. inflate builds the tree and passes its root to bind,
 * which checks tv_content then tv_status and throws on the first missing id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemFreeSoftListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once by bind and never null afterwards, since bind refuses to construct the object
   * otherwise.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStatus;

  private ItemFreeSoftListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeSoftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeSoftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params for the root while
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.item_free_soft_list, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeSoftListBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its id below.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root class fails at this cast.
      return new ItemFreeSoftListBinding((LinearLayout) rootView, tvContent, tvStatus);
    }
    // Resource name of whichever of the two ids failed, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

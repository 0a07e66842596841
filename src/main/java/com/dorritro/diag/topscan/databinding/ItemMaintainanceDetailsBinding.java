/*
 * Binds the item_maintainance_details layout, whose root is a LinearLayout holding an image, a
 * title, an ExpandTextView for the content and a bottom divider. Inflating always runs through
 * bind, which looks up the four children in field order and fails on the first one that is
 * missing, so a built instance never holds a null child. Callers reach the views through the
 * public final fields and attach the tree through getRoot.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ExpandTextView;

public final class ItemMaintainanceDetailsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivImg;

  public final ExpandTextView tvContent;

  public final TextView tvTitle;

  public final View viewBottomDivider;

  private ItemMaintainanceDetailsBinding(LinearLayout rootView, ImageView ivImg,
      ExpandTextView tvContent, TextView tvTitle, View viewBottomDivider) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMaintainanceDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMaintainanceDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; parent is still passed so the inflater can build layout
    // params suited to it. The view is then added at most once, by addView, and parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_maintainance_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMaintainanceDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The generic lookup is assigned straight to ExpandTextView, so a view with this id of
      // another class fails with ClassCastException rather than returning null.
      ExpandTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      return new ItemMaintainanceDetailsBinding((LinearLayout) rootView, ivImg, tvContent, tvTitle,
          viewBottomDivider);
    }
    // getResourceName turns the numeric id into its full resource name for the message; if both
    // tv_content and tv_title are missing, only tv_content is reported because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

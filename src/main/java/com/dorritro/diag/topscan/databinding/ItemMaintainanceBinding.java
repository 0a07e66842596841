/*
 * Builds and holds the views of the item_maintainance layout. Both inflate overloads create the
 * view tree from that resource and pass its root to bind. bind finds the iv_img and tv_content
 * children by id and keeps them with the root ConstraintLayout. The constructor is private and
 * only bind calls it, after null checks, so every instance holds non-null child references.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemMaintainanceBinding implements ViewBinding {
  /**
   * Root view, cast from the view given to bind; bind throws ClassCastException if that view is
   * not a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivImg;

  public final TextView tvContent;

  private ItemMaintainanceBinding(ConstraintLayout rootView, ImageView ivImg,
      TextView tvContent) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMaintainanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMaintainanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_maintainance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMaintainanceBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the id that was not found;
      // with iv_img present and tv_content absent, the exception names tv_content.
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemMaintainanceBinding((ConstraintLayout) rootView, ivImg, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

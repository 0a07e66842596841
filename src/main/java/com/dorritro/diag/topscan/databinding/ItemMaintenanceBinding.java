/*
 * Binds the item_maintenance layout: a ConstraintLayout root with an icon ImageView, a
 * LinearLayout named linear_icon and a content TextView. The static inflate methods create the
 * tree from the resource and hand it to bind, which resolves the three children by id, throws
 * NullPointerException naming the first one absent, and otherwise builds the binding. After that
 * the object only exposes the views and creates no new ones.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemMaintenanceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivMaintenanceIcon;

  /**
   * Held as a LinearLayout because bind assigns the lookup for linear_icon to that type; code
   * outside can add to or change this container directly.
   */
  public final LinearLayout linearIcon;

  public final TextView tvMaintenanceContent;

  private ItemMaintenanceBinding(ConstraintLayout rootView, ImageView ivMaintenanceIcon,
      LinearLayout linearIcon, TextView tvMaintenanceContent) {
    this.rootView = rootView;
    this.ivMaintenanceIcon = ivMaintenanceIcon;
    this.linearIcon = linearIcon;
    this.tvMaintenanceContent = tvMaintenanceContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMaintenanceBinding inflate(LayoutInflater inflater) {
    // Builds a tree that no parent is given for, so layout params from the root tag are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  public static ItemMaintenanceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_maintenance, parent, false);
    // Adding here, after inflating with attachToRoot false, keeps the returned root equal to the
    // inflated view and not to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMaintenanceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_maintenance_icon;
      ImageView ivMaintenanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintenanceIcon == null) {
        break missingId;
      }

      id = R.id.linear_icon;
      LinearLayout linearIcon = ViewBindings.findChildViewById(rootView, id);
      if (linearIcon == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_content;
      TextView tvMaintenanceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException if it
      // is not.
      return new ItemMaintenanceBinding((ConstraintLayout) rootView, ivMaintenanceIcon, linearIcon,
          tvMaintenanceContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

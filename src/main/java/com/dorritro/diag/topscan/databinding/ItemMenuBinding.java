/*
 * Binds the item_menu layout, a RelativeLayout root with a ScrollTextView for the label and two
 * images, an icon and a lock. The inflate methods create the tree from the resource and always
 * finish in bind, which requires all three children by id. Once built, the object only holds
 * references: getRoot returns the row to attach, and callers set text and images on the public
 * fields.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.framework.widget.ScrollTextView;

public final class ItemMenuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A ScrollTextView from an imported widget package rather than a plain TextView; bind assigns
   * the lookup straight to this type, so a different view class under content would throw
   * ClassCastException.
   */
  public final ScrollTextView content;

  public final ImageView ivIcon;

  /**
   * A separate ImageView from ivIcon, so the two images can be shown, hidden or changed
   * independently.
   */
  public final ImageView ivLock;

  private ItemMenuBinding(RelativeLayout rootView, ScrollTextView content, ImageView ivIcon,
      ImageView ivLock) {
    this.rootView = rootView;
    this.content = content;
    this.ivIcon = ivIcon;
    this.ivLock = ivLock;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the view is attached once, by
    // addView, and the returned root is the row itself, not parent.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked first; if content is missing, the exception names it even when the other ids are
      // also absent.
      id = R.id.content;
      ScrollTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new ItemMenuBinding((RelativeLayout) rootView, content, ivIcon, ivLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_maintenance_data layout, a LinearLayout root with one TextView, tv_content.
 * inflate creates the tree and always passes it to bind, which checks that child and either builds
 * the binding or throws NullPointerException with the missing resource name.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemMaintenanceDataBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Non-null for every instance, since bind returns only after finding it.
   */
  public final TextView tvContent;

  private ItemMaintenanceDataBinding(LinearLayout rootView, TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMaintenanceDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMaintenanceDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_maintenance_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMaintenanceDataBinding bind(View rootView) {
    int id;
    missingId: {
      // Only one child is checked, so the labelled block has a single exit; a missing tv_content
      // is the only way to reach the throw below.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemMaintenanceDataBinding((LinearLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

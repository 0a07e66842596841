/*
 * Gives typed access to the three views of the neuter_item_maintenance layout, whose root must be
 * a LinearLayout. inflate builds the tree and passes its root to bind. bind looks up
 * iv_maintenance_icon, linear_icon and tv_maintenance_content in that order and fails on the first
 * one missing, so only a fully bound instance is ever created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class NeuterItemMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMaintenanceIcon;

  @NonNull
  public final LinearLayout linearIcon;

  @NonNull
  public final TextView tvMaintenanceContent;

  private NeuterItemMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMaintenanceIcon, @NonNull LinearLayout linearIcon,
      @NonNull TextView tvMaintenanceContent) {
    this.rootView = rootView;
    this.ivMaintenanceIcon = ivMaintenanceIcon;
    this.linearIcon = linearIcon;
    this.tvMaintenanceContent = tvMaintenanceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeuterItemMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeuterItemMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only lends layout params. Attachment, if asked
    // for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.neuter_item_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates a new binding on each call and caches nothing, so binding the same root again gives
   * another instance referring to the same views.
   */
  @NonNull
  public static NeuterItemMaintenanceBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below, with its id in "id".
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

      // The cast throws ClassCastException if the root is not a LinearLayout; it runs only after
      // all three lookups succeed.
      return new NeuterItemMaintenanceBinding((LinearLayout) rootView, ivMaintenanceIcon,
          linearIcon, tvMaintenanceContent);
    }
    // id holds the id of the failed lookup. For example, if linear_icon is absent, the icon lookup
    // passed, id equals R.id.linear_icon, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

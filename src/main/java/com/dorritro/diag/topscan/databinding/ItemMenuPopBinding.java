/*
 * Binds the item_menu_pop layout, a RelativeLayout root with an icon ImageView and a ProgressBar
 * named pb_translate. inflate always calls bind, which finds both children by id, throws
 * NullPointerException naming the first one missing, and otherwise wraps them with the root. The
 * ImageView and the ProgressBar are separate views, so each can be shown or hidden on its own.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemMenuPopBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivIcon;

  /**
   * Non-null in every instance because bind checks it before the constructor runs.
   */
  public final ProgressBar pbTranslate;

  private ItemMenuPopBinding(RelativeLayout rootView, ImageView ivIcon,
      ProgressBar pbTranslate) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.pbTranslate = pbTranslate;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMenuPopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMenuPopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent only supplies layout params, since attachToRoot is false; attaching happens
    // below when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_menu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuPopBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb_translate;
      // If iv_icon was found but pb_translate is absent, id still holds R.id.pb_translate at the
      // break, so the message names pb_translate.
      ProgressBar pbTranslate = ViewBindings.findChildViewById(rootView, id);
      if (pbTranslate == null) {
        break missingId;
      }

      return new ItemMenuPopBinding((RelativeLayout) rootView, ivIcon, pbTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

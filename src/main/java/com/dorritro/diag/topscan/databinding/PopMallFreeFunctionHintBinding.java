/*
 * Binds the pop_mall_free_function_hint layout, whose LinearLayout root holds the cb_check
 * checkbox, the iv_close image and the linear_immo container. inflate creates the tree and passes
 * it to bind. bind looks these ids up in that order and throws a NullPointerException naming the
 * first one absent; otherwise it returns an instance holding all three.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class PopMallFreeFunctionHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearImmo;

  private PopMallFreeFunctionHintBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull ImageView ivClose, @NonNull LinearLayout linearImmo) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivClose = ivClose;
    this.linearImmo = linearImmo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMallFreeFunctionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMallFreeFunctionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a parent only supplies layout params. Attaching is done by
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_mall_free_function_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new instance on each call and keeps no state beyond the view references.
   */
  @NonNull
  public static PopMallFreeFunctionHintBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below, with its id in "id".
    int id;
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linear_immo;
      LinearLayout linearImmo = ViewBindings.findChildViewById(rootView, id);
      if (linearImmo == null) {
        break missingId;
      }

      // The root cast runs only after all three ids are found; a root that is not a LinearLayout
      // fails with ClassCastException.
      return new PopMallFreeFunctionHintBinding((LinearLayout) rootView, cbCheck, ivClose,
          linearImmo);
    }
    // If only linear_immo is missing, id equals R.id.linear_immo and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

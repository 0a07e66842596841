/*
 * Binds a layout whose LinearLayout root holds a Button, an ImageView, a nested LinearLayout and
 * two TextViews, and exposes each as a final field. inflate creates the tree and hands it to bind.
 * bind looks the children up in field order and either constructs the binding or throws for the
 * first one missing.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

/**
 * Instances hold references only. Text, visibility and listeners on these views are left to the
 * caller.
 */
public final class DialogCanUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout ltClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only producer, and every argument is non-null by the time it arrives.
   */
  private DialogCanUpgradeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView imgClose, @NonNull LinearLayout ltClose, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgClose = imgClose;
    this.ltClose = ltClose;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCanUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflation only for layout params, and attaching is done afterwards by
   * addView. attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static DialogCanUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_can_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCanUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // btn_submit is checked first and tv_title last. If btn_submit and tv_title are both missing,
    // the message names only btn_submit.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lt_close;
      LinearLayout ltClose = ViewBindings.findChildViewById(rootView, id);
      if (ltClose == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvMessage and tvTitle are both TextView and must stay in the constructor's parameter
      // order, or the two fields would hold each other's views.
      return new DialogCanUpgradeBinding((LinearLayout) rootView, btnSubmit, imgClose, ltClose,
          tvMessage, tvTitle);
    }
    // id is the lookup that returned null, e.g. "com.dorritro.diag.topscan:id/tv_title" when only
    // the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, and it escapes through
    // both inflate overloads unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

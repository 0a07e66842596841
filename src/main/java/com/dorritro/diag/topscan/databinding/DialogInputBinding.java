/*
 * Wraps the dialog_input layout so callers reach its button, text, input, image and keyboard views
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind, which
 * looks up each required id under the root in a fixed order and builds the binding only when all
 * nine are present. The first absent id stops the lookup and is reported by resource name in a
 * NullPointerException, so a partly built binding never escapes.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.CarKeyboardView;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CarKeyboardView kyKeyboard;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final FrameLayout llKeyParent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View vTopGap;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull EditText etInput, @NonNull ImageView ivDelete,
      @NonNull CarKeyboardView kyKeyboard, @NonNull LinearLayout llButton,
      @NonNull FrameLayout llKeyParent, @NonNull TextView tvMessage, @NonNull View vTopGap) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.etInput = etInput;
    this.ivDelete = ivDelete;
    this.kyKeyboard = kyKeyboard;
    this.llButton = llButton;
    this.llKeyParent = llKeyParent;
    this.tvMessage = tvMessage;
    this.vTopGap = vTopGap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout's own root rather
    // than parent; parent still supplies layout params, and bind needs that root.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just sought; for
    // example, if btn_left is found but btn_right is not, control reaches the throw with id equal
    // to R.id.btn_right.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ky_keyboard;
      CarKeyboardView kyKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (kyKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.ll_key_parent;
      FrameLayout llKeyParent = ViewBindings.findChildViewById(rootView, id);
      if (llKeyParent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.v_top_gap;
      View vTopGap = ViewBindings.findChildViewById(rootView, id);
      if (vTopGap == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogInputBinding((LinearLayout) rootView, btnLeft, btnRight, etInput, ivDelete,
          kyKeyboard, llButton, llKeyParent, tvMessage, vTopGap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

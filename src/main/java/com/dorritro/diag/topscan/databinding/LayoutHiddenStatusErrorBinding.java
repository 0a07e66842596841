/*
 * Wraps the layout_hidden_status_error view tree, whose root is a ConstraintLayout holding a
 * background image, a button, an icon and a text view. The inflate overloads produce a root view
 * and hand it to bind. bind checks each required child in turn and either returns a binding
 * holding all of them or throws with the resource name of the first one missing. The root is
 * exposed twice, as getRoot and as statusErrorLay.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutHiddenStatusErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView statusErrorBg;

  @NonNull
  public final Button statusErrorBtn;

  @NonNull
  public final ImageView statusErrorImg;

  @NonNull
  public final ConstraintLayout statusErrorLay;

  @NonNull
  public final TextView statusErrorText;

  private LayoutHiddenStatusErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView statusErrorBg, @NonNull Button statusErrorBtn,
      @NonNull ImageView statusErrorImg, @NonNull ConstraintLayout statusErrorLay,
      @NonNull TextView statusErrorText) {
    this.rootView = rootView;
    this.statusErrorBg = statusErrorBg;
    this.statusErrorBtn = statusErrorBtn;
    this.statusErrorImg = statusErrorImg;
    this.statusErrorLay = statusErrorLay;
    this.statusErrorText = statusErrorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHiddenStatusErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHiddenStatusErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attachment happens
    // explicitly afterwards, and only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_hidden_status_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHiddenStatusErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when a required view is missing.
    int id;
    // Order of checks: status_error_bg, status_error_btn, status_error_img, then
    // status_error_text. Whichever of these is first absent decides the id named in the exception.
    missingId: {
      id = R.id.status_error_bg;
      ImageView statusErrorBg = ViewBindings.findChildViewById(rootView, id);
      if (statusErrorBg == null) {
        break missingId;
      }

      id = R.id.status_error_btn;
      Button statusErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusErrorBtn == null) {
        break missingId;
      }

      id = R.id.status_error_img;
      ImageView statusErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (statusErrorImg == null) {
        break missingId;
      }

      // statusErrorLay is the root itself rather than a looked-up child. findChildViewById
      // searches only the views below rootView, so the root's own id could not be matched that
      // way. This cast happens between lookups, so a root of the wrong type throws
      // ClassCastException before status_error_text is checked.
      ConstraintLayout statusErrorLay = (ConstraintLayout) rootView;

      id = R.id.status_error_text;
      TextView statusErrorText = ViewBindings.findChildViewById(rootView, id);
      if (statusErrorText == null) {
        break missingId;
      }

      return new LayoutHiddenStatusErrorBinding((ConstraintLayout) rootView, statusErrorBg,
          statusErrorBtn, statusErrorImg, statusErrorLay, statusErrorText);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, for example
    // ending in id/status_error_text, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

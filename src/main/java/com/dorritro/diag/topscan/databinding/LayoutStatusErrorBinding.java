/*
 * Binds layout_status_error: two Guidelines, two ImageViews, a Button and a TextView, all under a
 * ConstraintLayout root. inflate creates the tree and calls bind, which looks up the six children
 * by id and fails on the first absent one. statusErrorLay is not looked up; it is the root itself,
 * so it always matches getRoot. A returned binding has all seven fields non-null and fixed after
 * construction.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutStatusErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guidelines are bound like the other views, and each must be present for bind to succeed.
   */
  @NonNull
  public final Guideline bottomLine;

  @NonNull
  public final ImageView statusErrorBg;

  @NonNull
  public final Button statusErrorBtn;

  @NonNull
  public final ImageView statusErrorImg;

  /**
   * The same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout statusErrorLay;

  @NonNull
  public final TextView statusErrorText;

  @NonNull
  public final Guideline topLine;

  private LayoutStatusErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomLine, @NonNull ImageView statusErrorBg,
      @NonNull Button statusErrorBtn, @NonNull ImageView statusErrorImg,
      @NonNull ConstraintLayout statusErrorLay, @NonNull TextView statusErrorText,
      @NonNull Guideline topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.statusErrorBg = statusErrorBg;
    this.statusErrorBtn = statusErrorBtn;
    this.statusErrorImg = statusErrorImg;
    this.statusErrorLay = statusErrorLay;
    this.statusErrorText = statusErrorText;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds the layout params only; attaching happens afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_status_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // The order is bottom_line, status_error_bg, status_error_btn, status_error_img,
    // status_error_text, top_line. If status_error_btn and top_line are both absent, id is
    // R.id.status_error_btn at the break.
    missingId: {
      id = R.id.bottom_line;
      Guideline bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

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

      // No lookup here, so this step can never break. id still holds R.id.status_error_img, and a
      // root that is not a ConstraintLayout throws ClassCastException at this point, before the
      // last two lookups.
      ConstraintLayout statusErrorLay = (ConstraintLayout) rootView;

      id = R.id.status_error_text;
      TextView statusErrorText = ViewBindings.findChildViewById(rootView, id);
      if (statusErrorText == null) {
        break missingId;
      }

      id = R.id.top_line;
      // top_line is the last lookup, so it is reported only when every earlier view was found.
      Guideline topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Runs only when all six lookups are non-null. The root is cast again here and stored as
      // both rootView and statusErrorLay.
      return new LayoutStatusErrorBinding((ConstraintLayout) rootView, bottomLine, statusErrorBg,
          statusErrorBtn, statusErrorImg, statusErrorLay, statusErrorText, topLine);
    }
    // Reached only via a break, with id set by the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

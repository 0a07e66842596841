/*
 * Inflates or wraps the activity_camera layout and exposes its nine child views as public final
 * fields, with the ConstraintLayout root behind getRoot. Both inflate overloads funnel into bind.
 * It resolves every child by ID in field order and hands them to the private constructor only when
 * all are present. Otherwise it throws for the first one missing, so an instance never holds a
 * null field.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.IDCardOverlayView;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnRetake;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final IDCardOverlayView overlayView;

  @NonNull
  public final LinearLayout previewControls;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final TextureView textureView;

  private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCapture,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatButton btnRetake,
      @NonNull Guideline endLine, @NonNull ImageView ivBack, @NonNull IDCardOverlayView overlayView,
      @NonNull LinearLayout previewControls, @NonNull Guideline startLine,
      @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnConfirm = btnConfirm;
    this.btnRetake = btnRetake;
    this.endLine = endLine;
    this.ivBack = ivBack;
    this.overlayView = overlayView;
    this.previewControls = previewControls;
    this.startLine = startLine;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is inflated without a parent to derive
    // layout parameters from and is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters and never attaches. Attaching is
    // done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_capture;
      // findChildViewById returns the match cast to the variable's type. A view with this ID but
      // another class therefore throws ClassCastException rather than reaching the missing-view
      // message.
      Button btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_retake;
      AppCompatButton btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      IDCardOverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.preview_controls;
      LinearLayout previewControls = ViewBindings.findChildViewById(rootView, id);
      if (previewControls == null) {
        break missingId;
      }

      id = R.id.start_line;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child exists.
      return new ActivityCameraBinding((ConstraintLayout) rootView, btnCapture, btnConfirm,
          btnRetake, endLine, ivBack, overlayView, previewControls, startLine, textureView);
    }
    // Example: if btn_capture and btn_confirm are found but btn_retake is not, id still holds
    // R.id.btn_retake. The message then ends with its full resource name in package:id/entry form,
    // and views after it, such as texture_view, are never checked.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}

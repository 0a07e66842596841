/*
 * Holds typed references to the camera layout's views: a ConstraintLayout root plus nine required
 * children, among them three buttons, a SurfaceView, an ImageView and a TextView. Both inflate
 * overloads build the view tree and end in bind. bind looks up each child by id and either returns
 * a fully filled binding or throws, naming the first id it could not find. Every field is final
 * and set once by the private constructor, so a binding always mirrors the one tree it was built
 * from.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.lms.sdk.R;

/**
 * View binding of R.layout.activity_camera, written as the ViewBinding generator writes it.
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot hands it out, and every child lookup in bind searches beneath
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnRetake;

  @NonNull
  public final SurfaceView cameraPreview;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout previewControls;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected every
   * null lookup before calling here.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCapture, @NonNull Button btnConfirm, @NonNull Button btnRetake, @NonNull SurfaceView cameraPreview, @NonNull ConstraintLayout clTitle, @NonNull FrameLayout container, @NonNull LinearLayout previewControls, @NonNull ImageView previewImage, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnConfirm = btnConfirm;
    this.btnRetake = btnRetake;
    this.cameraPreview = cameraPreview;
    this.clTitle = clTitle;
    this.container = container;
    this.previewControls = previewControls;
    this.previewImage = previewImage;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must still place getRoot into a
    // container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; attaching then happens by hand below. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its id before searching and breaks out on null, so the code
    // after the block knows which id failed. Order decides what is reported: if btn_confirm and
    // tv_tips are both absent, id still holds btn_confirm when the break fires.
    missingId: {
      id = R.id.btn_capture;
      Button btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_retake;
      Button btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      SurfaceView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.preview_controls;
      LinearLayout previewControls = ViewBindings.findChildViewById(rootView, id);
      if (previewControls == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // tree's root is not a ConstraintLayout.
      return new ActivityCameraBinding((ConstraintLayout) rootView, btnCapture, btnConfirm, btnRetake, cameraPreview, clTitle, container, previewControls, previewImage, tvTips);
    }
    // Turns the failing id into its package:type/entry resource name for the message, so the
    // missing view is named rather than given as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

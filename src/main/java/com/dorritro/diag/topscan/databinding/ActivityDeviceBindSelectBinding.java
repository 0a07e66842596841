/*
 * Gives typed access to the ten required child views of the activity_device_bind_select layout,
 * including a LottieAnimationView from the Lottie library and a NestedScrollView. inflate produces
 * the layout and delegates to bind. bind resolves every child by id in a fixed order and only then
 * calls the private constructor; the first absent view stops the process with an exception naming
 * its id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityDeviceBindSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout linearLottie;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActivation;

  @NonNull
  public final TextView tvObdHint;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStepTwo;

  @NonNull
  public final View viewLine;

  /**
   * Private, so only bind creates instances, after confirming every lookup is non-null; the
   * constructor just stores the references.
   */
  private ActivityDeviceBindSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ConstraintLayout linearLottie,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull NestedScrollView scroll,
      @NonNull TitleBar titleBar, @NonNull TextView tvActivation, @NonNull TextView tvObdHint,
      @NonNull TextView tvStep, @NonNull TextView tvStepTwo, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.linearLottie = linearLottie;
    this.lottieAnimationView = lottieAnimationView;
    this.scroll = scroll;
    this.titleBar = titleBar;
    this.tvActivation = tvActivation;
    this.tvObdHint = tvObdHint;
    this.tvStep = tvStep;
    this.tvStepTwo = tvStepTwo;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBindSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller gets a detached root without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBindSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than parent; a
    // non-null parent is still used for the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_device_bind_select, parent, false);
    // parent must be non-null when attachToParent is true; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBindSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the constructor and goes straight to the throw, with id
    // holding the lookup that returned null.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.linear_lottie;
      ConstraintLayout linearLottie = ViewBindings.findChildViewById(rootView, id);
      if (linearLottie == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      // The lookup is typed by its assignment target, so a view with this id that is not a
      // LottieAnimationView fails with ClassCastException rather than returning null.
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_activation;
      TextView tvActivation = ViewBindings.findChildViewById(rootView, id);
      if (tvActivation == null) {
        break missingId;
      }

      id = R.id.tv_obd_hint;
      TextView tvObdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvObdHint == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityDeviceBindSelectBinding((ConstraintLayout) rootView, btnNext,
          linearLottie, lottieAnimationView, scroll, titleBar, tvActivation, tvObdHint, tvStep,
          tvStepTwo, viewLine);
    }
    // getResourceName renders the failing id as package:id/name, so a missing tv_obd_hint shows as
    // ...:id/tv_obd_hint and the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

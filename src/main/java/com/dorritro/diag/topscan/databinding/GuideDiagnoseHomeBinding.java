/*
 * Binds the guide_diagnose_home layout, which has two required child views: a Button and a
 * LottieAnimationView from the Lottie library. The inflate overloads inflate the layout and call
 * bind. bind finds both views beneath the ConstraintLayout root, builds the holder, or throws
 * naming whichever id was missing first.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.topscan.R;

/**
 * This class holds a reference to the root view tree elements as well as views
 * with IDs. This class is a namespace for the contained IDs.
 */
public final class GuideDiagnoseHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSure;

  /**
   * LottieAnimationView comes from the Lottie library. Callers drive the animation through this
   * field directly.
   */
  @NonNull
  public final LottieAnimationView guideLottie;

  private GuideDiagnoseHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSure,
      @NonNull LottieAnimationView guideLottie) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.guideLottie = guideLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideDiagnoseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached, and the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDiagnoseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root rather than parent. When
    // attaching is requested, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.guide_diagnose_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDiagnoseHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.guide_lottie;
      // The assignment casts the generic result, so a view with this id that is not a
      // LottieAnimationView throws ClassCastException here.
      LottieAnimationView guideLottie = ViewBindings.findChildViewById(rootView, id);
      if (guideLottie == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast requires the root to be a ConstraintLayout.
      return new GuideDiagnoseHomeBinding((ConstraintLayout) rootView, btnSure, guideLottie);
    }
    // If btn_sure is missing, the guide_lottie lookup never runs and the message names btn_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

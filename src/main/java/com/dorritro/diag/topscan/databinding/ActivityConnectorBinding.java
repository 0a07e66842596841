/*
 * Inflates or wraps the activity_connector layout and exposes fifteen child views plus the
 * ConstraintLayout root. The children are two nested ConstraintLayouts, three ImageViews, a
 * TitleBar, seven TextViews and two plain Views. Every inflate call reaches bind, which resolves
 * the children by ID in field order and stops at the first missing one. Only a complete set
 * reaches the private constructor, so a binding never holds a null field.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityConnectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ConstraintLayout consSerialNumber;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvActivationCode;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View viewLine;

  /**
   * Private so that bind, which has already null-checked every argument, is the only caller. The
   * argument order must match the call in bind, because several neighbouring parameters share a
   * type and a swap would still compile.
   */
  private ActivityConnectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTips, @NonNull ConstraintLayout consSerialNumber,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView ivScan,
      @NonNull TitleBar titleBar, @NonNull TextView tvActivate, @NonNull TextView tvActivationCode,
      @NonNull TextView tvSerialNumber, @NonNull TextView tvSkip, @NonNull TextView tvTips1,
      @NonNull TextView tvTips2, @NonNull TextView tvTitle, @NonNull View view,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clTips = clTips;
    this.consSerialNumber = consSerialNumber;
    this.img1 = img1;
    this.img2 = img2;
    this.ivScan = ivScan;
    this.titleBar = titleBar;
    this.tvActivate = tvActivate;
    this.tvActivationCode = tvActivationCode;
    this.tvSerialNumber = tvSerialNumber;
    this.tvSkip = tvSkip;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is left to addView below.
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_connector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_tips;
      // The result is cast to the declared type at this assignment. A view with this ID but of
      // another class throws ClassCastException instead of being reported as missing.
      ConstraintLayout clTips = ViewBindings.findChildViewById(rootView, id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.cons_serial_number;
      ConstraintLayout consSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (consSerialNumber == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_activate;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_activation_code;
      TextView tvActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationCode == null) {
        break missingId;
      }

      id = R.id.tv_serial_number;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      // view and viewLine are declared as plain View, so any view class with these IDs is accepted
      // and only presence is checked.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      return new ActivityConnectorBinding((ConstraintLayout) rootView, clTips, consSerialNumber,
          img1, img2, ivScan, titleBar, tvActivate, tvActivationCode, tvSerialNumber, tvSkip,
          tvTips1, tvTips2, tvTitle, view, viewLine);
    }
    // Example: if every view up to tv_skip is present but tv_tips1 is absent, id holds
    // R.id.tv_tips1 when the break fires. The message names tv_tips1, and tv_tips2 onward are
    // never looked up.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}

/*
 * Holds typed references to the views of activity_tdarts_connector. inflate() creates the tree,
 * bind() finds eight child views by id in a fixed order, and the private constructor stores them
 * in final fields alongside the root. The object does nothing beyond getRoot() and cannot change
 * once built. If any id is absent, bind() stops at the first one and throws a NullPointerException
 * naming it.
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

public final class ActivityTdartsConnectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consSerialNumber;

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
  public final View viewLine;

  /**
   * The four TextView parameters sit together, so the argument order in bind() must match this
   * list exactly; a swap between them would compile and cross the fields.
   */
  private ActivityTdartsConnectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consSerialNumber, @NonNull ImageView ivScan,
      @NonNull TitleBar titleBar, @NonNull TextView tvActivate,
      @NonNull TextView tvActivationCode, @NonNull TextView tvSerialNumber,
      @NonNull TextView tvSkip, @NonNull View viewLine) {
    this.rootView = rootView;
    this.consSerialNumber = consSerialNumber;
    this.ivScan = ivScan;
    this.titleBar = titleBar;
    this.tvActivate = tvActivate;
    this.tvActivationCode = tvActivationCode;
    this.tvSerialNumber = tvSerialNumber;
    this.tvSkip = tvSkip;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTdartsConnectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTdartsConnectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching by hand keeps the returned view the
    // inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tdarts_connector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, checked only by the cast after all eight lookups succeed;
   * the lookups search below the root, not the root itself.
   */
  @NonNull
  public static ActivityTdartsConnectorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Example: if tv_activate (4th) is missing, cons_serial_number, iv_scan and title_bar are
      // found first. The break then leaves id set to tv_activate, and the views from
      // tv_activation_code to view_line are never searched.
      id = R.id.cons_serial_number;
      ConstraintLayout consSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (consSerialNumber == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityTdartsConnectorBinding((ConstraintLayout) rootView, consSerialNumber,
          ivScan, titleBar, tvActivate, tvActivationCode, tvSerialNumber, tvSkip, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

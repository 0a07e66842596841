/*
 * Binds the device-searching layout's ConstraintLayout root and its five child views, one of which
 * is a VapView from the carpal widget package, to typed fields. inflate creates the layout
 * detached, optionally adds it to the given parent, and binds the new root. bind checks the five
 * ids in order and either builds the binding or throws a NullPointerException that names the first
 * id it could not find.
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

import com.dorritro.diag.carpal.widget.vap.VapView;
import com.dorritro.diag.topscan.R;

/**
 * Built only by bind through the private constructor, so each public field below is non-null on
 * any instance.
 */
public final class DeviceSearchingLayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearchDeviceIcon;

  @NonNull
  public final TextView searchErrorTip;

  @NonNull
  public final TextView tvSearchDevice;

  @NonNull
  public final TextView tvSearchTip;

  @NonNull
  public final VapView vapView;

  private DeviceSearchingLayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearchDeviceIcon, @NonNull TextView searchErrorTip,
      @NonNull TextView tvSearchDevice, @NonNull TextView tvSearchTip, @NonNull VapView vapView) {
    this.rootView = rootView;
    this.ivSearchDeviceIcon = ivSearchDeviceIcon;
    this.searchErrorTip = searchErrorTip;
    this.tvSearchDevice = tvSearchDevice;
    this.tvSearchTip = tvSearchTip;
    this.vapView = vapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSearchingLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the view is added through addView after inflation, so the parent
   * must not be null in that case.
   */
  @NonNull
  public static DeviceSearchingLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and root stays the layout's own
    // top view.
    View root = inflater.inflate(R.layout.device_searching_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSearchingLayBinding bind(@NonNull View rootView) {
    // id keeps the last id tried; a break out of the labeled block leaves it pointing at the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.iv_search_device_icon;
      ImageView ivSearchDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDeviceIcon == null) {
        break missingId;
      }

      id = R.id.search_error_tip;
      TextView searchErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_search_device;
      TextView tvSearchDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDevice == null) {
        break missingId;
      }

      id = R.id.tv_search_tip;
      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTip == null) {
        break missingId;
      }

      // Final lookup; for example, if only this view is absent, the error names the vap_view
      // resource after the other four lookups have succeeded.
      id = R.id.vap_view;
      VapView vapView = ViewBindings.findChildViewById(rootView, id);
      if (vapView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass, so a missing child is
      // reported before a wrong root type would be.
      return new DeviceSearchingLayBinding((ConstraintLayout) rootView, ivSearchDeviceIcon,
          searchErrorTip, tvSearchDevice, tvSearchTip, vapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the R.layout.activity_device_select_pre tree to seven public view fields plus its
 * ConstraintLayout root. inflate builds the tree and passes the root to bind, which looks up
 * ivCar, ivMoto, titleBar and the four TextViews in alphabetical id order. It constructs an
 * instance only when all seven are found; otherwise it throws a NullPointerException naming the
 * first id it could not find.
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

public final class ActivityDeviceSelectPreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivMoto;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvMoto;

  @NonNull
  public final TextView tvSelectService;

  @NonNull
  public final TextView tvSelectVehicle;

  /**
   * Reachable only from bind. The two ImageView and four TextView parameters sit side by side, so
   * their order must match the field assignments below, or the wrong views get bound without any
   * compile error.
   */
  private ActivityDeviceSelectPreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCar, @NonNull ImageView ivMoto, @NonNull TitleBar titleBar,
      @NonNull TextView tvCar, @NonNull TextView tvMoto, @NonNull TextView tvSelectService,
      @NonNull TextView tvSelectVehicle) {
    this.rootView = rootView;
    this.ivCar = ivCar;
    this.ivMoto = ivMoto;
    this.titleBar = titleBar;
    this.tvCar = tvCar;
    this.tvMoto = tvMoto;
    this.tvSelectService = tvSelectService;
    this.tvSelectVehicle = tvSelectVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSelectPreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce layout params,
    // and the tree stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSelectPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent only supplies layout params, and attaching happens
    // below so that bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_device_select_pre, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so that combination
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSelectPreBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.iv_car;
      // The id is matched beneath rootView, and the generic result is cast to ImageView here, so a
      // view of another class under iv_car throws ClassCastException.
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_moto;
      ImageView ivMoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMoto == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_moto;
      TextView tvMoto = ViewBindings.findChildViewById(rootView, id);
      if (tvMoto == null) {
        break missingId;
      }

      id = R.id.tv_select_service;
      TextView tvSelectService = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectService == null) {
        break missingId;
      }

      id = R.id.tv_select_vehicle;
      TextView tvSelectVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVehicle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast needs rootView to be a
      // ConstraintLayout.
      return new ActivityDeviceSelectPreBinding((ConstraintLayout) rootView, ivCar, ivMoto,
          titleBar, tvCar, tvMoto, tvSelectService, tvSelectVehicle);
    }
    // For example, a tree lacking tv_moto yields a message ending in ":id/tv_moto", since
    // getResourceName returns the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose top view is itself a TextView with no children to look up. bind casts that
 * root once and stores it in both the root field and tvValue, so both fields refer to the same
 * view.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.diag.topscan.R;

public final class ItemSelectVehicleTypePopBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvValue;

  private ItemSelectVehicleTypePopBinding(@NonNull TextView rootView, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectVehicleTypePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectVehicleTypePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A given parent only lends layout params unless attachToParent asks for
    // addView below.
    View root = inflater.inflate(R.layout.item_select_vehicle_type_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectVehicleTypePopBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView, instead of failing later
    // in the cast or at first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView. No ID lookup happens
    // because the root is the bound view.
    TextView tvValue = (TextView) rootView;

    return new ItemSelectVehicleTypePopBinding((TextView) rootView, tvValue);
  }
}

/*
 * Binds layout_selector_mileage: two TextViews, tv_km and tv_miles, inside a LinearLayout root.
 * inflate builds the tree and passes the root to bind, which finds both TextViews and creates the
 * binding. If either is absent, it throws with the id's resource name, so callers never get a
 * binding with a null field.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutSelectorMileageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvMiles;

  private LayoutSelectorMileageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKm,
      @NonNull TextView tvMiles) {
    this.rootView = rootView;
    this.tvKm = tvKm;
    this.tvMiles = tvMiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectorMileageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectorMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, so the value handed to bind is always this layout's
    // root view.
    View root = inflater.inflate(R.layout.layout_selector_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectorMileageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // tv_km is checked before tv_miles; when both are absent, only tv_km is named in the error.
    missingId: {
      id = R.id.tv_km;
      TextView tvKm = ViewBindings.findChildViewById(rootView, id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_miles;
      TextView tvMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvMiles == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have passed.
      return new LayoutSelectorMileageBinding((LinearLayout) rootView, tvKm, tvMiles);
    }
    // id here is the value set just before the failing lookup, so the name matches the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

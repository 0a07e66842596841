/*
 * Binds the popup_fca_region layout, whose root is a MaterialCardView holding TextViews tv_europe,
 * tv_north_america and tv_other. getRoot returns the card type, so callers get card methods
 * without a cast. inflate and bind share one path: the view tree is created or supplied, and the
 * three children are found in that order. A missing child ends in a NullPointerException naming
 * its id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dorritro.diag.topscan.R;

public final class PopupFcaRegionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvEurope;

  @NonNull
  public final TextView tvNorthAmerica;

  @NonNull
  public final TextView tvOther;

  private PopupFcaRegionBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvEurope,
      @NonNull TextView tvNorthAmerica, @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.tvEurope = tvEurope;
    this.tvNorthAmerica = tvNorthAmerica;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFcaRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFcaRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs, since the inflater call itself never
    // attaches. A null parent is therefore acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.popup_fca_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFcaRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_europe;
      TextView tvEurope = ViewBindings.findChildViewById(rootView, id);
      if (tvEurope == null) {
        break missingId;
      }

      // Checked after tv_europe, so a layout lacking both reports tv_europe.
      id = R.id.tv_north_america;
      TextView tvNorthAmerica = ViewBindings.findChildViewById(rootView, id);
      if (tvNorthAmerica == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, otherwise this cast throws ClassCastException.
      return new PopupFcaRegionBinding((MaterialCardView) rootView, tvEurope, tvNorthAmerica,
          tvOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

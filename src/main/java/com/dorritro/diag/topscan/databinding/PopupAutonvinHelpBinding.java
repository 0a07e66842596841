/*
 * Binds the popup_autonvin_help layout, whose root must be a LinearLayout and which exposes no
 * child views, so bind only checks and casts the root.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.diag.topscan.R;

public final class PopupAutonvinHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopupAutonvinHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAutonvinHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAutonvinHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only lends layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_autonvin_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAutonvinHelpBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only case reported,
    // by name, as a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupAutonvinHelpBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the select item layout, a LinearLayout root with one TextView whose ID is tv_vin_value.
 * inflate builds the view tree and optionally attaches it, then bind finds that child once and
 * wraps both views. If the child is absent, bind throws a NullPointerException with its resource
 * name.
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

public final class ItemSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVinValue;

  private ItemSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVinValue) {
    this.rootView = rootView;
    this.tvVinValue = tvVinValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. With attachToParent true, the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out to the throw below, so reaching the return means the child exists.
    missingId: {
      id = R.id.tv_vin_value;
      TextView tvVinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVinValue == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ItemSelectBinding((LinearLayout) rootView, tvVinValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

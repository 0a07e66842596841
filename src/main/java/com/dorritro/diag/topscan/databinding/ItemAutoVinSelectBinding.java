/*
 * Binds the item_auto_vin_select layout. bind looks up a CheckBox, two TextViews and a plain View
 * below the root, and it also exposes the root a second time as ll. A failed lookup breaks out to
 * code that throws with the resource name of the ID tried last; otherwise the private constructor
 * stores every reference.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemAutoVinSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvVinValue;

  /**
   * Typed as plain View, so a widget of any class at view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemAutoVinSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull LinearLayout ll, @NonNull TextView tvLogo, @NonNull TextView tvVinValue,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cb = cb;
    // ll and rootView are the same object, so a change made through ll also applies to what
    // getRoot returns.
    this.ll = ll;
    this.tvLogo = tvLogo;
    this.tvVinValue = tvVinValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoVinSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoVinSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_auto_vin_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoVinSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // The "ll" view is the root layout itself
      LinearLayout ll = (LinearLayout) rootView;

      // If the root is not a LinearLayout, the cast for ll above throws ClassCastException before
      // tv_logo is looked up. ll itself has no null check and cannot lead to the missing-view
      // path.
      id = R.id.tv_logo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tv_vin_value;
      TextView tvVinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVinValue == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is passed in both the root and ll positions, once directly and once through ll.
      return new ItemAutoVinSelectBinding((LinearLayout) rootView, cb, ll, tvLogo, tvVinValue,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

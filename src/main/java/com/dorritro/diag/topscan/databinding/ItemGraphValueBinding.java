/*
 * Binds the item_graph_value layout, a LinearLayout with an ExpandTextView and two TextViews, to a
 * holder with final fields. inflate creates the view tree and sends its root to bind, which checks
 * tv_name, tv_unit and tv_value in order and throws a NullPointerException naming the first absent
 * id.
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
import com.dorritro.diag.topscan.widget.ExpandTextView;

public final class ItemGraphValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ExpandTextView, so the view with this id must be that class or a subclass, or bind
   * fails at the assignment with ClassCastException.
   */
  @NonNull
  public final ExpandTextView tvName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private ItemGraphValueBinding(@NonNull LinearLayout rootView, @NonNull ExpandTextView tvName,
      @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached and its layout attributes are not turned
   * into params.
   */
  @NonNull
  public static ItemGraphValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGraphValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root that bind expects; addView below attaches it only
    // on request.
    View root = inflater.inflate(R.layout.item_graph_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGraphValueBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its id below.
    int id;
    missingId: {
      id = R.id.tv_name;
      ExpandTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // All three children exist; the cast needs the root to be a LinearLayout.
      return new ItemGraphValueBinding((LinearLayout) rootView, tvName, tvUnit, tvValue);
    }
    // Name of the failing id, for example tv_unit when the name view exists but the unit view does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

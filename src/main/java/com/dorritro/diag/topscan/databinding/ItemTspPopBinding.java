/*
 * Binds the item_tsp_pop layout: a ConstraintLayout root with one TextView and one plain View
 * found by ID beneath it. inflate builds the layout and then delegates to bind, which checks the
 * two children in order and fails with NullPointerException naming the first one that is absent.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemTspPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View viewLine;

  private ItemTspPopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvValue,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvValue = tvValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTspPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not applied until a parent later assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTspPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only shapes the root's layout params, and a
    // true attachToParent is handled by addView.
    View root = inflater.inflate(R.layout.item_tsp_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTspPopBinding bind(@NonNull View rootView) {
    int id;
    // If tv_value and view_line are both absent, the message names tv_value, because it is checked
    // first and id is not advanced past it.
    missingId: {
      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout.
      return new ItemTspPopBinding((ConstraintLayout) rootView, tvValue, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

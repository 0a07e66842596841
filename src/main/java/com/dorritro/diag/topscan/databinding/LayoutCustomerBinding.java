/*
 * Binds a layout whose ConstraintLayout root holds one DragCustomerView. inflate creates the tree
 * and bind resolves the single child by id, returning a binding that exposes it as a typed field.
 * If the child is not found, bind throws an exception naming its id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.DragCustomerView;

public final class LayoutCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DragCustomerView dragCustomerView;

  private LayoutCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragCustomerView dragCustomerView) {
    this.rootView = rootView;
    this.dragCustomerView = dragCustomerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout params
    // without adding it yet.
    View root = inflater.inflate(R.layout.layout_customer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attaching is requested but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drag_customer_view;
      // The lookup result is assigned to the DragCustomerView type, so the view with this id must
      // be that class.
      DragCustomerView dragCustomerView = ViewBindings.findChildViewById(rootView, id);
      if (dragCustomerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LayoutCustomerBinding((ConstraintLayout) rootView, dragCustomerView);
    }
    // Only the break leads here, with id naming the missing view. The exception message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_hidden_select_type_multiple layout: a ConstraintLayout root with a plain View and
 * a TextView beneath it. bind first takes the root itself as hiddenMultipleLay, then looks up the
 * line and title children in that order. It throws a NullPointerException naming the first absent
 * id, and otherwise returns the object.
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

public final class ItemHiddenSelectTypeMultipleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout hiddenMultipleLay;

  /**
   * Typed only as View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View hiddenMultipleLine;

  @NonNull
  public final TextView hiddenMultipleTitle;

  private ItemHiddenSelectTypeMultipleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hiddenMultipleLay, @NonNull View hiddenMultipleLine,
      @NonNull TextView hiddenMultipleTitle) {
    this.rootView = rootView;
    this.hiddenMultipleLay = hiddenMultipleLay;
    this.hiddenMultipleLine = hiddenMultipleLine;
    this.hiddenMultipleTitle = hiddenMultipleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenSelectTypeMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenSelectTypeMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root the new layout. With attachToParent true, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hidden_select_type_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenSelectTypeMultipleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A cast, not a lookup, because findChildViewById skips the root itself. It throws a
      // ClassCastException if the root is not a ConstraintLayout, before any id is checked.
      ConstraintLayout hiddenMultipleLay = (ConstraintLayout) rootView;

      id = R.id.hidden_multiple_line;
      View hiddenMultipleLine = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMultipleLine == null) {
        break missingId;
      }

      id = R.id.hidden_multiple_title;
      TextView hiddenMultipleTitle = ViewBindings.findChildViewById(rootView, id);
      if (hiddenMultipleTitle == null) {
        break missingId;
      }

      return new ItemHiddenSelectTypeMultipleBinding((ConstraintLayout) rootView, hiddenMultipleLay,
          hiddenMultipleLine, hiddenMultipleTitle);
    }
    // Both breaks follow an assignment to id, so the name looked up here is always the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dropdownlist_view layout, whose root LinearLayout holds an ImageView and an EditText:
 * inflate creates the tree and bind looks both up by ID in a fixed order, throwing for the first
 * one missing, then returns them with the root.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class DropdownlistViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btn;

  /**
   * Refers to the root view itself, so compound and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout compound;

  @NonNull
  public final EditText etInput;

  private DropdownlistViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btn,
      @NonNull LinearLayout compound, @NonNull EditText etInput) {
    this.rootView = rootView;
    this.btn = btn;
    this.compound = compound;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownlistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownlistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdownlist_view, parent, false);
    // Only when attachToParent is true; parent must then be non-null, since inflate itself was
    // told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownlistViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // btn is checked before et_input, so when both are absent the exception names btn.
      id = R.id.btn;
      ImageView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // The root cast happens here, after btn is found; a root that is not a LinearLayout throws
      // ClassCastException before et_input is checked.
      LinearLayout compound = (LinearLayout) rootView;

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      return new DropdownlistViewBinding((LinearLayout) rootView, btn, compound, etInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

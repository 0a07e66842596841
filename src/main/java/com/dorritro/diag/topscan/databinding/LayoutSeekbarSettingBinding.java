/*
 * Binds layout_seekbar_setting: two ImageViews, seekbar_add and seekbar_subtraction, and a
 * SeekbarView under a ConstraintLayout root. inflate creates the tree and delegates to bind. bind
 * looks up the three views in order and stops at the first absent one. A returned binding
 * therefore holds all three views, in fields that never change after the private constructor.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.setting.SeekbarView;

public final class LayoutSeekbarSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView seekbarAdd;

  @NonNull
  public final ImageView seekbarSubtraction;

  @NonNull
  public final SeekbarView seekbarView;

  private LayoutSeekbarSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView seekbarAdd, @NonNull ImageView seekbarSubtraction,
      @NonNull SeekbarView seekbarView) {
    this.rootView = rootView;
    this.seekbarAdd = seekbarAdd;
    this.seekbarSubtraction = seekbarSubtraction;
    this.seekbarView = seekbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeekbarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeekbarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflater from returning parent; when attachToParent is set, the next
    // step adds the root to parent and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_seekbar_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeekbarSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // The order is seekbar_add, seekbar_subtraction, seekbar_view; the first absent one in that
    // order is the id named in the exception.
    missingId: {
      id = R.id.seekbar_add;
      ImageView seekbarAdd = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAdd == null) {
        break missingId;
      }

      id = R.id.seekbar_subtraction;
      ImageView seekbarSubtraction = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSubtraction == null) {
        break missingId;
      }

      id = R.id.seekbar_view;
      // The assignment makes the generic lookup cast to SeekbarView, so a view with this id of
      // another class throws ClassCastException rather than reporting a missing id.
      SeekbarView seekbarView = ViewBindings.findChildViewById(rootView, id);
      if (seekbarView == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws.
      return new LayoutSeekbarSettingBinding((ConstraintLayout) rootView, seekbarAdd,
          seekbarSubtraction, seekbarView);
    }
    // Reached only through a break, with id set to the failed lookup, for example
    // R.id.seekbar_subtraction if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

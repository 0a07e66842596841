/*
 * Binds the guide_diag_exit layout: both inflate overloads inflate it and pass the result to bind.
 * bind looks up three child views beneath the root in a fixed order and builds the holder only if
 * all three are found. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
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

/**
 * This class holds a reference to the root view tree elements as well as views
 * with IDs. This class is a namespace for the contained IDs.
 */
public final class GuideDiagExitBinding implements ViewBinding {
  /**
   * This is the view bind received, which must be a ConstraintLayout. getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final TextView tvHomeGuideDes;

  @NonNull
  public final TextView tvKown;

  private GuideDiagExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull TextView tvHomeGuideDes,
      @NonNull TextView tvKown) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.tvHomeGuideDes = tvHomeGuideDes;
    this.tvKown = tvKown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideDiagExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDiagExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the inflated root rather than parent. addView
    // then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_diag_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDiagExitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // The search covers only views below rootView, so this id has to sit on a descendant, not on
      // the root.
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.tv_home_guide_des;
      TextView tvHomeGuideDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeGuideDes == null) {
        break missingId;
      }

      id = R.id.tv_kown;
      TextView tvKown = ViewBindings.findChildViewById(rootView, id);
      if (tvKown == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new GuideDiagExitBinding((ConstraintLayout) rootView, constraint, tvHomeGuideDes,
          tvKown);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

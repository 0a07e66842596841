/*
 * Binds the fragment_inspect_report layout, whose root ConstraintLayout holds one required child,
 * inspectReportTip. The inflate overloads build the tree and delegate to bind, which looks that ID
 * up and throws if it is absent, so a built instance never holds a null field.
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

public final class FragmentInspectReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout inspectReportTip;

  private FragmentInspectReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout inspectReportTip) {
    this.rootView = rootView;
    this.inspectReportTip = inspectReportTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspectReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspectReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params here. Attaching is done by the addView below,
    // which throws NullPointerException when asked to attach to a null parent.
    View root = inflater.inflate(R.layout.fragment_inspect_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspectReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
      id = R.id.inspect_report_tip;
      ConstraintLayout inspectReportTip = ViewBindings.findChildViewById(rootView, id);
      if (inspectReportTip == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentInspectReportBinding((ConstraintLayout) rootView, inspectReportTip);
    }
    // Reached only when the lookup failed, with id still holding that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

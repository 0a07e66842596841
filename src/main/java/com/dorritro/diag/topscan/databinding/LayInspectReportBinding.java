/*
 * Holds the inspect report layout's root and the RecyclerView inside it. inflate builds the view
 * tree and passes it to bind, which looks the list up by id and fails loudly if it is absent. The
 * binding keeps references to existing views only and creates no views of its own.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayInspectReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView inspectReportRecycler;

  private LayInspectReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView inspectReportRecycler) {
    this.rootView = rootView;
    this.inspectReportRecycler = inspectReportRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayInspectReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayInspectReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens in the
    // next step, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.lay_inspect_report, parent, false);
    if (attachToParent) {
      // addView on a null parent throws, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayInspectReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inspect_report_recycler;
      // The lookup searches the views under rootView. A null result means the layout has no view
      // with this id.
      RecyclerView inspectReportRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inspectReportRecycler == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root throws
      // ClassCastException here.
      return new LayInspectReportBinding((ConstraintLayout) rootView, inspectReportRecycler);
    }
    // After the break, id holds the failed lookup. getResourceName converts it to a readable name
    // for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

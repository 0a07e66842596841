/*
 * Binds the layout for report pages after the first: a RelativeLayout root with a bottom tips
 * container, a statement text and a tab RecyclerView. inflate builds the tree and passes it to
 * bind, which resolves the three children in order and throws at the first one that is absent. It
 * has no header or table sub-bindings, unlike the page 1 binding.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutCarInspectPdfPageOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutBottomTips;

  @NonNull
  public final TextView pdfStatement;

  @NonNull
  public final RecyclerView tabRcy;

  private LayoutCarInspectPdfPageOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBottomTips, @NonNull TextView pdfStatement,
      @NonNull RecyclerView tabRcy) {
    this.rootView = rootView;
    this.layoutBottomTips = layoutBottomTips;
    this.pdfStatement = pdfStatement;
    this.tabRcy = tabRcy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarInspectPdfPageOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarInspectPdfPageOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false produces correct layout params while leaving the
    // attaching to the caller's flag.
    View root = inflater.inflate(R.layout.layout_car_inspect_pdf_page_other, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarInspectPdfPageOtherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path can report which view was missing.
      id = R.id.layout_bottom_tips;
      LinearLayout layoutBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomTips == null) {
        break missingId;
      }

      id = R.id.pdf_statement;
      TextView pdfStatement = ViewBindings.findChildViewById(rootView, id);
      if (pdfStatement == null) {
        break missingId;
      }

      id = R.id.tab_rcy;
      RecyclerView tabRcy = ViewBindings.findChildViewById(rootView, id);
      if (tabRcy == null) {
        break missingId;
      }

      // Succeeds only when all three lookups found their views. The root must also be a
      // RelativeLayout, or the cast throws.
      return new LayoutCarInspectPdfPageOtherBinding((RelativeLayout) rootView, layoutBottomTips,
          pdfStatement, tabRcy);
    }
    // Converts the last assigned id into its resource name and throws NullPointerException with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_hd_report_hidden_function_list_title_pdf layout and exposes the same
 * tv_report_fault_code2 TextView as the non-PDF title binding. The inflate overloads inflate this
 * layout and pass the root to bind. bind returns an instance only if that view exists, and
 * otherwise throws a NullPointerException naming its id.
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

public final class ItemHdReportHiddenFunctionListTitlePdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportFaultCode2;

  private ItemHdReportHiddenFunctionListTitlePdfBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportFaultCode2) {
    this.rootView = rootView;
    this.tvReportFaultCode2 = tvReportFaultCode2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdReportHiddenFunctionListTitlePdfBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdReportHiddenFunctionListTitlePdfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching is done below, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_hd_report_hidden_function_list_title_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdReportHiddenFunctionListTitlePdfBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If tv_report_fault_code2 cannot be found, the break skips the return and goes to the throw.
    missingId: {
      id = R.id.tv_report_fault_code2;
      TextView tvReportFaultCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReportFaultCode2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemHdReportHiddenFunctionListTitlePdfBinding((LinearLayout) rootView,
          tvReportFaultCode2);
    }
    // With one lookup, the reported name is always that of tv_report_fault_code2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

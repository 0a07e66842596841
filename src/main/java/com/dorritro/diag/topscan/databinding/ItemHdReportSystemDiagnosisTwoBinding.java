/*
 * Binds the item_hd_report_system_diagnosis_two layout, a LinearLayout root with three required
 * TextViews: code after, code before and system. Unlike the diagnosis row above, it has separate
 * before and after code views. inflate creates the tree and passes it to bind, which finds all
 * three by id or fails naming the first one missing.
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

public final class ItemHdReportSystemDiagnosisTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportSystemDiagnosisCodeAfter;

  @NonNull
  public final TextView tvReportSystemDiagnosisCodeBefore;

  @NonNull
  public final TextView tvReportSystemDiagnosisSystem;

  private ItemHdReportSystemDiagnosisTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportSystemDiagnosisCodeAfter,
      @NonNull TextView tvReportSystemDiagnosisCodeBefore,
      @NonNull TextView tvReportSystemDiagnosisSystem) {
    this.rootView = rootView;
    this.tvReportSystemDiagnosisCodeAfter = tvReportSystemDiagnosisCodeAfter;
    this.tvReportSystemDiagnosisCodeBefore = tvReportSystemDiagnosisCodeBefore;
    this.tvReportSystemDiagnosisSystem = tvReportSystemDiagnosisSystem;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdReportSystemDiagnosisTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdReportSystemDiagnosisTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater only borrows parent for layout params; attachToParent then
    // decides whether the root is added, and a true value with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_hd_report_system_diagnosis_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdReportSystemDiagnosisTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run after, before, then system; the first null stops the rest, so a layout lacking
    // both the after and the before views reports only the after id.
    missingId: {
      id = R.id.tv_report_system_diagnosis_code_after;
      TextView tvReportSystemDiagnosisCodeAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSystemDiagnosisCodeAfter == null) {
        break missingId;
      }

      id = R.id.tv_report_system_diagnosis_code_before;
      TextView tvReportSystemDiagnosisCodeBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSystemDiagnosisCodeBefore == null) {
        break missingId;
      }

      id = R.id.tv_report_system_diagnosis_system;
      TextView tvReportSystemDiagnosisSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSystemDiagnosisSystem == null) {
        break missingId;
      }

      // All three views were found; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ItemHdReportSystemDiagnosisTwoBinding((LinearLayout) rootView,
          tvReportSystemDiagnosisCodeAfter, tvReportSystemDiagnosisCodeBefore,
          tvReportSystemDiagnosisSystem);
    }
    // The id left by the failing lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_hd_report_system_diagnosis layout: a LinearLayout root with two required
 * TextViews, tv_report_system_diagnosis_code and tv_report_system_diagnosis_system, which callers
 * fill through the public fields. inflate builds the view tree and hands it to bind, which checks
 * that both children exist before creating the instance.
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

public final class ItemHdReportSystemDiagnosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportSystemDiagnosisCode;

  @NonNull
  public final TextView tvReportSystemDiagnosisSystem;

  private ItemHdReportSystemDiagnosisBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportSystemDiagnosisCode,
      @NonNull TextView tvReportSystemDiagnosisSystem) {
    this.rootView = rootView;
    this.tvReportSystemDiagnosisCode = tvReportSystemDiagnosisCode;
    this.tvReportSystemDiagnosisSystem = tvReportSystemDiagnosisSystem;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdReportSystemDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdReportSystemDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the add to it, if asked for, follows and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hd_report_system_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdReportSystemDiagnosisBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The code id is checked before the system id, so when both are missing the message names
    // tv_report_system_diagnosis_code.
    missingId: {
      id = R.id.tv_report_system_diagnosis_code;
      TextView tvReportSystemDiagnosisCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSystemDiagnosisCode == null) {
        break missingId;
      }

      id = R.id.tv_report_system_diagnosis_system;
      TextView tvReportSystemDiagnosisSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSystemDiagnosisSystem == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemHdReportSystemDiagnosisBinding((LinearLayout) rootView,
          tvReportSystemDiagnosisCode, tvReportSystemDiagnosisSystem);
    }
    // Only reached by a break above, with id holding the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

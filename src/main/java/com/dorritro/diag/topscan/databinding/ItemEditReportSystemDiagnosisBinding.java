/*
 * Connects a two-column diagnosis row layout to typed fields: a code TextView and a system
 * TextView under a LinearLayout root. inflate loads the layout and passes its root to bind. bind
 * either returns a complete binding or throws a NullPointerException naming the first ID it could
 * not find.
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

public final class ItemEditReportSystemDiagnosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportSystemDiagnosisCode;

  @NonNull
  public final TextView tvReportSystemDiagnosisSystem;

  /**
   * Private, so a binding exists only after bind has confirmed both text views are present.
   */
  private ItemEditReportSystemDiagnosisBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportSystemDiagnosisCode, @NonNull TextView tvReportSystemDiagnosisSystem) {
    this.rootView = rootView;
    this.tvReportSystemDiagnosisCode = tvReportSystemDiagnosisCode;
    this.tvReportSystemDiagnosisSystem = tvReportSystemDiagnosisSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditReportSystemDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReportSystemDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; with attachToParent true,
    // parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.item_edit_report_system_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditReportSystemDiagnosisBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // The code ID is checked before the system ID, so if both are missing the error names
      // tv_report_system_diagnosis_code.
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

      // The cast requires the layout's top view to be a LinearLayout, or bind throws
      // ClassCastException.
      return new ItemEditReportSystemDiagnosisBinding((LinearLayout) rootView,
          tvReportSystemDiagnosisCode, tvReportSystemDiagnosisSystem);
    }
    // getResourceName gives a name of the form package:id/entry for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

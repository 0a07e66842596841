/*
 * Connects a three-column diagnosis row layout to typed fields: one system TextView and two code
 * TextViews, marked after and before. bind looks each one up under the LinearLayout root and
 * builds the binding only when all three are present. Otherwise it throws a NullPointerException
 * naming the first missing ID. Both inflate overloads load the layout and hand its root to bind.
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

public final class ItemEditReportSystemDiagnosisTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never null; it sits beside the before field and is filled from
   * its own ID, tv_report_system_diagnosis_code_after.
   */
  @NonNull
  public final TextView tvReportSystemDiagnosisCodeAfter;

  @NonNull
  public final TextView tvReportSystemDiagnosisCodeBefore;

  @NonNull
  public final TextView tvReportSystemDiagnosisSystem;

  private ItemEditReportSystemDiagnosisTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportSystemDiagnosisCodeAfter,
      @NonNull TextView tvReportSystemDiagnosisCodeBefore,
      @NonNull TextView tvReportSystemDiagnosisSystem) {
    this.rootView = rootView;
    this.tvReportSystemDiagnosisCodeAfter = tvReportSystemDiagnosisCodeAfter;
    this.tvReportSystemDiagnosisCodeBefore = tvReportSystemDiagnosisCodeBefore;
    this.tvReportSystemDiagnosisSystem = tvReportSystemDiagnosisSystem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditReportSystemDiagnosisTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReportSystemDiagnosisTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's root, because attachToRoot is false; any attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_report_system_diagnosis_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditReportSystemDiagnosisTwoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      // The check order is after, then before, then system. For example, if both code views are
      // missing, the error names the after ID.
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

      // Runs only when all three lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemEditReportSystemDiagnosisTwoBinding((LinearLayout) rootView,
          tvReportSystemDiagnosisCodeAfter, tvReportSystemDiagnosisCodeBefore,
          tvReportSystemDiagnosisSystem);
    }
    // id still holds the ID whose lookup returned null, and getResourceName expands it to
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

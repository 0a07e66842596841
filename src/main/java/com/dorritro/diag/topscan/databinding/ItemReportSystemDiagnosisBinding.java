/*
 * Binds a system diagnosis report row with two text views, one for a code and one for a system,
 * under a LinearLayout root. Callers get the binding from inflate or bind. bind returns it only
 * when both views exist, and otherwise throws a NullPointerException naming the missing id.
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

public final class ItemReportSystemDiagnosisBinding implements ViewBinding {

    /**
     * Exposed through getRoot; bind casts to LinearLayout, so the row's root element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvReportSystemDiagnosisCode;

    @NonNull
    public final TextView tvReportSystemDiagnosisSystem;

    private ItemReportSystemDiagnosisBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView tvReportSystemDiagnosisCode,
                                             @NonNull TextView tvReportSystemDiagnosisSystem) {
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
    public static ItemReportSystemDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportSystemDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the row root is returned; with attachToParent true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.item_report_system_diagnosis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportSystemDiagnosisBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The code view is looked up before the system view, so if both are missing the error
            // names the code id.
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

            return new ItemReportSystemDiagnosisBinding((LinearLayout) rootView,
                    tvReportSystemDiagnosisCode, tvReportSystemDiagnosisSystem);
        }
        // Converts the failing id to its resource name, in the form
        // package:id/tv_report_system_diagnosis_system, for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

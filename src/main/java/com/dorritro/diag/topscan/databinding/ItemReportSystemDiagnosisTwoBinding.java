/*
 * Binds a system diagnosis row that shows a before code and an after code next to one system text,
 * under a LinearLayout root. inflate builds the tree and calls bind, and bind resolves each id in
 * turn. It returns a binding with three non-null text views, or throws with the name of the first
 * missing id. The system text uses the same R.id constant as the single-code row, which causes no
 * clash, because each lookup is scoped to the rootView passed in.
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

public final class ItemReportSystemDiagnosisTwoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvReportSystemDiagnosisCodeAfter;

    @NonNull
    public final TextView tvReportSystemDiagnosisCodeBefore;

    @NonNull
    public final TextView tvReportSystemDiagnosisSystem;

    private ItemReportSystemDiagnosisTwoBinding(@NonNull LinearLayout rootView,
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
    public static ItemReportSystemDiagnosisTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters from the layout file are not applied
        // and the row is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportSystemDiagnosisTwoBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the row itself; it is attached afterwards only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_report_system_diagnosis_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportSystemDiagnosisTwoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The order is after, then before, then system, so if both codes are missing the
            // message names the after code.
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

            // Reached only when all three views were found; a root that is not a LinearLayout
            // fails the cast.
            return new ItemReportSystemDiagnosisTwoBinding((LinearLayout) rootView,
                    tvReportSystemDiagnosisCodeAfter, tvReportSystemDiagnosisCodeBefore,
                    tvReportSystemDiagnosisSystem);
        }
        // Example: with only tv_report_system_diagnosis_code_before missing, the after lookup
        // passes, id is left at the before id, and the message ends with
        // id/tv_report_system_diagnosis_code_before.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

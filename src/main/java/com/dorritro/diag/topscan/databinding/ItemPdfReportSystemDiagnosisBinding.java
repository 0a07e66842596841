/*
 * Binds the two-column system diagnosis row of the PDF report. inflate turns the layout into a
 * view, and bind checks that both TextViews exist before wrapping them with the LinearLayout root.
 * The fields are set once in the private constructor, so a binding always matches one inflated
 * row.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemPdfReportSystemDiagnosisBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvReportSystemDiagnosisCode;
    public final TextView tvReportSystemDiagnosisSystem;

    private ItemPdfReportSystemDiagnosisBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.tvReportSystemDiagnosisCode = textView;
        this.tvReportSystemDiagnosisSystem = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemPdfReportSystemDiagnosisBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, then attaches to the parent only when z is true. A true z
     * with a null parent makes addView throw.
     */
    public static ItemPdfReportSystemDiagnosisBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_pdf_report_system_diagnosis, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The code view is looked up first, so if both are missing the error names
     * tv_report_system_diagnosis_code. i tracks the ID being checked, for use in the message.
     */
    public static ItemPdfReportSystemDiagnosisBinding bind(View view) {
        int i = R.id.tv_report_system_diagnosis_code;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_report_system_diagnosis_code);
        if (textView != null) {
            i = R.id.tv_report_system_diagnosis_system;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_report_system_diagnosis_system);
            if (textView2 != null) {
                return new ItemPdfReportSystemDiagnosisBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

/*
 * Binds a system diagnosis row with three text cells to its LinearLayout root: a system name plus
 * before and after code columns. Inflation and binding follow one path. inflate builds the view
 * and optionally attaches it, then bind looks up all three TextViews and throws if any is absent.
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

public final class ItemPdfReportSystemDiagnosisTwoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvReportSystemDiagnosisCodeAfter;
    public final TextView tvReportSystemDiagnosisCodeBefore;
    public final TextView tvReportSystemDiagnosisSystem;

    /**
     * The argument order is after, before, then system, matching the lookup order in bind. All
     * three share a type, so a swap would compile and put codes in the wrong fields.
     */
    private ItemPdfReportSystemDiagnosisTwoBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.tvReportSystemDiagnosisCodeAfter = textView;
        this.tvReportSystemDiagnosisCodeBefore = textView2;
        this.tvReportSystemDiagnosisSystem = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemPdfReportSystemDiagnosisTwoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaching happens before bind, so if bind throws, the row is already in the parent. Passing
     * z as true requires a non-null parent.
     */
    public static ItemPdfReportSystemDiagnosisTwoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_pdf_report_system_diagnosis_two, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Example: with code_after present but code_before missing, i moves to
     * R.id.tv_report_system_diagnosis_code_before before that lookup. textView2 is then null, and
     * the exception names that ID.
     */
    public static ItemPdfReportSystemDiagnosisTwoBinding bind(View view) {
        int i = R.id.tv_report_system_diagnosis_code_after;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_report_system_diagnosis_code_after);
        if (textView != null) {
            i = R.id.tv_report_system_diagnosis_code_before;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_report_system_diagnosis_code_before);
            if (textView2 != null) {
                i = R.id.tv_report_system_diagnosis_system;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_report_system_diagnosis_system);
                if (textView3 != null) {
                    return new ItemPdfReportSystemDiagnosisTwoBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

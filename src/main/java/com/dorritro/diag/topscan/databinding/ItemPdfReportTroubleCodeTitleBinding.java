/*
 * Binds the trouble code title row of the PDF report: one TextView under a LinearLayout root,
 * found by bind after inflate creates the layout.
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

public final class ItemPdfReportTroubleCodeTitleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvReportTroubleCodeTitle;

    private ItemPdfReportTroubleCodeTitleBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.tvReportTroubleCodeTitle = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemPdfReportTroubleCodeTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies LayoutParams, then adds the
     * view by hand when z is true. A true z needs a non-null parent.
     */
    public static ItemPdfReportTroubleCodeTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_pdf_report_trouble_code_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * With a single child there is no ID to track, so the null check comes first and throws with
     * that ID's resource name directly. The root is cast to LinearLayout only after the child is
     * found.
     */
    public static ItemPdfReportTroubleCodeTitleBinding bind(View view) {
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_report_trouble_code_title);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_report_trouble_code_title)));
        }
        return new ItemPdfReportTroubleCodeTitleBinding((LinearLayout) view, textView);
    }
}

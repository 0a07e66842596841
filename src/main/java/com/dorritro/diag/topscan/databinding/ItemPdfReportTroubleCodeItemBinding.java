/*
 * Binds one trouble code row of the PDF report, exposing its code, description and status
 * TextViews and its LinearLayout root. inflate creates the view and bind wraps it, failing with a
 * NullPointerException that names the first missing child ID.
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

public final class ItemPdfReportTroubleCodeItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvReportTroubleCodeCode;
    public final TextView tvReportTroubleCodeDes;
    public final TextView tvReportTroubleCodeStatus;

    /**
     * Private, and bind is the only caller. It passes code, description and status in that order,
     * all non-null.
     */
    private ItemPdfReportTroubleCodeItemBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.tvReportTroubleCodeCode = textView;
        this.tvReportTroubleCodeDes = textView2;
        this.tvReportTroubleCodeStatus = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemPdfReportTroubleCodeItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z false the caller must add the root itself. The same holds for the one-argument
     * overload, which also passes a null parent and so drops the root's layout_ attributes.
     */
    public static ItemPdfReportTroubleCodeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_pdf_report_trouble_code_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Example: a row layout with code and description but no status view passes two checks and
     * sets i to R.id.tv_report_trouble_code_status. It then gets null and throws naming that ID,
     * so no partly filled binding is returned.
     */
    public static ItemPdfReportTroubleCodeItemBinding bind(View view) {
        int i = R.id.tv_report_trouble_code_code;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_report_trouble_code_code);
        if (textView != null) {
            i = R.id.tv_report_trouble_code_des;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_report_trouble_code_des);
            if (textView2 != null) {
                i = R.id.tv_report_trouble_code_status;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_report_trouble_code_status);
                if (textView3 != null) {
                    return new ItemPdfReportTroubleCodeItemBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

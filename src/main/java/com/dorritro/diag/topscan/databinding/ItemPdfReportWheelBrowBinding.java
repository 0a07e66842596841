/*
 * Binds the wheel brow section of the PDF report: a ConstraintLayout root with a RelativeLayout
 * title bar, a title TextView and a LinearLayout container. bind checks all three children before
 * constructing anything, and both inflate overloads go through bind.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemPdfReportWheelBrowBinding implements ViewBinding {
    public final LinearLayout llWheelBrow;
    public final RelativeLayout rlTitleWheelBrow;
    private final ConstraintLayout rootView;
    /**
     * Found by tv_tire_pressure_title, the same ID used in the tire pressure section's layout.
     * Lookups search only under this binding's root, so the two do not clash.
     */
    public final TextView tvTirePressureTitle;

    private ItemPdfReportWheelBrowBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.llWheelBrow = linearLayout;
        this.rlTitleWheelBrow = relativeLayout;
        this.tvTirePressureTitle = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemPdfReportWheelBrowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaching comes before bind, so when bind throws for a missing child, the view has already
     * been added to the parent.
     */
    public static ItemPdfReportWheelBrowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_pdf_report_wheel_brow, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The order is container, title bar, then title text. i is reset before each lookup, so the
     * thrown message names the first one missing. For example, it names rl_title_wheel_brow if the
     * container exists but the title bar does not.
     */
    public static ItemPdfReportWheelBrowBinding bind(View view) {
        int i = R.id.ll_wheel_brow;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_wheel_brow);
        if (linearLayout != null) {
            i = R.id.rl_title_wheel_brow;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_title_wheel_brow);
            if (relativeLayout != null) {
                i = R.id.tv_tire_pressure_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tire_pressure_title);
                if (textView != null) {
                    return new ItemPdfReportWheelBrowBinding((ConstraintLayout) view, linearLayout, relativeLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

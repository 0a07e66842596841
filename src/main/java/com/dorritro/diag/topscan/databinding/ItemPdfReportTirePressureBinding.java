/*
 * Binds the tire pressure section of the PDF report, whose root is a ConstraintLayout holding a
 * RelativeLayout title bar, a title TextView and a LinearLayout container. bind confirms that all
 * three children exist before building the object. inflate goes through bind, so a layout lacking
 * any of them fails at creation rather than on first use.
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

public final class ItemPdfReportTirePressureBinding implements ViewBinding {
    /**
     * This container is for rows. Nothing in this class adds children to it, so the caller fills
     * it.
     */
    public final LinearLayout llTirePressure;
    public final RelativeLayout rlTitleTirePressure;
    private final ConstraintLayout rootView;
    public final TextView tvTirePressureTitle;

    private ItemPdfReportTirePressureBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.llTirePressure = linearLayout;
        this.rlTitleTirePressure = relativeLayout;
        this.tvTirePressureTitle = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemPdfReportTirePressureBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies LayoutParams, then adds the
     * view when z is true. Since the view is added before bind runs, a failed bind leaves it
     * attached.
     */
    public static ItemPdfReportTirePressureBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_pdf_report_tire_pressure, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookups run container, title bar, then title text, and i follows along so the message
     * names the first one absent. A root that is not a ConstraintLayout fails the cast with a
     * ClassCastException.
     */
    public static ItemPdfReportTirePressureBinding bind(View view) {
        int i = R.id.ll_tire_pressure;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_tire_pressure);
        if (linearLayout != null) {
            i = R.id.rl_title_tire_pressure;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_title_tire_pressure);
            if (relativeLayout != null) {
                i = R.id.tv_tire_pressure_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tire_pressure_title);
                if (textView != null) {
                    return new ItemPdfReportTirePressureBinding((ConstraintLayout) view, linearLayout, relativeLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

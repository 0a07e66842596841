/*
 * Exposes typed references to the views of the item_inspect_conclusion layout: two Guidelines,
 * three nested ConstraintLayouts, three TextViews and one ImageView. inflate builds the tree from
 * the layout and hands its root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind resolves the nine child IDs one after another, stops at the first one that is absent and
 * throws with its resource name; otherwise it wraps them, with the root, in a new binding.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemInspectConclusionBinding implements ViewBinding {
    /**
     * Root view, returned by getRoot; it is not one of the nine looked-up children, and bind casts
     * it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guideline is a View subclass, so it is looked up and required like any other child even
     * though it draws nothing.
     */
    @NonNull
    public final Guideline endLine;

    @NonNull
    public final ConstraintLayout inspectReportCarErrorLay;

    @NonNull
    public final TextView inspectReportCarErrorTip;

    @NonNull
    public final TextView inspectReportCarErrorTipContent;

    @NonNull
    public final ConstraintLayout inspectReportCarErrorTipLay;

    @NonNull
    public final TextView inspectReportCarErrorTipTitle;

    @NonNull
    public final ImageView inspectReportImg;

    @NonNull
    public final ConstraintLayout inspectReportImgLay;

    @NonNull
    public final Guideline startLine;

    /**
     * Private, so instances come only from bind, after every lookup has returned a view.
     */
    private ItemInspectConclusionBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline endLine, @NonNull ConstraintLayout inspectReportCarErrorLay,
            @NonNull TextView inspectReportCarErrorTip,
            @NonNull TextView inspectReportCarErrorTipContent,
            @NonNull ConstraintLayout inspectReportCarErrorTipLay,
            @NonNull TextView inspectReportCarErrorTipTitle, @NonNull ImageView inspectReportImg,
            @NonNull ConstraintLayout inspectReportImgLay, @NonNull Guideline startLine) {
        this.rootView = rootView;
        this.endLine = endLine;
        this.inspectReportCarErrorLay = inspectReportCarErrorLay;
        this.inspectReportCarErrorTip = inspectReportCarErrorTip;
        this.inspectReportCarErrorTipContent = inspectReportCarErrorTipContent;
        this.inspectReportCarErrorTipLay = inspectReportCarErrorTipLay;
        this.inspectReportCarErrorTipTitle = inspectReportCarErrorTipTitle;
        this.inspectReportImg = inspectReportImg;
        this.inspectReportImgLay = inspectReportImgLay;
        this.startLine = startLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspectConclusionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, leaving the returned root free to be added later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectConclusionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the item root; a given parent still
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.item_inspect_conclusion, parent, false);
        // Attaching is done by hand, so a true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectConclusionBinding bind(@NonNull View rootView) {
        // Written before every lookup, so after an early break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.end_line;
            // findChildViewById returns whatever type the assignment asks for, so a view with this
            // ID but an incompatible class throws ClassCastException at this line instead of being
            // reported as missing.
            Guideline endLine = ViewBindings.findChildViewById(rootView, id);
            if (endLine == null) {
                break missingId;
            }

            id = R.id.inspect_report_car_error_lay;
            ConstraintLayout inspectReportCarErrorLay = ViewBindings.findChildViewById(rootView, id);
            if (inspectReportCarErrorLay == null) {
                break missingId;
            }

            id = R.id.inspect_report_car_error_tip;
            TextView inspectReportCarErrorTip = ViewBindings.findChildViewById(rootView, id);
            if (inspectReportCarErrorTip == null) {
                break missingId;
            }

            id = R.id.inspect_report_car_error_tip_content;
            TextView inspectReportCarErrorTipContent = ViewBindings.findChildViewById(rootView, id);
            if (inspectReportCarErrorTipContent == null) {
                break missingId;
            }

            id = R.id.inspect_report_car_error_tip_lay;
            ConstraintLayout inspectReportCarErrorTipLay = ViewBindings.findChildViewById(rootView, id);
            if (inspectReportCarErrorTipLay == null) {
                break missingId;
            }

            id = R.id.inspect_report_car_error_tip_title;
            TextView inspectReportCarErrorTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (inspectReportCarErrorTipTitle == null) {
                break missingId;
            }

            id = R.id.inspect_report_img;
            ImageView inspectReportImg = ViewBindings.findChildViewById(rootView, id);
            if (inspectReportImg == null) {
                break missingId;
            }

            id = R.id.inspect_report_img_lay;
            ConstraintLayout inspectReportImgLay = ViewBindings.findChildViewById(rootView, id);
            if (inspectReportImgLay == null) {
                break missingId;
            }

            id = R.id.start_line;
            Guideline startLine = ViewBindings.findChildViewById(rootView, id);
            if (startLine == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root cast fails if the layout root
            // is not a ConstraintLayout.
            return new ItemInspectConclusionBinding((ConstraintLayout) rootView, endLine,
                    inspectReportCarErrorLay, inspectReportCarErrorTip,
                    inspectReportCarErrorTipContent, inspectReportCarErrorTipLay,
                    inspectReportCarErrorTipTitle, inspectReportImg, inspectReportImgLay, startLine);
        }
        // If only start_line is absent, the eight earlier lookups succeed, id is R.id.start_line,
        // and the message ends with that entry's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

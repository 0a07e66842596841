/*
 * Binds the fuel meter report item layout into one object, so callers reach each child view
 * through a typed field instead of repeated lookups. Callers either use an inflate method, which
 * builds the view tree and hands it to bind, or call bind on a tree they already hold. bind
 * resolves twelve child ids in a fixed order and stops at the first one it cannot find, so a
 * returned binding has a non-null view in every field. The fields come in matching before and
 * after pairs: container, image, title row, title text, rate text and rate sub text.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemReportFuelMeterBinding implements ViewBinding {

    /**
     * Exposed only through getRoot; bind casts the incoming view to ConstraintLayout, so the
     * layout's root element must be that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set once in the private constructor, so the references never
     * change after bind returns.
     */
    @NonNull
    public final ConstraintLayout clFuelMeterAfter;

    @NonNull
    public final ConstraintLayout clFuelMeterBefore;

    @NonNull
    public final ImageView ivFuelMeterAfter;

    @NonNull
    public final ImageView ivFuelMeterBefore;

    @NonNull
    public final RelativeLayout rlTitleFuelMeterAfter;

    @NonNull
    public final RelativeLayout rlTitleFuelMeterBefore;

    @NonNull
    public final TextView tvFuelMeterAfterTitle;

    @NonNull
    public final TextView tvFuelMeterBeforeTitle;

    @NonNull
    public final TextView tvRateFuelMeterAfter;

    @NonNull
    public final TextView tvRateFuelMeterAfterSub;

    @NonNull
    public final TextView tvRateFuelMeterBefore;

    @NonNull
    public final TextView tvRateFuelMeterBeforeSub;

    /**
     * Private, so an instance can only come from bind, which has already checked each argument for
     * null.
     */
    private ItemReportFuelMeterBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout clFuelMeterAfter, @NonNull ConstraintLayout clFuelMeterBefore,
                                       @NonNull ImageView ivFuelMeterAfter, @NonNull ImageView ivFuelMeterBefore,
                                       @NonNull RelativeLayout rlTitleFuelMeterAfter,
                                       @NonNull RelativeLayout rlTitleFuelMeterBefore, @NonNull TextView tvFuelMeterAfterTitle,
                                       @NonNull TextView tvFuelMeterBeforeTitle, @NonNull TextView tvRateFuelMeterAfter,
                                       @NonNull TextView tvRateFuelMeterAfterSub, @NonNull TextView tvRateFuelMeterBefore,
                                       @NonNull TextView tvRateFuelMeterBeforeSub) {
        this.rootView = rootView;
        this.clFuelMeterAfter = clFuelMeterAfter;
        this.clFuelMeterBefore = clFuelMeterBefore;
        this.ivFuelMeterAfter = ivFuelMeterAfter;
        this.ivFuelMeterBefore = ivFuelMeterBefore;
        this.rlTitleFuelMeterAfter = rlTitleFuelMeterAfter;
        this.rlTitleFuelMeterBefore = rlTitleFuelMeterBefore;
        this.tvFuelMeterAfterTitle = tvFuelMeterAfterTitle;
        this.tvFuelMeterBeforeTitle = tvFuelMeterBeforeTitle;
        this.tvRateFuelMeterAfter = tvRateFuelMeterAfter;
        this.tvRateFuelMeterAfterSub = tvRateFuelMeterAfterSub;
        this.tvRateFuelMeterBefore = tvRateFuelMeterBefore;
        this.tvRateFuelMeterBeforeSub = tvRateFuelMeterBeforeSub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout parameters from the
     * layout file have nothing to be resolved against and are dropped.
     */
    @NonNull
    public static ItemReportFuelMeterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportFuelMeterBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because LayoutInflater would otherwise return the
        // parent instead of the new root, and bind needs the new root; parent is still passed so
        // the root's layout parameters are built for it.
        View root = inflater.inflate(R.layout.item_report_fuel_meter, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportFuelMeterBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump straight to the error path after it,
        // with id still holding the id that failed.
        missingId:
        {
            // Lookups run in this fixed order, so when several views are missing only the first
            // one in this list is reported.
            id = R.id.cl_fuel_meter_after;
            ConstraintLayout clFuelMeterAfter = ViewBindings.findChildViewById(rootView, id);
            if (clFuelMeterAfter == null) {
                break missingId;
            }

            id = R.id.cl_fuel_meter_before;
            ConstraintLayout clFuelMeterBefore = ViewBindings.findChildViewById(rootView, id);
            if (clFuelMeterBefore == null) {
                break missingId;
            }

            id = R.id.iv_fuel_meter_after;
            ImageView ivFuelMeterAfter = ViewBindings.findChildViewById(rootView, id);
            if (ivFuelMeterAfter == null) {
                break missingId;
            }

            id = R.id.iv_fuel_meter_before;
            ImageView ivFuelMeterBefore = ViewBindings.findChildViewById(rootView, id);
            if (ivFuelMeterBefore == null) {
                break missingId;
            }

            id = R.id.rl_title_fuel_meter_after;
            RelativeLayout rlTitleFuelMeterAfter = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleFuelMeterAfter == null) {
                break missingId;
            }

            id = R.id.rl_title_fuel_meter_before;
            RelativeLayout rlTitleFuelMeterBefore = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleFuelMeterBefore == null) {
                break missingId;
            }

            id = R.id.tv_fuel_meter_after_title;
            TextView tvFuelMeterAfterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelMeterAfterTitle == null) {
                break missingId;
            }

            id = R.id.tv_fuel_meter_before_title;
            TextView tvFuelMeterBeforeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelMeterBeforeTitle == null) {
                break missingId;
            }

            id = R.id.tv_rate_fuel_meter_after;
            TextView tvRateFuelMeterAfter = ViewBindings.findChildViewById(rootView, id);
            if (tvRateFuelMeterAfter == null) {
                break missingId;
            }

            id = R.id.tv_rate_fuel_meter_after_sub;
            TextView tvRateFuelMeterAfterSub = ViewBindings.findChildViewById(rootView, id);
            if (tvRateFuelMeterAfterSub == null) {
                break missingId;
            }

            id = R.id.tv_rate_fuel_meter_before;
            TextView tvRateFuelMeterBefore = ViewBindings.findChildViewById(rootView, id);
            if (tvRateFuelMeterBefore == null) {
                break missingId;
            }

            id = R.id.tv_rate_fuel_meter_before_sub;
            TextView tvRateFuelMeterBeforeSub = ViewBindings.findChildViewById(rootView, id);
            if (tvRateFuelMeterBeforeSub == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new ItemReportFuelMeterBinding((ConstraintLayout) rootView, clFuelMeterAfter,
                    clFuelMeterBefore, ivFuelMeterAfter, ivFuelMeterBefore, rlTitleFuelMeterAfter,
                    rlTitleFuelMeterBefore, tvFuelMeterAfterTitle, tvFuelMeterBeforeTitle,
                    tvRateFuelMeterAfter, tvRateFuelMeterAfterSub, tvRateFuelMeterBefore,
                    tvRateFuelMeterBeforeSub);
        }
        // getResourceName turns the numeric id into its full name, so a missing container produces
        // a message ending in the form package:id/cl_fuel_meter_after instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds an item_inspect_tip layout, holding twelve required children: two vehicle-identification
 * text views, three tip texts, three tip images and four ConstraintLayouts. One of those layouts
 * is a container, and the other three are named for error, success and warning. inflate produces
 * the view tree and delegates to bind, which searches for each child in a fixed sequence. Any
 * missing child stops the sequence and throws a NullPointerException naming that ID. Callers
 * therefore either get a holder with all twelve fields non-null or an exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemInspectTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemInspectReportCarVin;

    @NonNull
    public final TextView itemInspectReportCarVinHead;

    @NonNull
    public final TextView itemInspectTip1;

    @NonNull
    public final TextView itemInspectTip2;

    @NonNull
    public final TextView itemInspectTip3;

    /**
     * The error, success and warning layouts are three separate required children. bind finds all
     * of them, and none of them is the root.
     */
    @NonNull
    public final ConstraintLayout itemInspectTipErrorLay;

    @NonNull
    public final ImageView itemInspectTipImg1;

    @NonNull
    public final ImageView itemInspectTipImg2;

    @NonNull
    public final ImageView itemInspectTipImg3;

    /**
     * Found by ID beneath the root, so it is a different view from getRoot, even though both are
     * ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout itemInspectTipLay;

    @NonNull
    public final ConstraintLayout itemInspectTipSuccessLay;

    @NonNull
    public final ConstraintLayout itemInspectTipWarnLay;

    private ItemInspectTipBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView itemInspectReportCarVin,
                                  @NonNull TextView itemInspectReportCarVinHead,
                                  @NonNull TextView itemInspectTip1,
                                  @NonNull TextView itemInspectTip2,
                                  @NonNull TextView itemInspectTip3,
                                  @NonNull ConstraintLayout itemInspectTipErrorLay,
                                  @NonNull ImageView itemInspectTipImg1,
                                  @NonNull ImageView itemInspectTipImg2,
                                  @NonNull ImageView itemInspectTipImg3,
                                  @NonNull ConstraintLayout itemInspectTipLay,
                                  @NonNull ConstraintLayout itemInspectTipSuccessLay,
                                  @NonNull ConstraintLayout itemInspectTipWarnLay) {
        this.rootView = rootView;
        this.itemInspectReportCarVin = itemInspectReportCarVin;
        this.itemInspectReportCarVinHead = itemInspectReportCarVinHead;
        this.itemInspectTip1 = itemInspectTip1;
        this.itemInspectTip2 = itemInspectTip2;
        this.itemInspectTip3 = itemInspectTip3;
        this.itemInspectTipErrorLay = itemInspectTipErrorLay;
        this.itemInspectTipImg1 = itemInspectTipImg1;
        this.itemInspectTipImg2 = itemInspectTipImg2;
        this.itemInspectTipImg3 = itemInspectTipImg3;
        this.itemInspectTipLay = itemInspectTipLay;
        this.itemInspectTipSuccessLay = itemInspectTipSuccessLay;
        this.itemInspectTipWarnLay = itemInspectTipWarnLay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspectTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the return value is the tip root and not the parent; attachment
        // is handled by the branch below.
        View root = inflater.inflate(R.layout.item_inspect_tip, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectTipBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id before searching, so a break at any point leaves id equal to the
        // child that was not found.
        missingId: {
            // The twelve lookups run in alphabetical order of their ID names. This order decides
            // which ID is reported when several children are missing.
            id = R.id.item_inspect_report_car_vin;
            TextView itemInspectReportCarVin = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectReportCarVin == null) {
                break missingId;
            }

            id = R.id.item_inspect_report_car_vin_head;
            TextView itemInspectReportCarVinHead = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectReportCarVinHead == null) {
                break missingId;
            }

            id = R.id.item_inspect_tip1;
            TextView itemInspectTip1 = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectTip1 == null) {
                break missingId;
            }

            id = R.id.item_inspect_tip2;
            TextView itemInspectTip2 = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectTip2 == null) {
                break missingId;
            }

            id = R.id.item_inspect_tip3;
            TextView itemInspectTip3 = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectTip3 == null) {
                break missingId;
            }

            // The error layout is searched after the three tip texts but before the images, so a
            // layout missing both the error layout and img1 reports the error layout.
            id = R.id.item_inspect_tip_error_lay;
            ConstraintLayout itemInspectTipErrorLay = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectTipErrorLay == null) {
                break missingId;
            }

            id = R.id.item_inspect_tip_img1;
            ImageView itemInspectTipImg1 = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectTipImg1 == null) {
                break missingId;
            }

            id = R.id.item_inspect_tip_img2;
            ImageView itemInspectTipImg2 = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectTipImg2 == null) {
                break missingId;
            }

            id = R.id.item_inspect_tip_img3;
            ImageView itemInspectTipImg3 = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectTipImg3 == null) {
                break missingId;
            }

            // Like the other lookups, this one skips the root itself, so an ID that is present
            // only on the root is reported as missing.
            id = R.id.item_inspect_tip_lay;
            ConstraintLayout itemInspectTipLay = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectTipLay == null) {
                break missingId;
            }

            id = R.id.item_inspect_tip_success_lay;
            ConstraintLayout itemInspectTipSuccessLay = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectTipSuccessLay == null) {
                break missingId;
            }

            id = R.id.item_inspect_tip_warn_lay;
            ConstraintLayout itemInspectTipWarnLay = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectTipWarnLay == null) {
                break missingId;
            }

            // Runs only after all twelve lookups succeed. The root cast throws ClassCastException
            // if the view given to bind is not a ConstraintLayout.
            return new ItemInspectTipBinding((ConstraintLayout) rootView, itemInspectReportCarVin,
                    itemInspectReportCarVinHead, itemInspectTip1, itemInspectTip2, itemInspectTip3,
                    itemInspectTipErrorLay, itemInspectTipImg1, itemInspectTipImg2,
                    itemInspectTipImg3, itemInspectTipLay, itemInspectTipSuccessLay,
                    itemInspectTipWarnLay);
        }
        // Example: if only item_inspect_tip_warn_lay is absent, all eleven earlier lookups pass,
        // and the message ends with the resource name for that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives an activity typed references to the title bar and eleven text views of one inflated
 * layout, so each view is looked up once instead of on every use. Both inflate overloads end in
 * bind, which looks up each required child by id one at a time. It then either builds the binding
 * or throws, naming the first id it could not find. The private constructor is the only place the
 * final fields are set, so every instance comes from bind with all references non-null.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityDlcDiagnosticSeatMotoBinding implements ViewBinding {
    /**
     * Root of the hierarchy, exposed only through getRoot; it is typed ConstraintLayout because
     * bind casts the view it receives to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvBrand;
    @NonNull
    public final TextView tvBrandDes;
    @NonNull
    public final TextView tvEngine;
    @NonNull
    public final TextView tvEngineDes;
    @NonNull
    public final TextView tvModel;
    @NonNull
    public final TextView tvModelDes;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvSystem;
    @NonNull
    public final TextView tvSystemDes;
    @NonNull
    public final TextView tvYear;
    @NonNull
    public final TextView tvYearDes;

    /**
     * Private, so an instance can only come from bind, which has already null-checked every
     * argument.
     */
    private ActivityDlcDiagnosticSeatMotoBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBar titleBar,
                                                 @NonNull TextView tvBrand, @NonNull TextView tvBrandDes,
                                                 @NonNull TextView tvEngine, @NonNull TextView tvEngineDes,
                                                 @NonNull TextView tvModel, @NonNull TextView tvModelDes,
                                                 @NonNull TextView tvNext, @NonNull TextView tvSystem,
                                                 @NonNull TextView tvSystemDes, @NonNull TextView tvYear,
                                                 @NonNull TextView tvYearDes) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvBrand = tvBrand;
        this.tvBrandDes = tvBrandDes;
        this.tvEngine = tvEngine;
        this.tvEngineDes = tvEngineDes;
        this.tvModel = tvModel;
        this.tvModelDes = tvModelDes;
        this.tvNext = tvNext;
        this.tvSystem = tvSystem;
        this.tvSystemDes = tvSystemDes;
        this.tvYear = tvYear;
        this.tvYearDes = tvYearDes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no parent layout params and the
     * caller must add it somewhere itself.
     */
    @NonNull
    public static ActivityDlcDiagnosticSeatMotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDlcDiagnosticSeatMotoBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the layout root can take layout params from it, but attachToRoot
        // stays false, so the tree is attached only by the explicit addView below.
        View root = inflater.inflate(R.layout.activity_dlc_diagnostic_seat_moto, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it with
        // no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDlcDiagnosticSeatMotoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup returned null, which the exception then reports.
        int id;
        // Every null check breaks out of this block, skipping the return and falling through to
        // the throw; reaching the return means all twelve lookups succeeded.
        missingId:
        {
            id = R.id.title_bar;
            // findChildViewById searches the views beneath rootView and returns null when none has
            // the id; its generic result is cast on assignment, so a view of another class under
            // this id throws ClassCastException.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_brand;
            TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvBrand == null) {
                break missingId;
            }

            id = R.id.tv_brand_des;
            TextView tvBrandDes = ViewBindings.findChildViewById(rootView, id);
            if (tvBrandDes == null) {
                break missingId;
            }

            id = R.id.tv_engine;
            TextView tvEngine = ViewBindings.findChildViewById(rootView, id);
            if (tvEngine == null) {
                break missingId;
            }

            id = R.id.tv_engine_des;
            TextView tvEngineDes = ViewBindings.findChildViewById(rootView, id);
            if (tvEngineDes == null) {
                break missingId;
            }

            id = R.id.tv_model;
            TextView tvModel = ViewBindings.findChildViewById(rootView, id);
            if (tvModel == null) {
                break missingId;
            }

            id = R.id.tv_model_des;
            TextView tvModelDes = ViewBindings.findChildViewById(rootView, id);
            if (tvModelDes == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_system;
            TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
            if (tvSystem == null) {
                break missingId;
            }

            id = R.id.tv_system_des;
            TextView tvSystemDes = ViewBindings.findChildViewById(rootView, id);
            if (tvSystemDes == null) {
                break missingId;
            }

            id = R.id.tv_year;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            id = R.id.tv_year_des;
            TextView tvYearDes = ViewBindings.findChildViewById(rootView, id);
            if (tvYearDes == null) {
                break missingId;
            }

            // Requires rootView itself to be a ConstraintLayout; any other root class throws
            // ClassCastException here even when every child was found.
            return new ActivityDlcDiagnosticSeatMotoBinding((ConstraintLayout) rootView, titleBar, tvBrand,
                    tvBrandDes, tvEngine, tvEngineDes, tvModel, tvModelDes, tvNext, tvSystem, tvSystemDes, tvYear,
                    tvYearDes);
        }
        // Turns the numeric id back into its resource name, so a missing tv_year yields a message
        // ending in id/tv_year rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups stop at the first null, so if tv_brand and tv_year are both absent, only
        // tv_brand is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

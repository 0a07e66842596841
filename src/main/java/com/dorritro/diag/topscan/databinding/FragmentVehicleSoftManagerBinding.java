/*
 * Gives typed access to the seven required children of R.layout.fragment_vehicle_soft_manager,
 * whose root is a ConstraintLayout. The inflate overloads inflate that layout and forward its root
 * to bind. Callers can also use bind on a root inflated elsewhere. bind checks each id in turn, so
 * an instance is built only when the layout holds all seven views, including the Guideline;
 * otherwise an exception names the first id that was not found.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class FragmentVehicleSoftManagerBinding implements ViewBinding {
    /**
     * The root view, kept for getRoot; bind casts it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout consBottom;

    /**
     * The Guideline is looked up and required like the other views, so removing it from the layout
     * makes bind throw.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final LinearLayout linearNoData;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAllCheck;

    @NonNull
    public final TextView tvDel;

    @NonNull
    public final TextView tvNoData;

    private FragmentVehicleSoftManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout consBottom, @NonNull Guideline guideLine,
            @NonNull LinearLayout linearNoData, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvAllCheck, @NonNull TextView tvDel, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.consBottom = consBottom;
        this.guideLine = guideLine;
        this.linearNoData = linearNoData;
        this.recyclerView = recyclerView;
        this.tvAllCheck = tvAllCheck;
        this.tvDel = tvDel;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a detached root, so the caller attaches getRoot where needed.
     */
    @NonNull
    public static FragmentVehicleSoftManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent but attachToRoot false, so it returns the layout's own root.
     * addView attaches it only when attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static FragmentVehicleSoftManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vehicle_soft_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVehicleSoftManagerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Lookups stop at the first null, so if tv_del and tv_no_data are both missing, the
        // exception names tv_del, which is checked first.
        missingId: {
            id = R.id.cons_bottom;
            ConstraintLayout consBottom = ViewBindings.findChildViewById(rootView, id);
            if (consBottom == null) {
                break missingId;
            }

            id = R.id.guide_line;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.linear_no_data;
            LinearLayout linearNoData = ViewBindings.findChildViewById(rootView, id);
            if (linearNoData == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_all_check;
            TextView tvAllCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvAllCheck == null) {
                break missingId;
            }

            id = R.id.tv_del;
            TextView tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // Only reached once all seven views are found; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FragmentVehicleSoftManagerBinding((ConstraintLayout) rootView, consBottom,
                    guideLine, linearNoData, recyclerView, tvAllCheck, tvDel, tvNoData);
        }
        // The message uses the full resource name of the id that the break left behind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the six required children of R.layout.fragment_tdarts_manager, whose
 * root must be a ConstraintLayout. inflate inflates that layout, optionally attaches it to a
 * parent, and passes the root to bind. Callers can also call bind alone on a root inflated
 * elsewhere. bind resolves the children one id at a time and either returns a fully filled
 * instance or throws with the name of the first id it did not find, so a returned binding never
 * holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.OtherView;

public final class FragmentTdartsManagerBinding implements ViewBinding {
    /**
     * Stored after bind's cast, so getRoot returns the same view that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each of these views is looked up among rootView's descendants through
     * ViewBindings.findChildViewById, not only among its direct children.
     */
    @NonNull
    public final ConstraintLayout constraintNoData;

    @NonNull
    public final LinearLayout linearAddTdarts;

    @NonNull
    public final OtherView otherView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView tvClickAddDevice;

    private FragmentTdartsManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintNoData, @NonNull LinearLayout linearAddTdarts,
            @NonNull OtherView otherView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvClickAddDevice) {
        this.rootView = rootView;
        this.constraintNoData = constraintNoData;
        this.linearAddTdarts = linearAddTdarts;
        this.otherView = otherView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvClickAddDevice = tvClickAddDevice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTdartsManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTdartsManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left off in the inflater call and done with addView below, only when
        // attachToParent is true. A null parent in that case makes addView throw.
        View root = inflater.inflate(R.layout.fragment_tdarts_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTdartsManagerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // If the layout has no otherView and no recyclerView, constraint_no_data and
        // linear_add_tdarts are found first. The block then exits at otherView, and the exception
        // names that id.
        missingId: {
            id = R.id.constraint_no_data;
            ConstraintLayout constraintNoData = ViewBindings.findChildViewById(rootView, id);
            if (constraintNoData == null) {
                break missingId;
            }

            id = R.id.linear_add_tdarts;
            LinearLayout linearAddTdarts = ViewBindings.findChildViewById(rootView, id);
            if (linearAddTdarts == null) {
                break missingId;
            }

            id = R.id.otherView;
            OtherView otherView = ViewBindings.findChildViewById(rootView, id);
            if (otherView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_click_add_device;
            TextView tvClickAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvClickAddDevice == null) {
                break missingId;
            }

            // Reached only when all six lookups return views; a root that is not a
            // ConstraintLayout fails this cast.
            return new FragmentTdartsManagerBinding((ConstraintLayout) rootView, constraintNoData,
                    linearAddTdarts, otherView, recyclerView, smartRefreshLayout,
                    tvClickAddDevice);
        }
        // The NullPointerException carries the readable resource name rather than the bare integer
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Maps the six required children of R.layout.fragment_vci_manager onto public final fields, with a
 * ConstraintLayout root. Callers either inflate through an overload, which passes the new root to
 * bind, or call bind on a root they already have. bind looks up the ids in a fixed order and
 * builds the instance only when every one is found. Otherwise it throws, naming the first missing
 * id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.OtherView;

public final class FragmentVciManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All six fields are set once in the constructor. None can be null, because bind stops before
     * constructing when a lookup fails.
     */
    @NonNull
    public final ConstraintLayout constraintNoData;

    @NonNull
    public final ImageView ivNoVci;

    @NonNull
    public final LinearLayout linearAddVci;

    @NonNull
    public final OtherView otherView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Private, so bind is the only path that creates an instance.
     */
    private FragmentVciManagerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintNoData, @NonNull ImageView ivNoVci,
            @NonNull LinearLayout linearAddVci, @NonNull OtherView otherView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.constraintNoData = constraintNoData;
        this.ivNoVci = ivNoVci;
        this.linearAddVci = linearAddVci;
        this.otherView = otherView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVciManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params from the root's XML are not resolved against a container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVciManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the inflater return the layout's own root, which is
        // what bind expects. addView then attaches it only on request, and needs a non-null parent
        // in that case.
        View root = inflater.inflate(R.layout.fragment_vci_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVciManagerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // For a root missing iv_no_vci and smartRefreshLayout, constraint_no_data is found and the
        // iv_no_vci lookup returns null. The break leaves id set to iv_no_vci, which the exception
        // reports.
        missingId: {
            id = R.id.constraint_no_data;
            ConstraintLayout constraintNoData = ViewBindings.findChildViewById(rootView, id);
            if (constraintNoData == null) {
                break missingId;
            }

            id = R.id.iv_no_vci;
            ImageView ivNoVci = ViewBindings.findChildViewById(rootView, id);
            if (ivNoVci == null) {
                break missingId;
            }

            id = R.id.linear_add_vci;
            LinearLayout linearAddVci = ViewBindings.findChildViewById(rootView, id);
            if (linearAddVci == null) {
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

            // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
            return new FragmentVciManagerBinding((ConstraintLayout) rootView, constraintNoData,
                    ivNoVci, linearAddVci, otherView, recyclerView, smartRefreshLayout);
        }
        // Converts the id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

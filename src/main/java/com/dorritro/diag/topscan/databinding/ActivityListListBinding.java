/*
 * Binds the activity_list_list layout: a LinearLayout root with a LinearLayout header and a
 * RecyclerView list. inflate builds the tree and passes it to bind, which finds both children by
 * ID. bind returns a binding with both fields set, or throws an exception that names the first
 * missing ID.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ActivityListListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Private, so every instance comes from bind after both views have been found.
     */
    private ActivityListListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHead,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.llHead = llHead;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the layout's own root is returned and bound. Attaching
        // is done explicitly and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_list_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Storing the ID before the lookup lets a break report it. The header is checked
            // first, so it is the one named if both views are missing.
            id = R.id.ll_head;
            LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
            if (llHead == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws a ClassCastException.
            return new ActivityListListBinding((LinearLayout) rootView, llHead, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the six views of the fragment_livedata_txt layout under a LinearLayout
 * root. The inflate overloads inflate the layout and hand the tree to bind, which looks up each id
 * in order and throws on the first one missing, so a returned binding has no null field.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

/**
 * Built only by bind through the private constructor, so every field is set and final once a
 * caller has it.
 */
public final class FragmentLivedataTxtBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar pbLoadlive;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRef;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvValue;

    private FragmentLivedataTxtBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar pbLoadlive, @NonNull RecyclerView rvList,
            @NonNull TextView tvName, @NonNull TextView tvRef, @NonNull TextView tvUnit,
            @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.pbLoadlive = pbLoadlive;
        this.rvList = rvList;
        this.tvName = tvName;
        this.tvRef = tvRef;
        this.tvUnit = tvUnit;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLivedataTxtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLivedataTxtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to derive layout params; the root is added to parent below
        // and only when the flag is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_livedata_txt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLivedataTxtBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the view that was not found.
        missingId: {
            id = R.id.pb_loadlive;
            ProgressBar pbLoadlive = ViewBindings.findChildViewById(rootView, id);
            if (pbLoadlive == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_ref;
            TextView tvRef = ViewBindings.findChildViewById(rootView, id);
            if (tvRef == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new FragmentLivedataTxtBinding((LinearLayout) rootView, pbLoadlive, rvList, tvName,
                                                  tvRef, tvUnit, tvValue);
        }
        // For example, a missing tv_ref leaves id as R.id.tv_ref, and the message carries its full
        // resource name, of the form package:id/tv_ref.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

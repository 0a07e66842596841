/*
 * Holds typed references to the views of the item_transfer_device_verify layout: a
 * ConstraintLayout root, one ImageView and two TextViews. The inflate overloads create the layout,
 * optionally add it to a parent, and hand the root to bind. bind searches the three ids in order
 * and returns a new instance only when all are found; otherwise it throws a NullPointerException
 * naming the first id missing. The fields are final, so the views stay fixed for the instance's
 * life.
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

public final class ItemTransferDeviceVerifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final TextView tvProductModel;

    @NonNull
    public final TextView tvSn;

    private ItemTransferDeviceVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
            @NonNull TextView tvProductModel, @NonNull TextView tvSn) {
        this.rootView = rootView;
        this.ivDel = ivDel;
        this.tvProductModel = tvProductModel;
        this.tvSn = tvSn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransferDeviceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container LayoutParams and is not attached; the caller
        // places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransferDeviceVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; attaching is left to the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_transfer_device_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransferDeviceVerifyBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Every failed lookup breaks out of this block to the throw; full success returns from
        // inside.
        missingId: {
            // Setting id before each search means a miss leaves id on that view; if iv_del is
            // absent, id is R.id.iv_del and neither TextView is searched.
            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.tv_product_model;
            TextView tvProductModel = ViewBindings.findChildViewById(rootView, id);
            if (tvProductModel == null) {
                break missingId;
            }

            id = R.id.tv_sn;
            TextView tvSn = ViewBindings.findChildViewById(rootView, id);
            if (tvSn == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a ConstraintLayout; another root
            // type throws ClassCastException here.
            return new ItemTransferDeviceVerifyBinding((ConstraintLayout) rootView, ivDel, tvProductModel, tvSn);
        }
        // Names the first missing id through getResourceName, which itself throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the item_transfer_choose_device layout: a
 * ConstraintLayout root, a nested ConstraintLayout, one ImageView and two TextViews. Each inflate
 * overload ends in bind, which looks up the four ids in order and builds the instance only when
 * all are present; otherwise it throws, naming the first missing id. The references are final and
 * never change after bind returns.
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

public final class ItemTransferChooseDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout consRight;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvProductModel;

    @NonNull
    public final TextView tvSn;

    private ItemTransferChooseDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout consRight, @NonNull ImageView ivCheck, @NonNull TextView tvProductModel,
            @NonNull TextView tvSn) {
        this.rootView = rootView;
        this.consRight = consRight;
        this.ivCheck = ivCheck;
        this.tvProductModel = tvProductModel;
        this.tvSn = tvSn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransferChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no LayoutParams from a container and is not attached, so
        // the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransferChooseDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that parent only supplies LayoutParams; attaching is left to
        // the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_transfer_choose_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransferChooseDeviceBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A failed lookup breaks out of this block to the throw, and success returns from inside
        // it, so the lines after the block run only on a miss.
        missingId: {
            // Each lookup sets id first, so when, say, iv_check is absent, id holds R.id.iv_check
            // at the break and tv_product_model and tv_sn are never searched.
            id = R.id.cons_right;
            ConstraintLayout consRight = ViewBindings.findChildViewById(rootView, id);
            if (consRight == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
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

            // The cast needs the root passed to bind to be a ConstraintLayout; another root type
            // fails here with ClassCastException.
            return new ItemTransferChooseDeviceBinding((ConstraintLayout) rootView, consRight, ivCheck,
                    tvProductModel, tvSn);
        }
        // Converts the failing id into its resource name for the message; an id unknown to these
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

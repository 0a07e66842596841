/*
 * Holds typed references to the item_transfer_device_result_child layout: a ConstraintLayout root
 * and two TextViews. inflate creates the layout and passes its root to bind, which finds both ids
 * in order and builds the instance, or throws a NullPointerException that names the first id
 * missing. The fields are final and keep the same views after bind returns.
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

public final class ItemTransferDeviceResultChildBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvProductModel;

    @NonNull
    public final TextView tvSn;

    /**
     * Reached only from bind, once both TextViews are known to be non-null.
     */
    private ItemTransferDeviceResultChildBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvProductModel, @NonNull TextView tvSn) {
        this.rootView = rootView;
        this.tvProductModel = tvProductModel;
        this.tvSn = tvSn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransferDeviceResultChildBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container LayoutParams and no attachment; the caller must place
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransferDeviceResultChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams only; the addView below does the attaching and needs parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_transfer_device_result_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransferDeviceResultChildBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A failed lookup breaks to the throw after this block; success returns from inside it.
        missingId: {
            // If tv_product_model is missing, id keeps R.id.tv_product_model at the break and
            // tv_sn is never looked up.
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

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new ItemTransferDeviceResultChildBinding((ConstraintLayout) rootView, tvProductModel, tvSn);
        }
        // getResourceName gives the missing id's full resource name for the message, or throws
        // Resources.NotFoundException if the id is unknown here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

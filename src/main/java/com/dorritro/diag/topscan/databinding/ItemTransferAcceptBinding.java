/*
 * Holds typed references to the views of the item_transfer_accept layout: a LinearLayout root plus
 * one LinearLayout, twelve TextViews and one plain View. Both inflate overloads inflate that
 * layout, optionally add it to a parent, and pass the root to bind; bind also works on a view
 * inflated by other means. bind looks up every required id in a fixed order and either builds the
 * instance through the private constructor or throws, naming the first id it could not find. All
 * fields are final, so the references a caller reads from the public fields never change after
 * bind returns.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemTransferAcceptBinding implements ViewBinding {
    /**
     * The layout's top-level view. It is private and reached only through getRoot, and it is the
     * same object bind was given, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearShrink;

    @NonNull
    public final TextView tvAccept;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceValue;

    @NonNull
    public final TextView tvDiag;

    @NonNull
    public final TextView tvDiagValue;

    @NonNull
    public final TextView tvImmo;

    @NonNull
    public final TextView tvImmoValue;

    @NonNull
    public final TextView tvMoto;

    @NonNull
    public final TextView tvMotoValue;

    @NonNull
    public final TextView tvRefuse;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeValue;

    @NonNull
    public final View viewShop;

    private ItemTransferAcceptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearShrink,
            @NonNull TextView tvAccept, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceValue,
            @NonNull TextView tvDiag, @NonNull TextView tvDiagValue, @NonNull TextView tvImmo,
            @NonNull TextView tvImmoValue, @NonNull TextView tvMoto, @NonNull TextView tvMotoValue,
            @NonNull TextView tvRefuse, @NonNull TextView tvTime, @NonNull TextView tvTimeValue,
            @NonNull View viewShop) {
        this.rootView = rootView;
        this.linearShrink = linearShrink;
        this.tvAccept = tvAccept;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceValue = tvDeviceValue;
        this.tvDiag = tvDiag;
        this.tvDiagValue = tvDiagValue;
        this.tvImmo = tvImmo;
        this.tvImmoValue = tvImmoValue;
        this.tvMoto = tvMoto;
        this.tvMotoValue = tvMotoValue;
        this.tvRefuse = tvRefuse;
        this.tvTime = tvTime;
        this.tvTimeValue = tvTimeValue;
        this.viewShop = viewShop;
    }

    /**
     * Returns the stored root itself, the view a caller adds to or finds in a hierarchy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_* attributes produce no LayoutParams and the root
     * is attached nowhere; the caller must place getRoot() itself.
     */
    @NonNull
    public static ItemTransferAcceptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransferAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater build LayoutParams for
        // the root from that parent, and leaves attaching to the explicit addView below.
        View root = inflater.inflate(R.layout.item_transfer_accept, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing the exception is thrown when the
        // root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static ItemTransferAcceptBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labelled block gives one exit for every failed lookup: each null result breaks to
        // the throw below, and only full success returns from inside, so the code after the block
        // runs only when a view is missing.
        missingId: {
            // Lookups stop at the first miss. For example, if linear_shrink and tv_accept are
            // found but tv_device_name is not, id still holds R.id.tv_device_name when the block
            // exits and the later ids are never searched.
            id = R.id.linear_shrink;
            // findChildViewById returns null for an absent id rather than throwing, and assigning
            // its generic result to a LinearLayout variable means a view of another type under
            // this id fails with ClassCastException here.
            LinearLayout linearShrink = ViewBindings.findChildViewById(rootView, id);
            if (linearShrink == null) {
                break missingId;
            }

            id = R.id.tv_accept;
            TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
            if (tvAccept == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_value;
            TextView tvDeviceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceValue == null) {
                break missingId;
            }

            id = R.id.tv_diag;
            TextView tvDiag = ViewBindings.findChildViewById(rootView, id);
            if (tvDiag == null) {
                break missingId;
            }

            id = R.id.tv_diag_value;
            TextView tvDiagValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDiagValue == null) {
                break missingId;
            }

            id = R.id.tv_immo;
            TextView tvImmo = ViewBindings.findChildViewById(rootView, id);
            if (tvImmo == null) {
                break missingId;
            }

            id = R.id.tv_immo_value;
            TextView tvImmoValue = ViewBindings.findChildViewById(rootView, id);
            if (tvImmoValue == null) {
                break missingId;
            }

            id = R.id.tv_moto;
            TextView tvMoto = ViewBindings.findChildViewById(rootView, id);
            if (tvMoto == null) {
                break missingId;
            }

            id = R.id.tv_moto_value;
            TextView tvMotoValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMotoValue == null) {
                break missingId;
            }

            id = R.id.tv_refuse;
            TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
            if (tvRefuse == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_value;
            TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeValue == null) {
                break missingId;
            }

            // view_shop is held as a plain View, so a view of any type with this id satisfies the
            // lookup.
            id = R.id.view_shop;
            View viewShop = ViewBindings.findChildViewById(rootView, id);
            if (viewShop == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout; any other root type
            // throws ClassCastException here, after all fourteen children were found.
            return new ItemTransferAcceptBinding((LinearLayout) rootView, linearShrink, tvAccept, tvDeviceName,
                    tvDeviceValue, tvDiag, tvDiagValue, tvImmo, tvImmoValue, tvMoto, tvMotoValue, tvRefuse, tvTime,
                    tvTimeValue, viewShop);
        }
        // getResourceName turns the failing id back into its full resource name; it throws
        // Resources.NotFoundException if the id does not resolve in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException even though nothing was dereferenced,
        // so a caller that wants to catch a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

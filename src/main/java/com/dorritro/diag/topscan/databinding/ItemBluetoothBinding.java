/*
 * Binds the Bluetooth list item layout, whose LinearLayout root holds three text views exposed as
 * tvMac, tvName and tvState, so an adapter can fill them without looking up ids each time. The
 * inflate overloads create the view tree and hand its root to bind, which resolves the three ids
 * in that order. bind either returns a binding with all three set or throws.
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

public final class ItemBluetoothBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMac;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    private ItemBluetoothBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMac,
                                 @NonNull TextView tvName, @NonNull TextView tvState) {
        this.rootView = rootView;
        this.tvMac = tvMac;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the root detached with only the
        // layout file's own params; the caller adds getRoot() where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBluetoothBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bluetooth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBluetoothBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Example: if tv_mac is present but tv_name is absent, the block exits at the second check
        // and the exception names tv_name; tv_state is then never looked up.
        missingId: {
            id = R.id.tv_mac;
            TextView tvMac = ViewBindings.findChildViewById(rootView, id);
            if (tvMac == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            return new ItemBluetoothBinding((LinearLayout) rootView, tvMac, tvName, tvState);
        }
        // getResourceName yields the full name in package:type/entry form, so the message names
        // the exact id; it only runs on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

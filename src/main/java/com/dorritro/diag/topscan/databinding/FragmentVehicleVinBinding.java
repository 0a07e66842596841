/*
 * Binds the two TextViews of R.layout.fragment_vehicle_vin, tv_vin_check and tv_vin_input, under a
 * LinearLayout root. inflate inflates the layout and passes the root to bind. bind returns an
 * instance only when both views exist and otherwise throws, naming the missing id.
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

public final class FragmentVehicleVinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvVinCheck;

    @NonNull
    public final TextView tvVinInput;

    /**
     * Receives only non-null views, since bind is its single caller.
     */
    private FragmentVehicleVinBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVinCheck,
            @NonNull TextView tvVinInput) {
        this.rootView = rootView;
        this.tvVinCheck = tvVinCheck;
        this.tvVinInput = tvVinInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVehicleVinBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached, so the caller places getRoot into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVehicleVinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root. A null parent with
        // attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.fragment_vehicle_vin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVehicleVinBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // tv_vin_check is checked first, so if both views are missing the message names
        // tv_vin_check.
        missingId: {
            id = R.id.tv_vin_check;
            TextView tvVinCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvVinCheck == null) {
                break missingId;
            }

            id = R.id.tv_vin_input;
            TextView tvVinInput = ViewBindings.findChildViewById(rootView, id);
            if (tvVinInput == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout.
            return new FragmentVehicleVinBinding((LinearLayout) rootView, tvVinCheck, tvVinInput);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

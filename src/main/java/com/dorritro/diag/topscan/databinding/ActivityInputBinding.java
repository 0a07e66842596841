/*
 * Binds the activity_input layout, whose LinearLayout root holds a CarKeyboardView and two
 * LinearLayout containers. inflate builds the tree and hands it to bind, which finds the three
 * children by ID and throws on the first absent one, so callers get either a complete binding or
 * an exception.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.CarKeyboardView;

public final class ActivityInputBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CarKeyboardView kyKeyboard;

    @NonNull
    public final LinearLayout llInputboxs;

    @NonNull
    public final LinearLayout llKeyParent;

    /**
     * Private, so instances exist only after bind has found all three child views.
     */
    private ActivityInputBinding(@NonNull LinearLayout rootView, @NonNull CarKeyboardView kyKeyboard,
            @NonNull LinearLayout llInputboxs, @NonNull LinearLayout llKeyParent) {
        this.rootView = rootView;
        this.kyKeyboard = kyKeyboard;
        this.llInputboxs = llInputboxs;
        this.llKeyParent = llKeyParent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned View is the layout root that bind expects.
        // A non-null parent still supplies layout parameters, and attaching is done explicitly
        // below.
        View root = inflater.inflate(R.layout.activity_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInputBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup, so a break out of the labelled block leaves it naming
            // the missing view. Lookups stop at the first failure.
            id = R.id.ky_keyboard;
            CarKeyboardView kyKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (kyKeyboard == null) {
                break missingId;
            }

            id = R.id.ll_inputboxs;
            LinearLayout llInputboxs = ViewBindings.findChildViewById(rootView, id);
            if (llInputboxs == null) {
                break missingId;
            }

            id = R.id.ll_key_parent;
            LinearLayout llKeyParent = ViewBindings.findChildViewById(rootView, id);
            if (llKeyParent == null) {
                break missingId;
            }

            // Assumes the layout root is a LinearLayout; any other type fails here with a
            // ClassCastException.
            return new ActivityInputBinding((LinearLayout) rootView, kyKeyboard, llInputboxs,
                    llKeyParent);
        }
        // For example, if ky_keyboard is found but ll_inputboxs is not, id is R.id.ll_inputboxs
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

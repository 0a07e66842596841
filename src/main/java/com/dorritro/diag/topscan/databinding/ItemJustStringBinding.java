/*
 * Binds an item_just_string row: a LinearLayout root that holds a text view and an image view
 * named ivDel. inflate creates the row and passes its root to bind, which requires both children
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemJustStringBinding implements ViewBinding {
    /**
     * Unlike the item_inspect bindings, the root here is a LinearLayout, and getRoot returns that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final TextView text;

    private ItemJustStringBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDel,
                                  @NonNull TextView text) {
        this.rootView = rootView;
        this.ivDel = ivDel;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJustStringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJustStringBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is not done by the inflater, so the inflated row, not the parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.item_just_string, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJustStringBinding bind(@NonNull View rootView) {
        int id;
        // ivDel is looked up before text, so if both are missing the reported ID is iv_del.
        missingId: {
            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. A root that is not a LinearLayout fails the
            // cast with ClassCastException.
            return new ItemJustStringBinding((LinearLayout) rootView, ivDel, text);
        }
        // id still holds the ID whose lookup returned null, and its resource name is added to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

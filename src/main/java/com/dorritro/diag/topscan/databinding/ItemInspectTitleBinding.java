/*
 * Binds an item_inspect_title layout: a title text view under a ConstraintLayout root, which is
 * exposed a second time as itemInspectTitleLay. inflate creates the views and bind, which has only
 * one child to check, throws directly instead of using a labelled block.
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

public final class ItemInspectTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemInspectTitle;

    /**
     * Always the same object as rootView, because bind assigns the root here instead of looking it
     * up.
     */
    @NonNull
    public final ConstraintLayout itemInspectTitleLay;

    private ItemInspectTitleBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView itemInspectTitle,
                                    @NonNull ConstraintLayout itemInspectTitleLay) {
        this.rootView = rootView;
        this.itemInspectTitle = itemInspectTitle;
        this.itemInspectTitleLay = itemInspectTitleLay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspectTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout parameters only; the inflater does not attach the
        // root.
        View root = inflater.inflate(R.layout.item_inspect_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectTitleBinding bind(@NonNull View rootView) {
        int id = R.id.item_inspect_title;
        TextView itemInspectTitle = ViewBindings.findChildViewById(rootView, id);
        // With a single required child, the failure path sits inline, and the message names
        // item_inspect_title.
        if (itemInspectTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException when bind receives a root that is not a
        // ConstraintLayout. The same check is repeated for rootView in the constructor call.
        ConstraintLayout itemInspectTitleLay = (ConstraintLayout) rootView;

        return new ItemInspectTitleBinding((ConstraintLayout) rootView, itemInspectTitle,
                itemInspectTitleLay);
    }
}

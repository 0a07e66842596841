/*
 * Binds the item_inspect_dialog_select layout: a check image, a name text and the root
 * ConstraintLayout, which is exposed twice, through getRoot and as itemInspectSelectLay. bind
 * looks up the two child views by ID and throws, naming the first one that is missing.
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

public final class ItemInspectDialogSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemInspectSelectCheck;

    /**
     * The same object as rootView. findChildViewById skips the root itself, so bind takes this
     * field straight from the root instead of looking it up.
     */
    @NonNull
    public final ConstraintLayout itemInspectSelectLay;

    @NonNull
    public final TextView itemInspectSelectName;

    private ItemInspectDialogSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemInspectSelectCheck,
            @NonNull ConstraintLayout itemInspectSelectLay,
            @NonNull TextView itemInspectSelectName) {
        this.rootView = rootView;
        this.itemInspectSelectCheck = itemInspectSelectCheck;
        this.itemInspectSelectLay = itemInspectSelectLay;
        this.itemInspectSelectName = itemInspectSelectName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspectDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the item root is returned; a true attachToParent needs a
        // non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.item_inspect_dialog_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectDialogSelectBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception below can name the view that failed.
        int id;
        missingId: {
            id = R.id.item_inspect_select_check;
            ImageView itemInspectSelectCheck = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSelectCheck == null) {
                break missingId;
            }

            // The root layout itself is the select layout
            ConstraintLayout itemInspectSelectLay = (ConstraintLayout) rootView;

            // The select layout needs no lookup, so only two IDs can ever be reported missing: the
            // check image's and this one.
            id = R.id.item_inspect_select_name;
            TextView itemInspectSelectName = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSelectName == null) {
                break missingId;
            }

            // rootView is cast twice, once for the root field and once earlier for
            // itemInspectSelectLay; both give the same object.
            return new ItemInspectDialogSelectBinding((ConstraintLayout) rootView,
                    itemInspectSelectCheck, itemInspectSelectLay, itemInspectSelectName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

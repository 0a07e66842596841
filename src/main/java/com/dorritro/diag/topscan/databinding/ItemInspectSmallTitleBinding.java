/*
 * Binds an item_inspect_small_title layout, which has one title text view and a divider under a
 * ConstraintLayout root. inflate creates the views and bind resolves both children, throwing a
 * NullPointerException that names the first ID it cannot find.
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

public final class ItemInspectSmallTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemInspectSmallTitle;

    @NonNull
    public final View itemInspectSmallTitleDivider;

    private ItemInspectSmallTitleBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView itemInspectSmallTitle,
                                         @NonNull View itemInspectSmallTitleDivider) {
        this.rootView = rootView;
        this.itemInspectSmallTitle = itemInspectSmallTitle;
        this.itemInspectSmallTitleDivider = itemInspectSmallTitleDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspectSmallTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectSmallTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the inflated root. The parent
        // contributes only layout parameters unless addView runs below.
        View root = inflater.inflate(R.layout.item_inspect_small_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectSmallTitleBinding bind(@NonNull View rootView) {
        int id;
        // The title is looked up before the divider, so if both are absent the message names the
        // title.
        missingId: {
            id = R.id.item_inspect_small_title;
            TextView itemInspectSmallTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSmallTitle == null) {
                break missingId;
            }

            id = R.id.item_inspect_small_title_divider;
            View itemInspectSmallTitleDivider = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSmallTitleDivider == null) {
                break missingId;
            }

            // Built only after both lookups succeed. The root cast fails with ClassCastException
            // if bind receives a view that is not a ConstraintLayout.
            return new ItemInspectSmallTitleBinding((ConstraintLayout) rootView,
                    itemInspectSmallTitle, itemInspectSmallTitleDivider);
        }
        // The ID is turned into its resource name so the message reads as package:id/entry instead
        // of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds an item_inspect_list row, which has a divider and two text views, a name and a result,
 * under a ConstraintLayout root. inflate creates the row and defers to bind. bind checks that each
 * child exists before building the holder, so any instance that is returned has all three fields
 * non-null.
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

public final class ItemInspectListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View itemListDivider;

    @NonNull
    public final TextView itemListName;

    @NonNull
    public final TextView itemListResult;

    private ItemInspectListBinding(@NonNull ConstraintLayout rootView, @NonNull View itemListDivider,
                                   @NonNull TextView itemListName, @NonNull TextView itemListResult) {
        this.rootView = rootView;
        this.itemListDivider = itemListDivider;
        this.itemListName = itemListName;
        this.itemListResult = itemListResult;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectListBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the branch below. Letting the inflater attach would make it return
        // the parent instead of the row.
        View root = inflater.inflate(R.layout.item_inspect_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectListBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup and leaves the block on the first miss, so lookups
        // after a missing view are never tried.
        missingId: {
            id = R.id.item_list_divider;
            View itemListDivider = ViewBindings.findChildViewById(rootView, id);
            if (itemListDivider == null) {
                break missingId;
            }

            id = R.id.item_list_name;
            TextView itemListName = ViewBindings.findChildViewById(rootView, id);
            if (itemListName == null) {
                break missingId;
            }

            id = R.id.item_list_result;
            TextView itemListResult = ViewBindings.findChildViewById(rootView, id);
            if (itemListResult == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with ClassCastException.
            return new ItemInspectListBinding((ConstraintLayout) rootView, itemListDivider,
                    itemListName, itemListResult);
        }
        // If only item_list_result is absent, the first two lookups succeed and the thrown message
        // names item_list_result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

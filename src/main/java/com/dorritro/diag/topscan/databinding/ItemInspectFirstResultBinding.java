/*
 * Wraps one inflated item_inspect_first_result layout with typed references to its divider, image,
 * name and text views, plus the root ConstraintLayout. An instance comes either from inflate,
 * which inflates the layout and then hands the result to bind, or from calling bind on a view that
 * already exists. bind resolves every required child once, so callers read the public final fields
 * instead of searching the view tree again.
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

public final class ItemInspectFirstResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View itemInspectFirstResultDivider;

    @NonNull
    public final ImageView itemInspectFirstResultImg;

    /**
     * Not looked up by ID: bind stores the root itself here, so this field and getRoot return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout itemInspectFirstResultLay;

    @NonNull
    public final TextView itemInspectFirstResultName;

    @NonNull
    public final TextView itemInspectFirstResultText;

    private ItemInspectFirstResultBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull View itemInspectFirstResultDivider, @NonNull ImageView itemInspectFirstResultImg,
                                          @NonNull ConstraintLayout itemInspectFirstResultLay,
                                          @NonNull TextView itemInspectFirstResultName,
                                          @NonNull TextView itemInspectFirstResultText) {
        this.rootView = rootView;
        this.itemInspectFirstResultDivider = itemInspectFirstResultDivider;
        this.itemInspectFirstResultImg = itemInspectFirstResultImg;
        this.itemInspectFirstResultLay = itemInspectFirstResultLay;
        this.itemInspectFirstResultName = itemInspectFirstResultName;
        this.itemInspectFirstResultText = itemInspectFirstResultText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspectFirstResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectFirstResultBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // Attachment is kept false so the inflater returns the inflated root rather than the
        // parent, and that root is what bind needs.
        View root = inflater.inflate(R.layout.item_inspect_first_result, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true ends here in a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectFirstResultBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup being tried, so after a break it still names the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.item_inspect_first_result_divider;
            View itemInspectFirstResultDivider = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectFirstResultDivider == null) {
                break missingId;
            }

            id = R.id.item_inspect_first_result_img;
            ImageView itemInspectFirstResultImg = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectFirstResultImg == null) {
                break missingId;
            }

            // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
            ConstraintLayout itemInspectFirstResultLay = (ConstraintLayout) rootView;

            id = R.id.item_inspect_first_result_name;
            TextView itemInspectFirstResultName = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectFirstResultName == null) {
                break missingId;
            }

            id = R.id.item_inspect_first_result_text;
            TextView itemInspectFirstResultText = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectFirstResultText == null) {
                break missingId;
            }

            return new ItemInspectFirstResultBinding((ConstraintLayout) rootView,
                    itemInspectFirstResultDivider, itemInspectFirstResultImg,
                    itemInspectFirstResultLay, itemInspectFirstResultName,
                    itemInspectFirstResultText);
        }
        // Reached only through a break. For example, if the image lookup fails, id still equals
        // R.id.item_inspect_first_result_img, and the message ends with that resource's name in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

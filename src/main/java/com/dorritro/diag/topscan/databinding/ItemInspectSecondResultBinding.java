/*
 * Binds an item_inspect_second_result layout, holding its divider, image, inner layout, name and
 * text views. inflate builds the view tree and passes its root to bind. bind finds the children in
 * a fixed order and throws on the first one it cannot find, so callers never receive a partly
 * filled holder.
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

public final class ItemInspectSecondResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View itemInspectSecondResultDivider;

    @NonNull
    public final ImageView itemInspectSecondResultImg;

    /**
     * Found by ID as a child, unlike the first-result binding where the matching field is the root
     * itself. This layout is therefore a separate view from getRoot.
     */
    @NonNull
    public final ConstraintLayout itemInspectSecondResultLay;

    @NonNull
    public final TextView itemInspectSecondResultName;

    @NonNull
    public final TextView itemInspectSecondResultText;

    private ItemInspectSecondResultBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull View itemInspectSecondResultDivider,
                                           @NonNull ImageView itemInspectSecondResultImg,
                                           @NonNull ConstraintLayout itemInspectSecondResultLay,
                                           @NonNull TextView itemInspectSecondResultName,
                                           @NonNull TextView itemInspectSecondResultText) {
        this.rootView = rootView;
        this.itemInspectSecondResultDivider = itemInspectSecondResultDivider;
        this.itemInspectSecondResultImg = itemInspectSecondResultImg;
        this.itemInspectSecondResultLay = itemInspectSecondResultLay;
        this.itemInspectSecondResultName = itemInspectSecondResultName;
        this.itemInspectSecondResultText = itemInspectSecondResultText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspectSecondResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectSecondResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root receive layout parameters built for that container,
        // while attachment happens only if the caller asks for it.
        View root = inflater.inflate(R.layout.item_inspect_second_result, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectSecondResultBinding bind(@NonNull View rootView) {
        // After any break, id is the last ID tried, which is the one that failed.
        int id;
        missingId: {
            id = R.id.item_inspect_second_result_divider;
            View itemInspectSecondResultDivider = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSecondResultDivider == null) {
                break missingId;
            }

            id = R.id.item_inspect_second_result_img;
            ImageView itemInspectSecondResultImg = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSecondResultImg == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById skips the view it is called on, so this ID must
            // belong to a descendant; an ID that matches only the root would count as missing.
            id = R.id.item_inspect_second_result_lay;
            ConstraintLayout itemInspectSecondResultLay = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSecondResultLay == null) {
                break missingId;
            }

            id = R.id.item_inspect_second_result_name;
            TextView itemInspectSecondResultName = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSecondResultName == null) {
                break missingId;
            }

            id = R.id.item_inspect_second_result_text;
            TextView itemInspectSecondResultText = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSecondResultText == null) {
                break missingId;
            }

            // The root is cast here, not checked; a non-ConstraintLayout root throws
            // ClassCastException instead of the missing-view error.
            return new ItemInspectSecondResultBinding((ConstraintLayout) rootView,
                    itemInspectSecondResultDivider, itemInspectSecondResultImg,
                    itemInspectSecondResultLay, itemInspectSecondResultName,
                    itemInspectSecondResultText);
        }
        // Example: if the name view is absent, id stays at R.id.item_inspect_second_result_name,
        // and its resource name follows the message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

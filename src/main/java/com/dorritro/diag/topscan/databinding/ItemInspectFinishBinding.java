/*
 * Gives typed access to the seven child views of the item_inspect_finish layout, one plain View,
 * two ImageViews and four ConstraintLayouts, alongside its ConstraintLayout root. inflate creates
 * the tree and hands its root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind resolves the seven IDs in a fixed order, throws at the first one that is absent, and
 * otherwise wraps them all in a new binding whose final fields do not change afterwards.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemInspectFinishBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to ConstraintLayout, so any other root class
     * fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so a view of any class with this ID satisfies the lookup; the other
     * fields demand their specific classes.
     */
    @NonNull
    public final View itemInspectFirstResultBottom;

    @NonNull
    public final ConstraintLayout itemInspectFirstResultBottomLay;

    @NonNull
    public final ImageView itemInspectSecondResultBottom;

    @NonNull
    public final ImageView itemInspectSecondResultBottomInside;

    @NonNull
    public final ConstraintLayout itemInspectSecondResultBottomLay;

    @NonNull
    public final ConstraintLayout itemInspectSecondResultBottomMoreLay;

    @NonNull
    public final ConstraintLayout itemInspectSecondResultBottomOutsideLay;

    /**
     * Private, so only bind creates instances, and only once all seven views have been found.
     */
    private ItemInspectFinishBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull View itemInspectFirstResultBottom,
                                     @NonNull ConstraintLayout itemInspectFirstResultBottomLay,
                                     @NonNull ImageView itemInspectSecondResultBottom,
                                     @NonNull ImageView itemInspectSecondResultBottomInside,
                                     @NonNull ConstraintLayout itemInspectSecondResultBottomLay,
                                     @NonNull ConstraintLayout itemInspectSecondResultBottomMoreLay,
                                     @NonNull ConstraintLayout itemInspectSecondResultBottomOutsideLay) {
        this.rootView = rootView;
        this.itemInspectFirstResultBottom = itemInspectFirstResultBottom;
        this.itemInspectFirstResultBottomLay = itemInspectFirstResultBottomLay;
        this.itemInspectSecondResultBottom = itemInspectSecondResultBottom;
        this.itemInspectSecondResultBottomInside = itemInspectSecondResultBottomInside;
        this.itemInspectSecondResultBottomLay = itemInspectSecondResultBottomLay;
        this.itemInspectSecondResultBottomMoreLay = itemInspectSecondResultBottomMoreLay;
        this.itemInspectSecondResultBottomOutsideLay = itemInspectSecondResultBottomOutsideLay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInspectFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root is detached and has no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInspectFinishBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the item root itself, not the parent.
        View root = inflater.inflate(R.layout.item_inspect_finish, parent, false);
        // Attaching happens by hand after inflation; a true flag with a null parent fails at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInspectFinishBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so an early break out of the labelled block leaves the
        // failing ID here.
        int id;
        missingId: {
            id = R.id.item_inspect_first_result_bottom;
            View itemInspectFirstResultBottom = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectFirstResultBottom == null) {
                break missingId;
            }

            id = R.id.item_inspect_first_result_bottom_lay;
            // The lookup skips rootView itself, so this ID must belong to a descendant even though
            // it names a layout.
            ConstraintLayout itemInspectFirstResultBottomLay = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectFirstResultBottomLay == null) {
                break missingId;
            }

            id = R.id.item_inspect_second_result_bottom;
            ImageView itemInspectSecondResultBottom = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSecondResultBottom == null) {
                break missingId;
            }

            id = R.id.item_inspect_second_result_bottom_inside;
            ImageView itemInspectSecondResultBottomInside = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSecondResultBottomInside == null) {
                break missingId;
            }

            id = R.id.item_inspect_second_result_bottom_lay;
            ConstraintLayout itemInspectSecondResultBottomLay = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSecondResultBottomLay == null) {
                break missingId;
            }

            id = R.id.item_inspect_second_result_bottom_more_lay;
            ConstraintLayout itemInspectSecondResultBottomMoreLay = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSecondResultBottomMoreLay == null) {
                break missingId;
            }

            id = R.id.item_inspect_second_result_bottom_outside_lay;
            ConstraintLayout itemInspectSecondResultBottomOutsideLay = ViewBindings.findChildViewById(rootView, id);
            if (itemInspectSecondResultBottomOutsideLay == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view.
            return new ItemInspectFinishBinding((ConstraintLayout) rootView,
                    itemInspectFirstResultBottom, itemInspectFirstResultBottomLay,
                    itemInspectSecondResultBottom, itemInspectSecondResultBottomInside,
                    itemInspectSecondResultBottomLay, itemInspectSecondResultBottomMoreLay,
                    itemInspectSecondResultBottomOutsideLay);
        }
        // If only item_inspect_second_result_bottom_more_lay is absent, the five lookups before it
        // succeed, id is that ID, and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Maps one inflated item_hidden_type_switch tree to an object of typed view references. Its views
 * are the multiple-switch item's set without hidden_check_line, hidden_check_name_tag and
 * hidden_check_switch_lay. Both inflate overloads inflate and then call bind, and bind can also
 * take a tree inflated elsewhere. bind looks up eight children in a fixed order, stores the root
 * as hiddenCheckLay, and throws naming the first missing id.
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

public final class ItemHiddenTypeSwitchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView hiddenCheckDescribe;

    @NonNull
    public final ConstraintLayout hiddenCheckHeadLay;

    @NonNull
    public final TextView hiddenCheckInfo;

    /**
     * Assigned the root in bind rather than found by id, so it is the same instance as rootView.
     */
    @NonNull
    public final ConstraintLayout hiddenCheckLay;

    @NonNull
    public final TextView hiddenCheckName;

    @NonNull
    public final ConstraintLayout hiddenCheckNameLay;

    /**
     * The lookup is typed to ImageView, so the view with this id must be an ImageView or a
     * subclass.
     */
    @NonNull
    public final ImageView hiddenCheckSwitch;

    @NonNull
    public final TextView hiddenCheckUnit;

    @NonNull
    public final View hiddenFunctionLine;

    /**
     * Called only from bind, with the root cast to ConstraintLayout and every other argument
     * already null-checked.
     */
    private ItemHiddenTypeSwitchBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView hiddenCheckDescribe, @NonNull ConstraintLayout hiddenCheckHeadLay,
            @NonNull TextView hiddenCheckInfo, @NonNull ConstraintLayout hiddenCheckLay,
            @NonNull TextView hiddenCheckName, @NonNull ConstraintLayout hiddenCheckNameLay,
            @NonNull ImageView hiddenCheckSwitch, @NonNull TextView hiddenCheckUnit,
            @NonNull View hiddenFunctionLine) {
        this.rootView = rootView;
        this.hiddenCheckDescribe = hiddenCheckDescribe;
        this.hiddenCheckHeadLay = hiddenCheckHeadLay;
        this.hiddenCheckInfo = hiddenCheckInfo;
        this.hiddenCheckLay = hiddenCheckLay;
        this.hiddenCheckName = hiddenCheckName;
        this.hiddenCheckNameLay = hiddenCheckNameLay;
        this.hiddenCheckSwitch = hiddenCheckSwitch;
        this.hiddenCheckUnit = hiddenCheckUnit;
        this.hiddenFunctionLine = hiddenFunctionLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that was passed to bind or created by inflate.
        return rootView;
    }

    @NonNull
    public static ItemHiddenTypeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root with no parent layout params; the caller adds getRoot to a
        // container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHiddenTypeSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the item root instead of parent, so bind searches
        // the right tree, and parent only supplies layout params. attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.item_hidden_type_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a ConstraintLayout root. The lookup order below decides which id is reported when
     * more than one child is absent.
     */
    @NonNull
    public static ItemHiddenTypeSwitchBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id left in "id".
        int id;
        missingId: {
            id = R.id.hidden_check_describe;
            TextView hiddenCheckDescribe = ViewBindings.findChildViewById(rootView, id);
            if (hiddenCheckDescribe == null) {
                break missingId;
            }

            id = R.id.hidden_check_head_lay;
            ConstraintLayout hiddenCheckHeadLay = ViewBindings.findChildViewById(rootView, id);
            if (hiddenCheckHeadLay == null) {
                break missingId;
            }

            id = R.id.hidden_check_info;
            TextView hiddenCheckInfo = ViewBindings.findChildViewById(rootView, id);
            if (hiddenCheckInfo == null) {
                break missingId;
            }

            // Placed after the info lookup, so for a root that is not a ConstraintLayout, a
            // missing describe, head or info child is reported before the cast fails.
            ConstraintLayout hiddenCheckLay = (ConstraintLayout) rootView;

            id = R.id.hidden_check_name;
            TextView hiddenCheckName = ViewBindings.findChildViewById(rootView, id);
            if (hiddenCheckName == null) {
                break missingId;
            }

            id = R.id.hidden_check_name_lay;
            ConstraintLayout hiddenCheckNameLay = ViewBindings.findChildViewById(rootView, id);
            if (hiddenCheckNameLay == null) {
                break missingId;
            }

            id = R.id.hidden_check_switch;
            ImageView hiddenCheckSwitch = ViewBindings.findChildViewById(rootView, id);
            if (hiddenCheckSwitch == null) {
                break missingId;
            }

            id = R.id.hidden_check_unit;
            TextView hiddenCheckUnit = ViewBindings.findChildViewById(rootView, id);
            if (hiddenCheckUnit == null) {
                break missingId;
            }

            id = R.id.hidden_function_line;
            View hiddenFunctionLine = ViewBindings.findChildViewById(rootView, id);
            if (hiddenFunctionLine == null) {
                break missingId;
            }

            return new ItemHiddenTypeSwitchBinding((ConstraintLayout) rootView, hiddenCheckDescribe,
                    hiddenCheckHeadLay, hiddenCheckInfo, hiddenCheckLay, hiddenCheckName,
                    hiddenCheckNameLay, hiddenCheckSwitch, hiddenCheckUnit, hiddenFunctionLine);
        }
        // Example: a tree lacking both hidden_check_name and hidden_check_unit stops at the name
        // lookup, so only hidden_check_name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

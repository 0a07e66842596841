/*
 * Turns one inflated item_hidden_type_multiple_switch tree into an object holding typed, non-null
 * references to its views. Both inflate overloads create the tree and end in bind, and bind can
 * also take a root that was inflated elsewhere. bind looks up eleven children by id in a fixed
 * order and reuses the root itself for hiddenCheckLay. It then either builds the binding or throws
 * with the name of the first id it could not find. Every field is final, so a binding stays tied
 * to the one tree it was built from.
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

public final class ItemHiddenTypeMultipleSwitchBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; it is the same object stored in hiddenCheckLay.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView hiddenCheckDescribe;

    @NonNull
    public final ConstraintLayout hiddenCheckHeadLay;

    @NonNull
    public final TextView hiddenCheckInfo;

    /**
     * Not found by id: bind stores the root here, so this field and getRoot always give the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout hiddenCheckLay;

    @NonNull
    public final View hiddenCheckLine;

    @NonNull
    public final TextView hiddenCheckName;

    @NonNull
    public final ConstraintLayout hiddenCheckNameLay;

    @NonNull
    public final View hiddenCheckNameTag;

    @NonNull
    public final ImageView hiddenCheckSwitch;

    @NonNull
    public final ConstraintLayout hiddenCheckSwitchLay;

    @NonNull
    public final TextView hiddenCheckUnit;

    @NonNull
    public final View hiddenFunctionLine;

    /**
     * Private, so every instance comes from bind, which passes only references that have already
     * been checked for null.
     */
    private ItemHiddenTypeMultipleSwitchBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView hiddenCheckDescribe, @NonNull ConstraintLayout hiddenCheckHeadLay,
            @NonNull TextView hiddenCheckInfo, @NonNull ConstraintLayout hiddenCheckLay,
            @NonNull View hiddenCheckLine, @NonNull TextView hiddenCheckName,
            @NonNull ConstraintLayout hiddenCheckNameLay, @NonNull View hiddenCheckNameTag,
            @NonNull ImageView hiddenCheckSwitch, @NonNull ConstraintLayout hiddenCheckSwitchLay,
            @NonNull TextView hiddenCheckUnit, @NonNull View hiddenFunctionLine) {
        this.rootView = rootView;
        this.hiddenCheckDescribe = hiddenCheckDescribe;
        this.hiddenCheckHeadLay = hiddenCheckHeadLay;
        this.hiddenCheckInfo = hiddenCheckInfo;
        this.hiddenCheckLay = hiddenCheckLay;
        this.hiddenCheckLine = hiddenCheckLine;
        this.hiddenCheckName = hiddenCheckName;
        this.hiddenCheckNameLay = hiddenCheckNameLay;
        this.hiddenCheckNameTag = hiddenCheckNameTag;
        this.hiddenCheckSwitch = hiddenCheckSwitch;
        this.hiddenCheckSwitchLay = hiddenCheckSwitchLay;
        this.hiddenCheckUnit = hiddenCheckUnit;
        this.hiddenFunctionLine = hiddenFunctionLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a container and is left detached;
     * the caller must add getRoot to a view group itself.
     */
    @NonNull
    public static ItemHiddenTypeMultipleSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHiddenTypeMultipleSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the new root rather than parent,
        // which is the view bind needs. Parent still supplies layout params, and attaching happens
        // in the next step. With attachToParent true, parent must not be null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.item_hidden_type_multiple_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout, or the casts below throw ClassCastException. Children
     * are looked up in the order written, so when several are absent only the first one reached is
     * named.
     */
    @NonNull
    public static ItemHiddenTypeMultipleSwitchBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id left in "id".
        int id;
        // The return at the end of the block is the only way out on success, so the code after the
        // block runs only after a break.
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

            // The cast sits after three lookups, so a root of the wrong type whose describe, head
            // or info child is missing reports that id rather than a ClassCastException.
            ConstraintLayout hiddenCheckLay = (ConstraintLayout) rootView;

            id = R.id.hidden_check_line;
            View hiddenCheckLine = ViewBindings.findChildViewById(rootView, id);
            if (hiddenCheckLine == null) {
                break missingId;
            }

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

            id = R.id.hidden_check_name_tag;
            View hiddenCheckNameTag = ViewBindings.findChildViewById(rootView, id);
            if (hiddenCheckNameTag == null) {
                break missingId;
            }

            id = R.id.hidden_check_switch;
            ImageView hiddenCheckSwitch = ViewBindings.findChildViewById(rootView, id);
            if (hiddenCheckSwitch == null) {
                break missingId;
            }

            id = R.id.hidden_check_switch_lay;
            ConstraintLayout hiddenCheckSwitchLay = ViewBindings.findChildViewById(rootView, id);
            if (hiddenCheckSwitchLay == null) {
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

            return new ItemHiddenTypeMultipleSwitchBinding((ConstraintLayout) rootView,
                    hiddenCheckDescribe, hiddenCheckHeadLay, hiddenCheckInfo, hiddenCheckLay,
                    hiddenCheckLine, hiddenCheckName, hiddenCheckNameLay, hiddenCheckNameTag,
                    hiddenCheckSwitch, hiddenCheckSwitchLay, hiddenCheckUnit, hiddenFunctionLine);
        }
        // Example: if hidden_check_line is the first child not found, id still holds
        // R.id.hidden_check_line, and getResourceName turns it into a package:id/hidden_check_line
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps one inflated item_hidden_type_select tree in an object with typed references to its views,
 * including a RecyclerView. The inflate overloads create that tree and hand it to bind, and bind
 * can also be called on a tree inflated elsewhere. bind checks seven children by id in a fixed
 * order and uses the root itself as hiddenSelectLay. It throws with the first missing id's
 * resource name when the tree does not match.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemHiddenTypeSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View hiddenFunctionLine;

    @NonNull
    public final ConstraintLayout hiddenSelectHeadLay;

    @NonNull
    public final TextView hiddenSelectInfo;

    /**
     * Same object as rootView; bind assigns the root here without an id lookup.
     */
    @NonNull
    public final ConstraintLayout hiddenSelectLay;

    @NonNull
    public final TextView hiddenSelectName;

    @NonNull
    public final ConstraintLayout hiddenSelectNameLay;

    /**
     * Only the reference is bound; nothing in this class sets an adapter on it, so filling the
     * list is left to the caller.
     */
    @NonNull
    public final RecyclerView hiddenSelectRecycler;

    @NonNull
    public final TextView hiddenSelectUnit;

    /**
     * Reached only through bind, once all seven looked-up children are non-null.
     */
    private ItemHiddenTypeSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull View hiddenFunctionLine, @NonNull ConstraintLayout hiddenSelectHeadLay,
            @NonNull TextView hiddenSelectInfo, @NonNull ConstraintLayout hiddenSelectLay,
            @NonNull TextView hiddenSelectName, @NonNull ConstraintLayout hiddenSelectNameLay,
            @NonNull RecyclerView hiddenSelectRecycler, @NonNull TextView hiddenSelectUnit) {
        this.rootView = rootView;
        this.hiddenFunctionLine = hiddenFunctionLine;
        this.hiddenSelectHeadLay = hiddenSelectHeadLay;
        this.hiddenSelectInfo = hiddenSelectInfo;
        this.hiddenSelectLay = hiddenSelectLay;
        this.hiddenSelectName = hiddenSelectName;
        this.hiddenSelectNameLay = hiddenSelectNameLay;
        this.hiddenSelectRecycler = hiddenSelectRecycler;
        this.hiddenSelectUnit = hiddenSelectUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHiddenTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach, so the root has no parent
        // layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHiddenTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the item root, not parent.
        // Attaching, when asked, is a separate addView call that needs a non-null parent.
        View root = inflater.inflate(R.layout.item_hidden_type_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree carries the seven ids, provided the view itself is a
     * ConstraintLayout.
     */
    @NonNull
    public static ItemHiddenTypeSelectBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id left in "id".
        int id;
        missingId: {
            id = R.id.hidden_function_line;
            View hiddenFunctionLine = ViewBindings.findChildViewById(rootView, id);
            if (hiddenFunctionLine == null) {
                break missingId;
            }

            id = R.id.hidden_select_head_lay;
            ConstraintLayout hiddenSelectHeadLay = ViewBindings.findChildViewById(rootView, id);
            if (hiddenSelectHeadLay == null) {
                break missingId;
            }

            id = R.id.hidden_select_info;
            TextView hiddenSelectInfo = ViewBindings.findChildViewById(rootView, id);
            if (hiddenSelectInfo == null) {
                break missingId;
            }

            // This cast runs before the name, name_lay, recycler and unit lookups, so with a root
            // of the wrong type those children are never checked.
            ConstraintLayout hiddenSelectLay = (ConstraintLayout) rootView;

            id = R.id.hidden_select_name;
            TextView hiddenSelectName = ViewBindings.findChildViewById(rootView, id);
            if (hiddenSelectName == null) {
                break missingId;
            }

            id = R.id.hidden_select_name_lay;
            ConstraintLayout hiddenSelectNameLay = ViewBindings.findChildViewById(rootView, id);
            if (hiddenSelectNameLay == null) {
                break missingId;
            }

            id = R.id.hidden_select_recycler;
            RecyclerView hiddenSelectRecycler = ViewBindings.findChildViewById(rootView, id);
            if (hiddenSelectRecycler == null) {
                break missingId;
            }

            id = R.id.hidden_select_unit;
            TextView hiddenSelectUnit = ViewBindings.findChildViewById(rootView, id);
            if (hiddenSelectUnit == null) {
                break missingId;
            }

            return new ItemHiddenTypeSelectBinding((ConstraintLayout) rootView, hiddenFunctionLine,
                    hiddenSelectHeadLay, hiddenSelectInfo, hiddenSelectLay, hiddenSelectName,
                    hiddenSelectNameLay, hiddenSelectRecycler, hiddenSelectUnit);
        }
        // Example: a tree without hidden_select_recycler leaves id at R.id.hidden_select_recycler,
        // and the exception message ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the item_transfer_device_result layout: a LinearLayout
 * root, a ConstraintLayout, an ImageView, a RecyclerView and two TextViews. The inflate overloads
 * inflate the layout, optionally add it to a parent and hand the root to bind. bind looks up the
 * five ids one after another and either returns a new instance holding them or throws a
 * NullPointerException that names the first id not found. The final fields keep the same views for
 * the instance's whole life.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemTransferDeviceResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout cons;

    @NonNull
    public final ImageView ivResult;

    /**
     * Only the reference is stored; no adapter or layout manager is set on it in this code, so a
     * caller must supply them before the list can show rows.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvReason;

    @NonNull
    public final TextView tvResult;

    private ItemTransferDeviceResultBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cons,
            @NonNull ImageView ivResult, @NonNull RecyclerView recyclerView, @NonNull TextView tvReason,
            @NonNull TextView tvResult) {
        this.rootView = rootView;
        this.cons = cons;
        this.ivResult = ivResult;
        this.recyclerView = recyclerView;
        this.tvReason = tvReason;
        this.tvResult = tvResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTransferDeviceResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no container LayoutParams and stays detached until the
        // caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTransferDeviceResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams while attachToRoot stays false; attaching happens only
        // through the addView below.
        View root = inflater.inflate(R.layout.item_transfer_device_result, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly,
        // and the add happens before bind has checked any view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTransferDeviceResultBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Every failed lookup breaks out of this block to the throw; only full success returns
        // from inside it.
        missingId: {
            // Each step sets id before searching, so a miss leaves id on that view; if cons is
            // absent, the other four ids are never searched.
            id = R.id.cons;
            ConstraintLayout cons = ViewBindings.findChildViewById(rootView, id);
            if (cons == null) {
                break missingId;
            }

            id = R.id.iv_result;
            ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            // The RecyclerView variable's type makes the unchecked result cast check the view's
            // class, so a view of another type under this id fails with ClassCastException.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_reason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = ViewBindings.findChildViewById(rootView, id);
            if (tvResult == null) {
                break missingId;
            }

            // The cast needs the root passed to bind to be a LinearLayout; any other type throws
            // ClassCastException here.
            return new ItemTransferDeviceResultBinding((LinearLayout) rootView, cons, ivResult, recyclerView,
                    tvReason, tvResult);
        }
        // Turns the first missing id back into its resource name for the exception; an
        // unresolvable id makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

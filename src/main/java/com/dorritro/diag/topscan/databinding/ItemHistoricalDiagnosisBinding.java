/*
 * Binds one inflated item_historical_diagnosis tree into an object with typed references to its
 * eight children, among them a RecyclerView. The inflate overloads create that tree and pass it to
 * bind, which can also be used on an existing tree. bind finds each child by id in a fixed order
 * and throws with the first missing id's name. Unlike the hidden-type items, no field aliases the
 * root.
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

public final class ItemHistoricalDiagnosisBinding implements ViewBinding {
    /**
     * Only reachable through getRoot; no public field refers to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLeft;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivTime;

    @NonNull
    public final LinearLayout linearArrow;

    /**
     * Bound by the id recyclerView; nothing here gives it an adapter, so the caller fills it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, fed only by bind after each of the eight lookups has returned a view.
     */
    private ItemHistoricalDiagnosisBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLeft, @NonNull ImageView ivArrow,
            @NonNull ImageView ivCheck, @NonNull ImageView ivTime,
            @NonNull LinearLayout linearArrow, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvNum, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.constraintLeft = constraintLeft;
        this.ivArrow = ivArrow;
        this.ivCheck = ivCheck;
        this.ivTime = ivTime;
        this.linearArrow = linearArrow;
        this.recyclerView = recyclerView;
        this.tvNum = tvNum;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoricalDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, so the returned root has no parent layout params until
        // the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoricalDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the item root rather than parent.
        // addView then attaches when asked, and it requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_historical_diagnosis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root's type is checked only by the cast in the constructor call, after all eight lookups
     * succeed. A missing child is therefore always reported before a ClassCastException from a
     * wrong root type.
     */
    @NonNull
    public static ItemHistoricalDiagnosisBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id left in "id".
        int id;
        missingId: {
            id = R.id.constraint_left;
            ConstraintLayout constraintLeft = ViewBindings.findChildViewById(rootView, id);
            if (constraintLeft == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_time;
            ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
            if (ivTime == null) {
                break missingId;
            }

            id = R.id.linear_arrow;
            LinearLayout linearArrow = ViewBindings.findChildViewById(rootView, id);
            if (linearArrow == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new ItemHistoricalDiagnosisBinding((ConstraintLayout) rootView, constraintLeft,
                    ivArrow, ivCheck, ivTime, linearArrow, recyclerView, tvNum, tvTime);
        }
        // Example: if only tv_time is absent, the seven earlier lookups pass, id is left at
        // R.id.tv_time, and its resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

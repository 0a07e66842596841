/*
 * Gives typed access to the views of the item_historical_diagnosis_child layout. Control runs from
 * inflate to bind to the private constructor: the one-argument inflate delegates to the
 * three-argument one, which builds the view tree and hands its root to bind. bind looks up eleven
 * child views by ID, throws on the first one it cannot find, and otherwise wraps them with the
 * root in a new binding. Every field is final, so a binding always refers to the tree it was built
 * from.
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

public final class ItemHistoricalDiagnosisChildBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind casts the given view to ConstraintLayout,
     * so a root of any other class fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final ConstraintLayout constraintRight;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTrouble;

    @NonNull
    public final TextView tvTroubleNum;

    @NonNull
    public final TextView tvVin;

    @NonNull
    public final View viewLine;

    /**
     * Private, so bind is the only caller, and it passes views it has already checked for null.
     */
    private ItemHistoricalDiagnosisChildBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout constraint,
                                        @NonNull ConstraintLayout constraintRight,
                                        @NonNull ImageView ivArrow,
                                        @NonNull ImageView ivCheck,
                                        @NonNull ImageView ivImg,
                                        @NonNull TextView tvName,
                                        @NonNull TextView tvTime,
                                        @NonNull TextView tvTrouble,
                                        @NonNull TextView tvTroubleNum,
                                        @NonNull TextView tvVin,
                                        @NonNull View viewLine) {
        this.rootView = rootView;
        this.constraint = constraint;
        this.constraintRight = constraintRight;
        this.ivArrow = ivArrow;
        this.ivCheck = ivCheck;
        this.ivImg = ivImg;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvTrouble = tvTrouble;
        this.tvTroubleNum = tvTroubleNum;
        this.tvVin = tvVin;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoricalDiagnosisChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root gets no layout parameters from a
        // parent and stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoricalDiagnosisChildBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the item's own root rather than the parent,
        // while a non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.item_historical_diagnosis_child, parent, false);
        // Attaching is done by hand after inflation; with attachToParent true the parent must be
        // non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoricalDiagnosisChildBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when the labelled block is left early it still holds
        // the ID that was not found.
        int id;
        missingId: {
            id = R.id.constraint;
            // findChildViewById searches below rootView and skips the root itself, so these IDs
            // must belong to descendants.
            ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
            if (constraint == null) {
                break missingId;
            }

            id = R.id.constraint_right;
            ConstraintLayout constraintRight = ViewBindings.findChildViewById(rootView, id);
            if (constraintRight == null) {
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

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_trouble;
            TextView tvTrouble = ViewBindings.findChildViewById(rootView, id);
            if (tvTrouble == null) {
                break missingId;
            }

            id = R.id.tv_trouble_num;
            TextView tvTroubleNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTroubleNum == null) {
                break missingId;
            }

            id = R.id.tv_vin;
            TextView tvVin = ViewBindings.findChildViewById(rootView, id);
            if (tvVin == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view.
            return new ItemHistoricalDiagnosisChildBinding((ConstraintLayout) rootView, constraint,
                    constraintRight, ivArrow, ivCheck, ivImg, tvName, tvTime, tvTrouble, tvTroubleNum,
                    tvVin, viewLine);
        }
        // For example, if tv_time is absent, the six lookups before it succeed, id is
        // R.id.tv_time, and the message ends with that ID's name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

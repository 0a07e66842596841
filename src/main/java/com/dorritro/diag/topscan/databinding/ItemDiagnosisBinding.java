/*
 * Binds the diagnosis item layout, a ConstraintLayout holding paired left and right groups, each
 * with a LinearLayout, an image view and a text view, plus a Guideline. The inflate overloads
 * produce the view tree and pass its root to bind, which resolves the seven ids in a fixed order
 * and constructs the binding only when all are present. A missing id stops the search at once and
 * is reported by its resource name in a NullPointerException, so a built binding always has both
 * groups ready for a caller to fill.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemDiagnosisBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a ConstraintLayout helper that is not drawn; it is bound like the other
     * children, so its id must exist in the layout or bind fails even though nothing visible is
     * missing.
     */
    @NonNull
    public final Guideline itemDiagnosisLine;

    @NonNull
    public final ImageView ivDiagnosisLeft;

    @NonNull
    public final ImageView ivDiagnosisRight;

    @NonNull
    public final LinearLayout linearLeft;

    @NonNull
    public final LinearLayout linearRight;

    @NonNull
    public final TextView tvDiagnosisLeft;

    @NonNull
    public final TextView tvDiagnosisRight;

    private ItemDiagnosisBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull Guideline itemDiagnosisLine, @NonNull ImageView ivDiagnosisLeft,
                                 @NonNull ImageView ivDiagnosisRight, @NonNull LinearLayout linearLeft,
                                 @NonNull LinearLayout linearRight, @NonNull TextView tvDiagnosisLeft,
                                 @NonNull TextView tvDiagnosisRight) {
        this.rootView = rootView;
        this.itemDiagnosisLine = itemDiagnosisLine;
        this.ivDiagnosisLeft = ivDiagnosisLeft;
        this.ivDiagnosisRight = ivDiagnosisRight;
        this.linearLeft = linearLeft;
        this.linearRight = linearRight;
        this.tvDiagnosisLeft = tvDiagnosisLeft;
        this.tvDiagnosisRight = tvDiagnosisRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with no parent; null is accepted only because attachToParent is
        // false, so addView is skipped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the item's own root for bind while still using
        // the parent for layout params; attaching happens below only when asked, with parent then
        // non-null.
        View root = inflater.inflate(R.layout.item_diagnosis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiagnosisBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Example: if only linear_right is absent, the first four lookups pass, the fifth breaks,
        // and the message names linear_right; tv_diagnosis_left and tv_diagnosis_right are never
        // looked up.
        missingId: {
            id = R.id.item_diagnosis_line;
            Guideline itemDiagnosisLine = ViewBindings.findChildViewById(rootView, id);
            if (itemDiagnosisLine == null) {
                break missingId;
            }

            id = R.id.iv_diagnosis_left;
            ImageView ivDiagnosisLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivDiagnosisLeft == null) {
                break missingId;
            }

            id = R.id.iv_diagnosis_right;
            ImageView ivDiagnosisRight = ViewBindings.findChildViewById(rootView, id);
            if (ivDiagnosisRight == null) {
                break missingId;
            }

            id = R.id.linear_left;
            LinearLayout linearLeft = ViewBindings.findChildViewById(rootView, id);
            if (linearLeft == null) {
                break missingId;
            }

            id = R.id.linear_right;
            LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
            if (linearRight == null) {
                break missingId;
            }

            id = R.id.tv_diagnosis_left;
            TextView tvDiagnosisLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvDiagnosisLeft == null) {
                break missingId;
            }

            id = R.id.tv_diagnosis_right;
            TextView tvDiagnosisRight = ViewBindings.findChildViewById(rootView, id);
            if (tvDiagnosisRight == null) {
                break missingId;
            }

            return new ItemDiagnosisBinding((ConstraintLayout) rootView, itemDiagnosisLine,
                    ivDiagnosisLeft, ivDiagnosisRight, linearLeft, linearRight, tvDiagnosisLeft,
                    tvDiagnosisRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a contact-us row layout whose ConstraintLayout root holds a left and a right text view,
 * exposing them as typed fields. Inflate turns the layout into a view tree, and bind checks
 * tv_left then tv_right. bind returns a binding only when both exist and otherwise throws with the
 * name of the first missing id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemContactUsTvpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    private ItemContactUsTvpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLeft,
                                    @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactUsTvpBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with a null parent, which is allowed only because
        // attachToParent is false and addView is skipped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactUsTvpBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_contact_us_tvp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContactUsTvpBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; bind on a view tree
            // with another root type throws ClassCastException even when both children exist.
            return new ItemContactUsTvpBinding((ConstraintLayout) rootView, tvLeft, tvRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

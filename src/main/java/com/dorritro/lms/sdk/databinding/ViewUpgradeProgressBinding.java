/*
 * Wraps the upgrade progress layout, exposing its progress bar and value text as typed fields.
 * inflate builds the layout, attaching it to the parent only on request, and hands the root to
 * bind. bind finds both children by id and throws NullPointerException naming the first id it
 * cannot find. The root must be a ConstraintLayout because of the cast.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

public final class ViewUpgradeProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressUpdate;

    @NonNull
    public final TextView tvUpdateVal;

    /**
     * Only reachable from bind, after both lookups have succeeded.
     */
    private ViewUpgradeProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressUpdate, @NonNull TextView tvUpdateVal) {
        this.rootView = rootView;
        this.progressUpdate = progressUpdate;
        this.tvUpdateVal = tvUpdateVal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUpgradeProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's root, not the parent, is returned and bound.
        // Attaching happens separately below.
        View root = inflater.inflate(R.layout.view_upgrade_progress, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent set to true fails with
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUpgradeProgressBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so the error path can report which view was absent.
        int id;
        missingId: {
            // The progress bar is looked up first, so if both views are absent the error names
            // progress_update.
            id = R.id.progress_update;
            ProgressBar progressUpdate = ViewBindings.findChildViewById(rootView, id);
            if (progressUpdate == null) {
                break missingId;
            }

            id = R.id.tv_update_val;
            TextView tvUpdateVal = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateVal == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
            return new ViewUpgradeProgressBinding((ConstraintLayout) rootView, progressUpdate,
                    tvUpdateVal);
        }
        // getResourceName turns the numeric id into its package:id/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

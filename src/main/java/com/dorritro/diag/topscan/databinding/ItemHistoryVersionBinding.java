/*
 * Binds the five text views of the item_history_version layout to typed fields. inflate builds the
 * tree without attaching it, adds it to the parent only when asked, and passes the root to bind.
 * bind resolves each text view by ID in a fixed order and fails at the first one that is missing.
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

public final class ItemHistoryVersionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvVersion;

    private ItemHistoryVersionBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull TextView tvContent, @NonNull TextView tvMore,
                                      @NonNull TextView tvState, @NonNull TextView tvTime,
                                      @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvMore = tvMore;
        this.tvState = tvState;
        this.tvTime = tvTime;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller can add the returned root
        // anywhere later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the item root; when attachToParent is true
        // the parent must be non-null, because addView is called on it next.
        View root = inflater.inflate(R.layout.item_history_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryVersionBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID first; breaking out of the block leaves that ID in place for
        // the error message.
        int id;
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout whose root has another class
            // throws ClassCastException here rather than a NullPointerException.
            return new ItemHistoryVersionBinding((ConstraintLayout) rootView, tvContent, tvMore,
                    tvState, tvTime, tvVersion);
        }
        // If tv_state were missing, tv_content and tv_more would bind, id would be R.id.tv_state,
        // and its resource name would be appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

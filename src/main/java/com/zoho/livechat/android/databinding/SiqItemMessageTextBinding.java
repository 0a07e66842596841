/*
 * Binds the siq_item_message_text layout, which has a ConstraintLayout root and one required
 * child, the connector view. inflate creates the layout and passes the root to bind. bind throws
 * if the connector is absent and otherwise wraps the root. Both the root field and
 * siqMsgTextLayout refer to the root itself.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqItemMessageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View connectorView;

    /**
     * This is the root object again, cast to ConstraintLayout, and not a separate child view.
     */
    @NonNull
    public final ConstraintLayout siqMsgTextLayout;

    private SiqItemMessageTextBinding(@NonNull ConstraintLayout rootView, @NonNull View connectorView,
            @NonNull ConstraintLayout siqMsgTextLayout) {
        this.rootView = rootView;
        this.connectorView = connectorView;
        this.siqMsgTextLayout = siqMsgTextLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemMessageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the manual addView below is the only attach. attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.siq_item_message_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemMessageTextBinding bind(@NonNull View rootView) {
        // With only one required child, the failure throws right away instead of using a labeled
        // block.
        int id = R.id.connector_view;
        View connectorView = ViewBindings.findChildViewById(rootView, id);
        if (connectorView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast runs after the lookup, so a root of the wrong type fails with
        // ClassCastException only when the connector view exists.
        ConstraintLayout siqMsgTextLayout = (ConstraintLayout) rootView;

        return new SiqItemMessageTextBinding((ConstraintLayout) rootView, connectorView, siqMsgTextLayout);
    }
}

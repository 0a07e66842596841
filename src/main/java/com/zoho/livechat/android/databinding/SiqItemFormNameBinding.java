/*
 * Holds typed references to the views of the siq_item_form_name layout, which has a RelativeLayout
 * root, a TextInputEditText and a TextInputLayout. Both inflate overloads end in bind, and a
 * caller can also call bind directly on a view it inflated itself. bind looks up each required
 * child by id and throws if one is absent, so any instance it returns has every field set.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.livechat.android.R;

public final class SiqItemFormNameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView, because bind casts the root itself instead of looking
     * up a child.
     */
    @NonNull
    public final RelativeLayout siqFormName;

    @NonNull
    public final TextInputEditText siqInputVisitorName;

    @NonNull
    public final TextInputLayout textInputLayout;

    private SiqItemFormNameBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout siqFormName,
            @NonNull TextInputEditText siqInputVisitorName, @NonNull TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.siqFormName = siqFormName;
        this.siqInputVisitorName = siqInputVisitorName;
        this.textInputLayout = textInputLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqItemFormNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqItemFormNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for root. Attaching is
        // done by hand below, so the root is added at most once. If attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.siq_item_form_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqItemFormNameBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the id about to be searched. A null result breaks out
        // to the shared throw, whose message then names that id.
        missingId: {
            // A root that is not a RelativeLayout fails here with ClassCastException before any
            // child is searched.
            RelativeLayout siqFormName = (RelativeLayout) rootView;

            id = R.id.siq_input_visitor_name;
            TextInputEditText siqInputVisitorName = ViewBindings.findChildViewById(rootView, id);
            if (siqInputVisitorName == null) {
                break missingId;
            }

            id = R.id.text_input_layout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            return new SiqItemFormNameBinding((RelativeLayout) rootView, siqFormName, siqInputVisitorName,
                    textInputLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the ai_item_data_special layout: the root ConstraintLayout plus clSpecial, tvSpecial and
 * tvTitle. inflate builds the view tree and hands it to bind, and bind can also be called directly
 * on a root already inflated from this layout. Every child is mandatory: the first lookup that
 * returns null aborts with an exception. So a layout edit that drops or renames one of these ids
 * fails at bind time instead of leaving a null field.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;
import com.dorritro.ai.assistant.widget.MyTextView;

public final class AiItemDataSpecialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSpecial;

    @NonNull
    public final TextView tvSpecial;

    @NonNull
    public final MyTextView tvTitle;

    /**
     * Private, so bind is the only way to build an instance, and it passes only views it has
     * found.
     */
    private AiItemDataSpecialBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSpecial,
            @NonNull TextView tvSpecial, @NonNull MyTextView tvTitle) {
        this.rootView = rootView;
        this.clSpecial = clSpecial;
        this.tvSpecial = tvSpecial;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiItemDataSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root that takes no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiItemDataSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the root is added by addView instead,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.ai_item_data_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiItemDataSpecialBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to that lookup's id, which
        // skips the return and reaches the throw.
        missingId: {
            id = R.id.clSpecial;
            ConstraintLayout clSpecial = ViewBindings.findChildViewById(rootView, id);
            if (clSpecial == null) {
                break missingId;
            }

            id = R.id.tvSpecial;
            TextView tvSpecial = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecial == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new AiItemDataSpecialBinding((ConstraintLayout) rootView, clSpecial, tvSpecial, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

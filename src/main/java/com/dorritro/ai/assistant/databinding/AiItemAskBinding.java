/*
 * Wraps one inflated ai_item_ask layout and keeps direct references to its six required child
 * views, so callers use fields instead of repeated lookups. Both inflate overloads end in bind.
 * bind finds each child by id under the root, stops at the first one that is absent and throws.
 * Otherwise it passes all the views to the private constructor. Every field is final and set once,
 * so an instance never changes which views it points at.
 */
package com.dorritro.ai.assistant.databinding;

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

import com.dorritro.ai.assistant.R;
import com.dorritro.ai.assistant.widget.LoadStatusView;
import com.dorritro.ai.assistant.widget.RoundImageView;

public final class AiItemAskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final LoadStatusView itemStatus;

    @NonNull
    public final RoundImageView ivImage;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvAsk;

    @NonNull
    public final TextView tvTime;

    /**
     * Only bind calls this, and it has already checked that every view argument is non-null.
     */
    private AiItemAskBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull LoadStatusView itemStatus, @NonNull RoundImageView ivImage, @NonNull ImageView ivLogo,
            @NonNull TextView tvAsk, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.itemStatus = itemStatus;
        this.ivImage = ivImage;
        this.ivLogo = ivLogo;
        this.tvAsk = tvAsk;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiItemAskBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container, so the caller must
        // attach it to one later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiItemAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent with attach false still gives the root the parent's layout
        // parameters without adding it. The add happens below only when asked, so attachToParent
        // true needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ai_item_ask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiItemAskBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just tried, so after a break it names the first
        // missing view and the later lookups never run.
        int id;
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.itemStatus;
            LoadStatusView itemStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemStatus == null) {
                break missingId;
            }

            id = R.id.iv_image;
            RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvAsk;
            TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
            if (tvAsk == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with ClassCastException, and only after all six children were found.
            return new AiItemAskBinding((ConstraintLayout) rootView, clContent, itemStatus, ivImage, ivLogo, tvAsk,
                    tvTime);
        }
        // getResourceName gives the full name in package:type/entry form; for example, a missing
        // tvTime yields a message ending in id/tvTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

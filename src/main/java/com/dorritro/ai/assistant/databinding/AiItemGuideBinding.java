/*
 * Gives typed access to the ai_item_guide layout: its root ConstraintLayout and eleven required
 * descendants. These include two nested ConstraintLayouts, a ConstraintLayout Group, a
 * LoadStatusView, a RecyclerView, an ImageView and five text views. Inflation and binding follow
 * one path: inflate builds the tree, bind looks up each id in field order, and the private
 * constructor receives the views only if every lookup succeeded. If any id is absent, the first
 * missing one is reported by resource name in a NullPointerException, so the layout and this class
 * must stay in step.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;
import com.dorritro.ai.assistant.widget.LoadStatusView;
import com.dorritro.ai.assistant.widget.MyTextView;

public final class AiItemGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clGuide;

    @NonNull
    public final ConstraintLayout clHead;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so setting it on
     * contentGroup shows or hides those views together without drawing anything itself.
     */
    @NonNull
    public final Group contentGroup;

    @NonNull
    public final LoadStatusView itemStatus;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvClickTips;

    @NonNull
    public final TextView tvGuide1;

    @NonNull
    public final TextView tvGuide2;

    /**
     * Typed as MyTextView rather than TextView, so code using this field gets that class's own
     * members.
     */
    @NonNull
    public final MyTextView tvHistory;

    @NonNull
    public final TextView tvTime;

    private AiItemGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clGuide,
            @NonNull ConstraintLayout clHead, @NonNull Group contentGroup, @NonNull LoadStatusView itemStatus,
            @NonNull ImageView ivLogo, @NonNull RecyclerView recyclerView, @NonNull TextView tvClickTips,
            @NonNull TextView tvGuide1, @NonNull TextView tvGuide2, @NonNull MyTextView tvHistory,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.clGuide = clGuide;
        this.clHead = clHead;
        this.contentGroup = contentGroup;
        this.itemStatus = itemStatus;
        this.ivLogo = ivLogo;
        this.recyclerView = recyclerView;
        this.tvClickTips = tvClickTips;
        this.tvGuide1 = tvGuide1;
        this.tvGuide2 = tvGuide2;
        this.tvHistory = tvHistory;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a root with no parent layout parameters; the caller attaches it.
     */
    @NonNull
    public static AiItemGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiItemGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, only supplies layout parameters here. The add is done by addView
        // below, so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.ai_item_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiItemGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id resource is cl_guide while the field is clGuide; cl_head and tv_history below
            // differ the same way, so search the layout by the id spelling.
            id = R.id.cl_guide;
            ConstraintLayout clGuide = ViewBindings.findChildViewById(rootView, id);
            if (clGuide == null) {
                break missingId;
            }

            id = R.id.cl_head;
            ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
            if (clHead == null) {
                break missingId;
            }

            id = R.id.contentGroup;
            // The Group is found like any other view, so it must carry this id in the layout or
            // bind throws.
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = R.id.itemStatus;
            LoadStatusView itemStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemStatus == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvClickTips;
            TextView tvClickTips = ViewBindings.findChildViewById(rootView, id);
            if (tvClickTips == null) {
                break missingId;
            }

            id = R.id.tvGuide1;
            TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide1 == null) {
                break missingId;
            }

            id = R.id.tvGuide2;
            TextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide2 == null) {
                break missingId;
            }

            id = R.id.tv_history;
            MyTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Runs only after all eleven lookups succeed; the root cast then throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new AiItemGuideBinding((ConstraintLayout) rootView, clGuide, clHead, contentGroup, itemStatus,
                    ivLogo, recyclerView, tvClickTips, tvGuide1, tvGuide2, tvHistory, tvTime);
        }
        // Reached only through a break, with id naming the first view not found. For example, if
        // tvGuide2 is absent the message ends in id/tvGuide2, and tv_history and tvTime are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

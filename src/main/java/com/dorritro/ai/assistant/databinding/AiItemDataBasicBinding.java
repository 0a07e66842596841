/*
 * Holds the ai_item_data_basic layout's root and its three required children llMore, recyclerView
 * and tvTitle, looked up once so callers reach them through fields. Both inflate overloads go
 * through bind, which checks the children in field order and throws on the first one that is
 * absent. The private constructor runs only once all three are found.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;
import com.dorritro.ai.assistant.widget.MyTextView;

public final class AiItemDataBasicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MyTextView tvTitle;

    private AiItemDataBasicBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llMore,
            @NonNull RecyclerView recyclerView, @NonNull MyTextView tvTitle) {
        this.rootView = rootView;
        this.llMore = llMore;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiItemDataBasicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiItemDataBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout parameters and the add is done separately below, so
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.ai_item_data_basic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiItemDataBasicBinding bind(@NonNull View rootView) {
        // Tracks the id most recently tried; a break leaves it on the missing view, which the
        // exception then names, and skips the remaining lookups.
        int id;
        missingId: {
            id = R.id.llMore;
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout; this cast
            // runs only after llMore, recyclerView and tvTitle were all found.
            return new AiItemDataBasicBinding((ConstraintLayout) rootView, llMore, recyclerView, tvTitle);
        }
        // Turns the numeric id into its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

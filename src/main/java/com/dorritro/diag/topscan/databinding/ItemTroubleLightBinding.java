/*
 * Holds typed references to the item_trouble_light layout: a ConstraintLayout root, one ImageView
 * and one TextView. inflate creates the layout, optionally adds it to a parent and passes the root
 * to bind. bind finds both ids in order and builds the instance, or throws a NullPointerException
 * naming the first id not found. The final fields keep the same two views after bind returns.
 */
package com.dorritro.diag.topscan.databinding;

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

import com.dorritro.diag.topscan.R;

public final class ItemTroubleLightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvContent;

    private ItemTroubleLightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTroubleLightBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container LayoutParams and no attachment; the caller must add
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTroubleLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies LayoutParams while attachToRoot stays false; the addView below
        // attaches, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_trouble_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTroubleLightBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // A failed lookup breaks to the throw after this block; only success returns from inside.
        missingId: {
            // If iv_img is missing, id stays R.id.iv_img at the break and tv_content is never
            // searched.
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new ItemTroubleLightBinding((ConstraintLayout) rootView, ivImg, tvContent);
        }
        // Uses getResourceName to name the missing id; an unresolvable id makes it throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the inflated banner item layout, a ConstraintLayout holding an image view and a progress
 * bar, so callers reach both children through typed fields instead of repeated id lookups. Either
 * inflate overload turns the layout resource into a view tree and passes its root to bind, which
 * resolves each child once and builds the object through the private constructor. bind can also be
 * called on a view tree inflated elsewhere, and because the fields are filled only after every
 * lookup succeeds, a built binding never holds a null child.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

/**
 * 轮播图 图片
 *
 * */

public final class ItemBannerImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ProgressBar progressbar;

    private ItemBannerImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
                                   @NonNull ProgressBar progressbar) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.progressbar = progressbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerImageBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the item's own root, which
        // bind needs, while the parent still supplies layout params; the item is attached by hand
        // only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_banner_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerImageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ItemBannerImageBinding((ConstraintLayout) rootView, ivImg, progressbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the two image views of the report image item layout, one named for deletion and one for
 * the picture, under a ConstraintLayout root. inflate builds the tree and passes it to bind, which
 * looks up iv_del and then iv_img, and throws with the name of the first id it cannot find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemReportImgBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final ImageView ivImg;

    private ItemReportImgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDel,
                                 @NonNull ImageView ivImg) {
        this.rootView = rootView;
        this.ivDel = ivDel;
        this.ivImg = ivImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportImgBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the item itself rather than parent; it is added
        // to parent only on request, and that request needs a non-null parent.
        View root = inflater.inflate(R.layout.item_report_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportImgBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // iv_del is checked first, so if both images are missing the message names iv_del.
            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws.
            return new ItemReportImgBinding((ConstraintLayout) rootView, ivDel, ivImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

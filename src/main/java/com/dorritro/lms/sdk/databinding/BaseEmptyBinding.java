/*
 * Binds the base_empty layout, an error or empty state with an image, a message, a retry control
 * and two guidelines under a ConstraintLayout root. bind treats the retry control, image and
 * message as required and throws on the first one missing, while the two guidelines are looked up
 * without a check and may be null. errorStateRelativeLayout is not a child but the root itself, so
 * it and getRoot return one object.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

public final class BaseEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class works under btn_retry; cast it before calling
     * type-specific methods.
     */
    @NonNull
    public final View btnRetry;

    /**
     * Nullable: bind stores the lookup result unchecked, so test before use; the same holds for
     * startLine.
     */
    @Nullable
    public final Guideline endLine;

    /**
     * The root ConstraintLayout, the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout errorStateRelativeLayout;

    @NonNull
    public final ImageView imgError;

    @Nullable
    public final Guideline startLine;

    @NonNull
    public final TextView tvErrorMessage;

    private BaseEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull View btnRetry,
            @Nullable Guideline endLine, @NonNull ConstraintLayout errorStateRelativeLayout,
            @NonNull ImageView imgError, @Nullable Guideline startLine,
            @NonNull TextView tvErrorMessage) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.endLine = endLine;
        this.errorStateRelativeLayout = errorStateRelativeLayout;
        this.imgError = imgError;
        this.startLine = startLine;
        this.tvErrorMessage = tvErrorMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true parent must be non-null; the root is inflated detached and then
     * added with addView.
     */
    @NonNull
    public static BaseEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseEmptyBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below; the guidelines may be null.
        int id;
        missingId: {
            id = R.id.btn_retry;
            View btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.end_line;
            Guideline endLine = ViewBindings.findChildViewById(rootView, id);

            // Taken from the root by cast, not by ID, so it can never be missing; a root that is
            // not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout errorStateRelativeLayout = (ConstraintLayout) rootView;

            id = R.id.img_error;
            ImageView imgError = ViewBindings.findChildViewById(rootView, id);
            if (imgError == null) {
                break missingId;
            }

            id = R.id.start_line;
            Guideline startLine = ViewBindings.findChildViewById(rootView, id);

            id = R.id.tv_error_message;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            return new BaseEmptyBinding((ConstraintLayout) rootView, btnRetry, endLine,
                    errorStateRelativeLayout, imgError, startLine, tvErrorMessage);
        }
        // The message names whichever of btn_retry, img_error or tv_error_message was checked
        // first and found null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

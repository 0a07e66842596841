/*
 * Binds the base_empty_hd layout: a ConstraintLayout root with a nested background
 * ConstraintLayout, an error image, a message and a retry Button. Unlike BaseEmptyBinding, every
 * view here is required and btnRetry is typed as a Button. bind checks the four child IDs in
 * order, throws on the first null and uses the root itself for errorStateRelativeLayout.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

public final class BaseEmptyHdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnRetry;

    /**
     * A child layout found under error_state_background, separate from the root.
     */
    @NonNull
    public final ConstraintLayout errorStateBackground;

    /**
     * The root itself; bind supplies it by cast, so it equals getRoot().
     */
    @NonNull
    public final ConstraintLayout errorStateRelativeLayout;

    @NonNull
    public final ImageView imgError;

    @NonNull
    public final TextView tvErrorMessage;

    private BaseEmptyHdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
            @NonNull ConstraintLayout errorStateBackground,
            @NonNull ConstraintLayout errorStateRelativeLayout, @NonNull ImageView imgError,
            @NonNull TextView tvErrorMessage) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.errorStateBackground = errorStateBackground;
        this.errorStateRelativeLayout = errorStateRelativeLayout;
        this.imgError = imgError;
        this.tvErrorMessage = tvErrorMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseEmptyHdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails in addView; the parent is still passed to
     * inflate so the root gets layout params suited to it.
     */
    @NonNull
    public static BaseEmptyHdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_empty_hd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseEmptyHdBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        // Each break skips the constructor call and lands on the error path with id set to the
        // view that was missing.
        missingId: {
            id = R.id.btn_retry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.error_state_background;
            ConstraintLayout errorStateBackground = ViewBindings.findChildViewById(rootView, id);
            if (errorStateBackground == null) {
                break missingId;
            }

            // Not looked up: the root is cast, which throws ClassCastException if the layout root
            // is some other type.
            ConstraintLayout errorStateRelativeLayout = (ConstraintLayout) rootView;

            id = R.id.img_error;
            ImageView imgError = ViewBindings.findChildViewById(rootView, id);
            if (imgError == null) {
                break missingId;
            }

            id = R.id.tv_error_message;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            return new BaseEmptyHdBinding((ConstraintLayout) rootView, btnRetry,
                    errorStateBackground, errorStateRelativeLayout, imgError, tvErrorMessage);
        }
        // For example, if img_error is absent the checks stop there and the message carries
        // img_error's full resource name, even if tv_error_message is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

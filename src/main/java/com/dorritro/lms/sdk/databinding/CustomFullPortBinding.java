/*
 * Binds the custom_full_port layout, a RelativeLayout root holding two images, a nested
 * RelativeLayout and four text views. bind looks up seven child IDs in order, throws a
 * NullPointerException naming the first one that is null and otherwise builds the binding, using
 * the root for rlRoot. Every field is required, so none is null once the binding exists.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

public final class CustomFullPortBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnOther;

    /**
     * Holds the child whose ID is R.id.layout; bind stores it here under the name layout_2 through
     * the constructor's layout2 parameter.
     */
    @NonNull
    public final RelativeLayout layout_2;

    @NonNull
    public final ImageView logo;

    /**
     * The root RelativeLayout again, the same object as rootView and getRoot().
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvPass;

    @NonNull
    public final TextView tvRegis;

    @NonNull
    public final TextView tvWelcome;

    /**
     * Only bind calls this, with each argument already null-checked or taken from the root.
     */
    private CustomFullPortBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
            @NonNull TextView btnOther, @NonNull RelativeLayout layout2, @NonNull ImageView logo,
            @NonNull RelativeLayout rlRoot, @NonNull TextView tvPass, @NonNull TextView tvRegis,
            @NonNull TextView tvWelcome) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnOther = btnOther;
        this.layout_2 = layout2;
        this.logo = logo;
        this.rlRoot = rlRoot;
        this.tvPass = tvPass;
        this.tvRegis = tvRegis;
        this.tvWelcome = tvWelcome;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomFullPortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root to parent by hand when attachToParent is true, which
     * then requires parent to be non-null.
     */
    @NonNull
    public static CustomFullPortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_full_port, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomFullPortBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_other;
            TextView btnOther = ViewBindings.findChildViewById(rootView, id);
            if (btnOther == null) {
                break missingId;
            }

            // The ID is layout while the local and the field carry a 2 suffix; searching for
            // R.id.layout is what fills layout_2.
            id = R.id.layout;
            RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            // Cast rather than looked up, so rlRoot cannot be missing; a root of another type
            // throws ClassCastException here, before the remaining text views are checked.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tv_pass;
            TextView tvPass = ViewBindings.findChildViewById(rootView, id);
            if (tvPass == null) {
                break missingId;
            }

            id = R.id.tv_regis;
            TextView tvRegis = ViewBindings.findChildViewById(rootView, id);
            if (tvRegis == null) {
                break missingId;
            }

            id = R.id.tv_welcome;
            TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcome == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as rlRoot.
            return new CustomFullPortBinding((RelativeLayout) rootView, btnBack, btnOther, layout2,
                    logo, rlRoot, tvPass, tvRegis, tvWelcome);
        }
        // id holds the failed lookup: if logo is absent but the three views checked before it
        // exist, the message gives logo's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

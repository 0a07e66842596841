/*
 * Binds the activity_inspect layout: a ConstraintLayout root holding a FragmentContainerView and a
 * TitleBar. inflate builds the tree and passes it to bind, which finds both children by ID and
 * either returns a binding with both set or throws naming the first one it could not find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityInspectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView containerView;

    @NonNull
    public final TitleBar titleBar;

    private ActivityInspectBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView containerView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInspectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInspectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the layout's own root. When
        // attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_inspect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInspectBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The container is looked up before the title bar. If both are missing, only
            // container_view is reported.
            id = R.id.container_view;
            FragmentContainerView containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException
            // is thrown here.
            return new ActivityInspectBinding((ConstraintLayout) rootView, containerView, titleBar);
        }
        // id holds whichever lookup failed, for example R.id.title_bar when only the title bar is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_language layout, a LinearLayout root with a RecyclerView list and a TitleBar.
 * inflate builds the tree and hands its root to bind, which finds both children by ID in order.
 * bind returns a binding holding both views, or throws naming the first ID it could not find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * 切换语言
 */
public final class ActivityLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so instances are created only by bind after both lookups have succeeded.
     */
    private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind receives the layout root, not the parent. A true
        // attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The list is checked before the title bar. If both are absent, only rv_list is named
            // in the error.
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast fails with a
            // ClassCastException.
            return new ActivityLanguageBinding((LinearLayout) rootView, rvList, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

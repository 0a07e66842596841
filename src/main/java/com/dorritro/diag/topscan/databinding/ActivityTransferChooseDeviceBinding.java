/*
 * Binds the activity_transfer_choose_device layout to one object that holds typed, non-null
 * references to seven of its child views: an OtherView, a RecyclerView, a SmartRefreshLayout, a
 * TitleBar, two TextViews and a plain View. Both inflate overloads end in bind, and callers that
 * already hold an inflated root can call bind directly. bind looks up each child by id in a fixed
 * order and builds the object only when all seven are found. Otherwise it throws an exception
 * naming the first id it could not find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.OtherView;

/**
 * Instances are immutable: every field is final and set once by the private constructor, so bind
 * is the only way to obtain one.
 */
public final class ActivityTransferChooseDeviceBinding implements ViewBinding {
    /**
     * The root is private and reachable only through getRoot, which is the method the ViewBinding
     * interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OtherView otherView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final View viewLine;

    private ActivityTransferChooseDeviceBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull OtherView otherView, @NonNull RecyclerView recyclerView,
                                                @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleBar titleBar,
                                                @NonNull TextView tvNext, @NonNull TextView tvNoData, @NonNull View viewLine) {
        this.rootView = rootView;
        this.otherView = otherView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleBar = titleBar;
        this.tvNext = tvNext;
        this.tvNoData = tvNoData;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransferChooseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no container to build layout params from, so the
        // root's own layout params from the XML are not applied; use the three-argument form when
        // the target container is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferChooseDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed to the inflater as false, so the parent only supplies
        // layout params; attaching is done explicitly below, and bind then runs on the same root
        // either way.
        View root = inflater.inflate(R.layout.activity_transfer_choose_device, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferChooseDeviceBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the shared
        // error path below, while id still holds the id that failed.
        missingId: {
            // id is set before each lookup. If otherView is found but recyclerView is not, id
            // equals R.id.recyclerView when the block exits, and the message names that view.
            id = R.id.otherView;
            OtherView otherView = ViewBindings.findChildViewById(rootView, id);
            if (otherView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a ConstraintLayout itself; any other root
            // type throws ClassCastException even when all children are present.
            return new ActivityTransferChooseDeviceBinding((ConstraintLayout) rootView, otherView,
                    recyclerView, smartRefreshLayout, titleBar, tvNext, tvNoData, viewLine);
        }
        // Reached only through a break: turns the numeric id of the failed lookup into its
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

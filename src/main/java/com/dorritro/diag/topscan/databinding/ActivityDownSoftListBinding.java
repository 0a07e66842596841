/*
 * Gives an activity typed references to a list screen's recycler view, its bottom bar controls,
 * the title bar and an empty-state group of image and text, all resolved from one inflated layout.
 * Both inflate overloads pass the new tree to bind. bind looks up fourteen children in a fixed
 * order and either builds the binding or throws an exception naming the first id it could not
 * find. The private constructor is the only place the final fields are set, so they are all
 * non-null once an instance exists.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityDownSoftListBinding implements ViewBinding {
    /**
     * The ConstraintLayout root handed back by getRoot; bind casts its argument to this class.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout constraintBottom;
    @NonNull
    public final ConstraintLayout constraintBottomRight;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivNoData;
    @NonNull
    public final LinearLayout linearNoData;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Typed LinearLayout, so the view under smartRefreshLayout must be a LinearLayout or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final LinearLayout smartRefreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvAllCheck;
    @NonNull
    public final TextView tvDown;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvPause;
    @NonNull
    public final View viewBottom;
    @NonNull
    public final View viewLine;

    /**
     * Private; bind is the only caller, and it passes only views that its lookups found.
     */
    private ActivityDownSoftListBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout constraintBottom,
                                        @NonNull ConstraintLayout constraintBottomRight,
                                        @NonNull ImageView ivCheck, @NonNull ImageView ivNoData,
                                        @NonNull LinearLayout linearNoData, @NonNull RecyclerView recyclerView,
                                        @NonNull LinearLayout smartRefreshLayout, @NonNull TitleBar titleBar,
                                        @NonNull TextView tvAllCheck, @NonNull TextView tvDown,
                                        @NonNull TextView tvNoData, @NonNull TextView tvPause,
                                        @NonNull View viewBottom, @NonNull View viewLine) {
        this.rootView = rootView;
        this.constraintBottom = constraintBottom;
        this.constraintBottomRight = constraintBottomRight;
        this.ivCheck = ivCheck;
        this.ivNoData = ivNoData;
        this.linearNoData = linearNoData;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleBar = titleBar;
        this.tvAllCheck = tvAllCheck;
        this.tvDown = tvDown;
        this.tvNoData = tvNoData;
        this.tvPause = tvPause;
        this.viewBottom = viewBottom;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no parent layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityDownSoftListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownSoftListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take layout params from it, while attachToRoot stays false,
        // so attaching is left to the addView call below.
        View root = inflater.inflate(R.layout.activity_down_soft_list, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownSoftListBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        // Each null check breaks out of this block, skipping the return and reaching the throw;
        // the return runs only after all fourteen lookups found a view.
        missingId:
        {
            id = R.id.constraint_bottom;
            // findChildViewById searches every level beneath rootView, so a view nested inside
            // another container, such as inside constraintBottom, is still found; it returns null
            // when no view has the id.
            ConstraintLayout constraintBottom = ViewBindings.findChildViewById(rootView, id);
            if (constraintBottom == null) {
                break missingId;
            }

            id = R.id.constraint_bottom_right;
            ConstraintLayout constraintBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (constraintBottomRight == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_no_data;
            ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.linear_no_data;
            LinearLayout linearNoData = ViewBindings.findChildViewById(rootView, id);
            if (linearNoData == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            // The lookup result is cast on assignment, so a view of an unrelated class under this
            // id throws ClassCastException rather than the missing-view error.
            LinearLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_all_check;
            TextView tvAllCheck = ViewBindings.findChildViewById(rootView, id);
            if (tvAllCheck == null) {
                break missingId;
            }

            id = R.id.tv_down;
            TextView tvDown = ViewBindings.findChildViewById(rootView, id);
            if (tvDown == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tv_pause;
            TextView tvPause = ViewBindings.findChildViewById(rootView, id);
            if (tvPause == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            // Declared as plain View, so only absence fails here; any view class under this id is
            // accepted.
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast requires the root itself to be a ConstraintLayout; a different root class
            // throws here even when every child was found.
            return new ActivityDownSoftListBinding((ConstraintLayout) rootView, constraintBottom,
                    constraintBottomRight, ivCheck, ivNoData, linearNoData, recyclerView, smartRefreshLayout,
                    titleBar, tvAllCheck, tvDown, tvNoData, tvPause, viewBottom, viewLine);
        }
        // Converts the numeric id to its resource name, so a missing tv_pause yields a message
        // ending in id/tv_pause instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Lookups stop at the first null, so when several views are absent, only the first in the
        // order above is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the fourteen views of the item_trouble_new layout under a
 * RelativeLayout root: eight ImageViews, one LinearLayout, two TextViews, one ExpandTextView and
 * two plain Views. Both inflate overloads inflate the layout, optionally add it to a parent and
 * pass the root to bind. bind looks up all fourteen ids in a fixed order and either builds the
 * instance through the private constructor or throws a NullPointerException naming the first id it
 * could not find. All fields are final, so callers read stable references from the public fields
 * once bind has returned.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ExpandTextView;

public final class ItemTroubleNewBinding implements ViewBinding {
    /**
     * The layout's top-level view; it is reached only through getRoot and is the same object bind
     * received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivFreeze;

    @NonNull
    public final ImageView ivFreezeLock;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final ImageView ivHelpLock;

    @NonNull
    public final ImageView ivReportInfo;

    @NonNull
    public final ImageView ivReportInfoLock;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final LinearLayout llReport;

    @NonNull
    public final TextView tvCode;

    /**
     * Declared as the project's ExpandTextView rather than TextView, so the view carrying tv_desc
     * must be an ExpandTextView or a subclass of it for bind to succeed.
     */
    @NonNull
    public final ExpandTextView tvDesc;

    @NonNull
    public final TextView tvStatus;

    /**
     * Held as a plain View, so any view type carrying this id satisfies the lookup.
     */
    @NonNull
    public final View viewReportPositioningBottom;

    /**
     * Like viewReportPositioningBottom, typed only as View, so the lookup places no constraint on
     * its class.
     */
    @NonNull
    public final View viewReportPositioningTop;

    private ItemTroubleNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFreeze,
            @NonNull ImageView ivFreezeLock, @NonNull ImageView ivHelp, @NonNull ImageView ivHelpLock,
            @NonNull ImageView ivReportInfo, @NonNull ImageView ivReportInfoLock, @NonNull ImageView ivSearch,
            @NonNull ImageView ivStatus, @NonNull LinearLayout llReport, @NonNull TextView tvCode,
            @NonNull ExpandTextView tvDesc, @NonNull TextView tvStatus, @NonNull View viewReportPositioningBottom,
            @NonNull View viewReportPositioningTop) {
        this.rootView = rootView;
        this.ivFreeze = ivFreeze;
        this.ivFreezeLock = ivFreezeLock;
        this.ivHelp = ivHelp;
        this.ivHelpLock = ivHelpLock;
        this.ivReportInfo = ivReportInfo;
        this.ivReportInfoLock = ivReportInfoLock;
        this.ivSearch = ivSearch;
        this.ivStatus = ivStatus;
        this.llReport = llReport;
        this.tvCode = tvCode;
        this.tvDesc = tvDesc;
        this.tvStatus = tvStatus;
        this.viewReportPositioningBottom = viewReportPositioningBottom;
        this.viewReportPositioningTop = viewReportPositioningTop;
    }

    /**
     * Returns the stored root itself, the view a caller adds to a hierarchy or reads from one.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTroubleNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_* attributes yield no LayoutParams and the root stays
        // detached until the caller places getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTroubleNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
        // while attaching is left to the addView below.
        View root = inflater.inflate(R.layout.item_trouble_new, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws when the root may already be
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ItemTroubleNewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labelled block gives one exit for every failed lookup: each null result breaks to
        // the throw below, and only full success returns from inside, so code after the block runs
        // only on a miss.
        missingId: {
            // Lookups stop at the first miss. For example, if the four iv_freeze and iv_help views
            // are found but iv_report_info is not, id holds R.id.iv_report_info at the break and
            // the nine later ids are never searched.
            id = R.id.iv_freeze;
            // findChildViewById returns null for an absent id rather than throwing; assigning its
            // generic result to an ImageView variable means a view of another type under this id
            // fails with ClassCastException here.
            ImageView ivFreeze = ViewBindings.findChildViewById(rootView, id);
            if (ivFreeze == null) {
                break missingId;
            }

            id = R.id.iv_freeze_lock;
            ImageView ivFreezeLock = ViewBindings.findChildViewById(rootView, id);
            if (ivFreezeLock == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.iv_help_lock;
            ImageView ivHelpLock = ViewBindings.findChildViewById(rootView, id);
            if (ivHelpLock == null) {
                break missingId;
            }

            id = R.id.iv_report_info;
            ImageView ivReportInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivReportInfo == null) {
                break missingId;
            }

            id = R.id.iv_report_info_lock;
            ImageView ivReportInfoLock = ViewBindings.findChildViewById(rootView, id);
            if (ivReportInfoLock == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.ll_report;
            LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
            if (llReport == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            // Assigning to an ExpandTextView variable makes a plain TextView under tv_desc fail
            // with ClassCastException here instead of returning null.
            ExpandTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.view_report_positioning_bottom;
            View viewReportPositioningBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewReportPositioningBottom == null) {
                break missingId;
            }

            id = R.id.view_report_positioning_top;
            View viewReportPositioningTop = ViewBindings.findChildViewById(rootView, id);
            if (viewReportPositioningTop == null) {
                break missingId;
            }

            // The cast needs the root passed to bind to be a RelativeLayout; any other type throws
            // ClassCastException here, after all fourteen lookups have succeeded.
            return new ItemTroubleNewBinding((RelativeLayout) rootView, ivFreeze, ivFreezeLock, ivHelp, ivHelpLock,
                    ivReportInfo, ivReportInfoLock, ivSearch, ivStatus, llReport, tvCode, tvDesc, tvStatus,
                    viewReportPositioningBottom, viewReportPositioningTop);
        }
        // getResourceName turns the failing id back into its full resource name; it throws
        // Resources.NotFoundException if the id does not resolve in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException though nothing was dereferenced, so a
        // caller that wants to handle a missing view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

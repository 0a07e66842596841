/*
 * Binds the activity_history_version layout to typed fields. inflate builds the view tree from
 * that layout and passes its root to bind, which looks up seven required child views by ID in a
 * fixed order. Only when all seven are found does bind call the private constructor to store them,
 * with the root, in final fields. A missing ID ends binding with an exception that names it, so a
 * returned binding never holds a null view. Callers use the public fields and give getRoot() to
 * whatever hosts the screen.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ActivityHistoryVersionBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(). It is typed as ConstraintLayout because
     * bind casts the inflated root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final LinearLayout llNodata;

    @NonNull
    public final OtherView otherView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvNoData;

    /**
     * Private, so instances come only from bind, which has already checked every view argument for
     * null.
     */
    private ActivityHistoryVersionBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ConstraintLayout layout, @NonNull LinearLayout llNodata,
                                          @NonNull OtherView otherView, @NonNull RecyclerView recyclerView,
                                          @NonNull SmartRefreshLayout smartRefreshLayout,
                                          @NonNull TitleBar titleBar, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.layout = layout;
        this.llNodata = llNodata;
        this.otherView = otherView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleBar = titleBar;
        this.tvNoData = tvNoData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller decides where the returned
        // root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryVersionBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // the parent. When a parent is given, it still supplies layout parameters. Attaching is
        // done by hand below, so bind always receives the layout root.
        View root = inflater.inflate(R.layout.activity_history_version, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryVersionBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup. Breaking out of this labelled block
        // therefore leaves id naming the first missing view, and later lookups are skipped.
        missingId:
        {
            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.ll_nodata;
            LinearLayout llNodata = ViewBindings.findChildViewById(rootView, id);
            if (llNodata == null) {
                break missingId;
            }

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

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            return new ActivityHistoryVersionBinding((ConstraintLayout) rootView, layout, llNodata,
                    otherView, recyclerView, smartRefreshLayout, titleBar, tvNoData);
        }
        // Reached only through a break. For example, if layout and ll_nodata are found but
        // otherView is not, id still holds R.id.otherView, and getResourceName turns it into the
        // full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

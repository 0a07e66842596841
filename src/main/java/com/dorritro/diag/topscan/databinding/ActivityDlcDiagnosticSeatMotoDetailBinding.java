/*
 * Gives an activity typed references to a banner, two linear containers, a vertical refresh
 * layout, the title bar, two text views and a plain View, all resolved from one inflated layout.
 * inflate builds the view tree and passes it to bind. bind looks up the eight children in a fixed
 * order and stops at the first one absent, raising an exception that names its id. The private
 * constructor is the only place the final fields are set, so an instance exists only after every
 * lookup succeeded.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diag.topscan.widget.VerticalSwipeRefreshLayout;
import com.youth.banner.Banner;

public final class ActivityDlcDiagnosticSeatMotoDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Banner banner;
    @NonNull
    public final LinearLayoutCompat llyBottom;
    @NonNull
    public final LinearLayout llyError;
    @NonNull
    public final VerticalSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final View viewLine;

    /**
     * Reached only from bind, after all eight arguments have been checked for null.
     */
    private ActivityDlcDiagnosticSeatMotoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
                                                       @NonNull LinearLayoutCompat llyBottom,
                                                       @NonNull LinearLayout llyError,
                                                       @NonNull VerticalSwipeRefreshLayout swipeRefreshLayout,
                                                       @NonNull TitleBar titleBar, @NonNull TextView tvNext,
                                                       @NonNull TextView tvOk, @NonNull View viewLine) {
        this.rootView = rootView;
        this.banner = banner;
        this.llyBottom = llyBottom;
        this.llyError = llyError;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleBar = titleBar;
        this.tvNext = tvNext;
        this.tvOk = tvOk;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDlcDiagnosticSeatMotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDlcDiagnosticSeatMotoDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout params for the layout root, while attachToRoot is false,
        // so attaching happens only through addView below.
        View root = inflater.inflate(R.layout.activity_dlc_diagnostic_seat_moto_detail, parent, false);
        // parent must not be null on this branch, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDlcDiagnosticSeatMotoDetailBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after a break it still holds the id that failed,
        // for the exception message.
        int id;
        // Any null result breaks out of this block to the throw below; the return inside runs only
        // when all lookups found a view.
        missingId:
        {
            id = R.id.banner;
            // The generic lookup result is cast on assignment, so the view under this id must be a
            // Banner or a subclass, or a ClassCastException is thrown instead of the missing-view
            // error.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.lly_bottom;
            // llyBottom is typed LinearLayoutCompat and llyError LinearLayout, so each id must
            // resolve to a view of its own declared class.
            LinearLayoutCompat llyBottom = ViewBindings.findChildViewById(rootView, id);
            if (llyBottom == null) {
                break missingId;
            }

            id = R.id.lly_error;
            LinearLayout llyError = ViewBindings.findChildViewById(rootView, id);
            if (llyError == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            VerticalSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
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

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.view_line;
            // Declared as plain View, so any view class under this id is accepted; only its
            // absence fails.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws even though every
            // child was found.
            return new ActivityDlcDiagnosticSeatMotoDetailBinding((ConstraintLayout) rootView, banner, llyBottom,
                    llyError, swipeRefreshLayout, titleBar, tvNext, tvOk, viewLine);
        }
        // Turns the numeric id back into its resource name, so the message names the view, for
        // example ending in id/tv_ok.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

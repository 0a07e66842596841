/*
 * Binds the activity_transfer_device_result layout to one object that holds typed, non-null
 * references to ten of its child views: an ImageView, two LinearLayouts, a RecyclerView, a
 * NestedScrollView, a TitleBar, three TextViews and a plain View. Both inflate overloads inflate
 * the layout without letting the inflater attach it, optionally add it to the parent themselves,
 * and then hand the root to bind. bind resolves the ten ids in a fixed order and constructs the
 * object only when every lookup succeeds. Otherwise it throws an exception naming the first
 * missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * Every field is final and set once through the private constructor, which only bind calls, so
 * every public view reference is non-null once an instance exists.
 */
public final class ActivityTransferDeviceResultBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImg;

    /**
     * Both linear_error and linear_success are required, so the layout must contain both
     * containers; the binding itself does not decide which one is visible.
     */
    @NonNull
    public final LinearLayout linearError;

    @NonNull
    public final LinearLayout linearSuccess;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as NestedScrollView, unlike the ScrollView field of the same name in
     * ActivityTransferDeviceBinding, so a view of another type under the scrollView id fails the
     * cast in bind.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvTransfer;

    @NonNull
    public final TextView tvTransferDeviceSuccessTip1;

    @NonNull
    public final View viewLine;

    private ActivityTransferDeviceResultBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ImageView ivImg, @NonNull LinearLayout linearError,
                                                @NonNull LinearLayout linearSuccess, @NonNull RecyclerView recyclerView,
                                                @NonNull NestedScrollView scrollView, @NonNull TitleBar titleBar,
                                                @NonNull TextView tvDes, @NonNull TextView tvTransfer,
                                                @NonNull TextView tvTransferDeviceSuccessTip1, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.linearError = linearError;
        this.linearSuccess = linearSuccess;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.tvDes = tvDes;
        this.tvTransfer = tvTransfer;
        this.tvTransferDeviceSuccessTip1 = tvTransferDeviceSuccessTip1;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransferDeviceResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, which leaves the root without
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferDeviceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed to the inflater as false, so parent only supplies layout
        // params; attaching happens explicitly below.
        View root = inflater.inflate(R.layout.activity_transfer_device_result, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferDeviceResultBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block routes every failed lookup to the single error path after it, with id
        // left at the value of the failed lookup.
        missingId: {
            // id is updated before each lookup. If iv_img and linear_error are found but
            // linear_success is not, the block exits with id equal to R.id.linear_success, and the
            // message names that view.
            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.linear_error;
            LinearLayout linearError = ViewBindings.findChildViewById(rootView, id);
            if (linearError == null) {
                break missingId;
            }

            id = R.id.linear_success;
            LinearLayout linearSuccess = ViewBindings.findChildViewById(rootView, id);
            if (linearSuccess == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_transfer;
            TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvTransfer == null) {
                break missingId;
            }

            id = R.id.tv_transfer_device_success_tip1;
            TextView tvTransferDeviceSuccessTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTransferDeviceSuccessTip1 == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a ConstraintLayout itself; any other root
            // type throws ClassCastException even when all ten children exist.
            return new ActivityTransferDeviceResultBinding((ConstraintLayout) rootView, ivImg,
                    linearError, linearSuccess, recyclerView, scrollView, titleBar, tvDes, tvTransfer,
                    tvTransferDeviceSuccessTip1, viewLine);
        }
        // Reached only through a break; it converts the failed numeric id to its resource name so
        // the exception message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

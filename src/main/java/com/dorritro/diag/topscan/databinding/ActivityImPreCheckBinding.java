/*
 * Binds the activity_im_pre_check layout, which holds nineteen required child views: an app bar, a
 * coordinator, nested constraint layouts, a frame, an image, a progress bar, a recycler list, a
 * title bar, several text views and a plain view. inflate builds the tree and hands its root to
 * bind. bind finds each child by ID in a fixed order and calls the private constructor only when
 * all nineteen are present. A missing ID ends binding with an exception that names it, so a
 * returned object never carries a null view and its fields never change afterwards.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityImPreCheckBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot(). It holds the same object that bind received,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout abLay;

    @NonNull
    public final ConstraintLayout constraint;

    @NonNull
    public final ConstraintLayout constraintMain;

    @NonNull
    public final ConstraintLayout constraintTop;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final LinearLayout linearBottom;

    @NonNull
    public final LinearLayout linearDes;

    @NonNull
    public final LinearLayout linearQus;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvQus;

    @NonNull
    public final TextView tvTestingTipWarning;

    @NonNull
    public final TextView tvTitle;

    /**
     * Declared as a plain View, so this lookup accepts whatever widget type the layout puts under
     * view_bottom; only its presence is checked.
     */
    @NonNull
    public final View viewBottom;

    /**
     * Private, so the only way to get an instance is through bind or inflate, after all nineteen
     * lookups have succeeded.
     */
    private ActivityImPreCheckBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout abLay,
            @NonNull ConstraintLayout constraint, @NonNull ConstraintLayout constraintMain,
            @NonNull ConstraintLayout constraintTop, @NonNull CoordinatorLayout coordinator,
            @NonNull FrameLayout flContent, @NonNull ImageView ivImg,
            @NonNull LinearLayout linearBottom, @NonNull LinearLayout linearDes,
            @NonNull LinearLayout linearQus, @NonNull ProgressBar pbLoad,
            @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
            @NonNull TextView tvContent, @NonNull TextView tvDes, @NonNull TextView tvQus,
            @NonNull TextView tvTestingTipWarning, @NonNull TextView tvTitle,
            @NonNull View viewBottom) {
        this.rootView = rootView;
        this.abLay = abLay;
        this.constraint = constraint;
        this.constraintMain = constraintMain;
        this.constraintTop = constraintTop;
        this.coordinator = coordinator;
        this.flContent = flContent;
        this.ivImg = ivImg;
        this.linearBottom = linearBottom;
        this.linearDes = linearDes;
        this.linearQus = linearQus;
        this.pbLoad = pbLoad;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvContent = tvContent;
        this.tvDes = tvDes;
        this.tvQus = tvQus;
        this.tvTestingTipWarning = tvTestingTipWarning;
        this.tvTitle = tvTitle;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImPreCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving placement of the root to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImPreCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned View is the layout's root, not the parent.
        // The parent, if given, still supplies layout parameters, and attaching happens explicitly
        // afterwards.
        View root = inflater.inflate(R.layout.activity_im_pre_check, parent, false);
        // attachToParent set to true with a null parent makes addView throw a
        // NullPointerException, so callers must pass a parent whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImPreCheckBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first, so a break out of this labelled block leaves id
        // pointing at the view that was missing. No later lookup runs after the first failure.
        missingId:
        {
            // Lookups start with the app bar and continue in the written order. When several IDs
            // are missing, only the first one in this sequence is reported, so reordering these
            // steps changes which ID an error message names.
            id = R.id.abLay;
            AppBarLayout abLay = ViewBindings.findChildViewById(rootView, id);
            if (abLay == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches the views below rootView, so children nested
            // inside the coordinator or the constraint layouts are found as long as they sit
            // somewhere under the root.
            id = R.id.constraint;
            ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
            if (constraint == null) {
                break missingId;
            }

            id = R.id.constraint_main;
            ConstraintLayout constraintMain = ViewBindings.findChildViewById(rootView, id);
            if (constraintMain == null) {
                break missingId;
            }

            id = R.id.constraint_top;
            ConstraintLayout constraintTop = ViewBindings.findChildViewById(rootView, id);
            if (constraintTop == null) {
                break missingId;
            }

            id = R.id.coordinator;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.linear_bottom;
            LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
            if (linearBottom == null) {
                break missingId;
            }

            id = R.id.linear_des;
            LinearLayout linearDes = ViewBindings.findChildViewById(rootView, id);
            if (linearDes == null) {
                break missingId;
            }

            id = R.id.linear_qus;
            LinearLayout linearQus = ViewBindings.findChildViewById(rootView, id);
            if (linearQus == null) {
                break missingId;
            }

            id = R.id.pb_load;
            ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
            if (pbLoad == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_qus;
            TextView tvQus = ViewBindings.findChildViewById(rootView, id);
            if (tvQus == null) {
                break missingId;
            }

            id = R.id.tv_testing_tip_warning;
            TextView tvTestingTipWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvTestingTipWarning == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last required lookup. If every earlier view was found but view_bottom is absent, id
            // holds R.id.view_bottom when the block exits.
            id = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; a different root type fails
            // here with a ClassCastException even when every child view was found.
            return new ActivityImPreCheckBinding((ConstraintLayout) rootView, abLay, constraint,
                    constraintMain, constraintTop, coordinator, flContent, ivImg, linearBottom,
                    linearDes, linearQus, pbLoad, recyclerView, titleBar, tvContent, tvDes, tvQus,
                    tvTestingTipWarning, tvTitle, viewBottom);
        }
        // Reached only after a break. For example, if abLay through pb_load are found but
        // recyclerView is missing, id is R.id.recyclerView, and the message ends with that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives an activity typed references to a center container, three linear groups, the title bar and
 * ten AppCompat text views of one inflated layout. Unlike bindings rooted in a ConstraintLayout,
 * this one expects a LinearLayout root. inflate builds the view tree and passes it to bind. bind
 * looks up the fourteen children one at a time, stopping at the first absent id, and throws an
 * exception naming it. The private constructor is the only place the final fields are set, so an
 * instance exists only after every lookup succeeded.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityDtcExplainBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the view it receives to that class, so the layout's
     * root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clCenterContent;

    @NonNull
    public final LinearLayoutCompat llFirstPosExplain;

    @NonNull
    public final LinearLayoutCompat llSecondPosExplain;

    @NonNull
    public final LinearLayoutCompat llThirdPosExplain;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvDtcExplain;

    @NonNull
    public final AppCompatTextView tvFifth;

    @NonNull
    public final AppCompatTextView tvFifthPlace;

    @NonNull
    public final AppCompatTextView tvFirstPlace;

    @NonNull
    public final AppCompatTextView tvFourth;

    @NonNull
    public final AppCompatTextView tvFourthPlace;

    @NonNull
    public final AppCompatTextView tvSecond;

    @NonNull
    public final AppCompatTextView tvSecondPlace;

    @NonNull
    public final AppCompatTextView tvThirdPlace;

    /**
     * Private, so only bind creates instances, and only with arguments it has already checked for
     * null.
     */
    private ActivityDtcExplainBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clCenterContent,
            @NonNull LinearLayoutCompat llFirstPosExplain, @NonNull LinearLayoutCompat llSecondPosExplain,
            @NonNull LinearLayoutCompat llThirdPosExplain, @NonNull TitleBar titleBar,
            @NonNull AppCompatTextView tvDtcExplain, @NonNull AppCompatTextView tvFifth,
            @NonNull AppCompatTextView tvFifthPlace, @NonNull AppCompatTextView tvFirstPlace,
            @NonNull AppCompatTextView tvFourth, @NonNull AppCompatTextView tvFourthPlace,
            @NonNull AppCompatTextView tvSecond, @NonNull AppCompatTextView tvSecondPlace,
            @NonNull AppCompatTextView tvThirdPlace) {
        this.rootView = rootView;
        this.clCenterContent = clCenterContent;
        this.llFirstPosExplain = llFirstPosExplain;
        this.llSecondPosExplain = llSecondPosExplain;
        this.llThirdPosExplain = llThirdPosExplain;
        this.titleBar = titleBar;
        this.tvDtcExplain = tvDtcExplain;
        this.tvFifth = tvFifth;
        this.tvFifthPlace = tvFifthPlace;
        this.tvFirstPlace = tvFirstPlace;
        this.tvFourth = tvFourth;
        this.tvFourthPlace = tvFourthPlace;
        this.tvSecond = tvSecond;
        this.tvSecondPlace = tvSecondPlace;
        this.tvThirdPlace = tvThirdPlace;
    }

    /**
     * The return type is narrowed to LinearLayout, so callers get the root's concrete class
     * without casting.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is not attached.
     */
    @NonNull
    public static ActivityDtcExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDtcExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the layout root take its layout params, while attachToRoot stays
        // false, so attachment happens only through the explicit addView.
        View root = inflater.inflate(R.layout.activity_dtc_explain, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDtcExplainBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the id of the failed lookup is still available after
        // the break.
        int id;
        // Any null lookup breaks out of this block to the throw below; the return inside runs only
        // when all fourteen views were found.
        missingId:
        {
            id = R.id.cl_center_content;
            // findChildViewById searches all levels beneath rootView and returns null when no view
            // has the id, which triggers the break.
            ConstraintLayout clCenterContent = ViewBindings.findChildViewById(rootView, id);
            if (clCenterContent == null) {
                break missingId;
            }

            id = R.id.ll_first_pos_explain;
            LinearLayoutCompat llFirstPosExplain = ViewBindings.findChildViewById(rootView, id);
            if (llFirstPosExplain == null) {
                break missingId;
            }

            id = R.id.ll_second_pos_explain;
            LinearLayoutCompat llSecondPosExplain = ViewBindings.findChildViewById(rootView, id);
            if (llSecondPosExplain == null) {
                break missingId;
            }

            id = R.id.ll_third_pos_explain;
            LinearLayoutCompat llThirdPosExplain = ViewBindings.findChildViewById(rootView, id);
            if (llThirdPosExplain == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_dtc_explain;
            // The generic result is cast on assignment, so the view under each of these text ids
            // must be an AppCompatTextView or a subclass, or ClassCastException is thrown instead
            // of the missing-view error.
            AppCompatTextView tvDtcExplain = ViewBindings.findChildViewById(rootView, id);
            if (tvDtcExplain == null) {
                break missingId;
            }

            id = R.id.tv_fifth;
            AppCompatTextView tvFifth = ViewBindings.findChildViewById(rootView, id);
            if (tvFifth == null) {
                break missingId;
            }

            id = R.id.tv_fifth_place;
            AppCompatTextView tvFifthPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvFifthPlace == null) {
                break missingId;
            }

            id = R.id.tv_first_place;
            AppCompatTextView tvFirstPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstPlace == null) {
                break missingId;
            }

            id = R.id.tv_fourth;
            AppCompatTextView tvFourth = ViewBindings.findChildViewById(rootView, id);
            if (tvFourth == null) {
                break missingId;
            }

            id = R.id.tv_fourth_place;
            AppCompatTextView tvFourthPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvFourthPlace == null) {
                break missingId;
            }

            id = R.id.tv_second;
            AppCompatTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tv_second_place;
            AppCompatTextView tvSecondPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondPlace == null) {
                break missingId;
            }

            id = R.id.tv_third_place;
            AppCompatTextView tvThirdPlace = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPlace == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a LinearLayout; any other root class throws
            // ClassCastException here even when all children were found.
            return new ActivityDtcExplainBinding((LinearLayout) rootView, clCenterContent, llFirstPosExplain,
                    llSecondPosExplain, llThirdPosExplain, titleBar, tvDtcExplain, tvFifth, tvFifthPlace,
                    tvFirstPlace, tvFourth, tvFourthPlace, tvSecond, tvSecondPlace, tvThirdPlace);
        }
        // Converts the numeric id back to its resource name, so a missing tv_third_place yields a
        // message ending in id/tv_third_place.
        String missingId = rootView.getResources().getResourceName(id);
        // Because lookups stop at the first null, if both cl_center_content and tv_fifth are
        // absent, only cl_center_content is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

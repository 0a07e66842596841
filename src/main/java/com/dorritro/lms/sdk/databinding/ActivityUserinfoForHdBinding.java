/*
 * Holds typed references to the views of the activity_userinfo_for_hd layout, whose root must be a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or hand
 * an already inflated tree to bind. Both routes end in bind, which looks up each child by ID,
 * stops on the first required view that is missing and otherwise passes every result to the
 * private constructor. Fields marked Nullable are looked up but never checked, so they stay null
 * when the tree lacks them and callers must test them before use. The instance keeps no other
 * state, and each field is fixed at construction.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

public final class ActivityUserinfoForHdBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; llRoot points to this same object because bind
     * passes the root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLmsLogout;

    @NonNull
    public final ImageView ivAvatarArrow;

    @NonNull
    public final ImageView ivLmsHead;

    @NonNull
    public final ImageView ivNickArrow;

    @NonNull
    public final ImageView ivPhoneArrow;

    /**
     * Optional: bind stores whatever the lookup returns without a check, so this is null when the
     * tree has no view with this ID.
     */
    @Nullable
    public final ImageView ivVerificationArrow;

    @NonNull
    public final LinearLayout llLmsHead;

    @NonNull
    public final LinearLayout llLmsNick;

    /**
     * Optional like ivVerificationArrow, as are the other Nullable fields; test for null before
     * touching this row.
     */
    @Nullable
    public final LinearLayout llNastf;

    @NonNull
    public final LinearLayout llPhone;

    /**
     * Same LinearLayout as rootView, not a separate child, because bind casts the root instead of
     * searching for an ID.
     */
    @NonNull
    public final LinearLayout llRoot;

    @Nullable
    public final LinearLayout llVerification;

    @NonNull
    public final View tbTopView;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvDelUser;

    @NonNull
    public final TextView tvLmsNick;

    @NonNull
    public final TextView tvLmsPass;

    @Nullable
    public final TextView tvNastf;

    @NonNull
    public final TextView tvPhone;

    @Nullable
    public final TextView tvState;

    @NonNull
    public final TextView tvSubscription;

    @NonNull
    public final TextView tvTitleAvatar;

    @Nullable
    public final TextView tvTitleNastf;

    @NonNull
    public final TextView tvTitleNick;

    @NonNull
    public final TextView tvTitlePhone;

    @Nullable
    public final TextView tvUnbound;

    @Nullable
    public final TextView tvVerification;

    /**
     * Only bind calls this, after every NonNull argument has been checked, so the NonNull fields
     * are never null once the object exists.
     */
    private ActivityUserinfoForHdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLmsLogout,
            @NonNull ImageView ivAvatarArrow, @NonNull ImageView ivLmsHead, @NonNull ImageView ivNickArrow,
            @NonNull ImageView ivPhoneArrow, @Nullable ImageView ivVerificationArrow,
            @NonNull LinearLayout llLmsHead, @NonNull LinearLayout llLmsNick, @Nullable LinearLayout llNastf,
            @NonNull LinearLayout llPhone, @NonNull LinearLayout llRoot, @Nullable LinearLayout llVerification,
            @NonNull View tbTopView, @NonNull TextView tvAccount, @NonNull TextView tvDelUser,
            @NonNull TextView tvLmsNick, @NonNull TextView tvLmsPass, @Nullable TextView tvNastf,
            @NonNull TextView tvPhone, @Nullable TextView tvState, @NonNull TextView tvSubscription,
            @NonNull TextView tvTitleAvatar, @Nullable TextView tvTitleNastf, @NonNull TextView tvTitleNick,
            @NonNull TextView tvTitlePhone, @Nullable TextView tvUnbound, @Nullable TextView tvVerification) {
        this.rootView = rootView;
        this.btnLmsLogout = btnLmsLogout;
        this.ivAvatarArrow = ivAvatarArrow;
        this.ivLmsHead = ivLmsHead;
        this.ivNickArrow = ivNickArrow;
        this.ivPhoneArrow = ivPhoneArrow;
        this.ivVerificationArrow = ivVerificationArrow;
        this.llLmsHead = llLmsHead;
        this.llLmsNick = llLmsNick;
        this.llNastf = llNastf;
        this.llPhone = llPhone;
        this.llRoot = llRoot;
        this.llVerification = llVerification;
        this.tbTopView = tbTopView;
        this.tvAccount = tvAccount;
        this.tvDelUser = tvDelUser;
        this.tvLmsNick = tvLmsNick;
        this.tvLmsPass = tvLmsPass;
        this.tvNastf = tvNastf;
        this.tvPhone = tvPhone;
        this.tvState = tvState;
        this.tvSubscription = tvSubscription;
        this.tvTitleAvatar = tvTitleAvatar;
        this.tvTitleNastf = tvTitleNastf;
        this.tvTitleNick = tvTitleNick;
        this.tvTitlePhone = tvTitlePhone;
        this.tvUnbound = tvUnbound;
        this.tvVerification = tvVerification;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout so callers get the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a container and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityUserinfoForHdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so the root's layout params are built for that container,
     * but always inflates unattached and then adds the root by hand when attachToParent is true;
     * in that case parent must not be null, or addView fails with a NullPointerException.
     */
    @NonNull
    public static ActivityUserinfoForHdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_userinfo_for_hd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a LinearLayout holding the expected IDs; a root of
     * another type fails at the cast with a ClassCastException. Lookups run in a fixed order and
     * the first missing required view ends the search, so only that one ID is reported even if
     * several are absent.
     */
    @NonNull
    public static ActivityUserinfoForHdBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below; optional views may be null.
        int id;
        // Labelled block: each break jumps past the return to the error path, with id still
        // holding the ID that failed.
        missingId: {
            id = R.id.btn_lms_logout;
            TextView btnLmsLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLmsLogout == null) {
                break missingId;
            }

            id = R.id.iv_avatar_arrow;
            ImageView ivAvatarArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarArrow == null) {
                break missingId;
            }

            id = R.id.iv_lms_head;
            ImageView ivLmsHead = ViewBindings.findChildViewById(rootView, id);
            if (ivLmsHead == null) {
                break missingId;
            }

            id = R.id.iv_nick_arrow;
            ImageView ivNickArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivNickArrow == null) {
                break missingId;
            }

            id = R.id.iv_phone_arrow;
            ImageView ivPhoneArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneArrow == null) {
                break missingId;
            }

            // Optional view: id is overwritten but no break follows, so a null here never reaches
            // the error path, and the next required lookup resets id before any break can happen.
            id = R.id.iv_verification_arrow;
            ImageView ivVerificationArrow = ViewBindings.findChildViewById(rootView, id);

            id = R.id.ll_lms_head;
            LinearLayout llLmsHead = ViewBindings.findChildViewById(rootView, id);
            if (llLmsHead == null) {
                break missingId;
            }

            id = R.id.ll_lms_nick;
            LinearLayout llLmsNick = ViewBindings.findChildViewById(rootView, id);
            if (llLmsNick == null) {
                break missingId;
            }

            id = R.id.ll_nastf;
            LinearLayout llNastf = ViewBindings.findChildViewById(rootView, id);

            id = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            // The root itself serves as llRoot, so no lookup or null check is needed; this cast
            // throws ClassCastException if the root is not a LinearLayout.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.ll_verification;
            LinearLayout llVerification = ViewBindings.findChildViewById(rootView, id);

            id = R.id.tb_top_view;
            View tbTopView = ViewBindings.findChildViewById(rootView, id);
            if (tbTopView == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_del_user;
            TextView tvDelUser = ViewBindings.findChildViewById(rootView, id);
            if (tvDelUser == null) {
                break missingId;
            }

            id = R.id.tv_lms_nick;
            TextView tvLmsNick = ViewBindings.findChildViewById(rootView, id);
            if (tvLmsNick == null) {
                break missingId;
            }

            id = R.id.tv_lms_pass;
            TextView tvLmsPass = ViewBindings.findChildViewById(rootView, id);
            if (tvLmsPass == null) {
                break missingId;
            }

            id = R.id.tv_nastf;
            TextView tvNastf = ViewBindings.findChildViewById(rootView, id);

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);

            id = R.id.tv_subscription;
            TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscription == null) {
                break missingId;
            }

            id = R.id.tv_title_avatar;
            TextView tvTitleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAvatar == null) {
                break missingId;
            }

            id = R.id.tv_title_nastf;
            TextView tvTitleNastf = ViewBindings.findChildViewById(rootView, id);

            id = R.id.tv_title_nick;
            TextView tvTitleNick = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleNick == null) {
                break missingId;
            }

            id = R.id.tv_title_phone;
            TextView tvTitlePhone = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePhone == null) {
                break missingId;
            }

            id = R.id.tv_unbound;
            TextView tvUnbound = ViewBindings.findChildViewById(rootView, id);

            id = R.id.tv_verification;
            TextView tvVerification = ViewBindings.findChildViewById(rootView, id);

            // Reached only when every required lookup succeeded; the root is cast again for the
            // rootView argument, yielding the same object as llRoot.
            return new ActivityUserinfoForHdBinding((LinearLayout) rootView, btnLmsLogout,
                    ivAvatarArrow, ivLmsHead, ivNickArrow, ivPhoneArrow, ivVerificationArrow,
                    llLmsHead, llLmsNick, llNastf, llPhone, llRoot, llVerification, tbTopView,
                    tvAccount, tvDelUser, tvLmsNick, tvLmsPass, tvNastf, tvPhone, tvState,
                    tvSubscription, tvTitleAvatar, tvTitleNastf, tvTitleNick, tvTitlePhone,
                    tvUnbound, tvVerification);
        }
        // id names the first required view that came back null; getResourceName turns it into a
        // full resource name, so a missing tv_phone is reported as a name ending in id/tv_phone.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException with that name appended, so the crash message states
        // which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the views of the activity_secondary_verification_third layout. Both
 * inflate methods end in bind, which resolves every child by ID and throws on the first required
 * one that is missing. It builds an instance only when all required children exist, wrapping
 * rl_title in a nested LmsTitleBinding when it is found. Nullable fields may stay null after a
 * successful bind.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

public final class ActivitySecondaryVerificationThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnCopy;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout clKey;

  /**
   * Optional: bind looks up cl_top without a check, so this is null when the layout has no child
   * with that ID.
   */
  @Nullable
  public final ConstraintLayout clTop;

  @Nullable
  public final Guideline endLing;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ConstraintLayout rlRoot;

  @Nullable
  public final LmsTitleBinding rlTitle;

  @Nullable
  public final Guideline startLing;

  @Nullable
  public final View tbTopView;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvTips;

  /**
   * Required here, so bind throws when tv_title1 is absent, whereas
   * ActivitySecondaryVerificationFirstBinding treats its tvTitle1 as optional.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvWarn;

  private ActivitySecondaryVerificationThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnCopy, @NonNull TextView btnNext, @NonNull ConstraintLayout clKey,
      @Nullable ConstraintLayout clTop, @Nullable Guideline endLing, @NonNull ImageView ivNotice,
      @NonNull ConstraintLayout rlRoot, @Nullable LmsTitleBinding rlTitle,
      @Nullable Guideline startLing, @Nullable View tbTopView, @NonNull TextView tvKey,
      @NonNull TextView tvTips, @NonNull TextView tvTitle1, @NonNull TextView tvWarn) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnNext = btnNext;
    this.clKey = clKey;
    this.clTop = clTop;
    this.endLing = endLing;
    this.ivNotice = ivNotice;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.startLing = startLing;
    this.tbTopView = tbTopView;
    this.tvKey = tvKey;
    this.tvTips = tvTips;
    this.tvTitle1 = tvTitle1;
    this.tvWarn = tvWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondaryVerificationThirdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondaryVerificationThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters to the inflater; addView attaches the root
    // afterwards, and a true flag with a null parent fails on that call.
    View root = inflater.inflate(R.layout.activity_secondary_verification_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondaryVerificationThirdBinding bind(@NonNull View rootView) {
    // Reassigned before each required lookup, so the catch path after the block always reads the
    // ID that was being checked when the break happened.
    int id;
    // Leaving this labelled block by break skips the constructor and falls through to the
    // exception. Only the first missing required view is reported, in field order.
    missingId: {
      id = R.id.btn_copy;
      View btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_key;
      ConstraintLayout clKey = ViewBindings.findChildViewById(rootView, id);
      if (clKey == null) {
        break missingId;
      }

      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, R.id.cl_top);

      Guideline endLing = ViewBindings.findChildViewById(rootView, R.id.end_ling);

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      // The passed root doubles as rlRoot, so both fields point at one object, and a root that is
      // not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      // A nested binding is made only for a found child; otherwise rlTitle stays null.
      View rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
      LmsTitleBinding binding_rlTitle;
      if (rlTitle != null) {
        binding_rlTitle = LmsTitleBinding.bind(rlTitle);
      } else {
        binding_rlTitle = null;
      }

      Guideline startLing = ViewBindings.findChildViewById(rootView, R.id.start_ling);

      View tbTopView = ViewBindings.findChildViewById(rootView, R.id.tb_top_view);

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      return new ActivitySecondaryVerificationThirdBinding((ConstraintLayout) rootView, btnCopy,
          btnNext, clKey, clTop, endLing, ivNotice, rlRoot, binding_rlTitle, startLing, tbTopView,
          tvKey, tvTips, tvTitle1, tvWarn);
    }
    // For example, if btn_copy and btn_next are found but cl_key is not, id is R.id.cl_key and the
    // message reads "Missing required view with ID: " followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

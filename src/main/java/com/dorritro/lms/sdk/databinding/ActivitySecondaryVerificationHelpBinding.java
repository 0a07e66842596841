/*
 * Wraps the activity_secondary_verification_help layout in typed view references. inflate builds
 * the tree and calls bind. bind resolves each child by ID, throws on the first required one that
 * is absent, and otherwise passes all of them to the private constructor.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

public final class ActivitySecondaryVerificationHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCreater;

  @NonNull
  public final LinearLayout llVerification;

  @NonNull
  public final ConstraintLayout rlRoot;

  /**
   * Null when no rl_title child is found; otherwise a nested binding created from that child in
   * bind.
   */
  @Nullable
  public final LmsTitleBinding rlTitle;

  /**
   * Looked up without a check, so it may be null and callers must test it.
   */
  @Nullable
  public final View tbTopView;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  private ActivitySecondaryVerificationHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCreater, @NonNull LinearLayout llVerification,
      @NonNull ConstraintLayout rlRoot, @Nullable LmsTitleBinding rlTitle, @Nullable View tbTopView,
      @NonNull TextView tvStep4, @NonNull TextView tvTips1, @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.llCreater = llCreater;
    this.llVerification = llVerification;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.tbTopView = tbTopView;
    this.tvStep4 = tvStep4;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondaryVerificationHelpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a detached root that has no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondaryVerificationHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added with addView afterwards,
    // so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_secondary_verification_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondaryVerificationHelpBinding bind(@NonNull View rootView) {
    // Updated only before required lookups, so after a break it still holds the ID of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.ll_creater;
      LinearLayout llCreater = ViewBindings.findChildViewById(rootView, id);
      if (llCreater == null) {
        break missingId;
      }

      id = R.id.ll_verification;
      LinearLayout llVerification = ViewBindings.findChildViewById(rootView, id);
      if (llVerification == null) {
        break missingId;
      }

      // The root itself, not a child lookup, so rlRoot and getRoot return the same instance. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      View rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
      LmsTitleBinding binding_rlTitle;
      if (rlTitle != null) {
        binding_rlTitle = LmsTitleBinding.bind(rlTitle);
      } else {
        binding_rlTitle = null;
      }

      View tbTopView = ViewBindings.findChildViewById(rootView, R.id.tb_top_view);

      id = R.id.tv_step4;
      TextView tvStep4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4 == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      return new ActivitySecondaryVerificationHelpBinding((ConstraintLayout) rootView, llCreater,
          llVerification, rlRoot, binding_rlTitle, tbTopView, tvStep4, tvTips1, tvTips2);
    }
    // For example, if ll_creater is found but ll_verification is not, the block exits with id set
    // to R.id.ll_verification and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

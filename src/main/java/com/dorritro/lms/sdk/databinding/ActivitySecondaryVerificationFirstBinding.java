/*
 * Holds typed references to the views of the activity_secondary_verification_first layout, so
 * callers reach them without their own lookups. Either inflate method builds the view tree and
 * hands it to bind. bind finds each child by resource ID and checks the required ones. It also
 * wraps the rl_title child in its own LmsTitleBinding and builds the instance through the private
 * constructor. Every field is final and set once there.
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

public final class ActivitySecondaryVerificationFirstBinding implements ViewBinding {
  /**
   * This is the same object as rlRoot, since bind casts the passed root for both, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnCopy;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final ConstraintLayout clKey;

  /**
   * Nullable views such as this one are looked up in bind without a check, so they hold null when
   * the layout has no child with that ID. Callers must test them before use.
   */
  @Nullable
  public final Guideline endLing;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ConstraintLayout rlRoot;

  /**
   * A nested binding over the rl_title child, created only when that child is found; otherwise
   * null.
   */
  @Nullable
  public final LmsTitleBinding rlTitle;

  @Nullable
  public final Guideline startLing;

  @Nullable
  public final View tbTopView;

  @NonNull
  public final TextView tvCreater;

  @NonNull
  public final TextView tvKey;

  @Nullable
  public final TextView tvTitle;

  @Nullable
  public final TextView tvTitle1;

  private ActivitySecondaryVerificationFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnCopy, @NonNull TextView btnNext, @NonNull TextView btnSave,
      @NonNull ConstraintLayout clCode, @NonNull ConstraintLayout clKey,
      @Nullable Guideline endLing, @NonNull ImageView ivQrcode, @NonNull ConstraintLayout rlRoot,
      @Nullable LmsTitleBinding rlTitle, @Nullable Guideline startLing, @Nullable View tbTopView,
      @NonNull TextView tvCreater, @NonNull TextView tvKey, @Nullable TextView tvTitle,
      @Nullable TextView tvTitle1) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnNext = btnNext;
    this.btnSave = btnSave;
    this.clCode = clCode;
    this.clKey = clKey;
    this.endLing = endLing;
    this.ivQrcode = ivQrcode;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.startLing = startLing;
    this.tbTopView = tbTopView;
    this.tvCreater = tvCreater;
    this.tvKey = tvKey;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondaryVerificationFirstBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from one and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondaryVerificationFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can supply layout parameters; the attaching is done
    // by addView below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_secondary_verification_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondaryVerificationFirstBinding bind(@NonNull View rootView) {
    // Set before each required lookup and never by an optional one, so after a break it names
    // exactly the view that was missing.
    int id;
    // Checks run in field order and stop at the first missing required view, so only that one is
    // reported. For example, if btn_copy exists but btn_next does not, id equals R.id.btn_next at
    // the break.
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

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_code;
      ConstraintLayout clCode = ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.cl_key;
      ConstraintLayout clKey = ViewBindings.findChildViewById(rootView, id);
      if (clKey == null) {
        break missingId;
      }

      Guideline endLing = ViewBindings.findChildViewById(rootView, R.id.end_ling);

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      View rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
      LmsTitleBinding binding_rlTitle;
      if (rlTitle != null) {
        binding_rlTitle = LmsTitleBinding.bind(rlTitle);
      } else {
        binding_rlTitle = null;
      }

      Guideline startLing = ViewBindings.findChildViewById(rootView, R.id.start_ling);

      View tbTopView = ViewBindings.findChildViewById(rootView, R.id.tb_top_view);

      id = R.id.tv_creater;
      TextView tvCreater = ViewBindings.findChildViewById(rootView, id);
      if (tvCreater == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);

      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, R.id.tv_title1);

      return new ActivitySecondaryVerificationFirstBinding((ConstraintLayout) rootView, btnCopy,
          btnNext, btnSave, clCode, clKey, endLing, ivQrcode, rlRoot, binding_rlTitle, startLing,
          tbTopView, tvCreater, tvKey, tvTitle, tvTitle1);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

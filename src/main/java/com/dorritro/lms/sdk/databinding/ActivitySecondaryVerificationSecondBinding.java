/*
 * Binds the activity_secondary_verification_second layout, whose required children include an
 * InputCodeView, to final typed fields. inflate produces the root and delegates to bind. bind
 * resolves the children in field order and stops at the first required one that is absent,
 * reporting it. Otherwise it builds the binding, leaving optional views null where they are not
 * found. When the rl_title child is present, it is exposed as its own LmsTitleBinding.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.weiget.InputCodeView;

public final class ActivitySecondaryVerificationSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * endLine and endLing are separate IDs with separate lookups, so either, both or neither may be
   * null; the same holds for startLine and startLing.
   */
  @Nullable
  public final Guideline endLine;

  @Nullable
  public final Guideline endLing;

  @NonNull
  public final InputCodeView inputCode;

  @NonNull
  public final ConstraintLayout rlRoot;

  @Nullable
  public final LmsTitleBinding rlTitle;

  /**
   * Optional like the guidelines; null means the layout has no child with the scroll ID.
   */
  @Nullable
  public final NestedScrollView scroll;

  @Nullable
  public final Guideline startLine;

  @Nullable
  public final Guideline startLing;

  @Nullable
  public final View tbTopView;

  @NonNull
  public final TextView tvCreater;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcomeHint;

  private ActivitySecondaryVerificationSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull ConstraintLayout clContent, @Nullable Guideline endLine,
      @Nullable Guideline endLing, @NonNull InputCodeView inputCode,
      @NonNull ConstraintLayout rlRoot, @Nullable LmsTitleBinding rlTitle,
      @Nullable NestedScrollView scroll, @Nullable Guideline startLine, @Nullable Guideline startLing,
      @Nullable View tbTopView, @NonNull TextView tvCreater, @NonNull TextView tvWelcome,
      @NonNull TextView tvWelcomeHint) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clContent = clContent;
    this.endLine = endLine;
    this.endLing = endLing;
    this.inputCode = inputCode;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.scroll = scroll;
    this.startLine = startLine;
    this.startLing = startLing;
    this.tbTopView = tbTopView;
    this.tvCreater = tvCreater;
    this.tvWelcome = tvWelcome;
    this.tvWelcomeHint = tvWelcomeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondaryVerificationSecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondaryVerificationSecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the new root itself, which is what bind
    // expects. Attaching is then done explicitly, and only when asked.
    View root = inflater.inflate(R.layout.activity_secondary_verification_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondaryVerificationSecondBinding bind(@NonNull View rootView) {
    // Holds the most recent required ID, so the error message after a break names the view whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Optional lookups pass the ID directly instead of through id, so an error never names an
      // optional view.
      Guideline endLine = ViewBindings.findChildViewById(rootView, R.id.end_line);

      Guideline endLing = ViewBindings.findChildViewById(rootView, R.id.end_ling);

      id = R.id.input_code;
      InputCodeView inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      // Casting here ties the binding to a ConstraintLayout root; any other root type throws
      // ClassCastException.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      View rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
      LmsTitleBinding binding_rlTitle;
      // LmsTitleBinding.bind is called only on a found child, so rlTitle never wraps a null view.
      if (rlTitle != null) {
        binding_rlTitle = LmsTitleBinding.bind(rlTitle);
      } else {
        binding_rlTitle = null;
      }

      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, R.id.scroll);

      Guideline startLine = ViewBindings.findChildViewById(rootView, R.id.start_line);

      Guideline startLing = ViewBindings.findChildViewById(rootView, R.id.start_ling);

      View tbTopView = ViewBindings.findChildViewById(rootView, R.id.tb_top_view);

      id = R.id.tv_creater;
      TextView tvCreater = ViewBindings.findChildViewById(rootView, id);
      if (tvCreater == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.tv_welcome_hint;
      TextView tvWelcomeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeHint == null) {
        break missingId;
      }

      return new ActivitySecondaryVerificationSecondBinding((ConstraintLayout) rootView, btnNext,
          clContent, endLine, endLing, inputCode, rlRoot, binding_rlTitle, scroll, startLine,
          startLing, tbTopView, tvCreater, tvWelcome, tvWelcomeHint);
    }
    // For example, if every check passes up to tv_welcome but tv_welcome_hint is missing, id is
    // R.id.tv_welcome_hint and the thrown message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

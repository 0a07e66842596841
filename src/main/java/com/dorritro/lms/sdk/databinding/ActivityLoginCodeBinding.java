/*
 * Binds the views of the activity_login_code layout, among them a button, a checkbox, an EditText,
 * an ImageView and several TextViews, to public final fields. inflate creates the tree from that
 * layout and passes it to bind, and bind can also wrap a tree built elsewhere. Each required child
 * is looked up in the order of the fields, and the first absent one ends binding with a
 * NullPointerException that names its id. rlRoot is the same view as the root, and rlTitle holds
 * the LmsTitleBinding made from the rl_title view.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

public final class ActivityLoginCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbPolicy;

  /**
   * A ConstraintLayout child found by id, distinct from the root and from llPolicy.
   */
  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ConstraintLayout llPolicy;

  /**
   * Same object as rootView, reached through the root cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  /**
   * Holds the result of LmsTitleBinding.bind on the rl_title view, not the view itself.
   */
  @NonNull
  public final LmsTitleBinding rlTitle;

  @NonNull
  public final Guideline startLine;

  /**
   * Required and non-null here, as in the phone input bindings.
   */
  @NonNull
  public final View tbTopView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvPwlogin;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcomeHint;

  private ActivityLoginCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox cbPolicy, @NonNull ConstraintLayout clEmail, @NonNull Guideline endLine,
      @NonNull EditText etEmail, @NonNull ImageView ivDelete, @NonNull ConstraintLayout llPolicy,
      @NonNull ConstraintLayout rlRoot, @NonNull LmsTitleBinding rlTitle,
      @NonNull Guideline startLine, @NonNull View tbTopView, @NonNull TextView tvError,
      @NonNull TextView tvPolicy, @NonNull TextView tvPwlogin, @NonNull TextView tvWelcome,
      @NonNull TextView tvWelcomeHint) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbPolicy = cbPolicy;
    this.clEmail = clEmail;
    this.endLine = endLine;
    this.etEmail = etEmail;
    this.ivDelete = ivDelete;
    this.llPolicy = llPolicy;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.startLine = startLine;
    this.tbTopView = tbTopView;
    this.tvError = tvError;
    this.tvPolicy = tvPolicy;
    this.tvPwlogin = tvPwlogin;
    this.tvWelcome = tvWelcome;
    this.tvWelcomeHint = tvWelcomeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, and parent is used only for layout params;
    // attaching happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: a tree lacking both btn_next and
      // tv_error reports btn_next, and later ids are never checked.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_policy;
      CheckBox cbPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicy == null) {
        break missingId;
      }

      id = R.id.cl_email;
      ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      ConstraintLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      // rlRoot is taken by casting the root, not by lookup; a root of another type throws
      // ClassCastException.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.rl_title;
      // The title view is fetched untyped, since only its presence is checked, and is then passed
      // to LmsTitleBinding.bind; only that result is stored.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      LmsTitleBinding binding_rlTitle = LmsTitleBinding.bind(rlTitle);

      id = R.id.start_line;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.tb_top_view;
      // A missing tb_top_view ends binding here, unlike in the feedback layout where it may be
      // null.
      View tbTopView = ViewBindings.findChildViewById(rootView, id);
      if (tbTopView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_pwlogin;
      TextView tvPwlogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwlogin == null) {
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

      // The arguments must follow the constructor's parameter order; each one is non-null because
      // every lookup above breaks out of the block on null.
      return new ActivityLoginCodeBinding((ConstraintLayout) rootView, btnNext, cbPolicy, clEmail,
          endLine, etEmail, ivDelete, llPolicy, rlRoot, binding_rlTitle, startLine, tbTopView,
          tvError, tvPolicy, tvPwlogin, tvWelcome, tvWelcomeHint);
    }
    // For example, if only tv_welcome_hint is absent, every earlier check passes, id holds
    // R.id.tv_welcome_hint, and getResourceName puts that entry name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

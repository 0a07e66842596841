/*
 * Binds the views of the activity_input_phone layout, including a nested title binding, to public
 * final fields. inflate creates the view tree and hands it to bind, and bind can also take a tree
 * built elsewhere. bind looks up every child it needs in the order of the fields and stops at the
 * first absent one with a NullPointerException that names its id. Every field here is required,
 * tbTopView included. rlRoot is the root view itself, and rlTitle holds the LmsTitleBinding built
 * from the rl_title view rather than the raw view.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

public final class ActivityInputPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CheckBox cbPolicy;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final ConstraintLayout llPolicy;

  /**
   * Same object as rootView, exposed under its layout id, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  /**
   * Holds the result of LmsTitleBinding.bind on the view with id rl_title, not that view itself.
   */
  @NonNull
  public final LmsTitleBinding rlTitle;

  @NonNull
  public final Guideline startLine;

  /**
   * Required here and never null, unlike the nullable field of the same name in the feedback
   * binding.
   */
  @NonNull
  public final View tbTopView;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRegis;

  @NonNull
  public final TextView tvSecure;

  @NonNull
  public final TextView tvWelcome;

  private ActivityInputPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull CheckBox cbPolicy, @NonNull Guideline endLine, @NonNull EditText etPhone,
      @NonNull ImageView ivEmail, @NonNull ImageView ivLogo, @NonNull View line,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llPhone,
      @NonNull ConstraintLayout llPolicy, @NonNull ConstraintLayout rlRoot,
      @NonNull LmsTitleBinding rlTitle, @NonNull Guideline startLine, @NonNull View tbTopView,
      @NonNull TextView tvCountry, @NonNull TextView tvPolicy, @NonNull TextView tvRegis,
      @NonNull TextView tvSecure, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbPolicy = cbPolicy;
    this.endLine = endLine;
    this.etPhone = etPhone;
    this.ivEmail = ivEmail;
    this.ivLogo = ivLogo;
    this.line = line;
    this.llImage = llImage;
    this.llPhone = llPhone;
    this.llPolicy = llPolicy;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.startLine = startLine;
    this.tbTopView = tbTopView;
    this.tvCountry = tvCountry;
    this.tvPolicy = tvPolicy;
    this.tvRegis = tvRegis;
    this.tvSecure = tvSecure;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, and parent only supplies layout params;
    // attaching happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputPhoneBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Lookups follow the order of the fields, so a tree lacking both btn_next and et_phone
      // reports btn_next, and later ids are never checked.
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

      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.line;
      // line is bound as a plain View, so a view of any type with this id passes.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llImage;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_policy;
      ConstraintLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

      // No lookup is made for rlRoot: the root is reused, and the cast throws ClassCastException
      // if the root is of another type.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.rl_title;
      // The title is fetched as a plain View because only its presence is checked here; the found
      // view is then passed to LmsTitleBinding.bind, and only that result is stored.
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
      // Unlike in the feedback layout, a missing tb_top_view here ends binding with an exception.
      View tbTopView = ViewBindings.findChildViewById(rootView, id);
      if (tbTopView == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_regis;
      TextView tvRegis = ViewBindings.findChildViewById(rootView, id);
      if (tvRegis == null) {
        break missingId;
      }

      id = R.id.tv_secure;
      TextView tvSecure = ViewBindings.findChildViewById(rootView, id);
      if (tvSecure == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Each one is non-null because
      // every lookup above breaks out of the block on null.
      return new ActivityInputPhoneBinding((ConstraintLayout) rootView, btnNext, cbPolicy, endLine,
          etPhone, ivEmail, ivLogo, line, llImage, llPhone, llPolicy, rlRoot, binding_rlTitle,
          startLine, tbTopView, tvCountry, tvPolicy, tvRegis, tvSecure, tvWelcome);
    }
    // For example, a tree lacking only tv_secure passes every earlier check and leaves id at
    // R.id.tv_secure, so the message names tv_secure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

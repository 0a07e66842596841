/*
 * Binds the views of the activity_input_phone_hd layout to public final fields, by the same
 * inflate-then-bind path as the phone input binding. It binds fewer views: there is no checkbox,
 * country, policy, secure or line view, and the title is wrapped by LmsTitleAd800Binding instead.
 * bind checks each id in turn and throws a NullPointerException naming the first one that is
 * absent, and rlRoot is the root itself.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityInputPhoneHdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * Same object as rootView, taken from the root by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  /**
   * Result of LmsTitleAd800Binding.bind on the rl_title view; the non-hd layout binds the same id
   * with LmsTitleBinding.
   */
  @NonNull
  public final LmsTitleAd800Binding rlTitle;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final View tbTopView;

  @NonNull
  public final TextView tvRegis;

  @NonNull
  public final TextView tvWelcome;

  private ActivityInputPhoneHdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Guideline endLine, @NonNull EditText etPhone, @NonNull ImageView ivEmail,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llImage, @NonNull LinearLayout llPhone,
      @NonNull ConstraintLayout rlRoot, @NonNull LmsTitleAd800Binding rlTitle,
      @NonNull Guideline startLine, @NonNull View tbTopView, @NonNull TextView tvRegis,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.endLine = endLine;
    this.etPhone = etPhone;
    this.ivEmail = ivEmail;
    this.ivLogo = ivLogo;
    this.llImage = llImage;
    this.llPhone = llPhone;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.startLine = startLine;
    this.tbTopView = tbTopView;
    this.tvRegis = tvRegis;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputPhoneHdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputPhoneHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root and uses parent only for layout params;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_input_phone_hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputPhoneHdBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_next;
      // Views are looked up in field order, so with btn_next present and end_line missing, the
      // error names end_line even if later ids are also absent.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      // rlRoot is the root cast, not a child found by id; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout rlRoot = (ConstraintLayout) rootView;

      id = R.id.rl_title;
      // The title view must be found before it can be wrapped; it is fetched untyped and passed to
      // LmsTitleAd800Binding.bind, and only that result is stored.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      LmsTitleAd800Binding binding_rlTitle = LmsTitleAd800Binding.bind(rlTitle);

      id = R.id.start_line;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.tb_top_view;
      // Required here, so a layout without tb_top_view ends binding with an exception.
      View tbTopView = ViewBindings.findChildViewById(rootView, id);
      if (tbTopView == null) {
        break missingId;
      }

      id = R.id.tv_regis;
      TextView tvRegis = ViewBindings.findChildViewById(rootView, id);
      if (tvRegis == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; each one is non-null because
      // every lookup above breaks out of the block on null.
      return new ActivityInputPhoneHdBinding((ConstraintLayout) rootView, btnNext, endLine, etPhone,
          ivEmail, ivLogo, llImage, llPhone, rlRoot, binding_rlTitle, startLine, tbTopView, tvRegis,
          tvWelcome);
    }
    // For example, if only tv_welcome is absent, every earlier check passes, id holds
    // R.id.tv_welcome, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_login_for_password_ad800 layout to typed fields, including two
 * EditText fields and the controls around them. inflate builds the tree from the resource and
 * passes its root to bind, which looks up each child by id and hands the results to the private
 * constructor. Most views are required: the first one not found ends bind with a
 * NullPointerException naming its id. Five of them (cl3, linearForgotten, linearRemember, tv1 and
 * tvRememberLabel) are looked up without a check and stay null when the inflated tree lacks them,
 * so code using those fields must test for null. The root must be a ConstraintLayout and is
 * returned by both getRoot and clRoot.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

public final class ActivityLoginForPasswordAd800Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountLayout;

  /**
   * Typed as plain View, so only View methods are available here unless the caller casts it.
   */
  @NonNull
  public final View btnLogin;

  @NonNull
  public final CheckBox cbPwd;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  /**
   * May be null: bind accepts a tree with no view under the cl3 id and stores null here.
   */
  @Nullable
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgEmailSo;

  @NonNull
  public final ImageView imgPasswordSo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  /**
   * linearForgotten and linearRemember may both be null after bind, because neither lookup is
   * checked.
   */
  @Nullable
  public final ConstraintLayout linearForgotten;

  @Nullable
  public final ConstraintLayout linearRemember;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * May be null when the inflated tree has no tv1 view.
   */
  @Nullable
  public final TextView tv1;

  @NonNull
  public final TextView tvErrorEmail;

  @NonNull
  public final TextView tvForgotten;

  @NonNull
  public final TextView tvRegister;

  /**
   * May be null when the inflated tree has no tv_remember_label view.
   */
  @Nullable
  public final TextView tvRememberLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerification;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final AppCompatTextView tvWelcomeHint;

  private ActivityLoginForPasswordAd800Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountLayout, @NonNull View btnLogin, @NonNull CheckBox cbPwd,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @Nullable ConstraintLayout cl3,
      @NonNull ConstraintLayout clAccount, @NonNull ConstraintLayout clLeft,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTitle,
      @NonNull EditText etEmail, @NonNull EditText etPass, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView imgEmailSo, @NonNull ImageView imgPasswordSo,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @Nullable ConstraintLayout linearForgotten, @Nullable ConstraintLayout linearRemember,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scroll, @Nullable TextView tv1,
      @NonNull TextView tvErrorEmail, @NonNull TextView tvForgotten, @NonNull TextView tvRegister,
      @Nullable TextView tvRememberLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvVerification, @NonNull TextView tvWelcome,
      @NonNull AppCompatTextView tvWelcomeHint) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.btnLogin = btnLogin;
    this.cbPwd = cbPwd;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clAccount = clAccount;
    this.clLeft = clLeft;
    this.clRoot = clRoot;
    this.clTitle = clTitle;
    this.etEmail = etEmail;
    this.etPass = etPass;
    this.img1 = img1;
    this.img2 = img2;
    this.imgEmailSo = imgEmailSo;
    this.imgPasswordSo = imgPasswordSo;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.linearForgotten = linearForgotten;
    this.linearRemember = linearRemember;
    this.recyclerView = recyclerView;
    this.scroll = scroll;
    this.tv1 = tv1;
    this.tvErrorEmail = tvErrorEmail;
    this.tvForgotten = tvForgotten;
    this.tvRegister = tvRegister;
    this.tvRememberLabel = tvRememberLabel;
    this.tvTitle = tvTitle;
    this.tvVerification = tvVerification;
    this.tvWelcome = tvWelcome;
    this.tvWelcomeHint = tvWelcomeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is attached to
   * nothing; the caller adds getRoot where it is needed.
   */
  @NonNull
  public static ActivityLoginForPasswordAd800Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginForPasswordAd800Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters; attaching always happens below
    // with addView, so attachToParent true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_login_for_password_ad800, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing required view is reported after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate; rootView must be a ConstraintLayout, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityLoginForPasswordAd800Binding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing required view;
    // optional views are looked up without a check.
    int id;
    missingId: {
      // Each required step sets id before its lookup, so after a break id still names the view not
      // found; ViewBindings.findChildViewById returns null when no view below rootView has that
      // id.
      id = R.id.account_layout;
      ConstraintLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.btn_login;
      View btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_pwd;
      CheckBox cbPwd = ViewBindings.findChildViewById(rootView, id);
      if (cbPwd == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      // Optional lookups pass their id directly and leave id unchanged, so a null result here
      // neither stops bind nor changes which id a later failure reports.
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, R.id.cl3);

      id = R.id.cl_account;
      ConstraintLayout clAccount = ViewBindings.findChildViewById(rootView, id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      // clRoot is taken from rootView itself, not looked up, so it is the same object getRoot
      // returns and can never be missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_email_so;
      ImageView imgEmailSo = ViewBindings.findChildViewById(rootView, id);
      if (imgEmailSo == null) {
        break missingId;
      }

      id = R.id.img_password_so;
      ImageView imgPasswordSo = ViewBindings.findChildViewById(rootView, id);
      if (imgPasswordSo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The same unchecked pattern as cl3: a layout without these views still binds, with null in
      // these fields.
      ConstraintLayout linearForgotten = ViewBindings.findChildViewById(rootView, R.id.linear_forgotten);

      ConstraintLayout linearRemember = ViewBindings.findChildViewById(rootView, R.id.linear_remember);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Unchecked: tv1 may be null here and in the returned binding.
      TextView tv1 = ViewBindings.findChildViewById(rootView, R.id.tv1);

      id = R.id.tv_error_email;
      TextView tvErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmail == null) {
        break missingId;
      }

      id = R.id.tv_forgotten;
      TextView tvForgotten = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotten == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Unchecked: tvRememberLabel may be null here and in the returned binding.
      TextView tvRememberLabel = ViewBindings.findChildViewById(rootView, R.id.tv_remember_label);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verification;
      TextView tvVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvVerification == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.tv_welcome_hint;
      AppCompatTextView tvWelcomeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeHint == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the five optional values are passed on
      // as found, null included.
      return new ActivityLoginForPasswordAd800Binding((ConstraintLayout) rootView, accountLayout,
          btnLogin, cbPwd, cl1, cl2, cl3, clAccount, clLeft, clRoot, clTitle, etEmail, etPass, img1,
          img2, imgEmailSo, imgPasswordSo, ivBack, ivDelete, linearForgotten, linearRemember,
          recyclerView, scroll, tv1, tvErrorEmail, tvForgotten, tvRegister, tvRememberLabel,
          tvTitle, tvVerification, tvWelcome, tvWelcomeHint);
    }
    // Turns the saved id into its full resource name, in package:type/entry form; for example, if
    // cb_pwd is the first required view not found, the message ends with the name for R.id.cb_pwd,
    // even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_login_for_code_hd layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree from the layout
 * resource and passes its root to bind. bind can also be called on a tree inflated elsewhere; it
 * looks up each required child by id and hands all of them to the private constructor. The first
 * lookup that finds nothing ends bind with a NullPointerException naming that id, so an instance
 * exists only when every field refers to a real view. The root must be a ConstraintLayout, because
 * bind casts it and both getRoot and clRoot return it.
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

public final class ActivityLoginForCodeHdBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final View btnLogin;

  @NonNull
  public final CheckBox cbPolicy;

  @NonNull
  public final ConstraintLayout cl1;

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
  public final ImageView img1;

  @NonNull
  public final ImageView imgEmailSo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final View llPolicy;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvErrorEmail;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final AppCompatTextView tvWelcomeHint;

  /**
   * Private, so the only way to get an instance is bind, after every required lookup has
   * succeeded; the constructor just keeps the references it is given.
   */
  private ActivityLoginForCodeHdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountLayout, @NonNull View btnLogin, @NonNull CheckBox cbPolicy,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clAccount,
      @NonNull ConstraintLayout clLeft, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTitle, @NonNull EditText etEmail, @NonNull ImageView img1,
      @NonNull ImageView imgEmailSo, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull View llPolicy, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scroll,
      @NonNull TextView tvErrorEmail, @NonNull TextView tvPassword, @NonNull TextView tvPolicy,
      @NonNull TextView tvRegister, @NonNull TextView tvTitle, @NonNull TextView tvWelcome,
      @NonNull AppCompatTextView tvWelcomeHint) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.btnLogin = btnLogin;
    this.cbPolicy = cbPolicy;
    this.cl1 = cl1;
    this.clAccount = clAccount;
    this.clLeft = clLeft;
    this.clRoot = clRoot;
    this.clTitle = clTitle;
    this.etEmail = etEmail;
    this.img1 = img1;
    this.imgEmailSo = imgEmailSo;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llPolicy = llPolicy;
    this.recyclerView = recyclerView;
    this.scroll = scroll;
    this.tvErrorEmail = tvErrorEmail;
    this.tvPassword = tvPassword;
    this.tvPolicy = tvPolicy;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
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
   * nothing; the caller must add getRoot to a window or view itself.
   */
  @NonNull
  public static ActivityLoginForCodeHdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginForCodeHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout parameters that suit it;
    // attaching is always deferred by passing false and, if asked for, done below with addView.
    View root = inflater.inflate(R.layout.activity_login_for_code_hd, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing, the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate; rootView must be a ConstraintLayout, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityLoginForCodeHdBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing required view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id still names the view that was not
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

      id = R.id.cb_policy;
      CheckBox cbPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicy == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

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

      // clRoot is taken from rootView itself, not looked up by id, so it is the same object that
      // getRoot returns and it can never be missing.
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

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_email_so;
      ImageView imgEmailSo = ViewBindings.findChildViewById(rootView, id);
      if (imgEmailSo == null) {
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

      id = R.id.ll_policy;
      View llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
        break missingId;
      }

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

      id = R.id.tv_error_email;
      TextView tvErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmail == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only when every lookup above returned a view; the root is cast again for the
      // private rootView field.
      return new ActivityLoginForCodeHdBinding((ConstraintLayout) rootView, accountLayout,
          btnLogin, cbPolicy, cl1, clAccount, clLeft, clRoot, clTitle, etEmail, img1, imgEmailSo,
          ivBack, ivDelete, llPolicy, recyclerView, scroll, tvErrorEmail, tvPassword, tvPolicy,
          tvRegister, tvTitle, tvWelcome, tvWelcomeHint);
    }
    // Turns the saved id into its full resource name, in package:type/entry form, for the message;
    // for example, if et_email is the first view not found, the message ends with the name for
    // R.id.et_email, even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

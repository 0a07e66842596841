/*
 * Holds typed references to the fourteen named views of a login layout: a phone input with a
 * delete icon, a policy checkbox, a login button, a RecyclerView, a ScrollView and several text
 * views. inflate creates the tree from the layout and passes it to bind. bind searches the root's
 * descendants for thirteen ids in a fixed order and treats the root itself as clRoot. It throws on
 * the first id it cannot find, so an instance always has every field set.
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
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorritro.lms.sdk.R;

/**
 * View binding of R.layout.activity_login_for_code_china_hd, written as the ViewBinding generator writes it.
 */
public final class ActivityLoginForCodeChinaHdBinding implements ViewBinding {
  /**
   * Returned by getRoot; clRoot holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbPolicy;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imgEmailSo;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Only the widget is bound here; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityLoginForCodeChinaHdBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout accountLayout, @NonNull Button btnLogin, @NonNull CheckBox cbPolicy, @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTitle, @NonNull EditText etPhone, @NonNull ImageView imgEmailSo, @NonNull ImageView ivDelete, @NonNull RecyclerView recyclerView, @NonNull ScrollView scroll, @NonNull TextView tvPassword, @NonNull TextView tvPolicy, @NonNull TextView tvRegister, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.btnLogin = btnLogin;
    this.cbPolicy = cbPolicy;
    this.clRoot = clRoot;
    this.clTitle = clTitle;
    this.etPhone = etPhone;
    this.imgEmailSo = imgEmailSo;
    this.ivDelete = ivDelete;
    this.recyclerView = recyclerView;
    this.scroll = scroll;
    this.tvPassword = tvPassword;
    this.tvPolicy = tvPolicy;
    this.tvRegister = tvRegister;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have nothing to resolve against. Use the
   * three-argument form when the container is known.
   */
  @NonNull
  public static ActivityLoginForCodeChinaHdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginForCodeChinaHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent without attaching, then attached only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_for_code_china_hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginForCodeChinaHdBinding bind(@NonNull View rootView) {
    int id;
    // Any break in this labelled block jumps past the return to the error code below, while a full
    // run returns from inside it.
    missingId: {
      // Lookups run in this order, so if several views are missing, only the first one in this
      // sequence is reported.
      id = R.id.account_layout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_policy;
      CheckBox cbPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicy == null) {
        break missingId;
      }

      // clRoot is the root itself, not a descendant. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout, and id keeps R.id.cb_policy because nothing can
      // be missing at this step.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.img_email_so;
      ImageView imgEmailSo = ViewBindings.findChildViewById(rootView, id);
      if (imgEmailSo == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic return type is inferred from the variable. A view with this id that is not a
      // RecyclerView therefore fails with ClassCastException instead of taking the null path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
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

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new ActivityLoginForCodeChinaHdBinding((ConstraintLayout) rootView, accountLayout, btnLogin, cbPolicy, clRoot, clTitle, etPhone, imgEmailSo, ivDelete, recyclerView, scroll, tvPassword, tvPolicy, tvRegister, tvWelcome);
    }
    // id is the id of the lookup that returned null. For example, a layout without tv_register
    // leaves R.id.tv_register here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

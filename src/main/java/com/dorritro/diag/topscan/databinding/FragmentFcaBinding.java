/*
 * Binds the views of the fragment_fca layout to typed final fields, so callers reach each widget
 * without repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_fca and passes it to bind. bind looks up all twenty-six child views by id and
 * calls the private constructor only once each one has been found. If a view is missing, the
 * lookups stop at the first absent id and a NullPointerException names it, so any binding that is
 * returned has every field set. The root must be a ScrollView, and getRoot returns it.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

/**
 * Holds one reference per required child plus the root. All of them are final and set only by the
 * constructor, so a binding never changes which views it points to after bind returns.
 */
public final class FragmentFcaBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed ScrollView because bind casts the inflated
   * root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox cbRememberPsd;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPsd;

  @NonNull
  public final ImageView ivEmailClose;

  @NonNull
  public final ImageView ivShowPsd;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCreateAccount;

  @NonNull
  public final LinearLayout llTopSwitch;

  /**
   * Declared as LinearLayout, so bind's assignment from findChildViewById casts the view at
   * rl_region to LinearLayout; any other widget class there fails with ClassCastException rather
   * than the missing-view message.
   */
  @NonNull
  public final LinearLayout rlRegion;

  @NonNull
  public final RelativeLayout rlWeb;

  @NonNull
  public final TextView tvEmailHint;

  @NonNull
  public final TextView tvForgetPsd;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRenaultCount;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvSupportEmail;

  @NonNull
  public final TextView tvSwitchBtn;

  @NonNull
  public final TextView tvTechSupport;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final TextView tvWeb;

  @NonNull
  public final TextView tvWebTitle;

  /**
   * Typed as plain View, so a widget of any class with id view_region passes bind; only its
   * absence fails.
   */
  @NonNull
  public final View viewRegion;

  /**
   * Private so that instances come only from bind, after every argument has been checked against
   * null; the parameters follow the same order as the lookups in bind.
   */
  private FragmentFcaBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbRememberPsd,
      @NonNull EditText editEmail, @NonNull EditText editPsd, @NonNull ImageView ivEmailClose,
      @NonNull ImageView ivShowPsd, @NonNull ImageView ivTitle, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llCreateAccount, @NonNull LinearLayout llTopSwitch,
      @NonNull LinearLayout rlRegion, @NonNull RelativeLayout rlWeb, @NonNull TextView tvEmailHint,
      @NonNull TextView tvForgetPsd, @NonNull TextView tvLeft, @NonNull TextView tvRegion,
      @NonNull TextView tvRegister, @NonNull TextView tvRenaultCount, @NonNull TextView tvRight,
      @NonNull TextView tvSn, @NonNull TextView tvSupportEmail, @NonNull TextView tvSwitchBtn,
      @NonNull TextView tvTechSupport, @NonNull TextView tvVin, @NonNull TextView tvWeb,
      @NonNull TextView tvWebTitle, @NonNull View viewRegion) {
    this.rootView = rootView;
    this.cbRememberPsd = cbRememberPsd;
    this.editEmail = editEmail;
    this.editPsd = editPsd;
    this.ivEmailClose = ivEmailClose;
    this.ivShowPsd = ivShowPsd;
    this.ivTitle = ivTitle;
    this.llAddress = llAddress;
    this.llCreateAccount = llCreateAccount;
    this.llTopSwitch = llTopSwitch;
    this.rlRegion = rlRegion;
    this.rlWeb = rlWeb;
    this.tvEmailHint = tvEmailHint;
    this.tvForgetPsd = tvForgetPsd;
    this.tvLeft = tvLeft;
    this.tvRegion = tvRegion;
    this.tvRegister = tvRegister;
    this.tvRenaultCount = tvRenaultCount;
    this.tvRight = tvRight;
    this.tvSn = tvSn;
    this.tvSupportEmail = tvSupportEmail;
    this.tvSwitchBtn = tvSwitchBtn;
    this.tvTechSupport = tvTechSupport;
    this.tvVin = tvVin;
    this.tvWeb = tvWeb;
    this.tvWebTitle = tvWebTitle;
    this.viewRegion = viewRegion;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView so callers get the root without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element are not turned
   * into LayoutParams until the view is added to a container.
   */
  @NonNull
  public static FragmentFcaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the parent only supplies LayoutParams and the inflater returns the
    // layout's own root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_fca, parent, false);
    // Passing true requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only once the view is already
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFcaBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // If edit_psd is missing, cb__remember_psd and edit_email are found first, id then becomes
    // R.id.edit_psd, the null check breaks, and the throw names that id; the later ids are never
    // searched and the views already found are dropped.
    missingId: {
      id = R.id.cb__remember_psd;
      // findChildViewById is generic, so assigning its result to CheckBox inserts a cast; a view
      // of another class under this id throws ClassCastException here instead of the missing-view
      // exception.
      CheckBox cbRememberPsd = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberPsd == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_psd;
      EditText editPsd = ViewBindings.findChildViewById(rootView, id);
      if (editPsd == null) {
        break missingId;
      }

      id = R.id.iv_email_close;
      ImageView ivEmailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailClose == null) {
        break missingId;
      }

      id = R.id.iv_show_psd;
      ImageView ivShowPsd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPsd == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_create_account;
      LinearLayout llCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (llCreateAccount == null) {
        break missingId;
      }

      id = R.id.ll_top_switch;
      LinearLayout llTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llTopSwitch == null) {
        break missingId;
      }

      id = R.id.rl_region;
      LinearLayout rlRegion = ViewBindings.findChildViewById(rootView, id);
      if (rlRegion == null) {
        break missingId;
      }

      id = R.id.rl_web;
      RelativeLayout rlWeb = ViewBindings.findChildViewById(rootView, id);
      if (rlWeb == null) {
        break missingId;
      }

      id = R.id.tv_email_hint;
      TextView tvEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailHint == null) {
        break missingId;
      }

      id = R.id.tv_forget_psd;
      TextView tvForgetPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPsd == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_renault_count;
      TextView tvRenaultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRenaultCount == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tv_support_email;
      TextView tvSupportEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportEmail == null) {
        break missingId;
      }

      id = R.id.tv_switch_btn;
      TextView tvSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchBtn == null) {
        break missingId;
      }

      id = R.id.tv_tech_support;
      TextView tvTechSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvTechSupport == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tv_web_title;
      TextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.view_region;
      View viewRegion = ViewBindings.findChildViewById(rootView, id);
      if (viewRegion == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all twenty-six children are found, so a layout with a
      // different root class fails here with ClassCastException even when every child is present.
      return new FragmentFcaBinding((ScrollView) rootView, cbRememberPsd, editEmail, editPsd,
          ivEmailClose, ivShowPsd, ivTitle, llAddress, llCreateAccount, llTopSwitch, rlRegion,
          rlWeb, tvEmailHint, tvForgetPsd, tvLeft, tvRegion, tvRegister, tvRenaultCount, tvRight,
          tvSn, tvSupportEmail, tvSwitchBtn, tvTechSupport, tvVin, tvWeb, tvWebTitle, viewRegion);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither inflate nor bind declares it; callers see it directly at their inflate
    // or bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

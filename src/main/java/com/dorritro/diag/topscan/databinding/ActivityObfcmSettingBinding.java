/*
 * Gives typed, non-null access to the views of the activity_obfcm_setting layout. Either inflate
 * method inflates the layout and hands the root to bind. bind looks up each required child by
 * resource id in a fixed order and passes them all to the private constructor, and it can also be
 * called on a root inflated elsewhere. If any lookup fails, no binding is created and bind throws
 * a NullPointerException naming the missing id. The object holds only final view references set
 * once at construction.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * Класс привязки представлений для {@link R.layout#activity_obfcm_setting}.
 * Корневое представление макета является RelativeLayout.
 */
public final class ActivityObfcmSettingBinding implements ViewBinding {
  /**
   * Reached only through getRoot; its RelativeLayout type means bind accepts only a root of that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once by the private constructor, so it stays non-null
   * for the binding's lifetime: bind throws before construction if any lookup fails.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText editAdr;

  @NonNull
  public final EditText editCompanyId;

  @NonNull
  public final EditText editPsd;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final ImageView ivAdrClear;

  @NonNull
  public final ImageView ivCompanyIdClear;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivPath;

  @NonNull
  public final ImageView ivPsdShow;

  @NonNull
  public final ImageView ivUsernameClear;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llAdr;

  @NonNull
  public final LinearLayout llCompanyId;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout llPsd;

  @NonNull
  public final LinearLayout llUsername;

  /**
   * A RelativeLayout found under the root by its own id; it is a separate object from rootView,
   * which getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlCountry;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAdr;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryTitle;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvPathTitle;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTimes;

  /**
   * The view* fields are typed as plain View, so a view of any class carrying these ids satisfies
   * bind.
   */
  @NonNull
  public final View viewCompanyId;

  @NonNull
  public final View viewCountry;

  @NonNull
  public final View viewPsd;

  @NonNull
  public final View viewUsername;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the parameter
   * order must match the argument order of the call in bind.
   */
  private ActivityObfcmSettingBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText editAdr, @NonNull EditText editCompanyId, @NonNull EditText editPsd,
      @NonNull EditText editUsername, @NonNull ImageView ivAdrClear,
      @NonNull ImageView ivCompanyIdClear, @NonNull ImageView ivCountry, @NonNull ImageView ivPath,
      @NonNull ImageView ivPsdShow, @NonNull ImageView ivUsernameClear, @NonNull LinearLayout ll,
      @NonNull LinearLayout llAdr, @NonNull LinearLayout llCompanyId,
      @NonNull LinearLayout llCountry, @NonNull LinearLayout llPsd, @NonNull LinearLayout llUsername,
      @NonNull RelativeLayout rlCountry, @NonNull TitleBar titleBar, @NonNull TextView tvAdr,
      @NonNull TextView tvCountry, @NonNull TextView tvCountryTitle, @NonNull TextView tvPath,
      @NonNull TextView tvPathTitle, @NonNull TextView tvSave, @NonNull TextView tvTimes,
      @NonNull View viewCompanyId, @NonNull View viewCountry, @NonNull View viewPsd,
      @NonNull View viewUsername) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.editAdr = editAdr;
    this.editCompanyId = editCompanyId;
    this.editPsd = editPsd;
    this.editUsername = editUsername;
    this.ivAdrClear = ivAdrClear;
    this.ivCompanyIdClear = ivCompanyIdClear;
    this.ivCountry = ivCountry;
    this.ivPath = ivPath;
    this.ivPsdShow = ivPsdShow;
    this.ivUsernameClear = ivUsernameClear;
    this.ll = ll;
    this.llAdr = llAdr;
    this.llCompanyId = llCompanyId;
    this.llCountry = llCountry;
    this.llPsd = llPsd;
    this.llUsername = llUsername;
    this.rlCountry = rlCountry;
    this.titleBar = titleBar;
    this.tvAdr = tvAdr;
    this.tvCountry = tvCountry;
    this.tvCountryTitle = tvCountryTitle;
    this.tvPath = tvPath;
    this.tvPathTitle = tvPathTitle;
    this.tvSave = tvSave;
    this.tvTimes = tvTimes;
    this.viewCompanyId = viewCompanyId;
    this.viewCountry = viewCountry;
    this.viewPsd = viewPsd;
    this.viewUsername = viewUsername;
  }

  /**
   * Overrides ViewBinding.getRoot with the concrete RelativeLayout type, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is returned
   * unattached.
   */
  @NonNull
  public static ActivityObfcmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters;
   * attaching happens afterwards through addView. When attachToParent is true, parent must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityObfcmSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_obfcm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if bind throws, the half-used root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree containing the required ids, not just one made by inflate; the lookups
   * search the root's children, and a null result marks the view as missing.
   */
  @NonNull
  public static ActivityObfcmSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed.
    int id;
    // Success returns from inside this block, so the code after it runs only when a break signals
    // a missing view.
    missingId: {
      id = R.id.checkbox;
      // findChildViewById is generic, so the cast to CheckBox happens at this assignment; a view
      // of the wrong class under this id gives a ClassCastException, not the missing-id message.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // For example, if checkbox is found but edit_adr is absent, id holds R.id.edit_adr at the
      // break, the exception names edit_adr, and the remaining lookups are never tried.
      id = R.id.edit_adr;
      EditText editAdr = ViewBindings.findChildViewById(rootView, id);
      if (editAdr == null) {
        break missingId;
      }

      id = R.id.edit_companyId;
      EditText editCompanyId = ViewBindings.findChildViewById(rootView, id);
      if (editCompanyId == null) {
        break missingId;
      }

      id = R.id.edit_psd;
      EditText editPsd = ViewBindings.findChildViewById(rootView, id);
      if (editPsd == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.iv_adr_clear;
      ImageView ivAdrClear = ViewBindings.findChildViewById(rootView, id);
      if (ivAdrClear == null) {
        break missingId;
      }

      id = R.id.iv_companyId_clear;
      ImageView ivCompanyIdClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyIdClear == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.iv_path;
      ImageView ivPath = ViewBindings.findChildViewById(rootView, id);
      if (ivPath == null) {
        break missingId;
      }

      id = R.id.iv_psd_show;
      ImageView ivPsdShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPsdShow == null) {
        break missingId;
      }

      id = R.id.iv_username_clear;
      ImageView ivUsernameClear = ViewBindings.findChildViewById(rootView, id);
      if (ivUsernameClear == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_adr;
      LinearLayout llAdr = ViewBindings.findChildViewById(rootView, id);
      if (llAdr == null) {
        break missingId;
      }

      id = R.id.ll_companyId;
      LinearLayout llCompanyId = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyId == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.ll_psd;
      LinearLayout llPsd = ViewBindings.findChildViewById(rootView, id);
      if (llPsd == null) {
        break missingId;
      }

      id = R.id.ll_username;
      LinearLayout llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.rl_country;
      RelativeLayout rlCountry = ViewBindings.findChildViewById(rootView, id);
      if (rlCountry == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_adr;
      TextView tvAdr = ViewBindings.findChildViewById(rootView, id);
      if (tvAdr == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_title;
      TextView tvCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTitle == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_path_title;
      TextView tvPathTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPathTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.view_companyId;
      View viewCompanyId = ViewBindings.findChildViewById(rootView, id);
      if (viewCompanyId == null) {
        break missingId;
      }

      id = R.id.view_country;
      View viewCountry = ViewBindings.findChildViewById(rootView, id);
      if (viewCountry == null) {
        break missingId;
      }

      id = R.id.view_psd;
      View viewPsd = ViewBindings.findChildViewById(rootView, id);
      if (viewPsd == null) {
        break missingId;
      }

      id = R.id.view_username;
      View viewUsername = ViewBindings.findChildViewById(rootView, id);
      if (viewUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityObfcmSettingBinding((RelativeLayout) rootView, checkbox, editAdr,
          editCompanyId, editPsd, editUsername, ivAdrClear, ivCompanyIdClear, ivCountry, ivPath,
          ivPsdShow, ivUsernameClear, ll, llAdr, llCompanyId, llCountry, llPsd, llUsername,
          rlCountry, titleBar, tvAdr, tvCountry, tvCountryTitle, tvPath, tvPathTitle, tvSave,
          tvTimes, viewCompanyId, viewCountry, viewPsd, viewUsername);
    }
    // Turns the numeric id into its resource name so that the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the twenty child views of the activity_setting layout, which are of
 * RelativeLayout, TextView, ImageView, ConstraintLayout, TitleBar and plain View types. The
 * inflate overloads build the tree from that layout and pass its root to bind. bind looks up each
 * child by id in a fixed order and throws naming the first one absent. Otherwise it hands all of
 * them to the private constructor, which stores them in final fields, and getRoot returns the top
 * LinearLayout.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private, unlike the children, so the root is reached only via getRoot, which narrows the
   * ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintSn;

  @NonNull
  public final ImageView ivFcmCheck;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlFcm;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlUnit;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvFcmTitle;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMoreFcm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View viewLanguage;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewObfcm;

  @NonNull
  public final View viewVersion;

  /**
   * Argument order in bind must match this parameter order. Many parameters share a type, so
   * swapping two of the same type, such as tvAbout and tvClearCache, would still compile but point
   * each field at the other view.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintSn, @NonNull ImageView ivFcmCheck,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlFcm, @NonNull RelativeLayout rlLanguage,
      @NonNull RelativeLayout rlUnit, @NonNull TitleBar titleBar, @NonNull TextView tvAbout,
      @NonNull TextView tvClearCache, @NonNull TextView tvFcmTitle, @NonNull TextView tvLanguage,
      @NonNull TextView tvMoreFcm, @NonNull TextView tvName, @NonNull TextView tvUnit,
      @NonNull TextView tvValue, @NonNull View viewLanguage, @NonNull View viewLine,
      @NonNull View viewObfcm, @NonNull View viewVersion) {
    this.rootView = rootView;
    this.constraintSn = constraintSn;
    this.ivFcmCheck = ivFcmCheck;
    this.rlAbout = rlAbout;
    this.rlClearCache = rlClearCache;
    this.rlFcm = rlFcm;
    this.rlLanguage = rlLanguage;
    this.rlUnit = rlUnit;
    this.titleBar = titleBar;
    this.tvAbout = tvAbout;
    this.tvClearCache = tvClearCache;
    this.tvFcmTitle = tvFcmTitle;
    this.tvLanguage = tvLanguage;
    this.tvMoreFcm = tvMoreFcm;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
    this.viewLanguage = viewLanguage;
    this.viewLine = viewLine;
    this.viewObfcm = viewObfcm;
    this.viewVersion = viewVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the tree is not attached, and the root's
    // layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself rather than parent;
    // parent, when given, supplies layout params only. When attachToParent is true the root is
    // added by hand below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are absent: a tree lacking both
      // rl_fcm and tv_name reports rl_fcm, since rl_fcm is checked first and the block exits
      // there.
      id = R.id.constraint_sn;
      ConstraintLayout constraintSn = ViewBindings.findChildViewById(rootView, id);
      if (constraintSn == null) {
        break missingId;
      }

      id = R.id.iv_fcm_check;
      ImageView ivFcmCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFcmCheck == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_fcm;
      RelativeLayout rlFcm = ViewBindings.findChildViewById(rootView, id);
      if (rlFcm == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_unit;
      RelativeLayout rlUnit = ViewBindings.findChildViewById(rootView, id);
      if (rlUnit == null) {
        break missingId;
      }

      // The generic lookup result is cast to TitleBar on assignment. A view with this id but of
      // another class therefore throws ClassCastException here rather than breaking out of the
      // block.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_fcm_title;
      TextView tvFcmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFcmTitle == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_more_fcm;
      TextView tvMoreFcm = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFcm == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // view_language through view_version are typed as plain View, so any widget class under
      // those ids satisfies the lookup; only absence triggers the break.
      id = R.id.view_language;
      View viewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (viewLanguage == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_obfcm;
      View viewObfcm = ViewBindings.findChildViewById(rootView, id);
      if (viewObfcm == null) {
        break missingId;
      }

      id = R.id.view_version;
      View viewVersion = ViewBindings.findChildViewById(rootView, id);
      if (viewVersion == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, or ClassCastException is
      // thrown.
      return new ActivitySettingBinding((LinearLayout) rootView, constraintSn, ivFcmCheck, rlAbout,
          rlClearCache, rlFcm, rlLanguage, rlUnit, titleBar, tvAbout, tvClearCache, tvFcmTitle,
          tvLanguage, tvMoreFcm, tvName, tvUnit, tvValue, viewLanguage, viewLine, viewObfcm,
          viewVersion);
    }
    // Reached only by a break. id then holds the last id assigned, which is the one whose lookup
    // returned null, and getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

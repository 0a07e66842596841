/*
 * Inflates or wraps the dialog_agree_privacy layout and keeps typed references to its LinearLayout
 * root and eight descendant views, so callers reach them as fields instead of repeated
 * findViewById calls. Both inflate overloads end in bind, which looks each view up by id in a
 * fixed order and builds the binding only after every lookup succeeds. Once built, an instance
 * does not change: all fields are final and are set by the private constructor, which only bind
 * calls.
 */
package com.dorritro.lms.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.lms.sdk.R;

/**
 * 隐私政策弹窗
 */
public final class DialogAgreePrivacyBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewCenterLine;

  @NonNull
  public final View viewVerticalLine;

  /**
   * Private, so bind is the only way to create a binding; it takes every argument as already
   * checked for null.
   */
  private DialogAgreePrivacyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView tvAgreement, @NonNull TextView tvLeftBtn, @NonNull TextView tvPolicy,
      @NonNull TextView tvRightBtn, @NonNull TextView tvTitle, @NonNull View viewCenterLine,
      @NonNull View viewVerticalLine) {
    this.rootView = rootView;
    this.linear = linear;
    this.tvAgreement = tvAgreement;
    this.tvLeftBtn = tvLeftBtn;
    this.tvPolicy = tvPolicy;
    this.tvRightBtn = tvRightBtn;
    this.tvTitle = tvTitle;
    this.viewCenterLine = viewCenterLine;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into layout params,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater with attachToRoot false, so the root's layout params
   * are built for it without attaching; addView then attaches only when attachToParent is true,
   * which therefore needs a non-null parent.
   */
  @NonNull
  public static DialogAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_agree_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreePrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported: if tv_policy and tv_title are both absent,
    // checking stops at tv_policy and the exception names that id.
    missingId: {
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      id = R.id.view_vertical_line;
      View viewVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalLine == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new DialogAgreePrivacyBinding((LinearLayout) rootView, linear, tvAgreement, tvLeftBtn,
          tvPolicy, tvRightBtn, tvTitle, viewCenterLine, viewVerticalLine);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed view holder for the dialog_agree_privacy_hd layout: a LinearLayout root plus five
 * TextViews found by id. Both inflate overloads funnel into bind, which returns a binding only
 * when every view is present and otherwise throws with the name of the first absent id.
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
 * 隐私政策弹窗（hd 布局）
 */
public final class DialogAgreePrivacyHdBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the type that the cast in bind requires.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private DialogAgreePrivacyHdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgreement, @NonNull TextView tvLeftBtn, @NonNull TextView tvPolicy,
      @NonNull TextView tvRightBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAgreement = tvAgreement;
    this.tvLeftBtn = tvLeftBtn;
    this.tvPolicy = tvPolicy;
    this.tvRightBtn = tvRightBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreePrivacyHdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it after inflation;
   * inflating with attachToRoot false first keeps the inflater from adding the view itself, so it
   * is never added twice.
   */
  @NonNull
  public static DialogAgreePrivacyHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_agree_privacy_hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreePrivacyHdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The views are checked in this order, so if tv_left_btn and tv_right_btn are both absent, the
    // error names tv_left_btn.
    missingId: {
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

      // Reached only when all five lookups returned views; a root of another type fails this cast
      // with ClassCastException.
      return new DialogAgreePrivacyHdBinding((LinearLayout) rootView, tvAgreement, tvLeftBtn,
          tvPolicy, tvRightBtn, tvTitle);
    }
    // Reached only by a break, with id holding the last id assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

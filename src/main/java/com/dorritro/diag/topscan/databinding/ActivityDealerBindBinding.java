/*
 * Holds the ten required child views of the activity_dealer_bind layout, among them a Button, an
 * EditText and a NestedScrollView, in final public fields. inflate builds the layout and passes
 * its root to bind. bind looks each child up by id in a fixed order and constructs the binding
 * only if every lookup succeeds; otherwise it throws, naming the missing id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public final class ActivityDealerBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final ConstraintLayout clEmail;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDealerTitle;

  @NonNull
  public final TextView tvDealerTitleTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWelcome;

  private ActivityDealerBindBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBind,
      @NonNull ConstraintLayout clEmail, @NonNull EditText etCode, @NonNull ImageView ivDelete,
      @NonNull NestedScrollView sv, @NonNull TitleBar titleBar, @NonNull TextView tvDealerTitle,
      @NonNull TextView tvDealerTitleTips, @NonNull TextView tvTips, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.clEmail = clEmail;
    this.etCode = etCode;
    this.ivDelete = ivDelete;
    this.sv = sv;
    this.titleBar = titleBar;
    this.tvDealerTitle = tvDealerTitle;
    this.tvDealerTitleTips = tvDealerTitleTips;
    this.tvTips = tvTips;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealerBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is detached and its root has no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealerBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; when non-null,
    // parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_dealer_bind, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealerBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out here with id still set to the failing id, skipping the
    // constructor.
    missingId: {
      // With several views missing, only the earliest in this sequence is reported.
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.cl_email;
      ConstraintLayout clEmail = ViewBindings.findChildViewById(rootView, id);
      if (clEmail == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_dealer_title;
      TextView tvDealerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerTitle == null) {
        break missingId;
      }

      id = R.id.tv_dealer_title_tips;
      TextView tvDealerTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerTitleTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown even though every child was found.
      return new ActivityDealerBindBinding((ConstraintLayout) rootView, btnBind, clEmail, etCode,
          ivDelete, sv, titleBar, tvDealerTitle, tvDealerTitleTips, tvTips, tvWelcome);
    }
    // getResourceName expands the id into package:id/name form, so a missing et_code shows as
    // ...:id/et_code in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

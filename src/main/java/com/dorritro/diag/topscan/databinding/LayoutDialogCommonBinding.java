/*
 * Binds a general dialog layout: title, scrollable content, check box row, close icon, cancel and
 * confirm texts, and two divider views, all under a LinearLayout root. bind resolves twelve child
 * views by id in a fixed order, each into the field type the binding declares. The constructor
 * receives all of them at once, so a binding object exists only when every view was found. Callers
 * then set text and listeners through the public fields.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutDialogCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final CheckBox ivCheck;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearCheck;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineTwo;

  private LayoutDialogCommonBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull CheckBox ivCheck, @NonNull ImageView ivClose, @NonNull LinearLayout linearCheck,
      @NonNull LinearLayout llBtn, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView tvCancel, @NonNull TextView tvContent, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull View viewLine, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
    this.linearCheck = linearCheck;
    this.llBtn = llBtn;
    this.nestedScrollView = nestedScrollView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
    this.viewLineTwo = viewLineTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Whether the root is actually added is decided by
    // the flag below.
    View root = inflater.inflate(R.layout.layout_dialog_common, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCommonBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the twelve lookups. Whichever lookup fails first leaves its
    // id here for the error message.
    int id;
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_check;
      // The view with id iv_check must be a CheckBox, since the result is assigned to that type.
      CheckBox ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linear_check;
      LinearLayout linearCheck = ViewBindings.findChildViewById(rootView, id);
      if (linearCheck == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // This id is camel case while the others use underscores. The lookup uses it exactly as the
      // layout declares it.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Divider lookups are typed as plain View, so any view class with these ids is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // Every argument has been checked for null, so all the @NonNull fields really hold views.
      // The root must be a LinearLayout, or the cast throws.
      return new LayoutDialogCommonBinding((LinearLayout) rootView, cl, ivCheck, ivClose,
          linearCheck, llBtn, nestedScrollView, tvCancel, tvContent, tvSure, tvTitle, viewLine,
          viewLineTwo);
    }
    // With twelve lookups, this message is the only clue to which id the layout lacks, so the
    // resource name is included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Provides typed access to the layout_edit_input_dialog views: a ConstraintLayout root with an
 * EditText, a clear icon, a nested ConstraintLayout, several TextViews including an error hint,
 * and two divider Views. The two inflate overloads share one path: the short one passes a null
 * parent and no attach to the long one, which inflates and calls bind. bind resolves all ten ids
 * before any object exists, so an instance always carries the full set. A failed lookup throws
 * with the resource name of the first id not found.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutEditInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ConstraintLayout linear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineTwo;

  private LayoutEditInputDialogBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edit,
      @NonNull ImageView ivClear, @NonNull ConstraintLayout linear, @NonNull TextView tvCancel,
      @NonNull TextView tvErrorHint, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull View viewLine, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.edit = edit;
    this.ivClear = ivClear;
    this.linear = linear;
    this.tvCancel = tvCancel;
    this.tvErrorHint = tvErrorHint;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.viewLine = viewLine;
    this.viewLineTwo = viewLineTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root has no parent and no container-derived layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than the parent, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_edit_input_dialog, parent, false);
    // Calling with attachToParent true and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditInputDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id before each lookup is what lets the code after this block report the right
    // view. For example, if edit, iv_clear and linear are found but tv_cancel is not, the break
    // leaves id equal to R.id.tv_cancel.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.linear;
      ConstraintLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // tv_error_hint must be present like the others. A layout that drops it fails bind even if
      // the error hint is never shown.
      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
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

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // The root cast is the last check. A wrong root type gives a ClassCastException only when
      // all ten children were found.
      return new LayoutEditInputDialogBinding((ConstraintLayout) rootView, edit, ivClear, linear,
          tvCancel, tvErrorHint, tvSure, tvTitle, tvTitle1, viewLine, viewLineTwo);
    }
    // getResourceName maps the leftover id to its full resource name so the exception message
    // points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

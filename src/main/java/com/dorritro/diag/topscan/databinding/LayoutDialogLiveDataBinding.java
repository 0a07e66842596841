/*
 * Wraps the layout_dialog_live_data resource, a ConstraintLayout root with nine required
 * descendants including an EditText and a nested ConstraintLayout. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor. It resolves every id before
 * building the object, so any holder of an instance can use its fields without null checks. A
 * layout that lacks one of the ids makes bind throw a NullPointerException naming that id. A root
 * of the wrong type makes the cast in bind throw a ClassCastException instead.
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

public final class LayoutDialogLiveDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ConstraintLayout linear;

  @NonNull
  public final TextView tvCancel;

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

  private LayoutDialogLiveDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etName, @NonNull ImageView ivClear, @NonNull ConstraintLayout linear,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull View viewLine, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivClear = ivClear;
    this.linear = linear;
    this.tvCancel = tvCancel;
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
  public static LayoutDialogLiveDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached anywhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLiveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that root is the inflated layout itself; the attach step is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_dialog_live_data, parent, false);
    // A null parent combined with attachToParent set to true fails with a NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogLiveDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so a break leaves the failing id behind. With
    // et_name and iv_clear present but linear absent, the message would name linear.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.linear;
      // findChildViewById's result is cast to the declared type on assignment. If a view with this
      // id exists but is not a ConstraintLayout, a ClassCastException is thrown here instead of a
      // break.
      ConstraintLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // All nine lookups have succeeded by this point, so the constructor receives only non-null
      // views.
      return new LayoutDialogLiveDataBinding((ConstraintLayout) rootView, etName, ivClear, linear,
          tvCancel, tvSure, tvTitle, tvTitle1, viewLine, viewLineTwo);
    }
    // The id left over from the exited block is converted to its resource name so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the dialog_bottom_picker_hd layout: bind resolves five children by id in
 * the order line_divider, pickerView, tv_cancel, tv_save, view. It builds the binding only if none
 * is missing, and reuses the LinearLayout root as llyParent. The fields match the non-hd picker
 * binding one for one.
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
import com.dorritro.lms.sdk.feedback.pickerview.PickerView;

/**
 * 底部弹窗：选择器（hd 布局）
 */
public final class DialogBottomPickerHdBinding implements ViewBinding {
  /**
   * Exposed through getRoot; holds the same view as llyParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout llyParent;

  @NonNull
  public final PickerView pickerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View view;

  private DialogBottomPickerHdBinding(@NonNull LinearLayout rootView, @NonNull View lineDivider,
      @NonNull LinearLayout llyParent, @NonNull PickerView pickerView, @NonNull TextView tvCancel,
      @NonNull TextView tvSave, @NonNull View view) {
    this.rootView = rootView;
    this.lineDivider = lineDivider;
    this.llyParent = llyParent;
    this.pickerView = pickerView;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root's layout_ attributes produce no layout
   * params until the caller adds it to a container.
   */
  @NonNull
  public static DialogBottomPickerHdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the inflater never adds the view; attaching is left to the addView
   * call, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogBottomPickerHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_picker_hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPickerHdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id equal to the id just searched; if line_divider is missing, none of the
    // later views are searched.
    missingId: {
      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      // No lookup is needed for llyParent: it is the root, which cannot be absent, though the cast
      // fails if the root is not a LinearLayout.
      LinearLayout llyParent = (LinearLayout) rootView;

      id = R.id.pickerView;
      PickerView pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Every checked view was found, so the constructor gets only non-null arguments.
      return new DialogBottomPickerHdBinding((LinearLayout) rootView, lineDivider, llyParent,
          pickerView, tvCancel, tvSave, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

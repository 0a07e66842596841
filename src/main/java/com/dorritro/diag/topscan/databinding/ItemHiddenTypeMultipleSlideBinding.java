/*
 * Maps the views of the item_hidden_type_multiple_slide layout, including a SeekbarSetting, to
 * typed, non-null fields. inflate inflates the layout and hands its root to bind, which a caller
 * may also call on an existing root. bind finds nine child views by ID and reuses the root, cast
 * to ConstraintLayout, as hiddenProgressLay. Only when every lookup succeeds does it build the
 * binding; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.setting.SeekbarSetting;

public final class ItemHiddenTypeMultipleSlideBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the same object as hiddenProgressLay.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View hiddenFunctionLine;

  @NonNull
  public final ConstraintLayout hiddenProgressHeadLay;

  @NonNull
  public final TextView hiddenProgressInfo;

  @NonNull
  public final ConstraintLayout hiddenProgressLay;

  @NonNull
  public final View hiddenProgressLine;

  @NonNull
  public final TextView hiddenProgressName;

  @NonNull
  public final ConstraintLayout hiddenProgressNameLay;

  @NonNull
  public final View hiddenProgressNameTag;

  /**
   * If the view with this ID is not a SeekbarSetting, the assignment in bind throws
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final SeekbarSetting hiddenProgressSeekbar;

  @NonNull
  public final TextView hiddenProgressValue;

  /**
   * Called only from bind after every lookup succeeds, so no field ends up null.
   */
  private ItemHiddenTypeMultipleSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull View hiddenFunctionLine, @NonNull ConstraintLayout hiddenProgressHeadLay,
      @NonNull TextView hiddenProgressInfo, @NonNull ConstraintLayout hiddenProgressLay,
      @NonNull View hiddenProgressLine, @NonNull TextView hiddenProgressName,
      @NonNull ConstraintLayout hiddenProgressNameLay, @NonNull View hiddenProgressNameTag,
      @NonNull SeekbarSetting hiddenProgressSeekbar, @NonNull TextView hiddenProgressValue) {
    this.rootView = rootView;
    this.hiddenFunctionLine = hiddenFunctionLine;
    this.hiddenProgressHeadLay = hiddenProgressHeadLay;
    this.hiddenProgressInfo = hiddenProgressInfo;
    this.hiddenProgressLay = hiddenProgressLay;
    this.hiddenProgressLine = hiddenProgressLine;
    this.hiddenProgressName = hiddenProgressName;
    this.hiddenProgressNameLay = hiddenProgressNameLay;
    this.hiddenProgressNameTag = hiddenProgressNameTag;
    this.hiddenProgressSeekbar = hiddenProgressSeekbar;
    this.hiddenProgressValue = hiddenProgressValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHiddenTypeMultipleSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHiddenTypeMultipleSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent in with false gives the root layout params built for parent while leaving the
    // attach to the following check.
    View root = inflater.inflate(R.layout.item_hidden_type_multiple_slide, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHiddenTypeMultipleSlideBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking from this block skips the return and reaches the throw, with id holding the ID
    // whose lookup failed.
    missingId: {
      id = R.id.hidden_function_line;
      View hiddenFunctionLine = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFunctionLine == null) {
        break missingId;
      }

      id = R.id.hidden_progress_head_lay;
      ConstraintLayout hiddenProgressHeadLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenProgressHeadLay == null) {
        break missingId;
      }

      id = R.id.hidden_progress_info;
      TextView hiddenProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (hiddenProgressInfo == null) {
        break missingId;
      }

      // The root is reused through a cast, not found by ID; a non-ConstraintLayout root raises
      // ClassCastException here.
      ConstraintLayout hiddenProgressLay = (ConstraintLayout) rootView;

      id = R.id.hidden_progress_line;
      View hiddenProgressLine = ViewBindings.findChildViewById(rootView, id);
      if (hiddenProgressLine == null) {
        break missingId;
      }

      id = R.id.hidden_progress_name;
      TextView hiddenProgressName = ViewBindings.findChildViewById(rootView, id);
      if (hiddenProgressName == null) {
        break missingId;
      }

      id = R.id.hidden_progress_name_lay;
      ConstraintLayout hiddenProgressNameLay = ViewBindings.findChildViewById(rootView, id);
      if (hiddenProgressNameLay == null) {
        break missingId;
      }

      id = R.id.hidden_progress_name_tag;
      View hiddenProgressNameTag = ViewBindings.findChildViewById(rootView, id);
      if (hiddenProgressNameTag == null) {
        break missingId;
      }

      id = R.id.hidden_progress_seekbar;
      SeekbarSetting hiddenProgressSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (hiddenProgressSeekbar == null) {
        break missingId;
      }

      id = R.id.hidden_progress_value;
      TextView hiddenProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (hiddenProgressValue == null) {
        break missingId;
      }

      // Reached only after all nine lookups have found their view.
      return new ItemHiddenTypeMultipleSlideBinding((ConstraintLayout) rootView, hiddenFunctionLine,
          hiddenProgressHeadLay, hiddenProgressInfo, hiddenProgressLay, hiddenProgressLine,
          hiddenProgressName, hiddenProgressNameLay, hiddenProgressNameTag, hiddenProgressSeekbar,
          hiddenProgressValue);
    }
    // Converts the numeric ID to its resource name, such as
    // com.dorritro.diag.topscan:id/hidden_progress_value, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the earliest failure is reported: if hidden_progress_line and hidden_progress_value
    // were both missing, the block stops at hidden_progress_line, which is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

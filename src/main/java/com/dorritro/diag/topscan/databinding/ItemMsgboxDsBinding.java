/*
 * Binds the item_msgbox_ds layout: a LinearLayout root with seven required children, including two
 * ConstraintLayout Guideline views and a project ExpandTextView. The inflate overloads inflate the
 * layout and delegate to bind. bind finds each child by id in id-name order and fails on the first
 * missing one with a NullPointerException that carries its resource name.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ExpandTextView;

public final class ItemMsgboxDsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View centerLine;

  /**
   * The guidelines are looked up and kept like any other child, so a layout without end_line or
   * start_line fails to bind.
   */
  @NonNull
  public final Guideline endLine;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final AppCompatTextView tvLiveValue;

  /**
   * If the layout declares a class under tv_name that is not an ExpandTextView, the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandTextView tvName;

  @NonNull
  public final AppCompatTextView tvUnit;

  private ItemMsgboxDsBinding(@NonNull LinearLayout rootView, @NonNull View centerLine,
      @NonNull Guideline endLine, @NonNull Guideline startLine,
      @NonNull AppCompatTextView tvLimit, @NonNull AppCompatTextView tvLiveValue,
      @NonNull ExpandTextView tvName, @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.endLine = endLine;
    this.startLine = startLine;
    this.tvLimit = tvLimit;
    this.tvLiveValue = tvLiveValue;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgboxDsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgboxDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false; the explicit addView
    // below attaches the root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_msgbox_ds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgboxDsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup leaves this block with id set to the child just tried; for example, if
    // tv_live_value is missing, the message names it and tv_name and tv_unit are never looked up.
    missingId: {
      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.start_line;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_live_value;
      AppCompatTextView tvLiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ExpandTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout throws at
      // this cast.
      return new ItemMsgboxDsBinding((LinearLayout) rootView, centerLine, endLine, startLine,
          tvLimit, tvLiveValue, tvName, tvUnit);
    }
    // Turns the numeric id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

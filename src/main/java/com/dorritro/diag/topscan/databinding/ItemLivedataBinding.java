/*
 * Binds the item_livedata layout: a LinearLayout root holding a plain View, two Guidelines, two
 * ImageViews, three AppCompatTextViews and an ExpandTextView, each exposed as a public final
 * field. Creation runs inflate and then bind. bind looks up the nine child ids one after another,
 * and either builds the binding from all of them or throws naming the first id it could not find.
 * Callers therefore get a fully filled object or an exception, never a partial binding, because
 * only bind calls the private constructor.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ExpandTextView;

public final class ItemLivedataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final ImageView ivEllipsis;

  @NonNull
  public final ImageView ivToping;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final AppCompatTextView tvLiveValue;

  @NonNull
  public final ExpandTextView tvName;

  @NonNull
  public final AppCompatTextView tvUnit;

  private ItemLivedataBinding(@NonNull LinearLayout rootView, @NonNull View centerLine,
      @NonNull Guideline endLine, @NonNull ImageView ivEllipsis, @NonNull ImageView ivToping,
      @NonNull Guideline startLine, @NonNull AppCompatTextView tvLimit,
      @NonNull AppCompatTextView tvLiveValue, @NonNull ExpandTextView tvName,
      @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.endLine = endLine;
    this.ivEllipsis = ivEllipsis;
    this.ivToping = ivToping;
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
  public static ItemLivedataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params derived from a container, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivedataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater fit layout params to it.
    // When attachToParent is true, the addView call below requires the parent to be non-null.
    View root = inflater.inflate(R.layout.item_livedata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivedataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.center_line;
      // findChildViewById searches the views below rootView and skips rootView itself, so a root
      // that happened to carry this id would not count.
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.iv_ellipsis;
      ImageView ivEllipsis = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipsis == null) {
        break missingId;
      }

      id = R.id.iv_toping;
      ImageView ivToping = ViewBindings.findChildViewById(rootView, id);
      if (ivToping == null) {
        break missingId;
      }

      id = R.id.start_line;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The order of checks decides the error message. If tv_limit and tv_unit were both missing,
      // the exception would name tv_limit, because its check comes first.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // has already been found.
      return new ItemLivedataBinding((LinearLayout) rootView, centerLine, endLine, ivEllipsis,
          ivToping, startLine, tvLimit, tvLiveValue, tvName, tvUnit);
    }
    // getResourceName turns the int id back into its package:type/name string so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

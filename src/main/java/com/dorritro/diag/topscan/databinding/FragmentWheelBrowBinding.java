/*
 * Wraps the view tree of the fragment_wheel_brow layout in a holder whose final fields give
 * callers typed access to its eighteen identified child views. The two inflate overloads both end
 * in bind, and callers can also call bind directly with a root they inflated themselves. bind
 * looks up each id beneath the root in a fixed order. It builds the holder only when every view is
 * found, and otherwise throws, so an instance never carries a partial set of views.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

/**
 * This class holds a reference to the root view tree elements as well as views
 * with IDs. This class is a namespace for the contained IDs.
 */
public final class FragmentWheelBrowBinding implements ViewBinding {
  /**
   * This is the same object that bind received. It stays private and is exposed only through
   * getRoot, which returns it unchanged on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the four positions (top and bottom, left and right) has an EditText, a label TextView
   * and a unit TextView. All fields are set once in the constructor and never change, so a caller
   * may keep references for as long as it keeps this binding.
   */
  @NonNull
  public final EditText bottomLeftEdit;

  @NonNull
  public final TextView bottomLeftText;

  @NonNull
  public final EditText bottomRightEdit;

  @NonNull
  public final TextView bottomRightText;

  @NonNull
  public final EditText topLeftEdit;

  @NonNull
  public final TextView topLeftText;

  @NonNull
  public final EditText topRightEdit;

  @NonNull
  public final TextView topRightText;

  @NonNull
  public final TextView tvBottomLeftUnit;

  @NonNull
  public final TextView tvBottomRightUnit;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTopLeftUnit;

  @NonNull
  public final TextView tvTopRightUnit;

  /**
   * Typed only as View, so callers get just the View methods on it unless they cast it themselves.
   */
  @NonNull
  public final View wheelBrowDashIndex;

  @NonNull
  public final ConstraintLayout wheelBrowDashLay;

  @NonNull
  public final TextView wheelBrowDashTip;

  @NonNull
  public final TextView wheelBrowDashTitle;

  @NonNull
  public final ConstraintLayout wheelBrowSelectLay;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind supplies each
   * argument only after checking it is non-null.
   */
  private FragmentWheelBrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText bottomLeftEdit, @NonNull TextView bottomLeftText,
      @NonNull EditText bottomRightEdit, @NonNull TextView bottomRightText,
      @NonNull EditText topLeftEdit, @NonNull TextView topLeftText, @NonNull EditText topRightEdit,
      @NonNull TextView topRightText, @NonNull TextView tvBottomLeftUnit,
      @NonNull TextView tvBottomRightUnit, @NonNull TextView tvError,
      @NonNull TextView tvTopLeftUnit, @NonNull TextView tvTopRightUnit,
      @NonNull View wheelBrowDashIndex, @NonNull ConstraintLayout wheelBrowDashLay,
      @NonNull TextView wheelBrowDashTip, @NonNull TextView wheelBrowDashTitle,
      @NonNull ConstraintLayout wheelBrowSelectLay) {
    this.rootView = rootView;
    this.bottomLeftEdit = bottomLeftEdit;
    this.bottomLeftText = bottomLeftText;
    this.bottomRightEdit = bottomRightEdit;
    this.bottomRightText = bottomRightText;
    this.topLeftEdit = topLeftEdit;
    this.topLeftText = topLeftText;
    this.topRightEdit = topRightEdit;
    this.topRightText = topRightText;
    this.tvBottomLeftUnit = tvBottomLeftUnit;
    this.tvBottomRightUnit = tvBottomRightUnit;
    this.tvError = tvError;
    this.tvTopLeftUnit = tvTopLeftUnit;
    this.tvTopRightUnit = tvTopRightUnit;
    this.wheelBrowDashIndex = wheelBrowDashIndex;
    this.wheelBrowDashLay = wheelBrowDashLay;
    this.wheelBrowDashTip = wheelBrowDashTip;
    this.wheelBrowDashTitle = wheelBrowDashTitle;
    this.wheelBrowSelectLay = wheelBrowSelectLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWheelBrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWheelBrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout's own root. With true,
    // LayoutInflater would return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_wheel_brow, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWheelBrowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // The lookups run in this fixed order and stop at the first miss. For example, if both
      // tv_error and wheel_brow_dash_tip were absent, the exception would name only tv_error,
      // because tv_error is checked first.
      id = R.id.bottom_left_edit;
      // findChildViewById is generic, so this assignment casts the result. A view that has this id
      // but is not an EditText fails here with ClassCastException rather than reaching the
      // missing-id path.
      EditText bottomLeftEdit = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftEdit == null) {
        break missingId;
      }

      id = R.id.bottom_left_text;
      TextView bottomLeftText = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftText == null) {
        break missingId;
      }

      id = R.id.bottom_right_edit;
      EditText bottomRightEdit = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightEdit == null) {
        break missingId;
      }

      id = R.id.bottom_right_text;
      TextView bottomRightText = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightText == null) {
        break missingId;
      }

      id = R.id.top_left_edit;
      EditText topLeftEdit = ViewBindings.findChildViewById(rootView, id);
      if (topLeftEdit == null) {
        break missingId;
      }

      id = R.id.top_left_text;
      TextView topLeftText = ViewBindings.findChildViewById(rootView, id);
      if (topLeftText == null) {
        break missingId;
      }

      id = R.id.top_right_edit;
      EditText topRightEdit = ViewBindings.findChildViewById(rootView, id);
      if (topRightEdit == null) {
        break missingId;
      }

      id = R.id.top_right_text;
      TextView topRightText = ViewBindings.findChildViewById(rootView, id);
      if (topRightText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_left_unit;
      TextView tvBottomLeftUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLeftUnit == null) {
        break missingId;
      }

      id = R.id.tv_bottom_right_unit;
      TextView tvBottomRightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomRightUnit == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_top_left_unit;
      TextView tvTopLeftUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeftUnit == null) {
        break missingId;
      }

      id = R.id.tv_top_right_unit;
      TextView tvTopRightUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRightUnit == null) {
        break missingId;
      }

      id = R.id.wheel_brow_dash_index;
      // The declared type is View, so a view of any type with this id passes both the cast and the
      // null check.
      View wheelBrowDashIndex = ViewBindings.findChildViewById(rootView, id);
      if (wheelBrowDashIndex == null) {
        break missingId;
      }

      id = R.id.wheel_brow_dash_lay;
      ConstraintLayout wheelBrowDashLay = ViewBindings.findChildViewById(rootView, id);
      if (wheelBrowDashLay == null) {
        break missingId;
      }

      id = R.id.wheel_brow_dash_tip;
      TextView wheelBrowDashTip = ViewBindings.findChildViewById(rootView, id);
      if (wheelBrowDashTip == null) {
        break missingId;
      }

      id = R.id.wheel_brow_dash_title;
      TextView wheelBrowDashTitle = ViewBindings.findChildViewById(rootView, id);
      if (wheelBrowDashTitle == null) {
        break missingId;
      }

      id = R.id.wheel_brow_select_lay;
      ConstraintLayout wheelBrowSelectLay = ViewBindings.findChildViewById(rootView, id);
      if (wheelBrowSelectLay == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast still requires the root itself
      // to be a ConstraintLayout; any other type fails here with ClassCastException.
      return new FragmentWheelBrowBinding((ConstraintLayout) rootView, bottomLeftEdit,
          bottomLeftText, bottomRightEdit, bottomRightText, topLeftEdit, topLeftText, topRightEdit,
          topRightText, tvBottomLeftUnit, tvBottomRightUnit, tvError, tvTopLeftUnit, tvTopRightUnit,
          wheelBrowDashIndex, wheelBrowDashLay, wheelBrowDashTip, wheelBrowDashTitle,
          wheelBrowSelectLay);
    }
    // getResourceName turns the numeric id back into a package:id/entry string, such as one ending
    // in id/tv_error, so the message names the layout id instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends bind here, with no binding returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

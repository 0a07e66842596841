/*
 * Binds the fragment_fuel_level layout, rooted at a ConstraintLayout, to fourteen typed child
 * fields, including a DashboardPressureView and a LevelView from the widget.dashboard package.
 * Both inflate overloads inflate R.layout.fragment_fuel_level without attaching, add the result to
 * the parent when asked, and pass it to bind. bind looks the children up one by one in a fixed
 * order and builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once in the
 * private constructor, so they keep pointing at the same views for the binding's lifetime.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.dashboard.DashboardPressureView;
import com.dorritro.diag.topscan.widget.dashboard.LevelView;

public final class FragmentFuelLevelBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, matching the cast in bind and the type that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the DashboardPressureView class, so the view at fuel_level_dash must be that
   * class or a subclass, or the assignment in bind throws ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final DashboardPressureView fuelLevelDash;

  /**
   * Plain View, so a widget of any class at fuel_level_dash_index passes bind; only its absence
   * fails.
   */
  @NonNull
  public final View fuelLevelDashIndex;

  @NonNull
  public final ConstraintLayout fuelLevelDashLay;

  @NonNull
  public final TextView fuelLevelDashTitle;

  /**
   * Like fuelLevelDash, this requires the view at fuel_level_select to be a LevelView or a
   * subclass for bind's cast to succeed.
   */
  @NonNull
  public final LevelView fuelLevelSelect;

  @NonNull
  public final TextView fuelLevelSelectEnd;

  @NonNull
  public final ConstraintLayout fuelLevelSelectLay;

  @NonNull
  public final TextView fuelLevelSelectStart;

  @NonNull
  public final TextView fuelLevelSelectText;

  @NonNull
  public final TextView fuelLevelSelectTip;

  @NonNull
  public final LinearLayout llSelectContent;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvSelectTextNumber;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameters follow bind's lookup order. Adding a child view needs a field, a parameter here, a
   * lookup in bind and a matching argument in bind's final constructor call, all kept in the same
   * order.
   */
  private FragmentFuelLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardPressureView fuelLevelDash, @NonNull View fuelLevelDashIndex,
      @NonNull ConstraintLayout fuelLevelDashLay, @NonNull TextView fuelLevelDashTitle,
      @NonNull LevelView fuelLevelSelect, @NonNull TextView fuelLevelSelectEnd,
      @NonNull ConstraintLayout fuelLevelSelectLay, @NonNull TextView fuelLevelSelectStart,
      @NonNull TextView fuelLevelSelectText, @NonNull TextView fuelLevelSelectTip,
      @NonNull LinearLayout llSelectContent, @NonNull TextView tvErrorHint,
      @NonNull TextView tvSelectTextNumber, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.fuelLevelDash = fuelLevelDash;
    this.fuelLevelDashIndex = fuelLevelDashIndex;
    this.fuelLevelDashLay = fuelLevelDashLay;
    this.fuelLevelDashTitle = fuelLevelDashTitle;
    this.fuelLevelSelect = fuelLevelSelect;
    this.fuelLevelSelectEnd = fuelLevelSelectEnd;
    this.fuelLevelSelectLay = fuelLevelSelectLay;
    this.fuelLevelSelectStart = fuelLevelSelectStart;
    this.fuelLevelSelectText = fuelLevelSelectText;
    this.fuelLevelSelectTip = fuelLevelSelectTip;
    this.llSelectContent = llSelectContent;
    this.tvErrorHint = tvErrorHint;
    this.tvSelectTextNumber = tvSelectTextNumber;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuelLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes of the root element are not applied as
    // LayoutParams until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuelLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the ConstraintLayout root rather than the
    // parent; attachToParent true then requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_fuel_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuelLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The first lookup: if fuel_level_dash is absent, id is R.id.fuel_level_dash at the break,
      // and none of the other thirteen children are searched.
      id = R.id.fuel_level_dash;
      DashboardPressureView fuelLevelDash = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelDash == null) {
        break missingId;
      }

      id = R.id.fuel_level_dash_index;
      View fuelLevelDashIndex = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelDashIndex == null) {
        break missingId;
      }

      id = R.id.fuel_level_dash_lay;
      ConstraintLayout fuelLevelDashLay = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelDashLay == null) {
        break missingId;
      }

      id = R.id.fuel_level_dash_title;
      TextView fuelLevelDashTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelDashTitle == null) {
        break missingId;
      }

      id = R.id.fuel_level_select;
      LevelView fuelLevelSelect = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelSelect == null) {
        break missingId;
      }

      id = R.id.fuel_level_select_end;
      TextView fuelLevelSelectEnd = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelSelectEnd == null) {
        break missingId;
      }

      id = R.id.fuel_level_select_lay;
      ConstraintLayout fuelLevelSelectLay = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelSelectLay == null) {
        break missingId;
      }

      id = R.id.fuel_level_select_start;
      TextView fuelLevelSelectStart = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelSelectStart == null) {
        break missingId;
      }

      id = R.id.fuel_level_select_text;
      TextView fuelLevelSelectText = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelSelectText == null) {
        break missingId;
      }

      id = R.id.fuel_level_select_tip;
      TextView fuelLevelSelectTip = ViewBindings.findChildViewById(rootView, id);
      if (fuelLevelSelectTip == null) {
        break missingId;
      }

      id = R.id.ll_select_content;
      LinearLayout llSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (llSelectContent == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_select_text_number;
      TextView tvSelectTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTextNumber == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all fourteen children are found,
      // so a root of another class fails here with ClassCastException.
      return new FragmentFuelLevelBinding((ConstraintLayout) rootView, fuelLevelDash,
          fuelLevelDashIndex, fuelLevelDashLay, fuelLevelDashTitle, fuelLevelSelect,
          fuelLevelSelectEnd, fuelLevelSelectLay, fuelLevelSelectStart, fuelLevelSelectText,
          fuelLevelSelectTip, llSelectContent, tvErrorHint, tvSelectTextNumber, tvTips);
    }
    // id still holds the last value assigned before the break, so getResourceName resolves the
    // name of the missing view and not of one that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

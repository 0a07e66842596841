/*
 * Binds the guide_home layout by finding its six required child views by id and storing them, with
 * the root ConstraintLayout, in final fields. Both inflate overloads build the tree and route it
 * through bind, which throws instead of returning a partial binding.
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

public final class GuideHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed LinearLayout here, while GuideDiagnoseMenuBinding types its linearTop as
   * ConstraintLayout. bind's lookup is generic, so an element of another type under id linear_top
   * would surface as a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvHomeGuideDes;

  @NonNull
  public final TextView tvKown;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTriangle;

  private GuideHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearTop,
      @NonNull TextView tvCar, @NonNull TextView tvHomeGuideDes, @NonNull TextView tvKown,
      @NonNull View viewTop, @NonNull View viewTriangle) {
    this.rootView = rootView;
    this.linearTop = linearTop;
    this.tvCar = tvCar;
    this.tvHomeGuideDes = tvHomeGuideDes;
    this.tvKown = tvKown;
    this.viewTop = viewTop;
    this.viewTriangle = viewTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attachToRoot, so it returns this layout's own root rather than
    // parent. addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving id set to that view's id for
    // the error below. For example, a missing tv_car means tv_home_guide_des and every later view
    // are never searched.
    missingId: {
      id = R.id.linear_top;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_home_guide_des;
      TextView tvHomeGuideDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeGuideDes == null) {
        break missingId;
      }

      id = R.id.tv_kown;
      TextView tvKown = ViewBindings.findChildViewById(rootView, id);
      if (tvKown == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_triangle;
      View viewTriangle = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangle == null) {
        break missingId;
      }

      return new GuideHomeBinding((ConstraintLayout) rootView, linearTop, tvCar, tvHomeGuideDes,
          tvKown, viewTop, viewTriangle);
    }
    // getResourceName turns the numeric id into its full name, so the NullPointerException message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

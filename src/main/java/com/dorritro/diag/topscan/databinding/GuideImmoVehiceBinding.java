/*
 * Binds the guide_immo_vehice layout, which has eighteen required child views: three
 * ConstraintLayouts, four ImageViews, four LinearLayouts, two TextViews and five plain Views.
 * inflate creates the tree and passes its root to bind, which resolves the children one at a time
 * in a fixed order and hands them all to the private constructor. Because bind throws on the first
 * missing id, holders of a binding can use every public field without null checks. The fields are
 * final, so the binding never points at a different tree after construction.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class GuideImmoVehiceBinding implements ViewBinding {
  /**
   * Held privately. The root is not among the looked-up children; it is the view bind was handed,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id constraint. findChildViewById searches the views inside rootView, so this
   * is a nested ConstraintLayout distinct from the root.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final ConstraintLayout constraintLeft;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivDownList;

  @NonNull
  public final ImageView ivTdarts;

  @NonNull
  public final ImageView ivVciState;

  @NonNull
  public final LinearLayout linearCar;

  @NonNull
  public final LinearLayout linearDown;

  @NonNull
  public final LinearLayout linearTdarts;

  @NonNull
  public final LinearLayout linearVci;

  @NonNull
  public final TextView tvHomeGuideDes;

  @NonNull
  public final TextView tvKown;

  @NonNull
  public final View viewTop;

  /**
   * Each of the four viewTriangle fields is resolved in its own step in bind, so a layout lacking
   * any one of them fails the whole bind rather than leaving a null field.
   */
  @NonNull
  public final View viewTriangleCar;

  @NonNull
  public final View viewTriangleDown;

  @NonNull
  public final View viewTriangleTdarts;

  @NonNull
  public final View viewTriangleVci;

  /**
   * Private, so bind is the only way to obtain an instance, and every argument has already passed
   * its null check.
   */
  private GuideImmoVehiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ConstraintLayout constraintLeft,
      @NonNull ConstraintLayout constraintTop, @NonNull ImageView ivCar,
      @NonNull ImageView ivDownList, @NonNull ImageView ivTdarts, @NonNull ImageView ivVciState,
      @NonNull LinearLayout linearCar, @NonNull LinearLayout linearDown,
      @NonNull LinearLayout linearTdarts, @NonNull LinearLayout linearVci,
      @NonNull TextView tvHomeGuideDes, @NonNull TextView tvKown, @NonNull View viewTop,
      @NonNull View viewTriangleCar, @NonNull View viewTriangleDown,
      @NonNull View viewTriangleTdarts, @NonNull View viewTriangleVci) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.constraintLeft = constraintLeft;
    this.constraintTop = constraintTop;
    this.ivCar = ivCar;
    this.ivDownList = ivDownList;
    this.ivTdarts = ivTdarts;
    this.ivVciState = ivVciState;
    this.linearCar = linearCar;
    this.linearDown = linearDown;
    this.linearTdarts = linearTdarts;
    this.linearVci = linearVci;
    this.tvHomeGuideDes = tvHomeGuideDes;
    this.tvKown = tvKown;
    this.viewTop = viewTop;
    this.viewTriangleCar = viewTriangleCar;
    this.viewTriangleDown = viewTriangleDown;
    this.viewTriangleTdarts = viewTriangleTdarts;
    this.viewTriangleVci = viewTriangleVci;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideImmoVehiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideImmoVehiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. Attaching it afterwards
    // through addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_immo_vehice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideImmoVehiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break carries the id of the first view not
    // found. The order matches the field order, and views after a failure are never looked up.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.constraint_left;
      ConstraintLayout constraintLeft = ViewBindings.findChildViewById(rootView, id);
      if (constraintLeft == null) {
        break missingId;
      }

      id = R.id.constraint_top;
      ConstraintLayout constraintTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintTop == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_down_list;
      ImageView ivDownList = ViewBindings.findChildViewById(rootView, id);
      if (ivDownList == null) {
        break missingId;
      }

      id = R.id.iv_tdarts;
      ImageView ivTdarts = ViewBindings.findChildViewById(rootView, id);
      if (ivTdarts == null) {
        break missingId;
      }

      id = R.id.iv_vci_state;
      ImageView ivVciState = ViewBindings.findChildViewById(rootView, id);
      if (ivVciState == null) {
        break missingId;
      }

      id = R.id.linear_car;
      LinearLayout linearCar = ViewBindings.findChildViewById(rootView, id);
      if (linearCar == null) {
        break missingId;
      }

      id = R.id.linear_down;
      LinearLayout linearDown = ViewBindings.findChildViewById(rootView, id);
      if (linearDown == null) {
        break missingId;
      }

      id = R.id.linear_tdarts;
      LinearLayout linearTdarts = ViewBindings.findChildViewById(rootView, id);
      if (linearTdarts == null) {
        break missingId;
      }

      id = R.id.linear_vci;
      LinearLayout linearVci = ViewBindings.findChildViewById(rootView, id);
      if (linearVci == null) {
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

      id = R.id.view_triangle_car;
      View viewTriangleCar = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangleCar == null) {
        break missingId;
      }

      id = R.id.view_triangle_down;
      View viewTriangleDown = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangleDown == null) {
        break missingId;
      }

      id = R.id.view_triangle_tdarts;
      View viewTriangleTdarts = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangleTdarts == null) {
        break missingId;
      }

      id = R.id.view_triangle_vci;
      View viewTriangleVci = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangleVci == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. Argument order must match the
      // constructor's parameter list, where many neighbours share a type, so a swap would compile
      // but store the wrong views in the fields.
      return new GuideImmoVehiceBinding((ConstraintLayout) rootView, constraint, constraintLeft,
          constraintTop, ivCar, ivDownList, ivTdarts, ivVciState, linearCar, linearDown,
          linearTdarts, linearVci, tvHomeGuideDes, tvKown, viewTop, viewTriangleCar, viewTriangleDown,
          viewTriangleTdarts, viewTriangleVci);
    }
    // Example: with all views present except view_triangle_down, fifteen lookups succeed and the
    // sixteenth breaks with id R.id.view_triangle_down. The message names it as
    // package:id/view_triangle_down, and view_triangle_tdarts and view_triangle_vci are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

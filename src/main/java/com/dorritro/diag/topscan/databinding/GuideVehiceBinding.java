/*
 * Collects fifteen child views of the guide_vehice layout into typed final fields, so callers
 * reach them without repeated ID lookups. Callers get an instance from inflate, which inflates the
 * layout and passes its root to bind, or they call bind on a view already inflated from that
 * layout. bind looks up each child by ID in a fixed order. It then either builds the holder or
 * throws, naming the first ID it could not find. getRoot returns the ConstraintLayout that holds
 * the whole tree.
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

public final class GuideVehiceBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot; bind casts the incoming view to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once construction succeeds, because bind throws before reaching
   * the constructor whenever any lookup returns null.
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
  public final ImageView ivVciState;

  @NonNull
  public final LinearLayout linearCar;

  @NonNull
  public final LinearLayout linearDown;

  @NonNull
  public final LinearLayout linearVci;

  @NonNull
  public final TextView tvHomeGuideDes;

  @NonNull
  public final TextView tvKown;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTriangleCar;

  @NonNull
  public final View viewTriangleDown;

  @NonNull
  public final View viewTriangleVci;

  /**
   * Private, so bind is the only way in and every holder has passed all fifteen null checks.
   */
  private GuideVehiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ConstraintLayout constraintLeft,
      @NonNull ConstraintLayout constraintTop, @NonNull ImageView ivCar,
      @NonNull ImageView ivDownList, @NonNull ImageView ivVciState,
      @NonNull LinearLayout linearCar, @NonNull LinearLayout linearDown,
      @NonNull LinearLayout linearVci, @NonNull TextView tvHomeGuideDes, @NonNull TextView tvKown,
      @NonNull View viewTop, @NonNull View viewTriangleCar, @NonNull View viewTriangleDown,
      @NonNull View viewTriangleVci) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.constraintLeft = constraintLeft;
    this.constraintTop = constraintTop;
    this.ivCar = ivCar;
    this.ivDownList = ivDownList;
    this.ivVciState = ivVciState;
    this.linearCar = linearCar;
    this.linearDown = linearDown;
    this.linearVci = linearVci;
    this.tvHomeGuideDes = tvHomeGuideDes;
    this.tvKown = tvKown;
    this.viewTop = viewTop;
    this.viewTriangleCar = viewTriangleCar;
    this.viewTriangleDown = viewTriangleDown;
    this.viewTriangleVci = viewTriangleVci;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static GuideVehiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideVehiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root rather than the parent,
    // while a non-null parent still supplies matching layout parameters; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.guide_vehice, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideVehiceBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; a failed lookup breaks out with id still on that value, so the
    // message names exactly the first absent view.
    int id;
    // Any break jumps past the return straight to the throw below the block, so only a complete
    // set of views reaches the constructor.
    missingId: {
      id = R.id.constraint;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, R.id.constraint);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.constraint_left;
      ConstraintLayout constraintLeft = ViewBindings.findChildViewById(rootView, R.id.constraint_left);
      if (constraintLeft == null) {
        break missingId;
      }

      id = R.id.constraint_top;
      ConstraintLayout constraintTop = ViewBindings.findChildViewById(rootView, R.id.constraint_top);
      if (constraintTop == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = ViewBindings.findChildViewById(rootView, R.id.iv_car);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_down_list;
      ImageView ivDownList = ViewBindings.findChildViewById(rootView, R.id.iv_down_list);
      if (ivDownList == null) {
        break missingId;
      }

      id = R.id.iv_vci_state;
      ImageView ivVciState = ViewBindings.findChildViewById(rootView, R.id.iv_vci_state);
      if (ivVciState == null) {
        break missingId;
      }

      id = R.id.linear_car;
      LinearLayout linearCar = ViewBindings.findChildViewById(rootView, R.id.linear_car);
      if (linearCar == null) {
        break missingId;
      }

      id = R.id.linear_down;
      LinearLayout linearDown = ViewBindings.findChildViewById(rootView, R.id.linear_down);
      if (linearDown == null) {
        break missingId;
      }

      id = R.id.linear_vci;
      LinearLayout linearVci = ViewBindings.findChildViewById(rootView, R.id.linear_vci);
      if (linearVci == null) {
        break missingId;
      }

      id = R.id.tv_home_guide_des;
      TextView tvHomeGuideDes = ViewBindings.findChildViewById(rootView, R.id.tv_home_guide_des);
      if (tvHomeGuideDes == null) {
        break missingId;
      }

      id = R.id.tv_kown;
      TextView tvKown = ViewBindings.findChildViewById(rootView, R.id.tv_kown);
      if (tvKown == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, R.id.view_top);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_triangle_car;
      View viewTriangleCar = ViewBindings.findChildViewById(rootView, R.id.view_triangle_car);
      if (viewTriangleCar == null) {
        break missingId;
      }

      id = R.id.view_triangle_down;
      View viewTriangleDown = ViewBindings.findChildViewById(rootView, R.id.view_triangle_down);
      if (viewTriangleDown == null) {
        break missingId;
      }

      id = R.id.view_triangle_vci;
      View viewTriangleVci = ViewBindings.findChildViewById(rootView, R.id.view_triangle_vci);
      if (viewTriangleVci == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout, matching the type
      // getRoot declares.
      return new GuideVehiceBinding((ConstraintLayout) rootView, constraint, constraintLeft,
          constraintTop, ivCar, ivDownList, ivVciState, linearCar, linearDown, linearVci,
          tvHomeGuideDes, tvKown, viewTop, viewTriangleCar, viewTriangleDown, viewTriangleVci);
    }
    // Example: if iv_car is absent, the three layout lookups succeed, id was last set to
    // R.id.iv_car, and getResourceName turns it into its readable package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

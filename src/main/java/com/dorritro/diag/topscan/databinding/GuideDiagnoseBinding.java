/*
 * Binds the guide_diagnose layout by looking up fourteen child views beneath its ConstraintLayout
 * root and keeping them in public final fields. The inflate overloads inflate the layout, attach
 * it to a parent only when asked, and hand the root to bind. bind checks the ids one by one in a
 * fixed order and creates the holder through the private constructor only when every view is
 * present. Otherwise it reports the first missing id in a NullPointerException.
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

/**
 * This class holds a reference to the root view tree elements as well as views
 * with IDs. This class is a namespace for the contained IDs.
 */
public final class GuideDiagnoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final LinearLayout linearTopThree;

  @NonNull
  public final LinearLayout linearTriangle;

  @NonNull
  public final TextView tvHomeGuideDes;

  @NonNull
  public final TextView tvKown;

  /**
   * viewOne, viewTwo and viewThree are LinearLayouts. viewTop, viewTopBg and the three
   * viewTriangle fields are plain Views, so only the LinearLayouts offer layout methods without a
   * cast.
   */
  @NonNull
  public final LinearLayout viewOne;

  @NonNull
  public final LinearLayout viewThree;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTopBg;

  @NonNull
  public final View viewTriangleOne;

  @NonNull
  public final View viewTriangleThree;

  @NonNull
  public final View viewTriangleTwo;

  @NonNull
  public final LinearLayout viewTwo;

  /**
   * The parameters follow the alphabetical order of the field names, and bind passes its arguments
   * in that same order. Swapping two arguments of the same type, such as viewTriangleThree and
   * viewTriangleTwo, would still compile but would store each view in the other's field.
   */
  private GuideDiagnoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull LinearLayout linearTop,
      @NonNull LinearLayout linearTopThree, @NonNull LinearLayout linearTriangle,
      @NonNull TextView tvHomeGuideDes, @NonNull TextView tvKown, @NonNull LinearLayout viewOne,
      @NonNull LinearLayout viewThree, @NonNull View viewTop, @NonNull View viewTopBg,
      @NonNull View viewTriangleOne, @NonNull View viewTriangleThree, @NonNull View viewTriangleTwo,
      @NonNull LinearLayout viewTwo) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.linearTop = linearTop;
    this.linearTopThree = linearTopThree;
    this.linearTriangle = linearTriangle;
    this.tvHomeGuideDes = tvHomeGuideDes;
    this.tvKown = tvKown;
    this.viewOne = viewOne;
    this.viewThree = viewThree;
    this.viewTop = viewTop;
    this.viewTopBg = viewTopBg;
    this.viewTriangleOne = viewTriangleOne;
    this.viewTriangleThree = viewTriangleThree;
    this.viewTriangleTwo = viewTriangleTwo;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and has no container layout parameters
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the layout root. With true,
    // LayoutInflater would return parent, and bind would look for these ids in the wrong tree.
    View root = inflater.inflate(R.layout.guide_diagnose, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pair true with a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDiagnoseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if both linear_top and view_two were absent,
      // only linear_top would be named, because it is checked second while view_two is checked
      // last.
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.linear_top;
      // The generic result is cast by this assignment, so a view with this id that is not a
      // LinearLayout throws ClassCastException here instead of taking the missing-id path.
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.linear_top_three;
      LinearLayout linearTopThree = ViewBindings.findChildViewById(rootView, id);
      if (linearTopThree == null) {
        break missingId;
      }

      id = R.id.linear_triangle;
      LinearLayout linearTriangle = ViewBindings.findChildViewById(rootView, id);
      if (linearTriangle == null) {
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

      id = R.id.view_one;
      LinearLayout viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_three;
      LinearLayout viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      id = R.id.view_triangle_one;
      View viewTriangleOne = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangleOne == null) {
        break missingId;
      }

      id = R.id.view_triangle_three;
      View viewTriangleThree = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangleThree == null) {
        break missingId;
      }

      id = R.id.view_triangle_two;
      View viewTriangleTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTriangleTwo == null) {
        break missingId;
      }

      id = R.id.view_two;
      LinearLayout viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // Reached only after all fourteen views are found. The root cast then fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new GuideDiagnoseBinding((ConstraintLayout) rootView, constraint, linearTop,
          linearTopThree, linearTriangle, tvHomeGuideDes, tvKown, viewOne, viewThree, viewTop,
          viewTopBg, viewTriangleOne, viewTriangleThree, viewTriangleTwo, viewTwo);
    }
    // getResourceName yields the package:id/entry form of the first missing id, so the message
    // shows a readable name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

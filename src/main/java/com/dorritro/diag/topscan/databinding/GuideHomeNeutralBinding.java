/*
 * Binds the guide_home_neutral layout, whose ten required children include a LottieAnimationView
 * from the Lottie library alongside plain images, texts and containers. inflate creates the tree,
 * and bind resolves every child by id, checking each for null before moving on. bind then builds
 * the immutable binding in one constructor call. A binding object exists only when all ten lookups
 * succeed; otherwise bind throws and nothing is returned.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.topscan.R;

public final class GuideHomeNeutralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consHomeCarMotorSwitch;

  /**
   * Found by the same generic lookup as the plain views, so the element with id guide_lottie must
   * be a LottieAnimationView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView guideLottie;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivHomeCarMotorSwitch;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final TextView tvHomeCarMotorSwitch;

  @NonNull
  public final TextView tvHomeGuideDes;

  @NonNull
  public final TextView tvKown;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTriangle;

  private GuideHomeNeutralBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consHomeCarMotorSwitch, @NonNull LottieAnimationView guideLottie,
      @NonNull ImageView ivArrow, @NonNull ImageView ivHomeCarMotorSwitch,
      @NonNull LinearLayout linearTop, @NonNull TextView tvHomeCarMotorSwitch,
      @NonNull TextView tvHomeGuideDes, @NonNull TextView tvKown, @NonNull View viewTop,
      @NonNull View viewTriangle) {
    this.rootView = rootView;
    this.consHomeCarMotorSwitch = consHomeCarMotorSwitch;
    this.guideLottie = guideLottie;
    this.ivArrow = ivArrow;
    this.ivHomeCarMotorSwitch = ivHomeCarMotorSwitch;
    this.linearTop = linearTop;
    this.tvHomeCarMotorSwitch = tvHomeCarMotorSwitch;
    this.tvHomeGuideDes = tvHomeGuideDes;
    this.tvKown = tvKown;
    this.viewTop = viewTop;
    this.viewTriangle = viewTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind. After inflate with attachToParent false, this is the view
    // that still has to be placed in a container.
    return rootView;
  }

  @NonNull
  public static GuideHomeNeutralBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which skips the addView step entirely.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeNeutralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, while parent, if given, still
    // provides layout params for it.
    View root = inflater.inflate(R.layout.guide_home_neutral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeNeutralBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id naming that
    // view. The block ends in a return, so control reaches the code after it only through a break.
    missingId: {
      id = R.id.cons_home_car_motor_switch;
      ConstraintLayout consHomeCarMotorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (consHomeCarMotorSwitch == null) {
        break missingId;
      }

      id = R.id.guide_lottie;
      LottieAnimationView guideLottie = ViewBindings.findChildViewById(rootView, id);
      if (guideLottie == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_home_car_motor_switch;
      ImageView ivHomeCarMotorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeCarMotorSwitch == null) {
        break missingId;
      }

      id = R.id.linear_top;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.tv_home_car_motor_switch;
      TextView tvHomeCarMotorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCarMotorSwitch == null) {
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

      // Reached only when all ten lookups succeeded. The cast of rootView relies on the layout's
      // top element being a ConstraintLayout.
      return new GuideHomeNeutralBinding((ConstraintLayout) rootView, consHomeCarMotorSwitch,
          guideLottie, ivArrow, ivHomeCarMotorSwitch, linearTop, tvHomeCarMotorSwitch,
          tvHomeGuideDes, tvKown, viewTop, viewTriangle);
    }
    // Example: if iv_arrow is absent, the first two lookups pass and id is R.id.iv_arrow at the
    // break, so the exception names that resource, e.g. package:id/iv_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

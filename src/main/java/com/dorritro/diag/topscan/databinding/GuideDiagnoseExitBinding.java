/*
 * Binds the guide_diagnose_exit layout, exposing nine child views of its ConstraintLayout root as
 * public final fields. Both inflate overloads inflate the layout and call bind. bind looks up each
 * id beneath the root in a fixed order and either constructs the holder with all nine views or
 * throws on the first id it cannot find. Once built, the binding's references never change.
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

/**
 * This class holds a reference to the root view tree elements as well as views
 * with IDs. This class is a namespace for the contained IDs.
 */
public final class GuideDiagnoseExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraint;

  /**
   * constraint, constraintExit and constraintTop share the ConstraintLayout type. Because of this,
   * any mix-up among them in the constructor call would compile unnoticed.
   */
  @NonNull
  public final ConstraintLayout constraintExit;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final ImageView ivDiagnosisExit;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final TextView tvHomeGuideDes;

  @NonNull
  public final TextView tvKown;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTriangle;

  /**
   * Private and called only from bind, which checks every argument for null first. The argument
   * order here must match the order bind uses.
   */
  private GuideDiagnoseExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull ConstraintLayout constraintExit,
      @NonNull ConstraintLayout constraintTop, @NonNull ImageView ivDiagnosisExit,
      @NonNull LinearLayout linearRight, @NonNull TextView tvHomeGuideDes,
      @NonNull TextView tvKown, @NonNull View viewTop, @NonNull View viewTriangle) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.constraintExit = constraintExit;
    this.constraintTop = constraintTop;
    this.ivDiagnosisExit = ivDiagnosisExit;
    this.linearRight = linearRight;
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
  public static GuideDiagnoseExitBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless inflate leaves the root unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDiagnoseExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root, not parent. The separate addView
    // call attaches it, and only works when parent is non-null.
    View root = inflater.inflate(R.layout.guide_diagnose_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDiagnoseExitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // findChildViewById looks only beneath rootView, so the root's own id would never match
      // here. The checks run in order, and the first one that fails decides the reported id.
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.constraint_exit;
      ConstraintLayout constraintExit = ViewBindings.findChildViewById(rootView, id);
      if (constraintExit == null) {
        break missingId;
      }

      id = R.id.constraint_top;
      ConstraintLayout constraintTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintTop == null) {
        break missingId;
      }

      id = R.id.iv_diagnosis_exit;
      // This assignment casts the generic lookup result. A non-ImageView with this id throws
      // ClassCastException instead of NullPointerException.
      ImageView ivDiagnosisExit = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnosisExit == null) {
        break missingId;
      }

      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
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

      // Reached only after all nine lookups succeed. The root must itself be a ConstraintLayout or
      // the cast throws.
      return new GuideDiagnoseExitBinding((ConstraintLayout) rootView, constraint, constraintExit,
          constraintTop, ivDiagnosisExit, linearRight, tvHomeGuideDes, tvKown, viewTop,
          viewTriangle);
    }
    // Converts the id of the first missing view into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

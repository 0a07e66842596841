/*
 * Binds the item_diagnosis_zx layout. Whether it starts from inflation or from an existing root,
 * bind resolves eight required children by id and stores them, with the ConstraintLayout root, in
 * fields that do not change. The layout has left and right image, text and LinearLayout views. It
 * has one plain text field, tvLeft, with no right-side counterpart. A missing child stops
 * construction with a NullPointerException that names it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemDiagnosisZxBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline itemDiagnosisLine;

  @NonNull
  public final ImageView ivDiagnosisLeft;

  @NonNull
  public final ImageView ivDiagnosisRight;

  @NonNull
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final TextView tvDiagnosisLeft;

  @NonNull
  public final TextView tvDiagnosisRight;

  @NonNull
  public final TextView tvLeft;

  /**
   * Called only from bind after all eight lookups have returned non-null views.
   */
  private ItemDiagnosisZxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline itemDiagnosisLine, @NonNull ImageView ivDiagnosisLeft,
      @NonNull ImageView ivDiagnosisRight, @NonNull LinearLayout linearLeft,
      @NonNull LinearLayout linearRight, @NonNull TextView tvDiagnosisLeft,
      @NonNull TextView tvDiagnosisRight, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.itemDiagnosisLine = itemDiagnosisLine;
    this.ivDiagnosisLeft = ivDiagnosisLeft;
    this.ivDiagnosisRight = ivDiagnosisRight;
    this.linearLeft = linearLeft;
    this.linearRight = linearRight;
    this.tvDiagnosisLeft = tvDiagnosisLeft;
    this.tvDiagnosisRight = tvDiagnosisRight;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching.
   */
  @NonNull
  public static ItemDiagnosisZxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching, then attaches by hand if asked.
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemDiagnosisZxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diagnosis_zx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup must succeed before the next one runs. Example: if linear_left is absent, the
   * checks for item_diagnosis_line and both image views have passed, id holds R.id.linear_left at
   * the break, and the exception names it.
   */
  @NonNull
  public static ItemDiagnosisZxBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, kept past the block so the failing one can be reported.
    int id;
    missingId: {
      id = R.id.item_diagnosis_line;
      // findChildViewById returns null for an id with no matching view below the root. A Guideline
      // is looked up like any other view.
      Guideline itemDiagnosisLine = ViewBindings.findChildViewById(rootView, id);
      if (itemDiagnosisLine == null) {
        break missingId;
      }

      id = R.id.iv_diagnosis_left;
      ImageView ivDiagnosisLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnosisLeft == null) {
        break missingId;
      }

      id = R.id.iv_diagnosis_right;
      ImageView ivDiagnosisRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnosisRight == null) {
        break missingId;
      }

      id = R.id.linear_left;
      LinearLayout linearLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLeft == null) {
        break missingId;
      }

      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_left;
      TextView tvDiagnosisLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisLeft == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis_right;
      TextView tvDiagnosisRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosisRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      // Reached only if nothing was missing. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ItemDiagnosisZxBinding((ConstraintLayout) rootView, itemDiagnosisLine,
          ivDiagnosisLeft, ivDiagnosisRight, linearLeft, linearRight, tvDiagnosisLeft,
          tvDiagnosisRight, tvLeft);
    }
    // Maps the failing numeric id to its resource name. An id unknown to the resources makes
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

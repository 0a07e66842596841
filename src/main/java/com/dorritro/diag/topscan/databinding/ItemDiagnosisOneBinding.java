/*
 * Binds the item_diagnosis_one layout to thirteen required child views, found by id and held as
 * final fields next to the ConstraintLayout root. Both inflate overloads end in bind, so the
 * lookups and the missing-view check run the same way however a binding is created. Once built,
 * the binding does not change, and callers read its public fields directly. If any required child
 * is absent, bind never returns a partly filled object and throws instead.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemDiagnosisOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consLeft;

  @NonNull
  public final ConstraintLayout consRight;

  @NonNull
  public final Guideline itemDiagnosisLine;

  @NonNull
  public final ImageView ivDiagnosisLeft;

  @NonNull
  public final ImageView ivDiagnosisRight;

  @NonNull
  public final Guideline startLeft;

  @NonNull
  public final Guideline startLeftTop;

  @NonNull
  public final Guideline startRight;

  @NonNull
  public final Guideline startRightTop;

  @NonNull
  public final TextView tvDiagnosisLeft;

  @NonNull
  public final TextView tvDiagnosisRight;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so none of
   * these fields can hold null.
   */
  private ItemDiagnosisOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consLeft, @NonNull ConstraintLayout consRight,
      @NonNull Guideline itemDiagnosisLine, @NonNull ImageView ivDiagnosisLeft,
      @NonNull ImageView ivDiagnosisRight, @NonNull Guideline startLeft,
      @NonNull Guideline startLeftTop, @NonNull Guideline startRight,
      @NonNull Guideline startRightTop, @NonNull TextView tvDiagnosisLeft,
      @NonNull TextView tvDiagnosisRight, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.consLeft = consLeft;
    this.consRight = consRight;
    this.itemDiagnosisLine = itemDiagnosisLine;
    this.ivDiagnosisLeft = ivDiagnosisLeft;
    this.ivDiagnosisRight = ivDiagnosisRight;
    this.startLeft = startLeft;
    this.startLeftTop = startLeftTop;
    this.startRight = startRight;
    this.startRightTop = startRightTop;
    this.tvDiagnosisLeft = tvDiagnosisLeft;
    this.tvDiagnosisRight = tvDiagnosisRight;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemDiagnosisOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so it can build layout params for the parent's type. The
   * false flag keeps the inflater from attaching the root, and addView does that instead before
   * bind runs. If attachToParent is true, parent must be non-null, because addView is called on
   * it.
   */
  @NonNull
  public static ItemDiagnosisOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diagnosis_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order. The labeled block lets any failed lookup jump past the
   * constructor call while id still holds the id that failed. Example: if cons_left is found but
   * cons_right is absent, id equals R.id.cons_right when the block exits, and the exception names
   * that resource.
   */
  @NonNull
  public static ItemDiagnosisOneBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last assigned value survives the break and
    // can be reported.
    int id;
    missingId: {
      id = R.id.cons_left;
      // findChildViewById returns null when no view below rootView carries this id, and that null
      // triggers the break.
      ConstraintLayout consLeft = ViewBindings.findChildViewById(rootView, id);
      if (consLeft == null) {
        break missingId;
      }

      id = R.id.cons_right;
      ConstraintLayout consRight = ViewBindings.findChildViewById(rootView, id);
      if (consRight == null) {
        break missingId;
      }

      id = R.id.item_diagnosis_line;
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

      id = R.id.start_left;
      Guideline startLeft = ViewBindings.findChildViewById(rootView, id);
      if (startLeft == null) {
        break missingId;
      }

      id = R.id.start_left_top;
      Guideline startLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (startLeftTop == null) {
        break missingId;
      }

      id = R.id.start_right;
      Guideline startRight = ViewBindings.findChildViewById(rootView, id);
      if (startRight == null) {
        break missingId;
      }

      id = R.id.start_right_top;
      Guideline startRightTop = ViewBindings.findChildViewById(rootView, id);
      if (startRightTop == null) {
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

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemDiagnosisOneBinding((ConstraintLayout) rootView, consLeft, consRight,
          itemDiagnosisLine, ivDiagnosisLeft, ivDiagnosisRight, startLeft, startLeftTop, startRight,
          startRightTop, tvDiagnosisLeft, tvDiagnosisRight, tvLeft, tvRight);
    }
    // Converts the numeric id into its resource name so the message identifies the view.
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers never receive a
    // binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

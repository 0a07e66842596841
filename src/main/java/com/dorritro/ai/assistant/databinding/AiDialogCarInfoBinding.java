/*
 * Binds the ai_dialog_car_info layout, whose root is a CardView, to typed fields: a copy ImageView
 * and TextViews for title, brand, model, year and fault code. inflate creates the view tree and
 * hands it to bind. bind resolves the six children in a fixed order and builds the binding only
 * when all of them are present. The fields are final, so each binding stays tied to the one view
 * tree it was made from.
 */
package com.dorritro.ai.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.ai.assistant.R;

public final class AiDialogCarInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvFaultCode;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  /**
   * Private, so every instance comes from bind, which passes in only views it has found.
   */
  private AiDialogCarInfoBinding(@NonNull CardView rootView, @NonNull ImageView ivCopy,
      @NonNull TextView tvBrand, @NonNull TextView tvFaultCode, @NonNull TextView tvModel,
      @NonNull TextView tvTitle, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.tvBrand = tvBrand;
    this.tvFaultCode = tvFaultCode;
    this.tvModel = tvModel;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDialogCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDialogCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and then added by hand, so the binding always wraps the
    // inflated CardView rather than the parent; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.ai_dialog_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDialogCarInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_fault_code;
      TextView tvFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultCode == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast requires the passed root to be a CardView; binding any other view fails here with
      // a ClassCastException even when all six children exist.
      return new AiDialogCarInfoBinding((CardView) rootView, ivCopy, tvBrand, tvFaultCode, tvModel,
          tvTitle, tvYear);
    }
    // getResourceName turns the integer id into its resource name, for example the tv_year entry
    // when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_dlc_diagnostic_seat layout: a TitleBar, the
 * brand, model and year TextViews each paired with a description TextView, and a next TextView.
 * inflate builds the tree without attaching it and passes the root to bind. bind looks up all
 * eight children in a fixed order before casting the root to ConstraintLayout. The first missing
 * child stops the search and is reported by resource name in a NullPointerException.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * A view binding class for the layout 'activity_dlc_diagnostic_seat.xml'.
 */
public final class ActivityDlcDiagnosticSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvBrandDes;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModelDes;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvYearDes;

  /**
   * Only bind calls this private constructor, after each of the eight child views has passed its
   * null check.
   */
  private ActivityDlcDiagnosticSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView tvBrand, @NonNull TextView tvBrandDes,
      @NonNull TextView tvModel, @NonNull TextView tvModelDes, @NonNull TextView tvNext,
      @NonNull TextView tvYear, @NonNull TextView tvYearDes) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvBrand = tvBrand;
    this.tvBrandDes = tvBrandDes;
    this.tvModel = tvModel;
    this.tvModelDes = tvModelDes;
    this.tvNext = tvNext;
    this.tvYear = tvYear;
    this.tvYearDes = tvYearDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDlcDiagnosticSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDlcDiagnosticSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the layout root is returned and bind can search it.
    // Attachment, if requested, follows through addView.
    View root = inflater.inflate(R.layout.activity_dlc_diagnostic_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDlcDiagnosticSeatBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run from title_bar to tv_year_des. The first null breaks out with id still
    // pointing at that view, so only one missing id is reported even when several are absent.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_brand_des;
      TextView tvBrandDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandDes == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_model_des;
      TextView tvModelDes = ViewBindings.findChildViewById(rootView, id);
      if (tvModelDes == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tv_year_des;
      TextView tvYearDes = ViewBindings.findChildViewById(rootView, id);
      if (tvYearDes == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all the lookups, so a root of another type fails
      // with ClassCastException only once every child has been found.
      return new ActivityDlcDiagnosticSeatBinding((ConstraintLayout) rootView, titleBar, tvBrand,
          tvBrandDes, tvModel, tvModelDes, tvNext, tvYear, tvYearDes);
    }
    // Resolves the stored id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

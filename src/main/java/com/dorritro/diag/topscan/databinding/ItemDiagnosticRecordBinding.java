/*
 * Binds the item_diagnostic_record layout, whose root is a LinearLayout, to nine required
 * children: two image views, six text views and one plain View. Both inflate overloads lead into
 * bind. bind either returns a binding with every field set or throws a NullPointerException naming
 * the first child it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemDiagnosticRecordBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cbDelete;

  @NonNull
  public final ImageView icReport;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvDiagNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTroubleCode;

  @NonNull
  public final TextView tvVin;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after all nine lookups succeed, so every field is non-null.
   */
  private ItemDiagnosticRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbDelete,
      @NonNull ImageView icReport, @NonNull TextView tvBrand, @NonNull TextView tvCheck,
      @NonNull TextView tvDiagNum, @NonNull TextView tvTime, @NonNull TextView tvTroubleCode,
      @NonNull TextView tvVin, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.icReport = icReport;
    this.tvBrand = tvBrand;
    this.tvCheck = tvCheck;
    this.tvDiagNum = tvDiagNum;
    this.tvTime = tvTime;
    this.tvTroubleCode = tvTroubleCode;
    this.tvVin = tvVin;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static ItemDiagnosticRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only for layout params. Attaching is done with addView, so parent
   * must not be null when attachToParent is true.
   */
  @NonNull
  public static ItemDiagnosticRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diagnostic_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up cb_delete, ic_report, tv_brand, tv_check, tv_diag_num, tv_time, tv_trouble_code,
   * tv_vin and view_line in that order. Example: if tv_time is missing, the first five lookups
   * have succeeded, id equals R.id.tv_time at the break, and that name is reported.
   */
  @NonNull
  public static ItemDiagnosticRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_delete;
      // A null result means no view with this id exists below rootView, and it ends the sequence.
      ImageView cbDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.ic_report;
      ImageView icReport = ViewBindings.findChildViewById(rootView, id);
      if (icReport == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_diag_num;
      TextView tvDiagNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trouble_code;
      TextView tvTroubleCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleCode == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemDiagnosticRecordBinding((LinearLayout) rootView, cbDelete, icReport, tvBrand,
          tvCheck, tvDiagNum, tvTime, tvTroubleCode, tvVin, viewLine);
    }
    // Resolves the failing id to its resource name so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the first report page: a RelativeLayout holding header and table sub-layouts plus text
 * views for brand, VIN, check time and a statement. bind looks up each child by id in a fixed
 * order. The three sub-layouts are found as plain views and then wrapped by their own binding
 * classes, so the page binding exposes them as nested bindings, not raw views. A failure at any
 * step ends binding with an exception.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class LayoutCarInspectPdfPage1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutBottomTips;

  @NonNull
  public final LayoutCarInspectPdfHeaderBinding layoutCarInspectPdfHeader;

  @NonNull
  public final LayoutPdfTableBinding layoutCarObd;

  @NonNull
  public final LayoutPdfTableBinding layoutFaultCode;

  @NonNull
  public final TextView pdfStatement;

  @NonNull
  public final TextView tvCarBrand;

  @NonNull
  public final TextView tvCarVin;

  @NonNull
  public final TextView tvCheckTime;

  private LayoutCarInspectPdfPage1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBottomTips,
      @NonNull LayoutCarInspectPdfHeaderBinding layoutCarInspectPdfHeader,
      @NonNull LayoutPdfTableBinding layoutCarObd, @NonNull LayoutPdfTableBinding layoutFaultCode,
      @NonNull TextView pdfStatement, @NonNull TextView tvCarBrand, @NonNull TextView tvCarVin,
      @NonNull TextView tvCheckTime) {
    this.rootView = rootView;
    this.layoutBottomTips = layoutBottomTips;
    this.layoutCarInspectPdfHeader = layoutCarInspectPdfHeader;
    this.layoutCarObd = layoutCarObd;
    this.layoutFaultCode = layoutFaultCode;
    this.pdfStatement = pdfStatement;
    this.tvCarBrand = tvCarBrand;
    this.tvCarVin = tvCarVin;
    this.tvCheckTime = tvCheckTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarInspectPdfPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarInspectPdfPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.layout_car_inspect_pdf_page_1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarInspectPdfPage1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_bottom_tips;
      LinearLayout layoutBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomTips == null) {
        break missingId;
      }

      id = R.id.layout_car_inspect_pdf_header;
      // This view is looked up as a plain View because it is handed to another binding class, not
      // stored directly.
      View layoutCarInspectPdfHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarInspectPdfHeader == null) {
        break missingId;
      }
      // The header's own bind runs before the remaining page lookups. A missing header child
      // throws there, naming the header's view, before this page's later ids are checked.
      LayoutCarInspectPdfHeaderBinding binding_layoutCarInspectPdfHeader = LayoutCarInspectPdfHeaderBinding.bind(layoutCarInspectPdfHeader);

      id = R.id.layout_car_obd;
      View layoutCarObd = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarObd == null) {
        break missingId;
      }
      // Both table fields use LayoutPdfTableBinding. Each is bound from its own root view, so the
      // two instances refer to separate view subtrees.
      LayoutPdfTableBinding binding_layoutCarObd = LayoutPdfTableBinding.bind(layoutCarObd);

      id = R.id.layout_fault_code;
      View layoutFaultCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutFaultCode == null) {
        break missingId;
      }
      LayoutPdfTableBinding binding_layoutFaultCode = LayoutPdfTableBinding.bind(layoutFaultCode);

      id = R.id.pdf_statement;
      TextView pdfStatement = ViewBindings.findChildViewById(rootView, id);
      if (pdfStatement == null) {
        break missingId;
      }

      id = R.id.tv_car_brand;
      TextView tvCarBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvCarBrand == null) {
        break missingId;
      }

      id = R.id.tv_car_vin;
      TextView tvCarVin = ViewBindings.findChildViewById(rootView, id);
      if (tvCarVin == null) {
        break missingId;
      }

      id = R.id.tv_check_time;
      // Last lookup. If it succeeds, every required view and nested binding exists and the
      // constructor gets non-null arguments.
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException.
      return new LayoutCarInspectPdfPage1Binding((RelativeLayout) rootView, layoutBottomTips,
          binding_layoutCarInspectPdfHeader, binding_layoutCarObd, binding_layoutFaultCode,
          pdfStatement, tvCarBrand, tvCarVin, tvCheckTime);
    }
    // Only a direct child lookup on this page reaches this line. Failures inside the nested header
    // bind throw from that method instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

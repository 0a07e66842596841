/*
 * Wraps the activity_model_query layout so callers reach its 21 child views through typed final
 * fields instead of repeated id lookups. Callers either call inflate, which builds the view tree
 * from the layout resource and passes its root to bind, or call bind on a tree they already hold.
 * bind resolves every child id in a fixed order and returns an instance only when all of them are
 * present. The first absent id ends the search with an exception naming that id, and the root must
 * be a ConstraintLayout because bind casts it.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * Instances are created only through bind, so every field holds a non-null view found under the
 * same root.
 */
public final class ActivityModelQueryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; this is
   * the view an activity would hand to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final ConstraintLayout constraintMain;

  /**
   * The only editable view in the binding; the other fields are TextViews, two ConstraintLayouts,
   * a TitleBar and a plain View.
   */
  @NonNull
  public final EditText etVehicleSunFunctionValue;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCarBrandName;

  @NonNull
  public final TextView tvCarBrandValue;

  @NonNull
  public final TextView tvCarSoftName;

  @NonNull
  public final TextView tvCarSoftValue;

  @NonNull
  public final TextView tvMustInput;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReportCarModelName;

  @NonNull
  public final TextView tvReportCarModelValue;

  @NonNull
  public final TextView tvSoftTypeName;

  @NonNull
  public final TextView tvSoftTypeValue;

  @NonNull
  public final TextView tvTsbFunctionName;

  @NonNull
  public final TextView tvTsbFunctionValue;

  @NonNull
  public final TextView tvTsbNoticeYearName;

  @NonNull
  public final TextView tvTsbNoticeYearValue;

  @NonNull
  public final TextView tvVehicleInquiryTip;

  @NonNull
  public final TextView tvVehicleSubFunctionName;

  @NonNull
  public final View viewLine;

  /**
   * Private so that bind is the only entry point, and bind is where each argument is checked for
   * null. Arguments follow the same order in which bind looks the views up.
   */
  private ActivityModelQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintContent, @NonNull ConstraintLayout constraintMain,
      @NonNull EditText etVehicleSunFunctionValue, @NonNull TitleBar titleBar,
      @NonNull TextView tvCarBrandName, @NonNull TextView tvCarBrandValue,
      @NonNull TextView tvCarSoftName, @NonNull TextView tvCarSoftValue,
      @NonNull TextView tvMustInput, @NonNull TextView tvNext,
      @NonNull TextView tvReportCarModelName, @NonNull TextView tvReportCarModelValue,
      @NonNull TextView tvSoftTypeName, @NonNull TextView tvSoftTypeValue,
      @NonNull TextView tvTsbFunctionName, @NonNull TextView tvTsbFunctionValue,
      @NonNull TextView tvTsbNoticeYearName, @NonNull TextView tvTsbNoticeYearValue,
      @NonNull TextView tvVehicleInquiryTip, @NonNull TextView tvVehicleSubFunctionName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.constraintMain = constraintMain;
    this.etVehicleSunFunctionValue = etVehicleSunFunctionValue;
    this.titleBar = titleBar;
    this.tvCarBrandName = tvCarBrandName;
    this.tvCarBrandValue = tvCarBrandValue;
    this.tvCarSoftName = tvCarSoftName;
    this.tvCarSoftValue = tvCarSoftValue;
    this.tvMustInput = tvMustInput;
    this.tvNext = tvNext;
    this.tvReportCarModelName = tvReportCarModelName;
    this.tvReportCarModelValue = tvReportCarModelValue;
    this.tvSoftTypeName = tvSoftTypeName;
    this.tvSoftTypeValue = tvSoftTypeValue;
    this.tvTsbFunctionName = tvTsbFunctionName;
    this.tvTsbFunctionValue = tvTsbFunctionValue;
    this.tvTsbNoticeYearName = tvTsbNoticeYearName;
    this.tvTsbNoticeYearValue = tvTsbNoticeYearValue;
    this.tvVehicleInquiryTip = tvVehicleInquiryTip;
    this.tvVehicleSubFunctionName = tvVehicleSubFunctionName;
    this.viewLine = viewLine;
  }

  /**
   * Returns the ConstraintLayout that bind produced by casting the root, so callers get the layout
   * type without casting it themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container and the result is left detached.
   */
  @NonNull
  public static ActivityModelQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params from that parent even when
   * attachToParent is false.
   */
  @NonNull
  public static ActivityModelQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here so that the inflater returns the layout's own root
    // rather than the parent; attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.activity_model_query, parent, false);
    if (attachToParent) {
      // The root is added as the last child of parent before bind runs, so if bind throws, the
      // view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, whether it was inflated here or obtained
   * elsewhere, and checks the ids in the order the fields are declared.
   */
  @NonNull
  public static ActivityModelQueryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is reassigned just before each lookup, so after a break it still holds the id that
    // failed; the return at the end of the block skips the throw when every lookup succeeds.
    missingId: {
      id = R.id.constraint_content;
      // findChildViewById searches the views below rootView, not rootView itself, so an id set
      // only on the root counts as missing.
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.constraint_main;
      ConstraintLayout constraintMain = ViewBindings.findChildViewById(rootView, id);
      if (constraintMain == null) {
        break missingId;
      }

      id = R.id.et_vehicle_sun_function_value;
      EditText etVehicleSunFunctionValue = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleSunFunctionValue == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_car_brand_name;
      TextView tvCarBrandName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarBrandName == null) {
        break missingId;
      }

      id = R.id.tv_car_brand_value;
      TextView tvCarBrandValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCarBrandValue == null) {
        break missingId;
      }

      id = R.id.tv_car_soft_name;
      TextView tvCarSoftName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarSoftName == null) {
        break missingId;
      }

      id = R.id.tv_car_soft_value;
      TextView tvCarSoftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCarSoftValue == null) {
        break missingId;
      }

      id = R.id.tv_must_input;
      TextView tvMustInput = ViewBindings.findChildViewById(rootView, id);
      if (tvMustInput == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_report_car_model_name;
      TextView tvReportCarModelName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportCarModelName == null) {
        break missingId;
      }

      id = R.id.tv_report_car_model_value;
      TextView tvReportCarModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReportCarModelValue == null) {
        break missingId;
      }

      id = R.id.tv_soft_type_name;
      TextView tvSoftTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftTypeName == null) {
        break missingId;
      }

      id = R.id.tv_soft_type_value;
      TextView tvSoftTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSoftTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_tsb_function_name;
      TextView tvTsbFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvTsbFunctionName == null) {
        break missingId;
      }

      id = R.id.tv_tsb_function_value;
      TextView tvTsbFunctionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTsbFunctionValue == null) {
        break missingId;
      }

      id = R.id.tv_tsb_notice_year_name;
      TextView tvTsbNoticeYearName = ViewBindings.findChildViewById(rootView, id);
      if (tvTsbNoticeYearName == null) {
        break missingId;
      }

      id = R.id.tv_tsb_notice_year_value;
      TextView tvTsbNoticeYearValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTsbNoticeYearValue == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_inquiry_tip;
      TextView tvVehicleInquiryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleInquiryTip == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_sub_function_name;
      TextView tvVehicleSubFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleSubFunctionName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child lookup has passed.
      return new ActivityModelQueryBinding((ConstraintLayout) rootView, constraintContent,
          constraintMain, etVehicleSunFunctionValue, titleBar, tvCarBrandName, tvCarBrandValue,
          tvCarSoftName, tvCarSoftValue, tvMustInput, tvNext, tvReportCarModelName,
          tvReportCarModelValue, tvSoftTypeName, tvSoftTypeValue, tvTsbFunctionName,
          tvTsbFunctionValue, tvTsbNoticeYearName, tvTsbNoticeYearValue, tvVehicleInquiryTip,
          tvVehicleSubFunctionName, viewLine);
    }
    // getResourceName gives the full package:type/entry name. If tv_next and view_line are both
    // absent, the message names tv_next, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the id name, rather than storing null, means a layout that lacks a view
    // fails when bind runs instead of when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_model_query_result layout with typed final fields for its 28 child views.
 * Among them are an AppBarLayout, a CustomHorizontalScrollView, four LinearLayouts, an OtherView,
 * a RecyclerView, a SmartRefreshLayout and a TitleBar. inflate builds the tree from the layout
 * resource and hands its root to bind. bind looks up every child id in declaration order and
 * builds the instance only when all of them are found. A missing id stops the lookups with an
 * exception naming it, and the root must be a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.CustomHorizontalScrollView;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.OtherView;

/**
 * Created only by bind, so each public field is a non-null view taken from the one tree whose root
 * getRoot returns.
 */
public final class ActivityModelQueryResultBinding implements ViewBinding {
  /**
   * Returned by getRoot to satisfy ViewBinding; it is the same object passed to bind, narrowed by
   * a cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout abLay;

  @NonNull
  public final ConstraintLayout constraintQuery;

  @NonNull
  public final ConstraintLayout constraintTop;

  /**
   * Typed to the app's own scroll view class, so the view in the layout with this id must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final CustomHorizontalScrollView horScrollview;

  /**
   * The four linear fields, and the matching tvOne to tvFour, are ordered alphabetically by name
   * rather than by number, and bind checks them in that same order.
   */
  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final OtherView otherView;

  /**
   * Only the reference is held; the binding sets no adapter or layout manager, so the caller has
   * to supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Exposed as the concrete library type so callers can use its refresh-specific methods without
   * casting.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCarSeries;

  @NonNull
  public final TextView tvCarSeriesValue;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceModelValue;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvReportCarModel;

  @NonNull
  public final TextView tvReportCarModelValue;

  @NonNull
  public final TextView tvResultSupport;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvVehicleInquiryInfo;

  @NonNull
  public final TextView tvVehicleInquiryResult;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineTwo;

  /**
   * Private so that bind is the only caller, which guarantees the null checks have run; the 29
   * arguments are the root followed by the fields in declaration order.
   */
  private ActivityModelQueryResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout abLay, @NonNull ConstraintLayout constraintQuery,
      @NonNull ConstraintLayout constraintTop,
      @NonNull CustomHorizontalScrollView horScrollview, @NonNull LinearLayout linearFour,
      @NonNull LinearLayout linearOne, @NonNull LinearLayout linearThree,
      @NonNull LinearLayout linearTwo, @NonNull OtherView otherView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvCarSeries,
      @NonNull TextView tvCarSeriesValue, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvDeviceModelValue, @NonNull TextView tvFour, @NonNull TextView tvNoData,
      @NonNull TextView tvOne, @NonNull TextView tvReportCarModel,
      @NonNull TextView tvReportCarModelValue, @NonNull TextView tvResultSupport,
      @NonNull TextView tvThree, @NonNull TextView tvTwo,
      @NonNull TextView tvVehicleInquiryInfo, @NonNull TextView tvVehicleInquiryResult,
      @NonNull View viewLine, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.abLay = abLay;
    this.constraintQuery = constraintQuery;
    this.constraintTop = constraintTop;
    this.horScrollview = horScrollview;
    this.linearFour = linearFour;
    this.linearOne = linearOne;
    this.linearThree = linearThree;
    this.linearTwo = linearTwo;
    this.otherView = otherView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.tvCarSeries = tvCarSeries;
    this.tvCarSeriesValue = tvCarSeriesValue;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceModelValue = tvDeviceModelValue;
    this.tvFour = tvFour;
    this.tvNoData = tvNoData;
    this.tvOne = tvOne;
    this.tvReportCarModel = tvReportCarModel;
    this.tvReportCarModelValue = tvReportCarModelValue;
    this.tvResultSupport = tvResultSupport;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvVehicleInquiryInfo = tvVehicleInquiryInfo;
    this.tvVehicleInquiryResult = tvVehicleInquiryResult;
    this.viewLine = viewLine;
    this.viewLineTwo = viewLineTwo;
  }

  /**
   * Gives callers the root as a ConstraintLayout, the type bind cast it to, so no further cast is
   * needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent with attachToParent false, which gives a detached tree
   * with no parent-based layout params.
   */
  @NonNull
  public static ActivityModelQueryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater size the root's layout params for that container, whether
   * or not the root is then attached.
   */
  @NonNull
  public static ActivityModelQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate so the call returns the layout root itself; with true the inflater
    // would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_model_query_result, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing view still leaves the inflated root inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree that was inflated elsewhere, as long as it came from this layout and
   * contains every id checked below.
   */
  @NonNull
  public static ActivityModelQueryResultBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup skip straight to building the error message, and
    // the id variable carries the failing id out of the block.
    missingId: {
      id = R.id.abLay;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException here rather than yielding
      // null.
      AppBarLayout abLay = ViewBindings.findChildViewById(rootView, id);
      if (abLay == null) {
        break missingId;
      }

      id = R.id.constraint_query;
      ConstraintLayout constraintQuery = ViewBindings.findChildViewById(rootView, id);
      if (constraintQuery == null) {
        break missingId;
      }

      id = R.id.constraint_top;
      ConstraintLayout constraintTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintTop == null) {
        break missingId;
      }

      id = R.id.hor_scrollview;
      CustomHorizontalScrollView horScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horScrollview == null) {
        break missingId;
      }

      id = R.id.linear_four;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
        break missingId;
      }

      id = R.id.linear_one;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.linear_three;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.linear_two;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case names; each constant is used exactly as declared in
      // the layout, and the field names are built from those ids.
      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // R.id.title_bar is also used by the model query binding; the search is limited to the views
      // under rootView, so sharing the id across layouts does not cause a clash.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_car_series;
      TextView tvCarSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvCarSeries == null) {
        break missingId;
      }

      id = R.id.tv_car_series_value;
      TextView tvCarSeriesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCarSeriesValue == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_model_value;
      TextView tvDeviceModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModelValue == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_report_car_model;
      TextView tvReportCarModel = ViewBindings.findChildViewById(rootView, id);
      if (tvReportCarModel == null) {
        break missingId;
      }

      id = R.id.tv_report_car_model_value;
      TextView tvReportCarModelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReportCarModelValue == null) {
        break missingId;
      }

      id = R.id.tv_result_support;
      TextView tvResultSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvResultSupport == null) {
        break missingId;
      }

      id = R.id.tv_three;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_inquiry_info;
      TextView tvVehicleInquiryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleInquiryInfo == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_inquiry_result;
      TextView tvVehicleInquiryResult = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleInquiryResult == null) {
        break missingId;
      }

      // view_line is also shared with the model query layout, and view_line_two is checked last,
      // so it appears in the error only when every other view is present.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // The cast of rootView runs only after all 28 lookups pass, and it throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityModelQueryResultBinding((ConstraintLayout) rootView, abLay,
          constraintQuery, constraintTop, horScrollview, linearFour, linearOne, linearThree,
          linearTwo, otherView, recyclerView, smartRefreshLayout, titleBar, tvCarSeries,
          tvCarSeriesValue, tvDeviceModel, tvDeviceModelValue, tvFour, tvNoData, tvOne,
          tvReportCarModel, tvReportCarModelValue, tvResultSupport, tvThree, tvTwo,
          tvVehicleInquiryInfo, tvVehicleInquiryResult, viewLine, viewLineTwo);
    }
    // The full resource name is resolved only on failure, from the root's Resources, so the
    // message carries the readable name rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a mismatch between this class and the layout as soon as bind runs, naming the first
    // id that is missing in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_pdf_report_fuel_meter layout, whose ConstraintLayout root holds twelve required
 * views. They form two matching sets of six, one with "before" ids and one with "after" ids. Each
 * set has a ConstraintLayout, an ImageView, a RelativeLayout, a title TextView and two rate
 * TextViews. The inflate methods create the tree and pass it to bind. bind looks up each id and
 * builds the object only when all twelve are present, otherwise it throws.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemPdfReportFuelMeterBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so the layout's root must be of that type or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested ConstraintLayout found below the root. ViewBindings.findChildViewById
   * searches only the root's children, so it can never return rootView itself.
   */
  @NonNull
  public final ConstraintLayout clFuelMeterAfter;

  @NonNull
  public final ConstraintLayout clFuelMeterBefore;

  /**
   * The before and after ImageViews are filled the same way, each by its own id lookup in bind.
   */
  @NonNull
  public final ImageView ivFuelMeterAfter;

  @NonNull
  public final ImageView ivFuelMeterBefore;

  /**
   * The before and after title RelativeLayouts are separate views, each required by its own id.
   */
  @NonNull
  public final RelativeLayout rlTitleFuelMeterAfter;

  @NonNull
  public final RelativeLayout rlTitleFuelMeterBefore;

  /**
   * Each title TextView is required on its own, so a layout that drops the after title fails bind
   * even if the before title is present.
   */
  @NonNull
  public final TextView tvFuelMeterAfterTitle;

  @NonNull
  public final TextView tvFuelMeterBeforeTitle;

  /**
   * Each rate TextView pairs with a matching Sub view, and bind requires all four rate views.
   */
  @NonNull
  public final TextView tvRateFuelMeterAfter;

  @NonNull
  public final TextView tvRateFuelMeterAfterSub;

  @NonNull
  public final TextView tvRateFuelMeterBefore;

  @NonNull
  public final TextView tvRateFuelMeterBeforeSub;

  /**
   * Private, so only bind can create an instance, after each of the twelve lookups has returned
   * non-null.
   */
  private ItemPdfReportFuelMeterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFuelMeterAfter, @NonNull ConstraintLayout clFuelMeterBefore,
      @NonNull ImageView ivFuelMeterAfter, @NonNull ImageView ivFuelMeterBefore,
      @NonNull RelativeLayout rlTitleFuelMeterAfter, @NonNull RelativeLayout rlTitleFuelMeterBefore,
      @NonNull TextView tvFuelMeterAfterTitle, @NonNull TextView tvFuelMeterBeforeTitle,
      @NonNull TextView tvRateFuelMeterAfter, @NonNull TextView tvRateFuelMeterAfterSub,
      @NonNull TextView tvRateFuelMeterBefore, @NonNull TextView tvRateFuelMeterBeforeSub) {
    this.rootView = rootView;
    this.clFuelMeterAfter = clFuelMeterAfter;
    this.clFuelMeterBefore = clFuelMeterBefore;
    this.ivFuelMeterAfter = ivFuelMeterAfter;
    this.ivFuelMeterBefore = ivFuelMeterBefore;
    this.rlTitleFuelMeterAfter = rlTitleFuelMeterAfter;
    this.rlTitleFuelMeterBefore = rlTitleFuelMeterBefore;
    this.tvFuelMeterAfterTitle = tvFuelMeterAfterTitle;
    this.tvFuelMeterBeforeTitle = tvFuelMeterBeforeTitle;
    this.tvRateFuelMeterAfter = tvRateFuelMeterAfter;
    this.tvRateFuelMeterAfterSub = tvRateFuelMeterAfterSub;
    this.tvRateFuelMeterBefore = tvRateFuelMeterBefore;
    this.tvRateFuelMeterBeforeSub = tvRateFuelMeterBeforeSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfReportFuelMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfReportFuelMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToParent so the inflater returns the new root, not the parent. The
    // parent still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_pdf_report_fuel_meter, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfReportFuelMeterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups alternate after and before for each kind of view. If both iv_fuel_meter_after and
    // iv_fuel_meter_before are missing, the message names iv_fuel_meter_after.
    missingId: {
      id = R.id.cl_fuel_meter_after;
      ConstraintLayout clFuelMeterAfter = ViewBindings.findChildViewById(rootView, id);
      if (clFuelMeterAfter == null) {
        break missingId;
      }

      id = R.id.cl_fuel_meter_before;
      ConstraintLayout clFuelMeterBefore = ViewBindings.findChildViewById(rootView, id);
      if (clFuelMeterBefore == null) {
        break missingId;
      }

      id = R.id.iv_fuel_meter_after;
      ImageView ivFuelMeterAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivFuelMeterAfter == null) {
        break missingId;
      }

      id = R.id.iv_fuel_meter_before;
      ImageView ivFuelMeterBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivFuelMeterBefore == null) {
        break missingId;
      }

      id = R.id.rl_title_fuel_meter_after;
      RelativeLayout rlTitleFuelMeterAfter = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleFuelMeterAfter == null) {
        break missingId;
      }

      id = R.id.rl_title_fuel_meter_before;
      RelativeLayout rlTitleFuelMeterBefore = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleFuelMeterBefore == null) {
        break missingId;
      }

      id = R.id.tv_fuel_meter_after_title;
      TextView tvFuelMeterAfterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelMeterAfterTitle == null) {
        break missingId;
      }

      id = R.id.tv_fuel_meter_before_title;
      TextView tvFuelMeterBeforeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelMeterBeforeTitle == null) {
        break missingId;
      }

      id = R.id.tv_rate_fuel_meter_after;
      TextView tvRateFuelMeterAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvRateFuelMeterAfter == null) {
        break missingId;
      }

      id = R.id.tv_rate_fuel_meter_after_sub;
      TextView tvRateFuelMeterAfterSub = ViewBindings.findChildViewById(rootView, id);
      if (tvRateFuelMeterAfterSub == null) {
        break missingId;
      }

      id = R.id.tv_rate_fuel_meter_before;
      TextView tvRateFuelMeterBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvRateFuelMeterBefore == null) {
        break missingId;
      }

      id = R.id.tv_rate_fuel_meter_before_sub;
      TextView tvRateFuelMeterBeforeSub = ViewBindings.findChildViewById(rootView, id);
      if (tvRateFuelMeterBeforeSub == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Each pair shares a type and six
      // arguments are TextViews, so swapping two of the same type still compiles but binds the
      // wrong views.
      return new ItemPdfReportFuelMeterBinding((ConstraintLayout) rootView, clFuelMeterAfter,
          clFuelMeterBefore, ivFuelMeterAfter, ivFuelMeterBefore, rlTitleFuelMeterAfter,
          rlTitleFuelMeterBefore, tvFuelMeterAfterTitle, tvFuelMeterBeforeTitle,
          tvRateFuelMeterAfter, tvRateFuelMeterAfterSub, tvRateFuelMeterBefore,
          tvRateFuelMeterBeforeSub);
    }
    // The resource name, in package:id/entry form, identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

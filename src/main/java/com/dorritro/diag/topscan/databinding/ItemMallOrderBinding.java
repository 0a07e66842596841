/*
 * Binds the item_mall_order layout, a ConstraintLayout root holding 24 named children: text fields
 * for name, status, time, amounts, logistics and validity, three images, four LinearLayouts, a
 * nested ConstraintLayout for content, another for the right side and three plain Views. Both
 * inflate overloads create the tree and pass it to bind. bind looks up each child in the order the
 * fields are declared and stops at the first id it cannot find. Only if all 24 are present does it
 * call the private constructor, so callers can use any field without a null check.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemMallOrderBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; it is a different object from constraintContent, which is
   * a ConstraintLayout nested inside it.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout constraintContent;

  public final ImageView ivAmount;

  public final ImageView ivBgName;

  public final ImageView ivCheck;

  /**
   * Looked up under the id lienar_amount; the field name, the id and the layout must keep this
   * exact spelling for bind to succeed.
   */
  public final LinearLayout lienarAmount;

  public final LinearLayout linearCheck;

  public final LinearLayout linearName;

  /**
   * Typed as ConstraintLayout, and bind assigns the lookup for reletive_right to that type, so the
   * view in the layout must be a ConstraintLayout or a subclass.
   */
  public final ConstraintLayout reletiveRight;

  public final TextView totalAmount;

  public final TextView totalAmountUnit;

  public final TextView tvAutomaticRenewal;

  public final TextView tvLogistics;

  public final TextView tvLogisticsValue;

  public final TextView tvName;

  public final TextView tvStatus;

  public final TextView tvTime;

  public final TextView tvValidity;

  public final TextView tvValidityPeriod;

  /**
   * Despite the tv prefix this is a LinearLayout, the container for the validity period views;
   * calling TextView methods on it will not compile.
   */
  public final LinearLayout tvValidityPeriodLl;

  public final TextView tvValidityPeriodTitle;

  public final TextView tvValidityTitle;

  /**
   * view, viewLeft and viewRight are plain Views, so only View methods such as setVisibility or
   * setBackground are available without a cast.
   */
  public final View view;

  public final View viewLeft;

  public final View viewRight;

  /**
   * Takes the 24 children by position and bind passes them in the same order; twelve of them are
   * TextViews, so swapping two of those still compiles but binds the wrong views.
   */
  private ItemMallOrderBinding(ConstraintLayout rootView, ConstraintLayout constraintContent,
      ImageView ivAmount, ImageView ivBgName, ImageView ivCheck, LinearLayout lienarAmount,
      LinearLayout linearCheck, LinearLayout linearName, ConstraintLayout reletiveRight,
      TextView totalAmount, TextView totalAmountUnit, TextView tvAutomaticRenewal,
      TextView tvLogistics, TextView tvLogisticsValue, TextView tvName, TextView tvStatus,
      TextView tvTime, TextView tvValidity, TextView tvValidityPeriod,
      LinearLayout tvValidityPeriodLl, TextView tvValidityPeriodTitle, TextView tvValidityTitle,
      View view, View viewLeft, View viewRight) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.ivAmount = ivAmount;
    this.ivBgName = ivBgName;
    this.ivCheck = ivCheck;
    this.lienarAmount = lienarAmount;
    this.linearCheck = linearCheck;
    this.linearName = linearName;
    this.reletiveRight = reletiveRight;
    this.totalAmount = totalAmount;
    this.totalAmountUnit = totalAmountUnit;
    this.tvAutomaticRenewal = tvAutomaticRenewal;
    this.tvLogistics = tvLogistics;
    this.tvLogisticsValue = tvLogisticsValue;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvValidity = tvValidity;
    this.tvValidityPeriod = tvValidityPeriod;
    this.tvValidityPeriodLl = tvValidityPeriodLl;
    this.tvValidityPeriodTitle = tvValidityPeriodTitle;
    this.tvValidityTitle = tvValidityTitle;
    this.view = view;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMallOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lets the inflater resolve layout params for the root; addView runs only when
   * attachToParent is true, and then parent must not be null.
   */
  public static ItemMallOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mall_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from constraint_content down to view_right, and id always holds the id of the
   * current check, so it identifies which view failed when the block is left early.
   */
  public static ItemMallOrderBinding bind(View rootView) {
    int id;
    missingId: {
      // The first lookup; if it fails, the message names constraint_content and none of the later
      // ids are tried.
      id = R.id.constraint_content;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.iv_amount;
      ImageView ivAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivAmount == null) {
        break missingId;
      }

      id = R.id.iv_bg_name;
      ImageView ivBgName = ViewBindings.findChildViewById(rootView, id);
      if (ivBgName == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.lienar_amount;
      LinearLayout lienarAmount = ViewBindings.findChildViewById(rootView, id);
      if (lienarAmount == null) {
        break missingId;
      }

      id = R.id.linear_check;
      LinearLayout linearCheck = ViewBindings.findChildViewById(rootView, id);
      if (linearCheck == null) {
        break missingId;
      }

      id = R.id.linear_name;
      LinearLayout linearName = ViewBindings.findChildViewById(rootView, id);
      if (linearName == null) {
        break missingId;
      }

      id = R.id.reletive_right;
      ConstraintLayout reletiveRight = ViewBindings.findChildViewById(rootView, id);
      if (reletiveRight == null) {
        break missingId;
      }

      // total_amount and total_amount_unit are separate TextViews, so the number and its unit are
      // set independently.
      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_amount_unit;
      TextView totalAmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountUnit == null) {
        break missingId;
      }

      id = R.id.tv_automatic_renewal;
      TextView tvAutomaticRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticRenewal == null) {
        break missingId;
      }

      id = R.id.tv_logistics;
      TextView tvLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvLogistics == null) {
        break missingId;
      }

      id = R.id.tv_logistics_value;
      TextView tvLogisticsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tv_validity_period;
      TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      // The lookup result is typed as LinearLayout, so a view of another class under this id
      // throws ClassCastException instead of returning null.
      id = R.id.tv_validity_period_ll;
      LinearLayout tvValidityPeriodLl = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriodLl == null) {
        break missingId;
      }

      id = R.id.tv_validity_period_title;
      TextView tvValidityPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tv_validity_title;
      TextView tvValidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityTitle == null) {
        break missingId;
      }

      // The id resource here is simply named view and is checked like the others; a missing one
      // still ends at the same throw.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // Last check; passing it means all 24 lookups returned non-null values.
      id = R.id.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Runs only when no break fired; the root cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      return new ItemMallOrderBinding((ConstraintLayout) rootView, constraintContent, ivAmount,
          ivBgName, ivCheck, lienarAmount, linearCheck, linearName, reletiveRight, totalAmount,
          totalAmountUnit, tvAutomaticRenewal, tvLogistics, tvLogisticsValue, tvName, tvStatus,
          tvTime, tvValidity, tvValidityPeriod, tvValidityPeriodLl, tvValidityPeriodTitle,
          tvValidityTitle, view, viewLeft, viewRight);
    }
    // getResourceName expands the numeric id into its full resource name, so the exception message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of the item_hd_report_header layout and exposes eight of its child views, a
 * ConstraintLayout, a Guideline, three ImageViews, a LinearLayout, a RecyclerView and a TextView,
 * as final fields, so callers reach them without their own lookups. An instance comes from one of
 * the inflate overloads, which inflate the layout and hand the root to bind, or from calling bind
 * directly on a tree inflated elsewhere. bind looks the children up by id in a fixed order and
 * builds the object only when all eight are found. The first absent id ends the lookup with a
 * NullPointerException naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemHdReportHeaderBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintReportHead;

  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final ImageView imgWaterMark;

  @NonNull
  public final ImageView ivDiagnosis;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final LinearLayout linearShow;

  @NonNull
  public final RecyclerView rvReportDescribe;

  @NonNull
  public final TextView tvReportName;

  private ItemHdReportHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintReportHead, @NonNull Guideline guidelineOne,
      @NonNull ImageView imgWaterMark, @NonNull ImageView ivDiagnosis,
      @NonNull ImageView ivHeadBg, @NonNull LinearLayout linearShow,
      @NonNull RecyclerView rvReportDescribe, @NonNull TextView tvReportName) {
    this.rootView = rootView;
    this.constraintReportHead = constraintReportHead;
    this.guidelineOne = guidelineOne;
    this.imgWaterMark = imgWaterMark;
    this.ivDiagnosis = ivDiagnosis;
    this.ivHeadBg = ivHeadBg;
    this.linearShow = linearShow;
    this.rvReportDescribe = rvReportDescribe;
    this.tvReportName = tvReportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdReportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no container from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdReportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; adding is done below only on request.
    View root = inflater.inflate(R.layout.item_hd_report_header, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdReportHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; reaching the return
    // inside it means every view was found.
    missingId: {
      id = R.id.constraint_report_head;
      ConstraintLayout constraintReportHead = ViewBindings.findChildViewById(rootView, id);
      if (constraintReportHead == null) {
        break missingId;
      }

      id = R.id.guideline_one;
      Guideline guidelineOne = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = R.id.img_water_mark;
      ImageView imgWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (imgWaterMark == null) {
        break missingId;
      }

      id = R.id.iv_diagnosis;
      ImageView ivDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (ivDiagnosis == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.linear_show;
      LinearLayout linearShow = ViewBindings.findChildViewById(rootView, id);
      if (linearShow == null) {
        break missingId;
      }

      id = R.id.rv_report_describe;
      RecyclerView rvReportDescribe = ViewBindings.findChildViewById(rootView, id);
      if (rvReportDescribe == null) {
        break missingId;
      }

      id = R.id.tv_report_name;
      TextView tvReportName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportName == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a LinearLayout; any other view type throws
      // ClassCastException here even when every child was found.
      return new ItemHdReportHeaderBinding((LinearLayout) rootView, constraintReportHead,
          guidelineOne, imgWaterMark, ivDiagnosis, ivHeadBg, linearShow, rvReportDescribe,
          tvReportName);
    }
    // id still holds the lookup that failed. For example, if the first four views exist but
    // iv_head_bg does not, id is R.id.iv_head_bg, and getResourceName turns it into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

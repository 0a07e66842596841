/*
 * Wraps the live-data screen layout and holds typed references to its root RelativeLayout and
 * twenty-one child views, so callers avoid repeated findViewById lookups. Both inflate overloads
 * build the view tree from R.layout.fragment_livedata and pass it to bind. bind is the single
 * place that resolves the children and creates an instance through the private constructor. It
 * checks each required id in a fixed order and fails on the first one that is absent, so a binding
 * it returns has every field non-null. All fields are final and set once, so each binding reflects
 * one inflated tree, and a new tree needs a new bind call.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MarqueeView;

public final class FragmentLivedataBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it as the concrete RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLiveContent;

  @NonNull
  public final ImageView ivRecordStop;

  @NonNull
  public final ImageView ivShowBtn;

  @NonNull
  public final LinearLayout liveMenuLay;

  @NonNull
  public final HorizontalScrollView llBottom;

  @NonNull
  public final LinearLayout llLiveCheck;

  @NonNull
  public final LinearLayout llRecord;

  /**
   * Declared as a plain View, so bind accepts any view class at ll_show_check, and callers get
   * only the View API without a cast.
   */
  @NonNull
  public final View llShowCheck;

  @NonNull
  public final RecyclerView rvLiveCheck;

  @NonNull
  public final TextView tvCheckTip;

  @NonNull
  public final TextView tvComb;

  /**
   * Like tvPrev, tvRecord, tvReport and tvSelect, this field is typed as the app's MarqueeView
   * rather than TextView. If the layout puts another class at this id, the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final MarqueeView tvCombination;

  @NonNull
  public final TextView tvDiagInfo;

  @NonNull
  public final TextView tvGraph;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final MarqueeView tvPrev;

  @NonNull
  public final MarqueeView tvRecord;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final MarqueeView tvReport;

  @NonNull
  public final MarqueeView tvSelect;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Private so that instances come only from bind, after every view has been found; it only stores
   * references and does no checks of its own.
   */
  private FragmentLivedataBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLiveContent, @NonNull ImageView ivRecordStop,
      @NonNull ImageView ivShowBtn, @NonNull LinearLayout liveMenuLay,
      @NonNull HorizontalScrollView llBottom, @NonNull LinearLayout llLiveCheck,
      @NonNull LinearLayout llRecord, @NonNull View llShowCheck, @NonNull RecyclerView rvLiveCheck,
      @NonNull TextView tvCheckTip, @NonNull TextView tvComb,
      @NonNull MarqueeView tvCombination, @NonNull TextView tvDiagInfo,
      @NonNull TextView tvGraph, @NonNull TextView tvNext, @NonNull MarqueeView tvPrev,
      @NonNull MarqueeView tvRecord, @NonNull TextView tvRecordTime,
      @NonNull MarqueeView tvReport, @NonNull MarqueeView tvSelect, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.flLiveContent = flLiveContent;
    this.ivRecordStop = ivRecordStop;
    this.ivShowBtn = ivShowBtn;
    this.liveMenuLay = liveMenuLay;
    this.llBottom = llBottom;
    this.llLiveCheck = llLiveCheck;
    this.llRecord = llRecord;
    this.llShowCheck = llShowCheck;
    this.rvLiveCheck = rvLiveCheck;
    this.tvCheckTip = tvCheckTip;
    this.tvComb = tvComb;
    this.tvCombination = tvCombination;
    this.tvDiagInfo = tvDiagInfo;
    this.tvGraph = tvGraph;
    this.tvNext = tvNext;
    this.tvPrev = tvPrev;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvReport = tvReport;
    this.tvSelect = tvSelect;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivedataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container and
    // nothing is attached; the caller adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivedataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies the root's LayoutParams and
    // attaching happens explicitly below. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_livedata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after the optional attach, so bind sees the same tree whether or not it was
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLivedataBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before each lookup, so when a break leaves
    // the block it still holds the resource id of the view that was not found.
    int id;
    // The labeled block is a shared failure exit: every null check breaks to the single reporting
    // code below instead of repeating the throw twenty-one times.
    missingId: {
      id = R.id.fl_live_content;
      // findChildViewById searches beneath the root, not the root itself; null means no descendant
      // carries this id.
      FrameLayout flLiveContent = ViewBindings.findChildViewById(rootView, id);
      if (flLiveContent == null) {
        break missingId;
      }

      id = R.id.iv_record_stop;
      ImageView ivRecordStop = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStop == null) {
        break missingId;
      }

      id = R.id.iv_show_btn;
      ImageView ivShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivShowBtn == null) {
        break missingId;
      }

      id = R.id.live_menu_lay;
      LinearLayout liveMenuLay = ViewBindings.findChildViewById(rootView, id);
      if (liveMenuLay == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      HorizontalScrollView llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_live_check;
      LinearLayout llLiveCheck = ViewBindings.findChildViewById(rootView, id);
      if (llLiveCheck == null) {
        break missingId;
      }

      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.ll_show_check;
      View llShowCheck = ViewBindings.findChildViewById(rootView, id);
      if (llShowCheck == null) {
        break missingId;
      }

      id = R.id.rv_live_check;
      RecyclerView rvLiveCheck = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveCheck == null) {
        break missingId;
      }

      id = R.id.tv_check_tip;
      TextView tvCheckTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTip == null) {
        break missingId;
      }

      id = R.id.tv_comb;
      TextView tvComb = ViewBindings.findChildViewById(rootView, id);
      if (tvComb == null) {
        break missingId;
      }

      id = R.id.tv_combination;
      MarqueeView tvCombination = ViewBindings.findChildViewById(rootView, id);
      if (tvCombination == null) {
        break missingId;
      }

      id = R.id.tv_diag_info;
      TextView tvDiagInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagInfo == null) {
        break missingId;
      }

      id = R.id.tv_graph;
      TextView tvGraph = ViewBindings.findChildViewById(rootView, id);
      if (tvGraph == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_prev;
      MarqueeView tvPrev = ViewBindings.findChildViewById(rootView, id);
      if (tvPrev == null) {
        break missingId;
      }

      id = R.id.tv_record;
      MarqueeView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_report;
      MarqueeView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_select;
      MarqueeView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of another class throws a
      // ClassCastException here instead of the missing-view error.
      return new FragmentLivedataBinding((RelativeLayout) rootView, flLiveContent, ivRecordStop,
          ivShowBtn, liveMenuLay, llBottom, llLiveCheck, llRecord, llShowCheck, rvLiveCheck,
          tvCheckTip, tvComb, tvCombination, tvDiagInfo, tvGraph, tvNext, tvPrev, tvRecord,
          tvRecordTime, tvReport, tvSelect, tvViewAll);
    }
    // Example: if tv_graph were absent, the first thirteen lookups succeed, the break leaves id at
    // R.id.tv_graph, and getResourceName turns it into the full package:id/tv_graph name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because later lookups are never reached; restoring
    // that view can expose the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the bottom layout, a LinearLayout root holding a bar of MarqueeView buttons, a horizontal
 * scroll view, three lock groups and a text view. inflate builds the tree from the layout and
 * hands its top view to bind. bind looks up twenty-two children by id in a fixed order and casts
 * the root for the remaining field. It passes everything to the private constructor, or throws a
 * NullPointerException naming the first id it cannot find. The binding only holds references and
 * never changes them after construction.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MarqueeView;

public final class BottomBinding implements ViewBinding {
  /**
   * Returned by getRoot; llBottom refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn0 to btn5 are six buttons of the same type, each bound to its own id from btn_0 to btn_5.
   */
  @NonNull
  public final MarqueeView btn0;

  @NonNull
  public final MarqueeView btn1;

  @NonNull
  public final MarqueeView btn2;

  @NonNull
  public final MarqueeView btn3;

  @NonNull
  public final MarqueeView btn4;

  @NonNull
  public final MarqueeView btn5;

  @NonNull
  public final MarqueeView btnBack;

  /**
   * Each of clear code, datastream and report has three parts bound separately: a MarqueeView
   * button, an ImageView and a RelativeLayout.
   */
  @NonNull
  public final MarqueeView btnClearCodeLock;

  @NonNull
  public final MarqueeView btnDatastreamLock;

  @NonNull
  public final MarqueeView btnDtcClear;

  @NonNull
  public final MarqueeView btnHelp;

  @NonNull
  public final MarqueeView btnReportLock;

  @NonNull
  public final HorizontalScrollView hsLayout;

  @NonNull
  public final ImageView ivClearCodeLock;

  @NonNull
  public final ImageView ivDatastreamLock;

  @NonNull
  public final ImageView ivReportLock;

  /**
   * Not a child: bind sets this to the root itself.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBtnDiv;

  @NonNull
  public final LinearLayout menuBtnLay;

  @NonNull
  public final RelativeLayout rlClearCodeLock;

  @NonNull
  public final RelativeLayout rlDatastreamLock;

  @NonNull
  public final RelativeLayout rlReportLock;

  @NonNull
  public final TextView tvDaigInfo;

  /**
   * Takes the root plus twenty-three views in the same order as the fields; twelve parameters
   * share the MarqueeView type, so swapping two of them still compiles but binds the wrong view to
   * a field.
   */
  private BottomBinding(@NonNull LinearLayout rootView, @NonNull MarqueeView btn0,
      @NonNull MarqueeView btn1, @NonNull MarqueeView btn2, @NonNull MarqueeView btn3,
      @NonNull MarqueeView btn4, @NonNull MarqueeView btn5, @NonNull MarqueeView btnBack,
      @NonNull MarqueeView btnClearCodeLock, @NonNull MarqueeView btnDatastreamLock,
      @NonNull MarqueeView btnDtcClear, @NonNull MarqueeView btnHelp,
      @NonNull MarqueeView btnReportLock, @NonNull HorizontalScrollView hsLayout,
      @NonNull ImageView ivClearCodeLock, @NonNull ImageView ivDatastreamLock,
      @NonNull ImageView ivReportLock, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBtnDiv, @NonNull LinearLayout menuBtnLay,
      @NonNull RelativeLayout rlClearCodeLock, @NonNull RelativeLayout rlDatastreamLock,
      @NonNull RelativeLayout rlReportLock, @NonNull TextView tvDaigInfo) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btnBack = btnBack;
    this.btnClearCodeLock = btnClearCodeLock;
    this.btnDatastreamLock = btnDatastreamLock;
    this.btnDtcClear = btnDtcClear;
    this.btnHelp = btnHelp;
    this.btnReportLock = btnReportLock;
    this.hsLayout = hsLayout;
    this.ivClearCodeLock = ivClearCodeLock;
    this.ivDatastreamLock = ivDatastreamLock;
    this.ivReportLock = ivReportLock;
    this.llBottom = llBottom;
    this.llBtnDiv = llBtnDiv;
    this.menuBtnLay = menuBtnLay;
    this.rlClearCodeLock = rlClearCodeLock;
    this.rlDatastreamLock = rlDatastreamLock;
    this.rlReportLock = rlReportLock;
    this.tvDaigInfo = tvDaigInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the top view's layout_ attributes are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false so the inflater returns the layout's own root rather than the parent, which
    // bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.bottom, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups stop at the first null; for example, if btn_3 and tv_daig_info are both absent,
      // only btn_3 is reported and tv_daig_info is never searched for.
      id = R.id.btn_0;
      MarqueeView btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      MarqueeView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      MarqueeView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      MarqueeView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      MarqueeView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      MarqueeView btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MarqueeView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Start of the lock parts: the three lock buttons come here, their ImageViews after
      // hs_layout and their RelativeLayouts after menu_btn_lay.
      id = R.id.btn_clear_code_lock;
      MarqueeView btnClearCodeLock = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCodeLock == null) {
        break missingId;
      }

      id = R.id.btn_datastream_lock;
      MarqueeView btnDatastreamLock = ViewBindings.findChildViewById(rootView, id);
      if (btnDatastreamLock == null) {
        break missingId;
      }

      id = R.id.btn_dtc_clear;
      MarqueeView btnDtcClear = ViewBindings.findChildViewById(rootView, id);
      if (btnDtcClear == null) {
        break missingId;
      }

      id = R.id.btn_help;
      MarqueeView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_report_lock;
      MarqueeView btnReportLock = ViewBindings.findChildViewById(rootView, id);
      if (btnReportLock == null) {
        break missingId;
      }

      // The horizontal scroll view is required like every other child, so a layout without
      // hs_layout cannot be bound.
      id = R.id.hs_layout;
      HorizontalScrollView hsLayout = ViewBindings.findChildViewById(rootView, id);
      if (hsLayout == null) {
        break missingId;
      }

      id = R.id.iv_clear_code_lock;
      ImageView ivClearCodeLock = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCodeLock == null) {
        break missingId;
      }

      id = R.id.iv_datastream_lock;
      ImageView ivDatastreamLock = ViewBindings.findChildViewById(rootView, id);
      if (ivDatastreamLock == null) {
        break missingId;
      }

      id = R.id.iv_report_lock;
      ImageView ivReportLock = ViewBindings.findChildViewById(rootView, id);
      if (ivReportLock == null) {
        break missingId;
      }

      // This cast runs in the middle of the lookups and leaves id unchanged; a root that is not a
      // LinearLayout throws ClassCastException here, before the later ids are checked.
      LinearLayout llBottom = (LinearLayout) rootView;

      id = R.id.ll_btn_div;
      LinearLayout llBtnDiv = ViewBindings.findChildViewById(rootView, id);
      if (llBtnDiv == null) {
        break missingId;
      }

      // menuBtnLay and llBtnDiv are looked up by id, unlike llBottom, which is the root.
      id = R.id.menu_btn_lay;
      LinearLayout menuBtnLay = ViewBindings.findChildViewById(rootView, id);
      if (menuBtnLay == null) {
        break missingId;
      }

      id = R.id.rl_clear_code_lock;
      RelativeLayout rlClearCodeLock = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCodeLock == null) {
        break missingId;
      }

      id = R.id.rl_datastream_lock;
      RelativeLayout rlDatastreamLock = ViewBindings.findChildViewById(rootView, id);
      if (rlDatastreamLock == null) {
        break missingId;
      }

      id = R.id.rl_report_lock;
      RelativeLayout rlReportLock = ViewBindings.findChildViewById(rootView, id);
      if (rlReportLock == null) {
        break missingId;
      }

      // Last lookup; once it succeeds all twenty-two children have been found.
      id = R.id.tv_daig_info;
      TextView tvDaigInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDaigInfo == null) {
        break missingId;
      }

      // The root appears twice in this call: once cast as rootView and once as llBottom.
      return new BottomBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5, btnBack,
          btnClearCodeLock, btnDatastreamLock, btnDtcClear, btnHelp, btnReportLock, hsLayout,
          ivClearCodeLock, ivDatastreamLock, ivReportLock, llBottom, llBtnDiv, menuBtnLay,
          rlClearCodeLock, rlDatastreamLock, rlReportLock, tvDaigInfo);
    }
    // Turns the failing id into its full resource name; for example, a missing help button gives a
    // name ending in id/btn_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

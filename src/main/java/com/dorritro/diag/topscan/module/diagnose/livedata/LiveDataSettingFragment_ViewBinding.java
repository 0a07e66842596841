/*
 * Binds a LiveDataSettingFragment's fields to views in an inflated layout and sends clicks on five
 * of those views to the fragment's switchShow. unbind undoes both. The constructor looks up each
 * view by id in source and casts it to the field's type. The quoted text passed with each lookup
 * names the field or method, so a failure message says which binding broke. Views that carry a
 * click listener are also kept in this object's own fields, so that unbind can later detach those
 * listeners.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ClearFocusLinearLayout;
import com.dorritro.diag.topscan.widget.seekbar.RangeSeekBar;

public class LiveDataSettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, and that null is how a second unbind
   * call is detected.
   */
  private LiveDataSettingFragment target;

  /**
   * The five click-bearing views are kept here only so unbind can clear their listeners. The reset
   * button has no fragment field at all, so this is the only reference to it.
   */
  private View numberRowView;
  private View chartRowView;
  private View dashboardRowView;
  private View unitView;
  private View resetBtnView;

  /**
   * source must already hold this layout. A missing id makes findRequiredView throw, and a view of
   * another class makes castView throw, each with the quoted field text in its message.
   */
  public LiveDataSettingFragment_ViewBinding(LiveDataSettingFragment target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The view is found untyped and then cast in a separate step because the same untyped view
    // also gets the listener and is stored for unbind.
    View numberRow = Utils.findRequiredView(source, R.id.rl_number, "field 'mRlNumber' and method 'switchShow'");
    target.mRlNumber = Utils.castView(numberRow, R.id.rl_number, "field 'mRlNumber'", RelativeLayout.class);
    this.numberRowView = numberRow;
    // The debouncing listener ignores rapid repeat clicks. switchShow receives the clicked view,
    // which is the only thing that tells it which of the five views was tapped.
    numberRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchShow(clicked);
      }
    });
    target.mIvNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'mIvNumber'", ImageView.class);
    View chartRow = Utils.findRequiredView(source, R.id.rl_chart, "field 'mRlChart' and method 'switchShow'");
    target.mRlChart = Utils.castView(chartRow, R.id.rl_chart, "field 'mRlChart'", RelativeLayout.class);
    this.chartRowView = chartRow;
    chartRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchShow(clicked);
      }
    });
    target.mIvChart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'mIvChart'", ImageView.class);
    View dashboardRow = Utils.findRequiredView(source, R.id.rl_dashboard, "field 'mRlDashboard' and method 'switchShow'");
    target.mRlDashboard = Utils.castView(dashboardRow, R.id.rl_dashboard, "field 'mRlDashboard'", RelativeLayout.class);
    this.dashboardRowView = dashboardRow;
    dashboardRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchShow(clicked);
      }
    });
    target.mIvDashboard = Utils.findRequiredViewAsType(source, R.id.iv_dashboard, "field 'mIvDashboard'", ImageView.class);
    // Here the unit text view is itself the clickable view. The number, chart and dashboard
    // entries instead make a RelativeLayout row clickable and bind their ImageView separately.
    View unitRow = Utils.findRequiredView(source, R.id.tv_unit, "field 'mTvUnit' and method 'switchShow'");
    target.mTvUnit = Utils.castView(unitRow, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    this.unitView = unitRow;
    unitRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchShow(clicked);
      }
    });
    // mLlRange, mRlSmallRange, intervalEditor, intervalTitleLay and intervalLineLay are bound as
    // plain View with no cast, so their layout class can change without touching this code.
    target.mLlRange = Utils.findRequiredView(source, R.id.ll_range, "field 'mLlRange'");
    target.mRlSmallRange = Utils.findRequiredView(source, R.id.rl_small_range, "field 'mRlSmallRange'");
    target.mLlHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'mLlHelp'", LinearLayout.class);
    target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    target.mTvRangeMin = Utils.findRequiredViewAsType(source, R.id.tv_range_min, "field 'mTvRangeMin'", TextView.class);
    target.mTvRangeMax = Utils.findRequiredViewAsType(source, R.id.tv_range_max, "field 'mTvRangeMax'", TextView.class);
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.livedata_setting_type_img, "field 'typeImg'", ImageView.class);
    target.sbRange = Utils.findRequiredViewAsType(source, R.id.sb_range, "field 'sbRange'", RangeSeekBar.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.livedata_setting_type_text, "field 'typeText'", TextView.class);
    target.intervalEditor = Utils.findRequiredView(source, R.id.livedata_setting_interval_editor, "field 'intervalEditor'");
    target.intervalRoot = Utils.findRequiredViewAsType(source, R.id.livedata_setting_root, "field 'intervalRoot'", ClearFocusLinearLayout.class);
    target.intervalMinValue = Utils.findRequiredViewAsType(source, R.id.livedata_setting_interval_min, "field 'intervalMinValue'", AppCompatEditText.class);
    target.intervalMaxValue = Utils.findRequiredViewAsType(source, R.id.livedata_setting_interval_max, "field 'intervalMaxValue'", AppCompatEditText.class);
    target.intervalTitleLay = Utils.findRequiredView(source, R.id.livedata_setting_interval_title_lay, "field 'intervalTitleLay'");
    target.intervalLineLay = Utils.findRequiredView(source, R.id.livedata_setting_interval_line, "field 'intervalLineLay'");
    target.livedata_setting_type_name = Utils.findRequiredViewAsType(source, R.id.livedata_setting_type_name, "field 'livedata_setting_type_name'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.livedata_setting_save_btn, "field 'saveBtn'", Button.class);
    target.livedata_setting_type_lay = Utils.findRequiredViewAsType(source, R.id.livedata_setting_type_lay, "field 'livedata_setting_type_lay'", ConstraintLayout.class);
    target.livedata_setting_type_img_lay = Utils.findRequiredViewAsType(source, R.id.livedata_setting_type_img_lay, "field 'livedata_setting_type_img_lay'", ConstraintLayout.class);
    // The reset button is found only to attach its click. Its description names the method and no
    // field.
    View resetBtn = Utils.findRequiredView(source, R.id.livedata_setting_reset_btn, "method 'switchShow'");
    this.resetBtnView = resetBtn;
    resetBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchShow(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveDataSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mRlNumber = null;
    target.mIvNumber = null;
    target.mRlChart = null;
    target.mIvChart = null;
    target.mRlDashboard = null;
    target.mIvDashboard = null;
    target.mTvUnit = null;
    target.mLlRange = null;
    target.mRlSmallRange = null;
    target.mLlHelp = null;
    target.mTvHelp = null;
    target.mTvRangeMin = null;
    target.mTvRangeMax = null;
    target.typeImg = null;
    target.sbRange = null;
    target.typeText = null;
    target.intervalEditor = null;
    target.intervalRoot = null;
    target.intervalMinValue = null;
    target.intervalMaxValue = null;
    target.intervalTitleLay = null;
    target.intervalLineLay = null;
    target.livedata_setting_type_name = null;
    target.saveBtn = null;
    target.livedata_setting_type_lay = null;
    target.livedata_setting_type_img_lay = null;

    // Each anonymous listener captures the constructor's target parameter. Removing the listeners
    // therefore drops the views' reference to the fragment, even though this.target is already
    // null.
    this.numberRowView.setOnClickListener(null);
    this.numberRowView = null;
    this.chartRowView.setOnClickListener(null);
    this.chartRowView = null;
    this.dashboardRowView.setOnClickListener(null);
    this.dashboardRowView = null;
    this.unitView.setOnClickListener(null);
    this.unitView = null;
    this.resetBtnView.setOnClickListener(null);
    this.resetBtnView = null;
  }
}

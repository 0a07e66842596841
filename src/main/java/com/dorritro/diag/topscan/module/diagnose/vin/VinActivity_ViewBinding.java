/*
 * Wires VinActivity's fields and click handlers to views in its layout, and undoes that wiring in
 * unbind. The constructor looks each view up by id, assigns ten of them to the activity's fields,
 * and gives five views a debouncing listener that forwards to the activity's single onClick. Those
 * five views are also kept here so unbind can remove their listeners after clearing the activity's
 * fields. unbind works once per binding.
 */
package com.dorritro.diag.topscan.module.diagnose.vin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class VinActivity_ViewBinding implements Unbinder {
  private VinActivity target;

  /**
   * These are the views that received a click listener, held so unbind can detach them. Three of
   * them have no field on the activity.
   */
  private View llyVinScanClickView;
  private View ivVinHelpClickView;
  private View tbLinearRightView;
  private View tbLinearLeftView;
  private View tbLinearRightTwoView;

  /**
   * Binds against the window's decor view, so every id must already be present in the activity's
   * content when this runs.
   */
  public VinActivity_ViewBinding(VinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VinActivity_ViewBinding(final VinActivity target, View source) {
    this.target = target;

    target.tb_tv_title = Utils.findRequiredViewAsType(source, R.id.tb_tv_title, "field 'tb_tv_title'", TextView.class);
    target.linear_edit= Utils.findRequiredViewAsType(source, R.id.linear_edit, "field 'linear_edit'", LinearLayout.class);
    target.mEtVin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'mEtVin'", EditText.class);
    target.tb_iv_right = Utils.findRequiredViewAsType(source, R.id.tb_iv_right, "field 'tb_iv_right'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // The lookup message names both the field and the onClick method, so a missing id reports both
    // uses. findRequiredView throws rather than returning null.
    View view = Utils.findRequiredView(source, R.id.lly_vin_scan, "field 'llyVinScan' and method 'onClick'");
    target.llyVinScan = Utils.castView(view, R.id.lly_vin_scan, "field 'llyVinScan'", LinearLayout.class);
    llyVinScanClickView = view;
    // All five listeners call the same target.onClick, so the activity must tell the views apart
    // by id. The debouncing wrapper drops rapid repeat taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vin_help, "field 'ivVinHelp' and method 'onClick'");
    target.ivVinHelp = Utils.castView(view, R.id.iv_vin_help, "field 'ivVinHelp'", ImageView.class);
    ivVinHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVinWords = Utils.findRequiredViewAsType(source, R.id.tv_vin_words, "field 'tvVinWords'", TextView.class);
    target.tvVin= Utils.findRequiredViewAsType(source, R.id.tv_vin_tips, "field 'tvVin'", TextView.class);
    target.lyHelp= Utils.findRequiredViewAsType(source, R.id.lly_vin_tips, "field 'lyHelp'", LinearLayout.class);

    // These toolbar containers are only click targets: they are stored here for unbind but never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tb_linear_right, "method 'onClick'");
    tbLinearRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_linear_left, "method 'onClick'");
    tbLinearLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_linear_right_two, "method 'onClick'");
    tbLinearRightTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  public void unbind() {
    VinActivity target = this.target;
    // A second unbind fails here instead of clearing a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_tv_title = null;
    target.linear_edit = null;
    target.mEtVin = null;
    target.tb_iv_right = null;
    target.iv_close = null;
    target.llyVinScan = null;
    target.ivVinHelp = null;
    target.tvVinWords = null;
    target.tvVin = null;
    target.lyHelp = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    llyVinScanClickView.setOnClickListener(null);
    llyVinScanClickView = null;
    ivVinHelpClickView.setOnClickListener(null);
    ivVinHelpClickView = null;
    tbLinearRightView.setOnClickListener(null);
    tbLinearRightView = null;
    tbLinearLeftView.setOnClickListener(null);
    tbLinearLeftView = null;
    tbLinearRightTwoView.setOnClickListener(null);
    tbLinearRightTwoView = null;
  }
}

/*
 * Connects a CarMotorFragment's views to its fields and sends clicks on two views to the
 * fragment's onClick; unbind undoes both. The constructor looks up each required id in the source
 * view and casts it to the field's type, so a missing id or a wrong type fails at construction.
 * tv_tip is both a field and a click target. linear_add_vci is only a click target, so its view is
 * kept here rather than on the fragment. Both clicked views are held so unbind can remove their
 * listeners.
 */
package com.dorritro.diag.topscan.tab.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dorritro.diag.topscan.R;
import com.youth.banner.Banner;

public class CarMotorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds it null and throws.
   */
  private CarMotorFragment target;

  private View tvTipView;

  private View linearAddVciView;

  public CarMotorFragment_ViewBinding(final CarMotorFragment target, View source) {
    this.target = target;

    View view;
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.lt_add_vci = Utils.findRequiredViewAsType(source, R.id.lt_add_vci, "field 'lt_add_vci'", LinearLayout.class);
    target.lt_mall_list = Utils.findRequiredViewAsType(source, R.id.lt_mall_list, "field 'lt_mall_list'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip' and method 'onClick'");
    target.tv_tip = Utils.castView(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    tvTipView = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores a click that follows
    // the previous one too quickly, before reaching the fragment's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_add_vci, "method 'onClick'");
    linearAddVciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarMotorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_data = null;
    target.lt_add_vci = null;
    target.lt_mall_list = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.banner = null;
    target.tv_tip = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the fragment.
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    linearAddVciView.setOnClickListener(null);
    linearAddVciView = null;
  }
}

/*
 * Binds the device-management screen's title bar, tab views, pager and reminder views into the
 * activity's fields by resource ID, and sends taps on the accept-reminder layout to the activity's
 * onClick. The constructor looks up each view in the given root and fails with a message naming
 * the field when a view is absent or of the wrong type. unbind must then run exactly once to clear
 * those fields and detach the listener.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DeviceManagementActivity_ViewBinding implements Unbinder {
  private DeviceManagementActivity target;

  /**
   * Kept here so unbind can still remove the listener after it has nulled the activity's own
   * reference to this view.
   */
  private View consAcceptDeviceRemindView;

  public DeviceManagementActivity_ViewBinding(DeviceManagementActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceManagementActivity_ViewBinding(final DeviceManagementActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.linear_tab = Utils.findRequiredViewAsType(source, R.id.linear_tab, "field 'linear_tab'", LinearLayout.class);
    target.tab_vci = Utils.findRequiredViewAsType(source, R.id.tab_vci, "field 'tab_vci'", ConstraintLayout.class);
    target.tab_tdarts = Utils.findRequiredViewAsType(source, R.id.tab_tdarts, "field 'tab_tdarts'", ConstraintLayout.class);
    target.tv_vci = Utils.findRequiredViewAsType(source, R.id.tv_vci, "field 'tv_vci'", TextView.class);
    target.view_vci = Utils.findRequiredView(source, R.id.view_vci, "field 'view_vci'");
    target.tv_tdarts = Utils.findRequiredViewAsType(source, R.id.tv_tdarts, "field 'tv_tdarts'", TextView.class);
    target.view_tdarts = Utils.findRequiredView(source, R.id.view_tdarts, "field 'view_tdarts'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    // Fetched as a plain View first because the same instance fills the typed field and also
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.cons_accept_device_remind, "field 'cons_accept_device_remind' and method 'onClick'");
    target.cons_accept_device_remind = Utils.castView(view, R.id.cons_accept_device_remind, "field 'cons_accept_device_remind'", ConstraintLayout.class);
    consAcceptDeviceRemindView = view;
    // The debouncing listener ignores repeated taps in quick succession, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_clock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'iv_clock'", ImageView.class);
    target.tv_accept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tv_accept'", TextView.class);
    // The field tv_receive_tip is bound to the tv_des ID, not to an ID of the same name.
    target.tv_receive_tip = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_receive_tip'", TextView.class);
    target.view_remind = Utils.findRequiredView(source, R.id.view_remind, "field 'view_remind'");
  }

  @Override
  public void unbind() {
    DeviceManagementActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.linear_tab = null;
    target.tab_vci = null;
    target.tab_tdarts = null;
    target.tv_vci = null;
    target.view_vci = null;
    target.tv_tdarts = null;
    target.view_tdarts = null;
    target.mViewPager = null;
    target.cons_accept_device_remind = null;
    target.iv_clock = null;
    target.tv_accept = null;
    target.tv_receive_tip = null;
    target.view_remind = null;

    // Removing the listener drops the anonymous class that still refers to the activity.
    consAcceptDeviceRemindView.setOnClickListener(null);
    consAcceptDeviceRemindView = null;
  }
}

/*
 * Binds a ConnectorActivity's title bar and three text views, and sends clicks on tv_activate and
 * iv_scan to the activity's onClick. The one-argument constructor searches the window's decor
 * view, while the two-argument one accepts any root view. tv_activate is both a field and a click
 * target. iv_scan is held only here for its click, so this object must remove its listener. unbind
 * nulls the target first, so a repeat call throws, and then clears the fields and detaches both
 * listeners.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class ConnectorActivity_ViewBinding implements Unbinder {
  private ConnectorActivity target;

  private View tvActivateView;

  private View ivScanView;

  public ConnectorActivity_ViewBinding(ConnectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectorActivity_ViewBinding(final ConnectorActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv_serial_number = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tv_serial_number'", TextView.class);
    target.tv_activation_code = Utils.findRequiredViewAsType(source, R.id.tv_activation_code, "field 'tv_activation_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activate, "field 'tv_activate' and method 'onClick'");
    target.tv_activate = Utils.castView(view, R.id.tv_activate, "field 'tv_activate'", TextView.class);
    tvActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_serial_number = null;
    target.tv_activation_code = null;
    target.tv_activate = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to the activity.
    tvActivateView.setOnClickListener(null);
    tvActivateView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}

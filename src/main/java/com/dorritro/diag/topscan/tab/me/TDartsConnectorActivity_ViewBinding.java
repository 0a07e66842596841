package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.TextView;
import com.dorritro.diag.topscan.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class TDartsConnectorActivity_ViewBinding implements Unbinder {
  private TDartsConnectorActivity target;

  private View viewIvScan;

  private View viewTvActivate;

  public TDartsConnectorActivity_ViewBinding(final TDartsConnectorActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv_serial_number = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tv_serial_number'", TextView.class);
    target.tv_activation_code = Utils.findRequiredViewAsType(source, R.id.tv_activation_code, "field 'tv_activation_code'", TextView.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activate, "field 'tv_activate' and method 'onClick'");
    target.tv_activate = Utils.castView(view, R.id.tv_activate, "field 'tv_activate'", TextView.class);
    viewTvActivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TDartsConnectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_serial_number = null;
    target.tv_activation_code = null;
    target.tv_activate = null;
    target.tv_skip = null;

    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewTvActivate.setOnClickListener(null);
    viewTvActivate = null;
  }
}

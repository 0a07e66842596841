/*
 * Binds TDartsListActivity's views and click handling. The one-argument constructor uses the
 * window's decor view as the lookup root. The two-argument one assigns iv_vci_state,
 * smartRefreshLayout, recyclerView and tv_no_data and routes clicks on iv_vci_state and iv_back to
 * target.onClick. Clicks pass through DebouncingOnClickListener, which ignores further clicks
 * until the main thread re-enables it. unbind clears the fields, detaches both listeners and
 * rejects a second call.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;

public class TDartsListActivity_ViewBinding implements Unbinder {
  private TDartsListActivity target;

  /**
   * Kept so unbind can remove the listener set on iv_vci_state.
   */
  private View view7f0a02a1;

  private View view7f0a023d;

  @UiThread
  public TDartsListActivity_ViewBinding(TDartsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TDartsListActivity_ViewBinding(final TDartsListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_vci_state, "field 'iv_vci_state' and method 'onClick'");
    target.iv_vci_state = Utils.castView(view, R.id.iv_vci_state, "field 'iv_vci_state'", ImageView.class);
    view7f0a02a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    // iv_back is looked up only to receive a click listener; it has no field on the activity, and
    // its view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TDartsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_vci_state = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tv_no_data = null;

    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
    view7f0a023d.setOnClickListener(null);
    view7f0a023d = null;
  }
}

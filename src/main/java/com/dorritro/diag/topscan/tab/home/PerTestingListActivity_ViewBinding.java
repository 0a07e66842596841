/*
 * Connects PerTestingListActivity's view fields and its onClick handler to views in the layout,
 * and unbind undoes this. The one-argument constructor searches the window's decor view. Each
 * required lookup fails at once if its id is missing or has the wrong type. Both arrow buttons
 * send clicks to target.onClick through a debouncing listener.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class PerTestingListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PerTestingListActivity target;

  /**
   * These views are kept so unbind can remove their click listeners.
   */
  private View view7f0a00fc;

  private View view7f0a00fe;

  public PerTestingListActivity_ViewBinding(PerTestingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PerTestingListActivity_ViewBinding(final PerTestingListActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_testing_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_testing_left, "field 'btnLeft'", ImageView.class);
    view7f0a00fc = view;
    // The debouncing listener drops clicks that come too soon after the previous one, so a double
    // tap moves only one day.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_testing_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_testing_right, "field 'btnRight'", ImageView.class);
    view7f0a00fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_testing_date, "field 'tvDate'", TextView.class);
    target.constraint_no_data = Utils.findRequiredViewAsType(source, R.id.constraint_no_data, "field 'constraint_no_data'", ConstraintLayout.class);
    target.rvReport = Utils.findRequiredViewAsType(source, R.id.rv_per_testing_report, "field 'rvReport'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PerTestingListActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.tvDate = null;
    target.constraint_no_data = null;
    target.rvReport = null;

    // Removing the listeners drops their references to the activity.
    view7f0a00fc.setOnClickListener(null);
    view7f0a00fc = null;
    view7f0a00fe.setOnClickListener(null);
    view7f0a00fe = null;
  }
}

/*
 * Connects TDartsManagerActivity's annotated fields and its click handler to views in a given
 * root. The one-argument constructor uses the activity window's decor view as that root. The
 * constructor looks up each required view by id and assigns it to the matching field. It also sets
 * a debouncing listener on the add row that forwards to target.onClick. unbind reverses this and
 * may run only once.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class TDartsManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  private TDartsManagerActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View linearAddTdartsView;

  @UiThread
  public TDartsManagerActivity_ViewBinding(TDartsManagerActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TDartsManagerActivity_ViewBinding(final TDartsManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.constraint_my_device = Utils.findRequiredViewAsType(source, R.id.constraint_my_device, "field 'constraint_my_device'", ConstraintLayout.class);
    target.constraint_no_data = Utils.findRequiredViewAsType(source, R.id.constraint_no_data, "field 'constraint_no_data'", ConstraintLayout.class);
    target.tv_click_add_device = Utils.findRequiredViewAsType(source, R.id.tv_click_add_device, "field 'tv_click_add_device'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_add_tdarts, "method 'onClick'");
    linearAddTdartsView = view;
    // DebouncingOnClickListener drops clicks that arrive too close to an earlier one, so a fast
    // double tap opens TDartsConnectorActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TDartsManagerActivity target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.constraint_my_device = null;
    target.constraint_no_data = null;
    target.tv_click_add_device = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    linearAddTdartsView.setOnClickListener(null);
    linearAddTdartsView = null;
  }
}

/*
 * Binds a DataStreamActivity's views from a root view into its fields, and wires the left and
 * right bottom-bar containers to the activity's onClick through debounced listeners. The
 * constructor does every lookup at once and fails if a required view is missing or has the wrong
 * type. unbind then clears those fields and listeners, and may run only once.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DataStreamActivity_ViewBinding implements Unbinder {
  private DataStreamActivity target;

  /**
   * Kept so that unbind can detach the click listener from linear_left; view7f0a0558 does the same
   * for linear_right.
   */
  private View view7f0a0544;

  private View view7f0a0558;

  public DataStreamActivity_ViewBinding(DataStreamActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DataStreamActivity_ViewBinding(final DataStreamActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.cons_bottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'cons_bottom'", ConstraintLayout.class);
    // The raw view is fetched before casting because it both fills the field and receives the
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.linear_left, "field 'linear_left' and method 'onClick'");
    target.linear_left = Utils.castView(view, R.id.linear_left, "field 'linear_left'", LinearLayout.class);
    view7f0a0544 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_all_check = Utils.findRequiredViewAsType(source, R.id.tv_all_check, "field 'tv_all_check'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_right, "field 'linear_right' and method 'onClick'");
    target.linear_right = Utils.castView(view, R.id.linear_right, "field 'linear_right'", LinearLayout.class);
    view7f0a0558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
  }

  @Override
  public void unbind() {
    DataStreamActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tv_no_data = null;
    target.cons_bottom = null;
    target.linear_left = null;
    target.iv_check = null;
    target.tv_all_check = null;
    target.linear_right = null;
    target.tv_del = null;

    // Removing the listeners stops the anonymous listeners, which capture target, from keeping the
    // activity reachable through these views.
    view7f0a0544.setOnClickListener(null);
    view7f0a0544 = null;
    view7f0a0558.setOnClickListener(null);
    view7f0a0558 = null;
  }
}

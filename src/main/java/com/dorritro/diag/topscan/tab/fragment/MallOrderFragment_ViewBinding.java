/*
 * Fills MallOrderFragment's view fields from the inflated layout and routes taps on the select-all
 * icon, the select-all label and the delete label to its onClick. unbind undoes all of this. Each
 * lookup is required, and it fails with the field name in its message if the id is absent or the
 * view has the wrong type.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;

public class MallOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private MallOrderFragment target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  private View ivCheckClickView;
  private View tvAllCheckClickView;
  private View tvDelClickView;

  public MallOrderFragment_ViewBinding(final MallOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.constraint_no_data = Utils.findRequiredViewAsType(source, R.id.constraint_no_data, "field 'constraint_no_data'", ConstraintLayout.class);
    target.cons_bottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'cons_bottom'", ConstraintLayout.class);
    target.linear_left = Utils.findRequiredViewAsType(source, R.id.linear_left, "field 'linear_left'", LinearLayout.class);
    View view;
    // This view both fills a field and takes a click handler, so the lookup and the cast are
    // separate steps, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'iv_check' and method 'onClick'");
    target.iv_check = Utils.castView(view, R.id.iv_check, "field 'iv_check'", ImageView.class);
    ivCheckClickView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_check, "field 'tv_all_check' and method 'onClick'");
    target.tv_all_check = Utils.castView(view, R.id.tv_all_check, "field 'tv_all_check'", TextView.class);
    tvAllCheckClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linear_right = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linear_right'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onClick'");
    target.tv_del = Utils.castView(view, R.id.tv_del, "field 'tv_del'", TextView.class);
    tvDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_mall_order_suggest = Utils.findRequiredViewAsType(source, R.id.tv_mall_order_suggest, "field 'tv_mall_order_suggest'", TextView.class);
  }

  @Override
  public void unbind() {
    MallOrderFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views from the fragment.
    target.recyclerView = null;
    target.constraint_no_data = null;
    target.cons_bottom = null;
    target.linear_left = null;
    target.iv_check = null;
    target.tv_all_check = null;
    target.linear_right = null;
    target.tv_del = null;
    target.smartRefreshLayout = null;
    target.tv_mall_order_suggest = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    ivCheckClickView.setOnClickListener(null);
    ivCheckClickView = null;
    tvAllCheckClickView.setOnClickListener(null);
    tvAllCheckClickView = null;
    tvDelClickView.setOnClickListener(null);
    tvDelClickView = null;
  }
}

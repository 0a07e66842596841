/*
 * Binds the views of a HistoricalDiagnosisActivity to its fields and wires its two bottom buttons,
 * then undoes all of that in unbind. The constructor looks up each view by id under a root view,
 * which defaults to the window's decor view. linear_left and linear_right also get click listeners
 * that forward to target.onClick. Those two views are kept in their own fields so that unbind can
 * detach the listeners after the target's fields are cleared. unbind may run only once; a second
 * call throws.
 */
package com.dorritro.diag.topscan.history;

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
import com.dorritro.diag.topscan.widget.TitleBar;

public class HistoricalDiagnosisActivity_ViewBinding implements Unbinder {
  private HistoricalDiagnosisActivity target;

  /**
   * Keeps the linear_left view so unbind can still reach it and remove its listener after
   * target.linear_left has been set to null.
   */
  private View view7f0a063c;

  private View view7f0a0650;

  public HistoricalDiagnosisActivity_ViewBinding(HistoricalDiagnosisActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  public HistoricalDiagnosisActivity_ViewBinding(final HistoricalDiagnosisActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.cons_bottom = Utils.findRequiredViewAsType(source, R.id.cons_bottom, "field 'cons_bottom'", ConstraintLayout.class);
    // The view is looked up once as a plain View so the same reference serves both the cast field
    // and the listener fields.
    view = Utils.findRequiredView(source, R.id.linear_left, "field 'linear_left' and method 'onClick'");
    target.linear_left = Utils.castView(view, R.id.linear_left, "field 'linear_left'", LinearLayout.class);
    view7f0a063c = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons share target.onClick, which must tell them apart from the clicked view.
        target.onClick(clicked);
      }
    });
    target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    target.tv_all_check = Utils.findRequiredViewAsType(source, R.id.tv_all_check, "field 'tv_all_check'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_right, "field 'linear_right' and method 'onClick'");
    target.linear_right = Utils.castView(view, R.id.linear_right, "field 'linear_right'", LinearLayout.class);
    view7f0a0650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.historicalRefresh = Utils.findRequiredViewAsType(source, R.id.historical_refresh, "field 'historicalRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoricalDiagnosisActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of calling
    // setOnClickListener on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.view_left = null;
    target.recyclerView = null;
    target.tv_no_data = null;
    target.cons_bottom = null;
    target.linear_left = null;
    target.iv_check = null;
    target.tv_all_check = null;
    target.linear_right = null;
    target.tv_del = null;
    target.historicalRefresh = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    view7f0a063c.setOnClickListener(null);
    view7f0a063c = null;
    view7f0a0650.setOnClickListener(null);
    view7f0a0650 = null;
  }
}

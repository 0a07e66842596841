/*
 * Wires DeciveManagementActivity's annotated fields and its two tab clicks to views in its layout,
 * and undoes that wiring in unbind. The constructor looks up each id under a root view and throws
 * if one is missing or has the wrong type, so the activity's content view must be set before
 * binding. The two tab views are kept here only so unbind can detach their listeners later.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DeciveManagementActivity_ViewBinding implements Unbinder {
  private DeciveManagementActivity target;

  private View tabVciView;

  private View tabTdartsView;

  /**
   * Uses the window's decor view as the root, so any view in the activity layout, including the
   * title bar, can be found.
   */
  public DeciveManagementActivity_ViewBinding(DeciveManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeciveManagementActivity_ViewBinding(final DeciveManagementActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tv_vci = Utils.findRequiredViewAsType(source, R.id.tv_vci, "field 'tv_vci'", TextView.class);
    target.view_vci = Utils.findRequiredView(source, R.id.view_vci, "field 'view_vci'");
    target.tv_tdarts = Utils.findRequiredViewAsType(source, R.id.tv_tdarts, "field 'tv_tdarts'", TextView.class);
    target.view_tdarts = Utils.findRequiredView(source, R.id.view_tdarts, "field 'view_tdarts'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    // tab_vci and tab_tdarts are not activity fields; both hand the tapped view to the one
    // onClick, which switches on its id.
    view = Utils.findRequiredView(source, R.id.tab_vci, "method 'onClick'");
    tabVciView = view;
    // A debouncing listener drops a fast repeat tap before it reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_tdarts, "method 'onClick'");
    tabTdartsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeciveManagementActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_vci = null;
    target.view_vci = null;
    target.tv_tdarts = null;
    target.view_tdarts = null;
    target.mViewPager = null;

    // Listeners are removed before the references are dropped, so a stray tap after unbind cannot
    // reach the released activity.
    tabVciView.setOnClickListener(null);
    tabVciView = null;
    tabTdartsView.setOnClickListener(null);
    tabTdartsView = null;
  }
}

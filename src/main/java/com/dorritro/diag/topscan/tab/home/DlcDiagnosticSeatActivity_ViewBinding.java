/*
 * Connects the activity's title bar and its four text fields to the views in its layout, and sends
 * clicks on those four fields to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the root to search. unbind clears the activity's fields and removes the
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DlcDiagnosticSeatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private DlcDiagnosticSeatActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners after the activity's own
   * fields have been set to null.
   */
  private View tvBrandView;

  private View tvModelView;

  private View tvYearView;

  private View tvNextView;

  public DlcDiagnosticSeatActivity_ViewBinding(DlcDiagnosticSeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DlcDiagnosticSeatActivity_ViewBinding(final DlcDiagnosticSeatActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Fails with an error if the id is missing from the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tv_brand' and method 'onClick'");
    target.tv_brand = Utils.castView(view, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    tvBrandView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_model, "field 'tv_model' and method 'onClick'");
    target.tv_model = Utils.castView(view, R.id.tv_model, "field 'tv_model'", TextView.class);
    tvModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onClick'");
    target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);
    tvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DlcDiagnosticSeatActivity target = this.target;
    // Rejects a second unbind, because the fields and views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_brand = null;
    target.tv_model = null;
    target.tv_year = null;
    target.tv_next = null;

    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    tvModelView.setOnClickListener(null);
    tvModelView = null;
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}

/*
 * Connects DlcDiagnosticSeatMotoActivity to its layout: each bound field is looked up by id in the
 * source view and assigned. The six clickable text views get a debouncing listener that forwards
 * to the activity's onClick. Those views are kept in fields so unbind can detach their listeners.
 * unbind nulls the activity's view fields and these references, and a second call throws
 * IllegalStateException.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DlcDiagnosticSeatMotoActivity_ViewBinding implements Unbinder {
  private DlcDiagnosticSeatMotoActivity target;

  private View brandClickView;
  private View modelClickView;
  private View engineClickView;
  private View yearClickView;
  private View systemClickView;
  private View nextClickView;

  public DlcDiagnosticSeatMotoActivity_ViewBinding(DlcDiagnosticSeatMotoActivity target) {
    // Every id is looked up under the window's decor view, so the activity's content view must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DlcDiagnosticSeatMotoActivity_ViewBinding(final DlcDiagnosticSeatMotoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    View view;
    // Each click view is fetched once, cast for the activity field, and kept so unbind can remove
    // its listener; the description strings name the field and method in the error raised when an
    // id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tv_brand' and method 'onClick'");
    target.tv_brand = Utils.castView(view, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    brandClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_model, "field 'tv_model' and method 'onClick'");
    target.tv_model = Utils.castView(view, R.id.tv_model, "field 'tv_model'", TextView.class);
    modelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_engine, "field 'tv_engine' and method 'onClick'");
    target.tv_engine = Utils.castView(view, R.id.tv_engine, "field 'tv_engine'", TextView.class);
    engineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onClick'");
    target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);
    yearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system, "field 'tv_system' and method 'onClick'");
    target.tv_system = Utils.castView(view, R.id.tv_system, "field 'tv_system'", TextView.class);
    systemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DlcDiagnosticSeatMotoActivity target = this.target;
    // Guards against a second unbind; after the first call, target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_brand = null;
    target.tv_model = null;
    target.tv_engine = null;
    target.tv_year = null;
    target.tv_system = null;
    target.tv_next = null;

    // Clearing each listener drops the anonymous listener's reference to the activity before the
    // view reference itself is released.
    brandClickView.setOnClickListener(null);
    brandClickView = null;
    modelClickView.setOnClickListener(null);
    modelClickView = null;
    engineClickView.setOnClickListener(null);
    engineClickView = null;
    yearClickView.setOnClickListener(null);
    yearClickView = null;
    systemClickView.setOnClickListener(null);
    systemClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}

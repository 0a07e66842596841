/*
 * Binds TsbNoticeActivity's title bar and six text views through ButterKnife and routes taps on
 * those six to the activity's onClick. Each clickable view is looked up, cast into its field, kept
 * in a view field of this class and given a debouncing listener; unbind nulls the activity's
 * fields and then removes the listeners through the kept views. Binding must come before the
 * fields are used, and unbind may run only once.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.TextView;
import com.dorritro.diag.topscan.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class TsbNoticeActivity_ViewBinding implements Unbinder {
  private TsbNoticeActivity target;

  /**
   * Raw references held only so unbind can detach the click listener after the activity's own
   * field has been cleared.
   */
  private View viewTvBrand;

  private View viewTvModel;

  private View viewTvYear;

  private View viewTvSystem;

  private View viewTvSubsystem;

  private View viewTvNext;

  public TsbNoticeActivity_ViewBinding(final TsbNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Looked up as a plain View first so the same object can take the listener; castView then
    // checks it is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tv_brand' and method 'onClick'");
    target.tv_brand = Utils.castView(view, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    viewTvBrand = view;
    // Every listener here calls the same onClick with the tapped view, so the activity has to tell
    // the six apart by the view it receives. ButterKnife's debouncing drops a further click that
    // arrives before the current one has been handled, so a fast double tap on tv_next runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_model, "field 'tv_model' and method 'onClick'");
    target.tv_model = Utils.castView(view, R.id.tv_model, "field 'tv_model'", TextView.class);
    viewTvModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onClick'");
    target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);
    viewTvYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system, "field 'tv_system' and method 'onClick'");
    target.tv_system = Utils.castView(view, R.id.tv_system, "field 'tv_system'", TextView.class);
    viewTvSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subsystem, "field 'tv_subsystem' and method 'onClick'");
    target.tv_subsystem = Utils.castView(view, R.id.tv_subsystem, "field 'tv_subsystem'", TextView.class);
    viewTvSubsystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TsbNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_brand = null;
    target.tv_model = null;
    target.tv_year = null;
    target.tv_system = null;
    target.tv_subsystem = null;
    target.tv_next = null;

    // Done after the fields are nulled, through the kept views, so the listener objects, which
    // capture the activity, are released from the views.
    viewTvBrand.setOnClickListener(null);
    viewTvBrand = null;
    viewTvModel.setOnClickListener(null);
    viewTvModel = null;
    viewTvYear.setOnClickListener(null);
    viewTvYear = null;
    viewTvSystem.setOnClickListener(null);
    viewTvSystem = null;
    viewTvSubsystem.setOnClickListener(null);
    viewTvSubsystem = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}

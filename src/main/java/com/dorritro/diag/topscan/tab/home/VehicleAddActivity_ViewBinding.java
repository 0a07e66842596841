/*
 * Binds VehicleAddActivity's title bar, image, description and three text buttons through
 * ButterKnife and sends taps on the three buttons to the activity's onClick. The clickable views
 * are also kept here so unbind can take their listeners off after clearing the activity's fields;
 * unbind is valid once per binding.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorritro.diag.topscan.widget.TitleBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class VehicleAddActivity_ViewBinding implements Unbinder {
  private VehicleAddActivity target;

  private View viewTvAddCar;

  private View viewTvChanger;

  private View viewTvNext;

  public VehicleAddActivity_ViewBinding(final VehicleAddActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // iv_add_car and tv_desc are only bound, with no click handling, so tapping them triggers
    // nothing from this class.
    target.iv_add_car = Utils.findRequiredViewAsType(source, R.id.iv_add_car, "field 'iv_add_car'", ImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tv_add_car' and method 'onClick'");
    target.tv_add_car = Utils.castView(view, R.id.tv_add_car, "field 'tv_add_car'", TextView.class);
    viewTvAddCar = view;
    // All three listeners call one onClick with the tapped view, so the activity must branch on
    // it; the debouncing wrapper drops a second tap that comes before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changer, "field 'tv_changer' and method 'onClick'");
    target.tv_changer = Utils.castView(view, R.id.tv_changer, "field 'tv_changer'", TextView.class);
    viewTvChanger = view;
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
    VehicleAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.iv_add_car = null;
    target.tv_add_car = null;
    target.tv_desc = null;
    target.tv_changer = null;
    target.tv_next = null;

    // Done after the fields are nulled; the kept views are the only way left to reach them for
    // removing the listeners.
    viewTvAddCar.setOnClickListener(null);
    viewTvAddCar = null;
    viewTvChanger.setOnClickListener(null);
    viewTvChanger = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}

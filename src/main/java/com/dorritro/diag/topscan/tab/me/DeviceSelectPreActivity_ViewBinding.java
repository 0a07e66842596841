/*
 * Binds DeviceSelectPreActivity's title bar, its two vehicle images and their captions. Taps on
 * either image go to the activity's onClick, which tells car from motorcycle by view ID. The image
 * listeners are debounced. Each image is also kept in a private field so unbind can detach its
 * listener after clearing the activity's fields; unbind throws if called twice.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DeviceSelectPreActivity_ViewBinding implements Unbinder {
  private DeviceSelectPreActivity target;

  private View iv_carView;

  private View iv_motoView;

  public DeviceSelectPreActivity_ViewBinding(DeviceSelectPreActivity target) {
    // Looks views up from the window's decor view, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSelectPreActivity_ViewBinding(final DeviceSelectPreActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    View view;
    // One lookup fills the typed field, the saved copy and the listener target.
    view = Utils.findRequiredView(source, R.id.iv_car, "field 'iv_car' and method 'onClick'");
    target.iv_car = Utils.castView(view, R.id.iv_car, "field 'iv_car'", ImageView.class);
    iv_carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The captions get no listener; only the images are tappable.
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_moto, "field 'iv_moto' and method 'onClick'");
    target.iv_moto = Utils.castView(view, R.id.iv_moto, "field 'iv_moto'", ImageView.class);
    iv_motoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_moto = Utils.findRequiredViewAsType(source, R.id.tv_moto, "field 'tv_moto'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceSelectPreActivity target = this.target;
    // Once target has been cleared, any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.iv_car = null;
    target.tv_car = null;
    target.iv_moto = null;
    target.tv_moto = null;

    // Listeners are cleared through the saved copies, since the activity fields were nulled above.
    iv_carView.setOnClickListener(null);
    iv_carView = null;
    iv_motoView.setOnClickListener(null);
    iv_motoView = null;
  }
}

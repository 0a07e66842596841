/*
 * Finds the device-selection screen's title bar, animation area and step texts in a root view and
 * stores them in the activity's fields. It also binds three tappable views: the OBD hint text, the
 * next button and the activation text. All three send taps to the same target.onClick, which must
 * tell them apart by view ID. Each tappable view is also kept in a private field so unbind can
 * remove its listener after the activity's fields are cleared; unbind may run only once.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class DeviceSelectActivity_ViewBinding implements Unbinder {
  private DeviceSelectActivity target;

  /**
   * These three fields hold the clickable views until unbind detaches their listeners.
   */
  private View tv_obd_hintView;

  private View btn_nextView;

  private View tv_activationView;

  public DeviceSelectActivity_ViewBinding(DeviceSelectActivity target) {
    // Uses the decor view as the lookup root, so it needs the layout already set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSelectActivity_ViewBinding(final DeviceSelectActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.linear_lottie = Utils.findRequiredViewAsType(source, R.id.linear_lottie, "field 'linear_lottie'", ConstraintLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
    target.tv_step_two = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tv_step_two'", TextView.class);
    View view;
    // The lookup message names both the field and the method, so a missing ID reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tv_obd_hint, "field 'tv_obd_hint' and method 'onClick'");
    target.tv_obd_hint = Utils.castView(view, R.id.tv_obd_hint, "field 'tv_obd_hint'", TextView.class);
    tv_obd_hintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the hint text: one lookup serves the typed field, the saved copy and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btn_nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activation, "field 'tv_activation' and method 'onClick'");
    target.tv_activation = Utils.castView(view, R.id.tv_activation, "field 'tv_activation'", TextView.class);
    tv_activationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSelectActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.linear_lottie = null;
    target.lottieAnimationView = null;
    target.tv_step = null;
    target.tv_step_two = null;
    target.tv_obd_hint = null;
    target.btn_next = null;
    target.tv_activation = null;

    // Listeners are removed through the saved copies because the activity's fields above are
    // already null.
    tv_obd_hintView.setOnClickListener(null);
    tv_obd_hintView = null;
    btn_nextView.setOnClickListener(null);
    btn_nextView = null;
    tv_activationView.setOnClickListener(null);
    tv_activationView = null;
  }
}

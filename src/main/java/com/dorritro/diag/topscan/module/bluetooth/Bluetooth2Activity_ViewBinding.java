/*
 * Binds each view field of Bluetooth2Activity to the view with its resource id, searching the
 * activity's decor view or a given root, and nulls those fields again in unbind. All lookups run
 * in the constructor, so the activity's layout must already be set when the binding is built. A
 * missing id, or a view that is not of the requested class, makes construction throw, and the
 * error text names the field. The target reference is the only state: the constructor sets it, and
 * unbind clears it before nulling the views, so each binding can be unbound once.
 */
package com.dorritro.diag.topscan.module.bluetooth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.carpal.widget.vap.VapView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class Bluetooth2Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; a null value is what marks the binding as already
   * unbound.
   */
  private Bluetooth2Activity target;

  /**
   * Uses the window's decor view as the search root, so this only works after the activity's
   * content view is set and every id below is present in it.
   */
  public Bluetooth2Activity_ViewBinding(Bluetooth2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id is searched under source, so any root that contains all of these views works; the
   * lookups run in order, and if one throws, the fields before it stay assigned.
   */
  public Bluetooth2Activity_ViewBinding(Bluetooth2Activity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mIvDeviceState = Utils.findRequiredViewAsType(source, R.id.iv_device_state, "field 'mIvDeviceState'", ImageView.class);
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // mLlEmpty is read from R.id.tv_empty, and that view must be a LinearLayout for the class
    // check to pass.
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mTvEmptyState = Utils.findRequiredViewAsType(source, R.id.tv_empty_state, "field 'mTvEmptyState'", TextView.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_device_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search_device, "field 'mIvSearch'", ImageView.class);
    target.linear_search = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linear_search'", LinearLayout.class);
    // findRequiredView checks only that the id exists, not its class, so any kind of view
    // satisfies this field and the other plain findRequiredView calls.
    target.bluetooth_list_lay = Utils.findRequiredView(source, R.id.bluetooth_list_lay, "field 'bluetooth_list_lay'");
    target.bluetooth_connecting_lay = Utils.findRequiredView(source, R.id.bluetooth_connecting_lay, "field 'bluetooth_connecting_lay'");
    target.connecting_ok_btn = Utils.findRequiredViewAsType(source, R.id.connecting_ok_btn, "field 'connecting_ok_btn'", Button.class);
    target.connecting_reset_btn = Utils.findRequiredViewAsType(source, R.id.connecting_reset_btn, "field 'connecting_reset_btn'", Button.class);
    target.connecting_tip = Utils.findRequiredViewAsType(source, R.id.connecting_tip, "field 'connecting_tip'", TextView.class);
    target.connecting_reset_after_btn = Utils.findRequiredViewAsType(source, R.id.connecting_reset_after_btn, "field 'connecting_reset_after_btn'", Button.class);
    target.connecting_phone_connect = Utils.findRequiredViewAsType(source, R.id.connecting_phone_connect, "field 'connecting_phone_connect'", ImageView.class);
    target.connecting_vci_connect = Utils.findRequiredViewAsType(source, R.id.connecting_vci_connect, "field 'connecting_vci_connect'", ImageView.class);
    // This field name differs from its id: connecting_vci_img is read from R.id.connecting_vci, so
    // renaming either side needs both kept in step.
    target.connecting_vci_img = Utils.findRequiredViewAsType(source, R.id.connecting_vci, "field 'connecting_vci_img'", ImageView.class);
    target.connecting_phone = Utils.findRequiredViewAsType(source, R.id.connecting_phone, "field 'connecting_phone'", ImageView.class);
    target.connecting_car = Utils.findRequiredViewAsType(source, R.id.connecting_car, "field 'connecting_car'", ImageView.class);
    target.connecting_phone_connect_lottie = Utils.findRequiredViewAsType(source, R.id.connecting_phone_connect_lottie, "field 'connecting_phone_connect_lottie'", LottieAnimationView.class);
    target.connecting_vci_connect_lottie = Utils.findRequiredViewAsType(source, R.id.connecting_vci_connect_lottie, "field 'connecting_vci_connect_lottie'", LottieAnimationView.class);
    target.bluetooth_searching_lay = Utils.findRequiredView(source, R.id.bluetooth_searching_lay, "field 'bluetooth_searching_lay'");
    target.vap_view = Utils.findRequiredViewAsType(source, R.id.vap_view, "field 'vap_view'", VapView.class);
    target.search_error_tip = Utils.findRequiredViewAsType(source, R.id.search_error_tip, "field 'search_error_tip'", TextView.class);
    // Field connect_search_device is read from R.id.tv_connect_search_device; the next several
    // fields likewise use ids that do not match their names.
    target.connect_search_device = Utils.findRequiredViewAsType(source, R.id.tv_connect_search_device, "field 'connect_search_device'", TextView.class);
    target.connecting_device = Utils.findRequiredView(source, R.id.connecting_device, "field 'connecting_device'");
    target.connecting_device_fail = Utils.findRequiredView(source, R.id.device_connect_fail, "field 'connecting_device_fail'");
    target.connecting_success = Utils.findRequiredViewAsType(source, R.id.tv_device_connect_success, "field 'connecting_success'", TextView.class);
    target.connecting_device_number = Utils.findRequiredViewAsType(source, R.id.tv_device_connect_number, "field 'connecting_device_number'", TextView.class);
    target.connecting_status = Utils.findRequiredViewAsType(source, R.id.tv_device_connect_status, "field 'connecting_status'", TextView.class);
    target.tv_search_tip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'tv_search_tip'", TextView.class);
    // connecting_bluetooth_head_lay comes from R.id.bluetooth_head_lay and is checked only for
    // existence, not class.
    target.connecting_bluetooth_head_lay = Utils.findRequiredView(source, R.id.bluetooth_head_lay, "field 'connecting_bluetooth_head_lay'");
    target.tv_connect_fail = Utils.findRequiredViewAsType(source, R.id.tv_connect_fail, "field 'tv_connect_fail'", TextView.class);
    target.connecting_tips1 = Utils.findRequiredViewAsType(source, R.id.connecting_tips1, "field 'connecting_tips1'", TextView.class);
    target.connecting_tips2 = Utils.findRequiredViewAsType(source, R.id.connecting_tips2, "field 'connecting_tips2'", TextView.class);
    target.connecting_tips3 = Utils.findRequiredViewAsType(source, R.id.connecting_tips3, "field 'connecting_tips3'", TextView.class);
    target.connecting_tips4 = Utils.findRequiredViewAsType(source, R.id.connecting_tips4, "field 'connecting_tips4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read and then nulled before any field is cleared, so a second call finds
    // null and throws IllegalStateException instead of running again.
    Bluetooth2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here; a field added to the constructor
    // needs its own null line below, or the activity keeps holding that view after unbind.
    target.titleBar = null;
    target.mIvDeviceState = null;
    target.iv_device = null;
    target.mRvList = null;
    target.mLlEmpty = null;
    target.mTvEmptyState = null;
    target.mIvSearchIcon = null;
    target.mIvSearch = null;
    target.linear_search = null;
    target.bluetooth_list_lay = null;
    target.bluetooth_connecting_lay = null;
    target.connecting_ok_btn = null;
    target.connecting_reset_btn = null;
    target.connecting_tip = null;
    target.connecting_reset_after_btn = null;
    target.connecting_phone_connect = null;
    target.connecting_vci_connect = null;
    target.connecting_vci_img = null;
    target.connecting_phone = null;
    target.connecting_car = null;
    target.connecting_phone_connect_lottie = null;
    target.connecting_vci_connect_lottie = null;
    target.bluetooth_searching_lay = null;
    target.vap_view = null;
    target.search_error_tip = null;
    target.connect_search_device = null;
    target.connecting_device = null;
    target.connecting_device_fail = null;
    target.connecting_success = null;
    target.connecting_device_number = null;
    target.connecting_status = null;
    target.tv_search_tip = null;
    target.connecting_bluetooth_head_lay = null;
    target.tv_connect_fail = null;
    target.connecting_tips1 = null;
    target.connecting_tips2 = null;
    target.connecting_tips3 = null;
    target.connecting_tips4 = null;
  }
}

/*
 * Binds the subscription-detail screen's views to fields of a SubscribeDetailActivity and clears
 * them again in unbind(), following ButterKnife's Unbinder contract. Each lookup is by id within a
 * root view, and none registers a listener, so the only state held is the target activity.
 * unbind() may run once; a second call throws IllegalStateException.
 */
package com.dorritro.diag.topscan.tab.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MineItemView;
import com.dorritro.diag.topscan.widget.TitleBar;

public class SubscribeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views. unbind() resets this to null, which marks the binding as
   * spent.
   */
  private SubscribeDetailActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public SubscribeDetailActivity_ViewBinding(SubscribeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source or the view cannot be cast,
   * naming the field in the message. Some ids differ from field names, for example tv_day feeds
   * tvDay, and the quoted strings use the field name.
   */
  public SubscribeDetailActivity_ViewBinding(SubscribeDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // view_line is taken as a plain View with no cast, like the three purchase-tab views below, so
    // any view type under that id is accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.cLayout_discount = Utils.findRequiredViewAsType(source, R.id.cLayout_discount, "field 'cLayout_discount'", ConstraintLayout.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.llCountDown, "field 'llCountDown'", LinearLayout.class);
    target.tv_discounts_remind = Utils.findRequiredViewAsType(source, R.id.tv_discounts_remind, "field 'tv_discounts_remind'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvSoftName = Utils.findRequiredViewAsType(source, R.id.tv_soft_name, "field 'tvSoftName'", TextView.class);
    target.linear_status = Utils.findRequiredViewAsType(source, R.id.linear_status, "field 'linear_status'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", LinearLayout.class);
    target.constraintContent = Utils.findRequiredViewAsType(source, R.id.constraint_content, "field 'constraintContent'", ConstraintLayout.class);
    target.llSubscribeTab = Utils.findRequiredViewAsType(source, R.id.ll_subscribe_tab, "field 'llSubscribeTab'", LinearLayout.class);
    target.ll_activity_purchase = Utils.findRequiredViewAsType(source, R.id.ll_activity_purchase, "field 'll_activity_purchase'", LinearLayout.class);
    target.llSubscribe = Utils.findRequiredViewAsType(source, R.id.ll_subscribe, "field 'llSubscribe'", LinearLayout.class);
    target.llSinglePurchase = Utils.findRequiredViewAsType(source, R.id.ll_single_purchase, "field 'llSinglePurchase'", LinearLayout.class);
    target.view_activity_purchase = Utils.findRequiredView(source, R.id.view_activity_purchase, "field 'view_activity_purchase'");
    target.viewSubscribe = Utils.findRequiredView(source, R.id.view_subscribe, "field 'viewSubscribe'");
    target.viewSinglePurchase = Utils.findRequiredView(source, R.id.view_single_purchase, "field 'viewSinglePurchase'");
    // The id recyclerView fills mRecyclerView; the cast requires the layout to hold a RecyclerView
    // there.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tv_activity_purchase = Utils.findRequiredViewAsType(source, R.id.tv_activity_purchase, "field 'tv_activity_purchase'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.tvSinglePurchase = Utils.findRequiredViewAsType(source, R.id.tv_single_purchase, "field 'tvSinglePurchase'", TextView.class);
    target.constraintBottom = Utils.findRequiredViewAsType(source, R.id.constraint_bottom, "field 'constraintBottom'", ConstraintLayout.class);
    target.tv_subscribe_tips = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_tips, "field 'tv_subscribe_tips'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // item_software must be the custom MineItemView widget, or the cast fails.
    target.item_software = Utils.findRequiredViewAsType(source, R.id.item_software, "field 'item_software'", MineItemView.class);
    target.tv_subscribePromotion_one = Utils.findRequiredViewAsType(source, R.id.tv_subscribePromotion_one, "field 'tv_subscribePromotion_one'", TextView.class);
    target.tv_subscribePromotion_two = Utils.findRequiredViewAsType(source, R.id.tv_subscribePromotion_two, "field 'tv_subscribePromotion_two'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clears target before the field resets, so any later call finds null and throws.
    SubscribeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are reset here: no listeners were set in the constructor, so there is nothing to
    // detach.
    target.titleBar = null;
    target.view_line = null;
    target.cLayout_discount = null;
    target.llCountDown = null;
    target.tv_discounts_remind = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.ivLogo = null;
    target.tvSoftName = null;
    target.linear_status = null;
    target.tvStatus = null;
    target.layoutStatus = null;
    target.constraintContent = null;
    target.llSubscribeTab = null;
    target.ll_activity_purchase = null;
    target.llSubscribe = null;
    target.llSinglePurchase = null;
    target.view_activity_purchase = null;
    target.viewSubscribe = null;
    target.viewSinglePurchase = null;
    target.mRecyclerView = null;
    target.llNoData = null;
    target.tvNoData = null;
    target.tv_activity_purchase = null;
    target.tvSubscribe = null;
    target.tvSinglePurchase = null;
    target.constraintBottom = null;
    target.tv_subscribe_tips = null;
    target.tvPay = null;
    target.item_software = null;
    target.tv_subscribePromotion_one = null;
    target.tv_subscribePromotion_two = null;
  }
}

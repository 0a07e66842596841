/*
 * Binds the order-detail screen's views to fields of an OrderDetailActivity and later releases
 * them, following ButterKnife's Unbinder contract. The constructor looks up each view by id inside
 * a root view, casts it to the field's declared type and assigns it to the activity. Six of those
 * views also get a debouncing click listener, and every one of those listeners forwards to the
 * activity's single onClick(View) handler. The clickable views are kept in private fields only so
 * that unbind() can detach their listeners. unbind() may run once, and afterwards the activity's
 * bound fields are null again.
 */
package com.dorritro.diag.topscan.tab.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets this to null, and that null is how a second
   * unbind() call is detected.
   */
  private OrderDetailActivity target;

  /**
   * These six references exist only so unbind() can remove the click listeners it set. The view
   * under iv_copy is held nowhere else, because the activity has no field for it.
   */
  private View view2131230955;

  private View view2131230958;

  private View view2131230984;

  private View view2131231112;

  private View view2131231114;

  private View view2131231056;

  /**
   * Uses the window's decor view as the search root, so it only works after the activity's content
   * view has been set; otherwise the first required lookup throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is absent from source, and each cast throws if the
   * view has another type. A layout missing any of these ids therefore fails here, not later with
   * a NullPointerException in the activity. The quoted strings only feed those error messages.
   * target is final so the anonymous listeners below can capture it.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.constraint_status_tip = Utils.findRequiredViewAsType(source, R.id.constraint_status_tip, "field 'constraint_status_tip'", ConstraintLayout.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_status_tip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tv_status_tip'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_symbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_serialnumber = Utils.findRequiredViewAsType(source, R.id.tv_serialnumber, "field 'tv_serialnumber'", TextView.class);
    target.tv_serialnumber_value = Utils.findRequiredViewAsType(source, R.id.tv_serialnumber_value, "field 'tv_serialnumber_value'", TextView.class);
    target.cons_serialnumber = Utils.findRequiredViewAsType(source, R.id.cons_serialnumber, "field 'cons_serialnumber'", ConstraintLayout.class);
    target.cons_validity_period = Utils.findRequiredViewAsType(source, R.id.cons_validity_period, "field 'cons_validity_period'", ConstraintLayout.class);
    target.tv_validity_period = Utils.findRequiredViewAsType(source, R.id.tv_validity_period, "field 'tv_validity_period'", TextView.class);
    target.tv_validity_period_value = Utils.findRequiredViewAsType(source, R.id.tv_validity_period_value, "field 'tv_validity_period_value'", TextView.class);
    target.cons_validity = Utils.findRequiredViewAsType(source, R.id.cons_validity, "field 'cons_validity'", ConstraintLayout.class);
    target.tv_validity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tv_validity'", TextView.class);
    target.tv_validity_value = Utils.findRequiredViewAsType(source, R.id.tv_validity_value, "field 'tv_validity_value'", TextView.class);
    target.cons_account = Utils.findRequiredViewAsType(source, R.id.cons_account, "field 'cons_account'", ConstraintLayout.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_account_value = Utils.findRequiredViewAsType(source, R.id.tv_account_value, "field 'tv_account_value'", TextView.class);
    target.cons_equity_account = Utils.findRequiredViewAsType(source, R.id.cons_equity_account, "field 'cons_equity_account'", ConstraintLayout.class);
    target.tv_equity_account = Utils.findRequiredViewAsType(source, R.id.tv_equity_account, "field 'tv_equity_account'", TextView.class);
    target.tv_equity_account_value = Utils.findRequiredViewAsType(source, R.id.tv_equity_account_value, "field 'tv_equity_account_value'", TextView.class);
    target.tv_create_time_value = Utils.findRequiredViewAsType(source, R.id.tv_create_time_value, "field 'tv_create_time_value'", TextView.class);
    target.tv_order_No_value = Utils.findRequiredViewAsType(source, R.id.tv_order_No_value, "field 'tv_order_No_value'", TextView.class);
    target.tv_product_amount_value = Utils.findRequiredViewAsType(source, R.id.tv_product_amount_value, "field 'tv_product_amount_value'", TextView.class);
    target.tv_discounts_price = Utils.findRequiredViewAsType(source, R.id.tv_discounts_price, "field 'tv_discounts_price'", TextView.class);
    target.tv_discounts_price_value = Utils.findRequiredViewAsType(source, R.id.tv_discounts_price_value, "field 'tv_discounts_price_value'", TextView.class);
    target.tv_deduction_method = Utils.findRequiredViewAsType(source, R.id.tv_deduction_method, "field 'tv_deduction_method'", TextView.class);
    target.tv_deduction_method_value = Utils.findRequiredViewAsType(source, R.id.tv_deduction_method_value, "field 'tv_deduction_method_value'", TextView.class);
    target.iv_actual_payment = Utils.findRequiredViewAsType(source, R.id.iv_actual_payment, "field 'iv_actual_payment'", ImageView.class);
    target.tv_actual_payment_symbol = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_symbol, "field 'tv_actual_payment_symbol'", TextView.class);
    target.tv_actual_payment_value = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_value, "field 'tv_actual_payment_value'", TextView.class);
    // Clickable views use a two-step lookup: find the plain View, then cast it. The uncast
    // reference can then be stored for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.linear_help, "field 'linear_help' and method 'onClick'");
    target.linear_help = Utils.castView(view, R.id.linear_help, "field 'linear_help'", LinearLayout.class);
    view2131231056 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so
    // rapid taps reach onClick once. All six listeners call the same onClick, so any distinction
    // between sources has to come from the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_help = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
    // Same find, cast, store and listen sequence as linear_help, here for the pay area.
    view = Utils.findRequiredView(source, R.id.constraint_pay, "field 'constraint_pay' and method 'onClick'");
    target.constraint_pay = Utils.castView(view, R.id.constraint_pay, "field 'constraint_pay'", ConstraintLayout.class);
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_subscribe_tips = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_tips, "field 'tv_subscribe_tips'", TextView.class);
    target.tv_order_pay = Utils.findRequiredViewAsType(source, R.id.tv_order_pay, "field 'tv_order_pay'", TextView.class);
    // The same four-step pattern repeats for the manage-subscription area and, below it, for the
    // delete and confirm-receive texts.
    view = Utils.findRequiredView(source, R.id.cl_manage_subscription, "field 'cl_manage_subscription' and method 'onClick'");
    target.cl_manage_subscription = Utils.castView(view, R.id.cl_manage_subscription, "field 'cl_manage_subscription'", ConstraintLayout.class);
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'tv_delete_order' and method 'onClick'");
    target.tv_delete_order = Utils.castView(view, R.id.tv_delete_order, "field 'tv_delete_order'", TextView.class);
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_receive, "field 'tv_confirm_receive' and method 'onClick'");
    target.tv_confirm_receive = Utils.castView(view, R.id.tv_confirm_receive, "field 'tv_confirm_receive'", TextView.class);
    view2131231112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_refunded_time = Utils.findRequiredViewAsType(source, R.id.tv_refunded_time, "field 'tv_refunded_time'", TextView.class);
    target.tv_refunded_time_value = Utils.findRequiredViewAsType(source, R.id.tv_refunded_time_value, "field 'tv_refunded_time_value'", TextView.class);
    target.constraint_logistics_tip = Utils.findRequiredViewAsType(source, R.id.constraint_logistics_tip, "field 'constraint_logistics_tip'", ConstraintLayout.class);
    target.cons_logistics = Utils.findRequiredViewAsType(source, R.id.cons_logistics, "field 'cons_logistics'", ConstraintLayout.class);
    target.tv_logistics_value = Utils.findRequiredViewAsType(source, R.id.tv_logistics_value, "field 'tv_logistics_value'", TextView.class);
    target.tv_freight_price = Utils.findRequiredViewAsType(source, R.id.tv_freight_price, "field 'tv_freight_price'", TextView.class);
    target.tv_freight_price_value = Utils.findRequiredViewAsType(source, R.id.tv_freight_price_value, "field 'tv_freight_price_value'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    // iv_copy is bound only for its click. The description string therefore names just the method,
    // and the view is kept only in this class's private field.
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClick'");
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before any other work. A repeated unbind()
    // then hits the null check and throws instead of clearing fields a second time.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into the view tree. Activity code that
    // reads any of them after unbind() sees null.
    target.titleBar = null;
    target.constraint_status_tip = null;
    target.iv_status = null;
    target.tv_status = null;
    target.tv_status_tip = null;
    target.iv_logo = null;
    target.tv_name = null;
    target.tv_symbol = null;
    target.tv_price = null;
    target.tv_num = null;
    target.tv_serialnumber = null;
    target.tv_serialnumber_value = null;
    target.cons_serialnumber = null;
    target.cons_validity_period = null;
    target.tv_validity_period = null;
    target.tv_validity_period_value = null;
    target.cons_validity = null;
    target.tv_validity = null;
    target.tv_validity_value = null;
    target.cons_account = null;
    target.tv_account = null;
    target.tv_account_value = null;
    target.cons_equity_account = null;
    target.tv_equity_account = null;
    target.tv_equity_account_value = null;
    target.tv_create_time_value = null;
    target.tv_order_No_value = null;
    target.tv_product_amount_value = null;
    target.tv_discounts_price = null;
    target.tv_discounts_price_value = null;
    target.tv_deduction_method = null;
    target.tv_deduction_method_value = null;
    target.iv_actual_payment = null;
    target.tv_actual_payment_symbol = null;
    target.tv_actual_payment_value = null;
    target.linear_help = null;
    target.iv_help = null;
    target.constraint_pay = null;
    target.tv_subscribe_tips = null;
    target.tv_order_pay = null;
    target.cl_manage_subscription = null;
    target.tv_delete_order = null;
    target.tv_confirm_receive = null;
    target.tv_refunded_time = null;
    target.tv_refunded_time_value = null;
    target.constraint_logistics_tip = null;
    target.cons_logistics = null;
    target.tv_logistics_value = null;
    target.tv_freight_price = null;
    target.tv_freight_price_value = null;
    target.tv_city = null;
    target.tv_address = null;
    target.tv_contact = null;

    // Removing each listener stops the view from holding the anonymous listener, which in turn
    // holds the activity. Clearing the private references then releases the views from this object
    // as well.
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131231112.setOnClickListener(null);
    view2131231112 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
  }
}

/*
 * Wraps the order-detail screen layout so its child views can be reached through typed, final
 * fields instead of repeated id lookups. The inflate overloads turn R.layout.activity_order_detail
 * into a view tree and pass its root to bind. bind looks up every required child by resource id in
 * a fixed order. It stops at the first one that is absent and throws a NullPointerException that
 * names that id. Only when every lookup succeeds does it call the private constructor, which
 * stores each reference once; getRoot then hands back the root for use as the screen's content.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.lms.sdk.weiget.OtherView;

/**
 * Instances come only from bind, directly or through inflate, so every instance holds a complete
 * set of non-null child references that stay fixed for its lifetime.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the incoming view to
   * ConstraintLayout, so a layout whose root is another type fails with ClassCastException, but
   * only after all child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field name is the camel-case form of the resource id bind looks it up under, for
   * example cl_manage_subscription becomes clManageSubscription and cons_validity_period becomes
   * consValidityPeriod. Renaming an id in the layout therefore means changing the field, the
   * constructor parameter and the lookup together.
   */
  @NonNull
  public final ConstraintLayout clManageSubscription;

  @NonNull
  public final ConstraintLayout consAccount;

  @NonNull
  public final ConstraintLayout consEquityAccount;

  @NonNull
  public final ConstraintLayout consLogistics;

  @NonNull
  public final ConstraintLayout consSerialnumber;

  @NonNull
  public final ConstraintLayout consValidity;

  @NonNull
  public final ConstraintLayout consValidityPeriod;

  @NonNull
  public final ConstraintLayout constraintBottom;

  @NonNull
  public final ConstraintLayout constraintLogisticsTip;

  @NonNull
  public final ConstraintLayout constraintPay;

  @NonNull
  public final ConstraintLayout constraintStatusTip;

  @NonNull
  public final ConstraintLayout constraintTop;

  /**
   * The ImageView and LinearLayout fields get their type from the assignment in bind.
   * findChildViewById is generic, so a view found under iv_logo that is not an ImageView fails
   * with ClassCastException at that assignment rather than returning null.
   */
  @NonNull
  public final ImageView ivActualPayment;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout linearActualPayment;

  @NonNull
  public final LinearLayout linearHelp;

  @NonNull
  public final LinearLayout linearPrice;

  /**
   * Declared with the OtherView type from the com.dorritro.lms.sdk.weiget package. Its resource id
   * is otherView, already camel case, so the field name and the id match exactly.
   */
  @NonNull
  public final OtherView otherView;

  /**
   * Looked up under title_bar and typed as the app's own TitleBar widget, so the view at that id
   * must be a TitleBar or a subclass of it.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Label and value views such as tvAccount and tvAccountValue are separate ids, each with its own
   * required lookup in bind. A layout that drops either one of a pair makes bind throw instead of
   * binding half of it.
   */
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountValue;

  @NonNull
  public final TextView tvActualPayment;

  @NonNull
  public final TextView tvActualPaymentSymbol;

  @NonNull
  public final TextView tvActualPaymentValue;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConfirmReceive;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreateTimeValue;

  @NonNull
  public final TextView tvDeductionMethod;

  @NonNull
  public final TextView tvDeductionMethodValue;

  @NonNull
  public final TextView tvDeleteOrder;

  @NonNull
  public final TextView tvDiscountsPrice;

  @NonNull
  public final TextView tvDiscountsPriceValue;

  @NonNull
  public final TextView tvEquityAccount;

  @NonNull
  public final TextView tvEquityAccountValue;

  @NonNull
  public final TextView tvFreightPrice;

  @NonNull
  public final TextView tvFreightPriceValue;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView tvLogisticsValue;

  @NonNull
  public final TextView tvManageSubscription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Backed by the id tv_order_No, whose capital N the field name keeps, so tvOrderNo and
   * tvOrderNoValue do not follow the all-lowercase pattern of the other ids.
   */
  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderNoValue;

  @NonNull
  public final TextView tvOrderPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductAmount;

  @NonNull
  public final TextView tvProductAmountValue;

  @NonNull
  public final TextView tvRefundedTime;

  @NonNull
  public final TextView tvRefundedTimeValue;

  @NonNull
  public final TextView tvSerialnumber;

  @NonNull
  public final TextView tvSerialnumberValue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTip;

  @NonNull
  public final TextView tvSubscribeTips;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvValidityPeriod;

  @NonNull
  public final TextView tvValidityPeriodValue;

  @NonNull
  public final TextView tvValidityValue;

  /**
   * Typed only as View, so any widget placed under view1_manage_subscription satisfies the lookup.
   * The digit that follows the prefix is kept in the field name.
   */
  @NonNull
  public final View view1ManageSubscription;

  @NonNull
  public final View view2ManageSubscription;

  /**
   * The divider-style fields viewLine, viewLineTwo, viewLineThree, viewLineEight and viewLineNine
   * are all plain View references. They are required like every other field, so removing one from
   * the layout breaks binding.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineEight;

  @NonNull
  public final View viewLineNine;

  @NonNull
  public final View viewLineThree;

  @NonNull
  public final View viewLineTwo;

  /**
   * Last field in declaration order, and also the last lookup bind performs before building the
   * instance.
   */
  @NonNull
  public final View viewPop;

  /**
   * Private, so bind is the only caller. Its arguments are positional and many share a type: two
   * TextView arguments passed in swapped order would compile and silently bind the wrong views.
   * The argument list in bind must follow this parameter order exactly.
   */
  private ActivityOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clManageSubscription, @NonNull ConstraintLayout consAccount,
      @NonNull ConstraintLayout consEquityAccount, @NonNull ConstraintLayout consLogistics,
      @NonNull ConstraintLayout consSerialnumber, @NonNull ConstraintLayout consValidity,
      @NonNull ConstraintLayout consValidityPeriod, @NonNull ConstraintLayout constraintBottom,
      @NonNull ConstraintLayout constraintLogisticsTip, @NonNull ConstraintLayout constraintPay,
      @NonNull ConstraintLayout constraintStatusTip, @NonNull ConstraintLayout constraintTop,
      @NonNull ImageView ivActualPayment, @NonNull ImageView ivCopy, @NonNull ImageView ivHelp,
      @NonNull ImageView ivLogo, @NonNull ImageView ivStatus,
      @NonNull LinearLayout linearActualPayment, @NonNull LinearLayout linearHelp,
      @NonNull LinearLayout linearPrice, @NonNull OtherView otherView, @NonNull TitleBar titleBar,
      @NonNull TextView tvAccount, @NonNull TextView tvAccountValue,
      @NonNull TextView tvActualPayment, @NonNull TextView tvActualPaymentSymbol,
      @NonNull TextView tvActualPaymentValue, @NonNull TextView tvAddress, @NonNull TextView tvCity,
      @NonNull TextView tvConfirmReceive, @NonNull TextView tvContact,
      @NonNull TextView tvCreateTime, @NonNull TextView tvCreateTimeValue,
      @NonNull TextView tvDeductionMethod, @NonNull TextView tvDeductionMethodValue,
      @NonNull TextView tvDeleteOrder, @NonNull TextView tvDiscountsPrice,
      @NonNull TextView tvDiscountsPriceValue, @NonNull TextView tvEquityAccount,
      @NonNull TextView tvEquityAccountValue, @NonNull TextView tvFreightPrice,
      @NonNull TextView tvFreightPriceValue, @NonNull TextView tvLogistics,
      @NonNull TextView tvLogisticsValue, @NonNull TextView tvManageSubscription,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderNoValue, @NonNull TextView tvOrderPay, @NonNull TextView tvPrice,
      @NonNull TextView tvProductAmount, @NonNull TextView tvProductAmountValue,
      @NonNull TextView tvRefundedTime, @NonNull TextView tvRefundedTimeValue,
      @NonNull TextView tvSerialnumber, @NonNull TextView tvSerialnumberValue,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusTip, @NonNull TextView tvSubscribeTips,
      @NonNull TextView tvSymbol, @NonNull TextView tvValidity, @NonNull TextView tvValidityPeriod,
      @NonNull TextView tvValidityPeriodValue, @NonNull TextView tvValidityValue,
      @NonNull View view1ManageSubscription, @NonNull View view2ManageSubscription,
      @NonNull View viewLine, @NonNull View viewLineEight, @NonNull View viewLineNine,
      @NonNull View viewLineThree, @NonNull View viewLineTwo, @NonNull View viewPop) {
    // Pure field assignment with no checks. The non-null guarantee comes from bind having rejected
    // any missing view before this constructor runs.
    this.rootView = rootView;
    this.clManageSubscription = clManageSubscription;
    this.consAccount = consAccount;
    this.consEquityAccount = consEquityAccount;
    this.consLogistics = consLogistics;
    this.consSerialnumber = consSerialnumber;
    this.consValidity = consValidity;
    this.consValidityPeriod = consValidityPeriod;
    this.constraintBottom = constraintBottom;
    this.constraintLogisticsTip = constraintLogisticsTip;
    this.constraintPay = constraintPay;
    this.constraintStatusTip = constraintStatusTip;
    this.constraintTop = constraintTop;
    this.ivActualPayment = ivActualPayment;
    this.ivCopy = ivCopy;
    this.ivHelp = ivHelp;
    this.ivLogo = ivLogo;
    this.ivStatus = ivStatus;
    this.linearActualPayment = linearActualPayment;
    this.linearHelp = linearHelp;
    this.linearPrice = linearPrice;
    this.otherView = otherView;
    this.titleBar = titleBar;
    this.tvAccount = tvAccount;
    this.tvAccountValue = tvAccountValue;
    this.tvActualPayment = tvActualPayment;
    this.tvActualPaymentSymbol = tvActualPaymentSymbol;
    this.tvActualPaymentValue = tvActualPaymentValue;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvConfirmReceive = tvConfirmReceive;
    this.tvContact = tvContact;
    this.tvCreateTime = tvCreateTime;
    this.tvCreateTimeValue = tvCreateTimeValue;
    this.tvDeductionMethod = tvDeductionMethod;
    this.tvDeductionMethodValue = tvDeductionMethodValue;
    this.tvDeleteOrder = tvDeleteOrder;
    this.tvDiscountsPrice = tvDiscountsPrice;
    this.tvDiscountsPriceValue = tvDiscountsPriceValue;
    this.tvEquityAccount = tvEquityAccount;
    this.tvEquityAccountValue = tvEquityAccountValue;
    this.tvFreightPrice = tvFreightPrice;
    this.tvFreightPriceValue = tvFreightPriceValue;
    this.tvLogistics = tvLogistics;
    this.tvLogisticsValue = tvLogisticsValue;
    this.tvManageSubscription = tvManageSubscription;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderNoValue = tvOrderNoValue;
    this.tvOrderPay = tvOrderPay;
    this.tvPrice = tvPrice;
    this.tvProductAmount = tvProductAmount;
    this.tvProductAmountValue = tvProductAmountValue;
    this.tvRefundedTime = tvRefundedTime;
    this.tvRefundedTimeValue = tvRefundedTimeValue;
    this.tvSerialnumber = tvSerialnumber;
    this.tvSerialnumberValue = tvSerialnumberValue;
    this.tvStatus = tvStatus;
    this.tvStatusTip = tvStatusTip;
    this.tvSubscribeTips = tvSubscribeTips;
    this.tvSymbol = tvSymbol;
    this.tvValidity = tvValidity;
    this.tvValidityPeriod = tvValidityPeriod;
    this.tvValidityPeriodValue = tvValidityPeriodValue;
    this.tvValidityValue = tvValidityValue;
    this.view1ManageSubscription = view1ManageSubscription;
    this.view2ManageSubscription = view2ManageSubscription;
    this.viewLine = viewLine;
    this.viewLineEight = viewLineEight;
    this.viewLineNine = viewLineNine;
    this.viewLineThree = viewLineThree;
    this.viewLineTwo = viewLineTwo;
    this.viewPop = viewPop;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction. It is the same object that
   * was passed to bind, so callers can use it as an activity's content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no parent. It inflates without a parent and without
   * attaching, and the three-argument overload does the rest.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent from which to build layout parameters, so
    // the root's layout attributes are not applied until a container later adds the view.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the code calls parent.addView on it
   * directly. With a null parent and true, that call throws a NullPointerException.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachment is requested. That way inflate
    // returns the layout's own root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // Attachment is done by hand after inflation. This keeps the root being bound and the root
    // being added the same object, and it happens before bind checks the children, so a missing
    // child throws after the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so inflating and binding an existing view follow the same
    // rules and fail the same way.
    return bind(root);
  }

  /**
   * Can also be called on a view tree built elsewhere, as long as its root is a ConstraintLayout
   * and every required id is present beneath it. The method never returns null: it either returns
   * a full binding or throws.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the labeled block is left early it still holds the id
    // whose lookup failed. The error message after the block depends on that.
    int id;
    // The label missingId and the String local missingId near the end share a name without
    // conflict, because Java keeps statement labels and variables in separate namespaces. Each
    // break missingId jumps past the return to the error path.
    missingId: {
      // Lookups run in a fixed order, starting with the container views. findChildViewById
      // searches beneath rootView, and a null result means the id is absent from the inflated
      // tree.
      id = R.id.cl_manage_subscription;
      ConstraintLayout clManageSubscription = ViewBindings.findChildViewById(rootView, id);
      // Example of the first-failure rule: if cl_manage_subscription is absent, bind stops here,
      // id still holds R.id.cl_manage_subscription, and none of the later ids are checked even if
      // they are missing too.
      if (clManageSubscription == null) {
        break missingId;
      }

      id = R.id.cons_account;
      ConstraintLayout consAccount = ViewBindings.findChildViewById(rootView, id);
      if (consAccount == null) {
        break missingId;
      }

      id = R.id.cons_equity_account;
      ConstraintLayout consEquityAccount = ViewBindings.findChildViewById(rootView, id);
      if (consEquityAccount == null) {
        break missingId;
      }

      id = R.id.cons_logistics;
      ConstraintLayout consLogistics = ViewBindings.findChildViewById(rootView, id);
      if (consLogistics == null) {
        break missingId;
      }

      id = R.id.cons_serialnumber;
      ConstraintLayout consSerialnumber = ViewBindings.findChildViewById(rootView, id);
      if (consSerialnumber == null) {
        break missingId;
      }

      id = R.id.cons_validity;
      ConstraintLayout consValidity = ViewBindings.findChildViewById(rootView, id);
      if (consValidity == null) {
        break missingId;
      }

      id = R.id.cons_validity_period;
      ConstraintLayout consValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (consValidityPeriod == null) {
        break missingId;
      }

      id = R.id.constraint_bottom;
      ConstraintLayout constraintBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintBottom == null) {
        break missingId;
      }

      id = R.id.constraint_logistics_tip;
      ConstraintLayout constraintLogisticsTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintLogisticsTip == null) {
        break missingId;
      }

      id = R.id.constraint_pay;
      ConstraintLayout constraintPay = ViewBindings.findChildViewById(rootView, id);
      if (constraintPay == null) {
        break missingId;
      }

      id = R.id.constraint_status_tip;
      ConstraintLayout constraintStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintStatusTip == null) {
        break missingId;
      }

      id = R.id.constraint_top;
      ConstraintLayout constraintTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintTop == null) {
        break missingId;
      }

      // Image views come next. A view that exists under iv_actual_payment but is of a different
      // class does not produce null; it throws ClassCastException at this assignment, bypassing
      // the missing-id message.
      id = R.id.iv_actual_payment;
      ImageView ivActualPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivActualPayment == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The three LinearLayout lookups follow the same pattern, so linear_price must really be a
      // LinearLayout or a subclass.
      id = R.id.linear_actual_payment;
      LinearLayout linearActualPayment = ViewBindings.findChildViewById(rootView, id);
      if (linearActualPayment == null) {
        break missingId;
      }

      id = R.id.linear_help;
      LinearLayout linearHelp = ViewBindings.findChildViewById(rootView, id);
      if (linearHelp == null) {
        break missingId;
      }

      id = R.id.linear_price;
      LinearLayout linearPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearPrice == null) {
        break missingId;
      }

      // The id here is otherView rather than a snake-case name, so this lookup uses R.id.otherView
      // exactly as written.
      id = R.id.otherView;
      OtherView otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      // TitleBar is checked against the app's widget class, so the layout must place that widget
      // under title_bar.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The long run of TextView lookups begins here. Each is independent, so a layout missing,
      // say, tv_city stops right after tv_address has been found, with id left equal to
      // R.id.tv_city.
      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_value;
      TextView tvAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountValue == null) {
        break missingId;
      }

      id = R.id.tv_actual_payment;
      TextView tvActualPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPayment == null) {
        break missingId;
      }

      id = R.id.tv_actual_payment_symbol;
      TextView tvActualPaymentSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPaymentSymbol == null) {
        break missingId;
      }

      id = R.id.tv_actual_payment_value;
      TextView tvActualPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActualPaymentValue == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_confirm_receive;
      TextView tvConfirmReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmReceive == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_create_time_value;
      TextView tvCreateTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_deduction_method;
      TextView tvDeductionMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductionMethod == null) {
        break missingId;
      }

      id = R.id.tv_deduction_method_value;
      TextView tvDeductionMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductionMethodValue == null) {
        break missingId;
      }

      id = R.id.tv_delete_order;
      TextView tvDeleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteOrder == null) {
        break missingId;
      }

      id = R.id.tv_discounts_price;
      TextView tvDiscountsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountsPrice == null) {
        break missingId;
      }

      id = R.id.tv_discounts_price_value;
      TextView tvDiscountsPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountsPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_equity_account;
      TextView tvEquityAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityAccount == null) {
        break missingId;
      }

      id = R.id.tv_equity_account_value;
      TextView tvEquityAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityAccountValue == null) {
        break missingId;
      }

      id = R.id.tv_freight_price;
      TextView tvFreightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFreightPrice == null) {
        break missingId;
      }

      id = R.id.tv_freight_price_value;
      TextView tvFreightPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFreightPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_logistics;
      TextView tvLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvLogistics == null) {
        break missingId;
      }

      id = R.id.tv_logistics_value;
      TextView tvLogisticsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsValue == null) {
        break missingId;
      }

      id = R.id.tv_manage_subscription;
      TextView tvManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSubscription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Uses the mixed-case id tv_order_No. A change to lowercase in the layout would need a
      // matching change here, or the lookup would not compile against R.
      id = R.id.tv_order_No;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_No_value;
      TextView tvOrderNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNoValue == null) {
        break missingId;
      }

      id = R.id.tv_order_pay;
      TextView tvOrderPay = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPay == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_amount;
      TextView tvProductAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAmount == null) {
        break missingId;
      }

      id = R.id.tv_product_amount_value;
      TextView tvProductAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProductAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_refunded_time;
      TextView tvRefundedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundedTime == null) {
        break missingId;
      }

      id = R.id.tv_refunded_time_value;
      TextView tvRefundedTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundedTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_serialnumber;
      TextView tvSerialnumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialnumber == null) {
        break missingId;
      }

      id = R.id.tv_serialnumber_value;
      TextView tvSerialnumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialnumberValue == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_tip;
      TextView tvStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_tips;
      TextView tvSubscribeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeTips == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tv_validity_period;
      TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      id = R.id.tv_validity_period_value;
      TextView tvValidityPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriodValue == null) {
        break missingId;
      }

      id = R.id.tv_validity_value;
      TextView tvValidityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityValue == null) {
        break missingId;
      }

      // Generic View lookups begin here. They accept any view class, so from here on only absence,
      // never a type mismatch, can stop binding.
      id = R.id.view1_manage_subscription;
      View view1ManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (view1ManageSubscription == null) {
        break missingId;
      }

      id = R.id.view2_manage_subscription;
      View view2ManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (view2ManageSubscription == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_eight;
      View viewLineEight = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEight == null) {
        break missingId;
      }

      id = R.id.view_line_nine;
      View viewLineNine = ViewBindings.findChildViewById(rootView, id);
      if (viewLineNine == null) {
        break missingId;
      }

      id = R.id.view_line_three;
      View viewLineThree = ViewBindings.findChildViewById(rootView, id);
      if (viewLineThree == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // Final required lookup. Reaching the return below means all child references are non-null.
      id = R.id.view_pop;
      View viewPop = ViewBindings.findChildViewById(rootView, id);
      if (viewPop == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child was found. A root of the wrong
      // type therefore surfaces as ClassCastException rather than as a missing-id error.
      return new ActivityOrderDetailBinding((ConstraintLayout) rootView, clManageSubscription,
          consAccount, consEquityAccount, consLogistics, consSerialnumber, consValidity,
          consValidityPeriod, constraintBottom, constraintLogisticsTip, constraintPay,
          constraintStatusTip, constraintTop, ivActualPayment, ivCopy, ivHelp, ivLogo, ivStatus,
          linearActualPayment, linearHelp, linearPrice, otherView, titleBar, tvAccount,
          tvAccountValue, tvActualPayment, tvActualPaymentSymbol, tvActualPaymentValue, tvAddress,
          tvCity, tvConfirmReceive, tvContact, tvCreateTime, tvCreateTimeValue, tvDeductionMethod,
          tvDeductionMethodValue, tvDeleteOrder, tvDiscountsPrice, tvDiscountsPriceValue,
          tvEquityAccount, tvEquityAccountValue, tvFreightPrice, tvFreightPriceValue, tvLogistics,
          tvLogisticsValue, tvManageSubscription, tvName, tvNum, tvOrderNo, tvOrderNoValue,
          tvOrderPay, tvPrice, tvProductAmount, tvProductAmountValue, tvRefundedTime,
          tvRefundedTimeValue, tvSerialnumber, tvSerialnumberValue, tvStatus, tvStatusTip,
          tvSubscribeTips, tvSymbol, tvValidity, tvValidityPeriod, tvValidityPeriodValue,
          tvValidityValue, view1ManageSubscription, view2ManageSubscription, viewLine,
          viewLineEight, viewLineNine, viewLineThree, viewLineTwo, viewPop);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName yields the
    // full resource name, typically in package:id/entry form, so the message shows which id the
    // layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name, so callers get either a complete
    // binding or this exception, never a partially filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

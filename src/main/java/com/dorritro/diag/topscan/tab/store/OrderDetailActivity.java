/*
 * Shows one store order fetched by its order number and lets the user act on it: pay again, delete
 * it, confirm receipt, copy the order number, get help on the price, or open the Google Play
 * subscription page. initData reads the launch extras and calls getOrderDetails. setResponseData
 * fills the views from the returned DataBean and keeps it in dataBean, and dealViewShow picks the
 * status header and buttons from skipType and the order status. getCreatePaypal asks the server
 * for a pay order, keeps it in payOrderBean and hands off to the chosen channel; each channel ends
 * in gotoPayResult, which opens PayResultActivity. Alipay results come back through mHandler,
 * WeChat results as EventBus events, and Google Play results through GoogleBillingListenerImpl.
 */
package com.dorritro.diag.topscan.tab.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.ClipboardUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.TimeGMTTools;
import com.dorritro.commons.util.TimeGMTUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.PayResult;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.OrderDetailBean;
import com.dorritro.diag.topscan.tab.bean.OrderDetailBean.DataBean;
import com.dorritro.diag.topscan.tab.bean.PayOrderBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.ActivityUtil;
import com.dorritro.diag.topscan.utils.DateUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.PreOrderUtils;
import com.dorritro.diag.topscan.utils.SubscribeUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.billing.GoogleBillHelper;
import com.dorritro.diag.topscan.utils.billing.GoogleBillingListener;
import com.dorritro.diag.topscan.utils.billing.GoogleBillingManager;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.OrderHelpPop;
import com.dorritro.diag.topscan.widget.PayWayDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * ButterKnife fills these views from the layout that init sets. setResponseData,
     * showHardwareInfo and dealViewShow switch many of them between VISIBLE and GONE by product
     * type, charge type and order status, so the visible rows depend on the last order loaded.
     */
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_status_tip)
    TextView tv_status_tip;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_validity)
    TextView tv_validity;
    @BindView(R.id.tv_validity_value)
    TextView tv_validity_value;
    @BindView(R.id.tv_validity_period)
    TextView tv_validity_period;
    @BindView(R.id.tv_validity_period_value)
    TextView tv_validity_period_value;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_equity_account)
    TextView tv_equity_account;
    @BindView(R.id.tv_equity_account_value)
    TextView tv_equity_account_value;
    @BindView(R.id.cons_equity_account)
    ConstraintLayout cons_equity_account;
    @BindView(R.id.cons_validity)
    ConstraintLayout cons_validity;
    @BindView(R.id.cons_validity_period)
    ConstraintLayout cons_validity_period;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_deduction_method)
    TextView tv_deduction_method;
    @BindView(R.id.tv_order_No_value)
    TextView tv_order_No_value;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_product_amount_value)
    TextView tv_product_amount_value;
    @BindView(R.id.tv_discounts_price)
    TextView tv_discounts_price;
    @BindView(R.id.tv_discounts_price_value)
    TextView tv_discounts_price_value;
    @BindView(R.id.tv_deduction_method_value)
    TextView tv_deduction_method_value;
    @BindView(R.id.tv_create_time_value)
    TextView tv_create_time_value;
    @BindView(R.id.tv_refunded_time_value)
    TextView tv_refunded_time_value;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_refunded_time)
    TextView tv_refunded_time;
    @BindView(R.id.tv_actual_payment_value)
    TextView tv_actual_payment_value;
    @BindView(R.id.iv_actual_payment)
    ImageView iv_actual_payment;
    @BindView(R.id.tv_actual_payment_symbol)
    TextView tv_actual_payment_symbol;
    @BindView(R.id.tv_delete_order)
    TextView tv_delete_order;
    @BindView(R.id.constraint_status_tip)
    ConstraintLayout constraint_status_tip;
    @BindView(R.id.constraint_logistics_tip)
    ConstraintLayout constraint_logistics_tip;
    @BindView(R.id.constraint_pay)
    ConstraintLayout constraint_pay;
    @BindView(R.id.tv_order_pay)
    TextView tv_order_pay;
    @BindView(R.id.cl_manage_subscription)
    ConstraintLayout cl_manage_subscription;
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.tv_symbol)
    TextView tv_symbol;
    @BindView(R.id.linear_help)
    LinearLayout linear_help;
    @BindView(R.id.cons_serialnumber)
    ConstraintLayout cons_serialnumber;
    @BindView(R.id.tv_serialnumber)
    TextView tv_serialnumber;
    @BindView(R.id.tv_serialnumber_value)
    TextView tv_serialnumber_value;
    @BindView(R.id.tv_freight_price)
    TextView tv_freight_price;
    @BindView(R.id.tv_freight_price_value)
    TextView tv_freight_price_value;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_account_value)
    TextView tv_account_value;
    @BindView(R.id.cons_account)
    ConstraintLayout cons_account;
    @BindView(R.id.cons_logistics)
    ConstraintLayout cons_logistics;
    @BindView(R.id.tv_logistics_value)
    TextView tv_logistics_value;
    @BindView(R.id.tv_confirm_receive)
    TextView tv_confirm_receive;
    @BindView(R.id.tv_subscribe_tips)
    TextView tv_subscribe_tips;

    /**
     * Extra key for the order number read in initData; that number drives the detail fetch,
     * confirm receipt and delete requests, and is passed on to PayResultActivity.
     */
    public static final String ORDERNO = "orderNo";
    /**
     * Extra key for the int that initData stores in skipType, with a default of 0 when the caller
     * leaves it out.
     */
    public static final String SKIP_TYPE = "skip_type";
    public static final String PAYORDERNO = "payOrderNo";
    public static final String TOKEN = "token";
    /**
     * Last parsed response from getMallSubmitPayOrder, stored even when its code is not 2000. The
     * two-argument gotoPayResult, payOrder and wxPayResult all read getData() from it, so those
     * paths depend on a pay order having been created first.
     */
    private PayOrderBean payOrderBean;
    /**
     * Order number taken from the ORDERNO extra. Requests use this value, except getCreatePaypal,
     * which sends the order number from dataBean instead.
     */
    private String orderNo;
    private boolean isPay = false;
    /**
     * Flow selector from the SKIP_TYPE extra. A value of 1 shows the pay bar and creates
     * billProxy. A value of 3 shows the status header with delete and confirm-receipt buttons.
     * dealViewShow leaves the views alone for any other value, so the layout defaults stay.
     */
    private int skipType;
    /**
     * Channel string from the latest getCreatePaypal call, such as "ALI_PAY" or "T_PAY". payOrder
     * sends it to the server and gotoPayResult forwards it to the result page.
     */
    private String payWay;
    /**
     * Delete-confirmation dialog. The click handler dismisses and replaces it on each tap, so at
     * most one stays referenced.
     */
    private CommonDialog commonDialog;
    /**
     * Order loaded last by getOrderDetails. It is null until the first load succeeds with data,
     * and the pay, subscription and accessibility paths read it.
     */
    private OrderDetailBean.DataBean dataBean;
    /**
     * Product id for an in-app Google Play query, built in setResponseData from the first detail's
     * SKU id and product id. It uses "-" when salesModel is 1 and "_" otherwise; for example, SKU
     * id 12 with product id 34 gives "12-34" or "12_34". It is also sent to onOpenGooglePlay and
     * the result page.
     */
    private String googleProductId;
    /**
     * Product id that googlePay queries as a "subs" product when salesModel is 1; setResponseData
     * assigns it whenever the order has details.
     */
    private String mGoogleProductId;
    /**
     * Sales model of the first order detail. A value of 1 routes payment to Google Pay as a
     * subscription and shows the manage-subscription row.
     */
    private int salesModel;
    /**
     * Specification of the first detail, copied only when salesModel is 1 and otherwise left at 0;
     * it is passed to onOpenGooglePlay.
     */
    private int specification = 0;
    /**
     * Billing helper. initData creates it only when skipType is 1, and that is also the only flow
     * in which the pay bar starts a payment, so googlePay runs with it set.
     */
    private GoogleBillHelper billProxy;
    /**
     * 1:普通订阅
     * 2:促销订阅 谷歌 , 其他支付方式不区分
     */
    public static final String SUBSCRIBEPROMOTION = "subscribePromotion";
    /**
     * Read from the SUBSCRIBEPROMOTION extra with a default of 1, and copied into each
     * GoogleBillingListenerImpl.
     */
    private int subscribePromotion;
    /**
     * 促销订阅 offerId
     */
    public static final String EXTERNALOFFERID = "externalOfferId";
    /**
     * Offer id from the EXTERNALOFFERID extra; it may be null. It is copied into each
     * GoogleBillingListenerImpl for onOpenGooglePlay.
     */
    private String externalOfferId;
    /**
     * 是否订阅页面跳转 0为正常，1为订阅页面跳转
     */
    public static final String ACTIVITYSUBSCRIBE = "activeSubscribe";
    /**
     * Read from the ACTIVITYSUBSCRIBE extra with a default of 0, and passed unchanged to
     * onOpenGooglePlay.
     */
    private int activeSubscribe;
    /**
     * Help popup being shown, or null. The onDismiss callback and the toggle branch clear it, so a
     * tap on help opens it when none is showing and closes it otherwise.
     */
    private OrderHelpPop orderHelpPop;
    /**
     * Account type string from the MTHIRDACCOUNTTYPE extra, passed unchanged to onOpenGooglePlay.
     */
    private String mThirdAccountType;
    public static final String MTHIRDACCOUNTTYPE = "mThirdAccountType";
    public static final String PRODUCT_TYPE = "product_type";
    /**
     * Listener for the current Google purchase. googlePay replaces it on each call, so it holds
     * the pay order number of the latest attempt.
     */
    private GoogleBillingListenerImpl billingListenerImpl;
    /**
     * getCreatePaypal sets this before sending the request and clears it in onFail and in the
     * finally block of onResponse. A second call while it is true returns without a toast.
     */
    private boolean isCreatingPayOrder = false; // 防止重复创建支付订单标志
    /**
     *
     * 商城专用
     */
    private int vehicleType = 1;//1为车 2为摩托车
    /**
     * Message codes for mHandler. SDK_PAY_FLAG carries the Alipay result map from the worker
     * thread in payV2, and SDK_PAY_CANCEL comes from a WeChat cancel in wxPayResult.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_PAY_CANCEL = 2;

    /**
     * A Handler built with the no-argument constructor binds to the Looper of the thread that
     * creates the activity. That is why the background Alipay thread posts here to touch the UI
     * and start activities.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    LLog.e("bcf", resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The trade number is read from the nested JSON in the result; for example
                        // {"alipay_trade_app_pay_response":{"trade_no":"T1"}} gives "T1", which
                        // the result page receives as transactionId.
                        String tradeNoStr = JSON.parseObject(resultInfo).getJSONObject("alipay_trade_app_pay_response").getString("trade_no");
                        gotoPayResult(1, tradeNoStr);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        TToast.shortToast(mContext, getString(R.string.pay_canceled));
                    } else {
                        // Any other status opens the result page as a failure with an empty trade
                        // number.
                        gotoPayResult(0, "");

                    }
                    break;
                // Posted by wxPayResult when WeChat reports errCode -2; it shows the same toast as
                // an Alipay cancel.
                case SDK_PAY_CANCEL:
                    TToast.shortToast(mContext, getString(R.string.pay_canceled));
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void init() {
        // The layout must be set here so the bound views exist before initView, initTitle and
        // initData use them.
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar's back action closes this screen without any result.
        titleBar.setLeftOnViewClickListener(() -> finish());
        // The retry action on the error view swaps back to the content view and repeats the detail
        // request, which shows the error view again if it fails.
        setRetryListener(() -> {
            showContentView();
            getOrderDetails();
        });

        setupAccessibility();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the launch extras. skipType and activeSubscribe default to 0 and
        // subscribePromotion to 1 when absent; orderNo, mThirdAccountType and externalOfferId stay
        // null.
        orderNo = getIntent().getStringExtra(ORDERNO);
        skipType = getIntent().getIntExtra(SKIP_TYPE, 0);
        activeSubscribe = getIntent().getIntExtra(ACTIVITYSUBSCRIBE, 0);
        mThirdAccountType = getIntent().getStringExtra(MTHIRDACCOUNTTYPE);
        subscribePromotion = getIntent().getIntExtra(SUBSCRIBEPROMOTION, 1);
        externalOfferId = getIntent().getStringExtra(EXTERNALOFFERID);
        LLog.w("bcf", TAG + "--orderNo=" + orderNo + "--skipType=" + skipType);
        titleBar.setTitle(R.string.order_detail);

        // Only the pay flow gets a billing helper; googlePay depends on this object.
        if (skipType == 1) {
            billProxy = new GoogleBillHelper();
        }
        // The first load runs here; the retry action and a successful confirm receipt call it
        // again.
        getOrderDetails();
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetails() {
        // When offline, no request is sent; a toast appears and the error view shows code -1, so
        // the retry action is the way back.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            //断网
            showErrorView(-1);
            return;
        }
        // The loading dialog is dismissed in onResponse and in onFail(Exception). onFail(String,
        // String) does not dismiss it here.
        mLoadDialog.show();
        HttpUtils.getOrderDateils(orderNo, new IResponseCallback() {
            @Override
            public void onResponse(String json) {
                try {
                    dialogDismiss();
                    OrderDetailBean orderDetailBean = JSON.parseObject(json, OrderDetailBean.class);
                    // Code 2000 means success. With success but null data the method returns
                    // without updating views or showing the error view.
                    if (orderDetailBean.getCode() == 2000) {
                        if (orderDetailBean.getData() != null) {
                            setResponseData(orderDetailBean.getData());
                        }
                        return;
                    }
                    // Any other code shows the error view with that code and a toast whose text
                    // StringUtils.getResString looks up from the code.
                    showErrorView(orderDetailBean.getCode());
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), orderDetailBean.getCode()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception error) {
                // A transport failure only closes the loading dialog; it shows neither the error
                // view nor a toast.
                dialogDismiss();
            }

            @Override
            public void onFail(String errorInfo, String errorCode) {
                IResponseCallback.super.onFail(errorInfo, errorCode);
                try {
                    // An empty error code maps to -500; a numeric code such as "13001" gives
                    // 13001. A non-numeric code throws NumberFormatException, which the catch
                    // below absorbs, so no error view or toast appears.
                    showErrorView(TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode));
                    com.dorritro.commons.util.LLog.w("bcf", "errorCode=" + errorCode + "--" + errorInfo);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Each request handle goes into cancelableList, which all four requests in this
                // class share.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Layout for productType 8 orders: shows the logistics tip, account row and freight, and hides
     * both validity rows. The account row shows the local user's phone, or the email when the
     * phone is empty, and falls back to the order's equity account only when no local user exists.
     */
    private void showHardwareInfo(OrderDetailBean.DataBean responseData) {
        constraint_logistics_tip.setVisibility(View.VISIBLE);
        cons_validity_period.setVisibility(View.GONE);
        cons_validity.setVisibility(View.GONE);
        cons_account.setVisibility(View.VISIBLE);
        cons_serialnumber.setVisibility(View.VISIBLE);
        tv_freight_price.setVisibility(View.VISIBLE);
        tv_freight_price_value.setVisibility(View.VISIBLE);
        // Freight is the money symbol, a space and shippingFee formatted by Utils.getProducePrice.
        tv_freight_price_value.setText(Utils.getMoneySymbol() + " " + Utils.getProducePrice(responseData.getShippingFee()));
        if (LMS.getInstance().getLocalUserInfo() != null) {
            if (!StringUtils.isEmpty(LMS.getInstance().getLocalUserInfo().getPhone())) {
                tv_account_value.setText(LMS.getInstance().getLocalUserInfo().getPhone());
            } else
                tv_account_value.setText(LMS.getInstance().getLocalUserInfo().getEmail());
        } else {
            tv_account_value.setText(responseData.getEquityAccount());
        }
        // The serial row set VISIBLE above is hidden again when the order has no serial number.
        if (!StringUtils.isEmpty(responseData.getSn())) {
            cons_serialnumber.setVisibility(View.VISIBLE);
            tv_serialnumber_value.setText(responseData.getSn());
        } else {
            cons_serialnumber.setVisibility(View.GONE);
        }
        // Every detail is visited, but only productType 8 entries write the address, contact and
        // tracking views; with several such entries the last one's values remain.
        if (responseData.getMallOrderDetailsResVOS() != null && !responseData.getMallOrderDetailsResVOS().isEmpty()) {
            responseData.getMallOrderDetailsResVOS().forEach((detailsBean) -> {
                if (detailsBean.getProductType() == 8) {
                    tv_city.setText(detailsBean.getProvince() + detailsBean.getCity() + detailsBean.getDistrict());
                    tv_address.setText(detailsBean.getAddress());
                    // 手机号中间四位打码
                    String phone = detailsBean.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    tv_contact.setText(detailsBean.getReceiverName() + "  " + phone);
                    // The tracking row shows only when the order status is 7 and this entry has a
                    // tracking number.
                    cons_logistics.setVisibility(responseData.getStatus() == 7 && !StringUtils.isEmpty(detailsBean.getLogisticsNo()) ? View.VISIBLE : View.GONE);
                    tv_logistics_value.setText(detailsBean.getLogisticsNo());

                }
            });
        }

    }

    /**
     * Stores the order in dataBean, then fills the views in order: account or serial rows by
     * product type, status via dealViewShow, times and amounts, deduction rows by charge type,
     * logo and validity from the first detail, prices and discount, Google ids, and finally
     * accessibility labels. Any exception is logged and ends the method, leaving later views as
     * they were.
     */
    private void setResponseData(OrderDetailBean.DataBean responseData) {
        try {
            dataBean = responseData;
            LLogNoWrite.d("bcf", TAG + "--setResponseData--productType=" + responseData.getProductType());
            int productType = responseData.getProductType();
            // Product types 3 to 6 show either the serial number or an equity account, and always
            // the validity row.
            if (productType == 3 || productType == 4 || productType == 5 || productType == 6) {
                // bindTargetType 2 shows the serial number held locally by DBUtils.getVciSn rather
                // than a serial from the order.
                if (responseData.getBindTargetType() == 2) {
                    cons_equity_account.setVisibility(View.GONE);
                    cons_serialnumber.setVisibility(View.VISIBLE);
                    tv_serialnumber.setText(R.string.serialnumber);
                    tv_serialnumber_value.setText(DBUtils.getVciSn());
                } else {
                    cons_serialnumber.setVisibility(View.GONE);
                    cons_equity_account.setVisibility(View.VISIBLE);
                    tv_equity_account.setText(R.string.equity_account);
                    // bindTargetType 1 shows the logged-in user's email, or an empty string when
                    // no local user exists; other bind types show the order's equity account.
                    if (responseData.getBindTargetType() == 1) {
                        PersonInfoBean personInfoBean = LMS.getInstance().getLocalUserInfo();
                        tv_equity_account_value.setText(personInfoBean != null ? personInfoBean.getEmail() : "");
                    } else {
                        tv_equity_account_value.setText(responseData.getEquityAccount());
                    }
                }
                cons_validity.setVisibility(View.VISIBLE);
            } else if (productType == 8) {
                showHardwareInfo(responseData);
            } else {
                // All other types except 8 hide the three rows first, then show either the equity
                // account (bindTargetType 1) or the order's serial number.
                cons_serialnumber.setVisibility(View.GONE);
                cons_equity_account.setVisibility(View.GONE);
                cons_validity.setVisibility(View.GONE);
                if (responseData.getBindTargetType() == 1) {
                    cons_equity_account.setVisibility(View.VISIBLE);
                    PersonInfoBean personInfoBean = LMS.getInstance().getLocalUserInfo();
                    tv_equity_account_value.setText(personInfoBean != null ? personInfoBean.getEmail() : "");
                } else {
                    cons_serialnumber.setVisibility(View.VISIBLE);
                    tv_serialnumber.setText(R.string.serialnumber);
                    tv_serialnumber_value.setText(responseData.getSn());
                }
            }
            // dealViewShow runs before the times and amounts are set, so the status announcement
            // it makes does not depend on them.
            dealViewShow();
            // The help link stays hidden for charge types 2 and 3 and for productType 8.
            linear_help.setVisibility(responseData.getChargeType() == 2 || responseData.getChargeType() == 3 || responseData.getProductType() == 8 ? View.GONE : View.VISIBLE);
            tv_create_time_value.setText(TimeGMTUtils.getGMTConvertTime(responseData.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            tv_order_No_value.setText(responseData.getOrderNo());
            // The refund time is formatted on every load, even when the refund rows are hidden;
            // only dealViewShow for status 5 makes it visible.
            tv_refunded_time_value.setText(TimeGMTUtils.getDateToString(responseData.getRefundTime(), TimeGMTTools.getGMT(responseData.getRefundTime()), "yyyy-MM-dd HH:mm:ss"));
            // Charge type 2 shows an icon in place of the money symbol and the total exchange
            // points instead of the money total.
            iv_actual_payment.setVisibility(responseData.getChargeType() == 2 ? View.VISIBLE : View.GONE);
            tv_actual_payment_symbol.setVisibility(responseData.getChargeType() == 2 ? View.GONE : View.VISIBLE);

            tv_actual_payment_symbol.setText(Utils.getMoneySymbol() + " ");

            if (responseData.getChargeType() == 2) {
                tv_actual_payment_value.setText(String.valueOf(responseData.getTotalExchangePoint()));
            } else {
                tv_actual_payment_value.setText(Utils.getProducePrice(responseData.getTotalAmount()));
            }
            // Charge type 1 shows the deduction rows without setting their text. Charge type 3 and
            // other values match no case and leave these rows as they were.
            switch (responseData.getChargeType()) {
                /**
                 * 0:法币支付。1：积分支付。2：积分卡支付。
                 */
                case 0:
                    tv_deduction_method.setVisibility(View.GONE);
                    tv_deduction_method_value.setVisibility(View.GONE);
                    break;
                case 1:
                    tv_deduction_method.setVisibility(View.VISIBLE);
                    tv_deduction_method_value.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_deduction_method.setVisibility(View.VISIBLE);
                    tv_deduction_method_value.setVisibility(View.VISIBLE);
                    tv_deduction_method_value.setText(R.string.point_card_payment);
                    break;
            }
            if (responseData.getMallOrderDetailsResVOS() != null && !responseData.getMallOrderDetailsResVOS().isEmpty()) {
                DataBean.MallOrderDetailsResVOSBean mallOrderDetailsResVOSBean = responseData.getMallOrderDetailsResVOS().get(0);
                // softCode is lower-cased with Locale.ENGLISH so the match does not depend on the
                // device locale.
                if (!TextUtils.isEmpty(mallOrderDetailsResVOSBean.getSoftCode()) && mallOrderDetailsResVOSBean.getSoftCode().toLowerCase(Locale.ENGLISH).contains("moto")) {
                    vehicleType = 2;
                }
                LLog.w("bcf", TAG + "--vehicleType=" + vehicleType);
                // productComboType 1 forces the store_normal logo and skips the per-type switch,
                // including the default branch that sets the subscription name.
                if (responseData.getProductComboType() == 1) {
                    iv_logo.setImageResource(R.mipmap.store_normal); // 智选套餐
                } else {
                    switch (responseData.getProductType()) {
                        case 3:
                            Utils.setGatewayLogo(mallOrderDetailsResVOSBean.getBrandCategory(), iv_logo);
                            break;
                        case 4:
                            iv_logo.setImageResource(R.mipmap.store_ai);
                            break;
                        case 5:
                            cons_validity_period.setVisibility(View.GONE);
                            iv_logo.setImageResource(R.mipmap.store_nastf);
                            break;
                        case 6:
                            cons_validity_period.setVisibility(View.GONE);
                            iv_logo.setImageResource(R.mipmap.store_obfcm);
                            break;
                        case 8:
                            cons_validity_period.setVisibility(View.GONE);
                            // Type 8 loads the order's goods image with Glide, using the same
                            // drawable as placeholder and error image.
                            Utils.GlideRoundedImage(mContext, responseData.getGoodsImage(), iv_logo, R.mipmap.store_hardword_normal, R.mipmap.store_hardword_normal, 0);
                            break;
                        default:
                            // Types not listed pick a logo from the softCode and write the
                            // subscription name for this sales model and specification into the
                            // period row.
                            Utils.setStoreOrderImage(iv_logo, mallOrderDetailsResVOSBean.getSoftCode());
                            tv_validity_period_value.setText(SubscribeUtils.getSubscribeName(mContext, mallOrderDetailsResVOSBean.getSalesModel(), mallOrderDetailsResVOSBean.getSpecification()));
                            break;
                    }
                }

                // This block applies only when the first detail's productType is above 2; types 1
                // and 2 keep whatever validity rows the earlier branches left.
                if (mallOrderDetailsResVOSBean.getProductType() > 2) {
                    cons_validity.setVisibility(View.VISIBLE);
                    // A count of 0 hides the period row; above 1 uses the plural label, for
                    // example 3 gives "3 " plus sub_packages; otherwise the singular label.
                    if (mallOrderDetailsResVOSBean.getExchangePointOfSaleNum() == 0) {
                        cons_validity_period.setVisibility(View.GONE);
                    } else {
                        cons_validity_period.setVisibility(View.VISIBLE);
                        if (mallOrderDetailsResVOSBean.getExchangePointOfSaleNum() > 1) {
                            tv_validity_period_value.setText(mallOrderDetailsResVOSBean.getExchangePointOfSaleNum() + " " + mContext.getString(R.string.sub_packages));
                        } else {
                            tv_validity_period_value.setText(mallOrderDetailsResVOSBean.getExchangePointOfSaleNum() + " " + mContext.getString(R.string.sub_package));
                        }
                    }
                    // With no gateway expiry time the validity comes from the sales cycle. Unit 0
                    // appends the day label, for example 30 gives "30" plus real_time_day. Unit 1
                    // with a cycle of 99 or more shows the no-limit text. Anything else appends
                    // the year label, for example 2 gives "2" plus year. A nonzero expiry is
                    // formatted as a date and time instead.
                    if (mallOrderDetailsResVOSBean.getGatewayExpireTime() == 0) {
                        if (mallOrderDetailsResVOSBean.getSalesCycleUnit() == 0) {
                            tv_validity_value.setText(mallOrderDetailsResVOSBean.getSalesCycle() + mContext.getResources().getString(R.string.real_time_day));
                        } else {
                            if (mallOrderDetailsResVOSBean.getSalesCycleUnit() == 1 && mallOrderDetailsResVOSBean.getSalesCycle() >= 99) {
                                tv_validity_value.setText(mContext.getResources().getString(R.string.order_validity_no_limit));
                            } else {
                                tv_validity_value.setText(mallOrderDetailsResVOSBean.getSalesCycle() + mContext.getResources().getString(R.string.year));
                            }
                        }
                    } else {
                        tv_validity_value.setText(DateUtils.getDateToString(mallOrderDetailsResVOSBean.getGatewayExpireTime(), "yyyy-MM-dd HH:mm:ss"));
                    }
                }

                tv_name.setText(mallOrderDetailsResVOSBean.getProductName());

                // The discount is msrpPrice plus shippingFee minus totalAmount; for example 100 +
                // 10 - 90 = 20, shown as "-", the symbol and 20 formatted. A result of 0 or less
                // leaves the discount rows untouched.
                boolean limitDiscounts = (responseData.getMsrpPrice() + responseData.getShippingFee() - responseData.getTotalAmount()) > 0;
                LLog.w("bcf", TAG + "--limitDiscounts=" + (limitDiscounts ? 1 : 0));

                if (limitDiscounts) {
                    tv_discounts_price.setVisibility(View.VISIBLE);
                    tv_discounts_price_value.setVisibility(View.VISIBLE);
                    tv_discounts_price_value.setText("-" + Utils.getMoneySymbol() + " " + Utils.getProducePrice(responseData.getMsrpPrice() + responseData.getShippingFee() -
                            responseData.getTotalAmount()));

                }
                // The product amount shows the order's msrpPrice without freight, while tv_price
                // shows the first detail's own msrpPrice.
                tv_product_amount_value.setText(Utils.getMoneySymbol() + " " + Utils.getProducePrice(responseData.getMsrpPrice()));
                tv_price.setText(Utils.getProducePrice(mallOrderDetailsResVOSBean.getMsrpPrice()));

                // Sales model 1 takes the subscription id branch and also keeps its specification
                // for onOpenGooglePlay.
                if (dataBean.getMallOrderDetailsResVOS().get(0).getSalesModel() == 1) {
                    googleProductId = mallOrderDetailsResVOSBean.getSkuId() + "-" + mallOrderDetailsResVOSBean.getProductId();
                    specification = dataBean.getMallOrderDetailsResVOS().get(0).getSpecification();
                } else {
                    googleProductId = mallOrderDetailsResVOSBean.getSkuId() + "_" + mallOrderDetailsResVOSBean.getProductId();
                }
                mGoogleProductId = "21496206";
                salesModel = mallOrderDetailsResVOSBean.getSalesModel();
            }
            // A combo order hides the period row after the checks above may have shown it, so this
            // must come after them.
            if (dataBean.getProductComboType() == 1) {
                cons_validity_period.setVisibility(View.GONE);
            }
            
            // Update accessibility content after data is loaded
            updateAccessibilityWithData();
            
            // Announce that order details are loaded
            announceOrderDetailsLoaded();
        } catch (Exception e) {
            // Any exception stops the fill, is logged here, and is not shown to the user.
            LLog.w("bcf", TAG + "--错误信息=" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void setValidity(DataBean.MallOrderDetailsResVOSBean mallOrderDetailsResVOSBean) {
        if (mallOrderDetailsResVOSBean.getSalesCycleUnit() == 0) {
            tv_serialnumber_value.setText(mallOrderDetailsResVOSBean.getSalesCycle() + mContext.getString(R.string.real_time_day));
        } else {
            tv_serialnumber_value.setText(mallOrderDetailsResVOSBean.getSalesCycle() + mContext.getString(R.string.year));
        }

    }

    private void setProductSpecifications(DataBean.MallOrderDetailsResVOSBean mallOrderDetailsResVOSBean) {
        int productType = mallOrderDetailsResVOSBean.getProductType();
        if (productType == 3 || productType == 4) {
            if (mallOrderDetailsResVOSBean.getExchangePointOfSaleNum() < 0) {
                tv_validity_period_value.setText(R.string.order_validity_no_limit);
            } else if (mallOrderDetailsResVOSBean.getExchangePointOfSaleNum() > 1) {
                tv_validity_period_value.setText(mallOrderDetailsResVOSBean.getExchangePointOfSaleNum() + " " + mContext.getString(R.string.sub_packages));
            } else {
                tv_validity_period_value.setText(mallOrderDetailsResVOSBean.getExchangePointOfSaleNum() + " " + mContext.getString(R.string.sub_package));
            }
        }

    }

    /**
     * 根据skipType, status处理显示view
     */
    private void dealViewShow() {
        // Only skipType 3 and 1 change views here. With skipType 3 the status maps as follows: 3
        // completed, 5 refunded, 2 awaiting shipment, 7 awaiting delivery, any other value
        // processing. Delete shows only for 3 and 5, confirm receipt only for 7, and the refund
        // time only for 5; the processing case also shows the tip text.
        LLog.w("bcf", "dealViewShow--skipType=" + skipType);
        if (skipType == 3) {
            constraint_status_tip.setVisibility(View.VISIBLE);
            if (dataBean.getStatus() == 3) { //成功
                constraint_pay.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                tv_delete_order.setVisibility(View.VISIBLE);
                tv_status.setText(getString(R.string.step_completed));
                announceOrderStatus(getString(R.string.step_completed));
                iv_status.setImageResource(R.mipmap.order_icon_success);
                tv_status_tip.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 5) { //已退款
                constraint_pay.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                tv_delete_order.setVisibility(View.VISIBLE);
                tv_refunded_time.setVisibility(View.VISIBLE);
                tv_refunded_time_value.setVisibility(View.VISIBLE);
                tv_status.setText(getString(R.string.order_status_refunded));
                announceOrderStatus(getString(R.string.order_status_refunded));
                iv_status.setImageResource(R.mipmap.ic_order_icon_refunded);
                tv_status_tip.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 2) { //待发货
                constraint_pay.setVisibility(View.GONE);
                tv_delete_order.setVisibility(View.GONE);
                tv_refunded_time.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                tv_refunded_time_value.setVisibility(View.GONE);
                tv_status.setText(getString(R.string.mall_status_await_shipment));
                announceOrderStatus(getString(R.string.mall_status_await_shipment));
                iv_status.setImageResource(R.mipmap.ic_order_icon_ship);
                tv_status_tip.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 7) { //待收货
                constraint_pay.setVisibility(View.GONE);
                tv_delete_order.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.VISIBLE);
                tv_refunded_time.setVisibility(View.GONE);
                tv_refunded_time_value.setVisibility(View.GONE);
                tv_status.setText(getString(R.string.mall_status_await_delivery));
                announceOrderStatus(getString(R.string.mall_status_await_delivery));
                iv_status.setImageResource(R.mipmap.ic_order_icon_received);
                tv_status_tip.setVisibility(View.GONE);
            } else { //处理中
                constraint_pay.setVisibility(View.GONE);
                tv_delete_order.setVisibility(View.GONE);
                tv_refunded_time.setVisibility(View.GONE);
                tv_confirm_receive.setVisibility(View.GONE);
                tv_refunded_time_value.setVisibility(View.GONE);
                tv_status.setText(getString(R.string.order_processing));
                announceOrderStatus(getString(R.string.order_processing));
                iv_status.setImageResource(R.mipmap.order_icon_process);
                tv_status_tip.setVisibility(View.VISIBLE);
            }
            // After the status, the manage-subscription row is shown only for subscription orders.
            showManageSubscribe();
        } else if (skipType == 1) {
            // skipType 1 shows the pay bar and hides delete and subscription management, without
            // touching the status header.
            constraint_pay.setVisibility(View.VISIBLE);
            tv_delete_order.setVisibility(View.GONE);
            cl_manage_subscription.setVisibility(View.GONE);

        }

    }

    /**
     * 订阅提示，当前始终隐藏
     */
    private void showSubscribeTips(DataBean.MallOrderDetailsResVOSBean mallOrderDetailsResVOSBean) {
        if (skipType == 1 && mallOrderDetailsResVOSBean.getSalesModel() == 1) {
            tv_subscribe_tips.setVisibility(View.GONE);
        } else {
            tv_subscribe_tips.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the manage row when the first detail's sales model is 1 and hides it otherwise; with
     * no details the row keeps its current state.
     */
    private void showManageSubscribe() {
        if (dataBean.getMallOrderDetailsResVOS() != null && dataBean.getMallOrderDetailsResVOS().size() > 0) {
            if (dataBean.getMallOrderDetailsResVOS().get(0).getSalesModel() == 1) {
                cl_manage_subscription.setVisibility(View.VISIBLE);
            } else {
                cl_manage_subscription.setVisibility(View.GONE);
            }
        }
    }
    @OnClick({R.id.cl_manage_subscription, R.id.linear_help, R.id.constraint_pay, R.id.tv_delete_order, R.id.iv_copy, R.id.tv_confirm_receive})
    public void onClick(View view) {
        // Taps that Utils.isFastClick(800) rejects are dropped, which keeps a double tap from
        // opening two dialogs or sending two requests.
        if (!Utils.isFastClick(800)) {
            return;
        }
        switch (view.getId()) {
            // The pay bar and the delete button share one branch: in the pay flow both open the
            // purchase reminder, in any other flow both ask to delete.
            case R.id.constraint_pay:
            case R.id.tv_delete_order:
                if (skipType == 1) {
                    showPayDialog();
                } else {
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                        commonDialog = null;
                    }
                    // CommonDialog result 0 starts deleteOrder; any other result closes the dialog
                    // without a request.
                    commonDialog = new CommonDialog(mContext, result -> {
                        if (result == 0) {
                            deleteOrder(); // 删除订单
                        }
                    }, getString(R.string.order_delete), getString(R.string.delete_order_tips), getString(R.string.app_cancel), getString(R.string.app_confirm));
                    new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).
                            asCustom(commonDialog).show();
                }
                break;
            case R.id.linear_help:
                // A second tap while the help popup is showing closes it and returns, so the taps
                // toggle it.
                if (orderHelpPop != null && orderHelpPop.isShow()) {
                    orderHelpPop.dismiss();
                    orderHelpPop = null;
                    return;
                }

                // post runs after layout, when iv_help has a measured width; the popup is shifted
                // left by a quarter of it, for example a 48 px icon gives an offset of -12.
                iv_help.post(() -> {
                    int width = iv_help.getWidth();
                    LLog.w("bcf", TAG + "--getPopHeight--width=" + width);
                    orderHelpPop = new OrderHelpPop(mContext);
                    new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                            .isDestroyOnDismiss(true)
                            .atView(findViewById(R.id.iv_help))  // 依附于帮助图标
                            .popupPosition(PopupPosition.Top)  //手动指定显示在targetView的上方
                            .offsetX(-(width / 4))
                            .isLightStatusBar(true)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onShow(BasePopupView popupView) {
                                    super.onShow(popupView);
                                    
                                    // Announce the pop window content to screen readers
                                    AccessibilityUtils.INSTANCE.announceForAccessibility(
                                        popupView, 
                                        getString(R.string.excluding_tax)
                                    );
                                }
                                
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    // Clearing the reference on dismiss lets the next tap create a
                                    // fresh popup, since isDestroyOnDismiss destroys this one.
                                    orderHelpPop = null;
                                }
                            })
                            .hasShadowBg(false)
                            .asCustom(orderHelpPop)
                            .show();
                });

                break;
            case R.id.iv_copy:
                // Copies the order number as shown, which setResponseData filled from the loaded
                // order.
                ClipboardUtils.copyText(tv_order_No_value.getText().toString());
                TToast.shortToast(mContext, R.string.copy_success);
                break;
            case R.id.tv_confirm_receive:
                confirmReceive();
                break;
            case R.id.cl_manage_subscription:
                goToSubscriptionCenter();
                break;
        }
    }

    /**
     * 购买提醒对话框
     */
    private void showPayDialog() {
        // The car or motorcycle label is inserted twice into the reminder text, once for each
        // placeholder in buy_software_tip_content.
        int vehicleRes = vehicleType == 1 ? R.string.mall_car : R.string.mall_motor;
        String content = com.blankj.utilcode.util.StringUtils.getString(R.string.buy_software_tip_content, getString(vehicleRes), getString(vehicleRes));
        CommonDialog commonDialog = new CommonDialog(mContext, result -> {
            if (result == 0) {
                // On confirm, a subscription order (sales model 1) goes straight to Google Pay;
                // any other order lets the user pick a channel. An order without details does
                // nothing.
                if (dataBean.getMallOrderDetailsResVOS() != null && !dataBean.getMallOrderDetailsResVOS().isEmpty()) {
                    DataBean.MallOrderDetailsResVOSBean mallOrderDetailsResVOSBean = dataBean.getMallOrderDetailsResVOS().get(0);
                    if (dataBean.getMallOrderDetailsResVOS().get(0).getSalesModel() == 1) {
                        getCreatePaypal("GOOGLE_PAY");
                    } else {
                        showPayWayDialog(mallOrderDetailsResVOSBean);
                    }
                }
            }
        }, getString(R.string.purchase_reminder), content, getString(R.string.app_cancel), getString(R.string.app_confirm));
        new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).
                isDestroyOnDismiss(true).asCustom(commonDialog).show();
    }

    private void showPayWayDialog(DataBean.MallOrderDetailsResVOSBean mallOrderDetailsResVOSBean) {
        PayWayDialog dialog = new PayWayDialog(this, mallOrderDetailsResVOSBean);
        // The channel string the user picks in PayWayDialog is handed to getCreatePaypal as
        // payWay.
        dialog.setOnConfirmListener(s -> {
            getCreatePaypal(s);
            return null;
        });
        dialog.show();
    }


    /**
     * 确认收货
     */
    private void confirmReceive() {
        // Confirms receipt for orderNo. On code 2000 it reloads the details, so the status header
        // moves on, and posts CONFIRM_RECEIVE_ORDER with the order number to other subscribers;
        // any other code only shows a toast.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.show();
        HttpUtils.confirmReceive(orderNo, new IResponseCallback() {
            @Override
            public void onResponse(String json) {
                dialogDismiss();
                BaseResponseBean baseResponseBean = JSON.parseObject(json, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 2000) {
                    getOrderDetails();
                    EventBus.getDefault().post(new EBConstants(EBConstants.CONFIRM_RECEIVE_ORDER, orderNo));
                } else {
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                }

            }

            @Override
            public void onFail(Exception error) {
                dialogDismiss();
            }

            @Override
            public void onFail(String errorInfo, String errorCode) {
                IResponseCallback.super.onFail(errorInfo, errorCode);
                try {
                    LLog.w("bcf", errorInfo + "--errorCode=" + errorCode);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Sends a one-element list of order numbers to the batch delete endpoint. On code 2000 it
        // posts DELETE_ORDER with the order number and closes this screen; any other code only
        // shows a toast and the screen stays.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.show();
        List<String> list = new ArrayList<>();
        list.add(orderNo);
        HttpUtils.deleteOrderByIds(list, new IResponseCallback() {
            @Override
            public void onResponse(String json) {
                dialogDismiss();
                BaseResponseBean baseResponseBean = JSON.parseObject(json, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 2000) {
                    EventBus.getDefault().post(new EBConstants(EBConstants.DELETE_ORDER, orderNo));
                    finish();
                } else {
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception error) {
                dialogDismiss();
            }

            @Override
            public void onFail(String errorInfo, String errorCode) {
                IResponseCallback.super.onFail(errorInfo, errorCode);
                try {
                    LLog.w("bcf", errorInfo + "--errorCode=" + errorCode);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 再支付
     */
    private void getCreatePaypal(String payWay) {
        // 防止重复创建支付订单
        if (isCreatingPayOrder) {
            return;
        }
        
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        
        isCreatingPayOrder = true;
        this.payWay = payWay;
        // Outside touches cannot dismiss the loading dialog during creation; onResponse and
        // onFail(Exception) restore this.
        mLoadDialog.setCancelTouchOutside(false);
        mLoadDialog.show();
        HttpUtils.getMallSubmitPayOrder(dataBean.getOrderNo(), payWay, new IResponseCallback() {
            @Override
            public void onResponse(String json) {
                try {
                    mLoadDialog.setCancelTouchOutside(true);
                    PayOrderBean payOrderBean = JSON.parseObject(json, PayOrderBean.class);
                    // The parsed response is kept in the field even on failure codes, which the
                    // later result-page calls read.
                    OrderDetailActivity.this.payOrderBean = payOrderBean;
                    if (payOrderBean.getCode() == 2000 && payOrderBean.getData() != null) {
                        LLog.w("bcf", "payUrl--" + payOrderBean.getData().getThirdPreOrderRes());
                        // Alipay, WeChat and PayPal close the loading dialog right after handing
                        // off. GOOGLE_PAY leaves it open until the billing listener or googlePay
                        // closes it, and T_PAY leaves it open for payOrder's response. A channel
                        // not listed leaves it open.
                        switch (payWay) {
                            case "ALI_PAY": // 支付宝支付
                                payV2(payOrderBean.getData().getThirdPreOrderRes());
                                dialogDismiss();
                                break;
                            case "WECHAT_PAY": // 微信
                                wxPay(payOrderBean.getData().getThirdPreOrderRes());
                                dialogDismiss();
                                break;
                            case "PAYPAL":
                                paypal(payOrderBean); // paypal 支付
                                dialogDismiss();
                                break;
                            case "GOOGLE_PAY": // google 支付
                                googlePay();
                                break;
                            case "T_PAY": //T币支付
                                // Syncs the user info, then reports the payment to the server
                                // through payOrder, which opens the result page.
                                LMS.getInstance().syncUserInfo();
                                payOrder(); // T币支付成功就 调用支付成功接口
                                break;

                        }

                    } else {
                        dialogDismiss();
                        // Codes 13106, 13233 and 13235 each get a dialog with their own title and
                        // text; any other code gets a toast from the code.
                        if (payOrderBean.getCode() == 13106) {
                            String title = getString(R.string.faild);
                            String content = getString(R.string.subscribe_faild_content);
                            PreOrderUtils.getInstance().activationFailedDialog(OrderDetailActivity.this, title, content);
                        } else if (payOrderBean.getCode() == 13233) {
                            String title = getString(R.string.purchase_faild);
                            String content = getString(R.string.http_code_z13233);
                            PreOrderUtils.getInstance().activationFailedDialog(OrderDetailActivity.this, title, content);
                        } else if (payOrderBean.getCode() == 13235) {
                            String title = getString(R.string.app_tip);
                            String content = getString(R.string.http_code_z13235);
                            PreOrderUtils.getInstance().activationFailedDialog(OrderDetailActivity.this, title, content);
                        } else {
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), payOrderBean.getCode()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // finally clears the flag even when the handling above throws, so a failed
                    // parse does not block later attempts.
                    isCreatingPayOrder = false;
                }
            }

            @Override
            public void onFail(Exception error) {
                isCreatingPayOrder = false;
                mLoadDialog.setCancelTouchOutside(true);
                dialogDismiss();
            }

            @Override
            public void onFail(String errorInfo, String errorCode) {
                isCreatingPayOrder = false;
                IResponseCallback.super.onFail(errorInfo, errorCode);
                try {
                    // Only T_PAY opens the failure result page when the request fails with a code;
                    // other channels only get the toast below.
                    switch (payWay) {
                        case "T_PAY":
                            gotoPayResult(0, "");
                            break;
                    }
                    com.dorritro.commons.util.LLog.w("bcf", "errorCode=" + errorCode + "--" + errorInfo);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(),
                            TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * eventBus回调
     *
     * @param ebConstants
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants ebConstants) {
        // A PAY_PAGE event closes this screen; other event kinds are ignored here.
        if (ebConstants.getWhat() == EBConstants.PAY_PAGE) {
            finish();
        }
    }

    /**
     * 微信支付
     */
    private void wxPay(String json) {
        // Without WeChat installed a toast is shown and no request is sent, so the user stays here
        // with no result page.
        if (!LMS.sApi.isWXAppInstalled()) {
            TToast.shortImageToast(mContext, R.string.lms_install_weixin_hint);
            return;
        }

        // The pre-order JSON from the server supplies every PayReq field by key, for example
        // "prepayId" and "packageVal"; a missing key leaves that field null.
        JSONObject jsonObject = JSON.parseObject(json);
        PayReq payReq = new PayReq();
        payReq.appId = jsonObject.getString("appid");
        payReq.partnerId = jsonObject.getString("partnerId");
        payReq.prepayId = jsonObject.getString("prepayId");
        payReq.packageValue = jsonObject.getString("packageVal");
        payReq.nonceStr = jsonObject.getString("nonceStr");
        payReq.timeStamp = jsonObject.getString("timestamp");
        payReq.sign = jsonObject.getString("sign");
        LMS.sApi.sendReq(payReq);

    }

    /**
     * Receives WeChat responses posted on EventBus and returns early when PayResultActivity is
     * already open, so the result page is not opened twice. errCode 0 opens the success page with
     * the pay order's order number, -2 shows the cancel toast through mHandler, and any other code
     * opens the failure page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayResult(BaseResp resp) {
        if (ActivityUtil.getInstance().getActivity(PayResultActivity.class) != null) {
            return;
        }
        if (resp.errCode == 0) { //微信支付成功
            gotoPayResult(1, payOrderBean.getData().getOrderNo());
        } else if (resp.errCode == -2) {
            Message message = new Message();
            message.what = SDK_PAY_CANCEL;
            mHandler.sendMessage(message);
        } else { //微信支付失败
            gotoPayResult(0, "");
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param payInfo 接口返回的支付信息
     */
    public void payV2(final String payInfo) {
        // PayTask.payV2 blocks until the payment flow ends, so it runs on a new thread and hands
        // its result map to mHandler for the UI work.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(payInfo, true);
            Log.i("msp", result.toString());

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * paypal 支付
     */
    private void paypal(PayOrderBean payOrderBean) {
        // PayPal pays in WebViewPayActivity at the URL from the pre-order response, with both
        // order numbers as extras; an empty URL starts nothing.
        if (!TextUtils.isEmpty(payOrderBean.getData().getThirdPreOrderRes())) {
            Intent intent = new Intent(mContext, WebViewPayActivity.class);
            intent.putExtra("web_url", payOrderBean.getData().getThirdPreOrderRes());
            intent.putExtra("orderNo", payOrderBean.getData().getOrderNo());
            intent.putExtra("payOrderNo", payOrderBean.getData().getPayOrderNo());
            mContext.startActivity(intent);
        }
    }

    /**
     * google 支付
     */
    private void googlePay() {
        // When the billing manager is ready, a new listener carries this pay order number. Sales
        // model 1 queries mGoogleProductId as a "subs" product, and other models query
        // googleProductId as an "inapp" product. When it is not ready, the dialog is closed and a
        // toast shown.
        if (GoogleBillingManager.getInstance().isReady()) {
            billingListenerImpl = new GoogleBillingListenerImpl(payOrderBean.getData().getPayOrderNo(), subscribePromotion, externalOfferId);
            if (dataBean.getMallOrderDetailsResVOS().get(0).getSalesModel() == 1) {
                billProxy.onQuerySkuDetailsAsync(billingListenerImpl, "subs", mGoogleProductId); // 订阅
            } else {
                billProxy.onQuerySkuDetailsAsync(billingListenerImpl, "inapp", googleProductId); // 买断
            }
        } else {
            dialogDismiss();
            TToast.shortToast(ArtiApp.getContext(), getString(R.string.google_services_not_support));
        }

    }

    /**
     * Callbacks for one Google Play purchase, carrying the pay order number, promotion flag and
     * offer id in place when googlePay ran. The flow runs from the product query to
     * onProductDetailsSus, which opens the purchase; purchase updates are consumed, and
     * onConsumeSus opens the success page.
     */
    private class GoogleBillingListenerImpl implements GoogleBillingListener {

        private int subscribePromotion; // 1:普通订阅 2:促销订阅 谷歌 ,  其他支付方式不区分
        private final Long payOrderNo;
        private final String externalOfferId;

        private GoogleBillingListenerImpl(Long payOrderNo, int subscribePromotion, String externalOfferId) {
            this.payOrderNo = payOrderNo;
            this.subscribePromotion = subscribePromotion;
            this.externalOfferId = externalOfferId;
        }

        @Override
        public void onProductDetailsSus(List<ProductDetails> productDetails) {
            GoogleBillingListener.super.onProductDetailsSus(productDetails);
            dialogDismiss();
            // Only the first returned product is bought; an empty or null list closes the dialog
            // and shows a toast instead.
            if (productDetails != null && productDetails.size() != 0) {
                billProxy.onOpenGooglePlay(this, OrderDetailActivity.this, googleProductId, salesModel, productDetails.get(0), activeSubscribe, specification, mThirdAccountType, payOrderNo.toString(), subscribePromotion, externalOfferId);
            } else {
                LLog.e("bcf", TAG + "--没有查询到相关产品~~~~");
                TToast.shortToast(mContext, getString(R.string.no_related_products_found));
            }
        }

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            GoogleBillingListener.super.onPurchasesUpdated(billingResult, list);
            // Purchases are consumed only when the list is non-empty and the response code is OK;
            // other codes, including a user cancel, do nothing here.
            if (list != null && list.size() != 0) {
                LLog.e("bcf", TAG + "--购买监听~~~onPurchasesUpdated--BillingResponseCode==" + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LLog.e("bcf", TAG + "--购买监听~~~" + list.size() + "~~purchases~~" + list);
                    for (Purchase purchase : list) {
                        billProxy.onConsumeAsync(this, purchase);
                    }
                }
            }
        }

        @Override
        public void onConsumeSus(String purchaseToken) {
            GoogleBillingListener.super.onConsumeSus(purchaseToken);
            LLog.e("bcf", TAG + "--消费结束，处理自己的业务逻辑~~~   purchaseToken" + purchaseToken + "--Thread=" + Thread.currentThread().getName());
            // The success page gets the purchase token as transaction id and this listener's pay
            // order number, not the one in payOrderBean.
            gotoPayResult(1, purchaseToken, payOrderNo, "GOOGLE_PAY"); // 再支付成功
        }

        @Override
        public void onFail(int responseCode, String msg) {
            GoogleBillingListener.super.onFail(responseCode, msg);
            LLog.e("bcf", TAG + "--支付失败  code=" + responseCode + "--msg=" + msg);
            // A failure closes the loading dialog and shows the message from the billing layer as
            // the toast text.
            dialogDismiss();
            TToast.shortToast(OrderDetailActivity.this, msg);
        }
    }

    @Override
    protected void onDestroy() {

        // In the pay flow the destroy is logged before the base teardown runs.
        if (skipType == 1) {
            LLog.w("bcf", "onDestroy--支付成功--skipType=" + skipType);
        }
        super.onDestroy();
    }

    // 跳转新的支付结果页
    private void gotoPayResult(int payResult, String tradeNo) {
        // Short form using the pay order number from payOrderBean and the current payWay; it
        // requires a pay order to have been created.
        gotoPayResult(payResult, tradeNo, payOrderBean.getData().getPayOrderNo(), payWay);
    }

    /**
     * An announcement is made first when accessibility is on; then the result page opens with the
     * outcome (1 success, 0 failure), order numbers, channel, transaction id, Google product id
     * and sales model.
     */
    private void gotoPayResult(int payResult, String tradeNo, Long payOrderNo, String payWay) {
        // Announce payment result for accessibility
        announcePaymentResult(payResult == 1);
        
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("payResult", payResult);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("payWay", payWay);
        intent.putExtra("payOrderNo", payOrderNo);
        intent.putExtra("transactionId", tradeNo);
        intent.putExtra("googleProductId", googleProductId);
        intent.putExtra("salesModel", salesModel);
        startActivity(intent);
    }

    /**
     * Opens the Play Store subscription page in whatever app handles the URL; if none resolves,
     * nothing happens.
     */
    private void goToSubscriptionCenter() {
        String url = "https://play.google.com/store/account/subscriptions";
        Intent subscribeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (subscribeIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(subscribeIntent);
        }
    }

    /**
     * Formats the tip with the terms title wrapped in the book-title brackets, then makes the last
     * occurrence of that wrapped title clickable. lastIndexOf is used so the span lands on the
     * inserted title even if the surrounding text contains the same words earlier.
     */
    public void updateSubscribeTerms() {
        String terms = "《" + getString(R.string.subscribe_terms) + "》";
        tv_subscribe_tips.setText(getString(R.string.tv_subscribe_tips, terms));
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the span would
        // not respond.
        tv_subscribe_tips.setMovementMethod(LinkMovementMethod.getInstance());
        String content = tv_subscribe_tips.getText().toString();
        int index = content.lastIndexOf(terms);
        int endIndex = index + terms.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                jumpSubscribeTerms();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the link gets the theme color but none of the default
                // link styling such as the underline.
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_theme));
            }
        }, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_subscribe_tips.setText(spannableStringBuilder);
        // A transparent highlight color hides the default press highlight on the link.
        tv_subscribe_tips.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));
    }


    private void jumpSubscribeTerms() {
        startActivity(new Intent(this, SubscribeTermsActivity.class));
    }


    /**
     * 支付成功接口
     */
    private void payOrder() {
        // SOFT_PURCHASE_SUCCESSFUL is posted before the server confirms. The server then replies:
        // code 2000 opens the success page, 13114 shows the point-card balance dialog and opens no
        // page, and any other code opens the failure page.
        EventBus.getDefault().post(new EBConstants(EBConstants.SOFT_PURCHASE_SUCCESSFUL));
        HttpUtils.getPayOrder2(payWay, payOrderBean.getData().getPayOrderNo(), "", "", salesModel, new IResponseCallback() {
            @Override
            public void onResponse(String json) {
                dialogDismiss();
                JSONObject jsonObject = JSON.parseObject(json);
                int code = jsonObject.getIntValue("code");
                if (code == 2000) {
                    gotoPayResult(1, "");
                } else if (13114 == code) {
                    showErrorDialog();
                } else {
                    gotoPayResult(0, "");
                }
            }

            @Override
            public void onFail(Exception error) {

            }

            @Override
            public void onFail(String errorInfo, String errorCode) {
                // A failure with a code always opens the failure page, then shows a toast from the
                // code, with -500 used for an empty code.
                gotoPayResult(0, "");
                com.dorritro.commons.util.LLog.w("bcf", "errorCode=" + errorCode + "--" + errorInfo);
                TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(),
                        TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
            }
        });
    }

    /**
     * Explains the 13114 reply from payOrder; its only button closes the dialog and the user stays
     * on this order.
     */
    private void showErrorDialog() {
        VciClassicDialog vciClassicDialog = new VciClassicDialog(this);
        vciClassicDialog.setMessage(getString(R.string.point_card_Insufficient_balance_spec));
        vciClassicDialog.setRightListener(R.string.app_confirm, view -> vciClassicDialog.dismiss());
        vciClassicDialog.show();
    }

    private void setupAccessibility() {
    }
    
    /**
     * Update accessibility content with actual order data after it's loaded
     */
    private void updateAccessibilityWithData() {
        // Each label is "label, value" built from the text in the view at call time. Rows that may
        // be hidden (equity account, discounts, deduction method, refund time) get a label only
        // when visible.
        if (dataBean == null) return;
        
        // Update order status
        String status = tv_status.getText().toString();
        AccessibilityUtils.INSTANCE.setTextAccessibility(tv_status, 
            getString(R.string.accessibility_order_status) + ", " + status);
        
        // Update product name
        String productName = tv_name.getText().toString();
        AccessibilityUtils.INSTANCE.setTextAccessibility(tv_name, 
            getString(R.string.accessibility_product_name) + ", " + productName);
        
        // Update product price
        String productPrice = tv_price.getText().toString();
        AccessibilityUtils.INSTANCE.setTextAccessibility(tv_price, 
            getString(R.string.accessibility_product_price) + ", " + Utils.getMoneySymbol() + " " + productPrice);
        
        // Update serial number
        String serialNumber = tv_serialnumber_value.getText().toString();
        AccessibilityUtils.INSTANCE.setTextAccessibility(tv_serialnumber_value, 
            getString(R.string.accessibility_serial_number) + ", " + serialNumber);
        
        // Update validity period
        String validityPeriod = tv_validity_period_value.getText().toString();
        AccessibilityUtils.INSTANCE.setTextAccessibility(tv_validity_period_value, 
            getString(R.string.accessibility_validity_period) + ", " + validityPeriod);
        
        // Update validity
        String validity = tv_validity_value.getText().toString();
        AccessibilityUtils.INSTANCE.setTextAccessibility(tv_validity_value, 
            getString(R.string.accessibility_validity) + ", " + validity);
        
        // Update equity account if visible
        if (cons_equity_account.getVisibility() == View.VISIBLE) {
            String equityAccount = tv_equity_account_value.getText().toString();
            AccessibilityUtils.INSTANCE.setTextAccessibility(tv_equity_account_value, 
                getString(R.string.accessibility_equity_account) + ", " + equityAccount);
        }
        
        // Update create time
        String createTime = tv_create_time_value.getText().toString();
        AccessibilityUtils.INSTANCE.setTextAccessibility(tv_create_time_value, 
            getString(R.string.accessibility_create_time) + ", " + createTime);
        
        // Update order number
        String orderNumber = tv_order_No_value.getText().toString();
        AccessibilityUtils.INSTANCE.setTextAccessibility(tv_order_No_value, 
            getString(R.string.accessibility_order_number) + ", " + orderNumber);
        
        // Update product amount
        String productAmount = tv_product_amount_value.getText().toString();
        AccessibilityUtils.INSTANCE.setTextAccessibility(tv_product_amount_value, 
            getString(R.string.accessibility_product_amount) + ", " + productAmount);
        
        // Update discounts if visible
        if (tv_discounts_price_value.getVisibility() == View.VISIBLE) {
            String discounts = tv_discounts_price_value.getText().toString();
            AccessibilityUtils.INSTANCE.setTextAccessibility(tv_discounts_price_value, 
                getString(R.string.accessibility_discounts) + ", " + discounts);
        }
        
        // Update deduction method if visible
        if (tv_deduction_method_value.getVisibility() == View.VISIBLE) {
            String deductionMethod = tv_deduction_method_value.getText().toString();
            AccessibilityUtils.INSTANCE.setTextAccessibility(tv_deduction_method_value, 
                getString(R.string.accessibility_deduction_method) + ", " + deductionMethod);
        }
        
        // Update actual payment
        String actualPayment = tv_actual_payment_value.getText().toString();
        // Point-card orders name the payment type in words; others use the money symbol before the
        // amount.
        String paymentType = dataBean.getChargeType() == 2 ? 
            getString(R.string.point_card_payment) : Utils.getMoneySymbol();
        AccessibilityUtils.INSTANCE.setTextAccessibility(tv_actual_payment_value, 
            getString(R.string.accessibility_actual_payment) + ", " + paymentType + " " + actualPayment);
        
        // Update refund time if visible
        if (tv_refunded_time_value.getVisibility() == View.VISIBLE) {
            String refundedTime = tv_refunded_time_value.getText().toString();
            AccessibilityUtils.INSTANCE.setTextAccessibility(tv_refunded_time_value, 
                getString(R.string.accessibility_refunded_time) + ", " + refundedTime);
        }
    }
    
    /**
     * Announce order status change for screen readers
     */
    private void announceOrderStatus(String status) {
        // Does nothing unless accessibility is enabled; otherwise reads out the status text passed
        // in from dealViewShow through the status view.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        
        String message = getString(R.string.accessibility_order_status_changed, status);
        AccessibilityUtils.INSTANCE.announceForAccessibility(tv_status, message);
    }
    
    /**
     * Announce payment result for screen readers
     */
    private void announcePaymentResult(boolean success) {
        // Does nothing unless accessibility is enabled; otherwise announces success or failure
        // through the pay button view before the result page opens.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        
        String message;
        if (success) {
            message = getString(R.string.accessibility_payment_success);
        } else {
            message = getString(R.string.accessibility_payment_failed);
        }
        
        AccessibilityUtils.INSTANCE.announceForAccessibility(tv_order_pay, message);
    }
    
    /**
     * Announce order details loaded for screen readers
     */
    private void announceOrderDetailsLoaded() {
        // Runs only when accessibility is on and an order is loaded. It reads the screen title,
        // first product name, status text and amount, with point-card orders putting the payment
        // type after the amount and others the money symbol before it.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this) || dataBean == null) {
            return;
        }
        
        StringBuilder announcement = new StringBuilder();
        announcement.append(getString(R.string.order_detail)).append(" ");
        
        // Add product name
        if (dataBean.getMallOrderDetailsResVOS() != null && !dataBean.getMallOrderDetailsResVOS().isEmpty()) {
            String productName = dataBean.getMallOrderDetailsResVOS().get(0).getProductName();
            announcement.append(productName).append(" ");
        }
        
        // Add order status
        announcement.append(tv_status.getText().toString()).append(" ");
        
        // Add payment info
        String paymentAmount = tv_actual_payment_value.getText().toString();
        if (dataBean.getChargeType() == 2) {
            announcement.append(getString(R.string.accessibility_actual_payment)).append(" ")
                .append(paymentAmount).append(" ").append(getString(R.string.point_card_payment));
        } else {
            announcement.append(getString(R.string.accessibility_actual_payment)).append(" ")
                .append(Utils.getMoneySymbol()).append(" ").append(paymentAmount);
        }
        
        AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar, announcement.toString());
    }

}
